/*
 * Robolectric tests drive the game detail page's share sheet against a local TestServer. Each test
 * serves game 42's detail, opens that game from the main screen and waits for the served name
 * before using the top ⋯ button. The private tap helper then clicks through the popups, looking in
 * each window from the newest down. The QQ test installs a package under QQ's name and checks the
 * intent the share starts. It then returns a response to the activity and polls the share-log
 * endpoint for the logged request. The copy test reads the clipboard.
 */
package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.tencent.connect.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameShareTest {

    /** Sharing a game to QQ sends its link (ending in the game's id) and QQ's answer is logged as a done share. */
    @Test
    public void aQqShareSendsTheGameLinkAndReportsItsResult() throws Exception {
        // The try-with-resources closes the server even when an assertion fails.
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            server.answer("/avg-log-api/share/log", "{\"state\":{\"code\":200000}}");
            // A PackageInfo carrying only a package name is enough for the shadow package manager
            // to list that package as installed.
            PackageInfo qq = new PackageInfo();
            qq.packageName = "com.tencent.mobileqq";
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            shadowOf(detail.requireActivity().getPackageManager()).installPackage(qq);
            // Waiting for the served title means the detail answer has been applied before the
            // menu opens, and the share text's trailing id depends on that game.
            TestServer.await("detail", () -> "Moon Tale".equals(TestServer.text(detail.mTitleText)));

            detail.mTopMore.performClick();
            tap("分享");
            tap("QQ好友");
            ShadowActivity screen = shadowOf(detail.requireActivity());
            // If no activity was started for a result, toQq is null and the next line throws
            // rather than failing an assertion.
            ShadowActivity.IntentForResult toQq = screen.getNextStartedActivityForResult();
            assertEquals("com.tencent.mobileqq", toQq.intent.getPackage());
            String text = toQq.intent.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.endsWith("/game/detail/42?share=qq"));

            // Passing back the same intent lets Robolectric match it to its original request code,
            // so the activity gets the result as if QQ had returned.
            screen.receiveResult(toQq.intent, Activity.RESULT_OK,
                    new Intent().putExtra(Constants.KEY_RESPONSE, "{\"ret\":0}"));
            // The log request goes out asynchronously, so the test polls. Any recorded request
            // containing the fragment passes.
            TestServer.await("share logged", () -> server.requests("/avg-log-api/share/log").stream()
                    .anyMatch(r -> r.contains("\"share\":1")));
        }
    }

    /** The share sheet's 复制链接 puts the game's link on the clipboard. */
    @Test
    public void copyLinkCopiesTheGameLink() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/game/42/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            GameDetailFragment detail = GameDetailFragmentTest.open(AppStart.startToMain(), 42);
            TestServer.await("detail", () -> "Moon Tale".equals(TestServer.text(detail.mTitleText)));

            detail.mTopMore.performClick();
            tap("分享");
            tap("复制链接");
            ClipboardManager clipboard = detail.requireActivity().getSystemService(ClipboardManager.class);
            String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            assertTrue(link, link.endsWith("/game/detail/42"));
        }
    }

    /** Taps the control showing word in the topmost window (a popup first) that shows it. */
    private static void tap(String word) {
        shadowOf(Looper.getMainLooper()).idle(); // the popup opened by the last tap is laid out
        // The list holds root views in the order their windows were added, so walking from the end
        // checks popups before the activity's own window.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = TestServer.find(windows.get(i), word);
            if (view != null) {
                view.performClick();
                // Idling after the click runs what the click posted, so the next popup exists
                // before the caller's next tap or check.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no window shows " + word);
    }
}
