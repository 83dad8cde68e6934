package com.sybevio.app.sdk.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // start gives back the one server shared by every test, and reset empties what earlier
        // tests left in it, so each test starts from no files and no recorded requests.
        server = StandInServer.start();
        server.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void getStringFromUrlReadsGzippedGetAndPostsForms() throws Exception {
        server.putFile("notes/readme.txt", "first\r\nsecond".getBytes(StandardCharsets.UTF_8));
        FileUtils fileUtils = new FileUtils();

        // The file's CRLF comes back as LF with a newline after each line, and the fragment "#top"
        // never reaches the server, so the path still matches "notes/readme.txt".
        assertEquals("first\nsecond\n", fileUtils.getStringFromUrl("https://pay.sdkhost.example/notes/readme.txt#top"));
        String answer = fileUtils.getStringFromUrl("https://user.sdkhost.example/usr/deviceActive.do", "appID=7&json=%7B%7D");

        assertTrue(answer, answer.contains("\"statusCode\":200"));
        // The server decodes the form it records, so "%7B%7D" arrives as "{}".
        assertEquals("7", server.requests("usr/deviceActive.do").get(0).get("appID"));
        assertEquals("{}", server.requests("usr/deviceActive.do").get(0).get("json"));
    }

    @Test
    public void downFileTakesThePathFromTheUrlAndMarksTextFiles() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        server.putFile("web/page.html", "<p>hi</p>\r\n<p>there</p>".getBytes(StandardCharsets.UTF_8));
        server.putFile("web/logo.png", image);
        FileUtils fileUtils = new FileUtils();

        // The query "?v=2" is not part of the saved name, and a ".html" in a query, as in the
        // third call, does not make a png count as text.
        assertEquals(0, fileUtils.downFile("https://pay.sdkhost.example/web/page.html?v=2"));
        assertEquals(0, fileUtils.downFile("https://pay.sdkhost.example/web/logo.png"));
        assertEquals(0, fileUtils.downFile("https://pay.sdkhost.example/web/logo.png?from=index.html"));
        // The server answers 404 for a file it was not given, which downFile reports as -1.
        assertEquals(-1, fileUtils.downFile("https://pay.sdkhost.example/web/missing.png"));

        assertTrue(fileUtils.getSDPATH(), fileUtils.getSDPATH().startsWith("/"));
        File page = new File(fileUtils.getSDPATH() + "9133/web/page.html");
        // The saved page is rewritten: it starts with a UTF-8 byte order mark, CRLF becomes LF,
        // and each line ends with a newline.
        assertEquals("\uFEFF<p>hi</p>\n<p>there</p>\n", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        // A png is saved byte for byte, including the 0 and 0xff bytes.
        assertArrayEquals(image, Files.readAllBytes(new File(fileUtils.getSDPATH() + "9133/web/logo.png").toPath()));
    }

    @Test
    public void downFileFailsWhenTheFileCannotBeSaved() throws Exception {
        server.putFile("blocked/logo.png", new byte[]{1, 2, 3});
        server.putFile("blocked/page.html", "<p>hi</p>".getBytes(StandardCharsets.UTF_8));
        FileUtils fileUtils = new FileUtils();
        // a plain file stands where the downloads' folder would be
        new File(fileUtils.getSDPATH() + "9133").mkdirs();
        Files.write(new File(fileUtils.getSDPATH() + "9133/blocked").toPath(), new byte[0]);

        // Both the binary path (png) and the text path (html) must report -1 rather than throw.
        assertEquals(-1, fileUtils.downFile("https://pay.sdkhost.example/blocked/logo.png"));
        assertEquals(-1, fileUtils.downFile("https://pay.sdkhost.example/blocked/page.html"));
    }

    @Test
    public void reportDeviceIdKeepsOneIdAcrossCallsAndAClearedPreference() {
        Context context = RuntimeEnvironment.getApplication();
        String first = Installation.reportDeviceId(context);

        assertEquals(first, Installation.reportDeviceId(context));
        context.getSharedPreferences("INSTALLATION", Context.MODE_PRIVATE).edit().clear().commit();
        // With the preference cleared, the id still matches, and the file checked next holds that
        // same id.
        assertEquals(first, Installation.reportDeviceId(context));
        assertEquals(first, new FileUtils().readSDFile(".sys_public_config/INSTALLATION"));
    }
}
