/*
 * Gson model for a response whose "data" object splits into five sections: nimTeam, game,
 * topicTheme, topicCollection and searchPasswordResult, each parsed into its own nested type. Four
 * of the sections pair a "list" of entries with a "totalSize". searchPasswordResult instead
 * carries one game plus a gameId and a code. Any section whose key is missing stays null, so each
 * getter's result needs a null check before its list is read. searchPasswordResult reuses
 * GameBean.ListBean for its gameInfo, so changing that entry type changes both the game list and
 * the password result.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchIndexBean extends BaseBean {

    /**
     * Null when the response has no "data" key, and then no section is reachable.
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
     * Gson fills only the sections present in the JSON and leaves the rest null. For
     * {"game":{"list":[],"totalSize":0}}, getGame() returns a section with an empty list, while
     * the other four getters return null.
     */
    public static class DataBean {

        @SerializedName("nimTeam")
        private DataBean.NimTeamBean nimTeam;
        @SerializedName("game")
        private DataBean.GameBean game;
        @SerializedName("topicTheme")
        private DataBean.TopicThemeBean topicTheme;
        @SerializedName("topicCollection")
        private DataBean.TopicCollectionBean topicCollection;
        /**
         * Unlike the other four sections this is one object, not a list page; its gameInfo uses
         * the same entry type as the game section.
         */
        @SerializedName("searchPasswordResult")
        private DataBean.SearchPasswordResultBean searchPasswordResult;

        /**
         * Getters return the stored section itself, not a copy, so changes made to its list are
         * seen by every holder of this DataBean.
         */
        public DataBean.NimTeamBean getNimTeam() {
            return nimTeam;
        }

        public void setNimTeam(DataBean.NimTeamBean nimTeam) {
            this.nimTeam = nimTeam;
        }

        public DataBean.GameBean getGame() {
            return game;
        }

        public void setGame(DataBean.GameBean game) {
            this.game = game;
        }

        public DataBean.TopicThemeBean getTopicTheme() {
            return topicTheme;
        }

        public void setTopicTheme(DataBean.TopicThemeBean topicTheme) {
            this.topicTheme = topicTheme;
        }

        public DataBean.TopicCollectionBean getTopicCollection() {
            return topicCollection;
        }

        public void setTopicCollection(DataBean.TopicCollectionBean topicCollection) {
            this.topicCollection = topicCollection;
        }

        public DataBean.SearchPasswordResultBean getSearchPasswordResult() {
            return searchPasswordResult;
        }

        public void setSearchPasswordResult(DataBean.SearchPasswordResultBean searchPasswordResult) {
            this.searchPasswordResult = searchPasswordResult;
        }

        /**
         * Game section: list holds one page of entries, and totalSize is read separately; the two
         * are never compared here.
         */
        public static class GameBean {

            @SerializedName("list")
            private List<DataBean.GameBean.ListBean> list;
            /**
             * A missing totalSize reads as 0, the same as a reported empty result.
             */
            @SerializedName("totalSize")
            private int totalSize;

            /**
             * Returns the parsed list itself; it is null when the section has no "list" key and
             * empty when the JSON gives [].
             */
            public List<DataBean.GameBean.ListBean> getList() {
                return list;
            }

            public void setList(List<DataBean.GameBean.ListBean> list) {
                this.list = list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            /**
             * One game entry with the same keys as SearchGameListBean.GameListBean, but a separate
             * type, so a field added to one is not seen in the other. It also serves as
             * SearchPasswordResultBean's gameInfo.
             */
            public static class ListBean {

                @SerializedName("discountName")
                private String discountName;
                @SerializedName("currentStatusName")
                private String currentStatusName;
                /**
                 * Raw int from the JSON with no mapping to a boolean; a missing key gives 0.
                 */
                @SerializedName("isFinish")
                private int isFinish;
                @SerializedName("cover")
                private String cover;
                @SerializedName("coverGif")
                private String coverGif;
                @SerializedName("gameName")
                private String gameName;
                @SerializedName("authorName")
                private String authorName;
                @SerializedName("subtitle")
                private String subtitle;
                /**
                 * tags is a single string and is kept unsplit.
                 */
                @SerializedName("tags")
                private String tags;
                /**
                 * An id outside int range, or one with a fraction, makes Gson fail the whole
                 * response, not just this entry.
                 */
                @SerializedName("id")
                private int id;
                /**
                 * algInfo and recId are opaque strings that nothing here reads or checks.
                 */
                @SerializedName("algInfo")
                private String algInfo;
                @SerializedName("recId")
                private String recId;

                public String getDiscountName() {
                    return discountName;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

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

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAlgInfo() {
                    return algInfo;
                }

                public void setAlgInfo(String algInfo) {
                    this.algInfo = algInfo;
                }

                public String getRecId() {
                    return recId;
                }

                public void setRecId(String recId) {
                    this.recId = recId;
                }
            }
        }

        /**
         * Team section, with the same list-plus-totalSize shape as the game section but entries of
         * its own type. The name ListBean is reused in each section, so code outside must qualify
         * it, as NimTeamBean.ListBean or GameBean.ListBean.
         */
        public static class NimTeamBean {

            @SerializedName("list")
            private List<DataBean.NimTeamBean.ListBean> list;
            @SerializedName("totalSize")
            private int totalSize;

            public List<DataBean.NimTeamBean.ListBean> getList() {
                return list;
            }

            public void setList(List<DataBean.NimTeamBean.ListBean> list) {
                this.list = list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            public static class ListBean {

                /**
                 * icon, name, intro and accountName are plain strings, each null when its key is
                 * absent.
                 */
                @SerializedName("icon")
                private String icon;
                @SerializedName("name")
                private String name;
                /**
                 * memberCount and teamId are long, so values beyond int range parse, while status
                 * stays an int.
                 */
                @SerializedName("memberCount")
                private long memberCount;
                /**
                 * Parsed from a JSON boolean, and false when the key is missing. The accessor is
                 * named getOfficial, but Gson reads the field directly, so the accessor name has
                 * no effect on parsing.
                 */
                @SerializedName("official")
                private boolean official;
                @SerializedName("intro")
                private String intro;
                @SerializedName("accountName")
                private String accountName;
                @SerializedName("teamId")
                private long teamId;
                /**
                 * status is kept as the raw int, and no set of values is enforced here.
                 */
                @SerializedName("status")
                private int status;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getMemberCount() {
                    return memberCount;
                }

                public void setMemberCount(long memberCount) {
                    this.memberCount = memberCount;
                }

                public boolean getOfficial() {
                    return official;
                }

                public void setOfficial(boolean official) {
                    this.official = official;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getAccountName() {
                    return accountName;
                }

                public void setAccountName(String accountName) {
                    this.accountName = accountName;
                }

                public long getTeamId() {
                    return teamId;
                }

                public void setTeamId(long teamId) {
                    this.teamId = teamId;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * A single result object: gameInfo reuses GameBean.ListBean, while gameId and code are
         * separate keys beside it. gameId is not checked against gameInfo's id here. Either part
         * may be absent: a missing gameInfo stays null, while a missing gameId reads as 0.
         */
        public static class SearchPasswordResultBean {

            @SerializedName("gameInfo")
            private DataBean.GameBean.ListBean gameInfo;
            @SerializedName("gameId")
            private int gameId;
            /**
             * code is held as a string and is not parsed or validated here.
             */
            @SerializedName("code")
            private String code;

            /**
             * Returns the stored entry object itself, so editing it changes what every holder of
             * this result sees.
             */
            public DataBean.GameBean.ListBean getGameInfo() {
                return gameInfo;
            }

            public void setGameInfo(DataBean.GameBean.ListBean gameInfo) {
                this.gameInfo = gameInfo;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * Collection section, with the same list-plus-totalSize shape; its entry class is
         * ListBeanX, separate from the other sections' entry types.
         */
        public static class TopicCollectionBean {

            @SerializedName("list")
            private List<DataBean.TopicCollectionBean.ListBeanX> list;
            @SerializedName("totalSize")
            private int totalSize;

            public List<DataBean.TopicCollectionBean.ListBeanX> getList() {
                return list;
            }

            public void setList(List<DataBean.TopicCollectionBean.ListBeanX> list) {
                this.list = list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            /**
             * Same keys as SearchCollectionBean.DataBean.ListBean, but the id is an int here and a
             * long there, so an id past int range parses in that bean and fails here.
             */
            public static class ListBeanX {

                @SerializedName("cover")
                private String cover;
                @SerializedName("name")
                private String name;
                @SerializedName("userName")
                private String userName;
                /**
                 * Both counts are long and are copied without checks.
                 */
                @SerializedName("topicCount")
                private long topicCount;
                @SerializedName("wordCount")
                private long wordCount;
                /**
                 * Raw int flag from the JSON; a missing key gives 0.
                 */
                @SerializedName("isFavorite")
                private int isFavorite;
                @SerializedName("id")
                private int id;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public long getTopicCount() {
                    return topicCount;
                }

                public void setTopicCount(long topicCount) {
                    this.topicCount = topicCount;
                }

                public long getWordCount() {
                    return wordCount;
                }

                public void setWordCount(long wordCount) {
                    this.wordCount = wordCount;
                }

                public int getIsFavorite() {
                    return isFavorite;
                }

                public void setIsFavorite(int isFavorite) {
                    this.isFavorite = isFavorite;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }

        /**
         * Theme section, again a list page with a totalSize; its entries are ListBeanXX.
         */
        public static class TopicThemeBean {

            @SerializedName("list")
            private List<DataBean.TopicThemeBean.ListBeanXX> list;
            @SerializedName("totalSize")
            private int totalSize;

            public List<DataBean.TopicThemeBean.ListBeanXX> getList() {
                return list;
            }

            public void setList(List<DataBean.TopicThemeBean.ListBeanXX> list) {
                this.list = list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            public static class ListBeanXX {

                /**
                 * gameId links the entry to a game by int id only; no game object is embedded
                 * here, unlike in SearchPasswordResultBean.
                 */
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("name")
                private String name;
                /**
                 * topicCount is long while gameId and id are int, so only the count tolerates
                 * values past int range.
                 */
                @SerializedName("topicCount")
                private long topicCount;
                @SerializedName("id")
                private int id;
                /**
                 * isFocus is the raw int from the JSON with no boolean mapping, and 0 when absent.
                 */
                @SerializedName("isFocus")
                private int isFocus;

                public int getGameId() {
                    return gameId;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getTopicCount() {
                    return topicCount;
                }

                public void setTopicCount(long topicCount) {
                    this.topicCount = topicCount;
                }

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
            }
        }
    }
}
