/*
 * EventBus payload bundling a context, phone, type string, login response and modify-mobile flag
 * for a phone-binding step.
 */
package com.netease.a13.event;

import android.content.Context;

import com.netease.a13.bean.LoginCallbackBean;

public class BindPhoneNumberEvent {
    public Context context;
    public String phone;
    public String type;
    public LoginCallbackBean response;
    public int modifyMobileFlag;

    /**
     * Sets modifyMobileFlag to -1 when no flag is given; the five-argument constructor takes it
     * explicitly, for example 2 from the phone-unusable path in AccountBindFragment2.
     */
    public BindPhoneNumberEvent(Context context, String phone, String type, LoginCallbackBean response) {
        modifyMobileFlag = -1;
        this.phone = phone;
        this.type = type;
        this.context = context;
        this.response = response;
    }

    public BindPhoneNumberEvent(Context context, String phone, String type, LoginCallbackBean response, int modifyMobileFlag) {
        this.phone = phone;
        this.type = type;
        this.context = context;
        this.response = response;
        this.modifyMobileFlag = modifyMobileFlag;
    }
}
