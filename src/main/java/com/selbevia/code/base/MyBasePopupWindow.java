/*
 * A popup that dims its Activity's window to mShowAlpha when shown with showAtLocation and
 * restores full alpha on dismiss. Only showAtLocation dims the screen; the other show methods
 * leave the window as it is.
 */
package com.selbevia.code.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow that dims the screen behind it to the given alpha while it shows.
 */
public class MyBasePopupWindow extends PopupWindow {
    private final Context context;
    /**
     * 1.0 means no dimming until setmShowAlpha is called.
     */
    private float mShowAlpha = 1.0f;

    public MyBasePopupWindow(Context context) {
        super(context);
        this.context = context;
        // PopupWindow keeps a single dismiss listener, so a later setOnDismissListener call
        // replaces this one and the screen would stay dimmed after dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    public void setmShowAlpha(float alpha) {
        mShowAlpha = alpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Alpha is applied after the popup is shown.
        setWindowAlpha(mShowAlpha);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to dim; any other context makes this a no-op.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
