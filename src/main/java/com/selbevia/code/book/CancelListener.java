package com.selbevia.code.book;

import android.content.DialogInterface;

/** Leaves the book without shelving it. */
class CancelListener implements DialogInterface.OnClickListener {
    private final ReadActivity a;

    CancelListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        a.finish();
    }
}
