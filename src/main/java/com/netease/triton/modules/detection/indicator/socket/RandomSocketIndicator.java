/*
 * Socket indicator that swaps the request's domain for one picked at random from a fixed list
 * before each measurement, so repeated tests spread over several hosts. Timing, timeout and
 * caching all stay in SocketIndicator.
 */
package com.netease.triton.modules.detection.indicator.socket;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.util.CollectionUtil;
import com.netease.triton.util.TritonUtil;

import java.util.List;

/**
 * <pre>
 *     project:Triton
 *     desc  :随机请求的Socket测速指标
 * </pre>
 */
public class RandomSocketIndicator<ConsumerType extends Consumer>
        extends SocketIndicator<ConsumerType> {
    private List<String> domains;

    public RandomSocketIndicator(List<String> domains,
                                 SocketRequest socketRequest,
                                 int socketTimeout,
                                 int socketCacheDuration) {
        super(socketRequest, socketTimeout, socketCacheDuration);
        this.domains = domains;
    }

    @Override
    public SocketRequest resetSocketRequest(SocketRequest socketRequest) {
        // With an empty list the request keeps the domain it already had. nextInt(size) yields
        // 0..size-1, so with three domains index 0, 1 or 2 is picked. The shared request object is
        // changed in place.
        if (!CollectionUtil.isEmpty(domains)) {
            List<String> domains = this.domains;
            String domain = domains.get(TritonUtil.TRITON_RANDOM.nextInt(domains.size()));
            socketRequest.setDomain(domain);
        }
        return socketRequest;
    }
}
