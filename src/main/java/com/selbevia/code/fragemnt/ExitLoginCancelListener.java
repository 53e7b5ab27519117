/*
 * Closes the dialog when any of its buttons is pressed, whatever the which value.
 */
package com.selbevia.code.fragemnt;

import android.content.DialogInterface;

class ExitLoginCancelListener implements DialogInterface.OnClickListener {

    ExitLoginCancelListener(NovelMyFrgment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
