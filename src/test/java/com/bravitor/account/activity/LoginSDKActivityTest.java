/*
 * Drives the account SDK's login and real-name screens under Robolectric against StandInServer,
 * checking what the game's YDCallBack hears. setUp starts and resets the server, builds a plain
 * Activity as the game, and calls YDAccount init with a callback that records login, auth and
 * switch events, in order, into events. Each test starts a flow through YDAccount, takes the
 * started LoginSDKActivity intent with nextScreen, fills its fields and clicks, then waits for the
 * event count to grow before parsing the newest event as JSON. Assertions also read the requests
 * the server logged and what PreferenceUtils and UserInfoUtils hold afterwards.
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.bravitor.account.R;
import com.bravitor.account.YDAccount;
import com.bravitor.account.YDCallBack;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.UserInfoUtils;
import com.bravitor.account.util.security.MD5Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import testsupport.Waits;

@RunWith(RobolectricTestRunner.class)
public class LoginSDKActivityTest {
    private StandInServer server;
    /**
     * Plain Activity in the game's role; every SDK call receives it, and every started screen is
     * looked up on it.
     */
    private Activity game;
    // what the game hears, in order: "login:{json}", "auth:{json}", "switch"
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Tests read server.requests(...).get(0) and request counts as belonging to the current
        // test alone, which relies on reset running right after start.
        server = StandInServer.start();
        server.reset();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Only login, switch and auth results are recorded, so init results, logouts and pay
        // results never appear in events.
        YDAccount.getInstance().init(game, "app1", "key1", new YDCallBack() {
            public void onInitResult(String result) {
            }

            public void onLoginResult(String data) {
                events.add("login:" + data);
            }

            public void onLogout() {
            }

            public void onSwitchAccount() {
                events.add("switch");
            }

            public void onPayResult(String result) {
            }

            public void onAuthenticationInfo(String data) {
                events.add("auth:" + data);
            }
        });
    }

    /**
     * Consumes the game's next started intent, so it must follow exactly one call that opens
     * LoginSDKActivity; if none was started, the intent is null and getComponent throws before the
     * class check.
     */
    private Activity nextScreen() {
        Intent it = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSDKActivity.class.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(LoginSDKActivity.class, it).setup().get();
    }

    /**
     * The click's outcome reaches the callback later, so callers wait on events after this
     * returns.
     */
    private Activity submit(int button, int field1, String v1, int field2, String v2) {
        Activity screen = nextScreen();
        ((EditText) screen.findViewById(field1)).setText(v1);
        ((EditText) screen.findViewById(field2)).setText(v2);
        screen.findViewById(button).performClick();
        return screen;
    }

    private Activity login(int button, String user, String password) {
        YDAccount.getInstance().login(game);
        return submit(button, R.id.username, user, R.id.password, password);
    }

    /**
     * count is an absolute size, not an increment: after one login event, passing 2 waits for the
     * next one. The newest event must then be of kind, and the text after "kind:" is parsed; for
     * example "login:{...}" with kind login is cut at index 6.
     */
    private JSONObject waitResult(String kind, int count) throws Exception {
        Waits.until(kind, () -> events.size() >= count);
        String last = events.get(events.size() - 1);
        assertTrue(last, last.startsWith(kind + ":"));
        return new JSONObject(last.substring(kind.length() + 1));
    }

    /**
     * Stores the MD5 of secret1 as the account's password, because the server compares against the
     * hash that the client sends.
     */
    private String loggedIn(String user) throws Exception {
        String uid = server.addUser(user, MD5Utils.md5("secret1"));
        login(R.id.btn_login, user, "secret1");
        waitResult("login", events.size() + 1);
        return uid;
    }

    @Test
    public void loginReturnsTheAccountAndSavesIt() throws Exception {
        String uid = server.addUser("alice01", MD5Utils.md5("secret1"));
        Activity screen = login(R.id.btn_login, "alice01", "secret1");
        JSONObject result = waitResult("login", 1);

        assertEquals(uid, result.getString("uid"));
        assertEquals("alice01", result.getString("key"));
        assertEquals("", result.getString("birthday"));
        assertEquals(0, result.getInt("authState"));
        assertEquals("yd", result.getString("openId"));
        assertFalse(result.getString("token").isEmpty());
        assertTrue(screen.isFinishing());
        // The request carries the MD5 of the typed password, not the text itself.
        JSONObject sent = new JSONObject(server.requests("usr/login.do").get(0).get("json"));
        assertEquals(MD5Utils.md5("secret1"), sent.getString("passwd"));
        // A successful login saves the account under its uid in account_password and as
        // cur_account, adds it to the y_uid file, and sets curYdUserId.
        assertEquals("alice01", new JSONObject(PreferenceUtils.getPrefString("account_password", "{}"))
                .getJSONObject(uid).getString("userName"));
        assertEquals(uid, new JSONObject(PreferenceUtils.getPrefString("cur_account", "")).getString("uid"));
        assertTrue(new JSONObject(UserInfoUtils.readTxtFile(game, "y_uid")).has(uid));
        assertEquals(uid, YDAccount.getInstance().curYdUserId);
    }

    @Test
    public void emptyPasswordShowsAMessageAndStays() {
        // An empty password stops the flow on the screen itself: a toast appears, no request is
        // sent, no callback fires, and the screen stays open.
        Activity screen = login(R.id.btn_login, "alice01", "");
        Waits.settle();

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        assertFalse(screen.isFinishing());
        assertTrue(server.requests("usr/login.do").isEmpty());
    }

    @Test
    public void wrongPasswordReportsTheServerRefusal() throws Exception {
        server.addUser("alice01", MD5Utils.md5("secret1"));
        Activity screen = login(R.id.btn_login, "alice01", "wrong");
        JSONObject result = waitResult("login", 1);

        assertEquals(401, result.getInt("code"));
        assertEquals("password error", result.getString("msg"));
        assertTrue(screen.isFinishing());
        // A refused login still finishes the screen, but cur_account stays unset.
        assertEquals("", PreferenceUtils.getPrefString("cur_account", ""));
    }

    @Test
    public void backCancelsTheLogin() throws Exception {
        YDAccount.getInstance().login(game);
        Activity screen = nextScreen();
        // Backing out is reported through onLoginResult with code 100, so the game always hears an
        // answer.
        screen.onBackPressed();
        JSONObject result = waitResult("login", 1);

        assertEquals(100, result.getInt("code"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerCreatesAnAccountThatCanLogIn() throws Exception {
        // Registering logs the new account in at once. Logging in again with the same account must
        // return the same uid and raise no switch event.
        login(R.id.btn_regist, "newbie01", "secret2");
        String uid = waitResult("login", 1).getString("uid");
        assertFalse(uid.isEmpty());

        login(R.id.btn_login, "newbie01", "secret2");
        assertEquals(uid, waitResult("login", 2).getString("uid"));
        assertFalse(events.contains("switch"));
    }

    @Test
    public void loginAsAnotherAccountSwitchesFirst() throws Exception {
        // A second account logging in yields login, switch, login, with the switch before bob's
        // result.
        loggedIn("alice01");
        String bob = loggedIn("bob0001");

        assertEquals(3, events.size());
        assertEquals("switch", events.get(1));
        assertEquals(bob, waitResult("login", 3).getString("uid"));
    }

    @Test
    public void realNameGivesTheBirthdayFromTheIdNumber() throws Exception {
        // Before any login, goRealName starts no screen.
        YDAccount.getInstance().goRealName(game);
        assertNull(shadowOf(game).getNextStartedActivity());

        loggedIn("alice01");
        YDAccount.getInstance().goRealName(game);
        // The expected birthday is the eight characters that follow the first six of the ID
        // number.
        Activity screen = submit(R.id.btn_confirm, R.id.real_name, "张三", R.id.realname_number, "11010119900307123X");
        // The count is 2 because loggedIn already recorded one login event.
        JSONObject info = waitResult("auth", 2);

        assertEquals("19900307", info.getString("birthday"));
        assertEquals(1, info.getInt("authState"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void malformedIdNumberIsRefused() throws Exception {
        loggedIn("alice01");
        YDAccount.getInstance().goRealName(game);
        Activity screen = submit(R.id.btn_confirm, R.id.real_name, "张三", R.id.realname_number, "1101011990");
        // The short number still reaches the server once; the screen then finishes with a toast,
        // and no auth event joins the single login event.
        Waits.until("refusal", screen::isFinishing);

        assertEquals(1, server.requests("api/v3/user/identity/submit").size());
        assertEquals(1, events.size());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindGameUserIdNeedsTheLoggedInAccount() throws Exception {
        String uid = loggedIn("alice01");
        // An empty game user id is refused; a non-empty one is sent together with the logged-in
        // uid.
        assertFalse(YDAccount.getInstance().bindGameUserId(""));
        assertTrue(YDAccount.getInstance().bindGameUserId("g-42"));
        Waits.until("bind request", () -> !server.requests("usr/bindGame.do").isEmpty());
        JSONObject sent = new JSONObject(server.requests("usr/bindGame.do").get(0).get("json"));
        assertEquals(uid, sent.getString("uid"));
        assertEquals("g-42", sent.getString("gameUserId"));

        // After logout the call returns false; settle gives any asynchronous request time to land
        // before the server's requests are counted.
        YDAccount.getInstance().logout(game);
        assertFalse(YDAccount.getInstance().bindGameUserId("g-42"));
        Waits.settle();
        assertEquals(1, server.requests("usr/bindGame.do").size());
    }

    @Test
    public void submitExtraDataStoresAndReportsTheRole() throws Exception {
        String uid = loggedIn("alice01");
        String role = "{\"roleID\":\"r1\",\"roleName\":\"hero\",\"callType\":\"enterServer\"}";
        // The role JSON is stored verbatim in role_info and forwarded unchanged as roleInfo.
        YDAccount.getInstance().submitExtraData(role);

        assertEquals(role, PreferenceUtils.getPrefString("role_info", ""));
        Waits.until("role report", () -> !server.requests("api/v3/device/log/role").isEmpty());
        JSONObject sent = new JSONObject(server.requests("api/v3/device/log/role").get(0).get("json"));
        assertEquals(uid, sent.getString("uid"));
        assertEquals(role, sent.getString("roleInfo"));
    }

    @Test
    public void exitDialogCancelStaysAndConfirmFinishes() {
        // The negative button only dismisses the dialog and the game keeps running. The positive
        // button finishes the game, possibly later, so the test waits for it.
        YDAccount.getInstance().exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.settle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        YDAccount.getInstance().exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("finish", game::isFinishing);
    }
}
