// Stand-in for com.qiyukf.nimlib.sdk.StatusBarNotificationConfig (Qiyu customer-service SDK; not served): how message
// notifications would look.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public int notificationSmallIconId;
    public Class<?> notificationEntrance;
}
