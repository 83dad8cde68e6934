/*
 * Reads per-channel settings that ship with the installed app: a channel name from manifest
 * meta-data and the text of a JSON entry inside the app's own package archive. Both are returned
 * trimmed, and getFileContent answers an empty string on any failure rather than throwing.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.util.Log;

import com.sybevio.app.sdk.framework.PoolUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Per-channel settings packed with the app: the channel name in the manifest's meta-data and the
 * ad-tracking id/key file inside the app's own package file.
 */
public class MutilChannelPackageUtils {
    public static final String CHANNEL_META_KEY = "YD_CHANNEL";
    public static final String GDT_FILE = "META-INF/yd_gdt.json";

    public static String getChannelFromMeta(Context context) {
        return PoolUtils.getManifestMeta(context, CHANNEL_META_KEY).trim();
    }

    public static String getFileContent(Context context) {
        if (context == null) {
            return "";
        }
        // sourceDir is the path of the installed package archive, which is opened as an ordinary
        // zip file.
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (sourceDir == null || sourceDir.isEmpty()) {
            return "";
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            ZipEntry entry = zipFile.getEntry(GDT_FILE);
            // An archive without the entry is a normal case, giving "" just like a read error.
            if (entry == null) {
                return "";
            }
            InputStream in = zipFile.getInputStream(entry);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Bytes are gathered whole before decoding, so a multi-byte UTF-8 character split
            // across two 1024-byte reads still decodes correctly.
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            Log.e("hz", "getFileContent error:" + e);
            return "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
