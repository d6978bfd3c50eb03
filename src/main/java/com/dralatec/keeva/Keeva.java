/*
 * Stores string keys and values in SQLite, one table per instance, with each database file opened
 * through a single shared helper. The constructor opens the database and creates the table if it
 * is missing, so every other method can assume the table exists. Each method then runs one
 * parameterised statement against that table: counting and reading by LIKE pattern, reading,
 * writing and deleting by exact key. Writes replace any row with the same key, and every call is
 * logged only while KeevaConfig.logDebug is on.
 */
package com.dralatec.keeva;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A key-value store: one SQLite table per (database, table) pair, keys and values as text.
 * A "query" is a SQL LIKE pattern over the keys.
 */
public class Keeva {
    private static final String TAG = "Keeva";
    /**
     * Helpers are cached by database name for the life of the process and are reached only through
     * the synchronized helperFor, so two stores on the same file share one connection.
     */
    private static final Map<String, SQLiteOpenHelper> helpers = new HashMap<>();

    private final SQLiteDatabase database;
    private final String table;

    public Keeva(Context context, String db, String tableName) {
        database = helperFor(context.getApplicationContext(), db).getWritableDatabase();
        // Wraps the name in double quotes and doubles any quote inside it, e.g. my"t becomes
        // "my""t", so the name is read as one identifier in the SQL built below.
        table = '"' + tableName.replace("\"", "\"\"") + '"';
        // Making k the primary key lets the CONFLICT_REPLACE insert in putForNonEncryptedKey
        // overwrite an existing key instead of adding a second row.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (k TEXT PRIMARY KEY, v TEXT)");
    }

    private static synchronized SQLiteOpenHelper helperFor(Context context, String db) {
        SQLiteOpenHelper helper = helpers.get(db);
        if (helper == null) {
            // Version 1 with empty onCreate and onUpgrade: the helper creates no schema itself,
            // because each Keeva constructor creates its own table.
            helper = new SQLiteOpenHelper(context, db, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            };
            helpers.put(db, helper);
        }
        return helper;
    }

    public int countForNonEncryptedQuery(String query) {
        log("count", query);
        // The pattern follows SQL LIKE, so % and _ are wildcards; e.g. "user%" counts every key
        // starting with "user". The long count is cast down to int.
        return (int) DatabaseUtils.longForQuery(database,
                "SELECT COUNT(*) FROM " + table + " WHERE k LIKE ?", new String[]{query});
    }

    public HashMap<String, String> getForNonEncryptedQuery(String query) {
        return getForNonEncryptedQuery(query, -1);
    }

    public HashMap<String, String> getForNonEncryptedQuery(String query, int limit) {
        log("query", query);
        HashMap<String, String> result = new HashMap<>();
        // A negative limit passes null, meaning no limit; limit 0 gives an empty map. Rows are
        // read in rowid order so the limit picks rows by that order, although the returned HashMap
        // keeps no order.
        Cursor cursor = database.query(table, new String[]{"k", "v"}, "k LIKE ?", new String[]{query},
                null, null, "rowid", limit < 0 ? null : String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                result.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public String getForNonEncryptedKey(String key) {
        log("get", key);
        Cursor cursor = database.query(table, new String[]{"v"}, "k = ?", new String[]{key}, null, null, null);
        try {
            // Returns null when no row has the key, and also when the stored value is null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void putForNonEncryptedKey(String key, String value) {
        log("put", key);
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeForNonEncryptedKey(String key) {
        log("remove", key);
        // Deleting a key that is absent changes nothing.
        database.delete(table, "k = ?", new String[]{key});
    }

    private static void log(String operation, String key) {
        if (KeevaConfig.logDebug) {
            Log.d(TAG, operation + " " + key);
        }
    }
}
