/*
 * Stand-in for the push SDK's store, which no registry serves: one SQLite table of values by
 * code in the app's files. The database is open only while a unit of work runs on it.
 */
package com.igexin.push.core.e;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.push.a.d;

import java.nio.charset.StandardCharsets;

public class f {
    public static final int CLIENT_ID = 49;
    public static final int ALIAS = 50;

    private static SQLiteDatabase current;

    private final Context context;

    public f(Context context) {
        this.context = context;
    }

    /** Makes sure the table is there in the database that the running unit of work has. */
    public static void a() {
        current.execSQL("CREATE TABLE IF NOT EXISTS config (code INTEGER PRIMARY KEY, value BLOB)");
    }

    /** Turns a value into what is stored. */
    public static byte[] a(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    public static void a(SQLiteDatabase db, int code, byte[] value) {
        db.execSQL("INSERT OR REPLACE INTO config (code, value) VALUES (?, ?)", new Object[]{code, value});
    }

    /** Saves the client id, or the alias when the flag is set; null clears it. */
    public void save(boolean flag, String value) {
        run(new f$19(this, flag, value));
    }

    public String read(final int code) {
        final String[] value = new String[1];
        run(new d() {
            @Override
            public void a_() {
                a();
                try (Cursor c = d_3.rawQuery("SELECT value FROM config WHERE code = ?", new String[]{String.valueOf(code)})) {
                    if (c.moveToFirst() && !c.isNull(0)) value[0] = new String(c.getBlob(0), StandardCharsets.UTF_8);
                }
            }
        });
        return value[0];
    }

    private void run(d work) {
        synchronized (f.class) {
            SQLiteDatabase db = context.openOrCreateDatabase("pushsdk.db", Context.MODE_PRIVATE, null);
            try {
                current = db;
                work.d_3 = db;
                work.a_();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                current = null;
                db.close();
            }
        }
    }
}
