/*
 * ListView adapter for the pay types, with one choice at a time. Each PayTypesBean name fills a
 * CheckedTextView that is checked only when its position equals selected. A tap stores the
 * position, redraws every row so the old check clears, then tells the listener. The list is fixed
 * at construction, and null gives zero rows.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selbevia.code.entity.ChangeConfigRes;
import com.selbevia.rrbrowser.R;

import java.util.List;

/**
 * The pay types of the exchange dialog; a tapped row is checked and reported.
 */
public class ExchangeStyleAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChangeConfigRes.DataBean.PayTypesBean> data;
    private onItemClickListener listener;
    /**
     * -1 means nothing is checked, because no position equals it.
     */
    private int selected = -1;

    public interface onItemClickListener {
        void onClick(View view, int position);
    }

    public ExchangeStyleAdapter(Context context, List<ChangeConfigRes.DataBean.PayTypesBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast requires item_exchange_style's root to be a CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_exchange_style, parent, false));
        row.setText(data.get(position).name);
        row.setChecked(position == selected);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the listener runs, so the listener already sees the new choice.
                selected = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(v, position);
                }
            }
        });
        return row;
    }
}
