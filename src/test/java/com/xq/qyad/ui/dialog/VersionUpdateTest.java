/*
 * Checks that both update dialogs, started with extras built from a real version check against the
 * local backend, download the APK when send is tapped and then hand it to the package installer.
 * updateIntent asks the backend for a client at "0.9" and copies the answer into an intent. Each
 * test builds a dialog with that intent, taps send, and lets awaitInstaller pump the main looper
 * until an installer intent appears. assertIsTheServedApk then opens the saved file to prove the
 * full archive arrived.
 */
package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

import backend.BackendServer;

import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.xq.qyad.bean.home.CVersion;
import com.xq.qyad.bean.home.MVersion;
import com.xy.ldzjjs.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The update dialogs: with the extras that the version check gives (as MainActivity puts them),
 * a tap on the button downloads the APK from the backend and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * FileProvider keeps each authority's roots in a static cache, and Robolectric gives each test
     * new storage folders: the roots of an earlier test in this JVM would not hold this test's files.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is looked up by its private name, so if the library renames it,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup; get(null)
        // works because the cache is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** What MainActivity.checkVersion puts into the dialog's intent, for a client older than the server's version. */
    private static Intent updateIntent(Class<? extends Activity> dialog) {
        BackendServer.start();
        // blockingFirst makes the version request synchronous, so the extras exist before the
        // activity is built; "0.9" is the client version sent to the server.
        MVersion version = RetrofitClient.InstanceHolder.instance.createService(ApiService.class)
                .checkVersion(new JsonRequestBody(new Gson().toJson(new CVersion("0.9")))).blockingFirst().getData();
        // If the backend stops asking a "0.9" client to update, the test fails here rather than
        // later inside the dialog.
        assertEquals(1, version.getIs_update());
        Intent intent = new Intent();
        intent.setClassName("com.xy.ldzjjs", dialog.getName());
        // These keys must match what the dialogs read; a key that is misspelt on either side
        // reaches the dialog as a null extra.
        intent.putExtra("url", version.getUrl());
        intent.putExtra("content", version.getContent());
        intent.putExtra("version", version.getVersion());
        return intent;
    }

    /** Idles the main looper until the dialog starts the installer (max 5 s). */
    private static Intent awaitInstaller(Activity dialog) throws InterruptedException {
        Intent next = null;
        // Fifty rounds of idle plus a 100 ms sleep give the 5 s cap; a download that ends after
        // 1.2 s is seen on about the thirteenth round.
        for (int i = 0; i < 50 && next == null; i++) {
            // Idling runs callbacks that the download thread posted to the main thread, and the
            // sleep gives that thread time to advance.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            // getNextStartedActivity takes the intent off the shadow's queue, so the loop stops on
            // the first activity the dialog starts.
            next = shadowOf(dialog).getNextStartedActivity();
        }
        assertNotNull("installer started", next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/vnd.android.package-archive", next.getType());
        // Without the read grant, the installer could not open the content URI that the dialog
        // passes.
        assertTrue("the installer may read the APK", (next.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return next;
    }

    private static void assertIsTheServedApk(File apk) throws Exception {
        // ZipFile throws if the file is not a valid archive, so a truncated download or an error
        // page fails here before the entry check.
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("assets/package.txt"));
        }
    }

    @Test
    public void updateDialogDownloadsTheApkAndStartsTheInstaller() throws Exception {
        // as Android does at the start of the process for the provider in the manifest
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.xy.ldzjjs.com.liulishuo.okdownload");
        // Only this test registers the OkDownload provider; the second test runs without it.
        VersionDialogActivity dialog = Robolectric.buildActivity(VersionDialogActivity.class,
                updateIntent(VersionDialogActivity.class)).setup().get();
        dialog.findViewById(R.id.send).performClick();
        // The button is checked right after the click, before any idling, so it must be hidden
        // synchronously by the tap.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.send).getVisibility());

        Intent install = awaitInstaller(dialog);
        // The leading slash means a file such as "old-mus.apk" does not pass for "mus.apk".
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/mus.apk"));
        assertIsTheServedApk(new File(Environment.getExternalStorageDirectory(), "mus.apk"));
    }

    @Test
    public void updateDialogExDownloadsTheApkWithProgressAndInstalls() throws Exception {
        VersionDialogExActivity dialog = Robolectric.buildActivity(VersionDialogExActivity.class,
                updateIntent(VersionDialogExActivity.class)).setup().get();
        dialog.findViewById(R.id.send).performClick();

        Intent install = awaitInstaller(dialog);
        // Full progress and exactly one install attempt must both hold once the installer has
        // started, so a second or repeated install would fail.
        assertEquals(100, dialog.progressBar.getProgress());
        assertEquals(1, dialog.installAttempts);
        // This dialog's save location is read from its own apkInfo rather than from a fixed name.
        File apk = new File(dialog.apkInfo.savePath, dialog.apkInfo.fileName);
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/" + apk.getName()));
        assertIsTheServedApk(apk);
    }
}
