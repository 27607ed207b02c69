/*
 * Implements the Triton network detection API on top of service proxies obtained from the service
 * keeper controller. Cached status comes from the network status module proxy. Fresh detection
 * asks the detection worker module to detect and waits for the next result published on the
 * detection result observable, with a Timer falling back to the cache on timeout. The synchronous
 * variant wraps the asynchronous one and blocks on a monitor. When TritonUtil.isRunning is false,
 * paths answer NetworkDetectionStatus.UNKNOWN instead of throwing; only a negative timeout on a
 * detection that actually runs throws.
 */
package com.netease.triton;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.triton.exporter.OnDetectionCallBack;
import com.netease.triton.exporter.TritonApi;
import com.netease.triton.modules.detection.IDetectionWorkerModule;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.networkstatus.INetworkStatusModule;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/* package */ class TritonApiImpl implements TritonApi {

    /**
     * Used by the overloads without a timeout, in the milliseconds that Timer.schedule and
     * Object.wait take.
     */
    private static final int DEFAULT_DETECT_TIMEOUT = 1_000;

    public TritonApiImpl() {}

    @AnyThread
    @Override
    public void detectNetworkStatusAsync(@Nullable OnDetectionCallBack onDetectionCallBack) {
        detectNetworkStatusAsync(onDetectionCallBack, DEFAULT_DETECT_TIMEOUT);
    }

    @WorkerThread
    @NonNull
    @Override
    public NetworkDetectionStatus detectNetworkStatusSync() {
        return detectNetworkStatusSync(DEFAULT_DETECT_TIMEOUT);
    }

    @Override
    public void getCacheOrDetectNetworkStatusAsync(@Nullable OnDetectionCallBack onDetectionCallBack, int timeoutMillis) {
        // A known cached status is delivered at once on the caller's thread. Only UNKNOWN starts a
        // detection, so a negative timeout is rejected only in that case.
        final @NonNull NetworkDetectionStatus networkDetectionStatus = getNetworkStatusCache();
        if (!networkDetectionStatus.getNetworkStatus().isUnknown()) {
            if (onDetectionCallBack != null) {
                onDetectionCallBack.onDetection(networkDetectionStatus);
            }
        } else {
            detectNetworkStatusAsync(onDetectionCallBack, timeoutMillis);
        }
    }

    @Override
    public NetworkDetectionStatus getCacheOrDetectNetworkStatusSync(int timeoutMillis) {
        @NonNull NetworkDetectionStatus networkDetectionStatus = getNetworkStatusCache();
        return networkDetectionStatus.getNetworkStatus().isUnknown()
                ? detectNetworkStatusSync(timeoutMillis)
                : networkDetectionStatus;
    }

    /**
     * 获取网络状态缓存结果
     */
    @AnyThread
    @NonNull
    @Override
    public NetworkDetectionStatus getNetworkStatusCache() {
        // Never returns null: both a stopped Triton and a missing status module proxy yield
        // UNKNOWN.
        if (!TritonUtil.isRunning()) {
            S.LOG.w("[TritonApiImpl]getNetworkStatusCache, Triton is not running");
            return NetworkDetectionStatus.UNKNOWN;
        }
        final INetworkStatusModule networkStatusModule =
                TritonUtil.getServiceKeeperController().obtainProxyOrNull(S.Service.SUID__MODULE_NETWORK_STATUS);
        return networkStatusModule != null
                ? networkStatusModule.getCurrentNetworkDetectionStatus()
                : NetworkDetectionStatus.UNKNOWN;
    }

    /**
     * 主动拨测进行链路检测（异步方式）
     *
     * @param timeoutMillis 超时时间（毫秒）
     */
    @AnyThread
    @Override
    public void detectNetworkStatusAsync(@Nullable OnDetectionCallBack onDetectionCallBack, int timeoutMillis) {
        // Checked before anything else, so a negative timeout throws even when Triton is not
        // running.
        if (timeoutMillis < 0) {
            throw new IllegalArgumentException("TimeoutMillis can not be negative!");
        }
        if (!TritonUtil.isRunning()) {
            S.LOG.w("[TritonApiImpl]detectNetworkStatusAsync, Triton is not running");
            if (onDetectionCallBack != null) {
                onDetectionCallBack.onDetection(NetworkDetectionStatus.UNKNOWN);
            }
            return;
        }

        // Shared by the subscriber and the timeout task so that whichever runs first delivers the
        // callback and the other does nothing; getAndSet makes that choice atomic across threads.
        final AtomicBoolean isFinished = new AtomicBoolean(false);
        final IServiceKeeperController serviceKeeperController = TritonUtil.getServiceKeeperController();
        final IDetectionWorkerModule detectionWorkerModule =
                serviceKeeperController.obtainProxyOrNull(S.Service.SUID__MODULE_DETECTION_WORKER);
        if (detectionWorkerModule == null) {
            if (onDetectionCallBack != null) {
                onDetectionCallBack.onDetection(NetworkDetectionStatus.UNKNOWN);
            }
            return;
        }

        // With no callback, no timer or subscription is created, and detection is still triggered
        // below.
        if (onDetectionCallBack != null) {
            // Each call creates its own Timer thread; both the result path and the timeout path
            // cancel it, so the thread ends after one use.
            final Timer timer = new Timer();
            final ServiceSubscriber<NetworkDetectionStatus> onDetectionSubscriber = new ServiceSubscriber<NetworkDetectionStatus>() {

                @Override
                public void onReceive(NetworkDetectionStatus networkDetectionStatus) {
                    if (!isFinished.getAndSet(true)) {
                        timer.cancel();
                        // Unsubscribing stops later results from reaching this callback, which
                        // then runs on whichever thread delivered the result.
                        serviceKeeperController.unsubscribeOrFalse(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, this);
                        onDetectionCallBack.onDetection(networkDetectionStatus);
                    }
                }
            };
            // Subscribed before forceDetectIfNeeded is called, so a result published right after
            // the trigger is not missed.
            serviceKeeperController.subscribeOrFalse(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, onDetectionSubscriber);
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    timer.cancel();
                    if (!isFinished.getAndSet(true)) {
                        // The cached status is delivered only when unsubscribe reports true, and
                        // the callback then runs on the Timer thread. Example: with the default
                        // 1_000 ms and no result by then, the caller gets the current cache.
                        if (serviceKeeperController.unsubscribeOrFalse(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, onDetectionSubscriber)) {
                            onDetectionCallBack.onDetection(getNetworkStatusCache());
                        }
                    }
                }
            }, timeoutMillis);
        }

        // Triggered last, after the listener and timeout are in place.
        detectionWorkerModule.forceDetectIfNeeded();
    }

    /**
     * 主动拨测进行链路检测（同步方式）
     *
     * @param timeoutMillis 超时时间（毫秒）
     */
    @WorkerThread
    @NonNull
    @Override
    public NetworkDetectionStatus detectNetworkStatusSync(int timeoutMillis) {
        if (timeoutMillis < 0) {
            throw new IllegalArgumentException("TimeoutMillis can not be negative!");
        }
        if (!TritonUtil.isRunning()) {
            S.LOG.w("[TritonApiImpl]detectNetworkStatusSync, Triton is not running");
            return NetworkDetectionStatus.UNKNOWN;
        }
        // The lock and flag let the callback, possibly on another thread, wake the waiting caller.
        // The flag also covers a callback that runs before the wait starts, such as the immediate
        // UNKNOWN answer when the worker module is absent.
        final Object lock = new Object();
        final AtomicBoolean notified = new AtomicBoolean(false);
        detectNetworkStatusAsync(new OnDetectionCallBack() {

            @Override
            public void onDetection(@NonNull NetworkDetectionStatus networkDetectionStatus) {
                try {
                    synchronized (lock) {
                        notified.set(true);
                        lock.notify();
                        if (S.LOG.showLog()) {
                            S.LOG.i("[Triton]detectNetworkStatus, notify success");
                        }
                    }
                } catch (Throwable e) {
                    S.LOG.e("[Triton]detectNetworkStatus, notify error: ", e);
                }
            }
        }, timeoutMillis);
        try {
            synchronized (lock) {
                // Without this check, a notify issued before the wait would be lost and the caller
                // would sit out the full timeout. Object.wait(0) has no time limit, so with
                // timeoutMillis 0 this returns only after notify.
                if (!notified.get()) {
                    lock.wait(timeoutMillis);
                }
            }
            if (S.LOG.showLog()) {
                S.LOG.i("[Triton]detectNetworkStatus, after wait");
            }
        } catch (InterruptedException e) {
            // The interrupt is only logged; the method still falls through to return the cached
            // status.
            S.LOG.e("[Triton]detectNetworkStatus, wait error: ", e);
        }
        // The status passed to the callback is not used; the result is reread from the cache after
        // the wait, whether the wait ended by notify, timeout or interruption.
        return getNetworkStatusCache();
    }
}
