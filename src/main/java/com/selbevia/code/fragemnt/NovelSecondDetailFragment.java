/*
 * Lists the books of one channel item in a pull-to-refresh list, filtered by one of four status
 * tabs, and fetches them from the channel search endpoint. getTitle reads the channel item from
 * the arguments, and loadChannelBooks depends on that field, so getTitle has to run before the
 * first load. initView sets up the list and calls onRefresh; a tab tap goes through selectTab,
 * which restyles the tab strip and refreshes only when the tab changes. Each request sends the
 * channel ids, the tab index as status and the current page. When the adapter is empty,
 * showEmptyState shows an image chosen by network state, and tapping it requests again.
 */
package com.selbevia.code.fragemnt;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbevia.code.adapter.BookListAdapter;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class NovelSecondDetailFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    BookListAdapter bookAdapter;
    /**
     * Page sent with each request; onRefresh sets it back to 0.
     */
    int page = 0;
    /**
     * Assigned only in getTitle; every request reads its channel, second channel and id from here.
     */
    private NovelChannelData.DataBean.ChannelBean.ItemsBean channelItem;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.recyclerview)
    PullLoadMoreRecyclerView recyclerview;
    @BindView(R.id.rl_tab1)
    RelativeLayout rl_tab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout rl_tab2;
    @BindView(R.id.rl_tab3)
    RelativeLayout rl_tab3;
    @BindView(R.id.rl_tab4)
    RelativeLayout rl_tab4;
    /**
     * Tab index from 0 to 3, sent as the status parameter; onActivityCreated applies the highlight
     * for the starting tab 0.
     */
    private int selectedTab = 0;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab1_line1)
    TextView tv_tab1_line1;
    @BindView(R.id.tv_tab1_line2)
    TextView tv_tab1_line2;
    @BindView(R.id.tv_tab1_line3)
    TextView tv_tab1_line3;
    @BindView(R.id.tv_tab1_line4)
    TextView tv_tab1_line4;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.tv_tab4)
    TextView tv_tab4;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novelsecond_detail;
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void initData() {
    }

    @Override
    public String getTitle() {
        // Besides returning the name, this stores the channel item; a null argument would make
        // getName throw.
        this.channelItem = (NovelChannelData.DataBean.ChannelBean.ItemsBean) getArguments().getSerializable("serializable");
        return this.channelItem.getName();
    }

    @Override
    public void initView() {
        this.recyclerview.setLinearLayout();
        this.recyclerview.setOnPullLoadMoreListener(this);
        this.bookAdapter = new BookListAdapter(this.context);
        this.recyclerview.setAdapter(this.bookAdapter);
        onRefresh();
    }

    /**
     * Choosing the current tab again skips both the restyle and the reload.
     */
    private void selectTab(int tab) {
        if (tab != this.selectedTab) {
            this.selectedTab = tab;
            updateTabStyle(tab);
            onRefresh();
        }
    }

    /**
     * Highlights exactly one tab: the chosen label gets the title-bar color and its underline
     * shows, while the other three get #FFB6B6B6 and hidden underlines. For example, index 2
     * colors tv_tab3 and shows tv_tab1_line3; an index outside 0 to 3 leaves every tab unchanged.
     */
    private void updateTabStyle(int index) {
        if (index == 0) {
            this.tv_tab1.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.bg_titlebar1));
            this.tv_tab1_line1.setVisibility(View.VISIBLE);
            this.tv_tab2.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line2.setVisibility(View.INVISIBLE);
            this.tv_tab3.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line3.setVisibility(View.INVISIBLE);
            this.tv_tab4.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line4.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            this.tv_tab2.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.bg_titlebar1));
            this.tv_tab1_line2.setVisibility(View.VISIBLE);
            this.tv_tab1.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line1.setVisibility(View.INVISIBLE);
            this.tv_tab3.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line3.setVisibility(View.INVISIBLE);
            this.tv_tab4.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line4.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            this.tv_tab3.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.bg_titlebar1));
            this.tv_tab1_line3.setVisibility(View.VISIBLE);
            this.tv_tab1.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line1.setVisibility(View.INVISIBLE);
            this.tv_tab2.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line2.setVisibility(View.INVISIBLE);
            this.tv_tab4.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line4.setVisibility(View.INVISIBLE);
        } else if (index == 3) {
            this.tv_tab4.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.bg_titlebar1));
            this.tv_tab1_line4.setVisibility(View.VISIBLE);
            this.tv_tab1.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line1.setVisibility(View.INVISIBLE);
            this.tv_tab3.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line3.setVisibility(View.INVISIBLE);
            this.tv_tab2.setTextColor(Color.parseColor("#FFB6B6B6"));
            this.tv_tab1_line2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing while the list view is unbound. Otherwise it shows the refresh indicator,
        // resets the page and empties the list before reloading.
        if (this.recyclerview != null) {
            this.recyclerview.setRefreshing(true);
            this.page = 0;
            this.bookAdapter.clear();
            loadChannelBooks();
        }
    }

    @OnClick({R.id.iv_empty})
    public void clickEmptyView() {
        // The page and the list contents stay as they are, so the request repeats with the current
        // page and tab.
        loadChannelBooks();
        this.ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadChannelBooks();
    }

    @OnClick({R.id.rl_tab1})
    public void clicktab1() {
        selectTab(0);
    }

    @OnClick({R.id.rl_tab2})
    public void clicktab2() {
        selectTab(1);
    }

    @OnClick({R.id.rl_tab3})
    public void clicktab3() {
        selectTab(2);
    }

    @OnClick({R.id.rl_tab4})
    public void clicktab4() {
        selectTab(3);
    }

    public void loadChannelBooks() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SessionHelper.UserSession.getToken(this.context));
        map.put("channel", this.channelItem.getChannel());
        map.put("second_channel", this.channelItem.getSecond_channel());
        map.put("third_channel", this.channelItem.getId());
        // The selected tab index goes out as status, so tab 1 sends status 1.
        map.put("status", this.selectedTab);
        map.put("page", this.page);
        HttpClient.getInstance().request("https://api.novel.example/fiction/search/channel", map, NovelBookData.class, new ChannelDataCallback(this));
    }

    public void showEmptyState() {
        // The image appears only when no books are listed: with a network it shows the
        // empty-result picture, otherwise the no-network picture.
        if (this.bookAdapter.getItemCount() == 0) {
            this.ivEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                this.ivEmpty.setImageResource(R.drawable.novel_empty);
            } else {
                this.ivEmpty.setImageResource(R.drawable.novel_nonet);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the starting highlight once the views exist, because selectTab restyles only
        // when the tab changes.
        updateTabStyle(this.selectedTab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
