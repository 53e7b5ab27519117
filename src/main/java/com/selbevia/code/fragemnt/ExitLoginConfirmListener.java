/*
 * Signing out clears the stored session, reads the user back from the session so the fragment
 * holds whatever the cleared store now returns, and then redraws the user area and the auto-buy
 * icon from that value.
 */
package com.selbevia.code.fragemnt;

import android.content.DialogInterface;

import com.selbevia.code.account.SessionHelper;

/** Signs out: the session is cleared and the page shows the signed-out state. */
class ExitLoginConfirmListener implements DialogInterface.OnClickListener {
    private final NovelMyFrgment fragment;

    ExitLoginConfirmListener(NovelMyFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionHelper.UserSession.clear(fragment.context);
        fragment.userInfo = SessionHelper.UserSession.getUserInfo(fragment.context);
        fragment.refreshUserInfo();
        fragment.updateAutobuyIcon();
        // The dialog is closed only after the page has been redrawn.
        dialog.dismiss();
    }
}
