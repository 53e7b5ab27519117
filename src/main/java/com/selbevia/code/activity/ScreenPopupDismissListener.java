package com.selbevia.code.activity;

import android.widget.PopupWindow;

class ScreenPopupDismissListener implements PopupWindow.OnDismissListener {
    private final NovelRankActivity a;

    ScreenPopupDismissListener(NovelRankActivity a) {
        this.a = a;
    }

    @Override
    public void onDismiss() {
        a.ivScreen.animate().rotation(0);
    }
}
