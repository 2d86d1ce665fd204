/*
 * Checks the update check that MainActivity runs when it opens: the stub server offers a version,
 * and a newer one brings up a dialog whose confirm button downloads the APK behind a progress
 * dialog. The @After method sets the offered version back to the installed one, so later tests do
 * not meet an update dialog. The last test runs Utility.VersionComparison straight away.
 */
package com.pro.lindasynchrony.Fragment;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.utils.Utility;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The update check on the home tab, and the version rule it rests on. */
public class UpdateCheckTest extends AppTestBase {

    @After
    public void offerTheInstalledVersionAgain() {
        // Without this reset, a newer version left from one test would show the update dialog in
        // every later test that opens MainActivity.
        server.setVersion("1.0.0", "已是最新版本");
    }

    @Test
    public void newerVersionShowsItsMessageAndDownloadsWithProgress() throws Exception {
        server.setVersion("1.0.1", "修复了一些问题");
        MainActivity main = open(MainActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());

        update.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Confirming swaps the update dialog for a new progress dialog, so the latest dialog must
        // be a different object.
        assertNotSame(update, loading);
        assertFalse(update.isShowing());
        // The loading dialog closes when the download ends, and by then the progress shows
        // 100/100.
        waitFor("the download to end", () -> !loading.isShowing());
        assertEquals("100/100", ((TextView) loading.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(100, ((ProgressBar) loading.findViewById(R.id.pb)).getProgress());
        // The APK is looked for in the external cache dir, or in the internal cache dir when there
        // is no external one.
        File dir = main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir();
        try (ZipFile apk = new ZipFile(new File(dir, "lindasynchrony-1.0.1.apk"))) {
            // Opening the file as a zip and reading one entry of the expected size shows the whole
            // archive arrived intact.
            assertEquals(5, apk.getEntry("version.txt").getSize());
        }
    }

    @Test
    public void equalOrOlderVersionShowsNothing() {
        for (String version : new String[]{"1.0.0", "0.9.9"}) {
            server.setVersion(version, "旧版本");
            MainActivity main = open(MainActivity.class);
            // The home page's view appearing shows the activity is up, and the 1500 ms settle then
            // gives the version reply time to arrive before asserting that no dialog shows.
            waitFor("the home page", () -> main.findViewById(R.id.recyclerView_kwk) != null);
            settle(1500);
            assertTrue(version, ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void versionsCompareNumberByNumberAndMissingPartsCountAsZero() {
        // Parts are compared as numbers, not as text: 10 > 9 gives 1, though "10" sorts before "9"
        // as a string.
        assertEquals(1, Utility.VersionComparison("1.0.10", "1.0.9"));
        assertEquals(1, Utility.VersionComparison("1.0.0.1", "1.0.0"));
        assertEquals(1, Utility.VersionComparison("2.0", "1.9.9"));
        // A missing part counts as 0, so "1.0" equals "1.0.0"; likewise "1" is "1.0.0", which is
        // below "1.0.1".
        assertEquals(0, Utility.VersionComparison("1.0", "1.0.0"));
        assertEquals(-1, Utility.VersionComparison("1.0.9", "1.0.10"));
        assertEquals(-1, Utility.VersionComparison("1", "1.0.1"));
    }
}
