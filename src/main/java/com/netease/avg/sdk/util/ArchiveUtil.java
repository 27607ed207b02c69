/*
 * Builds the JSON replies for reading, saving and listing game archives, and bulk-copies archive
 * rows under a new user id. Archive rows go through ArchiveDaoUtil, while each save and image
 * payload is stored separately through GameSaveUtils under the keys "save_"+id and "image_"+id.
 * saveArchive writes both payloads and then the row; getOneArchive and getArchiveList follow a
 * stored key back to its payload. Every JSON method starts at status 500 and moves to 200 only on
 * success, so an early return or a caught exception gives a 500 reply.
 */
package com.netease.avg.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.ListArchiveBean;
import com.netease.avg.sdk.bean.OneArchiveBean;
import com.netease.avg.sdk.bean.SaveArchiveBean;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.db.DaoManager;
import com.netease.avg.sdk.db.GameSaveUtils;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.inteface.CopyOldArchiveListener;

import java.util.ArrayList;
import java.util.List;

public class ArchiveUtil {

    /**
     * Returns {status, data:{save}} for one archive. When the row's save field starts with
     * save_<archiveId>, the payload stored under that key is returned in its place; any other
     * non-empty value is returned as stored. A missing id or util gives a bare 500 reply, and an
     * exception during lookup gives 500 with null data.
     */
    public static String getOneArchive(final ArchiveDaoUtil util, String archiveId) {
        OneArchiveBean bean = new OneArchiveBean();
        bean.setStatus(500);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            if (TextUtils.isEmpty(archiveId) || util == null) {
                return gson.toJson(bean);
            }

            ArchiveDataBean archiveDataBean = util.queryOne(archiveId);

            if (!TextUtils.isEmpty(archiveDataBean.getSave()) && archiveDataBean.getSave()
                    .startsWith("save_" + archiveId)) {
                String saveString = GameSaveUtils.queryOne("save_" + archiveId);
                archiveDataBean.setSave(saveString);
            }
            bean.setStatus(200);
            OneArchiveBean.DataBean dataBean = new OneArchiveBean.DataBean();
            dataBean.setSave(archiveDataBean.getSave());
            bean.setData(dataBean);

            return gson.toJson(bean);
        } catch (Exception e) {
            bean.setStatus(500);
            bean.setData(null);
            return gson.toJson(bean);
        }
    }

    /** saveArchive without a slot position. */
    public static String saveArchive(ArchiveDaoUtil util, String gameId, String archiveId, String imageBase64,
                                     String save, String saveName, int isAuto, int isZip, long createTime,
                                     long modifyTime) {
        return saveArchive(util, gameId, archiveId, imageBase64, save, saveName, isAuto, isZip, createTime,
                modifyTime, null);
    }

    /**
     * Stores the save payload and its image, then inserts the archive row with the user id from
     * UserInfo.getUIdEngine(). The reply is 200/"OK" only when util.insertData returns true and
     * 500/"ERROR" otherwise; the early returns give 500 with no data. The position argument may be
     * null, which is what the shorter overload passes.
     */
    public static String saveArchive(final ArchiveDaoUtil util,
                                     String gameId,
                                     String archiveId,
                                     String imageBase64,
                                     String save,
                                     String saveName,
                                     int isAuto,
                                     int isZip,
                                     long createTime,
                                     long modifyTime,
                                     Integer position) {
        SaveArchiveBean bean = new SaveArchiveBean();
        bean.setStatus(500);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            // Requires at least 20971520 bytes (20 × 1024 × 1024, or 20 MiB) of free space. Below
            // that, a toast is shown and nothing is written.
            if (SDCardUtil.getHaveSize() < 20971520L) {
                ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                return gson.toJson(bean);
            }

            if (TextUtils.isEmpty(archiveId) || TextUtils.isEmpty(gameId) || util == null) {
                return gson.toJson(bean);
            }

            ArchiveDataBean archiveDataBean = new ArchiveDataBean(gameId,
                    archiveId,
                    imageBase64,
                    save,
                    saveName,
                    createTime,
                    modifyTime,
                    isAuto,
                    isZip,
                    position);
            archiveDataBean.setUserid(UserInfo.getUIdEngine());
            // Image and save payloads are stored separately; the archive row keeps only their keys.
            GameSaveUtils.insertData("image_" + archiveId, imageBase64);
            GameSaveUtils.insertData("save_" + archiveId, save);

            archiveDataBean.setImage("image_" + archiveId);
            archiveDataBean.setSave("save_" + archiveId);

            // The payloads are written before the row, so they stay stored under their keys even
            // when this insert fails.
            boolean insertSuccess = util.insertData(archiveDataBean);

            if (insertSuccess) {
                bean.setStatus(200);
                bean.setData("OK");
            } else {
                bean.setStatus(500);
                bean.setData("ERROR");
            }

            return gson.toJson(bean);
        } catch (Exception e) {
            bean.setStatus(500);
            bean.setData("ERROR");
            return gson.toJson(bean);
        }
    }

    /**
     * Returns every archive row from util, or a new empty list when util is null; the list from
     * queryAll is returned as it is.
     */
    public static List<ArchiveDataBean> getAllArchiveList(final ArchiveDaoUtil util) {
        List<ArchiveDataBean> allArchiveBeen = new ArrayList<>();
        if (util != null) {
            allArchiveBeen = util.queryAll();
        }
        return allArchiveBeen;
    }

    /**
     * Builds {status, data:[...]} for one game's archives. Each non-null row is copied field by
     * field, and its image key is swapped for the stored image when it starts with image_<id>. Its
     * save is set to "", so the list carries no save payloads; getOneArchive fetches a single
     * save. A null from queryAll gives 500, while an empty list gives 200 with an empty data
     * array.
     */
    public static String getArchiveList(final ArchiveDaoUtil util, String gameId) {
        ListArchiveBean bean = new ListArchiveBean();
        bean.setStatus(500);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            if (TextUtils.isEmpty(gameId) || util == null) {
                return gson.toJson(bean);
            }
            List<ArchiveDataBean> gameList = util.queryAll(gameId);
            if (gameList != null) {
                bean.setStatus(200);
                List<ListArchiveBean.DataBean> data = new ArrayList<ListArchiveBean.DataBean>();
                for (ArchiveDataBean archiveDataBean : gameList) {
                    if (archiveDataBean != null) {
                        ListArchiveBean.DataBean dataBean = new ListArchiveBean.DataBean();
                        dataBean.setImage(archiveDataBean.getImage());
                        dataBean.setSaveId(archiveDataBean.getId());
                        dataBean.setSaveName(archiveDataBean.getSavename());
                        dataBean.setIsAuto(archiveDataBean.getIsauto());
                        dataBean.setIsZip(archiveDataBean.getIszip());
                        dataBean.setCreateTime(archiveDataBean.getCreattime());
                        dataBean.setModifyTime(archiveDataBean.getModifytime());
                        dataBean.setSave(archiveDataBean.getSave());
                        dataBean.setPosition(archiveDataBean.getPosition());

                        archiveDataBean.setModifytime(archiveDataBean.getModifytime());

                        if (!TextUtils.isEmpty(dataBean.getImage()) && dataBean.getImage()
                                .startsWith("image_" + dataBean.getSaveId())) {
                            String imageString =
                                    GameSaveUtils.queryOne("image_" + dataBean.getSaveId());
                            dataBean.setImage(imageString);
                        }
                        dataBean.setSave("");
                        data.add(dataBean);
                    }
                }
                bean.setData(data);
            } else {
                bean.setStatus(500);
            }
            return gson.toJson(bean);
        } catch (Exception e) {
            bean.setStatus(500);
            bean.setData(null);
            return gson.toJson(bean);
        }
    }

    /**
     * Inserts each row in the list under userId inside one DaoSession transaction, then reports to
     * the listener whether the transaction completed. The caller's beans are changed in place. An
     * exception from any insert, or a null list or util, leaves runInTx and is reported as false.
     */
    public static void copyOldArchive(final String requestId, final String userId, final List<ArchiveDataBean> list,
                                      final CopyOldArchiveListener listener, final ArchiveDaoUtil util) {
        try {
            DaoManager.getInstance()
                    .getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (ArchiveDataBean archiveDataBean : list) {
                        archiveDataBean.setUserid(userId);
                        util.insertData(archiveDataBean);
                    }
                }
            });

            if (listener != null) {
                listener.copyOldArchiveFinish(requestId, true);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.copyOldArchiveFinish(requestId, false);
            }
        }
    }
}
