/*
 * Holds the settings a Triton instance is configured with: debug and realtime flags, public and
 * business server lists, and cache durations and timeouts for ping, socket and network status. It
 * also holds optional collaborators for timing, detection strategy and request capture. The
 * constructor fills every list and duration with defaults, and the list setters turn null into a
 * new empty list, so the list getters do not return null. clone gives a shallow copy that shares
 * its lists and collaborators with the original. Setters store values as given, with no range
 * checks.
 */
package com.netease.triton;

import androidx.annotation.NonNull;

import com.netease.android.extension.timingschedule.TimingSchedule;
import com.netease.triton.exporter.RequestSnapshotCaptor;
import com.netease.triton.framework.strategy.detection.DetectionStrategy;
import com.netease.triton.util.S;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Triton配置实体类。
 * </p>
 */
public class TritonConfig implements Cloneable {

    /**
     * Defaults applied by the constructor: the cache durations are 15_000 and the timeouts 1_000,
     * in whatever unit the modules reading them apply.
     */
    public static final int DEFAULT_PING_CACHE_TIME = 15_000;
    public static final int DEFAULT_PING_TIMEOUT = 1_000;
    public static final int DEFAULT_SOCKET_CACHE_TIME = 15_000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 1_000;
    public static final int DEFAULT_NETWORK_STATUS_CACHE_TIME = 15_000;

    /**
     * 是否处于调试模式
     */
    private boolean isDebug;
    /**
     * 需要配置的公网域名（如百度）列表
     */
    private List<String> publicServers;
    /**
     * 设置的业务域名列表
     */
    private List<String> businessServers;
    /**
     * 是否是实时检测
     */
    private boolean isRealtimeDetection;
    /**
     * 设置是否需要记录链路追踪路径, 默认开启
     */
    private boolean recordDetectionPaths;
    /**
     * 网络状态缓存时长
     */
    private int networkStatusCacheTime;
    /**
     * PING包缓存时长
     */
    private int pingCacheTime;
    /**
     * PING包超时时长
     */
    private int pingTimeout;
    /**
     * SOCKET缓存时长
     */
    private int socketCacheTime;
    /**
     * SOCKET超时时长
     */
    private int socketTimeout;
    /**
     * 保存TimingSchedule实例
     */
    private TimingSchedule timingSchedule;
    /**
     * 策略方法
     */
    private DetectionStrategy detectionStrategy;
    /**
     * 设置APM, 记录请求上下文
     */
    private RequestSnapshotCaptor apmRequestSnapshotCaptor;

    /**
     * isRealtimeDetection is not set here and stays false. timingSchedule, detectionStrategy and
     * apmRequestSnapshotCaptor stay null until their setters are called.
     */
    public TritonConfig() {
        isDebug = false;
        publicServers = new ArrayList<>();
        businessServers = new ArrayList<>();
        // Path recording is on by default, unlike the debug and realtime flags.
        recordDetectionPaths = true;
        networkStatusCacheTime = DEFAULT_NETWORK_STATUS_CACHE_TIME;
        pingCacheTime = DEFAULT_PING_CACHE_TIME;
        pingTimeout = DEFAULT_PING_TIMEOUT;
        socketCacheTime = DEFAULT_SOCKET_CACHE_TIME;
        socketTimeout = DEFAULT_SOCKET_TIMEOUT;
    }

    @NonNull
    @Override
    public TritonConfig clone() {
        try {
            // Object.clone copies field values, so the copy shares the same list objects and
            // collaborators. Changing a list's contents through one config shows in the other,
            // while reassigning a field through a setter does not.
            return (TritonConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            S.LOG.e("[TritonConfig]clone, error: " + e);
            // Returns the original rather than a copy; because the class implements Cloneable,
            // Object.clone is not expected to throw here.
            return this;
        }
    }

    /**
     * @return APM实例, 可以为空
     */
    public RequestSnapshotCaptor getApmRequestSnapshotCaptor() {
        // Null when no captor was set.
        return apmRequestSnapshotCaptor;
    }

    /**
     * @return 返回的是设置的业务域名列表
     */
    public List<String> getBusinessServers() {
        // Returns the stored list itself, so changes the caller makes act on this config and on
        // any clone sharing it.
        return businessServers;
    }

    /**
     * @return 策略方法实例
     */
    public DetectionStrategy getDetectionStrategy() {
        // Null unless setDetectionStrategy was called.
        return detectionStrategy;
    }

    /**
     * @return 网络状态缓存时长
     */
    public int getNetworkStatusCacheTime() {
        return networkStatusCacheTime;
    }

    /**
     * @return Ping包缓存时长
     */
    public int getPingCacheTime() {
        return pingCacheTime;
    }

    /**
     * @return Ping包超时时长
     */
    public int getPingTimeout() {
        return pingTimeout;
    }

    /**
     * @return 返回的是设置的公网域名（如百度）列表
     */
    public List<String> getPublicServers() {
        return publicServers;
    }

    /**
     * @return SOCKET缓存时长
     */
    public int getSocketCacheTime() {
        return socketCacheTime;
    }

    /**
     * @return SOCKET超时时长
     */
    public int getSocketTimeout() {
        return socketTimeout;
    }

    /**
     * @return 获取TimingSchedule中的实例
     */
    public TimingSchedule getTimingSchedule() {
        // Null unless setTimingSchedule was called.
        return timingSchedule;
    }

    /**
     * 是否处于调试模式
     *
     * @return 是否调试
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * @return 是否是实时检测
     */
    public boolean isRealtimeDetection() {
        return isRealtimeDetection;
    }

    /**
     * @return 是否记录详细的链路追踪标记
     */
    public boolean isRecordDetectionPaths() {
        return recordDetectionPaths;
    }

    /**
     * 设置APM, 记录请求上下文
     *
     * @param apmRequestSnapshotCaptor 抓捕器
     */
    public void setApmRequestSnapshotCaptor(RequestSnapshotCaptor apmRequestSnapshotCaptor) {
        this.apmRequestSnapshotCaptor = apmRequestSnapshotCaptor;
    }

    /**
     * 设置的业务域名列表，为空时使用空列表
     *
     * @param domains 业务域名列表
     */
    public void setBusinessServers(List<String> domains) {
        // The passed list is kept, not copied, so the caller's later changes show here; null
        // becomes a fresh empty list.
        this.businessServers = domains == null ? new ArrayList<String>() : domains;
    }

    /**
     * 是否处于调试模式
     *
     * @param isDebug 是否调试
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 设置策略
     *
     * @param detectionStrategy 策略方法
     */
    public void setDetectionStrategy(DetectionStrategy detectionStrategy) {
        this.detectionStrategy = detectionStrategy;
    }

    /**
     * 设置网络状态缓存时长
     *
     * @param networkStatusCacheTime 缓存时长
     */
    public void setNetworkStatusCacheTime(final int networkStatusCacheTime) {
        // Stored as given, with no check for zero or negative values; the other duration and
        // timeout setters behave the same.
        this.networkStatusCacheTime = networkStatusCacheTime;
    }

    /**
     * 设置PING包缓存时长
     *
     * @param pingCacheTime 缓存时长
     */
    public void setPingCacheTime(final int pingCacheTime) {
        this.pingCacheTime = pingCacheTime;
    }

    /**
     * 设置PING包超时时长
     *
     * @param pingTimeout 超时时长
     */
    public void setPingTimeout(final int pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    /**
     * 设置公网域名（如百度）列表，为空时使用空列表
     *
     * @param domains 公网域名列表
     */
    public void setPublicServers(List<String> domains) {
        // Same null handling and list sharing as setBusinessServers.
        this.publicServers = domains == null ? new ArrayList<String>() : domains;
    }

    /**
     * 设置是否实时检测
     *
     * @param isRealtimeDetection 是否实时检测
     */
    public void setRealtimeDetection(boolean isRealtimeDetection) {
        this.isRealtimeDetection = isRealtimeDetection;
    }

    /**
     * 是否记录详细的链路追踪标记
     *
     * @param recordDetectionPaths 是否记录
     */
    public void setRecordDetectionPaths(boolean recordDetectionPaths) {
        this.recordDetectionPaths = recordDetectionPaths;
    }

    /**
     * 设置SOCKET缓存时长
     *
     * @param socketCacheTime 缓存时长
     */
    public void setSocketCacheTime(final int socketCacheTime) {
        this.socketCacheTime = socketCacheTime;
    }

    /**
     * 设置SOCKET超时时长
     *
     * @param socketTimeout 超时时长
     */
    public void setSocketTimeout(final int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /**
     * 设置TimingSchedule实例
     *
     * @param timingSchedule TimingSchedule实例
     */
    public void setTimingSchedule(TimingSchedule timingSchedule) {
        this.timingSchedule = timingSchedule;
    }
}
