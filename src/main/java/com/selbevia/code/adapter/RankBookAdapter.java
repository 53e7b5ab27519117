package com.selbevia.code.adapter;

import android.content.Context;
import android.view.View;

/**
 * Book rows of a rank list, each with its place in the list.
 */
public class RankBookAdapter extends BookListAdapter {

    public RankBookAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.rank.setText(String.valueOf(position + 1));
        holder.rank.setVisibility(View.VISIBLE);
    }
}
