package com.lt.plugin.resources;

import android.content.Context;

/**
 * A plug-in that the host app starts once with init and that sends messages to its pages.
 */
public interface PluginBase {
    void init(Context context);

    void sendMessage(String msg);
}
