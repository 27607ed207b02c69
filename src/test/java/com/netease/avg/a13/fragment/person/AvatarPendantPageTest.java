/*
 * Signs in and serves two owned avatar pendants, 30 equipped and 31 not. It opens
 * PersonIconFragment in a ShareActivity, taps its user_icon_bottom view and builds the pendant
 * page that the tap starts. The test waits for the select button to read 立即佩戴, taps it, and then
 * expects an equip request for pendant 31 rather than the equipped 30.
 */
package com.netease.avg.a13.fragment.person;

import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's big avatar page leads to the avatar pendants with that avatar's pendant checked, ready to wear. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPendantPageTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theAvatarPageOpensThePendants() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // allAist is empty; the list has pendant 30 with isEquipped 1 and pendant 31 without
            // it.
            server.answer("/avg-portal-api/user/avatar-attachment", "{\"state\":{\"code\":200000},\"data\":{\"allAist\":[],\"list\":["
                    + "{\"id\":30,\"name\":\"月光挂件\",\"source\":\"活动\",\"isEquipped\":1,\"isOwned\":1},"
                    + "{\"id\":31,\"name\":\"星光挂件\",\"source\":\"签到\",\"isOwned\":1}]}}");
            MainActivity main = AppStart.startToMain();
            // As the user's page opens it on a tap of the avatar (user 7, whose avatar wears pendant 31).
            A13FragmentManager.getInstance().startShareActivity(main, new PersonIconFragment(7, "", "", 0, 31));
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // The icon page is the share activity's first fragment.
            Fragment icon = share.getSupportFragmentManager().getFragments().get(0);
            icon.getView().findViewById(R.id.user_icon_bottom).performClick();

            // The tap starts a further activity, whose intent is taken from the share activity's
            // shadow.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(share).getNextStartedActivity()).setup().get();
            PersonAvatarPendantFragment pendants = (PersonAvatarPendantFragment) page.getSupportFragmentManager()
                    .findFragmentById(R.id.container1);
            // The test reads 立即佩戴 on mSelect as the pendant being checked and ready to wear; the
            // equip path below shows that it was 31.
            TestServer.await("the pendant checked", () -> "立即佩戴".equals(TestServer.text(pendants.mSelect)));
            pendants.mSelect.performClick();
            // The id in the equip path must be 31, the pendant passed to PersonIconFragment.
            TestServer.await("pendant 31 worn", () -> !server.requests("/avg-portal-api/user/avatar-attachment/31/equip").isEmpty());
        }
    }
}
