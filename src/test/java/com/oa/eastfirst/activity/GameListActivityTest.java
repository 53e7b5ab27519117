/*
 * Robolectric tests of the game center against the local backend. The screen first shows the
 * cached game lists, and then shows the lists the server returns, which it also writes back to the
 * cache. The header video plays on tap and pauses when the header is dragged shut. The header only
 * drags while the list is at its top. Tabs switch by tap and by swipe.
 */
package com.oa.eastfirst.activity;

import static com.selbevia.code.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa.eastfirst.entity.GameDateList;
import com.selbevia.code.TestSupport;
import com.selbevia.code.util.CacheManager;
import com.selbevia.rrbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    /**
     * Reads only the rows that are currently attached as child views. Rows scrolled off screen are
     * not included, so totals are checked on the adapter instead.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Sends one gesture: DOWN at fromY, four MOVEs in equal steps, then UP at toY, all at x 50 and
     * one timestamp. For example, 400 to 150 moves through 337.5, 275, 212.5 and 150. The looper
     * is then idled so the layout settles.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, fromY + (toY - fromY) * Math.min(i, 4) / 4, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTab(GameListActivity activity, int page) {
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(page, activity.viewpager.getCurrentItem());
        // The selected tab is 18 sp and the other is 14 sp. The pixel size is divided by
        // scaledDensity and compared within 0.1.
        assertEquals(page == 0 ? 18 : 14, activity.tvTab1.getTextSize() / sp, 0.1);
        assertEquals(page == 1 ? 18 : 14, activity.tvTab2.getTextSize() / sp, 0.1);
    }

    @Test
    public void gameCenterShowsCachedThenServerListsWithTabsVideoAndDraggableHeader() throws Exception {
        Backend backend = TestSupport.backend();
        // The cache is seeded with one old game per list, so the first frame can be told apart
        // from the server answer.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("GameDateList", new Gson().fromJson(
                "{standardGame:[{name:'旧游戏'}],seniorGame:[{name:'旧大作'}],deskList:[]}", GameDateList.class));
        JsonObject state = backend.data.get("games").getAsJsonObject();
        GameListActivity activity;
        // While this lock on the backend's games state is held, any code that locks the same
        // object waits. The six added games and the checks on the cached first frame run inside
        // it.
        synchronized (state) {
            for (int i = 0; i < 6; i++) {
                state.getAsJsonArray("games").add(JsonParser.parseString("{name:'游戏" + i + "',level:'standard'}"));
            }
            activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
            assertEquals("游戏中心", activity.title.getText().toString());
            assertEquals(Arrays.asList("旧游戏"), names(activity.standardGameRecycler));
            assertEquals(Arrays.asList("旧大作"), names(activity.seniorGameRecycler));
        }
        GameListActivity a = activity;
        // After the lock is released, the server answer arrives on the main looper. This waits
        // until its list replaces the cached one.
        await(() -> names(a.standardGameRecycler).contains("开心消消乐"));
        assertEquals(Arrays.asList("开心消消乐", "五子棋"), names(a.standardGameRecycler).subList(0, 2));
        // This is the adapter count, because names only sees attached rows.
        assertEquals(8, a.standardGameRecycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("仙侠传奇"), names(a.seniorGameRecycler));
        // The server answer has been written back to the cache, replacing the seeded entry.
        GameDateList cached = (GameDateList) CacheManager.getInstance(a).getAsObject("GameDateList");
        assertEquals("仙侠传奇", cached.getSeniorGame().get(0).getName());

        // the header: the thumbnail until 体验 plays the video
        assertEquals(View.VISIBLE, a.videoplayer.thumbImage.getVisibility());
        assertTrue(a.videoplayer.thumbImage.getDrawable() != null);
        a.iv_tiyan.performClick();
        ShadowVideoView video = shadowOf((VideoView) a.videoplayer.getChildAt(0));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The video URL is the backend base plus a fixed resource path, so it follows api.base.
        assertEquals(backend.baseUrl() + "/Resource/wnbrowser/wnbrowser.mp4", video.getVideoURIString());
        assertEquals(View.GONE, a.videoplayer.thumbImage.getVisibility());
        assertEquals(View.GONE, a.iv_tiyan.getVisibility());

        // the list at its top: the header drags closed (its video pauses) and open; scrolled, it stays closed
        View panel = (View) a.videoplayer.getParent();
        // An upward drag with the list at its top closes the header fully and pauses the playing
        // video.
        drag(a.dragLayout, 400, 150);
        assertEquals(0, panel.getBottom());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // Once the list is scrolled away from its top, a downward drag must leave the header
        // closed.
        a.standardGameRecycler.scrollBy(0, 100);
        drag(a.dragLayout, 150, 400);
        assertEquals(0, panel.getBottom());
        a.standardGameRecycler.scrollToPosition(0);
        // Idling lets the scroll to position 0 lay out before the next drag tests the open case.
        shadowOf(Looper.getMainLooper()).idle();
        drag(a.dragLayout, 150, 400);
        assertTrue(panel.getBottom() > 0);

        // tabs: by tap and by swipe
        assertTab(a, 0);
        a.tvTab2.performClick();
        assertTab(a, 1);
        // Time passes so the page change from the tap finishes before the fake drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.viewpager.beginFakeDrag();
        // Dragging right by 70% of the width goes back one page, to the first tab.
        a.viewpager.fakeDragBy(a.viewpager.getWidth() * 0.7f);
        a.viewpager.endFakeDrag();
        assertTab(a, 0);
        backend.stop();
    }
}
