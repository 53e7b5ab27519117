/*
 * Robolectric tests that drive the book detail, search and reading-record screens against a stub
 * backend started fresh for each test. Each test builds an activity, waits with await until the
 * asynchronous server responses show on screen, then checks widget text, the intents started, and
 * stored state such as the shelf, read progress and search history. The helpers idle the main
 * looper after every click and advance it before reading a RecyclerView, so posted handlers and
 * layout passes have run before anything is asserted. The backend is stopped in tearDown only
 * after the looper has drained.
 */
package com.selbevia.code.activity;

import static com.selbevia.code.TestSupport.await;
import static com.selbevia.code.TestSupport.inner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbevia.code.TestSupport;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.book.ReadActivity;
import com.selbevia.code.book.ReadRecordActivity;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.CacheManager;
import com.selbevia.rrbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class BookDetailSearchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced in every setUp; tests that sign in or call userByToken read and change user records
     * held by this instance.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        // Runs whatever the test left queued on the main looper before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Only id, title, end status and hot are set; the title and hot count stay on screen until
     * server data replaces them, which the offline test relies on for the title.
     */
    private static BookInfo book(String id, String title, String hot) {
        BookInfo b = new BookInfo();
        b.setBook_id(id);
        b.setTitle(title);
        b.setEnd_status("0");
        b.setHot(hot);
        return b;
    }

    /**
     * Runs the full create-start-resume lifecycle with a placeholder title, so seeing a different
     * title proves the server's book data arrived.
     */
    private NovelBookDetailActivity detail(String id) {
        return Robolectric.buildActivity(NovelBookDetailActivity.class,
                new Intent().putExtra("BOOKINFO", book(id, "旧书名", "500"))).setup().get();
    }

    /**
     * performClick can post work to the main looper; idling afterwards runs it so the next assert
     * sees the click's effects.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Each call removes one intent from the shadow's queue, so consecutive calls see consecutive
     * launches and a call with none left returns null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The inner list of the view, after a layout pass. */
    private static RecyclerView laidOut(View list) {
        // Advancing the clock 100 ms lets the posted layout pass run; before it,
        // findViewHolderForAdapterPosition returns null for rows not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return inner(list);
    }

    /** The texts of the rows on screen (of the view id in each row, or of the row itself for 0). */
    private static List<String> rows(View list, int id) {
        RecyclerView view = laidOut(list);
        List<String> texts = new ArrayList<>();
        // Iterates over the adapter count, not over child views, so a row that is not laid out
        // yields a null entry and each list index stays equal to its adapter position.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = view.findViewHolderForAdapterPosition(i);
            // An id of 0 reads the row view itself as a TextView, which suits the history list
            // whose rows are plain text.
            texts.add(row == null ? null : text(id == 0 ? row.itemView : row.itemView.findViewById(id)));
        }
        return texts;
    }

    private static View row(View list, int position) {
        // Throws NullPointerException if that position has no holder, so callers scroll an
        // off-screen row into view first, as the search test does for row 12.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void detailShowsServerBookRecentChaptersAndTogglesDescription() {
        NovelBookDetailActivity a = detail("1003");
        // Waits for both the server title and the visible chapter arrow, because the book data and
        // the chapter list can arrive separately.
        await(() -> "长街灯火".equals(text(a.tvTitle)) && a.iv_allchaper.getVisibility() == View.VISIBLE);
        assertEquals("周小满", text(a.tvAuthor));
        assertEquals("都市", text(a.tvCategory));
        assertEquals("已完结", text(a.tvStatus));
        assertEquals("4.5万", text(a.tvHot));
        assertEquals("230", text(a.tvWordCount));
        assertTrue(text(a.tvDec).length() > 10);
        // The recent chapters are joined one per line, newest first.
        assertEquals("第三章 走动的时间\n第二章 深夜来客\n第一章 修表铺", text(a.tvChapters));

        // The description starts at three lines; the toggle raises the limit to 1000 and a second
        // tap restores 3.
        assertEquals(3, a.tvDec.getMaxLines());
        click(a.iv_alldec);
        assertEquals("收起", text(a.iv_alldec));
        assertEquals(1000, a.tvDec.getMaxLines());
        click(a.iv_alldec);
        assertEquals("展开", text(a.iv_alldec));
        assertEquals(3, a.tvDec.getMaxLines());
    }

    @Test
    public void chapterDialogMarksReadChapterSortsAndOpensReaderThere() {
        // The backend's userId becomes part of the progress key, the book id followed by "userid="
        // and the user id, so progress is kept per user and per book.
        String userId = backend.userByToken(TestSupport.signIn(backend, context, "13900000001")).get("userId") + "";
        // Progress 1 counts from zero, so the second chapter, row 1, is drawn in the
        // current-chapter colour.
        ReadSettings.getInstance().saveReadProgress("1001userid=" + userId, 1);
        NovelBookDetailActivity a = detail("1001");
        await(() -> a.iv_allchaper.getVisibility() == View.VISIBLE);
        click(a.iv_allchaper);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("共4章", text(dialog.findViewById(R.id.tv_allchaper)));
        View list = dialog.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("第一章 断剑", "第二章 剑灵", "第三章 星门", "第四章 星河渡口"),
                rows(list, R.id.tv_chapter_title));
        TextView second = (TextView) row(list, 1).findViewById(R.id.tv_chapter_title);
        assertEquals(ContextCompat.getColor(a, R.color.chapter_current), second.getCurrentTextColor());

        // Toggling the sort reverses the list; the first row becomes the fourth chapter.
        click(dialog.findViewById(R.id.ll_sort));
        assertEquals("倒序", text(dialog.findViewById(R.id.tv_sort)));
        assertEquals("第四章 星河渡口", rows(list, R.id.tv_chapter_title).get(0));
        // In the reversed list of four, row 1 is the third chapter, and the reader receives
        // chapterno 2, its zero-based position in ascending order.
        click(row(list, 1));
        Intent read = next(a);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("chapterno", -1));
        assertEquals("bookcatalog", read.getStringExtra("fromactivity"));
        // Picking a chapter closes the dialog before the reader opens.
        assertFalse(dialog.isShowing());
        // Reopening shows the list still reversed, so the sort choice outlives the dialog's
        // dismissal; toggling again brings back ascending order.
        click(a.iv_allchaper);
        assertEquals("第四章 星河渡口", rows(list, R.id.tv_chapter_title).get(0));
        click(dialog.findViewById(R.id.ll_sort));
        assertEquals("正序", text(dialog.findViewById(R.id.tv_sort)));
        assertEquals("第一章 断剑", rows(list, R.id.tv_chapter_title).get(0));

        // The start button passes the book alone, with no chapterno extra.
        click(a.btnStart);
        read = next(a);
        assertEquals("1001", ((BookInfo) read.getSerializableExtra("bookinfo")).getBook_id());
        assertFalse(read.hasExtra("chapterno"));
    }

    @Test
    public void addToShelfAsksSignInThenAddsToShelfAndCollection() {
        NovelBookDetailActivity a = detail("1002");
        // With nobody signed in, adding sends the user to SMS verification and leaves both the
        // label and the shelf unchanged.
        click(a.btnAdd);
        assertEquals(SmsVerifyActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("加入书架", text(a.btnAdd));
        assertFalse(BookShelfManager.getInstance().isOnShelf("1002"));

        Map<String, Object> user = backend.userByToken(TestSupport.signIn(backend, context, "13900000002"));
        // Once signed in, the label changes and the button is disabled at once, while the server
        // collection is updated asynchronously, hence the await below.
        click(a.btnAdd);
        assertEquals("已经加入", text(a.btnAdd));
        assertFalse(a.btnAdd.isEnabled());
        assertTrue(BookShelfManager.getInstance().isOnShelf("1002"));
        await(() -> Arrays.asList("1002").equals(user.get("collection")));
        // A freshly opened detail page reads the shelf, so the added state persists across
        // activities.
        assertEquals("已经加入", text(detail("1002").btnAdd));
    }

    @Test
    public void shareFromDetailPage() {
        NovelBookDetailActivity a = detail("1001");
        await(() -> "星河剑歌".equals(text(a.tvTitle)));
        // The title-bar right button opens the share popup, which shows the title loaded from the
        // server.
        click(a.imgbtn_titlebar_right);
        assertTrue(a.sharePopup.isShowing());
        View content = a.sharePopup.getContentView();
        assertEquals("星河剑歌", text(content.findViewById(R.id.tv_share_bookname)));
        // Choosing the moments target closes the popup; the success toast arrives later, so it is
        // awaited.
        click(content.findViewById(R.id.rel_share_pop_moments));
        assertFalse(a.sharePopup.isShowing());
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chapters the reader keeps are the ones the detail page shows when the server cannot be reached. */
    @Test
    public void detailPageOfflineShowsChaptersTheReaderKept() {
        // Opening the reader loads the chapter list and caches it under "BOOKGETCHAPTERS_" plus
        // the book id, which is the entry the detail page falls back to here.
        Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("bookinfo", book("1002", "大漠孤烟录", "1")))
                .setup();
        await(() -> CacheManager.getInstance(context).getAsObject("BOOKGETCHAPTERS_1002") != null);
        // Stopping the server before the detail page opens forces its requests to fail, so only
        // the cached chapters can fill the screen.
        backend.stop();
        NovelBookDetailActivity a = detail("1002");
        TestSupport.settle();
        assertEquals("第二章 风沙\n第一章 空箱", text(a.tvChapters));
        assertEquals(View.VISIBLE, a.iv_allchaper.getVisibility());
        // With no server response the placeholder title from the intent is still shown.
        assertEquals("旧书名", text(a.tvTitle));
    }

    /**
     * For each i from 1 to n, even i gets a title containing the query and odd i gets an author
     * containing it, so all n books match a search for that character; hot is 100 minus i, so s1
     * has 99 and s13 has 87.
     */
    private static JsonArray swords(int n) {
        JsonArray books = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("book_id", "s" + i);
            b.addProperty("title", i % 2 == 0 ? "剑客" + i : "刀客" + i);
            b.addProperty("author", i % 2 == 0 ? "某" + i : "剑" + i);
            b.addProperty("hot", String.valueOf(100 - i));
            books.add(b);
        }
        return books;
    }

    @Test
    public void searchShowsPagesOpensDetailAndKeepsHistory() {
        // Thirteen matches give a first page of ten and, after loading more, thirteen rows in all.
        backend.data.put("books", swords(13));
        NovelSearchActivity a = Robolectric.buildActivity(NovelSearchActivity.class).setup().get();
        a.editSearch.setText("剑");
        // onEditorAction stands in for the keyboard's search key; the screen switches from the
        // search panel to the results panel before any results arrive.
        a.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, a.layoutBook.getVisibility());
        assertEquals(View.GONE, a.layoutSearch.getVisibility());
        await(() -> a.resultAdapter.getItemCount() == 10);
        assertEquals("剑客2", rows(a.recyclerview, R.id.tv_title).get(1));
        // Scrolling far past the last row triggers the load-more request that appends the
        // remaining three books.
        laidOut(a.recyclerview).scrollBy(0, 5000);
        await(() -> a.resultAdapter.getItemCount() == 13);

        // Row 12 lies off screen, so it is scrolled into view before row() asks for its holder.
        inner(a.recyclerview).scrollToPosition(12);
        click(row(a.recyclerview, 12));
        Intent open = next(a);
        assertEquals(NovelBookDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("刀客13", ((BookInfo) open.getSerializableExtra("BOOKINFO")).getTitle());

        // A query with no matches empties the adapter and shows the empty image.
        a.editSearch.setText("无此书");
        a.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> a.ivEmpty.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.novel_empty, shadowOf(a.ivEmpty.getDrawable()).getCreatedFromResId());
        assertEquals(0, a.resultAdapter.getItemCount());

        // An empty query returns to the search panel instead of searching.
        a.editSearch.setText("");
        a.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, a.layoutSearch.getVisibility());
        a.editSearch.setText("剑");
        a.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        a.editSearch.setText("");
        // History is newest first, holds no entry for the empty query, and searching the same term
        // again moves it to the front rather than adding a duplicate.
        assertEquals(Arrays.asList("剑", "无此书"), rows(a.recyclerview_history, 0));
    }

    @Test
    public void historyAndHotWordsSearchAndChange() {
        NovelSearchActivity a = Robolectric.buildActivity(NovelSearchActivity.class).setup().get();
        // The hot words come from the server; four are expected in the flow layout.
        await(() -> a.mFlowlayout.getChildCount() == 4);
        assertEquals("星河剑歌", text(a.mFlowlayout.getChildAt(0)));
        assertEquals("春日来信", text(a.mFlowlayout.getChildAt(1)));
        // Tapping a hot word fills the search box and runs the search, which adds it to history.
        click(a.mFlowlayout.getChildAt(1));
        assertEquals("春日来信", a.editSearch.getText().toString());
        await(() -> a.resultAdapter.getItemCount() == 1);
        assertEquals("苏眠", rows(a.recyclerview, R.id.tv_author).get(0));

        a.editSearch.setText("");
        // Refresh replaces the hot words with another batch whose first word differs from before.
        click(a.rlRefresh);
        await(() -> "长街灯火".equals(text(a.mFlowlayout.getChildAt(0))));
        a.editSearch.setText("林远舟");
        a.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An author's name finds that author's book, so authors are matched as well as titles.
        await(() -> Arrays.asList("林远舟").equals(rows(a.recyclerview, R.id.tv_author)));
        a.editSearch.setText("");
        assertEquals(Arrays.asList("林远舟", "春日来信"), rows(a.recyclerview_history, 0));

        // Tapping a history row searches again and moves that entry to the front.
        click(row(a.recyclerview_history, 1));
        assertEquals("春日来信", a.editSearch.getText().toString());
        assertEquals(View.VISIBLE, a.layoutBook.getVisibility());
        await(() -> a.resultAdapter.getItemCount() == 1);
        a.editSearch.setText("");
        assertEquals(Arrays.asList("春日来信", "林远舟"), rows(a.recyclerview_history, 0));

        // Clearing empties the list and stores an empty string under the history key in
        // preferences.
        click(a.iv_delete);
        assertEquals(0, inner(a.recyclerview_history).getAdapter().getItemCount());
        assertEquals("", BookPrefs.getInstance().getString("NOVEL_SEARCH_HISTORY"));
    }

    @Test
    public void readingRecordsListOpenDeleteAndSearch() {
        String userId = backend.userByToken(TestSupport.signIn(backend, context, "13900000003")).get("userId") + "";
        // Opening and then destroying the reader for each book records it as read; 1005 is opened
        // last and is listed first.
        for (String id : new String[]{"1003", "1005"}) {
            Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("bookinfo", book(id, "书" + id, "1")))
                    .setup().pause().stop().destroy();
        }
        // Progress 2 for 1003 shows as the third chapter; 1005 has no saved progress and shows the
        // first.
        ReadSettings.getInstance().saveReadProgress("1003userid=" + userId, 2);
        ReadRecordActivity a = Robolectric.buildActivity(ReadRecordActivity.class).setup().pause().resume().get();
        View list = a.findViewById(R.id.recyclerview_readrecord);
        assertEquals(Arrays.asList("书1005", "书1003"), rows(list, R.id.tv_title));
        assertEquals(Arrays.asList("读到第1章", "读到第3章"), rows(list, R.id.tv_dec));

        click(row(list, 1));
        Intent read = next(a);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1003", ((BookInfo) read.getSerializableExtra("bookinfo")).getBook_id());
        click(a.findViewById(R.id.imgbtn_titlebar_right));
        assertEquals(NovelSearchActivity.class.getName(), next(a).getComponent().getClassName());

        // Deleting clears the list and the stored records without starting any activity, hence the
        // null next intent.
        click(a.findViewById(R.id.lin_shelf_delete));
        assertEquals(0, inner(list).getAdapter().getItemCount());
        assertTrue(BookShelfManager.getInstance().getReadRecords().isEmpty());
        assertNull(next(a));
    }
}
