/*
 * Drives the summon-role flow from the main screen by sending Dart-side events to each Flutter
 * page through TestServer.dart. Each event is expected to start an activity. next() builds that
 * activity from the recorded intent, keeps it in pages, and returns the page A13FragmentManager
 * reports as current. The test checks page urls and channel parameters along the way, then checks
 * every activity in pages after the final event.
 */
package com.netease.avg.a13.summonRole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.editormobile.GameEditorHomeFlutterFagment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in user summons a role from the 创作 tab: the rules dialog, then each creation page the one before
 * opens, up to the publish page, which gets the role's id; publishing there closes every creation page.
 */
@RunWith(RobolectricTestRunner.class)
public class SummonRoleFlowTest {

    /**
     * Every activity next() builds, in order, so the last step can check that each of them is
     * finishing.
     */
    private final List<Activity> pages = new ArrayList<>();

    /**
     * Signs out after each test so the state from AppStart.signIn() does not carry into other
     * tests.
     */
    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void summoningARoleLeadsToItsPublishPage() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            // Looked up before the tab click so that its child fragments can be searched for the
            // editor afterwards.
            MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container1);
            main.findViewById(R.id.mall_or_novel_page_layout).performClick();
            // Idling the main looper lets the tab switch's fragment work run, so the editor is
            // among the child fragments.
            shadowOf(Looper.getMainLooper()).idle();
            GameEditorHomeFlutterFagment editor = null;
            // If more than one editor fragment is present the last one is used; if none is, editor
            // stays null.
            for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof GameEditorHomeFlutterFagment) {
                    editor = (GameEditorHomeFlutterFagment) fragment;
                }
            }

            // The tab's 召唤角色 card, then the rules dialog's confirm.
            TestServer.dart(editor, "game_editor.click", "{\"tag\":\"summonACharacter\"}");
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules.isShowing());
            rules.findViewById(R.id.tv_know).performClick();
            SummonRoleGenFragment gen = (SummonRoleGenFragment) next();
            assertEquals("/ai-role/gen", gen.mPageUrl);
            assertEquals("{\"category\":1}", gen.mChannelParam.get("payload"));

            TestServer.dart(gen, "ai_role_gen.tapNext", "{\"operateId\":\"31\"}");
            SummonRoleGenPreViewFragment preview = (SummonRoleGenPreViewFragment) next();
            TestServer.dart(preview, "ai_role_gen_preview.tapNext", "{\"operateId\":\"31\"}");
            SummonRoleGenBgFragment bg = (SummonRoleGenBgFragment) next();
            TestServer.dart(bg, "ai_role_genBg.tapNext", "{\"operateId\":\"32\"}");
            SummonRoleGenBgPreViewFragment bgPreview = (SummonRoleGenBgPreViewFragment) next();
            // From here, role id 77 from the background preview's event must reach the info and
            // publish pages' channel parameters.
            TestServer.dart(bgPreview, "ai_role_genBg_preview.tapNext", "{\"roleId\":\"77\"}");
            SummonRoleInfoFragment info = (SummonRoleInfoFragment) next();
            assertEquals("77", info.mChannelParam.get("roleId"));
            TestServer.dart(info, "ai_role_info.tapPublish", "{\"roleId\":\"77\"}");
            SummonRolePublishFragment publish = (SummonRolePublishFragment) next();
            assertEquals("/ai-role/publish", publish.mPageUrl);
            assertEquals("77", publish.mChannelParam.get("roleId"));

            // Publishing closes the publish page and every creation page under it.
            TestServer.dart(publish, "ai_role_info_publish.tapPublish", "{\"roleId\":\"77\"}");
            for (Activity page : pages) {
                assertTrue(page.getClass().getSimpleName(), page.isFinishing());
            }
        }
    }

    /** Starts the screen the last call opened, in the activity it asked for, and returns its page. */
    @SuppressWarnings("unchecked")
    private Fragment next() throws ClassNotFoundException {
        // The page is read from A13FragmentManager before its activity is built. Only after
        // building and idling is it checked to be added.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Fragment page = A13FragmentManager.getCurrentFragment();
        // The class is loaded from the intent's component name, so whichever activity type the
        // flow starts can be built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        pages.add(Robolectric.buildActivity(type, started).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the step if the page is not added once the activity is set up and the looper has
        // idled.
        assertTrue(page.isAdded());
        return page;
    }
}
