/*
 * Loads and shows a Youdao rewarded video through the AnyThink rewarded-video mediation.
 * loadCustomNetworkAd reads the audit id, rejects an empty one and posts startLoadAd to the UI
 * thread. startLoadAd creates the YouDaoVideo once with a load listener, attaches a fresh event
 * listener and calls loadAd. The load listener reports either a bid price or a cache load. The
 * event listener maps playback start, end, errors, clicks and closing onto mImpressionListener.
 * show plays the video only when the same condition as isAdReady holds, and destory releases the
 * video so that the next load builds a new one.
 */
package com.netease.avg.a13.youdao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.RequestParameters;
import com.youdao.sdk.video.VideoAd;
import com.youdao.sdk.video.YouDaoVideo;

import java.util.Map;

public class YoudaoATRewardedVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * Replaced by the "audit_id" service extra on each load where extras are given.
     */
    String mAuditId = "YOUR_YOUDAO_REWARDED_VIDEO_AUDIT_ID";
    private YouDaoVideo mYouDaoVideo;
    /**
     * Set by a successful load callback and cleared right after each new load request is issued;
     * together with the SDK's own isReady it gates show.
     */
    private boolean loaded = false;
    private boolean isC2SBidding = false;

    private void startLoadAd(Context context) {
        if (mYouDaoVideo == null) {
            // Created once per instance until destory, so the audit id and user string captured
            // here apply to every later load on this object.
            mYouDaoVideo = new YouDaoVideo(mAuditId, "用户AAA", context, new YouDaoVideo.YouDaoVideoListener() {
                @Override
                public void onFail(NativeErrorCode nativeErrorCode) {
                    if (mLoadListener != null) {
                        if (nativeErrorCode != null) {
                            mLoadListener.onAdLoadError("" + nativeErrorCode.getCode(), nativeErrorCode.toString());
                        } else {
                            mLoadListener.onAdLoadError("NA", "null");
                        }
                    }
                }

                @Override
                public void onSuccess(VideoAd videoAd) {
                    // A bidding load needs a Double "ecpm" extra. Unlike the native adapters,
                    // there is no 1.0 default here.
                    Object price = videoAd.getNativeResponse().getExtras().get("ecpm");
                    // When bidding, a positive price with a listener present is reported. A zero,
                    // negative or missing price, or a missing listener, fails the load and
                    // returns early, so loaded stays unset.
                    if (isC2SBidding) {
                        // A missing extra maps to 0 and so fails; an extra of 20.0 is bid as 20.0
                        // RMB cents.
                        double doubleValue = price != null ? (double) price : 0;
                        if (doubleValue > 0) {
                            if (mBiddingListener != null) {
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(doubleValue, System.currentTimeMillis() + "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                            } else {
                                notifyATLoadFail("", "ecpm invalid");
                                return;
                            }
                        } else {
                            notifyATLoadFail("", "ecpm invalid");
                            return;
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                    // This is reached only when the load succeeded.
                    loaded = true;
                }
            });
        }
        // A new event listener is built on each load and replaces the previous one on the video
        // object.
        YouDaoVideo.YouDaoVideoEventListener youDaoVideoEventListener = new YouDaoVideo.YouDaoVideoEventListener() {
            @Override
            public void onReady(VideoAd videoAd) {

            }

            @Override
            public void onPlayStart(VideoAd videoAd) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onPlayStop(VideoAd videoAd) {

            }

            @Override
            public void onPlayEnd(VideoAd videoAd, String s) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onError(VideoAd videoAd, NativeErrorCode nativeErrorCode) {
                // Playback errors go to mImpressionListener with the SDK code and text, or "NA"
                // when the SDK gives none.
                if (mImpressionListener != null) {
                    if (nativeErrorCode != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed("" + nativeErrorCode.getCode(), nativeErrorCode.toString());
                    } else {
                        mImpressionListener.onRewardedVideoAdPlayFailed("NA", "null");
                    }
                }
            }

            @Override
            public void onClick(VideoAd videoAd) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onImpression(VideoAd videoAd) {

            }

            @Override
            public void onClosed(VideoAd videoAd) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }
        };
        mYouDaoVideo.setmYouDaoVideoEventListener(youDaoVideoEventListener);

        // Unlike the native adapters, this request carries no location.
        RequestParameters qdParams = RequestParameters.builder().build();

        mYouDaoVideo.loadAd(qdParams);
    }

    @Override
    public void destory() {
        // Nulling the field makes the next startLoadAd build a new YouDaoVideo with whatever audit
        // id is current then.
        if (mYouDaoVideo != null) {
            mYouDaoVideo.destroy();
            mYouDaoVideo = null;
        }
    }

    @Override
    public String getNetworkName() {
        return YoudaoATInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        // Ready when the video exists and either the SDK reports ready or the load callback has
        // set loaded; after destory it is always false.
        return mYouDaoVideo != null && (mYouDaoVideo.isReady() || loaded);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        initRequestParams(serviceExtras, localExtras);

        if (TextUtils.isEmpty(mAuditId)) {
            notifyATLoadFail("", "Youdao auditId is empty.");
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startLoadAd(context);
                // Clears an earlier success so that readiness follows the request just issued.
                loaded = false;
            }
        });
    }

    @Override
    public String getNetworkPlacementId() {
        return mAuditId;
    }

    @Override
    public void show(Activity activity) {
        // Uses the same check as isAdReady; when it fails, the call does nothing and reports no
        // failure.
        if (mYouDaoVideo != null && (mYouDaoVideo.isReady() || loaded)) {
            mYouDaoVideo.play();
        }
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

    @Override
    public String getNetworkSDKVersion() {
        return YoudaoATInitManager.getInstance().getNetworkVersion();
    }

}
