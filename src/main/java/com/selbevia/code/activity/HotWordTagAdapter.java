/*
 * Builds each tag of the hot-keyword flow layout by inflating item_hot_word and setting the
 * keyword as its text.
 */
package com.selbevia.code.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selbevia.code.entity.NovelHotWordData;
import com.selbevia.rrbrowser.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** One tag per hot keyword. */
class HotWordTagAdapter extends TagAdapter<NovelHotWordData.DataBean> {
    private final NovelSearchActivity activity;

    HotWordTagAdapter(NovelSearchActivity activity, List<NovelHotWordData.DataBean> vals) {
        // TagAdapter keeps this list and passes each entry to getView with its position.
        super(vals);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, NovelHotWordData.DataBean word) {
        // The layout's root must be a TextView. attachToRoot is false because the flow layout adds
        // the view itself.
        TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_hot_word, parent, false);
        tag.setText(word.getKeyword());
        return tag;
    }
}
