package com.selbevia.code.book.manager;

import android.view.View;

import com.selbevia.code.book.bean.ReadTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page backgrounds: day themes 0 to 5 and the night theme 6.
 */
public class ThemeHelper {
    private static final int[] COLORS = {0xFFFFFFFF, 0xFFF5EED8, 0xFFE3EDCD, 0xFFF0E5C8, 0xFFDCE6F0, 0xFFF6E1E1,
            0xFF1E1E1E};

    public static int getColor(int theme) {
        return COLORS[theme >= 0 && theme < COLORS.length ? theme : 3];
    }

    public static void applyBackground(int theme, View root) {
        root.setBackgroundColor(getColor(theme));
    }

    /** The day themes, the given one marked. */
    public static List<ReadTheme> getThemes(int theme) {
        List<ReadTheme> themes = new ArrayList<>();
        for (int i = 0; i < COLORS.length - 1; i++) {
            themes.add(new ReadTheme(COLORS[i], i == theme));
        }
        return themes;
    }

    /** Holds nothing to free: the themes are plain colours. */
    public static void release() {
    }
}
