/*
 * Runs the novel search screen, which switches between a panel of hot words and search history
 * (layoutSearch) and a paged result list (layoutBook). A keyword from the keyboard's search action
 * or from a history row is saved to history, the panels are swapped, and onRefresh resets page to
 * 0 and calls loadSearchResults, which posts the keyword, page and token. History lives in
 * BookPrefs as one string, newest first, joined by a fixed separator. saveHistory writes it, and
 * refreshHistory splits it back into historyWords, whose order the history adapter and
 * onHistoryClick share. Hot words are fetched on start and on each refresh click.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.BookListAdapter;
import com.selbevia.code.adapter.NovelHistoryAdapter;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.entity.NovelHotWordData;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***小说搜索页**/
public class NovelSearchActivity extends BaseXINActivity implements TextView.OnEditorActionListener,
        NovelHistoryAdapter.OnHistoryClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(com.iclicash.advlib.R.id.right_icon)
    ImageView rightIcon;//返回按键
    @BindView(R.id.search)
    ImageView search;//搜索图标
    @BindView(R.id.edit_search)
    EditText editSearch;//搜索输入框
    @BindView(R.id.searchbar_layout)
    RelativeLayout searchbarLayout;//title容器
    @BindView(R.id.recyclerview)
    PullLoadMoreRecyclerView recyclerview;//搜索结果
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;//空图标
    @BindView(R.id.layout_book)
    RelativeLayout layoutBook;//搜索结果布局
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;//刷新按钮
    @BindView(R.id.iv_delete)
    ImageView iv_delete;//删除历史记录
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowlayout;//热门搜索布局
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;//历史搜索布局
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;//热门搜索布局和历史搜索布局容器
    /**
     * Result page sent with each request; within this class only onRefresh sets it, to 0.
     */
    int page = 0;
    private NovelHistoryAdapter historyAdapter;
    BookListAdapter resultAdapter;
    List<NovelHotWordData.DataBean> hotWords;
    /**
     * Term sent by loadSearchResults; it is set before each new search.
     */
    String keyword;
    /**
     * The same array is handed to historyAdapter, so a clicked position indexes it directly; it is
     * null after clearHistory.
     */
    String[] historyWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_novel_search);
        StatusBarHelper.setColor(this, R.color.bg_novel_search_SystemBar,false);
        ButterKnife.bind(this);
        initViews();
        EventReporter.report(this,"novel_search_page",1,"");
        new PageTracker(this, "NovelSearchActivity");
    }

    //保存历史纪录，只存在本地
    private void saveHistory(String keyword_) {

        if (TextUtils.isEmpty(keyword_)) {

            return;
        }

        String newHistory = keyword_;
        // Puts the new keyword first, then the old entries in order with any copy of it left out.
        // With history a, b, c and keyword b, the stored string is b, a, c joined by the
        // separator.
        if (historyWords != null && historyWords.length > 0) {

            for (int i = 0; i < historyWords.length; i++) {

                if (!keyword_.equals(historyWords[i])) {

                    newHistory = newHistory + "\u2648\u706a\u2649"+ historyWords[i];
                }
            }

        }
        BookPrefs.getInstance().putString("NOVEL_SEARCH_HISTORY", newHistory);
        // Re-reading keeps historyWords and the adapter in step with what was just stored.
        refreshHistory();
    }

    void showHotWords(final List<NovelHotWordData.DataBean> words) {

        mFlowlayout.setAdapter(new HotWordTagAdapter(this, words));

    }

    private void initViews() {

        recyclerview.setLinearLayout();
        resultAdapter = new BookListAdapter(this);
        recyclerview.setAdapter(resultAdapter);
        recyclerview.setOnPullLoadMoreListener(this);

        // The search panel shows first, and results appear only once a search starts.
        layoutBook.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.VISIBLE);

        mFlowlayout.setOnTagClickListener(new HotWordClickListener(this));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_history.setLayoutManager(llm);
        historyAdapter = new NovelHistoryAdapter(this);
        recyclerview_history.setAdapter(historyAdapter);
        historyAdapter.setOnHistoryClickListener(this);
        editSearch.setOnEditorActionListener(this);

        // Hot words come from the server, and history comes from local storage.
        loadHotKeywords();
        refreshHistory();
        editSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void loadSearchResults() {

        // With no keyword there is nothing to fetch, but the pull or load-more state is still
        // marked complete.
        if (TextUtils.isEmpty(keyword)) {
            recyclerview.setPullLoadMoreCompleted();
            return;
        }
        // The first page replaces earlier results instead of being added to them.
        if (page == 0)
            resultAdapter.clear();

        // The map is untyped because page goes in as an int alongside string values.
        Map params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        params.put("keyword", keyword);
        params.put("page", page);

        HttpClient.getInstance().request("https://api.reader.example/fiction/search/search", params, NovelBookData.class, new SearchResultCallback(this));
    }

    private void loadHotKeywords(){

        Map<String,String> params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        HttpClient.getInstance().request("https://api.reader.example/fiction/search/getKeyword", params,NovelHotWordData.class, new HotWordCallback(this));
    }
    @OnClick(R.id.rl_refresh)
    public void clickRefresh(){

        loadHotKeywords();
        EventReporter.report(NovelSearchActivity.this,"novel_search_page",2,"hot_keyword_change_click");
    }

    @OnClick(R.id.right_icon)
    public void clickRight() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Only the search action is handled, and other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String edtText = editSearch.getText().toString();
            // An empty box consumes the action and does nothing else.
            if (TextUtils.isEmpty(edtText)) {

                return true;
            }

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) editSearch.getContext()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editSearch
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = edtText;

            layoutBook.setVisibility(View.VISIBLE);
            layoutSearch.setVisibility(View.GONE);

            // History is saved before the fetch starts, so the term moves to the top of the list
            // whatever the request's outcome.
            saveHistory(keyword);
            onRefresh();
        }
        // A handled search also returns false, so the action is not reported as consumed.
        return false;
    }

    // 查询历史历史纪录
    private void refreshHistory() {

        String history = loadHistory();

        // An empty store leaves historyWords and the adapter as they were, so clearHistory resets
        // both itself.
        if (TextUtils.isEmpty(history)) {

            return;
        }

        historyWords = history.split("\u2648\u706a\u2649");
        historyAdapter.setData(historyWords);
    }

    //取出历史纪录字符串
    private String loadHistory() {

        String history = BookPrefs.getInstance().getString(
                "NOVEL_SEARCH_HISTORY");
        // A missing or empty stored value comes back as an empty string.
        if (TextUtils.isEmpty(history)) {

            return "";
        }

        return history;
    }

    private void clearHistory() {

        BookPrefs.getInstance().putString("NOVEL_SEARCH_HISTORY", "");
        historyWords = null;
        historyAdapter.setData(null);

        EventReporter.report(this,"novel_search_page",2,"search_history_clear");
    }

    /**
     * 搜索结果列表，下拉刷新
     */
    @Override
    public void onRefresh() {

        page = 0;
        loadSearchResults();
    }

    /**
     * 搜索结果列表，上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Loads whatever page holds now, because this method does not advance it.
        loadSearchResults();
    }
    @OnClick(R.id.iv_empty)
    public void clickEmptyView(){
        // Retries the current keyword from the first page, then hides the empty image.
        onRefresh();
        ivEmpty.setVisibility(View.GONE);

    }
    @OnClick(R.id.iv_delete)
    public void clickDelete(){
        clearHistory();
    }

    @Override
    public void onHistoryClick(View view, int position) {
        // Ignores clicks when no history has been loaded or it has been cleared.
        if (historyWords == null || historyWords.length <= 0)
            return;

        keyword = historyWords[position];
        editSearch.setText(keyword);

        layoutBook.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);

        // Saving moves the clicked term to the front and rebuilds historyWords, so positions shift
        // for the next click.
        saveHistory(keyword);

        onRefresh();
        EventReporter.report(NovelSearchActivity.this,"novel_search_page",2,"search_history_click");
    }

    public void updateEmptyState(){
        // Acts only when the result list is empty and picks the no-network picture when
        // NetworkUtil reports no network; when there are results, the image is left as it is.
        if(resultAdapter.getItemCount() == 0){
            ivEmpty.setVisibility(View.VISIBLE);
            if(NetworkUtil.isNetworkAvailable(this)){
                ivEmpty.setImageResource(R.drawable.novel_empty);
            }else{
                ivEmpty.setImageResource(R.drawable.novel_nonet);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
