/*
 * Checks that deleting one of two cached games from 我的's 缓存 list in 管理 mode removes only that
 * game. Both games are written straight into the local cache database before 我的 opens, so the list
 * fills from that store without any server answer. The test then opens 缓存, picks 星河旅店, deletes it
 * and confirms the dialog, waits for its row to go, and checks that 雨夜来信 stays.
 */
package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.find;
import static com.netease.avg.a13.TestServer.tap;
import static org.junit.Assert.assertNotNull;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的 → 缓存 → 管理: a cached game picked and deleted leaves the list; the other stays. */
@RunWith(RobolectricTestRunner.class)
public class MyCacheDeleteTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void aDeletedCachedGameLeavesTheList() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            // Two games downloaded earlier, recorded as a finished download records them.
            cache(41, "雨夜来信");
            cache(42, "星河旅店");
            MyFragmentV2 my = MyFragmentV2Test.openMy(main);
            // The tap alone does not bring the 缓存 page into view, so slide runs the pager to index
            // 1, where that page must lie for the finds below to see its rows.
            tap(find(my.getView(), "缓存"));
            TestServer.slide(my.mViewPager, 1);
            TestServer.await("the cached games", () -> find(my.getView(), "星河旅店") != null);

            tap(find(my.getView(), "管理"));
            tap(find(my.getView(), "星河旅店"));
            // The delete button's label carries the number of picked rows, so it reads 删除(1) only
            // after the single pick above.
            tap(find(my.getView(), "删除(1)"));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
            TestServer.await("the game gone", () -> find(my.getView(), "星河旅店") == null);
            assertNotNull(find(my.getView(), "雨夜来信"));
        }
    }

    private static void cache(long id, String name) {
        GameConfigBean bean = new GameConfigBean();
        bean.setGameId(id);
        bean.setGameName(name);
        bean.setStatus(3);
        bean.setTime(System.currentTimeMillis());
        DBCacheManager.getInstance().updateOneBean(bean, 1, true);
    }
}
