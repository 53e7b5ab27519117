package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Shares the book to WeChat friends. */
class WechatShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    WechatShareListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        share(a, Wechat.NAME);
    }

    /** Shares the book's title, description and cover on the ShareSDK platform of that name, closing the popup. */
    static void share(NovelBookDetailActivity a, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(a.bookInfo.getTitle());
        params.setText(a.bookInfo.getDescription());
        params.setImageUrl(a.bookInfo.getCover());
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
        a.sharePopup.dismiss();
    }
}
