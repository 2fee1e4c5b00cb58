package com.lt.plugin.gtpush;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lt.audioplayer.AudioPlayerService;
import com.lt.plugin.resources.PluginContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {
    private final List<String> messages = new ArrayList<>();
    private Application app;
    private PushIntentService service;
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HostExample.shell(app);
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        GtPush gtPush = new GtPush();
        gtPush.init(app);
        gtPush.setListener(new JSONObject(), new PluginContext(app), (result, keep) -> {
            assertTrue(keep);
            assertEquals(0, result.optInt("code", -1));
            messages.add(result.optString("msg"));
        });
        service = Robolectric.setupService(PushIntentService.class);
    }

    private void push(String payload) {
        service.onReceiveMessageData(service, new GTTransmitMessage("m1", payload.getBytes(UTF_8)));
    }

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void messageDataReachesTheListener() throws Exception {
        push("{\"k\":1}");
        assertEquals("m1", new JSONObject(messages.get(0)).getString("messageId"));
        assertEquals("{\"k\":1}", new JSONObject(messages.get(0)).getString("payload"));
    }

    @Test
    public void notifyPostsANotificationTitledByPushOrAppName() {
        push("{\"notify\":true,\"title\":\"Hi\",\"content\":\"Body\",\"url\":\"https://example.com/a\"}");
        push("{\"notify\":true,\"content\":\"Untitled\"}");
        Notification first = notifications().get(0);
        assertEquals("Hi", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://example.com/a", shadowOf(first.contentIntent).getSavedIntent().getDataString());
        assertEquals("Push Plugin", notifications().get(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void urlWithoutNotifyOpensASecondLater() {
        push("{\"url\":\"https://example.com/b\"}");
        idle(900);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(200);
        assertEquals("https://example.com/b", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void notifyFalsePostsNothing() {
        push("{\"notify\":false,\"title\":\"Hidden\",\"url\":\"https://example.com/c\"}");
        idle(2000);
        assertEquals(0, notifications().size());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void soundIsPlayedByAudioPlayerServiceUntilItEnds() {
        push("{\"sound\":\"/sdcard/ring.mp3\",\"message\":\"Ringing\"}");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), started.getComponent().getClassName());
        ServiceController<AudioPlayerService> audio = Robolectric.buildService(AudioPlayerService.class, started)
                .create().startCommand(0, 1);
        assertEquals(DataSource.toDataSource("/sdcard/ring.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        Notification shown = shadowOf(audio.get()).getLastForegroundNotification();
        assertEquals("Ringing", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        idle(2500);
        assertTrue(shadowOf(audio.get()).isStoppedBySelf());
    }

    @Test
    public void arrivedNotificationReachesTheListener() throws Exception {
        service.onNotificationMessageArrived(service, new GTNotificationMessage("n1", "Arrived"));
        assertEquals("n1", new JSONObject(messages.get(0)).getString("messageId"));
        assertEquals("Arrived", new JSONObject(messages.get(0)).getString("payload"));
    }

    @Test
    public void clickedNotificationOpensTheApp() {
        service.onNotificationMessageClicked(service, new GTNotificationMessage("n1", "Arrived"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lt.plugin.gtpush.HostActivity", opened.getComponent().getClassName());
        assertNull(opened.getData());
    }
}
