/*
 * Connects the pool SDK's PoolProxy hooks to the YDAccount account SDK. Most activity lifecycle
 * calls are passed straight to YDAccount, and onCreate registers one YDCallBack whose events feed
 * the listeners inherited from PoolProxy. Login runs in three steps: login() stores the custom
 * string, YDAccount.login runs, and onLoginResult parses uid and key and hands them to loginCheck.
 * Payment first creates an order through PoolPayCreateOrder and only then starts YDAccount.pay.
 * The role last given to submitRoleData is kept so that exit, logout and account switch can report
 * an "exitServer" event, and birthdayData holds the latest real-name birthday returned to callers.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.sybevio.app.sdk.framework.PoolUtils;
import com.bravitor.account.YDAccount;
import com.bravitor.account.YDCallBack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolProxyChannel extends PoolProxy {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PoolProxyChannel instance;

    /**
     * The activity given to onCreate. showRealNameVerifyView passes it to goRealName, so it is
     * null until onCreate has run.
     */
    private Activity mContext;
    /**
     * The role from the latest submitRoleData call. While it is null, exitGame, onLogout and
     * onSwitchAccount send no exit report.
     */
    private PoolRoleInfo mPoolRoleInfo;
    //归宿的实名验证
    private String birthdayData = "0";

    /**
     * Package-private, so code outside the package gets the shared object through getInstance.
     */
    PoolProxyChannel() {

    }

    /**
     * Builds a confirm dialog that reports 1 with "退出成功" on confirm and -1 with "取消退出" on cancel
     * to the inherited exitDialogListener.
     */
    private void exitDialog(Activity activity) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle("确定要退出游戏吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        alertDialog.show();
    }

    /**
     * Double-checked locking: the null test outside the lock skips synchronization once the object
     * exists, and the second test inside stops two racing threads from each creating one.
     */
    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Serializes the role as the JSON string YDAccount.submitExtraData takes. Profession, party
     * ids, power and balance ids are fixed placeholders. Only the real fields come from info.
     */
    private String getSubmitExtraData(String type, PoolRoleInfo info) {
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("type", type) ;
            extraData.put("zoneid", info.getServerID()) ;
            extraData.put("zonename", info.getServerName()) ;
            extraData.put("roleid", info.getRoleID()) ;
            extraData.put("rolename",info.getRoleName()) ;
            extraData.put("professionid", "0") ;
            extraData.put("profession", "无") ;
            // Only "1" maps to the male label; any other value, such as "2" or null, gives the
            // female label.
            if("1".equals(info.getRoleSex())){
                extraData.put("gender", "男") ;
            }else{
                extraData.put("gender", "女") ;
            }
            extraData.put("professionroleid", 0) ;
            extraData.put("rolelevel",info.getRoleLevel());
            extraData.put("power", 0) ;
            extraData.put("vip",info.getVipLevel()) ;
            extraData.put("balanceid","0");// 角色所拥有的货币Id
            extraData.put("balancename","0");// 角色所拥有的货币名称
            extraData.put("balancenum",info.getDiamond());// 角色拥有的货币数量
            extraData.put("partyid","0") ;// 角色所在社团id
            extraData.put("partyname",info.getPartyName()) ;// 角色所在社团名称
            extraData.put("partyroleid","0") ;// 角色在社团中的id
            extraData.put("partyrolename", "无") ;// 角色在社团中的名称

        } catch (JSONException e) {
            // The stack trace is printed, and the object built up to the failing put is still
            // serialized and returned.
            e.printStackTrace();
        }

        return extraData.toString();
    }

    /**
     * openId and the token reach the server check. The user name is sent empty, and the
     * timestamp is the current time in milliseconds as a decimal string.
     */
    private void loginCheck(String openId, String token) {

        // createLoginInfo is inherited from PoolProxy and fills the shared fields before the
        // channel-specific ones are set here.
        PoolLoginInfo poolLoginInfo = createLoginInfo();
        poolLoginInfo.setToken(token);
        poolLoginInfo.setTimestamp(System.currentTimeMillis() + "");
        poolLoginInfo.setOpenId(openId);
        //渠道服务端回调的时，需要透传回来的自定义字段
        poolLoginInfo.setCustom(loginCustomString);
        poolLoginInfo.setUserName("");
        // The checker reports success or failure to the inherited loginListener, so onLoginResult
        // only reports failures itself.
        PoolLoginChecker poolLoginChecker = new PoolLoginChecker(poolLoginInfo, loginListener);
        poolLoginChecker.startCheck();

    }

    @Override
    public void exitGame(Activity activity) {
        // The base class runs its exit steps before the channel exit event is sent.
        super.exitGame(activity);
        if(mPoolRoleInfo != null) {
            YDAccount.getInstance().submitExtraData(getSubmitExtraData("exitServer",mPoolRoleInfo));
        }
    }

    @Override
    public void getChannelParams() {

    }

    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    /**
     * showExitDialog gives exit handling to YDAccount.exit rather than to the local exitDialog
     * builder.
     */
    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public boolean hasSwitchAccount() {
        return false;
    }

    @Override
    public void login(Activity activity, String loginCustomString) {
        //渠道服务端回调的时，需要透传回来的自定义字段
        this.loginCustomString = loginCustomString;
        // The result comes back later through onLoginResult of the callback registered in
        // onCreate, so onCreate must have run before login.
        YDAccount.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        YDAccount.getInstance().logout(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        YDAccount.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate(Activity activity) {
        PoolSdkLog.logInfo("sort--onCreate");
        mContext = activity;
        // The flag is set before YDAccount reports back; the real init outcome arrives later
        // through poolSdkCallBack code 11.
        PoolSdkHelper.hasInit = true;
        //归宿reyun统计初始化
        YDAccount.getInstance().initReYun(activity,PoolSdkConfig.getConfigByKey("reYunId"));
        // All YDAccount events for this session come back through this one callback object.
        YDAccount.getInstance().init(activity, PoolSdkConfig.getConfigByKey("appId"), PoolSdkConfig.getConfigByKey("openKey"), new YDCallBack() {
            @Override
            public void onAuthenticationInfo(String data) {
                //归宿返回实名数据
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "birthday" key throws JSONException, which is caught below, and
                    // birthdayData keeps its earlier value.
                    birthdayData =jsonObject.getString("birthday");
                    if (birthdayData != null && !TextUtils.isEmpty(birthdayData)){
                        // Code 1001 forwards a non-empty birthday to the game; an empty value is
                        // stored but not forwarded.
                        callBackListener.poolSdkCallBack(1001, birthdayData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onInitResult(String result) {
                // Code 11 passes the raw init result string on unchanged.
                callBackListener.poolSdkCallBack(11, result);
            }

            @Override
            public void onLoginResult(String data) {
                String uid = "";
                String key = "";
                // Null or empty data fails at once, before any parsing.
                if (data == null || "".equals(data)) {
                    loginListener.onLoginFailed("data is null");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    uid = jsonObject.getString("uid");
                    key = jsonObject.getString("key");
                    // Example: {"uid":"u1","key":"k1","authState":0} sets birthdayData to "0" and
                    // goes on to loginCheck("u1","k1"). With a non-zero authState and no
                    // "birthday" key, getString throws and login fails with "data parse error".
                    int authState = jsonObject.getInt("authState");
                    if (authState == 0){
                        //未实名
                        birthdayData = "0";
                    }else {
                        birthdayData = jsonObject.getString("birthday");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginListener.onLoginFailed("data parse error");
                    return;
                }
                // A missing uid or key has already failed as a parse error. This check catches
                // keys that are present but empty.
                if ("".equals(uid) || "".equals(key)) {
                    loginListener.onLoginFailed("data is null");
                    return;
                }
                loginCheck(uid, key);
            }

            @Override
            public void onLogout() {
                //当玩家主动切换账号和注销账号时
                if(mPoolRoleInfo != null) {
                    YDAccount.getInstance().submitExtraData(getSubmitExtraData("exitServer",mPoolRoleInfo));
                }
                // The exit event goes out first, while mPoolRoleInfo still describes the role
                // being left.
                logoutListener.onLogoutSuccess();
            }

            @Override
            public void onPayResult(String data) {
                // The payment result is only logged; payListenter is not told here.
                PoolSdkLog.logError("onpayresult=" +data);
            }

            @Override
            public void onSwitchAccount() {
                //当玩家主动切换账号和注销账号时
                if(mPoolRoleInfo != null) {
                    YDAccount.getInstance().submitExtraData(getSubmitExtraData("exitServer",mPoolRoleInfo));
                }
                // Switching account is reported to the game the same way as a logout.
                logoutListener.onLogoutSuccess();
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        YDAccount.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        YDAccount.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        YDAccount.getInstance().onPause(activity);
    }

    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("sort--onRequestPermissionsResult");
        YDAccount.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    @Override
    public void onRestart(Activity activity) {
        YDAccount.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        YDAccount.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        YDAccount.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        YDAccount.getInstance().onStop();
    }

    @Override
    public void openChannelCenter(Activity activity) {

    }

    @Override
    public void pay(final Activity parActivity, final PoolPayInfo poolPayInfo) {
        // The order is created with the inherited sdkUserId and the order URL from
        // createPayCreateOrderUrl, and the channel payment screen opens only from the success
        // callback.
        PoolPayCreateOrder poolPayCreateOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl());
        poolPayCreateOrder.createOrder(parActivity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {
                // The amount string is multiplied by 100 and rounded to int, so "6" becomes 600. A
                // non-numeric amount throws inside this callback. queryId is passed in two
                // argument positions.
                YDAccount.getInstance().pay(parActivity,poolOrderInfo.getQueryId(),poolPayInfo.getProductName(),poolOrderInfo.getRoleID(),PoolSdkConfig.getConfigByKey("productNo"),(int) Math.round(Double.parseDouble(poolPayInfo.getAmount())*100),poolOrderInfo.getQueryId(),PoolUtils.getAppName(parActivity));
            }

            @Override
            public void onCreateOrderFailed(String msg) {
                // Failure reports the game's own custom string with the message, and only when a
                // pay listener is set.
                if (payListenter != null) {
                    payListenter.onPayFailed(poolPayInfo.getCustom(), msg);
                }
            }
        });

    }

    @Override
    public void showExitDialog(Activity activity) {
        // The exit flow is left to YDAccount; the local exitDialog is not used here.
        YDAccount.getInstance().exit();
    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {
        // Stored before the type is chosen so that later exit reports use this role.
        mPoolRoleInfo = poolRoleInfo;
        String type = "";
        String callType =poolRoleInfo.getCallType();
        // Call type 2 maps to createRole, 1 to enterServer and 3 to levelUp. Any other value still
        // submits, with an empty type.
        if(callType.equals("2")) {
            type = "createRole";
        } else if(callType.equals("1")) {
            type = "enterServer";
        } else if(callType.equals("3")) {
            type = "levelUp";
        }
        YDAccount.getInstance().submitExtraData(getSubmitExtraData(type, poolRoleInfo));
    }

    @Override
    public void switchAccount(Activity activity) {

    }

    public boolean hasRealNameVerifyView() {
        PoolSdkLog.logInfo("hasRealNameVerifyView=true");
        return true;
    }

    /**
     * Opens the YDAccount real-name dialog and returns at once. The value returned is the one held
     * before the dialog, and onAuthenticationInfo updates it later.
     */
    public String showRealNameVerifyView(Map<Object, Object> map) {
        PoolSdkLog.logInfo("showRealNameVerifyView");
        //调用归宿的实名认证弹窗
        YDAccount.getInstance().goRealName(mContext);
        return birthdayData;
    }

    @Override
    public String verifyRealName(Activity activity) {
        // Returns "0" until a birthday is known: that is the initial value, and onLoginResult sets
        // it again when authState is 0.
        PoolSdkLog.logInfo("cp调verifyRealName="+birthdayData);
        return birthdayData;
    }
}
