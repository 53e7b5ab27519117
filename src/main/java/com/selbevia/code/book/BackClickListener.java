package com.selbevia.code.book;

import android.view.KeyEvent;
import android.view.View;

import com.selbevia.code.book.manager.BookShelfManager;

/** The top bar's back: leaves the book, asking first to shelve it as the back key does. */
class BackClickListener implements View.OnClickListener {
    private final ReadActivity a;

    BackClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.hideMenu();
        if (BookShelfManager.getInstance().isOnShelf(a.bookId)) {
            a.finish();
        } else {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }
}
