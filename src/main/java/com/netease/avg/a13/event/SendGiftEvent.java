/*
 * Carries a OneCardBean.DataBean reference, a sugar count and a role id.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.OneCardBean;

public class SendGiftEvent {

    public OneCardBean.DataBean mDataBean;
    public int mSugarNum;
    public int mRoleId;

    /**
     * Stores the bean reference without copying, so later changes to that bean show through here.
     */
    public SendGiftEvent(OneCardBean.DataBean dataBean, int sugarNum, int roleId) {
        this.mDataBean = dataBean;
        this.mSugarNum = sugarNum;
        this.mRoleId = roleId;
    }
}
