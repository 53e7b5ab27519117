/*
 * Handles the account reply fetched before a chapter purchase. When the status is 0, it writes the
 * balance and coin count into the saved UserInfo, copies the coins to the activity's pMoney, and
 * then opens the pay panel with the chapter arguments it was created with. A nonzero status shows
 * the server's message, and a network failure shows a fixed message.
 */
package com.selbevia.code.book;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.code.entity.UserNovelInfo;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.ToastUtil;

/** Takes the user's coin balance from the server into the session, then shows the pay panel. */
class BuyChapterCallback implements IHttpCallback<UserNovelInfo> {
    /**
     * These fields only carry the purchase request through to showChapterPay.
     */
    private final ReadActivity activity;
    private final int price;
    private final BookChapterRes.DataBean data;
    private final int index;
    private final boolean autoBuy;
    private final boolean dismissClose;

    BuyChapterCallback(ReadActivity activity, int price, BookChapterRes.DataBean data, int index, boolean autoBuy,
                       boolean dismissClose) {
        this.activity = activity;
        this.price = price;
        this.data = data;
        this.index = index;
        this.autoBuy = autoBuy;
        this.dismissClose = dismissClose;
    }

    @Override
    public void onSuccess(UserNovelInfo info) {
        // The reply can arrive after the screen is gone; stopping here avoids touching a destroyed
        // activity.
        if (activity.isDestroyed()) {
            return;
        }
        if (info.mStatus != 0) {
            ToastUtil.show(info.mMsg);
            return;
        }
        // The session's UserInfo is read, updated and saved back, so the pay panel sees the fresh
        // balance.
        UserInfo userInfo = SessionHelper.UserSession.getUserInfo(activity);
        userInfo.setBalance(info.mBalance);
        userInfo.setpMoney(info.mCoin);
        SessionHelper.UserSession.saveUserInfo(activity, userInfo);
        activity.pMoney = info.mCoin;
        activity.showChapterPay(price, data, index, autoBuy, dismissClose, userInfo);
    }

    @Override
    public void onFailure(int responseCode, String error) {
        ToastUtil.show("账户信息加载失败，请检查网络");
    }
}
