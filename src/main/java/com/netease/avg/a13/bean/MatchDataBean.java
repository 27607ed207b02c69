/*
 * Holds the parsed form of a response whose "data" object describes one record: a photo URL, a
 * name, closing days, type and status codes, end and closing times, a URL, and a nested list of
 * entries. Each entry repeats several of those fields and adds its own id, names, large photo,
 * begin time and read flag. Gson fills every field from the JSON key named in its @SerializedName,
 * so a Java field can be renamed safely, but changing a key string stops that value from arriving.
 * No method does more than read or write one field, and nothing validates, converts or links the
 * parent's values with those of its entries.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MatchDataBean extends BaseBean {

    /**
     * Left null when the JSON has no "data" key or holds JSON null there, so callers must check
     * getData() before reading through it.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create and fill it without an enclosing MatchDataBean instance.
     */
    public static class DataBean {

        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("matchName")
        private String matchName;
        /**
         * An int, so a JSON value with a fractional part such as 1.5, or one above 2147483647,
         * makes Gson throw during parsing instead of truncating it.
         */
        @SerializedName("closingDays")
        private int closingDays;
        @SerializedName("type")
        private int type;
        @SerializedName("status")
        private int status;
        /**
         * A long, so values above the int limit of 2147483647 fit; the unit is whatever the JSON
         * sends, since nothing here converts it.
         */
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("closingTime")
        private long closingTime;
        @SerializedName("url")
        private String url;
        /**
         * Null when the key is absent, but an empty list for an empty JSON array, so code that
         * iterates it must handle both cases.
         */
        @SerializedName("list")
        private List<DataBean.ListBean> list;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public int getClosingDays() {
            return closingDays;
        }

        public void setClosingDays(int closingDays) {
            this.closingDays = closingDays;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getClosingTime() {
            return closingTime;
        }

        public void setClosingTime(long closingTime) {
            this.closingTime = closingTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this object's list.
         */
        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of list. Its closingDays, type, status, endTime, closingTime and url are
         * parsed separately from the parent's fields of the same names, so the two sets can hold
         * different values.
         */
        public static class ListBean {

            @SerializedName("largePhotoName")
            private String largePhotoName;
            /**
             * A long id, so values above the int range parse without error.
             */
            @SerializedName("id")
            private long id;
            @SerializedName("largePhoto")
            private String largePhoto;
            @SerializedName("name")
            private String name;
            @SerializedName("closingDays")
            private int closingDays;
            @SerializedName("type")
            private int type;
            @SerializedName("statusName")
            private String statusName;
            @SerializedName("status")
            private int status;
            /**
             * Together with endTime and closingTime this is a long read as sent; the class does
             * not check that beginTime comes before endTime.
             */
            @SerializedName("beginTime")
            private long beginTime;
            @SerializedName("endTime")
            private long endTime;
            @SerializedName("closingTime")
            private long closingTime;
            /**
             * An int rather than a boolean, so a JSON true or false here makes Gson fail the
             * parse; an absent key reads as 0.
             */
            @SerializedName("isRead")
            private int isRead;
            @SerializedName("url")
            private String url;

            public String getLargePhotoName() {
                return largePhotoName;
            }

            public void setLargePhotoName(String largePhotoName) {
                this.largePhotoName = largePhotoName;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLargePhoto() {
                return largePhoto;
            }

            public void setLargePhoto(String largePhoto) {
                this.largePhoto = largePhoto;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getClosingDays() {
                return closingDays;
            }

            public void setClosingDays(int closingDays) {
                this.closingDays = closingDays;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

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

            public long getClosingTime() {
                return closingTime;
            }

            public void setClosingTime(long closingTime) {
                this.closingTime = closingTime;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
