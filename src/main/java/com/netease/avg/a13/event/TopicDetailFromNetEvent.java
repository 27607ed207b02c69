/*
 * Carries one TopicDetailBean.DataBean reference, stored by the constructor without copying.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.TopicDetailBean;

public class TopicDetailFromNetEvent {

    public TopicDetailBean.DataBean mDataBean;

    public TopicDetailFromNetEvent(TopicDetailBean.DataBean dataBean) {
        this.mDataBean = dataBean;
    }
}
