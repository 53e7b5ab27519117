/*
 * Tests the novel browsing screens against the stub backend, with the stub's "books" entry
 * replaced by rows built from BOOKS. The screens covered are the hot list, the category channels,
 * the sub-channels filtered by status, the rankings, and the search and back buttons.
 * TestSupport.inner gets the RecyclerView inside each list widget, rows reads the texts of the
 * laid-out rows, and tabs reads the labels from a TabScrollView's strip. Loads are asynchronous,
 * so tests poll with TestSupport.await before asserting. The h800dp qualifier gives a tall screen,
 * so more rows are laid out and have view holders for rows to read.
 */
package com.selbevia.code.activity;

import static com.selbevia.code.TestSupport.await;
import static com.selbevia.code.TestSupport.inner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbevia.code.TestSupport;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.code.fragemnt.NovelRankFrgment;
import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.rrbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class NovelListsTest {
    /** book_id, title, channel, end_status, hot, word_count: the ids catalog.json names. */
    private static final String BOOKS = "1001,剑破苍穹,boy,0,152000,820000;1002,星河霸主,boy,1,98000,1530000;"
            + "1003,都市之巅,boy,0,76000,460000;1004,九天神帝,boy,1,210000,2300000;1005,锦绣良缘,girl,1,88000,640000;"
            + "1006,凤倾天下,girl,0,132000,910000;1007,时光恋人,girl,0,54000,300000;1008,云中仙,girl,1,67000,720000";

    /**
     * Each row needs at least six fields; a shorter row throws ArrayIndexOutOfBoundsException and
     * extra fields are ignored.
     */
    private static JsonArray books(String table) {
        JsonArray books = new JsonArray();
        for (String row : table.split(";")) {
            String[] f = row.split(",");
            JsonObject b = new JsonObject();
            String[] names = {"book_id", "title", "channel", "end_status", "hot", "word_count"};
            for (int i = 0; i < names.length; i++) {
                // addProperty with a String stores a JSON string, so hot and word_count reach the
                // stub as text, not numbers.
                b.addProperty(names[i], f[i]);
            }
            books.add(b);
        }
        return books;
    }

    /**
     * Each test gets a new stub whose book table is replaced; other stub data, such as the
     * catalog, is left as TestSupport set it up.
     */
    private static Backend backend() throws Exception {
        Backend backend = TestSupport.backend();
        backend.data.put("books", books(BOOKS));
        return backend;
    }

    /**
     * Counts adapter items, including rows not laid out.
     */
    private static int count(View list) {
        return inner(list).getAdapter().getItemCount();
    }

    /** The texts of the rows (of the view id in each row, or of the row itself for 0), as laid out. */
    private static List<String> rows(View list, int id) {
        // Advances the main looper 100 ms so pending layout and adapter updates apply before view
        // holders are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView view = inner(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = view.findViewHolderForAdapterPosition(i);
            // A row with no view holder, because it is off screen or not yet laid out, is recorded
            // as null, so the list size always equals the item count.
            texts.add(row == null ? null : ((TextView) (id == 0 ? row.itemView : row.itemView.findViewById(id)))
                    .getText().toString());
        }
        return texts;
    }

    private static ViewGroup strip(TabScrollView tabs) {
        // The tab labels sit two levels down: the scroll view's first child, and then that view's
        // first child.
        return (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
    }

    private static List<String> tabs(TabScrollView tabs) {
        ViewGroup strip = strip(tabs);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            texts.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int image(ImageView view) {
        // Returns 0 for a hidden view, otherwise the resource id its drawable was created from, so
        // awaits can compare it with R.drawable ids.
        return view.getVisibility() == View.VISIBLE ? shadowOf(view.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void bookListPagesRefreshesAndShowsEmptyImage() throws Exception {
        Backend backend = backend();
        // Adds five books with hot values 300001 to 300005, above every hot value in BOOKS, making
        // 13 in all; the first page holds 10, and n5 is the hottest, so it comes first.
        JsonArray books = books(BOOKS + ";n1,新书1,boy,0,300001,1;n2,新书2,boy,0,300002,1;n3,新书3,boy,0,300003,1;"
                + "n4,新书4,boy,0,300004,1;n5,新书5,boy,0,300005,1");
        backend.data.put("books", books);
        NovelListActivity a = Robolectric.buildActivity(NovelListActivity.class,
                new Intent().putExtra("TYPE", "hot")).setup().get();
        assertEquals("热门", a.text_titlebar_title.getText().toString());
        await(() -> count(a.recyclerview) == 10);
        assertEquals("新书5", rows(a.recyclerview, R.id.tv_title).get(0));
        // Scrolling far past the end loads the next page, bringing the count from 10 to 13.
        inner(a.recyclerview).scrollBy(0, 5000);
        await(() -> count(a.recyclerview) == 13);
        inner(a.recyclerview).scrollToPosition(0);

        // n6 has hot 999999, so after a refresh the list is back to one page of 10 with n6 on top.
        books.add(books("n6,新书6,girl,1,999999,1").get(0));
        a.onRefresh();
        await(() -> count(a.recyclerview) == 10 && rows(a.recyclerview, R.id.tv_title).get(0).equals("新书6"));

        // An empty book table makes the refresh show the empty image; a click on it hides it and
        // reloads.
        backend.data.put("books", new JsonArray());
        a.onRefresh();
        await(() -> count(a.recyclerview) == 0 && image(a.ivEmpty) == R.drawable.novel_empty);
        backend.data.put("books", books);
        click(a.ivEmpty);
        assertEquals(View.GONE, a.ivEmpty.getVisibility());
        await(() -> count(a.recyclerview) == 10);

        backend.data.put("books", new JsonArray());
        a.onRefresh();
        await(() -> image(a.ivEmpty) == R.drawable.novel_empty);
        // With no network and the stub stopped, a click on the empty image makes the retry show
        // the no-network image instead.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        backend.stop();
        click(a.ivEmpty);
        await(() -> image(a.ivEmpty) == R.drawable.novel_nonet);
    }

    @Test
    public void categoriesOpenSubChannelsAndBoyEmptyImageRetries() throws Exception {
        Backend backend = backend();
        JsonObject catalog = backend.data.get("catalog").getAsJsonObject();
        // Without categories both channel pages show the empty image. Only the boy page is clicked
        // after the categories are restored, yet both adapters fill.
        JsonElement categories = catalog.remove("categories");
        NovelChannelActivity a = Robolectric.buildActivity(NovelChannelActivity.class).setup().get();
        await(() -> image(a.boyEmptyView) == R.drawable.novel_empty && image(a.girlEmptyView) == R.drawable.novel_empty);
        catalog.add("categories", categories);
        click(a.boyEmptyView);
        await(() -> a.boyAdapter.getItemCount() == 2 && a.girlAdapter.getItemCount() == 2);

        assertEquals("分类", a.text_titlebar_title.getText().toString());
        assertEquals(Arrays.asList("男生", "女生"), tabs(a.tabscrollview));
        // The empty view shares its parent with the page's list, so the parent is the whole boy
        // page.
        View boyPage = (View) a.boyEmptyView.getParent();
        assertEquals(Arrays.asList("玄幻", "都市"), rows(boyPage, 0));
        assertEquals(Arrays.asList("言情", "仙侠"), rows((View) a.girlEmptyView.getParent(), 0));

        // Opening a boy category passes channel "boy", and the next screen shows that category's
        // items as tabs.
        click(inner(boyPage).findViewHolderForAdapterPosition(0).itemView);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NovelsecondChannelActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("boy", open.getStringExtra("CHANNEL"));
        NovelsecondChannelActivity second = Robolectric.buildActivity(NovelsecondChannelActivity.class, open).setup().get();
        assertEquals("玄幻", second.text_titlebar_title.getText().toString());
        assertEquals(Arrays.asList("东方玄幻", "异世大陆"), tabs(second.tabscrollview));
        backend.stop();
    }

    /**
     * Finds the sub-channel fragment whose "serializable" argument item has this name; if none
     * matches, it throws AssertionError carrying the name.
     */
    private static View page(NovelsecondChannelActivity a, String name) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (((NovelChannelData.DataBean.ChannelBean.ItemsBean) f.getArguments().getSerializable("serializable"))
                    .getName().equals(name)) {
                return f.getView();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void subChannelListsBooksByStatusTab() throws Exception {
        Backend backend = backend();
        // The first boy category from the stub catalog, passed in as CHANNELBEAN just as the
        // channel screen would pass it.
        JsonElement xuanhuan = backend.data.get("catalog").getAsJsonObject().getAsJsonObject("categories")
                .getAsJsonArray("boy").get(0);
        NovelsecondChannelActivity a = Robolectric.buildActivity(NovelsecondChannelActivity.class, new Intent()
                .putExtra("CHANNEL", "boy")
                .putExtra("CHANNELBEAN", new Gson().fromJson(xuanhuan, NovelChannelData.DataBean.ChannelBean.class)))
                .setup().get();
        View first = page(a, "东方玄幻");
        await(() -> count(first.findViewById(R.id.recyclerview)) == 2);
        // The default tab lists both books, hotter first: 210000 comes before 152000.
        assertEquals(Arrays.asList("九天神帝", "剑破苍穹"), rows(first.findViewById(R.id.recyclerview), R.id.tv_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_tab1_line1).getVisibility());

        // Tab 3 keeps only books with end_status 1 (九天神帝), tab 2 only books with end_status 0
        // (剑破苍穹), and the underline and text colour move to the chosen tab.
        click(first.findViewById(R.id.rl_tab3));
        await(() -> rows(first.findViewById(R.id.recyclerview), R.id.tv_title).equals(Arrays.asList("九天神帝")));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_tab1_line3).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_tab1_line1).getVisibility());
        assertEquals(ContextCompat.getColor(a, R.color.bg_titlebar1),
                ((TextView) first.findViewById(R.id.tv_tab3)).getCurrentTextColor());
        click(first.findViewById(R.id.rl_tab2));
        await(() -> rows(first.findViewById(R.id.recyclerview), R.id.tv_title).equals(Arrays.asList("剑破苍穹")));

        // The second sub-channel's fragment loads its own list independently of the first.
        View second = page(a, "异世大陆");
        await(() -> rows(second.findViewById(R.id.recyclerview), R.id.tv_title).equals(Arrays.asList("星河霸主")));
        backend.stop();
    }

    @Test
    public void ranksListBooksOfSelectedRankAndItem() throws Exception {
        Backend backend = backend();
        NovelRankActivity a = Robolectric.buildActivity(NovelRankActivity.class).setup().get();
        // The pager adapter and its first page are created asynchronously, so each is checked for
        // null before its list is counted.
        await(() -> a.pagerAdapter != null && a.pagerAdapter.getPage(0) != null
                && count(a.pagerAdapter.getPage(0).getView().findViewById(R.id.recyclerview2)) == 4);
        NovelRankFrgment boy = (NovelRankFrgment) a.pagerAdapter.getPage(0);
        View books = boy.getView().findViewById(R.id.recyclerview2);
        View ranks = boy.getView().findViewById(R.id.recyclerview1);
        assertEquals("排行", a.text_titlebar_title.getText().toString());
        assertEquals(Arrays.asList("男生", "女生"), tabs(a.tabscrollview));
        assertEquals(Arrays.asList("总榜", "完结榜"), rows(ranks, 0));
        // The default sort is by hot, descending: 210000, 152000, 98000, 76000.
        assertEquals(Arrays.asList("九天神帝", "剑破苍穹", "星河霸主", "都市之巅"), rows(books, R.id.tv_title));
        assertEquals(View.VISIBLE, a.llScreen.getVisibility());
        assertEquals("人气", a.tvScreen.getText().toString());

        click(a.llScreen);
        assertTrue(a.popupWindow.isShowing());
        View popup = a.popupWindow.getContentView();
        assertEquals(Arrays.asList("人气", "字数"), rows(popup, 0));
        click(inner(popup).findViewHolderForAdapterPosition(1).itemView);
        assertFalse(a.popupWindow.isShowing());
        assertEquals("字数", a.tvScreen.getText().toString());
        // Sorting by word count gives 2300000, 1530000, 820000, 460000, which reorders the middle
        // two books.
        await(() -> rows(books, R.id.tv_title).equals(Arrays.asList("九天神帝", "星河霸主", "剑破苍穹", "都市之巅")));

        click(inner(ranks).findViewHolderForAdapterPosition(1).itemView);
        // The second rank keeps only the boy books with end_status 1, still in word-count order:
        // 2300000, then 1530000.
        await(() -> rows(books, R.id.tv_title).equals(Arrays.asList("九天神帝", "星河霸主")));
        click(inner(books).findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.selbevia.code.activity.NovelBookDetailActivity", detail.getComponent().getClassName());
        assertEquals("星河霸主", ((BookInfo) detail.getSerializableExtra("BOOKINFO")).getTitle());

        // Switching to the second tab resets the sort label to that tab's own default text.
        click(strip(a.tabscrollview).getChildAt(1));
        assertEquals("热度", a.tvScreen.getText().toString());
        backend.stop();
    }

    @Test
    public void searchIconOpensSearchAndBackCloses() throws Exception {
        Backend backend = backend();
        Intent sub = new Intent().putExtra("CHANNEL", "girl").putExtra("CHANNELBEAN", new Gson().fromJson(
                "{\"id\":\"x\",\"name\":\"x\",\"items\":[]}", NovelChannelData.DataBean.ChannelBean.class));
        // The sub-channel screen is checked twice: once with a channel that has no items and once
        // with no extras at all.
        Activity[] screens = {Robolectric.buildActivity(NovelListActivity.class).setup().get(),
                Robolectric.buildActivity(NovelChannelActivity.class).setup().get(),
                Robolectric.buildActivity(NovelsecondChannelActivity.class, sub).setup().get(),
                Robolectric.buildActivity(NovelsecondChannelActivity.class).setup().get(),
                Robolectric.buildActivity(NovelRankActivity.class).setup().get()};
        for (Activity screen : screens) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.imgbtn_titlebar_right).getVisibility());
            // getNextStartedActivity removes the recorded intent, so each screen's check sees only
            // its own start.
            click(screen.findViewById(R.id.imgbtn_titlebar_right));
            assertEquals(NovelSearchActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            click(screen.findViewById(R.id.imgbtn_titlebar_left));
            assertTrue(screen.isFinishing());
        }
        backend.stop();
    }
}
