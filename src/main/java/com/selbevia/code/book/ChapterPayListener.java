/*
 * Handles the pay panel's button. It parses the user's balance and compares it with the price. If
 * the balance is enough, it hides the panel, stores the balance after the price, and fetches the
 * chapter text. If not, it records the pending purchase and opens ExchangeActivity for a result,
 * so the purchase can resume from there.
 */
package com.selbevia.code.book;

import android.content.Intent;
import android.view.View;

import com.selbevia.code.activity.ExchangeActivity;
import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.entity.UserInfo;

/**
 * The pay panel's button: with enough coins fetches the chapter, which buys it; otherwise opens the coin exchange,
 * whose result reopens the panel.
 */
class ChapterPayListener implements View.OnClickListener {
    private final ReadActivity activity;
    private final BookChapterRes.DataBean chapter;
    private final int price;
    private final boolean dismissClose;
    private final boolean autoBuy;
    private final int index;
    private final UserInfo userInfo;

    ChapterPayListener(ReadActivity activity, BookChapterRes.DataBean chapter, int price, boolean dismissClose,
                       boolean autoBuy, int index, UserInfo userInfo) {
        this.activity = activity;
        this.chapter = chapter;
        this.price = price;
        this.dismissClose = dismissClose;
        this.autoBuy = autoBuy;
        this.index = index;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // The balance is stored as a string, and parseInt throws NumberFormatException if it is
        // not a plain integer.
        int balance = Integer.parseInt(userInfo.getBalance());
        // For example, a balance of 120 with a price of 50 leaves 70 and fetches the chapter; a
        // balance of 30 opens the exchange instead.
        if (balance - price >= 0) {
            activity.rel_chapter_pay_layout.setVisibility(View.GONE);
            activity.balance = String.valueOf(balance - price);
            // Index and id are set before the fetch so that ChapterLoadCallback accepts this
            // chapter as the current one.
            activity.chapterIndex = index;
            activity.chapterId = chapter.getChapterId();
            activity.chapterSwitching = false;
            activity.loadChapterText(new ChapterLoadCallback(activity, index));
        } else {
            // The purchase is stored first, so the activity can pick it up again when the exchange
            // returns.
            activity.setPendingPay(index, chapter, price, autoBuy, dismissClose);
            // The request code lets onActivityResult tell this return apart from other results.
            activity.startActivityForResult(new Intent(activity, ExchangeActivity.class).putExtra("pMoney", activity.pMoney)
                    .putExtra("iscomepay", true), activity.requestCode);
        }
    }
}
