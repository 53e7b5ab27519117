/*
 * Adapter for a rank's ItemsBean options in the filter popup, one TextView cell per name. The item
 * at selectedIndex gets bg_titlebar1 text and the others text_dark. Unlike the tab adapter it sets
 * only the text colour, not the background. A tap only reports the position; the mark moves when
 * setSelectedIndex is called.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.code.entity.NovelRankInfo;
import com.selbevia.rrbrowser.R;

import java.util.List;

/**
 * The items of a rank in the filter popup, the selected one marked; a tap tells the listener.
 */
public class NovelScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<NovelRankInfo.ItemsBean> items;
    /**
     * Defaults to 0, so the first item is marked until another index is set.
     */
    private int selectedIndex;
    private OnItemClickListener listener;

    public NovelScreenAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NovelRankInfo.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Redraws all rows so the old mark and the new one both update.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(items.get(position).getName());
        // The colour is set on every bind because a recycled cell keeps the last one.
        text.setTextColor(ContextCompat.getColor(context, position == selectedIndex ? R.color.bg_titlebar1 : R.color.text_dark));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is taken at tap time, so it stays right after rows move.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
