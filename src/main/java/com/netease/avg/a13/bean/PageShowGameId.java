package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PageShowGameId extends DynamicPageClickParam {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageUrl")
    private String pageUrl;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
