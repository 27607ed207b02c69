/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.timingschedule.never.NeverTimingSchedule (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.timingschedule.never;

import com.netease.android.extension.timingschedule.ScheduleWorker;
public class NeverTimingSchedule implements com.netease.android.extension.timingschedule.TimingSchedule {
    public void trigger(long arg0) { }
    public void bindScheduleWorker(ScheduleWorker arg0) { }
    private boolean running;
    public boolean isRunning() { return running; }
    public void onTriggerEnd() { }
    public void onStart() { }
    public void onCancel() { }
}
