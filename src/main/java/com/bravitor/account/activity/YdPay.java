/*
 * Drives SDK start-up and payment launch through one lazily created instance and static state.
 * initChannel stores the app id and key, sets up preferences and asks the server for a channel id.
 * Every path through channelListener stores a channel (from the server, or a local fallback) or
 * skips it on a parse error, then calls initSDK. initSDK sends device activation only once per
 * install, marks the SDK ready, re-queries stored pending orders and logs analytics events. pay
 * refuses to run until checkSdkInit passes, debounces repeated calls, then opens
 * YdCheckoutActivity. onPayResult passes outcomes to the most recently registered listener.
 */
package com.bravitor.account.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.bravitor.account.listener.OnYdPayListener;
import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.util.DeviceUtils;
import com.bravitor.account.util.MutilChannelPackageUtils;
import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.UserInfoUtils;
import com.bravitor.account.util.YDLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class YdPay {
	public static final String PAY_RESULT_ACTION = "com.bravitor.account.activity.YdCheckoutActivity.action";
	public static String APPID						= "";
	public static String DEVELOPER_KEY				= "";
	/**
	 * initSDK sets this to true as soon as its request is issued, and initSDKListener sets it on
	 * any parsed reply. checkSdkInit blocks pay while it is false.
	 */
	public static boolean isInitSucc				= false;
	/**
	 * Holds the time in milliseconds of the last accepted pay call. Its starting value of 0 lets
	 * the first call through.
	 */
	private long lastClickTime						= 0;

	private Context mContext;
	private static YdPay payObj = null;
	private OnYdPayListener payListener;
	private static final String REYUN_APPID  		= "REYUN_APPID";

	public static YdPay getInstance()
	{
		if(payObj==null)
		{
			payObj = new YdPay();	
		}
		return payObj;
	}
	/**
	 * Falls back to the channel read from the package metadata, and uses "yd" when that is empty.
	 */
	private void setLocalChannelId(){
		String sdkChannelId = MutilChannelPackageUtils.getChannelFromMeta(mContext);
		if(sdkChannelId.isEmpty()){
			sdkChannelId = "yd";
		}
		PreferenceUtils.setPrefString("channelId",sdkChannelId);
	}

	/**
	 * If any argument is empty or null, the method logs and returns before touching any state, so
	 * APPID stays empty and pay keeps refusing to run.
	 */
	public void initChannel(Context context,String appId, String developerKey){
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(developerKey) || context == null) {
			Log.e("hz", "支付SDK初始化失败，请检测传入参数是否为空");
			return;
		}
		mContext = context;
		APPID = appId;
		DEVELOPER_KEY = developerKey;
		// The callbacks below write through PreferenceUtils, so it has to be initialised before
		// the channel request is issued.
		PreferenceUtils.initPreferenceUtils(mContext);
		DeviceUtils.saveUa(mContext);
		try {
			YdPayHttpUsage.getChannelId(appId, developerKey, channelListener);
		} catch (Exception e) {
			e.printStackTrace();
			// A synchronous error is routed to the failure path so that the fallback channel and
			// initSDK still run.
			channelListener.onFailure(-1);
		}

	}

	private HttpResponseHandler channelListener = new HttpResponseHandler(Looper.getMainLooper()) {
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(String response) {
			Log.e("hz", "response:"+response);
			try {
				JSONObject obj = new JSONObject(response);
				int statusCode = obj.getInt("statusCode");
				// A reply of {"statusCode":200,"content":{"channelId":""}} stores the local
				// fallback. If the content key is missing, a JSONException is thrown, and initSDK
				// runs from the catch block without any channel being stored.
				if (statusCode == 200) {
					JSONObject content = obj.getJSONObject("content");
					String channelId = content.getString("channelId");

					if(!TextUtils.isEmpty(channelId)){
						Log.e("hz","channelId:" + channelId);
						PreferenceUtils.setPrefString("channelId",channelId);
					}else {
						setLocalChannelId();
					}

				}else {
					setLocalChannelId();
				}
				initSDK();
			}catch(Exception e){
				initSDK();
				Log.e("hz", "Bravitor Pay initSDK failure, caused by " + (e != null ? e.getMessage() : ""));
			}
		}

		@Override
		public void onFailure(int statusCode) {
			Log.e("hz", "Bravitor Pay initSDK onFailure errorCode:" + statusCode);
			setLocalChannelId();
			initSDK();
		}
	};

	private HttpResponseHandler initSDKListener = new HttpResponseHandler(Looper.getMainLooper()){
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(String response) {
			Log.e("hz","response:"+response);
			// The flag is set before the body is parsed, so even a reply that is not JSON stops
			// later launches from sending activation again.
			PreferenceUtils.setPrefBoolean("is_device_active",true);
			try {
				JSONObject obj = new JSONObject(response);
				int statusCode = obj.getInt("statusCode");
				// Both branches set the flag; statusInfo is only read. If statusInfo is missing,
				// the exception is logged, but by then the flag is already true.
				if (statusCode == 200) {
					isInitSucc = true;
				} else {
					isInitSucc = true;
					String statusInfo = obj.getString("statusInfo");
				}
			}catch(Exception e){
				Log.e("hz", "Bravitor Pay initSDK failure, caused by " + (e != null ? e.getMessage() : ""));
			}
		}
		@Override
		public void onFailure(int statusCode) {
				// Here is_device_active stays false, so the next initSDK sends activation again.
				Log.e("hz", "Bravitor Pay initSDK onFailure errorCode:" + statusCode);
		}

	};
	public void initSDK(){
		String channelId = getChannelInfo();
		Log.e("hz","reYunAppKey channeId: "+channelId);
		YDLogger.traceLogging();

		try {
			// Activation and the copy of the "y_uid" file into account_password happen only while
			// the device is not yet marked active. The copy is made only when the preference is
			// still empty.
			if(!PreferenceUtils.getPrefBoolean("is_device_active", false)){
				YdPayHttpUsage.initSDK(APPID,DEVELOPER_KEY, initSDKListener);
				String account_password = PreferenceUtils.getPrefString("account_password", "");
				if (TextUtils.isEmpty(account_password)){
					String account = UserInfoUtils.readTxtFile(mContext, "y_uid");
					if (!TextUtils.isEmpty(account)){
						PreferenceUtils.setPrefString("account_password", account);
						Log.e("hz","account:" + account_password);
					}
				}
			}
			// The flag is set without waiting for the activation reply. Only an exception while
			// issuing the request sets it to false.
			isInitSucc = true;
		} catch (Exception e) {
			isInitSucc = false;
			e.printStackTrace();
		}

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
			closeAndroidPDialog();
		}

		// This runs on every initSDK, so any orders saved before the app last stopped are checked
		// again now.
		queryPayResult();
		GDTAction.logAction("START_APP");

		compareDate();
	}

	public String getExtInfo()
	{
		return PackageUtils.buildExt(mContext);
	}
	public String getChannelInfo()
	{
		return PackageUtils.getCHANNELID(mContext);
	}

	/**
	 * A null listener means the result is dropped.
	 */
	public void onPayResult(int resultCode, String msg)
	{
		if(payListener!=null)
		{
			payListener.onPayResult(resultCode, msg);	
		}
	}

	public void pay(Context context, String orderId, String orderName, String userId,
					String productNo, int price, String userpara, String title, OnYdPayListener listener){
		if(!checkSdkInit()){
			Log.e("hz", "YdPay.pay接口调用失败，请首先调用初始化.");
			return;
		}
		if(!checkExtra(orderId, orderName, userId, productNo, price)){
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数.");
			return;
		}
		long curClickTime = System.currentTimeMillis();
		// Dropped calls leave lastClickTime unchanged. With an accepted call at t=1000, a call at
		// 1150 is ignored, and a call at 1250 passes because 250 > 200.
		if(curClickTime - lastClickTime > AppConfig.WAIT_FOR_PAY_TIME){
			lastClickTime = curClickTime;
			// Passing a null listener keeps the one registered earlier.
			if (listener != null) {
				payListener = listener;
			}
			Intent it = new Intent(context, YdCheckoutActivity.class);
			it.putExtra("userId", userId);
			it.putExtra("orderId", orderId);
			it.putExtra("orderName", orderName);
			it.putExtra("productNo", productNo);
			it.putExtra("price",price);
			if (!TextUtils.isEmpty(userpara)) {
				it.putExtra("userpara",userpara);
			}
			context.startActivity(it);
		}
	}

	/**
	 * Checks run in order and only the first failure is logged. The last check fails while
	 * initialisation has not yet set isInitSucc.
	 */
	public static boolean checkSdkInit(){
		if (TextUtils.isEmpty(APPID)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检查APPID.");
		}else if (TextUtils.isEmpty(DEVELOPER_KEY)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检查OPENKEY.");
		}else if (!isInitSucc) {
			Log.e("hz", "YdPay.pay接口调用失败，请检查包签名的MD5值是否在后台配置.");
		}else {
			return true;
		}
		return false;
	}
	private static boolean checkExtra(String orderId,String orderName,String userId,String productNo){
		if (TextUtils.isEmpty(orderId)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderId).");
		}else if (TextUtils.isEmpty(orderName)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderName).");
		}else if (TextUtils.isEmpty(userId)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(userId).");
		}
		else if (TextUtils.isEmpty(productNo)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(productNo).");
		}else {
			return true;
		}
		return false;
	}
	/**
	 * pay uses this overload. It adds a price check on top of the four-argument version, so a
	 * price of 0 is rejected.
	 */
	private static boolean checkExtra(String orderId,String orderName,String userId,String productNo,int price){
		if (TextUtils.isEmpty(orderId)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderId).");
		}else if (TextUtils.isEmpty(orderName)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderName).");
		}else if (TextUtils.isEmpty(userId)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(userId).");
		}
		else if (TextUtils.isEmpty(productNo)) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(productNo).");
		}
		else if (price <= 0) {
			Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(price).");
		}else {
			return true;
		}
		return false;
	}

	/**
	 * Each reflective step has its own try block, so a failure in the first step does not skip the
	 * second. The second step sets ActivityThread's mHiddenApiWarningShown field to true on the
	 * current thread object.
	 */
	@TargetApi(Build.VERSION_CODES.P)
	//android 9.0以上对隐藏API的反射调用会弹出警告，通过反射将其关闭
	private void closeAndroidPDialog(){
		try {
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reply goes to initSDKListener, so a successful reply also sets is_device_active and
	 * isInitSucc.
	 */
	public void createRole(String uid,String roleInfo){
		YdPayHttpUsage.onEventCreateRole(APPID,DEVELOPER_KEY,uid,roleInfo,initSDKListener);
	}
	/**
	 * The pay_order preference holds a JSON object keyed by trade number. Each key is removed
	 * before its query is sent, so every stored order is queried once, even if that request then
	 * fails. The default "{}" yields no keys.
	 */
	public void queryPayResult(){
		String payOrderInfo = PreferenceUtils.getPrefString("pay_order", "{}");
		try {
			if (!TextUtils.isEmpty(payOrderInfo)) {
				JSONObject orderInfo = new JSONObject(payOrderInfo);
				for (Iterator<String> iter = orderInfo.keys(); iter.hasNext();) {
					String outTradeNo = iter.next();
					PreferenceUtils.removeJsonKey("pay_order",outTradeNo);
					YdPayHttpUsage.orderResultQuery(APPID,DEVELOPER_KEY,outTradeNo, glWXHandler);
				}
			}
		} catch (Exception e) {
			Log.e("hz","queryPayResult error:"+e);
		}
	}
	final HttpResponseHandler glWXHandler = new HttpResponseHandler(Looper.getMainLooper()) {

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String content) {
			Log.e("hz","glWXHandler response : " + content);
			try {
				JSONObject jObject = new JSONObject(content);
				int status = jObject.getInt("statusCode");
				if (status == 200) {
					JSONArray jArray = jObject.getJSONArray("orders");
					// Only the first order in the array is handled.
					if(jArray.length() > 0){
						JSONObject jsonData = jArray.getJSONObject(0);
						dealWithPayResult(jsonData);
					}

				}else{
					Log.e("hz","GL WX Query Pay Result Failure!");
				}
			} catch (Exception e) {
				Log.e("hz","GL WX Query Pay Result Failure!");
			}
		}

		@Override
		public void onFailure(int errorCode) {
			Log.e("hz", "glWXHandler onFailure errorCode:" + errorCode);
		}

	};

	/**
	 * optInt returns 0 for a missing field, so a reply without a status falls to the default
	 * branch. Only status 1 is reported, and it carries the raw amount. The log divides by 100, so
	 * an amount of 600 shows as 6.0.
	 */
	public void dealWithPayResult(JSONObject jsonData){
		int status = jsonData.optInt("status");
		int amount = jsonData.optInt("amount");
		switch (status) {
			case 1:
				// 1：成功
				try {
					JSONObject actionParam = new JSONObject();
					actionParam.put("value", amount);
					actionParam.put("name", "price");
					GDTAction.logAction("PURCHASE", actionParam);
					Log.e("hz","GDTAction.logAction price = "+ (float)(amount * 0.01));
				} catch (Exception e) {
					Log.e("hz","GDTAction.logAction error :" + e);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Calendar.MONTH counts from zero, so 1 is added and stored months run from 1 to 12. A stored
	 * 0 therefore means no date has been saved yet. The report is skipped only when the stored
	 * day, month and year are each at least today's values. For example, stored day 31 of month 1
	 * against day 1 of month 2 in the same year fails the month test, so the report is sent and
	 * the date saved.
	 */
	public void compareDate(){
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		int previous_year = PreferenceUtils.getPrefInt("year",0);
		int previous_month = PreferenceUtils.getPrefInt("month",0);
		int previous_day = PreferenceUtils.getPrefInt("day",0);

		if(previous_year != 0 && previous_month !=0 && previous_day !=0){
			if (previous_day >= day && previous_month >= month && previous_year >= year){

			}else {
				reportGdt();
				PreferenceUtils.setPrefInt("year",year);
				PreferenceUtils.setPrefInt("month",month);
				PreferenceUtils.setPrefInt("day",day);
			}
			Log.e("hz"," != 0");
		}else {
			PreferenceUtils.setPrefInt("year",year);
			PreferenceUtils.setPrefInt("month",month);
			PreferenceUtils.setPrefInt("day",day);
			Log.e("hz","set date");
		}
	}
	/**
	 * JSON errors are printed rather than thrown, so compareDate still goes on to save the new
	 * date.
	 */
	public void reportGdt(){
		try {
			JSONObject actionParam = new JSONObject();
			actionParam.put("length_of_stay", 1);
			GDTAction.logAction("START_APP", actionParam);
			Log.e("hz", "START_APP:" + actionParam);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
