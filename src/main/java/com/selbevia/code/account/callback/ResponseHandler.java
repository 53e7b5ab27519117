package com.selbevia.code.account.callback;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.selbevia.code.util.ToastUtil;
import com.selbevia.rrbrowser.R;

/**
 * Receives the answer of an account request. Subclasses ask the base first; it closes the dialog and handles
 * the statuses every request shares.
 */
public class ResponseHandler {
    /** No answer from the server. */
    public static final int NETWORK_ERROR = -1;
    private final Context context;
    private final Dialog dialog;

    public ResponseHandler(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /** True when the status was handled here. */
    public boolean onFailure(int status) {
        onComplete();
        if (status == NETWORK_ERROR) {
            ToastUtil.showResource(context, R.string.account_request_failed, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean onSuccess(Object response) {
        onComplete();
        return true;
    }

    public void onComplete() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
