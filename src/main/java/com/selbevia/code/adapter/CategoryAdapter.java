/*
 * Adapter that puts each ChannelBean's name into an item_novel_text cell, whose root has to be a
 * TextView because bind casts itemView. setGender stores the channel value that travels with each
 * tap. NovelsecondChannelActivity starts with the bean under "CHANNELBEAN" and that value under
 * "CHANNEL".
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.code.activity.NovelsecondChannelActivity;
import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.rrbrowser.R;

import java.util.List;

/**
 * The categories of one channel as grid cells; a tap opens the category's sub-channels.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private String gender;
    /**
     * Held by reference, not copied; null counts as zero rows.
     */
    private List<NovelChannelData.DataBean.ChannelBean> data;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setData(List<NovelChannelData.DataBean.ChannelBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the cell
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NovelChannelData.DataBean.ChannelBean channel = data.get(position);
        ((TextView) holder.itemView).setText(channel.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gender is read at click time, so a later setGender also changes where rows
                // already bound lead.
                context.startActivity(new Intent(context, NovelsecondChannelActivity.class)
                        .putExtra("CHANNELBEAN", channel).putExtra("CHANNEL", gender));
            }
        });
    }
}
