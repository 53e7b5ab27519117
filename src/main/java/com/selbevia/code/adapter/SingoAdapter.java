/*
 * Shows recommended books in a RecyclerView, with cover and title in each cell. setData copies the
 * given books into the adapter's own list and refreshes. Binding looks up the views on every call,
 * loads the cover through ImageLoader, and sets a click that opens the book through
 * NovelStoreAdapter.openDetail.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in page's recommended books: cover and title in a grid cell; a tap opens the detail page.
 */
public class SingoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The adapter owns this list; setData copies into it, so later edits to the caller's list are
     * not seen until the next setData.
     */
    private final List<BookInfo> books = new ArrayList<>();

    public SingoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BookInfo> data) {
        // Clearing before addAll replaces the rows instead of appending to them.
        books.clear();
        books.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; no views
        // are cached in it, and binding finds them by id each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singo_book, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The book is final so the click listener below can capture it.
        final BookInfo book = books.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(book.getTitle());
        ImageLoader.loadImage(context, book.getCover(), (ImageView) holder.itemView.findViewById(R.id.iv_cover));
        // The listener is set again on every bind, so a recycled cell opens the book it now shows
        // and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelStoreAdapter.openDetail(context, book);
            }
        });
    }
}
