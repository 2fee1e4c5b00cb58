/*
 * Stand-in for the push SDK's entry point, which no registry serves and whose server can't be
 * had here. It keeps what the calls set: the client id and alias in the SDK's store in the app's
 * files, the rest for as long as the process runs.
 */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.push.core.e.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean pushOn;
    /** The tag names last taken. */
    public final List<String> tags = new ArrayList<>();
    /** The silent time last taken: begin hour and duration. */
    public int[] silentTime;
    /** The badge number last given to each maker's launcher. */
    public final Map<String, Integer> badges = new HashMap<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        f store = new f(context);
        if (store.read(f.CLIENT_ID) == null) {
            store.save(false, UUID.randomUUID().toString().replace("-", ""));
        }
        pushOn = true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public String getClientid(Context context) {
        return new f(context).read(f.CLIENT_ID);
    }

    public boolean bindAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) return false;
        new f(context).save(true, alias);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        f store = new f(context);
        if (TextUtils.isEmpty(alias) || !alias.equals(store.read(f.ALIAS))) return false;
        store.save(true, null);
        return true;
    }

    /** Returns 0 when it takes the tags, 20001 for none, 20002 for a value that Tag refuses. */
    public int setTag(Context context, Tag[] tagArray, String sn) {
        if (tagArray == null || tagArray.length == 0) return 20001;
        List<String> names = new ArrayList<>();
        for (Tag tag : tagArray) {
            if (!tag.isValidTagValue(tag.getName())) return 20002;
            names.add(tag.getName());
        }
        tags.clear();
        tags.addAll(names);
        return 0;
    }

    public boolean setSilentTime(Context context, int beginHour, int duration) {
        if (beginHour < 0 || beginHour > 23 || duration < 0 || duration > 23) return false;
        silentTime = new int[]{beginHour, duration};
        return true;
    }

    public void setHwBadgeNum(Context context, int num) {
        badges.put("huawei", num);
    }

    public void setOPPOBadgeNum(Context context, int num) {
        badges.put("oppo", num);
    }

    public void setVivoAppBadgeNum(Context context, int num) {
        badges.put("vivo", num);
    }
}
