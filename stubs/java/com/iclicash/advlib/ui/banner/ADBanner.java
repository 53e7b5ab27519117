package com.iclicash.advlib.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the iclicash ad service's banner view (not served by any registry): an empty FrameLayout that an
 * AdRequest is bound to; it shows no ad.
 */
public class ADBanner extends FrameLayout {

    public ADBanner(Context context) {
        super(context);
    }

    public ADBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
