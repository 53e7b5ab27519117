/*
 * Runnable that copies UpdateActivity.params into a name-to-value map when it is built. On run it
 * hands that map to the shared HttpClient for the update-password URL, with String as the reply
 * type. On success the activity parses the reply into UpdateInfo and its message is toasted
 * whatever the stat. On failure a fixed request-failed string is toasted and the screen stays
 * open. Changes to params after construction do not reach the request.
 */
package com.selbevia.code.activity;

import com.selbevia.code.domain.UpdateInfo;
import com.selbevia.code.net.HttpClient;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

import org.apache.http.NameValuePair;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the change-password form of UpdateActivity and shows the answer; a changed password closes the screen.
 */
class UpdatePasswordTask implements Runnable {
    private final UpdateActivity activity;
    /**
     * Keyed by field name, so a name repeated in params keeps only its last value, because
     * HashMap.put overwrites.
     */
    private final Map<String, String> form = new HashMap<String, String>();

    /** Takes the form on the main thread, where the screen builds it. */
    UpdatePasswordTask(UpdateActivity activity) {
        this.activity = activity;
        for (NameValuePair pair : activity.params) {
            form.put(pair.getName(), pair.getValue());
        }
    }

    @Override
    public void run() {
        HttpClient.getInstance().request(ApiUrls.UPDATE_PASSWORD, form, String.class, new IHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                UpdateInfo info = activity.parseUpdateInfo(response);
                StatusBarHelper.showToast(activity, info.getMsg());
                // "1".equals is used so that a null stat counts as not changed instead of
                // throwing.
                if ("1".equals(info.getStat())) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(int responseCode, String error) {
                StatusBarHelper.showToast(activity, activity.getString(R.string.account_request_failed));
            }
        });
    }
}
