package com.lt.plugin.gtpush;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lt.audioplayer.AudioPlayerService;
import com.lt.plugin.resources.Callback;
import com.lt.plugin.resources.PluginContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The host app's part, to try the plug-in: creates GtPush, calls init, then runs the calls in the
 * file that -Dcalls names, one a line, "name json": a GtPush method gets the json as params, a
 * PushIntentService callback gets the event built from it, as the push SDK would hand it on. After
 * each line it prints the results and what Android recorded.
 * <pre>mvn -q test -Dtest=HostExample -Dcalls=example/calls.txt</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static ShadowMediaPlayer lastPlayer;
    private static int printed;

    /** What the app shell gives: a launcher activity for the package, and playable media. */
    static void shell(Application app) {
        ComponentName launcher = new ComponentName(app, "com.lt.plugin.gtpush.HostActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = shadow);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shell(app);
        GtPush gtPush = new GtPush();
        gtPush.init(app);
        PushIntentService service = Robolectric.setupService(PushIntentService.class);
        PluginContext page = new PluginContext(app);
        Callback print = (result, keep) -> out("result: " + result + (keep ? " (kept)" : ""));
        Set<Notification> shown = Collections.newSetFromMap(new IdentityHashMap<>());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            printed = 0;
            String[] call = line.split("\\s+", 2);
            JSONObject params = new JSONObject(call.length > 1 ? call[1] : "{}");
            String id = params.optString("messageId");
            switch (call[0]) {
                case "onReceiveClientId":
                    service.onReceiveClientId(service, params.optString("clientid"));
                    break;
                case "onReceiveMessageData":
                    service.onReceiveMessageData(service, new GTTransmitMessage(id, params.optString("payload").getBytes(UTF_8)));
                    break;
                case "onNotificationMessageArrived":
                    service.onNotificationMessageArrived(service, new GTNotificationMessage(id, params.optString("content")));
                    break;
                case "onNotificationMessageClicked":
                    service.onNotificationMessageClicked(service, new GTNotificationMessage(id, params.optString("content")));
                    break;
                default:
                    GtPush.class.getMethod(call[0], JSONObject.class, PluginContext.class, Callback.class)
                            .invoke(gtPush, params, page, print);
            }
            idle();
            report(app, shown);
            if (printed == 0) out("no result, nothing recorded");
        }
    }

    private static void out(String what) {
        printed++;
        System.out.println("  " + what);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    private static void report(Application app, Set<Notification> shown) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (!shown.add(n)) continue;
            out("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (n.contentIntent == null ? "" : " | opens " + shadowOf(n.contentIntent).getSavedIntent().getData()));
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            out("activity started: " + intent.getComponent().getClassName() + " data " + intent.getData());
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            out("service started: " + intent.getComponent().getClassName());
            if (!AudioPlayerService.class.getName().equals(intent.getComponent().getClassName())) continue;
            ServiceController<AudioPlayerService> audio = Robolectric.buildService(AudioPlayerService.class, intent)
                    .create().startCommand(0, 1);
            String path = intent.getStringExtra("k_MediaPath");
            boolean playing = lastPlayer.getDataSource().equals(DataSource.toDataSource(path));
            out("plays " + path + ": " + (playing ? lastPlayer.getState() : "no"));
            Notification n = shadowOf(audio.get()).getLastForegroundNotification();
            shown.add(n);
            out("shows: " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            idle();
            out("stopped itself when the sound ended: " + shadowOf(audio.get()).isStoppedBySelf());
        }
    }
}
