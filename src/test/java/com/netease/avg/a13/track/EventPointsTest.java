package com.netease.avg.a13.track;

import static org.junit.Assert.assertEquals;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.eventstatis.EventStatisManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
