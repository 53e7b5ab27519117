/*
 * Builds its own children: a horizontally scrolling strip of text tabs on top and a ViewPager
 * filling the rest. Tapping a tab only moves the pager. Both taps and swipes then reach
 * onPageSelected, which recolours the tabs, scrolls the chosen tab to the centre, and calls the
 * listener. selected and the two containers are package-visible so that TabScrollViewTriangle can
 * draw against them.
 */
package com.selbevia.code.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevia.rrbrowser.R;

import java.util.Arrays;
import java.util.List;

/**
 * A strip of tabs that scrolls sideways over a ViewPager: a tap on a tab shows its page, a page shown marks its
 * tab and tells the listener.
 */
public class TabScrollView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Package-visible so a subclass can read the strip's scroll and tab positions while drawing.
     */
    final HorizontalScrollView scroller;
    final LinearLayout strip;
    private final ViewPager viewPager;
    private OnTabSelectedListener listener;
    /**
     * The index last passed to selectTab; it starts at 0.
     */
    int selected;

    public TabScrollView(Context context) {
        this(context, null);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // A wrap-content width lets the strip grow wider than the screen, and the
        // HorizontalScrollView scrolls it.
        scroller.addView(strip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.tab_strip_height)));
        viewPager = new ViewPager(context);
        // Fragment pagers add their pages to the container by its id.
        viewPager.setId(ViewCompat.generateViewId());
        // Zero height with weight 1 gives the pager all the height left under the strip.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tabs are recoloured before the listener runs, so the listener already sees
                // the new selection.
                selectTab(position);
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTitles(String[] titles) {
        setTabTitles(Arrays.asList(titles));
    }

    public void setTabTitles(String[] titles) {
        setTabTitles(Arrays.asList(titles));
    }

    public void setTabTitles(List<String> titles) {
        // Old tabs are removed first, so each call replaces the strip rather than adding to it.
        strip.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.tab_padding);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewPager limits the index to its adapter's page count, and selecting the
                    // page already shown fires no onPageSelected, so tapping the current tab does
                    // not call the listener.
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // This recolours the rebuilt tabs to match the page the pager already shows.
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabListener(OnTabSelectedListener listener) {
        setOnTabSelectedListener(listener);
    }

    void selectTab(int position) {
        selected = position;
        // Each child is cast to TextView, which holds because setTabTitles is the only method here
        // that adds children to the strip.
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.bg_titlebar1 : R.color.text_gray));
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Centres the tab. Example: left 300, width 100, scroller width 400 gives 300 - 150 =
            // 150; HorizontalScrollView clamps a negative value to 0. Before layout, the positions
            // and widths are all 0.
            scroller.smoothScrollTo(tab.getLeft() - (scroller.getWidth() - tab.getWidth()) / 2, 0);
        }
        // The redraw lets a subclass move anything it draws for the selection.
        invalidate();
    }
}
