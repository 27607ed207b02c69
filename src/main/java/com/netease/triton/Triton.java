/*
 * Gives process-wide static access to one TritonInstance and to one service keeper controller
 * scoped by a fixed id string. The instance starts with a default TritonConfig and a null second
 * argument. withContext stores the application context on it and then attaches the controller,
 * whose factory reads that context. The controller's factory therefore has to run only after the
 * context is set, which withContext's order of calls ensures.
 */
package com.netease.triton;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.controller.ServiceKeeperController;
import com.netease.android.extension.usage.NLazy;
import com.netease.triton.util.S;

public class Triton {

    private static NLazy<TritonInstance> instanceLazy = new NLazy<>(new NFunc0R<TritonInstance>() {
        @Override
        public TritonInstance call() {
            // Built from a fresh default TritonConfig, so every setting starts at the values its
            // constructor fills in.
            return new TritonInstance(new TritonConfig(), null);
        }
    });

    private static NLazy<IServiceKeeperController> serviceKeeperControllerLazy = new NLazy<>(new NFunc0R<IServiceKeeperController>() {
        @Override
        public IServiceKeeperController call() {
            return new ServiceKeeperController(instanceLazy.get().getApplicationContext(), "SCOPE_UNIQUE_ID_TRITON_SDK") {

                @Override
                public void onIPCConnected() {
                    // Adds only logging to the base connection handling; the superclass call runs
                    // first.
                    super.onIPCConnected();
                    if (S.LOG.showLog()) {
                        S.LOG.i("[Triton]ServiceKeeperController, onIPCConnected");
                    }
                }
            };
        }
    });

    public static TritonInstance withContext(Context context) {
        // Stored before the controller is obtained on the next line, because the controller's
        // factory reads this context. Taking getApplicationContext keeps a passed Activity from
        // being held.
        instanceLazy.get().setApplicationContext(context.getApplicationContext());
        instanceLazy.get().setServiceKeeperController(serviceKeeperControllerLazy.get());
        return instanceLazy.get();
    }

    public static TritonInstance getInstance() {
        return instanceLazy.get();
    }

    /**
     * Testing
     */
    @VisibleForTesting
    public static void setTritonInstance(TritonInstance tritonInstance) {
        // Replaces the held instance; a controller built after this reads its context from the
        // replacement.
        instanceLazy.update(tritonInstance);
    }
}
