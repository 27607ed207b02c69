/*
 * Holds the parsed form of a search recommendation response. Gson maps the JSON key "data" to a
 * DataBean, which carries two separate arrays: one of recommended games and one of recommended
 * roles. Each game entry can also hold its own list of RecReasonBean objects, so the tree runs
 * from the outer bean to DataBean, then to the rank lists, and for games down to their reason
 * lists. Every class is a plain field holder with getter and setter pairs and no logic. Any key
 * missing from the JSON leaves its field at the Java default: null for objects and lists, 0 for
 * numbers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRecommendBean extends BaseBean {

    /**
     * Null when the response has no "data" key or sets it to null, so callers must check it before
     * calling getGameRank or getRoleRank.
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
     * The two lists are filled independently from their own keys, so one can be present while the
     * other is null or empty.
     */
    public static class DataBean {

        /**
         * Entries keep the order of the JSON array; for a field declared as List, Gson builds an
         * ArrayList by default.
         */
        @SerializedName("gameRank")
        private List<GameRankBean> gameRank;
        @SerializedName("roleRank")
        private List<RoleRankBean> roleRank;

        public List<GameRankBean> getGameRank() {
            return gameRank;
        }

        public void setGameRank(List<GameRankBean> gameRank) {
            this.gameRank = gameRank;
        }

        public List<RoleRankBean> getRoleRank() {
            return roleRank;
        }

        public void setRoleRank(List<RoleRankBean> roleRank) {
            this.roleRank = roleRank;
        }
    }

    /**
     * One recommended game. It carries both a single recReason string and a structured
     * recReasonList; these are separate JSON keys, and nothing here keeps them consistent with
     * each other.
     */
    public static class GameRankBean {

        @SerializedName("algInfo")
        private String algInfo;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameName")
        private String gameName;
        /**
         * This is a plain int, so a missing "gameStatus" key reads as 0 and cannot be told apart
         * from an explicit 0 sent by the server.
         */
        @SerializedName("gameStatus")
        private int gameStatus;
        @SerializedName("id")
        private int id;
        /**
         * popularity, sugar and wordCount are long, so values above 2,147,483,647 parse without
         * overflow, while id stays an int.
         */
        @SerializedName("popularity")
        private long popularity;
        /**
         * recId and algInfo are declared with the same keys and types in RoleRankBean, so code
         * reading them does not depend on which kind of item it holds.
         */
        @SerializedName("recId")
        private String recId;
        @SerializedName("recReason")
        private String recReason;
        @SerializedName("sourceType")
        private int sourceType;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("sugar")
        private long sugar;
        /**
         * Tags arrive as one string and are stored unchanged; this class does no splitting.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("wordCount")
        private long wordCount;
        /**
         * The element type RecReasonBean is nested in the outer SearchRecommendBean, not in
         * GameRankBean, so it is referenced as SearchRecommendBean.RecReasonBean.
         */
        @SerializedName("recReasonList")
        private List<RecReasonBean> recReasonList;

        public String getAlgInfo() {
            return algInfo;
        }

        public void setAlgInfo(String algInfo) {
            this.algInfo = algInfo;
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

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getGameStatus() {
            return gameStatus;
        }

        public void setGameStatus(int gameStatus) {
            this.gameStatus = gameStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getPopularity() {
            return popularity;
        }

        public void setPopularity(long popularity) {
            this.popularity = popularity;
        }

        public String getRecId() {
            return recId;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public String getRecReason() {
            return recReason;
        }

        public void setRecReason(String recReason) {
            this.recReason = recReason;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public long getSugar() {
            return sugar;
        }

        public void setSugar(long sugar) {
            this.sugar = sugar;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        public List<RecReasonBean> getRecReasonList() {
            return recReasonList;
        }

        public void setRecReasonList(List<RecReasonBean> recReasonList) {
            this.recReasonList = recReasonList;
        }
    }


    /**
     * One recommended role. gameId links it to a game by numeric id, and gameName travels
     * alongside it in the same record.
     */
    public static class RoleRankBean {

        @SerializedName("algInfo")
        private String algInfo;
        @SerializedName("cardLevel")
        private int cardLevel;
        /**
         * decoration and decorationMoving are separate string keys, so either one can be null
         * while the other is set.
         */
        @SerializedName("decoration")
        private String decoration;
        @SerializedName("decorationMoving")
        private String decorationMoving;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("painting")
        private String painting;
        @SerializedName("recId")
        private String recId;
        @SerializedName("roleName")
        private String roleName;
        /**
         * long like the sugar field in GameRankBean, so both rank types hold the same range of
         * values.
         */
        @SerializedName("sugar")
        private long sugar;

        public String getAlgInfo() {
            return algInfo;
        }

        public void setAlgInfo(String algInfo) {
            this.algInfo = algInfo;
        }

        public int getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(int cardLevel) {
            this.cardLevel = cardLevel;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getDecorationMoving() {
            return decorationMoving;
        }

        public void setDecorationMoving(String decorationMoving) {
            this.decorationMoving = decorationMoving;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPainting() {
            return painting;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public String getRecId() {
            return recId;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public long getSugar() {
            return sugar;
        }

        public void setSugar(long sugar) {
            this.sugar = sugar;
        }
    }

    /**
     * One structured reason entry: the text in reason, a numeric style and a string type, each
     * copied straight from its JSON key with no checks. A missing "style" reads as 0.
     */
    public static class RecReasonBean {

        @SerializedName("reason")
        private String reason;
        @SerializedName("style")
        private int style;
        @SerializedName("type")
        private String type;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
