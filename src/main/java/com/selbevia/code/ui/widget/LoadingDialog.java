/*
 * Builds a title-less dialog whose only content is a spinning ProgressBar.
 */
package com.selbevia.code.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small modal spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Taps outside the dialog do not close it, but the back key still cancels it, since
        // cancelable stays at its default.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * newInstance and create are aliases for the constructor.
     */
    public static LoadingDialog newInstance(Context context) {
        return create(context);
    }
}
