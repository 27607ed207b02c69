/*
 * Models a server reply that carries a list of match records, each with timing fields, counts,
 * image addresses and a list of creative-type codes. Gson fills each annotated field by reflection
 * from the JSON key named in its @SerializedName. The outer class holds only the list under the
 * data key. Getters and setters are plain pass-throughs with no checks, and fields inherited from
 * BaseBean are read from the same top-level object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameEditorMatchBean extends BaseBean {

    /**
     * Stays null when the reply has no data key, and is an empty list when the server sends [];
     * callers must check both before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One match entry; a key missing from the JSON leaves its primitive field at 0 and its string
     * or list field at null, so a real 0 cannot be told apart from an absent value.
     */
    public static class DataBean {

        @SerializedName("beginTime")
        private long beginTime;
        @SerializedName("category")
        private int category;
        @SerializedName("closingTime")
        private long closingTime;
        @SerializedName("daysToOnline")
        private long daysToOnline;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("id")
        private int id;
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("largePhotoUrl")
        private String largePhotoUrl;
        @SerializedName("matchName")
        private String matchName;
        @SerializedName("participantCount")
        private int participantCount;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("statisticsEndTime")
        private long statisticsEndTime;
        @SerializedName("type")
        private int type;
        @SerializedName("url")
        private String url;
        public int select;

        /**
         * Holds integer codes exactly as sent; the list keeps server order and may hold
         * duplicates, since nothing here filters it.
         */
        @SerializedName("creativeTypes")
        private List<Integer> creativeTypes;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public long getClosingTime() {
            return closingTime;
        }

        public void setClosingTime(long closingTime) {
            this.closingTime = closingTime;
        }

        public long getDaysToOnline() {
            return daysToOnline;
        }

        public void setDaysToOnline(long daysToOnline) {
            this.daysToOnline = daysToOnline;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getLargePhotoUrl() {
            return largePhotoUrl;
        }

        public void setLargePhotoUrl(String largePhotoUrl) {
            this.largePhotoUrl = largePhotoUrl;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public int getParticipantCount() {
            return participantCount;
        }

        public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public long getStatisticsEndTime() {
            return statisticsEndTime;
        }

        public void setStatisticsEndTime(long statisticsEndTime) {
            this.statisticsEndTime = statisticsEndTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<Integer> getCreativeTypes() {
            return creativeTypes;
        }

        public void setCreativeTypes(List<Integer> creativeTypes) {
            this.creativeTypes = creativeTypes;
        }
    }
}
