/*
 * Checks the first-run agreement gate. AgreeProtocolActivity shows its dialog and starts nothing
 * until agree is clicked; it then starts MainActivity and finishes. Once MainActivity has run, a
 * second AgreeProtocolActivity goes straight to MainActivity without a new dialog. setUp opens a
 * TestServer and clears the stored agreement before each test, and tearDown closes the server.
 */
package com.netease.avg.a13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.netease.avg.sdk.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreeProtocolActivityTest {

    /**
     * Open for the whole of each test and closed in tearDown.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // A fresh install: no agreement accepted (the store outlives one test's application).
        PreferenceUtil.setHadAgreeAgreement(false);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void dialogShowsUntilAcceptedAndAnAcceptedAgreementGoesStraightToMain() throws Exception {
        AgreeProtocolActivity first = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        // The agreement is checked off the main thread and posted back, so the dialog is polled
        // for rather than expected right after setup.
        TestServer.await("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull("main must wait for the agreement", shadowOf(first).getNextStartedActivity());

        dialog.findViewById(R.id.agree).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so this reads the
        // one start the agree click caused.
        Intent toMain = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertFalse(dialog.isShowing());
        // The main screen records the acceptance.
        Robolectric.buildActivity(MainActivity.class, toMain).setup();

        // The next start asks nothing: straight on to the main screen.
        AgreeProtocolActivity second = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        // Either outcome ends the wait: the second screen starting something, or a different
        // dialog showing. The asserts below tell which one happened.
        TestServer.await("the main screen without the dialog",
                () -> shadowOf(second).peekNextStartedActivity() != null
                        || (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        // The latest dialog still being the first one means the second start showed none.
        assertSame("no new agreement dialog", dialog, ShadowDialog.getLatestDialog());
        // The wait only peeked, so the start intent is still there to be taken here.
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
