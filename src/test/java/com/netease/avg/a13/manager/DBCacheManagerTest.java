/*
 * A Robolectric test of DBCacheManager, which keeps a static in-memory list of GameConfigBean
 * entries backed by the GreenDAO database. It starts the app so the database is open, empties both
 * stores, and records the EventBus events the updates post. It then checks the list order, the
 * in-place update, the downloading id and the events. Last, it clears the list and closes the DAO
 * session so later lookups must come from the database.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.db.DaoManager;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.CacheGameNumEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBCacheManagerTest {

    /**
     * Cached games are held newest first, an updated game keeps its place, only games updated
     * while downloading reach the database, and a game not held is looked up there.
     */
    @Test
    public void cachedGamesAreHeldNewestFirstAndSavedWhileDownloading() throws Exception {
        Events events = new Events();
        try (TestServer server = new TestServer()) {
            // The screens that use the cache run in the started app, whose start opens the database.
            AppStart.startToMain();
            // The database and the static list both outlive a test, so both are emptied before
            // anything is added.
            GameConfigDaoUtils.getInstance().deleteAll();
            DBCacheManager.list.clear();
            DBCacheManager cache = DBCacheManager.getInstance();
            EventBus.getDefault().register(events);
            // Each game is (id, time, status). After these three updates the list is sorted by
            // time 30, 20, 10, which gives ids 1, 3, 2. One count event and one file event for
            // game 2 arrive.
            cache.updateOneBean(game(1, 30, 3), 1, true);
            cache.updateOneBean(game(2, 10, 4), 2, true);
            cache.updateOneBean(game(3, 20, 1), 0, false);
            assertEquals(List.of(1L, 3L, 2L), ids(cache.getGameConfigBeanList()));
            assertEquals(List.of("count", "file 2"), events.seen);

            // Game 2's time rises to 40, but it stays third instead of moving to the front. Its
            // status becomes 1, the downloading id becomes 3, and the same pair of events arrives
            // again.
            cache.updateOneBean(game(2, 40, 1), 3, true);
            assertEquals(List.of(1L, 3L, 2L), ids(cache.getGameConfigBeanList()));
            assertEquals(1, cache.getGameConfigBean(2).getStatus());
            assertEquals(3, cache.getDownloadingGameId());
            assertEquals(List.of("count", "file 2", "count", "file 2"), events.seen);

            // Only the game id is set to a real value in this bean, and game 1 is gone afterwards.
            cache.deleteOneBean(game(1, 0, 0));
            assertNull(cache.getGameConfigBean1(1));
            // A new process holds nothing yet: the games come from the database.
            DBCacheManager.list.clear();
            // Game 2's time 40 is read back from the database. Game 3 was updated with false and
            // is not there, and game 1 was deleted, so only game 2 is left.
            DaoManager.getInstance().closeDaoSession();
            assertEquals(40, cache.getGameConfigBean(2).time);
            assertNull(cache.getGameConfigBean(3));
            assertEquals(List.of(2L), ids(cache.getGameConfigBeanList()));
        } finally {
            // The subscriber is unregistered and the static list cleared even when an assertion
            // fails, so later tests start clean.
            EventBus.getDefault().unregister(events);
            DBCacheManager.list.clear();
        }
    }

    private static GameConfigBean game(long id, long time, int status) {
        GameConfigBean bean = new GameConfigBean();
        bean.setGameId(id);
        bean.setTime(time);
        bean.setStatus(status);
        return bean;
    }

    private static List<Long> ids(List<GameConfigBean> beans) {
        List<Long> ids = new ArrayList<>();
        for (GameConfigBean bean : beans) {
            ids.add(bean.getGameId());
        }
        return ids;
    }

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(CacheGameNumEvent event) {
            seen.add("count");
        }

        @Subscribe
        public void on(CacheFileSuccess event) {
            seen.add("file " + event.mBean.getGameId());
        }
    }
}
