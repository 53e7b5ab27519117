/*
 * Runs the book reading screen: a page-turning ReadWidget, a catalog drawer, bottom menus for
 * brightness, text size, theme and page-turn style, a chapter purchase panel, a share popup, and a
 * banner whose snapshot is handed to the widget. onCreate runs readIntentExtras, initData, initAd,
 * loadChapters and initViews in that order, because each step reads fields the step before it sets
 * (bookId, token, menuAdapter). Once a chapter list is in chapters, showChapters builds the widget
 * and either opens a cached chapter or fetches the current chapter and its neighbours through
 * loadChapterText. loadChapterText reads the shared chapterId field, so every caller sets
 * chapterId first. Fetched text is stored in ChapterCache under the book id and the trimmed
 * chapter id, and chapterIndex follows the chapter the widget reports.
 */
package com.selbevia.code.book;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iclicash.advlib.core.AdRequest;
import com.iclicash.advlib.core.ICliFactory;
import com.iclicash.advlib.ui.banner.ADBanner;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.base.MyBasePopupWindow;
import com.selbevia.code.book.adapter.ChapterListAdapter;
import com.selbevia.code.book.adapter.FitStyleAdapter;
import com.selbevia.code.book.adapter.ReadMenuAdapter;
import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.bean.ChapterRead;
import com.selbevia.code.book.bean.ReadTheme;
import com.selbevia.code.book.cache.ChapterCache;
import com.selbevia.code.book.callback.ChapterTextCallback;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.book.manager.ThemeHelper;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.entity.AddCollectRes;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.code.entity.UserNovelInfo;
import com.selbevia.code.util.AlertDialogBuilder;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.util.CacheManager;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.code.util.LogUtil;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.util.ToastUtil;
import com.selbevia.rrbrowser.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 书籍内容阅读的Activity
 */

public class ReadActivity extends BaseActivity {
    @BindView(R.id.mRlBookReadRoot) DrawerLayout mRlBookReadRoot; //左右抽屉滑动
    @BindView(R.id.rel_read_containt) RelativeLayout rel_read_containt;
    @BindView(R.id.rel_mainread_book_left_mune) RelativeLayout left_mune; //左侧目录栏
    @BindView(R.id.rel_read_back_mune_bottom_book) RelativeLayout bottom_mune; //底部菜单栏
    @BindView(R.id.rel_read_back_mune_top_book) RelativeLayout top_mune;
    @BindView(R.id.tv_bottom_menu_catalog) TextView tv_bottom_menu_catalog; //目录，设置，缓存字体
    @BindView(R.id.tv_bottom_menu_setting) TextView tv_bottom_menu_setting;
    @BindView(R.id.tv_bottom_menu_download) TextView tv_bottom_menu_download;
    @BindView(R.id.tv_readbook_night) TextView tv_readbook_night;
    @BindView(R.id.iv_readbook_night) ImageView iv_readbook_night;
    @BindView(R.id.lin_menu_rootlayout) LinearLayout lin_menu_rootlayout;
    @BindView(R.id.rel_read_back_mune_bottom_book_setting) RelativeLayout rel_read_back_mune_bottom_book_setting; //底部设置菜单栏
    @BindView(R.id.iv_mune_catalogue) ImageView iv_mune_catalogue;
    @BindView(R.id.iv_mune_setting) ImageView iv_mune_setting;
    @BindView(R.id.iv_mune_download) ImageView iv_mune_download;
    @BindView(R.id.rel_readbook_fitstyle) RelativeLayout rel_readbook_fitstyle;
    @BindView(R.id.tv_readbook_fitfunction) TextView tv_readbook_fitfunction;

    @BindView(R.id.lin_catalog_top_bg) LinearLayout lin_catalog_top_bg; //目录列表栏
    @BindView(R.id.iv_close_chapter_pay) ImageView iv_close_chapter_pay; //弹窗关闭
    @BindView(R.id.view_line1) View view_line1;
    @BindView(R.id.view_line2) View view_line2;
    @BindView(R.id.view_line3) View view_line3;

    @BindView(R.id.reading_activity_seek_bar_light) SeekBar seekbarLightness;
    @BindView(R.id.reading_activity_seek_bar_textsize) SeekBar seekbartextsize;
    @BindView(R.id.lin_drawer_book_catalog) LinearLayout lin_drawer_book_catalog; //底部菜单
    @BindView(R.id.lin_read_book_mune) LinearLayout lin_read_book_mune;
    @BindView(R.id.iv_read_book_shadow) ImageView iv_read_book_shadow;
    @BindView(R.id.iv_read_book_light) ImageView iv_read_book_light;
    @BindView(R.id.iv_read_book_textsize_add) ImageView iv_read_book_textsize_add;
    @BindView(R.id.iv_read_book_textsize_low) ImageView iv_read_book_textsize_low;
    @BindView(R.id.iv_read_book_back) ImageView iv_read_book_back;
    @BindView(R.id.lin_read_book_back) LinearLayout lin_read_book_back;
    @BindView(R.id.tv_read_book_title) TextView tv_read_book_title; //标题
    @BindView(R.id.base_data_work) TextView base_data_work; //作品
    @BindView(R.id.lv_book_chapterlist) ListView lv_book_chapterlist; //章节目录
    @BindView(R.id.flReadWidget) FrameLayout flReadWidget;
    @BindView(R.id.imageView_go) ImageView imageView_go;
    @BindView(R.id.tv_readbook_fitstyle) TextView tv_readbook_fitstyle;
    @BindView(R.id.iv_read_book_share) ImageView iv_read_book_share; //分享
    @BindView(R.id.lin_read_mune_sort) LinearLayout lin_read_mune_sort; //排序
    @BindView(R.id.read_adbanner) ADBanner read_adbanner;
    @BindView(R.id.tv_sort_calalog) TextView tv_sort;
    @BindView(R.id.iv_sort_calalog) ImageView iv_sort;

    @BindView(R.id.rel_teach_bg) RelativeLayout rel_teach_bg; //教学界面
    @BindView(R.id.rel_chapter_pay_layout) RelativeLayout rel_chapter_pay_layout; //充值界面
    @BindView(R.id.rel_chapter_pay_bt) RelativeLayout rel_chapter_pay_bt;
    @BindView(R.id.tv_paychapter_title) TextView tv_paychapter_title;
    @BindView(R.id.tv_chapter_price) TextView tv_chapter_price;
    @BindView(R.id.tv_gobuy_info) TextView tv_gobuy_info;
    @BindView(R.id.tv_pay_style) TextView tv_pay_style;
    @BindView(R.id.tv_user_bookcoint) TextView tv_user_bookcoint;
    MyBasePopupWindow sharePopup;

    /**
     * The arguments of the last purchase panel, kept so that onActivityResult can show the same
     * panel again with the balance returned by the recharge screen.
     */
    private int pendingIndex;
    private BookChapterRes.DataBean pendingChapter;
    private int pendingPrice;
    private boolean pendingAutoBuy, pendingDismissClose;


    // 当前主题索引
    private int themeIndex;
    /**
     * Boxed and null until hideMenu runs in onCreate; toggleMenu and onKeyDown unbox it, so it
     * needs that first assignment.
     */
    Boolean menuVisible;

    /**
     * The banner's drawing-cache bitmap; adBitmap holds the copy given to the widget, and
     * onDestroy recycles both.
     */
    private Bitmap adCache;

    ChapterListAdapter chapterAdapter;
    BookMixContent.DataBean chapterContent;
    ReadWidget readWidget; // 文本显示控件
    Dialog fitStyleDialog; // 仿真翻页对话框
    int chapterIndex; // 当前章节下标
    int flipStyle; // 翻页方式

    /**
     * Balance as a string from UserInfo; onPayChapter and showChapterPay parse it with
     * Integer.parseInt, so it must hold a plain integer.
     */
    String balance;
    /**
     * Chapter list in server order; every chapter index in this class (chapterIndex, the widget's
     * callbacks) is a position in this list.
     */
    List<BookChapterRes.DataBean> chapters;
    BookInfo bookInfo;
    /**
     * Chapter that the next loadChapterText request asks for; it is overwritten before each
     * request, so after a loop it holds the last chapter requested.
     */
    String chapterId;
    String bookId;
    /**
     * True when the stored "isNight" preference is false; initThemeMenu picks every day or night
     * resource from it.
     */
    Boolean dayMode;
    private IntentFilter receiver_filter = new IntentFilter();
    private TimeBatteryReceiver br = new TimeBatteryReceiver();
    private ICliFactory adFactory;
    private AdRequest adRequest;
    /**
     * Chapter index from the "chapterno" extra, default 0; used only when the screen was opened
     * from the catalog.
     */
    private int chapterNo;
    private Bitmap adBitmap;

    private String userId;
    private String token;
    private String endStatus;
    /**
     * The "fromactivity" extra; the value "bookcatalog" makes initData start at chapterNo and
     * makes openChapter jump to a chapter rather than call openBook.
     */
    private String fromActivity;
    Context context = this;

    Boolean loading = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Per-user auto-purchase setting; when it is false, paid chapters go through the purchase
     * panel and are not prefetched.
     */
    Boolean autoBuy;



    String bookTitle;

    /**
     * onActivityResult shows the pending purchase panel again only when the result carries this
     * code for requestCode 2000 and has data.
     */
    private int resultCodeOk = 2500;

    int requestCode = 2000;
    private long startTime;
    /**
     * 上次阅读的设置
     */
    private Boolean readOption;
    ReadMenuAdapter menuAdapter;
    List<ReadTheme> themes;//阅读主题资源
    String[] flipStyles = {"仿真翻页", "左右平移"};//翻页方式


    /**
     * 0 means ascending (正序) and 1 means descending (倒序); toggleSort flips it and
     * scrollToCurrentChapter maps chapterIndex to a row with it.
     */
    private int sortOrder = 0;
    /**
     * The list the catalog adapter is built with; toggleSort reverses it in place, so its order
     * can differ from chapters.
     */
    List<BookChapterRes.DataBean> chapterList = new ArrayList<>();
    List<String> chapterTitles = new ArrayList<>();


    /**
     * Requests a banner 120dp tall and as wide as the screen into read_adbanner, then takes a
     * snapshot of the banner for the page widget.
     */
    private void initAd() {
        adFactory = new ICliFactory(this);
        adFactory.setImageAutoDownload(true);
        adRequest = adFactory.getADRequest();
        adRequest.bindView(read_adbanner);
        adRequest.InvokeADV("YOUR_AD_SLOT_ID",
                1, DensityUtil.dpToPx(120.0f),
                DensityUtil.getScreenWidth());
        captureAdBitmap();

    }

    /**
     * Needs initData to have run first, because initMenuGrid sets menuAdapter, which initData
     * creates, on the grid.
     */
    private void initViews() {
        lin_drawer_book_catalog.setOnClickListener(new OpenCatalogListener(this));


        initSettingButton();



        initMenuGrid();

        initTextSizeSeekBar();
        initLightControl();
        initThemeMenu();

        tv_read_book_title.setText(bookTitle);

    }

    private void initTextSizeSeekBar() {
        seekbartextsize.setMax(10);
        // Inverse of applyTextSize (12dp plus 1.7dp per step): step 6 is stored as 22px at
        // density 1, which gives (22 - 12) / 1.7 = 5.88, rounded back to 6.
        int progress = Math.round((DensityUtil.pxToDp(ReadSettings.getInstance().getTextSize()) - 12) / 1.7f);
        seekbartextsize.setProgress(progress);
        // One LightSeekListener instance serves both seek bars; it tells them apart by view id.
        seekbartextsize.setOnSeekBarChangeListener(new LightSeekListener());

        iv_read_book_textsize_low.setOnClickListener(new TextSizeLowListener(this));

        iv_read_book_textsize_add.setOnClickListener(new TextSizeAddListener(this));
    }

    private void initSettingButton() {
        ((LinearLayout) findViewById(R.id.lin_drawer_book_setting))
                .setOnClickListener(new SettingClickListener(this));
    }



    private void initLightControl() {
        initBrightness();
        iv_read_book_shadow.setOnClickListener(new ShadowClickListener(this));
        iv_read_book_light.setOnClickListener(new LightClickListener(this));
        seekbarLightness.setOnSeekBarChangeListener(new LightSeekListener());

    }


    /**
     * flipStyle comes from the "flipStyle" preference, default 1; 0 is shown as 仿真翻页 and any other
     * value as 左右平移, matching the order of flipStyles.
     */
    final void initFlipStyle() {
        flipStyle = BookPrefs.getInstance().getInt("flipStyle", 1);
        if (flipStyle == 0) {
            tv_readbook_fitfunction.setText("仿真翻页");
        } else {
            tv_readbook_fitfunction.setText("左右平移");
        }
        rel_readbook_fitstyle.setOnClickListener(new FitStyleClickListener(this));
    }

    private View fitStyleView;

    /**
     * Creates the bottom dialog once and reuses it; each time it is shown it re-reads flipStyle
     * and builds a new FitStyleAdapter, so the marked row matches the stored style.
     */
    final void showFlipStyleDialog() {
        flipStyle = BookPrefs.getInstance().getInt("flipStyle", 1);
        // Does nothing while the dialog is already on screen, so a second tap does not stack
        // listeners or reset the list.
        if (fitStyleDialog == null || !fitStyleDialog.isShowing()) {
            if (fitStyleDialog == null) {
                fitStyleDialog = new Dialog(context);
                fitStyleView = LayoutInflater.from(context)
                        .inflate(R.layout.popup_window_fit_style, null);
                fitStyleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fitStyleDialog.setContentView(fitStyleView);
                fitStyleDialog.setCancelable(true);
            }
            Window window = fitStyleDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = 1;
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.3f;

            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_anim);

            ListView lv_fitstyle = (ListView) fitStyleView.findViewById(R.id.lv_fitstyle);
            ImageView iv_fitstyle_back = (ImageView) fitStyleView.findViewById(R.id.iv_fitstyle_back);
            iv_fitstyle_back.setOnClickListener(new FitStyleBackListener(this));
            FitStyleAdapter adapter_fitstyle = new FitStyleAdapter(context, flipStyles, flipStyle);
            lv_fitstyle.setAdapter(adapter_fitstyle);
            lv_fitstyle.setOnItemClickListener(new FitStyleItemListener(this, adapter_fitstyle));
            fitStyleDialog.show();
        }
    }



    /**
     * Colours the menus, catalog and icons for day or night from the stored "isNight" flag, and
     * wires the theme button; applyTheme repeats the same choices when the mode changes later.
     */
    private void initThemeMenu() {
        LinearLayout lin_drawer_book_theme = (LinearLayout) findViewById(R.id.lin_drawer_book_theme);

        //底部菜单栏
        dayMode = !BookPrefs.getInstance().getBoolean("isNight", false);

        tv_bottom_menu_catalog.setTextColor(ContextCompat.getColor(context, dayMode ?
                R.color.color_gray : com.mobilewindowlib.R.color.white));
        tv_bottom_menu_setting.setTextColor(ContextCompat.getColor(context, dayMode ?
                R.color.color_gray : com.mobilewindowlib.R.color.white));
        tv_bottom_menu_download.setTextColor(ContextCompat.getColor(context, dayMode ?
                R.color.color_gray : com.mobilewindowlib.R.color.white));
        tv_readbook_night.setTextColor(ContextCompat.getColor(context, dayMode ?
                R.color.color_gray : com.mobilewindowlib.R.color.white));
        base_data_work.setTextColor(ContextCompat.getColor(context, dayMode ?
                R.color.account_item_name : com.mobilewindowlib.R.color.white));
        tv_sort.setTextColor(ContextCompat.getColor(context, dayMode ?
                R.color.account_item_name : com.mobilewindowlib.R.color.white));
        iv_sort.setBackground(ContextCompat.getDrawable(context, dayMode ?
                R.drawable.sort_black : R.drawable.sort_white));
        imageView_go.setBackgroundResource(dayMode ? R.drawable.go : R.drawable.go_white);
        iv_mune_catalogue.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.catalogue : R.drawable.catalogue_day));
        iv_readbook_night.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.night : R.drawable.day));
        iv_mune_setting.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.type : R.drawable.type_day));
        iv_mune_download.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.down_book : R.drawable.down_book_day));

        iv_read_book_shadow.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.darken : R.drawable.darken_white));
        iv_read_book_light.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.brighten : R.drawable.brighten_white));
        iv_read_book_textsize_add.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.bigger : R.drawable.bigger_white));
        iv_read_book_textsize_low.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.smaller : R.drawable.smaller_white));
        iv_read_book_back.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.back2_black : R.drawable.back2_black_white));
        tv_read_book_title.setTextColor(ContextCompat.getColor(context, dayMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));

        tv_readbook_fitstyle.setTextColor(ContextCompat.getColor(context, dayMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));
        tv_readbook_fitfunction.setTextColor(ContextCompat.getColor(context, dayMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));

        view_line1.setBackgroundColor(ContextCompat.getColor(context, dayMode ?
                R.color.feed_hint_pressed : R.color.line_night_calalog));
        view_line2.setBackgroundColor(ContextCompat.getColor(context, dayMode ?
                R.color.feed_hint_pressed : R.color.line_night_calalog));
        view_line3.setBackgroundColor(ContextCompat.getColor(context, dayMode ?
                R.color.feed_hint_pressed : R.color.line_night_calalog));

        iv_read_book_share.setBackground(ContextCompat.getDrawable(context, dayMode ? R.drawable.share_black : R.drawable.book_share));

        top_mune.setBackgroundColor(ContextCompat.getColor(context, dayMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));
        lin_read_book_mune.setBackgroundColor(ContextCompat.getColor(context, dayMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));
        lin_menu_rootlayout.setBackgroundColor(ContextCompat.getColor(context, dayMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));
        lin_catalog_top_bg.setBackgroundColor(ContextCompat.getColor(context, !dayMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));
        lv_book_chapterlist.setBackgroundColor(ContextCompat.getColor(context, dayMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));




        if (dayMode) {
            tv_readbook_night.setText("夜间");
        } else {
            tv_readbook_night.setText("白天");
        }


        lin_drawer_book_theme.setOnClickListener(new ThemeClickListener(this));

    }

    /**
     * Loads the user, token and saved reading settings, picks the start chapter, builds the theme
     * grid adapter and registers the battery and time receiver that onDestroy unregisters.
     */
    private void initData() {
        UserInfo userInfo = SessionHelper.UserSession.getUserInfo(this);
        userId = userInfo.getUserId();
        balance = userInfo.getBalance();
        pMoney = userInfo.getpMoney();
        token = SessionHelper.UserSession.getToken(this);

        // The auto-buy setting is stored per user, keyed by the user id as a string.
        autoBuy = ReadSettings.getInstance().isAutoBuy("" + userId);

        dayMode = !BookPrefs.getInstance().getBoolean("isNight", false);

        ReadSettings ps = ReadSettings.getInstance();

        themeIndex = ps.getReadTheme();
        // Progress is keyed by book and user, for example book 42 and user 7 give "42userid=7";
        // element 0 is the chapter index.
        int[] progress = ps.getReadProgress(bookId + "userid=" + userId);
        if (fromActivity != null && fromActivity.equals("bookcatalog")) {
            chapterIndex = chapterNo;
        } else {
            chapterIndex = progress[0];
        }




        ThemeHelper.applyBackground(themeIndex, mRlBookReadRoot);
        themes = ThemeHelper.getThemes(themeIndex);
        // In night mode the grid adapter marks the stored "readTheme" (default 3) instead of
        // themeIndex.
        if (BookPrefs.getInstance().getBoolean("isNight", false)) {
            int defaultTheme = BookPrefs.getInstance().getInt("readTheme", 3);
            menuAdapter = new ReadMenuAdapter(context, defaultTheme);
        } else {
            menuAdapter = new ReadMenuAdapter(context, themeIndex);
        }
        receiver_filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        receiver_filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(br, receiver_filter);
        // Locked closed, so the catalog drawer does not open by a swipe.
        mRlBookReadRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        /*获取上次阅读界面设置*/
        readOption = ReadSettings.getInstance().getReadOption();
        flipStyle = BookPrefs.getInstance().getInt("flipStyle", 1);
        rel_chapter_pay_layout.setOnClickListener(new PayLayoutClickListener(this));
        lin_read_book_back.setOnClickListener(new BackClickListener(this));

    }

    /**
     * <p> 获取书籍章节的目录
     */
    private void loadChapters() {
        LogUtil.info("token:" + token + "     read");
        HttpClient httpClient = HttpClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("book_id", "" + bookId);
        LogUtil.debug("book_id" + bookId);
        httpClient.request("https://api.novel.example/fiction/book/getChapters", params, BookChapterRes.class, new ChapterListCallback(this));
    }

    /**
     * Clamps chapterIndex to the list, creates the widget and the catalog once, then opens the
     * chapter from cache or fetches it and its neighbours.
     */
    final void showChapters() {
        // With 20 chapters, a saved index of 25 becomes 19, the last chapter.
        if (chapterIndex >= chapters.size())
            chapterIndex = chapters.size() - 1;

        if (chapters.size() != 0)
            chapterId = chapters.get(chapterIndex).getChapterId();

        if (readWidget == null) {
            readWidget = new ReadWidget(context, "" + bookId, bookTitle, new ReadPageListener(), flipStyle, chapters, endStatus, userId);
            initChapterList();
        }
        if (flReadWidget != null) {
            if (readWidget != null) {
                if (BookPrefs.getInstance().getBoolean("isNight", false)) {
                    readWidget.setTextColor(ContextCompat.getColor(context, R.color.chapter_content_night), ContextCompat.getColor(context, R.color.chapter_title_night));
                    readWidget.setWriterColor(ContextCompat.getColor(context, R.color.writer_content_night));
                }


                // Adds the widget only when the frame is empty, so repeated calls do not stack
                // copies of it.
                if (flReadWidget.getChildCount() == 0) {
                    flReadWidget.removeAllViews();
                    flReadWidget.addView(readWidget);
                }

            }
        }
        // A cached current chapter opens at once; otherwise the loop below fetches it, and the
        // widget opens when the fetch callback stores the text.
        Boolean saved = isChapterCached(chapterIndex);
        if (saved) {
            openChapter(null, chapterIndex);
        } else {
            if (chapterIndex >= 0) {
                // For chapterIndex 5 the loop visits 4, 5 and 6; indexes outside the list, such as
                // -1 for chapter 0, are skipped by the check below.
                for (int a = chapterIndex - 1; a < chapterIndex + 2; a++) {
                    if (a < chapters.size() && a >= 0) {
                        // chapterId is shared state read by loadChapterText, so it is set for each
                        // neighbour right before its request.
                        chapterId = chapters.get(a).getChapterId();
                        // When the current chapter is paid and auto-buy is off, only the purchase
                        // flow for the current chapter starts; a paid neighbour is not fetched either.
                        if (chapters.get(chapterIndex).getPrice() > 0 && !autoBuy) {
                            if (a == chapterIndex) {
                                buyChapter(chapterIndex, false, false);
                            }
                        } else if (autoBuy || chapters.get(a).getPrice() == 0) {
                            loadChapterText(new ChapterLoadCallback(this,a));
                        }
                    }
                }
            }
        }
    }

    String pMoney;

    private void initMenuGrid() {
        GridView mGv = (GridView) findViewById(R.id.cprecycler_pop_munebottom);
        mGv.setAdapter(menuAdapter);
        mGv.setOnItemClickListener(new GridItemClickListener(this));

    }

    /**
     * init left bar calalog
     */
    private void initChapterList() {

        setupChapterList();
    }

    /**
     * Builds the catalog adapter only once, with chapterList and chapterTitles, and registers the
     * sort button and the chapter click callback.
     */
    private void setupChapterList() {
        lin_read_mune_sort.setOnClickListener(new SortClickListener(this));
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterListAdapter(context, chapterList);
            chapterAdapter.setChapterTitles(chapterTitles);
        }
        lv_book_chapterlist.setAdapter(chapterAdapter);
        chapterAdapter.setOnChapterClickListener(new ChapterAdapterCallback(this));
    }



    /**
     * Flips the sort direction, rotates the sort icon 180 degrees for descending, reverses
     * chapterList and scrolls the catalog back to the current chapter.
     */
    final void toggleSort() {
        if (sortOrder == 0) {
            sortOrder = 1;
            iv_sort.animate().rotation(180.0f);
            tv_sort.setText("倒序");
        } else {
            sortOrder = 0;
            iv_sort.animate().rotation(0f);
            tv_sort.setText("正序");
        }
        Collections.reverse(chapterList);
        scrollToCurrentChapter();
    }

    /**
     * Shows the top and bottom bars; the settings sub-panel stays as it is.
     */
    private void showMenu() {
        bottom_mune.setVisibility(View.VISIBLE);
        top_mune.setVisibility(View.VISIBLE);
        menuVisible = true;

    }

    /**
     * Also hides the settings sub-panel, so closing the menus from any state leaves only the page
     * visible.
     */
    final void hideMenu() {

        menuVisible = false;
        bottom_mune.setVisibility(View.GONE);
        top_mune.setVisibility(View.GONE);
        rel_read_back_mune_bottom_book_setting.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the banner's drawing cache and, if a bitmap comes back, hands a full-size copy of
     * it to the widget to draw.
     */
    private void captureAdBitmap() {

        read_adbanner.destroyDrawingCache();
        read_adbanner.buildDrawingCache();
        adCache = read_adbanner.getDrawingCache();
        if (adCache != null) {
            adBitmap = Bitmap.createBitmap(adCache,
                    0, 0, adCache.getWidth(), adCache.getHeight());
            readWidget.setAdBitmap(adBitmap);
        }
    }

    /**
     * Called on a tap in the centre of the page; needs menuVisible to be non-null.
     */
    private void toggleMenu() {
        if (menuVisible) {
            hideMenu();
        } else {
            showMenu();
        }

    }

    /**
     * Sends the token and book id to the collection endpoint; CollectionCallback handles the
     * reply.
     */
    final void addToCollection() {
        HttpClient httpClient = HttpClient.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("book_id", "" + bookId);
        httpClient.request(ApiUrls.ADD_COLLECT, params, AddCollectRes.class, new CollectionCallback(this));
    }

    /**
     * Checks ChapterCache for the chapter's trimmed id under this book; an index past the end is
     * clamped to the last chapter first.
     */
    public Boolean isChapterCached(int index) {
        if (index >= chapters.size()) {
            index = chapters.size() - 1;
        }
        BookChapterRes.DataBean bean = chapters.get(index);
        ChapterRead.Chapter chapter = ChapterCache.getInstance().getChapter("" + bookId, bean.getChapterId().trim());

        if (chapter == null) {
            return false;
        } else {
            return true;
        }
    }




    /**
     * Marks the current chapter in the adapter and selects the row just above it, so it shows near
     * the top of the list.
     */
    public void scrollToCurrentChapter() {
        if (chapterIndex < 1) {
            chapterAdapter.setCurrentChapter(0);
        } else {
            chapterAdapter.setCurrentChapter(chapterIndex);
        }
        LogUtil.debug("setLight" + chapterIndex);
        int light_chapter;

        // With 100 chapters and chapterIndex 10, ascending selects row 9 and descending selects
        // row 89; a negative row becomes 0.
        if (sortOrder == 0) {
            light_chapter = chapterIndex - 1;
        } else {
            light_chapter = chapterList.size() - chapterIndex - 1;
        }
        if (light_chapter < 0) {
            light_chapter = 0;
        }
        LogUtil.debug("light_chapter:" + light_chapter);
        chapterAdapter.notifyDataSetChanged();

        lv_book_chapterlist.setSelection(light_chapter);
    }



    /**
     * Stores fetched text under the chapter at chapterIndex, not the chapter named in datas, and
     * ignores a null or empty text.
     */
    public void cacheChapter(BookMixContent.DataBean datas) {
        String link = datas.getText();
        String title = datas.getTitle();
        if (link != null && !link.equals("")) {
            openChapter(new ChapterRead.Chapter(title, link), chapterIndex);
        }
    }

    /**
     * Caches the chapter if given, then opens the book or jumps to index in the widget.
     */
    public void openChapter(ChapterRead.Chapter chapter, int index) {
        // A chapter already cached is kept; only a missing entry is written.
        if (chapter != null) {
            ChapterRead.Chapter read = ChapterCache.getInstance().getChapter("" + bookId, chapters.get(index).getChapterId().trim());
            if (read == null) {
                ChapterCache.getInstance().putChapter("" + bookId, chapters.get(index).getChapterId().trim(), chapter);
            }
        }
        // Only a call that finds chapterSwitching false moves the widget; the flag is set before
        // the widget call, so further calls skip the move.
        if (!chapterSwitching) {
            chapterSwitching = true;
            chapterIndex = index;

            // On the first open, coming from the catalog sets the theme and jumps to the chosen
            // chapter; otherwise openBook starts with themeIndex.
            if (!readWidget.initialized) {
                if (fromActivity != null && fromActivity.equals("bookcatalog")) {
                    readWidget.setTheme(themeIndex);
                    readWidget.jumpToChapter(index);
                } else {
                    readWidget.openBook(themeIndex);
                }
            } else {
                readWidget.jumpToChapter(index);
            }
        }
    }

    boolean chapterSwitching = false;

    /**
     * <p> 获取书籍内容
     */

    public void loadChapterText(ChapterTextCallback callback) {
        // Requests the text of the chapter in the chapterId field, so the caller must set
        // chapterId just before; ChapterTextResponse wraps the given callback.
        HttpClient httpClient = HttpClient.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("book_id", "" + bookId);
        params.put("chapter_id", "" + chapterId);
        httpClient.request("https://api.novel.example/fiction/book/getText", params, BookMixContent.class, new ChapterTextResponse(this, callback));
    }

    /*请求失败获取缓存的章节数据*/
    public void loadChapterList(String msg) {

        // Falls back to the list cached under "BOOKGETCHAPTERS_" plus the book id; with no cache
        // or an empty list only the message is shown and showChapters does not run.
        BookChapterRes chapterRes = (BookChapterRes)
                CacheManager.getInstance(context).getAsObject("BOOKGETCHAPTERS_" + bookId);
        if (chapterRes != null && chapterRes.getData().size() > 0) {
            chapters = chapterRes.getData();
            chapterList.addAll(chapters);
            showChapters();
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Needs a "bookinfo" extra, since its title and id are read without a null check; the book is
     * recorded once and marked as read on every open.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        bookInfo = (BookInfo) intent.getSerializableExtra("bookinfo");
        bookTitle = bookInfo.getTitle();
        bookId = bookInfo.getBook_id();
        endStatus = bookInfo.getEnd_status();
        chapterNo = intent.getIntExtra("chapterno", 0);

        fromActivity = intent.getStringExtra("fromactivity");
        if (!BookShelfManager.getInstance().isRecorded(bookId)) {
            BookShelfManager.getInstance().addRecord(bookInfo);
        }
        BookShelfManager.getInstance().markRead(bookId);
    }

    /**
     * Applies the stored brightness to the window and the seek bar.
     */
    public void initBrightness() {
        int progress = ReadSettings.getInstance().getBrightness();
        seekbarLightness.setProgress(progress);
        DensityUtil.setBrightness(progress, this);
        seekbarLightness.setEnabled(true);
    }

    /**
     * Steps up by 2 while the value is below 99, so 97 becomes 99 and 98 becomes 100; nothing
     * changes under auto-brightness.
     */
    public void increaseBrightness() {
        int progress = ReadSettings.getInstance().getBrightness();
        if (progress < 99 && !ReadSettings.getInstance().isAutoBrightness()) {
            progress += 2;
            seekbarLightness.setProgress(progress);
            DensityUtil.setBrightness(progress, this);
            ReadSettings.getInstance().saveBrightness(progress);
        }
    }

    /**
     * Steps down by 2 while the value is above 2, so 4 becomes 2 and 3 becomes 1; nothing changes
     * under auto-brightness.
     */
    public void decreaseBrightness() {
        int progress = ReadSettings.getInstance().getBrightness();
        if (progress > 2 && !ReadSettings.getInstance().isAutoBrightness()) {
            progress -= 2;
            seekbarLightness.setProgress(progress);
            DensityUtil.setBrightness(progress, this);
            ReadSettings.getInstance().saveBrightness(progress);
        }
    }

    /**
     * Handles both the brightness and the text-size seek bar; only progress changes matter, the
     * touch start and stop do nothing.
     */
    private class LightSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Brightness follows only user drags and is ignored while auto-brightness is on; each
            // change is applied and saved.
            if (seekBar.getId() == seekbarLightness.getId() && fromUser && !ReadSettings.getInstance().isAutoBrightness()) {
                DensityUtil.setBrightness(progress, ReadActivity.this);
                ReadSettings.getInstance().saveBrightness(progress);
            } else if (seekBar.getId() == seekbartextsize.getId()) {
                applyTextSize(progress);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }



    /**
     * Values outside 0 to 10 are ignored; the size reaches the widget only once it exists.
     */
    private void applyTextSize(int progress) {
        if (progress >= 0 && progress <= 10) {
            seekbartextsize.setProgress(progress);
            if (readWidget != null) {
                // Step 0 gives 12dp and step 10 gives 29dp; step 4 gives 12 + 6.8 = 18.8dp,
                // converted to pixels.
                readWidget.setFontSize(DensityUtil.dpToPx(12.0f + 1.7f * progress));
            }
        }
    }


    /**
     * 以下为翻页事件
     */

    class ReadPageListener implements PageCallback {

        /**
         * Receives the widget's events: centre taps, page turns, ad refresh and clicks, chapter
         * changes, failed loads and paid chapters.
         */
        private ReadPageListener() {
        }

        @Override
        public void onCenterClick() {
            toggleMenu();

        }

        @Override
        public void onPageTurned() {
            if (menuVisible) {
                hideMenu();
            }
        }

        @Override
        public void onRefreshAd() {
            // Hides the live banner and hands the widget a fresh snapshot, so the ad is drawn
            // inside the page.
            read_adbanner.setVisibility(View.INVISIBLE);
            captureAdBitmap();
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onAdClick() {
            // Forwards a tap on the ad drawn in the page to the real banner view.
            read_adbanner.performClick();

        }



        /**
         * 准备翻页的时候，提前获取下一章章节数据
         */
        @Override
        public void onChapterChanged(final int index) {
            // Saves the chapter title as the book's last chapter, updates chapterIndex and the
            // catalog mark, then prefetches nearby chapters that are not cached.
            LogUtil.debug("onChapterChanged" + index + "    onChapterChanged");
            BookChapterRes.DataBean chapter = chapters.get(index);
            BookShelfManager.getInstance().saveLastChapter(bookId, chapter.getTitle());
            // chapterIndex comes from the chapter's number minus one, not from index, and the loop
            // below uses it.
            chapterIndex = chapter.getNo()-1;
            // Builds an adapter over chapters if the catalog has not created one yet.
            if (chapterAdapter == null) {
                chapterAdapter = new ChapterListAdapter(context, chapters);
            }
            if (chapterIndex < 0) {
                chapterAdapter.setCurrentChapter(0);
            } else {
                chapterAdapter.setCurrentChapter(chapterIndex);
            }
            chapterAdapter.notifyDataSetChanged();
            // Prefetching runs only when chapterIndex is above 0, so on the first chapter nothing
            // is fetched.
            if (chapterIndex > 0) {

                // For chapterIndex 5 the loop visits 4 through 8; a chapter equal to index is
                // skipped.
                for (int a = chapterIndex - 1; a <= chapterIndex + 3; a++) {
                    if (a < chapters.size()) {
                        BookChapterRes.DataBean data = chapters.get(a);
                        String cacheId = data.getChapterId();
                        int price = data.getPrice();
                        chapterId = chapters.get(a).getChapterId();
                        // With auto-buy off, the first paid chapter ends the loop, so no chapter
                        // after it is fetched either.
                        if (!autoBuy && price > 0) {
                            break;
                        } else {

                          if (a >= 0 && a != index) {
                              ChapterRead.Chapter read = ChapterCache.getInstance().getChapter("" + bookId, cacheId);
                              if (read == null) {
                                    loadChapterText(new PrefetchCallback(this));
                                }
                          }
                        }
                    }

                }
            }
        }

        @Override
        public void onPageChanged(int chapter, int page) {
            LogUtil.debug("onPageChanged:" + chapter + "-" + page);
        }

        @Override
        public void onLoadChapterFailure(int index) {
            LogUtil.debug("onLoadChapterFailure:" + index);
            // Sets chapterId for the retry and fetches again only if the chapter is not already
            // cached.
            chapterId = chapters.get(index).getChapterId();
            if (!isChapterCached(index))
                loadChapterText(new FailureRetryCallback(this, index));
        }

        @Override
        public void onPayChapter(int index) {
            BookChapterRes.DataBean datas = chapters.get(index);
            int price = datas.getPrice();
            // With auto-buy on and a balance that covers the price, the text is fetched directly;
            // for example a balance of 100 and a price of 30 qualify.
            if (autoBuy && Integer.parseInt(balance) - price >= 0) {
                chapterId =chapters.get(index).getChapterId();
                loadChapterText(new BuyRetryCallback(this,index));
            } else {
                // Otherwise the purchase flow starts with dismissClose true.
                buyChapter(index, false, true);
            }
        }
    }

    /**
     * Stores the arguments of a purchase panel so onActivityResult can show it again with a new
     * balance.
     */
    final void setPendingPay(int index, BookChapterRes.DataBean chapter, int price, boolean autoBuy, boolean dismissClose) {
        pendingIndex = index;
        pendingChapter = chapter;
        pendingPrice = price;
        pendingAutoBuy = autoBuy;
        pendingDismissClose = dismissClose;
    }

    /**
     * Does nothing when price is 0 or less. The label depends on balance minus price: a balance
     * of 50 and price of 30 leaves 20 and shows "确认购买"; a balance of 20 leaves -10 and asks to
     * exchange coins. balance must parse as an integer.
     */
    final void showChapterPay(int price, final BookChapterRes.DataBean chapter, final int index, final boolean autoBuy, final boolean dismissClose, UserInfo userInfo) {
        if (price > 0) {
            rel_chapter_pay_layout.setVisibility(View.VISIBLE);
            balance = userInfo.getBalance();
            tv_user_bookcoint.setText("剩余：" + balance + "书币");
            int nowbalance = Integer.parseInt(balance) - price;
            if (nowbalance >= 0) {
                tv_pay_style.setText("确认购买");
                tv_gobuy_info.setTextColor(getResources().getColor(R.color.tv_normal));
                tv_gobuy_info.setText("一书币=一书券；优先使用书券购买");
            } else {
                tv_pay_style.setText("去兑换书币");
                tv_gobuy_info.setTextColor(getResources().getColor(R.color.buy_no_money));
                tv_gobuy_info.setText("余额不足，请去兑换书币");
            }
            // chapterId is set to the chapter shown, so a later loadChapterText from the panel
            // fetches this chapter.
            chapterId = chapter.getChapterId();
            tv_chapter_price.setText(chapter.getPrice() + "");
            tv_paychapter_title.setText(chapter.getTitle());

            // Both listeners are replaced each time the panel is shown, so they act on the
            // chapter, price and flags of the latest call.
            iv_close_chapter_pay.setOnClickListener(new CloseChapterPayListener(this, autoBuy, dismissClose));
            rel_chapter_pay_bt.setOnClickListener(new ChapterPayListener(this,chapter,price,dismissClose,autoBuy, index, userInfo));
        }


    }


    /**
     * Fetches the user's novel account with the token; BuyChapterCallback gets the price, chapter
     * and flags and decides what to show. The autoBuy parameter hides the field of the same name.
     */
    final void buyChapter(final int index, boolean autoBuy, boolean dismissClose) {
        final BookChapterRes.DataBean data = chapters.get(index);
        final int price = data.getPrice();
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().request(ApiUrls.USER_NOVEL_INFO, params, UserNovelInfo.class, new BuyChapterCallback(this, price, data, index, autoBuy, dismissClose));
        // Closes the catalog drawer, so a purchase started from it is not hidden behind the
        // drawer.
        mRlBookReadRoot.closeDrawer(left_mune);

    }

    /**
     * Asks whether to add the book to the shelf; the confirm and cancel listeners get this
     * activity to act on the choice.
     */
    private void promptAddToShelf(final BookInfo bookInfo) {// 提示添加到书架
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        dialogBuilder.setTitle(getResources().getString(R.string.book_read_add_book));
        dialogBuilder
                .setMessage(getResources().getString(R.string.book_read_would_you_like_to_add_this_to_the_book_shelf));
        dialogBuilder
                .setPositiveButton(getString(R.string.Confirm),
                        new AddToShelfListener(this,bookInfo));
        dialogBuilder.setNegativeButton(getString(com.mobilewindowlib.R.string.Cancel),
                new CancelListener(this));
        dialogBuilder.show();
    }
    /**
     * Here the nightMode parameter is the night state, the opposite of the dayMode field set in
     * initThemeMenu, so each ternary lists the night value first. Needs chapterAdapter and
     * readWidget, which exist only once showChapters has run.
     */
    void applyTheme(final boolean nightMode, int readTheme) {
        // Saves the night flag first, so later calls that read "isNight" see the new mode.
        BookPrefs.getInstance().putBoolean("isNight", nightMode);
        if (nightMode) {

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // A readTheme of 0 or more becomes themeIndex; a negative value keeps the stored theme.
        if (readTheme >= 0) {
            themeIndex = readTheme;
        } else {
            themeIndex = ReadSettings.getInstance().getReadTheme();
        }

        chapterAdapter.notifyDataSetChanged();

        // In night mode the widget gets theme 6 whatever themeIndex is; themeIndex is still kept
        // for the background and later day mode.
        readWidget.setTheme(nightMode ? 6 : themeIndex);

        readWidget.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.chapter_content_night : R.color.chapter_content_day),
                ContextCompat.getColor(context, nightMode ? R.color.chapter_title_night : R.color.chapter_title_day));
        readWidget.setWriterColor(ContextCompat.getColor(context, nightMode ? R.color.writer_content_night : R.color.writer_content_day));
        iv_mune_catalogue.setBackgroundResource(nightMode ? R.drawable.catalogue_day : R.drawable.catalogue);
        iv_readbook_night.setBackgroundResource(nightMode ? R.drawable.day : R.drawable.night);
        iv_mune_setting.setBackgroundResource(nightMode ? R.drawable.type_day : R.drawable.type);
        iv_mune_download.setBackgroundResource(nightMode ? R.drawable.down_book_day : R.drawable.down_book);
        tv_readbook_night.setText(nightMode ? "白天" : "夜间");


        iv_read_book_shadow.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.darken_white : R.drawable.darken));
        iv_read_book_light.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.brighten_white : R.drawable.brighten));
        iv_read_book_textsize_add.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.bigger_white : R.drawable.bigger));
        iv_read_book_textsize_low.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.smaller_white : R.drawable.smaller));
        iv_read_book_back.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.back : R.drawable.back_black));
        tv_read_book_title.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));
        imageView_go.setBackgroundResource(nightMode ? R.drawable.go_white : R.drawable.go);

        tv_readbook_fitstyle.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));
        tv_readbook_fitfunction.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));

        iv_read_book_share.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.book_share : R.drawable.share_black));

        view_line1.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.line_night_calalog : R.color.feed_hint_pressed));
        view_line2.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.line_night_calalog : R.color.feed_hint_pressed));
        view_line3.setBackgroundColor(ContextCompat.getColor(context, nightMode ?  R.color.line_night_calalog: R.color.feed_hint_pressed));

        base_data_work.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.account_item_name));
        tv_sort.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.account_item_name));
        iv_sort.setBackground(ContextCompat.getDrawable(context, nightMode ? R.drawable.sort_white : R.drawable.sort_black));

        tv_bottom_menu_catalog.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.read_mune_tv_day));
        tv_bottom_menu_setting.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.read_mune_tv_day));
        tv_bottom_menu_download.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.read_mune_tv_day));
        tv_readbook_night.setTextColor(ContextCompat.getColor(context, nightMode ? com.mobilewindowlib.R.color.white : R.color.read_mune_tv_day));



        top_mune.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));
        lin_read_book_mune.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));
        lin_menu_rootlayout.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));
        lin_catalog_top_bg.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.comment_dlg_text : com.mobilewindowlib.R.color.white));

        lv_book_chapterlist.setBackgroundColor(ContextCompat.getColor(context, !nightMode ? com.mobilewindowlib.R.color.white : R.color.comment_dlg_text));

        ThemeHelper.applyBackground(themeIndex, mRlBookReadRoot);

    }

    /**
     * Stores fetched chapter text through cacheChapter, which also opens it.
     */
    private void onChapterLoaded(BookMixContent.DataBean datas) {
        /*添加到当前缓存*/
        cacheChapter(datas);
    }

    /**
     * 电池相关
     */

    class TimeBatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events are ignored until the widget exists, and after onDestroy clears it.
            if (readWidget != null) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Missing level extras read as 0; the widget gets 100 minus the level.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    readWidget.setBattery(100 - level);
                } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                    // The time arrives once a minute and is formatted as HH:mm, for example 09:05.
                    readWidget.setTime(sdf.format(new Date()));
                }
            }
        }
    }

    /**
     * Caches a fetched chapter under its own trimmed id, unlike cacheChapter which uses
     * chapterIndex; an entry already cached is kept, and nothing is opened.
     */
    final void cacheChapterContent(BookMixContent.DataBean bean) {
        ChapterRead.Chapter cached = ChapterCache.getInstance().getChapter("" + bookId, bean.getChapter_id().trim());
        if (cached == null) {
            String link = bean.getText();
            String title = bean.getTitle().trim();
            String id = bean.getChapter_id();
            ChapterRead.Chapter chapter = new ChapterRead.Chapter(title, link);
            // An empty text is not cached, so isChapterCached stays false and the chapter can be
            // fetched again.
            if (chapter != null && !link.equals("")) {
                ChapterCache.getInstance().putChapter("" + bookId, id.trim(), chapter);
            }
            LogUtil.debug("chaptercontent:" + title + "    link" + link);
        }
    }

    @OnClick(R.id.rel_teach_bg)
    public void dissmissTeach() {
        rel_teach_bg.setVisibility(View.GONE);
    }

    /**
     * lifecycle methods
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from request 2000 with code 2500 and data counts; the returned UserInfo
        // supplies the new balance for the stored panel.
        if (requestCode == this.requestCode && resultCode == resultCodeOk && data != null) {
            UserInfo userInfo = (UserInfo) data.getSerializableExtra("userInfo");
            LogUtil.debug("userInfo   " + userInfo.getBalance());
            showChapterPay(pendingPrice, pendingChapter,
                    pendingIndex, pendingAutoBuy, pendingDismissClose, userInfo);
        }

    }

    /**
     * The guide shows once per user; the flag is stored right after it appears.
     */
    private void showTeachIfFirst() {
        Boolean saved = BookPrefs.getInstance().getFlag("isFirstComing" + userId);
        if (!saved) {
            rel_teach_bg.setVisibility(View.VISIBLE);
            BookPrefs.getInstance().putBoolean("isFirstComing" + userId, true);
        } else {
            rel_teach_bg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);
        // The order matters: readIntentExtras sets bookId, initData sets the token and
        // menuAdapter, loadChapters uses the token, and initViews uses menuAdapter.
        readIntentExtras();
        initData();
        initAd();
        loadChapters();
        initViews();
        // Gives menuVisible its first value and starts with the menus closed.
        hideMenu();
        // Start of the reading time that onDestroy reports.
        startTime = System.currentTimeMillis();
        showTeachIfFirst();
        new PageTracker(this, "ReadActivity");
        EventReporter.reportEvent(context, "novel_read_page",1,"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readWidget != null) {
            // Releases the widget and clears the field, which also stops the receiver from
            // updating it.
            readWidget.release();
            readWidget = null;
        }
        // Unregistering a receiver that is not registered throws, so the exception is caught and
        // logged.
        try {
            unregisterReceiver(br);
        } catch (Exception e) {
            LogUtil.info("Receiver not registered");
        }

        if (chapters != null) {
            chapters = null;
        }

        if (flReadWidget != null) {
            flReadWidget.removeAllViews();
            flReadWidget = null;
        }

        ThemeHelper.release();

        if (adFactory != null) {
            adFactory.terminate();
        }
        if (adCache != null) {
            adCache.recycle();
            adCache = null;
        }
        if (adBitmap != null) {
            adBitmap.recycle();
            adBitmap = null;
        }
        // Reports the time on this screen in milliseconds, measured from onCreate.
        EventReporter.reportDuration(this, "reading_page", System.currentTimeMillis() - startTime);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Back closes the drawer first, then the menus, then asks about the shelf; each of
            // these returns true.
            case KeyEvent.KEYCODE_BACK:
                /*在阅读页面按手机返回键，关闭菜单栏***/
                if (mRlBookReadRoot.isDrawerOpen(left_mune)) {
                    mRlBookReadRoot.closeDrawer(left_mune);
                    return true;
                } else if (menuVisible) {
                    hideMenu();
                    return true;
                } else {

                    // When the book is already on the shelf, control falls through to the default
                    // branch and the normal back handling runs.
                    if (!BookShelfManager.getInstance().isOnShelf(bookId)) {
                        promptAddToShelf(bookInfo);
                        return true;
                    }


                }
            default:

                handled = super.onKeyDown(keyCode, event);

                break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("autoBuy"+autoBuy);
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.rel_read_back_mune_top_book)
    public void onTopmune() {
    }

    @OnClick(R.id.iv_read_book_share)
    public void showShare() {

        // The popup is created once and reused, but its content is inflated again and its
        // listeners set again on each call.
        if (sharePopup== null)
            sharePopup = new MyBasePopupWindow(context);
        View shareView = getLayoutInflater().inflate(R.layout.dialog_share_book, null);
        sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setAnimationStyle(1);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setFocusable(true);
        sharePopup.setmShowAlpha(1.0f);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setContentView(shareView);
        if (mRlBookReadRoot != null)
            sharePopup.showAtLocation(mRlBookReadRoot, Gravity.CENTER, 0, 0);
        ImageView book_art = (ImageView) shareView.findViewById(R.id.iv_share_book);
        // Cover and title come from the BookInfo passed in the intent.
        ImageLoader.load(this, bookInfo.getCover(), book_art);
        TextView book_name = (TextView) shareView.findViewById(R.id.tv_share_bookname);
        book_name.setText(bookInfo.getTitle());
        ImageView close = (ImageView) shareView.findViewById(R.id.iv_share_close);
        close.setOnClickListener(new ShareCloseListener(this));
        RelativeLayout wechat = (RelativeLayout) shareView.findViewById(R.id.rel_share_pop_wechat);
        RelativeLayout moments = (RelativeLayout) shareView.findViewById(R.id.rel_share_pop_moments);
        RelativeLayout qq = (RelativeLayout) shareView.findViewById(R.id.rel_share_pop_qq);
        RelativeLayout qzone = (RelativeLayout) shareView.findViewById(R.id.rel_share_pop_qzone);
        wechat.setOnClickListener(new WechatShareListener(this));
        moments.setOnClickListener(new MomentsShareListener(this));
        qq.setOnClickListener(new QqShareListener(this));
        qzone.setOnClickListener(new QzoneShareListener(this));
    }




}
