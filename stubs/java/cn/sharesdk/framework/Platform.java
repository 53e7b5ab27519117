package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for Mob's ShareSDK (not served by any registry): a share/sign-in platform. showUser reports the account
 * set with ShareSDK.setAccount (onError when none is set) and share reports success; results arrive on the main
 * thread, after the calling method has returned.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What to share: a title, a text and an image address. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    private final String name;
    private PlatformActionListener listener;
    private volatile boolean authValid;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether single sign-on through the platform's app is turned off; there is no app, so it changes nothing. */
    public void SSOSetting(boolean disableSSO) {
    }

    /** Whether a sign-in of this platform is still held. */
    public boolean isAuthValid() {
        return authValid;
    }

    /** Forgets the sign-in. */
    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    /** Signs in and reports the account's user information, or an error when no account is set. */
    public void showUser(String account) {
        final PlatformActionListener listener = this.listener;
        final HashMap<String, Object> info = ShareSDK.getAccount();
        if (info != null) {
            authValid = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (info != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, info);
                } else {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("No account is set"));
                }
            }
        });
    }

    /** Shares the content and reports success. */
    public void share(ShareParams params) {
        final PlatformActionListener listener = this.listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
