/*
 * Wraps the private "babyenglish" preferences file, fetched through App's context on every call,
 * so it works only after App.onCreate. apply writes to disk in the background, but a get right
 * after a put already sees the new value.
 */
package com.example.babyenglish.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.babyenglish.application.App;

public class SharedPreUtils {

    private static final SharedPreUtils instance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Not cached here; the platform returns the same SharedPreferences object for a given
        // name, so each call is only a lookup.
        return App.getContext().getSharedPreferences("babyenglish", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
