package com.mobilewindowlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's mobilewindowlib text view (not served by any registry): a plain TextView.
 */
public class FontedTextView extends TextView {
    public FontedTextView(Context context) {
        super(context);
    }

    public FontedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
