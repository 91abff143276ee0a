/*
 * A single-table SQLite store, keyed by book name, for the history and the collected mark. insert
 * refreshes a book's columns but keeps its existing collected flag. insertOrReplace writes the
 * record as given and then posts a MessageHistory event so subscribers can reload. searchAll reads
 * rows newest write first, and getInstance shares one helper across the app.
 */
package com.example.babyenglish.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.babyenglish.entity.LishiInfo;
import com.example.babyenglish.even.MessageHistory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * History and collection: one record a book, by name, newest first.
 */
public class DbUtil extends SQLiteOpenHelper {

    /**
     * Tied to the application context it was built with, which getInstance compares against.
     */
    private static DbUtil instance;
    private final Context context;

    private DbUtil(Context context) {
        super(context, "babyenglish.db", null, 1);
        this.context = context;
    }

    /**
     * Converts whatever context it gets to the application context, so activities can pass
     * themselves. When that context differs from the held one, the old helper is closed and
     * replaced.
     */
    public static DbUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new DbUtil(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name as PRIMARY KEY is what makes replace overwrite a book's row rather than add a
        // second one.
        db.execSQL("CREATE TABLE lishi (name TEXT PRIMARY KEY, isColl TEXT, imageUrl TEXT, url TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records an opening; a collected mark already there stays.
     */
    public void insert(LishiInfo info) {
        // Reads the current flag first, so reopening a collected book keeps "1" and a new book
        // gets "0".
        info.setIsColl(searchIsCollByName(info.getName()));
        insertOrReplace(info);
    }

    /**
     * Sets the record and tells HistoryFragment.
     */
    public void insertOrReplace(LishiInfo info) {
        ContentValues values = new ContentValues();
        values.put("name", info.getName());
        values.put("isColl", info.getIsColl());
        values.put("imageUrl", info.getImageUrl());
        values.put("url", info.getUrl());
        values.put("type", info.getType());
        // replace deletes any row with the same name and inserts a fresh one with a new rowid,
        // which moves the book to the top of searchAll's order.
        getWritableDatabase().replace("lishi", null, values);
        // Posted after the write on the calling thread, so a subscriber that reloads sees the new
        // row.
        EventBus.getDefault().post(MessageHistory.getInstance(info.getName()));
    }

    /**
     * "1" when the book is collected, else "0".
     */
    public String searchIsCollByName(String name) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT isColl FROM lishi WHERE name = ?", new String[]{name})) {
            // A missing row, a null value or any value other than "1" all give "0".
            return cursor.moveToFirst() && "1".equals(cursor.getString(0)) ? "1" : "0";
        }
    }

    public List<LishiInfo> searchAll() {
        List<LishiInfo> list = new ArrayList<>();
        // rowid DESC puts the most recent write first: writing A then B gives B, A, and rewriting
        // A then gives A, B.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name, isColl, imageUrl, url, type FROM lishi ORDER BY rowid DESC", null)) {
            while (cursor.moveToNext()) {
                LishiInfo info = new LishiInfo();
                info.setName(cursor.getString(0));
                info.setIsColl(cursor.getString(1));
                info.setImageUrl(cursor.getString(2));
                info.setUrl(cursor.getString(3));
                info.setType(cursor.getString(4));
                list.add(info);
            }
        }
        return list;
    }
}
