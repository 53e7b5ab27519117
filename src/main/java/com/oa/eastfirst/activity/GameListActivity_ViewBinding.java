/*
 * Binds GameListActivity's views for ButterKnife by looking up each id in the source view and
 * assigning the result, cast to the field's type, directly into the activity's package-visible
 * fields. Library ids come from the imported com.mobilewindowlib.R, and app ids carry the full
 * com.selbevia.rrbrowser.R prefix. standardGameRecycler and seniorGameRecycler are not bound here,
 * because createGameListView assigns them.
 */
package com.oa.eastfirst.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobilewindowlib.R;
import com.mobilewindowlib.control.FontedTextView;
import com.mobilewindowlib.control.MyImageView;
import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerStandard;
import com.oa.eastfirst.view.DragTopLayout;

public class GameListActivity_ViewBinding implements Unbinder {
    private GameListActivity target;

    /**
     * Every listed id must be present in the layout; the quoted field name is what Utils reports
     * when a lookup fails.
     */
    @UiThread
    public GameListActivity_ViewBinding(GameListActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredView(source, R.id.main_title, "field 'titleLayout'");
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", MyImageView.class);
        // Bound as a TextView to match this activity's field, whereas
        // GameListActivity2_ViewBinding binds the same id as MyImageView.
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.title, "field 'title'", FontedTextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvTab1Line1 = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.tv_tab1_line1, "field 'tvTab1Line1'", TextView.class);
        target.rlTab1 = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        // This is the view that GameListActivity styles as the second tab's underline.
        target.tvTab1Line2 = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.tv_tab1_line2, "field 'tvTab1Line2'", TextView.class);
        target.rlTab2 = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
        target.iv_tiyan = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.iv_tiyan, "field 'iv_tiyan'", ImageView.class);
        target.videoplayer = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.drag_layout, "field 'dragLayout'", DragTopLayout.class);
    }

    @Override
    public void unbind() {
        // Clears only the activity reference; fields set on the activity keep their values.
        target = null;
    }
}
