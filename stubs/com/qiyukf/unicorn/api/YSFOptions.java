// Stand-in for com.qiyukf.unicorn.api.YSFOptions (Qiyu customer-service SDK; not served): the SDK's options.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UnicornGifImageLoader gifImageLoader;
    public SDKEvents sdkEvents;
    public OnMessageItemClickListener onMessageItemClickListener;
}
