/*
 * Stand-in for the push SDK's unit of work on its store, which no registry serves:
 * whoever runs it sets d_3 to the store's open database, then calls a_().
 */
package com.igexin.push.a;

import android.database.sqlite.SQLiteDatabase;

public abstract class d {
    public SQLiteDatabase d_3;

    public abstract void a_() throws Exception;
}
