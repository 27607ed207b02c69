/*
 * Wires network monitoring into the SDK. On launch it stops any earlier NetworkMonitor and starts
 * a new one on the application context, creates a NetInformationManager, and registers a notify
 * observable service. Connectivity broadcasts reach onNetworkChange, which resyncs the network
 * type. A changed type returns through onNetStatusChangeChange, which emits on the observable
 * service. Shutdown detaches and stops the monitor and unregisters the service.
 */
package com.netease.triton.modules.netmonitor;

import android.content.Context;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.service.observable.NotifyObservableService;
import com.netease.triton.TritonConfig;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

public class NetworkMonitorModule extends AbstractSDKModule<TritonConfig> implements INetworkMonitorModule, NetworkStatusMonitorListener, NetStatusChangeListener {

    private NotifyObservableService monitorService;

    private NetworkMonitor monitor;

    private NetInformationManager netInformationManager;

    @Override
    public void onModuleLaunch(SDKLaunchMode sdkLaunchMode, SDKModule.Chain<TritonConfig> chain) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[NetworkMonitorModule]onModuleLaunch...");
        }
        // Stops a monitor left over from an earlier launch, so its receiver is unregistered before
        // a new one is registered.
        if (monitor != null) {
            monitor.stop();
        }

        final Context context = TritonUtil.getApplicationContext();

        monitor = new NetworkMonitor();
        monitor.start(context);
        monitor.addNetworkMonitorListener(this);

        netInformationManager = new NetInformationManager(context);
        // A new manager is made on each launch, so the previous and current types start over from
        // "".
        netInformationManager.addNetStatusChangeListener(this);

        monitorService = new NotifyObservableService(S.Service.SUID__OBSERVABLE_NETWORK_MONITOR);
        getServiceKeeperController().register(monitorService);

        // The service is registered before launch is passed down the chain.
        chain.proceed(sdkLaunchMode, chain.config());
    }

    @Override
    public void onModuleShutdown(SDKLaunchMode sdkLaunchMode) throws Exception {
        if (S.LOG.showLog()) {
            S.LOG.i("[NetworkMonitorModule]onModuleShutDown...");
        }
        if (monitor != null) {
            monitor.removeNetworkMonitorListener(this);
            monitor.stop();
        }

        if (monitorService != null) {
            getServiceKeeperController().unregister(monitorService);
        }
    }

    @Override
    public void onNetStatusChangeChange(String strNetStatus) {
        // The status string is not forwarded, because emit carries no value here.
        if (ObjectExt.allNonNull(netInformationManager, monitorService)) {
            monitorService.emit();
        }
    }

    @Override
    public void onNetworkChange() {
        if (ObjectExt.allNonNull(netInformationManager, monitor)) {
            // 网络状态变更时，更新网络信息
            netInformationManager.syncNetworkType();
        }
    }
}
