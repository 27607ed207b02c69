/*
 * Parses a "data" array of drafts, each with a backupName, an int id and a long createTime, into
 * DataBean objects kept in array order. If "data" is missing, the list is null, not empty.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelDraftListBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("backupName")
        private String backupName;
        @SerializedName("id")
        private int id;
        /**
         * createTime is stored as received, and the list is not reordered by it here.
         */
        @SerializedName("createTime")
        private long createTime;

        public String getBackupName() {
            return backupName;
        }

        public void setBackupName(String backupName) {
            this.backupName = backupName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
