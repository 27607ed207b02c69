package com.netease.avg.a13.common.download;

import android.content.Context;

import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Game resource downloads: the games (GameConfigBean rows, with their status) and, per game, the
 * file tasks run by DownLoaders on one small thread pool. Status of a game: 1 downloading,
 * 3 done, 4 paused, 6 waiting, 7 paused for lack of storage.
 */
public class DownLoadManager {

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_WAITING = 6;
    public static final int STATUS_NO_STORAGE = 7;

    /** Told when an operation on the game list has been carried out. */
    public interface OperateListener {
        void finish();
    }

    /** The game whose files are being downloaded now, 0 for none. */
    public static long mDownloadingGameId = 0;

    private final Context mContext;
    private final ThreadPoolExecutor mPool = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /** Tasks by game id and task id ("7/bg.png"), in the order they were added. */
    private final Map<String, DownLoader> mTasks = new LinkedHashMap<>();

    public DownLoadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    private static void done(OperateListener listener) {
        if (listener != null) {
            listener.finish();
        }
    }

    private static GameConfigDaoUtils dao() {
        return GameConfigDaoUtils.getInstance();
    }

    private static void setStatus(GameConfigBean bean, int status) {
        if (bean != null) {
            bean.setStatus(status);
            dao().updateOne(bean);
        }
    }

    /** Adds (or updates) a game to download; user is true when the user asked for it now. */
    public void addGameInfoToDB(int gameId, int gameVersion, String gameName, String gameCover, int style,
                                OperateListener listener, boolean user) {
        GameConfigBean bean = dao().queryOneData(gameId);
        boolean isNew = bean == null;
        if (isNew) {
            bean = new GameConfigBean();
            bean.setGameId(gameId);
        }
        bean.setGameVersion(gameVersion);
        bean.setGameName(gameName);
        bean.setGameCover(gameCover);
        bean.setTime(System.currentTimeMillis());
        bean.setStatus((user && mDownloadingGameId == 0) || mDownloadingGameId == gameId
                ? STATUS_DOWNLOADING : STATUS_WAITING);
        if (isNew) {
            dao().insertOne(bean);
        } else {
            dao().updateOne(bean);
        }
        if (bean.getStatus() == STATUS_DOWNLOADING) {
            mDownloadingGameId = gameId;
            startTasks(String.valueOf(gameId));
        }
        done(listener);
    }

    /**
     * Downloads the files of a game: keys[i] names the file of urls[i]; sceneUrls are added after
     * them with their url's last path segment as name.
     */
    public synchronized void cacheGame(String type, String gameId, List<String> keys, List<String> urls,
                                       List<String> sceneUrls, int gameVersion, boolean notice) {
        List<SQLDownLoadInfo> infos = new ArrayList<>();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                String key = keys != null && i < keys.size() ? keys.get(i) : nameOf(urls.get(i));
                infos.add(new SQLDownLoadInfo(key, gameId, urls.get(i)));
            }
        }
        if (sceneUrls != null) {
            for (String url : sceneUrls) {
                infos.add(new SQLDownLoadInfo(nameOf(url), gameId, url));
            }
        }
        String userId = AppTokenUtil.getAppUserId();
        for (SQLDownLoadInfo info : infos) {
            if (info.getUrl() == null || mTasks.containsKey(gameId + "/" + info.getTaskID())) {
                continue;
            }
            DownLoader loader = new DownLoader(mContext, info, mPool, userId, true, notice);
            mTasks.put(gameId + "/" + info.getTaskID(), loader);
            loader.start();
        }
    }

    private static String nameOf(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private synchronized void startTasks(String gameId) {
        for (DownLoader loader : mTasks.values()) {
            if (gameId == null || gameId.equals(loader.getGameID())) {
                loader.start();
            }
        }
    }

    private synchronized void stopTasks(String gameId) {
        for (DownLoader loader : mTasks.values()) {
            if (gameId == null || gameId.equals(loader.getGameID())) {
                loader.stop();
            }
        }
    }

    private synchronized void removeTasks(String gameId) {
        Iterator<Map.Entry<String, DownLoader>> iterator = mTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            DownLoader loader = iterator.next().getValue();
            if (gameId.equals(loader.getGameID())) {
                loader.destroy();
                iterator.remove();
            }
        }
    }

    public synchronized int getTaskNum(long gameId) {
        int num = 0;
        for (DownLoader loader : mTasks.values()) {
            if (String.valueOf(gameId).equals(loader.getGameID())) {
                num++;
            }
        }
        return num;
    }

    /** Reads the games whose download was under way when the app stopped, and queues them again. */
    public void initDownloadingList() {
        List<GameConfigBean> list = dao().queryAllDataByQueue();
        if (list == null) {
            return;
        }
        for (GameConfigBean bean : list) {
            if (bean.getStatus() == STATUS_DOWNLOADING) {
                setStatus(bean, STATUS_WAITING);
            }
        }
    }

    /** Re-reads the game list after a login change: rows left downloading are queued again. */
    public void reloadData1(Context context) {
        initDownloadingList();
    }

    public void startAllTask() {
        startTasks(null);
    }

    /** Starts the tasks of one game and makes it the downloading one. */
    public void startAllTask(long gameId) {
        mDownloadingGameId = gameId;
        startTasks(String.valueOf(gameId));
    }

    public void stopAllTask() {
        stopTasks(null);
    }

    public void stopAllTask(long gameId) {
        stopTasks(String.valueOf(gameId));
    }

    /** Removes a game's tasks and its row. */
    public void deleteTask(GameConfigBean bean) {
        if (bean == null) {
            return;
        }
        removeTasks(String.valueOf(bean.getGameId()));
        if (mDownloadingGameId == bean.getGameId()) {
            mDownloadingGameId = 0;
        }
        dao().deleteOne(bean);
    }

    public void deleteGameTask(GameConfigBean bean) {
        deleteTask(bean);
    }

    private void setAll(int fromA, int fromB, int to, OperateListener listener) {
        List<GameConfigBean> list = dao().queryAllData();
        if (list != null) {
            for (GameConfigBean bean : list) {
                if (bean.getStatus() == fromA || bean.getStatus() == fromB) {
                    setStatus(bean, to);
                }
            }
        }
        done(listener);
    }

    public void startAllGame(OperateListener listener) {
        setAll(STATUS_PAUSED, STATUS_NO_STORAGE, STATUS_WAITING, listener);
        startTasks(null);
    }

    public void stopAllGame(OperateListener listener) {
        stopTasks(null);
        mDownloadingGameId = 0;
        setAll(STATUS_DOWNLOADING, STATUS_WAITING, STATUS_PAUSED, listener);
    }

    public void startLackStorageGame(OperateListener listener) {
        setAll(STATUS_NO_STORAGE, STATUS_NO_STORAGE, STATUS_WAITING, listener);
    }

    public void startPendingGame(OperateListener listener) {
        if (mDownloadingGameId == 0) {
            List<GameConfigBean> list = dao().queryAllDataByQueue();
            if (list != null) {
                for (GameConfigBean bean : list) {
                    if (bean.getStatus() == STATUS_WAITING) {
                        setStatus(bean, STATUS_DOWNLOADING);
                        startAllTask(bean.getGameId());
                        break;
                    }
                }
            }
        }
        done(listener);
    }

    public void stopCurrentGameDownload() {
        if (mDownloadingGameId != 0) {
            stopTasks(String.valueOf(mDownloadingGameId));
            setStatus(dao().queryOneData(mDownloadingGameId), STATUS_PAUSED);
            mDownloadingGameId = 0;
        }
    }

    /** Stops one game's download and gives it status (e.g. 4 paused). */
    public void stopGameDownload(int gameId, int status, OperateListener listener, int from) {
        stopTasks(String.valueOf(gameId));
        if (mDownloadingGameId == gameId) {
            mDownloadingGameId = 0;
        }
        setStatus(dao().queryOneData(gameId), status);
        done(listener);
    }

    /** Queues again the games whose version changed on the server. */
    public void updateAllGame(OperateListener listener, List<GameConfigBean> changed) {
        if (changed != null) {
            for (GameConfigBean bean : changed) {
                setStatus(bean, STATUS_WAITING);
            }
        }
        done(listener);
    }
}
