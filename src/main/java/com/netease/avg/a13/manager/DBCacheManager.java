/*
 * Keeps an in-memory, newest-first list of GameConfigBean records backed by the GameConfigDaoUtils
 * database, and removes downloaded game files and caches from storage. The static list starts
 * empty and is filled from the database by the first getGameConfigBeanList call, which init makes
 * on a background thread. Lookups then read the list, updateOneBean and deleteOneBean change it
 * and the database, and deleteFreeFile uses it to decide which game folders to keep. Cleanup ends
 * through DeleteFileListener, and updates are announced through EventBus events.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.db.NetUrlDataDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.CacheGameNumEvent;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DBCacheManager {
    /**
     * Shared cache of game configs. CopyOnWriteArrayList lets readers iterate while other threads
     * add or remove entries without ConcurrentModificationException. An empty list is taken to
     * mean not yet loaded.
     */
    public static List<GameConfigBean> list = new CopyOnWriteArrayList<>();

    public static class SingletonHolder {
        private static DBCacheManager sInstance = new DBCacheManager();

        private SingletonHolder() {
        }
    }

    public static DBCacheManager getInstance() {
        return DBCacheManager.SingletonHolder.sInstance;
    }

    private DBCacheManager() {
    }


    /**
     * Warms the cache on a new thread so the database read stays off the caller's thread. The
     * context is not used.
     */
    public static void init(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBCacheManager.getInstance().getGameConfigBeanList();
            }
        }).start();
    }

    /**
     * Deletes the game's folder <root>/game/<gameId>/ under resource root 0, and also under root 1
     * unless SDCardUtil.sNewGameFile is non-zero.
     */
    private void deleteFile(GameConfigBean bean) {
        if (bean != null) {
            for (int k = 0; k < 2; k++) {
                if (k == 1 && SDCardUtil.sNewGameFile != 0) {
                    L.error("new_game_file", "1");
                    return;
                }
                String basePath = SDCardUtil.getGameResourceDir(k);
                StringBuilder bufferPath = new StringBuilder(basePath);
                bufferPath.append("/game/");
                bufferPath.append(bean.gameId);
                bufferPath.append("/");
                File fileDir = new File(bufferPath.toString());
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                SDCardUtil.deleteFile(fileDir);
            }
        }
    }

    /**
     * Runs on the caller's thread and removes only game folders; cache entries and database rows
     * stay. A throw on one bean ends the loop, but the legacy-folder removal and finish() still
     * run. finish() does not wait for deleteAvgNetease, whose deletion runs on its own thread.
     */
    public void deleteFile(List<GameConfigBean> list, DeleteFileListener deleteFileListener) {
        try {
            if (list != null && list.size() > 0) {
                for (GameConfigBean gameConfigBean : list) {
                    if (gameConfigBean != null) {
                        deleteFile(gameConfigBean);
                    }
                }
            }
        } catch (Exception e) {
        }
        deleteAvgNetease();
        if (deleteFileListener != null) {
            deleteFileListener.finish();
        }
    }

    /**
     * Frees space on a background thread: it deletes the video, share-picture, picture, app and
     * temp folders, then Glide's disk cache, which Glide requires off the main thread. It also
     * clears cached URL data, game folders no cached config refers to, and the game-id table. A
     * throw skips every later step, but finish() is still called on the worker thread.
     */
    public void deleteFreeFile(Activity activity, DeleteFileListener deleteFileListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheFile = new File(SDCardUtil.getVideoPre());
                    if (cacheFile.exists()) {
                        SDCardUtil.deleteFile(cacheFile);
                    }
                    File videoFile = new File(SDCardUtil.getVideoCacheDir());
                    if (videoFile.exists()) {
                        SDCardUtil.deleteFile(videoFile);
                    }
                    File shareFile = new File(SDCardUtil.getSharePictureDir());
                    if (shareFile.exists()) {
                        SDCardUtil.deleteFile(shareFile);
                    }
                    File pictureFile = new File(SDCardUtil.getPictureDir());
                    if (pictureFile.exists()) {
                        SDCardUtil.deleteFile(pictureFile);
                    }
                    File a13File = new File(SDCardUtil.getAppDir());
                    if (a13File.exists()) {
                        SDCardUtil.deleteFile(a13File);
                    }
                    File tempFile = new File(SDCardUtil.getAppTempDir());
                    if (tempFile.exists()) {
                        SDCardUtil.deleteFile(tempFile);
                    }
                    Glide.get(activity).clearDiskCache();
                    NetUrlDataDaoUtils.getInstance().deleteAll();
                    // Same root rule as deleteFile(GameConfigBean). Folders are matched by name
                    // against config game ids, e.g. with configs for 12 and 40, a folder named 7
                    // is deleted and 12 is kept.
                    for (int k = 0; k < 2; k++) {
                        if (k == 1 && SDCardUtil.sNewGameFile != 0) {
                            L.error("new_game_file", "1");
                            break;
                        }
                        File gameFile = new File(SDCardUtil.getGameResourceDir(k) + "/game/");
                        File[] files = gameFile.listFiles();
                        List<GameConfigBean> list = DBCacheManager.this.getGameConfigBeanList();
                        List<String> listId = new ArrayList<>();
                        if (list != null) {
                            for (GameConfigBean gameConfigBean : list) {
                                if (gameConfigBean != null) {
                                    listId.add(String.valueOf(gameConfigBean.getGameId()));
                                }
                            }
                        }
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                File file = files[i];
                                if (file != null) {
                                    if (!listId.contains(file.getName())) {
                                        SDCardUtil.deleteFile(file);
                                    }
                                }
                            }
                        }
                    }
                    ResourceIdManager.getGameIdsDaoUtils().deleteAll();
                } catch (Exception e) {
                }
                if (deleteFileListener != null) {
                    deleteFileListener.finish();
                }
            }
        }).start();
    }

    /**
     * If either legacy subfolder exists under external storage, the whole AvgNetease folder is
     * removed on a new thread, so this method returns before the deletion ends.
     */
    public void deleteAvgNetease() {
        try {
            File loadingFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/AvgNetease/loading");
            File resourceFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/AvgNetease/gameResource");
            if (loadingFile.exists() || resourceFile.exists()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File avgNeteaseFile = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/AvgNetease");
                        SDCardUtil.deleteFileOld(avgNeteaseFile);
                    }
                }).start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks the cache first and falls back to a database query. A bean found only in the database
     * is returned without being added to the cache. Returns null if neither has it or an error
     * occurs.
     */
    public synchronized GameConfigBean getGameConfigBean(long gameId) {
        GameConfigBean bean1 = null;
        try {
            for (GameConfigBean bean : list) {
                if (bean.getGameId() == gameId) {
                    bean1 = bean;
                    break;
                }
            }
            if (bean1 == null) {
                bean1 = GameConfigDaoUtils.getInstance().queryOneData(gameId);
            }
        } catch (Exception e) {
        }

        return bean1;
    }

    /**
     * Cache-only lookup that never queries the database, so it returns null until the cache is
     * loaded.
     */
    public synchronized GameConfigBean getGameConfigBean1(long gameId) {
        GameConfigBean bean1 = null;
        try {
            for (GameConfigBean bean : list) {
                if (bean.getGameId() == gameId) {
                    bean1 = bean;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return bean1;
    }

    /**
     * Reads the database only when the cache is empty, then returns a new ArrayList copy so
     * callers can change the result without touching the cache. If the database is empty too,
     * every call queries it again.
     */
    public synchronized List<GameConfigBean> getGameConfigBeanList() {
        List<GameConfigBean> arrayList = new ArrayList<>();
        if (list.size() == 0) {
            List<GameConfigBean> list1 = GameConfigDaoUtils.getInstance().queryAllData();
            if (list1 != null && list1.size() > 0) {
                list.addAll(list1);
            }
        }
        arrayList.addAll(list);
        return arrayList;
    }

    /**
     * Adds or repositions a bean, then notifies and persists. Type 1 posts CacheGameNumEvent, 2
     * posts CacheFileSuccess, 3 posts both, and other values post nothing. Status 2 asks the
     * download manager to start pending games, and downloading true writes the bean to the
     * database.
     */
    public void updateOneBean(GameConfigBean bean, int type, boolean downloading) {
        if (bean != null) {
            try {
                if (!list.contains(bean)) {
                    // Insert before the first older entry, or append if none is older
                    int index = list.size();
                    // Keeps time descending: with times [50, 30, 10], a bean with time 40 goes to
                    // index 1, giving [50, 40, 30, 10], and a bean with time 5 goes to the end.
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        GameConfigBean gameConfigBean = list.get(i1);
                        if (gameConfigBean != null) {
                            if (gameConfigBean.time < bean.time) {
                                index = i1;
                                break;
                            }
                        }
                    }
                    list.add(index, bean);
                } else {
                    // An entry already equal to bean is replaced by the passed object at the same
                    // position, so its place is not recomputed from time.
                    int index = list.indexOf(bean);
                    list.remove(bean);
                    list.add(index, bean);
                }
                switch (type) {
                    case 1:
                        EventBus.getDefault().post(new CacheGameNumEvent(null));
                        break;
                    case 2:
                        EventBus.getDefault().post(new CacheFileSuccess(bean));
                        break;
                    case 3:
                        EventBus.getDefault().post(new CacheGameNumEvent(null));
                        EventBus.getDefault().post(new CacheFileSuccess(bean));
                        break;
                }
                if (bean.getStatus() == 2
                        && DownLoadService.getDownLoadManager() != null) {
                    DownLoadService.getDownLoadManager().startPendingGame(null);
                }
                if (downloading) {
                    GameConfigDaoUtils.getInstance().insertOne(bean);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Removes the bean from the cache and deletes its database row; files on disk are left alone.
     */
    public void deleteOneBean(GameConfigBean bean) {
        if (bean != null) {
            try {
                if (list.contains(bean)) {
                    list.remove(bean);
                }
                GameConfigDaoUtils.getInstance().deleteOne(bean);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Returns the id of the first cached bean with status 1, narrowed to int, or 0 when there is
     * none.
     */
    public int getDownloadingGameId() {
        List<GameConfigBean> list = getGameConfigBeanList();
        if (list != null) {
            for (GameConfigBean bean : list) {
                if (bean != null) {
                    if (bean.getStatus() == 1) {
                        return (int) bean.gameId;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Called once per delete request when the work ends, on the thread that did it.
     */
    public interface DeleteFileListener {
        void finish();
    }
}
