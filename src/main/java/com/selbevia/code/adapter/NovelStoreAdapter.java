/*
 * Store list adapter whose single BookInfo list also carries marker rows, told apart by id:
 * getItemViewType maps "bookhead" to 1, "bookbanner" to 2 and any other id to 0. addData puts the
 * markers into a first page that lacks them. onCreateViewHolder builds a head view, an ADBanner or
 * a BookHolder by type. onBindViewHolder fills book rows from the list and the head's banner strip
 * from headData. This adapter is also the click listener for the head's four entries and picks the
 * screen each one opens.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iclicash.advlib.core.AdRequest;
import com.iclicash.advlib.ui.banner.ADBanner;
import com.selbevia.code.activity.NovelBookDetailActivity;
import com.selbevia.code.activity.NovelChannelActivity;
import com.selbevia.code.activity.NovelListActivity;
import com.selbevia.code.activity.NovelRankActivity;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NovelStoreHeadData;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's rows: the head row (book id "bookhead": the banner's books and the entries to the rank, category and
 * list screens), an ad row ("bookbanner") and books, which open their detail page. A first page without the head
 * row gets it first and the ad row fourth, as the cached page has them.
 */
public class NovelStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final Context context;
    /**
     * Shared by every ad row; each new ad holder binds its banner view to this one request.
     */
    private final AdRequest adRequest;
    private final List<BookInfo> books = new ArrayList<>();
    /**
     * Kept apart from the rows; while it is null the head's banner strip is drawn empty.
     */
    private NovelStoreHeadData headData;

    public NovelStoreAdapter(Context context, AdRequest adRequest) {
        this.context = context;
        this.adRequest = adRequest;
    }

    /**
     * Used by both the book rows and the banner items, so both open the detail page with the book
     * under "BOOKINFO".
     */
    static void openDetail(Context context, BookInfo book) {
        context.startActivity(new Intent(context, NovelBookDetailActivity.class).putExtra("BOOKINFO", book));
    }

    /**
     * Builds a marker row that carries only an id, with no title, author or cover.
     */
    private static BookInfo row(String id) {
        BookInfo row = new BookInfo();
        row.setBook_id(id);
        return row;
    }

    public void setHeadData(NovelStoreHeadData headData) {
        this.headData = headData;
        notifyDataSetChanged();
    }

    /**
     * data is copied first, so the caller's list is not changed. E.g. a first page of 5 books
     * becomes head, book1, book2, bookbanner, book3, book4, book5: the head goes in at 0, then the
     * ad at 3 after two books. A first page of 2 books becomes 3 rows with no ad, since the size
     * has to exceed 3. Later pages, empty pages and first pages that already start with "bookhead"
     * are added unchanged.
     */
    public void addData(List<BookInfo> data) {
        List<BookInfo> rows = new ArrayList<>(data);
        if (books.isEmpty() && !rows.isEmpty() && !"bookhead".equals(rows.get(0).getBook_id())) {
            rows.add(0, row("bookhead"));
            if (rows.size() > 3) {
                rows.add(3, row("bookbanner"));
            }
        }
        books.addAll(rows);
        // Whole-list notify, because a first page may have gained marker rows before being added.
        notifyDataSetChanged();
    }

    public void clear() {
        books.clear();
        notifyDataSetChanged();
    }

    /** The rows have no moving parts: nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Markers are known only by book id, so any row with either id draws as that marker.
        String id = books.get(position).getBook_id();
        return "bookhead".equals(id) ? 1 : "bookbanner".equals(id) ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An ad is requested once, when the holder is created; binding never requests again,
        // because onBindViewHolder leaves ad rows alone.
        if (viewType == 2) {
            ADBanner banner = new ADBanner(context);
            adRequest.bindView(banner);
            adRequest.InvokeADV("YOUR_AD_SLOT_ID", 1, 100, 200);
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        if (viewType == 0) {
            return new BookListAdapter.BookHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_book, parent, false));
        }
        // The remaining type, 1, gets the head layout; its four entries are wired once here rather
        // than on each bind.
        View head = LayoutInflater.from(context).inflate(R.layout.item_store_head, parent, false);
        for (int id : new int[]{R.id.tv_store_rank, R.id.tv_store_category, R.id.tv_store_finish, R.id.tv_store_free}) {
            head.findViewById(id).setOnClickListener(this);
        }
        return new RecyclerView.ViewHolder(head) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class is checked first: only type 0 creates a BookHolder, and the type 2 ad
        // holder matches neither branch, so it stays as created.
        if (holder instanceof BookListAdapter.BookHolder) {
            final BookInfo book = books.get(position);
            BookListAdapter.BookHolder row = (BookListAdapter.BookHolder) holder;
            row.title.setText(book.getTitle());
            row.author.setText(book.getAuthor());
            row.dec.setText(book.getDescription());
            ImageLoader.loadImage(context, book.getCover(), row.cover);
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(context, book);
                }
            });
        } else if (getItemViewType(position) == 1) {
            LinearLayout banner = (LinearLayout) holder.itemView.findViewById(R.id.lin_store_banner);
            // Cleared before refilling, because a recycled head would otherwise add a second set
            // of items.
            banner.removeAllViews();
            for (final BookInfo book : headData == null ? new ArrayList<BookInfo>() : headData.getData()) {
                TextView item = new TextView(context);
                item.setText(book.getTitle());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(context, book);
                    }
                });
                // Zero width with weight 1 splits the strip evenly; e.g. three books get a third
                // of the width each.
                banner.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Starts aimed at the list screen and is redirected for rank or category. The last branch
        // handles every other id, so only tv_store_finish sends "finish" and every remaining id
        // sends "free".
        Intent intent = new Intent(context, NovelListActivity.class);
        if (v.getId() == R.id.tv_store_rank) {
            intent.setClass(context, NovelRankActivity.class);
        } else if (v.getId() == R.id.tv_store_category) {
            intent.setClass(context, NovelChannelActivity.class);
        } else {
            intent.putExtra("TYPE", v.getId() == R.id.tv_store_finish ? "finish" : "free");
        }
        context.startActivity(intent);
    }
}
