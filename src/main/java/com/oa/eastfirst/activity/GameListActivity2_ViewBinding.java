/*
 * Binds GameListActivity2's views for ButterKnife: the constructor looks up each id in the source
 * view, casts it to the field's type and assigns it straight into the activity's package-visible
 * fields. Ids from the imported library R use the short name, while app ids carry the full
 * com.selbevia.rrbrowser.R prefix.
 */
package com.oa.eastfirst.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobilewindowlib.R;
import com.mobilewindowlib.control.FontedTextView;
import com.mobilewindowlib.control.MyImageView;

public class GameListActivity2_ViewBinding implements Unbinder {
    private GameListActivity2 target;

    @UiThread
    public GameListActivity2_ViewBinding(GameListActivity2 target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredView(source, R.id.main_title, "field 'titleLayout'");
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", MyImageView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", MyImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.title, "field 'title'", FontedTextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the activity is dropped; the view fields already assigned on it
        // keep their values.
        target = null;
    }
}
