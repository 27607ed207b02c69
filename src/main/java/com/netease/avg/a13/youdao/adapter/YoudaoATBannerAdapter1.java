/*
 * Loads a single Youdao native ad and shows it as a banner view for the AnyThink banner mediation.
 * loadCustomNetworkAd reads the audit id, rejects an empty one and posts startloadAd to the UI
 * thread. startloadAd creates the YouDaoNative once and issues a request. The load callback
 * inflates the banner layout and fills its title and image, then reports either a bid price
 * through mBiddingListener or a plain cache load through mLoadListener, depending on isC2SBidding,
 * which startBiddingRequest sets before loading. getBannerView hands back the inflated layout.
 */
package com.netease.avg.a13.youdao.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.RequestParameters;
import com.youdao.sdk.nativeads.YouDaoNative;

import java.util.Map;

public class YoudaoATBannerAdapter1 extends CustomBannerAdapter {

    /**
     * Created on the first startloadAd and reused afterwards, so it keeps the audit id that was
     * current at that first call.
     */
    YouDaoNative youdaoNative;
    /**
     * Null until a load callback with a non-null response inflates it; getBannerView returns it as
     * is.
     */
    YoudaoBannerLayout mBannerLayout;
    private String mAuditId = "YOUR_YOUDAO_BANNER_AUDIT_ID";
    /**
     * Set by startBiddingRequest and never cleared in this class, so later loads on the same
     * instance also take the bidding route.
     */
    private boolean isC2SBidding = false;
    private boolean isReady = false;
    private LayoutInflater mInflate;
    private NativeResponse mCacheNativeResponse;

    /**
     * Must run on the UI thread because it inflates views; loadCustomNetworkAd posts it there.
     */
    private void startloadAd(Context context) {
        mInflate = LayoutInflater.from(context);
        if (youdaoNative == null) {
            youdaoNative = new YouDaoNative(context, mAuditId, new YouDaoNative.YouDaoNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeResponse nativeResponse) {
                    mCacheNativeResponse = nativeResponse;
                    if (mCacheNativeResponse != null) {
                        mBannerLayout = (YoudaoBannerLayout) mInflate.inflate(R.layout.youdao_banner_ad_layout, null);
                        TextView title = mBannerLayout.findViewById(R.id.banner_title);
                        ImageView image = mBannerLayout.findViewById(R.id.banner_image);
                        // The context is cast to Activity here, so the adapter must be loaded with
                        // an Activity context.
                        ImageLoadManager.getInstance().loadBoxCover(1,(Activity) context, mCacheNativeResponse.getMainImageUrl(), image);
                        title.setText(mCacheNativeResponse.getText());
                    }
                    isReady = true;
                    // Without an "ecpm" extra the price stays 1.0, so a bidding load still
                    // succeeds; an extra of 12.5 yields a bid of 12.5 in RMB cents. The extra must
                    // be a Double for the cast to work.
                    double price = 1.0;
                    if (nativeResponse.getExtras() != null && nativeResponse.getExtras().get("ecpm") != null) {
                        price = (double) nativeResponse.getExtras().get("ecpm");
                    }
                    // A bidding load with a positive price and a listener reports success, with
                    // the current time as the token and no cached ad object; every other bidding
                    // case falls through to the failure below.
                    if (isC2SBidding) {
                        if (price > 0) {
                            if (mBiddingListener != null) {
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                                return;
                            }
                        }
                        notifyATLoadFail("", "ecpm invalid");
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    // The failure goes through mLoadListener in both normal and bidding mode, with
                    // the SDK code and text, or "NA" when the SDK gives none.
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

        // When serviceExtras is null the previous audit id is kept; a null or empty result is
        // rejected just below.
        initRequestParams(serviceExtras, localExtras);

        if (TextUtils.isEmpty(mAuditId)) {
            notifyATLoadFail("", "Youdao Banner auditId is empty.");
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
    public View getBannerView() {
        return mBannerLayout;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Bidding mode is flagged before delegating, so the load callback reports a price rather
        // than a cache load.
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;

    }

    private void initRequestParams(Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        if (serviceExtras != null) {
            mAuditId = ATInitMediation.getStringFromMap(serviceExtras, "audit_id");
        }
    }

    public boolean isReady() {
        return isReady;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YoudaoATInitManager.getInstance().getNetworkVersion();
    }

}
