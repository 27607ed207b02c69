/*
 * Two-field Gson model written with keys content and userId. Unlike the response classes here it
 * does not extend BaseBean, so it has no state block.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AppealReqBean {

    @SerializedName("content")
    private String content;
    /**
     * A String here, while AuthorInfoBean.MemberListBean keeps userId as an int.
     */
    @SerializedName("userId")
    private String userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
