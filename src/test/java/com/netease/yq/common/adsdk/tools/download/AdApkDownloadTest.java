/*
 * Robolectric tests of the ad SDK's APK download path, each run against a local TestServer that
 * answers the ad config request and the APK address. The first test drives a download ad's click
 * through its confirm window and an optional follow-up alert to a started ApkResumeDownloadService
 * intent. It then runs that service by hand and checks the saved file and the install intent. The
 * second test writes a partial file first, runs the service directly against a 503 answer, and
 * checks the file is left as it was.
 */
package com.netease.yq.common.adsdk.tools.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.FreshAdProcess;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.tools.LofterHelper;
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class AdApkDownloadTest {

    /**
     * JUnit wraps every test method of this class in this rule.
     */
    @Rule
    public final FreshAdProcess freshAdProcess = new FreshAdProcess();

    /**
     * Requests to this address are expected to reach the TestServer's /game.apk answer, as the
     * request count in the second test checks; both tests derive the file name on disk from this
     * text.
     */
    static final String APK_URL = "http://dl.example/game.apk";

    /**
     * Confirming a download ad's window downloads its APK into a file named for its address, and
     * the installer is handed an intent carrying that file.
     */
    @Test
    public void confirmedDownloadAdLandsInItsOwnFileAndOpensTheInstaller() throws Exception {
        try (TestServer server = new TestServer()) {
            // Answers the ad config request with no locations and no app infos.
            server.answer("/v1.1/yitou/madr_conf", "{\"response\":{\"locations\":[],\"dspAppInfos\":[]}}");
            // The APK body is plain text with the package-archive MIME type, so the file check
            // below can compare it as a string.
            server.answer("/game.apk", "application/vnd.android.package-archive", "the game's apk");
            MainActivity main = AppStart.startToMain();
            // MD5 of the UTF-8 address as 32 lowercase hex digits. The %032x pads the leading
            // zeros that BigInteger drops, so a digest starting with byte 0x0a gives "0a…" and not
            // "a…".
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK_URL.getBytes(StandardCharsets.UTF_8))));
            // The path the download is expected to write, ad_<md5>.apk in the other-files folder;
            // nothing is created here.
            File apk = new File(LofterHelper.getOtherFilePath(), "ad_" + md5 + ".apk");
            PackageInfo game = new PackageInfo();
            game.packageName = "com.example.game";
            game.applicationInfo = new ApplicationInfo();
            game.applicationInfo.packageName = game.packageName;
            // The served bytes are not a real archive, so this makes any getPackageArchiveInfo
            // lookup on that path give com.example.game.
            shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getPath(), game);

            AdInfo adInfo = new AdInfo(AdUtil.fromJSON("{\"ad_source\":0,\"slotId\":\"dl-1\",\"category\":\"EXPLOREFEEDNATIVE\",\"location\":\"10001\","
                    + "\"action\":2,\"action_params\":{\"button_target_action\":\"2\",\"button_url\":\"" + APK_URL + "\"}}"));
            // The callbacks are left empty; the test follows the flow through dialogs and started
            // services instead.
            new BaseAdClickProcess(main, adInfo, AdMonitorParam.newClickBuilder().build()) {
                public void onOpenHtml5(AdInfo info, String url) { }
                public void onOpenDeeplink(AdInfo info) { }
                public void onOpenDownload(AdInfo info) { }
                public void onOpenAppLauncher(AdInfo info, String appLauncher) { }
            }.doClickButton();
            // Runs what the click posted to the main thread, so its window is showing before the
            // button is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.ad_start_load_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A second window may follow; only when the latest dialog is a showing AlertDialog is
            // its positive button pressed, otherwise the flow goes on without it.
            Dialog traffic = ShadowDialog.getLatestDialog();
            if (traffic instanceof AlertDialog && traffic.isShowing()) {
                ((AlertDialog) traffic).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(ApkResumeDownloadService.class.getName(), download.getComponent().getClassName());
            // Robolectric only records started services, so the service is built and its
            // onHandleIntent is called with the same intent, synchronously on the test thread.
            Robolectric.buildIntentService(ApkResumeDownloadService.class, download).create().get().onHandleIntent(download);

            assertEquals("the game's apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The failure message is the URI itself; it must come from the ssadprovider authority
            // and end with the downloaded file's name.
            assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.netease.avg.a13.ssadprovider/")
                    && install.getData().toString().endsWith(apk.getName()));
            // Without the read grant the installer could not open the provider's URI.
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    /**
     * A resumed download that the server answers with an error keeps the part already on disk.
     */
    @Test
    public void resumedDownloadAnsweredWithAnErrorKeepsThePartOnDisk() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/v1.1/yitou/madr_conf", "{\"response\":{\"locations\":[],\"dspAppInfos\":[]}}");
            // Every request for the APK gets a 503 with the body "busy".
            server.answer("/game.apk", 503, "busy");
            // Only the app start is needed here; the activity is not used.
            AppStart.startToMain();
            File apk = new File(LofterHelper.getOtherFilePath(), ApkDownloadHelper.INSTANCE.genUrlKey(APK_URL));
            // The folder may not exist yet, and Files.write does not create parent folders.
            apk.getParentFile().mkdirs();
            // An 8-byte part stands in for a download that stopped midway.
            Files.write(apk.toPath(), "the game".getBytes(StandardCharsets.UTF_8));

            // The click flow is skipped: the intent carries only the download address.
            Intent download = new Intent(RuntimeEnvironment.getApplication(), ApkResumeDownloadService.class)
                    .putExtra(ApkResumeDownloadService.APK_DOWNLOAD_URL, APK_URL);
            Robolectric.buildIntentService(ApkResumeDownloadService.class, download).create().get().onHandleIntent(download);

            // Exactly one request, so a retry after the 503 would fail this test.
            assertEquals(1, server.requests("/game.apk").size());
            // The part must stay byte for byte: neither deleted, truncated nor extended with the
            // error body.
            assertEquals("the game", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        }
    }
}
