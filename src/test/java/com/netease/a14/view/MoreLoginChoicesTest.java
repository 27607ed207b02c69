/*
 * Drives the more-login dialog over a started main screen. The dialog's listener records each
 * sign-in type it receives, and the test clicks the wx choice before and after ticking the
 * agreement. It then checks that only the second click reaches the listener and closes the dialog.
 */
package com.netease.a14.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The login's other ways (shown when no one-tap number is known): a choice counts only after the agreement is ticked. */
@RunWith(RobolectricTestRunner.class)
public class MoreLoginChoicesTest {

    @Test
    public void aChoiceNeedsTheAgreementFirst() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            List<Integer> chosen = new ArrayList<>();
            // Only sigin records anything, so chosen lists exactly the types that got through;
            // cancel stays empty.
            OneClickMoreLoginDialog dialog = new OneClickMoreLoginDialog(main, "", new OneClickMoreLoginDialog.Listener() {
                @Override
                public void sigin(int type) {
                    chosen.add(type);
                }

                @Override
                public void cancel() {
                }
            });
            dialog.show();
            // Waiting for the agreement line's text makes sure the dialog's content is on screen
            // before any click.
            TestServer.await("the agreement line", () -> TestServer.texts(dialog.getWindow().getDecorView()).stream()
                    .anyMatch(text -> text.startsWith("我已阅读并同意《用户协议》")));

            dialog.findViewById(R.id.wx).performClick();
            // With the agreement unticked, the click must neither reach the listener nor close the
            // dialog.
            assertTrue("no agreement, no login", chosen.isEmpty() && dialog.isShowing());
            // Clicking this layout ticks the agreement, so the same wx click now passes exactly
            // one type and dismisses the dialog.
            dialog.findViewById(R.id.layout_agree_protocol).performClick();
            dialog.findViewById(R.id.wx).performClick();
            assertEquals(List.of(OneClickMoreLoginDialog.SIGIN_TYPE_WEXIN), chosen);
            assertFalse(dialog.isShowing());
        }
    }
}
