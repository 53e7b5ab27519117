/*
 * Handles the server's answer to a WeChat binding: it always shows the server's message, and on
 * status 0 with a user present it saves that user to the session and to the fragment.
 */
package com.selbevia.code.fragemnt;

import android.widget.Toast;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.entity.LoginData;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.ToastUtil;

/** A WeChat binding's answer: the user as it now is goes into the session and onto the page. */
class WeixinLoginCallback implements IHttpCallback<LoginData> {
    private final NovelMyFrgment fragment;

    WeixinLoginCallback(NovelMyFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginData data) {
        // A fragment that has been detached has no activity, so no toast or session write is
        // possible.
        if (fragment.getActivity() == null || data == null) {
            return;
        }
        ToastUtil.show(fragment.getActivity(), data.msg, Toast.LENGTH_SHORT);
        if (data.status == 0 && data.user != null) {
            SessionHelper.UserSession.saveUserInfo(fragment.getActivity(), data.user);
            fragment.userInfo = data.user;
            // When the views are not bound, the session and the field are still updated, so the
            // page shows the new user the next time it is refreshed.
            if (fragment.tv_exit != null) {
                fragment.refreshUserInfo();
            }
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
        // The same network text is shown for every failure, whatever the code.
        ToastUtil.show(fragment.getActivity(), "微信绑定失败，请检查网络", Toast.LENGTH_SHORT);
    }
}
