package com.netease.avg.a13.fragment.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReplyMessageListTest {

    private static final String REPLIES = "/avg-portal-api/message/reply/game/v2";

    @Test
    public void theLastReplyEndsTheListWithItsBottomNote() throws Exception {
        try (TestServer server = new TestServer()) {
            // One reply on the first page, none after it.
            server.answer(REPLIES, "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,\"list\":[]}}");
            server.answer(REPLIES + "?offset=0&limit=5", "{\"state\":{\"code\":200000},\"data\":{\"blocked\":0,"
                    + "\"list\":[{\"fromUserId\":3,\"fromUserName\":\"Ann\",\"targetContent\":\"Loved the ending\","
                    + "\"gameName\":\"Moon Tale\",\"gameId\":7,\"messageType\":1}]}}");
            MainActivity main = AppStart.startToMain();
            UserInfo.setIsLogin(true);
            // The message screen's reply entry, on its game replies.
            A13FragmentManager.getInstance().startActivity(main, new MainReplyFragment(1, 0, 0, 0));
            A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View screen = activity.getWindow().getDecorView();
            TestServer.await("the list's end", () -> TestServer.texts(screen).contains("没有更多了"));
            List<String> texts = TestServer.texts(screen);
            assertTrue(texts.toString(), texts.containsAll(List.of("Ann", "Loved the ending", "#Moon Tale")));
        }
    }
}
