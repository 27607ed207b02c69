/*
 * Checks CommonUtil.checkUrl in three stages: with no override, then with a host preference for
 * the current net type, and then with the HOST_PROPERTY system property set on top of it.
 */
package com.netease.avg.a13.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.netease.avg.a13.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilCheckUrlTest {

    @After
    public void tearDown() {
        // The property is process-wide, so clearing it keeps other tests off the test hosts.
        System.clearProperty(CommonUtil.HOST_PROPERTY);
    }

    /**
     * Only urls on the app's own hosts move to the selected host: the system property first, else
     * the preference of the net type; the url keeps its path and query, and its scheme when the
     * host names none.
     */
    @Test
    public void mapsOnlyTheAppsHostsToTheSelectedOne() {
        String url = "http://portal.example/avg-portal-api/game/7?a=1";
        // With neither override set, the url comes back unchanged.
        assertEquals(url, CommonUtil.checkUrl(url));

        // A negative net type is clamped to 0, so the preference key ends in 0 or in the current
        // type.
        String netType = String.valueOf(Math.max(0, AppTokenUtil.getNetType()));
        AppConfig.sApplication.getSharedPreferences(AppConfig.sApplication.getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().putString(CommonUtil.HOST_PREFERENCE + netType, "http://127.0.0.1:81").commit();
        assertEquals("http://127.0.0.1:81/avg-portal-api/game/7?a=1", CommonUtil.checkUrl(url));

        // The property's missing scheme and trailing slashes are accepted; the scheme is taken
        // from the url.
        System.setProperty(CommonUtil.HOST_PROPERTY, "127.0.0.1:82//");
        assertEquals("http://127.0.0.1:82/avg-portal-api/game/7?a=1", CommonUtil.checkUrl(url));
        // Matching of the app's hosts ignores case.
        assertEquals("https://127.0.0.1:82/m/game/3", CommonUtil.checkUrl("https://Games.EXAMPLE/m/game/3"));
        // A url with no path maps to the bare host, with no trailing slash.
        assertEquals("https://127.0.0.1:82", CommonUtil.checkUrl("https://api.example"));
        System.setProperty(CommonUtil.HOST_PROPERTY, "http://127.0.0.1:83");
        assertEquals("http://127.0.0.1:83/a", CommonUtil.checkUrl("https://api.example/a"));

        assertEquals("https://cdn.other.org/a.png", CommonUtil.checkUrl("https://cdn.other.org/a.png"));
        assertEquals("https://example.org/a", CommonUtil.checkUrl("https://example.org/a"));
        assertEquals("avg://portal.example/a", CommonUtil.checkUrl("avg://portal.example/a"));
        assertEquals("", CommonUtil.checkUrl(""));
    }
}
