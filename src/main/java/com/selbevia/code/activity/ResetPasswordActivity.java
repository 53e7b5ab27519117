/*
 * Collects a new password twice and sends either a set-password or a reset-password request.
 * onCreate reads phone, code and type from the intent, picks the title, finds the inputs and
 * attaches listeners. readInputs copies both fields into password and repassword, which
 * validateInput and the request methods read, so it must run before them. submit chooses the
 * request by type, and nested ResponseHandler subclasses handle the results and dismiss the shared
 * loading dialog.
 */
package com.selbevia.code.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbevia.code.account.callback.ResponseHandler;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.entity.Common;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.code.ui.widget.LoadingDialog;
import com.selbevia.code.util.ToastUtil;
import com.selbevia.code.utils.PasswordValidator;
import com.selbevia.code.utils.PasswordValidator.PasswordStrength;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

public class ResetPasswordActivity extends BaseActivity {
    EditText passwordInput;
    EditText repasswordInput;
    Button submitButton;
    LoadingDialog loadingDialog;
    String phone;
    String password;
    String code;
    String repassword;
    /**
     * Read from the type extra with 1 as the default; it selects the title, the request path and
     * how a success result is cast.
     */
    int type;
    private ImageView backButton;
    private TextView titleText;

    private void initTitle() {
        titleText = (TextView) findViewById(R.id.text_titlebar_title);
        backButton = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
        // This initial value is overwritten in both branches. Only type 1 gets the set-password
        // title, so type 4, which submit routes to setPassword, still shows the reset title.
        int title = R.string.title_resetpwd;
        if (type == 1) {
            title = R.string.title_setpwd;
        } else {
            title = R.string.title_resetpwd;
        }

        titleText.setText(title);

    }

    private void readIntent() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // Default 1 applies when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.edit_password);
        repasswordInput = (EditText) findViewById(R.id.edit_repassword);
        submitButton = (Button) findViewById(R.id.btn_submit);
        passwordInput.setHint(getString(R.string.please_input_pwd));
        repasswordInput.setHint(getString(R.string.please_confirm_pwd));
    }

    private void setListeners() {
        // backButton is found in initTitle, so initTitle must run before setListeners.
        backButton.setOnClickListener(new ResetBackClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    final void readInputs() {
        password = passwordInput.getText().toString();
        repassword = repasswordInput.getText().toString();
    }

    /**
     * Checks password format first, then repassword format, then equality; the first failure shows
     * a toast and returns false. NULL shows please_input_pwd, while SHORT, LONG and ERROR all show
     * pwd_format_error. For example, a valid password with an empty confirmation stops at the
     * repassword NULL branch, and a mismatch is reported only when both values pass the format
     * checks.
     */
    final boolean validateInput() {
        boolean result = false;
        PasswordStrength passwordStrength = PasswordValidator.validate(password);
        PasswordStrength repasswordStrength = PasswordValidator.validate(repassword);
        if (passwordStrength == PasswordStrength.NULL) {
            ToastUtil.show(this, this.getString(R.string.please_input_pwd), Toast.LENGTH_SHORT);
        } else if (passwordStrength == PasswordStrength.SHORT || passwordStrength == PasswordStrength.LONG) {
            ToastUtil.show(this, this.getString(R.string.pwd_format_error), Toast.LENGTH_SHORT);
        } else if (passwordStrength == PasswordStrength.ERROR) {
            ToastUtil.show(this, this.getString(R.string.pwd_format_error), Toast.LENGTH_SHORT);
        } else if (repasswordStrength == PasswordStrength.NULL) {
            ToastUtil.show(this, this.getString(R.string.please_input_pwd), Toast.LENGTH_SHORT);
        } else if (repasswordStrength == PasswordStrength.SHORT || repasswordStrength == PasswordStrength.LONG) {
            ToastUtil.show(this, this.getString(R.string.pwd_format_error), Toast.LENGTH_SHORT);
        } else if (repasswordStrength == PasswordStrength.ERROR) {
            ToastUtil.show(this, this.getString(R.string.pwd_format_error), Toast.LENGTH_SHORT);
        } else if (password.equals(repassword) == false) {
            ToastUtil.show(this, this.getString(R.string.pwd_not_the_same), Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resetpassword);
        StatusBarHelper.init(this);
        readIntent();
        initTitle();
        initViews();
        setListeners();
    }

    /**
     * Only type 4 takes the set-password path; the default type 1 and every other value go to
     * resetPassword.
     */
    final void submit() {
        if (type == 4) {
            setPassword();
        } else {
            resetPassword();
        }
    }

    private void resetPassword() {
        // Created lazily and shared by both request paths and by ResetPasswordResultHandler.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.newInstance(this);
        loadingDialog.show();
        // The handler is constructed here, after loadingDialog has been assigned, because its
        // constructor passes that field to the base class.
        new SessionHelper.PasswordResetApi().request(this, phone, password, type, new ResetPasswordResultHandler(this));
    }

    private void setPassword() {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.newInstance(this);
        loadingDialog.show();
        // This request always sends 1 whatever type is.
        new SessionHelper.SetPasswordApi().request(this, phone, password, 1, new ResetPasswordSilentHandler(this, loadingDialog));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-right exit animation replaces the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Handler for the set-password request: errors go to the base handling and success only closes
     * the dialog.
     */
    class ResetPasswordSilentHandler extends ResponseHandler {
        public ResetPasswordSilentHandler(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        public boolean onFailure(int code) {
            return super.onFailure(code);
        }

        @Override
        public boolean onSuccess(Object object) {
            return super.onSuccess(object);
        }
    }

    /**
     * Handles the reset request. It reads the activity's loadingDialog and type, so it must be
     * created only after the dialog exists.
     */
    class ResetPasswordResultHandler extends ResponseHandler {
        public ResetPasswordResultHandler(Context context) {
            super(context, loadingDialog);
        }

        @Override
        public boolean onFailure(int code) {
            // The dialog is closed before delegating, so it goes away whichever branch follows.
            loadingDialog.dismiss();
            // A false result from the base means it did not handle the code, and the code is then
            // mapped here: 1 shows the no-account toast, 2 the account-error toast, and any other
            // value the generic failure toast.
            if (!super.onFailure(code)) {
                if (code == 1) {
                    ToastUtil.show(ResetPasswordActivity.this, ResetPasswordActivity.this.getString(R.string.resetpsd_noaccount), Toast.LENGTH_SHORT);
                } else if (code == 2) {
                    ToastUtil.show(ResetPasswordActivity.this, ResetPasswordActivity.this.getString(R.string.resetpsd_account_error), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(ResetPasswordActivity.this, ResetPasswordActivity.this.getString(R.string.resetpsd_fail), Toast.LENGTH_SHORT);
                }
            }
            // Always reports the failure as handled.
            return true;
        }

        @Override
        public boolean onSuccess(Object object) {
            // Runs the base completion step rather than the base onSuccess.
            super.onComplete();
            loadingDialog.dismiss();

            // The cast depends on type: type 1 expects a UserInfo result, and any other type
            // expects a Common whose non-empty message is shown as a toast.
            if (type == 1) {
                UserInfo user = (UserInfo) object;

            } else {
                Common common = (Common) object;
                if (!TextUtils.isEmpty(common.getMessage())) {
                    ToastUtil.show(ResetPasswordActivity.this, common.getMessage(), Toast.LENGTH_SHORT);
                }
            }
            return true;
        }
    }
}
