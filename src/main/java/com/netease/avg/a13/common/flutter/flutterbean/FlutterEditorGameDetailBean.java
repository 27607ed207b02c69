/*
 * Pairs a string tag with a nested game record holding an id, a name and a chapter id, all read
 * and written by Gson under the keys named in the annotations.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterEditorGameDetailBean {

    @SerializedName("tag")
    private String tag;

    /**
     * Null when the JSON has no "game" key, so callers must check before reading its fields.
     */
    @SerializedName("game")
    private Game game;

    public Game getGame() {
        return game;
    }

    public String getTag() {
        return tag;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Static nested, so it can be created without an enclosing instance; it is a different type
     * from the Game nested in FlutterGameEditInfoBean, even though both have id and gameName.
     */
    public static class Game {
        @SerializedName("id")
        private int id;       //game id

        @SerializedName("gameName")
        private String gameName;

        @SerializedName("chapterId")
        private int chapterId; //章节id

        public int getChapterId() {
            return chapterId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
