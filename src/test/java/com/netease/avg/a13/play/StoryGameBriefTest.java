/*
 * Plays game 43 through the purchase test's play helper and checks that the player follows the
 * brief the test server gives. The brief's orientationMode of 2 must end as a portrait request.
 * Its latestVersionId of 5 must land in the player's static game version, and the first brief
 * request must carry the game's id as its query.
 */
package com.netease.avg.a13.play;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import com.netease.avg.a13.TestServer;
import com.netease.avg.sdk.NativePlayGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryGameBriefTest {

    /** The play button plays the game's latest version in the orientation its brief gives: a portrait game in portrait. */
    @Test
    public void aPortraitGamePlaysItsLatestVersionInPortrait() throws Exception {
        try (TestServer server = new TestServer()) {
            // Registered before play() runs, so the first brief request made while playing gets
            // this answer.
            server.answer("/avg-portal-api/game/brief",
                    "{\"state\":{\"code\":200000},\"data\":[{\"latestVersionId\":5,\"mode\":1,\"size\":10,\"orientationMode\":2}]}");
            NativePlayGameActivity game = StoryGamePurchaseTest.play();

            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
            assertEquals(5, NativePlayGameActivity.mGameVersion);
            assertEquals("/avg-portal-api/game/brief?gameId=43", server.requests("/avg-portal-api/game/brief").get(0));
        }
    }
}
