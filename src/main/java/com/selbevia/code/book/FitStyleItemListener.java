/*
 * Handles a pick in the page-turn style dialog. It saves the picked position under "flipStyle",
 * copies it to the activity, marks it in the adapter, shows its name on the menu label, and then
 * closes the dialog.
 */
package com.selbevia.code.book;

import android.view.View;
import android.widget.AdapterView;

import com.selbevia.code.book.adapter.FitStyleAdapter;

/** Keeps the chosen page-turn style under "flipStyle" and shows it. */
class FitStyleItemListener implements AdapterView.OnItemClickListener {
    private final ReadActivity activity;
    private final FitStyleAdapter adapter;

    FitStyleItemListener(ReadActivity activity, FitStyleAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookPrefs.getInstance().putInt("flipStyle", position);
        activity.flipStyle = position;
        adapter.setSelected(position);
        // The position indexes flipStyles, so the adapter's rows must follow that array's order.
        activity.tv_readbook_fitfunction.setText(activity.flipStyles[position]);
        activity.fitStyleDialog.dismiss();
    }
}
