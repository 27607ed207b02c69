/*
 * Gson target whose "data" object carries two float activity totals, a lucky-bag count, a list of
 * GiftBoxListBean entries, one AppUserShareTaskInfoBean and a collection of TaskListBean entries.
 * Each gift box can nest a VideoAdSrcInfoBean with a source type and id. All values are read as
 * given and no ratio is computed here, so callers derive any progress figure from
 * userActivityCount and maxActivityCount themselves.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;
import java.util.List;

public class TodayAcBean extends BaseBean {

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
         * The activity totals are floats, so a JSON value like 37.5 keeps its fraction. A caller
         * computing userActivityCount / maxActivityCount gets 0.75 for 30 of 40, and gets Infinity
         * or NaN when the maximum is 0, because float division does not throw.
         */
        @SerializedName("maxActivityCount")
        private float maxActivityCount;
        /**
         * userLuckyBagCount is a separate top-level int; nothing here sums the per-box
         * luckyBagCount values into it.
         */
        @SerializedName("userLuckyBagCount")
        private int userLuckyBagCount;
        @SerializedName("userActivityCount")
        private float userActivityCount;
        @SerializedName("giftBoxList")
        private List<DataBean.GiftBoxListBean> giftBoxList;
        @SerializedName("appUserShareTaskInfo")
        private DataBean.AppUserShareTaskInfoBean appUserShareTaskInfo;
        /**
         * Declared as Collection<? extends TaskListBean>, so Gson uses the wildcard's upper bound
         * as the element type. Callers can read entries through this type, but the compiler
         * rejects adding any non-null element.
         */
        @SerializedName("taskList")
        private Collection<? extends DataBean.TaskListBean> taskList;

        public float getMaxActivityCount() {
            return maxActivityCount;
        }

        public void setMaxActivityCount(float maxActivityCount) {
            this.maxActivityCount = maxActivityCount;
        }

        public int getUserLuckyBagCount() {
            return userLuckyBagCount;
        }

        public void setUserLuckyBagCount(int userLuckyBagCount) {
            this.userLuckyBagCount = userLuckyBagCount;
        }

        public float getUserActivityCount() {
            return userActivityCount;
        }

        public void setUserActivityCount(float userActivityCount) {
            this.userActivityCount = userActivityCount;
        }

        public List<DataBean.GiftBoxListBean> getGiftBoxList() {
            return giftBoxList;
        }

        public void setGiftBoxList(List<DataBean.GiftBoxListBean> giftBoxList) {
            this.giftBoxList = giftBoxList;
        }

        public DataBean.AppUserShareTaskInfoBean getAppUserShareTaskInfo() {
            return appUserShareTaskInfo;
        }

        public void setAppUserShareTaskInfo(DataBean.AppUserShareTaskInfoBean appUserShareTaskInfo) {
            this.appUserShareTaskInfo = appUserShareTaskInfo;
        }

        public Collection<? extends DataBean.TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(Collection<? extends DataBean.TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public static class AppUserShareTaskInfoBean {

            /**
             * Both strings are stored as received and may be null. The URL is not parsed or
             * validated here.
             */
            @SerializedName("latestShareTaskRewardTips")
            private String latestShareTaskRewardTips;
            @SerializedName("shareTaskCenterUrl")
            private String shareTaskCenterUrl;

            public String getLatestShareTaskRewardTips() {
                return latestShareTaskRewardTips;
            }

            public void setLatestShareTaskRewardTips(String latestShareTaskRewardTips) {
                this.latestShareTaskRewardTips = latestShareTaskRewardTips;
            }

            public String getShareTaskCenterUrl() {
                return shareTaskCenterUrl;
            }

            public void setShareTaskCenterUrl(String shareTaskCenterUrl) {
                this.shareTaskCenterUrl = shareTaskCenterUrl;
            }
        }

        public static class GiftBoxListBean {

            /**
             * activityCount is a float here but an int in TaskListBean, so the same key parses
             * differently: 12.5 is kept here, while a fractional value makes Gson fail in
             * TaskListBean.
             */
            @SerializedName("activityCount")
            private float activityCount;
            @SerializedName("credit")
            private int credit;
            /**
             * received and code are plain ints. No code here gives their values meaning, and both
             * read 0 when absent, which a caller cannot tell apart from an explicit 0.
             */
            @SerializedName("received")
            private int received;
            @SerializedName("code")
            private int code;
            /**
             * videoAdSrcInfo is null when the key is absent or JSON null, so check it before
             * reading srcType or srcId.
             */
            @SerializedName("videoAdSrcInfo")
            private DataBean.GiftBoxListBean.VideoAdSrcInfoBean videoAdSrcInfo;
            @SerializedName("luckyBagCount")
            private int luckyBagCount;

            public float getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(float activityCount) {
                this.activityCount = activityCount;
            }

            public int getCredit() {
                return credit;
            }

            public void setCredit(int credit) {
                this.credit = credit;
            }

            public int getReceived() {
                return received;
            }

            public void setReceived(int received) {
                this.received = received;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public DataBean.GiftBoxListBean.VideoAdSrcInfoBean getVideoAdSrcInfo() {
                return videoAdSrcInfo;
            }

            public void setVideoAdSrcInfo(DataBean.GiftBoxListBean.VideoAdSrcInfoBean videoAdSrcInfo) {
                this.videoAdSrcInfo = videoAdSrcInfo;
            }

            public int getLuckyBagCount() {
                return luckyBagCount;
            }

            public void setLuckyBagCount(int luckyBagCount) {
                this.luckyBagCount = luckyBagCount;
            }

            /**
             * srcType and srcId are ints read as given, and both read 0 when their keys are
             * missing.
             */
            public static class VideoAdSrcInfoBean {

                @SerializedName("srcType")
                private int srcType;
                @SerializedName("srcId")
                private int srcId;

                public int getSrcType() {
                    return srcType;
                }

                public void setSrcType(int srcType) {
                    this.srcType = srcType;
                }

                public int getSrcId() {
                    return srcId;
                }

                public void setSrcId(int srcId) {
                    this.srcId = srcId;
                }
            }
        }

        /**
         * Apart from code, TaskListBean has no identifying field, so the data here cannot tell
         * apart two entries that share a code.
         */
        public static class TaskListBean {

            @SerializedName("description")
            private String description;
            @SerializedName("activityCount")
            private int activityCount;
            @SerializedName("received")
            private int received;
            @SerializedName("code")
            private int code;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(int activityCount) {
                this.activityCount = activityCount;
            }

            public int getReceived() {
                return received;
            }

            public void setReceived(int received) {
                this.received = received;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }
    }
}
