package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideoListBean {
    @SerializedName("offset")
    private long offset;
    @SerializedName("limit")
    private long limit;
    @SerializedName("list")
    private List<TopicDetailBean.DataBean> list;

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
        return 0;
    }

    public int getmSortType() {
        return 0;
    }

    public b5ph.U144 setmId(int p0) {
        return null;
    }

    public b5ph.U143 setmSortType(int p0) {
        return null;
    }
}
