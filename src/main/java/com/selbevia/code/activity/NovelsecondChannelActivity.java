/*
 * Shows one novel channel's sub-categories as swipeable tabs. onCreate binds the views, then
 * initData reads the channel bean and channel type from the intent, fills the title bar, and, when
 * the channel has items, setupTabs builds one NovelSecondDetailFragment page and one tab title per
 * item. Each item is stamped with the channel type and parent channel id before it becomes a page.
 * The left title button closes the screen and the right one opens NovelSearchActivity.
 */
package com.selbevia.code.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.code.fragemnt.NovelSecondDetailFragment;
import com.selbevia.code.ui.widget.TabScrollViewTriangle;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;
import com.smarttablayout.utils.v4.FragmentPagerItem;
import com.smarttablayout.utils.v4.FragmentPagerItems;
import com.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class NovelsecondChannelActivity extends BaseXINActivity {
    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;
    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;
    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;
    @BindView(com.mobilewindowlib.R.id.tabscrollview)
    TabScrollViewTriangle tabscrollview;
    private NovelChannelData.DataBean.ChannelBean channel;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Replaced in initData by the CHANNEL extra, which is null when the intent does not carry it.
     */
    private String channelType = "boy";

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_channel_second);
        StatusBarHelper.init(this);
        // Binding has to follow setContentView, because the views must exist, and precede
        // initData, which writes to the bound title bar views.
        ButterKnife.bind(this);
        initData();
        new PageTracker(this, "NovelsecondChannelActivity");
    }

    private void initData() {
        channel = (NovelChannelData.DataBean.ChannelBean) getIntent().getSerializableExtra("CHANNELBEAN");
        channelType = (String) getIntent().getSerializableExtra("CHANNEL");
        imgbtn_titlebar_right.setImageResource(R.drawable.ic_search_w);
        imgbtn_titlebar_right.setVisibility(View.VISIBLE);
        // A missing channel leaves the title empty instead of dereferencing null.
        text_titlebar_title.setText(channel != null ? channel.getName() : "");
        // Tabs are built only for a present channel with at least one item; otherwise the pager is
        // left without an adapter.
        if (channel != null && channel.getItems().size() > 0) {
            setupTabs(channel.getItems());
        }

    }

    /**
     * Requires the channel field to be set, since every item is tagged with its id. Pages and tab
     * titles are appended in the same loop, so tab i always names page i.
     */
    public void setupTabs(List<NovelChannelData.DataBean.ChannelBean.ItemsBean> items) {
        final FragmentPagerItems pages = new FragmentPagerItems(this);
        ArrayList<String> tab_items = new ArrayList<>();
        for (NovelChannelData.DataBean.ChannelBean.ItemsBean item : items) {
            // Mutates the shared item beans, so each fragment receives an item that already knows
            // its channel type and parent channel id.
            item.setChannel(channelType);
            item.setSecond_channel(channel.getId());
            pages.add(FragmentPagerItem.of(item, item.getName(), NovelSecondDetailFragment.class));
            tab_items.add(item.getName());
        }

        tabscrollview.setTabTitles(tab_items);

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // The adapter is attached after the titles are set, so both describe the same ordered item
        // list.
        tabscrollview.getViewPager().setAdapter(pagerAdapter);

        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        tabscrollview.getViewPager().setOffscreenPageLimit(3);

    }

    @OnClick(R.id.imgbtn_titlebar_left)
    public void clickTitlebarLeft() {
        //返回
        this.finish();
    }

    @OnClick(R.id.imgbtn_titlebar_right)
    public void clickTitlebarRight() {
        //搜索
        ActivityLauncher.start(this, NovelSearchActivity.class);

    }
}
