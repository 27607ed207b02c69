package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NovelPramEditTextFragmentTest {

    @Test
    public void paragraphEditorSavesItsTitleBackToTheParagraph() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            TextView title = new TextView(main);
            TextView content = new TextView(main);
            title.setText("Ch 1");
            content.setText("Once");
            NovelPramEditTextFragment editor = new NovelPramEditTextFragment(title, content, new FrameLayout(main));
            A13FragmentManager.getInstance().startActivity(main, editor);
            Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            assertEquals("Ch 1", TestServer.text(editor.mTitleEdit));
            editor.mTitleEdit.setText("Chapter one");
            editor.getView().findViewById(R.id.novel_edit_save).performClick();
            assertEquals("Chapter one", TestServer.text(title));
            assertEquals("4字", TestServer.text(editor.mSaveWord));
        }
    }
}
