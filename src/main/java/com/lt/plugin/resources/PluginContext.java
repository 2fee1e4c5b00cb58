package com.lt.plugin.resources;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * What the host hands each plug-in call: the context of the page that made it.
 */
public class PluginContext extends ContextWrapper {
    public PluginContext(Context base) {
        super(base);
    }
}
