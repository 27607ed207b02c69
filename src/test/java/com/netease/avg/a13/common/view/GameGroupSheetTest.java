/*
 * Checks the favourite-group sheet that CommonUtil.showGameGroupList shows as a PopupWindow. The
 * group list is stubbed with two groups, ids 9 and 10, along with the move endpoint for group 10.
 * The test waits for the adapter to hold both rows and taps the second one. It then expects the
 * sheet to close, exactly one move request for group 10, and the toast shown by the move's answer.
 */
package com.netease.avg.a13.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The sheet that moves a collected game into one of the user's favourite groups. */
@RunWith(RobolectricTestRunner.class)
public class GameGroupSheetTest {

    @Test
    public void tappingAGroupMovesTheGameThereAndCloses() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/portal-api/game/favorite/group", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":9,\"groupName\":\"Night reads\"},{\"id\":10,\"groupName\":\"Later\"}]}}");
            server.answer("/avg-portal-api/game/favorite/group/10/move", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // As the game detail's "add to group" asks for game 7.
            CommonUtil.showGameGroupList(main, main.getWindow().getDecorView(), 0, 7, 0L,
                    Collections.singletonList(7L), null, null);
            // The call does not return the sheet, so the test takes it from the latest popup
            // recorded by the application's shadow.
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(sheet.isShowing());
            RecyclerView groups = sheet.getContentView().findViewById(R.id.list_view);
            TestServer.await("the user's groups", () -> groups.getAdapter().getItemCount() == 2);
            // Idling after the count reaches 2 lets the RecyclerView lay out its rows before their
            // texts are read and child 1 is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(TestServer.texts(groups).contains("Later"));

            // Child 1 is the second group, Later with id 10, which matches the stubbed move path.
            View later = groups.getChildAt(1);
            later.performClick();
            TestServer.await("moved", () -> !sheet.isShowing());
            assertEquals(1, server.requests("/avg-portal-api/game/favorite/group/10/move").size());
            // The move's answer closes the sheet and then toasts, both on the network thread.
            TestServer.await("the toast", () -> "已添加到分组".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
