/*
 * Opens WebglPlayActivity for game 42 as a signed-in user. The test server answers the package
 * info, a one-page zip and the real-name check. The first test follows the loaded url to a local
 * address and reads the page back unchanged. The second posts openGameMenu through the
 * NativeBridge interface and waits for a dialog showing the menu's game name. webView walks the
 * window's views to find the WebView, while page and zip build a stored zip the server can send as
 * text.
 */
package com.netease.avg.a13.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.webgl.WebglPlayActivity;
import com.netease.avg.a13.webgl.sdk.WebAppBridge;
import com.netease.avg.sdk.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WebglGameTest {

    /**
     * The sign-in flag is set through a static call in each test, so it is cleared after every
     * test to keep later tests signed out.
     */
    @After
    public void signedOutAgain() {
        UserInfo.setIsLogin(false);
    }

    /** A signed-in player opens a WebGL game: its package downloads and its page loads in the WebView. */
    @Test
    public void theGamePackageDownloadsAndItsPageLoads() throws Exception {
        try (TestServer server = new TestServer()) {
            String page = page();
            server.answer("/avg-portal-api/webgl/game/42/package",
                    "{\"state\":{\"code\":200000},\"data\":{\"verStr\":\"1.0\",\"url\":\"http://games.example/pkg/42.zip\",\"gameProductList\":[]}}");
            server.answer("/pkg/42.zip", "application/zip", zip(page));
            server.answer("/avg-portal-api/user/real-name/authentication", "{\"state\":{\"code\":200000},\"data\":{\"certNum\":\"1101\"}}");
            MainActivity main = AppStart.startToMain();
            UserInfo.setIsLogin(true);

            Intent open = new Intent(main, WebglPlayActivity.class).putExtra(WebglPlayActivity.EXTRA_PLAY_ID, "42");
            WebglPlayActivity game = Robolectric.buildActivity(WebglPlayActivity.class, open).setup().get();
            // Polls because the WebView, or the url it loads, may not exist yet right after setup.
            TestServer.await("page in the WebView", () -> webView(game) != null && shadowOf(webView(game)).getLastLoadedUrl() != null);
            String url = shadowOf(webView(game)).getLastLoadedUrl();
            // The page must be served from a local loopback address, not from the host named in
            // the package answer.
            assertTrue(url, url.startsWith("http://127.0.0.1:"));
            // Reading the url back proves the served page is the zip's index.html, byte for byte.
            try (InputStream in = new URL(url).openStream()) {
                assertEquals(page, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    /** The game's menu (the game asks for it through the bridge) shows the played game, asked for by its id. */
    @Test
    public void theGameMenuShowsThePlayedGame() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/webgl/game/42/package",
                    "{\"state\":{\"code\":200000},\"data\":{\"verStr\":\"1.0\",\"url\":\"http://games.example/pkg/42.zip\",\"gameProductList\":[]}}");
            server.answer("/pkg/42.zip", "application/zip", zip(page()));
            server.answer("/avg-portal-api/user/real-name/authentication", "{\"state\":{\"code\":200000},\"data\":{\"certNum\":\"1101\"}}");
            server.answer("/avg-portal-api/game/brief", "{\"state\":{\"code\":200000},\"data\":[{\"latestVersionId\":5,\"mode\":1}]}");
            server.answer("/avg-portal-api/game/42/platform-menu", "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"星海\"}}");
            MainActivity main = AppStart.startToMain();
            UserInfo.setIsLogin(true);

            Intent open = new Intent(main, WebglPlayActivity.class).putExtra(WebglPlayActivity.EXTRA_PLAY_ID, "42");
            WebglPlayActivity game = Robolectric.buildActivity(WebglPlayActivity.class, open).setup().get();
            TestServer.await("page in the WebView", () -> webView(game) != null && shadowOf(webView(game)).getLastLoadedUrl() != null);
            ((WebAppBridge) shadowOf(webView(game)).getJavascriptInterface("NativeBridge"))
                    .postMessage("{\"id\":1,\"method\":\"openGameMenu\"}");
            TestServer.await("the menu with the game's name", () -> ShadowDialog.getLatestDialog() != null
                    && TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "星海") != null);
            assertEquals("/avg-portal-api/game/brief?gameId=42", server.requests("/avg-portal-api/game/brief").get(0));
        }
    }

    /**
     * Returns null until a WebView is part of the window, which the awaits above rely on.
     */
    private static WebView webView(WebglPlayActivity game) {
        return find(game.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order; the first WebView found wins, and a view that is neither
     * a WebView nor a group yields null.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page whose stored zip has no byte above 127 (the test server sends text as UTF-8). */
    private static String page() {
        // Tries pages with rising numbers until one passes; the loop has no other exit.
        for (int i = 0; ; i++) {
            String page = "<p>game " + i + "</p>";
            CRC32 crc = new CRC32();
            crc.update(page.getBytes(StandardCharsets.US_ASCII));
            // The mask keeps the top bit of each of the CRC's four bytes, which the zip writes
            // into its headers. For example, 0x1A2B3C4D passes, but 0x1A2B3C8D fails on its 0x8D
            // byte.
            if ((crc.getValue() & 0x80808080L) == 0) {
                return page;
            }
        }
    }

    private static String zip(String page) throws Exception {
        byte[] bytes = page.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("index.html");
            // A STORED entry keeps the page's bytes uncompressed, and ZipOutputStream requires the
            // entry's size and CRC to be set before putNextEntry.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(bytes.length);
            CRC32 crc = new CRC32();
            crc.update(bytes);
            entry.setCrc(crc.getValue());
            // A fixed time keeps the header's date bytes the same on every run.
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(bytes);
        }
        // ISO-8859-1 maps each byte to one char of the same value, so the String carries the zip's
        // bytes unchanged to server.answer.
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
