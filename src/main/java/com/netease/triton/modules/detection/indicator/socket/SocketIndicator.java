/*
 * Measures the socket connect time to one host and caches it. execute reads the cache item, whose
 * loader first lets resetSocketRequest adjust the request and then runs SocketUtil.speedTest
 * inside a TimeoutTask bounded by socketTimeout. reset clears the cached value. Subclasses change
 * the target only by overriding resetSocketRequest, which the loader calls on every run.
 */
package com.netease.triton.modules.detection.indicator.socket;

import com.netease.android.extension.cache.memory.SampleMemoryCacheItem;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.timeout.TimeoutTask;
import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.indicator.AbstractIndicator;
import com.netease.triton.util.S;
import com.netease.triton.util.SocketUtil;

/**
 * <pre>
 *     project:Triton
 *     desc  :Socket测速指标
 * </pre>
 */
public class SocketIndicator<ConsumerType extends Consumer>
        extends AbstractIndicator<ConsumerType, Integer> {
    private SampleMemoryCacheItem<Integer> socketCache;

    public SocketIndicator(
            SocketRequest socketRequest,
            int socketTimeout,
            int socketCacheDuration) {
        // The loader always receives the constructor's request object, so changes a subclass makes
        // to it carry over between runs.
        socketCache = new SampleMemoryCacheItem<Integer>(socketCacheDuration, new NFunc0R<Integer>() {
            @Override
            public Integer call() {
                SocketRequest newSocketRequest = resetSocketRequest(socketRequest);
                if (S.LOG.showLog()) {
                    S.LOG.i("[SocketIndicator]" + "socketCache, Reset "
                            + newSocketRequest.getDomain() + " socket cache");
                }
                Integer socket = new TimeoutTask<Integer>(
                        new NFunc0R<Integer>() {
                            @Override
                            public Integer call() {
                                return SocketUtil.speedTest(newSocketRequest.getDomain(), newSocketRequest.getPort(),
                                        socketTimeout);
                            }
                        },
                        socketTimeout
                ).execute();
                // A null result from the timeout task becomes -1, which SocketTinyStrategy reads
                // as no connection, so this loader never yields null.
                return socket == null ? -1 : socket;
            }
        });
    }

    @Override
    public Integer execute(ConsumerType consumer) {
        if (S.LOG.showLog()) {
            S.LOG.i("[SocketIndicator]execute...");
        }
        // Values come only from the loader above. The consumer argument is not used.
        return socketCache.get();
    }

    @Override
    public void reset() {
        socketCache.clear();
    }

    /**
     * 重置SocketRequest的占位函数
     *
     * @param socketRequest 原始请求
     * @return 重置后的请求
     */
    public SocketRequest resetSocketRequest(SocketRequest socketRequest) {
        return socketRequest;
    }
}
