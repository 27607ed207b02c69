/*
 * Puts a title and a content TextView into a layout on the main screen and opens the paragraph
 * editor on them. It changes the editor's title, saves, and checks that the change is written back
 * into the original title view.
 */
package com.netease.avg.a13.novel.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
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
            // The paragraph as the chapter page shows it, under the editor.
            LinearLayout paragraph = new LinearLayout(main);
            paragraph.addView(title);
            paragraph.addView(content);
            // Adding the paragraph to main's content attaches the two views to a window, as on the
            // chapter page.
            main.addContentView(paragraph, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            NovelPramEditTextFragment editor = new NovelPramEditTextFragment(title, content, new FrameLayout(main));
            NovelPages.open(main, editor);
            // The editor's title box starts out holding the paragraph's current title.
            assertEquals("Ch 1", TestServer.text(editor.mTitleEdit));
            editor.mTitleEdit.setText("Chapter one");
            editor.getView().findViewById(R.id.novel_edit_save).performClick();
            // Runs the work the save posted to the main thread before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Chapter one", TestServer.text(title));
            // The count follows the content, not the new title: "Once" has 4 characters, where
            // "Chapter one" has 11.
            assertEquals("4字", TestServer.text(editor.mSaveWord));
        }
    }
}
