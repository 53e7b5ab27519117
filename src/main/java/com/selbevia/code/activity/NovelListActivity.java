/*
 * Lists novels for one section, chosen by the intent's TYPE extra: "finish", "free", "hot" or
 * "quality". initView sets the title and tracking for that type and attaches a linear list whose
 * refresh and load-more gestures call back into onRefresh and onLoadMore. It starts the first load
 * through onRefresh. Every load goes through loadBooks, which sends the token and currentPage to a
 * type-specific endpoint and hands the reply to BookLoadCallback along with this activity.
 * updateEmptyView and the empty-image click together give a retry path when the list is empty.
 */
package com.selbevia.code.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.BookListAdapter;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class NovelListActivity extends BaseXINActivity
        implements PullLoadMoreRecyclerView.PullLoadMoreListener{

    @BindView(R.id.rl_titlebar)
    RelativeLayout rl_titlebar;

    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;

    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;

    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;

    @BindView(R.id.recyclerview)
    PullLoadMoreRecyclerView recyclerview;

    BookListAdapter adapter;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    int currentPage = 0;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_novellsit);
        StatusBarHelper.init(this);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Elevation exists only from Lollipop on, so older devices get no title-bar shadow.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rl_titlebar.setElevation(8.0f);
        // A missing or unknown TYPE matches no branch, so the title keeps its layout text and
        // loadBooks uses its default endpoint.
        type = getIntent().getStringExtra("TYPE");
        if("finish".equals(type)){
            text_titlebar_title.setText("完结");
            new PageTracker(this, "NovelListEnd");
            EventReporter.reportEvent(this, "end_list_all", 1, "");
        } else if("free".equals(type)){
            text_titlebar_title.setText("免费");
            new PageTracker(this, "NovelListFree");
        } else if("hot".equals(type)){
            text_titlebar_title.setText("热门");
            new PageTracker(this, "NovelListHot");
        } else if("quality".equals(type)){
            text_titlebar_title.setText("精选");
            new PageTracker(this, "NovelListQuality");
            EventReporter.reportEvent(this, "secelt_list_all", 1, "");
        }
        imgbtn_titlebar_right.setImageResource(R.drawable.ic_search_w);
        imgbtn_titlebar_right.setVisibility(View.VISIBLE);
        recyclerview.setLinearLayout();
        adapter = new BookListAdapter(this);
        recyclerview.setAdapter(adapter);
        // The activity is its own listener, so the list's gestures call onRefresh and onLoadMore.
        recyclerview.setOnPullLoadMoreListener(this);
        // The first fetch goes through onRefresh so that currentPage starts at 0.
        onRefresh();
    }

    private void loadBooks() {
        // Object values let the page number go in as an Integer next to the token string.
        Map<String, Object> data = new HashMap<>();
        data.put("token", UserSession.getToken(this));
        data.put("page", currentPage);
        // The default endpoint, used for a null or unrecognised type; "hot" maps to the same
        // address.
        String url = "https://api.novel.example/fiction/search/hot";
        if("finish".equals(type)){
            url = "https://api.novel.example/fiction/search/finish";
        } else if("free".equals(type)){
            url = "https://api.novel.example/fiction/search/free";
        } else if("hot".equals(type)){
            url = "https://api.novel.example/fiction/search/hot";
        } else if("quality".equals(type)){
            url = "https://api.novel.example/fiction/search/quality";
        }
        // The reply is parsed into NovelBookData and handed to a callback that holds this
        // activity.
        HttpClient.getInstance().request(url, data, NovelBookData.class, new BookLoadCallback(this));
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 before loading makes every refresh ask for the first page.
        currentPage = 0;
        loadBooks();
    }

    @Override
    public void onLoadMore() {
        // Sends currentPage as it stands; this method does not change it.
        loadBooks();
    }

    /**
     * Shows the empty image only when the adapter has no items, and picks the no-network picture
     * when NetworkUtil reports no connection. It never hides the image; clickEmptyView does that.
     */
    public void updateEmptyView() {
        if(adapter.getItemCount() == 0){
            ivEmpty.setVisibility(View.VISIBLE);

            if(NetworkUtil.isConnected(this)){
                ivEmpty.setImageResource(R.drawable.novel_empty);
            } else {
                ivEmpty.setImageResource(R.drawable.novel_nonet);
            }
        }
    }

    /**
     * A tap retries with the current page and hides the image at once; if the retry still leaves
     * the list empty, updateEmptyView can show the image again.
     */
    @OnClick(R.id.iv_empty)
    public void clickEmptyView()
    {
        loadBooks();
        ivEmpty.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgbtn_titlebar_left)
    public void clickTitlebarLeft(){
        finish();
    }

    @OnClick(R.id.imgbtn_titlebar_right)
    public void clickTitlebarRight(){
        com.selbevia.code.util.ActivityLauncher.start(this, NovelSearchActivity.class);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
