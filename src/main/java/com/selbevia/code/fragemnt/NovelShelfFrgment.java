/*
 * Shows the user's saved books as a list with ad rows mixed in, and lets a long press pin, unpin
 * or delete a book through a bottom popup. Books come from BookShelfManager, and loadShelfBooks
 * rebuilds the adapter from it on resume, on a sticky EventBus refresh string and after each popup
 * action. When the shelf is empty, a one-time request per user fills the manager with default
 * books and then reloads. The long-press callback stores position, isTop and bookId in fields that
 * the popup's click handlers read later, so a press must come before any popup action. ButterKnife
 * binds the title-bar views in onCreateView and unbinds them in onDestroyView, where the EventBus
 * registration also ends.
 */
package com.selbevia.code.fragemnt;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.iclicash.advlib.core.ICliFactory;
import com.selbevia.code.activity.NovelSearchActivity;
import com.selbevia.code.base.MyBasePopupWindow;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.book.adapter.BookShelfAdapter;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.LogUtil;
import com.selbevia.code.entity.AddCollectRes;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架
 */
public class NovelShelfFrgment extends BaseFragment implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Pull-down calls onRefresh through the listener set in initViews; push loading is switched
     * off there.
     */
    @BindView(R.id.recyclerview_novelshelf)
    PullLoadMoreRecyclerView recyclerviewNovelshelf;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rl_titlebar;
    /**
     * Serves as the done control while the popup is open: showPopupMenu shows it and hides the
     * search icon, and each popup action hides it again.
     */
    @BindView(R.id.text_titlebar_right)
    TextView text_titlebar_right;
    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;
    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;
    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;

    /**
     * Replaced on each initViews and terminated there and in onDestroy; the shelf adapter is given
     * the current one.
     */
    private ICliFactory adFactory;

    BookShelfAdapter shelfAdapter;
    /**
     * The list last read from BookShelfManager, with the ad placeholder rows that loadShelfBooks
     * inserts into it.
     */
    private List<BookInfo> bookList;

    private LinearLayout shelfTopLayout;
    private LinearLayout shelfDeleteLayout;
    private TextView shelfTopText;
    List<BookInfo> bookListCopy;
    MyBasePopupWindow popupWindow;
    RelativeLayout rootLayout;
    View popupView;
    /**
     * isTop, position and bookId describe the book of the last long press; onClick reads them for
     * pin and delete, so they change with every new press.
     */
    Boolean isTop;
    int position;
    String bookId;

    /**
     * Set in onCreateView and released once in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_novelshelf;
    }

    @OnClick(R.id.imgbtn_titlebar_left)
    public void clickTitlebarLeft() {
        EventReporter.onEvent(getActivity(), "novel_main_page", 2, "exit");
        getActivity().finish();
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onPreload() {

    }

    @Override
    public void onSetup() {

    }

    @Override
    public void initViews() {
        // Elevation exists only from API 21, hence the version check; older devices get a flat
        // title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) rl_titlebar.setElevation(8.0f);
        initAdFactory();

        recyclerviewNovelshelf.setLinearLayout();
        shelfAdapter = new BookShelfAdapter(getActivity(), adFactory, new BookShelfAdapter.OnBookItemClickListener() {
            //长按事件显示菜单
            @Override
            public void onBookItemLongClick(BookInfo bookInfo, int position, Boolean isTop) {
                // Kept in fields because the popup's clicks arrive later through onClick, which
                // only gets the clicked view.
                NovelShelfFrgment.this.position = position;
                NovelShelfFrgment.this.isTop = isTop;
                bookId = bookInfo.getBook_id();
                showPopupMenu(isTop);
            }
        });
        // Only pull-down refresh is used; the shelf has no paging.
        recyclerviewNovelshelf.setPushRefreshEnable(false);
        recyclerviewNovelshelf.setAdapter(shelfAdapter);
        shelfAdapter.addData(bookList);
        recyclerviewNovelshelf.setOnPullLoadMoreListener(this);
        // Registered once the adapter exists and unregistered in onDestroyView, so each view
        // lifetime registers exactly once. Because message() is sticky, the last posted string is
        // delivered again on every register.
        EventBus.getDefault().register(this);
        initTitleBar();
    }




    /**
     * The popup view and its rows are inflated once and reused, while the window settings are
     * applied again on every call. rootLayout is looked up in the host activity, so if that layout
     * has no such view the popup is not shown, yet the title bar still switches to the done state.
     */
    final void showPopupMenu(final Boolean isTop) {
        EventReporter.onEvent(getActivity(), "novelshelf_long_click", 1, "");
        if (popupView == null) {
            rootLayout = (RelativeLayout) getActivity().findViewById(R.id.rel_main_novel_rootlayout);
            popupView = getInflater().inflate(R.layout.popup_window_shelf_mune, null);
            shelfTopLayout = (LinearLayout) popupView.findViewById(R.id.lin_shelf_top);
            shelfDeleteLayout = (LinearLayout) popupView.findViewById(R.id.lin_shelf_delete);
            shelfTopText = (TextView) popupView.findViewById(R.id.tv_shelf_top);
        }
        if (popupWindow == null) {
            popupWindow = new MyBasePopupWindow(context);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(1);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Not focusable and not closed by outside touches, so the list stays usable and the popup
        // closes through its own rows or the done text.
        popupWindow.setFocusable(false);
        popupWindow.setmShowAlpha(1.0f);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(popupView);
        if (rootLayout != null) {
            // A second long press while the popup is open does not show it twice; the label and
            // stored fields still switch to the new book.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            }
        }
        text_titlebar_right.setVisibility(View.VISIBLE);
        imgbtn_titlebar_right.setVisibility(View.GONE);
        // The label offers the opposite of the current state: a pinned book offers unpinning, any
        // other book offers pinning.
        if (isTop) {
            shelfTopText.setText("取消置顶");
        } else {
            shelfTopText.setText("置顶");
        }
        // The listeners are set here rather than at inflation, so the done text only reacts after
        // a popup has been shown, which keeps popupWindow non-null in onClick.
        shelfTopLayout.setOnClickListener(NovelShelfFrgment.this);
        shelfDeleteLayout.setOnClickListener(NovelShelfFrgment.this);
        text_titlebar_right.setOnClickListener(NovelShelfFrgment.this);
    }

    //第一次启动app拉取书架的数据(默认书籍)
    private void fetchShelfData() {
        // The pref key joins a flag name with the user id, so each account gets its own one-time
        // default fetch.
        if (!BookPrefs.getInstance().getBoolean("isfirstShelf" + UserSession.getUserInfo(getActivity()).getUserId())) {
            String token = UserSession.getToken(getActivity());
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            HttpClient.getInstance().request(ApiUrls.URL_DEFAULT_SHELF, params, NovelBookData.class, new IHttpCallback<NovelBookData>() {
                @Override
                public void onSuccess(NovelBookData bookData) {
                    // Each book is added to the manager one by one, and the list is rebuilt only
                    // if the view is still bound.
                    if (bookData != null && bookData.getData() != null) {
                        List<BookInfo> bookInfoList = bookData.getData();

                        // An empty or null list adds nothing and skips the reload, which leaves
                        // the shelf empty. Once the view is gone the books are only kept; the
                        // next view loads them.
                        if (bookInfoList != null && bookInfoList.size() > 0) {
                            for (int i = 0; i < bookInfoList.size(); i++) {
                                BookShelfManager.getInstance().addBook(bookInfoList.get(i));
                            }
                            if (recyclerviewNovelshelf != null) {
                                loadShelfBooks();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(int responseCode, String error) {
                }
            });
            // The flag is written right after the request is sent, not in onSuccess, so a
            // logged-in user gets a single attempt even if it fails; a user who is not logged in
            // stays unflagged and triggers the fetch again on each empty load.
            if (UserSession.isLogin(getActivity())) {
                BookPrefs.getInstance().putBoolean("isfirstShelf" + UserSession.getUserInfo(getActivity()).getUserId(), true);
            }
        }
    }

    /**
     * Shows the search icon and routes its click to onClick.
     */
    public void initTitleBar() {
        if ("quzi".equals("midu")) {
            imgbtn_titlebar_left.setVisibility(View.GONE);
        }
        imgbtn_titlebar_right.setVisibility(View.VISIBLE);
        imgbtn_titlebar_right.setImageResource(R.drawable.ic_search_w);
        imgbtn_titlebar_right.setOnClickListener(this);
        text_titlebar_title.setText("书架");
    }





    /**
     * This rebuilds the adapter from the manager's list and inserts ad placeholder rows with id
     * "adbannar". An empty shelf empties the adapter and starts the default-shelf fetch instead.
     */
    public void loadShelfBooks() {
        // With 6 books, the placeholder at index 1 makes 7 rows, which is more than 6, so a second
        // placeholder goes in at index 6 for 8 rows; with 5 books the list reaches 6 rows and
        // keeps one placeholder.
        bookList = BookShelfManager.getInstance().getShelfBooks();
        if (bookList != null && bookList.size() > 0) {
            if (shelfAdapter != null) {
                shelfAdapter.clear();
                BookInfo bookInfoAd = new BookInfo();
                bookInfoAd.setBook_id("adbannar");
                BookInfo bookInfoAd2 = new BookInfo();
                bookInfoAd2.setBook_id("adbannar");
                if (bookList.size() > 0) {
                    bookList.add(1, bookInfoAd);
                }
                if (bookList.size() > 6) {
                    bookList.add(6, bookInfoAd2);
                }
                shelfAdapter.addData(bookList);
            }
            // A non-empty shelf also sets the per-user flag, so the default fetch does not run for
            // an account that already has books.
            BookPrefs.getInstance().putBoolean("isfirstShelf" + UserSession.getUserInfo(getActivity()).getUserId(), true);
        } else {
            if (shelfAdapter != null) {
                shelfAdapter.clear();
            }
            // fetchShelfData calls back into this method only when its answer holds books, so an
            // empty answer leaves the shelf empty without looping.
            fetchShelfData();
        }
        // Runs on both branches so any pull-down indicator is ended.
        recyclerviewNovelshelf.setPullLoadMoreCompleted();
    }

    private void initAdFactory() {
        // A new view gets a new factory, so the one of the view before is released.
        if (adFactory != null) {
            adFactory.terminate();
        }
        adFactory = new ICliFactory(getActivity());
        adFactory.setImageAutoDownload(true);
    }
    /////////////////////////////////////////////////有关书籍操作/////////////////////////////////////////////////////
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void message(String event) {
        // The refresh string rebuilds the list; the first-load string is accepted but does
        // nothing.
        if (event.equals(ApiUrls.MSG_REFRESH_SHELF)) {
            shelfAdapter.clear();
            loadShelfBooks();
            LogUtil.debug("getdata222222");
            shelfAdapter.notifyDataSetChanged();
        } else if (event.equals(ApiUrls.MSG_SHELF_FIRST_LOAD)) {
        }
    }


    @Override
    public void onClick(View view) {
        // The search icon gets this listener in initTitleBar, while the done text and the two
        // popup rows get it in showPopupMenu.
        switch (view.getId()) {
            case R.id.imgbtn_titlebar_right:
                ActivityLauncher.start(getActivity(), NovelSearchActivity.class);
                break;
            case R.id.text_titlebar_right:
                popupWindow.dismiss();
                shelfAdapter.setEditMode(false);

                imgbtn_titlebar_right.setVisibility(View.VISIBLE);
                if (text_titlebar_right != null) {
                    text_titlebar_right.setVisibility(View.GONE);
                }
                break;
            case R.id.lin_shelf_top:
                // Unpinning only changes the manager; pinning also moves the row in the adapter at
                // once, and loadShelfBooks below then rebuilds the whole list from the manager's
                // order.
                if (isTop) {
                    BookShelfManager.getInstance().setTop(bookId, false);
                } else {
                    BookShelfManager.getInstance().setTop(bookId, true);
                    shelfAdapter.moveToTop(position);
                }
                loadShelfBooks();
                shelfAdapter.setEditMode(false);
                imgbtn_titlebar_right.setVisibility(View.VISIBLE);
                if (text_titlebar_right != null) {
                    text_titlebar_right.setVisibility(View.GONE);

                }
                popupWindow.dismiss();
                EventReporter.onEvent(getActivity(), "novelshelf_long_click", 2, "top");
                break;
            case R.id.lin_shelf_delete:
                // The book leaves the manager first, so the reload below no longer contains it;
                // the local list and adapter removals use the stored position.
                BookShelfManager.getInstance().deleteBook(bookId);
                popupWindow.dismiss();
                if (bookList != null && bookList.size() > position) {
                    bookList.remove(position);
                }
                if (bookListCopy != null && bookListCopy.size() > position) {
                    bookListCopy.remove(position);
                }
                shelfAdapter.removeItem(position);
                loadShelfBooks();
                shelfAdapter.setEditMode(false);
                imgbtn_titlebar_right.setVisibility(View.VISIBLE);
                if (text_titlebar_right != null) {
                    text_titlebar_right.setVisibility(View.GONE);
                }
                // Sends the removal to the server with the same bookId; the answer is not used.
                syncRemoveBook();
                EventReporter.onEvent(getActivity(), "novelshelf_long_click", 2, "delete");
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, and the unbinder kept here is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also terminated here because the factory lives in a field across views and is only
        // replaced when a new view is set up.
        if (adFactory != null) {
            adFactory.terminate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, so callbacks that arrive later have to check them, as
        // fetchShelfData does for the list.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    //拦截返回键
    private void registerBackKey() {

        // The root view must be focused in touch mode for its key listener to get the back key;
        // this runs again on each resume to take focus back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //以下只处理按下的事件
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back finishes the host activity instead of leaving the fragment; with no
                    // activity the key is passed on.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (getActivity() != null) {
                                getActivity().finish();
                                return true;
                            }else {
                                return false;
                            }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shelfAdapter != null) {
            // Reloads from BookShelfManager each time the page returns; the adapter check skips
            // this before initViews has run.
            onRefresh();
        }
        registerBackKey();
    }

    private void syncRemoveBook() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken(getActivity()));
        params.put("book_id", bookId + "");
        HttpClient.getInstance().request(ApiUrls.URL_DELETE_COLLECT, params, AddCollectRes.class, new IHttpCallback<AddCollectRes>() {
            @Override
            public void onSuccess(final AddCollectRes response) {
                if (response == null) {
                    return;
                }
            }

            @Override
            public void onFailure(int responseCode, String error) {

            }
        });
    }

    @Override
    public void onRefresh() {
        loadShelfBooks();
    }

    @Override
    public void onLoadMore() {

    }
}
