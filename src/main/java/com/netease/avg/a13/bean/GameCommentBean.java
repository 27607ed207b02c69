/*
 * Holds one page of game comments as Gson maps it from JSON. The outer bean carries a data object
 * whose list is a sequence of DataBean comments next to a blocked int. Each comment can nest
 * author details, equipped cards and badges, a reply preview list, a subscript image and a
 * role-guard bubble chain that runs RoleGuardBubble to Config to AppWear. Annotated fields are
 * filled by reflection under their @SerializedName keys, so JSON names decide the mapping, and an
 * absent key leaves the Java default: 0 or false for primitives, null for objects, lists and the
 * boxed Integer fields. Apart from accessors, the only logic is a pair of int-to-boolean flag
 * views on DataBean and its id-only equals and hashCode. Getters hand back the stored references,
 * so a list taken from a bean is the bean's own list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Response object that adds one data field to BaseBean; data stays null when the JSON has no
 * "data" key, so a caller must check getData() before reaching the list.
 */
public class GameCommentBean extends BaseBean {

    @SerializedName("data")
    private NewDataBean data;

    /**
     * Returns the instance Gson built, not a copy, so changes made through it show up in this
     * bean.
     */
    public NewDataBean getData() {
        return data;
    }

    /**
     * Replaces the whole page; the previous NewDataBean is dropped, not merged with the new one.
     */
    public void setData(NewDataBean data) {
        this.data = data;
    }

    /**
     * Page wrapper with getters only; list and blocked are written by Gson's reflective field
     * access, and code that builds a page by hand has no way to set them through this class.
     */
    public static class NewDataBean {
        /**
         * Null when the response omits "list", while an empty JSON array yields an empty list, so
         * readers have to handle both cases.
         */
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * A plain int, so an absent key and an explicit 0 read the same.
         */
        @SerializedName("blocked")
        private int blocked;

        public int getBlocked() {
            return blocked;
        }

        public List<DataBean> getList() {
            return list;
        }
    }

    /**
     * One comment record. Most of its flags are ints rather than booleans, and equality rests on
     * id alone (see equals), so every other field may differ between two instances that compare
     * equal.
     */
    public static class DataBean {
        public int danmuType;
        public int innerToponType;
        /**
         * Stored as an int but also exposed as a boolean: getIsAuthorFocus returns the raw value,
         * getIsFocus maps it to true only when it is exactly 1, and setIsFocus overwrites it with
         * 1 or 0.
         */
        @SerializedName("isAuthorFocus")
        private int isAuthorFocus;
        /**
         * Has an int setter and a boolean overload but only an int getter, so readers compare
         * getIsStudioFocus() with a value themselves.
         */
        @SerializedName("isStudioFocus")
        private int isStudioFocus;
        @SerializedName("isOwner")
        private int isOwner;
        /**
         * Unannotated, so under Gson's default naming its JSON key is the field name itself.
         */
        private String studioLvImg;
        /**
         * Unannotated and given only a getter, so after deserialization it does not change through
         * this class.
         */
        private int studioLv;
        /**
         * Typed boolean, unlike most flags here, so Gson reads its JSON value as a boolean rather
         * than a number.
         */
        @SerializedName("isHate")
        private boolean isHate;
        @SerializedName("isStudioComment")
        private int isStudioComment;
        /**
         * Null unless the JSON carries a "commentSubscript" object; when present it holds the
         * acquireUrl and image strings of CommentSubsript.
         */
        @SerializedName("commentSubscript")
        private CommentSubsript commentSubscript;
        /**
         * Has a getter but no setter, so its value comes from deserialization alone.
         */
        @SerializedName("isTopStyle")
        private int isTopStyle;
        /**
         * Kept apart from isHate: setHate and setHateCount are independent, so flipping the flag
         * leaves the count as it was until setHateCount is called as well.
         */
        @SerializedName("hateCount")
        private int hateCount;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("gameAuthorId")
        private int gameAuthorId;
        @SerializedName("isGameAuthor")
        private int isGameAuthor;
        @SerializedName("gameId")
        private int gameId;
        /**
         * The only input to equals and hashCode. Calling setId on an instance already held in a
         * HashSet or used as a HashMap key leaves it filed under the old hash, so later lookups by
         * the new id miss it.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("isAssistant")
        private int isAssistant;
        /**
         * Typed boolean like isHate; setIsLike does not touch likeCount, so a caller toggling a
         * like updates both values.
         */
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * Held separately from replyList; nothing in this class keeps the count and the list in
         * step.
         */
        @SerializedName("replyCount")
        private int replyCount;
        @SerializedName("score")
        private int score;
        @SerializedName("studioId")
        private int studioId;
        @SerializedName("userId")
        private int userId;
        @SerializedName("canModify")
        private boolean canModify;
        @SerializedName("isExcellent")
        private int isExcellent;
        @SerializedName("position1")
        private String position1;
        @SerializedName("content")
        private String content;
        @SerializedName("position2")
        private String position2;
        @SerializedName("studioName")
        private String studioName;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("userName")
        private String userName;
        /**
         * A primitive int, so 0 stands for both an explicit zero and an absent key, unlike
         * totalDays.
         */
        @SerializedName("lastDays")
        private int lastDays;
        /**
         * Boxed Integer: it stays null when the key is missing, and unboxing that null into an int
         * throws NullPointerException.
         */
        @SerializedName("totalDays")
        private Integer totalDays;
        @SerializedName("position3")
        private String position3;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("isFromMyPage")
        private int isFromMyPage;
        @SerializedName("studioAvatar")
        private String studioAvatar;
        /**
         * 64-bit, so a value past the int range of the other numeric fields still fits; a missing
         * key leaves 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("isBulletin")
        private int isBulletin;
        @SerializedName("isTop")
        private int isTop;

        @SerializedName("authorAvatar")
        private String authorAvatar;
        /**
         * Null when "cards" is absent; its element type CardsBean shares no supertype with
         * CardEquipmentsBean, so elements of the two lists are not interchangeable.
         */
        @SerializedName("cards")
        private List<CardsBean> cards;
        /**
         * Null when "cardEquipments" is absent; holds CardEquipmentsBean items, which lack the
         * acquireUrl and offlineTime that CardsBean carries.
         */
        @SerializedName("cardEquipments")
        private List<CardEquipmentsBean> cardEquipments;
        /**
         * Getter only; the list it returns is the stored one, so adding to it changes this bean.
         */
        @SerializedName("gameAssistants")
        private List<Integer> gameAssistants;
        /**
         * Null when "author" is absent; level, vip and fan values live on AuthorBean, not on the
         * comment itself.
         */
        @SerializedName("author")
        private AuthorBean author;
        /**
         * Boxed so that absence can be told apart from 0: it is null until the JSON or
         * setPositiveType supplies a value.
         */
        @SerializedName("positiveType")
        private Integer positiveType;
        /**
         * An int flag; 0 both when the key is absent and when the JSON sends 0.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("topOrder")
        private int topOrder;
        @SerializedName("curDays")
        private int curDays;
        /**
         * Null when "replyList" is absent; each entry is a ReplyListBean that has no equals
         * override of its own.
         */
        @SerializedName("replyList")
        private List<ReplyListBean> replyList;

        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        /**
         * Start of the chain roleGuardBubble, then config, then appWear; any link may be null, so
         * code reaching the AppWear strings has to check every step.
         */
        @SerializedName("roleGuardBubble")
        private RoleGuardBubble roleGuardBubble;
        /**
         * Null when "badgeEquipments" is absent; the setter swaps the whole list reference rather
         * than copying its entries.
         */
        @SerializedName("badgeEquipments")
        private List<BadgeItemBean> badgeEquipments;

        /**
         * Takes a primitive, so it can set a value but never clear the field back to null; the int
         * is autoboxed into the Integer field.
         */
        public void setPositiveType(int i) {
            positiveType = i;
        }

        /**
         * Returns this comment's own isDelete, not the one on BubbleRole that shares the name.
         */
        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getCurDays() {
            return curDays;
        }

        public void setCurDays(int curDays) {
            this.curDays = curDays;
        }

        public int getTopOrder() {
            return topOrder;
        }

        public void setTopOrder(int topOrder) {
            this.topOrder = topOrder;
        }

        public int getIsStudioFocus() {
            return isStudioFocus;
        }

        public void setIsStudioFocus(int isStudioFocus) {
            this.isStudioFocus = isStudioFocus;
        }

        public int getIsAuthorFocus() {
            return isAuthorFocus;
        }

        public void setIsAuthorFocus(int isAuthorFocus) {
            this.isAuthorFocus = isAuthorFocus;
        }

        /** Whether the author of the comment is followed, as read and written by the follow button. */
        public boolean getIsFocus() {
            // Compares with 1 exactly: a stored 2 or -1 reads as not followed, and so does the 0
            // left by an absent key.
            return isAuthorFocus == 1;
        }

        /**
         * Normalises to 1 or 0, so a prior raw value such as 2 is lost; after setIsFocus(true),
         * getIsAuthorFocus() returns 1 and getIsFocus() returns true.
         */
        public void setIsFocus(boolean isFocus) {
            this.isAuthorFocus = isFocus ? 1 : 0;
        }

        /**
         * Java picks this overload for a boolean argument and the int version for an int one; both
         * write the same field, so setIsStudioFocus(true) and setIsStudioFocus(1) leave it at 1,
         * but only the int version can store other values.
         */
        public void setIsStudioFocus(boolean isStudioFocus) {
            this.isStudioFocus = isStudioFocus ? 1 : 0;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public int getStudioLv() {
            return studioLv;
        }

        public String getStudioLvImg() {
            return studioLvImg;
        }

        public void setStudioLvImg(String studioLvImg) {
            this.studioLvImg = studioLvImg;
        }

        /**
         * Getter for the boolean isHate; paired with setHate, which writes the same field.
         */
        public boolean isHate() {
            return isHate;
        }

        public void setHate(boolean hate) {
            isHate = hate;
        }

        public int getIsStudioComment() {
            return isStudioComment;
        }

        public void setIsStudioComment(int isStudioComment) {
            this.isStudioComment = isStudioComment;
        }

        public CommentSubsript getCommentSubscript() {
            return commentSubscript;
        }

        public void setCommentSubscript(CommentSubsript commentSubscript) {
            this.commentSubscript = commentSubscript;
        }

        public int getIsTopStyle() {
            return isTopStyle;
        }

        /**
         * Reads the stored count only; it is not derived from isHate.
         */
        public int getHateCount() {
            return hateCount;
        }

        public void setHateCount(int hateCount) {
            this.hateCount = hateCount;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getGameAuthorId() {
            return gameAuthorId;
        }

        public void setGameAuthorId(int gameAuthorId) {
            this.gameAuthorId = gameAuthorId;
        }

        public int getIsGameAuthor() {
            return isGameAuthor;
        }

        public void setIsGameAuthor(int isGameAuthor) {
            this.isGameAuthor = isGameAuthor;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        /**
         * Returns the value that equals and hashCode use.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAssistant() {
            return isAssistant;
        }

        public void setIsAssistant(int isAssistant) {
            this.isAssistant = isAssistant;
        }

        /**
         * Returns the boolean flag as stored; it is not derived from likeCount.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        /**
         * Reads the stored count only; it is not adjusted when setIsLike changes the flag.
         */
        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Returns the server count, which can differ from getReplyList().size() since the two are
         * stored apart.
         */
        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getStudioId() {
            return studioId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public int getIsExcellent() {
            return isExcellent;
        }

        public void setIsExcellent(int isExcellent) {
            this.isExcellent = isExcellent;
        }

        public String getPosition1() {
            return position1;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPosition2() {
            return position2;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getLastDays() {
            return lastDays;
        }

        public void setLastDays(int lastDays) {
            this.lastDays = lastDays;
        }

        /**
         * May return null when the JSON had no "totalDays"; assign it to an int only after a null
         * check.
         */
        public Integer getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(Integer totalDays) {
            this.totalDays = totalDays;
        }

        public String getPosition3() {
            return position3;
        }

        public void setPosition3(String position3) {
            this.position3 = position3;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsFromMyPage() {
            return isFromMyPage;
        }

        public void setIsFromMyPage(int isFromMyPage) {
            this.isFromMyPage = isFromMyPage;
        }

        public String getStudioAvatar() {
            return studioAvatar;
        }

        public void setStudioAvatar(String studioAvatar) {
            this.studioAvatar = studioAvatar;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsBulletin() {
            return isBulletin;
        }

        public void setIsBulletin(int isBulletin) {
            this.isBulletin = isBulletin;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        /**
         * Returns the live list or null; the bean keeps no copy, so edits through the result
         * change the bean.
         */
        public List<CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<CardsBean> cards) {
            this.cards = cards;
        }

        public List<CardEquipmentsBean> getCardEquipments() {
            return cardEquipments;
        }

        public void setCardEquipments(List<CardEquipmentsBean> cardEquipments) {
            this.cardEquipments = cardEquipments;
        }

        /**
         * No setter exists, so apart from deserialization this list changes only through the
         * reference returned here.
         */
        public List<Integer> getGameAssistants() {
            return gameAssistants;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        /**
         * Returns the boxed value; unboxing it when no value was supplied throws
         * NullPointerException.
         */
        public Integer getPositiveType() {
            return positiveType;
        }

        /**
         * The live list or null. Because ReplyListBean keeps identity equality, remove(Object) on
         * this list needs the very same instance, whereas on a list of DataBean any instance with
         * the same id matches.
         */
        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Getter only; the value comes from "authorAvatarAttachmentUrl" in the JSON and has no
         * setter in this class.
         */
        public String getAuthorAvatarAttachmentUrl() {
            return authorAvatarAttachmentUrl;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public RoleGuardBubble getRoleGuardBubble() {
            return roleGuardBubble;
        }

        public void setRoleGuardBubble(RoleGuardBubble roleGuardBubble) {
            this.roleGuardBubble = roleGuardBubble;
        }

        public List<BadgeItemBean> getBadgeEquipments() {
            return badgeEquipments;
        }

        public void setBadgeEquipments(List<BadgeItemBean> badgeEquipments) {
            this.badgeEquipments = badgeEquipments;
        }



        /**
         * Matches any DataBean, subclasses included, whose id equals this one's and ignores every
         * other field; null or a non-DataBean fails the instanceof test and returns false. For
         * example, beans with id 42 and contents "a" and "b" are equal, so indexOf or remove on a
         * list finds either one by way of the other.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DataBean) {
                DataBean target = (DataBean) obj;
                if (target.id == id) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Hashes id alone, in step with equals, so equal beans share a hash. Objects.hash puts id
         * in a one-element array and applies Arrays.hashCode, giving 31 + id: id 5 hashes to 36,
         * and distinct ids get distinct hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id);
        }


        /**
         * Name kept as spelled; acquireUrl and image are plain strings, each null when its key is
         * absent, and no URL parsing happens here.
         */
        public static class CommentSubsript{
            @SerializedName("acquireUrl")
            private String acquireUrl;
            @SerializedName("image")
            private String image;

            public String getAcquireUrl() {
                return acquireUrl;
            }

            public void setAcquireUrl(String acquireUrl) {
                this.acquireUrl = acquireUrl;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * guardType is an int left at 0 when the key is absent; config and role are filled
         * independently, and either may be null while the other is present.
         */
        public static class RoleGuardBubble{
            /**
             * Plain int; this class attaches no meaning to its values.
             */
            @SerializedName("guardType")
            private int guardType;
            @SerializedName("config")
            private Config config;
            @SerializedName("role")
            private BubbleRole role;

            public int getGuardType() {
                return guardType;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
            }

            public Config getConfig() {
                return config;
            }

            public void setConfig(Config config) {
                this.config = config;
            }

            public BubbleRole getRole() {
                return role;
            }

            public void setRole(BubbleRole role) {
                this.role = role;
            }
        }

        /**
         * Only wraps appWear, keeping the JSON's config-then-appWear nesting, so readers pass
         * through one extra null check.
         */
        public static class Config {
            @SerializedName("appWear")
            private AppWear appWear;

            public AppWear getAppWear() {
                return appWear;
            }

            public void setAppWear(AppWear appWear) {
                this.appWear = appWear;
            }
        }

        /**
         * Six independent strings; no parsing or validation takes place, so color stays in
         * whatever text form the JSON carried.
         */
        public static class AppWear {
            @SerializedName("bottom")
            private String bottom;
            @SerializedName("top")
            private String top;
            @SerializedName("center")
            private String center;
            /**
             * Stored as a raw string; converting it into a usable colour is left to the code that
             * reads it.
             */
            @SerializedName("color")
            private String color;
            @SerializedName("decorationShort")
            private String decorationShort;
            @SerializedName("decorationLong")
            private String decorationLong;

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getCenter() {
                return center;
            }

            public void setCenter(String center) {
                this.center = center;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getDecorationShort() {
                return decorationShort;
            }

            public void setDecorationShort(String decorationShort) {
                this.decorationShort = decorationShort;
            }

            public String getDecorationLong() {
                return decorationLong;
            }

            public void setDecorationLong(String decorationLong) {
                this.decorationLong = decorationLong;
            }
        }

        /**
         * Its id, gameId and isDelete come from the nested "role" object and are separate from the
         * comment's fields with the same names. It defines no equals, so two roles with the same
         * id remain distinct objects.
         */
        public static class BubbleRole{
            @SerializedName("brief")
            private String brief;
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("decoration")
            private String decoration;
            @SerializedName("audio")
            private String audio;
            /**
             * An int field; 0 both when the key is absent and when the JSON sends 0.
             */
            @SerializedName("lightUpChampion")
            private int lightUpChampion;
            @SerializedName("cover")
            private String cover;
            @SerializedName("painting")
            private String painting;
            @SerializedName("description")
            private String description;
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("gameThemeId")
            private int gameThemeId;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("roleName")
            private String roleName;
            /**
             * Plain int; this class sets no range on it.
             */
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("id")
            private int id;
            @SerializedName("gameId")
            private int gameId;

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public String getDecoration() {
                return decoration;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public int getLightUpChampion() {
                return lightUpChampion;
            }

            public void setLightUpChampion(int lightUpChampion) {
                this.lightUpChampion = lightUpChampion;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getGameThemeId() {
                return gameThemeId;
            }

            public void setGameThemeId(int gameThemeId) {
                this.gameThemeId = gameThemeId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }
        }

        /**
         * Holds every field of CardEquipmentsBean plus acquireUrl and offlineTime; no shared
         * supertype links them, so converting one into the other means copying field by field.
         */
        public static class CardsBean {
            @SerializedName("acquireUrl")
            private String acquireUrl;
            /**
             * 64-bit like createTime; left at 0 when "offlineTime" is absent.
             */
            @SerializedName("offlineTime")
            private long offlineTime;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("description")
            private String description;
            /**
             * A raw int; this class attaches no meaning to its values.
             */
            @SerializedName("property")
            private int property;
            @SerializedName("name")
            private String name;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("cover")
            private String cover;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("id")
            private int id;
            @SerializedName("userId")
            private int userId;
            /**
             * Present on both card classes under the same JSON key, and 0 when absent.
             */
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;

            public String getAcquireUrl() {
                return acquireUrl;
            }

            public void setAcquireUrl(String acquireUrl) {
                this.acquireUrl = acquireUrl;
            }

            public long getOfflineTime() {
                return offlineTime;
            }

            public void setOfflineTime(long offlineTime) {
                this.offlineTime = offlineTime;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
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

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }
        }

        /**
         * The card shape minus acquireUrl and offlineTime; Gson ignores those keys if the JSON
         * sends them, since there are no matching fields.
         */
        public static class CardEquipmentsBean {
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("description")
            private String description;
            @SerializedName("property")
            private int property;
            @SerializedName("name")
            private String name;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("cover")
            private String cover;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("userName")
            private String userName;
            /**
             * This card's own id; it plays no part in any equality, since the class keeps default
             * equals and hashCode.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("userId")
            private int userId;
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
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

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }
        }

        /**
         * A reply preview nested under a comment. commentId and replyId are separate ints, each 0
         * when absent, and nothing here checks commentId against the owning DataBean's id.
         * Equality is object identity.
         */
        public static class ReplyListBean {
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("commentId")
            private int commentId;
            @SerializedName("content")
            private String content;
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("id")
            private int id;
            @SerializedName("isGameAuthor")
            private int isGameAuthor;
            /**
             * Typed boolean, like the comment-level isLike, and just as independent of likeCount.
             */
            @SerializedName("isLike")
            private boolean isLike;
            /**
             * An int flag next to isGameAuthor; each is read from its own JSON key and neither is
             * derived from the other.
             */
            @SerializedName("isReplyGameAuthor")
            private int isReplyGameAuthor;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("replyId")
            private int replyId;
            @SerializedName("authorAvatar")
            private String authorAvatar;
            /**
             * The name string as sent; null when "replyName" is absent.
             */
            @SerializedName("replyName")
            private String replyName;
            @SerializedName("authorName")
            private String authorName;
            /**
             * Reads the server's value as is; this class never works it out from the author or
             * user ids.
             */
            @SerializedName("canModify")
            private boolean canModify;

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsGameAuthor() {
                return isGameAuthor;
            }

            public void setIsGameAuthor(int isGameAuthor) {
                this.isGameAuthor = isGameAuthor;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public int getIsReplyGameAuthor() {
                return isReplyGameAuthor;
            }

            public void setIsReplyGameAuthor(int isReplyGameAuthor) {
                this.isReplyGameAuthor = isReplyGameAuthor;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getReplyId() {
                return replyId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public void setAuthorAvatar(String authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public String getReplyName() {
                return replyName;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public boolean isCanModify() {
                return canModify;
            }

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }
        }

        /**
         * Setters exist for vip, userTitle, playedTime, lv and verificationInfo; fanScore,
         * fanTitle, loginIpLocation and fanLevel have getters alone, so only deserialization fills
         * them.
         */
        public static class AuthorBean {
            @SerializedName("vip")
            private int vip;
            @SerializedName("userTitle")
            private String userTitle;
            /**
             * A plain int with no unit stated here; 0 when absent.
             */
            @SerializedName("playedTime")
            private int playedTime;
            @SerializedName("lv")
            private int lv;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("fanScore")
            private int fanScore;
            @SerializedName("fanTitle")
            private String fanTitle;
            /**
             * Null when the key is absent; the string is stored exactly as received.
             */
            @SerializedName("loginIpLocation")
            private String loginIpLocation;
            @SerializedName("fanLevel")
            private int fanLevel;

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getPlayedTime() {
                return playedTime;
            }

            public void setPlayedTime(int playedTime) {
                this.playedTime = playedTime;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public int getFanScore() {
                return fanScore;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            /**
             * Read-only like fanScore and fanTitle; it stays 0 when the JSON has no "fanLevel".
             */
            public int getFanLevel() {
                return fanLevel;
            }
        }
    }
}
