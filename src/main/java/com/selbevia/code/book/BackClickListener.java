package com.selbevia.code.book;

import android.view.KeyEvent;
import android.view.View;

import com.selbevia.code.book.manager.BookShelfManager;

/** The top bar's back: leaves the book, asking first to shelve it as the back key does. */
class BackClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    BackClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenu();
        if (BookShelfManager.getInstance().isOnShelf(activity.bookId)) {
            activity.finish();
        } else {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }
}
