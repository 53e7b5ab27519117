/*
 * Tests the coin exchange screen against a stub backend: the package grid, validation of a typed
 * amount, the confirmation dialog with its payment choices, and the result screen. open writes the
 * change balance both to the backend user and to the launch intent, then waits until the grid
 * shows three packages. The static click and text helpers are also used by ExchangeRecordsTest. An
 * amount of 1.15 turns into 115 coins.
 */
package com.selbevia.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selbevia.code.TestSupport;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.rrbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Backend;

/** The coin exchange screen: packages, typed amounts, packages, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private Backend backend;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        user = backend.userByToken(TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000001"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ExchangeActivity open(String change) {
        return open(change, false);
    }

    private ExchangeActivity open(String change, boolean fromPay) {
        // The server record and the intent extra carry the same balance, so the screen's figure
        // and the server's check agree.
        user.put("pMoney", change);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("pMoney", change)
                .putExtra("iscomepay", fromPay);
        final ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        // Waiting on laid-out children also makes getChildAt in the tests return real package
        // views.
        TestSupport.await(() -> activity.<RecyclerView>findViewById(R.id.recycler_exchange).getChildCount() == 3);
        return activity;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Sets the amount field, then presses the exchange button, which validates before any dialog
     * opens.
     */
    private static void type(ExchangeActivity activity, String amount) {
        activity.<EditText>findViewById(R.id.et_input_money).setText(amount);
        click(activity.findViewById(R.id.lin_exchange));
    }

    @Test
    public void opensWithPackagesAndChange() {
        ExchangeActivity activity = open("3.5");
        assertEquals("书币兑换", text(activity, R.id.text_titlebar_title));
        assertEquals("星阅零钱余额:3.5元", text(activity, R.id.tv_remain_money));
        View second = activity.<RecyclerView>findViewById(R.id.recycler_exchange).getChildAt(1);
        assertEquals("550书币", text(second.findViewById(R.id.tv_package_coin)));
        assertEquals("5.0元", text(second.findViewById(R.id.tv_package_price)));
        assertEquals("送50书币", text(second.findViewById(R.id.tv_package_label)));
    }

    @Test
    public void typedAmountIsCheckedConfirmedAndExchanged() {
        ExchangeActivity activity = open("3.5");
        // An empty field does nothing: no dialog and no toast.
        type(activity, "");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A lone dot and zero are both rejected with the enter-amount toast, and the coin preview
        // shows 0.
        type(activity, ".");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals("0书币", text(activity, R.id.tv_input_coint));
        type(activity, "0");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(activity, "5");
        assertEquals("零钱不足", ShadowToast.getTextOfLatestToast());
        // An amount of 5 exceeds the change of 3.5; the toast reports it and the preview shows
        // 350, the change's worth.
        assertEquals("350书币", text(activity, R.id.tv_input_coint));

        // An amount of 1.15 within the change opens the confirmation dialog: 115 coins, priced
        // 1.15.
        type(activity, "1.15");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("115书币", text(dialog.findViewById(R.id.tv_gialog_exchange_coint)));
        assertEquals("1.15元 确认支付", text(dialog.findViewById(R.id.tv_dialog_exchange_money)));
        ListView payTypes = dialog.findViewById(R.id.lv_exchange_style);
        // Two payment choices; the second, voucher deduction, is picked before confirming.
        assertEquals(2, payTypes.getAdapter().getCount());
        View second = payTypes.getAdapter().getView(1, null, payTypes);
        assertEquals("书券抵扣", text(second));
        click(second);
        click(dialog.findViewById(R.id.rel_change));
        assertFalse(dialog.isShowing());

        // 3.5 minus 1.15 leaves 2.35 on screen and on the server, and the user's balance becomes
        // 115 coins.
        TestSupport.await(() -> "星阅零钱余额:2.35元".equals(text(activity, R.id.tv_remain_money)));
        assertEquals("2.35", user.get("pMoney"));
        assertEquals("115", user.get("balance"));
        assertEquals("", text(activity, R.id.et_input_money));
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The launched intent is fed to a freshly built finish activity, which shows the amount
        // and coins from it.
        ExchangeFinishActivity finish = Robolectric.buildActivity(ExchangeFinishActivity.class, result).setup().get();
        assertEquals("1.15元", text(finish, R.id.tv_finish_money));
        assertEquals("成功兑换115书币", text(finish, R.id.tv_finish_msg));
        click(finish.findViewById(R.id.imgbtn_titlebar_left));
        assertTrue(finish.isFinishing());
    }

    @Test
    public void packageIsExchangedAndRefusedBeyondTheChange() {
        ExchangeActivity activity = open("6");
        RecyclerView grid = activity.findViewById(R.id.recycler_exchange);
        // With change 6, the third package costs 10.0; the server refuses it and the change stays
        // 6.
        click(grid.getChildAt(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10.0元 确认支付", text(dialog.findViewById(R.id.tv_dialog_exchange_money)));
        click(dialog.findViewById(R.id.rel_change));
        TestSupport.await(() -> "零钱不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", user.get("pMoney"));

        // Tapping another package updates the dialog that is already open: 5.0 for 500 coins plus
        // a 50-coin bonus, 550 in all.
        click(grid.getChildAt(1));
        assertEquals("5.0元 确认支付", text(dialog.findViewById(R.id.tv_dialog_exchange_money)));
        assertEquals("550书币", text(dialog.findViewById(R.id.tv_gialog_exchange_coint)));
        assertEquals("送50书币", text(dialog.findViewById(R.id.tv_label)));
        click(dialog.findViewById(R.id.rel_change));
        // 6 minus 5 leaves 1, shown without decimals.
        TestSupport.await(() -> "星阅零钱余额:1元".equals(text(activity, R.id.tv_remain_money)));
        assertEquals("550", user.get("balance"));
        assertEquals(ExchangeFinishActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeFromThePayPanelReturnsTheNewBalance() {
        // Opened from the pay panel, the exchange finishes the activity instead of opening the
        // result screen.
        ExchangeActivity activity = open("3.5", true);
        type(activity, "2");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rel_change));
        TestSupport.await(activity::isFinishing);
        // The result carries code 2500 and the updated user, here 200 coins for an amount of 2.
        assertEquals(2500, shadowOf(activity).getResultCode());
        UserInfo info = (UserInfo) shadowOf(activity).getResultIntent().getSerializableExtra("userInfo");
        assertEquals("200", info.getBalance());
        assertEquals(user.get("userId"), info.getUserId());
    }
}
