/*
 * Closes the dialog and then finishes the reader screen without shelving the book.
 */
package com.selbevia.code.book;

import android.content.DialogInterface;

/** Leaves the book without shelving it. */
class CancelListener implements DialogInterface.OnClickListener {
    private final ReadActivity activity;

    CancelListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
