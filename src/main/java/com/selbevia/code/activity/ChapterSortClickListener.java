/*
 * Switches the chapter list between its two orders and keeps the label, the arrow and the list
 * contents in step.
 */
package com.selbevia.code.activity;

import android.view.View;

import java.util.Collections;

/** Reverses the chapters themselves, so a row's position still indexes the chapter tapped. */
class ChapterSortClickListener implements View.OnClickListener {
    private final NovelBookDetailActivity activity;

    ChapterSortClickListener(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // sortIndex flips between 0 and 1 and drives the label and the rotation, which is 0
        // degrees for 0 and 180 for 1.
        activity.sortIndex = 1 - activity.sortIndex;
        activity.tvSort.setText(activity.sortIndex == 1 ? "倒序" : "正序");
        activity.ivSort.setRotation(180 * activity.sortIndex);
        Collections.reverse(activity.chapters);
        activity.chapterAdapter.notifyDataSetChanged();
    }
}
