/*
 * Answers whether the device has network connectivity, as a Boolean indicator. The check runs
 * inside a memory cache item built from a supplier, execute() reads through that item, and reset()
 * clears it.
 */
package com.netease.triton.modules.detection.indicator.connectivity;

import androidx.annotation.NonNull;

import com.netease.android.extension.cache.memory.SampleMemoryCacheItem;
import com.netease.android.extension.func.NFunc0R;
import com.netease.triton.framework.consumable.Consumer;
import com.netease.triton.framework.indicator.AbstractIndicator;
import com.netease.triton.util.ConnectivityUtil;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

/**
 * The indicator to detect the network connectivity state.
 *
 */
public class ConnectivityIndicator<ConsumerType extends Consumer> extends AbstractIndicator<ConsumerType, Boolean> {


    // -----------------------------------------------------private fields-----------------------------------------------------


    private SampleMemoryCacheItem<Boolean> isNetworkConnected = new SampleMemoryCacheItem<>(new NFunc0R<Boolean>() {
        @NonNull
        @Override
        public Boolean call() {
            // Queries connectivity with the application context from TritonUtil; the result is
            // logged only when logging is enabled.
            boolean networkConnected = ConnectivityUtil.isNetworkConnected(TritonUtil.getApplicationContext());

            if (S.LOG.showLog()) {
                S.LOG.i("[ConnectivityIndicator]networkConnected: " + networkConnected);
            }

            return networkConnected;
        }
    });


    // -----------------------------------------------------public method-----------------------------------------------------


    @Override
    public Boolean execute(ConsumerType consumer) {

        if (S.LOG.showLog()) {
            S.LOG.i("[ConnectivityIndicator]execute...");
        }

        // The consumer argument is not used; the value comes only from the cache item.
        return isNetworkConnected.get();
    }


    @Override
    public void reset() {
        // Unlike PingIndicator.reset(), this does not call super.reset().
        isNetworkConnected.clear();
    }
}
