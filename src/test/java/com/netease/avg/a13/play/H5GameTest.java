package com.netease.avg.a13.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.PlayGameActivity1;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.db.GameSaveUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class H5GameTest {

    @After
    public void nativeEngineAgain() {
        NTAvg.sEngineType = 0;
    }

    /** With the H5 engine, the play button opens the web player on its own game and that game's stored config. */
    @Test
    public void anH5GameOpensWithItsOwnConfig() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = AppStart.startToMain();
            GameConfigBean config = new GameConfigBean();
            config.gameId = 42;
            config.status = 2;
            DBCacheManager.getInstance().updateOneBean(config, 0, false);
            PlayGameActivity1 game = play(main);

            assertTrue(field(game, "engineUrl").toString().contains("/engine/?gameId=42&"));
            assertSame(config, field(game, "gameConfig"));
        }
    }

    /** A save the H5 game makes through its page's bridge lands under the app's own files folder and loads back. */
    @Test
    public void anH5GameSaveLandsUnderTheAppsFilesAndLoadsBack() throws Exception {
        try (TestServer server = new TestServer()) {
            PlayGameActivity1 game = play(AppStart.startToMain());
            // The device has room for a save (a save is refused under 20 MB free; Robolectric's disk reports none).
            ShadowStatFs.registerStats(game.getExternalFilesDir(null), 100_000, 50_000, 50_000);

            assertTrue(game.saveGameToLocalStorage("role1", "picture 1", "chapter 3", "第三章", 0, 0, 1000L, 2000L)
                    .contains("\"status\":200"));
            File saved = new File(game.getExternalFilesDir(null), "save/save_role1");
            assertEquals("chapter 3", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            assertTrue(game.getGameSave("role1").contains("\"save\":\"chapter 3\""));
        }
    }

    /** A save that cannot be written (a file stands where the saves' folder goes) is reported as failed. */
    @Test
    public void aSaveThatCannotBeWrittenIsReportedAsFailed() throws Exception {
        GameSaveUtils.init(RuntimeEnvironment.getApplication());
        File folder = new File(GameSaveUtils.ROOT);
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        assertFalse(GameSaveUtils.insertData("save_role1", "chapter 3"));
    }

    /** Taps play on the game 42 with the H5 engine and returns the web player it opens. */
    private static PlayGameActivity1 play(MainActivity main) throws InterruptedException {
        NTAvg.sEngineType = 2;
        // Past the play button's two-second guard against double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        A13FragmentManager.getInstance().playGame(main, 42, "Moon Tale", null);
        TestServer.await("player started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayGameActivity1.class.getName(), play.getComponent().getClassName());
        return Robolectric.buildActivity(PlayGameActivity1.class, play).setup().get();
    }

    private static Object field(PlayGameActivity1 game, String name) throws ReflectiveOperationException {
        Field field = PlayGameActivity1.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(game);
    }
}
