/*
 * Holds the details of a single game as Gson fills them from a JSON response, with a data object
 * carrying the game's text, image references, counters, like and favorite flags and a list of
 * versions. The nested DataBean and VersionListBean each offer static helpers that turn a JSON
 * string, or the string stored under one key of a JSON object, into an instance or an ArrayList.
 * Each helper builds a fresh Gson and keeps no state, so the helpers can be called in any order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * When the JSON lacks a key, primitive fields keep their defaults of 0 or false, while String
     * and List fields stay null, so callers must check those before use.
     */
    public static class DataBean {

        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * Gson writes this field directly by reflection, so the getter isFavorite() and the setter
         * setFavorite() take no part in parsing; the same holds for isLike.
         */
        @SerializedName("isFavorite")
        private boolean isFavorite;
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("poster")
        private String poster;
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        @SerializedName("versionList")
        private List<VersionListBean> versionList;

        /**
         * Parses str as a JSON array of game objects; Gson returns null for null input, and
         * malformed text throws a JsonSyntaxException that is not caught here.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the generic type ArrayList<DataBean> at run
            // time; with a plain ArrayList.class, erasure would make Gson fill the list with
            // generic maps instead of DataBean objects.
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Two-step parse: org.json reads str as an object, the value under key is taken as a
         * string, and that text is parsed again by Gson. For str {"k":"{\"id\":3}"} and key k the
         * result has id 3. Invalid JSON in str or a missing key raises JSONException, which is
         * printed and turned into a null result.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Same two-step parse as the keyed objectFromData, but on JSONException it returns a new
         * empty ArrayList instead of null, so callers can iterate without a null check in that
         * case; Gson parse errors still propagate.
         */
        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<DataBean>();
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public String getPoster() {
            return poster;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public List<VersionListBean> getVersionList() {
            return versionList;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setVersionList(List<VersionListBean> versionList) {
            this.versionList = versionList;
        }

        /**
         * One entry of versionList; it offers the same four parsing helpers as DataBean, with the
         * same null and empty-list results on JSONException.
         */
        public static class VersionListBean {
            @SerializedName("id")
            private int id;
            /**
             * Read as a long, so values beyond the int range parse without overflow.
             */
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("versionDescription")
            private String versionDescription;

            public static List<VersionListBean> arrayVersionListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<VersionListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static VersionListBean objectFromData(String str) {

                return new Gson().fromJson(str, VersionListBean.class);
            }

            public static VersionListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), VersionListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<VersionListBean> arrayVersionListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<VersionListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<VersionListBean>();
            }

            public int getId() {
                return id;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setVersionDescription(String versionDescription) {
                this.versionDescription = versionDescription;
            }
        }
    }
}
