/*
 * Hosts one ad inside a FrameLayout, delegating loading and drawing to a strategy object chosen by
 * ad style. setAdStyle must come first: it creates the strategy, installs an internal listener and
 * starts loading; bindView then merges extras into the strategy and swaps in its view. Strategy
 * callbacks pass through the internal listener to the host's OnGetAdViewListener, refreshing the
 * cached AdInfo on the way. After an ad click, window focus loss and regain bracket the time spent
 * outside the app, and that total decides between a reward and a countdown or toast. Shake
 * detection follows window focus, exposure and detachment.
 */
package com.netease.yq.common.adsdk.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;
import com.netease.yq.common.adsdk.tools.utils.UiUtils;
import com.netease.yq.common.adsdk.view.common.strategy.AdFreeTaskAdStrategy;
import com.netease.yq.common.adsdk.view.common.strategy.AdStrategy;
import com.netease.yq.common.adsdk.view.common.strategy.ContentMidRollAdStrategy;
import com.netease.yq.common.adsdk.view.common.strategy.RewardAdStrategy;
import com.netease.yq.common.adsdk.view.common.strategy.RewardDialogAdStrategy;
import com.netease.yq.common.adsdk.view.common.strategy.TreasureAdStrategy;

import java.util.HashMap;

@Keep
public class YQAdView extends FrameLayout {

  private static final String TAG = "YQAdView ";

  public static final int FROM_CLOSE_BUTTON = 0;

  public static final int FROM_AD_TIMEOUT = 1;

  // 广告数值相关KEY
  public static final String PARAM_AD_REWARD = "reward";
  /**
   * Keys for values passed through the extras map, which bindView forwards to the strategy.
   */
  public static final String PARAM_AD_LAST_REWARD = "last_reward";
  public static final String PARAM_AD_REWARD_LAST_REWARD_NAME = "last_reward_name";
  public static final String PARAM_AD_REWARD_NEXT_REWARD_NAME = "next_reward_name";
  public static final String PARAM_AD_REWARD_LAST_REWARD_COUNT = "last_reward_count";
  public static final String PARAM_AD_REWARD_NEXT_REWARD_COUNT = "next_reward_count";
  public static final String PARAM_AD_REWARD_LAST_REWARD_TYPE = "last_reward_type";
  public static final String PARAM_AD_REWARD_NEXT_REWARD_TYPE = "next_reward_type";

  /**
   * 中插数值相关KEY
   */
  public static final String MID_AD_PARAM_AD_REWARD = "mid_ad_reward";
  public static final String MID_AD_PARAM_AD_REWARD_SKIP_SECOND = "mid_ad_reward_skip_second";

  private Context context;
  private AdStrategy adStrategy;
  private AdStyle adStyle;
  private RewardFeedsAdInfo feedsAdInfo;
  private AdSceneBuilder adSceneBuilder;
  private int orientation;
  /**
   * Wall-clock start of the current stay away from the app, set when focus is lost after a click.
   */
  private long startTimeStamp;
  /**
   * Accumulates over every leave-and-return pair after a click, so several short visits can add up
   * to the minimum stay.
   */
  private long totalTimeMileSec;
  /**
   * Set in onClick from the ad's minimum stay in seconds times 1000; it stays 0 until a click
   * reports a non-null AdInfo, and at 0 any measured stay counts as reached.
   */
  private long minStayMileSec;  // 最小停留时间
  private int minShowSec;

  private boolean isClickAd = false;
  /**
   * True only between the focus loss that follows a click and the next focus gain, so focus
   * changes without a prior click are not timed.
   */
  private boolean isJumpAd = false;
  private boolean isDetachedFromWindow = false;
  private AdInfo adInfo;
  // 通过extras来传递数值
  private HashMap<String, String> extras;

  /**
   * Bound to the main looper so delayed toasts and shake starts run on the UI thread; all of its
   * pending callbacks are dropped on detach.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  private OnInnerAdViewListener listener;
  private YQAdSdk.OnGetAdViewListener onGetAdViewListener;

  public YQAdView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public YQAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public YQAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
  }

  /**
   * 开始记录广告展示时间
   */
  private void startRecordTime() {
    startTimeStamp = System.currentTimeMillis();
  }

  /**
   * 停止记录广告展示时间
   */
  private void stopRecordTime() {
    // Adds this stay to the running total, then compares the total with the minimum stay to choose
    // among reward, countdown and toast.
    long nowTime = System.currentTimeMillis();
    long durationTime = nowTime - startTimeStamp;
    totalTimeMileSec += durationTime;
    Log.d(TAG, "【广告视图】YQAdView 累计浏览时间=" + totalTimeMileSec);
    if (totalTimeMileSec >= minStayMileSec) {
      Log.d(TAG, "【广告视图】YQAdView 广告浏览达成：" + totalTimeMileSec
          + " 达成时间：" + minStayMileSec);
      if (adStrategy != null && adStrategy instanceof RewardAdStrategy) {
        // For example, a minimum of 15000 ms and a total of 16200 ms give ceil(-1.2) = -1, which
        // is the value passed to the strategy.
        int countDownTime = (int) Math.ceil((minStayMileSec - totalTimeMileSec) / 1000.0);
        adStrategy.onUpdateCountDownTime(countDownTime);
      } else {
        if (onGetAdViewListener != null) {
          onGetAdViewListener.onAdReward(adInfo);
        }
      }
    } else {
      // 没有达到奖励条件
      if (adStrategy != null && (adStrategy instanceof RewardDialogAdStrategy || adStrategy instanceof RewardAdStrategy)) {
        // Remaining whole seconds, rounded up: a minimum of 15000 ms and a total of 6200 ms give
        // ceil(8.8) = 9.
        int countDownTime = (int) Math.ceil((minStayMileSec - totalTimeMileSec) / 1000.0);
        adStrategy.onUpdateCountDownTime(countDownTime);
      } else {
        if (handler != null) {
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              // Integer division floors the seconds shown, so a minimum of 15500 ms reads as 15.
              ToastUtil.showToast("点击观看" + (minStayMileSec / 1000) + "秒广告，才能获得奖励～");
            }
          }, 500);
        }
      }
    }
  }

  /**
   * 设置广告监听器
   *
   * @param listener 广告监听器
   */
  public void setOnGetAdViewListener(YQAdSdk.OnGetAdViewListener listener) {
    this.onGetAdViewListener = listener;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    AdLog.d("【广告视图】YQAdView->onDetachedFromWindow");
    // Set before handleShakeObserving so that call, and every later one, only stops observation.
    isDetachedFromWindow = true;
    // 关闭摇一摇
    handleShakeObserving(false);
    if (adStrategy != null) {
      adStrategy.destroy();
    }
    if (handler != null) {
      // A null token removes every pending runnable, including delayed toasts and delayed shake
      // starts.
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    Log.d(TAG, "【广告视图】YQAdView -> onWindowFocusChanged: " + hasWindowFocus + "  isClickAd:" + isClickAd);
    // Focus lost after an ad click is taken as the user leaving for the ad, which starts the
    // timer.
    if (isClickAd) {
      if (!hasWindowFocus) {
        Log.d(TAG, "【广告视图】YQAdView -> onWindowFocusChanged: " + "开始计时");
        isJumpAd = true;
        startRecordTime();
      }
    }
    // Separate from the branch above so the focus gain that ends a jump stops the timer and clears
    // both flags, ready for the next click.
    if (isJumpAd && hasWindowFocus) {
      Log.d(TAG, "【广告视图】YQAdView -> onWindowFocusChanged: " + "结束计时");
      stopRecordTime();
      isJumpAd = false;
      isClickAd = false;
    }
    Log.d(TAG, "【广告视图】YQAdView 摇一摇 焦点=" + hasWindowFocus);
    handleShakeObserving(hasWindowFocus);
  }

  /**
   * 处理摇一摇的逻辑
   *
   * @param start 开启或者关闭的标识
   */
  private void handleShakeObserving(boolean start) {
    if (adStrategy == null) {
      return;
    }
    // Once detached, any request, start included, becomes a stop, so a late exposure or focus
    // event cannot restart observation.
    if (isDetachedFromWindow) {
      adStrategy.stopShakeObserving();
      return;
    }

    if (start) {
      if (handler != null) {
        // The 500 ms delay means a focus loss within that window is followed by the stop call
        // before the delayed start runs.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            adStrategy.startShakeObserving();
          }
        }, 500);
      }
    } else {
      adStrategy.stopShakeObserving();
    }
  }

  public void setAdStyle(AdStyle adStyle, int orientation, RewardFeedsAdInfo feedsAdInfo,
                         AdSceneBuilder adSceneBuilder) {
    this.adStyle = adStyle;
    this.orientation = orientation;
    this.feedsAdInfo = feedsAdInfo;
    this.adSceneBuilder = adSceneBuilder;
    // adSceneBuilder must be non-null here; its extras are kept only when present, leaving any
    // earlier map in place otherwise.
    if (this.adSceneBuilder.getExtra() != null) {
      extras = this.adSceneBuilder.getExtra();
    }
    setAdStrategy(adStyle, adSceneBuilder);
  }

  /**
   * Does nothing until setAdStyle has created a strategy; repeated calls merge new keys over
   * earlier ones and replace the child view each time.
   */
  public void bindView(HashMap<String, String> map) {
    if (adStrategy != null) {
      if (extras == null) {
        extras = new HashMap<>();
      }
      extras.putAll(map);
      adStrategy.setExtras(extras);
      this.removeAllViews();
      this.addView(adStrategy.getAdView());
    }
  }

  public boolean checkSkip() {
    if (adStrategy != null) {
      return adStrategy.checkSkip();
    }
    return false;
  }

  private void setAdStrategy(AdStyle adStyle, AdSceneBuilder adSceneBuilder) {
    // Any previous strategy is destroyed before a new one replaces it, so a second setAdStyle call
    // does not leave two strategies active.
    if (adStrategy != null) {
      adStrategy.destroy();
    }
    switch (adStyle) {
      case ContentMidRoll:
        adStrategy = new ContentMidRollAdStrategy(orientation);
        break;
      case RewardAd:
        adStrategy = new RewardAdStrategy(orientation);
        break;
      case RewardAdDialog:
        adStrategy = new RewardDialogAdStrategy(orientation);
        break;
      case TreasureAd:
        adStrategy = new TreasureAdStrategy(orientation);
        break;
      case AdFreeTask:
        adStrategy = new AdFreeTaskAdStrategy(orientation);
        break;
    }
    startLoadAd(adSceneBuilder);
  }

  /**
   * 开始加载广告
   *
   * @param adSceneBuilder 请求参数
   */
  private void startLoadAd(AdSceneBuilder adSceneBuilder) {
    if (adStrategy != null) {
      if (adSceneBuilder != null) {
        HashMap<String, String> map = adSceneBuilder.getExtra();
        if (map != null) {
          // Only a non-empty "trackingExtData" value is forwarded; a missing or empty entry leaves
          // the strategy's own tracking data unchanged.
          String trakingExtData = map.get("trackingExtData");
          if (!TextUtils.isEmpty(trakingExtData)) {
            adStrategy.setTrackingExtData(trakingExtData);
          }
        }
      }
      // The listener is installed before loadAd so callbacks raised while the ad loads reach this
      // view.
      adStrategy.setListener(new OnInnerAdViewListener() {
        @Override
        public void onClick(AdInfo info) {
          // Caches the clicked ad so a later stopRecordTime can report it in onAdReward, and arms
          // the focus-loss timer through isClickAd.
          adInfo = info;
          if (info != null) {
            minStayMileSec = info.getMinStaySec() * 1000;
            minShowSec = info.getMinShowSec();
          }
          isClickAd = true;
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdClick(info);
          }
          if (info != null) {
            AdLog.d("【广告视图】YQAdView 点击回调, minStaySec:" + info.getMinStaySec() + " minShowSec:" + info.getMinShowSec());
          }
        }

        @Override
        public void onAdClose(int from) {
          if (adStrategy != null) {
            // Refreshes the cached ad from the strategy before forwarding, so the host receives
            // the ad the strategy currently holds.
            adInfo = adStrategy.getAdInfo();
          }
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdClickClose(adInfo, from);
          }
        }

        @Override
        public void onAdReward(AdInfo adInfo) {
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdReward(adInfo);
          }
        }

        @Override
        public void onAdClickSkip() {
          if (adStrategy != null) {
            adInfo = adStrategy.getAdInfo();
          }
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdClickSkip(adInfo);
          }
        }

        @Override
        public void onAdVipClick() {
          if (adStrategy != null) {
            adInfo = adStrategy.getAdInfo();
          }
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdVipClick(adInfo);
          }
        }

        @Override
        public void onAdForceExit() {
          if (adStrategy != null) {
            adInfo = adStrategy.getAdInfo();
          }
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdForceExit(adInfo);
          }
        }

        @Override
        public void onAdPrefetch() {
          if (onGetAdViewListener != null) {
            onGetAdViewListener.onAdPrefetch();
          }
        }

        // The 1000 ms delay here adds to the 500 ms delay in handleShakeObserving, so shake
        // observation starts about 1.5 s after exposure.
        @Override
        public void onExposure(AdInfo info) {
          if (adStrategy != null) {
            // 延迟1s后开启摇一摇监听
            UiUtils.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                adStrategy.onUpdatePerSec();
                Log.d(TAG, "【广告视图】YQAdView1 摇一摇 曝光 开启监听");
                handleShakeObserving(true);
              }
            }, 1000);
          }
        }
      });
      adStrategy.loadAd(context, feedsAdInfo);
    }
  }

  /**
   * Callbacks from the strategy to this view; the implementation in startLoadAd turns each one
   * into the matching OnGetAdViewListener call.
   */
  public interface OnInnerAdViewListener {
    void onClick(AdInfo adInfo);
    void onAdClose(int from);
    void onAdReward(AdInfo adInfo);
    void onAdClickSkip();
    void onAdVipClick();
    void onAdForceExit();
    void onExposure(AdInfo info);
    void onAdPrefetch();
  }
}
