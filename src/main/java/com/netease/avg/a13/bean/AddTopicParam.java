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
    @SerializedName("fromGameId")
    private int fromGameId;
    @SerializedName("specialThemeType")
    private int specialThemeType;
    @SerializedName("atUsers")
    private List<AtUserBean> atUsers;
    @SerializedName("themes")
    private List<ThemeBean> themes;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setAudioInfo(String audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setAiDesc(String aiDesc) {
        this.aiDesc = aiDesc;
    }

    public void setIriskToken(String iriskToken) {
        this.iriskToken = iriskToken;
    }

    public void setFromGameId(int fromGameId) {
        this.fromGameId = fromGameId;
    }

    public void setSpecialThemeType(int specialThemeType) {
        this.specialThemeType = specialThemeType;
    }

    public void setAtUsers(List<AtUserBean> atUsers) {
        this.atUsers = atUsers;
    }

    public void setThemes(List<ThemeBean> themes) {
        this.themes = themes;
    }

    public static class AtUserBean {
        @SerializedName("userName")
        private String userName;

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public static class ThemeBean {
        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}
