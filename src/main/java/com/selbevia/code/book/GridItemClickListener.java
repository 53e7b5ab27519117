package com.selbevia.code.book;

import android.view.View;
import android.widget.AdapterView;

import com.selbevia.code.book.manager.ReadSettings;

/** Keeps the chosen day theme and reads in it. */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final ReadActivity a;

    GridItemClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadSettings.getInstance().saveReadTheme(position);
        a.menuAdapter.setSelected(position);
        if (a.readWidget != null) {
            a.applyTheme(false, position);
        }
    }
}
