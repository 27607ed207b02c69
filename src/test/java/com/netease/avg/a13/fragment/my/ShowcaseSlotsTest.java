/*
 * Signs in and answers every request the showcase's all page makes, with three badge slots but
 * only two equipped cards. It then opens BoxAllFragment in its own A13FragmentActivity. The test
 * waits until the nested config_recycler inside the page's list has three children and checks that
 * each one is a PageCardView, so a slot with no card still shows a card view. The @After sign-out
 * leaves later tests signed out.
 */
package com.netease.avg.a13.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的展柜 (my box, all) of a signed-in user with three badge slots shows each slot as a card. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseSlotsTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void everyBadgeSlotShowsACard() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // lockerSize is 3, with cards at orderId 1 and 2, so the third slot has no card.
            server.answer("/avg-portal-api/card-box/badge/equipment", "{\"state\":{\"code\":200000},\"data\":{\"lockerSize\":3,"
                    + "\"cards\":[{\"id\":41,\"orderId\":1,\"iconUrl\":\"http://img.example/41.png\"},"
                    + "{\"id\":42,\"orderId\":2,\"iconUrl\":\"http://img.example/42.png\"}]}}");
            // A prefix shared by the answers below; each one closes it with its own data and two
            // braces.
            String ok = "{\"state\":{\"code\":200000},\"data\":";
            // Empty data for the page's other requests, so they answer with state 200000 and
            // nothing to show; game-role/my returns one empty role object.
            server.answer("/avg-portal-api/user/avatar-attachment", ok + "{\"list\":[]}}")
                    .answer("/avg-portal-api/card-box/badge", ok + "[]}").answer("/avg-portal-api/luck-bag/sealed", ok + "[]}")
                    .answer("/avg-portal-api/user/inventory", ok + "{}}").answer("/avg-portal-api/card-box", ok + "[]}")
                    .answer("/avg-portal-api/game-role/my", ok + "{\"userGameRoleList\":[{}]}}");
            MainActivity main = AppStart.startToMain();
            // As the my-tab's box page builds its "all" page.
            BoxAllFragment box = new BoxAllFragment(CommonUtil.getUserId());
            A13FragmentManager.getInstance().startActivity(main, box);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // The inner list is looked up again on each check, since it may not exist until the
            // page has bound its data.
            TestServer.await("the slots", () -> box.mRecyclerView.findViewById(R.id.config_recycler) != null
                    && ((RecyclerView) box.mRecyclerView.findViewById(R.id.config_recycler)).getChildCount() == 3);
            RecyclerView slots = box.mRecyclerView.findViewById(R.id.config_recycler);
            for (int i = 0; i < 3; i++) {
                assertTrue(slots.getChildAt(i) instanceof PageCardView);
            }
            // The adapter counts three items, matching lockerSize rather than the two cards.
            assertEquals(3, slots.getAdapter().getItemCount());
        }
    }
}
