package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicListBeanPerson extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One post of the user's list: the same fields as a topic list item, so the list screens can
     * copy it into TopicListBean.DataBean.ListBean by JSON name.
     */
    public static class DataBean extends TopicListBean.DataBean.ListBean {
    }
}
