/*
 * Checks the words on the settings rows and on the avatar mall's buy buttons. Each page is started
 * through A13FragmentManager.startActivity. open() then builds the queued A13FragmentActivity and
 * idles a second, so the pages must be opened one after the other. The mall detail's reply is
 * registered before that page opens.
 */
package com.netease.avg.a13.fragment;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallDetailFragment;
import com.netease.avg.a13.fragment.usercenter.SettingFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The settings rows and the avatar mall's buy buttons, opened as the app opens them, each show a word. */
@RunWith(RobolectricTestRunner.class)
public class ButtonWordsTest {

    @Test
    public void settingsRowsAndMallBuyButtonsShowTheirWords() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();

            A13FragmentManager.getInstance().startActivity(main, new SettingFragment());
            View settings = open(main);
            assertTrue(texts(settings).toString(), texts(settings).containsAll(List.of("偏好设置", "清除缓存", "关于我们")));
            // The user agreement row lies below the first screen of settings rows; its grandparent
            // is scrolled to the row's top, and the idle lets the scroll settle before the texts
            // are read again.
            View agreement = settings.findViewById(R.id.user_agreement);
            ((View) agreement.getParent().getParent()).scrollTo(0, agreement.getTop()); // the rows scroll up
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(settings).toString(), texts(settings).contains("用户协议"));

            // Spu 7 matches the id given to AvatarMallDetailFragment below; the two SKUs carry
            // prices 60 and 80.
            server.answer("/avg-portal-api/mall/spu/7", "{\"state\":{\"code\":200000},\"data\":{\"id\":7,\"name\":\"星光头像\","
                    + "\"goodsType\":1,\"skuList\":[{\"id\":71,\"name\":\"蓝\",\"goodsId\":710,\"price\":60},"
                    + "{\"id\":72,\"name\":\"红\",\"goodsId\":720,\"price\":80}]}}");
            // As the mall home opens an avatar: not the direct-buy entry, so the cart buttons show.
            A13FragmentManager.getInstance().startActivity(main, new AvatarMallDetailFragment(7, false, -1));
            View mall = open(main);
            // The detail loads asynchronously, so the buttons are checked only after the avatar's
            // name shows.
            TestServer.await("the avatar's name", () -> texts(mall).contains("星光头像"));
            TextView buy = mall.findViewById(R.id.btn_buy_avatar_cart);
            assertEquals(View.VISIBLE, buy.getVisibility());
            assertEquals("立即购买", TestServer.text(buy));
            assertEquals("加入购物车", TestServer.text((TextView) mall.findViewById(R.id.btn_add_cart)));
        }
    }

    /**
     * Each call consumes main's next started intent, so it must follow its own startActivity call
     * in order.
     */
    private static View open(MainActivity main) {
        A13FragmentActivity page = Robolectric.buildActivity(A13FragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Advancing the looper clock by one second also runs tasks posted with a delay up to that
        // long, not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page.getWindow().getDecorView();
    }
}
