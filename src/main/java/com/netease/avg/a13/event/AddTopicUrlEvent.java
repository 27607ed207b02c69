/*
 * Message pairing a url with a title, both stored exactly as given.
 */
package com.netease.avg.a13.event;

public class AddTopicUrlEvent {

    public String url;
    public String title;

    public AddTopicUrlEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
