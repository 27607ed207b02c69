/*
 * Exercises two local stores against the Robolectric application context. The search-history test
 * clears kinds 0 and 1, inserts keywords with rising timestamps, and checks ordering,
 * de-duplication and the cap of 15. It also checks that deleteAll() without a kind clears only the
 * kind that queryAll() returns. The url-cache test saves two answers for one url through
 * CommonUtil and reads them back, including the user-bound case and a different url; two small
 * helpers build a BaseBean and pull keywords out of rows.
 */
package com.netease.avg.a13.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoUtilsTest {

    /** Search history: newest first, one row per keyword, at most 15 per kind, kinds kept apart. */
    @Test
    public void searchHistoryKeepsTheNewest15KeywordsOfEachKind() {
        SearchHisDaoUtils history = new SearchHisDaoUtils(RuntimeEnvironment.getApplication());
        // Both kinds are cleared first so that rows from earlier inserts do not shift the counts
        // below.
        history.deleteAll(0);
        history.deleteAll(1);
        // Each insert adds to this fixed base, so later rows are newer. Moon at now and sun at
        // now+1 come first, then moon at now+2 replaces the first moon row, which gives [moon,
        // sun].
        long now = 1700000000000L;
        history.insertData(new RealmSearchHistoryBean("moon", String.valueOf(now)));
        history.insertData(new RealmSearchHistoryBean("sun", String.valueOf(now + 1)));
        history.insertData(new RealmSearchHistoryBean("moon", String.valueOf(now + 2)));
        // Rows from the two-argument constructor are the ones queryAll() returns; this
        // three-argument form puts topic under kind 1, kept apart from them.
        history.insertData(new RealmSearchHistoryBean("topic", 1, String.valueOf(now + 3)));
        assertEquals(List.of("moon", "sun"), keywords(history.queryAll()));
        assertEquals(List.of("topic"), keywords(history.queryAll(1)));

        // Fifteen more keywords at now+10 through now+24 push out moon and sun, leaving k14 as the
        // newest down to k0 as the oldest.
        for (int i = 0; i < 15; i++) {
            history.insertData(new RealmSearchHistoryBean("k" + i, String.valueOf(now + 10 + i)));
        }
        List<String> kept = keywords(history.queryAll());
        assertEquals(15, kept.size());
        assertEquals("k14", kept.get(0));
        assertEquals("k0", kept.get(14));
        assertEquals(List.of("topic"), keywords(history.queryAll(1)));

        // deleteAll() with no kind empties what queryAll() returns and leaves the single kind-1
        // row in place.
        history.deleteAll();
        assertEquals(0, history.queryAll().size());
        assertEquals(1, history.queryAll(1).size());
    }

    /** The last answer of a url is kept for the screens to show first; a newer one replaces it. */
    @Test
    public void urlAnswersAreKeptUntilReplaced() {
        String url = "http://127.0.0.1:9/avg-portal-api/topic/recently";
        NetUrlDataDaoUtils.getInstance().deleteAll();
        // The table was just cleared, so the first read is null.
        assertNull(CommonUtil.getNetUrlData(BaseBean.class, url, RuntimeEnvironment.getApplication(), false));
        CommonUtil.saveNetUrlData(bean("first"), url);
        CommonUtil.saveNetUrlData(bean("second"), url);
        BaseBean kept = CommonUtil.getNetUrlData(BaseBean.class, url, RuntimeEnvironment.getApplication(), false);
        assertEquals("second", kept.getState().getMessage());
        // A copy that belongs to a user is not shown while nobody is logged in (another test may have signed in).
        AppTokenUtil.setHasLogin(false);
        assertNull(CommonUtil.getNetUrlData(BaseBean.class, url, RuntimeEnvironment.getApplication(), true));
        // The cached answer is looked up by the whole url, so adding a query string finds nothing.
        assertNull(CommonUtil.getNetUrlData(BaseBean.class, url + "?page=2", RuntimeEnvironment.getApplication(), false));
    }

    private static BaseBean bean(String message) {
        BaseBean bean = new BaseBean();
        bean.setState(new BaseBean.StateBean());
        bean.getState().setCode(200000);
        bean.getState().setMessage(message);
        return bean;
    }

    private static List<String> keywords(List<RealmSearchHistoryBean> beans) {
        List<String> keywords = new ArrayList<>();
        for (RealmSearchHistoryBean bean : beans) {
            // getMHistory holds the keyword text compared in the assertions.
            keywords.add(bean.getMHistory());
        }
        return keywords;
    }
}
