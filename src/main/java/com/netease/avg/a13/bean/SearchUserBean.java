/*
 * Gson target for a payload whose "data" object carries a page of user entries in "list" plus a
 * "totalSize" count. It extends BaseBean, so any fields declared there are read from the same JSON
 * object. Each ListBean holds one entry's id, two int flags, two avatar strings, two long counts
 * and two display strings, all bound by SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchUserBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("list")
        private List<DataBean.ListBean> list;
        /**
         * Nothing here ties totalSize to list.size(). A payload with totalSize 57 and 20 list
         * entries is stored exactly as given.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {

            @SerializedName("id")
            private int id;
            /**
             * isFocus and vip are plain ints copied from the JSON. No code here limits them to 0
             * or 1 or gives their values meaning, and each reads 0 when its key is absent.
             */
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("avatar")
            private String avatar;
            /**
             * avatar and avatarAttachmentUrl are filled independently, so either can be null while
             * the other is set; callers must check each one.
             */
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("vip")
            private int vip;
            /**
             * topicCount and followerCount are long, so a value above 2147483647 parses without
             * trouble, whereas Gson fails on such a number in an int field.
             */
            @SerializedName("topicCount")
            private long topicCount;
            @SerializedName("followerCount")
            private long followerCount;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("userName")
            private String userName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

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

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public long getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(long topicCount) {
                this.topicCount = topicCount;
            }

            public long getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(long followerCount) {
                this.followerCount = followerCount;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
