/*
 * Checks the application's start-up under Robolectric: it stores an oaid and starts ad tracking,
 * whose init line is read back from the log. With no id file, tracking starts with an empty id and
 * key and the gdt channel. An id file inside the APK and a YD_CHANNEL manifest value change those
 * inputs.
 */
package com.bravitor.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.bravitor.account.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YDApplicationTest {

    /**
     * Messages logged under the GDTAction tag, in order, so a test can match the tracking init
     * line.
     */
    static List<String> gdtLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void startStoresOaidAndInitsTrackingWithoutIdFile() {
        // the manifest names YDApplication: Robolectric has run its onCreate
        assertTrue(RuntimeEnvironment.getApplication() instanceof YDApplication);
        assertFalse(PreferenceUtils.getPrefString("oaid", "").isEmpty());
        assertTrue(gdtLogs().toString(), gdtLogs().contains("init id= key= channel=gdt"));
    }

    @Test
    public void idKeyFileAndManifestChannelReachTracking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/yd_gdt.json"));
            zip.write("{\"id\":\"1101\",\"key\":\"k9\"}".getBytes("UTF-8"));
        }
        // Pointing sourceDir at the temporary zip makes it the APK the app reads
        // META-INF/yd_gdt.json from.
        app.getApplicationInfo().sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("YD_CHANNEL", "store3");
        // Clearing the log first leaves only this onCreate's lines, since Robolectric already ran
        // it once at start.
        ShadowLog.clear();
        app.onCreate();
        // The key is expected masked as *** while the id and channel are logged in full.
        assertTrue(gdtLogs().toString(), gdtLogs().contains("init id=1101 key=*** channel=store3"));
    }
}
