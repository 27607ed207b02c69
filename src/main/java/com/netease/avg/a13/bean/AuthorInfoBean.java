/*
 * Gson model for a reply whose data object holds profile values and a list of game entries, with
 * the status block inherited from BaseBean. Gson fills each nested class from the matching JSON
 * object by key. The game list is read through getData().getGameList(), and each element is a
 * GameListBean. Fields missing from the reply stay null or 0, so a 0 count or flag cannot be told
 * apart from an absent key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AuthorInfoBean extends BaseBean {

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
         * An int, not a boolean. Whatever values the reply uses are kept as is, with 0 when the
         * key is missing.
         */
        @SerializedName("isStudioFocus")
        private int isStudioFocus;
        @SerializedName("description")
        private String description;
        /**
         * A long, so counts beyond the int range parse without failure.
         */
        @SerializedName("followerCount")
        private long followerCount;
        @SerializedName("logo")
        private String logo;
        @SerializedName("studioLvImg")
        private String studioLvImg;
        @SerializedName("studioName")
        private String studioName;
        /**
         * Null if the reply omits gameList. It is the same list object Gson built, returned as is
         * by the getter.
         */
        @SerializedName("gameList")
        private List<DataBean.GameListBean> gameList;

        public int getIsStudioFocus() {
            return isStudioFocus;
        }

        public void setIsStudioFocus(int isStudioFocus) {
            this.isStudioFocus = isStudioFocus;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(long followerCount) {
            this.followerCount = followerCount;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStudioLvImg() {
            return studioLvImg;
        }

        public void setStudioLvImg(String studioLvImg) {
            this.studioLvImg = studioLvImg;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public List<DataBean.GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<DataBean.GameListBean> gameList) {
            this.gameList = gameList;
        }

        /**
         * One entry of gameList. Display text, the tags and both cover URLs are kept as raw
         * strings; isFinish and id are ints.
         */
        public static class GameListBean {

            @SerializedName("currentStatusName")
            private String currentStatusName;
            /**
             * An int, not a boolean. An absent key reads back as 0.
             */
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("gameName")
            private String gameName;
            /**
             * A single String rather than a list. Any splitting into separate tags happens outside
             * this class.
             */
            @SerializedName("tags")
            private String tags;
            @SerializedName("cover")
            private String cover;
            /**
             * Stored alongside cover. This class does not choose between the two.
             */
            @SerializedName("coverGif")
            private String coverGif;
            /**
             * An int, so an id above Integer.MAX_VALUE makes Gson fail the parse.
             */
            @SerializedName("id")
            private int id;

            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public void setCoverGif(String coverGif) {
                this.coverGif = coverGif;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Model with two avatar strings, a vip int, a display name, a title and an int userId.
         * Each value is filled from the key of the same name.
         */
        public static class MemberListBean {

            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            /**
             * An int. An absent key reads back as 0.
             */
            @SerializedName("vip")
            private int vip;
            @SerializedName("userName")
            private String userName;
            @SerializedName("userTitle")
            private String userTitle;
            /**
             * An int here, but a String in AppealReqBean, so passing one to the other needs an
             * explicit conversion such as String.valueOf or Integer.parseInt.
             */
            @SerializedName("userId")
            private int userId;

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
