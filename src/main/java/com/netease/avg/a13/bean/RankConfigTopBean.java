/*
 * Groups rank entries under a header: rankHeaderName and rankHeaderType label the group and
 * content lists its RankConfigItemBean entries in JSON order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RankConfigTopBean {

    @SerializedName("rankHeaderName")
    private String rankHeaderName;
    @SerializedName("rankHeaderType")
    private int rankHeaderType;
    /**
     * Null when content is missing; setContent stores the caller's list itself, so later changes
     * to that list show through getContent.
     */
    @SerializedName("content")
    private List<RankConfigItemBean> content;

    public String getRankHeaderName() {
        return rankHeaderName;
    }

    public void setRankHeaderName(String rankHeaderName) {
        this.rankHeaderName = rankHeaderName;
    }

    public int getRankHeaderType() {
        return rankHeaderType;
    }

    public void setRankHeaderType(int rankHeaderType) {
        this.rankHeaderType = rankHeaderType;
    }

    public List<RankConfigItemBean> getContent() {
        return content;
    }

    public void setContent(List<RankConfigItemBean> content) {
        this.content = content;
    }
}
