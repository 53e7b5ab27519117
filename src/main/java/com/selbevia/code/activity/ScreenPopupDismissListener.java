/*
 * Whenever the screen popup is dismissed, ivScreen animates back to zero rotation.
 */
package com.selbevia.code.activity;

import android.widget.PopupWindow;

class ScreenPopupDismissListener implements PopupWindow.OnDismissListener {
    private final NovelRankActivity activity;

    ScreenPopupDismissListener(NovelRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.ivScreen.animate().rotation(0);
    }
}
