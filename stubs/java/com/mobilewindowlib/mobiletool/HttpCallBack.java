package com.mobilewindowlib.mobiletool;

/**
 * Stand-in for the maker's mobilewindowlib (not served by any registry): the answer of an HttpHelper request.
 */
public interface HttpCallBack<T> {
    void onSuccess(T response);

    void onFailure(Object error);
}
