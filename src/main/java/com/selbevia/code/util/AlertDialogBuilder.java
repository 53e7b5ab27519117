/*
 * Extends AlertDialog.Builder with two setters that return this class, so a chain of them keeps
 * its type; the message is taken from a string resource id.
 */
package com.selbevia.code.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessageRes(int messageRes) {
        setMessage(messageRes);
        return this;
    }
}
