/*
 * Answer of a service-availability check: an int isStop flag at the top level and a data object
 * with a begin time, an end time, a content text and an image string. ServiceUnavailableEvent
 * carries this whole object, and OnGamePlayListener.showServiceUnavailable receives it together
 * with an Activity.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ServiceAavailableBean {

    /**
     * Primitive, so a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("isStop")
    private int isStop;

    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The downtime window shown by UnableServiceFragment: times in milliseconds, an endTime of 0
     * meaning no announced end.
     */
    public static class DataBean {
        /**
         * Both times are longs, read and written as the server's numbers with no conversion.
         */
        @SerializedName("beginTime")
        private long beginTime;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("content")
        private String content;
        @SerializedName("image")
        private String image;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
