/*
 * Base for detection strategies. execute wraps the subclass's executeStrategy so that a call
 * arriving while one is running is skipped. If the strategy finishes without consuming the
 * consumer, execute gives it NetworkStatus.UNKNOWN and consumes it. The class also keeps a set of
 * OnDetectionListener objects that notifyOnDetectionListener calls with a status.
 */
package com.netease.triton.framework.strategy.detection;

import com.netease.triton.framework.strategy.multi.AbstractMultiChildrenStrategy;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.OnDetectionListener;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.modules.networkstatus.NetworkStatus;
import com.netease.triton.util.S;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 描述：检测策略的基础实现。执行时忽略重复执行，执行结束后若消费者尚未消费，
 * 则以 {@link NetworkStatus#UNKNOWN} 完成消费；并管理 {@link OnDetectionListener}。
 */
public abstract class AbstractDetectionStrategy<ChildrenExecuteResult>
        extends AbstractMultiChildrenStrategy<IDetectionConsumer, Void, ChildrenExecuteResult>
        implements DetectionStrategy {

    /**
     * A CopyOnWriteArraySet notifies listeners in the order they were added and ignores
     * duplicates, so add returns false for a listener already present.
     */
    private Set<OnDetectionListener> onDetectionListeners = new CopyOnWriteArraySet<>();
    /**
     * Cleared in the finally block, so a strategy that throws does not block later calls.
     */
    private boolean isExecuting = false;

    @Override
    public final Void execute(IDetectionConsumer consumer) {
        // A skipped call returns null without touching the consumer, so the running call's finally
        // block stays responsible for it.
        if (isExecuting) {
            if (S.LOG.showLog()) {
                S.LOG.i("[AbstractDetectionStrategy]execute, is already executing, ignored.");
            }

        } else {
            isExecuting = true;
            try {
                executeStrategy(consumer);
            } catch (Throwable e) {
                S.LOG.e("[AbstractDetectionStrategy]execute, error: ", e);
                // The error is logged and rethrown, but the finally block runs first and still
                // gives the consumer the UNKNOWN fallback.
                throw e;
            } finally {
                isExecuting = false;

                // 尚未消费时，以未知网络状态完成消费
                if (consumer != null && !consumer.isConsumed()) {
                    // Example: if executeStrategy returns without consuming, isConsumed() is
                    // false, so the consumable is set to UNKNOWN and consumed; if it had already
                    // consumed, nothing more happens.
                    consumer.consumable().networkStatus(NetworkStatus.UNKNOWN).beConsumed();
                }
            }
        }

        return null;
    }

    public abstract void executeStrategy(IDetectionConsumer consumer);

    @Override
    public void notifyOnDetectionListener(NetworkDetectionStatus networkDetectionStatus) {
        // 通知所有已注册的监听器
        for (OnDetectionListener onDetectionListener : onDetectionListeners) {
            // Iterates a snapshot, so listeners may be added or removed meanwhile on any thread.
            onDetectionListener.onDetection(networkDetectionStatus);
        }
    }

    @Override
    public boolean addOnDetectionListener(OnDetectionListener onDetectionListener) {
        return onDetectionListeners.add(onDetectionListener);
    }

    @Override
    public boolean removeOnDetectionListener(OnDetectionListener onDetectionListener) {
        return onDetectionListeners.remove(onDetectionListener);
    }
}
