/*
 * Keeps a topic draft for one user as a draft id, a user id, an edit time and the whole
 * TopicDetailBean.DataBean serialized into mInfo. toDataBean turns mInfo back into that object for
 * display.
 */
package com.netease.avg.a13.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.TopicDetailBean;

//话题草稿回显数据
public class TopicDraftDataBean {

    public String mDraftId;//草稿id

    public int mUserId;//用户ID

    public long mEditTime;//编辑时间


    public String mInfo;//直接序列化当前的DataBean

    public TopicDetailBean.DataBean toDataBean() {
        TopicDetailBean.DataBean bean = null;
        // An empty or null mInfo gives null. There is no try here, so malformed JSON throws out of
        // this method rather than returning null.
        if (!TextUtils.isEmpty(mInfo)) {
            bean = new Gson().fromJson(mInfo, TopicDetailBean.DataBean.class);
        }
        return bean;
    }

    /**
     * Takes the user id first; the constructor below sets the same four fields in a different
     * parameter order.
     */
    public TopicDraftDataBean(int mUserId, String mDraftId, String mInfo,
                              long mEditTime) {
        this.mUserId = mUserId;
        this.mDraftId = mDraftId;
        this.mEditTime = mEditTime;
        this.mInfo = mInfo;
    }

    /**
     * Same fields as the constructor above, taking the draft id first and mInfo last.
     */
    public TopicDraftDataBean(String mDraftId, int mUserId, long mEditTime,
                              String mInfo) {
        this.mDraftId = mDraftId;
        this.mUserId = mUserId;
        this.mEditTime = mEditTime;
        this.mInfo = mInfo;
    }

    public TopicDraftDataBean() {
    }

    public String getMDraftId() {
        return this.mDraftId;
    }

    public void setMDraftId(String mDraftId) {
        this.mDraftId = mDraftId;
    }

    public long getMEditTime() {
        return this.mEditTime;
    }

    public void setMEditTime(long mEditTime) {
        this.mEditTime = mEditTime;
    }

    public String getMInfo() {
        return this.mInfo;
    }

    public void setMInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    public int getMUserId() {
        return this.mUserId;
    }

    public void setMUserId(int mUserId) {
        this.mUserId = mUserId;
    }


}
