/*
 * Drives teen mode on from the confirm-password fragment, checking the community tab and the ad
 * switch before and after. The fragment is started from the main screen and built in its own
 * A13FragmentActivity, and its password field and next button are driven by hand. The test changes
 * the globals MainActivity.sAdFlag and AVG.sTeenStatus, so finally puts them back for later tests
 * in the same run.
 */
package com.netease.avg.a13.fragment.teen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.a14.AVG;
import com.netease.avg.a13.A13AdSdkConfigImpl;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening teen mode (the password confirmed) hides the community tab and stops the ads. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @Test
    public void openingTeenModeRestrictsTheTabsAndAds() throws Exception {
        // Saved before the app starts so finally can restore whatever value was there before.
        int adFlag = MainActivity.sAdFlag;
        try (TestServer server = new TestServer()) {
            // Answered before the app starts, so the fragment's open request finds a reply.
            server.answer("/avg-portal-api/teen/open", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // Set after startToMain so the start cannot overwrite it; the canShowAd check below
            // confirms ads are on at the outset.
            MainActivity.sAdFlag = 1; // the server's ads are on
            MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            assertEquals(View.VISIBLE, mainFragment.mCommunityLayout.getVisibility());
            assertTrue(new A13AdSdkConfigImpl().canShowAd());

            // The fragment is built with 1234 and the same text is typed below, so the two
            // passwords match.
            A13FragmentManager.getInstance().startActivity(main, new TeenSurePasswordFragment("1234"));
            // Robolectric only records started activities, so the recorded intent is built and set
            // up here to get the fragment.
            A13FragmentActivity sure = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            TeenSurePasswordFragment fragment = (TeenSurePasswordFragment) sure.getSupportFragmentManager().getFragments().get(0);
            fragment.mPassWord.mEditText.setText("1234");
            fragment.mNext.performClick();

            // Once the status turns positive, the same mainFragment, still held by main, must have
            // hidden its community tab.
            TestServer.await("teen mode on", () -> AVG.sTeenStatus > 0);
            assertEquals(View.GONE, mainFragment.mCommunityLayout.getVisibility());
            assertFalse(new A13AdSdkConfigImpl().canShowAd());
        } finally {
            // Restored even when an assertion fails, so teen mode and the ad flag do not leak into
            // the next test.
            MainActivity.sAdFlag = adFlag;
            AVG.sTeenStatus = 0;
        }
    }
}
