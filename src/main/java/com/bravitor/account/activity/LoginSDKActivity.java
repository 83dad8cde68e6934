/*
 * Each button checks its fields, then posts a JSON body through YdPayHttpUsage with the keys given
 * to login() or YdPay's defaults. The answer comes back on the main looper. A statusCode 200
 * answer takes the success path. Any other code, a parse error or a network failure goes to the
 * matching failure method, which shows a toast, calls onError and finishes. While one request is
 * in flight, the requesting flag blocks another. The answered flag lets each screen instance call
 * its callback at most once. A successful login stores the account, and from then on
 * realNameAuthentication, bindGameUserId and real-name submits take their uid from it.
 */
package com.bravitor.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bravitor.account.listener.YDAccountCallback;
import com.bravitor.account.listener.YDAccountModel;
import com.bravitor.account.listener.YDAccountSwitchCallback;
import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.UserInfoUtils;
import com.bravitor.account.util.security.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account screens: login / register (layout yd_login) and real-name (layout yd_realname),
 * chosen by the "screen" extra. The static entry points keep the callbacks, because the screen is
 * started by an Intent. The current account is the "cur_account" preference.
 */
public class LoginSDKActivity extends Activity {
    /**
     * Passed back as the type argument, so the caller can tell which action answered. Login and
     * register share loginCallback; real-name uses realNameCallback.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGIST = 2;
    public static final int TYPE_REALNAME = 3;
    private static final String EXTRA_SCREEN = "screen";
    private static final String SCREEN_REALNAME = "realname";

    /**
     * Static because the system creates the activity from an Intent and cannot pass objects in. A
     * later entry-point call replaces the earlier callback for every screen opened after it.
     */
    private static YDAccountCallback loginCallback;
    private static YDAccountCallback realNameCallback;
    private static YDAccountSwitchCallback switchCallback;
    /**
     * Set only by login(). While null or empty, appId() and openKey() fall back to YdPay's
     * constants.
     */
    private static String ydAppId;
    private static String ydOpenKey;

    private boolean isRealName;
    // Each screen answers its callback once: a late server answer after Back is dropped.
    private boolean answered = false;
    /**
     * Set just before a post and cleared first thing in both answer methods, so a parse error
     * still frees the screen for another try.
     */
    private boolean requesting = false;

    public static void login(Activity activity, String appId, String openKey, YDAccountCallback callback) {
        ydAppId = appId;
        ydOpenKey = openKey;
        loginCallback = callback;
        activity.startActivity(new Intent(activity, LoginSDKActivity.class));
    }

    /**
     * The callback is stored and the preferences are initialised before the uid check, because
     * currentUid() reads them. With no saved account the screen never opens, and the caller gets
     * onError(TYPE_REALNAME, -1) at once.
     */
    public static void realNameAuthentication(Activity activity, YDAccountCallback callback) {
        realNameCallback = callback;
        PreferenceUtils.initPreferenceUtils(activity.getApplicationContext());
        if (TextUtils.isEmpty(currentUid())) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onError(TYPE_REALNAME, -1, "not logged in");
            }
            return;
        }
        Intent it = new Intent(activity, LoginSDKActivity.class);
        it.putExtra(EXTRA_SCREEN, SCREEN_REALNAME);
        activity.startActivity(it);
    }

    public static void registerSwitchUserCallback(YDAccountSwitchCallback callback) {
        switchCallback = callback;
    }

    public static void gameActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void pause(Activity activity) {

    }

    public static void resume(Activity activity) {

    }

    /**
     * Only "cur_account" is cleared. The account list in "account_password" stays, and
     * currentUid() returns "" from now on.
     */
    public static void logout(Activity activity) {
        PreferenceUtils.initPreferenceUtils(activity.getApplicationContext());
        PreferenceUtils.setPrefString("cur_account", "");
        Log.e("hz", "logout");
    }

    /**
     * Sends the binding for the current account and answers true once it is sent; the server's
     * answer is only logged.
     */
    public static boolean bindGameUserId(String gameUserId) {
        // The preferences must already be initialised by another entry point or by onCreate; this
        // method does not initialise them.
        String uid = currentUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(gameUserId)) {
            Log.e("hz", "bindGameUserId failed, uid:" + uid + " gameUserId:" + gameUserId);
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("gameUserId", gameUserId);
        } catch (JSONException e) {
            return false;
        }
        YdPayHttpUsage.post(AppConfig.BIND_GAME_USERID_URL, appId(), openKey(), json.toString(),
                new HttpResponseHandler(Looper.getMainLooper()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("hz", "bindGameUserId response:" + response);
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        Log.e("hz", "bindGameUserId onFailure errorCode:" + statusCode);
                    }
                });
        return true;
    }

    private static String appId() {
        return TextUtils.isEmpty(ydAppId) ? YdPay.APPID : ydAppId;
    }

    private static String openKey() {
        return TextUtils.isEmpty(ydOpenKey) ? YdPay.DEVELOPER_KEY : ydOpenKey;
    }

    /**
     * A missing, empty or unparsable value gives an empty object, so callers get "" from optString
     * instead of an exception.
     */
    private static JSONObject prefJson(String key) {
        String value = PreferenceUtils.getPrefString(key, "");
        try {
            return TextUtils.isEmpty(value) ? new JSONObject() : new JSONObject(value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Returns "" when no account was saved or after logout; callers treat "" as not logged in.
     */
    private static String currentUid() {
        return prefJson("cur_account").optString("uid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised here too, since the activity may be recreated by the system without passing
        // through a static entry point.
        PreferenceUtils.initPreferenceUtils(getApplicationContext());
        // Any other value, or no extra at all, opens the login/register screen.
        isRealName = SCREEN_REALNAME.equals(getIntent().getStringExtra(EXTRA_SCREEN));
        if (isRealName) {
            // Resources are looked up by name at run time. getIdentifier returns 0 when a name is
            // absent from the app package, so these layout and id names must exist there.
            setContentView(resId("layout", "yd_realname"));
            final EditText nameEdit = findViewById(resId("id", "real_name"));
            final EditText numberEdit = findViewById(resId("id", "realname_number"));
            findViewById(resId("id", "btn_confirm")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRealName(nameEdit.getText().toString().trim(), numberEdit.getText().toString().trim());
                }
            });
        } else {
            setContentView(resId("layout", "yd_login"));
            final EditText userEdit = findViewById(resId("id", "username"));
            final EditText passwordEdit = findViewById(resId("id", "password"));
            findViewById(resId("id", "btn_login")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The password is not trimmed, unlike the user name, so spaces count toward
                    // its hash.
                    submitAccount(TYPE_LOGIN, AppConfig.LOGIN_BASE_URL, userEdit.getText().toString().trim(), passwordEdit.getText().toString());
                }
            });
            findViewById(resId("id", "btn_regist")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAccount(TYPE_REGIST, AppConfig.REGIST_BASE_URL, userEdit.getText().toString().trim(), passwordEdit.getText().toString());
                }
            });
        }
    }

    private int resId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * The callback follows the screen kind, so Back on the real-name screen never reaches
     * loginCallback. The activity finishes even when an answer was already given.
     */
    @Override
    public void onBackPressed() {
        if (!answered) {
            answered = true;
            YDAccountCallback callback = isRealName ? realNameCallback : loginCallback;
            if (callback != null) {
                callback.onCancel();
            }
        }
        finish();
    }

    private void submitAccount(final int type, String url, final String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // This check comes after validation, so a click during a request still shows the
        // empty-field toasts but sends nothing.
        if (requesting) {
            return;
        }
        // Only the MD5 hash leaves this method: it is sent to the server and later stored by
        // saveAccount.
        final String passwd = MD5Utils.md5(password);
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userName);
            json.put("passwd", passwd);
        } catch (JSONException e) {
            return;
        }
        requesting = true;
        YdPayHttpUsage.post(url, appId(), openKey(), json.toString(), new HttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                requesting = false;
                Log.e("hz", "login response:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt throws when statusCode is missing, which sends the answer to the
                    // parse-error path with code -1.
                    int statusCode = obj.getInt("statusCode");
                    if (statusCode != 200) {
                        loginFailed(type, statusCode, obj.optString("statusInfo"));
                        return;
                    }
                    JSONObject content = obj.getJSONObject("content");
                    YDAccountModel model = new YDAccountModel();
                    // uid is required. The other fields default: the typed name, an empty token
                    // and birthday, and authState 0.
                    model.uid = content.getString("uid");
                    model.accountName = content.optString("userName", userName);
                    model.token = content.optString("token");
                    model.birthday = content.optString("birthday");
                    model.authState = content.optInt("authState", 0);
                    loginSucceeded(type, model, passwd);
                } catch (JSONException e) {
                    loginFailed(type, -1, "data parse error");
                }
            }

            @Override
            public void onFailure(int statusCode) {
                requesting = false;
                loginFailed(type, statusCode, "network error");
            }
        });
    }

    /**
     * The old uid is read before saveAccount overwrites "cur_account". Otherwise the switch check
     * would compare the new account with itself. Example: saved uid "u1", new "u2" calls
     * switchCallback. A first login (empty) or the same uid does not.
     */
    private void loginSucceeded(int type, YDAccountModel model, String passwd) {
        if (answered) {
            return;
        }
        answered = true;
        String curUid = currentUid();
        if (!TextUtils.isEmpty(curUid) && !curUid.equals(model.uid) && switchCallback != null) {
            switchCallback.callback(model);
        }
        // The account is saved before onSuccess, so code in that callback already reads the new
        // current account.
        saveAccount(this, model, passwd);
        if (loginCallback != null) {
            loginCallback.onSuccess(type, model);
        }
        finish();
    }

    private void loginFailed(int type, int code, String msg) {
        if (answered) {
            return;
        }
        answered = true;
        Toast.makeText(this, "登录失败：" + msg, Toast.LENGTH_SHORT).show();
        if (loginCallback != null) {
            loginCallback.onError(type, code, msg);
        }
        finish();
    }

    /**
     * Keeps the account in "account_password" (keyed by uid, as BraviTorSDK.saveUserInfo stores
     * it), makes it "cur_account", and copies the accounts into the "y_uid" file that YdPay reads
     * back when the preferences are empty.
     */
    private static void saveAccount(Context context, YDAccountModel model, String passwd) {
        try {
            // Existing entries are kept. An entry with the same uid is replaced, with a new
            // loginTime.
            JSONObject accounts = prefJson("account_password");
            JSONObject account = new JSONObject();
            account.put("passwd", passwd);
            account.put("tel", "");
            account.put("userName", model.accountName);
            account.put("uid", model.uid);
            account.put("loginTime", System.currentTimeMillis());
            account.put("isQR", 0);
            accounts.put(model.uid, account);
            PreferenceUtils.setPrefString("account_password", accounts.toString());
            PreferenceUtils.setPrefString("cur_account", account.toString());
            // The file receives the whole account list, not just this account.
            UserInfoUtils.writeTxtFile(context, "y_uid", accounts.toString());
        } catch (JSONException e) {
            Log.e("hz", "saveAccount error:" + e);
        }
    }

    private void submitRealName(String name, String idNumber) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requesting) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Uses the account current at click time; after a logout this sends an empty uid.
            json.put("uid", currentUid());
            json.put("name", name);
            json.put("idNumber", idNumber);
        } catch (JSONException e) {
            return;
        }
        requesting = true;
        YdPayHttpUsage.post(AppConfig.SUBMIT_INFO_URL, appId(), openKey(), json.toString(), new HttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                requesting = false;
                Log.e("hz", "realName response:" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int statusCode = obj.getInt("statusCode");
                    if (statusCode != 200) {
                        realNameFailed(statusCode, obj.optString("statusInfo"));
                        return;
                    }
                    JSONObject content = obj.getJSONObject("content");
                    JSONObject info = new JSONObject();
                    // birthday is required: without it the answer goes to realNameFailed with -1.
                    // authState defaults to 1 here, not to 0 as at login.
                    info.put("birthday", content.getString("birthday"));
                    info.put("authState", content.optInt("authState", 1));
                    // The check comes after parsing, so an answer that arrives after Back is
                    // dropped, and the screen is not finished twice.
                    if (answered) {
                        return;
                    }
                    answered = true;
                    if (realNameCallback != null) {
                        realNameCallback.onResult(info.toString());
                    }
                    finish();
                } catch (JSONException e) {
                    realNameFailed(-1, "data parse error");
                }
            }

            @Override
            public void onFailure(int statusCode) {
                requesting = false;
                realNameFailed(statusCode, "network error");
            }
        });
    }

    private void realNameFailed(int code, String msg) {
        if (answered) {
            return;
        }
        answered = true;
        Toast.makeText(this, "实名认证失败：" + msg, Toast.LENGTH_SHORT).show();
        if (realNameCallback != null) {
            realNameCallback.onError(TYPE_REALNAME, code, msg);
        }
        finish();
    }
}
