package com.lt.plugin.resources;

import com.lt.plugin.gtpush.GtPush;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHelper {
    private static GtPush gtPush;

    private ResultHelper() {
    }

    public static GtPush getGtPush() {
        return gtPush;
    }

    public static void setGtPush(GtPush plugin) {
        gtPush = plugin;
    }

    /** Hands the callback {"code": code, "msg": msg}; nothing when there is no callback. */
    public static void sendResult(int code, String msg, Callback callback, boolean keep) {
        send(code, "msg", msg, callback, keep);
    }

    /** Hands the callback {"code": 0, "data": value}; nothing when there is no callback. */
    public static void sendResult(Object value, Callback callback) {
        send(0, "data", value, callback, false);
    }

    private static void send(int code, String key, Object value, Callback callback, boolean keep) {
        if (callback == null) return;
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.callback(result, keep);
    }
}
