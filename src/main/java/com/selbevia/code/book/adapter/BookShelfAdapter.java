/*
 * Keeps its own list of books, filled by addData and emptied by clear, and turns each into a row:
 * ad rows get a banner built once per view holder, and book rows get text, a cover and click
 * handlers. The tap and long-press handlers share the editMode flag: a long press sets it, and
 * only setEditMode clears it. moveToTop and removeItem change the list and send item-level notices
 * so the rows animate.
 */
package com.selbevia.code.book.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iclicash.advlib.core.AdRequest;
import com.iclicash.advlib.core.ICliFactory;
import com.iclicash.advlib.ui.banner.ADBanner;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.code.util.NovelHelper;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's rows: books, and an ad where a row's book id is "adbannar". A tap opens the book in the reader; a
 * long press reports the book, its position and whether it is pinned, and holds the shelf in edit mode, where taps
 * open nothing, until the shelf ends it.
 */
public class BookShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnBookItemClickListener {
        void onBookItemLongClick(BookInfo bookInfo, int position, Boolean isTop);
    }

    private final Activity activity;
    private final ICliFactory adFactory;
    private final OnBookItemClickListener listener;
    private final List<BookInfo> books = new ArrayList<>();
    private boolean editMode;

    public BookShelfAdapter(Activity activity, ICliFactory adFactory, OnBookItemClickListener listener) {
        this.activity = activity;
        this.adFactory = adFactory;
        this.listener = listener;
    }

    /**
     * Appends to what is already listed, so a reload needs clear first; null is ignored.
     */
    public void addData(List<BookInfo> data) {
        if (data != null) {
            books.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        books.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Example: with books A, B, C, D and position 2, C is removed and reinserted first, giving C,
     * A, B, D; notifyItemMoved lets the list animate that without rebinding.
     */
    public void moveToTop(int position) {
        books.add(0, books.remove(position));
        notifyItemMoved(position, 0);
    }

    /**
     * Position must be within the list, else remove throws.
     */
    public void removeItem(int position) {
        books.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant-first equals, so a null book id yields the book type 0 rather than throwing.
        return "adbannar".equals(books.get(position).getBook_id()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            ADBanner banner = new ADBanner(activity);
            AdRequest request = adFactory.getADRequest();
            request.bindView(banner);
            // The ad is requested here, once per created holder; a recycled banner keeps the ad it
            // already loaded, as binding does nothing for ad rows.
            request.InvokeADV("YOUR_AD_SLOT_ID", 1, 100, 200);
            view = banner;
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.item_novel_book, parent, false);
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final BookInfo book = books.get(position);
        // Ad rows are left as built, with no click or long-press handlers.
        if (getItemViewType(position) == 1) {
            return;
        }
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(book.getTitle());
        ((TextView) view.findViewById(R.id.tv_author)).setText(book.getAuthor());
        ((TextView) view.findViewById(R.id.tv_dec)).setText(book.getDescription());
        ImageLoader.loadImage(activity, book.getCover(), (ImageView) view.findViewById(R.id.iv_cover));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    NovelHelper.startRead(activity, book);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                editMode = true;
                // getAdapterPosition is read at press time because moves and removals shift rows
                // without rebinding, so the bound position can be stale.
                listener.onBookItemLongClick(book, holder.getAdapterPosition(),
                        BookShelfManager.getInstance().isTop(book.getBook_id()));
                return true;
            }
        });
    }
}
