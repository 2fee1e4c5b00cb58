package com.lt.plugin.resources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

public final class Utils {
    private Utils() {
    }

    /** The JSON as the type, or null where it doesn't fit. */
    public static <T> T parseJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Starts the app's launch activity as a new task, with the uri as its data when there is one. */
    public static void openUri(Context context, Uri uri) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (uri != null) intent.setData(uri);
        context.startActivity(intent);
    }
}
