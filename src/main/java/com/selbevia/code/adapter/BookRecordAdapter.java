/*
 * Adapter over reading-history books that reuses BookListAdapter's row layout and holder, but
 * fills the description line with the chapter reached instead of the book text. Progress comes
 * from ReadSettings under a key joining the book id, "userid=" and the user id from setUserId, so
 * setUserId has to come before rows bind. A tap hands the book to NovelHelper.startRead.
 */
package com.selbevia.code.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.code.util.NovelHelper;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading records: cover, title, author and the chapter the user reached; a tap reopens the book there.
 */
public class BookRecordAdapter extends RecyclerView.Adapter<BookListAdapter.BookHolder> {
    private final Activity activity;
    private final List<BookInfo> books = new ArrayList<>();
    /**
     * Null until setUserId is called; string concatenation then puts the text "null" into the
     * progress key.
     */
    private String userId;

    public BookRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Appends to what is already held, so two calls without clear show both lists.
     */
    public void setData(List<BookInfo> data) {
        books.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        books.clear();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public BookListAdapter.BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookListAdapter.BookHolder(LayoutInflater.from(activity).inflate(R.layout.item_novel_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookListAdapter.BookHolder holder, int position) {
        final BookInfo book = books.get(position);
        holder.title.setText(book.getTitle());
        holder.author.setText(book.getAuthor());
        // Element 0 of the stored progress is the 0-based chapter; e.g. a stored 4 is shown as
        // chapter 5 after the + 1.
        int chapter = ReadSettings.getInstance().getReadProgress(book.getBook_id() + "userid=" + userId)[0];
        holder.dec.setText("读到第" + (chapter + 1) + "章");
        ImageLoader.loadImage(activity, book.getCover(), holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelHelper.startRead(activity, book);
            }
        });
    }
}
