/*
 * Gives each SDK module a guarded launch and shutdown lifecycle. The final onLaunch and onShutdown
 * use the isLaunched flag to ignore repeated calls, and they wrap the subclass hooks
 * onModuleLaunch and onModuleShutdown. When a service keeper controller and serviceUniqueId() are
 * both non-null, launch registers the module as a ProxyService before the subclass hook runs, and
 * shutdown unregisters it afterwards. A failed launch undoes this module's own registration and
 * rethrows. The default serviceUniqueId returns null, so registration happens only for a subclass
 * that overrides it and only after setServiceKeeperController supplies a controller.
 */
package com.netease.android.extension.modular;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyService;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.android.extension.util.ELog;

public abstract class AbstractSDKModule<Config> implements SDKModule<Config> {

    private static final String TAG = "AbstractSDKModule";

    /** 开关是否已经打开 */
    private boolean isLaunched = false;
    /** 服务管理器 */
    @Nullable
    private IServiceKeeperController serviceKeeperController;

    /**
     * {@inheritDoc}<p>
     *
     * <i>请在你的模块中实现抽象方法 {@linkplain #onModuleLaunch(SDKLaunchMode, Chain)}而不是
     * {@code onLaunch}<br>
     * 若你的SDK支持热更新，请在{@link HotUpdateAble#onSDKStart(SDKLaunchMode)} 中调用{@link #onLaunch(SDKLaunchMode, Chain)}</i>
     */
    @Override
    public final void onLaunch(SDKLaunchMode launchMode, Chain<Config> chain) throws Exception {
        if (ELog.showLog()) {
            ELog.i("[" + getClass()
                    .getSimpleName() + "]onLaunch, launchMode: " + launchMode);
        }
        // onLaunch never calls chain.proceed itself; continuing the chain is left to
        // onModuleLaunch. A module that returns here because it is already launched therefore also
        // stops the modules after it in an SDKChain.
        if (isLaunched) {
            Log.i(TAG, "[" + getClass()
                    .getSimpleName() + "]onLaunch, is already launched.");
            return;
        }

        // Records whether onPreModuleLaunch registered a service, so the catch block knows whether
        // there is a registration to undo.
        boolean registered = false;
        try {
            registered = onPreModuleLaunch(launchMode, chain);
            onModuleLaunch(launchMode, chain);
            // The flag is set after onModuleLaunch succeeds but before onPostModuleLaunch. If
            // anything later throws, the catch block resets it to false.
            isLaunched = true;
            onPostModuleLaunch(launchMode, chain);
        } catch (Exception exp) {
            Log.e(TAG, "[AbstractMamAgentModule]onLaunch failed");
            isLaunched = false;
            // Only this module's own registration is undone; a failed register (e.g. a duplicate
            // id) leaves the other service in place.
            if (registered) {
                try {
                    onPostModuleShutdown(launchMode);
                } catch (Exception unregisterExp) {
                    Log.e(TAG, "[AbstractMamAgentModule]onLaunch unregister failed", unregisterExp);
                }
            }
            // The launch exception is rethrown even if unregistering also failed; that second
            // failure is only logged.
            throw exp;
        }
    }

    /**
     * {@inheritDoc}<p>
     *
     * <i>请在你的模块中实现抽象方法 {@linkplain #onModuleShutdown(SDKLaunchMode)}}而不是
     * {@code onShutdown}<br>
     * 若你的SDK支持热更新，请在{@link HotUpdateAble#onSDKStop(SDKLaunchMode)} 中调用{@link #onShutdown(SDKLaunchMode)}</i>
     */
    @Override
    public final void onShutdown(SDKLaunchMode launchMode) throws Exception {
        if (ELog.showLog()) {
            ELog.i("[" + getClass()
                    .getSimpleName() + "]onShutdown, launchMode: " + launchMode);
        }
        // Shutting down a module that is not launched does nothing, and unregister is not called.
        if (!isLaunched) {
            Log.i(TAG, "[" + getClass()
                    .getSimpleName() + "]onShutDown, is not launched.");
            return;
        }
        // Order is pre-hook, subclass shutdown, flag cleared, then unregister. If onModuleShutdown
        // throws, isLaunched stays true and the service stays registered, so a later onShutdown
        // runs the whole sequence again.
        onPreModuleShutdown(launchMode);
        onModuleShutdown(launchMode);
        isLaunched = false;
        onPostModuleShutdown(launchMode);
    }

    @CallSuper
    @Override
    public void onSDKStart(SDKLaunchMode launchMode) throws Exception {
    }

    @CallSuper
    @Override
    public void onSDKStop(SDKLaunchMode launchMode) throws Exception {
    }

    @CallSuper
    @Override
    public void onSDKShutdown(SDKLaunchMode launchMode) throws Exception {
    }

    /** 实现你的模块的初始化操作 */
    public abstract void onModuleLaunch(SDKLaunchMode launchMode, Chain<Config> chain) throws Exception;

    /** 实现你的模块的关闭操作 */
    public abstract void onModuleShutdown(SDKLaunchMode launchMode) throws Exception;

    /**
     * {@link #onModuleLaunch(SDKLaunchMode, Chain)} 执行前调用的方法：<p>
     * 若 {@link #serviceKeeperController} 和 {@linkplain #serviceUniqueId()} 都不为空，则将该模块注册为服务
     */
    private boolean onPreModuleLaunch(SDKLaunchMode launchMode, Chain<Config> chain) throws Exception {
        ProxyServiceUniqueId uniqueId = serviceUniqueId();
        // With two arguments, allNonNull is true only when both the controller and the id are
        // non-null.
        if (ObjectExt.allNonNull(serviceKeeperController, uniqueId)) {
            // If register throws, this method does not return, so registered stays false and the
            // catch in onLaunch does not unregister.
            ProxyService<SDKModule> proxyService = new ProxyService<>(uniqueId, this);
            //noinspection unchecked
            serviceKeeperController.register(proxyService);
            return true;
        }
        return false;
    }

    /**
     * {@link #onModuleLaunch(SDKLaunchMode, Chain)} 执行后调用的方法
     */
    private void onPostModuleLaunch(SDKLaunchMode launchMode, Chain<Config> chain) throws Exception {
    }

    /**
     * {@link #onModuleShutdown(SDKLaunchMode)} 执行前调用的方法
     */
    private void onPreModuleShutdown(SDKLaunchMode launchMode) throws Exception {
    }

    /**
     * {@link #onModuleShutdown(SDKLaunchMode)} 执行后调用的方法：<p>
     * 若 {@link #serviceKeeperController} 和 {@link #serviceUniqueId()} 都不为空，则注销该模块的服务
     */
    private void onPostModuleShutdown(SDKLaunchMode launchMode) throws Exception {
        ProxyServiceUniqueId uniqueId = serviceUniqueId();
        if (ObjectExt.allNonNull(serviceKeeperController, uniqueId)) {
            serviceKeeperController.unregister(uniqueId);
        }
    }

    /**
     * @return 模块的唯一ID
     */
    public ProxyServiceUniqueId serviceUniqueId() {
        // The null default turns off service registration and unregistration for modules that do
        // not override this.
        return null;
    }

    /**
     * @return 获取关联该模块的 {@linkplain IServiceKeeperController}
     */
    @Nullable
    public IServiceKeeperController getServiceKeeperController() {
        return serviceKeeperController;
    }

    @Override
    public boolean isLaunched() {
        return isLaunched;
    }

    @Override
    public void setServiceKeeperController(@Nullable IServiceKeeperController serviceKeeperController) {
        // Must be set before onLaunch for registration to happen. Unregister uses whatever
        // controller is set at shutdown time, so changing it while launched unregisters from the
        // new one.
        this.serviceKeeperController = serviceKeeperController;
    }
}
