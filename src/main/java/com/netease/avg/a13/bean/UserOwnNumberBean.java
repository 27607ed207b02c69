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

    public static class DataBean {
        @SerializedName("cards")
        private b5ph.U649 cards;
        @SerializedName("gameRoleCardBag")
        private b5ph.U650 gameRoleCardBag;
        @SerializedName("avatarAttachments")
        private b5ph.U651 avatarAttachments;

        public b5ph.U649 getCards() {
            return cards;
        }

        public void setCards(b5ph.U649 cards) {
            this.cards = cards;
        }

        public b5ph.U650 getGameRoleCardBag() {
            return gameRoleCardBag;
        }

        public void setGameRoleCardBag(b5ph.U650 gameRoleCardBag) {
            this.gameRoleCardBag = gameRoleCardBag;
        }

        public b5ph.U651 getAvatarAttachments() {
            return avatarAttachments;
        }

        public void setAvatarAttachments(b5ph.U651 avatarAttachments) {
            this.avatarAttachments = avatarAttachments;
        }
    }
}
