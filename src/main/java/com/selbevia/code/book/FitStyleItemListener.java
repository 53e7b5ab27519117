package com.selbevia.code.book;

import android.view.View;
import android.widget.AdapterView;

import com.selbevia.code.book.adapter.FitStyleAdapter;

/** Keeps the chosen page-turn style under "flipStyle" and shows it. */
class FitStyleItemListener implements AdapterView.OnItemClickListener {
    private final ReadActivity a;
    private final FitStyleAdapter adapter;

    FitStyleItemListener(ReadActivity a, FitStyleAdapter adapter) {
        this.a = a;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookPrefs.getInstance().putInt("flipStyle", position);
        a.flipStyle = position;
        adapter.setSelected(position);
        a.tv_readbook_fitfunction.setText(a.flipStyles[position]);
        a.fitStyleDialog.dismiss();
    }
}
