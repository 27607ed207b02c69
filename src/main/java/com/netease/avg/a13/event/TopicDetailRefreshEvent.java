/*
 * Carries an int type and a TopicDetailBean.DataBean reference; the bean is stored as given, null
 * included.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.TopicDetailBean;

public class TopicDetailRefreshEvent {

    public int mType;
    public TopicDetailBean.DataBean mDataBean;

    public TopicDetailRefreshEvent(int type, TopicDetailBean.DataBean dataBean) {
        this.mType = type;
        this.mDataBean = dataBean;
    }
}
