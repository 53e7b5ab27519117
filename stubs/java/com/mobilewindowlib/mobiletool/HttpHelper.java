package com.mobilewindowlib.mobiletool;

import android.content.Context;

import com.android.volley.Request;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.net.IHttpCallback;

import java.util.Map;

/**
 * Stand-in for the maker's mobilewindowlib (not served by any registry): an asynchronous request of a URL through
 * the app's HTTP transport (and so its api.base setting); a String class gets the raw text, another class the
 * Gson result; the callback runs on the main thread. With parameters it posts them as a form, else it GETs.
 */
public class HttpHelper {

    public static <T> void request(Context context, String url, Map<String, ?> params, Class<T> cls, boolean showLoading,
                                   boolean useCache, final HttpCallBack<T> callBack) {
        int method = params == null ? Request.Method.GET : Request.Method.POST;
        HttpClient.getInstance().send(method, url, params, cls, new IHttpCallback<T>() {
            @Override
            public void onSuccess(T response) {
                callBack.onSuccess(response);
            }

            @Override
            public void onFailure(int responseCode, String error) {
                callBack.onFailure(error);
            }
        });
    }
}
