/*
 * Hosts the store's two channels as pages of a tab view, each page a NovelStoreSecondFrgment for
 * one channel id. initViews restores the last chosen tab from BookPrefs, sets the title and search
 * icon, builds the two pages and writes each later tab choice back under the same key. The
 * title-bar buttons close the host activity or open the search screen.
 */
package com.selbevia.code.fragemnt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbevia.code.activity.NovelSearchActivity;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.entity.Classify;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.rrbrowser.R;
import com.smarttablayout.utils.v4.FragmentPagerItem;
import com.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 书城
 */


public class NovelStoreFrgment extends BaseFragment {
  @BindView(com.mobilewindowlib.R.id.tabscrollview) TabScrollView tabscrollview;
  @BindView(R.id.imgbtn_titlebar_left) ImageView imgbtn_titlebar_left;
  @BindView(R.id.text_titlebar_title) TextView text_titlebar_title;
  @BindView(R.id.imgbtn_titlebar_right) ImageView imgbtn_titlebar_right;

  /**
   * 0 selects the first page (boy) and 1 the second (girl), kept in the "NOVELSTORE_BOY_GRIL" pref.
   */
  int tabIndex = 0;//控制是哪个分频那里显示出来

  @Override
  public int getLayoutId() {
    return R.layout.fragment_novelstore;
  }

  /**
   * Finishes first and reports after; finish only marks the activity to close, so getActivity
   * still returns it for the event.
   */
  @OnClick(R.id.imgbtn_titlebar_left) public void clickTitlebarLeft() {
    getActivity().finish();
    EventReporter.onEvent(getActivity(), "novel_main_page", 2, "exit");
  }

  @OnClick(R.id.imgbtn_titlebar_right) public void clickTitlebarRight() {
    ActivityLauncher.start(getActivity(), NovelSearchActivity.class);
  }

  @Override
  public void onPreload() {
  }

  @Override
  public void onSetup() {
  }

  @Override
  public String getPageName() {
    return "";
  }

  @Override
  public void initViews() {
    tabIndex = BookPrefs.getInstance().getInt("NOVELSTORE_BOY_GRIL", 0);
    if ("quzi".equals("midu")) {
      imgbtn_titlebar_left.setVisibility(View.GONE);
    }
    text_titlebar_title.setText("书城");
    imgbtn_titlebar_right.setImageResource(R.drawable.ic_search_w);
    imgbtn_titlebar_right.setVisibility(View.VISIBLE);
    // The titles follow the order of the pages below, so tab 0 is the male channel and tab 1 the
    // female one.
    tabscrollview.setTitles(new String[] { getString(R.string.Male), getString(R.string.Female) });//初始化标签文字
    FragmentPagerItems pages = new FragmentPagerItems(getActivity());
    // Each page reads a Classify from its arguments under "serializable" and loads by its id, so
    // the ids set here choose the channel of each page.
    Classify classify = new Classify();
    classify.setId("boy");
    pages.add(FragmentPagerItem.of(classify, classify.getName(), NovelStoreSecondFrgment.class));
    Classify classify2 = new Classify();
    classify2.setId("girl");
    pages.add(FragmentPagerItem.of(classify2, classify2.getName(), NovelStoreSecondFrgment.class));
    FragmentPagerItemAdapter adapter =
        new FragmentPagerItemAdapter(getActivity().getSupportFragmentManager(), pages);
    tabscrollview.getViewPager().setAdapter(adapter);
    // Opens on the stored tab, so the store comes back on the channel last chosen.
    tabscrollview.getViewPager().setCurrentItem(tabIndex);

    tabscrollview.setOnTabSelectedListener(new TabScrollView.OnTabSelectedListener() {
      @Override
      public void onTabSelected(int position) {
        // Kept in the field and in prefs, so both the current view and the next launch start on
        // this tab.
        tabIndex = position;
        BookPrefs.getInstance().putInt("NOVELSTORE_BOY_GRIL", position);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
