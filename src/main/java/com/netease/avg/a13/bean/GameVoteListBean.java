/*
 * Models a vote response. "data" is a DataBean that describes one vote: its name, status codes,
 * end time, totals, the user's remaining count and a list of Options. Its "list" key can hold
 * further DataBean votes of the same shape. Each Options entry gives text or an image, counts and
 * a rank list of avatars. Gson builds this tree by reflection from the nested keys, so its depth
 * follows the JSON, and nothing here computes totals or percentages.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameVoteListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("endTime")
        private long endTime;
        /**
         * Taken as sent; it is not recomputed here from the options' own totals.
         */
        @SerializedName("total")
        private int total;
        /**
         * A primitive, so an absent key reads as 0 and cannot be told apart from an explicit 0.
         */
        @SerializedName("userRemainCount")
        private int userRemainCount;
        /**
         * An integer code without named values here, like status below.
         */
        @SerializedName("payType")
        private int payType;
        @SerializedName("status")
        private int status;
        @SerializedName("name")
        private String name;
        @SerializedName("options")
        private List<Options> options;
        @SerializedName("id")
        private int id;
        @SerializedName("styleType")
        private int styleType;
        /**
         * Self-referential: each nested DataBean may carry its own list, and a nested entry
         * without the key has a null list, which is where any recursion over it ends.
         */
        @SerializedName("list")
        private List<DataBean> list;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUserRemainCount() {
            return userRemainCount;
        }

        public void setUserRemainCount(int userRemainCount) {
            this.userRemainCount = userRemainCount;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Options> getOptions() {
            return options;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    /**
     * A top-level nested class, not inside DataBean, reached through DataBean.options.
     */
    public static class Options {

        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("text")
        private String text;
        /**
         * A list of RankBean in which only each entry's avatar string is bound; Gson ignores any
         * other keys in those JSON objects.
         */
        @SerializedName("rank")
        private List<Options.RankBean> rank;
        @SerializedName("total")
        private int total;
        @SerializedName("userVoteCount")
        private int userVoteCount;
        @SerializedName("id")
        private int id;
        /**
         * Public, unlike the other fields, so it can be read or set directly as well as through
         * its accessors; Gson binds it the same way.
         */
        @SerializedName("voteItemTotalNum")
        public int voteItemTotalNum;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<Options.RankBean> getRank() {
            return rank;
        }

        public void setRank(List<Options.RankBean> rank) {
            this.rank = rank;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUserVoteCount() {
            return userVoteCount;
        }

        public void setUserVoteCount(int userVoteCount) {
            this.userVoteCount = userVoteCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVoteItemTotalNum() {
            return voteItemTotalNum;
        }

        public void setVoteItemTotalNum(int voteItemTotalNum) {
            this.voteItemTotalNum = voteItemTotalNum;
        }

        public static class RankBean {

            @SerializedName("avatar")
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
