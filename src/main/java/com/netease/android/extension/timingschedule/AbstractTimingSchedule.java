/*
 * Base for schedules that run a bound ScheduleWorker at chosen times. trigger checks the running
 * flag, then dispatches to the subclass's delayed or immediate hook.
 */
package com.netease.android.extension.timingschedule;

import com.netease.android.extension.util.ELog;

public abstract class AbstractTimingSchedule implements TimingSchedule {

    // 绑定的ScheduleWorker
    public ScheduleWorker scheduleWorker;

    // TimingSchedule是否在运行中
    public boolean isRunning = false;

    /**
     * 手动触发任务，可指定具体的执行时间.
     * <p>
     * 1）如果配置时间不大于0，则马上触发。<p>
     * 2）如果配置时间大于0，则延时触发。
     * @param delay 任务延时执行的时间
     */
    @Override
    public final void trigger(long delay) {
        // Subclasses must set isRunning to true before their first trigger; otherwise the trigger
        // is dropped with a warning.
        if (!isRunning) {
            if (ELog.showLog()) {
                ELog.w("TimingSchedule["+ getClass().getSimpleName() + "] is not running. Ignored.");
            }
            return;
        }

        // Example: trigger(5000) arms a run in 5000 ms, while trigger(0) or trigger(-1) runs it
        // now.
        if (delay > 0) {
            triggerDelay(delay);
        } else {
            triggerDirectly();
        }
    }

    /**
     * 添加回调，需在{@link TimingSchedule#onStart()}方法生命周期之前预先添加。
     */
    @Override
    public void bindScheduleWorker(ScheduleWorker worker) {
        this.scheduleWorker = worker;
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 延时trigger，由子类实现
     * @param delay 任务延时执行的时间
     */
    public abstract void triggerDelay(long delay);

    /**
     * 马上触发trigger，由子类实现
     */
    public abstract void triggerDirectly();
}
