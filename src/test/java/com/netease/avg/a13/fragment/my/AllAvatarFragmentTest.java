package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The avatar pendant catalogue (我的 → 展柜 → 装扮 → 挂件 → 更多, tapped with a finger): its back arrow, its two zones'
 * tabs and their rows, whose taps tell where a pendant comes from or open its game's card box.
 */
@RunWith(RobolectricTestRunner.class)
public class AllAvatarFragmentTest {

    @After
    public void signOut() {
        CommonUtil.loginOut();
    }

    @Test
    public void theCatalogueShowsBothZonesRowsAndGoesBack() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.picture("/pic/a.png", 60, 60);
            String frame = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.answer("/avg-portal-api/user/avatar-attachment", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"list\":[],\"allAist\":[{\"id\":1,\"name\":\"Moon\",\"url\":\"" + frame + "\",\"isOwned\":1,\"source\":\"签到\"}]}}");
            server.answer("/avg-portal-api/avatar-attachment/game/all", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":2,\"name\":\"Star\",\"url\":\"http://img.example/2.png\",\"gameName\":\"Moon Tale\",\"gameCardBoxId\":9}]}}");
            A13FragmentActivity page = catalogue(pendants(server));
            View catalogue = page.getWindow().getDecorView();
            TestServer.await("the official zone's rows", () -> texts(catalogue).containsAll(List.of("官方专区", "作品专区", "Moon")));
            // The pendant's frame, its picture loaded, lies around the avatar it is worn on, which fills its view.
            View avatar = ((View) TestServer.find(catalogue, "Moon").getParent()).findViewById(R.id.user_avatar_1);
            ImageView pendant = avatar.findViewById(R.id.mask_view);
            TestServer.await("the pendant's frame", () -> pendant.getDrawable() != null && pendant.getWidth() > avatar.getWidth());
            Rect face = rect(avatar.findViewById(R.id.user_icon_icon));
            assertTrue(face + " in " + rect(pendant), face.equals(rect(avatar)) && rect(pendant).contains(face));
            GameDetailDragTest.assertPendantWhole(avatar);
            GameDetailDragTest.touch(catalogue, TestServer.find(catalogue, "Moon"));
            assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof AvatarTipsDialog);
            ShadowDialog.getLatestDialog().dismiss();
            TestServer.tap(TestServer.find(catalogue, "作品专区"));
            TestServer.slide(catalogue.findViewById(R.id.viewpager), 1);
            TestServer.await("the game zone's rows", () -> texts(catalogue).containsAll(List.of("Star", "《Moon Tale》")));
            GameDetailDragTest.touch(catalogue, TestServer.find(catalogue, "Star"));
            assertTrue(String.valueOf(A13FragmentManager.getCurrentFragment()), A13FragmentManager.getCurrentFragment() instanceof CardBoxDetailFragment);
            TestServer.tap(catalogue.findViewById(R.id.ic_back));
            assertTrue(page.isFinishing());
        }
    }

    /** With a pendant worn, its header fills the page, the frame whole around the avatar: a drag up moves it out, and 更多 stays at the page's top. */
    @Test
    public void withAPendantWornMoreComesUnderAFinger() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.picture("/pic/a.png", 60, 60);
            server.answer("/avg-portal-api/user/avatar-attachment", "{\"state\":{\"code\":200000},\"data\":{\"allAist\":[],\"list\":["
                    + "{\"id\":30,\"name\":\"月光挂件\",\"url\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png\","
                    + "\"source\":\"活动\",\"isEquipped\":1,\"isOwned\":1},"
                    + "{\"id\":31,\"name\":\"星光挂件\",\"source\":\"签到\",\"isOwned\":1}]}}");
            BoxAvatarFragment mine = pendants(server);
            GameDetailDragTest.assertPendantWhole(mine.mPersonIcon);
            View catalogue = catalogue(mine).getWindow().getDecorView();
            TestServer.await("the catalogue", () -> texts(catalogue).containsAll(List.of("官方专区", "作品专区")));
        }
    }

    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Opens 挂件 from the 我的 tab as a user does and waits for the page's pendants; returns the page. */
    private static BoxAvatarFragment pendants(TestServer server) throws Exception {
        MainActivity main = AppStart.startToMain();
        MyBoxFragment box = WearSkinSuitTest.decorate(main);
        View screen = main.getWindow().getDecorView();
        TestServer.tap(TestServer.find(screen, "挂件"));
        TestServer.slide(WearSkinSuitTest.child(box, GameDecorateFragment.class).mViewPager, 2);
        TestServer.await("my pendants", () -> !server.requests("/avg-portal-api/user/avatar-attachment").isEmpty()
                && TestServer.handled("/avg-portal-api/user/avatar-attachment"));
        shadowOf(Looper.getMainLooper()).idle();
        return WearSkinSuitTest.child(WearSkinSuitTest.child(box, GameDecorateFragment.class), BoxAvatarFragment.class);
    }

    /** On the 挂件 page, drags the worn pendant up while it hides 更多, and taps 更多 with a finger; returns the catalogue's page. */
    private static A13FragmentActivity catalogue(BoxAvatarFragment pendants) throws Exception {
        MainActivity main = (MainActivity) pendants.requireActivity();
        View screen = main.getWindow().getDecorView();
        GameDetailDragTest.dragUntil("the pendants' 更多", screen, 390, 290, () -> TestServer.find(screen, "更多") != null);
        GameDetailDragTest.touch(screen, TestServer.find(screen, "更多"));
        return Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
