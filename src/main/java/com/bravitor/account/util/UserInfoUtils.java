/*
 * Reads and writes whole small text files by name in one shared folder. fileOf picks the folder on
 * each call: the external path from FileUtils when it reports one, else the app's files folder, so
 * a read and a write can land in different places if storage availability changes between calls.
 * Reads return "" for a missing file or an error; writes report success as a boolean.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.util.Log;

import com.sybevio.app.sdk.framework.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Small text files kept on external storage under ".yd_sdk/", so saved accounts outlive a
 * reinstall. Without mounted storage the app's own files folder is used.
 */
public class UserInfoUtils {
    public static final String DIR = ".yd_sdk/";

    private static File fileOf(Context context, String name) {
        String sdPath = new FileUtils().getSDPATH();
        File dir;
        // The folder path is built by appending DIR directly to the returned path string.
        if (sdPath != null) {
            dir = new File(sdPath + DIR);
        } else if (context != null) {
            dir = new File(context.getFilesDir(), DIR);
        } else {
            // With neither external storage nor a Context there is nowhere to put the file, so
            // callers get "" or false.
            return null;
        }
        return new File(dir, name);
    }

    public static String readTxtFile(Context context, String name) {
        File file = fileOf(context, name);
        // A directory with that name counts as missing.
        if (file == null || !file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("hz", "readTxtFile error:" + e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the file's text; false when it could not be written.
     */
    public static boolean writeTxtFile(Context context, String name, String content) {
        File file = fileOf(context, name);
        if (file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Creates .yd_sdk/ on first write; opening without append truncates, so the new
            // content replaces the old, and null content leaves an empty file.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (Exception e) {
            Log.e("hz", "writeTxtFile error:" + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
