/*
 * Takes the WeChat authorization result posted from another thread, closes the loading dialog, and
 * either hands the user fields to the fragment's WeChat login or shows a toast.
 */
package com.selbevia.code.fragemnt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.selbevia.code.util.ToastUtil;

import java.util.HashMap;

/** WeChat authorization results on the main thread: 44 the user data, 33 an error, 22 a cancel. */
class WechatAuthHandler extends Handler {
    private final NovelMyFrgment fragment;

    WechatAuthHandler(NovelMyFrgment fragment) {
        // Binding the handler to the main looper means handleMessage runs on the UI thread,
        // whatever thread posts the message.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.dismissLoadingDialog();
        if (msg.what == 44) {
            // msg.obj must be an Object array whose element at index 1 is the user map; its four
            // fields are read as strings.
            HashMap<?, ?> user = (HashMap<?, ?>) ((Object[]) msg.obj)[1];
            fragment.loginWithWeixin((String) user.get("unionid"), (String) user.get("openid"), (String) user.get("nickname"),
                    (String) user.get("headimgurl"));
        } else {
            // Any code other than 44 or 33 shows the cancel text.
            ToastUtil.show(fragment.getActivity(), msg.what == 33 ? "微信授权失败" : "微信授权已取消", Toast.LENGTH_SHORT);
        }
    }
}
