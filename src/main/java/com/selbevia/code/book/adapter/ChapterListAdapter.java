/*
 * Shows a chapter list it receives by reference, so changes to that list show on the next redraw.
 * Each row gets its title, a color (the current-chapter color, or the day or night color read from
 * BookPrefs at draw time) and a price label. A click passes the row position to the listener set
 * through setOnChapterClickListener.
 */
package com.selbevia.code.book.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.rrbrowser.R;

import java.util.List;

/**
 * The reader's catalog: one row per chapter, the chapter being read marked, the price shown on paid chapters.
 */
public class ChapterListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BookChapterRes.DataBean> chapters;
    private List<String> chapterTitles;
    /**
     * 0-based; setCurrentChapter does not notify, so the mark moves on the next redraw.
     */
    private int currentChapter;
    private OnChapterClickListener listener;

    public interface OnChapterClickListener {
        void onChapterClick(int position);
    }

    public ChapterListAdapter(Context context, List<BookChapterRes.DataBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    public void setChapterTitles(List<String> chapterTitles) {
        this.chapterTitles = chapterTitles;
    }

    public void setOnChapterClickListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    /** Marks the chapter of this 0-based index, wherever the sort puts its row. */
    public void setCurrentChapter(int chapterIndex) {
        currentChapter = chapterIndex;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_read_chapter, parent, false);
        }
        BookChapterRes.DataBean chapter = chapters.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_chapter_title);
        TextView price = (TextView) convertView.findViewById(R.id.tv_chapter_price);
        title.setText(chapter.getTitle());
        boolean night = BookPrefs.getInstance().getBoolean("isNight", false);
        // no is 1-based, hence the minus one: with currentChapter 4, the row whose no is 5 takes
        // the current color.
        int color = chapter.getNo() - 1 == currentChapter ? R.color.chapter_current
                : night ? R.color.chapter_content_night : R.color.chapter_content_day;
        title.setTextColor(ContextCompat.getColor(context, color));
        // Free chapters (price 0) hide the label; its text is still set either way.
        price.setVisibility(chapter.getPrice() > 0 ? View.VISIBLE : View.GONE);
        price.setText(chapter.getPrice() + "书币");
        // Reset on each call because convertView is reused across rows; position is captured so
        // the click reports this row's index, not the chapter number.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (listener != null) {
                    listener.onChapterClick(position);
                }
            }
        });
        return convertView;
    }
}
