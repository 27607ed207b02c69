/*
 * A contract with one callback, onTriggerInThread, that TimingSchedule.bindScheduleWorker accepts.
 */
package com.netease.android.extension.timingschedule;

public interface ScheduleWorker {
    void onTriggerInThread();
}
