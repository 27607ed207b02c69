/*
 * Serves 30 drafts for novel 5 and opens NovelDraftListFragment(5) through NovelPages.open. The
 * RecyclerView must show 草稿1 but not 草稿30 at first. After a large scroll, 草稿30 and 草稿29 must both
 * appear.
 */
package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A novel's cloud drafts list: all its drafts, the later ones reached by scrolling the list. */
@RunWith(RobolectricTestRunner.class)
public class NovelDraftListFragmentTest {

    @Test
    public void laterDraftsAreReachedByScrolling() throws Exception {
        try (TestServer server = new TestServer()) {
            StringBuilder drafts = new StringBuilder();
            for (int i = 1; i <= 30; i++) {
                // Builds entries with ids 1 to 30 named 草稿1 to 草稿30, with a comma before each
                // entry but the first.
                drafts.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"backupName\":\"草稿").append(i).append("\"}");
            }
            server.answer("/avg-editor-api/novel/5/backup", "{\"state\":{\"code\":200000},\"data\":[" + drafts + "]}");
            // As the chapter editor's drafts button opens it.
            A13FragmentActivity activity = NovelPages.open(new NovelDraftListFragment(5));
            RecyclerView list = activity.findViewById(R.id.base_recycler_view);
            TestServer.await("the first drafts", () -> TestServer.texts(list).contains("草稿1"));
            // The 30 rows do not all fit in the list, so the last one is not yet bound before
            // scrolling.
            assertFalse(TestServer.texts(list).contains("草稿30"));

            // 100000 pixels is far past the list's length, and RecyclerView stops the scroll at
            // the end.
            list.scrollBy(0, 100000);
            TestServer.await("the last draft", () -> TestServer.texts(list).contains("草稿30"));
            assertTrue(TestServer.texts(list).contains("草稿29"));
        }
    }
}
