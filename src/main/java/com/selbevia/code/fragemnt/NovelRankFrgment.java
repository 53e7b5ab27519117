/*
 * Shows one channel's novel rankings as a vertical list of rank tabs next to a pull-to-refresh
 * book list, and fetches the books from the rank search endpoint. initData takes the host
 * NovelRankActivity, the channel from the arguments and that channel's rank list. initView then
 * wires both adapters and makes the first request, so initData must run before initView. Choosing
 * a different tab resets page to 0, clears the books and requests again with that tab's rank id
 * and the sub-item picked by activity.selectedItemIndex. When the book adapter is empty,
 * showEmptyState shows an image chosen by network state, and tapping that image repeats the
 * request.
 */
package com.selbevia.code.fragemnt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selbevia.code.activity.NovelRankActivity;
import com.selbevia.code.adapter.ChannelTabAdapter;
import com.selbevia.code.adapter.RankBookAdapter;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.entity.NovelRankInfo;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelRankFrgment extends BaseFragment implements ChannelTabAdapter.OnTabSelectListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    Unbinder unbinder;
    private ChannelTabAdapter tabAdapter;
    RankBookAdapter bookAdapter;
    private String channel;
    /**
     * Page number sent with each request; onRefresh sets it back to 0, and the value also decides
     * whether the chart view event is reported.
     */
    int page = 0;
    /**
     * Index into rankList of the highlighted tab; within this class it changes only through
     * onTabSelected.
     */
    public int selectedTab = 0;
    public List<NovelRankInfo> rankList;
    private NovelRankActivity activity;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    PullLoadMoreRecyclerView recyclerview2;

    private void loadRankBooks() {
        String second_rank_id = "";
        String third_rank_id = "";
        String topTag = "";
        String bottomTag = "";
        // Any missing level leaves the matching ids and tags as empty strings, and the request is
        // still sent: with selectedTab 3 and a two-entry rankList, both rank ids go out empty and
        // the event label is just "_".
        if (!(this.rankList == null || this.rankList.size() <= this.selectedTab || this.rankList.get(this.selectedTab) == null)) {
            NovelRankInfo item = this.rankList.get(this.selectedTab);
            second_rank_id = item.getId();
            topTag = item.getName();
            // The sub-item index is read from the host activity rather than this fragment, so it
            // is checked against the current tab's own item list before use.
            if (!(item.getItems() == null || item.getItems().size() <= this.activity.selectedItemIndex)) {
                third_rank_id = item.getItems().get(this.activity.selectedItemIndex).getId();
                bottomTag = item.getItems().get(this.activity.selectedItemIndex).getName();
            }
        }
        // The chart view is reported only when the first page is requested
        if (this.page == 0) {
            EventReporter.reportEvent(getActivity(), "novel_charts_" + this.channel, 2, topTag + "_" + bottomTag);
        }
        // Request parameters: the token comes from the stored user session and page follows
        // this.page.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SessionHelper.UserSession.getToken(this.context));
        map.put("channel", this.channel);
        map.put("second_rank_id", second_rank_id);
        map.put("third_rank_id", third_rank_id);
        map.put("page", this.page);
        HttpClient.getInstance().request("https://api.novel.example/fiction/search/rank", map, NovelBookData.class, new RankDataCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novelrank;
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException unless the host is a NovelRankActivity; loadRankBooks
        // and onTabSelected both rely on this field.
        this.activity = (NovelRankActivity) this.context;
        this.channel = (String) getArguments().getSerializable("serializable");
        this.rankList = this.activity.getRankItems(this.channel);
        this.activity.updateScreenText();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void initView() {
        this.bookAdapter = new RankBookAdapter(this.context);
        this.tabAdapter = new ChannelTabAdapter(this.context);
        this.tabAdapter.setOnTabSelectListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(this.context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerview1.setLayoutManager(lm);
        this.recyclerview1.setAdapter(this.tabAdapter);
        this.recyclerview2.setLinearLayout();
        this.recyclerview2.setAdapter(this.bookAdapter);
        this.recyclerview2.setOnPullLoadMoreListener(this);
        // The tab list is filled from rankList before the first request, so the default tab 0
        // matches what onRefresh loads.
        this.tabAdapter.setData(this.rankList);
        onRefresh();
    }

    @Override
    public void onTabSelected(View view, int tab) {
        // Tapping the tab that is already selected does nothing, so it causes no duplicate request
        // and no list reset.
        if (this.selectedTab != tab) {
            this.selectedTab = tab;
            this.tabAdapter.setSelectedPosition(tab);
            this.activity.updateScreenText();
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset and the adapter cleared before loading, so the list shows only the new
        // results.
        this.page = 0;
        this.bookAdapter.clear();
        loadRankBooks();
    }

    @OnClick({R.id.iv_empty})
    public void clickEmptyView() {
        // Unlike onRefresh, this keeps the current page and the adapter contents.
        loadRankBooks();
        // The image is hidden right after the request is sent.
        this.ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadRankBooks();
    }

    public void showEmptyState() {
        // The image appears only when no books are listed: with a network it shows the
        // empty-result picture, without one the no-network picture.
        if (this.bookAdapter.getItemCount() == 0) {
            this.ivEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtil.isNetworkAvailable(this.context)) {
                this.ivEmpty.setImageResource(R.drawable.novel_empty);
            } else {
                this.ivEmpty.setImageResource(R.drawable.novel_nonet);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields after the base class has inflated the layout; until then the view
        // fields are null.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the binding object throws IllegalStateException if unbind
        // runs a second time.
        this.unbinder.unbind();
    }
}
