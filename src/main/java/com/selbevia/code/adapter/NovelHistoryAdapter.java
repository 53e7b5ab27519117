/*
 * Adapter over an array of search words, each in an item_novel_text cell whose root view is the
 * TextView itself. Rows follow the array's order as given. Taps report the holder's current
 * adapter position, which indexes the same array passed to setData.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.rrbrowser.R;

/**
 * The saved search keywords, latest first; a tap reports the row's position in the array given.
 */
public class NovelHistoryAdapter extends RecyclerView.Adapter<NovelHistoryAdapter.Holder> {
    private final Context context;
    /**
     * Held as given, not copied.
     */
    private String[] words;
    private OnHistoryClickListener listener;

    public interface OnHistoryClickListener {
        void onHistoryClick(View view, int position);
    }

    public NovelHistoryAdapter(Context context) {
        this.context = context;
    }

    /** null empties the list. */
    public void setData(String[] words) {
        this.words = words;
        notifyDataSetChanged();
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_novel_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.text.setText(words[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHistoryClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            // The inflated root is used directly as the TextView, so the layout's root has to be
            // one.
            text = (TextView) view;
        }
    }
}
