/*
 * Holds the compile-time constants the SDK shares: the endpoint URLs, the pay debounce window, the
 * text encoding, the SDK version string, the integer codes listed under the WebView comment, and
 * the name of the login activity class. Every endpoint is built by joining a path onto one of two
 * host roots, APP_HOST or BASE_URL. Both roots end in a slash, so each path is written without a
 * leading one.
 */
package com.bravitor.account.activity;

/**
 * APP基本配置信息
 *
 */
public class AppConfig {
	public static final String PAY_FINISH_RETURN_URL_SCHEME		= "https://return-scheme.example";
	/**
	 * YdPay.pay compares the gap since its last accepted call against this value. A call 150 ms
	 * after the last accepted one is dropped silently, while one 250 ms after it goes through.
	 */
	public static final long WAIT_FOR_PAY_TIME 					= 200;// 单位毫秒
	public static final String ENCODE 							= "UTF-8";
	public static final String APP_HOST 						= "https://user.sdkhost.example/";
	public static final String BASE_URL 						= "https://pay.sdkhost.example/";
	/**
	 * Because the value is formed by joining two constants, it is fixed when the class is
	 * compiled. Changing APP_HOST therefore moves every endpoint built on it, here and below.
	 */
	public static final String LOGIN_BASE_URL 					= APP_HOST + "usr/login.do";
	public static final String PACKAGE_NAME 					= "com.bravitor.pay";
	public static final String REGIST_BASE_URL 					= APP_HOST + "usr/regist.do";
	public static final String REGIST_ONE_BASE_URL 				= APP_HOST + "usr/registOne.do";
	public static final String RESET_PASSWD_BASE_URL 			= APP_HOST + "usr/resetPasswd.do";
	public static final String SEND_VERITY_BASE_URL 			= APP_HOST + "common/sendVerifyCode.do";
	public static final String BIND_GAME_USERID_URL 			= APP_HOST + "usr/bindGame.do";
	/**
	 * This is a String.format template, not a ready URL. Its arguments must be given in the order
	 * userName, appID, an integer autoLogin, then openKey. Passing a non-integer for %d throws
	 * IllegalFormatConversionException.
	 */
	public static final String USER_CENTER_HOME_URL_FOR_SIMPLIFIED 		= APP_HOST + "center/v41/index.html?userName=%s&appID=%s&platform=android&autoLogin=%d&openKey=%s";
	public static final String USER_CENTER_BIND_PHONE_URL_FOR_SIMPLIFIED 	= APP_HOST + "center/v41/index.html?userName=%s&appID=%s&platform=android&autoLogin=%d&openKey=%s&page=Bindtel";
	public static final String GET_VERIFI_URL 	= APP_HOST + "api/v3/user/verify/code";
	public static final String VERIFI_LOGIN_URL 	= APP_HOST + "api/v3/user/register/phone";
	/**
	 * Read each of these by its path and host rather than its name. DEVICE_ACTIVE_URL points at
	 * pay/initalVerify.do on BASE_URL, while ACTION_INITVERIFY points at usr/deviceActive.do on
	 * APP_HOST.
	 */
	public static final String DEVICE_ACTIVE_URL = BASE_URL + "pay/initalVerify.do";
	public static final String ACTION_INITVERIFY = APP_HOST + "usr/deviceActive.do";
	public static final String ACTION_GETCHANNEL = APP_HOST + "api/v3/device/media/channel";
	public static final String ACTION_SUBMITORDER = BASE_URL +"pay/submitOrder.do";
	public static final String ACTION_GETALLPAYWAY = BASE_URL +"pay/getAllPayWay.do";
	public static final String ACTION_ORDER_RESULT_QUERY = BASE_URL +"pay/query";
//用户协议
	public static final String userAgreementUrl = APP_HOST +"help/user-agreement.html";

	public  static final String agreementUrl = APP_HOST +"help/payment-agreement.html";
	public  static final String TO_SHARE_URL = APP_HOST +"api/v3/app/info/invitation";

	public  static final String CREATE_ROLE = APP_HOST +"api/v3/device/log/role";
	public static final String GET_ANNOUNCEMENT_URL = APP_HOST +"api/v3/app/notice";

    public  static final String SUBMIT_INFO_URL = APP_HOST +"api/v3/user/identity/submit";

	public static final String SdkVerison 		= "3.0.2";

	/**
     * WebView返回给app的状态码
     */
    public static final int CLOSE_WEB_VIEW 						= 0;
    /**
     * These codes run from 0 through 13 with no repeats. A new code needs an unused value so that
     * it cannot be mistaken for an existing one.
     */
    public static final int OPEN_WEB_VIEW 						= 1;
    public static final int SHOW_USER_CENTER_FLOAT_VIEW 		= 2;
	public static final int HIDE_USER_CENTER_FLOAT_VIEW 		= 3;
	public static final int JS_CALLBACK_CODE 					= 4;
	public static final int GET_UID_CODE 						= 5;
	public static final int HTTP_SERVER_CALLBACK_CODE 			= 6;
	public static final int DESTROY_USER_CENTER_FLOAT_VIEW 		= 7;
	public static final int GO_BINDING_PHONE_FRAGMENT 			= 8;
	public static final int DEVICE_ACTIVE_CODE 					= 9;
	public static final int ADV_REQ_CODE 						= 10;
	public static final int USERCENTER_NOTIFY 					= 11;
	public static final int CLOSE_FLOAT_BALL                    = 12;

	public static final int RESTART_LOGINFRAGMENT               = 13;

	/**
	 * 定义基本常量
	 */
	public static final String ACTIVITY_NAME 	= "com.bravitor.account.activity.LoginSDKActivity";

}
