/*
 * Wraps a NativeResponse with the settings of a splash ad: show count, full-screen flags,
 * first-shot flag, UI style and click interaction type. Settings come either from the response's
 * extras through the one-argument constructor or from a SplashAdConfig, and the click prompt text
 * is built from them. Local media paths are resolved through VideoCacheHelper for .mp4 URLs and
 * through CacheService for all other URLs. Impressions, clicks and listener registration are
 * forwarded to the response, and destroy releases it so that most later calls do nothing or return
 * empty results.
 */
package com.youdao.sdk.splash;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.common.CacheService;
import com.youdao.sdk.R;
import com.youdao.sdk.common.YoudaoSDK;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.youdao.sdk.nativeads.YoudaoBaseSplashAd;
import com.youdao.sdk.nativeads.YoudaoSplashAdEventListener;
import com.youdao.sdk.other.SplashAdConfig;
import com.youdao.sdk.other.SplashStartTracker;
import com.youdao.sdk.other.VideoCacheHelper;

import java.io.File;

/**
 * 封装一个NativeResponse，适用于开屏广告样式。
 *
 * @see YoudaoSplashLoader#loadAd
 */
public final class YoudaoSplashAdV2 implements YoudaoBaseSplashAd {

  @NonNull
  public NativeResponse ad;
  /**
   * 可展示次数，默认3次
   */
  public int showInterval = 3;
  @Nullable
  public String uiStyle = "";
  @Nullable
  public String clickType = "";//点击交互类型 (空) 为默认点击  1 摇一摇  2 滑动  5 扭一扭
  public String clickText = "";//点击交互描述文案

  public boolean fullScreen = true;
  /**
   * 全屏点击
   */
  public boolean fullScreenClick = false;

  /**
   * true代表是开机启动首刷的广告
   */
  public boolean firstShot = false;

  public YoudaoSplashAdV2(@NonNull NativeResponse ad) {
    // The two-argument constructor sets the defaults and builds clickText first; the extras then
    // override them, and a missing or mistyped extra makes its cast throw, which is ignored so the
    // default stays.
    this(ad, null);
    clickType = ad.getStringExtra("clickType", "");
    try {
      fullScreenClick = (boolean) ad.getExtra("fullScreenClick");
    } catch (Exception e) {
      // ignore
    }
    try {
      showInterval = (int) ad.getExtra("showInterval");
    } catch (Exception e) {
      // ignore
    }
    // Rebuilt because clickType may have changed since the first build.
    clickText = buildClickText();
  }

  public YoudaoSplashAdV2(@NonNull NativeResponse ad, @Nullable SplashAdConfig params) {
    this.ad = ad;
    // A null config keeps the field defaults.
    if (params != null) {
      this.showInterval = params.showInterval;
      this.fullScreen = params.fullScreen;
      this.fullScreenClick = params.fullScreenClick;
      this.firstShot = params.firstShot;
      this.uiStyle = params.uiStyle;
      this.clickType = params.clickType;
    }
    this.clickText = buildClickText();
  }

  public NativeResponse getAd() {
    return this.ad;
  }

  /**
   * 获取大图素材URL。
   *
   * @return 大图的URL
   */
  @Override
  @NonNull
  public String getMainImageUrl() {
    if (this.ad == null) {
      return "";
    }
    // For video ads the main image is the "coverimage" extra, not the response's own main image
    // URL.
    if (isVideoAd()) { // 视频
      String url = "";
      try {
        url = (String) this.ad.getExtra("coverimage");
      } catch (Exception e) {
        // ignore
      }
      return url;
    }
    return this.ad.getMainImageUrl(); // 图片
  }

  @Override
  public boolean isVideoAd() {
    return !TextUtils.isEmpty(getVideoUrl());
  }

  @Override
  public boolean isVideoCached() {
    if (isVideoAd()) {
      return VideoCacheHelper.isCached(getVideoUrl());
    }
    return false;
  }

  /**
   * 获取视频素材URL。
   *
   * @return 视频的URL
   */
  @Override
  @NonNull
  public String getVideoUrl() {
    String url = "";
    try {
      // Any exception, including a failed cast or a null ad after destroy, leaves the empty
      // string, so isVideoAd then returns false.
      url = (String) this.ad.getExtra("videourl");
      if (url == null) {
        url = "";
      }
    } catch (Exception e) {
      // ignore
    }
    return url;
  }

  /**
   * @return 返回图片已经下载完成的本地路径。 如果未曾下载成功或者尚未下载，则返回空字符串。
   */
  @NonNull
  public String getLocalMainImageUrl() {
    return getLocalMediaPath(getMainImageUrl());
  }

  /**
   * 返回视频已经下载完成的本地路径。 如果未曾下载成功或者尚未下载，则返回空字符串。
   */
  @NonNull
  public String getLocalVideoUrl() {
    return getLocalMediaPath(getVideoUrl());
  }

  /**
   * 返回大图、视频已经下载完成的本地路径。 如果未曾下载成功或者尚未下载，则返回空字符串。
   */
  @NonNull
  public String getLocalMediaPath(@NonNull String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }

    // Only URLs ending exactly in ".mp4" use the video cache; e.g. "a.mp4?x=1" or "A.MP4" go to
    // CacheService.
    if (isMp4Url(url)) {
      return VideoCacheHelper.isCached(url) ? VideoCacheHelper.getCachedPath(url) : "";
    }

    String localPath = CacheService.getCachedFilePath(url);
    if (TextUtils.isEmpty(localPath)) {
      return "";
    }

    // 确认缓存文件仍然存在
    if (new File(localPath).exists()) {
      return localPath;
    }

    return "";
  }

  @Override
  public boolean isFullScreen() {
    return fullScreen;
  }


  @Override
  public boolean isFullScreenClick() {
    return fullScreenClick;
  }

  public boolean isFirstShot() {
    return firstShot;
  }

  public void destroy() {
    if (ad != null) {
      ad.destroy();
      ad = null;
    }
  }

  public boolean isNativeUiStyle() {
    return "1".equals(uiStyle);
  }

  public boolean isZoomUiStyle() {
    return "0".equals(uiStyle);
  }

  @Nullable
  public String getUiStyle() {
    return uiStyle;
  }

  public boolean isShakeClickType() {
    return "1".equals(clickType);
  }

  public boolean isSlideClickType() {
    return "2".equals(clickType);
  }

  public boolean isRotationClickType() {
    return "5".equals(clickType);
  }

  public int getShowInterval() {
    // Values of 0 or below fall back to the default of 3.
    return showInterval <= 0 ? 3 : showInterval;
  }

  public String getClickType() {
    return clickType;
  }

  @Override
  public void recordImpression(@NonNull View view) {
    // First-shot ads are reported to SplashStartTracker even if the response has been destroyed.
    if (firstShot) {
      SplashStartTracker.onFirstShotShown();
    }
    if (ad != null) {
      // The view's context is bound to the response before the impression is recorded.
      ad.bindContext(view.getContext());
      ad.recordImpressionImmediately(view);
    }
  }

  @Override
  public void handleClick(@NonNull View view) {
    if (ad != null) {
      ad.handleClick(view);
    }
  }

  /**
   * A null listener is allowed because each callback checks it. After destroy nothing is registered.
   */
  public void setEventListener(final YoudaoSplashAdEventListener listener) {
    if (ad == null) {
      return;
    }
    ad.setNativeEventListener(new YouDaoNative.YouDaoNativeEventListener() {
      @Override
      public void onNativeImpression(View view, NativeResponse nativeResponse) {
        if (listener != null) {
          listener.onAdImpression(view, nativeResponse);
        }
      }

      @Override
      public void onNativeClick(View view, NativeResponse nativeResponse) {
        if (listener != null) {
          listener.onAdClicked(view, nativeResponse);
        }
      }
    });

    // The download dialog's two buttons map to the confirmed and canceled callbacks.
    ad.setDownloadDialogListener(new YouDaoNative.YouDaoConfirmDialogClickListener() {
      @Override
      public void onPositiveButtonClick(NativeResponse nativeResponse) {
        if (listener != null) {
          listener.onDownloadDialogConfirmed();
        }
      }

      @Override
      public void onNegativeButtonClick(NativeResponse nativeResponse) {
        if (listener != null) {
          listener.onDownloadDialogCanceled();
        }
      }
    });
  }

  public String getClickText() {
    return clickText;
  }

  public final String buildClickText() {
    StringBuilder clickTextBuilder = new StringBuilder();

    // The prefix is added only for the default click type, that is, none of slide, shake or
    // rotation.
    if (!isSlideClickType() && !isShakeClickType() && !isRotationClickType()) {
      clickTextBuilder.append(YoudaoSDK.getApplicationContext().getResources()
          .getText(R.string.youdao_adsdk_splash_go_to_detail_prefix));
    }
    // With no "clkText" extra the text depends on the target: no deeplink and no mini-program
    // gives the H5 text, otherwise the app text; with one, the click-text resource is followed by
    // the extra itself, e.g. shake type with "X" gives that resource plus "X" and no prefix.
    String cta = ad.getStringExtra("clkText", "");
    if (TextUtils.isEmpty(cta)) {
      if (TextUtils.isEmpty(ad.getDeeplink())
          && TextUtils.isEmpty(ad.getWxMiniProgram())) {
        clickTextBuilder.append(YoudaoSDK.getApplicationContext().getResources()
            .getText(R.string.youdao_adsdk_splash_go_to_h5_detail));
      } else {
        clickTextBuilder.append(YoudaoSDK.getApplicationContext().getResources()
            .getText(R.string.youdao_adsdk_splash_go_to_app_detail));
      }
    } else {
      clickTextBuilder.append(YoudaoSDK.getApplicationContext().getResources()
          .getText(R.string.youdao_adsdk_splash_go_to_detail_with_click_text));
      clickTextBuilder.append(cta);
    }
    return clickTextBuilder.toString();
  }

  public final boolean isMp4Url(@NonNull String url) {
    return url.endsWith(".mp4");
  }
}
