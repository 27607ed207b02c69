/*
 * Plays game 43 through the purchase test's helper and writes a 64 by 36 PNG into the app's cache
 * directory. Its path is then passed as the engine's avgShareImg request. Once the main looper
 * idles, the share dialog must be showing. Cancelling it must record an avgShareResult command
 * with code 0 under the same request id in AVGNativeApi.sCommands.
 */
package com.netease.avg.a13.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.sdk.view.GameSharePopDialog;

import org.cocos2dx.lib.AVGNativeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The story engine's request to share a picture of the game: the player's share sheet, and its outcome at the engine. */
@RunWith(RobolectricTestRunner.class)
public class StoryGameShareTest {

    @Test
    public void aSharedPictureIsOfferedOnTheShareSheet() throws Exception {
        try (TestServer server = new TestServer()) {
            StoryGamePurchaseTest.play();
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // The picture's size and pixels are never checked; the test only needs a real PNG
                // file at the path it sends.
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            AVGNativeApi.request("avgShareImg", picture.getPath(), "req-11");
            // Idling the main looper lets queued work run before the dialog is checked; unlike the
            // other play tests there is no polling here.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof GameSharePopDialog && ShadowDialog.getLatestDialog().isShowing());
            // The user cancels: the engine hears that nothing was shared.
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_share).performClick();
            assertTrue(AVGNativeApi.sCommands.stream().anyMatch(c -> "avgShareResult".equals(c[0]) && "req-11".equals(c[2])
                    && c[1].contains("\"code\":0")));
        }
    }
}
