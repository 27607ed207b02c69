package com.netease.triton.modules.detection.indicator.ping;

import androidx.annotation.NonNull;

import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.util.CollectionUtil;
import com.netease.triton.util.TritonUtil;

import java.util.List;

/**
 * The ping indicator which will randomly get domain from the input list to ping.
 *
 */
public class RandomPingIndicator<ConsumerType extends Consumer> extends PingIndicator<ConsumerType> {


    // -----------------------------------------------------required fields-----------------------------------------------------


    /**
     * The domain list to random to ping.
     */
    private List<String> domains;


    // -----------------------------------------------------functional method-----------------------------------------------------


    /**
     * Constructor
     *
     * @param domains     {@link #domains}
     * @param pingRequest {@link PingRequest}
     * @param timeout     Timeout of ping request; ms.
     * @param cacheSize   Cache size.
     */
    public RandomPingIndicator(@NonNull List<String> domains, @NonNull final PingRequest pingRequest, final int timeout, int cacheSize) {
        super(pingRequest, timeout, cacheSize);
        this.domains = domains;
    }


    // -----------------------------------------------------public method-----------------------------------------------------


    @Override
    public PingRequest resetPingRequest(@NonNull final PingRequest pingRequest) {
        // With no domains, the request keeps the domain it already has.
        if (!CollectionUtil.isEmpty(domains)) {
            // nextInt(size) picks an index from 0 to size - 1, so any domain in the list can be
            // chosen.
            String randomDomain = domains.get(TritonUtil.TRITON_RANDOM.nextInt(domains.size()));
            // This changes the same PingRequest instance that PingIndicator reuses, so the chosen
            // domain stays in it until the next pick.
            pingRequest.setDomain(randomDomain);
        }

        return pingRequest;
    }
}
