/*
 * Drives another user's space page, and one's own, in Robolectric against a local TestServer that
 * gives canned JSON answers. Each test signs in, registers answers by path, starts the main screen
 * and asks CommonUtil to open user 7's space. It then builds the started A13FragmentActivity
 * itself, because the open call only records an intent. It waits with TestServer.await for the
 * asynchronous loads, taps the follow button and checks both the screen and the recorded requests;
 * signOut runs after each test.
 */
package com.netease.avg.a13.fragment.person;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.fragment.my.MyBoxChatRoleFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** A signed-in user opens another user's space, follows them, and the page asks for more users to offer. */
@RunWith(RobolectricTestRunner.class)
public class PersonSpaceFollowTest {

    /**
     * Runs after each test, also after a failed one, so one test's signed-in state does not carry
     * into the next.
     */
    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theSpaceShowsTheUserAndFollowsThem() throws Exception {
        // Try-with-resources closes the server at the end of the test, also when an assertion
        // fails.
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // Serves a 60x60 image at the path the avatar URL below points to, so the avatar has a
            // picture to load.
            server.picture("/pic/a.png", 60, 60);
            // The avatar URL is built from the host property so that it resolves to the picture
            // served above; isFocus 0 means user 7 is not yet followed.
            server.answer("/avg-portal-api/space/7", "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":{\"id\":7,"
                    + "\"avatarAttachmentUrl\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\","
                    + "\"userName\":\"月下旅人\",\"authorIntroduction\":\"写月亮的故事\",\"isFocus\":0}}}");
            server.answer("/avg-portal-api/user/focus", "{\"state\":{\"code\":200000,\"message\":\"关注成功\"}}");
            // Two users, 8 and 9, for the offer that a follow triggers; the test checks only that
            // this offer is requested.
            server.answer("/avg-portal-api/user/focus/recommend", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":8,\"userName\":\"星海\",\"authorIntroduction\":\"画星星\"},"
                    + "{\"id\":9,\"userName\":\"晚风\",\"authorIntroduction\":\"写晚风\"}]}}");
            MainActivity main = AppStart.startToMain();
            // As a user's avatar opens their space.
            CommonUtil.openPersonInfo(main, 7, (PageParamBean) null);
            // openPersonInfo only records the start intent under Robolectric; building the
            // activity from getNextStartedActivity and calling setup takes it through create,
            // start and resume.
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            PersonInfoFragment space = (PersonInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            // The space loads asynchronously, so the test polls until both the name from the
            // answer and the follow button show.
            TestServer.await("the user", () -> texts(space.getView()).contains("月下旅人") && space.mLikeStatus.isShown());
            // With isFocus 0 the button offers to follow.
            assertEquals("+ 关注", TestServer.text(space.mLikeStatus));
            // The header is at the top of the screen, the name and the follow button on it, the pages below it.
            Rect name = new Rect(), follow = new Rect(), pages = new Rect();
            // getGlobalVisibleRect returns false until a view has a visible area on screen, so
            // this waits for layout; the last check requires the pager to start at or below the
            // name's bottom edge.
            TestServer.await("the header on screen", () -> space.mPersonName.getGlobalVisibleRect(name)
                    && space.mLikeStatus.getGlobalVisibleRect(follow)
                    && space.mViewPager.getGlobalVisibleRect(pages) && pages.top >= name.bottom);
            GameDetailDragTest.assertPendantWhole(space.mPersonIcon); // the worn pendant's frame around the avatar
            // A space with nothing in it says so; another user's space shows no edit or remove-member control.
            assertTrue(space.mPersonEmpty.isShown());
            assertEquals("暂无内容", TestServer.text((TextView) space.mPersonEmpty));
            assertFalse(TestServer.seen(space.mEditInfo) || TestServer.seen(space.mKickUserTv));

            // One click sends the follow; the button's text changes only once the answer arrives,
            // hence the wait below.
            space.mLikeStatus.performClick();
            TestServer.await("followed", () -> "已关注".equals(TestServer.text(space.mLikeStatus)));
            // The trailing '?' keeps this count apart from the /user/focus/recommend requests that
            // the same follow causes; exactly one follow request must be sent.
            assertEquals(1, server.requests("/avg-portal-api/user/focus?").size());
            // The request body names user 7, the space's owner, as the one followed.
            assertTrue(server.requests("/avg-portal-api/user/focus?").get(0).contains("\"targetUserId\":7"));
            // Following asks for more users to offer.
            TestServer.await("the users offered", () -> !server.requests("/avg-portal-api/user/focus/recommend").isEmpty());
        }
    }

    @Test
    public void aFailedOfferOfUsersLeavesTheSpaceShown() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.answer("/avg-portal-api/space/7", "{\"state\":{\"code\":200000},\"data\":{\"userInfo\":{\"id\":7,"
                    + "\"userName\":\"月下旅人\",\"isFocus\":0}}}");
            server.answer("/avg-portal-api/user/focus", "{\"state\":{\"code\":200000,\"message\":\"关注成功\"}}");
            // The offer answers HTTP 500 with an empty body, while the space and the follow both
            // succeed.
            server.answer("/avg-portal-api/user/focus/recommend", 500, "");
            MainActivity main = AppStart.startToMain();
            CommonUtil.openPersonInfo(main, 7, (PageParamBean) null);
            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            PersonInfoFragment space = (PersonInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.container1);
            TestServer.await("the user", () -> texts(space.getView()).contains("月下旅人") && space.mLikeStatus.isShown());
            space.mLikeStatus.performClick();
            TestServer.await("the users offered", () -> !server.requests("/avg-portal-api/user/focus/recommend").isEmpty());
            // No event marks the failure as handled, so the test waits one second of wall time
            // after the request, giving the answer time to reach the page.
            long answered = System.currentTimeMillis() + 1000;
            TestServer.await("the failure handled", () -> System.currentTimeMillis() > answered);
            // The offer is optional: its failure leaves the user's space, not a failure page.
            assertFalse(texts(page.getWindow().getDecorView()).contains("加载失败，点击屏幕重试"));
            assertTrue(space.mPersonName.isShown() && space.mLikeStatus.isShown());
        }
    }

    /** The own space's 角色聊天 page is built again with the space, as after the screen turns. */
    @Test
    public void theOwnSpaceWithRoleChatsIsRebuilt() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            // The signed-in account gets id 7, the same id as the space that is opened, which
            // makes it the user's own space.
            server.answer("/avg-portal-api/user/info", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"userName\":\"月下旅人\"}}");
            // roleChatCount 1 gives the space a role chat page as a child fragment.
            server.answer("/avg-portal-api/space/7", "{\"state\":{\"code\":200000},\"data\":{\"roleChatCount\":1,"
                    + "\"userInfo\":{\"id\":7,\"userName\":\"月下旅人\"}}}");
            MainActivity main = AppStart.startToMain();
            // Waits for the account so that it is known before the space opens.
            TestServer.await("the user's account", () -> AppConfig.sUserBean != null);
            CommonUtil.openPersonInfo(main, 7, (PageParamBean) null);
            ActivityController<A13FragmentActivity> page = Robolectric.buildActivity(
                    A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Polls the space fragment's child fragments until the role chat page is among them.
            TestServer.await("the role chats", () -> page.get().getSupportFragmentManager().findFragmentById(R.id.container1)
                    .getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyBoxChatRoleFragment));
            // recreate destroys and rebuilds the activity as a configuration change would;
            // afterwards the container must again hold a PersonInfoFragment.
            page.recreate();
            assertTrue(page.get().getSupportFragmentManager().findFragmentById(R.id.container1) instanceof PersonInfoFragment);
        }
    }
}
