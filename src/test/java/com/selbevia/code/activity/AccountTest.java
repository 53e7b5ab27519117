/*
 * Robolectric tests of the account screens against the local backend: SMS code requests and their
 * countdown, registering and signing in by code, binding a phone to a signed-in user, setting and
 * resetting a password, changing a password, and the sign-in gate. Each test gets a fresh backend
 * from the setup method and stops it afterwards. Most steps click and then wait for a toast,
 * because server answers arrive later on the main looper.
 */
package com.selbevia.code.activity;

import static com.selbevia.code.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selbevia.code.TestSupport;
import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.utils.VersionUtils;
import com.selbevia.rrbrowser.R;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * An 11-digit number that matches the phone rule in PasswordValidator.
     */
    private static final String PHONE = "13800138000";
    private Backend backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        backend = TestSupport.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        activity.<EditText>findViewById(id).setText(text);
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Clicks the view and waits until the latest toast is the given text. */
    private void clickForToast(Activity activity, int id, String toast) {
        // The toast state is cleared before the click, so an older toast with the same text cannot
        // satisfy the wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The type extra chooses the screen's mode. In these tests 1 is register and sign-in, and 4 is
     * phone binding.
     */
    private SmsVerifyActivity smsScreen(int type) {
        Intent intent = new Intent(app, SmsVerifyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SmsVerifyActivity.class, intent).setup().get();
    }

    /** Asks for a code on the screen and returns the one the server sent. */
    private String askCode(SmsVerifyActivity screen) {
        type(screen, R.id.edit_accountname, PHONE);
        clickForToast(screen, R.id.btn_getIdentifyCode, "验证码已发送");
        // The code is read from the backend's record of codes sent, keyed by phone number.
        return backend.smsCodes.get(PHONE);
    }

    private Map<String, Object> serverUser(String token) {
        return backend.userByToken(token);
    }

    @Test
    public void askForCode() {
        SmsVerifyActivity screen = smsScreen(1);
        assertEquals(app.getString(R.string.title_register), text(screen, R.id.text_titlebar_title));
        // Ten digits fail the phone check on the device, so no code is recorded for that number.
        type(screen, R.id.edit_accountname, "1380013800");
        clickForToast(screen, R.id.btn_getIdentifyCode, app.getString(R.string.please_input_right_phonenum));
        assertNull(backend.smsCodes.get("1380013800"));

        assertTrue(askCode(screen).matches("\\d{6}"));
        Button button = screen.findViewById(R.id.btn_getIdentifyCode);
        assertFalse(button.isEnabled());
        // The countdown starts at 90 seconds. After 30 seconds of looper time it reads 60.
        assertEquals("90秒", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("60秒", button.getText().toString());

        // A second screen for the same number is refused with the wait toast, and its button is
        // also disabled while the first countdown runs.
        SmsVerifyActivity again = smsScreen(1);
        type(again, R.id.edit_accountname, PHONE);
        clickForToast(again, R.id.btn_getIdentifyCode, app.getString(R.string.wait));
        assertFalse(again.findViewById(R.id.btn_getIdentifyCode).isEnabled());

        // Together with the earlier 30 seconds this makes 91, past the 90-second countdown, so the
        // button is re-enabled with its normal label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals(app.getString(R.string.get_code), button.getText().toString());
    }

    @Test
    public void registerAndSignInWithCode() {
        SmsVerifyActivity screen = smsScreen(1);
        String code = askCode(screen);
        // Five digits fail the length check locally, so the error toast comes from the screen
        // itself.
        type(screen, R.id.edit_identifyCode, "12345");
        clickForToast(screen, R.id.btn_next, app.getString(R.string.smsverify_smscode_error));
        // This picks a six-digit code that is surely different from the real one. The server then
        // rejects it with the phone-or-code error.
        type(screen, R.id.edit_identifyCode, code.equals("000000") ? "111111" : "000000");
        clickForToast(screen, R.id.btn_next, app.getString(R.string.pnum_or_code_error));
        assertFalse(UserSession.isLogin(app));

        type(screen, R.id.edit_identifyCode, code);
        clickForToast(screen, R.id.btn_next, "登录成功");
        String token = UserSession.getToken(app);
        assertEquals(PHONE, serverUser(token).get("mobile"));
        assertEquals(serverUser(token).get("userId"), UserSession.getUserInfo(app).getUserId());
        assertEquals(PHONE, UserSession.getUserInfo(app).getMobile());
        // A code is removed once it has been used to sign in.
        assertNull(backend.smsCodes.get(PHONE));
    }

    @Test
    public void bindPhoneToSignedInUser() {
        // The user is signed in with no mobile number, so binding has a phone to add.
        String token = TestSupport.signIn(backend, app, null);
        SmsVerifyActivity screen = smsScreen(4);
        assertEquals(app.getString(R.string.bind_phone), text(screen, R.id.text_titlebar_title));
        type(screen, R.id.edit_identifyCode, askCode(screen));
        clickForToast(screen, R.id.btn_next, "登录成功");
        assertEquals(PHONE, serverUser(token).get("mobile"));
        // Binding updates the existing account. The token stays the same and the backend still
        // holds only one user.
        assertEquals(token, UserSession.getToken(app));
        assertEquals(PHONE, UserSession.getUserInfo(app).getMobile());
        assertEquals(1, backend.users.size());
    }

    /**
     * Every password screen starts with the same phone and a fixed code passed as extras. The type
     * sets its mode and title.
     */
    private ResetPasswordActivity passwordScreen(int type) {
        Intent intent = new Intent(app, ResetPasswordActivity.class)
                .putExtra("phone", PHONE).putExtra("code", "123456").putExtra("type", type);
        return Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
    }

    private void enterPasswords(Activity screen, String password, String again, String toast) {
        type(screen, R.id.edit_password, password);
        type(screen, R.id.edit_repassword, again);
        clickForToast(screen, R.id.btn_submit, toast);
    }

    @Test
    public void resetPasswordSignsIn() {
        ResetPasswordActivity screen = passwordScreen(1);
        assertEquals(app.getString(R.string.title_setpwd), text(screen, R.id.text_titlebar_title));
        enterPasswords(screen, "", "", app.getString(R.string.please_input_pwd));
        // "abc12" has five characters, one below PASSWORD_MIN, so it is rejected before any
        // request.
        enterPasswords(screen, "abc12", "abc12", app.getString(R.string.pwd_format_error));
        enterPasswords(screen, "abc123", "abc124", app.getString(R.string.pwd_not_the_same));
        // Valid input for a phone with no account gets the no-account toast, and the loading
        // dialog is closed again.
        enterPasswords(screen, "abc123", "abc123", app.getString(R.string.resetpsd_noaccount));
        assertFalse(screen.loadingDialog.isShowing());

        // The account is created only now, so the same click on the same screen succeeds the
        // second time.
        String userId = (String) serverUser(backend.createUser(PHONE)).get("userId");
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> UserSession.isLogin(app));
        // The backend stores the encoded password, so the comparison uses VersionUtils.encode.
        assertEquals(VersionUtils.encode("abc123"), backend.users.get(userId).get("password"));
        assertEquals(userId, UserSession.getUserInfo(app).getUserId());
        assertEquals(userId, serverUser(UserSession.getToken(app)).get("userId"));
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void setPasswordClosesItsDialog() {
        String userId = (String) serverUser(backend.createUser(PHONE)).get("userId");
        ResetPasswordActivity screen = passwordScreen(4);
        assertEquals(app.getString(R.string.title_resetpwd), text(screen, R.id.text_titlebar_title));
        type(screen, R.id.edit_password, "abc123");
        type(screen, R.id.edit_repassword, "abc123");
        screen.findViewById(R.id.btn_submit).performClick();
        // The dialog is shown at the moment of the click and stays open until the server answers.
        assertTrue(screen.loadingDialog.isShowing());
        await(() -> !screen.loadingDialog.isShowing());
        assertEquals(VersionUtils.encode("abc123"), backend.users.get(userId).get("password"));
        // In this mode the password is stored but nobody is signed in.
        assertFalse(UserSession.isLogin(app));
    }

    private void changePassword(Activity screen, String old, String pwd, String again, String toast) {
        type(screen, R.id.et_oldpwd, old);
        type(screen, R.id.et_newpwd, pwd);
        type(screen, R.id.et_newpwd_again, again);
        clickForToast(screen, R.id.tv_update, toast);
    }

    @Test
    public void changePassword() {
        String token = TestSupport.signIn(backend, app, PHONE);
        // The old password is set directly on the server record, in encoded form, so the
        // old-password check has something to compare.
        serverUser(token).put("password", VersionUtils.encode("abc123"));
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        changePassword(screen, "abc123", "", "", app.getString(R.string.please_input_pwd));
        changePassword(screen, "abc123", "xyz789", "xyz788", app.getString(R.string.pwd_not_the_same));
        // A space is not a letter or digit, so "xyz 789" fails the format check even though its
        // length is allowed.
        changePassword(screen, "abc123", "xyz 789", "xyz 789", app.getString(R.string.pwd_format_error));
        // A wrong old password is refused by the server, and the screen stays open.
        changePassword(screen, "abc999", "xyz789", "xyz789", "原密码错误");
        assertFalse(screen.isFinishing());

        changePassword(screen, "abc123", "xyz789", "xyz789", "密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals(VersionUtils.encode("xyz789"), serverUser(token).get("password"));
    }

    @Test
    public void checkLoginOpensSignInOnlyWhenSignedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // When signed out, checkLogin returns true, shows the please-login toast and opens the
        // code screen in mode 1.
        assertTrue(ActivityLauncher.checkLogin(activity, true));
        assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsVerifyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("type", 0));

        TestSupport.signIn(backend, app, PHONE);
        // Once signed in, it returns false and starts no activity.
        assertFalse(ActivityLauncher.checkLogin(activity, true));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
