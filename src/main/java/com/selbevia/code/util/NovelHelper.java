package com.selbevia.code.util;

import android.content.Context;
import android.content.Intent;

import com.selbevia.code.book.ReadActivity;
import com.selbevia.code.entity.BookInfo;

/**
 * Opens the reader on a book.
 */
public class NovelHelper {

    /** Opens the book where its reader left it. */
    public static void startRead(Context context, BookInfo bookInfo) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra("bookinfo", bookInfo));
    }

    /** Opens the book at a chapter (0-based); from "bookcatalog" the chapter wins over the saved progress. */
    public static void readChapter(Context context, BookInfo bookInfo, int chapterIndex, String from) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra("bookinfo", bookInfo)
                .putExtra("chapterno", chapterIndex).putExtra("fromactivity", from));
    }

    /** True when the action needs a signed-in user and nobody is signed in (the sign-in screen opens when asked). */
    public static boolean isActionBlocked(Context context, boolean open) {
        return ActivityLauncher.checkLogin(context, open);
    }
}
