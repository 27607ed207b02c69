/*
 * A contract for a schedule that is triggered with a long and runs a bound ScheduleWorker.
 */
package com.netease.android.extension.timingschedule;

public interface TimingSchedule {
    void trigger(long arg0);
    void bindScheduleWorker(ScheduleWorker arg0);
    boolean isRunning();
    void onTriggerEnd();
    void onStart();
    void onCancel();
}
