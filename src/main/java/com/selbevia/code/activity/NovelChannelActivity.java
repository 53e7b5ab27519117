/*
 * Shows novel categories on two swipeable pages, the first titled with the Male string and the
 * second with the Female string. Each page is a two-column grid backed by its own CategoryAdapter,
 * tagged "boy" or "girl". onCreate sets the layout and binds the title bar and tab strip, and
 * initViews then builds both pages and sends one category request whose callback receives this
 * activity. updateEmptyViews is public so that code holding the activity can call it after data
 * arrives. It reveals the empty image of any page whose adapter has no items. The adapters and
 * empty images are fields shared by page creation, the empty check and the click listeners.
 */
package com.selbevia.code.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.CategoryAdapter;
import com.selbevia.code.adapter.ViewPagerAdapter;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelChannelActivity extends BaseXINActivity {

    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;

    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;

    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;

    @BindView(com.mobilewindowlib.R.id.tabscrollview)
    TabScrollView tabscrollview;

    private PullLoadMoreRecyclerView boyRecyclerView, girlRecyclerView;

    CategoryAdapter boyAdapter, girlAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_novelrank);
        StatusBarHelper.init(this);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just set, and initViews uses them, so it has to come after.
        ButterKnife.bind(this);
        initViews();

        // Page tracking and the event report run once per creation, after the views are ready.
        new PageTracker(this, "NovelChannelActivity");
        EventReporter.reportEvent(this, "sort_list_all", 1, "");
    }

    private void initViews(){
        text_titlebar_title.setText("分类");
        imgbtn_titlebar_right.setImageResource(R.drawable.ic_search_w);
        imgbtn_titlebar_right.setVisibility(View.VISIBLE);
        // The order of this list must match the titles array below: index 0 is the boy grid and
        // index 1 is the girl grid.
        List<View> pageViews = new ArrayList<>();
        pageViews.add(createBoyView());
        pageViews.add(createGirlView());
        tabscrollview.setTitles(new String[]{getString(R.string.Male), getString(R.string.Female)});
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
        tabscrollview.getViewPager().setAdapter(pagerAdapter);

        // One request covers both pages, and its callback gets this activity, so it can reach both
        // adapters and updateEmptyViews.
        loadCategories();
    }

    private View createBoyView(){
        // With a null parent the inflated root's layout params are not applied here; the
        // ViewPagerAdapter receives the view afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pmrecycler, null);
        // Kept in a field because updateEmptyViews changes it later; it must be assigned before
        // the click listener is set below.
        boyEmptyView = (ImageView)view.findViewById(R.id.iv_empty);
        boyRecyclerView = (PullLoadMoreRecyclerView)view.findViewById(R.id.recyclerview);
        boyRecyclerView.setGridLayout(2);
        // The padding is a dimension resource in pixels, and the bottom stays 0; only the boy grid
        // is given this padding.
        int padding = getResources().getDimensionPixelSize(R.dimen.size_10);
        boyRecyclerView.setPadding(padding, padding, padding, 0);
        // Pull-down refresh and push-up load-more are both off, so the grid never asks for more
        // data by itself.
        boyRecyclerView.setPullRefreshEnable(false);
        boyRecyclerView.setPushRefreshEnable(false);
        boyAdapter = new CategoryAdapter(this);
        // The "boy" tag is the only setting that differs from the girl adapter, which is otherwise
        // built the same way.
        boyAdapter.setGender("boy");
        boyRecyclerView.setAdapter(boyAdapter);

        boyEmptyView.setOnClickListener(new BoyRecyclerClickListener(this));

        return view;
    }

    private View createGirlView(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pmrecycler, null);
        // Same setup as the boy page without the padding; the tag is "girl" and a separate
        // empty-image listener is used.
        girlEmptyView = (ImageView)view.findViewById(R.id.iv_empty);
        girlRecyclerView = (PullLoadMoreRecyclerView)view.findViewById(R.id.recyclerview);
        girlRecyclerView.setGridLayout(2);
        girlRecyclerView.setPullRefreshEnable(false);
        girlRecyclerView.setPushRefreshEnable(false);
        girlAdapter = new CategoryAdapter(this);
        girlAdapter.setGender("girl");
        girlRecyclerView.setAdapter(girlAdapter);

        girlEmptyView.setOnClickListener(new GirlEmptyClickListener(this));

        return view;
    }

    /**
     * Sends the user's session token as the only parameter and asks the client to parse the reply
     * into NovelChannelData; the result goes to CategoryLoadCallback, not back to this method.
     */
    final void loadCategories()
    {
        Map<String, String> data = new HashMap<>();
        data.put("token", UserSession.getToken(this));
        HttpClient.getInstance().request("https://api.novel.example/fiction/config/getCategories", data,
                NovelChannelData.class, new CategoryLoadCallback(this));
    }

    /**
     * Each adapter is checked on its own, so one page can show its empty image while the other
     * shows data. The image is only ever made visible here, never hidden. Example: a boy adapter
     * with 0 items while offline shows novel_nonet on the boy page, and the girl page stays as it
     * is if it has items.
     */
    public void updateEmptyViews()
    {
        if(boyAdapter.getItemCount() == 0) {
            boyEmptyView.setVisibility(View.VISIBLE);

            if (NetworkUtil.isConnected(this)) {
                boyEmptyView.setImageResource(R.drawable.novel_empty);
            } else {
                boyEmptyView.setImageResource(R.drawable.novel_nonet);
            }
        }

        if(girlAdapter.getItemCount() == 0) {
            girlEmptyView.setVisibility(View.VISIBLE);

            if (NetworkUtil.isConnected(this)) {
                girlEmptyView.setImageResource(R.drawable.novel_empty);
            } else {
                girlEmptyView.setImageResource(R.drawable.novel_nonet);
            }
        }
    }

    /**
     * The title-bar back button closes the activity.
     */
    @OnClick(R.id.imgbtn_titlebar_left)
    public void clickTitlebarLeft(){
        finish();
    }

    @OnClick(R.id.imgbtn_titlebar_right)
    public void clickTitlebarRight(){
        // Opens the search screen through the shared launcher helper.
        com.selbevia.code.util.ActivityLauncher.start(this, NovelSearchActivity.class);
    }

    /**
     * Empty-state images of the two pages, assigned in createBoyView and createGirlView; they stay
     * null until initViews has run.
     */
    ImageView boyEmptyView, girlEmptyView;

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
