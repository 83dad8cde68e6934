/*
 * Produces a device identifier and keeps it in three places: the "INSTALLATION" shared preferences
 * and two files under hidden directories on external storage. reportDeviceId reads all three,
 * returns a stored value when one applies, and writes the chosen id into each store that is empty.
 * New ids come from getCustomDeviceId: MD5 hex of the IMEI or build info, "*", five random
 * lowercase letters, then the current milliseconds.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Installation {
	private static final String INSTALLATION = ".sys_public_config/INSTALLATION";
	private static final String INSTALLATION2 = ".youai_public_sdk/INSTALLATION.ini";
	private static final String INSTALLATIONSp = "INSTALLATION";
	private static final String INSTALL_DIR = ".sys_public_config";
	private static final String INSTALL_DIR_2 = ".youai_public_sdk";
	
	
	/**
	 * The MD5 part repeats for the same source, while the letters and the time make each call's
	 * full id different.
	 */
	private static String getCustomDeviceId(Context context) {
		//imei为空时改用android build信息
		
		String sourceId = PoolUtils.getIMEI(context);
		if (sourceId == null || TextUtils.isEmpty(sourceId)) {
			sourceId = PoolReport.getBuildInfo();
		}

		if (TextUtils.isEmpty(sourceId)) {
			sourceId = "";
		}

		String md5Hex = PoolUtils.getMD5Hex(sourceId);

		long curTime = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		String keyString = "abcdefghijklmnopqrstuvwxyz";
		for (int i = 0; i < 5; i++) {
			int position = (int) (Math.random() * 26);
			sb.append(keyString.charAt(position));
		}

		// Gives ids shaped like "<md5 hex>*qwert<millis>". reportDeviceId relies on the "*" to
		// split off the hash part.
		return md5Hex + "*" + sb.toString() + curTime;
	}


	private static String readInstallationFile(String installationFile) {
		return  new FileUtils().readSDFile(installationFile) ;
	}

	/**
	 * synchronized only stops two threads in this process from running the read-and-write sequence
	 * at the same time.
	 */
	public static synchronized String reportDeviceId(Context context) {
		FileUtils fileUtils = new FileUtils();

		SharedPreferences sharedPreferences = context
				.getSharedPreferences(INSTALLATIONSp, Context.MODE_PRIVATE);
		String customDeviceId = getCustomDeviceId(context);
		// The part before "*": the hash of the current IMEI or build info, used to tell whether a
		// stored id came from this device source.
		String subId = customDeviceId.substring(0,customDeviceId.indexOf("*"));
		String spInfo = sharedPreferences.getString("install_info", "");
		String sdInfo = readInstallationFile(INSTALLATION) ;
		String fileInfo = readInstallationFile(INSTALLATION2) ;

		// 三个地方都存在,正常处理
		if(!TextUtils.isEmpty(spInfo) && !TextUtils.isEmpty(sdInfo) && !TextUtils.isEmpty(fileInfo)){
			if(sdInfo != null && sdInfo.equals(spInfo)){
				return spInfo;
			}
			if(fileInfo != null && fileInfo.equals(spInfo)){
				return spInfo;
			}
			return spInfo;
		}
		// A stored id from the same source is adopted, and later matching stores override it; one
		// with a different hash is returned at once. The preferences and first file need more than
		// 10 characters to count, while the second file has no length check.
		if(!TextUtils.isEmpty(spInfo) && spInfo.length() > 10 ){
			if(spInfo.startsWith(subId)){
				customDeviceId = spInfo;
			}else{
				return spInfo;
			}
		}
		if(!TextUtils.isEmpty(sdInfo) && sdInfo.length() > 10 ){
			if(sdInfo.startsWith(subId)){
				customDeviceId = sdInfo;
			}else{
				return sdInfo;
			}
		}
		if(!TextUtils.isEmpty(fileInfo)){
			if(fileInfo.startsWith(subId)){
				customDeviceId = fileInfo;
			}else{
				return fileInfo;
			}
		}
		
		
		
		// Only empty stores are written, so stored ids are never replaced here; the adopted or new
		// id fills the gaps.
		if (TextUtils.isEmpty(spInfo)) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("install_info", customDeviceId);
			editor.commit();
		}
		if(TextUtils.isEmpty(sdInfo)){
			if(!fileUtils.isFileExist(INSTALL_DIR)){
				fileUtils.creatSDDir(INSTALL_DIR);
			}
			writeInstallationFile(context, INSTALLATION, customDeviceId);
		}
		if(TextUtils.isEmpty(fileInfo)){
			if(!fileUtils.isFileExist(INSTALL_DIR_2)){
				fileUtils.creatSDDir(INSTALL_DIR_2);
			}
			writeInstallationFile(context, INSTALLATION2, customDeviceId);
		}
		return customDeviceId;
	}

	private static void writeInstallationFile(Context context,
			String installationFile, String content) {
		new FileUtils().write2SDFromString(installationFile, content) ;
	}
}
