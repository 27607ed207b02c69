/*
 * Maps a JSON reply holding one page of topic comments onto plain Java objects for Gson, which
 * writes the private fields by reflection through the @SerializedName keys. Parsing runs top-down:
 * TopicCommentBean takes the "data" object, NewDataBean takes its "list" and "blocked" keys, and
 * DataBean takes each list element. Each DataBean then fills the nested AuthorBean, ChildrenBean,
 * RoleGuardBubble, Config, BubbleRole, AppWear, CardsBean and CardEquipmentsBean objects from its
 * sub-objects. Every method only reads or assigns one field, so the types hold no logic and share
 * no state beyond the object graph Gson builds. A key missing from the JSON leaves its field at
 * the Java default: null for strings, objects and lists, and zero or false for primitives.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply type that adds only the "data" object to what BaseBean declares. getData returns
 * null when the reply has no "data" key, so callers must check it before reaching the comment
 * list.
 */
public class TopicCommentBean extends BaseBean {

    @SerializedName("data")
    private NewDataBean data;

    public NewDataBean getData() {
        return data;
    }

    /**
     * This is the only setter on the path to the comment list, because NewDataBean has getters
     * alone. A NewDataBean can therefore be filled only by Gson's reflective field writes, not
     * through its own methods, and this setter can only swap in a whole wrapper.
     */
    public void setData(NewDataBean data) {
        this.data = data;
    }

    /**
     * Page payload. Gson sets both private fields directly even though no setters exist. The list
     * is null when the "list" key is absent and empty when the JSON array is empty, so callers
     * must handle both cases.
     */
    public static class NewDataBean {
        @SerializedName("list")
        private List<DataBean> list;

        /**
         * Read as an int, so the JSON value must be a number. An absent key leaves 0, which cannot
         * be told apart from an explicit 0 sent by the server.
         */
        @SerializedName("blocked")
        private int blocked;

        public int getBlocked() {
            return blocked;
        }

        /**
         * Returns the list object Gson created, not a copy. Any change a caller makes to it is
         * seen by every other holder of this bean.
         */
        public List<DataBean> getList() {
            return list;
        }
    }

    /**
     * One top-level comment in the page. Its data comes in three forms: flat scalar fields about
     * the comment and its author, a nested author object, and lists of attached cards, equipped
     * cards, badges and child replies.
     */
    public static class DataBean {
        public int innerToponType;

        /**
         * Null when the reply has no "cards" key. Its element type is separate from cardEquipments
         * even though the two element classes declare the same keys.
         */
        @SerializedName("cards")
        private List<CardsBean> cards;

        /**
         * The JSON value must fit in an int. A number outside that range, or a non-numeric string,
         * makes Gson throw while parsing, and the whole reply fails, not just this entry.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("content")
        private String content;

        /**
         * The flat authorId, authorAvatar, authorAvatarAttachmentUrl and authorName fields come
         * from their own keys, separately from the nested author object. Nothing here keeps the
         * two sources consistent.
         */
        @SerializedName("authorId")
        private int authorId;

        @SerializedName("author")
        private AuthorBean author;

        @SerializedName("authorAvatar")
        private String authorAvatar;

        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;

        @SerializedName("authorName")
        private String authorName;

        /**
         * Declared long rather than int, so values too large for an int still parse. ChildrenBean
         * declares its createTime and modifyTime the same way.
         */
        @SerializedName("createTime")
        private long createTime;

        @SerializedName("likeCount")
        private int likeCount;

        /**
         * Exposed as isIsLike and setIsLike. Changing it does not touch likeCount, so local state
         * that flips the like flag must also update the count with its own setLikeCount call.
         */
        @SerializedName("isLike")
        private boolean isLike;

        @SerializedName("replyCount")
        private int replyCount;

        /**
         * An int flag, not a boolean, so the JSON must send a number here. A JSON true or false
         * fails to parse into this field. It is 0 when absent.
         */
        @SerializedName("isDelete")
        private int isDelete;

        @SerializedName("topicId")
        private int topicId;

        /**
         * Has a getter but no setter in DataBean, so only the parsed value ever reaches it.
         */
        @SerializedName("isTopicAuthor")
        private int isTopicAuthor;

        /**
         * False when the key is absent, so a reply without it reads as "cannot modify".
         */
        @SerializedName("canModify")
        private boolean canModify;

        /**
         * An int, like the other flags in this class, and one of the few flags here that has both
         * a getter and a setter, so it can be changed after parsing.
         */
        @SerializedName("isFromMyPage")
        private int isFromMyPage;

        /**
         * This Config is separate from the one inside roleGuardBubble. Both can be present at
         * once, and each is null on its own when its key is missing.
         */
        @SerializedName("config")
        private Config config;

        /**
         * Replies shown under this comment. Each ChildrenBean carries a parentId, but nothing here
         * checks that it matches this entry's id or that the list is ordered.
         */
        @SerializedName("children")
        private List<ChildrenBean> children;

        /**
         * Three independent strings, each null when its key is absent. They are read and written
         * separately, with no check that they agree.
         */
        @SerializedName("position1")
        private String position1;

        @SerializedName("position2")
        private String position2;

        @SerializedName("position3")
        private String position3;

        /**
         * Its accessors sit directly below, ahead of the remaining fields. It is null when the
         * reply has no "commentSubscript" object.
         */
        @SerializedName("commentSubscript")
        private CommentSubsript commentSubscript;

        public CommentSubsript getCommentSubscript() {
            return commentSubscript;
        }

        public void setCommentSubscript(CommentSubsript commentSubscript) {
            this.commentSubscript = commentSubscript;
        }

        /**
         * Holds its own guardType and role alongside a nested Config that also has guardType and
         * role. The same values can therefore arrive at two levels.
         */
        @SerializedName("roleGuardBubble")
        private RoleGuardBubble roleGuardBubble;

        /**
         * Has the same element shape as cards but a distinct element type. A List<CardsBean>
         * cannot be passed to setCardEquipments without copying each element across.
         */
        @SerializedName("cardEquipments")
        private List<CardEquipmentsBean> cardEquipments;

        /**
         * Two strings read from the "commentSubscript" object. Either one is null when its key is
         * missing.
         */
        public static class CommentSubsript {
            @SerializedName("image")
            private String image;
            @SerializedName("acquireUrl")
            private String acquireUrl;

            public String getImage() {
                return image;
            }

            public String getAcquireUrl() {
                return acquireUrl;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setAcquireUrl(String acquireUrl) {
                this.acquireUrl = acquireUrl;
            }
        }

        /**
         * Read as BadgeItemBean elements. It is null when the key is absent.
         */
        @SerializedName("badgeEquipments")
        private List<BadgeItemBean> badgeEquipments;

        public List<ChildrenBean> getChildren() {
            return this.children;
        }

        public String getPosition1() {
            return this.position1;
        }

        public String getPosition2() {
            return this.position2;
        }

        public String getPosition3() {
            return this.position3;
        }

        public Config getConfig() {
            return this.config;
        }

        public RoleGuardBubble getRoleGuardBubble() {
            return this.roleGuardBubble;
        }

        public List<CardEquipmentsBean> getCardEquipments() {
            return this.cardEquipments;
        }

        public List<BadgeItemBean> getBadgeEquipments() {
            return this.badgeEquipments;
        }

        public int getIsFromMyPage() {
            return this.isFromMyPage;
        }

        public int getIsTopicAuthor() {
            return isTopicAuthor;
        }

        public int getTopicId() {
            return this.topicId;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public AuthorBean getAuthor() {
            return this.author;
        }

        public List<CardsBean> getCards() {
            return this.cards;
        }

        public int getId() {
            return this.id;
        }

        public String getContent() {
            return this.content;
        }

        public int getAuthorId() {
            return this.authorId;
        }

        public String getAuthorAvatar() {
            return this.authorAvatar;
        }

        public String getAuthorAvatarAttachmentUrl() {
            return authorAvatarAttachmentUrl;
        }

        public String getAuthorName() {
            return this.authorName;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getLikeCount() {
            return this.likeCount;
        }

        /**
         * The double "Is" comes from the boolean field being named isLike. ChildrenBean uses the
         * same name pair.
         */
        public boolean isIsLike() {
            return this.isLike;
        }

        public void setCards(List<CardsBean> cards) {
            this.cards = cards;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
            this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setIsFromMyPage(int isFromMyPage) {
            this.isFromMyPage = isFromMyPage;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public void setPosition3(String position3) {
            this.position3 = position3;
        }

        public void setRoleGuardBubble(RoleGuardBubble roleGuardBubble) {
            this.roleGuardBubble = roleGuardBubble;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public void setBadgeEquipments(List<BadgeItemBean> badgeEquipments) {
            this.badgeEquipments = badgeEquipments;
        }

        public void setCardEquipments(List<CardEquipmentsBean> cardEquipments) {
            this.cardEquipments = cardEquipments;
        }

        /**
         * Author details nested under "author". lv and vip are ints, so they read 0 when absent.
         * loginIpLocation has a getter but no setter, so only Gson fills it.
         */
        public static class AuthorBean {
            @SerializedName("lv")
            private int lv;

            @SerializedName("vip")
            private int vip;

            @SerializedName("userTitle")
            private String userTitle;

            @SerializedName("loginIpLocation")
            private String loginIpLocation;

            @SerializedName("verificationInfo")
            private String verificationInfo;

            public int getLv() {
                return lv;
            }

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            public int getVip() {
                return vip;
            }

            public String getUserTitle() {
                return userTitle;
            }

            /**
             * Null when the author object has no "verificationInfo" key. It has a setter, unlike
             * loginIpLocation.
             */
            public String getVerificationInfo() {
                return verificationInfo;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }
        }

        /**
         * One reply inside a comment's children list. It repeats many of DataBean's scalar keys
         * and adds parentId, modifyTime, isTopicAuthorOnReply and replyName. It has no nested
         * author, card, badge or decoration objects.
         */
        public static class ChildrenBean {

            @SerializedName("id")
            private int id;

            /**
             * An int id taken from the reply. Nothing here links it to the enclosing DataBean, so
             * callers that need the parent must match ids themselves.
             */
            @SerializedName("parentId")
            private int parentId;

            @SerializedName("content")
            private String content;

            @SerializedName("authorId")
            private int authorId;

            @SerializedName("authorName")
            private String authorName;

            @SerializedName("authorAvatar")
            private String authorAvatar;

            @SerializedName("createTime")
            private long createTime;

            @SerializedName("modifyTime")
            private long modifyTime;

            @SerializedName("likeCount")
            private int likeCount;

            @SerializedName("replyCount")
            private int replyCount;

            @SerializedName("isDelete")
            private int isDelete;

            @SerializedName("topicId")
            private int topicId;

            @SerializedName("isLike")
            private boolean isLike;

            @SerializedName("isTopicAuthor")
            private int isTopicAuthor;

            /**
             * A separate int flag from isTopicAuthor, read from its own key. Both have getters
             * only, so neither can be changed after parsing.
             */
            @SerializedName("isTopicAuthorOnReply")
            private int isTopicAuthorOnReply;

            @SerializedName("canModify")
            private boolean canModify;

            private String replyName;

            public boolean isCanModify() {
                return canModify;
            }

            public int getId() {
                return id;
            }

            public int getParentId() {
                return parentId;
            }

            public String getContent() {
                return content;
            }

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public int getIsTopicAuthor() {
                return isTopicAuthor;
            }

            public int getIsTopicAuthorOnReply() {
                return isTopicAuthorOnReply;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public int getTopicId() {
                return topicId;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public String getReplyName() {
                return replyName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setAuthorAvatar(String authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }
        }

        /**
         * Decoration data for a comment. guardType and role sit beside a nested Config holding
         * guardType, role and appWear. Nothing here reconciles the two copies, so a reader must
         * pick which level to trust.
         */
        public static class RoleGuardBubble {
            @SerializedName("guardType")
            private int guardType;

            @SerializedName("role")
            private BubbleRole role;

            @SerializedName("config")
            private Config config;

            public int getGuardType() {
                return this.guardType;
            }

            public BubbleRole getRole() {
                return this.role;
            }

            public Config getConfig() {
                return this.config;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
            }

            public void setRole(BubbleRole role) {
                this.role = role;
            }

            public void setConfig(Config config) {
                this.config = config;
            }
        }

        /**
         * Shared by DataBean.config and RoleGuardBubble.config. guardType is 0, and role and
         * appWear are null, whenever the matching key is absent.
         */
        public static class Config {
            @SerializedName("guardType")
            private int guardType;

            @SerializedName("role")
            private BubbleRole role;

            @SerializedName("appWear")
            private AppWear appWear;

            public int getGuardType() {
                return this.guardType;
            }

            public BubbleRole getRole() {
                return this.role;
            }

            public AppWear getAppWear() {
                return this.appWear;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
            }

            public void setRole(BubbleRole role) {
                this.role = role;
            }

            public void setAppWear(AppWear appWear) {
                this.appWear = appWear;
            }
        }

        /**
         * Role details used by both RoleGuardBubble and Config. Its ints (gameId, id,
         * lightUpChampion, isDelete, gameThemeId, cardLevel) read 0 when absent, and its strings
         * read null.
         */
        public static class BubbleRole {
            @SerializedName("gameId")
            private int gameId;

            @SerializedName("id")
            private int id;

            @SerializedName("roleName")
            private String roleName;

            @SerializedName("brief")
            private String brief;

            @SerializedName("gameName")
            private String gameName;

            @SerializedName("lightUpChampion")
            private int lightUpChampion;

            @SerializedName("description")
            private String description;

            @SerializedName("cover")
            private String cover;

            /**
             * An int flag like the other isDelete fields, so the JSON must send a number here.
             */
            @SerializedName("isDelete")
            private int isDelete;

            @SerializedName("gameThemeId")
            private int gameThemeId;

            @SerializedName("cardLevel")
            private int cardLevel;

            /**
             * decoration and decorationMoving are separate strings from separate keys. Either one
             * can be present without the other.
             */
            @SerializedName("decoration")
            private String decoration;

            @SerializedName("decorationMoving")
            private String decorationMoving;

            @SerializedName("painting")
            private String painting;

            /**
             * Declared last but returned by the first getter. Field order has no effect on how
             * Gson parses it.
             */
            @SerializedName("audio")
            private String audio;

            public String getAudio() {
                return this.audio;
            }

            public int getGameId() {
                return this.gameId;
            }

            public int getId() {
                return this.id;
            }

            public String getRoleName() {
                return this.roleName;
            }

            public String getBrief() {
                return this.brief;
            }

            public String getGameName() {
                return this.gameName;
            }

            public int getLightUpChampion() {
                return this.lightUpChampion;
            }

            public String getDescription() {
                return this.description;
            }

            public String getCover() {
                return this.cover;
            }

            public int getIsDelete() {
                return this.isDelete;
            }

            public int getGameThemeId() {
                return this.gameThemeId;
            }

            public int getCardLevel() {
                return this.cardLevel;
            }

            public String getDecoration() {
                return this.decoration;
            }

            public String getDecorationMoving() {
                return this.decorationMoving;
            }

            public String getPainting() {
                return this.painting;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setGameThemeId(int gameThemeId) {
                this.gameThemeId = gameThemeId;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }
        }

        /**
         * Six strings from the "appWear" object. Any of them is null when its key is missing.
         * color is stored as a raw string, so any format parsing is left to the code that reads
         * it.
         */
        public static class AppWear {
            @SerializedName("top")
            private String top;
            @SerializedName("center")
            private String center;
            @SerializedName("bottom")
            private String bottom;
            @SerializedName("color")
            private String color;

            @SerializedName("decorationShort")
            private String decorationShort;

            @SerializedName("decorationLong")
            private String decorationLong;

            public String getTop() {
                return this.top;
            }

            public String getCenter() {
                return this.center;
            }

            public String getBottom() {
                return this.bottom;
            }

            public String getColor() {
                return this.color;
            }

            public String getDecorationShort() {
                return decorationShort;
            }

            public String getDecorationLong() {
                return decorationLong;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public void setCenter(String center) {
                this.center = center;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDecorationShort(String decorationShort) {
                this.decorationShort = decorationShort;
            }

            public void setDecorationLong(String decorationLong) {
                this.decorationLong = decorationLong;
            }
        }

        /**
         * One card attached to a comment. It has twelve fields keyed by the same names as
         * CardEquipmentsBean.
         */
        public static class CardsBean {
            @SerializedName("id")
            private int id;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("name")
            private String name;
            @SerializedName("description")
            private String description;
            @SerializedName("cover")
            private String cover;
            /**
             * An int, so the JSON must send a number. It is 0 when absent.
             */
            @SerializedName("property")
            private int property;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            /**
             * Another int id, so a value outside the int range makes the parse throw, like the
             * other ids.
             */
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;

            public int getId() {
                return id;
            }

            public int getGameId() {
                return gameId;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public int getProperty() {
                return property;
            }

            public String getCardUrl() {
                return cardUrl;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getFileType() {
                return fileType;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }
        }

        /**
         * Declares the same twelve keys and types as CardsBean, but it is a separate class.
         * Converting between the two needs a field-by-field copy, and a change to one class's keys
         * does not carry over to the other.
         */
        public static class CardEquipmentsBean {
            @SerializedName("id")
            private int id;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("name")
            private String name;
            @SerializedName("description")
            private String description;
            @SerializedName("cover")
            private String cover;
            @SerializedName("property")
            private int property;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;

            public int getId() {
                return id;
            }

            public int getGameId() {
                return gameId;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public int getProperty() {
                return property;
            }

            public String getCardUrl() {
                return cardUrl;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getFileType() {
                return fileType;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }
        }
    }
}
