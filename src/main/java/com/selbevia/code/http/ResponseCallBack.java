/*
 * Receives a result: implementing onResponse is required, while onError does nothing unless
 * overridden.
 */
package com.selbevia.code.http;

import com.android.volley.VolleyError;

public abstract class ResponseCallBack<T> {
    public abstract void onResponse(T response);

    public void onError(VolleyError error) {
    }
}
