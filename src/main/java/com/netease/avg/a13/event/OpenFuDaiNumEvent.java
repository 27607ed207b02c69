/*
 * Carries one OpenFuDaiBean reference, stored by the constructor without copying.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.OpenFuDaiBean;

public class OpenFuDaiNumEvent {

    public OpenFuDaiBean mBean;

    public OpenFuDaiNumEvent(OpenFuDaiBean bean) {
        this.mBean = bean;
    }
}
