/*
 * Opens the message screen the way a signed-in user reaches it from the user centre. It then
 * checks the counts row and the source list built from two canned answers, and checks that tapping
 * a source opens its messages and loads the sources again. Each screen is an A13FragmentActivity
 * that Robolectric only records as started, so the tests build it from the recorded intent and
 * take the fragment from container1. The open helper is also used by the reply-list test to reach
 * the same screen.
 */
package com.netease.avg.a13.fragment.message;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.usercenter.UserCenterFragmentNew;
import com.netease.avg.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMessageFragmentTest {

    /**
     * Opening of every success answer; each use appends its data field and the closing brace.
     */
    private static final String OK = "{\"state\":{\"code\":200000},";
    private static final String SOURCES = "/avg-portal-api/message/app/1/count";

    @Test
    public void messageScreenShowsCountsAndASourceOpensWithItsMessagesMarkedRead() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/message/count", OK + "\"data\":{\"likeCount\":2,\"followerCount\":1,"
                    + "\"gameMsgCount\":1,\"topicMsgCount\":4,\"atCount\":0,\"activityCount\":0}}");
            // The source's id 5 is the last part of the messages path answered next, which tapping
            // the source row requests.
            server.answer(SOURCES, OK + "\"data\":[{\"sourceName\":\"Moon studio\","
                    + "\"latestContent\":\"New chapter out\",\"count\":1,\"sourceMessageType\":2,\"sourceId\":5}]}");
            // One message with isRead 0, so the opened source page is expected to hold exactly one
            // item.
            server.answer("/avg-portal-api/message/app/position/1/id/5", OK + "\"data\":[{\"title\":\"Chapter 9\","
                    + "\"content\":\"Chapter 9 is out\",\"isRead\":0}]}");
            MainMessageFragment messages = open(AppStart.startToMain());
            // The rows are filled after the answers arrive off the main thread, so they are
            // awaited rather than read at once.
            TestServer.await("the counts and sources",
                    () -> texts(messages.mRecyclerView).containsAll(List.of("3", "5", "Moon studio")));
            // 3 likes and follows, 5 game, topic and @ replies
            assertEquals(List.of("点赞", "3", "回复", "5", "活动"), texts(messages.mRecyclerView.getChildAt(0)));

            Thread.sleep(300); // the screen drops a reload of its sources within 300 ms of the last load
            // Child 1 is the source row under the counts row; the click records the start of the
            // source's page.
            messages.mRecyclerView.getChildAt(1).performClick();
            A13FragmentActivity source = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(messages.getActivity()).getNextStartedActivity()).setup().get();
            NewsMessageFragment news = (NewsMessageFragment) source.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.await("its messages", () -> news.mAdapter.getDataSize() == 1);
            // Reading a source's first page has the message screen load its sources again.
            TestServer.await("the sources reloaded", () -> server.requests(SOURCES).size() == 2);
        }
    }

    /** Opens the message screen from the user centre's message icon, as a logged-in user does. */
    static MainMessageFragment open(MainActivity main) throws InterruptedException {
        // The user is signed in before the user centre is shown, so its message icon acts for a
        // signed-in user.
        UserInfo.setIsLogin(true);
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
        // Idling after the tab click lets the fragment transaction run, so the user centre appears
        // among MainFragment's children.
        main.findViewById(R.id.user_center_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserCenterFragmentNew userCenter = null;
        // Keeps the last match; if there is none, userCenter stays null and the icon click below
        // throws.
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragmentNew) {
                userCenter = (UserCenterFragmentNew) fragment;
            }
        }
        userCenter.getView().findViewById(R.id.message_icon1).performClick();
        // The icon click only records the intent; the screen's activity is built from it here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class, intent).setup().get();
        MainMessageFragment messages = (MainMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container1);
        return messages;
    }
}
