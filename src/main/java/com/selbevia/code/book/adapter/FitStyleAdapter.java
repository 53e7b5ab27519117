/*
 * Lists the style names it is given, one single-choice row each, checking the row whose index
 * equals selected; setSelected moves the check and redraws the list.
 */
package com.selbevia.code.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The page-turn styles, the chosen one checked.
 */
public class FitStyleAdapter extends BaseAdapter {
    private final Context context;
    private final String[] styles;
    /**
     * Index into styles; a value outside 0 to length minus 1 leaves every row unchecked.
     */
    private int selected;

    public FitStyleAdapter(Context context, String[] styles, int selected) {
        this.context = context;
        this.styles = styles;
        this.selected = selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return styles.length;
    }

    @Override
    public Object getItem(int position) {
        return styles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        // The platform's simple_list_item_single_choice layout has a CheckedTextView as its root,
        // so the inflated or recycled view is cast directly.
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(styles[position]);
        text.setChecked(position == selected);
        return convertView;
    }
}
