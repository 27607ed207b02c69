/*
 * Saves, lists and removes a user's post drafts. Each is a TopicDraftDataBean row holding the
 * draft serialised to JSON with Gson, its user id and an edit timestamp. insertData and the bean
 * form of deleteItem both post a TopicDraftChangeEvent on the default EventBus after the database
 * step, whether or not it succeeded. Deleting a draft also starts a background thread that removes
 * a cached copy and the local image, video and audio files the draft points to. queryAll lists one
 * user's drafts, most recently edited first.
 */
package com.netease.avg.a13.db;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.db.gen.TopicDraftDataBeanDao;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.a_2;

public class TopicDraftDaoUtils {

    private DaoManager mManager;
    private static final String TAG = "TopicDraftDaoUtils";

    public TopicDraftDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean deleteItem(String draftId) {
        try {
            // Looks the draft up by id and hands the row to the bean overload, which posts the
            // event and starts the file cleanup.
            deleteItem(queryOne(draftId));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insertData(int userId, String draftId, TopicDetailBean.DataBean bean) {
        boolean flag = false;
        // The id is set on the bean before serialising so the stored JSON carries it too; this
        // changes the caller's bean.
        bean.setDraftId(draftId);
        // The current time becomes the edit time that queryAll orders by.
        TopicDraftDataBean dataBean = new TopicDraftDataBean(userId, draftId, new Gson().toJson(bean), System.currentTimeMillis());
        try {
            if (mManager.getDaoSession().getTopicDraftDataBeanDao().insertOrReplace(dataBean) != -1) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        // Posted even when the insert failed, so listeners refresh either way.
        EventBus.getDefault().post(new TopicDraftChangeEvent());
        return flag;
    }

    public List<TopicDraftDataBean> queryAll(int userId) {
        try {
            List<TopicDraftDataBean> list = mManager.getDaoSession().queryBuilder(TopicDraftDataBean.class)
                    .where(TopicDraftDataBeanDao.Properties.MUserId.eq(userId)).orderDesc(TopicDraftDataBeanDao.Properties.MEditTime)
                    .build().list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public boolean deleteItem(TopicDraftDataBean bean) {
        boolean flag = false;
        try {
            // The files are only touched after the row delete returns without throwing; if it
            // throws, the thread never starts, but the event below is still posted.
            mManager.getDaoSession().delete(bean);
            flag = true;
            // remove the cached copy and the draft's local media files off the calling thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Skipped when a_2.d is empty; otherwise that value is appended to
                    // SDCardUtil's copy directory path to name the file removed.
                    if (!TextUtils.isEmpty(a_2.d)) {
                        File file = new File(SDCardUtil.getUrlFileCopyDir() + a_2.d);
                        SDCardUtil.deleteFile(file);
                    }
                    // Uses the bean still held in memory, since its row is already gone from the
                    // database.
                    deleteLocalFile(bean);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new TopicDraftChangeEvent());
        return flag;
    }

    public TopicDraftDataBean queryOne(String draftId) {
        // Loads by primary key, so draftId must be the row's key; greenDAO returns null when
        // nothing matches.
        TopicDraftDataBean bean = mManager.getDaoSession().load(TopicDraftDataBean.class, draftId);
        return bean;
    }

    private void deleteLocalFile(TopicDraftDataBean bean) {
        if (bean == null) {
            return;
        }
        TopicDetailBean.DataBean dataBean = bean.toDataBean();
        // Only drafts of type 3 or 4 carry local media to remove; any other type, or a draft that
        // cannot be rebuilt, stops here.
        if (dataBean == null || (dataBean.getType() != 3 && dataBean.getType() != 4)) {
            return;
        }
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(dataBean.getImageInfo())) {
            JsonParser parser = new JsonParser();
            // imageInfo holds a JSON array of image entries; each local res path is deleted, while
            // network paths are left alone.
            JsonArray imageJsonArray = parser.parse(dataBean.getImageInfo()).getAsJsonArray();
            for (JsonElement imageElement : imageJsonArray) {
                ImageInfoBean imageInfoBean = gson.fromJson(imageElement, ImageInfoBean.class);
                if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes()) && !CommonUtil.isNetworkFile(imageInfoBean.getRes())) {
                    File file = new File(imageInfoBean.getRes());
                    if (!file.delete()) {
                        L.error(TAG, "delete fail: %s", file.getAbsolutePath());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(dataBean.getVideoInfo())) {
            JsonParser parser = new JsonParser();
            JsonArray videoJsonArray = parser.parse(dataBean.getVideoInfo()).getAsJsonArray();
            // For each video entry with a local res, the file itself is deleted, then its cover
            // and thumbnail; cover and thumbnail are only reached when res passed the checks.
            for (JsonElement imageElement : videoJsonArray) {
                VideoInfoBean videoInfoBean = gson.fromJson(imageElement, VideoInfoBean.class);
                if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes()) && !CommonUtil.isNetworkFile(videoInfoBean.getRes())) {
                    File file = new File(videoInfoBean.getRes());
                    if (!file.delete()) {
                        L.error(TAG, "delete fail: %s", file.getAbsolutePath());
                    }
                    if (!TextUtils.isEmpty(videoInfoBean.getCover())) {
                        file = new File(videoInfoBean.getCover());
                        if (!file.delete()) {
                            L.error(TAG, "delete fail: %s", file.getAbsolutePath());
                        }
                    }
                    if (!TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                        file = new File(videoInfoBean.getThumbnail());
                        if (!file.delete()) {
                            L.error(TAG, "delete fail: %s", file.getAbsolutePath());
                        }
                    }
                }
            }
        }
        // The draft-level video cover is handled apart from the per-video covers above.
        if (!TextUtils.isEmpty(dataBean.getVideoCover()) && !CommonUtil.isNetworkFile(dataBean.getVideoCover())) {
            File file = new File(dataBean.getVideoCover());
            if (!file.delete()) {
                L.info(TAG, "delete fail: %s", file.getAbsolutePath());
            }
        }
        // Audio entries follow the same pattern as images: only local res paths are deleted, and a
        // failed delete is just logged.
        if (!TextUtils.isEmpty(dataBean.getAudioInfo())) {
            JsonParser parser = new JsonParser();
            JsonArray audioJsonArray = parser.parse(dataBean.getAudioInfo()).getAsJsonArray();

            for (JsonElement imageElement : audioJsonArray) {
                AudioInfoBean audioInfoBean = gson.fromJson(imageElement, AudioInfoBean.class);
                if (audioInfoBean != null && !TextUtils.isEmpty(audioInfoBean.getRes()) && !CommonUtil.isNetworkFile(audioInfoBean.getRes())) {
                    File file = new File(audioInfoBean.getRes());
                    if (!file.delete()) {
                        L.info(TAG, "delete fail: %s", file.getAbsolutePath());
                    }
                }
            }
        }
    }
}
