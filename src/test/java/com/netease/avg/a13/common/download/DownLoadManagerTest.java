/*
 * Exercises the download pieces against a local server: the service's manager caching files for
 * two games, single loaders on a one-thread pool reporting to a listener, and a manager picking
 * the next game from the database. Files are looked for in SDCardUtil's finished-resource folder
 * for each game id. The static mDownloadingGameId is shared by loaders and managers, so the tests
 * that set it put it back to 0 in finally.
 */
package com.netease.avg.a13.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerTest {

    /**
     * The download service fetches a game's files into the game's folder: an mp3 is kept as
     * .avgmc1, any other file without its extension.
     */
    @Test
    public void gameFilesAreFetchedIntoTheGamesFolder() throws Exception {
        try (TestServer server = new TestServer()) {
            // Content types are set as a file server would; the bodies are plain text so the saved
            // files can be compared with them.
            server.answer("/res/bg.png", "image/png", "picture bytes");
            server.answer("/res/theme.mp3", "audio/mpeg", "music bytes");
            server.answer("/other/bg.png", "image/png", "other picture");
            // The local server's base URL, which the download URLs below are built on.
            String host = System.getProperty(CommonUtil.HOST_PROPERTY);
            // The service is created and sent a start command before its static manager is
            // fetched.
            Robolectric.buildService(DownLoadService.class).create().startCommand(0, 1);
            DownLoadManager manager = DownLoadService.getDownLoadManager();
            // The mp3's URL carries the query ?v=2, yet the file must be kept as theme.avgmc1, so
            // the query must not reach the saved name.
            manager.cacheGame("game", "9001", null, List.of(host + "/res/bg.png", host + "/res/theme.mp3?v=2"),
                    null, 1, false);
            // Another game's file of the same name is its own.
            manager.cacheGame("game", "9003", null, List.of(host + "/other/bg.png"), null, 1, false);
            File done = new File(SDCardUtil.getGameResourceDone("9001"));
            File other = new File(SDCardUtil.getGameResourceDone("9003"), "bg");
            // await gives the download threads about ten seconds while the main looper keeps
            // running.
            TestServer.await("files done", () -> new File(done, "bg").exists() && new File(done, "theme.avgmc1").exists()
                    && other.exists());
            assertEquals("picture bytes", read(new File(done, "bg")));
            assertEquals("music bytes", read(new File(done, "theme.avgmc1")));
            assertEquals("other picture", read(other));
            // Two URLs were given for game 9001, so it counts two tasks; game 9003's file is not
            // among them.
            assertEquals(2, manager.getTaskNum(9001));
        }
    }

    /** A loader tells its listener of a finished file with its size, and of a failed one of the game being downloaded. */
    @Test
    public void aLoaderReportsItsFinishOrItsFailure() throws Exception {
        // A single worker thread, shut down in finally so that it does not outlive the test.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        try (TestServer server = new TestServer()) {
            // Loaders run in the started app, whose start opens the database they read the game list from.
            AppStart.startToMain();
            server.answer("/res/ok.png", "image/png", "0123456789");
            String host = System.getProperty(CommonUtil.HOST_PROPERTY);
            // Gives the loaders a downloading game id for the failed file's report.
            DownLoadManager.mDownloadingGameId = 9002;
            Reports reports = new Reports();
            // ok.png is answered and gone.png is not, so the second request gets a 404 and its
            // loader reports an error.
            for (String name : List.of("ok.png", "gone.png")) {
                DownLoader loader = new DownLoader(RuntimeEnvironment.getApplication(),
                        new SQLDownLoadInfo(name, "9002", host + "/res/" + name), pool, "user", true, false);
                loader.setDownLoadListener("user", reports);
                loader.start();
            }
            TestServer.await("both reported", () -> reports.seen.size() == 2);
            // 10/10 is the downloaded size over the file size of the 10-byte answer "0123456789".
            assertEquals(List.of("success ok.png 10/10", "error gone.png"), List.copyOf(reports.seen));
            // The failed file leaves nothing under its name in game 9002's finished folder.
            assertFalse(new File(SDCardUtil.getGameResourceDone("9002"), "gone").exists());
        } finally {
            DownLoadManager.mDownloadingGameId = 0;
            pool.shutdownNow();
        }
    }

    /** Going on with the queue makes the waiting game the downloading one and leaves a paused game paused. */
    @Test
    public void pendingGamesGoOnWithTheWaitingGameAndLeaveAPausedOne() throws Exception {
        try (TestServer server = new TestServer()) {
            AppStart.startToMain();
            DownLoadManager manager = new DownLoadManager(RuntimeEnvironment.getApplication());
            // Cleared so that no game counts as downloading when the pending one is sought.
            DownLoadManager.mDownloadingGameId = 0;
            manager.addGameInfoToDB(9012, 1, "Paused", "", 0, null, false);
            // Game 9012 is added first and then paused, so startPendingGame must pass over it to
            // reach 9011.
            manager.stopGameDownload(9012, DownLoadManager.STATUS_PAUSED, null, 0);
            manager.addGameInfoToDB(9011, 1, "Waiting", "", 0, null, false);
            manager.startPendingGame(null);
            assertEquals(9011, DownLoadManager.mDownloadingGameId);
            // Statuses are read back through GameConfigDaoUtils, so the manager's writes have to
            // land in that game table.
            assertEquals(DownLoadManager.STATUS_DOWNLOADING, GameConfigDaoUtils.getInstance().queryOneData(9011).getStatus());
            assertEquals(DownLoadManager.STATUS_PAUSED, GameConfigDaoUtils.getInstance().queryOneData(9012).getStatus());
        } finally {
            DownLoadManager.mDownloadingGameId = 0;
        }
    }

    /**
     * Reads the whole file as UTF-8 to compare it with the text the server sent.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Listener that records each stop, error and success as one line in seen; start and progress
     * calls add nothing, so the test's comparison sees only those outcomes.
     */
    static class Reports implements DownLoadListener {
        /**
         * Copy-on-write, as loader threads add to it while the test thread reads its size inside
         * await.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public void onStart(SQLDownLoadInfo info) {
        }

        @Override
        public void onProgress(SQLDownLoadInfo info, boolean isSupportBreakpoint) {
        }

        @Override
        public void onStop(SQLDownLoadInfo info, boolean isSupportBreakpoint) {
            seen.add("stop " + info.getTaskID());
        }

        @Override
        public void onError(SQLDownLoadInfo info) {
            seen.add("error " + info.getTaskID());
        }

        @Override
        public void onSuccess(SQLDownLoadInfo info) {
            // A success line gives the downloaded size over the file size, as in "success ok.png
            // 10/10".
            seen.add("success " + info.getTaskID() + " " + info.getDownloadSize() + "/" + info.getFileSize());
        }
    }
}
