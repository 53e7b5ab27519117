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
    private final ReadActivity a;
    private final BookChapterRes.DataBean chapter;
    private final int price;
    private final boolean dismissClose;
    private final boolean autoBuy;
    private final int index;
    private final UserInfo userInfo;

    ChapterPayListener(ReadActivity a, BookChapterRes.DataBean chapter, int price, boolean dismissClose,
                       boolean autoBuy, int index, UserInfo userInfo) {
        this.a = a;
        this.chapter = chapter;
        this.price = price;
        this.dismissClose = dismissClose;
        this.autoBuy = autoBuy;
        this.index = index;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        int balance = Integer.parseInt(userInfo.getBalance());
        if (balance - price >= 0) {
            a.rel_chapter_pay_layout.setVisibility(View.GONE);
            a.balance = String.valueOf(balance - price);
            a.chapterIndex = index;
            a.chapterId = chapter.getChapterId();
            a.chapterSwitching = false;
            a.loadChapterList(new ChapterLoadCallback(a, index));
        } else {
            a.setPendingPay(index, chapter, price, autoBuy, dismissClose);
            a.startActivityForResult(new Intent(a, ExchangeActivity.class).putExtra("pMoney", a.pMoney)
                    .putExtra("iscomepay", true), a.requestCode);
        }
    }
}
