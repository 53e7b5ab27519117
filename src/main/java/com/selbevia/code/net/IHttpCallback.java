/*
 * Delivers a request's outcome: the parsed body, or an HTTP status (-1 when there is none) with a
 * message.
 */
package com.selbevia.code.net;

public interface IHttpCallback<T> {
    void onSuccess(T response);

    void onFailure(int responseCode, String error);
}
