/*
 * Connects a game to Tencent YSDK login and payment and to a platform server, keeping the
 * activity, game callback, login tokens and current order in mutable fields of one shared object
 * that each step reads and overwrites. initSDK must run first. login() shows a QQ/WX chooser, the
 * YSDK login notify stores tokens, and reportLogin trades them for a platform uid and name that go
 * back to the game and into preferences. pay() stores the order, shows a loading dialog and
 * queries the balance. Enough balance leads to getPayOrderId and then deductionMoney; otherwise
 * BuyGoods opens the YSDK recharge, and on success getBalanceAfterBuyGoods polls through the
 * handler until it can pay or gives up. Every server request goes through ControlModel, so each
 * next step starts from the previous step's success callback.
 */
package com.bravitor.account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.u8.control.ControlModel;
import com.u8.control.GetResource;
import com.u8.control.PackageUtils;
import com.u8.control.RequestCallback;
import com.u8.control.SignUtils;
import com.u8.control.WeiboDialogUtils;
import com.u8.sdk.SdkConfig;
import com.bravitor.account.util.MutilChannelPackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.security.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All session and order state lives in instance fields of the single shared object, so a second
 * login or pay started before the first finishes overwrites the values that pending callbacks will
 * read.
 */
public class BraviTorSDK {
    private static BraviTorSDK instance;
    private Activity activity;
    public YDCallBack mYDCallBack;
    private Dialog mWeiboDialog;
    private String notifyUrl = "";//通知计费的URL
    private String tencentUserId = "";//腾讯ID
    private String tencentNickName = "";//微信/QQ用户昵称，可为空
    /**
     * Set by getPayOrderId's success callback and sent as billno by deductionMoney, so a deduction
     * only makes sense after an order was obtained.
     */
    private String tencentOrderId = "";//计费下单返回的订单id
    /**
     * Filled by reportLogin from the platform reply and empty until then; getPayOrderId and
     * getExtInfo send whatever it holds.
     */
    private String ydUid = "";//平台UID
    private String ydUserName = "";//平台用户名
    /**
     * pf through payToken are copied from every YSDK login notify, failed ones included; the pay
     * requests use payToken for QQ and openkey for WX, but take pf and pfkey from YSDKApi instead.
     */
    private String pf = "";
    private String pf_key = "";
    private String openkey = "";
    private String payToken = "";
    private String reservedParams = "";
    /**
     * These order fields are overwritten by each pay() call and read later by the balance, order
     * and deduction callbacks rather than passed along.
     */
    private String cpOrderId = ""; //cp的订单号
    private String cpProductNo = ""; //cp的商品ID
    /**
     * Sent unchanged as amount in the order request but divided by 10 for the recharge and the
     * deduction, e.g. 100 becomes 10.
     */
    private int cpPrice = 0;    //cp订单金额
    private int platformLogin = 1;  //腾讯登录时，用到的平台类型 ，QQ登录时：1 , 微信登录时：2

    /**
     * Built in initSDK; getBalanceAfterBuyGoods posts message 1 to it to schedule the next balance
     * query.
     */
    public Handler handler = null;
    public int getBalanceTimes = 1;//查询余额的次数，如果查不到，就重复查询，6次以后停止

    private BraviTorSDK() {
    }

    /**
     * Created on the first call; every later call returns the same object, which is how login
     * state is still there when pay runs.
     */
    public static BraviTorSDK getInstance() {
        if (instance == null) {
            instance = new BraviTorSDK();
        }
        return instance;
    }

    public boolean isAutoLogin = true;//用以判断腾讯登录是自动登录还是手动登录

    /**
     * Must run before login or pay, since it stores the activity and callback every later step
     * uses and builds the retry handler. The no-argument Handler constructor binds to the calling
     * thread's Looper, so this needs a thread with a Looper, normally the main thread.
     */
    public void initSDK(final Activity mactivity, YDCallBack ydCallBack) {
        this.activity = mactivity;
        this.mYDCallBack = ydCallBack;
        this.initTencent();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 is the delayed retry from getBalanceAfterBuyGoods; each one
                    // triggers exactly one more balance query.
                    case 1:
                        Toast.makeText(activity, "正在查询支付结果。。。", Toast.LENGTH_LONG).show();
                        getBalanceAfterBuyGoods();
                        break;
                }
            }
        };
    }

    /**
     * The user listener registered here is the only place login tokens enter this class.
     */
    private void initTencent() {
        YSDKApi.onCreate(activity);
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                Log.e("hz", "ret=" + ret);
                //登录回调处理,登录失败时也要调
                pf = ret.pf;
                tencentUserId = ret.open_id;
                pf_key = ret.pf_key;
                platformLogin = ret.platform;
                payToken = ret.getPayToken();
                openkey = ret.getAccessToken();
                //保存登录信息，用以支付充值时用
                if (!TextUtils.isEmpty(tencentUserId)) {
                    if (!TextUtils.isEmpty(pf)) {
                        // Only loginTencent sets isAutoLogin to false; while it is still true, a
                        // successful notify stores the tokens but reports nothing to the game.
                        if (!isAutoLogin) {
                            reportLogin();
                        }
                    } else {
                        mYDCallBack.onLoginResult("");
                        return;
                    }
                } else {
                    //登录失败时返回空字符，让游戏方重新调用登录接口
                    mYDCallBack.onLoginResult("");
                    return;
                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet relationRet) {
            }

            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
            }
        });

        // Both crash hooks return null and so supply no extra data or text.
        YSDKApi.setBuglyListener(new BuglyListener() {
            @Override
            public byte[] OnCrashExtDataNotify() {
                //获取客户额外信息接口，需要返回byte数组
                return null;
            }

            @Override
            public String OnCrashExtMessageNotify() {
                //发行可在这里返回额外的文本自定义信息
                return null;
            }
        });
    }


    /**
     * Sends a signed device activation request with an empty JSON body; both callbacks ignore the
     * reply.
     */
    private void deviceActive() {
        String appId = SdkConfig.YD_APPID;
        String extInfo = PackageUtils.buildExt(activity);
        String jsonString = "{}";
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("appID", appId);
            params.put("json", URLEncoder.encode(jsonString, "UTF-8"));
            params.put("ext", URLEncoder.encode(extInfo, "UTF-8"));
            // The sign is computed over the unencoded json and ext strings; only the copies placed
            // in the map are URL-encoded.
            params.put("sign", URLEncoder.encode(SignUtils.getSign(appId, jsonString, extInfo, SdkConfig.YD_OPENKEY), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String toURL = "https://user.sdkhost.example/usr/deviceActive.do";
        ControlModel.getInstance().getRequest(toURL, PackageUtils.mapToString(params), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    //支付

    /**
     * @param orderId         cp生成的订单号
     * @param orderName       在某些平台用于订单名称的展示
     * @param userId          平台用户的ID
     * @param productNo       用户需要购买的产品编号
     * @param price           订单金额
     * @param reParams        cp透传，平台会保存该参数，并在计费成功后，通知CP
     */
    public void pay(String orderId, String orderName, String userId, String productNo, int price, String reParams) {
        // Stored before the async chain starts, because getBalance and the later callbacks read
        // these fields rather than parameters.
        this.cpOrderId = orderId;
        this.cpPrice = price;
        this.cpProductNo = productNo;
        this.reservedParams = reParams;
        // The dialog stays open until a later step closes it: on a failed query, before the
        // recharge when the balance is short, or after the deduction.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(activity, "支付中...");
        /**
         * 获取余额,当余额大于等于需要支付的款时，执行扣款，当余额不足时，调起官方的充值框，
         * 而且充值成功后，要自动扣款，该部分放在充值成功后的回调接口里面
         */
        getBalance();
    }


    /**
     * 用户退出游戏。
     */
    public void exit() {
        // Only finishes the host activity; nothing else is shut down here.
        activity.finish();
    }

    /**
     * 调用此方法进入登陆渠道。必须在initSDK之后调用。
     */
    public void login() {
        // Requires initSDK first, because loginTencent builds its dialog on the stored activity.
        loginTencent();
    }


    /**
     * @Description 获得订单id并且扣款
     */
    private void getPayOrderId() {
        // Built from fields set by pay and reportLogin; amount here is the full cpPrice, unlike
        // the divided values sent to the recharge and the deduction.
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("orderNo", cpOrderId);
            jsonContent.put("openUserId", ydUid);
            jsonContent.put("nickName", ydUserName);
            jsonContent.put("productNo", cpProductNo);
            // appCode follows the login platform: 1 (QQ) picks the QQ id, any other value picks
            // the WX id.
            if (platformLogin == 1) {
                jsonContent.put("appCode", "YOUR_QQ_APP_ID");
            } else {
                jsonContent.put("appCode", "YOUR_WX_APP_ID");
            }
            jsonContent.put("amount", "" + cpPrice);
            jsonContent.put("simpleCode", "GDT");
            jsonContent.put("reservedParams", reservedParams);
            jsonContent.put("uid", ydUid);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String appId = SdkConfig.YD_APPID;
        // getExtInfo adds YDAccountUserId to ext before signing, so the sign covers the user id.
        String extInfo = getExtInfo(PackageUtils.buildExt(activity));
        String jsonString = jsonContent.toString();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("appID", appId);
            params.put("json", URLEncoder.encode(jsonString, "UTF-8"));
            params.put("ext", URLEncoder.encode(extInfo, "UTF-8"));
            params.put("sign", URLEncoder.encode(SignUtils.getSign(appId, jsonString, extInfo, SdkConfig.YD_OPENKEY), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String toURL = "https://pay.sdkhost.example/union/order/submit.do";
        ControlModel.getInstance().getRequest(toURL, PackageUtils.mapToString(params), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                try {
                    // orderNo and notifyUrl must both be present; getString throws on a missing
                    // key, which closes the dialog and skips the deduction.
                    JSONObject contentObj = new JSONObject(content);
                    tencentOrderId = contentObj.getString("orderNo");
                    notifyUrl = contentObj.getString("notifyUrl");
                    // The deduction starts only after the order number is stored, since it is sent
                    // as billno.
                    deductionMoney();
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(activity, "获取订单失败，请稍后重试  " + error, Toast.LENGTH_LONG).show();
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }


    /**
     * @Description 登陆后到平台上报腾讯渠道的用户登陆信息
     */
    private void reportLogin() {
        // Sends the YSDK open id to the platform and turns the reply into the game's login result.
        String gdtchannel = "";
        String ret = "";
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("appID", SdkConfig.YD_APPID);
            params.put("ext", PackageUtils.buildExt(activity));
            params.put("nickName", URLEncoder.encode(tencentNickName, "UTF-8"));
            params.put("simpleCode", "GDT");
            params.put("openUserId", tencentUserId);
            // A channel value of abc gives channelId GDT_abc; an empty value leaves plain GDT.
            gdtchannel = MutilChannelPackageUtils.getChannelFromMeta(activity);
            if (!TextUtils.isEmpty(gdtchannel)) {
                gdtchannel = "_" + gdtchannel;
            }
            params.put("channelId", "GDT" + gdtchannel);
            // Keep this order: the sign covers the map while nickName is encoded once, and only
            // the body built on the next lines carries it encoded a second time.
            String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(params), SdkConfig.YD_OPENKEY));
            params.put("nickName", URLEncoder.encode(params.get("nickName"), "UTF-8"));
            ret = PackageUtils.mapToString(params) + "&sign=" + sign;
            Log.e("hz", "content:" + ret);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String toURL = "https://user.sdkhost.example/api/v3/union/notice/login";
        ControlModel.getInstance().toLogin(toURL, ret, new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.e("hz", "content:" + content);
                //这里就是登录成功
                try {
                    JSONObject contentObj = new JSONObject(content);
                    // uid and userName are required; a missing key throws, and the catch gives the
                    // game an empty result instead.
                    ydUid = contentObj.getString("uid");
                    ydUserName = contentObj.getString("userName");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", ydUid);
                    jsonObject.put("key", ydUserName);
                    // The game receives the platform user name under key, e.g. uid 1001 and
                    // userName abc give {"uid":"1001","key":"abc"}.
                    mYDCallBack.onLoginResult(jsonObject.toString());
                    // Runs after the game has been notified, so the local record is written only
                    // once the login was already reported.
                    saveUserInfo(ydUid, ydUserName);
                    //新用户注册
                    int code = contentObj.optInt("loginType");
                    if (code == 1) {
                        Log.e("hz", "DCTrackingPoint REGISTER");
                    }
                    //登陆
                    Log.e("hz", "DCTrackingPoint LOGIN");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    mYDCallBack.onLoginResult("");
                }
            }

            @Override
            public void onFail(String error) {
                mYDCallBack.onLoginResult("");
                Toast.makeText(activity, "登录失败，请重试  " + error, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Charges the order from the balance using billno from getPayOrderId and the amount cpPrice /
     * 10, then closes the loading dialog either way.
     */
    public void deductionMoney() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid", tencentUserId);
        params.put("appid", "YOUR_QQ_APP_ID");
        if (platformLogin == 1) {
            params.put("openkey", payToken);//QQ登录时，openkey填登录返回的payToken
        } else {
            params.put("openkey", openkey);//微信登录时，openkey用登录返回的accessToken
        }

        // ts is Unix time in seconds.
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        // pf and pfkey are read from YSDKApi at call time, not from the fields saved by the login
        // notify.
        params.put("pf", YSDKApi.getPf());
        params.put("pfkey", YSDKApi.getPfKey());
        params.put("zoneid", "1");
        params.put("platform", platformLogin + "");
        // Integer division: a cpPrice of 65 sends amt 6, and 100 sends 10.
        params.put("amt", "" + cpPrice / 10);
        params.put("billno", tencentOrderId);

        String toURL = "https://pay.sdkhost.example/union/tencent/pay.do";
        ControlModel.getInstance().getMoney(toURL, PackageUtils.mapToString(params), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.e("hz", "content:" + content);
                //支付成功，进行统计
                try {
                    JSONObject actionParam = new JSONObject();
                    actionParam.put("value", cpPrice);
                    actionParam.put("name", "price");
                    //统计
                    Log.e("hz", "ActionType.PURCHASE = " + actionParam.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the recharge path getBalanceAfterBuyGoods has already closed the dialog,
                // hence the isShowing check.
                if (mWeiboDialog.isShowing()) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }

            }

            @Override
            public void onFail(String error) {
                Toast.makeText(activity, "扣款失败，请稍后重试  " + error, Toast.LENGTH_LONG).show();
                if (mWeiboDialog.isShowing()) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
            }
        });
    }


    /**
     * Opens the YSDK recharge for cpPrice / 10 when the balance was short; only payState 0
     * continues the flow, and every other outcome shows a toast and leaves the order unpaid.
     */
    public void BuyGoods() {
        String zoneId = "1";//分区ID
        boolean isCanChange = false;

        //图片信息
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                GetResource.getResourceDrawableID(activity, "ic_launcher"));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appResData = baos.toByteArray();

        String ysdkExt = "ysdkExt";
        YSDKApi.recharge(zoneId, "" + cpPrice / 10, isCanChange, appResData, ysdkExt, new PayListener() {
            @Override
            public void OnPayNotify(PayRet ret) {
                Log.e("hz", "ret.toString():" + ret.toString());
                if (ret.ret == 0) {
                    switch (ret.payState) {
                        // 支付成功时，查询支付结果
                        case 0:
                            // A new loading dialog replaces the reference, because getBalance
                            // closed the earlier one before the recharge opened.
                            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(activity, "正在查询支付结果。。。");
                            // Polling starts with whatever getBalanceTimes holds, which is 1 after
                            // any earlier round ended in success or in giving up.
                            getBalanceAfterBuyGoods();
                            break;
                        // 支付异常
                        case 2:
                            Toast.makeText(activity, "支付异常", Toast.LENGTH_LONG)
                                    .show();
                            break;
                        // 用户取消支付
                        case 1:
                            Toast.makeText(activity, "用户取消支付", Toast.LENGTH_LONG)
                                    .show();
                            break;
                        // 用户支付结果未知，建议查询余额
                        case -1:
                            Toast.makeText(activity,
                                    "用户支付结果未知，建议查询余额",
                                    Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (ret.flag) {
                        // 登陆态过期，需要重新登陆
                        case 2002:
                            Toast.makeText(activity, "登陆态过期，请重新登陆",
                                    Toast.LENGTH_LONG).show();
                            break;
                        // 用户取消支付
                        case 4001:
                            Toast.makeText(activity, "用户取消支付", Toast.LENGTH_LONG)
                                    .show();
                            break;
                        // 参数错误，应用需要检查下参数是否合理
                        case 4002:
                            Toast.makeText(activity, "支付失败，参数错误",
                                    Toast.LENGTH_LONG).show();
                            break;
                        // 其他
                        default:
                            Toast.makeText(activity, "支付异常", Toast.LENGTH_LONG)
                                    .show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 查询余额，余额足够时下单并扣款，否则调起充值
     */
    private void getBalance() {

        // Same request as in getBalanceAfterBuyGoods; only the handling of the reply differs.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid", tencentUserId);
        if (platformLogin == 1) {
            params.put("openkey", payToken);//QQ登录时，openkey填登录返回的payToken
        } else {
            params.put("openkey", openkey);//微信登录时，openkey用登录返回的accessToken
        }
        params.put("appid", "YOUR_QQ_APP_ID");
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("pf", YSDKApi.getPf());
        params.put("pfkey", YSDKApi.getPfKey());
        params.put("zoneid", "1");
        params.put("platform", platformLogin + "");


        String toURL = "https://pay.sdkhost.example/union/tencent/balance.do";
        ControlModel.getInstance().getMoney(toURL, PackageUtils.mapToString(params), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.e("hz", "content:" + content);
                //先把余额返回后，如果余额足够，则直接进行扣款，否则就要充值
                try {
                    JSONObject contentObj = new JSONObject(content);
                    JSONObject jsonObject = contentObj.getJSONObject("orderData");
                    // balance must be an integer string inside orderData; a missing key or
                    // non-numeric text is routed to onFail, which shows a toast and closes the
                    // dialog.
                    int iBalance = Integer.parseInt(jsonObject.getString("balance"));
                    // saveAmt must also parse as an integer, or the same failure path runs.
                    Integer.parseInt(jsonObject.getString("saveAmt"));

                    // cpPrice * 0.1 is a double, so with cpPrice 100 a balance of 10 passes, and
                    // with 65 the balance must reach 7.
                    if (iBalance >= cpPrice * 0.1) {
                        // 获取订单，并扣款
                        getPayOrderId();
                    } else {  //余额不足，调起充值
                        // The dialog is closed before the recharge UI opens; BuyGoods creates a
                        // new one only if the recharge succeeds.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        BuyGoods();
                    }


                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(activity, "查询失败，请稍后重试  " + error, Toast.LENGTH_LONG).show();
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }

    /**
     * After a successful recharge, checks whether the balance now covers cpPrice / 10, and retries
     * through the handler every 10 seconds while it does not.
     */
    private void getBalanceAfterBuyGoods() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid", tencentUserId);
        if (platformLogin == 1) {
            params.put("openkey", payToken);//QQ登录时，openkey填登录返回的payToken
        } else {
            params.put("openkey", openkey);//微信登录时，openkey用登录返回的accessToken
        }
        params.put("appid", "YOUR_QQ_APP_ID");
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("pf", YSDKApi.getPf());
        params.put("pfkey", YSDKApi.getPfKey());
        params.put("zoneid", "1");
        params.put("platform", platformLogin + "");


        String toURL = "https://pay.sdkhost.example/union/tencent/balance.do";
        ControlModel.getInstance().getMoney(toURL, PackageUtils.mapToString(params), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                //充值后查询余额，余额足够则进行扣款，否则稍后重复查询
                try {
                    // The dialog is closed on every reply before parsing, so the order and
                    // deduction steps that follow run without it.
                    if (mWeiboDialog.isShowing()) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                    JSONObject contentObj = new JSONObject(content);
                    JSONObject jsonObject = contentObj.getJSONObject("orderData");
                    int iBalance = Integer.parseInt(jsonObject.getString("balance"));
                    Integer.parseInt(jsonObject.getString("saveAmt"));

                    // Integer division here: a cpPrice of 65 needs a balance of 6.
                    if (iBalance >= cpPrice / 10) {
                        getBalanceTimes = 1;
                        // 获取订单，并扣款
                        getPayOrderId();
                    } else {
                        Log.e("hz", "getBalanceAfterBuyGoods");
                        // Trace: the first query runs with 1, and each short result raises the
                        // count and schedules another query in 10000 ms, until a query sees 7 and
                        // stops, so at most seven queries run, the last one ending in the
                        // contact-support toast.
                        if (getBalanceTimes <= 6) {
                            getBalanceTimes++;
                            Toast.makeText(activity, "正在查询支付结果。。。", Toast.LENGTH_LONG).show();
                            handler.sendEmptyMessageDelayed(1, 10000);
                        } else {
                            // Reset so the next recharge starts a fresh round of seven.
                            getBalanceTimes = 1;
                            Toast.makeText(activity, "查询失败，请联系客服处理", Toast.LENGTH_LONG).show();
                            Log.e("hz", "getBalanceAfterBuyGoods stop");
                        }

                    }


                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    // Parse errors reuse onFail, which shows the support toast and closes the
                    // dialog if it is still showing.
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(activity, "查询失败，请联系客服处理" + error, Toast.LENGTH_LONG).show();
                if (mWeiboDialog.isShowing()) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
            }
        });
    }


    /**
     * Marks the login as manual before showing the chooser, so the resulting notify goes on to
     * reportLogin.
     */
    private void loginTencent() {
        isAutoLogin = false;
        final Dialog loginDialog = new Dialog(activity, GetResource.getResourceStyleID(activity, "twzwDialog"));
        loginDialog.setContentView(GetResource.getResourceLayoutID(activity, "qile_ysdk_login"));
        Window window = loginDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);
        // The chooser cannot be dismissed with back or an outside touch, so the user must pick QQ
        // or WX.
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.show();
        Button button_qq = loginDialog.findViewById(GetResource.getResourceID(activity, "button_qq"));
        Button button_weixin = loginDialog.findViewById(GetResource.getResourceID(activity, "button_weixin"));

        button_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before YSDKApi.login; the result arrives later through
                // OnLoginNotify.
                loginDialog.dismiss();
                YSDKApi.login(ePlatform.QQ);
            }
        });
        button_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.dismiss();
                YSDKApi.login(ePlatform.WX);
            }
        });
    }

    /**
     * 往计费上报的extinfo里加上用户相关数据
     */
    public String getExtInfo(String extInfo) {
        try {
            JSONObject extInfoObject = new JSONObject(extInfo);
            extInfoObject.put("YDAccountUserId", ydUid);
            extInfo = extInfoObject.toString();
        } catch (JSONException e) {
            Log.e("hz", "getExtInfo parse ext info error!");
        }
        return extInfo;
    }

    /**
     * Writes a local account record for uid only the first time that uid is seen, leaving any
     * existing record and its loginTime as they are. username must be non-null, because the
     * substring runs before the try.
     */
    public void saveUserInfo(String uid, String username) {
        // Keeps the last six characters, e.g. player1234 gives er1234, while shorter names are
        // kept whole; the MD5 of that becomes passwd.
        String result = username.substring(Math.max(0, username.length() - 6), username.length());
        String passwd = MD5Utils.md5(result);
        try {
            String account_pwd_str = PreferenceUtils.getPrefString("account_password", "{}");
            JSONObject srcAccountpwdObj = new JSONObject(account_pwd_str);
            // optJSONObject returns null when uid has no record yet, which is the only case that
            // writes anything.
            JSONObject toSaveObject = srcAccountpwdObj.optJSONObject(uid);
            long systemTime = System.currentTimeMillis();
            if (toSaveObject == null) {
                toSaveObject = new JSONObject();
                toSaveObject.put("passwd", passwd);
                toSaveObject.put("tel", "");
                toSaveObject.put("userName", username);
                toSaveObject.put("uid", uid);
                toSaveObject.put("loginTime", systemTime);
                toSaveObject.put("isQR", 0);
                srcAccountpwdObj.put(uid, toSaveObject);
                // 如果是第一次用该账号登录，则也要将其设为当前账号
                PreferenceUtils.setPrefString("cur_account", toSaveObject.toString());
                PreferenceUtils.setPrefJsonNoWriteOver("account_password", uid, toSaveObject);
            }
        } catch (Exception e) {
            // Any JSON or preference failure is printed and dropped; the login has already been
            // reported to the game by this point.
            e.printStackTrace();
        }
    }
}
