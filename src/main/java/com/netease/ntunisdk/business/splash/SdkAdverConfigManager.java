/*
 * Supplies the splash-ad layer with widget views, their space arrays and banner configuration.
 * requestBannerConfig forwards to requestStrategyConfig on the shared instance. That method runs
 * init, which builds a BannerStrategy, a ConfigCallback and a ConfigLoader once each, and then
 * asks the loader for the tag ids. Results come back through the callback's onConfigChanged and
 * are passed to bannerStrategy.updateConfig. The space getters fill the first four slots of a
 * caller's int array, either from the strategy or from fixed inputs to h.a. onDestroy releases and
 * nulls these components, and a later init with a Context builds new ones.
 */
package com.netease.ntunisdk.business.splash;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.splash.data.ConfigCallback;
import com.netease.ntunisdk.business.splash.data.ConfigLoader;
import com.netease.ntunisdk.business.splash.strategy.BannerStrategy;
import com.netease.ntunisdk.business.splash.view.SdkViewFactory;
import com.netease.ntunisdk.business.splash.view.multiplebtn.MultipleBtnView;
import com.netease.ntunisdk.business.splash.view.rotaion.RotationView;
import com.netease.ntunisdk.business.splash.view.slidelp.SlideLpView;
import com.netease.ntunisdk.business.splash.view.slideunlock.SlideUnlockView;
import com.elravo.adn.base.utils.h;
import com.elravo.adn.extend.ExtendBaseCreateParams;
import com.elravo.adn.extend.IAdverConfigManager;
import com.elravo.adn.extend.InteractiveCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理SDK样式设置的工具
 */
public class SdkAdverConfigManager implements IAdverConfigManager {

    /**
     * The strategy, callback and loader are null until init runs with a non-null Context, and null
     * again after onDestroy. The banner methods fall back to defaults while the strategy is null.
     */
    public BannerStrategy bannerStrategy;
    public ConfigCallback configCallback;
    public ConfigLoader configLoader;

    /**
     * Static, so one flag is shared by every instance. init sets it and onDestroy clears it.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Returns the one instance that InstanceHolder creates during class initialization, which
     * happens on first access.
     */
    public static SdkAdverConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }
    public abstract static class InstanceHolder {
        public static final SdkAdverConfigManager instance = new SdkAdverConfigManager();

        public static SdkAdverConfigManager getInstance() {
            return instance;
        }
    }

    @Override
    public void requestBannerConfig(Context context, @Nullable List<String> tagIds) {
        // Forwards to the shared instance rather than this one. A separately constructed manager
        // would still load into the singleton's components.
        getInstance().requestStrategyConfig(context, tagIds);
    }

    @Override
    public void requestStrategyConfig(Context context, @Nullable List<String> tagIds) {
        // If init ran with a null Context, the loader stays null and no load is made.
        init(context);
        if (configLoader != null) {
            configLoader.loadConfig(tagIds);
        }
    }

    @Override
    public View getBannerContainerStrategy(@NonNull Context context, boolean isShowContent, @Nullable Object renderedView, @Nullable String backgroundUrl) {
        // A strategy banner is built only when a strategy exists and isShowContent is true.
        // Otherwise the factory container is built from backgroundUrl alone, and renderedView is
        // not used.
        if (bannerStrategy != null && isShowContent) {
            return bannerStrategy.createBannerView(context, renderedView, backgroundUrl);
        } else {
            return SdkViewFactory.createBannerContainer(context, backgroundUrl);
        }
    }

    @Override
    public void getBannerViewSpace(@NonNull Context context, @NonNull int[] bannerViewSpace) {
        if (bannerStrategy != null) {
            bannerStrategy.fillBannerSpace(bannerViewSpace);
        } else {
            // The fallback writes only into arrays of at least four slots; shorter arrays are left
            // untouched. The four slots get h.a of 60, 30, 54 and 54.
            if (bannerViewSpace.length >= 4) {
                bannerViewSpace[0] = h.a(context, 60f);
                bannerViewSpace[1] = h.a(context, 30f);
                bannerViewSpace[2] = h.a(context, 54f);
                bannerViewSpace[3] = h.a(context, 54f);
            }
        }
    }

    @Override
    public void getRotationViewSpace(@NonNull Context context, @NonNull int[] rotationViewSpace) {
        // The first two slots are 0 and the last two are h.a of 218 and 184. Slide-unlock and
        // shake use the same values below.
        if (rotationViewSpace.length >= 4) {
            rotationViewSpace[0] = 0;
            rotationViewSpace[1] = 0;
            rotationViewSpace[2] = h.a(context, 218f);
            rotationViewSpace[3] = h.a(context, 184f);
        }
    }
    @NonNull
    public View getRotationView(@NonNull Context context, @NonNull InteractiveCallback callbackObject, @Nullable RotationView.Params params, boolean isPlayWithMute) {
        return SdkViewFactory.createRotationView(context, callbackObject, params, isPlayWithMute);
    }

    @Override
    public void getSlideUnlockViewSpace(@NonNull Context context, @NonNull int[] slideUnlockViewSpace) {
        if (slideUnlockViewSpace.length >= 4) {
            slideUnlockViewSpace[0] = 0;
            slideUnlockViewSpace[1] = 0;
            slideUnlockViewSpace[2] = h.a(context, 218f);
            slideUnlockViewSpace[3] = h.a(context, 184f);
        }
    }

    @Override
    public void getSlideUnlockBtnViewSpace(@NonNull int[] slideUnlockBtnViewSpace) {
        // All four slots are zero; as elsewhere, arrays shorter than four are left unchanged.
        if (slideUnlockBtnViewSpace.length >= 4) {
            slideUnlockBtnViewSpace[0] = 0;
            slideUnlockBtnViewSpace[1] = 0;
            slideUnlockBtnViewSpace[2] = 0;
            slideUnlockBtnViewSpace[3] = 0;
        }
    }
    @NonNull
    public View getSlideUnlockBtnView(@NonNull SlideUnlockView.SlideUnlockBtnParams params) {
        return SdkViewFactory.createSlideUnlockBtnView(params);
    }

    @NonNull
    @Override
    public View getSlideUnlockView(@NonNull ExtendBaseCreateParams params) {
        return SdkViewFactory.createSlideUnlockView(params);
    }

    @Override
    public void getShakeViewSpace(@NonNull Context context, @NonNull int[] shakeViewSpace) {
        if (shakeViewSpace.length >= 4) {
            shakeViewSpace[0] = 0;
            shakeViewSpace[1] = 0;
            shakeViewSpace[2] = h.a(context, 218f);
            shakeViewSpace[3] = h.a(context, 184f);
        }
    }
    @NonNull
    @Override
    public View getShakeView(@NonNull Context context, @NonNull String shakeCreativeUrl, @NonNull InteractiveCallback callbackObject, @Nullable String shakeDesc, boolean isMute) {
        return SdkViewFactory.createShakeView(context, shakeCreativeUrl, callbackObject, shakeDesc, isMute);
    }

    @Override
    public void getMultipleBtnViewSpace(@NonNull int[] multipleBtnViewSpace) {
        // Same rule as the slide-unlock button: four zeros when the array has at least four slots.
        if (multipleBtnViewSpace.length >= 4) {
            multipleBtnViewSpace[0] = 0;
            multipleBtnViewSpace[1] = 0;
            multipleBtnViewSpace[2] = 0;
            multipleBtnViewSpace[3] = 0;
        }
    }

    @NonNull
    public View getMultipleBtnView(@NonNull MultipleBtnView.Params params) {
        return SdkViewFactory.createMultipleBtnView(params);
    }

    @NonNull
    public View getSlideLpView(@NonNull SlideLpView.Params params) {
        return SdkViewFactory.createSlideLpView(params);
    }

    @NonNull
    public View getMultiSlideView(@NonNull String targetDpl, @NonNull Context context, @NonNull InteractiveCallback callbackObject, @Nullable String extendParam, @Nullable RotationView.Params params, int corner, int interval, int intervalWidth, boolean isPlayWithMute) {
        // Every argument is passed to the factory unchanged.
        return SdkViewFactory.createMultiSlideView(targetDpl, context, callbackObject, extendParam, params, corner, interval, intervalWidth, isPlayWithMute);
    }

    /**
     * The flag is set first, even when the Context is null and nothing is built. Each component is
     * created only while it is null, so repeated calls keep the existing ones. BannerStrategy.init
     * runs once, right after construction.
     */
    @Override
    public void init(@Nullable Context context) {
        // 仅在有 Context 时才创建各组件
        initialized.set(true);
        if (context == null) {
            return;
        }
        if (bannerStrategy == null) {
            bannerStrategy = new BannerStrategy(context);
            bannerStrategy.init();
        }
        if (configCallback == null) {
            // 提供给 Loader 的回调，拿到结果后交给策略更新
            configCallback = new ConfigCallback() {
                @Override
                public void onConfigChanged(String configStr) {
                    // The callback reads the bannerStrategy field at the moment a result arrives.
                    // After onDestroy nulls the field, late results are dropped.
                    if (bannerStrategy != null) {
                        bannerStrategy.updateConfig(configStr);
                    }
                }
            };
        }
        if (configLoader == null) {
            // The loader must be built after the callback, because it receives the callback at
            // construction.
            configLoader = new ConfigLoader(context, configCallback);
        }
    }

    @Override
    public void onDestroy() {
        // The loader is released first, then the strategy, and then the flag is cleared. Nulling
        // each field lets the next init build fresh components.
        if (configLoader != null) {
            configLoader.release();
            configLoader = null;
        }
        if (bannerStrategy != null) {
            bannerStrategy.release();
            bannerStrategy = null;
        }
        initialized.set(false);
        // The callback is dropped last, and the next init creates a new one.
        if (configCallback != null) {
            configCallback = null;
        }
    }
}
