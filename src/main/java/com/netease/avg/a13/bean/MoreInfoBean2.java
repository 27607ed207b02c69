/*
 * Holds a parsed response whose "data" object carries a list of game entries and a total count,
 * bound by Gson through the SerializedName keys. Gson fills the outer object first, then DataBean,
 * then one GameListBean for each array element, in array order. The getters and setters only read
 * and replace fields, with no checks or copies. It does not extend BaseBean, so Gson reads only
 * the "data" key from the top level and skips any other keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MoreInfoBean2 {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("gameList")
        private List<DataBean.GameListBean> gameList;
        /**
         * totalSize is a primitive int. A missing key reads as 0, the same as an empty result, and
         * a value beyond the int range makes Gson fail the whole parse.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<DataBean.GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<DataBean.GameListBean> gameList) {
            this.gameList = gameList;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class GameListBean {

            /**
             * id is a boxed Integer, so a missing or null id stays null, and unboxing getId() into
             * an int without a null check throws NullPointerException.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("cover")
            private String cover;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("tags")
            private String tags;
            /**
             * lastOnlineTime is a long stored as received; no unit or time zone is applied here.
             */
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }
        }
    }
}
