/*
 * Runs a ping through a memory cache item and returns its PingResult as the indicator value. Each
 * time the item's supplier runs, it passes the stored PingRequest through resetPingRequest(), runs
 * PingUtil.ping inside a TimeoutTask bounded by the constructor's timeout, and substitutes
 * PingResult.ERROR_PING for a null result. execute() only reads the cache, and reset() clears it
 * after the base reset.
 */
package com.netease.triton.modules.detection.indicator.ping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.cache.memory.SampleMemoryCacheItem;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.timeout.TimeoutTask;
import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.indicator.AbstractIndicator;
import com.netease.triton.util.PingUtil;
import com.netease.triton.util.S;

/**
 * Ping indicator.
 *
 */
public class PingIndicator<ConsumerType extends Consumer> extends AbstractIndicator<ConsumerType, PingResult> {


    // -----------------------------------------------------private fields-----------------------------------------------------


    /**
     * Ping result cache.
     */
    private SampleMemoryCacheItem<PingResult> pingCache;


    // -----------------------------------------------------functional method-----------------------------------------------------


    /**
     * Constructor
     *
     * @param pingRequest The {@link PingRequest}
     * @param timeout     Timeout of ping request; ms.
     * @param cacheSize   Cache size.
     */
    public PingIndicator(@NonNull final PingRequest pingRequest, final int timeout, int cacheSize) {
        // cacheSize goes straight to the cache item; this timeout bounds the TimeoutTask and is
        // separate from the PingRequest's own timeout used in the ping command.
        pingCache = new SampleMemoryCacheItem<>(cacheSize, new NFunc0R<PingResult>() {
            @NonNull
            @Override
            public PingResult call() {
                // Execute the ping request with timeout control.
                PingResult pingResult = new TimeoutTask<>(new NFunc0R<PingResult>() {
                    @Nullable
                    @Override
                    public PingResult call() {
                        // The same PingRequest instance goes to the hook on every run, so a
                        // subclass that mutates it, as RandomPingIndicator does with the domain,
                        // changes it for later runs too.
                        return PingUtil.ping(resetPingRequest(pingRequest));
                    }
                }, timeout).execute();

                // Replacing a null from the TimeoutTask keeps the supplier from ever returning
                // null.
                if (pingResult == null) {
                    pingResult = PingResult.ERROR_PING;
                }

                return pingResult;
            }
        });
    }


    // -----------------------------------------------------public method-----------------------------------------------------


    @Override
    public void reset() {
        super.reset();

        pingCache.clear();
    }


    @Override
    public PingResult execute(ConsumerType consumer) {

        if (S.LOG.showLog()) {
            S.LOG.i("[PingIndicator]execute...");
        }

        return pingCache.get();
    }


    /**
     * Reset the {@link PingRequest}.
     *
     * @param pingRequest The original request.
     * @return The resultant request.
     */
    public PingRequest resetPingRequest(@NonNull final PingRequest pingRequest) {
        // Returns the request unchanged; subclasses override this to adjust it before each ping.
        return pingRequest;
    }
}
