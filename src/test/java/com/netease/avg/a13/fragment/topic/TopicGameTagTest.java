/*
 * Tests the topic form reached in two ways. The first test signs in and goes from CoumFragment's
 * 写评论 to AddTopicActivity and on to EditGameTagActivity, where it picks the one stubbed hot game.
 * It then fills the title and body and checks that a posted body carries gameId 7 and the title.
 * The second test puts a topic in the static AddTopicActivity.sDataBean, opens the form in rewrite
 * mode and recreates it. Each activity is built from the intent its parent recorded, and an @After
 * sign-out keeps the login from reaching other tests.
 */
package com.netease.avg.a13.fragment.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.fragment.home.CoumFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A signed-in user writes a topic from the topics page and picks its game on the tag page: the game shows on the form and is sent. */
@RunWith(RobolectricTestRunner.class)
public class TopicGameTagTest {

    @After
    public void signOut() {
        // Runs after each test, failing ones too, since both tests sign in.
        CommonUtil.loginOut();
    }

    @Test
    public void theGamePickedOnTheTagPageIsSentWithTheTopic() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The only game served has id 7, which is the gameId the final body must carry.
            server.answer("/portal-api/game/play", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"gameName\":\"Moon Tale\"}]}");
            // Answers the publish call; the bodies sent here are read back at the end.
            server.answer("/portal-api/topic", "{\"state\":{\"code\":200000},\"data\":{\"id\":31}}");
            MainActivity main = AppStart.startToMain();
            A13FragmentManager.getInstance().startActivity(main, new CoumFragment());
            Activity topics = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            TestServer.tap(TestServer.find(topics.getWindow().getDecorView(), "写评论"));
            // Built from the intent the topics page recorded for its 写评论 tap.
            Activity form = Robolectric.buildActivity(AddTopicActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
            View formView = form.getWindow().getDecorView();

            // The form's 选择游戏 opens the tag page, where the user taps a hot game and 确定.
            TestServer.tap(TestServer.find(formView, "选择游戏"));
            Activity tags = Robolectric.buildActivity(EditGameTagActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
            View tagView = tags.getWindow().getDecorView();
            // The hot games come from the stubbed game/play call, so Moon Tale may not be drawn
            // yet when the page is first built.
            TestServer.await("the hot games", () -> TestServer.find(tagView, "Moon Tale") != null);
            TestServer.tap(TestServer.find(tagView, "Moon Tale"));
            TestServer.tap(TestServer.find(tagView, "确定"));
            // 确定 must finish the tag page and hand the choice back, and the form shows it wrapped
            // as #Moon Tale#.
            assertTrue(tags.isFinishing());
            assertTrue("the game on the form", TestServer.find(formView, "#Moon Tale#") != null);

            ((EditText) formView.findViewById(R.id.title_edit)).setText("Night walk");
            // The user taps the body to write it: its picture and emoji buttons show below it.
            TestServer.tap(formView.findViewById(R.id.content_view1));
            // The body must have been tapped first, so that lastFocusEdit below is the body's
            // field that then takes the text.
            assertTrue(TestServer.seen(formView.findViewById(R.id.add_pic)) && TestServer.seen(formView.findViewById(R.id.face)));
            ((RichTextEditor) formView.findViewById(R.id.rich_text)).lastFocusEdit.setText("Stars over the sea");
            TestServer.tap(TestServer.find(formView, "发布"));
            // Any posted body that has both gameId 7 and the title passes, even if other posts
            // were sent.
            TestServer.await("the topic sent with its game", () -> server.bodies("/portal-api/topic").stream()
                    .anyMatch(body -> body.contains("\"gameId\":7") && body.contains("Night walk")));
        }
    }

    /** The editor rewriting a topic, recreated by the system (a rotation), still holds that topic. */
    @Test
    public void theRewriteEditorKeepsItsTopicWhenRecreated() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            AppStart.startToMain();
            // As the topic page's 编辑 hands the topic over.
            TopicDetailBean.DataBean topic = new TopicDetailBean.DataBean();
            // Only the id and the title are set; the title is what the recreated editor is checked
            // against.
            topic.setId(31);
            topic.setTitle("Night walk");
            // The topic is handed over through a static field rather than the intent, so it must
            // be set before the activity is built; the intent carries only the RE_WRITE flag.
            AddTopicActivity.sDataBean = topic;
            ActivityController<AddTopicActivity> form = Robolectric.buildActivity(AddTopicActivity.class,
                    new Intent().putExtra(AddTopicActivity.RE_WRITE, true)).setup();
            // recreate() destroys and rebuilds the activity the way a rotation does, so the editor
            // must still find its topic afterwards.
            form.recreate();
            assertFalse(form.get().isFinishing());
            List<Fragment> shown = form.get().getSupportFragmentManager().getFragments();
            // The last fragment in the manager's list is taken to be the editor now shown.
            View editor = shown.get(shown.size() - 1).getView();
            assertEquals("Night walk", ((EditText) editor.findViewById(R.id.title_edit)).getText().toString());
        }
    }
}
