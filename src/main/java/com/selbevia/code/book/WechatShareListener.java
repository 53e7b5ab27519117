/*
 * Builds a share request from a book and sends it through ShareSDK, with a click handler bound to
 * the WeChat friends platform. The click handler passes the activity's book and share popup to the
 * static share, which takes any platform name. The outcome arrives later on a callback that shows
 * a toast for success, failure or cancel.
 */
package com.selbevia.code.book;

import android.view.View;
import android.widget.PopupWindow;

import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Shares the book to WeChat friends. */
public class WechatShareListener implements View.OnClickListener {
    private final ReadActivity activity;

    WechatShareListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        share(activity, Wechat.NAME);
    }

    /**
     * Package-level shortcut that reads the book and popup from the activity, so callers need only
     * give a platform name.
     */
    static void share(ReadActivity activity, String platformName) {
        share(activity.bookInfo, activity.sharePopup, platformName);
    }

    /** Shares the book's title, description and cover on the ShareSDK platform of that name, closing the popup. */
    public static void share(BookInfo book, PopupWindow popup, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(book.getTitle());
        params.setText(book.getDescription());
        params.setImageUrl(book.getCover());
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.show("已取消分享");
            }
        });
        platform.share(params);
        // The popup closes right after share is started, without waiting for the callback, which
        // toasts later.
        popup.dismiss();
    }
}
