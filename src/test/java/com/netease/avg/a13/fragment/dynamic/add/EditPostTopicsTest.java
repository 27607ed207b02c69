/*
 * Checks, under Robolectric with a TestServer open, that a draft post handed back to
 * AddPicTextFragment shows the names of the themes it was saved with. The test starts the main
 * activity, builds a draft bean with a title and two themes, and starts the editor fragment
 * through A13FragmentManager. It then builds the A13FragmentActivity from the intent the main
 * activity started, and waits on the texts in its window.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import static org.robolectric.Shadows.shadowOf;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A draft reopened in the editor keeps the topics it was saved with. */
@RunWith(RobolectricTestRunner.class)
public class EditPostTopicsTest {

    @Test
    public void aReopenedDraftShowsItsTopics() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            TopicDetailBean.DataBean draft = new TopicDetailBean.DataBean();
            draft.setTitle("A night walk");
            draft.setThemes(Arrays.asList(theme(5, "Moon Tale"), theme(6, "Sea Song")));
            // As the draft list reopens a saved post.
            A13FragmentManager.getInstance().startActivity(main, new AddPicTextFragment(draft, true));
            // The intent is taken from the main activity's shadow, and the A13FragmentActivity is
            // built and set up from it so the editor fragment gets laid out.
            A13FragmentActivity editor = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Both names must appear in one text, in draft order, joined by two spaces: "Moon
            // Tale" then "Sea Song".
            TestServer.await("the draft's topics", () -> TestServer.texts(editor.getWindow().getDecorView())
                    .contains("Moon Tale  Sea Song"));
        }
    }

    /**
     * Builds a theme bean with only its id and name set, as in theme(5, "Moon Tale").
     */
    private static ThemeTopicBean.DataBean theme(int id, String name) {
        ThemeTopicBean.DataBean theme = new ThemeTopicBean.DataBean();
        theme.setId(id);
        theme.setName(name);
        return theme;
    }
}
