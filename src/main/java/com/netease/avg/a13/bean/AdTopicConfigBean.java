/*
 * Gson model whose three values sit at the top level of the response object, beside what BaseBean
 * contributes, rather than inside a nested "data" object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdTopicConfigBean extends BaseBean {

    @SerializedName("cardAdPos")
    private List<Integer> cardAdPos;
    @SerializedName("flowAdPos")
    private List<Integer> flowAdPos;
    /**
     * Boxed Integer, so an absent key leaves null; unboxing the getter's result into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("navRecommandShowAd")
    private Integer navRecommandShowAd;

    public List<Integer> getCardAdPos() {
        return cardAdPos;
    }

    public List<Integer> getFlowAdPos() {
        return flowAdPos;
    }

    public Integer getNavRecommandShowAd() {
        return navRecommandShowAd;
    }

    public void setCardAdPos(List<Integer> cardAdPos) {
        this.cardAdPos = cardAdPos;
    }

    public void setFlowAdPos(List<Integer> flowAdPos) {
        this.flowAdPos = flowAdPos;
    }

    public void setNavRecommandShowAd(Integer navRecommandShowAd) {
        this.navRecommandShowAd = navRecommandShowAd;
    }
}
