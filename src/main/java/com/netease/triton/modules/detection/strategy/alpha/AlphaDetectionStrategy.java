/*
 * Detection strategy that builds an ordered list of rules from the global config and, on each run,
 * asks them in turn until one settles the network status. Each rule wraps an indicator that
 * supplies its reading. Cheap local checks are registered before the ping and socket probes, and
 * registration order is evaluation order. Without a config nothing is registered.
 */
package com.netease.triton.modules.detection.strategy.alpha;

import androidx.annotation.VisibleForTesting;

import com.netease.triton.TritonConfig;
import com.netease.triton.framework.executable.Executable;
import com.netease.triton.framework.strategy.detection.AbstractDetectionStrategy;
import com.netease.triton.modules.detection.indicator.apm.APMRequestIndicator;
import com.netease.triton.modules.detection.indicator.connectivity.ConnectivityIndicator;
import com.netease.triton.modules.detection.indicator.ping.PingRequest;
import com.netease.triton.modules.detection.indicator.ping.RandomPingIndicator;
import com.netease.triton.modules.detection.indicator.socket.RandomSocketIndicator;
import com.netease.triton.modules.detection.indicator.socket.SocketRequest;
import com.netease.triton.modules.detection.indicator.trafficstats.TrafficStatsSpeedIndicator;
import com.netease.triton.modules.detection.strategy.alpha.consumer.DetectionConsumable;
import com.netease.triton.modules.detection.strategy.alpha.consumer.IDetectionConsumer;
import com.netease.triton.util.CollectionUtil;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

import java.util.List;

/**
 * <pre>
 *     project:Triton
 *     desc  :按注册顺序依次执行简易策略的检测策略
 * </pre>
 */
public class AlphaDetectionStrategy extends AbstractDetectionStrategy<Boolean> {

    @Override
    public void prepareDetectionStrategy() {
        registerExecutable();
    }

    private void registerExecutable() {
        // Config may be absent, and returning here registers no rules, so executeStrategy has
        // nothing of its own to run.
        TritonConfig config = TritonUtil.getConfig();
        if (config == null) return;
        // 先检查Connection状态，当直接得到无网的结论时，不去动用Indicator工具去异步检测，以提升效率
        registerExecutable(new ConnectivityTinyStrategy(new ConnectivityIndicator<IDetectionConsumer>()));
        // 本地流量统计指标策略
        registerExecutable(new TrafficStatsSpeedTinyStrategy(new TrafficStatsSpeedIndicator<IDetectionConsumer>()));
        // app请求容错度量指标策略
        if (config.getApmRequestSnapshotCaptor() != null)
            registerExecutable(new APMRequestTinyStrategy(new APMRequestIndicator<IDetectionConsumer>()));
        // Ping及Socket测速策略
        List<String> publicServers = config.getPublicServers();
        // Each server list drives two rules. An empty or missing list drops both its ping rule and
        // its socket rule.
        boolean hasValidPublicServers = !CollectionUtil.isEmpty(publicServers);
        List<String> businessServers = config.getBusinessServers();
        boolean hasValidBusinessServers = !CollectionUtil.isEmpty(businessServers);
        int pingTimeout = config.getPingTimeout();
        int pingCacheDuration = config.getPingCacheTime();
        int socketTimeout = config.getSocketTimeout();
        int socketCacheDuration = config.getSocketCacheTime();
        // 注册公服Ping测速策略
        if (hasValidPublicServers) {
            // Public-server rules come before business-server ones of the same kind, and all ping
            // rules come before any socket rule, because the first rule that decides ends the run.
            registerExecutable(new PingTinyStrategy(new RandomPingIndicator<IDetectionConsumer>(
                    publicServers,
                    new PingRequest(),
                    pingTimeout,
                    pingCacheDuration
            )));
        }
        // 注册业务服Ping测速策略
        if (hasValidBusinessServers) {
            registerExecutable(new PingTinyStrategy(new RandomPingIndicator<IDetectionConsumer>(
                    businessServers,
                    new PingRequest(),
                    pingTimeout,
                    pingCacheDuration
            )));
        }
        // 注册公服Socket测速策略
        if (hasValidPublicServers) {
            // SocketTinyStrategy.proceed returns true on every path. If execute passes that value
            // on, the first socket rule reached always ends the run, and the business-server
            // socket rule runs only when no public servers are set.
            registerExecutable(new SocketTinyStrategy(new RandomSocketIndicator<IDetectionConsumer>(
                    publicServers,
                    new SocketRequest(),
                    socketTimeout,
                    socketCacheDuration
            )));
        }
        // 注册业务服Socket测速策略
        if (hasValidBusinessServers) {
            registerExecutable(new SocketTinyStrategy(new RandomSocketIndicator<IDetectionConsumer>(
                    businessServers,
                    new SocketRequest(),
                    socketTimeout,
                    socketCacheDuration
            )));
        }
    }

    @Override
    public void executeStrategy(IDetectionConsumer consumer) {
        DetectionConsumable consumable = consumer.consumable();
        // Stops at the first rule that returns true or leaves the consumer consumed, and a null
        // return counts as false. If every rule declines, the loop ends without a rule having set
        // a status.
        for (Executable<IDetectionConsumer, Boolean> strategy : registeredExecutables) {
            Boolean proceed = strategy.execute(consumer);
            if (proceed == null) proceed = false;
            if (proceed || consumer.isConsumed()) break;
        }
        if (S.LOG.showLog()) {
            // Paths are read after the loop, so the log shows every rule that ran, in order.
            S.LOG.i("[AlphaDetectionStrategy]executeStrategy, path: \n" + consumable.getDetectionPaths());
        }
    }

    @VisibleForTesting
    public List<Executable<IDetectionConsumer, Boolean>> getRegisteredExecutables() {
        return registeredExecutables;
    }

}
