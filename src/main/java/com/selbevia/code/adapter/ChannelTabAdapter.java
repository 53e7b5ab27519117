/*
 * Adapter for the rank-list tabs, one TextView cell per NovelRankInfo name. The tab at
 * selectedPosition gets bg_titlebar1 text on bg_list_selected and the others get text_dark on
 * bg_list_side. A tap only reaches OnTabSelectListener; the highlight moves only when
 * setSelectedPosition is called.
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
 * The rank lists as a column of tabs, the selected one marked; a tap tells the listener.
 */
public class ChannelTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTabSelectListener {
        void onTabSelected(View view, int position);
    }

    private final Context context;
    private List<NovelRankInfo> data;
    /**
     * Defaults to 0, so the first tab is marked before any selection is made.
     */
    private int selectedPosition;
    private OnTabSelectListener listener;

    public ChannelTabAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NovelRankInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows, because both the old and the new tab change colour.
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(data.get(position).getName());
        boolean selected = position == selectedPosition;
        // Text and background colours are set on every bind because a recycled cell keeps whatever
        // colours it had last.
        text.setTextColor(ContextCompat.getColor(context, selected ? R.color.bg_titlebar1 : R.color.text_dark));
        text.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.bg_list_selected : R.color.bg_list_side));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's place at tap time, not at bind time; it
                    // is NO_POSITION (-1) while the row is being removed.
                    listener.onTabSelected(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
