/*
 * Checks 我的爱豆 against a server listing two cards. The test expects only the card whose current
 * level is below the user's card level to show the upgrade mark, and tapping the mark must send
 * that role's upgrade. Tapping the other card's name must open a CardDialog with its name and
 * pages. @After signs out.
 */
package com.netease.avg.a13.fragment.usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的爱豆: a card that can be upgraded shows its upgrade mark, which sends the upgrade; a card opens to its name and pages. */
@RunWith(RobolectricTestRunner.class)
public class MyCardUpgradeTest {

    /**
     * The shared start of a successful answer; each use appends the data and closes the braces.
     */
    private static final String OK = "{\"state\":{\"code\":200000},\"data\":";

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void aCardIsUpgradedAndOpened() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // 阿月 has current level 1 against card level 2, so its upgrade mark shows. 小星 has 2
            // against 2, so its mark stays hidden.
            server.answer("/avg-portal-api/game-role/my", OK + "{\"userGameRoleList\":["
                    + "{\"roleId\":1,\"roleName\":\"阿月\",\"userCurrentCardLevel\":1,\"userCardLevel\":2,\"cardLevel\":3},"
                    + "{\"roleId\":2,\"roleName\":\"小星\",\"userCurrentCardLevel\":2,\"userCardLevel\":2,\"cardLevel\":3}]}}")
                    .answer("/avg-portal-api/game-role/my/1/upgrade", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // As the user centre's 我的爱豆 opens it.
            A13FragmentManager.getInstance().startActivity(main, new MyCardFragment(CommonUtil.getUserId()));
            // The page's activity is built from the intent the fragment manager started.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View screen = page.getWindow().getDecorView();
            // The cards load from the server, so the test waits for the second card's name before
            // checking the marks.
            TestServer.await("the cards", () -> TestServer.find(screen, "小星") != null);

            // Mark 1 must be visible and mark 2 not shown, which matches the level comparison
            // above.
            assertTrue(TestServer.seen(page.findViewById(R.id.upgrade_1)) && !page.findViewById(R.id.upgrade_2).isShown());
            TestServer.tap(page.findViewById(R.id.upgrade_1));
            // The upgrade request on role 1's path must carry roleId 1.
            TestServer.await("the upgrade", () -> server.bodies("/avg-portal-api/game-role/my/1/upgrade").stream()
                    .anyMatch(body -> body.contains("\"roleId\":1")));

            TestServer.tap(TestServer.find(screen, "小星"));
            // Tapping a card opens a dialog, which is taken as the latest one shown.
            Dialog card = ShadowDialog.getLatestDialog();
            assertTrue(card instanceof CardDialog && TestServer.texts(card.getWindow().getDecorView()).contains("小星"));
            assertTrue(TestServer.seen(card.findViewById(R.id.view_pager)));
        }
    }
}
