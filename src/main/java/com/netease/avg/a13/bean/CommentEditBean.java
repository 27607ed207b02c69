/*
 * Carries a comment's edit state as a plain Gson-mapped object. Each private field is bound to the
 * JSON key named in its @SerializedName, and each getter or setter reads or writes exactly one
 * field with no checks. Gson binds through the fields, so renaming an accessor leaves the JSON
 * unchanged, while changing an annotation value changes the key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommentEditBean {

    @SerializedName("mBigEditLayout")
    private int mBigEditLayout;
    @SerializedName("mEditInfo")
    private String mEditInfo;
    @SerializedName("mId")
    private int mId;
    @SerializedName("mIds")
    private List<EditBagCardsBean.CardBean> mIds;
    @SerializedName("mIsBulletin")
    private int mIsBulletin;

    public int getmBigEditLayout() {
        return mBigEditLayout;
    }

    public void setmBigEditLayout(int mBigEditLayout) {
        this.mBigEditLayout = mBigEditLayout;
    }

    public String getmEditInfo() {
        return mEditInfo;
    }

    public void setmEditInfo(String mEditInfo) {
        this.mEditInfo = mEditInfo;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public List<EditBagCardsBean.CardBean> getmIds() {
        return mIds;
    }

    public void setmIds(List<EditBagCardsBean.CardBean> mIds) {
        this.mIds = mIds;
    }

    public int getmIsBulletin() {
        return mIsBulletin;
    }

    public void setmIsBulletin(int mIsBulletin) {
        this.mIsBulletin = mIsBulletin;
    }
}
