/*
 * Adapts the ResponseCallBack style onto net.HttpClient, so both share one queue and the same
 * parsing. Each call is routed through the private send method, which wraps the callback.
 */
package com.selbevia.code.http;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.selbevia.code.net.IHttpCallback;

import java.util.Map;

/**
 * The Volley-style client: the same transport as net.HttpClient, answering through ResponseCallBack.
 */
public class HttpClient {
    private static HttpClient instance;

    /**
     * The client is created lazily on the first call; synchronized ensures only one instance is
     * ever made.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public <T> void post(String url, Map<String, ?> params, Class<T> cls, ResponseCallBack<T> callBack) {
        send(Request.Method.POST, url, params, cls, callBack);
    }

    public <T> void get(String url, Map<String, ?> params, Class<T> cls, ResponseCallBack<T> callBack) {
        send(Request.Method.GET, url, params, cls, callBack);
    }

    /**
     * Both sendRequest and sendObjectRequest are plain POSTs, the same as post.
     */
    public <T> void sendRequest(String url, Map<String, ?> params, Class<T> cls, ResponseCallBack<T> callBack) {
        post(url, params, cls, callBack);
    }

    public <T> void sendObjectRequest(String url, Map params, Class<T> cls, ResponseCallBack<T> callBack) {
        post(url, params, cls, callBack);
    }

    /**
     * A success passes the parsed object through unchanged. A failure keeps only the message
     * inside a VolleyError; the status code is dropped.
     */
    private <T> void send(int method, String url, Map<String, ?> params, Class<T> cls, final ResponseCallBack<T> callBack) {
        com.selbevia.code.net.HttpClient.getInstance().send(method, url, params, cls, new IHttpCallback<T>() {
            @Override
            public void onSuccess(T response) {
                callBack.onResponse(response);
            }

            @Override
            public void onFailure(int responseCode, String error) {
                callBack.onError(new VolleyError(error));
            }
        });
    }
}
