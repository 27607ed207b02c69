package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The novel home (my novels by review state) as a user sees it. */
@RunWith(RobolectricTestRunner.class)
public class NovelHomeFragmentTest {

    @Test
    public void aSignedOutUserIsAskedToSignIn() throws Exception {
        try (TestServer server = new TestServer()) {
            CommonUtil.loginOut();
            A13FragmentActivity activity = NovelPages.open(new NovelHomeFragment());
            View page = activity.getWindow().getDecorView();
            TestServer.await("the sign-in prompt", () -> TestServer.texts(page).contains("立即登录"));
            // The loading view due later does not cover it, and no list is asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(TestServer.texts(page).toString(), TestServer.texts(page).containsAll(List.of("登录才能看到哦~", "立即登录")));
            assertTrue(server.requests("/avg-editor-api/novel").isEmpty());
        }
    }
}
