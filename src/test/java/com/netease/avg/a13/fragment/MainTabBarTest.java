/*
 * Checks that the main screen's five tabs lie on screen below the view pager, and that clicking
 * each tab selects the pager item at the tab's index in the array. The tabs are visited from last
 * to first: the pager starts on item 0, so clicking in this order makes every click an actual page
 * change.
 */
package com.netease.avg.a13.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabBarTest {

    @Test
    public void tabsShowUnderThePagerAndATapSwitchesThePage() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            View root = mainFragment.getView();
            // The decor view's height is taken as the screen's bottom edge for the bounds check
            // below.
            int screenBottom = main.getWindow().getDecorView().getHeight();
            assertTrue(mainFragment.mViewPager.getHeight() > 0);

            // The array order must match the pager's item order, since tab i is expected to select
            // item i.
            int[] tabs = {R.id.home_page_layout, R.id.community_layout, R.id.mall_or_novel_page_layout,
                    R.id.my_layout, R.id.user_center_layout};
            for (int i = tabs.length - 1; i >= 0; i--) {
                View tab = root.findViewById(tabs[i]);
                Rect onScreen = new Rect();
                assertTrue(tab.getGlobalVisibleRect(onScreen));
                assertTrue(onScreen.height() > 0 && onScreen.bottom <= screenBottom);
                int[] pager = new int[2];
                mainFragment.mViewPager.getLocationInWindow(pager);
                // The pager's top in the window plus its height must not pass the tab's top, so
                // the tab bar sits wholly below the pager.
                assertTrue(pager[1] + mainFragment.mViewPager.getHeight() <= onScreen.top);

                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(i, mainFragment.mViewPager.getCurrentItem());
            }
        }
    }
}
