/*
 * Maps a vote ranking response in which "data" is one DataBean. It describes an entry with a name,
 * avatar strings and a vote count, and also carries a "list" of DataBean entries of the same shape
 * plus the user's rank and vote count. Gson uses the one class for both levels, so the entry
 * fields on the outer object and the rank fields on list items may simply stay unset.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameVoteRankListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        /**
         * Long, so counts above 2147483647 parse; userVoteCount below is an int and would fail on
         * such a value.
         */
        @SerializedName("voteCount")
        private long voteCount;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        /**
         * The wildcard resolves to DataBean; filled as an ArrayList in JSON order, and null if the
         * key is missing.
         */
        @SerializedName("list")
        private Collection<? extends DataBean> list;
        /**
         * A boxed Integer, so it stays null when the key is absent, which lets callers tell "no
         * rank" apart from rank 0.
         */
        @SerializedName("userRank")
        private Integer userRank;
        @SerializedName("userVoteCount")
        private int userVoteCount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public long getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(long voteCount) {
            this.voteCount = voteCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Collection<? extends DataBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean> list) {
            this.list = list;
        }

        public Integer getUserRank() {
            return userRank;
        }

        public void setUserRank(Integer userRank) {
            this.userRank = userRank;
        }

        public int getUserVoteCount() {
            return userVoteCount;
        }

        public void setUserVoteCount(int userVoteCount) {
            this.userVoteCount = userVoteCount;
        }
    }
}
