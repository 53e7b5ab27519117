/*
 * RecyclerView adapter over an in-memory BookInfo list that grows through addData and empties
 * through clear. Each row is inflated from item_novel_book into a BookHolder, the same holder the
 * store and record adapters bind, and gets a cover loaded through ImageLoader. The book opened on
 * tap travels under the extra "BOOKINFO".
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbevia.code.activity.NovelBookDetailActivity;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Book rows: cover, title, author and description; a tap opens the book's detail page.
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookHolder> {
    private final Context context;
    private final List<BookInfo> books = new ArrayList<>();

    public BookListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends and reports only the new range, so rows already shown are not rebound. A null list
     * is ignored and an empty one inserts zero rows. E.g. 10 held plus 5 new inserts at start 10
     * with count 5.
     */
    public void addData(List<BookInfo> data) {
        if (data != null) {
            int start = books.size();
            books.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Every row goes, so the whole-set notify is used instead of a range.
     */
    public void clear() {
        books.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        final BookInfo book = books.get(position);
        holder.title.setText(book.getTitle());
        holder.author.setText(book.getAuthor());
        holder.dec.setText(book.getDescription());
        ImageLoader.loadImage(context, book.getCover(), holder.cover);
        // The listener is set on every bind because a recycled holder would otherwise still open
        // the book it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra accepts the BookInfo only as a Serializable or Parcelable, so BookInfo
                // has to be one of those.
                context.startActivity(new Intent(context, NovelBookDetailActivity.class).putExtra("BOOKINFO", book));
            }
        });
    }

    /**
     * Package-visible and static, so other adapters in this package can inflate item_novel_book
     * and fill the same fields.
     */
    static class BookHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title, author, dec, rank;

        BookHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            title = (TextView) view.findViewById(R.id.tv_title);
            author = (TextView) view.findViewById(R.id.tv_author);
            dec = (TextView) view.findViewById(R.id.tv_dec);
            rank = (TextView) view.findViewById(R.id.tv_rank);
        }
    }
}
