/*
 * Comment payload assembled through setters and read back through getters. No field of the outer
 * class carries @SerializedName, so with default Gson settings each JSON key is the Java field
 * name itself. Every field is a reference type, so a field left unset stays null and default Gson
 * serialization drops it from the output.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddTopicCommentBean {
    private String content;

    /**
     * Each entry contributes only a "userName" key, as AtUserBean declares no other field.
     */
    private List<AtUserBean> atUsers;
    private List<Integer> cardIds;
    private Integer isTop;

    private String fromPageType;
    private String fromPageDetailType;

    private String dunToken;
    private String validate;

    private String sessionId;
    /**
     * Written only through setFromGameId(int), which autoboxes; there is no getter, so the value
     * can be read back only by serialization or reflection.
     */
    private Integer fromGameId;

    /**
     * Like fromGameId, set from an int and never read back by a getter in this class.
     */
    private Integer isBulletin;
    private Integer isBugReport;
    private String pageType;
    private String pageDetailType;

    public List<AtUserBean> getAtUsers() {
        return atUsers;
    }

    public List<Integer> getCardIds() {
        return cardIds;
    }

    public String getContent() {
        return content;
    }

    public String getDunToken() {
        return dunToken;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public Integer getIsBugReport() {
        return isBugReport;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getValidate() {
        return validate;
    }

    public void setAtUsers(List<AtUserBean> atUsers) {
        this.atUsers = atUsers;
    }

    public void setCardIds(List<Integer> cardIds) {
        this.cardIds = cardIds;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    /**
     * Taking a primitive means a caller cannot reset the field to null here; once set, the key is
     * present in serialized output.
     */
    public void setFromGameId(int fromGameId) {
        this.fromGameId = fromGameId;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setIsBugReport(Integer isBugReport) {
        this.isBugReport = isBugReport;
    }

    public void setIsBulletin(int isBulletin) {
        this.isBulletin = isBulletin;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public static class AtUserBean {
        @SerializedName("userName")
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * setId writes gameCardId, so serialized output carries the key "gameCardId" even though the
     * setter is named setId; there is no getter.
     */
    public static class IdBean {

        @SerializedName("gameCardId")
        private int gameCardId;

        public void setId(int id) {
            this.gameCardId = id;
        }
    }
}
