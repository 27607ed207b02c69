package com.netease.avg.a13.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.eventstatis.EventStatisManager;
import com.netease.eventstatis.config.SourceConfig;
import com.netease.eventstatis.util.StatisUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventPointsTest {

    /** The app's start registers its event points, so its events are tracked and unknown codes refused. */
    @Test
    public void afterTheStartTheAppsEventsAreTracked() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.startToMain();
            assertEquals("", EventStatisManager.trackWithPointCostTimeNo("game-detail-exptime", 5, "1"));
            assertEquals(EventStatisManager.ERROR_CODE_CODE_NO_EXIST, EventStatisManager.trackWithPointCostTimeNo("no-such-event", 5));
        }
    }

    /** A source config without its optional white list and extra info loads, with both empty. */
    @Test
    public void aSourceConfigWithoutItsOptionalSectionsLoads() {
        SourceConfig config = StatisUtil.parseStringToSourceConfig("{\"blacksourcelist\":[\"ad\"]}");
        assertEquals(List.of("ad"), config.getBlacksourcelist());
        assertTrue(config.getWhitesourcelist().isEmpty() && config.getExtramap().isEmpty());
    }
}
