// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.INoahSdkApi, only the members the app calls.
package com.elravo.remote;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import com.elravo.api.AbsThreadProvider;
import com.elravo.api.GlobalConfig;
import com.elravo.api.IAdPreloadListener;
import com.elravo.api.INoahConfig;
import com.elravo.api.IRewardConsumeCallback;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.api.InitState;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.RequestInfo;
import com.elravo.common.CacheAd;
import com.elravo.common.ForceAdConfig;
import com.elravo.common.ISdkAdResponse;
import com.elravo.common.NativeSimpleAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface INoahSdkApi {
    void setThreadProvider(AbsThreadProvider threadProvider);
    InitState initNoah(Application app, NoahSdkConfig config, GlobalConfig globalConfig, ISdkClassLoader sdkClassLoader);
    int getSdkVersionCode();
    String getSdkVersionName();
    void getAdByAdn(int adnType, String adSourceId, String slotId, Context context, boolean isPreload, RequestInfo requestInfo, NativeSimpleAd.AdListener adListener);
    void getFullScreenAd(Context context,  String slotId, RequestInfo requestInfo, ISdkAdResponse adResponse);
    void getInterstitialAd(Context context, String slotId, RequestInfo requestInfo, ISdkAdResponse adResponse);
    void getDrawAd(Context context, String slotId,  RequestInfo requestInfo, ISdkAdResponse adResponse);
    void getNativeAd(Context context, String slotId,  RequestInfo requestInfo, ISdkAdResponse adResponse);
    ISplashAdRemote getAdSync(String slotId);
    void getSplashAd(Context context,  ViewGroup adContainer, String slotId, RequestInfo requestInfo, ISdkAdResponse adResponse);
    void getRewardAd(Context context, String slotId, RequestInfo requestInfo, ISdkAdResponse adResponse);
    void queryRewards(Context context, String slotId, RequestInfo requestInfo, IRewardsQueryCallback rewardsQueryCallback);
    void batchQueryRewards(Context context, List<String> slotIds, RequestInfo requestInfo, IRewardsQueryCallback rewardsQueryCallback);
    void rewardConsumeSuccess(Context context, String slotId, RequestInfo requestInfo, IRewardConsumeCallback rewardConsumeCallback);
    void getBannerAd(Context context, String slotId, int width, int height, RequestInfo requestInfo, ISdkAdResponse adResponse);
    boolean isReady(String slotId);
    void getUnifiedAd(Context context, String slotId, RequestInfo requestInfo, ISdkAdResponse adResponse);
    void dev(String eventName, Map<String, Object> devParams);
    INoahConfig createNoahConfigInstance();
    void checkCache(Context context,  String slotId, ArrayList<Integer> adTypes,  CacheAd.CheckCacheListener listener);
    void getForceAdConfig(Context context, HashMap<String, Object> map, ForceAdConfig.ConfigListener configListener);
    void preloadAdConfig(String slotId);
    void preloadSplashAd(Context context, String slotId, RequestInfo requestInfo, IAdPreloadListener preloadListener);
    void preloadDrawAd(Context context, String slotId, RequestInfo requestInfo, IAdPreloadListener preloadListener);
    void preloadBannerAd(Context context, String slotId, int width, int height, IAdPreloadListener preloadListener);
    void preloadBannerAd(Context context, String slotId, int width, int height, RequestInfo requestInfo, IAdPreloadListener preloadListener);
    void preloadRewardAd(Context context, String slotId, RequestInfo requestInfo, IAdPreloadListener preloadListener);
    void preloadFullScreenAd(Context context, String slotId, IAdPreloadListener preloadListener);
    void preloadFullScreenAd(Context context, String slotId, RequestInfo requestInfo, IAdPreloadListener preloadListener);
    void preloadInterstitialAd(Context context, String slotId, RequestInfo requestInfo, IAdPreloadListener preloadListener);
    void preloadNativeAd(Context context, String slotId, RequestInfo requestInfo, IAdPreloadListener preloadListener);
}
