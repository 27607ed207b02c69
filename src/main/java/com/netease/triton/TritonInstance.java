/*
 * Acts as the SDK's entry object. Chainable with* calls write settings into the inherited
 * configTemplate and return this, so they can be strung together. registerModules and
 * createConfigurationModule tell the AbstractSDKInstance superclass which modules to build. Every
 * TritonApi method is forwarded unchanged to the single TritonApiImpl created in the constructor.
 * Only withDebug also acts at once, by switching the shared logger's debug flag. The async
 * detection calls take an optional callback and are marked for any thread; the sync ones return a
 * NetworkDetectionStatus and are marked for worker threads.
 */
package com.netease.triton;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.modular.base.SDKConfigurationModule;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.timingschedule.TimingSchedule;
import com.netease.triton.exporter.OnDetectionCallBack;
import com.netease.triton.exporter.RequestSnapshotCaptor;
import com.netease.triton.exporter.TritonApi;
import com.netease.triton.framework.strategy.detection.DetectionStrategy;
import com.netease.triton.modules.configuration.ConfigurationModule;
import com.netease.triton.modules.detection.DetectionWorkerModule;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.detection.strategy.DetectionStrategyModule;
import com.netease.triton.modules.netmonitor.NetworkMonitorModule;
import com.netease.triton.modules.networkstatus.NetworkStatusModule;
import com.netease.triton.util.S;

import java.util.Arrays;
import java.util.List;

/**
 * <p> 功能：Triton SDK 的一个实例
 */
public class TritonInstance extends AbstractSDKInstance<TritonConfig> implements TritonApi {

    static {
        // 初始化日志的默认 Tag
        S.LOG.setDefaultTag("Triton");
    }

    /**
     * Delegate that does the detection work. It is assigned only in the constructor, so every
     * TritonApi call on this instance reaches the same object.
     */
    private TritonApi tritonApi;

    /**
     * 创建 TritonSDK 的一个实例
     *
     * @param config  配置
     * @param watcher 服务控制器，可为 null
     */
    public TritonInstance(@NonNull TritonConfig config, @Nullable IServiceKeeperController watcher) {
        // tritonApi is still null while the superclass constructor runs, because the delegate is
        // created only after super returns.
        super(config, watcher);
        tritonApi = new TritonApiImpl();
    }

    /**
     * onSDKLaunch, onSDKStart and setApplicationContext only call the superclass, so their
     * behaviour comes entirely from AbstractSDKInstance.
     */
    @Override
    public void onSDKLaunch(SDKLaunchMode launchMode) {
        super.onSDKLaunch(launchMode);
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode) {
        super.onSDKStart(launchMode);
    }

    // region 链式配置

    /**
     * 开启调试，开启调试后将会打印一些日志
     *
     * @param debug 是否调试
     * @return this
     */
    public TritonInstance withDebug(boolean debug) {
        // The flag goes into configTemplate and is also set on the shared S.LOG right away, so
        // logging changes at this call; the other with* methods change only configTemplate.
        configTemplate.setDebug(debug);
        S.LOG.setDebug(debug);
        return this;
    }

    /**
     * 配置 apm 请求快照的捕获器
     *
     * @param requestSnapshotCaptor 请求快照捕获器
     * @return this
     */
    public TritonInstance withApmRequestSnapshotCaptor(RequestSnapshotCaptor requestSnapshotCaptor) {
        configTemplate.setApmRequestSnapshotCaptor(requestSnapshotCaptor);
        return this;
    }

    /**
     * 网络状态结果缓存的时间
     *
     * @param networkStatusCacheTime 网络状态结果缓存的时间
     * @return this
     */
    public TritonInstance withNetworkStatusCacheTime(int networkStatusCacheTime) {
        // Like the other numeric with* setters, the value is stored as given with no range check
        // here, so zero or negative values pass through to configTemplate.
        configTemplate.setNetworkStatusCacheTime(networkStatusCacheTime);
        return this;
    }

    /**
     * Ping 结果缓存的时间
     *
     * @param pingCacheTime Ping 结果缓存的时间
     * @return this
     */
    public TritonInstance withPingCacheTime(int pingCacheTime) {
        configTemplate.setPingCacheTime(pingCacheTime);
        return this;
    }

    /**
     * Ping 请求的超时时间
     *
     * @param pingTimeout Ping 请求的超时时间
     * @return this
     */
    public TritonInstance withPingTimeout(int pingTimeout) {
        configTemplate.setPingTimeout(pingTimeout);
        return this;
    }

    /**
     * Socket 探测结果缓存的时间
     *
     * @param socketCacheTime Socket 探测结果缓存的时间
     * @return this
     */
    public TritonInstance withSocketCacheTime(int socketCacheTime) {
        configTemplate.setSocketCacheTime(socketCacheTime);
        return this;
    }

    /**
     * Socket 连接的超时时间
     *
     * @param socketTimeout Socket 连接的超时时间
     * @return this
     */
    public TritonInstance withSocketTimeout(int socketTimeout) {
        configTemplate.setSocketTimeout(socketTimeout);
        return this;
    }

    /**
     * 设置检测策略
     *
     * @param detectionStrategy 检测策略
     * @return this
     */
    public TritonInstance withDetectionStrategy(DetectionStrategy detectionStrategy) {
        configTemplate.setDetectionStrategy(detectionStrategy);
        return this;
    }

    /**
     * 设置是否启用实时检测
     *
     * @param realtimeDetection 是否启用实时检测
     * @return this
     */
    public TritonInstance withRealtimeDetection(boolean realtimeDetection) {
        configTemplate.setRealtimeDetection(realtimeDetection);
        return this;
    }

    /**
     * 是否记录检测路径
     *
     * @param recordDetectionPaths 是否记录检测路径
     * @return this
     */
    public TritonInstance withRecordDetectionPaths(boolean recordDetectionPaths) {
        configTemplate.setRecordDetectionPaths(recordDetectionPaths);
        return this;
    }

    /**
     * 业务服务器地址
     *
     * @param businessServers 业务服务器地址
     * @return this
     */
    public TritonInstance withBusinessServers(String... businessServers) {
        // Arrays.asList wraps the varargs array in a fixed-size list backed by that array. Calling
        // with no arguments stores an empty list, and passing an explicit null array throws
        // NullPointerException.
        configTemplate.setBusinessServers(Arrays.asList(businessServers));
        return this;
    }

    /**
     * 公共服务器地址
     *
     * @param publicServers 公共服务器地址
     * @return this
     */
    public TritonInstance withPublicServers(String... publicServers) {
        // Same conversion as withBusinessServers: the result is a fixed-size list backed by the
        // given array.
        configTemplate.setPublicServers(Arrays.asList(publicServers));
        return this;
    }

    /**
     * 设置定时探测
     *
     * @param scheduleSchedule 定时探测的设置
     * @return this
     */
    public TritonInstance withTimingSchedule(TimingSchedule scheduleSchedule) {
        configTemplate.setTimingSchedule(scheduleSchedule);
        return this;
    }
    // endregion

    // region SDK 实例相关方法
    @VisibleForTesting
    @Override
    public void registerModules(@NonNull List<SDKModule<TritonConfig>> registry) {
        // Each call adds new module objects in the order shown, so calling it twice on one
        // registry leaves two of each in it.
        registry.add(new NetworkMonitorModule());
        registry.add(new DetectionStrategyModule());
        registry.add(new NetworkStatusModule());
        registry.add(new DetectionWorkerModule());
    }

    @NonNull
    @Override
    public SDKConfigurationModule<TritonConfig> createConfigurationModule() {
        // Returns a new ConfigurationModule on each call rather than a shared one.
        return new ConfigurationModule();
    }

    @VisibleForTesting
    public static TritonInstance createTritonInstance(TritonConfig config, IServiceKeeperController watcher) {
        // Same as calling the constructor, exposed as a static factory marked for tests.
        return new TritonInstance(config, watcher);
    }

    @Override
    public void setApplicationContext(Context applicationContext) {
        super.setApplicationContext(applicationContext);
    }
    // endregion

    // region 对应 TritonApi 中的方法
    @AnyThread
    @Override
    public void detectNetworkStatusAsync(@Nullable OnDetectionCallBack onDetectionCallBack) {
        // The callback may be null per its annotation and is passed unchanged to the delegate, as
        // is the timeout in the overload below.
        tritonApi.detectNetworkStatusAsync(onDetectionCallBack);
    }

    @AnyThread
    @Override
    public void detectNetworkStatusAsync(@Nullable OnDetectionCallBack onDetectionCallBack, int timeout) {
        tritonApi.detectNetworkStatusAsync(onDetectionCallBack, timeout);
    }

    @NonNull
    @WorkerThread
    @Override
    public NetworkDetectionStatus detectNetworkStatusSync() {
        // Marked @WorkerThread, so callers should keep it off the main thread; the result is
        // annotated non-null.
        return tritonApi.detectNetworkStatusSync();
    }

    @NonNull
    @WorkerThread
    @Override
    public NetworkDetectionStatus detectNetworkStatusSync(int timeout) {
        return tritonApi.detectNetworkStatusSync(timeout);
    }

    @AnyThread
    @Override
    public void getCacheOrDetectNetworkStatusAsync(@Nullable OnDetectionCallBack onDetectionCallBack, int timeout) {
        // Callback and timeout are passed unchanged; any choice between a cached status and a new
        // detection is made inside the delegate.
        tritonApi.getCacheOrDetectNetworkStatusAsync(onDetectionCallBack, timeout);
    }

    @WorkerThread
    @Override
    public NetworkDetectionStatus getCacheOrDetectNetworkStatusSync(int timeout) {
        // Unlike detectNetworkStatusSync, this result carries no @NonNull annotation.
        return tritonApi.getCacheOrDetectNetworkStatusSync(timeout);
    }

    @AnyThread
    @NonNull
    @Override
    public NetworkDetectionStatus getNetworkStatusCache() {
        // Marked @AnyThread and @NonNull, unlike the sync detection methods, which are limited to
        // worker threads.
        return tritonApi.getNetworkStatusCache();
    }
    // endregion
}
