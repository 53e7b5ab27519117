/*
 * Shows one book's detail page. The BookInfo passed in the intent under "BOOKINFO" fills the
 * header, and two network requests fetch the full detail and the chapter list; a cached chapter
 * list, if any, is shown before them. From the chapter list the page shows the three newest titles
 * and a bottom dialog listing every chapter, whose items open the reader at the chosen chapter.
 * The add button puts the book on the local shelf and sends a collect request, and onResume
 * re-reads shelf state and the saved reading position. bookInfo is set in initViews and read
 * without a null check by the load, shelf and dialog methods, so initViews must run first.
 */
package com.selbevia.code.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iclicash.advlib.core.AdRequest;
import com.iclicash.advlib.core.ICliFactory;
import com.iclicash.advlib.ui.banner.ADBanner;
import com.selbevia.code.adapter.ChapterListAdapter;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.base.MyBasePopupWindow;
import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.entity.AddCollectRes;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NoveldDetailData;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.util.CacheManager;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.code.util.NovelHelper;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.mobiletool.Setting;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：小说详情
 */
public class NovelBookDetailActivity extends BaseXINActivity implements ChapterListAdapter.OnItemClickListener {

    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_chapters)
    TextView tvChapters;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;
    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;
    @BindView(R.id.iv_allchaper)
    TextView iv_allchaper;
    @BindView(R.id.iv_alldec)
    TextView iv_alldec;

    @BindView(R.id.rel_novel_detail_rooylayout)
    RelativeLayout rel_novel_detail_rooylayout;

    @BindView(R.id.rl_titlebar)
    RelativeLayout rl_titlebar;
    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;

    /**
     * Built lazily on the first showChapterDialog call and reused; the dialog view fields below
     * are filled at the same time.
     */
    private Dialog chapterDialog;
    View dialogView;
    TextView tvAllChapter;
    RecyclerView recyclerView;
    LinearLayout llSort;
    TextView tvSort;
    ImageView ivSort;
    /**
     * Starts empty rather than null, so showChapterDialog does nothing until a non-empty list is
     * assigned, for example by loadCachedChapters.
     */
    List<BookChapterRes.DataBean> chapters = new ArrayList<>();


    /**
     * Created on the first share click and reused; its content view is replaced on each click.
     */
    MyBasePopupWindow sharePopup;

    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    BookInfo bookInfo;
    /**
     * Reset to 0 only when the chapter dialog is first built.
     */
    int sortIndex = 0;
    Context context = this;
    /**
     * Created in loadAd and terminated in onDestroy.
     */
    protected ICliFactory adFactory;
    @BindView(R.id.adbanner)
    ADBanner adbanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_novel_detail);
        StatusBarHelper.setColor(this, android.R.color.transparent, true);
        ButterKnife.bind(this);
        // initViews reads bookInfo from the intent, which the three load calls after it need.
        initViews();
        // The cached chapter list is shown before the network requests go out, so recent titles
        // appear without waiting.
        loadCachedChapters();
        loadBookDetail();
        loadChapters();
        new PageTracker(this, "NovelBookDetailActivity");
        EventReporter.reportEvent(this, "novel_detail_page", 1, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adFactory != null) {
            adFactory.terminate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the button reflects shelf changes made while the
        // page was hidden.
        updateAddButton();
        // The progress key joins book id and user id; for example, book 42 and user 7 give
        // "42userid=7". Element 0 of the returned array becomes the chapter index that the dialog
        // highlights and scrolls to.
        readChapterIndex = ReadSettings.getInstance().getReadProgress(bookInfo.getBook_id() + "userid=" + UserSession.getUserId(this))[0];
    }

    /**
     * Shelf membership decides the state. On the shelf, the button is disabled and reads "already
     * added"; otherwise it is enabled and reads "add to bookshelf".
     */
    private void updateAddButton() {
        if (BookShelfManager.getInstance().isOnShelf(bookInfo.getBook_id())) {
            btnAdd.setBackgroundResource(R.drawable.bg_btn_channel_sharp_notselected);
            btnAdd.setEnabled(false);
            btnAdd.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.white));
            btnAdd.setText("已经加入");
        } else {
            btnAdd.setBackgroundResource(R.drawable.bg_btn_addbook_sharp);
            btnAdd.setEnabled(true);
            btnAdd.setTextColor(Color.parseColor("#FF979797"));
            btnAdd.setText("加入书架");
        }
    }

    private void initViews() {
        // setElevation exists only from Lollipop on, so older devices get no title-bar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rl_titlebar.setElevation(8.0F);
        }
        // Later code assumes the caller put a BookInfo under this key.
        bookInfo = (BookInfo) getIntent().getSerializableExtra("BOOKINFO");
        text_titlebar_title.setText("书籍详情");
        imgbtn_titlebar_right.setImageResource(R.drawable.book_share);
        imgbtn_titlebar_right.setVisibility(View.VISIBLE);
        // Three lines is the collapsed state that clickAllDec returns to.
        tvDec.setMaxLines(3);
        bindBookInfo();
        loadAd();
    }

    //加载书籍详情
    private void loadBookDetail() {
        // Sends token, book id and source; the response is parsed as NoveldDetailData and handed
        // to ChapterDetailCallback.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        params.put("book_id", bookInfo.getBook_id());
        params.put("source", bookInfo.getSource());
        HttpClient.getInstance().request("https://api.app.example/fiction/book/getDetail", params, NoveldDetailData.class, new ChapterDetailCallback(this));
    }

    //加载章节列表
    private void loadChapters() {
        // Hides the all-chapters entry, including one that loadCachedChapters just showed, because
        // onCreate calls this method after it.
        iv_allchaper.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        params.put("book_id", bookInfo.getBook_id());
        HttpClient.getInstance().request("https://api.app.example/fiction/book/getChapters", params, BookChapterRes.class, new ChapterListCallback(this));
    }

    //绑定书籍详情信息
    final void bindBookInfo() {
        if (bookInfo != null) {
            tvTitle.setText(bookInfo.getTitle());
            ImageLoader.loadImage(this, bookInfo.getCover(), com.mobilewindowlib.R.color.line, ivCover);
            tvAuthor.setText(bookInfo.getAuthor());
            tvCategory.setText(bookInfo.getCategory());
            // Only the string "1" shows as finished; any other value shows as still being
            // serialised.
            if (bookInfo.getEnd_status().equals("1")) {
                tvStatus.setText("已完结");
            } else {
                tvStatus.setText("连载中");
            }
            // A hot value that is not an integer string makes Integer.valueOf throw
            // NumberFormatException.
            int hotNum = Integer.valueOf(bookInfo.getHot());
            String hot = (hotNum + "");
            // Counts above 10000 are shown in units of ten thousand with one decimal. For example,
            // 123456 gives 12.3456, shown as "12.3" plus the unit; exactly 10000 stays "10000".
            if (hotNum > 10000) {
                hot = new DecimalFormat("#.0").format(hotNum / 10000.0) + "万";
            }
            tvHot.setText(hot);
            tvWordCount.setText(bookInfo.getWord_count());
            tvDec.setText(bookInfo.getDescription());
        }
    }

    //展示最近章节
    final void showRecentChapters() {
        if (chapters != null) {
            // newest chapter first, at most three lines
            StringBuilder recent = new StringBuilder();
            // The loop stops at index size-3; for example, 5 chapters visit 4, 3 and 2. Only the
            // first title appended lacks a leading newline, and an empty list leaves the text
            // empty.
            for (int index = chapters.size() - 1; index >= 0 && index >= chapters.size() - 3; index--) {
                recent.append(index < chapters.size() - 1 ? "\n" : "").append(chapters.get(index).getTitle());
            }
            tvChapters.setText(recent.toString());
        }
    }

    //加载广告
    private void loadAd() {
        // Reuses an existing factory so repeated calls do not create a second one.
        if (adFactory == null) {
            adFactory = new ICliFactory(this);
        }
        adFactory.setImageAutoDownload(true);
        AdRequest request = adFactory.getADRequest();
        // The ad renders into the adbanner view bound from the layout.
        request.bindView(adbanner);
        request.InvokeADV("YOUR_AD_SLOT_ID", 1, 100, 200);
    }

    //增加收藏
    private void addCollect() {
        // Sends token and book id; the AddCollectRes result goes to AddCollectCallback.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        params.put("book_id", bookInfo.getBook_id());
        HttpClient.getInstance().request(ApiUrls.ADD_COLLECT, params, AddCollectRes.class, new AddCollectCallback(this));
    }

    public void showChapterDialog() {
        // With no chapters there is nothing to list, so no dialog is built or shown.
        if (chapters == null || chapters.size() == 0) {
            return;
        }
        // A dialog already on screen is left as is. Otherwise the dialog is built on the first
        // call only, then reconfigured and shown.
        if (chapterDialog == null || !chapterDialog.isShowing()) {
            if (chapterDialog == null) {
                sortIndex = 0;
                chapterDialog = new Dialog(this);
                dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_novel_chapers, null);
                tvAllChapter = (TextView) dialogView.findViewById(R.id.tv_allchaper);
                llSort = (LinearLayout) dialogView.findViewById(R.id.ll_sort);
                tvSort = (TextView) dialogView.findViewById(R.id.tv_sort);
                ivSort = (ImageView) dialogView.findViewById(R.id.iv_sort);
                recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerview);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(mLayoutManager);
                chapterAdapter = new ChapterListAdapter(this);
                tvAllChapter.setText("共" + chapters.size() + "章");
                recyclerView.setAdapter(chapterAdapter);
                // The adapter receives the chapters list here, once, when the dialog is first
                // built.
                chapterAdapter.setChapters(chapters);
                chapterAdapter.setReadIndex(readChapterIndex);
                chapterAdapter.setBookId(bookInfo.getBook_id());
                // Brings the saved reading position into view on first open.
                recyclerView.scrollToPosition(readChapterIndex);
                chapterAdapter.setOnItemClickListener(this);
                llSort.setOnClickListener(new ChapterSortClickListener(this));
                chapterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chapterDialog.setContentView(dialogView);
                chapterDialog.setCancelable(true);
            }
            // Refreshed on every open, since onResume may have changed readChapterIndex.
            chapterAdapter.setReadIndex(readChapterIndex);
            Window dialogWindow = chapterDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // This raw value is replaced by the setWindowAnimations call below, which applies
            // R.style.dialog_anim.
            lp.windowAnimations = 1;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Two thirds of the screen height; for example, 1920 px gives 1280 px.
            lp.height = Setting.screenHeight * 2 / 3;
            lp.dimAmount = 0.3f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.dialog_anim);
            chapterDialog.show();
        }
    }

    ChapterListAdapter chapterAdapter;
    private int readChapterIndex;

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the same list the adapter was given. getNo() minus one is passed on, so
        // chapter no 1 becomes 0.
        int chapterno = chapters.get(position).getNo();
        chapterDialog.dismiss();
        NovelHelper.readChapter(this, bookInfo, chapterno - 1, "bookcatalog");
    }

    public void loadCachedChapters() {
        // The cache key is "BOOKGETCHAPTERS_" plus the book id. A missing entry or empty data
        // leaves chapters and the all-chapters entry untouched.
        BookChapterRes cachedRes = (BookChapterRes) CacheManager.getInstance(context).getAsObject("BOOKGETCHAPTERS_" + bookInfo.getBook_id());
        if (cachedRes != null && cachedRes.getData().size() > 0) {
            iv_allchaper.setVisibility(View.VISIBLE);
            chapters = cachedRes.getData();
            showRecentChapters();
        }
    }

    @OnClick(R.id.btn_start)
    public void clickStart() {
        NovelHelper.startRead(this, bookInfo);
    }

    @OnClick(R.id.btn_add)
    public void clickAdd() {
        // When isActionBlocked returns true, nothing happens, not even the button change.
        if (!NovelHelper.isActionBlocked(this, true)) {
            BookShelfManager.getInstance().addBook(bookInfo);
            BookShelfManager.getInstance().updateBook(bookInfo.getBook_id());
            // The button switches to its added state at once, before the collect request is sent,
            // instead of waiting for updateAddButton.
            btnAdd.setBackgroundResource(R.drawable.bg_btn_channel_sharp_notselected);
            btnAdd.setEnabled(false);
            btnAdd.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.white));
            btnAdd.setText("已经加入");
            addCollect();
        }
    }

    @OnClick(R.id.iv_alldec)
    public void clickAllDec() {
        // The label text itself holds the state. "展开" (expand) means collapsed, so the description
        // grows to 1000 lines; any other label collapses it back to 3.
        if ("展开".equals(iv_alldec.getText().toString())) {
            iv_alldec.setText("收起");
            tvDec.setMaxLines(1000);
        } else {
            iv_alldec.setText("展开");
            tvDec.setMaxLines(3);
        }
    }

    @OnClick(R.id.iv_allchaper)
    public void clickAllchaper() {
        // The click is reported even when showChapterDialog returns early because no chapters are
        // loaded.
        showChapterDialog();
        EventReporter.reportEvent(this, "novel_detail_page", 2, "all_chapter_click");
    }


    @OnClick(R.id.imgbtn_titlebar_left)
    public void clickTitlebarLeft() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick(R.id.imgbtn_titlebar_right)
    public void showShare() {
        EventReporter.reportEvent(this, "novel_detail_page", 2, "bookinfo_share_click");
        // The popup object is reused, but a fresh content view is inflated and wired on every
        // click.
        if (null == sharePopup) {
            sharePopup = new MyBasePopupWindow(this);
        }
        View mView = getLayoutInflater().inflate(R.layout.dialog_share_book, null);
        sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setAnimationStyle(1);//设置窗口的进出动画
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setFocusable(true);
        sharePopup.setmShowAlpha(1);//设置背景不透明度
        sharePopup.setOutsideTouchable(true);
        sharePopup.setContentView(mView);//设置View
        // The null check is on the root layout, while the popup is anchored, centred, to the title
        // bar.
        if (null != rel_novel_detail_rooylayout) {
            sharePopup.showAtLocation(rl_titlebar, Gravity.CENTER, 0, 0);
        }
        // Views are looked up in the newly inflated content after showing, and each share target
        // gets its own listener holding this activity.
        ImageView iv_share_book = (ImageView) mView.findViewById(R.id.iv_share_book);
        ImageLoader.loadImage(this, bookInfo.getCover(), iv_share_book);
        TextView tv_share_bookname = (TextView) mView.findViewById(R.id.tv_share_bookname);
        tv_share_bookname.setText(bookInfo.getTitle());
        ImageView iv_cancle = (ImageView) mView.findViewById(R.id.iv_share_close);
        iv_cancle.setOnClickListener(new ShareCloseListener(this));
        RelativeLayout rel_wechat = (RelativeLayout) mView.findViewById(R.id.rel_share_pop_wechat);
        RelativeLayout rel_moments = (RelativeLayout) mView.findViewById(R.id.rel_share_pop_moments);
        RelativeLayout rel_qq = (RelativeLayout) mView.findViewById(R.id.rel_share_pop_qq);
        RelativeLayout rel_kongjian = (RelativeLayout) mView.findViewById(R.id.rel_share_pop_qzone);
        rel_wechat.setOnClickListener(new WechatShareListener(this));
        rel_moments.setOnClickListener(new MomentsShareListener(this));
        rel_qq.setOnClickListener(new QqShareListener(this));
        rel_kongjian.setOnClickListener(new QzoneShareListener(this));
    }
}
