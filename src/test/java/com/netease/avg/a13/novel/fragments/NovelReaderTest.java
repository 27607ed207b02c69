/*
 * Drives NovelReadListFragment through three cases. In the first, a signed-in reader is served
 * AES-encoded book and chapter answers and is checked through its title, its first chapter request
 * and its menu dialog. In the second, the chapter list comes back with an error code, and the test
 * checks the toast and that no single chapter is requested. In the third, the reader is opened
 * through a kept ActivityController, so its lifecycle can be run to destroy and the event bus
 * checked before and after. startedReader opens a reader from the main screen and returns the
 * fragment, whose fields the tests then read.
 */
package com.netease.avg.a13.novel.fragments;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.views.NovelReadMenuDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.AESUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The novel reader as a novel row opens it: the book's answers come AES-encoded (the protocol's own encoding, as
 * the app decodes them), the title bar shows the book and its menu the chapters; a refused book shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelReaderTest {

    @After
    public void signOut() {
        // The login state is process-wide: the next test starts signed out.
        CommonUtil.loginOut();
    }

    /** An answer whose data is the AES-encoded JSON, as the novel portal sends it. */
    private static String encoded(String json) {
        // The data field is a JSON string holding the encoded text, not an object: the plain JSON
        // goes in, and aes128Encode gives that string.
        return "{\"state\":{\"code\":200000},\"data\":\"" + AESUtil.aes128Encode(json) + "\"}";
    }

    @Test
    public void theReaderShowsTheBookAndItsMenuTheChapters() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/novel/7", encoded("{\"id\":7,\"name\":\"月下书\",\"authorName\":\"阿月\",\"isFinish\":0}"));
            server.answer("/avg-portal-api/novel/7/chapter", encoded("{\"list\":["
                    + "{\"id\":71,\"title\":\"第一章 启程\",\"read\":1},{\"id\":72,\"title\":\"第二章 渡河\",\"read\":1}]}"));
            NovelReadListFragment reader = startedReader(7);

            TestServer.await("the book's title", () -> "月下书".equals(TestServer.text(reader.mTitle)));
            // Once the list has landed, the reader asks for the first chapter by its id, 71.
            TestServer.await("the first chapter asked for", () -> !server.requests("/avg-portal-api/novel/7/chapter/71").isEmpty());
            reader.mMenuOpen.performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(menu), menu instanceof NovelReadMenuDialog);
            RecyclerView chapters = menu.findViewById(R.id.watermask_choose_recycler);
            TestServer.await("the chapters", () -> chapters.getAdapter().getItemCount() == 2);
            // Only texts starting with 第 are kept, so the rows' other texts drop out and the two
            // titles are compared in order.
            assertEquals(List.of("第一章 启程", "第二章 渡河"), texts(chapters).stream()
                    .filter(text -> text.startsWith("第")).collect(Collectors.toList()));
            // The book answer has isFinish 0 and the list holds two chapters; the menu states
            // 连载至2章.
            assertTrue(texts(menu.getWindow().getDecorView()).contains("连载至2章"));
            // The book has no cover: the menu shows its placeholder picture in the cover's place.
            ImageView placeholder = menu.findViewById(R.id.default_cover_img);
            TestServer.await("the placeholder cover", () -> placeholder != null && placeholder.getDrawable() != null);
            // The placeholder is identified by the drawable resource it was created from.
            assertEquals(R.drawable.novel_book_cover_2, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
            assertTrue(TestServer.seen(placeholder));
        }
    }

    @Test
    public void aRefusedBookShowsTheServersMessage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/novel/8/chapter", "{\"state\":{\"code\":581001,\"message\":\"该作品已下架\"}}");
            startedReader(8);
            TestServer.await("the refusal", () -> "该作品已下架".equals(ShadowToast.getTextOfLatestToast()));
            // The trailing slash counts only single-chapter requests, not the list request the
            // error came back on. A size of 0 shows that no chapter was fetched after the refusal.
            assertEquals(0, server.requests("/avg-portal-api/novel/8/chapter/").size());
        }
    }

    /** Closing the reader takes its chapter view off the event bus, which then no longer holds the closed page. */
    @Test
    public void aClosedReaderLeavesTheEventBus() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            NovelReadListFragment reader = new NovelReadListFragment(9, 0, 0);
            A13FragmentManager.getInstance().startActivity(main, reader);
            // The reader is started here by hand rather than through NovelPages, so that the
            // ActivityController is kept for the pause, stop and destroy below.
            ActivityController<A13FragmentActivity> page = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            TestServer.await("the chapter view", () -> reader.getView() != null);
            View chapterView = reader.getView().findViewById(R.id.unpay_chapter);
            assertTrue(EventBus.getDefault().isRegistered(chapterView));
            page.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(chapterView));
        }
    }

    /**
     * Returns the fragment rather than its activity, since the tests read the fragment's fields
     * and views.
     */
    private static NovelReadListFragment startedReader(int novelId) throws InterruptedException {
        NovelReadListFragment reader = new NovelReadListFragment(novelId, 0, 0);
        NovelPages.open(reader);
        return reader;
    }
}
