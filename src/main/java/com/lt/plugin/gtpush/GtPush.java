/*
 * Exposes the push SDK to plugin callers. init registers this instance with ResultHelper, starts
 * PushManager through reflection and then marks the plugin enabled. Each action method takes JSON
 * params, a PluginContext and a Callback, forwards the request to PushManager and reports the
 * outcome through ResultHelper.sendResult. Except for setListener, every action returns without
 * replying until init has run. Messages that arrive in PushIntentService reach sendMessage and are
 * relayed to the Callback saved by setListener, so nothing reaches the caller until setListener
 * has been called.
 */
package com.lt.plugin.gtpush;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.lt.plugin.gtpush.model.BadgeConfig;
import com.lt.plugin.resources.PluginBase;
import com.lt.plugin.resources.PluginContext;
import com.lt.plugin.resources.Callback;
import com.lt.plugin.resources.ResultHelper;
import com.lt.plugin.resources.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GtPush implements PluginBase {
    /**
     * Stays null until setListener stores a Callback; sendMessage hands whatever is stored to
     * ResultHelper.
     */
    private Callback listener = null;
    private boolean pushEnabled = false;

    @Override
    public void init(Context context) {
        // Registering first lets PushIntentService find this instance through
        // ResultHelper.getGtPush when messages arrive.
        ResultHelper.setGtPush(this);
        PushManager pushManager = PushManager.getInstance();
        try{
            // initialize is looked up by reflection, so if the method is absent or throws, the
            // exception is only printed and init carries on.
            Method method = pushManager.getClass().getMethod("initialize", Context.class);
            method.invoke(pushManager, context.getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Set even when the reflective call threw; the action methods check only this flag.
        pushEnabled = true;
    }

    @Override
    public void sendMessage(String msg) {
        ResultHelper.sendResult(0, msg, listener, true);
    }

    public void setListener(JSONObject params, PluginContext pluginContext, Callback callback) {
        listener = callback;
    }

    //关闭推送
    public void turnOffPush(JSONObject params, PluginContext pluginContext, Callback callback) {
        // Before init the method returns without invoking the callback, so the caller gets no
        // reply at all; the same guard opens the other actions.
        if(!pushEnabled){return;}
        PushManager.getInstance().turnOffPush(pluginContext);
    }

    //重新打开推送
    public void turnOnPush(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}
        PushManager.getInstance().turnOnPush(pluginContext);
    }

    public void setBadge(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}
        // The params are reparsed into BadgeConfig, and a null result ends the call with no reply.
        BadgeConfig badgeConfig = Utils.parseJson(params.toString(), BadgeConfig.class);
        if (badgeConfig == null) return;

        // Negative counts are clamped, so -3 is sent as 0.
        if (badgeConfig.badge < 0) badgeConfig.badge = 0;
        String method;
        // An exact, case-sensitive match on the manufacturer string picks the badge method name,
        // and any other device falls back to setHwBadgeNum.
        if ("oppo".equals(Build.MANUFACTURER)) method = "setOPPOBadgeNum";
        else if ("vivo".equals(Build.MANUFACTURER)) method = "setVivoAppBadgeNum";
        else method = "setHwBadgeNum";
        PushManager pushManager = PushManager.getInstance();
        try{
            // Looked up by reflection with a (Context, int) signature; if it is missing or throws,
            // the error is printed and success is still reported below.
            Method m = pushManager.getClass().getMethod(method, Context.class, int.class);
            m.invoke(pushManager, pluginContext, badgeConfig.badge);
        }catch (Exception e){
            e.printStackTrace();
        }
        ResultHelper.sendResult(true, callback);
    }

    //返回推送开关状态
    public void isPushTurnedOn(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}
        boolean isPushTurnedOn = PushManager.getInstance().isPushTurnedOn(pluginContext);
        ResultHelper.sendResult(isPushTurnedOn, callback);
    }

    //返回clientId
    public void getClientid(JSONObject params, final PluginContext pluginContext, final Callback callback) {
        if(!pushEnabled){return;}
        // Polls on the main thread. It takes the cid already delivered to PushIntentService,
        // otherwise asks PushManager, and retries once a second up to 10 times. If no cid ever
        // appears, the callback fires after about 10 seconds with the empty or null value.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int retryCount = 0;

            @Override
            public void run() {
                String cid = PushIntentService.clientId;
                if (TextUtils.isEmpty(cid)) {
                    cid = PushManager.getInstance().getClientid(pluginContext);
                }
                if (TextUtils.isEmpty(cid) && retryCount < 10) {
                    retryCount++;
                    handler.postDelayed(this, 1000);
                    return;
                }

                ResultHelper.sendResult(cid, callback);
            }
        });
    }

    //绑定别名
    public void bindAlias(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}

        // optString gives an empty string when alias is absent, and that value is passed through
        // unchanged.
        String alias = params.optString("alias");
        boolean bindSuccess = PushManager.getInstance().bindAlias(pluginContext, alias);

        ResultHelper.sendResult(bindSuccess, callback);
    }

    //取消绑定别名
    public void unBindAlias(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}

        String alias = params.optString("alias");
        // isSelf defaults to true when the key is absent.
        boolean isSelf = params.optBoolean("isSelf", true);
        boolean unBindSuccess = PushManager.getInstance().unBindAlias(pluginContext, alias, isSelf);

        ResultHelper.sendResult(unBindSuccess, callback);
    }

    //设置标签
    public void setTag(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}
        JSONArray jsonArray = params.optJSONArray("tags");
        boolean done = false;
        // A missing or empty tags array reports false without calling the SDK.
        if (jsonArray != null && jsonArray.length() > 0) {
            List<Tag> tagList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                String tagValue = jsonArray.optString(i);
                Tag tag = new Tag();
                if (TextUtils.isEmpty(tagValue)) continue;
                if (!tag.isValidTagValue(tagValue)) continue;
                tag.setName(tagValue);
                tagList.add(tag);
            }
            // Tags are submitted only when every entry survived the filter. One empty or invalid
            // value, for example 3 inputs yielding 2 tags, makes the whole call report false.
            if (tagList.size() == jsonArray.length()) {
                Tag[] tags = new Tag[tagList.size()];
                tagList.toArray(tags);
                // Only a return code of 0 counts as success.
                int result = PushManager.getInstance().setTag(pluginContext, tags, "sn");
                done = result == 0;
            }
        }
        ResultHelper.sendResult(done, callback);
    }

    //设置静默时间
    public void setSilentTime(JSONObject params, PluginContext pluginContext, Callback callback) {
        if(!pushEnabled){return;}
        // Missing fields default to 0 through optInt.
        int beginHour = params.optInt("beginHour");
        int duration = params.optInt("duration");
        boolean result = PushManager.getInstance().setSilentTime(pluginContext, beginHour, duration);
        ResultHelper.sendResult(result, callback);
    }
}
