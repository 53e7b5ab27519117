/*
 * Splits the current chapter into Page entries, each holding its start offset in the text and its
 * wrapped lines; position ties the shown page to a text offset, so relaying out after a resize or
 * a text size change lands on the page holding that offset. open reads the chapter from
 * ChapterCache; on a miss it records pending and asks the listener, and onChapterCached reopens it
 * on the main thread once the text is cached. turn moves between pages, opens the neighbouring
 * chapter or toggles the end note, and turned then runs a 250 ms slide. Each open saves reading
 * progress per book and user, and release must be called to unregister from the cache.
 */
package com.selbevia.code.book;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.book.bean.ChapterRead;
import com.selbevia.code.book.cache.ChapterCache;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.book.manager.ThemeHelper;
import com.selbevia.rrbrowser.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The page view of the reader: lays the text of a cached chapter out in pages at the current text size and view
 * size, and draws one page with the chapter title, the header, the clock, the battery and the page number, and on a
 * chapter's last page the ad image where it fits. Taps on the left or right third and horizontal swipes turn pages,
 * across chapters; a tap in the middle goes to the listener. A chapter whose text is not cached is asked for through
 * the listener and shown once its text reaches the ChapterCache. Both page-turn styles slide the new page in.
 */
public class ReadWidget extends View implements ChapterCache.OnChapterCachedListener {
    /**
     * False until a chapter actually opens; stays false while the first chapter waits for the
     * cache or a purchase, which the pay panel's close checks.
     */
    boolean initialized;
    private final String bookId;
    private final String bookTitle;
    private final String endStatus;
    /**
     * One progress entry per book and user id.
     */
    private final String progressKey;
    private final PageCallback listener;
    private final List<BookChapterRes.DataBean> chapters;
    private final TextPaint bodyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint writerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side padding of the text area.
     */
    private final int margin = DensityUtil.dpToPx(16);
    /**
     * Height of the top header strip and of the bottom strip holding clock, battery and page
     * number; the text area leaves out both.
     */
    private final int bar = DensityUtil.dpToPx(28);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Page> pages = new ArrayList<>();
    private final RectF adRect = new RectF();
    private int background;
    /**
     * -1 until the first chapter opens; layout and drawing skip all page work while it is below 0.
     */
    private int chapter = -1;
    private String title = "";
    private String body = "";
    private int page;
    /** Offset in the chapter text of the page shown, kept when the pages are laid out anew. */
    private int position;
    /**
     * True while the end note after the last page of the last chapter is shown.
     */
    private boolean atEnd;
    /**
     * Chapter awaited from the cache, or -1 when none; pendingLast says whether it opens at its
     * last page, as it does after a backward turn.
     */
    private int pending = -1;
    private boolean pendingLast;
    /**
     * Height left below the last line of the last page, which decides whether the ad fits.
     */
    private float freeOnLastPage;
    private String time;
    private int battery;
    private Bitmap adBitmap;
    private boolean adShown;
    private float downX;
    /**
     * Horizontal offset of the page content while the slide animation runs.
     */
    private float slide;
    private ValueAnimator animator;
    /**
     * Stops a reopen that was posted before release from running.
     */
    private boolean released;

    private static class Page {
        final int start;
        final List<String> lines = new ArrayList<>();

        Page(int start) {
            this.start = start;
        }
    }

    public ReadWidget(Context context, String bookId, String bookTitle, PageCallback listener, int flipStyle,
                      List<BookChapterRes.DataBean> chapters, String endStatus, String userId) {
        super(context);
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.listener = listener;
        this.chapters = chapters;
        this.endStatus = endStatus;
        progressKey = bookId + "userid=" + userId;
        bodyPaint.setTextSize(ReadSettings.getInstance().getTextSize());
        // Titles are drawn at 1.3 times the body text size, both here and in setFontSize.
        titlePaint.setTextSize(bodyPaint.getTextSize() * 1.3f);
        titlePaint.setFakeBoldText(true);
        writerPaint.setTextSize(DensityUtil.dpToPx(12));
        setTextColor(ContextCompat.getColor(context, R.color.chapter_content_day),
                ContextCompat.getColor(context, R.color.chapter_title_day));
        setWriterColor(ContextCompat.getColor(context, R.color.writer_content_day));
        background = ThemeHelper.getColor(ReadSettings.getInstance().getReadTheme());
        time = new SimpleDateFormat("HH:mm").format(new Date());
        // A null receiver returns the last sticky battery broadcast without registering anything;
        // a null reply counts as a full level.
        Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Stored inverted: a level of 80 gives 20, and a missing broadcast gives 0.
        battery = 100 - (sticky == null ? 100 : sticky.getIntExtra(BatteryManager.EXTRA_LEVEL, 100));
        // Registered so that cached chapters reach onChapterCached; release removes it.
        ChapterCache.getInstance().addListener(this);
    }

    /** Opens the chapter of the saved reading progress at its first page. */
    public void openBook(int theme) {
        setTheme(theme);
        // Element 0 of the saved progress is the chapter index, clamped to the list; for example,
        // 12 with 10 chapters opens index 9.
        int index = ReadSettings.getInstance().getReadProgress(progressKey)[0];
        open(Math.max(0, Math.min(index, chapters.size() - 1)), false);
    }

    public void jumpToChapter(int index) {
        open(index, false);
    }

    public void setTheme(int theme) {
        background = ThemeHelper.getColor(theme);
        invalidate();
    }

    public void setTextColor(int contentColor, int titleColor) {
        bodyPaint.setColor(contentColor);
        titlePaint.setColor(titleColor);
        invalidate();
    }

    public void setWriterColor(int color) {
        writerPaint.setColor(color);
        invalidate();
    }

    /** Lays the chapter out again at this size, staying on the same text, and keeps the size for the next open. */
    public void setFontSize(int px) {
        bodyPaint.setTextSize(px);
        titlePaint.setTextSize(px * 1.3f);
        ReadSettings.getInstance().saveTextSize(px);
        // layoutPages keeps position, so the page shown still holds the same text.
        layoutPages();
    }

    /** The value is 100 minus the battery level. */
    public void setBattery(int value) {
        battery = value;
        invalidate();
    }

    public void setTime(String time) {
        this.time = time;
        invalidate();
    }

    public void setAdBitmap(Bitmap bitmap) {
        adBitmap = bitmap;
        invalidate();
    }

    public void release() {
        released = true;
        if (animator != null) {
            animator.cancel();
        }
        ChapterCache.getInstance().removeListener(this);
        handler.removeCallbacksAndMessages(null);
        pages.clear();
        adBitmap = null;
    }

    /**
     * Shows the chapter from its first or last page, or, when its text is not cached, asks for it and returns false.
     */
    private boolean open(int index, boolean last) {
        BookChapterRes.DataBean bean = chapters.get(index);
        // The id is trimmed both here and in onChapterCached, so the two lookups match.
        ChapterRead.Chapter read = ChapterCache.getInstance().getChapter(bookId, bean.getChapterId().trim());
        if (read == null) {
            pending = index;
            pendingLast = last;
            // A paid chapter asks for a purchase and a free one asks for a fetch; either way it
            // opens later through onChapterCached.
            if (bean.getPrice() > 0) {
                listener.onPayChapter(index);
            } else {
                listener.onLoadChapterFailure(index);
            }
            return false;
        }
        pending = -1;
        chapter = index;
        title = read.getTitle();
        body = read.getBody();
        // MAX_VALUE makes layoutPages pick the last page, because every page starts at or before
        // it.
        position = last ? Integer.MAX_VALUE : 0;
        page = 0;
        atEnd = false;
        initialized = true;
        // Only the chapter index is saved, so the next openBook starts at that chapter's first
        // page.
        ReadSettings.getInstance().saveReadProgress(progressKey, index);
        listener.onChapterChanged(index);
        layoutPages();
        showPage(page);
        return true;
    }

    @Override
    public void onChapterCached(String bookId, String chapterId) {
        // pending and chapter are read before posting, so the slide direction follows the chapter
        // shown when the text arrived: pending 6 with chapter 5 slides forward.
        final int index = pending;
        final boolean forward = index > chapter;
        if (index >= 0 && this.bookId.equals(bookId) && chapters.get(index).getChapterId().trim().equals(chapterId)) {
            // The reopen is posted to the main-looper handler so that layout and invalidate run on
            // the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because another open may have replaced or cleared pending before
                    // this runs.
                    if (!released && pending == index && open(index, pendingLast)) {
                        turned(forward);
                    }
                }
            });
        }
    }

    private void showPage(int index) {
        page = index;
        // With no pages yet, as when the view has no size, position is left alone.
        if (index < pages.size()) {
            position = pages.get(index).start;
        }
        // Reaching the last page asks the listener for a fresh ad image.
        if (index == pages.size() - 1) {
            listener.onRefreshAd();
        }
        listener.onPageChanged(chapter, index);
        invalidate();
    }

    private void turn(boolean forward) {
        if (pages.isEmpty()) {
            return;
        }
        if (forward) {
            if (atEnd) {
                return;
            } else if (page < pages.size() - 1) {
                showPage(page + 1);
            } else if (chapter + 1 < chapters.size()) {
                // A chapter that is not cached ends the turn here; the slide runs later from
                // onChapterCached.
                if (!open(chapter + 1, false)) {
                    return;
                }
            } else {
                // Past the last page of the last chapter, the end note is shown in place of a
                // page.
                atEnd = true;
                invalidate();
            }
        } else {
            if (atEnd) {
                atEnd = false;
                invalidate();
            } else if (page > 0) {
                showPage(page - 1);
            } else if (chapter > 0) {
                if (!open(chapter - 1, true)) {
                    return;
                }
            } else {
                // Backward on the first page of the first chapter does nothing, not even a slide.
                return;
            }
        }
        turned(forward);
    }

    private void turned(boolean forward) {
        listener.onPageTurned();
        if (animator != null) {
            animator.cancel();
        }
        // A forward turn slides the new page in from the right, starting at plus width; a backward
        // turn slides it in from the left.
        animator = ValueAnimator.ofFloat(forward ? getWidth() : -getWidth(), 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slide = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the offset in case the animation ended early.
                slide = 0;
                listener.onIdle();
            }
        });
        animator.start();
    }

    private void layoutPages() {
        pages.clear();
        float width = getWidth() - 2 * margin;
        // Height available for text once the header and footer strips are removed.
        float height = getHeight() - 2 * bar;
        if (width > 0 && height > 0 && chapter >= 0) {
            float lineHeight = bodyPaint.getTextSize() * 1.5f;
            Page p = new Page(0);
            // The first page first reserves room for the title lines, each 1.5 times the title
            // size, plus half a body line, as onDraw does; with size 52 and one title line that is
            // 78 plus 30.
            float y = titleLines(width).size() * titlePaint.getTextSize() * 1.5f + lineHeight * 0.5f;
            int start = 0;
            // The -1 limit keeps trailing empty strings, so the summed offsets stay in step with
            // the body text.
            for (String para : body.split("\n", -1)) {
                // An empty paragraph adds no line and only moves start on by one.
                for (int i = 0; i < para.length(); ) {
                    // A new page starts before any line that would pass the bottom. At line height
                    // 60 and height 1800, a later page holds 30 lines.
                    if (y + lineHeight > height) {
                        pages.add(p);
                        p = new Page(start + i);
                        y = 0;
                    }
                    // At least one character is taken, so the loop advances even when a single
                    // character is wider than the line.
                    int n = Math.max(1, bodyPaint.breakText(para, i, para.length(), true, width, null));
                    p.lines.add(para.substring(i, i + n));
                    y += lineHeight;
                    i += n;
                }
                // The 1 accounts for the newline removed by split.
                start += para.length() + 1;
            }
            pages.add(p);
            freeOnLastPage = height - y;
            // Picks the last page starting at or before position. With starts 0, 900 and 1850 and
            // position 1000, it lands on page 1 and position becomes 900.
            page = pages.size() - 1;
            while (page > 0 && pages.get(page).start > position) {
                page--;
            }
            position = pages.get(page).start;
        }
        invalidate();
    }

    private List<String> titleLines(float width) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < title.length(); ) {
            int n = Math.max(1, titlePaint.breakText(title, i, title.length(), true, width, null));
            lines.add(title.substring(i, i + n));
            i += n;
        }
        return lines;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPages();
        if (!pages.isEmpty()) {
            // Clamped because the new size may produce fewer pages.
            showPage(Math.min(page, pages.size() - 1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(background);
        // Before any chapter opens, only the background is painted.
        if (chapter < 0 || pages.isEmpty()) {
            return;
        }
        float width = getWidth() - 2 * margin;
        canvas.save();
        // Only the page content slides; the clock and battery are drawn after restore and stay
        // still.
        canvas.translate(slide, 0);
        // Reset on every draw, so a tap counts as an ad click only when the ad was drawn this
        // frame.
        adShown = false;
        if (atEnd) {
            // endStatus "1" picks one end note and any other value picks the other.
            String end = "《" + bookTitle + "》" + ("1".equals(endStatus) ? "全书完" : "未完待续");
            canvas.drawText(end, (getWidth() - titlePaint.measureText(end)) / 2, getHeight() / 2f, titlePaint);
        } else {
            canvas.drawText(TextUtils.ellipsize(title, writerPaint, width, TextUtils.TruncateAt.END).toString(),
                    margin, bar * 0.7f, writerPaint);
            float y = bar;
            if (page == 0) {
                for (String line : titleLines(width)) {
                    y += titlePaint.getTextSize() * 1.5f;
                    canvas.drawText(line, margin, y, titlePaint);
                }
                y += bodyPaint.getTextSize() * 0.5f;
            }
            for (String line : pages.get(page).lines) {
                y += bodyPaint.getTextSize() * 1.5f;
                canvas.drawText(line, margin, y, bodyPaint);
            }
            if (page == pages.size() - 1 && adBitmap != null) {
                // The ad is scaled to the full text width while keeping its shape; a 600 by 150
                // image at width 1000 is 250 high and is drawn only if freeOnLastPage is at least
                // 250.
                float adHeight = width * adBitmap.getHeight() / adBitmap.getWidth();
                if (adHeight <= freeOnLastPage) {
                    adRect.set(margin, getHeight() - bar - adHeight, margin + width, getHeight() - bar);
                    canvas.drawBitmap(adBitmap, null, adRect, null);
                    adShown = true;
                }
            }
            String number = (page + 1) + "/" + pages.size();
            canvas.drawText(number, getWidth() - margin - writerPaint.measureText(number), getHeight() - bar * 0.35f,
                    writerPaint);
        }
        canvas.restore();
        float baseline = getHeight() - bar * 0.35f;
        canvas.drawText(time, margin, baseline, writerPaint);
        float left = margin + writerPaint.measureText(time) + margin / 2f;
        float top = baseline - writerPaint.getTextSize() * 0.8f;
        float cell = writerPaint.getTextSize() * 1.8f;
        writerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + cell, baseline, writerPaint);
        writerPaint.setStyle(Paint.Style.FILL);
        // battery holds 100 minus the level, so the fill matches the level: 20 fills 0.8 of the
        // cell.
        canvas.drawRect(left, top, left + cell * (100 - battery) / 100f, baseline, writerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            // A move wider than two margins (32 dp) counts as a swipe, and a leftward swipe turns
            // forward.
            if (Math.abs(x - downX) > margin * 2) {
                turn(x < downX);
            } else if (adShown && adRect.contains(x, event.getY())) {
                listener.onAdClick();
            } else if (x < getWidth() / 3f) {
                turn(false);
            } else if (x > getWidth() * 2 / 3f) {
                turn(true);
            } else {
                listener.onCenterClick();
            }
        }
        // Returning true for every event keeps the UP event coming after DOWN.
        return true;
    }
}
