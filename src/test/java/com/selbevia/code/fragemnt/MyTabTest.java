/*
 * Robolectric tests cover the my page of the main activity. They check the header and counters
 * when signed out or signed in, the auto-buy switch, links to other activities and log-out, plus
 * account binding and the exchange and view-now buttons. Each test starts a stub backend, may sign
 * in and edit the server's user map before launching, then switches to bar tab 2 through my and
 * waits for the loaded values. Navigation helpers come from HomeTest; started and next each
 * consume one started intent.
 */
package com.selbevia.code.fragemnt;

import static com.selbevia.code.TestSupport.await;
import static com.selbevia.code.fragemnt.HomeTest.click;
import static com.selbevia.code.fragemnt.HomeTest.launch;
import static com.selbevia.code.fragemnt.HomeTest.next;
import static com.selbevia.code.fragemnt.HomeTest.page;
import static com.selbevia.code.fragemnt.HomeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.selbevia.code.TestSupport;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.activity.ExchangeActivity;
import com.selbevia.code.activity.NovelMainActivity;
import com.selbevia.code.activity.SingoActivity;
import com.selbevia.code.activity.SmsVerifyActivity;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.book.manager.ReadSettings;
import com.selbevia.code.entity.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Switches to bar tab 2 first, so the my fragment has been attached before it is looked up.
     */
    private static NovelMyFrgment my(NovelMainActivity a) {
        tab(a, 2);
        return HomeTest.fragment(a, NovelMyFrgment.class, 0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Intent started(NovelMainActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void signedOutShowsLoginAndZerosSignedInShowsTheUserAndRefreshesOnResume() throws Exception {
        Backend backend = TestSupport.backend();
        NovelMainActivity out = launch(false).get();
        NovelMyFrgment f = my(out);
        // Signed out, the header invites login, both counters read zero and the exit button is
        // hidden.
        assertEquals("点击登录", text(f.tv_mymessage_username));
        assertEquals("零钱: 0", text(f.tv_mymessage_usercoint_count));
        assertEquals("书币: 0", text(f.tv_mymessage_userticket_count));
        assertEquals(View.GONE, f.tv_exit.getVisibility());
        // The header opens SMS verify with type 1; while signed out, the sign-in button also leads
        // to SMS verify.
        click(out.findViewById(com.selbevia.rrbrowser.R.id.rel_mymessage_header_bg));
        Intent login = started(out);
        assertEquals(SmsVerifyActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        click(out.findViewById(com.selbevia.rrbrowser.R.id.lin_singo_btn));
        assertEquals(SmsVerifyActivity.class.getName(), next(out));

        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000011");
        Map<String, Object> user = backend.userByToken(token);
        // Server values set before launch: change, coins and today's sign-in date, which should
        // render as already signed in.
        user.put("pMoney", "3.5");
        user.put("balance", "120");
        user.put("signed", LocalDate.now().toString());
        ActivityController<NovelMainActivity> c = launch(false);
        NovelMyFrgment g = my(c.get());
        // Waits on the change text because user info arrives asynchronously.
        await(() -> text(g.tv_mymessage_usercoint_count).equals("零钱: 3.5"));
        assertEquals("读者" + user.get("userId"), text(g.tv_mymessage_username));
        assertEquals("书币: 120", text(g.tv_mymessage_userticket_count));
        assertEquals("已签到", text(g.tv_singo));
        assertEquals("手机号:13800000011", text(g.tvPhone));
        assertEquals("已绑定", text(g.tv_binding_tel));
        assertEquals("微信", text(g.tvWechat));
        assertEquals("立即绑定", text(g.tv_binding_qutoutiao));
        assertEquals(View.VISIBLE, g.tv_exit.getVisibility());
        // Changing the server balance and resuming refreshes the coin text.
        user.put("balance", "130");
        c.pause().resume();
        await(() -> text(g.tv_mymessage_userticket_count).equals("书币: 130"));
        backend.stop();
    }

    @Test
    public void autoBuyReadingRecordsSignInPageAndLogOut() throws Exception {
        Backend backend = TestSupport.backend();
        TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000012");
        NovelMainActivity a = launch(false).get();
        NovelMyFrgment f = my(a);
        // Auto-buy is stored per user id, so enabling it for this user leaves another id off.
        String userId = f.userInfo.getUserId();
        assertFalse(ReadSettings.getInstance().isAutoBuy(userId));
        click(f.iv_mymessage_autobuy);
        assertTrue(ReadSettings.getInstance().isAutoBuy(userId));
        assertFalse(ReadSettings.getInstance().isAutoBuy("other"));

        click(f.rel_read_information);
        assertEquals("com.selbevia.code.book.ReadRecordActivity", next(a));
        click(a.findViewById(com.selbevia.rrbrowser.R.id.lin_singo_btn));
        assertEquals(SingoActivity.class.getName(), next(a));

        click(f.tv_exit);
        // Exit shows a confirm dialog; its positive button logs out and resets the header.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(SessionHelper.UserSession.isLogin(a));
        assertEquals("点击登录", text(f.tv_mymessage_username));
        assertEquals(View.GONE, f.tv_exit.getVisibility());
        backend.stop();
    }

    @Test
    public void bindsWechatThroughShareSdkAndOpensPhoneAndQutoutiaoBinding() throws Exception {
        Backend backend = TestSupport.backend();
        // Signs in without a phone number, so phone and qutoutiao binding start unbound.
        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), null);
        Map<String, Object> user = backend.userByToken(token);
        user.put("balance", "40");
        // Sets the account ShareSDK returns to the WeChat binding; it is cleared at the end so
        // other tests start without it.
        ShareSDK.setAccount("wx-open-1", "wx-union-1", "小明", "https://api.app.example/a.png");
        ActivityController<NovelMainActivity> c = launch(false);
        NovelMyFrgment f = my(c.get());
        await(() -> text(f.tv_mymessage_userticket_count).equals("书币: 40"));
        // Binding shows the returned nickname and stores it with the union id on the server user.
        click(f.lin_binding_wechat);
        await(() -> text(f.tvWechat).equals("微信:小明"));
        assertEquals("小明", user.get("weixin"));
        assertEquals("wx-union-1", user.get("unionid"));

        // Without a phone, phone binding starts an intent with type 3 and qutoutiao binding one
        // with type 4.
        click(f.lin_binding_tel);
        assertEquals(3, started(c.get()).getIntExtra("type", 0));
        click(f.lin_binding_qutoutiao);
        assertEquals(4, started(c.get()).getIntExtra("type", 0));

        // Once a phone is set on the server and the page resumes, qutoutiao binding instead opens
        // the user's login url as a view intent and toasts the server message.
        user.put("mobile", "13800000013");
        c.pause().resume();
        await(() -> text(f.tvPhone).equals("手机号:13800000013"));
        click(f.lin_binding_qutoutiao);
        Intent qtt = started(c.get());
        assertEquals(Intent.ACTION_VIEW, qtt.getAction());
        assertEquals(user.get("qttLoginUrl"), qtt.getDataString());
        assertEquals(user.get("qttMessage"), ShadowToast.getTextOfLatestToast());
        ShareSDK.clearAccount();
        backend.stop();
    }

    @Test
    public void exchangeOpensWithTheChangeAndViewNowShowsShelfOrStore() throws Exception {
        Backend backend = TestSupport.backend();
        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000014");
        backend.userByToken(token).put("qutoutiao", "qtt-14");
        backend.userByToken(token).put("pMoney", "6.5");
        NovelMainActivity a = launch(false).get();
        NovelMyFrgment f = my(a);
        await(() -> text(f.tv_mymessage_usercoint_count).equals("零钱: 6.5"));
        // Exchange opens with the change passed as the string extra 6.5.
        click(a.findViewById(com.selbevia.rrbrowser.R.id.lin_exchange_coint));
        Intent exchange = started(a);
        assertEquals(ExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("6.5", exchange.getStringExtra("pMoney"));

        // Waits for the shelf sync and then empties it, so view-now goes to the store on page 1;
        // after one book is added it goes to the shelf on page 0.
        await(() -> BookShelfManager.getInstance().getBooks().size() == 2);
        for (BookInfo book : BookShelfManager.getInstance().getBooks()) {
            BookShelfManager.getInstance().deleteBook(book.getBook_id());
        }
        click(a.findViewById(com.selbevia.rrbrowser.R.id.lin_look_rightnow));
        assertEquals(1, page(a));
        tab(a, 2);
        BookShelfManager.getInstance().addBook(HomeTest.book(backend, 0));
        click(a.findViewById(com.selbevia.rrbrowser.R.id.lin_look_rightnow));
        assertEquals(0, page(a));
        backend.stop();
    }
}
