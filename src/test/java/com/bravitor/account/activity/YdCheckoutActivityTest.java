/*
 * Exercises YdCheckoutActivity, the pay screen that YdPay.pay opens, against StandInServer. setUp
 * sets YdPay's static APPID, DEVELOPER_KEY and isInitSucc directly rather than running init, waits
 * out AppConfig.WAIT_FOR_PAY_TIME, and pays 600. It then builds the checkout from the started
 * intent through an ActivityController. submit chooses a pay way and clicks pay; pausing and
 * resuming the screen afterwards makes it report the order's outcome to the pay callback, recorded
 * in results as "code:msg".
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravitor.account.R;
import com.bravitor.account.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import testsupport.Waits;

@RunWith(RobolectricTestRunner.class)
public class YdCheckoutActivityTest {
    private StandInServer server;
    private final List<String> results = new ArrayList<>();
    /**
     * Kept so tests can call pause().resume() to bring the screen back after the pay page.
     */
    private ActivityController<YdCheckoutActivity> controller;
    private YdCheckoutActivity checkout;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceUtils.initPreferenceUtils(game);
        YdPay.APPID = "app1";
        YdPay.DEVELOPER_KEY = "key1";
        YdPay.isInitSucc = true;
        // The pay call comes only after waiting AppConfig.WAIT_FOR_PAY_TIME plus 50 ms.
        Thread.sleep(AppConfig.WAIT_FOR_PAY_TIME + 50);
        YdPay.getInstance().pay(game, "o1", "100 gems", "u1", "p1", 600, "para", "t",
                (code, msg) -> results.add(code + ":" + msg));
        Intent it = shadowOf(game).getNextStartedActivity();
        controller = Robolectric.buildActivity(YdCheckoutActivity.class, it).setup();
        checkout = controller.get();
        RadioGroup list = checkout.findViewById(R.id.pay_list);
        // Pay ways arrive asynchronously from the server, and the tests expect exactly two.
        Waits.until("pay ways", () -> list.getChildCount() == 2);
        // The price 600 is shown divided by 100, as 6.00元.
        assertEquals("6.00元", ((TextView) checkout.findViewById(R.id.activity_user_order_info_price)).getText().toString());
    }

    /** Chooses the second pay way, pays and answers the outTradeNo handed to the system. */
    private String submit() throws Exception {
        RadioGroup list = checkout.findViewById(R.id.pay_list);
        // The second entry is the one the submitted order records as wxpay.
        list.check(list.getChildAt(1).getId());
        checkout.findViewById(R.id.pay_button).performClick();
        Intent[] view = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores the first non-null
        // result in the array instead of polling for it again.
        Waits.until("pay page", () -> (view[0] = shadowOf(checkout).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        JSONObject order = new JSONObject(server.requests("pay/submitOrder.do").get(0).get("json"));
        assertEquals("wxpay", order.getString("payWay"));
        assertEquals(600, order.getInt("price"));
        assertEquals("para", order.getString("userpara"));
        String tradeNo = view[0].getData().getQueryParameter("outTradeNo");
        // The trade number is saved in pay_order before any result is known.
        assertTrue(new JSONObject(PreferenceUtils.getPrefString("pay_order", "{}")).has(tradeNo));
        return tradeNo;
    }

    @Test
    public void unpaidOrderReportedOnReturn() throws Exception {
        String tradeNo = submit();
        assertTrue(results.isEmpty());
        // Resuming triggers the order check; an unpaid order reports code 1 and stays in
        // pay_order.
        controller.pause().resume();
        Waits.until("result", () -> !results.isEmpty());
        assertEquals("1:pay not finished", results.get(0));
        assertTrue(checkout.isFinishing());
        // left for the next init's query
        assertTrue(new JSONObject(PreferenceUtils.getPrefString("pay_order", "{}")).has(tradeNo));
    }

    @Test
    public void paidOrderReportedAndLogged() throws Exception {
        String tradeNo = submit();
        server.markPaid(tradeNo);
        // Clearing the log first makes get(0) the PURCHASE entry written by this resume.
        ShadowLog.clear();
        controller.pause().resume();
        Waits.until("result", () -> !results.isEmpty());
        assertEquals("0:pay success", results.get(0));
        assertFalse(new JSONObject(PreferenceUtils.getPrefString("pay_order", "{}")).has(tradeNo));
        assertTrue(ShadowLog.getLogsForTag("GDTAction").get(0).msg.startsWith("logAction PURCHASE"));
    }

    @Test
    public void backReportsCancel() {
        // The cancel, code 2, is reported synchronously before any settle and only once, and no
        // order is submitted.
        checkout.onBackPressed();
        assertEquals("[2:pay cancel]", results.toString());
        assertTrue(checkout.isFinishing());
        Waits.settle();
        assertEquals(1, results.size());
        assertTrue(server.requests("pay/submitOrder.do").isEmpty());
    }
}
