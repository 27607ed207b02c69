/*
 * Gson model for a user profile response. The payload under the JSON key data becomes a DataBean
 * holding one UserInfoBean, a block of int counters, background strings and a list of
 * AvatarAttachmentBean entries, and UserInfoBean in turn holds a list of CardsBean. Each field is
 * bound by its @SerializedName key, so Java names can change but the annotation strings must match
 * the server keys exactly. Gson fills the whole tree by reflection in one pass, and keys absent
 * from the JSON leave ints at 0 and references at null. Getters hand back the stored references,
 * so a list a caller receives is the bean's own list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level wrapper for the response; the profile is reached only through getData, which returns
 * null until parsing or setData supplies a DataBean.
 */
public class PersonInfoBean extends BaseBean {

    /**
     * Bound to the JSON key data; stays null when that key is absent or JSON null, so callers
     * check getData before reading any counter.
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
     * Static so Gson can build it without an enclosing PersonInfoBean. Fields are declared in one
     * order and accessors in another; Gson matches by key, not position, so reordering either does
     * not change parsing.
     */
    public static class DataBean {

        /**
         * Null when the response omits userInfo, so a chain such as getUserInfo().getUserName()
         * needs a guard.
         */
        @SerializedName("userInfo")
        private UserInfoBean userInfo;
        /**
         * This counter and those below are primitive ints: an absent key or a JSON null leaves 0,
         * so a missing count and a real zero look the same. A number outside the int range makes
         * parsing throw instead of wrapping, and a numeric string such as "12" is read as 12.
         */
        @SerializedName("favoriteCount")
        private int favoriteCount;
        @SerializedName("gameCommentSize")
        private int gameCommentSize;
        @SerializedName("topicCommentSize")
        private int topicCommentSize;
        @SerializedName("gameRecordSize")
        private int gameRecordSize;
        /**
         * gameFavoriteSize and favoriteCount come from different keys; nothing in this class keeps
         * them equal.
         */
        @SerializedName("gameFavoriteSize")
        private int gameFavoriteSize;
        @SerializedName("topicCollectionCount")
        private int topicCollectionCount;
        @SerializedName("participateGameCount")
        private int participateGameCount;
        @SerializedName("starCardCount")
        private int starCardCount;
        @SerializedName("badgeCount")
        private int badgeCount;

        /**
         * UserInfoBean has its own likeCount under the same key name; each is read from its own
         * JSON object level, so the two values can differ and neither setter updates the other.
         */
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * topicCount and topicSize are separate keys with separate accessors; neither is derived
         * from the other here.
         */
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("topicSize")
        private int topicSize;
        @SerializedName("gameRoleCardSize")
        private int gameRoleCardSize;
        @SerializedName("focusTopicThemeCount")
        private int focusTopicThemeCount;
        @SerializedName("roleChatCount")
        private int roleChatCount;
        @SerializedName("aiChatCount")
        private int aiChatCount;
        @SerializedName("doujinGuestRoleCount")
        private int doujinGuestRoleCount;

        /**
         * Read only from the cardSize key; it is not computed from the length of userInfo's
         * cardEquipments list, so the two can disagree.
         */
        @SerializedName("cardSize")
        private int cardSize;

        @SerializedName("originGuestRoleCount")
        private int originGuestRoleCount;
        /**
         * background and backgroundAcquireUrl are plain strings with no default: each is null when
         * absent, so check before loading or opening either one.
         */
        @SerializedName("background")
        private String background;
        @SerializedName("backgroundAcquireUrl")
        private String backgroundAcquireUrl;

        /**
         * Null, not an empty list, when the key is missing; an empty JSON array yields an empty
         * list. Element order follows the JSON array, and nothing here sorts or removes duplicate
         * entries.
         */
        @SerializedName("avatarAttachments")
        private List<AvatarAttachmentBean> avatarAttachments;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Stores the reference as given, null included; later changes to that object are visible
         * through getUserInfo.
         */
        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public int getGameRoleCardSize() {
            return gameRoleCardSize;
        }

        public void setGameRoleCardSize(int gameRoleCardSize) {
            this.gameRoleCardSize = gameRoleCardSize;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getGameCommentSize() {
            return gameCommentSize;
        }

        public void setGameCommentSize(int gameCommentSize) {
            this.gameCommentSize = gameCommentSize;
        }

        public int getTopicCommentSize() {
            return topicCommentSize;
        }

        public void setTopicCommentSize(int topicCommentSize) {
            this.topicCommentSize = topicCommentSize;
        }

        public int getGameRecordSize() {
            return gameRecordSize;
        }

        public void setGameRecordSize(int gameRecordSize) {
            this.gameRecordSize = gameRecordSize;
        }

        public int getGameFavoriteSize() {
            return gameFavoriteSize;
        }

        public void setGameFavoriteSize(int gameFavoriteSize) {
            this.gameFavoriteSize = gameFavoriteSize;
        }

        public int getStarCardCount() {
            return starCardCount;
        }

        public void setStarCardCount(int starCardCount) {
            this.starCardCount = starCardCount;
        }

        public int getDoujinGuestRoleCount() {
            return doujinGuestRoleCount;
        }

        public void setDoujinGuestRoleCount(int doujinGuestRoleCount) {
            this.doujinGuestRoleCount = doujinGuestRoleCount;
        }

        public int getOriginGuestRoleCount() {
            return originGuestRoleCount;
        }

        public void setOriginGuestRoleCount(int originGuestRoleCount) {
            this.originGuestRoleCount = originGuestRoleCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getTopicSize() {
            return topicSize;
        }

        public void setTopicSize(int topicSize) {
            this.topicSize = topicSize;
        }

        public void setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
        }


        public int getCardSize() {
            return cardSize;
        }

        public void setCardSize(int cardSize) {
            this.cardSize = cardSize;
        }

        public int getParticipateGameCount() {
            return participateGameCount;
        }

        public void setParticipateGameCount(int participateGameCount) {
            this.participateGameCount = participateGameCount;
        }

        public int getTopicCollectionCount() {
            return topicCollectionCount;
        }

        public void setTopicCollectionCount(int topicCollectionCount) {
            this.topicCollectionCount = topicCollectionCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }


        /**
         * Static nested in DataBean; describes the profile owner plus the equipped card list.
         * isDelete, vip, avatarAttachmentUrl, verificationInfo, loginIpLocation and loginIpCity
         * have getters but no setters, so their values come from parsing and cannot be changed
         * through this class's methods.
         */
        public static class UserInfoBean {

            /**
             * isDelete, vip, isCertificationAuthor, isFocus and gender are int codes, not
             * booleans: a JSON true or false under any of these keys makes Gson parsing fail, and
             * an absent key reads as 0.
             */
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            @SerializedName("vip")
            private int vip;
            @SerializedName("isCertificationAuthor")
            private int isCertificationAuthor;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("lv")
            private int lv;
            /**
             * The JSON key is cardEquipments while the accessors are getCards and setCards;
             * renaming the field or accessors does not affect parsing, but the annotation string
             * must stay equal to the server key.
             */
            @SerializedName("cardEquipments")
            private List<CardsBean> cardEquipments;
            @SerializedName("followingCount")
            private int followingCount;
            /**
             * position1 to position3 are three independent string slots rather than a list; a
             * missing key leaves its slot null while the others may still be set.
             */
            @SerializedName("position1")
            private String position1;
            /**
             * Bound to key id at this level; CardsBean and AvatarAttachmentBean each have their
             * own id key, read from their own objects.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("position3")
            private String position3;
            @SerializedName("position2")
            private String position2;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("isFocus")
            private int isFocus;
            /**
             * avatarAttachmentId and DataBean's avatarAttachments list are filled separately;
             * nothing here checks that this id matches any entry in that list.
             */
            @SerializedName("avatarAttachmentId")
            private int avatarAttachmentId;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("userName")
            private String userName;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("followerCount")
            private int followerCount;
            @SerializedName("gender")
            private int gender;
            /**
             * Both login IP strings are null when the server sends no value for them.
             */
            @SerializedName("loginIpLocation")
            private String loginIpLocation;
            @SerializedName("loginIpCity")
            private String loginIpCity;

            public int getIsDelete() {
                return isDelete;
            }


            public String getAuthorIntroduction() {
                return authorIntroduction;
            }

            public void setAuthorIntroduction(String authorIntroduction) {
                this.authorIntroduction = authorIntroduction;
            }

            public int getVip() {
                return vip;
            }

            public int getIsCertificationAuthor() {
                return isCertificationAuthor;
            }

            public void setIsCertificationAuthor(int isCertificationAuthor) {
                this.isCertificationAuthor = isCertificationAuthor;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            /**
             * Returns the stored cardEquipments list itself, or null when the key was absent;
             * edits a caller makes to it change this bean.
             */
            public List<CardsBean> getCards() {
                return cardEquipments;
            }

            /**
             * Keeps the given list reference without copying; passing null clears the cards.
             */
            public void setCards(List<CardsBean> cards) {
                this.cardEquipments = cards;
            }

            public int getFollowingCount() {
                return followingCount;
            }

            public void setFollowingCount(int followingCount) {
                this.followingCount = followingCount;
            }

            public String getPosition1() {
                return position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPosition3() {
                return position3;
            }

            public void setPosition3(String position3) {
                this.position3 = position3;
            }

            public String getPosition2() {
                return position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public int getAvatarAttachmentId() {
                return avatarAttachmentId;
            }

            public void setAvatarAttachmentId(int avatarAttachmentId) {
                this.avatarAttachmentId = avatarAttachmentId;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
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

            public int getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(int followerCount) {
                this.followerCount = followerCount;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            public String getLoginIpCity() {
                return loginIpCity;
            }

            /**
             * One entry of cardEquipments. equals and hashCode are not overridden, so two parsed
             * cards with the same id are distinct objects to contains, remove and hash-based
             * collections. id, gameId, gameCardBoxId, userId and certificationAuthorId are
             * separate int keys.
             */
            public static class CardsBean {

                @SerializedName("gameCardBoxId")
                private int gameCardBoxId;
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("id")
                private int id;
                @SerializedName("fileType")
                private String fileType;
                @SerializedName("orderId")
                private int orderId;
                @SerializedName("name")
                private String name;
                @SerializedName("property")
                private int property;
                /**
                 * cardUrl and cover are separate string keys; either may be null on its own.
                 */
                @SerializedName("cardUrl")
                private String cardUrl;
                @SerializedName("description")
                private String description;
                @SerializedName("certificationAuthorId")
                private int certificationAuthorId;
                @SerializedName("userName")
                private String userName;
                @SerializedName("userId")
                private int userId;
                @SerializedName("cover")
                private String cover;

                public int getGameCardBoxId() {
                    return gameCardBoxId;
                }

                public void setGameCardBoxId(int gameCardBoxId) {
                    this.gameCardBoxId = gameCardBoxId;
                }

                public int getGameId() {
                    return gameId;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                /**
                 * Returns orderId as parsed; nothing here sorts cardEquipments by it, so list
                 * order is the JSON array's order.
                 */
                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getProperty() {
                    return property;
                }

                public void setProperty(int property) {
                    this.property = property;
                }

                public String getCardUrl() {
                    return cardUrl;
                }

                public void setCardUrl(String cardUrl) {
                    this.cardUrl = cardUrl;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getCertificationAuthorId() {
                    return certificationAuthorId;
                }

                public void setCertificationAuthorId(int certificationAuthorId) {
                    this.certificationAuthorId = certificationAuthorId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }
            }
        }

        /**
         * Static nested in DataBean, one element of avatarAttachments. isEquipped is an int code
         * read per entry, and nothing in this class limits how many entries in the list share the
         * same isEquipped value.
         */
        public static class AvatarAttachmentBean {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("url")
            private String url;
            @SerializedName("isEquipped")
            private int isEquipped;
            @SerializedName("source")
            private String source;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIsEquipped() {
                return isEquipped;
            }

            public void setIsEquipped(int isEquipped) {
                this.isEquipped = isEquipped;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }

        /**
         * The accessors from here to the end belong to DataBean; the nested classes close above,
         * so these read DataBean's background, avatar list and chat counts.
         */
        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        /**
         * Returns the list reference itself, possibly null, with no copy made.
         */
        public List<AvatarAttachmentBean> getAvatarAttachments() {
            return avatarAttachments;
        }

        public void setAvatarAttachments(List<AvatarAttachmentBean> avatarAttachments) {
            this.avatarAttachments = avatarAttachments;
        }

        public String getBackgroundAcquireUrl() {
            return backgroundAcquireUrl;
        }

        public void setBackgroundAcquireUrl(String backgroundAcquireUrl) {
            this.backgroundAcquireUrl = backgroundAcquireUrl;
        }

        /**
         * aiChatCount and roleChatCount are separate keys; neither getter adds to or derives the
         * other.
         */
        public int getAiChatCount() {
            return aiChatCount;
        }

        public void setAiChatCount(int aiChatCount) {
            this.aiChatCount = aiChatCount;
        }

        public int getRoleChatCount() {
            return roleChatCount;
        }

        public void setRoleChatCount(int roleChatCount) {
            this.roleChatCount = roleChatCount;
        }

        public int getFocusTopicThemeCount() {
            return focusTopicThemeCount;
        }

        public void setFocusTopicThemeCount(int focusTopicThemeCount) {
            this.focusTopicThemeCount = focusTopicThemeCount;
        }
    }
}
