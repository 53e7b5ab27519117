package com.selbevia.code.fragemnt;

import android.content.DialogInterface;

import com.selbevia.code.account.SessionHelper;

/** Signs out: the session is cleared and the page shows the signed-out state. */
class ExitLoginConfirmListener implements DialogInterface.OnClickListener {
    private final NovelMyFrgment f;

    ExitLoginConfirmListener(NovelMyFrgment f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionHelper.UserSession.clear(f.context);
        f.userInfo = SessionHelper.UserSession.getUserInfo(f.context);
        f.refreshUserInfo();
        f.updateAutobuyIcon();
        dialog.dismiss();
    }
}
