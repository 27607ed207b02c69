package com.netease.avg.a13.fragment.home;

import static com.netease.avg.a13.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.game.GameDetailDragTest;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class HomeRoleRankRowTest {

    /**
     * The home feed's role rank cell (style 22), with pictures served: its title, banner and first role lie in the
     * window, the next roles' cards behind the banner at its size; a drag brings the deck's top card, its painting
     * and decoration at the cell's width and the card's height.
     */
    @Test
    public void theHomeFeedsRoleRankRowShowsItsTitleAndFirstRole() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300).picture("/pic/b.png", 60, 60);
            String pic = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/";
            StringBuilder roles = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                roles.append(i == 0 ? "" : ",").append("{\"id\":").append(5 + i).append(",\"roleName\":\"").append(i == 0 ? "露娜" : "R" + i)
                        .append("\",\"gameName\":\"月光\",\"gameId\":11,\"painting\":\"").append(pic).append("a.png\",\"decoration\":\"").append(pic).append("b.png\"}");
            }
            server.answer("/portal-api/index/recommend", "{\"state\":{\"code\":200000},\"data\":[{\"id\":7,\"name\":\"Picks\",\"type\":6}]}");
            // with the next page's offset, as the server gives it: a feed told offset 0 reloads its first page for ever
            server.answer("/avg-portal-api/index/flow/recommend/7/detail", "{\"state\":{\"code\":200000},\"data\":{\"offset\":2,\"groups\":["
                    + "{\"id\":3,\"style\":22,\"title\":\"角色榜\",\"roleRankList\":[{\"rankType\":1,\"title\":\"人气榜\","
                    + "\"roleList\":[" + roles + "]}]}]}}");
            MainActivity main = AppStart.startToMain();
            View screen = main.getWindow().getDecorView();
            // read at once: the banner moves on to the next role every few seconds
            TestServer.await("the role rank row", () -> texts(screen).containsAll(List.of("角色榜", "露娜", "《月光》")));
            // The row sizes its title's background once laid out.
            TestServer.await("the title background", () -> main.findViewById(R.id.role_rank_bg).getLayoutParams().height > 0);
            ImageView back = main.findViewById(R.id.back_img1);
            TestServer.await("the cards behind the banner", () -> back.getDrawable() instanceof BitmapDrawable);
            View banner = main.findViewById(R.id.banner);
            assertTrue(TestServer.seen(banner) && banner.getHeight() > 100);
            assertTrue(back.getHeight() <= banner.getHeight() && back.getBottom() <= ((View) banner.getParent()).getHeight());

            // the deck swipes its top card every 5 s and builds its cards anew
            ViewGroup deck = main.findViewById(R.id.stack_cards);
            Supplier<View> card = () -> deck.getChildAt(deck.getChildCount() - 1);
            GameDetailDragTest.dragUntil("the deck's top card", screen, 400, 300, () -> deck.getChildCount() > 0
                    && TestServer.seen(card.get().findViewById(R.id.image)) && TestServer.seen(card.get().findViewById(R.id.decoration)));
            TestServer.await("the card's painting and decoration", () -> List.of(R.id.image, R.id.decoration).stream()
                    .allMatch(id -> ((ImageView) card.get().findViewById(id)).getDrawable() instanceof BitmapDrawable));
            View top = card.get();
            assertEquals(deck.getWidth(), top.getWidth());
            assertTrue(top.getHeight() > 150 && top.getHeight() < 300);
            for (int id : new int[] {R.id.image, R.id.decoration}) {
                assertEquals(top.getWidth(), top.findViewById(id).getWidth());
                assertEquals(top.getHeight(), top.findViewById(id).getHeight());
            }
        }
    }
}
