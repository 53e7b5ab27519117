/*
 * Shows novel rankings in two pager pages, named "boy" and "girl" and each backed by a
 * NovelRankFrgment, plus a drop-down filter under the title bar. onCreate binds views and, through
 * initTitle, requests the rank configuration with the user's token; the response goes to a
 * RankDataCallback that is given this activity. initTabs builds the pager and must run before
 * updateScreenText or showScreenPopup, since both read pagerAdapter. The current page (tabIndex),
 * that fragment's selectedTab and the shared selectedItemIndex together pick which rank's items
 * the filter row names and the popup lists.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.NovelScreenAdapter;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.book.DensityUtil;
import com.selbevia.code.entity.NovelRankData;
import com.selbevia.code.entity.NovelRankInfo;
import com.selbevia.code.fragemnt.NovelRankFrgment;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.mobiletool.Setting;
import com.smarttablayout.utils.v4.FragmentPagerItem;
import com.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小说排行类
 */
public class NovelRankActivity extends BaseXINActivity {
    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;
    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;
    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;
    @BindView(com.mobilewindowlib.R.id.tabscrollview)
    TabScrollView tabscrollview;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.ll_screen)
    RelativeLayout llScreen;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * List inside the popup; it is created together with popupView on the first showScreenPopup
     * call, so it is null until then.
     */
    private RecyclerView screenRecycler;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    /**
     * Pager page used to fetch the current NovelRankFrgment; it starts at 0, the "boy" page.
     */
    int tabIndex = 0;
    FragmentPagerItemAdapter pagerAdapter;
    NovelRankData rankData;
    /**
     * Rebuilt on each showScreenPopup call that finds a rank for the current page; otherwise the
     * earlier window is reused.
     */
    PopupWindow popupWindow;
    private View popupView;
    private NovelScreenAdapter screenAdapter;
    /**
     * Index into the current rank's items, shared by the popup's selection and the filter label;
     * updateScreenText resets it to 0 when it no longer fits the list.
     */
    public int selectedItemIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_novelrank);
        StatusBarHelper.init(this);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout, and initTitle then uses text_titlebar_title.
        ButterKnife.bind(this);
        initTitle();
        new PageTracker(this,"NovelRankActivity");
        EventReporter.report(this,"rank_list_alll",1,"");
    }
    private void initTitle() {

        text_titlebar_title.setText(getResources().getString(R.string.novel_rank));

        loadRankData();
    }
    private void loadRankData() {

        Map<String,String> params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        // The token is the only parameter, and the parsed NovelRankData is handed to the callback.
        HttpClient.getInstance().request("https://api.reader.example/fiction/config/getRank",params, NovelRankData.class, new RankDataCallback(this));
    }

    private void showScreenPopup() {

        // The popup view, its list and its adapter are built once and reused for every later
        // popup.
        if(popupView == null){
            LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = mLayoutInflater.inflate(R.layout.popwind_novel_screen, null);
            screenRecycler = (RecyclerView)popupView.findViewById(R.id.recyclerview);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            screenRecycler.setLayoutManager(llm);
            screenAdapter = new NovelScreenAdapter(this);
            screenRecycler.setAdapter(screenAdapter);
            screenAdapter.setOnItemClickListener(new ScreenItemClickListener(this));
        }

        NovelRankFrgment fragment = (NovelRankFrgment)pagerAdapter.getPage(tabIndex);
        // Only a fragment whose selectedTab points inside its rankList supplies items; otherwise
        // any earlier popupWindow is shown as it was.
        if(fragment != null && fragment.rankList != null && fragment.rankList.size() > fragment.selectedTab){
            NovelRankInfo rank = fragment.rankList.get(fragment.selectedTab);
            // Items reach the adapter only when selectedItemIndex fits, so with 3 items and an
            // index of 5 the adapter keeps what it had.
            if(rank.getItems() != null && rank.getItems().size() > selectedItemIndex){
                screenAdapter.setItems(rank.getItems());
                screenAdapter.setSelectedIndex(selectedItemIndex);
            }
            int width = Setting.screenWidth;
            int itemHeight = DensityUtil.dpToPx(50.0F);
            // The height fits every row at 50dp each, so 4 items give 200dp converted to pixels,
            // and the width spans the screen.
            int height = rank.getItems().size() * itemHeight;
            popupWindow = new PopupWindow(popupView,width,height);
        }

        // There is no window yet when no call so far has found a rank.
        if (popupWindow == null) return;
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set along with focusable and outside-touchable so a touch outside the
        // window can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // A second click while the popup is showing neither shows it again nor turns the arrow
        // again.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(rlTitlebar,0, 0);
            ivScreen.animate().rotation(180);
        }

        // The dismiss listener is attached on every call and replaces the earlier one.
        popupWindow.setOnDismissListener(new ScreenPopupDismissListener(this));

    }


    @OnClick(R.id.ll_screen)
    public void clickScreen() {

        showScreenPopup();
    }

    @OnClick(R.id.imgbtn_titlebar_left)
    public void clickTitlebarLeft() {
        finish();
    }


    /**
     * Returns the boy list for "boy" and the girl list for any other value, null included, and
     * returns null when the data part is missing; rankData must already be set, or this throws.
     */
    public List<NovelRankInfo> getRankItems(String type){
        if("boy".equals(type)){
            if(rankData.getData() != null){
                return rankData.getData().getBoy();
            }

        }else{
            if(rankData.getData() != null){
                return rankData.getData().getGirl();
            }
        }
        return null;
    }
    /**
     * The page names "boy" and "girl" are the values getRankItems compares, and the tab titles
     * follow the same order.
     */
    public void initTabs() {

        FragmentPagerItems pages = new FragmentPagerItems(this);

        pages.add(FragmentPagerItem.of("boy", "", NovelRankFrgment.class));
        pages.add(FragmentPagerItem.of("girl", "", NovelRankFrgment.class));
        tabscrollview.setTabTitles(new String[]{NovelRankActivity.this.getString(R.string.Male),
                NovelRankActivity.this.getString(R.string.Female)});
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        tabscrollview.getViewPager().setAdapter(pagerAdapter);
        tabscrollview.setTabListener(new RankTabSelectedListener(this));
        // This runs right after the adapter is set, when getPage may not yet return a fragment,
        // and in that case the filter row is hidden.
        updateScreenText();

    }

    /**
     * Shows the selected item's name in the filter row. With 3 items and selectedItemIndex 5, the
     * index falls back to 0 and the first name is shown; with no items, no rank or no fragment,
     * the row is hidden.
     */
    public void updateScreenText(){
        NovelRankFrgment fragment = (NovelRankFrgment)pagerAdapter.getPage(tabIndex);
        if(fragment != null && fragment.rankList != null && fragment.rankList.size() > fragment.selectedTab){
            NovelRankInfo rank = fragment.rankList.get(fragment.selectedTab);
            if(rank.getItems() != null){
                if(rank.getItems().size() > selectedItemIndex){
                    tvScreen.setText(rank.getItems().get(selectedItemIndex).getName());
                    llScreen.setVisibility(View.VISIBLE);
                    return;
                }else if(rank.getItems().size() > 0){
                    selectedItemIndex = 0;
                    tvScreen.setText(rank.getItems().get(selectedItemIndex).getName());
                    llScreen.setVisibility(View.VISIBLE);
                    return;
                }
            }

        }

        llScreen.setVisibility(View.GONE);

    }

    /**
     * Always shows the empty image and picks the no-network picture when NetworkUtil reports no
     * network.
     */
    public void updateEmptyView(){
        ivEmpty.setVisibility(View.VISIBLE);
        if(NetworkUtil.isNetworkAvailable(this)){
            ivEmpty.setImageResource(R.drawable.novel_empty);
        }else{
            ivEmpty.setImageResource(R.drawable.novel_nonet);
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
    public void onPause() {
        super.onPause();

    }

    @OnClick(R.id.imgbtn_titlebar_right)
    public void clickTitlebarRight() {

        ActivityLauncher.start(this, NovelSearchActivity.class);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
