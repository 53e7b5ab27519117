/*
 * Tests the withdrawal history list and the pay-account list against a stub backend, with a
 * signed-in user whose record the tests edit directly. Changes to that record show up in the next
 * server response, so each step changes the data, triggers a load and awaits the adapter. Pulls
 * and scrolls to the end are simulated by reading the private listener fields through reflection
 * and calling them, instead of performing gestures.
 */
package com.selbevia.code.activity;

import static com.selbevia.code.activity.ExchangeTest.click;
import static com.selbevia.code.activity.ExchangeTest.text;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selbevia.code.TestSupport;
import com.selbevia.code.entity.ExchangeHistoryInfo;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Backend;
import stubserver.ExchangeRoutes;
import stubserver.StubServer;

/** Withdrawal records and pay accounts. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordsTest {
    private Backend backend;
    /**
     * The backend's own record for the signed-in user, so fields put here are served on the next
     * request.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        user = backend.userByToken(TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000002"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** What a pull on the list does: the refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the support library's private listener field, so the test depends on that field's
        // name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** What a scroll to the end of the list does: the scroll listener runs. */
    private static void scrollToEnd(ListView list) throws Exception {
        // Same reflection on AbsListView's private scroll listener field.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        // Reports the last two items as visible, so first plus visible equals the total; with 20
        // items that is first 18, visible 2.
        int count = list.getAdapter().getCount();
        ((AbsListView.OnScrollListener) listener.get(list)).onScroll(list, count - 2, 2, count);
    }

    private static String money(ListView list, int position) {
        return ((ExchangeHistoryInfo.ExchangesBean) list.getAdapter().getItem(position)).money;
    }

    @Test
    public void recordsPageLoadMoreAndRefresh() throws Exception {
        List<Object> records = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            // Amounts 1 to 25 in order, so an item's money also tells its position.
            records.add(StubServer.map("money", i + "", "payType", "支付宝", "time", "2026-01-01 10:00", "status", "已到账"));
        }
        user.put("withdrawals", records);
        ExchangeHistoryActivity activity = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The first page holds twenty of the twenty-five records.
        TestSupport.await(() -> list.getAdapter().getCount() == 20);
        assertEquals("1", money(list, 0));
        assertEquals("提现记录", text(activity, R.id.title));
        assertEquals("", text(activity, R.id.tv_empty));

        // Swaps the route for an HTML body; the screen then shows the load-failure message.
        backend.route("/api/GetExchangeHistory.aspx", r -> "<html><body>服务器错误</body></html>");
        // Selecting the last row reaches the end of the list through the real scroll listener,
        // which starts a load that fails.
        list.setSelection(19);
        TestSupport.await(() -> "数据获取失败，请稍后再试~".equals(text(activity, R.id.tv_empty)));
        // A failed load leaves the page counter at 0.
        assertEquals(0, activity.page);
        // Registers the exchange routes on the backend again, so the next load succeeds.
        new ExchangeRoutes(backend);
        scrollToEnd(list);
        TestSupport.await(() -> list.getAdapter().getCount() == 25);
        assertEquals("21", money(list, 20));
        assertEquals("25", money(list, 24));
        // All 25 are loaded; a further scroll to the end leaves the page at 1.
        scrollToEnd(list);
        assertEquals(1, activity.page);

        list.setSelection(0);
        TestSupport.settle();
        // A new first record plus a pull reloads only page one: the new record leads and the count
        // drops back to 20.
        records.add(0, StubServer.map("money", "0.5", "payType", "微信", "time", "2026-01-02 10:00", "status", "已到账"));
        pull(activity.findViewById(R.id.swipe_layout));
        TestSupport.await(() -> "0.5".equals(money(list, 0)));
        assertEquals(20, list.getAdapter().getCount());

        // With no records, refresh and then scroll to the end: the page stays 0 and the no-records
        // message appears.
        records.clear();
        pull(activity.findViewById(R.id.swipe_layout));
        scrollToEnd(list);
        assertEquals(0, activity.page);
        TestSupport.await(() -> "目前还没有提现记录~".equals(text(activity, R.id.tv_empty)));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void payAccountsListRefreshAndWithdraw() throws Exception {
        // Change balance 10 with a withdrawal amount of 2 from the intent, so success leaves 8.
        user.put("pMoney", "10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWayListActivity.class).putExtra("money", "2");
        PayWayListActivity activity = Robolectric.buildActivity(PayWayListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The user's two existing accounts are loaded.
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("提现账户", text(activity, R.id.title));

        ((List<Object>) user.get("payAccounts")).add(StubServer.map("payType", "银行卡", "payCode", "bank", "account", "6222****"));
        // An account added to the user's list just before this pull appears as a third row.
        pull(activity.findViewById(R.id.swipe_layout));
        TestSupport.await(() -> list.getAdapter().getCount() == 3);
        // getView with a null convert view builds a fresh row to read the text from.
        assertEquals("银行卡", text(list.getAdapter().getView(2, null, list).findViewById(R.id.tv_pay_type)));

        // Position 0 is the first account; clicking it asks for confirmation before withdrawing.
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定提现到支付宝吗？", text(dialog.findViewById(android.R.id.message)));
        // Without withdrawAllowed set, the backend refuses and the balance stays 10.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> "支付服务拒绝了本次提现".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", user.get("pMoney"));

        // Allowed now, so 10 minus 2 leaves 8, and the new withdrawal of 2 is the first history
        // entry.
        user.put("withdrawAllowed", true);
        list.performItemClick(null, 0, 0);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", user.get("pMoney"));
        assertEquals("2", ((Map<String, Object>) ((List<?>) user.get("withdrawals")).get(0)).get("money"));
    }
}
