/*
 * Opens the publish popup from the signed-in main activity once per entry and checks which
 * fragment each entry starts. The long-picture, voice and AI image entries are checked in turn.
 * open() shows the popup, clicks the entry, and waits for an A13FragmentActivity intent. It checks
 * that the popup closed and returns the class of A13FragmentManager's current fragment. The user
 * signs out in finally.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The publish popup the "post" buttons open, and the editors its entries lead to. */
@RunWith(RobolectricTestRunner.class)
public class PublishPopupTest {

    @Test
    public void eachEntryOpensItsEditorIncludingTheAiImagePage() throws Exception {
        try (TestServer server = new TestServer()) {
            // No AI image task yet (status 3): the entry opens the page that starts one.
            server.answer("/avg-portal-api/ai/image/task", "{\"state\":{\"code\":200000},\"data\":{\"status\":3}}");
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();

            // Each call opens the popup again, because the entry tapped before it closed it.
            assertEquals(AddPicTextFragment.class, open(main, R.id.long_pics));
            assertEquals(RecordVoiceFragment.class, open(main, R.id.voice));
            assertEquals(AddAiImageFragment.class, open(main, R.id.ai_img));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** Opens the popup as the app's post buttons do, taps entry and answers the screen it opened. */
    private static Class<?> open(MainActivity main, int entry) throws InterruptedException {
        // A new popup is shown on every call, anchored on the decor view.
        CommonUtil.showAddDynamic(main, main.getWindow().getDecorView(), 0, null, null, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // performClick runs the entry's listener directly, with no touch events.
        popup.getContentView().findViewById(entry).performClick();
        Intent[] started = new Intent[1];
        TestServer.await("a screen opened", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // Every entry must open the shared fragment host activity; only the fragment inside it
        // differs.
        assertEquals(A13FragmentActivity.class.getName(), started[0].getComponent().getClassName());
        assertFalse("the popup closes", popup.isShowing());
        // The fragment class is read from the manager, because the started activity is never built
        // here.
        return A13FragmentManager.getCurrentFragment().getClass();
    }
}
