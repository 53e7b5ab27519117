/*
 * Watches the search field and switches back from the book results to the search panel once the
 * field becomes empty.
 */
package com.selbevia.code.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** An emptied field brings back the hot keywords and the history. */
class SearchTextWatcher implements TextWatcher {
    private final NovelSearchActivity activity;

    SearchTextWatcher(NovelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is not empty changes nothing here, so the current results stay until the field
        // is cleared.
        if (s.length() == 0) {
            activity.layoutBook.setVisibility(View.GONE);
            activity.layoutSearch.setVisibility(View.VISIBLE);
        }
    }
}
