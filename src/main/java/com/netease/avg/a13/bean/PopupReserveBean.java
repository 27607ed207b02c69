/*
 * Maps one JSON response whose data object describes a game and its images. Gson reads the
 * top-level data key into DataBean and fills each field from the key named in its @SerializedName
 * annotation. Keys absent from the JSON leave a field at its Java default, which is null for the
 * strings and 0 for the two ints, so callers cannot tell a missing id from an id of 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PopupReserveBean extends BaseBean {

    /**
     * Null when the response has no data object or it is JSON null, and getData does no check.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("cover")
        private String cover;
        @SerializedName("boardName")
        private String boardName;
        @SerializedName("photoName")
        private String photoName;
        /**
         * Declared int, so a JSON number with a fraction or beyond int range makes parsing fail
         * instead of truncating.
         */
        @SerializedName("categoryId")
        private int categoryId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameId")
        private int gameId;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public void setCoverGif(String coverGif) {
            this.coverGif = coverGif;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }
}
