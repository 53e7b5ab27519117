package com.selbevia.code.book;

import android.content.DialogInterface;

import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.entity.BookInfo;

/** Puts the book on the shelf and in the server's collection, then leaves it. */
class AddToShelfListener implements DialogInterface.OnClickListener {
    private final ReadActivity activity;
    private final BookInfo bookInfo;

    AddToShelfListener(ReadActivity activity, BookInfo bookInfo) {
        this.activity = activity;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BookShelfManager.getInstance().addBook(bookInfo);
        activity.addToCollection();
        dialog.dismiss();
        activity.finish();
    }
}
