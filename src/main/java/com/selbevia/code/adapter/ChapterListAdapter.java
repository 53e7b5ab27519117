/*
 * Adapter for a book's chapter list in item_read_chapter rows. Each chapter's 1-based number is
 * compared with the 0-based readIndex to pick the current colour, so the mark follows the chapter
 * and not the row position. A price label shows only for chapters whose price is above zero. Taps
 * pass the row's current adapter position to OnItemClickListener.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail page's chapter list: one row per chapter, the chapter last read marked, the price shown on paid ones.
 */
public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.Holder> {
    private final Context context;
    private List<BookChapterRes.DataBean> chapters = new ArrayList<>();
    /**
     * 0-based; the default 0 marks the chapter whose number is 1.
     */
    private int readIndex;
    private String bookId;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChapterListAdapter(Context context) {
        this.context = context;
    }

    public void setChapters(List<BookChapterRes.DataBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    /** Marks the chapter of this 0-based index, wherever the sort puts its row. */
    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
        notifyDataSetChanged();
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_read_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        BookChapterRes.DataBean chapter = chapters.get(position);
        holder.title.setText(chapter.getTitle());
        holder.title.setTextColor(ContextCompat.getColor(context,
                chapter.getNo() - 1 == readIndex ? R.color.chapter_current : R.color.chapter_content_day));
        // Visibility and text are both set on each bind so a recycled row never keeps a price from
        // another chapter.
        holder.price.setVisibility(chapter.getPrice() > 0 ? View.VISIBLE : View.GONE);
        holder.price.setText(chapter.getPrice() + "书币");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the row's place in the list, not the chapter number; the listener
                    // maps it through the same list.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, price;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_chapter_title);
            price = (TextView) view.findViewById(R.id.tv_chapter_price);
        }
    }
}
