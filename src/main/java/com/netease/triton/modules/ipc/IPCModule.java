/*
 * On SDK start, registers an IPC observable service for Book messages and an IPC lock service. It
 * then runs a timer that sends a Book on each tick, tries to take the lock named "SERVICE_FOUND",
 * and now and then releases it. Received Books and lock outcomes are only logged. On SDK shutdown
 * the timer is cancelled and both services are unregistered, while module launch only passes the
 * config down the chain and module shutdown does nothing.
 */
package com.netease.triton.modules.ipc;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IIPCLockService;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockService;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCDefaultObservableService;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.triton.TritonConfig;
import com.netease.triton.util.S;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class IPCModule extends AbstractSDKModule<TritonConfig> implements IIPCModule {

    /**
     * Created in onSDKStart and cancelled in onSDKShutdown.
     */
    private Timer timer;
    private final IPCObservableServiceUniqueId<Book> ipcObservableServiceUniqueId = new IPCObservableServiceUniqueId<>("first_ipc_service_uniqueId");
    private IPCDefaultObservableService<Book> ipcObservableService;

    private final IPCLockServiceUniqueId ipcLockServiceUniqueId = new IPCLockServiceUniqueId("IPC_LOCK");
    private IIPCLockService lockService;

    @Override
    public void onModuleLaunch(SDKLaunchMode sdkLaunchMode, SDKModule.Chain<TritonConfig> chain) throws Exception {
        // Forwards launch to the next module with the config unchanged.
        chain.proceed(sdkLaunchMode, chain.config());
    }

    @Override
    public void onModuleShutdown(SDKLaunchMode sdkLaunchMode) throws Exception {

    }

    @Override
    public void onSDKShutdown(SDKLaunchMode sdkLaunchMode) throws Exception {
        super.onSDKShutdown(sdkLaunchMode);
        if (timer != null) {
            timer.cancel();
        }

        // The null checks cover a shutdown that runs without a preceding start.
        if (ipcObservableService != null) {
            getServiceKeeperController().unregister(ipcObservableService);
        }
        if (lockService != null) {
            getServiceKeeperController().unregister(lockService);
        }
    }

    @Override
    public void onSDKStart(SDKLaunchMode sdkLaunchMode) throws Exception {
        super.onSDKStart(sdkLaunchMode);
        ipcObservableService = new IPCDefaultObservableService<>(ipcObservableServiceUniqueId);
        // The subscriber only logs each received Book together with the route it came from.
        ipcObservableService.subscribe(new IPCServiceSubscriber<Book>() {
            @Override
            public void onReceive(Book data, IPCRoute from) {
                if (S.LOG.showLog()) {
                    S.LOG.i("[IPCModule]IPCClientMessageHandler, onHandle, book: " + data + ", ipcRoute: " + from);
                }
            }
        });
        getServiceKeeperController().register(ipcObservableService);

        lockService = new IPCLockService(ipcLockServiceUniqueId);
        getServiceKeeperController().register(lockService);

        // Shared by the timer period, chosen once, and the per-tick release draw.
        Random random = new Random();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Sent on every tick before the lock attempt, so a lock failure does not stop
                    // the send.
                    ipcObservableService.sendOrDispatch(new Book("book1", 32.2f));

                    try {
                        final long start = System.currentTimeMillis();
                        // Passes 12000 as the timeout argument, and the callback only logs when
                        // the lock is obtained. The time measured from start covers the whole
                        // tryLock call.
                        lockService.tryLock("SERVICE_FOUND", 12000, new NFunc0() {
                            @Override
                            public void call() {
                                if (S.LOG.showLog()) {
                                    S.LOG.i("[lockService]tryLock, get lock!");
                                }
                            }
                        });
                        if (S.LOG.showLog()) {
                            S.LOG.i("tryLock cost: " + (System.currentTimeMillis() - start));
                        }

                    } catch (SDKIPCServerNotConnectedException exception) {
                        // A not-connected IPC server is logged, and the tick still goes on to the
                        // release draw.
                        if (S.LOG.showLog()) {
                            S.LOG.i("[IPCModule]IPC not connected error !");
                        }
                    }

                    // nextInt(100) yields 0 to 99, so only values 0 to 4 release, which gives 5
                    // chances in 100 per tick.
                    if (random.nextInt(100) < 5) {
                        lockService.release("SERVICE_FOUND", new NFunc0() {
                            @Override
                            public void call() {
                                if (S.LOG.showLog()) {
                                    S.LOG.i("[lockService]releaseLock, released !");
                                }
                            }
                        });
                    }

                } catch (Throwable e) {
                    // Catching everything keeps the Timer alive, because an exception escaping a
                    // TimerTask would end the Timer's thread and stop all later runs.
                    S.LOG.e("[IPCModule]timer run error: ", e);
                }
            }
        }, 2000L, random.nextInt(800) + 800);
    }

}
