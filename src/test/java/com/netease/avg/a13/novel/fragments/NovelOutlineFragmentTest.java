/*
 * Serves a two-chapter list for novel 5 and opens the outline page on it. It checks that the first
 * rows read as a number before each title, then taps the first title and checks that a new
 * A13FragmentActivity is started for the chapter.
 */
package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NovelOutlineFragmentTest {

    @Test
    public void rowsShowTheChaptersAndATapOpensOne() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-editor-api/novel/5/chapter", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":11,\"title\":\"Setting out\"},{\"id\":12,\"title\":\"The river\"}]}}");
            A13FragmentActivity activity = NovelPages.open(new NovelOutlineFragment(5, true, 0));
            RecyclerView list = activity.findViewById(R.id.base_recycler_view);
            // Waits for at least two rows. More may follow, so only the first four texts are
            // compared.
            TestServer.await("chapters", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
            List<String> texts = TestServer.texts(list);
            assertEquals(texts.toString(), List.of("1.", "Setting out", "2.", "The river"), texts.subList(0, 4));

            TestServer.find(list, "Setting out").performClick();
            // The started intent is only peeked while waiting, so it is still there for
            // getNextStartedActivity to take next.
            TestServer.await("the chapter's editor", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(opened);
            // Only the started class is checked, not which chapter the intent carries.
            assertTrue(opened.getComponent().getClassName(), opened.getComponent().getClassName().endsWith("A13FragmentActivity"));
        }
    }
}
