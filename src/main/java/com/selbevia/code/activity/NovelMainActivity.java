/*
 * Hosts the novel section's three pages in a view pager that cannot be swiped: shelf at index 0,
 * store at 1 and the my page at 2. A bottom navigation bar switches between them. On the first
 * open, judged by a stored flag, it starts on the store; afterwards it starts on the shelf.
 * Besides tab taps, string events posted on EventBus can move the pager and the bar together. The
 * activity also reports analytics on pause and resume, and reports how long it lived when it is
 * destroyed.
 */
package com.selbevia.code.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.selbevia.code.ChannelHelper;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.fragemnt.BaseFragment;
import com.selbevia.code.fragemnt.NovelMyFrgment;
import com.selbevia.code.fragemnt.NovelShelfFrgment;
import com.selbevia.code.fragemnt.NovelStoreFrgment;
import com.selbevia.code.ui.widget.NoScrollViewPager;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.util.UpdateChecker;
import com.mobilewindowlib.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelMainActivity extends AppCompatActivity {

    @BindView(com.selbevia.rrbrowser.R.id.viewpager)
    NoScrollViewPager mViewPager;

    /**
     * The order of this list defines the page indices used by selectPage, the start position and
     * the event handler.
     */
    List<BaseFragment> fragments;

    @BindView(R.id.indicator)
    BottomNavigationBar mIndicator;

    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selbevia.rrbrowser.R.layout.activity_main_novel);

        // Always false in this build flavor
        if ("quzi".equals("midu")) {
            new ChannelHelper(this);
            checkUpdate();
        }

        // Registration is paired with unregister in onDestroy; the sticky subscription means the
        // latest matching string event is delivered when registering.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        // Start of the lifetime measured in onDestroy.
        startTime = System.currentTimeMillis();
    }


    private void initViews() {
        // A missing flag counts as a first open because the default is true; the flag is then
        // written false, so only that first open lands on the store.
        boolean isFrist = BookPrefs.getInstance().getBoolean("ISFRISTOPEN", true);
        if (isFrist) {
            new PageTracker(this, "NovelStoreFrgment");
            com.selbevia.code.util.EventReporter.reportEvent(this, "novel_store_boy_page", 1, "");
            BookPrefs.getInstance().putBoolean("ISFRISTOPEN", false);
        } else {
            new PageTracker(this, "NovelShelfFrgment");
            com.selbevia.code.util.EventReporter.reportEvent(this, "novel_shelf_page", 1, "");
        }

        fragments = new ArrayList<>();
        fragments.add(new NovelShelfFrgment());
        fragments.add(new NovelStoreFrgment());
        fragments.add(new NovelMyFrgment());
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Example: on a first open isFrist is true, so the pager and the bar both start at 1, the
        // store; later opens start at 0, the shelf.
        mViewPager.setCurrentItem(isFrist ? 1 : 0);
        // With swiping off, page changes come only from the bar or from events.
        mViewPager.setNoScroll(true);

        mIndicator.setMode(BottomNavigationBar.MODE_FIXED);
        mIndicator.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The item order must match the fragment list: shelf, store, my. Each item has a selected
        // drawable, a normal drawable for when it is inactive, and a grey inactive colour.
        mIndicator
                .addItem(new BottomNavigationItem(com.selbevia.rrbrowser.R.drawable.novel_shujia_selected,
                        com.selbevia.rrbrowser.R.string.novel_bookshelf)
                        .setInactiveIcon(ContextCompat.getDrawable(this, com.selbevia.rrbrowser.R.drawable.novel_shujia_normal))
                        .setActiveColorResource(com.selbevia.rrbrowser.R.color.bg_titlebar)
                        .setInActiveColor(Color.parseColor("#7f7f7f")))
                .addItem(new BottomNavigationItem(com.selbevia.rrbrowser.R.drawable.novel_shucheng_selsected,
                        com.selbevia.rrbrowser.R.string.novel_bookstore)
                        .setInactiveIcon(ContextCompat.getDrawable(this, com.selbevia.rrbrowser.R.drawable.novel_shucheng_normal))
                        .setActiveColorResource(com.selbevia.rrbrowser.R.color.bg_titlebar)
                        .setInActiveColor(Color.parseColor("#7f7f7f")))
                .addItem(new BottomNavigationItem(com.selbevia.rrbrowser.R.drawable.novel_my_selected,
                        com.selbevia.rrbrowser.R.string.my)
                        .setInactiveIcon(ContextCompat.getDrawable(this, com.selbevia.rrbrowser.R.drawable.novel_my_normal))
                        .setActiveColorResource(com.selbevia.rrbrowser.R.color.bg_titlebar)
                        .setInActiveColor(Color.parseColor("#7f7f7f")))
                .setFirstSelectedPosition(isFrist ? 1 : 0)
                .initialise();

        mIndicator.setAutoHideEnabled(true);
        // Tab taps go to a listener that holds this activity.
        mIndicator.setTabSelectedListener(new MainTabSelectListener(this));
    }

    public void checkUpdate() {
        UpdateChecker checker = new UpdateChecker();
        // A new checker is created on each call and given this activity with the flags false and
        // true.
        checker.check(this, false, true);
    }

    public void selectPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Calling initialise again redraws the bar with the new position selected.
     */
    public void selectIndicator(int position) {
        mIndicator.setFirstSelectedPosition(position).initialise();
    }

    /**
     * The pager and the bar are both moved so they stay in step. Strings other than the shelf and
     * store events are ignored, and the my page has no event here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void message(String event) {
        if (event.equals(ApiUrls.EVENT_OPEN_SHELF)) {
            selectPage(0);
            selectIndicator(0);
        } else if (event.equals(ApiUrls.EVENT_OPEN_STORE)) {
            selectPage(1);
            selectIndicator(1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * MobclickAgent is given matching pause and resume calls for this activity.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Holds the millisecond time set in onCreate. If onCreate ran at 1000 and onDestroy runs at
     * 61000, the reported duration is 60000.
     */
    private long startTime = 0;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.selbevia.code.util.EventReporter.reportDuration(this, "novel_main_page", System.currentTimeMillis()-startTime);
        EventBus.getDefault().unregister(this);
    }
}
