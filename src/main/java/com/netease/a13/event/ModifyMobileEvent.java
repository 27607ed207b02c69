/*
 * EventBus payload carrying a context and the current phone number for a mobile-number change
 * request.
 */
package com.netease.a13.event;

import android.content.Context;

public class ModifyMobileEvent {
    public Context context;
    public String phone;

    public ModifyMobileEvent(Context context, String phone) {
        this.phone = phone;
        this.context = context;
    }
}
