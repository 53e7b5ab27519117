package com.selbevia.code.book.bean;

/**
 * A page background of the reader.
 */
public class ReadTheme {
    public final int color;
    public final boolean selected;

    public ReadTheme(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
