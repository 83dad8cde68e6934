/*
 * Tests PoolProxyChannel and PoolSdkHelper, a framework layer over the account and pay SDK,
 * against StandInServer. setUp marks external storage mounted, builds a game Activity, and
 * registers login and pay listeners on the PoolProxyChannel singleton; init grants
 * READ_PHONE_STATE and calls PoolSdkHelper.init, whose init and logout callbacks also land in
 * events. Login runs through LoginSDKActivity, and the proxy confirms the account with
 * pool/login/check before telling the listener. Pay creates a pool order and then opens
 * YdCheckoutActivity. Role data, logout and exitGame send role reports, which roleReports reads
 * back from the server by role id and type.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.EditText;

import com.bravitor.account.R;
import com.bravitor.account.YDAccount;
import com.bravitor.account.activity.LoginSDKActivity;
import com.bravitor.account.activity.YdCheckoutActivity;
import com.bravitor.account.activity.YdPay;
import com.bravitor.account.util.security.MD5Utils;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testsupport.Waits;

@RunWith(RobolectricTestRunner.class)
public class PoolProxyChannelTest {
    private StandInServer server;
    private Activity game;
    private PoolProxyChannel proxy;
    // what the game hears: "cb:CODE:MSG", "login:USERID:CUSTOM", "loginFailed:MSG", "logout",
    // "payFailed:CUSTOM:MSG"
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        proxy = PoolProxyChannel.getInstance();
        proxy.setLoginListener(new PoolLoginListener() {
            public void onLoginSuccess(PoolLoginInfo info) {
                events.add("login:" + info.getUserId() + ":" + info.getCustom());
            }

            public void onLoginFailed(String msg) {
                events.add("loginFailed:" + msg);
            }
        });
        // The pay listener only hears failures, identified by the order's custom string.
        proxy.setPayListener((custom, msg) -> events.add("payFailed:" + custom + ":" + msg));
    }

    private void init() {
        // Granting READ_PHONE_STATE beforehand lets init report success at once rather than asking
        // for the permission.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PoolSdkHelper.init(game, (code, msg) -> events.add("cb:" + code + ":" + msg), () -> events.add("logout"));
    }

    /**
     * Returns the first matching event, not the newest, which suits tests with one event of each
     * kind.
     */
    private String waitEvent(String prefix) {
        Waits.until(prefix, () -> events.stream().anyMatch(e -> e.startsWith(prefix)));
        return events.stream().filter(e -> e.startsWith(prefix)).findFirst().get();
    }

    private Activity nextScreen() {
        Intent it = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSDKActivity.class.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(LoginSDKActivity.class, it).setup().get();
    }

    private void fillAndClick(Activity screen, int field1, String v1, int field2, String v2, int button) {
        ((EditText) screen.findViewById(field1)).setText(v1);
        ((EditText) screen.findViewById(field2)).setText(v2);
        screen.findViewById(button).performClick();
    }

    /** Logs in through the login screen; answers the login event. */
    private String loginAs(String user, String custom) {
        server.addUser(user, MD5Utils.md5("secret1"));
        proxy.login(game, custom);
        fillAndClick(nextScreen(), R.id.username, user, R.id.password, "secret1", R.id.btn_login);
        return waitEvent("login");
    }

    /**
     * Every field is fixed so the report's field mapping can be checked; only callType and roleId
     * vary.
     */
    private static PoolRoleInfo role(String callType, String roleId) {
        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType(callType);
        role.setRoleID(roleId);
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setRoleSex("1");
        role.setServerID("s1");
        role.setServerName("server one");
        role.setVipLevel("3");
        role.setDiamond("500");
        role.setPartyName("guild");
        return role;
    }

    /** The role reports the account server received for roleId, by type. */
    private Map<String, JSONObject> roleReports(String roleId) throws Exception {
        Map<String, JSONObject> byType = new HashMap<>();
        for (Map<String, String> form : server.requests("api/v3/device/log/role")) {
            JSONObject roleInfo = new JSONObject(new JSONObject(form.get("json")).getString("roleInfo"));
            if (roleId.equals(roleInfo.getString("roleid"))) {
                byType.put(roleInfo.getString("type"), roleInfo);
            }
        }
        return byType;
    }

    /**
     * Amount is a decimal string; the checkout later receives it in hundredths, so 19.99 becomes
     * price 1999.
     */
    private PoolPayInfo payInfo(String amount, String custom) {
        PoolPayInfo info = new PoolPayInfo();
        info.setAmount(amount);
        info.setProductName("gems");
        info.setCustom(custom);
        info.setRoleID("R9");
        info.setServerID("s1");
        return info;
    }

    @Test
    public void initReportsSuccessAndAsksTheServerForTheChannel() {
        init();

        // The success callback, code 11, arrives synchronously inside init, before the channel
        // request that the test waits for.
        assertEquals("cb:11:init success", events.get(0));
        assertTrue(PoolSdkHelper.hasInit);
        Waits.until("channel request", () -> !server.requests("api/v3/device/media/channel").isEmpty());
    }

    @Test
    public void withoutPhoneStateInitWaitsForThePermissionAnswer() {
        // the package no longer holds the permission
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .requestedPermissions = new String[0];
        // Lacking the permission, init asks for it with request code 200 and reports nothing until
        // onRequestPermissionsResult arrives with that code. Exactly one success callback follows.
        PoolSdkHelper.init(game, (code, msg) -> events.add("cb:" + code + ":" + msg), () -> events.add("logout"));

        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertTrue(events.isEmpty());

        proxy.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("[cb:11:init success]", events.toString());
    }

    @Test
    public void loginThroughTheScreenGivesThePoolUserId() throws Exception {
        init();
        String login = loginAs("pooluser1", "c-1");

        Map<String, String> check = server.requests("pool/login/check").get(0);
        // The pool user id is P followed by digits, and the custom passed to login is echoed back.
        assertTrue(login, login.matches("login:P\\d+:c-1"));
        assertEquals(YDAccount.getInstance().curYdUserId, check.get("openId"));
        assertEquals("c-1", check.get("custom"));
        // The check sends the account's YD user id as openId and the typed user name as token.
        assertEquals("pooluser1", check.get("token"));
        // The sign is the MD5 of openId, token, timestamp, custom, an empty field, 100001, yd and
        // pooltestopenkey concatenated in that order, so any change of value or order changes the
        // hash.
        assertEquals(MD5Utils.md5(check.get("openId") + "pooluser1" + check.get("timestamp") + "c-1" + "" + "100001" + "yd"
                + "pooltestopenkey"), check.get("sign"));
    }

    @Test
    public void cancelledLoginFailsWithoutAPoolCheck() {
        init();
        proxy.login(game, "c-2");
        // Backing out of the screen gives loginFailed with "data parse error", and no pool check
        // is sent.
        nextScreen().onBackPressed();

        assertEquals("loginFailed:data parse error", waitEvent("loginFailed"));
        assertTrue(server.requests("pool/login/check").isEmpty());
    }

    @Test
    public void poolCheckRefusalFailsTheLogin() {
        init();
        // A refused pool check fails the login with the server's message, even though the screen
        // login itself succeeded.
        server.refuse("pool/login/check", "account banned");

        assertEquals("loginFailed:account banned", loginAs("pooluser2", "c-3"));
    }

    @Test
    public void roleDataReportsEachCallType() throws Exception {
        init();
        // The callTypes 2, 1 and 3 together produce the createRole, enterServer and levelUp
        // reports.
        proxy.submitRoleData(game, role("2", "R-role"));
        proxy.submitRoleData(game, role("1", "R-role"));
        proxy.submitRoleData(game, role("3", "R-role"));
        Waits.until("3 role reports", () -> roleReports("R-role").size() == 3);

        Map<String, JSONObject> reports = roleReports("R-role");
        assertTrue(reports.keySet().containsAll(Arrays.asList("createRole", "enterServer", "levelUp")));
        // Report fields are renamed: serverID becomes zoneid, serverName zonename, diamond
        // balancenum, and roleSex 1 becomes the gender 男.
        JSONObject levelUp = reports.get("levelUp");
        assertEquals("hero", levelUp.getString("rolename"));
        assertEquals("12", levelUp.getString("rolelevel"));
        assertEquals("s1", levelUp.getString("zoneid"));
        assertEquals("server one", levelUp.getString("zonename"));
        assertEquals("男", levelUp.getString("gender"));
        assertEquals("3", levelUp.getString("vip"));
        assertEquals("500", levelUp.getString("balancenum"));
        assertEquals("guild", levelUp.getString("partyname"));
    }

    @Test
    public void logoutReportsExitServerForTheLastRole() throws Exception {
        init();
        proxy.submitRoleData(game, role("1", "R-logout"));
        // Logout fires the logout callback and reports exitServer for the role submitted last.
        proxy.logout(game);

        assertTrue(events.contains("logout"));
        Waits.until("exitServer report", () -> roleReports("R-logout").containsKey("exitServer"));
    }

    @Test
    public void payCreatesThePoolOrderThenOpensTheCheckout() throws Exception {
        init();
        // Pay needs YdPay's init to have finished, which happens some time after init returns.
        Waits.until("pay init", () -> YdPay.isInitSucc);
        // The user id is the middle part of login:USERID:CUSTOM.
        String userId = loginAs("pooluser3", "c-4").split(":")[1];
        proxy.pay(game, payInfo("19.99", "pay-custom"));
        // peek leaves the intent in place so it can be taken and checked below.
        Waits.until("checkout", () -> shadowOf(game).peekNextStartedActivity() != null);

        Map<String, String> order = server.requests("pool/order/create").get(0);
        assertEquals(userId, order.get("sdkUserId"));
        assertEquals("19.99", order.get("amount"));
        assertEquals("pay-custom", order.get("custom"));
        Intent checkout = shadowOf(game).getNextStartedActivity();
        assertEquals(YdCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout gets price 1999 from 19.99, the role id R9 as userId, product p100001, and
        // an orderId starting with Q.
        assertEquals(1999, checkout.getIntExtra("price", 0));
        assertEquals("R9", checkout.getStringExtra("userId"));
        assertEquals("p100001", checkout.getStringExtra("productNo"));
        assertTrue(checkout.getStringExtra("orderId").startsWith("Q"));
    }

    @Test
    public void refusedOrderReachesOnPayFailedWithTheCustomString() {
        init();
        server.refuse("pool/order/create", "order refused");
        // A refused order reaches the pay listener with the pay info's custom string and opens no
        // checkout.
        proxy.pay(game, payInfo("6", "pay-custom"));

        assertEquals("payFailed:pay-custom:order refused", waitEvent("payFailed"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void exitGameReportsExitServerAndShowsTheExitDialog() throws Exception {
        init();
        proxy.submitRoleData(game, role("1", "R-exit"));
        // exitGame reports exitServer for the last role, then shows the exit dialog while the game
        // keeps running.
        PoolSdkHelper.exitGame((code, msg) -> events.add("exit:" + code));
        Waits.until("exitServer report", () -> roleReports("R-exit").containsKey("exitServer"));

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void realNameScreenReportsTheBirthday() {
        init();
        loginAs("pooluser4", "c-5");
        // Before verification verifyRealName returns 0; afterwards it returns the birthday.
        assertEquals("0", proxy.verifyRealName(game));
        assertEquals(Boolean.TRUE, PoolSdkHelper.callFunction("hasRealNameVerifyView", null));

        // Opens LoginSDKActivity with its real-name fields; the result reaches the init callback
        // as code 1001 with the birthday as the message.
        assertEquals("0", PoolSdkHelper.callFunc("showRealNameVerifyView", new HashMap<Object, Object>()));
        fillAndClick(nextScreen(), R.id.real_name, "张三", R.id.realname_number, "11010119900307123X", R.id.btn_confirm);

        assertEquals("cb:1001:19900307", waitEvent("cb:1001"));
        assertEquals("19900307", proxy.verifyRealName(game));
    }

    @Test
    public void platformInfoHoldsTheDeviceAndKeepsOneDeviceId() throws Exception {
        init();
        // isFirst is 1 on the first call and 0 afterwards, while deviceId stays the same and is
        // repeated as di.
        JSONObject first = new JSONObject(PoolSdkHelper.getPlatformInfo(game));
        JSONObject second = new JSONObject(PoolSdkHelper.getPlatformInfo(game));

        assertEquals(Build.MODEL, first.getString("model"));
        assertEquals(Build.MANUFACTURER, first.getString("manufacturer"));
        assertEquals(Build.VERSION.RELEASE, first.getString("OSVersion"));
        assertEquals("3.0.2", first.getString("versionCode"));
        assertTrue(first.getString("resolution").matches("\\d+\\*\\d+"));
        assertEquals("1", first.getString("isFirst"));
        assertEquals("0", second.getString("isFirst"));
        String deviceId = first.getString("deviceId");
        // The device id starts with the MD5 of manufacturer, model and build id joined by spaces,
        // followed by *.
        assertTrue(deviceId, deviceId.startsWith(MD5Utils.md5(Build.MANUFACTURER + " " + Build.MODEL + " " + Build.ID) + "*"));
        assertEquals(deviceId, first.getString("di"));
        assertEquals(deviceId, second.getString("deviceId"));
    }

    @Test
    public void helperQueriesAnswerFromTheSettingsAndTheManifest() {
        init();
        // The values come from the app's settings and manifest metadata; an absent meta key gives
        // an empty string.
        assertEquals("param1", PoolSdkHelper.getChannelParameter1());
        assertEquals("param2", PoolSdkHelper.getChannelParameter2());
        assertEquals("sybevio", PoolSdkHelper.getCustomValue());
        assertEquals("yd", PoolSdkHelper.getGameChannelId());
        assertEquals("1", PoolSdkHelper.getUserType());
        assertEquals("yd", PoolSdkHelper.getGameChannelIdFromManifest(game));
        assertEquals("sybevio", PoolSdkHelper.getCustomValueFromManifest(game));
        assertEquals("", PoolSdkHelper.getAndroidManifestMeta("NO_SUCH_KEY"));
        assertFalse(PoolSdkHelper.hasChannelCenter());
        assertNotNull(PoolSdkHelper.getLogoutListener());
        // expansionInterface answers at once with an empty result, so it becomes the second event
        // after the init success.
        PoolSdkHelper.expansionInterface("x", result -> events.add("expansion:" + result));
        assertEquals("[cb:11:init success, expansion:]", events.toString());
    }
}
