package com.lt.plugin.gtpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.lt.plugin.resources.Callback;
import com.lt.plugin.resources.PluginContext;
import com.lt.plugin.resources.ResultHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GtPushTest {
    private final List<String> results = new ArrayList<>();
    private final Callback callback = (result, keep) -> results.add(result + (keep ? " kept" : ""));
    private Application app;
    private GtPush gtPush;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        gtPush = new GtPush();
        gtPush.init(app);
    }

    @After
    public void tearDown() {
        PushIntentService.clientId = null;
    }

    private List<String> call(String method, String params) throws Exception {
        results.clear();
        GtPush.class.getMethod(method, JSONObject.class, PluginContext.class, Callback.class)
                .invoke(gtPush, new JSONObject(params), new PluginContext(app), callback);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(results);
    }

    private String data(String method, String params) throws Exception {
        List<String> answers = call(method, params);
        assertEquals(1, answers.size());
        return new JSONObject(answers.get(0)).opt("data").toString();
    }

    @Test
    public void initStartsTheSdkAndCallsBeforeInitAnswerNothing() throws Exception {
        assertNotNull(PushManager.getInstance().getClientid(app));
        gtPush = new GtPush();
        assertEquals(0, call("isPushTurnedOn", "{}").size());
        assertEquals(0, call("getClientid", "{}").size());
    }

    @Test
    public void listenerGetsMessagesWithCodeZeroAndStays() throws Exception {
        ResultHelper.getGtPush().sendMessage("before a listener");
        call("setListener", "{}");
        ResultHelper.getGtPush().sendMessage("hello");
        assertEquals("{\"code\":0,\"msg\":\"hello\"} kept", results.get(0));
    }

    @Test
    public void turnOffAndOnPushShowInIsPushTurnedOn() throws Exception {
        call("turnOffPush", "{}");
        assertEquals("false", data("isPushTurnedOn", "{}"));
        call("turnOnPush", "{}");
        assertEquals("true", data("isPushTurnedOn", "{}"));
    }

    @Test
    public void setBadgeGoesToTheMakersLauncher() throws Exception {
        PushManager sdk = PushManager.getInstance();
        sdk.badges.clear();
        assertEquals("true", data("setBadge", "{\"badge\":-4}"));
        assertEquals(Integer.valueOf(0), sdk.badges.get("huawei"));
        ShadowBuild.setManufacturer("oppo");
        data("setBadge", "{\"badge\":2}");
        assertEquals(Integer.valueOf(2), sdk.badges.get("oppo"));
        ShadowBuild.setManufacturer("vivo");
        data("setBadge", "{\"badge\":5}");
        assertEquals(Integer.valueOf(5), sdk.badges.get("vivo"));
        assertEquals(0, call("setBadge", "{\"badge\":\"many\"}").size());
    }

    @Test
    public void getClientidPrefersTheIdPushIntentServiceReceived() throws Exception {
        assertEquals(PushManager.getInstance().getClientid(app), data("getClientid", "{}"));
        Robolectric.setupService(PushIntentService.class).onReceiveClientId(app, "cid-1");
        assertEquals("cid-1", data("getClientid", "{}"));
    }

    @Test
    public void unBindAliasTakesOnlyTheBoundAlias() throws Exception {
        assertEquals("true", data("bindAlias", "{\"alias\":\"a\"}"));
        assertEquals("false", data("unBindAlias", "{\"alias\":\"b\"}"));
        assertEquals("true", data("unBindAlias", "{\"alias\":\"a\"}"));
        assertEquals("false", data("unBindAlias", "{\"alias\":\"a\"}"));
    }

    @Test
    public void sdkStoreKeepsClientIdUnder49AndAliasUnder50() throws Exception {
        data("bindAlias", "{\"alias\":\"user-7\"}");
        SQLiteDatabase db = app.openOrCreateDatabase("pushsdk.db", 0, null);
        try (Cursor c = db.rawQuery("SELECT code, value FROM config ORDER BY code", null)) {
            assertTrue(c.moveToNext());
            assertEquals(49, c.getInt(0));
            assertEquals(PushManager.getInstance().getClientid(app), new String(c.getBlob(1), "UTF-8"));
            assertTrue(c.moveToNext());
            assertEquals(50, c.getInt(0));
            assertEquals("user-7", new String(c.getBlob(1), "UTF-8"));
        } finally {
            db.close();
        }
    }

    @Test
    public void setTagIsFalseForAnEmptyOrRefusedTag() throws Exception {
        assertEquals("true", data("setTag", "{\"tags\":[\"news\",\"sport\"]}"));
        assertEquals("false", data("setTag", "{\"tags\":[\"news\",\"\"]}"));
        assertEquals("false", data("setTag", "{\"tags\":[\"news\",\"" + new String(new char[40]).replace('\0', 'x') + "\"]}"));
        assertEquals("false", data("setTag", "{}"));
    }

    @Test
    public void setSilentTimeAnswersWhetherTheSdkTookIt() throws Exception {
        assertEquals("true", data("setSilentTime", "{\"beginHour\":22,\"duration\":8}"));
        assertEquals("false", data("setSilentTime", "{\"beginHour\":24,\"duration\":8}"));
    }
}
