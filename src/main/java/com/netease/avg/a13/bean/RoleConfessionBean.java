/*
 * Maps a response whose data object holds a list of comment entries, each with its author, text,
 * time, like state and count, and a birthday flag. Gson nests three levels, from DataBean to
 * ListBean to UserBean, and fills each from its annotated keys; absent objects and strings stay
 * null and absent numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoleConfessionBean extends BaseBean {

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
         * Null when data lacks list; the declared type DataBean.ListBean is the same class as the
         * ListBean nested just below.
         */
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
            /**
             * isLike is an int flag, not a boolean, and likeCount is stored separately; setIsLike
             * does not change likeCount, so code toggling a like must update both.
             */
            @SerializedName("isLike")
            private int isLike;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * Null when the entry has no user object, so reading user fields requires a null check
             * first.
             */
            @SerializedName("user")
            private DataBean.ListBean.UserBean user;
            @SerializedName("comment")
            private String comment;
            /**
             * createTime is long with no unit fixed here; an absent key reads as 0.
             */
            @SerializedName("createTime")
            private long createTime;
            /**
             * isBirthdayComment, like isLike, is an int, so a JSON true or false here fails
             * parsing.
             */
            @SerializedName("isBirthdayComment")
            private int isBirthdayComment;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public DataBean.ListBean.UserBean getUser() {
                return user;
            }

            public void setUser(DataBean.ListBean.UserBean user) {
                this.user = user;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getIsBirthdayComment() {
                return isBirthdayComment;
            }

            public void setIsBirthdayComment(int isBirthdayComment) {
                this.isBirthdayComment = isBirthdayComment;
            }

            /**
             * Author of one entry; its id is int while createTime on the entry is long, and avatar
             * and avatarAttachmentUrl are separate strings with no fallback between them.
             */
            public static class UserBean {

                @SerializedName("id")
                private int id;
                @SerializedName("userName")
                private String userName;
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("avatarAttachmentUrl")
                private String avatarAttachmentUrl;
                /**
                 * vip is an int, and this class gives no meaning to its values.
                 */
                @SerializedName("vip")
                private int vip;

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
            }
        }
    }
}
