/*
 * Starts splash ad loading and preloading through tasks created on first use and reused
 * afterwards, so the parameters and listener of later calls are ignored while the first task
 * exists.
 */
package com.youdao.sdk.splash;

import com.youdao.sdk.nativeads.YoudaoSplashAdParameters;
import com.youdao.sdk.other.SplashAdLoadTask;
import com.youdao.sdk.other.SplashAdPreloadTask;
import com.youdao.sdk.other.SplashStartTracker;

public final class YoudaoSplashLoader {

  public SplashAdLoadTask loader;
  public SplashAdPreloadTask preloader;

  public void loadAd(YoudaoSplashAdParameters parameters,
      YoudaoSplashAdLoadListenerV2 loadListener) {
    if (loader == null) {
      loader = new SplashAdLoadTask(parameters, loadListener);
    }
    loader.load();
  }

  public void preload(YoudaoSplashAdParameters adParameters) {
    if (this.preloader == null) {
      this.preloader = new SplashAdPreloadTask(adParameters);
    }
    this.preloader.preload();
  }

  public static int getHotStart() {
    return SplashStartTracker.getHotStart();
  }

  public void destroy() {
    // Either task is still null if its method was never called.
    if (this.preloader != null) {
      this.preloader.destroy();
    }
    if (this.loader != null) {
      this.loader.destroy();
    }
  }
}
