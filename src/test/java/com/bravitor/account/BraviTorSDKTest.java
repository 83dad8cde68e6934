/*
 * Drives the SDK as a game would under Robolectric, against a local test server that records each
 * request by path, can refuse or rewrite answers, and holds account balances. Each test logs in
 * through the choice dialog. It then checks what the union login sent and what was saved to
 * preferences, or how pay moves between the balance check, recharge, order submission and
 * deduction. Main-looper time and server answers are changed mid-test to steer each branch.
 */
package com.bravitor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.security.MD5Utils;
import com.tencent.ysdk.api.YSDKApi;
import com.u8.control.GetResource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testsupport.Waits;

/** The Tencent-login variant as a game drives it: choice dialog, sign-in, union login, balance pay. */
@RunWith(RobolectricTestRunner.class)
public class BraviTorSDKTest {
    /**
     * The app id passed to YDAccount.init, which the union login report must echo as appID.
     */
    private static final String APP_ID = "tencent_app";
    private static final String UNION_LOGIN = "api/v3/union/notice/login";
    private static final String ORDER = "union/order/submit.do";
    private static final String BALANCE = "union/tencent/balance.do";

    /**
     * Every login result the callback hears, in order; "" marks a failed login.
     */
    private final List<String> logins = new ArrayList<>();
    private StandInServer server;
    private Activity activity;
    private BraviTorSDK sdk;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YDCallBack callBack = new YDCallBack() {
            public void onInitResult(String msg) {
            }

            public void onLoginResult(String result) {
                logins.add(result);
            }

            public void onLogout() {
            }

            public void onSwitchAccount() {
            }

            public void onPayResult(String msg) {
            }

            public void onAuthenticationInfo(String info) {
            }
        };
        // YDAccount is set up with the app id and key before BraviTorSDK.initSDK, which gets the
        // same callback.
        YDAccount.getInstance().init(activity, APP_ID, "tencent_key", callBack);
        sdk = BraviTorSDK.getInstance();
        sdk.initSDK(activity, callBack);
    }

    private String loginWithQQ() {
        sdk.login();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(GetResource.getResourceID(activity, "button_qq")).performClick();
        // The login answer arrives asynchronously, so the helper waits until the callback has
        // recorded one, then checks that the choice dialog is gone.
        Waits.until("the login result", () -> !logins.isEmpty());
        assertFalse(choice.isShowing());
        return logins.get(0);
    }

    private String loggedInOpenId() {
        assertFalse(loginWithQQ().isEmpty());
        // The openUserId the union login carried is the account the server keeps balances under in
        // the pay tests.
        return server.requests(UNION_LOGIN).get(0).get("openUserId");
    }

    @Test
    public void qqLoginReportsTheUnionLoginAndSavesTheAccount() throws Exception {
        JSONObject result = new JSONObject(loginWithQQ());
        List<Map<String, String>> reports = server.requests(UNION_LOGIN);
        assertEquals(1, reports.size());
        assertEquals(APP_ID, reports.get(0).get("appID"));
        assertTrue(reports.get(0).get("channelId").startsWith("GDT"));
        assertFalse(reports.get(0).get("openUserId").isEmpty());

        String uid = result.getString("uid");
        String userName = result.getString("key");
        JSONObject saved = new JSONObject(PreferenceUtils.getPrefString("account_password", "{}")).getJSONObject(uid);
        assertEquals(userName, saved.getString("userName"));
        // The saved password is the MD5 of the user name's last six characters, e.g. a name ending
        // in "123456" stores the MD5 of "123456".
        assertEquals(MD5Utils.md5(userName.substring(userName.length() - 6)), saved.getString("passwd"));
        assertEquals(uid, new JSONObject(PreferenceUtils.getPrefString("cur_account", "{}")).getString("uid"));
    }

    @Test
    public void aSignInWithoutAnOpenIdAnswersAnEmptyLogin() {
        // The sign-in is made to return no open id, so no union login is sent and the game hears
        // "".
        YSDKApi.failNextLogin();
        assertEquals("", loginWithQQ());
        assertTrue(server.requests(UNION_LOGIN).isEmpty());
    }

    @Test
    public void aRefusedUnionLoginAnswersAnEmptyLoginAndSavesNothing() {
        server.refuse(UNION_LOGIN, "union login closed");
        assertEquals("", loginWithQQ());
        // The server's refusal text reaches the player as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("union login closed"));
        assertEquals("{}", PreferenceUtils.getPrefString("account_password", "{}"));
    }

    @Test
    public void unionLoginRepliesWithAShortNameOrNoUidStillAnswerTheGame() throws Exception {
        server.answerWith(UNION_LOGIN, new JSONObject().put("uid", "7").put("userName", "tx7"));
        assertEquals("{\"uid\":\"7\",\"key\":\"tx7\"}", loginWithQQ());
        JSONObject saved = new JSONObject(PreferenceUtils.getPrefString("account_password", "{}")).getJSONObject("7");
        // A name shorter than six characters, like "tx7", is hashed whole.
        assertEquals(MD5Utils.md5("tx7"), saved.getString("passwd"));
        // Letting late work run, then counting, shows that the game heard this login only once.
        Waits.settle();
        assertEquals(1, logins.size());

        logins.clear();
        // Without a uid the login answers "", even though a user name came back.
        server.answerWith(UNION_LOGIN, new JSONObject().put("userName", "tx8"));
        assertEquals("", loginWithQQ());
    }

    @Test
    public void enoughBalanceSubmitsTheOrderAndDeducts() throws Exception {
        String openId = loggedInOpenId();
        server.setBalance(openId, 100);
        // Paying 600 against a balance of 100 leaves 40, so each balance unit covers 10 of the
        // amount.
        sdk.pay("cp-order-1", "gems", "u1", "p1", 600, "extra");
        Waits.until("the deduction", () -> server.balance(openId) == 40);
        JSONObject order = new JSONObject(server.requests(ORDER).get(0).get("json"));
        assertEquals("cp-order-1", order.getString("orderNo"));
        // The amount travels as text inside the order's json field.
        assertEquals("600", order.getString("amount"));
        Waits.until("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tooLittleBalanceRechargesAndAnUnpaidRechargeSubmitsNothing() {
        String openId = loggedInOpenId();
        server.setBalance(openId, 10);
        sdk.pay("cp-order-2", "gems", "u1", "p1", 600, "extra");
        // Without payNextRecharge the recharge ends unpaid, and the toast for that result appears.
        Waits.until("the recharge answer", () -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Waits.settle();
        assertTrue(server.requests(ORDER).isEmpty());
        // Nothing is deducted when the recharge is not paid.
        assertEquals(10, server.balance(openId));
    }

    @Test
    public void aPaidRechargePollsTheBalanceUntilItArrivesThenPays() {
        String openId = loggedInOpenId();
        server.setBalance(openId, 10);
        YSDKApi.payNextRecharge();
        sdk.pay("cp-order-3", "gems", "u1", "p1", 600, "extra");
        // After the paid recharge the balance still reads 10, so the polling toast shows and no
        // order goes out yet.
        Waits.until("the balance not yet raised", () -> "正在查询支付结果。。。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests(ORDER).isEmpty());
        server.setBalance(openId, 70);
        // Advancing main-looper time by ten seconds lets the pending balance poll run and see 70.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 70 minus the 60 units that 600 costs leaves 10.
        Waits.until("the deduction", () -> server.balance(openId) == 10);
        // Pins three balance queries and one order submission for the whole flow.
        assertEquals(3, server.requests(BALANCE).size());
        assertEquals(1, server.requests(ORDER).size());
    }

    @Test
    public void malformedBalanceRepliesEndTheQueryWithItsFailure() throws Exception {
        String openId = loggedInOpenId();
        server.setBalance(openId, 10);
        YSDKApi.payNextRecharge();
        sdk.pay("cp-order-4", "gems", "u1", "p1", 600, "extra");
        Waits.until("the balance not yet raised", () -> "正在查询支付结果。。。".equals(ShadowToast.getTextOfLatestToast()));
        // A blank balance in orderData ends the polling with its own failure toast.
        server.answerWith(BALANCE, new JSONObject().put("orderData", new JSONObject().put("balance", "")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Waits.until("the failed poll", () -> ShadowToast.getTextOfLatestToast().startsWith("查询失败，请联系客服处理"));

        // A reply with no orderData fails the first balance check of a new pay with a different
        // toast, closes the loading dialog and sends no order.
        server.answerWith(BALANCE, new JSONObject());
        sdk.pay("cp-order-5", "gems", "u1", "p1", 600, "extra");
        Waits.until("the failed query", () -> ShadowToast.getTextOfLatestToast().startsWith("查询失败，请稍后重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests(ORDER).isEmpty());
    }

    @Test
    public void exitFinishesTheActivity() {
        sdk.exit();
        // exit ends by finishing the activity that was passed to initSDK.
        assertTrue(activity.isFinishing());
    }
}
