/*
 * Two checks of shown text. The first clears the stored agreement, starts AgreeProtocolActivity
 * and reads the dialog's title, body and both button labels. The second starts the app to the main
 * screen through AppStart and reads two tab labels. Each test runs inside its own TestServer.
 */
package com.netease.avg.a13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.netease.avg.sdk.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The words a new user reads: the agreement dialog's and the main screen's tab labels. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTextsTest {

    @Test
    public void theAgreementDialogShowsItsTitleTextAndChoices() throws Exception {
        try (TestServer server = new TestServer()) {
            // With the agreement already stored, the activity would go on to MainActivity without
            // any dialog.
            PreferenceUtil.setHadAgreeAgreement(false);
            Robolectric.buildActivity(AgreeProtocolActivity.class).setup();
            TestServer.await("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The title is looked for among every text in the window rather than by id. The body
            // is matched only by the policy name it contains.
            List<String> texts = TestServer.texts(dialog.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("用户协议与隐私政策"));
            assertTrue(texts.toString(), TestServer.text((TextView) dialog.findViewById(R.id.content)).contains("《隐私政策》"));
            assertEquals("同意", TestServer.text((TextView) dialog.findViewById(R.id.agree)));
            assertEquals("不同意", TestServer.text((TextView) dialog.findViewById(R.id.disagree)));
        }
    }

    @Test
    public void theMainScreenLabelsItsTabs() throws Exception {
        try (TestServer server = new TestServer()) {
            // startToMain resets process-wide state, accepts the agreement and skips the intro
            // pages, so the labels read belong to the main screen.
            MainActivity main = AppStart.startToMain();
            assertEquals("我的", TestServer.text((TextView) main.findViewById(R.id.my_text)));
            assertEquals("个人中心", TestServer.text((TextView) main.findViewById(R.id.user_center_text)));
        }
    }
}
