package com.netease.avg.a13.fragment.my;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The avatar pendant catalogue (我的 → 展柜 → 装扮 → 挂件 → 更多): its back arrow, its two zones' tabs and their rows. */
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
            server.answer("/avg-portal-api/user/avatar-attachment", "{\"state\":{\"code\":200000},\"data\":{"
                    + "\"list\":[],\"allAist\":[{\"id\":1,\"name\":\"Moon\",\"url\":\"http://img.example/1.png\",\"isOwned\":1}]}}");
            server.answer("/avg-portal-api/avatar-attachment/game/all", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":2,\"name\":\"Star\",\"url\":\"http://img.example/2.png\",\"gameName\":\"Moon Tale\"}]}}");
            MainActivity main = AppStart.startToMain();
            MyBoxFragment box = WearSkinSuitTest.decorate(main);
            View screen = main.getWindow().getDecorView();
            TestServer.tap(TestServer.find(screen, "挂件"));
            TestServer.slide(WearSkinSuitTest.child(box, GameDecorateFragment.class).mViewPager, 2);
            TestServer.await("the pendants' 更多", () -> TestServer.find(screen, "更多") != null);
            TestServer.tap(TestServer.find(screen, "更多"));

            A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View catalogue = page.getWindow().getDecorView();
            TestServer.await("the official zone's rows", () -> texts(catalogue).containsAll(List.of("官方专区", "作品专区", "Moon")));
            TestServer.tap(TestServer.find(catalogue, "作品专区"));
            TestServer.slide(catalogue.findViewById(R.id.viewpager), 1);
            TestServer.await("the game zone's rows", () -> texts(catalogue).containsAll(List.of("Star", "《Moon Tale》")));
            TestServer.tap(catalogue.findViewById(R.id.ic_back));
            assertTrue(page.isFinishing());
        }
    }
}
