/*
 * Manages home feed ads through their own FlexAdController while sharing the one-time SDK setup of
 * BaseYiTouManager. The constructor requests a candidate count taken from config, registers this
 * object as listener, and keeps a snapshot of the cached ads from that moment. getLocalAdvById
 * searches the current cache first and falls back to that snapshot. Server loading reuses
 * BaseYiTouManager's TYPE and isVideo for caching.
 */
package com.netease.yq.common.adsdk.manager;

import android.text.TextUtils;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdController;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.FlexAdController;
import com.netease.yq.common.adsdk.ad.listener.AdPreFetchListener;
import com.netease.yq.common.adsdk.ad.listener.AdUpdateListner;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.model.AdConfigModel;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**管理元气首页广告
 */
@Deprecated
public class HomeFeedYTGManager extends AbstractAdvManager implements AdUpdateListner,AdPreFetchListener {
    public static final String TAG = "HomeFeedYTGManager";
    private FlexAdController feedAdCtrl;
    public static final String CATEGORY = "FEEDS";
    public static final String LOCATION = "10001";
    /**
     * Assigned only in the constructor, so it holds the cache as it stood then; getLocalAdvById
     * uses it as a fallback.
     */
    private List<AdInfo> lastLocalAds;

    /**
     * refresh is passed straight through as the factory's second argument.
     */
    public HomeFeedYTGManager(boolean refresh) {
        BaseYiTouManager.checkInit();

        HashMap<String, String> customValues = new HashMap<String, String>();
        customValues.put("category", CATEGORY);
        customValues.put("location", LOCATION);
        try {
            JSONObject extJson = new JSONObject();
            int feedAdNum = AdConfigModel.getFeedAdConfigExt().getFeedNum();
            // A configured count of 0 or -1 becomes 3; a count of 5 stays 5.
            extJson.put("candiSize", feedAdNum <= 0 ? 3 : feedAdNum);
            extJson.put("appInstallTime",AndroidHelper.getFirstInstallTime());
            IYQAdSdkConfig config = YQAdSdk.sConfig;
            if(config != null){
                // appChannel is added only when an SDK config exists.
                extJson.put("appChannel",config.getChannel());
            }
            extJson.put("os","android");
            customValues.put("extJson", extJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        feedAdCtrl = AdManager.getInstance().creatFlexAdController(customValues,refresh,false);

        feedAdCtrl.setAdUpdateListener(this);
        feedAdCtrl.setAdPreFetchListener(this);

        // Taken after the listeners are registered, from whatever the controller has cached at
        // that point.
        lastLocalAds = getAdvFromLocal();
    }

    @Override
    public List<AdInfo> getAdvFromLocal() {
        return feedAdCtrl.getCachedAds();
    }

    /**
     * Returns null for an empty id. It scans the whole current list, keeping the last match when
     * ids repeat. The snapshot is checked only when the current list is non-null and has no match;
     * a null current list returns null without consulting the snapshot.
     */
    public AdInfo getLocalAdvById(String id){
        if(TextUtils.isEmpty(id)){
            return null;
        }
        AdInfo ret = null;
        List<AdInfo> localAds =getAdvFromLocal();
        if(localAds != null){
            for(AdInfo adInfo : localAds){
                if (id.equals(adInfo.getId())) {
                    ret = adInfo;
                }
            }
            if(ret == null && lastLocalAds != null){
                for(AdInfo adInfo : lastLocalAds){
                    if (id.equals(adInfo.getId())) {
                        ret = adInfo;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public boolean isLocalAdvAvailable() {
        // Calls getCachedAds twice, once for the null check and once for the size.
        return feedAdCtrl.getCachedAds() != null && feedAdCtrl.getCachedAds().size() > 0;
    }

    /**
     * Takes the controller's current ad and caches its image, plus its video when isVideo holds,
     * without a listener.
     */
    @Override
    public void loadAdvFromServer() {
        AdLog.i(TAG, "loadAdvFromServer");
        AdInfo adv = feedAdCtrl.getAd();
        if (adv != null) {
            AdvCacheUtils.downloadImage(adv.getResUrl(), BaseYiTouManager.TYPE);
            if (BaseYiTouManager.isVideo(adv)) {
                AdvCacheUtils.downloadVideo(adv.getVideoURL());
            }
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onAdUpdate(AdController adController){
        List<AdInfo> localAds = getAdvFromLocal();
        int adnum = localAds == null ? 0 : localAds.size();
    }

    @Override
    public void onAdPrefetch(List<AdInfo> ads){
    }

}
