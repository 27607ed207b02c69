package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.novel.views.NovelLoRelayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The novel editor's jump-target picker (跳转剧情): the novel's chapters to point an option at. */
@RunWith(RobolectricTestRunner.class)
public class NovelLoTargetFragmentTest {

    @Test
    public void theChapterTabListsTheChapters() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-editor-api/novel/5/chapter", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":11,\"orderId\":1,\"title\":\"初遇\"},{\"id\":12,\"orderId\":2,\"title\":\"重逢\",\"price\":5}]}}");
            // As the chapter editor opens it on a tap of an option's jump mark (novel 5, chapter 11, unsigned).
            A13FragmentActivity activity = NovelPages.open(
                    new NovelLoTargetFragment(5, new NovelLoRelayout.LiNode(), new ArrayList<>(), 11, 0));
            View page = activity.getWindow().getDecorView();
            TestServer.await("both chapters", () -> TestServer.texts(page).containsAll(List.of("1.初遇", "2.重逢")));
            assertTrue(TestServer.texts(page).toString(), TestServer.texts(page).contains("跳转剧情"));
        }
    }
}
