/*
 * Maps a response whose data object holds a list of users, each with profile fields, follower and
 * topic counts, an isFocus value and a nested topics array. Every topic entry carries an id, a
 * title, a contentAbstract, and videoInfo and imageInfo strings. Gson builds the three nesting
 * levels, DataBean, ListBean and TopicsBean, from the SerializedName keys, so data flows from the
 * JSON object down through each list in array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FoucsRecomUserBean extends BaseBean {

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

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("userName")
            private String userName;
            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            /**
             * Follower and topic counts use long, so values past the int range parse; an int field
             * would fail Gson's parse with a JsonSyntaxException instead.
             */
            @SerializedName("followerCount")
            private long followerCount;
            @SerializedName("topicCount")
            private long topicCount;
            /**
             * Kept as a plain int, so a missing key and an explicit 0 read the same.
             */
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("vip")
            private int vip;
            @SerializedName("topics")
            private List<DataBean.ListBean.TopicsBean> topics;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAuthorIntroduction() {
                return authorIntroduction;
            }

            public void setAuthorIntroduction(String authorIntroduction) {
                this.authorIntroduction = authorIntroduction;
            }

            public long getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(long followerCount) {
                this.followerCount = followerCount;
            }

            public long getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(long topicCount) {
                this.topicCount = topicCount;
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

            public List<DataBean.ListBean.TopicsBean> getTopics() {
                return topics;
            }

            public void setTopics(List<DataBean.ListBean.TopicsBean> topics) {
                this.topics = topics;
            }

            /**
             * Each topic sits inside one user entry, so the same topic id can appear under two
             * users as two unrelated objects.
             */
            public static class TopicsBean {

                @SerializedName("videoInfo")
                private String videoInfo;
                @SerializedName("imageInfo")
                private String imageInfo;
                @SerializedName("id")
                private int id;
                @SerializedName("title")
                private String title;
                @SerializedName("contentAbstract")
                private String contentAbstract;

                public String getVideoInfo() {
                    return videoInfo;
                }

                public void setVideoInfo(String videoInfo) {
                    this.videoInfo = videoInfo;
                }

                public String getImageInfo() {
                    return imageInfo;
                }

                public void setImageInfo(String imageInfo) {
                    this.imageInfo = imageInfo;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContentAbstract() {
                    return contentAbstract;
                }

                public void setContentAbstract(String contentAbstract) {
                    this.contentAbstract = contentAbstract;
                }
            }
        }
    }
}
