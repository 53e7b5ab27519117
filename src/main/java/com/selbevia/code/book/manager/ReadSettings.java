package com.selbevia.code.book.manager;

import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.book.DensityUtil;

/**
 * The reader's settings and reading progress, kept in BookPrefs.
 */
public class ReadSettings {
    private static final ReadSettings instance = new ReadSettings();

    public static ReadSettings getInstance() {
        return instance;
    }

    private BookPrefs prefs() {
        return BookPrefs.getInstance();
    }

    /** The body text size in pixels; 20.5dp (text size step 5) until one is saved. */
    public int getTextSize() {
        return prefs().getInt("textSize", DensityUtil.dpToPx(20.5f));
    }

    public void saveTextSize(int px) {
        prefs().putInt("textSize", px);
    }

    /** Whether paid chapters are bought without asking, per user. */
    public boolean isAutoBuy(String userId) {
        return prefs().getBoolean("autoBuy" + userId, false);
    }

    public void setAutoBuy(boolean autoBuy, String userId) {
        prefs().putBoolean("autoBuy" + userId, autoBuy);
    }

    /** The day page theme, 0 to 5. */
    public int getReadTheme() {
        return prefs().getInt("readTheme", 3);
    }

    public void saveReadTheme(int theme) {
        prefs().putInt("readTheme", theme);
    }

    /** Element 0 is the chapter index last read under the key (bookId + "userid=" + userId), 0 when none. */
    public int[] getReadProgress(String key) {
        return new int[]{prefs().getInt("progress" + key, 0)};
    }

    public void saveReadProgress(String key, int chapterIndex) {
        prefs().putInt("progress" + key, chapterIndex);
    }

    public Boolean getReadOption() {
        return prefs().getBoolean("readOption", false);
    }

    /** Brightness out of 100. */
    public int getBrightness() {
        return prefs().getInt("brightness", 50);
    }

    public void saveBrightness(int brightness) {
        prefs().putInt("brightness", brightness);
    }

    public boolean isAutoBrightness() {
        return prefs().getBoolean("autoBrightness", false);
    }
}
