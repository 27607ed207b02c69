/*
 * Holds a focus flag set at construction, plus a session id and a page type that stay null until
 * their setters run.
 */
package com.netease.avg.a13.bean;

public class FocusTopicParam {
    /**
     * This field is public, so it can be changed directly as well as through setIsFocus.
     */
    public int isFocus;
    private String sessionId;
    private String pageDetailType;

    public FocusTopicParam(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }
}
