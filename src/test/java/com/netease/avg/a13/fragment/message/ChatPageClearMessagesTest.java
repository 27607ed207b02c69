/*
 * Drives the chat page to its system-messages tab against a canned server, then checks that the
 * clear button sends one read request and that the source row loses its unread badge. Before
 * clicking, the test changes the answer for the sources path to a zero count, so the reload after
 * clear is what hides the badge. The source helper builds both answers, and the unread helper
 * reads the badge's visibility off the tab's second row.
 */
package com.netease.avg.a13.fragment.message;

import static com.netease.avg.a13.TestServer.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.ChatSysMsgMianFragment;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat page's clear button over its system-messages tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageClearMessagesTest {

    /**
     * The sources path is answered twice: first with three unread, then with none, so the tab's
     * load after clear gets the second answer.
     */
    private static final String SOURCES = "/avg-portal-api/message/app/1/count";

    /** Clear marks every message read, and the tab shows its sources again without their unread count. */
    @Test
    public void clearMarksTheMessagesOfTheTabRead() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(SOURCES, source(3));
            server.answer("/avg-portal-api/message/app/1/read", "{\"state\":{\"code\":200000}}");
            MainActivity main = AppStart.startToMain();
            // The user is marked signed in before the chat page opens, so the page starts as a
            // signed-in user's.
            UserInfo.setIsLogin(true);
            A13FragmentManager.getInstance().startActivity(main, new ChatSysMsgMianFragment());
            // Robolectric only records the activity that startActivity asks for, so the page is
            // built here from that recorded intent.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ChatSysMsgMianFragment chat = (ChatSysMsgMianFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            // Index 1 is the pager's system-messages tab; idling the main looper lets the pager
            // attach that tab's fragment before the child fragments are searched.
            chat.mViewPager.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            SubMessageFragment messages = null;
            // Keeps the last SubMessageFragment found; if none is attached, messages stays null
            // and the test fails at its first use.
            for (Fragment fragment : chat.getChildFragmentManager().getFragments()) {
                if (fragment instanceof SubMessageFragment) {
                    messages = (SubMessageFragment) fragment;
                }
            }
            // An effectively final copy, so the lambdas below can capture it.
            SubMessageFragment tab = messages;
            // A tall list lays out rows past the first, so the source row is attached for
            // getChildAt(1) to read.
            tab.mRecyclerView.getLayoutParams().height = 4000;
            tab.mRecyclerView.requestLayout();
            // The list's first row holds the counts of likes and replies, the second the source.
            TestServer.await("the source with its unread count", () -> texts(tab.mRecyclerView).contains("Moon studio")
                    && unread(tab) == View.VISIBLE);

            // From now on the sources come back with count 0, so the reload after clear shows the
            // source with no badge.
            server.answer(SOURCES, source(0));
            Thread.sleep(300); // the tab drops a reload of its sources within 300 ms of the last load
            chat.mClearNews.performClick();
            TestServer.await("all read", () -> server.requests("/avg-portal-api/message/app/1/read").size() == 1);
            TestServer.await("no unread count", () -> unread(tab) == View.GONE);
        }
    }

    /**
     * getChildAt counts attached views, not adapter positions, so child 1 is the source row only
     * while the list is unscrolled; child 0 is the counts row.
     */
    private static int unread(SubMessageFragment tab) {
        return tab.mRecyclerView.getChildAt(1).findViewById(R.id.num_layout).getVisibility();
    }

    /**
     * source(3) gives the row a count of 3 and a visible badge; source(0) gives a count of 0, and
     * the badge is expected to be GONE.
     */
    private static String source(int unread) {
        return "{\"state\":{\"code\":200000},\"data\":[{\"sourceName\":\"Moon studio\",\"latestContent\":\"New chapter out\","
                + "\"count\":" + unread + ",\"sourceMessageType\":2,\"sourceId\":5}]}";
    }
}
