/*
 * Covers YdPay on its own. It checks that initChannel takes channelId from the server or falls
 * back to yd, queries orders left in pay_order, activates the device and sets isInitSucc. It also
 * checks the argument checks in pay, and compareDate's START_APP report on a later day. Effects
 * are observed through PreferenceUtils values, StandInServer's request log, and GDTAction entries
 * in ShadowLog found by gdtLog.
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;
import testsupport.Waits;

@RunWith(RobolectricTestRunner.class)
public class YdPayTest {
    private StandInServer server;
    private Activity game;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceUtils.initPreferenceUtils(game);
    }

    /**
     * Returns the first GDTAction message that starts with start, or null, so it serves both to
     * wait for an entry and to prove one is absent.
     */
    private static String gdtLog(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            if (item.msg.startsWith(start)) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void initTakesServerChannelAndLogsPaidPendingOrder() throws Exception {
        server.setMediaChannel("app1", "media7");
        final String[] tradeNo = new String[1];
        // Submits an order straight through YdPayHttpUsage, giving the server a real outTradeNo
        // without the checkout screen.
        YdPayHttpUsage.post(AppConfig.ACTION_SUBMITORDER, "app1", "key1",
                "{\"orderId\":\"o1\",\"payWay\":\"alipay\",\"price\":600}", new HttpResponseHandler(Looper.getMainLooper()) {
                    public void onStart() {
                    }

                    public void onSuccess(String content) {
                        // The regex keeps only the outTradeNo value of word characters; for
                        // example, a body containing "outTradeNo":"T12" gives T12.
                        tradeNo[0] = content.replaceAll(".*\"outTradeNo\":\"(\\w+)\".*\\s*", "$1");
                    }

                    public void onFailure(int statusCode) {
                    }
                });
        Waits.until("order", () -> tradeNo[0] != null);
        server.markPaid(tradeNo[0]);
        // Recording the trade number in pay_order, as checkout does, is what makes initChannel
        // query it.
        PreferenceUtils.setPrefJsonNoWriteOver("pay_order", tradeNo[0], new JSONObject());

        // Init queries the paid order once, logs PURCHASE with value 600, empties pay_order to {},
        // and stores the server's media7 as channelId.
        YdPay.getInstance().initChannel(game, "app1", "key1");
        Waits.until("purchase", () -> gdtLog("logAction PURCHASE") != null);
        assertTrue(gdtLog("logAction PURCHASE").contains("\"value\":600"));
        assertEquals("media7", PreferenceUtils.getPrefString("channelId", ""));
        assertEquals("{}", PreferenceUtils.getPrefString("pay_order", ""));
        assertEquals(tradeNo[0], new JSONObject(server.requests("pay/query").get(0).get("json")).getString("outTradeNo"));
        Waits.until("activation", () -> PreferenceUtils.getPrefBoolean("is_device_active", false));
        assertTrue(YdPay.isInitSucc);
    }

    @Test
    public void initFallsBackToYdWithoutServerChannel() {
        // A stale channelId is overwritten with yd when the server has none for the app; with
        // pay_order empty, nothing is queried.
        PreferenceUtils.setPrefString("channelId", "old");
        YdPay.getInstance().initChannel(game, "app1", "key1");
        Waits.until("device activation", () -> PreferenceUtils.getPrefBoolean("is_device_active", false));
        assertEquals("yd", PreferenceUtils.getPrefString("channelId", ""));
        assertEquals("yd", YdPay.getInstance().getChannelInfo());
        assertTrue(server.requests("pay/query").isEmpty());
    }

    @Test
    public void initFallsBackToYdWhenTheChannelRequestFails() {
        server.answerWith("api/v3/device/media/channel", null);
        // isInitSucc is cleared first, so the last assertion proves init still succeeds by falling
        // back to yd.
        YdPay.isInitSucc = false;
        YdPay.getInstance().initChannel(game, "app1", "key1");
        Waits.until("device activation", () -> PreferenceUtils.getPrefBoolean("is_device_active", false));
        assertEquals("yd", PreferenceUtils.getPrefString("channelId", ""));
        assertTrue(YdPay.isInitSucc);
    }

    @Test
    public void payRefusalsStartNoCheckout() throws Exception {
        YdPay pay = YdPay.getInstance();
        // Each refused call must start no screen: empty APPID, isInitSucc false, any one of the
        // four strings empty, or amount 0.
        YdPay.APPID = "";
        YdPay.DEVELOPER_KEY = "key1";
        YdPay.isInitSucc = true;
        pay.pay(game, "o1", "gem", "u1", "p1", 600, "", "t", null);
        assertNull(shadowOf(game).getNextStartedActivity());
        YdPay.APPID = "app1";
        YdPay.isInitSucc = false;
        pay.pay(game, "o1", "gem", "u1", "p1", 600, "", "t", null);
        assertNull(shadowOf(game).getNextStartedActivity());
        YdPay.isInitSucc = true;
        String[][] bad = {{"", "gem", "u1", "p1"}, {"o1", "", "u1", "p1"}, {"o1", "gem", "", "p1"}, {"o1", "gem", "u1", ""}};
        for (String[] a : bad) {
            pay.pay(game, a[0], a[1], a[2], a[3], 600, "", "t", null);
            assertNull(a[0] + a[1] + a[2] + a[3], shadowOf(game).getNextStartedActivity());
        }
        pay.pay(game, "o1", "gem", "u1", "p1", 0, "", "t", null);
        assertNull(shadowOf(game).getNextStartedActivity());

        // Only after waiting past AppConfig.WAIT_FOR_PAY_TIME does the valid call open
        // YdCheckoutActivity.
        Thread.sleep(AppConfig.WAIT_FOR_PAY_TIME + 50);
        pay.pay(game, "o1", "gem", "u1", "p1", 600, "", "t", null);
        assertEquals(YdCheckoutActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void compareDateReportsAStartOnALaterDayOnly() {
        YdPay pay = YdPay.getInstance();
        // Two calls on the stored date log no START_APP. Storing year 2020 makes the next call log
        // one entry with length_of_stay 1, and a further call adds no second entry.
        pay.compareDate();
        pay.compareDate();
        assertNull(gdtLog("logAction START_APP {"));

        PreferenceUtils.setPrefInt("year", 2020);
        pay.compareDate();
        assertTrue(gdtLog("logAction START_APP {").contains("\"length_of_stay\":1"));
        pay.compareDate();
        assertEquals(1, ShadowLog.getLogsForTag("GDTAction").stream().filter(i -> i.msg.startsWith("logAction START_APP {")).count());
    }
}
