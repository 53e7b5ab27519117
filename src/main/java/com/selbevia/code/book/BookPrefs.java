package com.selbevia.code.book;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbevia.code.utils.StatusBarHelper;

/**
 * The reader's and the book screens' settings, in SharedPreferences.
 */
public class BookPrefs {
    private static final BookPrefs instance = new BookPrefs();

    public static BookPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return StatusBarHelper.getAppContext().getSharedPreferences("book_prefs", Context.MODE_PRIVATE);
    }

    /** The text under the key; null when never set. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** The flag under the key; false when never set. */
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
