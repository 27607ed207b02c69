package com.netease.avg.a13.event;

public class AddGameCommentEvent {

    public int score;
    public String content;

    /**
     * The no-argument form only asks pages to refresh; score stays 0 and content null.
     */
    public AddGameCommentEvent() {
    }

    public AddGameCommentEvent(int score, String content) {
        this.score = score;
        this.content = content;
    }
}
