/*
 * Offers static shortcuts to the running `Triton` singleton: its application context, running
 * state, service keeper, and configuration. Each call reads `Triton.getInstance()` again, so no
 * state is cached here apart from the shared `Random`.
 */
package com.netease.triton.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.triton.Triton;
import com.netease.triton.TritonConfig;

import java.util.Random;

@SuppressWarnings("unused")
public final class TritonUtil {

    /**
     * Seeded once, from the clock at class load time.
     */
    public static final Random TRITON_RANDOM = new Random(System.currentTimeMillis());

    //region [Helper]

    @Nullable
    public static TritonConfig getConfig() {
        // Returns null either when no supplier is registered under `SUID__GET_CONFIGURATION` or
        // when the supplier itself returns null.
        NFunc0R<TritonConfig> func = getServiceKeeperController().obtainProxyOrNull(S.Service.SUID__GET_CONFIGURATION);
        if (func != null) {
            TritonConfig config = func.call();
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    public static Context getApplicationContext() {
        return Triton.getInstance().getApplicationContext();
    }

    public static IServiceKeeperController getServiceKeeperController() {
        return Triton.getInstance().getServiceKeeperController();
    }

    public static boolean isRunning() {
        return Triton.getInstance().isRunning();
    }

    //endregion

}
