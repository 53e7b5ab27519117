package com.selbevia.code.activity;

import android.view.View;

import java.util.Collections;

/** Reverses the chapters themselves, so a row's position still indexes the chapter tapped. */
class ChapterSortClickListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    ChapterSortClickListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.sortIndex = 1 - a.sortIndex;
        a.tvSort.setText(a.sortIndex == 1 ? "倒序" : "正序");
        a.ivSort.setRotation(180 * a.sortIndex);
        Collections.reverse(a.chapters);
        a.chapterAdapter.notifyDataSetChanged();
    }
}
