/*
 * Keeps an in-memory cache of extra ad resources, read from local files as text or parsed JSON and
 * stored under the file's name. preloadResources runs at most once per process: on a posted
 * background task it loads each registered resource from its local path, then asks the downloader
 * for a fresh copy and reloads it when that download succeeds. getContent reads the cache under
 * the same lock that loadFile writes with, so a reader sees either the old value or the new one.
 * getInstance returns a shared instance held by InstanceHolder.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.util.Pair;

import com.elravo.baseutil.FileUtil;
import com.elravo.baseutil.StringUtil;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.extendres.ExtendResourceCallback;
import com.elravo.sdk.business.extendres.ExtendResourceDownloader;
import com.elravo.sdk.business.extendres.ExtendResourcePathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ExtendResourceManager {
    /**
     * The second value says whether loadFile parses the file as JSON; false keeps the raw text.
     */
    public static final Pair<String, Boolean> acgJsPair = new Pair<>("noah_acg_js", false);

    /**
     * Every resource that preloadResources handles; it is filled once in the static block below,
     * so a new resource must be added there.
     */
    public static final List<Pair<String, Boolean>> resourcePairs = new ArrayList<>();

    /**
     * Static, so the first preloadResources call on any instance blocks all later calls; nothing
     * here resets it.
     */
    public static final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Keyed by the loaded file's name and holding either a JSONObject or a String; it is a plain
     * HashMap, so every access goes through the synchronized methods.
     */
    public final Map<String, Object> contents = new HashMap<>();

    static {
        resourcePairs.add(acgJsPair);
    }

    public ExtendResourceManager() {
    }

    public static List<Pair<String, Boolean>> getResourcePairs() {
        return resourcePairs;
    }

    public static ExtendResourceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public abstract static class InstanceHolder {
        public static final ExtendResourceManager INSTANCE = new ExtendResourceManager();

        public static ExtendResourceManager getInstance() {
            return INSTANCE;
        }
    }

    // Loads each cached resource, then requests a download that reloads it on success.
    public synchronized void preloadResources() {
        // getAndSet lets only the first caller through; the flag, not the method lock, is what
        // stops a second preload.
        if (loadStarted.getAndSet(true)) {
            return;
        }
        ThreadManager.post(3, new Runnable() {
            @Override
            public void run() {
                // The cached copy is loaded first so content is usable before the download
                // finishes; a successful download then replaces it under the same key.
                for (Pair<String, Boolean> pair : getResourcePairs()) {
                    String path = ExtendResourcePathHelper.getResourcePath(pair.first);
                    loadFile(new File(path), false, pair.second);
                    downloadResource(pair);
                }
            }
        });
    }

    public final void downloadResource(final Pair<String, Boolean> pair) {
        final String type = pair.first;
        final boolean isJson = pair.second;
        ExtendResourceDownloader.getInstance().download(type, new ExtendResourceCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                RunLog.d("Noah-Ad", "HCExtendResourceManager", "ext res download success, reload file");
                // Runs on whatever thread the downloader calls back on; loadFile's lock keeps this
                // write from racing with getContent.
                loadFile(new File(path), true, isJson);
            }
        });
    }

    public synchronized Object getContent(Pair<String, Boolean> pair) {
        String fileName = pair.first;
        // Null when nothing was loaded, or when the loaded file's name differs from pair.first,
        // because entries are keyed by file name.
        Object result = contents.get(fileName);
        RunLog.i("Noah-Ad", "HCExtendResourceManager", fileName + "convertToRenderBean, content = " + result);
        return result;
    }

    public final synchronized void loadFile(File file, boolean reload, boolean isJson) {
        // A missing file leaves any earlier entry for that name untouched.
        if (!FileUtil.exists(file)) {
            RunLog.w("Noah-Ad", "HCExtendResourceManager", (reload ? ", reload" : ", load") + ",  res file is not exist");
            return;
        }
        long start = System.currentTimeMillis();
        String content = FileUtil.readText(file);
        RunLog.d("Noah-Ad", "HCExtendResourceManager", (reload ? ", reload" : ", load") + " , file: " + file.getName() + " , cost: " + (System.currentTimeMillis() - start));
        if (StringUtil.isNotEmpty(content)) {
            if (isJson) {
                try {
                    JSONObject json = new JSONObject(content);
                    // A parse failure is caught below and only logged, so the previous value for
                    // this name stays in place.
                    contents.put(file.getName(), json);
                } catch (Throwable t) {
                    RunLog.e("Noah-Ad", "HCExtendResourceManager", (reload ? ", reload" : ", load") + ", error, name : " + file.getName(), t);
                }
            } else {
                contents.put(file.getName(), content);
            }
        } else {
            // Empty text is not stored, so an empty file never wipes an already cached value.
            RunLog.w("Noah-Ad", "HCExtendResourceManager" + (reload ? ", reload" : ", load") + " , file is empty, name : " + file.getName());
        }
    }
}
