package com.selbevia.code.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/** Searches the tapped keyword as if typed, so it is kept in the history too. */
class HotWordClickListener implements TagFlowLayout.OnTagClickListener {
    private final NovelSearchActivity activity;

    HotWordClickListener(NovelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        activity.editSearch.setText(activity.hotWords.get(position).getKeyword());
        activity.onEditorAction(activity.editSearch, EditorInfo.IME_ACTION_SEARCH, null);
        return true;
    }
}
