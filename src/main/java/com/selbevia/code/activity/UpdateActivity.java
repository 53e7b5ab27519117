/*
 * Changes the user's password. A tap on the update button fetches a fresh key from KeyUtils and
 * calls submit. submit rebuilds the request parameters from the three inputs and, only when they
 * pass checkInput, hands an UpdatePasswordTask built from this activity to UpdateChecker.
 * parseUpdateInfo turns a JSON reply into an UpdateInfo and keeps it in the updateInfo field. The
 * params list, newPwd and key are instance state read along that path, so key must be set before
 * submit runs.
 */
package com.selbevia.code.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.domain.UpdateInfo;
import com.selbevia.code.task.UpdateChecker;
import com.selbevia.code.utils.KeyUtils;
import com.selbevia.code.utils.PasswordValidator;
import com.selbevia.code.utils.SpUtils;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.utils.VersionUtils;
import com.selbevia.rrbrowser.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class UpdateActivity extends BaseActivity implements View.OnClickListener, Serializable {

    private long lastTime = 0;
    // 输入框
    private EditText oldPwdInput, newPwdInput, confirmPwdInput;
    // 确定确认修改按钮
    private TextView updateButton;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    UpdateInfo updateInfo;
    private String newPwd;
    // Rebuilt on each submit: cleared first, then filled in the order accountname, oldpwd, newpwd,
    // key.
    List<NameValuePair> params = new ArrayList<>();
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_update);
        StatusBarHelper.initStatusBar(UpdateActivity.this);
        bindViews();
    }

    /**
     * 设置控件
     */
    private void bindViews() {
        oldPwdInput = (EditText) findViewById(R.id.et_oldpwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_newpwd_again);
        newPwdInput = (EditText) findViewById(R.id.et_newpwd);
        // 修改密码确定按钮
        updateButton = (TextView) findViewById(R.id.tv_update);
        updateButton.setOnClickListener(this);
        // 返回buttom
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    // Checks run in order and only the first failure is shown: any empty field, then a mismatch
    // between the new password and its confirmation, then the format of the old and new passwords.
    // So a new password "abc" with confirmation "abd" reports the mismatch even if the format is
    // also invalid.
    private boolean checkInput(String oldPwd, String newPwd, String confirmPwd) {
        boolean success = false;
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            StatusBarHelper.showToast(UpdateActivity.this, getString(R.string.please_input_pwd));
        } else if (!newPwd.equals(confirmPwd)) {
            StatusBarHelper.showToast(UpdateActivity.this, getString(R.string.pwd_not_the_same));
        } else if (!PasswordValidator.isValidPassword(oldPwd) || !PasswordValidator.isValidPassword(newPwd)) {
            StatusBarHelper.showToast(UpdateActivity.this, getString(R.string.pwd_format_error));
        } else {
            success = true;
        }
        return success;
    }

    final void submit() {
        boolean valid = buildParams();
        if (valid) {
            UpdateChecker.getInstance().execute(new UpdatePasswordTask(this));
        }
    }

    private boolean buildParams() {
        boolean success;
        // Clearing first keeps repeated taps from stacking old pairs onto the list.
        params.clear();
        String oldPwd = oldPwdInput.getText().toString();
        newPwd = newPwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        if (!checkInput(oldPwd, newPwd, confirmPwd)) {
            success = false;
        } else {
            NameValuePair accountname = new BasicNameValuePair("accountname", "");
            // Both passwords go through VersionUtils.encode before being added; the confirmation
            // is only compared, never added.
            NameValuePair oldpwd = new BasicNameValuePair("oldpwd", VersionUtils.encode(oldPwd));
            NameValuePair newpwd = new BasicNameValuePair("newpwd", VersionUtils.encode(newPwd));
            NameValuePair keyPair = new BasicNameValuePair("key", key);
            params.add(accountname);
            params.add(oldpwd);
            params.add(newpwd);
            params.add(keyPair);
            success = true;
        }
        return success;
    }


    public UpdateInfo parseUpdateInfo(String updateInfoStr) {
        // A fresh UpdateInfo replaces the field on each call. If the text is not JSON or lacks a
        // key, the trace is printed and the object comes back with only the fields set before the
        // failure, for example stat without msg.
        updateInfo = new UpdateInfo();
        try {
            JSONObject jsonObject = new JSONObject(updateInfoStr);
            updateInfo.setStat(jsonObject.getString("stat"));
            updateInfo.setMsg(jsonObject.getString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateInfo;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // 重置首次打开通知的标记
        SpUtils.putInt(StatusBarHelper.getAppContext(), "is_first_open_notify", 0);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_update:
                // The key is fetched on every tap, before submit, because buildParams reads it.
                key = KeyUtils.getInstance().getKey();
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
