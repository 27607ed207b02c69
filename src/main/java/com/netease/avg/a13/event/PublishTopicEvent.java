package com.netease.avg.a13.event;

public class PublishTopicEvent {

    public int mId;
    public String mGameId;

    public PublishTopicEvent() {
    }

    public PublishTopicEvent(int id) {
        this.mId = id;
    }

    /**
     * The game ids come as one comma-joined String; subscribers test it with contains.
     */
    public PublishTopicEvent(String gameId) {
        this.mGameId = gameId;
    }
}
