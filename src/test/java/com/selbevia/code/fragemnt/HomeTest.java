/*
 * Robolectric tests drive the main novel activity through its bottom bar, shelf, store and sign-in
 * pages against a stub backend. They assert which pager page shows, which rows are laid out and
 * which activity is started next. Each test starts a Backend from TestSupport, may sign in a phone
 * number, and launches the activity with the first-open preference set. It then reads state
 * through the static helpers page, fragment, rows and next, which MyTabTest also uses. The tall
 * h2000dp qualifier gives the lists room to lay out more rows at once, and one test narrows it to
 * h800dp.
 */
package com.selbevia.code.fragemnt;

import static com.selbevia.code.TestSupport.await;
import static com.selbevia.code.TestSupport.inner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbevia.code.TestSupport;
import com.selbevia.code.activity.NovelMainActivity;
import com.selbevia.code.activity.NovelRankActivity;
import com.selbevia.code.activity.SingoActivity;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.util.CacheManager;
import com.selbevia.rrbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubserver.Backend;
import stubserver.ListRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {

    /**
     * Writes the first-open flag before building, so the activity can read it during setup; setup
     * runs create, start and resume, so the returned controller is already resumed.
     */
    static ActivityController<NovelMainActivity> launch(boolean firstOpen) {
        BookPrefs.getInstance().putBoolean("ISFRISTOPEN", firstOpen);
        return Robolectric.buildActivity(NovelMainActivity.class).setup();
    }

    /**
     * Reads the page index straight from the pager; tests compare it with bar positions 0, 1 and
     * 2.
     */
    static int page(Activity a) {
        return ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /**
     * Clicks the child at the given index of the bar's item container, which assumes the children
     * are in tab order.
     */
    static void tab(Activity a, int position) {
        click(((ViewGroup) a.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(position));
    }

    /**
     * Idling the main looper runs work the click posted, such as page changes or fragment
     * transactions, before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects fragments of the given type in the order the fragment manager lists them and
     * returns the index-th; found.get throws IndexOutOfBoundsException if fewer match, e.g. index
     * 1 when only one store channel is attached.
     */
    static <T extends Fragment> T fragment(Activity a, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        for (Fragment f : ((NovelMainActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found.get(index);
    }

    /**
     * Pops the next started intent from the shadow, so each call consumes one intent; if nothing
     * was started, getComponent is called on null and throws.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Parses the index-th entry of the backend's book list into a BookInfo, the same data the
     * server would send for that book.
     */
    static BookInfo book(Backend backend, int index) {
        return new Gson().fromJson(ListRoutes.books(backend).get(index), BookInfo.class);
    }

    /** The titles of the rows laid out, "head" for the store's head row, "ad" for an ad row. */
    static List<String> rows(View list) {
        // inner unwraps the view into its RecyclerView; the 100 ms idle lets pending layout and
        // posted updates run before holders are read.
        RecyclerView view = inner(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> titles = new ArrayList<>();
        // Only positions with a bound holder are recorded, so rows off screen are skipped and the
        // result can be shorter than the item count.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = view.findViewHolderForAdapterPosition(i);
            if (row != null) {
                TextView title = row.itemView.findViewById(R.id.tv_title);
                // A row with a title view yields its title, a row with the rank view is the store
                // head, and any other row counts as an ad.
                titles.add(title != null ? title.getText().toString()
                        : row.itemView.findViewById(R.id.tv_store_rank) != null ? "head" : "ad");
            }
        }
        return titles;
    }

    @Test
    public void firstLaunchOpensStoreLaterTheShelfAndTheBarSwitchesPages() throws Exception {
        Backend backend = TestSupport.backend();
        // Built directly rather than through launch, so the first-open flag is left as the fresh
        // environment holds it; this first launch opens on page 1.
        ActivityController<NovelMainActivity> c = Robolectric.buildActivity(NovelMainActivity.class).setup();
        NovelMainActivity a = c.get();
        assertEquals(1, page(a));
        tab(a, 2);
        assertEquals(2, page(a));
        tab(a, 0);
        assertEquals(0, page(a));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // A down event at (10,10) must be neither intercepted nor consumed, showing the pager does
        // not take swipes.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down) || pager.onTouchEvent(down));
        // After destroying, a second launch opens on page 0 instead of the store.
        c.pause().stop().destroy();
        assertEquals(0, page(Robolectric.buildActivity(NovelMainActivity.class).setup().get()));
        backend.stop();
    }

    @Test
    public void signedInEmptyShelfGetsTheDefaultShelfAndAdRows() throws Exception {
        Backend backend = TestSupport.backend();
        // The signed-in account starts with an empty shelf, so the app fetches the default shelf.
        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000001");
        ActivityController<NovelMainActivity> c = launch(false);
        NovelShelfFrgment shelf = fragment(c.get(), NovelShelfFrgment.class, 0);
        // Three items are the two default books with one ad row between them.
        await(() -> shelf.shelfAdapter.getItemCount() == 3);
        assertEquals(Arrays.asList("春日来信", "ad", "星河剑歌"), rows(shelf.recyclerviewNovelshelf));
        // The default books were also written to the user's collection on the server.
        assertEquals(Arrays.asList("1001", "1005"), backend.userByToken(token).get("collection"));

        // Five more books make seven; after pause and resume the list has nine rows, with ads at
        // positions 1 and 6, after the first book and after the next four.
        for (int i : new int[]{1, 2, 3, 5, 6}) {
            BookShelfManager.getInstance().addBook(book(backend, i));
        }
        c.pause().resume();
        List<String> rows = rows(shelf.recyclerviewNovelshelf);
        assertEquals(9, rows.size());
        assertEquals(Arrays.asList("ad", "ad"), Arrays.asList(rows.get(1), rows.get(6)));
        backend.stop();
    }

    @Test
    public void defaultShelfAnsweredAfterTheShelfIsGoneStillFillsTheShelf() throws Exception {
        Backend backend = TestSupport.backend();
        TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000004");
        // The latch holds the default-shelf route open, so its answer can only arrive after the
        // activity is destroyed.
        CountDownLatch answer = new CountDownLatch(1);
        backend.route("/fiction/collect/getDefault", r -> {
            answer.await();
            return StubServer.map("code", 0, "data", Collections.singletonList(ListRoutes.books(backend).get(0)));
        });
        // The activity is gone before countDown releases the route.
        launch(false).pause().stop().destroy();
        answer.countDown();
        // The book still lands on the shelf; settle then lets remaining background work finish
        // before the backend stops.
        await(() -> BookShelfManager.getInstance().isOnShelf("1001"));
        TestSupport.settle();
        backend.stop();
    }

    @Test
    public void longPressMenuPinsDeletesAndTapsOpenReaderAndSearch() throws Exception {
        Backend backend = TestSupport.backend();
        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000002");
        for (int i = 0; i < 3; i++) {
            BookShelfManager.getInstance().addBook(book(backend, i));
        }
        Map<String, Object> user = backend.userByToken(token);
        // The server collection lists the same three ids as the local shelf, so syncing keeps all
        // three.
        user.put("collection", new ArrayList<>(Arrays.asList("1001", "1002", "1003")));
        NovelMainActivity a = launch(false).get();
        NovelShelfFrgment shelf = fragment(a, NovelShelfFrgment.class, 0);
        RecyclerView list = inner(shelf.recyclerviewNovelshelf);
        // The shelf's own ordering is asserted, with the ad row at position 1.
        assertEquals(Arrays.asList("长街灯火", "ad", "大漠孤烟录", "星河剑歌"), rows(list));

        // Long-pressing the last book opens the popup, whose pin label shows the book is not
        // pinned yet.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        TextView top = shelf.popupView.findViewById(R.id.tv_shelf_top);
        assertEquals("置顶", top.getText().toString());
        assertTrue(shelf.popupWindow.isShowing());
        // Pinning moves the book to the top and closes the popup.
        click(shelf.popupView.findViewById(R.id.lin_shelf_top));
        assertEquals(Arrays.asList("星河剑歌", "ad", "长街灯火", "大漠孤烟录"), rows(list));
        assertFalse(shelf.popupWindow.isShowing());

        // The top book's menu now offers unpinning; the title-bar right text closes the popup and
        // swaps back to the search icon.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("取消置顶", top.getText().toString());
        click(shelf.text_titlebar_right);
        assertFalse(shelf.popupWindow.isShowing());
        assertEquals(View.GONE, shelf.text_titlebar_right.getVisibility());
        assertEquals(View.VISIBLE, shelf.imgbtn_titlebar_right.getVisibility());

        // Position 2 holds book 1003; deletion shows locally at once but reaches the server
        // collection later, hence await.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        click(shelf.popupView.findViewById(R.id.lin_shelf_delete));
        assertEquals(Arrays.asList("星河剑歌", "ad", "大漠孤烟录"), rows(list));
        assertFalse(BookShelfManager.getInstance().isOnShelf("1003"));
        await(() -> !((List<?>) user.get("collection")).contains("1003"));

        // Tapping a book row opens the reader with that book under the bookinfo extra; the search
        // icon then opens the search activity.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals("com.selbevia.code.book.ReadActivity", read.getComponent().getClassName());
        assertEquals("1002", ((BookInfo) read.getSerializableExtra("bookinfo")).getBook_id());
        click(shelf.imgbtn_titlebar_right);
        assertEquals("com.selbevia.code.activity.NovelSearchActivity", next(a));
        backend.stop();
    }

    /**
     * Picks the channel fragment whose classify id matches, assuming the two channels are the
     * first two attached NovelStoreSecondFrgment instances.
     */
    private static NovelStoreSecondFrgment channel(Activity a, String id) {
        NovelStoreSecondFrgment page = fragment(a, NovelStoreSecondFrgment.class, 0);
        return page.classify.getId().equals(id) ? page : fragment(a, NovelStoreSecondFrgment.class, 1);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void storeShowsCachedPageThenServerListWithHeadMoreAndEntries() throws Exception {
        // Seeds the boy channel cache with one book and stops a fresh backend, so the offline
        // launch has only cached data to show.
        CacheManager.get(RuntimeEnvironment.getApplication()).put("NOVELSTOREDATA_boy", new Gson().fromJson(
                "{\"data\":[{\"book_id\":\"9\",\"title\":\"缓存之书\"}]}", NovelBookData.class), Integer.MAX_VALUE);
        TestSupport.backend().stop();
        NovelMainActivity offline = launch(true).get();
        TestSupport.settle();
        // The cached page shows below the head row.
        assertEquals(Arrays.asList("head", "缓存之书"), rows(channel(offline, "boy").recyclerview));

        Backend backend = TestSupport.backend();
        JsonArray books = ListRoutes.books(backend);
        // Adds eight copies of the first book with new ids, titles and hot values, so the server
        // list is long enough to page.
        for (int i = 1; i <= 8; i++) {
            JsonObject b = books.get(0).getAsJsonObject().deepCopy();
            b.addProperty("book_id", "20" + i);
            b.addProperty("title", "新书" + i);
            b.addProperty("hot", String.valueOf(100 * i));
            books.add(b);
        }
        NovelMainActivity a = launch(false).get();
        tab(a, 1);
        NovelStoreSecondFrgment boy = channel(a, "boy");
        // Twelve items is the first server page with its head and ad rows.
        await(() -> boy.adapter.getItemCount() == 12);
        List<String> rows = rows(boy.recyclerview);
        assertEquals(Arrays.asList("head", "星河剑歌", "青云问道", "ad", "长街灯火"), rows.subList(0, 5));
        ViewGroup banner = boy.recyclerview.findViewById(R.id.lin_store_banner);
        // The head's banner fills with three children; the second holds the asserted title.
        await(() -> banner.getChildCount() == 3);
        assertEquals("青云问道", ((TextView) banner.getChildAt(1)).getText().toString());
        // The server page replaced the cached one, so the cache now holds ten books.
        assertEquals(10, ((NovelBookData) CacheManager.get(a).getAsObject("NOVELSTOREDATA_boy")).getData().size());

        RecyclerView list = inner(boy.recyclerview);
        // Scrolling far down loads more, raising the count to 14; scrolling back and calling rows
        // lays out the top again, so position 1 has a holder.
        list.scrollBy(0, 20000);
        await(() -> boy.adapter.getItemCount() == 14);
        list.scrollToPosition(0);
        rows(list);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.selbevia.code.activity.NovelBookDetailActivity", detail.getComponent().getClassName());
        assertEquals("1001", ((BookInfo) detail.getSerializableExtra("BOOKINFO")).getBook_id());
        // The head's rank view opens the rank activity.
        click(list.findViewById(R.id.tv_store_rank));
        assertEquals(NovelRankActivity.class.getName(), next(a));

        // The girl channel loads its own list, with six items.
        NovelStoreSecondFrgment girl = channel(a, "girl");
        await(() -> girl.adapter.getItemCount() == 6);
        assertEquals(Arrays.asList("head", "春日来信", "宫墙柳", "ad", "瑶台月", "云上花店"), rows(girl.recyclerview));
        backend.stop();
    }

    @Test
    public void titleBarLeftButtonAndBackKeyOnTheShelfCloseTheApp() throws Exception {
        Backend backend = TestSupport.backend();
        NovelMainActivity a = launch(false).get();
        // Both the left title-bar button and a back key sent to the shelf view finish the
        // activity.
        click(fragment(a, NovelShelfFrgment.class, 0).imgbtn_titlebar_left);
        assertTrue(a.isFinishing());
        NovelMainActivity b = launch(false).get();
        fragment(b, NovelShelfFrgment.class, 0).getView().dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
        backend.stop();
    }

    @Test
    public void signInPageSignsInOnceADayAndItsReadButtonShowsShelfOrStore() throws Exception {
        Backend backend = TestSupport.backend();
        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000003");
        NovelMainActivity main = launch(false).get();
        // Signing in syncs two books onto the shelf before the sign-in page opens.
        await(() -> BookShelfManager.getInstance().getBooks().size() == 2);
        tab(main, 2);
        click(main.findViewById(R.id.lin_singo_btn));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The started intent is built into a separate SingoActivity by hand, as Robolectric does
        // not launch it.
        SingoActivity s = Robolectric.buildActivity(SingoActivity.class, open).setup().get();
        RecyclerView grid = s.findViewById(R.id.recycler_singo);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals("每日签到", text(s, R.id.text_titlebar_title));
        // The first visit of the day signs in and credits ten coins.
        assertEquals("签到成功，获得10书币", text(s, R.id.tv_singo_title));
        assertEquals("10", text(s, R.id.tv_singo_coins));
        assertEquals("星河剑歌", rows(grid).get(0));
        assertEquals(2, page(main));
        // The read button finishes the page and, with books on the shelf, moves the main pager to
        // page 0.
        click(s.findViewById(R.id.iv_read_btn));
        assertTrue(s.isFinishing());
        assertEquals(0, page(main));

        tab(main, 1);
        // The store's inner pager is set to its second channel, then the shelf is emptied before a
        // second visit on the same day.
        fragment(main, NovelStoreFrgment.class, 0).tabscrollview.getViewPager().setCurrentItem(1);
        tab(main, 2);
        for (BookInfo book : BookShelfManager.getInstance().getBooks()) {
            BookShelfManager.getInstance().deleteBook(book.getBook_id());
        }
        SingoActivity again = Robolectric.buildActivity(SingoActivity.class, open).setup().get();
        RecyclerView grid2 = again.findViewById(R.id.recycler_singo);
        await(() -> grid2.getAdapter() != null && grid2.getAdapter().getItemCount() == 4);
        // The second visit reports already signed in, and the server balance stays at 10.
        assertEquals("今日已签到，明天再来领取书币", text(again, R.id.tv_singo_title));
        assertEquals("10", backend.userByToken(token).get("balance"));
        assertEquals("春日来信", rows(grid2).get(0));
        // With an empty shelf, the read button shows the store on page 1.
        click(again.findViewById(R.id.iv_read_btn));
        assertEquals(1, page(main));
        backend.stop();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
