/*
 * Wraps the whole ServiceAavailableBean, its top-level isStop flag included, not only its
 * DataBean.
 */
package com.netease.avg.sdk.event;

import com.netease.avg.sdk.bean.ServiceAavailableBean;

public class ServiceUnavailableEvent {

    public ServiceAavailableBean mDataBean;

    public ServiceUnavailableEvent(ServiceAavailableBean dataBean) {
        this.mDataBean = dataBean;
    }
}
