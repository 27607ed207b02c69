/*
 * Wraps a Youdao native response as a non-express AnyThink native ad. It copies the title, icon,
 * star rating, call-to-action and main image onto the base class fields, and also the ecpm price
 * and video duration when they are present. A null response leaves every field unset.
 */
package com.netease.avg.a13.youdao.adapter;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.youdao.sdk.nativeads.NativeResponse;

public class YoudaoATNativeAd extends CustomNativeAd {

    protected YoudaoATNativeAd(Context context, NativeResponse oneAd, int isPop, int width, int height) {
        setAdData(oneAd);
    }

    private void setAdData(NativeResponse ad) {
        if (ad == null) {
            return;
        }
        setTitle(ad.getTitle());
        setIconImageUrl(ad.getIconImageUrl());
        setStarRating(ad.getStarRating());
        if (ad.getExtras() != null && ad.getExtras().get("ecpm") != null) {
            setAppPrice((double) ad.getExtras().get("ecpm"));
        }
        setCallToActionText(ad.getCallToAction());
        setMainImageUrl(ad.getMainImageUrl());
        if (ad.getVideoAd() != null) {
            setVideoDuration(ad.getVideoAd().getVideoDuration());
        }
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

}
