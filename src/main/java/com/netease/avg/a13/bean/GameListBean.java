/*
 * Models a response whose data object holds a list of game entries together with a separately
 * reported totalSize. Each entry is a flat record of ids, numeric mode and status codes, a name
 * and a creation time, filled by Gson through @SerializedName keys. No method computes anything.
 * Values move only from the JSON into fields and back out through the getters and setters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * BaseBean is written fully qualified because it is the class from com.netease.avg.sdk.bean, not
 * the BaseBean that GameInfoBean in this package extends.
 */
public class GameListBean extends com.netease.avg.sdk.bean.BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Inside GameListBean, the simple name GameInfoBean resolves to the nested class below,
         * which shadows com.netease.avg.a13.bean.GameInfoBean. List entries therefore get
         * adaptMode, status and the other fields declared here, not the cover and version data of
         * that class.
         */
        @SerializedName("list")
        private List<GameInfoBean> list;
        /**
         * totalSize is read from its own key and is not derived from list, so it may differ from
         * list.size().
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<GameInfoBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<GameInfoBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }

    /**
     * When their keys are absent, primitive fields default to 0, and gameName and statusName stay
     * null.
     */
    public static class GameInfoBean {

        @SerializedName("adaptMode")
        private int adaptMode;
        @SerializedName("areaType")
        private int areaType;
        @SerializedName("authorId")
        private int authorId;
        /**
         * Read as a long, so values beyond the int range fit without overflow.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("isTakenOver")
        private int isTakenOver;
        @SerializedName("mode")
        private int mode;
        @SerializedName("orientationMode")
        private int orientationMode;
        /**
         * status and statusName are separate keys; nothing here maps one to the other or keeps
         * them consistent.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("statusName")
        private String statusName;
        @SerializedName("studioId")
        private int studioId;

        public int getAdaptMode() {
            return adaptMode;
        }

        public int getAreaType() {
            return areaType;
        }

        public int getAuthorId() {
            return authorId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsTakenOver() {
            return isTakenOver;
        }

        public int getMode() {
            return mode;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getStudioId() {
            return studioId;
        }

        public void setAdaptMode(int adaptMode) {
            this.adaptMode = adaptMode;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setIsTakenOver(int isTakenOver) {
            this.isTakenOver = isTakenOver;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }
    }
}
