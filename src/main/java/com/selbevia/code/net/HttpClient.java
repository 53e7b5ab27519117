/*
 * Every request goes through send. It copies the parameters into a string map, rewrites the URL
 * with resolve, and puts the parameters into the query for a GET or the body for a POST. It then
 * queues a StringRequest whose body is decoded as UTF-8 and parsed with Gson, or left as text for
 * String. The queue and the Gson instance belong to the one shared instance.
 */
package com.selbevia.code.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON over HTTP on one Volley queue: form parameters out, the answer parsed with Gson, callbacks on the main
 * thread. The system property api.base, when set, replaces the scheme and host of every URL.
 */
public class HttpClient {
    private static HttpClient instance;
    private final RequestQueue queue;
    private final Gson gson = new Gson();

    private HttpClient() {
        // NoCache keeps no responses on disk. start launches the dispatcher threads, and without
        // it queued requests would never run.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** The URL with its scheme and host replaced by the api.base setting, when that is set. */
    public static String resolve(String url) {
        String base = System.getProperty("api.base");
        // An empty or unset base, or a URL without a scheme, is returned unchanged.
        if (base == null || base.isEmpty() || !url.contains("://")) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return base + (slash < 0 ? "/" : url.substring(slash));
    }

    /**
     * Always sends a POST.
     */
    public <T> void request(String url, Map<String, ?> params, Class<T> cls, IHttpCallback<T> callback) {
        send(Request.Method.POST, url, params, cls, callback);
    }

    /** Sends a GET (parameters in the query) or a POST (parameters as a form); a String class gets the raw text. */
    public <T> void send(int method, String url, Map<String, ?> params, final Class<T> cls, final IHttpCallback<T> callback) {
        final Map<String, String> form = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Entries with null values are left out; other values are sent as their
                // String.valueOf text.
                if (e.getValue() != null) {
                    form.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        String target = resolve(url);
        if (method == Request.Method.GET && !form.isEmpty()) {
            StringBuilder query = new StringBuilder(target.contains("?") ? "&" : "?");
            for (Map.Entry<String, String> e : form.entrySet()) {
                query.append(encode(e.getKey())).append('=').append(encode(e.getValue())).append('&');
            }
            target += query.substring(0, query.length() - 1);
        }
        StringRequest request = new StringRequest(method, target, new Response.Listener<String>() {
            @Override
            public void onResponse(String text) {
                T result;
                try {
                    // Parsing sits inside the try but onSuccess is called outside it, so an
                    // exception thrown by the callback itself is not reported as onFailure.
                    result = cls == String.class ? cls.cast(text) : gson.fromJson(text, cls);
                } catch (RuntimeException e) {
                    // Malformed JSON becomes onFailure with code -1.
                    callback.onFailure(-1, e.getMessage());
                    return;
                }
                callback.onSuccess(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Code -1 means no HTTP response arrived, as with a timeout or no connection; a
                // missing message becomes the text "null".
                callback.onFailure(response == null ? -1 : response.statusCode, String.valueOf(error.getMessage()));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley writes these as the form body of a POST; for a GET they are already in
                // the URL.
                return form;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The body is always decoded as UTF-8, whatever charset the server declares,
                    // and a null cache entry keeps it out of any cache.
                    return Response.success(new String(response.data, "UTF-8"), null);
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new VolleyError(e));
                }
            }
        };
        request.setShouldCache(false);
        // A 10-second timeout with zero retries means each request is tried once, so a POST is
        // never repeated.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this branch only returns the raw value in
            // theory.
            return value;
        }
    }
}
