package com.selbevia.code.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/** Searches the tapped keyword as if typed, so it is kept in the history too. */
class HotWordClickListener implements TagFlowLayout.OnTagClickListener {
    private final NovelSearchActivity a;

    HotWordClickListener(NovelSearchActivity a) {
        this.a = a;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        a.editSearch.setText(a.hotWords.get(position).getKeyword());
        a.onEditorAction(a.editSearch, EditorInfo.IME_ACTION_SEARCH, null);
        return true;
    }
}
