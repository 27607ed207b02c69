/*
 * Parses a mall video ad configuration: an open flag, a list of videos each with an orientation
 * and a video id, a separate top-level videoId, and several integer limits, strategies, intervals
 * and day counts.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MallVideoAdConfigBean extends BaseBean {

    /**
     * Null when the JSON has no data object.
     */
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
         * open is an int rather than a boolean, so a missing key reads 0 and a JSON true or false
         * fails to parse.
         */
        @SerializedName("open")
        private int open;
        /**
         * videos is null when the key is absent and empty for an empty array; its order follows
         * the JSON array.
         */
        @SerializedName("videos")
        private List<DataBean.Video> videos;
        /**
         * Every limit, strategy, interval and day field reads 0 when missing, so a configured zero
         * and a missing setting look alike.
         */
        @SerializedName("viewTimesLimit")
        private int viewTimesLimit;
        @SerializedName("viewAdTimeStrategy")
        private int viewAdTimeStrategy;
        @SerializedName("viewAdTimeInterval")
        private int viewAdTimeInterval;
        @SerializedName("viewAdDayTimes")
        private int viewAdDayTimes;
        @SerializedName("viewAdLimitTimesStrategy")
        private int viewAdLimitTimesStrategy;
        @SerializedName("viewAdDay")
        private int viewAdDay;
        /**
         * This videoId sits beside the per-video ids in videos; nothing here ties the two
         * together, so each reader picks which to use.
         */
        @SerializedName("videoId")
        private String videoId;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public List<DataBean.Video> getVideos() {
            return videos;
        }

        public void setVideos(List<DataBean.Video> videos) {
            this.videos = videos;
        }

        public int getViewTimesLimit() {
            return viewTimesLimit;
        }

        public void setViewTimesLimit(int viewTimesLimit) {
            this.viewTimesLimit = viewTimesLimit;
        }

        public int getViewAdTimeStrategy() {
            return viewAdTimeStrategy;
        }

        public void setViewAdTimeStrategy(int viewAdTimeStrategy) {
            this.viewAdTimeStrategy = viewAdTimeStrategy;
        }

        public int getViewAdTimeInterval() {
            return viewAdTimeInterval;
        }

        public void setViewAdTimeInterval(int viewAdTimeInterval) {
            this.viewAdTimeInterval = viewAdTimeInterval;
        }

        public int getViewAdDayTimes() {
            return viewAdDayTimes;
        }

        public void setViewAdDayTimes(int viewAdDayTimes) {
            this.viewAdDayTimes = viewAdDayTimes;
        }

        public int getViewAdLimitTimesStrategy() {
            return viewAdLimitTimesStrategy;
        }

        public void setViewAdLimitTimesStrategy(int viewAdLimitTimesStrategy) {
            this.viewAdLimitTimesStrategy = viewAdLimitTimesStrategy;
        }

        public int getViewAdDay() {
            return viewAdDay;
        }

        public void setViewAdDay(int viewAdDay) {
            this.viewAdDay = viewAdDay;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        /**
         * Static nested so Gson can create it without an enclosing DataBean instance, which it
         * cannot do for an inner class.
         */
        public static class Video {

            /**
             * orientation reads 0 when its key is missing.
             */
            @SerializedName("orientation")
            private int orientation;
            @SerializedName("videoId")
            private String videoId;

            public int getOrientation() {
                return orientation;
            }

            public void setOrientation(int orientation) {
                this.orientation = orientation;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
