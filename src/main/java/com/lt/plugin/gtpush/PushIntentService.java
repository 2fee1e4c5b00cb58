/*
 * Receives the push SDK's callbacks through GTIntentService. onReceiveClientId stores the client
 * id in a static field that GtPush.getClientid polls. Pass-through messages and arrived
 * notifications are wrapped as JSON with messageId and payload, then handed to the registered
 * GtPush, which relays them to its listener. A pass-through payload that parses as JSON may also
 * start an audio service for a sound path, and it may either post a local notification or open a
 * URL. Clicks on notifications call Utils.openUri with a null URI.
 */
package com.lt.plugin.gtpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lt.audioplayer.AudioPlayerService;
import com.lt.plugin.resources.ResultHelper;
import com.lt.plugin.resources.Utils;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class PushIntentService extends GTIntentService {
    /**
     * Static and package-private, so GtPush can read it without a service reference; it is null
     * until the SDK delivers an id.
     */
    static String clientId;
    /**
     * Pre-incremented before each notify, so ids start at 1 and each notification from this
     * service instance gets its own id rather than replacing the last one.
     */
    private int notificationCount = 0;
    /**
     * A main-looper handler, used to delay opening a URL.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("YM-GeTui", "ClientId:" + clientid);
        clientId = clientid;
    }

    @Override
    public void onReceiveDeviceToken(Context context, String token) {
        Log.d("YM-GeTui", "DeviceToken:" + token);
    }

    /**
     * 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d(TAG, "[PushIntentService] 接收到推送下来的消息 messageId: " + msg.getMessageId());
        // Starts empty, so a null payload is forwarded as an empty string and skips the local
        // handling below.
        String payload = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("messageId", msg.getMessageId());
            if (msg.getPayload() != null) {
                // The bytes are decoded with the platform default charset.
                payload = new String(msg.getPayload());
            }
            obj.put("payload", payload);
            ResultHelper.getGtPush().sendMessage(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A payload that is not a JSON object throws in the next block and is only printed. Such a
        // payload is still forwarded to the listener but triggers no sound or notification.
        if (TextUtils.isEmpty(payload)) return;
        try {
            final JSONObject jsonObject = new JSONObject(payload);
            playSound(jsonObject);
            showNotification(context, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(Context context, JSONObject message) {

        // Without a notify key the message only opens its url, if there is one, after a 1 second
        // delay. With notify present but false, nothing happens.
        if (!message.has("notify")){
            String url = message.optString("url");
            if(!TextUtils.isEmpty(url)){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.openUri(context,Uri.parse(url));
                    }
                }, 1000);
            }
            return;
        }

        if(!message.optBoolean("notify",false))return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(nm == null)return;
        String title = message.optString("title");
        String content = message.optString("content");
        Intent intent = null;
        int icon = 0;

        try {
            PackageManager pm = context.getPackageManager();
            intent = pm.getLaunchIntentForPackage(context.getPackageName());
            // If the package has no launch intent, no notification is shown.
            if(intent==null)return;

            String url = message.optString("url");
            // The url becomes the intent data, so the launched activity receives it.
            if (!TextUtils.isEmpty(url)) intent.setData(Uri.parse(url));

            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            icon = packageInfo.applicationInfo.icon;

            // An empty title falls back to the app label: the string resource when labelRes is
            // set, otherwise the non-localized label.
            if(TextUtils.isEmpty(title)){
                int labelRes = packageInfo.applicationInfo.labelRes;
                if (labelRes > 0) {
                    title = context.getResources().getString(labelRes);
                } else {
                    title = packageInfo.applicationInfo.nonLocalizedLabel.toString();
                }
            }

        } catch (Exception e1) {
            // Other failures here are only printed, and the notification is still built from
            // whatever was gathered, for example icon 0.
            e1.printStackTrace();
        }

        // From API 26 a notification needs a channel; creating it on every message reuses the same
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.ym.app", "pushapp.example", NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(),"com.ym.app")
                .setContentTitle(title)
                .setContentText(content==null?"":content)
                .setSmallIcon(icon).setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));

        nm.notify(++notificationCount, builder.build());
    }


    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("messageId", msg.getMessageId());
            // The notification content is sent as the payload, so listeners see the same messageId
            // and payload shape as for pass-through messages.
            obj.put("payload", msg.getContent());
            ResultHelper.getGtPush().sendMessage(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Utils.openUri(context, null);
    }

    /**
     * 该方法在 Service 销毁时回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void playSound(JSONObject obj) {
        // A non-empty sound value is required, so {"sound":""} plays nothing.
        if (obj == null || !obj.has("sound")) return;
        String sound = obj.optString("sound");
        if (TextUtils.isEmpty(sound)) return;
        Log.d("YM", sound);
        // The sound path, the message text and a remove-on-click flag go to AudioPlayerService as
        // extras.
        Intent intent = new Intent(this, AudioPlayerService.class);
        intent.putExtra("k_MediaPath", sound);
        intent.putExtra("k_Message", obj.optString("message"));
        intent.putExtra("k_ClickToRemoveNotification", true);
        // From API 26 a service started from the background must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
