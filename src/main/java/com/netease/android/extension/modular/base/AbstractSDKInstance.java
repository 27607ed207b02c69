/*
 * Runs an SDK's lifecycle over an ordered list of modules, with a cold path that rebuilds the list
 * and a hot path that reuses it. A cold start clears globalModules, puts a fresh configuration
 * module at index 0, lets the subclass append the rest, and hands the service keeper controller to
 * each module. It then runs a chain from index 0 with the config template, calls onSDKStart on
 * every module and notifies listeners. Both shutdowns run three hook passes in reverse order, but
 * only the cold one empties the list. Every entry point holds one ReentrantLock, so restart and
 * the failure paths can call shutdown or start while already holding it.
 */
package com.netease.android.extension.modular.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.netease.android.extension.error.SDKStartFailException;
import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.modular.SDKChain;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKLifecycleListeners;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.util.ELog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * SDK抽象实现，支持SDK模块化与服务化动态管理
 * <p>
 * 子类需要重写{@link #registerModules(List)}方法向{@link #globalModules}注册各个模块，
 * 支持扩展自己的{@link SDKModule}或系统预定义模块分别处理不同的SDK生命周期。
 * </p>
 * @param <Config>  SDK配置类型
 */
public abstract class AbstractSDKInstance<Config> implements SDKInstance {

    /**
     * 状态锁
     */
    private Lock statusLock = new ReentrantLock();

    /**
     * 全部模块合集，子类通过重写{@link #registerModules(List)}方法添加全局模块
     */
    @NonNull
    public final List<SDKModule<Config>> globalModules = new ArrayList<>();

    /**
     * 配置模块，用于SDK配置的启动与共享
     */
    private SDKConfigurationModule<Config> configurationModule;

    /**
     * SDK配置的初始模板
     */
    @NonNull
    public Config configTemplate;

    /**
     * SDK启动成功监听器
     */
    private Set<SDKLifecycleListeners.OnSDKStartSuccessListener> onSDKStartSuccessListeners;

    /**
     * SDK启动失败监听器
     */
    private Set<SDKLifecycleListeners.OnSDKStartFailListener> onSDKStartFailListeners;

    /**
     * SDK关闭成功监听器
     */
    private Set<SDKLifecycleListeners.OnSDKShutdownSuccessListener> onSDKShutdownSuccessListeners;

    /**
     * 服务调用控制器
     */
    private IServiceKeeperController serviceKeeperController;

    /**
     * 是否由本类托管SKC的生命周期
     * <p>
     * 说明：
     *     若发现自定义的{@link IServiceKeeperController}实现里不包含{@link ServiceKeeperController#initialize()}等生命周期方法，
     *     则可能由外部自行托管控制器控制其生命周期，所以设置takeOverSKCLifecycle为false，由外部调用initialize或destroy方法。
     * </p>
     */
    private boolean takeOverSKCLifecycle;

    /**
     * SDK是否运行中
     */
    public boolean isRunning;

    /**
     * 默认上下文
     */
    public Context applicationContext;

    /**
     * 构建SDK
     */
    public AbstractSDKInstance(@NonNull Config config, @Nullable IServiceKeeperController serviceKeeperController) {
        // By default this instance takes over the controller lifecycle: initialize at launch,
        // destroy at the end of shutdown.
        this(config, serviceKeeperController, true);
    }

    /**
     * 构建SDK
     * @param config                    初始配置
     * @param takeOverSKCLifecycle      托管服务调用控制器的生命周期，<p>
     *                                  若发现自定义的{@link IServiceKeeperController}实现里不包含{@link ServiceKeeperController#initialize()}等生命周期方法，
     *                                  则可能由外部自行托管控制器控制其生命周期，所以设置takeOverSKCLifecycle为false，由外部调用initialize或destroy方法。
     */
    public AbstractSDKInstance(@NonNull Config config, @Nullable IServiceKeeperController serviceKeeperController, boolean takeOverSKCLifecycle) {
        // The template is kept and passed to the chain on every cold start, so each cold start
        // begins from this same object.
        this.configTemplate = config;
        this.serviceKeeperController = serviceKeeperController;
        this.takeOverSKCLifecycle = takeOverSKCLifecycle;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Config getConfig() {
        // Returns null until the first cold start creates the configuration module. Shutdown does
        // not reset that field, so the last module's config stays readable afterwards.
        return configurationModule == null ? null : configurationModule.getConfig();
    }

    public IServiceKeeperController getServiceKeeperController() {
        return serviceKeeperController;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void restart() {
        // The lock is reentrant, so shutdown() and start() can take it again on the same thread
        // while restart holds it.
        statusLock.lock();
        try {
            if (isRunning) {
                // Shutdown runs only when running, because start() returns early while isRunning
                // is still true.
                shutdown();
            }
            start();
        } finally {
            statusLock.unlock();
        }
    }

    @Override
    public void hotRestart() {
        statusLock.lock();
        try {
            // hotShutdown keeps globalModules, so the following hotStart re-runs the same module
            // instances.
            if (isRunning) {
                hotShutdown();
            }
            hotStart();
        } finally {
            statusLock.unlock();
        }
    }

    @Override
    public final void hotShutdown() {
        statusLock.lock();
        try {
            final SDKLaunchMode launchMode = SDKLaunchMode.HOT;
            if (ELog.showLog()) {
                ELog.i("[" + getClass().getSimpleName() + "]HOT shutDown...");
            }
            // The flag is cleared first, so the stop hook already sees the SDK as not running.
            // There is no running check here, so every call runs the full stop sequence.
            isRunning = false;
            notifyOnSDKStop(launchMode);

            // Each loop walks backwards, so the configuration module at index 0 stops last. For
            // modules [config, A, B] the order is B, A, config. Using three passes means every
            // module gets onSDKStop before any module gets onShutdown.
            if (!globalModules.isEmpty()) {
                // call onSDKStop in reverse order.
                for (int i = globalModules.size() - 1; i >= 0; i--) {
                    SDKModule<Config> sdkModule = globalModules.get(i);
                    // Throwable is caught per module, so one failing module is logged and the rest
                    // still get their hooks.
                    try {
                        sdkModule.onSDKStop(launchMode);
                    } catch (Throwable e) {
                        ELog.e("[" + getClass().getSimpleName() + "]hotShutdown, module.onSDKStop[" + sdkModule.getClass().getSimpleName() + "] error: ", e);
                    }
                }
                // call onShutdown in reverse order.
                for (int i = globalModules.size() - 1; i >= 0; i--) {
                    SDKModule<Config> sdkModule = globalModules.get(i);
                    try {
                        sdkModule.onShutdown(launchMode);
                    } catch (Throwable e) {
                        ELog.e("[" + getClass().getSimpleName() + "]hotShutdown, module.onShutdown[" + sdkModule.getClass().getSimpleName() + "] error: ", e);
                    }
                }
                // call onSDKShutdown in reverse order.
                for (int i = globalModules.size() - 1; i >= 0; i--) {
                    SDKModule<Config> sdkModule = globalModules.get(i);
                    try {
                        sdkModule.onSDKShutdown(launchMode);
                    } catch (Throwable e) {
                        ELog.e("[" + getClass().getSimpleName() + "]hotShutdown, module.onSDKShutdown[" + sdkModule.getClass().getSimpleName() + "] error: ", e);
                    }
                }
            }

            // Unlike shutdown(), the module list is not cleared before this notification. That is
            // what lets hotStart find modules to reuse.
            notifyOnSDKShutdown(launchMode);
        } finally {
            statusLock.unlock();
        }
    }

    @Override
    public final void hotStart() {
        statusLock.lock();
        try {
            final SDKLaunchMode launchMode = SDKLaunchMode.HOT;
            // A hot start needs modules built by an earlier cold start. If none was ever run, it
            // falls back to start(), which re-enters the held lock.
            if (null == configurationModule) {
                if (ELog.showLog()) {
                    ELog.i("[" + getClass().getSimpleName() + "]ConfigurationModule is null, then try cold start...");
                }
                start();
                return;
            }
            // An empty list also sends it down the cold path. This happens after a cold
            // shutdown(), which clears the modules.
            if (globalModules.isEmpty()) {
                if (ELog.showLog()) {
                    ELog.i("[" + getClass().getSimpleName() + "]GlobalModules is empty, then try cold start...");
                }
                start();
                return;
            }

            if (ELog.showLog()) {
                ELog.i("[" + getClass().getSimpleName() + "]HOT start...");
            }

            // This check comes after the two fallbacks because start() has its own running check.
            if (isRunning) {
                ELog.e("[" + getClass().getSimpleName() + "]SDK is already started.");
                return;
            }
            isRunning = true;
            notifyOnSDKLaunch(launchMode);

            // 热启动已有的模块
            if (!globalModules.isEmpty()) {
                // 取初始模板与当前配置中第一个非空者
                Config initialConfig = ObjectExt.takeFirstNotNull((Config) configTemplate, Collections.singletonList((Config) configurationModule.getConfig()));
                // The chain gets the existing list from index 0 with the chosen config. No new
                // configuration module is created and no controller is reassigned here.
                SDKModule.Chain<Config> chain = new SDKChain<Config>(globalModules, 0, initialConfig);
                try {
                    chain.proceed(launchMode, initialConfig);
                    // onSDKStart runs only after proceed returns. If any module throws inside the
                    // chain, no module gets onSDKStart.
                    for (SDKModule<Config> module : globalModules) {
                        module.onSDKStart(launchMode);
                    }
                    notifyOnSDKStart(launchMode);
                } catch (Exception e) {
                    ELog.e("[" + getClass().getSimpleName() + "]HOT start failed, error: ", e);
                    notifyOnSDKStartFail(launchMode, e.getMessage(), e);
                    // The fail listeners hear first, then every module gets the stop hooks,
                    // including modules the chain never reached. After that the wrapped exception
                    // is thrown to the caller.
                    hotShutdown();
                    throw new SDKStartFailException("[" + getClass().getSimpleName() + "]HOT start failed", e);
                }
            }
        } finally {
            statusLock.unlock();
        }
    }

    @Override
    public void onSDKLaunch(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]onSDKLaunch, launchMode: " + launchMode);
        }
    }

    @Override
    public void onSDKShutdown(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]onSDKShutdown, launchMode: " + launchMode);
        }
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]onSDKStart, launchMode: " + launchMode);
        }
    }

    /**
     * An empty hook for subclasses. It runs before the registered fail listeners and gets the same
     * message and exception.
     */
    public void onSDKStartFail(SDKLaunchMode launchMode, String msg, Exception e) {

    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]onSDKStop, launchMode: " + launchMode);
        }
    }

    public void setServiceKeeperController(@Nullable IServiceKeeperController serviceKeeperController) {
        setServiceKeeperController(serviceKeeperController, true);
    }

    /**
     * No lock is taken here. Modules receive the controller only in start(), so a change made
     * while running reaches them at the next cold start. Launch and shutdown use whichever
     * controller the field holds at that moment.
     */
    public void setServiceKeeperController(@Nullable IServiceKeeperController serviceKeeperController, boolean takeOverSKCLifecycle) {
        this.serviceKeeperController = serviceKeeperController;
        this.takeOverSKCLifecycle = takeOverSKCLifecycle;
    }

    @Override
    public final void shutdown() {
        statusLock.lock();
        try {
            final SDKLaunchMode launchMode = SDKLaunchMode.COLD;
            if (ELog.showLog()) {
                ELog.i("[" + getClass().getSimpleName() + "]shutDown...");
            }
            isRunning = false;
            notifyOnSDKStop(launchMode);

            if (!globalModules.isEmpty()) {
                // call onSDKStop in reverse order.
                for (int i = globalModules.size() - 1; i >= 0; i--) {
                    SDKModule<Config> sdkModule = globalModules.get(i);
                    try {
                        sdkModule.onSDKStop(launchMode);
                    } catch (Throwable e) {
                        ELog.e("[" + getClass().getSimpleName() + "]shutDown, module.onSDKStop[" + sdkModule.getClass().getSimpleName() + "] error: ", e);
                    }
                }
                // call onShutdown in reverse order.
                for (int i = globalModules.size() - 1; i >= 0; i--) {
                    SDKModule<Config> sdkModule = globalModules.get(i);
                    try {
                        sdkModule.onShutdown(launchMode);
                    } catch (Throwable e) {
                        ELog.e("[" + getClass().getSimpleName() + "]shutDown, module.onShutdown[" + sdkModule.getClass().getSimpleName() + "] error: ", e);
                    }
                }
                // call onSDKShutdown in reverse order.
                for (int i = globalModules.size() - 1; i >= 0; i--) {
                    SDKModule<Config> sdkModule = globalModules.get(i);
                    try {
                        sdkModule.onSDKShutdown(launchMode);
                    } catch (Throwable e) {
                        ELog.e("[" + getClass().getSimpleName() + "]shutDown, module.onSDKShutdown[" + sdkModule.getClass().getSimpleName() + "] error: ", e);
                    }
                }
            }

            // Clearing the list makes a later hotStart fall back to a cold start and build all
            // modules again.
            globalModules.clear();

            notifyOnSDKShutdown(launchMode);
        } finally {
            statusLock.unlock();
        }
    }

    @Override
    public final void start() {
        statusLock.lock();
        try {
            final SDKLaunchMode launchMode = SDKLaunchMode.COLD;
            if (ELog.showLog()) {
                ELog.i("[" + getClass().getSimpleName() + "]start...");
            }

            // A second start while running only logs and returns. No listener is notified and no
            // exception is thrown.
            if (isRunning) {
                ELog.e("[" + getClass().getSimpleName() + "]SDK is already started.");
                return;
            }
            isRunning = true;
            // Launch notification, including controller initialize, happens before the modules are
            // created or registered below.
            notifyOnSDKLaunch(launchMode);

            // 注册模块
            if (!globalModules.isEmpty()) {
                // The list is cleared here because it can still hold modules left by a
                // hotShutdown, and those would be registered twice.
                globalModules.clear();
            }
            // 配置模块
            configurationModule = createConfigurationModule();
            globalModules.add(configurationModule);
            // 注册其他模块
            registerModules(globalModules);

            // 对于通用的模块setServiceKeeperController
            for (SDKModule<Config> module : globalModules) {
                // Every module, the configuration module too, receives the current controller,
                // which may be null.
                module.setServiceKeeperController(serviceKeeperController);
            }

            SDKModule.Chain<Config> chain = new SDKChain<Config>(globalModules, 0, configTemplate);
            try {
                // The cold path always proceeds with configTemplate. It never reads a config left
                // from a previous run.
                chain.proceed(launchMode, configTemplate);
                for (SDKModule<Config> module : globalModules) {
                    module.onSDKStart(launchMode);
                }
                // This call is inside the try, so a success listener that throws sends start down
                // the failure path: fail notification, shutdown and a wrapped exception.
                notifyOnSDKStart(launchMode);
            } catch (Exception e) {
                ELog.e("[" + getClass().getSimpleName() + "]start failed, error: ", e);
                notifyOnSDKStartFail(launchMode, e.getMessage(), e);
                // shutdown() also clears globalModules, so after a failed start a hotStart goes
                // down the cold path again.
                shutdown();
                throw new SDKStartFailException("[" + getClass().getSimpleName() + "]Start failed", e);
            }
        } finally {
            statusLock.unlock();
        }
    }

    private void notifyOnSDKLaunch(SDKLaunchMode launchMode) {
        // The controller is initialized only when one is set and this class owns its lifecycle. It
        // happens before the launch hook, so the hook can already use it.
        if (serviceKeeperController != null && takeOverSKCLifecycle) {
            serviceKeeperController.initialize();
        }

        onSDKLaunch(launchMode);
    }

    /**
     * The order is hook, then listeners, then controller destroy, so shutdown listeners can still
     * reach the controller.
     */
    private void notifyOnSDKShutdown(SDKLaunchMode launchMode) {
        onSDKShutdown(launchMode);
        // Each listener set stays null until the first add, so no listener means no iteration.
        if (!CollectionExt.isEmpty(onSDKShutdownSuccessListeners)) {
            for (SDKLifecycleListeners.OnSDKShutdownSuccessListener onSDKShutdownSuccessListener : onSDKShutdownSuccessListeners) {
                // Listener exceptions are not caught here. A throwing listener leaves shutdown
                // before the controller destroy below.
                onSDKShutdownSuccessListener.onSuccess(launchMode);
            }
        }

        if (serviceKeeperController != null && takeOverSKCLifecycle) {
            serviceKeeperController.destroy();
        }
    }

    private void notifyOnSDKStart(SDKLaunchMode launchMode) {
        onSDKStart(launchMode);

        if (!CollectionExt.isEmpty(onSDKStartSuccessListeners)) {
            for (SDKLifecycleListeners.OnSDKStartSuccessListener onSDKStartSuccessListener : onSDKStartSuccessListeners) {
                onSDKStartSuccessListener.onSuccess(launchMode);
            }
        }
    }

    /**
     * The hook runs first, then each fail listener in registration order with the same message and
     * exception.
     */
    private void notifyOnSDKStartFail(SDKLaunchMode launchMode, String msg, Exception e) {
        onSDKStartFail(launchMode, msg, e);
        if (!CollectionExt.isEmpty(onSDKStartFailListeners)) {
            for (SDKLifecycleListeners.OnSDKStartFailListener onSDKStartFailListener : onSDKStartFailListeners) {
                onSDKStartFailListener.onFail(launchMode, msg, e);
            }
        }
    }

    /**
     * Stop has only the overridable hook; there is no listener set for it.
     */
    private void notifyOnSDKStop(SDKLaunchMode launchMode) {
        onSDKStop(launchMode);
    }

    public void addOnSDKShutdownSuccessListener(@NonNull SDKLifecycleListeners.OnSDKShutdownSuccessListener onSDKShutdownSuccessListener) {
        // A null listener is rejected. The LinkedHashSet keeps registration order and ignores a
        // duplicate add of the same listener.
        ObjectExt.requireNonNull(onSDKShutdownSuccessListener);
        if (onSDKShutdownSuccessListeners == null) {
            onSDKShutdownSuccessListeners = new LinkedHashSet<>();
        }
        onSDKShutdownSuccessListeners.add(onSDKShutdownSuccessListener);
    }

    public void addOnSDKStartFailListener(@NonNull SDKLifecycleListeners.OnSDKStartFailListener onSDKStartFailListener) {
        ObjectExt.requireNonNull(onSDKStartFailListener);
        if (onSDKStartFailListeners == null) {
            onSDKStartFailListeners = new LinkedHashSet<>();
        }
        onSDKStartFailListeners.add(onSDKStartFailListener);
    }

    public void addOnSDKStartSuccessListener(@NonNull SDKLifecycleListeners.OnSDKStartSuccessListener onSDKStartSuccessListener) {
        ObjectExt.requireNonNull(onSDKStartSuccessListener);
        if (onSDKStartSuccessListeners == null) {
            onSDKStartSuccessListeners = new LinkedHashSet<>();
        }
        onSDKStartSuccessListeners.add(onSDKStartSuccessListener);
    }

    /**
     * If no listener of this kind was ever added, removal does nothing.
     */
    public void removeOnSDKShutdownSuccessListener(@NonNull SDKLifecycleListeners.OnSDKShutdownSuccessListener onSDKShutdownSuccessListener) {
        ObjectExt.requireNonNull(onSDKShutdownSuccessListener);
        if (onSDKShutdownSuccessListeners != null) {
            onSDKShutdownSuccessListeners.remove(onSDKShutdownSuccessListener);
        }
    }

    public void removeOnSDKStartFailListener(@NonNull SDKLifecycleListeners.OnSDKStartFailListener onSDKStartFailListener) {
        ObjectExt.requireNonNull(onSDKStartFailListener);
        if (onSDKStartFailListeners != null) {
            onSDKStartFailListeners.remove(onSDKStartFailListener);
        }
    }

    public void removeOnSDKStartSuccessListener(@NonNull SDKLifecycleListeners.OnSDKStartSuccessListener onSDKStartSuccessListener) {
        ObjectExt.requireNonNull(onSDKStartSuccessListener);
        if (onSDKStartSuccessListeners != null) {
            onSDKStartSuccessListeners.remove(onSDKStartSuccessListener);
        }
    }

    /**
     * Called once per cold start, and the result is stored as the configuration module. It must
     * not return null, because the result is added to the list and every module receives the
     * controller.
     */
    @NonNull
    public abstract SDKConfigurationModule<Config> createConfigurationModule();

    /**
     * Modules added here keep the order they are added in. That order is the chain and start
     * order, and the reverse of the stop order.
     */
    @VisibleForTesting
    public abstract void registerModules(@NonNull List<SDKModule<Config>> globalModules);

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }
}
