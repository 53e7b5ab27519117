/*
 * Verifies a phone number by SMS code and then registers it or binds it to the account, depending
 * on the "type" extra. onCreate reads the type, sets the title, finds the views and attaches the
 * back, get-code and next listeners. The read, check, request and submit steps all work on the
 * phone and code fields, so the matching read must run before a check or request uses them.
 * SmsCodeCallback starts a 90-second countdown on the get-code button after a successful send, and
 * onStop and onDestroy cancel it.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbevia.code.account.SessionHelper.RegisterRequest;
import com.selbevia.code.account.SessionHelper.SmsCodeRequest;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.entity.Common;
import com.selbevia.code.utils.PasswordValidator;
import com.selbevia.code.utils.PasswordValidator.PasswordStrength;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.ui.widget.LoadingDialog;
import com.selbevia.code.util.ToastUtil;
import com.selbevia.rrbrowser.R;

/**
 * 手机号验证和注册页面
 */
public class SmsVerifyActivity extends BaseActivity {

    CodeCountdownTimer countdownTimer;
    LoadingDialog loadingDialog;
    private TextView titleView;
    private EditText phoneInput;
    private EditText codeInput;
    private Button nextButton;
    private Button getCodeButton;
    private ImageView backButton;
    private String phone;
    private String code;
    /**
     * A missing extra defaults to 1. The value 4 means binding, which changes the title, and the
     * value is also sent with both requests.
     */
    int type;
    String emptyText = "";
    /**
     * Read by onStop to decide whether to cancel the countdown; onStart clears it.
     */
    boolean counting = false;

    /**
     * Drives the get-code button label while the user waits to request another code.
     */
    public class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button once the countdown runs out.
            getCodeButton.setText(getString(R.string.get_code));
            getCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, so 89500 ms remaining shows as 89 followed by the seconds
            // string.
            getCodeButton.setText(millisUntilFinished / 1000 + getString(R.string.second));
        }
    }

    private void readType() {
        this.type = getIntent().getIntExtra("type", 1);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleView = (TextView) findViewById(R.id.text_titlebar_title);
        backButton = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
        // Type 4 shows the bind-phone title; every other value shows the register title.
        if (this.type == 4) {
            titleView.setText(getResources().getString(R.string.bind_phone));
        } else {
            titleView.setText(getResources().getString(R.string.title_register));
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.edit_accountname);
        codeInput = (EditText) findViewById(R.id.edit_identifyCode);
        getCodeButton = (Button) findViewById(R.id.btn_getIdentifyCode);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    /**
     * 设置点击事件
     */
    private void bindListeners() {
        backButton.setOnClickListener(new SmsVerifyBackListener(this));
        getCodeButton.setOnClickListener(new SmsVerifyGetCodeListener(this));
        nextButton.setOnClickListener(new SmsVerifyNextListener(this));
    }

    /**
     * 读取手机号
     */
    final void readPhone() {
        this.phone = this.phoneInput.getText().toString().trim();
    }

    /**
     * 读取验证码
     */
    final void readCode() {
        this.code = this.codeInput.getText().toString().trim();
    }

    /**
     * 检查手机号码
     */
    final boolean checkPhone() {
        // Empty and malformed numbers get the same toast; any other result from validatePhone
        // passes.
        boolean success = false;
        PasswordStrength phoneStrength = PasswordValidator.validatePhone(phone);
        if (phoneStrength == PasswordStrength.NULL) {
            ToastUtil.show(SmsVerifyActivity.this, getString(R.string.please_input_right_phonenum), Toast.LENGTH_SHORT);
        } else if (phoneStrength == PasswordStrength.ERROR) {
            ToastUtil.show(SmsVerifyActivity.this, getString(R.string.please_input_right_phonenum), Toast.LENGTH_SHORT);
        } else {
            success = true;
        }
        return success;
    }

    /**
     * Returns true only when validateCode reports none of NULL, ERROR, LONG or SHORT; a wrong
     * length gets its own message.
     */
    final boolean checkCode() {
        boolean success = false;
        PasswordStrength codeStrength = PasswordValidator.validateCode(code);
        if (codeStrength == PasswordStrength.NULL) {
            ToastUtil.show(SmsVerifyActivity.this, getString(R.string.please_input_right_code), Toast.LENGTH_SHORT);
        } else if (codeStrength == PasswordStrength.ERROR) {
            ToastUtil.show(SmsVerifyActivity.this, getString(R.string.please_input_right_code), Toast.LENGTH_SHORT);
        } else if (codeStrength == PasswordStrength.LONG || codeStrength == PasswordStrength.SHORT) {
            ToastUtil.showResource(SmsVerifyActivity.this, R.string.smsverify_smscode_error, Toast.LENGTH_SHORT);
        } else {
            success = true;
        }
        return success;
    }

    /**
     * 发送短信验证码
     */
    final void requestSmsCode() {
        SmsCodeRequest getmsgRequest = new SmsCodeRequest();
        // The type is sent as text, so 4 becomes "4".
        getmsgRequest.sendCode(SmsVerifyActivity.this, this.phone, this.type + "", new SmsCodeCallback(SmsVerifyActivity.this));
    }

    /**
     * 注册或者绑定手机号
     */
    final void submitRegistration(boolean show) {
        // With show true, the dialog is created before RegisterCallback. Its constructor passes
        // the current loadingDialog to the base handler, so the handler receives this new dialog.
        // With show false, whatever dialog was stored earlier is passed.
        if (show) {
            this.loadingDialog = LoadingDialog.create(this);
            this.loadingDialog.show();
        }
        new RegisterRequest().register(this, this.phone, this.code, this.type, new RegisterCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the screen starts to close, so the exit slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_register);
        StatusBarHelper.initStatusBar(this);
        readType();
        initTitle();
        initViews();
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.counting = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a countdown that counting marks as running is cancelled. The timer is then dropped
        // and the button reset, so a fresh request is possible.
        if (this.countdownTimer != null) {
            if (this.counting) {
                this.countdownTimer.cancel();
                this.countdownTimer = null;
                this.getCodeButton.setText(getString(R.string.get_code));
                this.getCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running ends with the screen.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both handlers first dismiss any stored dialog, then let the base handler try the status. A
     * local message is shown only when the base handler returns false, and both always return
     * true.
     */
    class RegisterCallback extends com.selbevia.code.account.callback.ResponseHandler {
        public RegisterCallback(Context context) {
            super(context, loadingDialog);
        }

        @Override
        public boolean onFailure(int status) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (!super.onFailure(status)) {
                // Status 4 gets the wrong-number-or-code message; every other status gets the
                // generic failure message.
                if(status == 4){
                    ToastUtil.show(SmsVerifyActivity.this, getString(R.string.pnum_or_code_error), Toast.LENGTH_SHORT);
                }else{
                    ToastUtil.show(SmsVerifyActivity.this, getString(R.string.sms_post_failed), Toast.LENGTH_SHORT);
                }
            }
            return true;
        }

        @Override
        public boolean onSuccess(Object response) {
            super.onComplete();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The response is cast to Common; a non-empty message from the server is shown as is.
            Common common = (Common) response;
            if (!TextUtils.isEmpty(common.getMessage())) {
                ToastUtil.show(SmsVerifyActivity.this, common.getMessage(), Toast.LENGTH_SHORT);
            }
            return true;
        }
    }

    class SmsCodeCallback extends com.selbevia.code.account.callback.ResponseHandler {

        public SmsCodeCallback(Context context) {
            super(context, loadingDialog);
        }

        @Override
        public boolean onFailure(int status) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (!super.onFailure(status)) {
                // Status 3 shows the wait message and disables the button without starting a
                // countdown, so no countdown re-enables it.
                if (status == 3) {
                    ToastUtil.show(SmsVerifyActivity.this, getString(R.string.wait), Toast.LENGTH_SHORT);
                    getCodeButton.setEnabled(false);
                } else {
                    ToastUtil.show(SmsVerifyActivity.this, getString(R.string.sms_get_failed), Toast.LENGTH_SHORT);
                }
            }
            return true;
        }

        @Override
        public boolean onSuccess(Object response) {
            super.onSuccess(response);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Common common = (Common) response;
            // Only code 1 starts the countdown, 90000 ms in 1000 ms ticks, and moves focus to the
            // code field.
            if (common.getCode() == 1) {
                getCodeButton.setEnabled(false);
                SmsVerifyActivity.this.countdownTimer = new CodeCountdownTimer(90000, 1000);
                countdownTimer.start();
                codeInput.requestFocus();
            }

            if (!TextUtils.isEmpty(common.getMessage())) {
                ToastUtil.show(SmsVerifyActivity.this, common.getMessage(), Toast.LENGTH_SHORT);
            }
            return true;
        }
    }

}
