package com.netease.avg.a13.fragment.role;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailTabsTest;
import com.netease.avg.a13.fragment.game.ShareActivity;

import org.robolectric.Robolectric;

/** A role's page (MainRoleInfoListFragment) reached as a user reaches it from the app's start. */
public final class RolePages {

    private RolePages() {
    }

    /**
     * Starts the app with the game 月光 (id 11) in the home feed's rank row and the roles 阿月 (id 5, the game-role answer
     * role) and 阿星 on its 详情 tab; opens the game, swipes to its roles, taps 阿月's 卡池 and the pool's 表白墙, and
     * returns the role's page.
     */
    public static Activity open(TestServer server, String role) throws InterruptedException {
        Activity pool = openPool(server, role);
        View poolScreen = pool.getWindow().getDecorView();
        TestServer.await("表白墙", () -> TestServer.find(poolScreen, "表白墙") != null);
        TestServer.tap(TestServer.find(poolScreen, "表白墙"));
        return next(pool);
    }

    /** As {@link #open}, up to the role's card pool (RoleCardPoolFragment), which it returns. */
    public static Activity openPool(TestServer server, String role) throws InterruptedException {
        server.answer("/avg-portal-api/game/11/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,\"gameName\":\"月光\",\"sourceType\":1}}");
        server.answer("/avg-portal-api/game/11/role/v2", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                + "{\"id\":5,\"roleName\":\"阿月\",\"gameId\":11},{\"id\":6,\"roleName\":\"阿星\",\"gameId\":11}]}}");
        server.answer("/avg-portal-api/game/11/rolePool", "{\"state\":{\"code\":200000},\"data\":{}}");
        server.answer("/avg-portal-api/game-role/5", role);
        Activity game = Avg3DGameDetailTabsTest.openFromRankRow(server, 1);
        game.findViewById(R.id.scrollableLayout).scrollBy(0, 2000); // a swipe up past the header
        RecyclerView detail = game.findViewById(R.id.base_recycler_view);
        TestServer.await("the first role's 卡池", () -> {
            detail.scrollBy(0, 60);
            return TestServer.find(detail, "卡池") != null;
        });
        TestServer.tap(TestServer.find(detail, "卡池"));
        return next(game);
    }

    /** The page (in its ShareActivity) that the user's tap on from opened. */
    private static Activity next(Activity from) throws InterruptedException {
        TestServer.await("the next page", () -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
