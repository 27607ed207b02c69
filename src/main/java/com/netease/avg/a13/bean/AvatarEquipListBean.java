/*
 * Gson model for a reply whose data object holds two lists of the same ListBean type, under the
 * keys list and allAist. The state block comes from BaseBean. Gson parses each list on its own, so
 * an entry present in both becomes two separate objects. Each entry mixes numeric ids, int flags
 * and expiry values with display strings.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvatarEquipListBean extends BaseBean {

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
         * Null when the key is absent. It is parsed independently of allAist.
         */
        @SerializedName("list")
        private List<DataBean.ListBean> list;
        /**
         * Same element type as list. This class keeps no link between the two lists and no
         * ordering rule between them.
         */
        @SerializedName("allAist")
        private List<DataBean.ListBean> allAist;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public List<DataBean.ListBean> getAllAist() {
            return allAist;
        }

        public void setAllAist(List<DataBean.ListBean> allAist) {
            this.allAist = allAist;
        }

        /**
         * One entry, used for both lists. Int values read back as 0 and string values as null when
         * their keys are missing.
         */
        public static class ListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("url")
            private String url;
            /**
             * An int, not a boolean. The values are stored as received.
             */
            @SerializedName("isEquipped")
            private int isEquipped;
            @SerializedName("source")
            private String source;
            @SerializedName("name")
            private String name;
            /**
             * A long, so values beyond the int range parse; 0 when absent.
             */
            @SerializedName("expireTime")
            private long expireTime;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            /**
             * Kept next to expireTime and expireType. This class derives none of the three from
             * the others.
             */
            @SerializedName("expireDescription")
            private String expireDescription;
            /**
             * An int id that sits next to the gameName string; both are filled independently.
             */
            @SerializedName("gameId")
            private int gameId;
            /**
             * An int, not a boolean. An absent key reads back as 0.
             */
            @SerializedName("isOwned")
            private int isOwned;
            /**
             * Stored as received, with 0 when the key is missing.
             */
            @SerializedName("expireType")
            private int expireType;
            @SerializedName("gameName")
            private String gameName;
            /**
             * Null when the reply has no linkUrl, so guard before using it.
             */
            @SerializedName("linkUrl")
            private String linkUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public String getExpireDescription() {
                return expireDescription;
            }

            public void setExpireDescription(String expireDescription) {
                this.expireDescription = expireDescription;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getIsOwned() {
                return isOwned;
            }

            public void setIsOwned(int isOwned) {
                this.isOwned = isOwned;
            }

            public int getExpireType() {
                return expireType;
            }

            public void setExpireType(int expireType) {
                this.expireType = expireType;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
