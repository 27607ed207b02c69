/*
 * Opens the external developer debug UI. It reaches the SdkDebugEnvoy singleton and its
 * ISdkDebugDelegator methods by reflection, naming each by class, method name and JVM type
 * descriptor. onCreate closes the activity when the delegator reports it is not initialised, and
 * otherwise asks it to build the UI on this activity. onDestroy asks the delegator to tear that UI
 * down.
 */
package com.netease.ntunisdk.dg.external;

import android.app.Activity;
import android.os.Bundle;

import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.api.delegate.ISdkDebugDelegator;

public class AdTestActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection ConstantConditions
        boolean initFinished = (Boolean) ReflectInvoker.invokeInstance(
                (ISdkDebugDelegator) ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"),
                new Object[0], "com.elravo.api.delegate.ISdkDebugDelegator", "isInit", "()Z"
        );
        // Finishing before the create call keeps an uninitialised delegator from being asked to
        // build a UI.
        if (!initFinished) {
            finish();
            return;
        }

        ReflectInvoker.invokeVoid(
                (ISdkDebugDelegator) ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"),
                new Object[]{this}, "com.elravo.api.delegate.ISdkDebugDelegator", "createExternalDeveloperDebugUI", "(Landroid/app/Activity;)V"
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReflectInvoker.invokeVoid(
                (ISdkDebugDelegator) ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"),
                new Object[]{this}, "com.elravo.api.delegate.ISdkDebugDelegator", "destroyExternalDeveloperDebugUI", "(Landroid/app/Activity;)V"
        );
    }


}
