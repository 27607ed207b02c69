/*
 * Starts the app through AppStart to its main activity and checks what a fresh start shows: the
 * home fragment in the main container, a home pager of five pages read from its adapter, and the
 * network type left at zero.
 */
package com.netease.avg.a13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsToMainScreenWithItsFiveTabs() throws Exception {
        MainActivity main = AppStart.startToMain();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container1);
        assertTrue(shown instanceof MainFragment);
        assertEquals(5, ((MainFragment) shown).mViewPager.getAdapter().getCount());
        assertEquals("a fresh install uses the release servers", 0, MainActivity.mNetType);
    }
}
