/*
 * Connects a Youdao native splash ad to AnyThink mediation as a custom splash adapter.
 * loadCustomNetworkAd reads the audit id and runs startloadAd on the UI thread, which requests an
 * ad through one reused YouDaoNative. The load callback caches the response and wraps it in a
 * YoudaoSplashAdV2, then reports either a bid price (after startBiddingRequest) or a plain cache
 * load. show then inflates the splash layout into the host container, displays the ad and runs a
 * countdown that drives the skip label and the dismiss callback. isReady, mSplashAd and mTimer are
 * shared by these steps, so show displays an ad only after a successful load.
 */
package com.netease.avg.a13.youdao.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ErrorCode;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.netease.avg.a13.R;
import com.netease.avg.a13.video.utils.UIUtils;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.RequestParameters;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.youdao.sdk.nativeads.YoudaoSplashAdEventListener;
import com.youdao.sdk.splash.YoudaoSplashAdV2;
import com.youdao.sdk.splash.YoudaoSplashMediaViewV2;

import java.util.Map;

public class YoudaoATSplashAdapter extends CustomSplashAdapter {
    /**
     * True between a successful onNativeLoad and the next load failure or show; show clears it, so
     * one load is displayed at most once.
     */
    private boolean isReady = false;
    private String mAuditId;
    /**
     * Set only by startBiddingRequest and never reset in this class, so once set every later load
     * on this instance takes the bidding branch.
     */
    private boolean isC2SBidding = false;
    protected LayoutInflater mInflater;
    private YoudaoSplashAdV2 mSplashAd;
    /**
     * Countdown started by show; the skip click and destory cancel and null it, so a skipped ad
     * does not also get onFinish's dismiss.
     */
    private CountDownTimer mTimer;
    /**
     * Kept so show can record the impression against the inflated view.
     */
    private NativeResponse mCacheNativeResponse;

    /**
     * Created on the first startloadAd and reused for later requests, so its listener is fixed for
     * the adapter's lifetime.
     */
    YouDaoNative youdaoNative;

    /**
     * A null context returns silently, with no load callback of any kind.
     */
    private void startloadAd(Context context) {
        if (context == null) {
            return;
        }
        if (youdaoNative == null) {
            youdaoNative = new YouDaoNative(context, mAuditId, new YouDaoNative.YouDaoNativeNetworkListener() {
                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    // A failure drops any cached response and clears readiness before reporting,
                    // so isAdReady turns false even if an earlier ad had loaded.
                    mCacheNativeResponse = null;
                    isReady = false;
                    if (mLoadListener != null) {
                        // The numeric error code is sent as a string; a null error is reported as
                        // code NA with message null.
                        if (nativeErrorCode != null) {
                            mLoadListener.onAdLoadError("" + nativeErrorCode.getCode(), nativeErrorCode.toString());
                        } else {
                            mLoadListener.onAdLoadError("NA", "null");
                        }
                    }
                }

                @Override
                public void onNativeLoad(NativeResponse nativeResponse) {
                    // The response is cached and isReady set before any callback fires, so
                    // mediation sees a ready ad when it reacts.
                    mCacheNativeResponse = nativeResponse;
                    mSplashAd = new YoudaoSplashAdV2(nativeResponse);
                    isReady = true;
                    if (nativeResponse.getExtras() != null && nativeResponse.getExtras().get("ecpm") != null) {
                        ((Double) nativeResponse.getExtras().get("ecpm")).doubleValue();
                    }
                    if (isC2SBidding) {
                        // Without a reported ecpm the bid defaults to 1.0
                        double price = 1.0;
                        // The cast unboxes the extra as a Double, so an ecpm extra of any other
                        // type throws ClassCastException here.
                        if (nativeResponse.getExtras() != null && nativeResponse.getExtras().get("ecpm") != null) {
                            price = (double) nativeResponse.getExtras().get("ecpm");
                        }
                        // Example: ecpm 0.0 gives price 0 and falls through to the ecpm invalid
                        // failure; no ecpm gives 1.0 and, with a bidding listener set, a bid of
                        // 1.0 in RMB cents whose token is the current time in milliseconds.
                        if (price > 0) {
                            if (mBiddingListener != null) {
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, "" + System.currentTimeMillis(), null, ATAdConst.CURRENCY.RMB_CENT), null);
                                return;
                            }
                        }
                        // Reached when the price is not positive or no bidding listener is set,
                        // because the success path returns early.
                        notifyATLoadFail("", "ecpm invalid");
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }
            });
        }
        // Every request carries this same hard-coded location rather than one read from the
        // device.
        Location location = new Location("example");
        location.setLatitude(23.1);
        location.setLongitude(42.1);
        location.setAccuracy(100);
        RequestParameters requestParameters = RequestParameters.builder().location(location).build();
        youdaoNative.makeRequest(requestParameters);
    }

    @Override
    public void destory() {
        // Only the countdown is released; the cached ad and response stay in place.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public boolean isAdReady() {
        return isReady;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // Has to run before the emptiness check, since it is what fills mAuditId.
        initRequestParams(serviceExtras, localExtras);
        if (TextUtils.isEmpty(mAuditId)) {
            notifyATLoadFail("", "Youdao auditId is empty.");
            return;
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException;
        // runOnUiThread runs the request at once when already on the UI thread and posts it
        // otherwise.
        final Context ctx = context;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startloadAd(ctx);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serviceExtras, final Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Must be set before loading, because onNativeLoad reads it to choose between reporting a
        // bid and reporting a cache load.
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        // Returns true at once; the bid result arrives later through onNativeLoad or a load
        // failure.
        return true;
    }

    @Override
    public void show(Activity activity, final ViewGroup container) {
        mInflater = LayoutInflater.from(activity);
        final View view = mInflater.inflate(R.layout.youdao_splash_ad_layout, container, false);
        // A null container ends the show at once with dismiss type 99, a 4006 show failure and a
        // dismiss, all skipped when there is no impression listener.
        if (container == null) {
            if (mImpressionListener != null) {
                mDismissType = 99;
                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", "", "Container is null"));
                mImpressionListener.onSplashAdDismiss();
            }
            return;
        }
        if (isReady) {
            if (mSplashAd != null) {
                // The work is deferred to the container's message queue, while isReady below is
                // cleared straight away.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mSplashAd.setEventListener(new YoudaoSplashAdEventListener() {
                                @Override
                                public void onAdClicked(View view, NativeResponse nativeResponse) {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onSplashAdClicked();
                                    }
                                }

                                @Override
                                public void onAdImpression(View view, NativeResponse nativeResponse) {
                                    if (mLoadListener != null) {
                                        mLoadListener.onAdCacheLoaded();
                                    }
                                }
                            });
                            // The ad view is added filling the container before the media view is
                            // looked up inside it.
                            container.addView(view, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            final YoudaoSplashMediaViewV2 mediaView = view.findViewById(R.id.ad_media_view);
                            if (mSplashAd != null) {
                                mediaView.show(mSplashAd, UIUtils.dp2Px(100));
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdShow();
                                }
                            }
                            if (mCacheNativeResponse != null) {
                                // The impression is recorded on the inflated root view, not on the
                                // media view.
                                mCacheNativeResponse.realRecordImpression(view);
                            }
                            final TextView skipTv = view.findViewById(R.id.skip_tv);
                            // Lasts getShowInterval seconds with a tick each second; a tick at
                            // 3500 ms left shows 3500/1000+1 = 4 and one at 800 ms shows 1, after
                            // which onFinish dismisses.
                            mTimer = new CountDownTimer(1000L * mSplashAd.getShowInterval(), 1000) {
                                @Override
                                public void onFinish() {
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onSplashAdDismiss();
                                    }
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    long temp = millisUntilFinished / 1000 + 1;
                                    skipTv.setText("跳过 " + temp);
                                }
                            }.start();
                            // Skipping cancels and clears the timer first, so onFinish cannot send
                            // a second dismiss.
                            skipTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                    if (mImpressionListener != null) {
                                        mImpressionListener.onSplashAdDismiss();
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            // Any exception while showing, such as a view missing from the layout,
                            // becomes a 4006 show failure and a dismiss with dismiss type 99.
                            if (mImpressionListener != null) {
                                mDismissType = 99;
                                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", "", "GDT Splash show with exception"));
                                mImpressionListener.onSplashAdDismiss();
                            }
                        }
                    }
                });
            }
        }
        // Cleared whether or not a show was scheduled, so a second show without a new load does
        // nothing.
        isReady = false;
    }

    /**
     * Only serviceExtras is read; a null map leaves mAuditId at its previous value, and
     * localExtras is ignored.
     */
    private void initRequestParams(Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        if (serviceExtras != null) {
            mAuditId = ATInitMediation.getStringFromMap(serviceExtras, "audit_id");
        }
    }

    @Override
    public String getNetworkName() {
        return YoudaoATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        // The audit id doubles as the placement id reported to mediation.
        return mAuditId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YoudaoATInitManager.getInstance().getNetworkVersion();
    }
}
