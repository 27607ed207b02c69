/*
 * Robolectric tests that drive the game detail screen and its tabs against a local TestServer.
 * Each test first registers canned JSON answers and served pictures for the API paths the screen
 * requests. It then opens the screen with open(), which starts GameDetailFragment in its own
 * A13FragmentActivity the way the app does. TestServer.await polls until the answers have been
 * bound, and only then do the tests check views, dialogs, popups, toasts, the current fragment and
 * the shared audio player. Tests that sign in log out in a finally block, so the signed-in state
 * does not carry into other tests.
 */
package com.netease.avg.a13.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.celebrity.HandHeartCardFragment;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailTabsTest;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameDetailFragmentTest {

    /**
     * Detail path for game 42, which most tests open; the page requests it as soon as it is
     * created, so its answer must be registered before open() is called.
     */
    private static final String DETAIL = "/avg-portal-api/game/42/detail";
    /**
     * The update log's path has a different prefix from the detail's, so both must be registered
     * separately.
     */
    private static final String VERSIONS = "/portal-api/game/42/version";
    /**
     * A successful answer (code 200000, as every success here uses) with one version entry; its
     * description "A new ending" is the text both update-log tests wait for.
     */
    private static final String LOG = "{\"state\":{\"code\":200000},\"data\":{\"list\":"
            + "[{\"onlineTime\":1700000000000,\"versionDescription\":\"A new ending\"}]}}";

    @Test
    public void showsTheGameTheServerDescribes() throws Exception {
        // Try-with-resources closes the server after the test, even when an assertion fails, so
        // the next test starts without stale answers.
        try (TestServer server = new TestServer()) {
            // with its cover served: the cover keeps its size, and the name and tabs lie in the window
            // and the reserve gift's icon (60x60 served): it keeps an icon's size
            server.picture("/pic/a.png", 600, 300).picture("/pic/b.png", 60, 60);
            // The server's base address; the cover URLs are built from it so the page's image
            // loader fetches the pictures served above.
            String host = System.getProperty(CommonUtil.HOST_PROPERTY);
            // The gift has reserveCount 200 and two milestones at requireIndex 100 and 1000, so
            // with 200 reserves the first is reached and the second is not, giving one of each
            // state.
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\","
                    + "\"subtitle\":\"a night story\",\"commentCount\":12,\"topicCount\":3,\"cover\":\"" + host + "/pic/a.png\","
                    + "\"gameRedeemGifts\":[{\"id\":5,\"type\":1,\"reserveCount\":200,\"details\":[{\"reward\":\"月光徽章\","
                    + "\"requireIndex\":100,\"cover\":\"" + host + "/pic/b.png\"},{\"reward\":\"星光徽章\",\"requireIndex\":1000}]}]}}");
            GameDetailFragment detail = open(AppStart.startToMain(), 42);
            // The title is filled when the detail answer is bound, so once it reads "Moon Tale"
            // the other text fields bound from the same answer can be read directly.
            TestServer.await("game name", () -> "Moon Tale".equals(TestServer.text(detail.mTitleText)));
            assertEquals("Moon Tale", TestServer.text(detail.mGameName));
            assertEquals("a night story", TestServer.text(detail.mGameSubTitle));
            assertEquals("12", TestServer.text(detail.mTabCommentNum));
            // Pictures load separately from the text, so the cover and the gift icon each get
            // their own wait.
            TestServer.await("the cover", () -> detail.mGameImage1.getDrawable() instanceof BitmapDrawable);
            // The icon view may not exist until the gift list is laid out, so the null check comes
            // before the cast.
            TestServer.await("the gift's icon", () -> detail.getView().findViewById(R.id.gooods_icon) != null
                    && ((ImageView) detail.getView().findViewById(R.id.gooods_icon)).getDrawable() instanceof BitmapDrawable);
            View icon = detail.getView().findViewById(R.id.gooods_icon);
            // The message shows the actual size on failure; width at most 60 and height at most 60
            // mean the 60x60 picture is not stretched to its container.
            assertTrue(icon.getWidth() + "x" + icon.getHeight(), icon.getWidth() > 0 && icon.getWidth() <= 60 && icon.getHeight() <= 60);
            for (View shown : new View[] {detail.mGameName, detail.mTabDetail, detail.mTabComment, detail.mTabTopic}) {
                Rect rect = new Rect();
                // The visible rectangle must exist and be as tall as the view, which means the
                // view is wholly in the window and not clipped at an edge.
                assertTrue(String.valueOf(shown), shown.getGlobalVisibleRect(rect) && rect.height() == shown.getHeight());
            }
            // each milestone (one reached, the next not) shows its number badge on its track; the first has no line before it
            ViewGroup milestones = detail.getView().findViewById(R.id.linear_exchage_reward_layout);
            // The milestones lie below the first screen, so the page is dragged until both rows
            // exist and the second row's badge is wholly shown.
            GameDetailDragTest.dragUntil("the milestones", detail.requireActivity().getWindow().getDecorView(), 400, 300,
                    () -> milestones.getChildCount() == 2 && GameDetailDragTest.whole(milestones.getChildAt(1).findViewById(R.id.number_icon)));
            for (int i = 0; i < 2; i++) {
                View milestone = milestones.getChildAt(i);
                ImageView badge = milestone.findViewById(R.id.number_icon);
                assertTrue("badge " + i, badge.getDrawable() != null && badge.getWidth() > 0 && GameDetailDragTest.whole(badge));
                // The first milestone has only its point and long line; each later one also has
                // the short line that joins it to the one before.
                for (int id : i == 0 ? new int[] {R.id.line_point, R.id.line_long} : new int[] {R.id.line_short, R.id.line_point, R.id.line_long}) {
                    assertTrue("track " + i, milestone.findViewById(id).getWidth() > 0 && GameDetailDragTest.whole(milestone.findViewById(id)));
                }
            }
        }
    }

    @Test
    public void aGameTheServerRefusesShowsWhy() throws Exception {
        try (TestServer server = new TestServer()) {
            // 505103 is the taken-down code that the dialog case below relies on; 500001 stands
            // for any other refusal.
            server.answer("/avg-portal-api/game/43/detail", "{\"state\":{\"code\":505103,\"message\":\"Taken down\"}}");
            server.answer("/avg-portal-api/game/44/detail", "{\"state\":{\"code\":500001,\"message\":\"Try later\"}}");
            // The server refuses the games' other requests alike (the progress list the page loads beside the detail).
            server.answer("/avg-portal-api/game/43/progress", "{\"state\":{\"code\":505103,\"message\":\"Taken down\"}}");
            server.answer("/avg-portal-api/game/44/progress", "{\"state\":{\"code\":500001,\"message\":\"Try later\"}}");
            MainActivity main = AppStart.startToMain();

            // A game taken down (505103) says so in a dialog whose button closes the screen.
            GameDetailFragment gone = open(main, 43);
            // The dialog and the empty text come from the same refusal, but the wait checks all
            // three so the asserts below never run while one of them is still missing.
            TestServer.await("taken-down dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.work_sold_out_info) != null
                    && gone.mEmptyText != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Taken down", TestServer.text((TextView) dialog.findViewById(R.id.work_sold_out_info)));
            // Besides the server's message in the dialog, the page's own empty text shows its
            // fixed 作品已下架 wording rather than the message.
            assertEquals("作品已下架", TestServer.text(gone.mEmptyText));
            dialog.findViewById(R.id.work_sold_out_know).performClick();
            // A finishing activity after the click shows that the dialog's button closes the whole
            // screen, not just the dialog.
            assertTrue(gone.requireActivity().isFinishing());

            // Any other refusal shows the server's message in place of the game.
            GameDetailFragment refused = open(main, 44);
            // The empty view may not have been inflated yet, so the wait checks for null before
            // asking whether it is shown.
            TestServer.await("refusal text", () -> refused.mEmptyView != null && refused.mEmptyView.isShown());
            assertEquals("Try later", TestServer.text(refused.mEmptyText));
        }
    }

    @Test
    public void theFilledPageLeavesNoLoadingViewOverItsVotes() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            // Two votes with different styleType values, so both vote layouts are built on the
            // page.
            server.answer("/avg-portal-api/game-voting/detail", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":7,\"name\":\"Pick a card\",\"styleType\":2,\"status\":1,\"options\":[{\"id\":1,\"text\":\"Card A\"},{\"id\":2,\"text\":\"Card B\"}]},"
                    + "{\"id\":8,\"name\":\"Pick an ending\",\"styleType\":1,\"status\":1,\"options\":[{\"id\":3,\"text\":\"Dawn\"},{\"id\":4,\"text\":\"Dusk\"},{\"id\":5,\"text\":\"Night\"}]}]}}");
            GameDetailFragment detail = open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mTitleText)));
            // The wait requires that the request was both made and handled, so the votes are bound
            // before the clock is moved on.
            TestServer.await("the votes", () -> !server.requests("/avg-portal-api/game-voting/detail").isEmpty()
                    && TestServer.handled("/avg-portal-api/game-voting/detail"));
            // Past the delay after which a page shows its loading view: none stands over the filled page.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertFalse(loadingShown(detail.getView()));
        }
    }

    @Test
    public void cancellingTheCollectionFromItsMenuSendsOneRequest() throws Exception {
        try (TestServer server = new TestServer()) {
            // The collect action is used as a signed-in user; the finally block below signs out
            // again.
            AppStart.signIn();
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\","
                    + "\"isFavorite\":true,\"revisedFavoriteCount\":45}}");
            server.answer("/avg-portal-api/game/42/favorite", "{\"state\":{\"code\":200000}}");
            GameDetailFragment detail = open(AppStart.startToMain(), 42);
            TestServer.await("the count", () -> "45".equals(TestServer.text(detail.mCollectNum)));
            // The tap on a collected game opens a popup menu; its 取消收藏 item is found by text in
            // the latest popup window.
            TestServer.tap(detail.getView().findViewById(R.id.bottom_collect_layout));
            TestServer.tap(TestServer.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "取消收藏"));
            // The wait ends once the favorite answer is handled and the count has changed, so the
            // request and its result are both in.
            TestServer.await("uncollected", () -> TestServer.handled("/avg-portal-api/game/42/favorite")
                    && !"45".equals(TestServer.text(detail.mCollectNum)));
            // Running the looper's pending tasks gives a second request a chance to be recorded
            // before the bodies are counted.
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one body, with isFavorite false, shows that one tap sends a single
            // un-collect request.
            assertEquals(java.util.List.of("{\"isFavorite\":false}"), server.bodies("/avg-portal-api/game/42/favorite"));
            // The count drops by one, from 45 to 44, without the detail being fetched again.
            assertEquals("44", TestServer.text(detail.mCollectNum));
        } finally {
            CommonUtil.loginOut();
        }
    }

    @Test
    public void thePayCardOpensTheGamesCardBoxes() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            MainActivity main = AppStart.startToMain();
            // Two boxes open the list of both; a game with one opens that box's own page.
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\",\"cardBoxCount\":2}}");
            server.answer("/avg-portal-api/game/42/card-box", "{\"state\":{\"code\":200000},\"data\":{\"boxes\":["
                    + "{\"id\":1,\"name\":\"春之福袋\"},{\"id\":2,\"name\":\"夏之福袋\"}]}}");
            // the hearts page's roles with their cards served
            server.picture("/pic/a.png", 600, 300);
            String card = System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/a.png";
            server.answer("/avg-portal-api/game/42/punch-role", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":5,\"roleName\":\"Luna\",\"painting\":\"" + card + "\"},{\"id\":6,\"roleName\":\"Sol\",\"painting\":\"" + card + "\"}]}}");
            GameDetailFragment detail = open(main, 42);
            // The boxes answer is bound after the detail, so the wait checks the page's stored
            // boxes as well as the pay card being shown.
            TestServer.await("the boxes", () -> boxesArrived(detail) && TestServer.seen(detail.mPayCard));
            // The day's first tap opens the hearts page; the next opens the boxes.
            TestServer.tap(detail.mPayCard);
            // A13FragmentManager reports the fragment it started, but its views live in a new
            // activity, which is built next from the started intent.
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof HandHeartCardFragment);
            View hearts = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(detail.requireActivity()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            // find returns the role's name view, whose parent holds the role_card image; the wait
            // ends once that image has loaded for Sol.
            TestServer.await("the role cards", () -> TestServer.find(hearts, "Sol") != null
                    && ((ImageView) ((View) TestServer.find(hearts, "Sol").getParent()).findViewById(R.id.role_card)).getDrawable() instanceof BitmapDrawable);
            for (String name : new String[] {"Luna", "Sol"}) {
                Rect rect = new Rect();
                // Each role's name must be wholly in the window, by the same height check as the
                // detail's name and tabs.
                assertTrue(name, TestServer.find(hearts, name).getGlobalVisibleRect(rect) && rect.height() == TestServer.find(hearts, name).getHeight());
            }
            // The second tap on the same card now opens the boxes list instead of the hearts page.
            TestServer.tap(detail.mPayCard);
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof GameBoxFragment);
            A13FragmentActivity boxes = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(detail.requireActivity()).getNextStartedActivity()).setup().get();
            // Both box names must be shown, which proves the list holds both boxes from the
            // answer.
            TestServer.await("both boxes", () -> TestServer.seen(TestServer.find(boxes.getWindow().getDecorView(), "春之福袋"))
                    && TestServer.seen(TestServer.find(boxes.getWindow().getDecorView(), "夏之福袋")));

            // A second game with a single box is answered on the same server and opened from the
            // same main activity.
            server.answer("/avg-portal-api/game/43/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":43,\"gameName\":\"Sun Tale\",\"cardBoxCount\":1}}");
            server.answer("/avg-portal-api/game/43/card-box", "{\"state\":{\"code\":200000},\"data\":{\"boxes\":["
                    + "{\"id\":7,\"name\":\"秋之福袋\"}]}}");
            GameDetailFragment single = open(main, 43);
            TestServer.await("the box", () -> boxesArrived(single) && TestServer.seen(single.mPayCard));
            // It is tapped twice as game 42 was, and the page that opens after the second tap is
            // the single box's own page.
            TestServer.tap(single.mPayCard);
            TestServer.tap(single.mPayCard);
            assertTrue(A13FragmentManager.getCurrentFragment() instanceof CardBoxDetailFragment);
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** The boxes' answer has reached the page (its event comes from the network thread after the answer). */
    private static boolean boxesArrived(GameDetailFragment page) {
        // The page keeps the boxes answer in a private field, so it is read by reflection; a
        // non-null value means the answer has been bound.
        try {
            Field boxes = GameDetailFragment.class.getDeclaredField("mGameBoxBean");
            boxes.setAccessible(true);
            return boxes.get(page) != null;
        } catch (ReflectiveOperationException e) {
            // The field lookup runs inside await's condition, which cannot throw checked
            // exceptions, so a missing field fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the view tree depth-first for any animation_view that is seen, and returns true at
     * the first one found.
     */
    private static boolean loadingShown(View view) {
        if (view.getId() == R.id.animation_view && TestServer.seen(view)) {
            return true;
        }
        // The instanceof test in the loop condition guards the cast: a view that is not a group
        // runs no iterations and ends the search on that branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loadingShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** A tap on a role's voice mark on the game's 详情 tab hands the role's voice to the audio player, which plays it. */
    @Test
    public void aRoleVoiceTapPlaysTheRolesVoice() throws Exception {
        try (TestServer server = new TestServer()) {
            String voice = "http://voice.example/moon.mp3";
            // ShadowMediaPlayer must know a data source before it can prepare it; MediaInfo gives
            // a duration of 3000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
            server.answer("/avg-portal-api/game/11/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,\"gameName\":\"月光\",\"sourceType\":1}}");
            server.answer("/avg-portal-api/game/11/role/v2", "{\"state\":{\"code\":200000},\"data\":{\"list\":["
                    + "{\"id\":5,\"roleName\":\"阿月\",\"gameId\":11,\"audio\":\"" + voice + "\"}]}}");
            // The game is opened from a rank row, as the 3D-game tab tests do, and its window's
            // decor view is searched for the role.
            View screen = Avg3DGameDetailTabsTest.openFromRankRow(server, 1).getWindow().getDecorView();
            // the roles come after the page's own answer: drag until their row shows
            GameDetailDragTest.dragUntil("the role 阿月", screen, 350, 50, () -> TestServer.find(screen, "阿月") != null);
            View card = TestServer.find(screen, "阿月");
            // Climbs from the name text to the nearest ancestor that holds the role's voice
            // control.
            while (card.findViewById(R.id.role_voice_layout) == null) {
                card = (View) card.getParent();
            }
            TestServer.tap(card.findViewById(R.id.role_voice_layout));

            // AudioPlayer keeps its MediaPlayer private, so it is read by reflection from the
            // player shared in A13AudioPlayManager.sAudioPlayer.
            Field played = AudioPlayer.class.getDeclaredField("mMediaPlayer");
            played.setAccessible(true);
            MediaPlayer player = (MediaPlayer) played.get(A13AudioPlayManager.sAudioPlayer);
            // The data source proves the role's audio URL from the answer reached the player, and
            // isPlaying proves it started.
            assertEquals(DataSource.toDataSource(voice), shadowOf(player).getDataSource());
            assertTrue(player.isPlaying());
        }
    }

    /**
     * On the game's 素材 tab a tap on a song's play icon, which lies over its cover, plays the song's url and shows
     * the pause icon; a second tap pauses it, and when a song ends its play icon comes back.
     */
    @Test
    public void aMaterialPlayTapPlaysTheSongAndItsIconComesBack() throws Exception {
        try (TestServer server = new TestServer()) {
            String song = "http://audio.example/night.mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(3000, 0));
            server.answer("/avg-portal-api/game/11/detail", "{\"state\":{\"code\":200000},\"data\":{\"id\":11,\"gameName\":\"月光\","
                    + "\"sourceType\":1,\"sponsorAndAudioCnt\":1}}");
            server.answer("/avg-portal-api/game/11/staff", "{\"state\":{\"code\":200000},\"data\":{\"sponsorSize\":0,"
                    + "\"audioList\":[{\"id\":8,\"materialAlias\":\"夜曲\",\"url\":\"" + song + "\",\"tagList\":[{\"tagType\":2,\"name\":\"阿月\"}]}]}}");
            View screen = Avg3DGameDetailTabsTest.openFromRankRow(server, 1).getWindow().getDecorView();
            // The tab's label appears only after the detail answer, so the wait comes before the
            // tap.
            TestServer.await("the 素材 tab", () -> TestServer.find(screen, "素材") != null);
            TestServer.tap(TestServer.find(screen, "素材"));
            GameDetailDragTest.dragUntil("the song 夜曲", screen, 350, 50, () -> TestServer.find(screen, "夜曲") != null);
            // The icon's rectangle is taken once and reused for all three touches below, since the
            // icon stays where it is.
            Rect icon = new Rect();
            assertTrue(playIcon(screen).getGlobalVisibleRect(icon));
            // getCreatedFromResId tells which drawable the icon shows: triangle is the play icon,
            // union the pause icon.
            assertEquals(R.drawable.triangle, shadowOf(playIcon(screen).getDrawable()).getCreatedFromResId());

            // A real touch at the icon's centre, not performClick, checks that the icon lying over
            // the cover is the view that takes the touch.
            GameDetailDragTest.touch(screen, icon.centerX(), icon.centerY(), icon.centerY());
            Field played = AudioPlayer.class.getDeclaredField("mMediaPlayer");
            played.setAccessible(true);
            MediaPlayer player = (MediaPlayer) played.get(A13AudioPlayManager.sAudioPlayer);
            assertEquals(DataSource.toDataSource(song), shadowOf(player).getDataSource());
            assertTrue(player.isPlaying());
            assertEquals(R.drawable.union, shadowOf(playIcon(screen).getDrawable()).getCreatedFromResId());
            // The second touch pauses the same player and puts the play icon back.
            GameDetailDragTest.touch(screen, icon.centerX(), icon.centerY(), icon.centerY());
            assertFalse(player.isPlaying());
            assertEquals(R.drawable.triangle, shadowOf(playIcon(screen).getDrawable()).getCreatedFromResId());

            GameDetailDragTest.touch(screen, icon.centerX(), icon.centerY(), icon.centerY());
            // The player is read again after the third touch, because the shared audio player may
            // hold a new MediaPlayer by then.
            MediaPlayer again = (MediaPlayer) played.get(A13AudioPlayManager.sAudioPlayer);
            assertTrue(again.isPlaying());
            // With the 3000 ms duration registered above, the shadow player reaches its end, and
            // the icon must turn back to the play triangle.
            TestServer.await("the song's end", () -> !again.isPlaying()
                    && shadowOf(playIcon(screen).getDrawable()).getCreatedFromResId() == R.drawable.triangle);
        }
    }

    /**
     * Climbs from the song's title to the row that holds its game_start icon and returns that
     * icon.
     */
    private static ImageView playIcon(View screen) {
        View row = TestServer.find(screen, "夜曲");
        while (row.findViewById(R.id.game_start) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.game_start);
    }

    /**
     * The crowdfunding card's 支持 shows its word in the window and a tap opens the product's page; once the
     * funding has ended a tap says so.
     */
    @Test
    public void theCrowdfundingSupportButtonOpensTheProductsPage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.picture("/pic/a.png", 600, 300);
            String host = System.getProperty(CommonUtil.HOST_PROPERTY);
            MainActivity main = AppStart.startToMain();
            // Two passes: an end time one day after now, so the funding is still running, and 1 ms
            // after the epoch, so it has ended.
            for (long endTime : new long[] {System.currentTimeMillis() + 86400000L, 1}) {
                // The answers are registered again each pass, so the page opened in that pass gets
                // that pass's end time.
                server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
                server.answer("/avg-shop-api/game/game/42/crowdfunding", "{\"data\":{\"list\":[{\"id\":9,\"title\":\"月光立牌\","
                        + "\"targetAmount\":10000,\"currentAmount\":\"2500\",\"supportedUserCount\":12,\"endTime\":" + endTime
                        + ",\"headImages\":[\"" + host + "/pic/a.png\"]}]}}");
                GameDetailFragment detail = open(main, 42);
                View screen = detail.requireActivity().getWindow().getDecorView();
                TextView support = detail.mCrowdfundingSupportBtn;
                // The button lies below the first screen, so the page is dragged until the whole
                // button is shown before it is touched.
                GameDetailDragTest.dragUntil("the support button", screen, 350, 50, () -> GameDetailDragTest.whole(support));
                assertEquals("支持", TestServer.text(support));
                GameDetailDragTest.touch(screen, support);
                // Only the first pass has an end time above 1, so this branch is the running
                // funding and the other the ended one.
                if (endTime > 1) {
                    assertTrue(A13FragmentManager.getCurrentFragment() instanceof H5PageFragment);
                    Field url = H5PageFragment.class.getDeclaredField("mUrl");
                    url.setAccessible(true);
                    // H5PageFragment's URL is private; it must contain game 42 and product id 9
                    // from the crowdfunding answer.
                    assertTrue(String.valueOf(url.get(A13FragmentManager.getCurrentFragment())).contains("/cp/shop/game/42/product/9"));
                } else {
                    TestServer.await("the ended toast", () -> "众筹已结束".equals(ShadowToast.getTextOfLatestToast()));
                }
            }
        }
    }

    /** A touch on the AI-chat entry's avatar opens the chat with its role; a touch on its close hides the entry for the day. */
    @Test
    public void theAiChatAvatarOpensTheChatAndItsCloseHidesTheEntry() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.signIn();
            server.picture("/pic/b.png", 60, 60);
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            server.answer("/avg-portal-api/game/42/role/sugar", "{\"state\":{\"code\":200000},\"data\":{\"list\":[{\"id\":5,"
                    + "\"gameId\":42,\"roleName\":\"阿月\",\"painting\":\"" + System.getProperty(CommonUtil.HOST_PROPERTY) + "/pic/b.png\"}]}}");
            GameDetailFragment detail = open(AppStart.startToMain(), 42);
            View screen = detail.requireActivity().getWindow().getDecorView();
            // the entry lies under the page's loading view, which takes the touch, until the game's answer has come
            TestServer.await("the avatar", () -> !detail.mLoadContainerView.isShown() && GameDetailDragTest.whole(detail.mAiChatEntryAvatar)
                    && detail.mAiChatEntryAvatar.getDrawable() instanceof BitmapDrawable && GameDetailDragTest.whole(detail.mAiChatEntryClose));
            GameDetailDragTest.touch(screen, detail.mAiChatEntryAvatar);
            // The message shows the fragment that opened and the signed-in state, to tell the two
            // failure causes apart.
            assertTrue(A13FragmentManager.getCurrentFragment() + " opened, signed in: " + AppTokenUtil.hasLogin(),
                    A13FragmentManager.getCurrentFragment() instanceof RoleChatFlutterFragment);
            // Opening the chat leaves the entry shown; only the close hides it.
            assertTrue(TestServer.seen(detail.mAiChatEntryLayout));
            GameDetailDragTest.touch(screen, detail.mAiChatEntryClose);
            assertFalse(TestServer.seen(detail.mAiChatEntryLayout));
            // closed for the day: the game opened again keeps its entry hidden
            GameDetailFragment again = open(AppStart.startToMain(), 42);
            // A second roles request that has been handled, with the loading view gone, means the
            // reopened page has had its chance to show the entry.
            TestServer.await("the roles again", () -> server.requests("/avg-portal-api/game/42/role/sugar").size() == 2
                    && TestServer.handled("/avg-portal-api/game/42/role/sugar") && !again.mLoadContainerView.isShown());
            // Any work posted after the roles answer runs before the entry is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(TestServer.seen(again.mAiChatEntryLayout));
        } finally {
            CommonUtil.loginOut();
        }
    }

    /** Roles answered without a list leave the AI-chat entry hidden and the page standing. */
    @Test
    public void rolesWithoutAListLeaveTheAiChatEntryHidden() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            // A success whose data has no list: the page must not show the entry, and must not
            // fail while reading it.
            server.answer("/avg-portal-api/game/42/role/sugar", "{\"state\":{\"code\":200000},\"data\":{}}");
            GameDetailFragment detail = open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mTitleText)));
            TestServer.await("the roles", () -> !server.requests("/avg-portal-api/game/42/role/sugar").isEmpty()
                    && TestServer.handled("/avg-portal-api/game/42/role/sugar"));
            // Three seconds of looper time run every delayed task the roles answer may have
            // posted.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            assertFalse(TestServer.seen(detail.mAiChatEntryLayout));
            // The game's name is still bound, so the page stands after the roles answer without a
            // list.
            assertEquals("Moon Tale", TestServer.text(detail.mGameName));
        }
    }

    /** The update log, made again by the system (the phone turned), loads this game's log again. */
    @Test
    public void theUpdateLogMadeAgainShowsThisGamesLog() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(VERSIONS, LOG);
            MainActivity main = AppStart.startToMain();
            // The update log is made here with game 42 and started on its own, not as a tab of the
            // detail.
            GameUpdateLogFragment log = new GameUpdateLogFragment(42);
            A13FragmentManager.getInstance().startActivity(main, log);
            ActivityController<A13FragmentActivity> page = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            // The load is started by hand, since the fragment is not shown as a tab.
            log.needLoadData();
            TestServer.await("the log", () -> TestServer.texts(page.get().getWindow().getDecorView()).contains("A new ending"));
            // recreate destroys and rebuilds the activity as the system does on rotation; the
            // rebuilt fragment must find game 42 again and load its log.
            page.recreate();
            TestServer.await("the log again", () -> TestServer.texts(page.get().getWindow().getDecorView()).contains("A new ending"));
        }
    }

    /** The 更新 tab, its log failing to come, retries from its failure view and shows the log. */
    @Test
    public void theUpdateTabRetriesFromItsFailureView() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(DETAIL, "{\"state\":{\"code\":200000},\"data\":{\"id\":42,\"gameName\":\"Moon Tale\"}}");
            GameDetailFragment detail = open(AppStart.startToMain(), 42);
            TestServer.await("the game", () -> "Moon Tale".equals(TestServer.text(detail.mGameName)));
            // The detail's update tab is its child fragment of type GameUpdateLogFragment.
            GameUpdateLogFragment log = (GameUpdateLogFragment) detail.getChildFragmentManager().getFragments().stream()
                    .filter(tab -> tab instanceof GameUpdateLogFragment).findFirst().get();
            // A non-null loading view means the tab's view has been built, so the tap below
            // reaches a tab that can load.
            TestServer.await("the tab's loading view", () -> log.mLoadingView != null);
            TestServer.tap(detail.getView().findViewById(R.id.update_layout)); // the log is not answered yet (404)
            TestServer.await("the failure view", () -> log.mEmptyView != null && TestServer.seen(log.mEmptyView));
            // The log's answer is registered only after the failure view has appeared, so only the
            // retry can succeed.
            server.answer(VERSIONS, LOG);
            // Tapping the failure view requests the log again; this time the answer is found and
            // the entry is shown.
            TestServer.tap(log.mEmptyView);
            TestServer.await("the log", () -> TestServer.texts(log.getView()).contains("A new ending"));
        }
    }

    /** Opens the detail of gameId the way the app opens a screen, in its own activity. */
    static GameDetailFragment open(MainActivity main, int gameId) {
        // The fragment is started through the app's fragment manager, which starts an intent for
        // A13FragmentActivity from main.
        A13FragmentManager.getInstance().startActivity(main, new GameDetailFragment(gameId, ""));
        // The shadow hands back the intent that was just started, so it can be built as a real
        // activity.
        Intent started = shadowOf(main).getNextStartedActivity();
        // setup runs the activity through create, start and resume, so the fragment is attached
        // and its view built when it is returned.
        A13FragmentActivity activity = Robolectric.buildActivity(A13FragmentActivity.class, started).setup().get();
        // The started fragment sits in the activity's container1, from which it is returned to the
        // caller.
        return (GameDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container1);
    }
}
