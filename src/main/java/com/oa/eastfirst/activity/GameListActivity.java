/*
 * Shows a game center screen with a full-width video player above two swipeable game list pages,
 * one built from the standard games and one from the senior games. onCreate binds the views and
 * styles the title bar and tabs. It then fills the pager from the cached GameDateList and only
 * after that issues the network request handled by GameListRequestCallback. Tab clicks, page
 * changes, the drag panel and both lists' scrolls go to separate listener objects that receive
 * this activity. They share its package-visible state: currentTab, the two scrollable flags and
 * the recycler fields, which updateTabStyle turns into tab styling and panel drag state.
 */
package com.oa.eastfirst.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.control.FontedTextView;
import com.mobilewindowlib.control.MyImageView;
import com.mobilewindowlib.mobiletool.Setting;
import com.oa.eastfirst.adapter.GameAppAdapter;
import com.selbevia.code.adapter.ViewPagerAdapter;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.oa.eastfirst.entity.GameApp;
import com.oa.eastfirst.entity.GameDateList;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.util.CacheManager;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerManager;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;
import com.oa.eastfirst.view.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseXINActivity {

    @BindView(R.id.title)
    FontedTextView title;

    @BindView(com.mobilewindowlib.R.id.main_title)
    View titleLayout;

    @BindView(com.mobilewindowlib.R.id.title_left)
    MyImageView titleLeft;

    @BindView(com.mobilewindowlib.R.id.title_right)
    TextView titleRight;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Not bound by ButterKnife: createGameListView assigns it when it builds the page with index
     * 0, so it stays null until setupViewPager has created the pages.
     */
    RecyclerView standardGameRecycler;

    /**
     * Assigned by createGameListView for any index other than 0; null before the pages exist.
     */
    RecyclerView seniorGameRecycler;

    @BindView(R.id.tv_tab1)
    TextView tvTab1;

    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;

    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @BindView(R.id.tv_tab1_line1)
    TextView tvTab1Line1;

    @BindView(R.id.tv_tab1_line2)
    TextView tvTab1Line2;

    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;

    /**
     * Cached game lists read in loadGameData; null when the cache holds no entry, in which case no
     * pages are built.
     */
    GameDateList gameData;

    @BindView(R.id.iv_tiyan)
    ImageView iv_tiyan;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;

    /**
     * setupVideo passes iconUrl through HttpClient.resolve before Glide loads it as the player's
     * thumbnail, while videoUrl goes to the player unchanged.
     */
    public static String iconUrl = "http://down.vendor.example/Resource/wnbrowser/wnbrowser.png";
    public static String videoUrl = "http://down.vendor.example/Resource/wnbrowser/wnbrowser.mp4";

    /**
     * Per-tab flags that updateTabStyle reads to decide whether the top panel may be dragged while
     * that tab is selected; a change has no effect until updateTabStyle runs again.
     */
    boolean tab1Scrollable = true;
    boolean tab2Scrollable = true;
    /**
     * 0 is styled as the first tab; any other value is styled as the second tab.
     */
    int currentTab = 0;//当前标签
    @BindView(R.id.drag_layout)
    DragTopLayout dragLayout;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_gamelist);
        StatusBarHelper.init(this);
        // Binding must come before setupView, which dereferences the bound views, and the cached
        // pages are built before the network request is issued.
        ButterKnife.bind(this);
        setupView();
        loadGameData();
        requestGameList();
    }

    /**
     * Inflates one list page, gives it a new GameAppAdapter with the list and type, and stores the
     * RecyclerView by index so setupViewPager can attach a scroll listener to it afterwards.
     */
    private View createGameListView(List<GameApp> datas, int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gamelist, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GameAppAdapter gameAdapter = new GameAppAdapter(this);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setData(datas, null);
        gameAdapter.setType(index);
        if (index == 0) {
            standardGameRecycler = recyclerView;
        } else {
            seniorGameRecycler = recyclerView;
        }
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupView() {
        applyTitleTheme();
        title.setText("游戏中心");
        titleLeft.setImageResource(R.drawable.ic_arrow_back_white_24dp);

        titleLeft.setOnClickListener(new GameListBackListener(this));

        iv_tiyan.setOnClickListener(new GameListTiyanClickListener(this));

        // the video player is as wide as the screen, with a 16:9 ratio
        int w = Setting.screenWidth;
        // Integer division truncates: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels of
        // height.
        int h = w * 9 / 16;
        videoplayer.setLayoutParams(new RelativeLayout.LayoutParams(w, h));

        setupVideo();
        // Runs with the initial currentTab of 0 before any page change, so the drag state starts
        // from tab1Scrollable.
        updateTabStyle();

        viewpager.setOnPageChangeListener(new GameListPageChangeListener(this));

        tvTab1.setOnClickListener(new GameListTab1ClickListener(this));
        tvTab2.setOnClickListener(new GameListTab2ClickListener(this));

        dragLayout.setPanelListener(new GameListDragListener(this));

    }

    /**
     * The selected tab gets 18sp text in the title bar color and a matching underline, and the
     * other gets 14sp gray text and a gray underline; tvTab1Line2 serves as the second tab's
     * underline.
     */
    final void updateTabStyle() {
        if (currentTab == 0) {
            tvTab1.setTextSize(18);
            tvTab1.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.bg_titlebar1));
            tvTab1Line1.setBackgroundResource(com.mobilewindowlib.R.color.bg_titlebar1);
            tvTab2.setTextSize(14);
            tvTab2.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.text_color_666));
            tvTab1Line2.setBackgroundResource(com.mobilewindowlib.R.color.text_color_666);
            // Drag availability follows the selected tab's own flag, so switching tabs re-applies
            // the value stored for that tab.
            dragLayout.setDragEnabled(tab1Scrollable);
        } else {
            tvTab2.setTextSize(18);
            tvTab2.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.bg_titlebar1));
            tvTab1Line2.setBackgroundResource(com.mobilewindowlib.R.color.bg_titlebar1);
            tvTab1.setTextSize(14);
            tvTab1.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.text_color_666));
            tvTab1Line1.setBackgroundResource(com.mobilewindowlib.R.color.text_color_666);
            dragLayout.setDragEnabled(tab2Scrollable);
        }
    }

    /**
     * Night mode swaps the title bar background and text colors; setElevation needs API 21, which
     * is why this method and its callers carry the LOLLIPOP requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyTitleTheme() {
        if (BaseApplication.isNightMode) {
            titleLayout.setBackgroundResource(R.color.night_tab_background);
            title.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleLayout.setBackgroundResource(com.mobilewindowlib.R.color.bg_titlebar1);
            title.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.white));
        }
        titleLayout.setElevation(8);
    }

    private void loadGameData() {
        gameData = (GameDateList) CacheManager.getInstance(this).getAsObject("GameDateList");
        setupViewPager();
    }

    final void setupViewPager() {
        // Pages are built only when cached data exists and its senior list is non-empty; otherwise
        // the pager is left without an adapter.
        if (gameData != null && gameData.getSeniorGame().size() > 0) {
            List<View> views = new ArrayList<>();
            View view1 = createGameListView(gameData.getStandardGame(), 0);
            views.add(view1);

            View view2 = createGameListView(gameData.getSeniorGame(), 1);
            views.add(view2);

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
            viewpager.setAdapter(viewPagerAdapter);

            // This must follow both createGameListView calls, because those calls are what assign
            // the two recycler fields used here.
            standardGameRecycler.setOnScrollListener(new StandardGameScrollListener(this));
            seniorGameRecycler.setOnScrollListener(new SeniorGameScrollListener(this));
        }
    }

    private void requestGameList() {
        // The response goes to GameListRequestCallback, which is given this activity.
        com.mobilewindowlib.mobiletool.HttpHelper.request(this, "http://pcgame.vendor.example/api/GetGameListEx.aspx", null, String.class, false, true, new GameListRequestCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setupVideo() {
        // The placeholder color fills the player's thumbnail until the resolved icon has loaded.
        Glide.with(this).load(com.selbevia.code.net.HttpClient.resolve(iconUrl)).placeholder(com.mobilewindowlib.R.color.line).into(videoplayer.thumbImage);
        videoplayer.setVideo(videoUrl, "");
        videoplayer.setStateListener(new GameVideoStateListener(this));
    }

    public void stopVideoPlayer() {
        // Releases every player and then the shared manager; an exception from either step is
        // caught, so onDestroy still finishes.
        try {
            JCVideoPlayer.releaseAll();
            if (JCVideoPlayerManager.getInstance() != null) {
                JCVideoPlayerManager.getInstance().release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses through the shared manager when one exists; the players are released only in
        // onDestroy.
        if (JCVideoPlayerManager.getInstance() != null) {
            JCVideoPlayerManager.getInstance().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
