/*
 * Gson model of one page of videos: a long offset and limit, the items as
 * TopicDetailBean.DataBean, and two ints under the keys "mId" and "mSortType".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideoListBean {

    @SerializedName("offset")
    private long offset;
    @SerializedName("limit")
    private long limit;
    /**
     * Elements are built as TopicDetailBean.DataBean; the field is null when "list" is absent.
     */
    @SerializedName("list")
    private List<TopicDetailBean.DataBean> list;
    /**
     * The JSON key is fixed by the annotation, so renaming the field changes nothing on the wire;
     * the accessor names getmId and setmId follow the field name.
     */
    @SerializedName("mId")
    private int mId;
    @SerializedName("mSortType")
    private int mSortType;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public List<TopicDetailBean.DataBean> getList() {
        return list;
    }

    public void setList(List<TopicDetailBean.DataBean> list) {
        this.list = list;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public int getmSortType() {
        return mSortType;
    }

    public void setmSortType(int mSortType) {
        this.mSortType = mSortType;
    }
}
