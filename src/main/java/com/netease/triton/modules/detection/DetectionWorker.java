/*
 * Runs network detection passes when its timing schedule fires. The schedule calls
 * onTriggerInThread, which skips while the current consumer is still unconsumed; otherwise it runs
 * the strategy with a fresh consumer and then reports onTriggerEnd. A network change ends any live
 * pass with a cancel status and forces a new one. forceDetectIfNeeded forces a pass only when none
 * is live and no forced trigger is pending. The constructor binds this worker to the schedule, so
 * start and stop just forward to it.
 */
package com.netease.triton.modules.detection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.timingschedule.ScheduleWorker;
import com.netease.android.extension.timingschedule.TimingSchedule;
import com.netease.android.extension.util.ELog;
import com.netease.triton.framework.strategy.detection.DetectionStrategy;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumable;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumer;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.networkstatus.NetworkStatus;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 探测worker
 */
public class DetectionWorker implements ScheduleWorker {

    @NonNull
    private DetectionStrategy detectionStrategy;
    @NonNull
    private TimingSchedule detectionSchedule;
    // 是否是强制触发的探测
    private AtomicBoolean isForceTriggered = new AtomicBoolean(false);
    /**
     * Consumer of the pass now running, or null between passes. It is volatile so the
     * network-change and force paths see writes made on the schedule's thread.
     */
    @Nullable
    private volatile IDetectionConsumer detectionConsumer;

    public DetectionWorker(@NonNull DetectionStrategy detectionStrategy,
            @NonNull TimingSchedule detectionSchedule) {
        this.detectionStrategy = detectionStrategy;
        this.detectionSchedule = detectionSchedule;
        detectionSchedule.bindScheduleWorker(this);
        detectionStrategy.prepareDetectionStrategy();
    }

    private void forceDetect() {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionWorker]forceDetect, reset and trigger force "
                    + "detect...");
        }

        // Once the SDK is not running, nothing is reset or triggered. Errors from reset or trigger
        // are logged, not thrown.
        if (!TritonUtil.isRunning()) {
            return;
        }

        try {
            // 重置探测状态
            detectionStrategy.reset();
            // 触发探测
            detectionSchedule.trigger(0);
        } catch (Throwable e) {
            ELog.e("forceDetect error: ", e);
        }
    }

    public void forceDetectIfNeeded() {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionWorker]forceDetectIfNeeded...");
        }

        // The lock covers only the liveness check. The compare-and-set below decides which caller
        // forces the pass, so concurrent callers still trigger it once.
        synchronized (this) {
            if (isConsumerAvailable(detectionConsumer)) {
                if (S.LOG.showLog()) {
                    S.LOG.i("[DetectionWorker]forceDetectIfNeeded, " +
                            "detectionConsumer is available, skipped.");
                }
                return;
            }
        }

        if (isForceTriggered.compareAndSet(false, true)) {
            forceDetect();
        }
    }

    public void onNetworkChange() {
        // 取消原探测
        synchronized (this) {
            IDetectionConsumer detectionConsumer = this.detectionConsumer;
            if (isConsumerAvailable(detectionConsumer)) {
                if (S.LOG.showLog()) {
                    S.LOG.i("[DetectionWorker]onNetworkChange, detectionConsumer " +
                            "is not consumed, then cancel...");
                }
                // The live pass is finished with an unknown-cancel status before the new detection
                // is forced.
                detectionConsumer.consumable().networkStatus(NetworkStatus.UNKNOWN_CANCEL)
                        .beConsumed();
            }
        }

        // 强制探测
        forceDetect();
    }

    @Override
    public void onTriggerInThread() {
        if (S.LOG.showLog()) {
            S.LOG.i("[DetectionWorker]onTriggerInThread");
        }

        if (!TritonUtil.isRunning()) {
            return;
        }

        if (isConsumerAvailable(detectionConsumer)) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DetectionWorker]onTriggerInThread, detectionConsumer is " +
                        "available, skipped");
            }
            return;
        }

        try {
            // Each pass gets a new consumer, stored in the field before the strategy runs so other
            // threads can see it and cancel it.
            DetectionConsumer consumer = new DetectionConsumer(new DetectionConsumable());
            detectionConsumer = consumer;
            detectionStrategy.execute(consumer);
        } catch (Throwable e) {
            S.LOG.e("[DetectionWorker]onTriggerInThread, detection strategy " +
                    "execute error: ", e);
        } finally {
            // This cleanup runs whether the strategy returned or threw. The consumer is dropped
            // and the force flag reopened, but the schedule hears that the pass ended only while
            // the SDK is still running.
            detectionConsumer = null;
            // 设置强制探测触发状态
            isForceTriggered.set(false);

            if (TritonUtil.isRunning()) {
                // 通知探测结束
                detectionSchedule.onTriggerEnd();
            }
        }
    }

    private boolean isConsumerAvailable(IDetectionConsumer detectionConsumer) {
        // A null consumer and an already consumed one both count as no live pass.
        return detectionConsumer != null && !detectionConsumer.isConsumed();
    }

    public void start() {
        detectionSchedule.onStart();
    }

    public void stop() {
        detectionSchedule.onCancel();
    }
}
