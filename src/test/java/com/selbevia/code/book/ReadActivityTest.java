/*
 * Tests the book reader screen against the stub backend, signed in as a user before each test.
 * launch builds ReadActivity for a BookInfo and waits for its chapter list, while open also waits
 * for the first page and dismisses the tutorial. Input goes through tap, which sends a touch down
 * and up at a fraction of the screen width, and idle, which steps the main looper while drawing so
 * that slides and animations finish. page renders the reader widget to a bitmap so that pages can
 * be compared pixel by pixel. Results are checked both in the local stores (ReadSettings,
 * BookShelfManager, BookPrefs) and in the stub's user record.
 */
package com.selbevia.code.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selbevia.code.TestSupport;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.book.manager.ThemeHelper;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.rrbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.Backend;

/**
 * Native graphics mode makes drawing produce real pixels, which the bitmap comparisons depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * The stub's own record for the signed-in user; the stub updates its "balance" and
     * "collection" entries, and writes here are visible to the stub.
     */
    private Map<String, Object> user;
    /**
     * The last reader that was built; each launch replaces it, and tearDown destroys it.
     */
    private ActivityController<ReadActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        user = backend.userByToken(TestSupport.signIn(backend, context, "13800000001"));
    }

    @After
    public void tearDown() {
        // Skips the lifecycle calls when the test already destroyed the activity itself.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Lets the binding's click debouncer enable clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Sets the coin balance both on the stub and in the locally saved user info, so the server and
     * the screen start out agreeing.
     */
    private void balance(String coins) {
        user.put("balance", coins);
        UserInfo info = SessionHelper.UserSession.getUserInfo(context);
        info.setBalance(coins);
        SessionHelper.UserSession.saveUserInfo(context, info);
    }

    private String key(String bookId) {
        // The progress key is the book id followed by "userid=" and the user id; book "1001" with
        // user id 7 gives "1001userid=7".
        return bookId + "userid=" + user.get("userId");
    }

    private static BookInfo book(String id, String title) {
        BookInfo info = new BookInfo();
        info.setBook_id(id);
        info.setTitle(title);
        info.setEnd_status("0");
        return info;
    }

    /** Runs the main looper for 600 ms of frames, drawing the screen each frame (drawer slides settle in draw). */
    private void idle() {
        View root = controller.get().getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw; 30 frames of 20 ms give the 600 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** Opens the book and waits for its chapter list; the tutorial overlay, if shown, is left as it is. */
    private ReadActivity launch(String id, String title) {
        controller = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("bookinfo", book(id, title)))
                .setup();
        ReadActivity a = controller.get();
        // chapters stays null until the chapter list has loaded in the background.
        TestSupport.await(() -> a.chapters != null);
        idle();
        return a;
    }

    /** Opens the book, waits for its first page and taps the tutorial away. */
    private ReadActivity open(String id, String title) {
        ReadActivity a = launch(id, title);
        TestSupport.await(() -> a.readWidget.initialized);
        idle();
        // The tutorial overlay appears only on a user's first open, so it is clicked away only
        // when visible.
        if (a.rel_teach_bg.getVisibility() == View.VISIBLE) {
            a.rel_teach_bg.performClick();
            idle();
        }
        return a;
    }

    /** A tap on the screen at this fraction of its width, halfway down. */
    private void tap(Activity a, float fraction) {
        View root = a.getWindow().getDecorView();
        float x = root.getWidth() * fraction;
        float y = root.getHeight() / 2f;
        // Down at 0 ms and up at 50 ms on the same spot make a tap, not a swipe; fraction 0.9
        // turns forward, 0.1 turns back and 0.5 toggles the menus.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The page as drawn, without the footer line (its clock moves). */
    private static Bitmap page(ReadActivity a) {
        ReadWidget w = a.readWidget;
        Bitmap bmp = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
        w.draw(new Canvas(bmp));
        // Drops the bottom 28 dp footer, whose clock would make otherwise identical pages differ.
        return Bitmap.createBitmap(bmp, 0, 0, w.getWidth(), w.getHeight() - DensityUtil.dpToPx(28));
    }

    private static void delete(File file) {
        // Deletes depth-first; listFiles returns null for a plain file or a missing path, which
        // ends the recursion.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean back(ReadActivity a) {
        // Calls onKeyDown directly and returns whether the reader consumed the back key.
        boolean handled = a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return handled;
    }

    /** Turns pages forward until the chapter changes or the pay panel shows; returns the taps made. */
    private int turnToNextChapter(ReadActivity a) {
        int start = a.chapterIndex;
        int taps = 0;
        // Stops when the chapter index changes, when the pay panel appears, or after 20 taps, so a
        // page that never turns cannot loop forever.
        while (a.chapterIndex == start && a.rel_chapter_pay_layout.getVisibility() != View.VISIBLE && taps < 20) {
            tap(a, 0.9f);
            taps++;
        }
        return taps;
    }

    @Test
    public void openingABookShowsTheSavedChapterAndRecordsIt() {
        // Saved progress 1 opens chapter index 1; a backward tap from its first page then moves to
        // chapter 0.
        ReadSettings.getInstance().saveReadProgress(key("1001"), 1);
        ReadActivity a = open("1001", "星河剑歌");
        assertEquals(4, a.lv_book_chapterlist.getAdapter().getCount());
        assertEquals(1, a.chapterIndex);
        assertTrue(BookShelfManager.getInstance().isRecorded("1001"));
        tap(a, 0.1f);
        assertEquals("the saved chapter opened on its first page", 0, a.chapterIndex);
    }

    @Test
    public void pagesTurnAcrossChaptersAndTheBookReopensThere() {
        // With the session cleared, reading happens as a guest, and progress is saved under the
        // guest's user id.
        SessionHelper.UserSession.clear(context);
        ReadActivity a = open("1001", "星河剑歌");
        Bitmap first = page(a);
        tap(a, 0.9f);
        Bitmap second = page(a);
        assertFalse(first.sameAs(second));
        tap(a, 0.1f);
        assertTrue(first.sameAs(page(a)));
        // More than one tap to change chapter shows that chapter 0 spans several pages.
        assertTrue("chapter 1 has several pages", turnToNextChapter(a) > 1);
        assertEquals(1, a.chapterIndex);
        // Destroying the reader saves its progress, which the key check below reads.
        controller.pause().stop().destroy();
        String guestKey = "1001userid=" + SessionHelper.UserSession.getUserId(context);
        assertEquals("the detail page and records read it", 1, ReadSettings.getInstance().getReadProgress(guestKey)[0]);

        ReadActivity again = open("1001", "星河剑歌");
        assertEquals(1, again.chapterIndex);
    }

    @Test
    public void menusBackKeyAndAddingToTheShelf() {
        ReadActivity a = open("1001", "星河剑歌");
        tap(a, 0.5f);
        assertEquals(View.VISIBLE, a.top_mune.getVisibility());
        assertEquals(View.VISIBLE, a.bottom_mune.getVisibility());
        tap(a, 0.5f);
        assertEquals(View.GONE, a.top_mune.getVisibility());

        a.lin_drawer_book_catalog.performClick();
        idle();
        assertTrue(a.mRlBookReadRoot.isDrawerOpen(a.left_mune));
        // Back closes the drawer first, then the menus, and then, for a book not on the shelf,
        // asks whether to add it.
        assertTrue(back(a));
        assertFalse(a.mRlBookReadRoot.isDrawerOpen(a.left_mune));
        tap(a, 0.5f);
        assertTrue(back(a));
        assertEquals(View.GONE, a.bottom_mune.getVisibility());
        assertTrue(back(a));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否把本书加入书架？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BookShelfManager.getInstance().isOnShelf("1001"));
        assertTrue(a.isFinishing());
        // The shelf addition reaches the stub asynchronously, so the test waits for the collection
        // to appear.
        TestSupport.await(() -> user.get("collection") != null);
        assertEquals("1001", ((List<?>) user.get("collection")).get(0));
    }

    @Test
    public void catalogListsSortsAndOpensChapters() {
        ReadActivity a = open("1001", "星河剑歌");
        a.lin_drawer_book_catalog.performClick();
        idle();
        ListView list = a.lv_book_chapterlist;
        assertEquals(4, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_chapter_title);
        assertEquals("第一章 断剑", row.getText().toString());
        // The row of the current chapter is drawn in the chapter_current colour.
        assertEquals(context.getColor(R.color.chapter_current), row.getCurrentTextColor());
        // Sorting reverses the list, so row 0 becomes the fourth chapter and row 2 the second
        // (index 1).
        a.lin_read_mune_sort.performClick();
        assertEquals("倒序", text(a, R.id.tv_sort_calalog));
        View last = list.getAdapter().getView(0, null, list);
        assertEquals("第四章 星河渡口", ((TextView) last.findViewById(R.id.tv_chapter_title)).getText().toString());
        list.getAdapter().getView(2, null, list).performClick();
        TestSupport.await(() -> a.chapterIndex == 1);
        idle();
        assertFalse(a.mRlBookReadRoot.isDrawerOpen(a.left_mune));
        tap(a, 0.1f);
        assertEquals("chapter 2 opened on its first page", 0, a.chapterIndex);
    }

    @Test
    public void settingsBrightnessTextSizeFlipStyleThemeAndNight() {
        ReadActivity a = open("1001", "星河剑歌");
        tap(a, 0.5f);
        a.findViewById(R.id.lin_drawer_book_setting).performClick();
        assertEquals(View.VISIBLE, a.rel_read_back_mune_bottom_book_setting.getVisibility());
        assertEquals("左右平移", text(a, R.id.tv_readbook_fitfunction));

        a.iv_read_book_light.performClick();
        assertEquals(52, a.seekbarLightness.getProgress());
        // Window brightness follows the progress over 100, so 52 gives 0.52.
        assertEquals(0.52f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        a.iv_read_book_shadow.performClick();
        assertEquals(50, ReadSettings.getInstance().getBrightness());

        Bitmap before = page(a);
        int step = a.seekbartextsize.getProgress();
        a.iv_read_book_textsize_add.performClick();
        idle();
        assertEquals(step + 1, a.seekbartextsize.getProgress());
        assertFalse(before.sameAs(page(a)));

        a.rel_readbook_fitstyle.performClick();
        ListView styles = ShadowDialog.getLatestDialog().findViewById(R.id.lv_fitstyle);
        styles.performItemClick(styles.getAdapter().getView(0, null, styles), 0, 0);
        // Picking the first flip style stores 0 under flipStyle, updates the label and closes the
        // dialog.
        assertEquals(0, BookPrefs.getInstance().getInt("flipStyle", 1));
        assertEquals("仿真翻页", text(a, R.id.tv_readbook_fitfunction));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GridView grid = a.findViewById(R.id.cprecycler_pop_munebottom);
        // Theme position 1 is stored, and pixel (2,2) is page background, so it must equal theme
        // 1's colour.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(1, ReadSettings.getInstance().getReadTheme());
        assertEquals(ThemeHelper.getColor(1), page(a).getPixel(2, 2));

        // Night mode paints the background with theme 6; turning it off restores theme 1.
        a.findViewById(R.id.lin_drawer_book_theme).performClick();
        assertTrue(BookPrefs.getInstance().getBoolean("isNight", false));
        assertEquals("白天", text(a, R.id.tv_readbook_night));
        assertEquals(ThemeHelper.getColor(6), page(a).getPixel(2, 2));
        a.findViewById(R.id.lin_drawer_book_theme).performClick();
        assertEquals("夜间", text(a, R.id.tv_readbook_night));
        Bitmap kept = page(a);
        assertEquals(ThemeHelper.getColor(1), kept.getPixel(2, 2));
        controller.pause().stop().destroy();

        ReadActivity again = open("1001", "星河剑歌");
        // Reopening draws an identical page, which shows the text size and theme survived the
        // restart.
        assertTrue("the text size and theme are kept", kept.sameAs(page(again)));
        assertEquals(step + 1, again.seekbartextsize.getProgress());
    }

    @Test
    public void paidChapterIsBoughtOrSendsToTheExchange() {
        balance("30");
        ReadActivity a = open("1001", "星河剑歌");
        // The first turn reaches chapter 1; the second stops at the panel for the paid chapter
        // after it while the index stays 1.
        turnToNextChapter(a);
        turnToNextChapter(a);
        TestSupport.await(() -> a.rel_chapter_pay_layout.getVisibility() == View.VISIBLE);
        assertEquals(1, a.chapterIndex);
        assertEquals("剩余：30书币", text(a, R.id.tv_user_bookcoint));
        assertEquals("20", text(a, R.id.tv_chapter_price));
        assertEquals("确认购买", text(a, R.id.tv_pay_style));
        a.rel_chapter_pay_bt.performClick();
        // A price of 20 against 30 coins is bought, leaving 10, and progress moves to chapter 2.
        TestSupport.await(() -> ReadSettings.getInstance().getReadProgress(key("1001"))[0] == 2);
        assertEquals(View.GONE, a.rel_chapter_pay_layout.getVisibility());
        assertEquals("10", user.get("balance"));

        turnToNextChapter(a);
        TestSupport.await(() -> a.rel_chapter_pay_layout.getVisibility() == View.VISIBLE);
        // With 10 coins the next chapter cannot be bought, so the button turns into a link to the
        // exchange.
        assertEquals("去兑换书币", text(a, R.id.tv_pay_style));
        assertEquals("余额不足，请去兑换书币", text(a, R.id.tv_gobuy_info));
        a.rel_chapter_pay_bt.performClick();
        Intent exchange = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.selbevia.code.activity.ExchangeActivity", exchange.getComponent().getClassName());
        assertTrue(exchange.getBooleanExtra("iscomepay", false));

        balance("50");
        // Result code 2500 with fresh user info makes the panel show the new balance of 50 and
        // offer the purchase again.
        shadowOf(a).receiveResult(exchange, 2500,
                new Intent().putExtra("userInfo", SessionHelper.UserSession.getUserInfo(context)));
        assertEquals("剩余：50书币", text(a, R.id.tv_user_bookcoint));
        assertEquals("20", text(a, R.id.tv_chapter_price));
        assertEquals("确认购买", text(a, R.id.tv_pay_style));
    }

    @Test
    public void autoBuyOpensAPaidChapterWithoutThePanel() {
        balance("20");
        // Auto-buy is stored per user id, so it must be set for this user's id.
        ReadSettings.getInstance().setAutoBuy(true, "" + user.get("userId"));
        ReadSettings.getInstance().saveReadProgress(key("1002"), 1);
        ReadActivity a = open("1002", "大漠孤烟录");
        assertEquals(1, a.chapterIndex);
        assertEquals(View.GONE, a.rel_chapter_pay_layout.getVisibility());
        // Opening on paid chapter 1 with auto-buy charges 15 of the 20 coins without showing the
        // panel.
        assertEquals("5", user.get("balance"));
        controller.pause().stop().destroy();
        // Removing the cached chapters makes the second open fetch from the stub, which must know
        // the chapter is already bought.
        delete(new File(context.getCacheDir(), "chapters"));
        open("1002", "大漠孤烟录");
        assertEquals("a bought chapter is charged once", "5", user.get("balance"));
    }

    @Test
    public void aPaidNeighbourIsNotBoughtWithoutAutoBuy() {
        balance("30");
        open("1002", "大漠孤烟录");
        // Lets background work finish, so an unwanted purchase of the next chapter would have
        // shown in the balance.
        TestSupport.settle();
        assertEquals("30", user.get("balance"));
    }

    @Test
    public void autoBuyWithoutEnoughCoinsIsRefused() {
        balance("5");
        ReadSettings.getInstance().setAutoBuy(true, "" + user.get("userId"));
        ReadSettings.getInstance().saveReadProgress(key("1002"), 1);
        // launch is used instead of open, because the first page never initializes here.
        ReadActivity a = launch("1002", "大漠孤烟录");
        TestSupport.await(() -> "书币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.readWidget.initialized);
        assertEquals("5", user.get("balance"));
    }

    @Test
    public void shareGoesToEachTargetAndCloses() {
        ReadActivity a = open("1001", "星河剑歌");
        int[] targets = {R.id.rel_share_pop_wechat, R.id.rel_share_pop_moments, R.id.rel_share_pop_qq,
                R.id.rel_share_pop_qzone};
        for (int target : targets) {
            a.findViewById(R.id.rel_read_share).performClick();
            View popup = a.sharePopup.getContentView();
            assertEquals("星河剑歌", ((TextView) popup.findViewById(R.id.tv_share_bookname)).getText().toString());
            assertNotNull(((android.widget.ImageView) popup.findViewById(R.id.iv_share_book)).getDrawable());
            // Clearing toasts makes each target's check see only its own toast.
            ShadowToast.reset();
            popup.findViewById(target).performClick();
            idle();
            assertFalse(a.sharePopup.isShowing());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        a.findViewById(R.id.rel_read_share).performClick();
        a.sharePopup.getContentView().findViewById(R.id.iv_share_close).performClick();
        assertFalse(a.sharePopup.isShowing());
    }

    @Test
    public void offlineTheChapterListComesFromTheLastLoad() {
        // The first open stores the chapter list, which the offline open below must reuse.
        open("1001", "星河剑歌");
        controller.pause().stop().destroy();
        backend.stop();
        ReadActivity a = open("1001", "星河剑歌");
        assertEquals(4, a.chapters.size());
        assertEquals(4, a.lv_book_chapterlist.getAdapter().getCount());
    }

    @Test
    public void tutorialShowsOnTheFirstOpenForEachUser() {
        ReadActivity a = launch("1002", "大漠孤烟录");
        assertEquals(View.VISIBLE, a.rel_teach_bg.getVisibility());
        tap(a, 0.5f);
        assertEquals(View.GONE, a.rel_teach_bg.getVisibility());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, launch("1002", "大漠孤烟录").rel_teach_bg.getVisibility());
        controller.pause().stop().destroy();
        // Signing in as another user makes the tutorial appear again, because it is tracked per
        // user.
        TestSupport.signIn(backend, context, "13800000002");
        assertEquals(View.VISIBLE, launch("1002", "大漠孤烟录").rel_teach_bg.getVisibility());
    }

    @Test
    public void aBookWithoutChaptersIsToldNotOpened() {
        // The stub has no chapters for this id, so the reader shows a toast and never creates
        // readWidget.
        ReadActivity a = Robolectric.buildActivity(ReadActivity.class,
                new Intent().putExtra("bookinfo", book("9999", "无此书"))).setup().get();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(a.readWidget);
        assertEquals("本书暂无章节", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotOfADrawnPageHasTextPixels() throws Exception {
        ReadActivity a = open("1001", "星河剑歌");
        Bitmap bmp = page(a);
        int background = bmp.getPixel(2, 2);
        int text = 0;
        // Starts below the top 28 dp and counts every pixel that differs from the background; more
        // than 2000 means text was drawn.
        for (int y = DensityUtil.dpToPx(28); y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                if (bmp.getPixel(x, y) != background) {
                    text++;
                }
            }
        }
        assertTrue("text pixels: " + text, text > 2000);
        File out = new File("target/screenshots/read_page.png");
        // Creates the output folder if missing; the PNG is written at full quality so it can be
        // opened and viewed.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
