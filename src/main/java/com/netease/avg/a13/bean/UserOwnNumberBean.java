/*
 * Gson model for a reply whose "data" object carries three string values under "cards",
 * "gameRoleCardBag" and "avatarAttachments".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserOwnNumberBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing links the three fields; each setter changes only its own value.
     */
    public static class DataBean {

        /**
         * All three are typed as String, so callers get text and must convert it themselves if
         * they need a number; a key the reply omits leaves null.
         */
        @SerializedName("cards")
        private String cards;
        @SerializedName("gameRoleCardBag")
        private String gameRoleCardBag;
        @SerializedName("avatarAttachments")
        private String avatarAttachments;

        public String getCards() {
            return cards;
        }

        public void setCards(String cards) {
            this.cards = cards;
        }

        public String getGameRoleCardBag() {
            return gameRoleCardBag;
        }

        public void setGameRoleCardBag(String gameRoleCardBag) {
            this.gameRoleCardBag = gameRoleCardBag;
        }

        public String getAvatarAttachments() {
            return avatarAttachments;
        }

        public void setAvatarAttachments(String avatarAttachments) {
            this.avatarAttachments = avatarAttachments;
        }
    }
}
