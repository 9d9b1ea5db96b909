/*
 * Stores and reads a version number for each table, keyed by table name, in a preferences file
 * named after the cache database.
 */
package com.zalvatix.common.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The version each table of the HTTP cache database was built with, kept in preferences.
 */
public class DataBaseSharePre {

    private SharedPreferences prefs;

    public DataBaseSharePre(Context context) {
        prefs = context.getSharedPreferences(DataBaseCommon.DB_NAME, Context.MODE_PRIVATE);
    }

    public void saveTBVer(String tbName, int tbVer) {
        // apply writes to disk in the background, but the new value is readable at once.
        prefs.edit().putInt(tbName, tbVer).apply();
    }

    /**
     * 0 when the table's version was never stored.
     */
    public int getTBVerByName(String tbName) {
        return prefs.getInt(tbName, 0);
    }
}
