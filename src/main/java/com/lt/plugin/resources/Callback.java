package com.lt.plugin.resources;

import org.json.JSONObject;

/**
 * The host's handle for a call's result.
 */
public interface Callback {
    /**
     * @param keep whether this callback stays for later results
     */
    void callback(JSONObject result, boolean keep);
}
