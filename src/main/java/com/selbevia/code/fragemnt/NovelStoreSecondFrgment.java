/*
 * Lists the books of one store channel with a head row, a banner row, paging and an empty-state
 * image. initViews builds the adapter with the ad request made in onSetup, requests the banner,
 * shows the cached first page and then asks the server for page 0. Each page-0 answer replaces the
 * list and is cached under the channel id; later pages append, and page only moves on after a
 * non-empty answer. Pull-down restarts at page 0, push loads the next page, and a tap on the empty
 * image retries.
 */
package com.selbevia.code.fragemnt;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iclicash.advlib.core.AdRequest;
import com.iclicash.advlib.core.ICliFactory;
import com.selbevia.code.adapter.NovelStoreAdapter;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.CacheManager;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.Classify;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.entity.NovelStoreHeadData;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书城二级页面：按频道展示小说
 */

public class NovelStoreSecondFrgment extends BaseFragment
    implements PullLoadMoreRecyclerView.PullLoadMoreListener {
  @BindView(R.id.recyclerview) PullLoadMoreRecyclerView recyclerview;
  @BindView(R.id.iv_empty) ImageView ivEmpty;

  /**
   * Made once in onSetup and terminated only in onDestroy; the adapter takes the ad request built
   * from it, so onSetup must run before initViews.
   */
  protected ICliFactory adFactory;
  protected AdRequest adRequest;
  /**
   * Assigned only in getPageName from the fragment arguments; every load reads its id, so
   * getPageName must have run before them.
   */
  Classify classify;

  NovelStoreAdapter adapter;
  /**
   * Next page to request; 0 is the first page, which replaces the list and is cached.
   */
  int page = 0;

  /**
   * With 5 cached books, the head row at index 0 makes 6 rows, which is more than 3, so the banner
   * row goes in at index 3, after the second book.
   */
  private void loadLocalData() {
    NovelBookData bookdata =
        (NovelBookData) CacheManager.get(context).getAsObject("NOVELSTOREDATA_" + classify.getId());
    if (bookdata != null && bookdata.getData().size() > 0) {
      List<BookInfo> bookList1 = bookdata.getData();
      adapter.clear();

      BookInfo bookInfo = new BookInfo();
      bookInfo.setBook_id("bookhead");
      bookList1.add(0, bookInfo);

      BookInfo bookbanner = new BookInfo();
      bookbanner.setBook_id("bookbanner");
      if (bookList1.size() > 3) {
        bookList1.add(3, bookbanner);
      }

      adapter.addData(bookList1);
    }
  }

  private void loadRecommendBooks() {
    Map params = new HashMap<>();
    params.put("token", UserSession.getToken(context));
    params.put("channel", classify.getId());
    // The raw Map lets page go in as an Integer beside the string values.
    params.put("page", page);
    HttpClient.getInstance()
        .request("https://api.novel.example/fiction/search/recommend", params, NovelBookData.class,
            new IHttpCallback<NovelBookData>() {
              @Override
              public void onSuccess(final NovelBookData response) {
                // An answer that arrives after the view is gone has nothing to show.
                if (recyclerview == null) {
                  return;
                }
                // Ends the pull indicator for both an empty and a filled answer.
                recyclerview.setPullLoadMoreCompleted();
                if (null == response || null == response.getData() || response.getData()
                    .size() == 0) {//没有数据
                  // updateEmptyView shows the image only if the adapter is still empty, so an
                  // empty later page keeps the rows already shown.
                  updateEmptyView();
                  return;
                }
                // Page 0 clears the cached rows, head and banner included, and stores the plain
                // server answer with the largest lifetime as the cache for the next start.
                if (page == 0) {//首页
                  adapter.clear();
                  CacheManager.get(context)
                      .put("NOVELSTOREDATA_" + classify.getId(), response, Integer.MAX_VALUE);//缓存数据到本地
                }
                adapter.addData(response.getData());
                // Only a non-empty answer advances the page, so an empty or failed load asks for
                // the same page next time.
                page += 1;
              }

              @Override
              public void onFailure(final int responseCode, final String error) {
                if (recyclerview == null) {
                  return;
                }
                recyclerview.setPullLoadMoreCompleted();
                updateEmptyView();
              }
            });
  }

  private void loadBanner() {

    Map<String, String> params = new HashMap<>();
    params.put("token", UserSession.getToken(context));
    params.put("channel", classify.getId());
    HttpClient.getInstance()
        .request("https://api.novel.example/fiction/config/getBanner", params, NovelStoreHeadData.class,
            new IHttpCallback<NovelStoreHeadData>() {
              @Override
              public void onSuccess(NovelStoreHeadData data) {

                // An empty banner answer leaves the adapter's head data unchanged.
                if (data == null || data.getData() == null || data.getData().size() == 0) {
                  return;
                }
                if (adapter != null) {
                  adapter.setHeadData(data);
                }
              }

              @Override
              public void onFailure(int responseCode, String error) {

              }
            });
  }

  @Override public void onRefresh() {
    page = 0;
    loadRecommendBooks();
  }

  @Override public void onLoadMore() {
    loadRecommendBooks();
  }

  @Override public int getLayoutId() {
    return R.layout.layout_pmrecycler;
  }

  /**
   * Retries the current page and hides the image; updateEmptyView shows it again if the list is
   * still empty afterwards.
   */
  @OnClick(R.id.iv_empty) public void clickEmptyView() {
    loadRecommendBooks();
    ivEmpty.setVisibility(View.GONE);
  }

  @Override public void onPreload() {

  }

  @Override public void onSetup() {
    /* 初始化广告 */
    if (adFactory == null) {
      adFactory = new ICliFactory(getActivity());
    }
    adFactory.setImageAutoDownload(true);
    adRequest = adFactory.getADRequest();
  }

  @Override public String getPageName() {
    classify = (Classify) getArguments().getSerializable("serializable");
    return classify.getId();
  }

  @Override public void initViews() {
    recyclerview.setLinearLayout();
    adapter = new NovelStoreAdapter(context, adRequest);
    recyclerview.setAdapter(adapter);
    recyclerview.setOnPullLoadMoreListener(this);
    loadBanner();
    loadLocalData();
    onRefresh();
  }

  public void updateEmptyView() {
    // The picture depends on the network: with no connection it is the no-network image, otherwise
    // the empty image.
    if (adapter.getItemCount() == 0) {
      ivEmpty.setVisibility(View.VISIBLE);
      if (NetworkUtil.isNetworkAvailable(context)) {
        ivEmpty.setImageResource(R.drawable.novel_empty);
      } else {
        ivEmpty.setImageResource(R.drawable.novel_nonet);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adFactory != null) {
      adFactory.terminate();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (adapter != null) {
      // Passes the fragment's pause and resume on to the adapter.
      adapter.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adapter != null) {
      adapter.resume();
    }
  }
}
