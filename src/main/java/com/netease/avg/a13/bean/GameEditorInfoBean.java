/*
 * Parsed form of a response with a single DataBean under the data key, which in turn nests a
 * ReserveTimeLimit object, a list of Category entries and a list of EditorRole entries. Gson fills
 * each field from the JSON key in its SerializedName annotation, and in the parsed tree the nested
 * types are reached through DataBean's getters. RoleBrief is a separate holder made only of String
 * fields. There is no logic or validation: getters return stored values and references directly
 * and setters overwrite them, so nested lists and objects are shared with whoever reads them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getData returns null when the response lacks a data object; every read of the nested fields
 * needs that check first.
 */
public class GameEditorInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes primitive and boxed fields: int and long fields read as 0 when their key is missing,
     * while Integer and Long fields stay null, so only the boxed ones can show that a value was
     * absent.
     */
    public static class DataBean {

        @SerializedName("adPermit")
        private int adPermit;
        @SerializedName("aiChat")
        private int aiChat;
        @SerializedName("areaType")
        private int areaType;
        /**
         * authorId and authorQq are long, so values above the int range, such as 3000000000, are
         * kept without overflow.
         */
        @SerializedName("authorId")
        private long authorId;
        @SerializedName("authorQq")
        private long authorQq;
        /**
         * Null when the key is missing; each element is a Category with its own id, name and type.
         */
        @SerializedName("categories")
        private List<Category> categories;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        /**
         * createTime and the other long time fields hold whatever number the JSON carries; the
         * class applies no unit or time zone, and a missing key gives 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("description")
        private String description;
        /**
         * An int here, so a missing or null key reads as 0, unlike the Integer doujinIpId in the
         * create request bean, which can stay null.
         */
        @SerializedName("doujinIpId")
        private int doujinIpId;
        /**
         * Long, so a missing key stays null instead of becoming 0; the same holds for
         * maxAvailableEstimatedOnlineTime, publishTime and reserveOnlineTime.
         */
        @SerializedName("estimatedOnlineTime")
        private Long estimatedOnlineTime;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * A separate value from ReserveTimeLimit's isContract; nothing here copies one to the
         * other or checks that they agree.
         */
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("isExclusive")
        private int isExclusive;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isTakenOver")
        private int isTakenOver;
        @SerializedName("langType")
        private int langType;
        @SerializedName("lastModifyTimeOfGameName")
        private long lastModifyTimeOfGameName;
        /**
         * lastOnlineTime and onlineTime are kept as separate longs; the bean does not derive one
         * from the other.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("lastVersionCodeCount")
        private int lastVersionCodeCount;
        /**
         * Null when the key is missing; entries keep the order of the JSON array.
         */
        @SerializedName("leadingRoleList")
        private List<EditorRole> leadingRoleList;
        @SerializedName("length")
        private int length;
        /**
         * Null when the response omits the key, unlike the int fields beside it, which fall back
         * to 0.
         */
        @SerializedName("matchId")
        private Integer matchId;
        @SerializedName("maxAvailableEstimatedOnlineTime")
        private Long maxAvailableEstimatedOnlineTime;
        /**
         * minWordCount, minWordCountOnline and minWordCountReserve are three independent ints;
         * nothing here compares them with each other or with length.
         */
        @SerializedName("minWordCount")
        private int minWordCount;
        @SerializedName("minWordCountOnline")
        private int minWordCountOnline;
        @SerializedName("minWordCountReserve")
        private int minWordCountReserve;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("onlineTime")
        private long onlineTime;
        @SerializedName("orientationMode")
        private int orientationMode;
        /**
         * payAmount and payModeId are independent ints; nothing here checks that an amount goes
         * with a given mode.
         */
        @SerializedName("payAmount")
        private int payAmount;
        @SerializedName("payModeId")
        private int payModeId;
        @SerializedName("playCount")
        private int playCount;
        /**
         * previewPictures, previewVideos and tags are single Strings, so whatever structure the
         * server puts in them stays in one raw string and is not parsed here.
         */
        @SerializedName("previewPictures")
        private String previewPictures;
        @SerializedName("previewVideos")
        private String previewVideos;
        @SerializedName("publishTime")
        private Long publishTime;
        @SerializedName("reserveOnlineTime")
        private Long reserveOnlineTime;
        @SerializedName("reserveProgressLog")
        private String reserveProgressLog;
        /**
         * A nested object, null when the key is missing or null in the JSON.
         */
        @SerializedName("reserveTimeLimit")
        private ReserveTimeLimit reserveTimeLimit;
        /**
         * The revised counts are stored exactly as received; nothing here adds to them or
         * recalculates them.
         */
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        @SerializedName("status")
        private int status;
        @SerializedName("studioId")
        private Integer studioId;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("tags")
        private String tags;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("versionDescription")
        private String versionDescription;
        @SerializedName("verticalCover")
        private String verticalCover;

        public int getAdPermit() {
            return adPermit;
        }

        public int getAiChat() {
            return aiChat;
        }

        public int getAreaType() {
            return areaType;
        }

        public long getAuthorId() {
            return authorId;
        }

        public long getAuthorQq() {
            return authorQq;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getDescription() {
            return description;
        }

        public int getDoujinIpId() {
            return doujinIpId;
        }

        /**
         * Returns the boxed value; assigning it to a long without a null check unboxes it and
         * throws NullPointerException when the key was absent.
         */
        public Long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public int getIsTakenOver() {
            return isTakenOver;
        }

        public int getLangType() {
            return langType;
        }

        public long getLastModifyTimeOfGameName() {
            return lastModifyTimeOfGameName;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public int getLastVersionCodeCount() {
            return lastVersionCodeCount;
        }

        /**
         * Returns the live list, so changes made to it show through this bean.
         */
        public List<EditorRole> getLeadingRoleList() {
            return leadingRoleList;
        }

        public int getLength() {
            return length;
        }

        public Integer getMatchId() {
            return matchId;
        }

        public Long getMaxAvailableEstimatedOnlineTime() {
            return maxAvailableEstimatedOnlineTime;
        }

        public int getMinWordCount() {
            return minWordCount;
        }

        public int getMinWordCountOnline() {
            return minWordCountOnline;
        }

        public int getMinWordCountReserve() {
            return minWordCountReserve;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayModeId() {
            return payModeId;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getPreviewPictures() {
            return previewPictures;
        }

        public String getPreviewVideos() {
            return previewVideos;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public Long getReserveOnlineTime() {
            return reserveOnlineTime;
        }

        public String getReserveProgressLog() {
            return reserveProgressLog;
        }

        /**
         * Returns the nested object itself, so changes made through it affect this bean.
         */
        public ReserveTimeLimit getReserveTimeLimit() {
            return reserveTimeLimit;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public int getStatus() {
            return status;
        }

        public Integer getStudioId() {
            return studioId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTags() {
            return tags;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public String getVerticalCover() {
            return verticalCover;
        }

        public void setAdPermit(int adPermit) {
            this.adPermit = adPermit;
        }

        public void setAiChat(int aiChat) {
            this.aiChat = aiChat;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public void setAuthorId(long authorId) {
            this.authorId = authorId;
        }

        public void setAuthorQq(long authorQq) {
            this.authorQq = authorQq;
        }

        public void setCategories(List<Category> categories) {
            this.categories = categories;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCoverGif(String coverGif) {
            this.coverGif = coverGif;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDoujinIpId(int doujinIpId) {
            this.doujinIpId = doujinIpId;
        }

        public void setEstimatedOnlineTime(Long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsTakenOver(int isTakenOver) {
            this.isTakenOver = isTakenOver;
        }

        public void setLangType(int langType) {
            this.langType = langType;
        }

        public void setLastModifyTimeOfGameName(long lastModifyTimeOfGameName) {
            this.lastModifyTimeOfGameName = lastModifyTimeOfGameName;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setLastVersionCodeCount(int lastVersionCodeCount) {
            this.lastVersionCodeCount = lastVersionCodeCount;
        }

        public void setLeadingRoleList(List<EditorRole> leadingRoleList) {
            this.leadingRoleList = leadingRoleList;
        }

        public void setLength(int length) {
            this.length = length;
        }

        /**
         * Takes an int, so the argument is boxed and this setter can never store null; a value set
         * here cannot be cleared back to null through it.
         */
        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setMaxAvailableEstimatedOnlineTime(Long maxAvailableEstimatedOnlineTime) {
            this.maxAvailableEstimatedOnlineTime = maxAvailableEstimatedOnlineTime;
        }

        public void setMinWordCount(int minWordCount) {
            this.minWordCount = minWordCount;
        }

        public void setMinWordCountOnline(int minWordCountOnline) {
            this.minWordCountOnline = minWordCountOnline;
        }

        public void setMinWordCountReserve(int minWordCountReserve) {
            this.minWordCountReserve = minWordCountReserve;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayModeId(int payModeId) {
            this.payModeId = payModeId;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setPreviewPictures(String previewPictures) {
            this.previewPictures = previewPictures;
        }

        public void setPreviewVideos(String previewVideos) {
            this.previewVideos = previewVideos;
        }

        public void setPublishTime(Long publishTime) {
            this.publishTime = publishTime;
        }

        public void setReserveOnlineTime(Long reserveOnlineTime) {
            this.reserveOnlineTime = reserveOnlineTime;
        }

        public void setReserveProgressLog(String reserveProgressLog) {
            this.reserveProgressLog = reserveProgressLog;
        }

        public void setReserveTimeLimit(ReserveTimeLimit reserveTimeLimit) {
            this.reserveTimeLimit = reserveTimeLimit;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Like setMatchId, boxes the int argument, so studioId is null only when parsing left it
         * so or it was never set.
         */
        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }

        public void setVerticalCover(String verticalCover) {
            this.verticalCover = verticalCover;
        }
    }

    /**
     * Nested limits object; its long and int fields read as 0 when missing, so a 0 cannot be told
     * apart from an absent value.
     */
    public static class ReserveTimeLimit {

        @SerializedName("isContract")
        private int isContract;
        /**
         * A plain long, unlike the Long estimated times in DataBean, so it is never null.
         */
        @SerializedName("maxEstimatedOnlineTime")
        private long maxEstimatedOnlineTime;
        @SerializedName("maxOnReserveRankTime")
        private long maxOnReserveRankTime;
        @SerializedName("mode")
        private int mode;

        public int getIsContract() {
            return isContract;
        }

        public long getMaxEstimatedOnlineTime() {
            return maxEstimatedOnlineTime;
        }

        public long getMaxOnReserveRankTime() {
            return maxOnReserveRankTime;
        }

        public int getMode() {
            return mode;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setMaxEstimatedOnlineTime(long maxEstimatedOnlineTime) {
            this.maxEstimatedOnlineTime = maxEstimatedOnlineTime;
        }

        public void setMaxOnReserveRankTime(long maxOnReserveRankTime) {
            this.maxOnReserveRankTime = maxOnReserveRankTime;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * All eight fields are Strings, so values such as age are kept as text exactly as received and
     * no number parsing happens here.
     */
    public static class RoleBrief {
        @SerializedName("ability")
        private String ability;
        @SerializedName("age")
        private String age;
        @SerializedName("character")
        private String character;
        @SerializedName("constellation")
        private String constellation;
        @SerializedName("declaration")
        private String declaration;
        @SerializedName("hobby")
        private String hobby;
        @SerializedName("position")
        private String position;
        @SerializedName("residence")
        private String residence;

        public String getAbility() {
            return ability;
        }

        public String getAge() {
            return age;
        }

        public String getCharacter() {
            return character;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getDeclaration() {
            return declaration;
        }

        public String getHobby() {
            return hobby;
        }

        public String getPosition() {
            return position;
        }

        public String getResidence() {
            return residence;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setDeclaration(String declaration) {
            this.declaration = declaration;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }
    }

    /**
     * Element of leadingRoleList; its id is a String while Category and DataBean use int ids, so
     * comparing them needs an explicit conversion.
     */
    public static class EditorRole {
        @SerializedName("audio")
        private String audio;
        /**
         * brief is a single String, not a RoleBrief object; it is not parsed into one here.
         */
        @SerializedName("brief")
        private String brief;
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private String id;
        /**
         * isDelete is a plain int; a missing key reads as 0.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("painting")
        private String painting;
        @SerializedName("roleName")
        private String roleName;

        public String getAudio() {
            return audio;
        }

        public String getBrief() {
            return brief;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getPainting() {
            return painting;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        /**
         * Public field with no SerializedName annotation and no accessors; under Gson's default
         * settings it is still read and written under the key localAdd, and a new instance starts
         * with false.
         */
        public boolean localAdd;
    }

    /**
     * Element of the categories list; a missing id or type reads as 0 and a missing name as null.
     */
    public static class Category {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
