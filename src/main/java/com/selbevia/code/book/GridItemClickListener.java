/*
 * Saves the picked theme and, when the page view exists, applies it at once.
 */
package com.selbevia.code.book;

import android.view.View;
import android.widget.AdapterView;

import com.selbevia.code.book.manager.ReadSettings;

/** Keeps the chosen day theme and reads in it. */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final ReadActivity activity;

    GridItemClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadSettings.getInstance().saveReadTheme(position);
        activity.menuAdapter.setSelected(position);
        // The theme is already saved, so when the page view does not exist yet, it is used once a
        // book opens.
        if (activity.readWidget != null) {
            activity.applyTheme(false, position);
        }
    }
}
