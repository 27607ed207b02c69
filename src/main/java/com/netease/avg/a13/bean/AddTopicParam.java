/*
 * Gson request model holding the text of a post (title, content, contentAbstract), media info
 * strings, page strings, ids and counts, plus two nested lists. Every field is private, has a
 * matching getter and setter, and uses a JSON key equal to its name. AtUserBean and ThemeBean each
 * wrap one value, so atUsers is written as objects with userName and themes as objects with id.
 * Unset int fields are written as 0, while unset strings and lists are left out, because Gson
 * skips null fields by default.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddTopicParam {

    @SerializedName("title")
    private String title;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("content")
    private String content;
    @SerializedName("contentAbstract")
    private String contentAbstract;
    /**
     * imageInfo, videoInfo and audioInfo are each kept as one string rather than a nested object,
     * so Gson writes each as a JSON string value.
     */
    @SerializedName("imageInfo")
    private String imageInfo;
    @SerializedName("videoInfo")
    private String videoInfo;
    @SerializedName("audioInfo")
    private String audioInfo;
    @SerializedName("aiDesc")
    private String aiDesc;
    @SerializedName("iriskToken")
    private String iriskToken;
    /**
     * fromGameId and gameId are separate keys that are both sent, and neither fills the other when
     * one is unset.
     */
    @SerializedName("fromGameId")
    private int fromGameId;
    @SerializedName("specialThemeType")
    private int specialThemeType;
    /**
     * A null list is left out of the JSON, while an empty list is written as [].
     */
    @SerializedName("atUsers")
    private List<AtUserBean> atUsers;
    @SerializedName("themes")
    private List<ThemeBean> themes;
    @SerializedName("topicCollectionId")
    private int topicCollectionId;
    @SerializedName("type")
    private int type;
    /**
     * pageType, pageDetailType, fromPageType and fromPageDetailType are four independent strings,
     * and none is derived from another here.
     */
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    /**
     * wordCount is not computed from content in this class. It holds whatever the setter was
     * given, or 0 when it was never set.
     */
    @SerializedName("wordCount")
    private int wordCount;
    @SerializedName("validate")
    private String validate;
    @SerializedName("gameId")
    private int gameId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(String audioInfo) {
        this.audioInfo = audioInfo;
    }

    public String getAiDesc() {
        return aiDesc;
    }

    public void setAiDesc(String aiDesc) {
        this.aiDesc = aiDesc;
    }

    public String getIriskToken() {
        return iriskToken;
    }

    public void setIriskToken(String iriskToken) {
        this.iriskToken = iriskToken;
    }

    public int getFromGameId() {
        return fromGameId;
    }

    public void setFromGameId(int fromGameId) {
        this.fromGameId = fromGameId;
    }

    public int getSpecialThemeType() {
        return specialThemeType;
    }

    public void setSpecialThemeType(int specialThemeType) {
        this.specialThemeType = specialThemeType;
    }

    public List<AtUserBean> getAtUsers() {
        return atUsers;
    }

    /**
     * The list is stored as passed, not copied, so later changes to it show up in the serialized
     * output.
     */
    public void setAtUsers(List<AtUserBean> atUsers) {
        this.atUsers = atUsers;
    }

    public List<ThemeBean> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemeBean> themes) {
        this.themes = themes;
    }

    public int getTopicCollectionId() {
        return topicCollectionId;
    }

    public void setTopicCollectionId(int topicCollectionId) {
        this.topicCollectionId = topicCollectionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Each mention is sent as an object with only a userName key, for example {"userName":"abc"}.
     */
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
     * A theme is referenced by id alone, so themes serializes as, for example, [{"id":3}].
     */
    public static class ThemeBean {

        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
