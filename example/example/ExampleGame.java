/*
 * Plays one full session against the channel SDK inside Robolectric, in a fixed order: init, login
 * by registering, role report, payment, real-name check, then exit. The SDK answers on its own
 * time, so each step polls Waits.until on a visible effect before the next call: a flag, a queued
 * Intent, an enabled button, a finishing activity or a dialog. The game field is shared by the
 * helpers. open() turns the game's next started Intent into the named screen, and the login
 * listener sets loggedIn, which the login wait polls.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.bravitor.account.R;
import com.bravitor.account.activity.YdCheckoutActivity;
import com.bravitor.account.activity.YdPay;
import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;
import testsupport.Waits;

/**
 * A game's part, hosted by Robolectric: starts the SDK through the channel adapter, logs in on the
 * login screen, sends role data, pays, verifies the real name and exits, printing each callback.
 * The servers are the stand-ins in stubs/. Run: mvn -B -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * The host activity handed to every SDK call; open() reads the Intents it started.
     */
    private Activity game;
    /**
     * Written only by onLoginSuccess; nothing resets it, so a session logs in once.
     */
    private boolean loggedIn;

    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    /** What the system does with an activity the SDK starts: here the player sees it. */
    private Activity open(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the Intent from the queue, so each call takes the next
        // screen in start order. It must be called only after the SDK call that starts that
        // screen.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The id must belong to an EditText in the screen's layout; any other view fails the cast.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void playOneSession() {
        StandInServer.start();
        // Granted before init so that any check for this permission during the session sees it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A bare Activity plays the game; SDK screens are started from it.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        final PoolProxyChannel proxy = PoolProxyChannel.getInstance();

        PoolSdkHelper.init(game, (code, msg) -> print("poolSdkCallBack(" + code + ", " + msg + ")"),
                () -> print("onLogoutSuccess()"));
        // YdPay.isInitSucc is the only shown sign that init finished, so the login must not start
        // before it turns true.
        Waits.until("init", () -> YdPay.isInitSucc);

        // The listeners are set before login and pay are called, so no early answer can be missed.
        proxy.setLoginListener(new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                loggedIn = true;
                print("onLoginSuccess(pool user " + info.getUserId() + ", custom " + info.getCustom() + ")");
            }

            @Override
            public void onLoginFailed(String msg) {
                print("onLoginFailed(" + msg + ")");
            }
        });
        proxy.setPayListener((custom, msg) -> print("onPayFailed(" + custom + ", " + msg + ")"));
        // Starts the account screen by Intent; open() on the next line builds it from that queued
        // Intent.
        proxy.login(game, "example-custom");
        Activity login = open(com.bravitor.account.activity.LoginSDKActivity.class);
        // The name takes the last five digits of the clock: at a time ending in 4312345 it becomes
        // "player12345". That gives a new account on most runs, which the register button needs.
        type(login, R.id.username, "player" + System.currentTimeMillis() % 100000);
        type(login, R.id.password, "secret1");
        // Register, not login: LoginSDKActivity posts to the register URL and answers onSuccess
        // with TYPE_REGIST, which reaches onLoginSuccess here.
        login.findViewById(R.id.btn_regist).performClick();
        Waits.until("login", () -> loggedIn);

        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType("2");
        role.setRoleID("R1");
        role.setRoleName("hero");
        role.setRoleLevel("1");
        role.setServerID("s1");
        role.setServerName("server one");
        proxy.submitRoleData(game, role);
        print("submitRoleData(createRole R1)");

        PoolPayInfo payInfo = new PoolPayInfo();
        payInfo.setAmount("6");
        payInfo.setProductName("60 gems");
        payInfo.setCustom("order-custom");
        payInfo.setRoleID("R1");
        payInfo.setServerID("s1");
        proxy.pay(game, payInfo);
        // The checkout is started on the game activity's queue, so peeking without removing lets
        // the next line take the same Intent.
        Waits.until("checkout", () -> shadowOf(game).peekNextStartedActivity() != null);
        // setup() runs onCreate, which disables the pay button and posts the pay-way request.
        ActivityController<YdCheckoutActivity> checkout = Robolectric.buildActivity(YdCheckoutActivity.class,
                shadowOf(game).getNextStartedActivity()).setup();
        // The button is enabled only once at least one pay way has been listed.
        Waits.until("pay ways", () -> checkout.get().findViewById(R.id.pay_button).isEnabled());
        // The first pay way is checked already, so this click submits the order without choosing
        // one.
        checkout.get().findViewById(R.id.pay_button).performClick();
        Waits.until("pay page", () -> shadowOf(checkout.get()).peekNextStartedActivity() != null);
        print("pay page handed to the system: " + shadowOf(checkout.get()).getNextStartedActivity().getData());
        // Pausing and resuming stands for returning from the pay page. onResume sees handedOff set
        // and sends the single order query.
        checkout.pause().resume();
        // Every result path in the checkout calls finish, so isFinishing means a result was
        // reported.
        Waits.until("pay result", () -> checkout.get().isFinishing());
        print("checkout closed (the stand-in pay server leaves the order unpaid)");

        PoolSdkHelper.callFunc("showRealNameVerifyView", new HashMap<Object, Object>());
        // The real-name screen is the same activity class. open() builds it from the Intent
        // carrying the real-name screen extra, so onCreate shows the real-name layout.
        Activity realName = open(com.bravitor.account.activity.LoginSDKActivity.class);
        type(realName, R.id.real_name, "Zhang San");
        type(realName, R.id.realname_number, "110101199003074514");
        realName.findViewById(R.id.btn_confirm).performClick();
        // Polls the proxy until its answer is no longer "0", then prints the final value.
        Waits.until("real name", () -> !"0".equals(proxy.verifyRealName(game)));
        print("verifyRealName() = " + proxy.verifyRealName(game));

        PoolSdkHelper.exitGame((code, msg) -> print("onDialogResult(" + code + ", " + msg + ")"));
        Waits.until("exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        print("exit dialog: " + shadowOf(exit).getTitle());
        // The positive button is expected to end the game; the next wait checks that the game
        // activity is finishing.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until("game finished", () -> game.isFinishing());
        print("game finished");
    }
}
