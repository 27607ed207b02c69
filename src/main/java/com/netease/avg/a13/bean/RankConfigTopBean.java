package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RankConfigTopBean {
    @SerializedName("rankHeaderName")
    private String rankHeaderName;
    @SerializedName("rankHeaderType")
    private b5ph.U259 rankHeaderType;
    @SerializedName("content")
    private List<RankConfigBean1> content;

    public String getRankHeaderName() {
        return rankHeaderName;
    }

    public void setRankHeaderName(String rankHeaderName) {
        this.rankHeaderName = rankHeaderName;
    }

    public b5ph.U259 getRankHeaderType() {
        return rankHeaderType;
    }

    public void setRankHeaderType(b5ph.U259 rankHeaderType) {
        this.rankHeaderType = rankHeaderType;
    }

    public List<RankConfigBean1> getContent() {
        return content;
    }

    public void setContent(List<RankConfigBean1> content) {
        this.content = content;
    }
}
