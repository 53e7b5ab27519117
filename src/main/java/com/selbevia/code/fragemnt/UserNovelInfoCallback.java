package com.selbevia.code.fragemnt;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.entity.UserNovelInfo;
import com.selbevia.code.net.IHttpCallback;

/** The user as the server now has it (balances, sign-in, bindings) goes into the session and onto the page. */
class UserNovelInfoCallback implements IHttpCallback<UserNovelInfo> {
    private final NovelMyFrgment fragment;

    UserNovelInfoCallback(NovelMyFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserNovelInfo info) {
        if (info == null || info.mStatus != 0 || info.mUser == null || fragment.tv_exit == null) {
            return;
        }
        SessionHelper.UserSession.saveUserInfo(fragment.getActivity(), info.mUser);
        fragment.userInfo = info.mUser;
        fragment.refreshUserInfo();
        fragment.updateAutobuyIcon();
    }

    @Override
    public void onFailure(int responseCode, String error) {
    }
}
