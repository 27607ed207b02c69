/*
 * Checks two ways of wearing a badge. On the list page CommonBadgeListFragment, tapping a badge
 * opens a BigBadgeDialog with its name, state, source and a wear button. ShowBadgePicFragment is
 * built around a single BadgeItemBean. Both tests open their page through A13FragmentManager and
 * build the started A13FragmentActivity by hand. Each then looks for a request body carrying the
 * badge's id and isEquipped 1. The @After sign-out keeps later tests signed out.
 */
package com.netease.avg.a13.fragment.person;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.fragment.usercenter.ShowBadgePicFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 我的展柜's 徽章: a badge opens to its name, state and how it is got, and is worn from there. */
@RunWith(RobolectricTestRunner.class)
public class BadgeWearTest {

    /**
     * The path the first test answers and reads the wear bodies from.
     */
    private static final String WEAR = "/api/card-box/badge/equipment";

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void anOwnedBadgeIsWorn() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // Badge 7 is owned; badge 8 is not, and carries a taskCardNum of 3 instead.
            server.answer("/avg-portal-api/card-box/badge", "{\"state\":{\"code\":200000},\"data\":["
                    + "{\"id\":7,\"name\":\"星星徽章\",\"gameName\":\"月之谣\",\"gameCardBoxName\":\"福袋一\",\"isOwned\":1},"
                    + "{\"id\":8,\"name\":\"月亮徽章\",\"gameName\":\"月之谣\",\"gameCardBoxName\":\"福袋二\",\"taskCardNum\":3}]}")
                    .answer(WEAR, "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // As the my-tab's box page builds its badge page.
            A13FragmentManager.getInstance().startActivity(main, new CommonBadgeListFragment(20));
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Searches the whole window's decor view, since no fragment of the list page is held.
            TestServer.await("the badges", () -> TestServer.find(page.getWindow().getDecorView(), "星星徽章") != null);

            TestServer.tap(TestServer.find(page.getWindow().getDecorView(), "星星徽章"));
            // The dialog opened by the tap is the latest one shown.
            Dialog badge = ShadowDialog.getLatestDialog();
            View shown = badge.getWindow().getDecorView();
            // The source line is built from badge 7's gameName 月之谣 and its gameCardBoxName 福袋一.
            assertTrue(badge instanceof BigBadgeDialog && TestServer.texts(shown).containsAll(List.of("星星徽章", "已获得",
                    "可通过作品《月之谣》的福袋《福袋一》的一套贴纸合成", "佩戴徽章")));
            TestServer.tap(badge.findViewById(R.id.badge_wear));
            // Both must hold: a wear body for id 7 with isEquipped 1, and the dialog's texts now
            // containing 取消佩戴.
            TestServer.await("the badge worn", () -> server.bodies(WEAR).stream().anyMatch(body -> body.contains("\"id\":7")
                    && body.contains("\"isEquipped\":1")) && TestServer.texts(shown).contains("取消佩戴"));
            TestServer.tap(badge.findViewById(R.id.ic_back));
            // The dialog is closed once ic_back is tapped.
            assertTrue(!badge.isShowing());
        }
    }

    /** A badge's own page wears the badge it shows, by its id. */
    @Test
    public void theBadgePageWearsItsBadge() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/card-box/badge/equipment", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // Only the id and isOwned 1 are set on the bean.
            BadgeItemBean bean = new BadgeItemBean();
            bean.setId(7);
            bean.setIsOwned(1);
            A13FragmentManager.getInstance().startActivity(main, new ShowBadgePicFragment(bean));
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // The wear button is found by its text, 佩戴徽章, in the window.
            TestServer.tap(TestServer.find(page.getWindow().getDecorView(), "佩戴徽章"));
            // Matched on the body's content, which names the badge worn by its id.
            TestServer.await("the badge worn", () -> server.bodies("/avg-portal-api/card-box/badge/equipment").stream()
                    .anyMatch(body -> body.contains("\"id\":7") && body.contains("\"isEquipped\":1")));
        }
    }
}
