/*
 * Loads one Youdao native ad and wraps it as a self-rendered AnyThink native ad.
 * loadCustomNetworkAd reads the audit id, rejects an empty one and posts startloadAd to the UI
 * thread, which builds the YouDaoNative once and requests an ad. On load, the response is
 * converted to a YoudaoATNativeAd. It is then reported either as a bid with the ad attached or as
 * a cache load carrying the ad, depending on isC2SBidding, which startBiddingRequest sets.
 */
package com.netease.avg.a13.youdao.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.RequestParameters;
import com.youdao.sdk.nativeads.YouDaoNative;

import java.util.Map;

public class YoudaoATNativeAdapter1 extends CustomNativeAdapter {

    /**
     * Built on the first startloadAd and reused afterwards, so it keeps the audit id of that first
     * call.
     */
    YouDaoNative youdaoNative;
    private String mAuditId = "YOUR_YOUDAO_NATIVE_AUDIT_ID";
    private boolean isC2SBidding = false;
    private boolean isReady = false;
    private NativeResponse mCacheNativeResponse;

    private void startloadAd(Context context) {
        if (youdaoNative == null) {
            youdaoNative = new YouDaoNative(context, mAuditId, new YouDaoNative.YouDaoNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeResponse nativeResponse) {
                    mCacheNativeResponse = nativeResponse;
                    // The wrapper copies the title, images, rating and ecpm price from the
                    // response; the trailing zeros are its pop and size arguments.
                    YoudaoATNativeAd nativeAd = new YoudaoATNativeAd(context, nativeResponse, 0, 0, 0);
                    isReady = true;
                    // A missing ecpm extra leaves the bid at 1.0; an extra of 8.0 is bid as 8.0
                    // RMB cents. The extra must be a Double for the cast to work.
                    double price = 1.0;
                    if (nativeResponse.getExtras() != null && nativeResponse.getExtras().get("ecpm") != null) {
                        price = (double) nativeResponse.getExtras().get("ecpm");
                    }
                    // Unlike the banner adapter, a successful bid carries the wrapped ad as its
                    // cached object.
                    if (isC2SBidding) {
                        if (price > 0) {
                            if (mBiddingListener != null) {
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), nativeAd);
                                return;
                            }
                        }
                        // Reached in bidding mode when the price is zero or negative, or when no
                        // bidding listener is set.
                        notifyATLoadFail("", "ecpm invalid");
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(nativeAd);
                        }
                    }
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    // Clears the cached response and readiness, then reports the SDK error code
                    // and text, or "NA" when the SDK gives none.
                    mCacheNativeResponse = null;
                    isReady = false;
                    if (mLoadListener != null) {
                        if (nativeErrorCode != null) {
                            mLoadListener.onAdLoadError("" + nativeErrorCode.getCode(), nativeErrorCode.toString());
                        } else {
                            mLoadListener.onAdLoadError("NA", "null");
                        }
                    }

                }
            });
        }

        //设置定位信息
        Location location = new Location("example");
        // Every request carries this same fixed location, with an accuracy of 100 metres.
        location.setLatitude(23.1);
        location.setLongitude(42.1);
        location.setAccuracy(100);

        //设置定向信息
        RequestParameters qdParams = RequestParameters.builder().location(location).build();

        youdaoNative.makeRequest(qdParams);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        // A null serviceExtras keeps the previous audit id; a null or empty result is rejected
        // just below.
        initRequestParams(serviceExtras, localExtras);

        if (TextUtils.isEmpty(mAuditId)) {
            notifyATLoadFail("", "Youdao native auditId is empty.");
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startloadAd(context);
            }
        });
    }

    @Override
    public String getNetworkName() {
        return YoudaoATInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkPlacementId() {
        return mAuditId;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Set before loading and never cleared here, so later loads on this instance also bid.
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;

    }

    private void initRequestParams(Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        if (serviceExtras != null) {
            mAuditId = ATInitMediation.getStringFromMap(serviceExtras, "audit_id");
        }
    }

    /**
     * True after any successful load callback, until a failure callback clears it.
     */
    public boolean isReady() {
        return isReady;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YoudaoATInitManager.getInstance().getNetworkVersion();
    }

}
