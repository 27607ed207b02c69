/*
 * Builds the string parameter maps used for ad requests: app id, platform, app version, API
 * version and uid at the top level, and a JSON string under "extJson" with channel, install time
 * and per-scene bidding data. Each public builder starts from the caller's map, or a new one when
 * it is null, and fills it only when YQAdSdk.sConfig is set. Scene-specific helpers add the
 * ylhBuyerId, ylhSdkInfo and wxInstalled fields from GdtAdManager, and a "csjToken" JSON array of
 * slotId/token pairs from CsjBiddingAdManager. The splash buyer id and sdk info are cached in
 * static fields and shared across calls.
 */
package com.netease.yq.common.adsdk.tools.http;

import android.text.TextUtils;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager;
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.model.CsjCategory;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdSceneType;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.log.RewardLog;
import com.netease.yq.common.adsdk.tools.log.SplashLog;
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestParamHelper {
    private static final String TAG = "AdRequestParamHelper";

    /**
     * Values for the type argument of getCommonParam; in this class only TYPE_MADR changes the
     * output, while TYPE_CONF and TYPE_MADR_PRE both give the plain extJson.
     */
    public static final int TYPE_CONF = 0;
    public static final int TYPE_MADR_PRE = 1;
    public static final int TYPE_MADR = 2;

    /**
     * The map passed in is changed in place and returned, so existing keys with the same names are
     * overwritten. With a null config the result is the input map, or an empty new map, with
     * nothing added.
     */
    public static HashMap<String, String> getCommonParam(HashMap<String, String> params, boolean hasNormalLotId, int type) {
        if(params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if(config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                // The device id is handed to AdManager just before the uid is read, inside the
                // same try. A failure in either step drops only the "uid" key; extJson is still
                // built below.
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getCommonParam uid:" + e.getMessage());
            }

            // Each extJson field is added inside one try, so an exception stops later fields while
            // earlier ones stay in the object.
            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");

                // Only the TYPE_MADR request gets the splash data. genSlotIdConf can throw
                // JSONException; if it does, the GDT and CSJ splash fields after it are skipped
                // but wakeupBoot is already set.
                if (type == TYPE_MADR){
                    // 上报是否唤醒冷启动
                    jsonExtJson.put("wakeupBoot", hasNormalLotId ? 1 : 0);
                    // 上报标识位
                    jsonExtJson.put("slotIdConf", genSlotIdConf());
                    // 广点通
                    addSplashGdtInfoForExtJson(jsonExtJson,hasNormalLotId);
                    // 穿山甲
                    addSplashCsjBiddingForExtJson(jsonExtJson);
                }
            } catch (Exception e) {
                AdLog.e("getCommonParam extJson:" + e.getMessage());
            }
            // This put sits outside the try, so "extJson" is always written when config exists,
            // even if building it failed partway (for example {"appChannel":"c"} only).
            params.put("extJson",jsonExtJson.toString());
        }
        return params;
    }

    /**
     * Builds the reward-video request. It has the same base fields as getCommonParam, plus
     * orderId, playAgainCount, GDT reward info, CSJ reward tokens and a nested "extra" object
     * copied from the extra map.
     */
    public static HashMap<String, String> getCommonRewardParam(HashMap<String, String> params, String adCategory,String orderId,int playAgainCount,boolean playAgain,HashMap<String, Object> extra) {
        if(params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if(config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getCommonParam uid:" + e.getMessage());
            }

            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");
                // orderId is sent only when it is non-empty and not the literal "0". For example,
                // "0", "" and null all leave the key out, while "123" is sent.
                if (!TextUtils.isEmpty(orderId) && !orderId.equals("0")){
                    jsonExtJson.put("orderId",orderId);
                }
                jsonExtJson.put("playAgainCount", playAgainCount);
                jsonExtJson.put("playAgain", 0);
                addRewardVideoGdtInfoForExtJson(jsonExtJson);
                addRewardVideoCsjTokenForExtJson(jsonExtJson, adCategory);

                // A null extra map still yields an "extra" key holding an empty object. Each entry
                // is copied with JSONObject.put, so its values must be types org.json accepts.
                JSONObject jsonExtra = new JSONObject();
                if(extra != null) {
                    Set<Map.Entry<String, Object>> entries = extra.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        jsonExtra.put(entry.getKey(), entry.getValue());
                    }
                }
                jsonExtJson.put("extra", jsonExtra);

            } catch (Exception e) {
                AdLog.e("getCommonParam extJson:" + e.getMessage());
            }
            params.put("extJson", jsonExtJson.toString());
        }
        return params;
    }

    /**
     * Same shape as the reward builder but with a fixed playAgainCount of 1 and no orderId or
     * extra object.
     */
    public static HashMap<String, String> getCommonRewardSignInParam(HashMap<String, String> params, String adCategory) {
        if(params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if(config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getCommonParam uid:" + e.getMessage());
            }

            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");
                jsonExtJson.put("playAgainCount", 1);
                jsonExtJson.put("playAgain", 0);
                addRewardVideoGdtInfoForExtJson(jsonExtJson);
                addRewardVideoCsjTokenForExtJson(jsonExtJson, adCategory);
            } catch (Exception e) {
                AdLog.e("getCommonParam extJson:" + e.getMessage());
            }
            params.put("extJson", jsonExtJson.toString());
        }
        return params;
    }

    /**
     * Builds the feed request: GDT fields come from the category's sdk info, and csjToken holds
     * the tokens for the comma-separated locations in tagStr.
     */
    public static HashMap<String, String> getFeedAdParam(HashMap<String, String> params, String adCategory, String tagStr) {
        if(params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if(config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getCommonParam uid:" + e.getMessage());
            }

            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");

                // category
                addFeedAdGdtInfoForExtJson(jsonExtJson, adCategory);
                // 头条
                CsjBiddingAdManager manager = CsjBiddingAdManager.INSTANCE;

                // tagStr is split on commas, so "a,b" asks for locations ["a","b"], and a trailing
                // comma adds no empty entry. A null tagStr throws here; the catch keeps the GDT
                // fields but leaves out csjToken.
                jsonExtJson.put("csjToken",
                        manager.getFeedsTokensByAdCategoryLocations(adCategory, Arrays.asList((tagStr.split(",")))));
            } catch (Exception e) {
                AdLog.e("getFeedAdParam extJson:" + e.getMessage());
            }

            params.put("extJson",jsonExtJson.toString());
        }
        return params;
    }

    /**
     * Feed request for the post-detail scene. It matches getFeedAdParam and also adds the nested
     * "extra" object built from the extra map.
     */
    public static HashMap<String, String> getPostDetailBiddingAdParam(HashMap<String, String> params, String adCategory, String tagStr,
                                                                      HashMap<String, Object> extra) {
        if (params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if (config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getPostDetailBiddingAdParam uid:" + e.getMessage());
            }

            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");

                // category
                addFeedAdGdtInfoForExtJson(jsonExtJson, adCategory);
                // 头条
                CsjBiddingAdManager manager = CsjBiddingAdManager.INSTANCE;
                jsonExtJson.put("csjToken",
                        manager.getFeedsTokensByAdCategoryLocations(adCategory, Arrays.asList((tagStr.split(",")))));

                // This runs after the csjToken lookup in the same try, so a failure there (such as
                // a null tagStr) also leaves out "extra".
                JSONObject jsonExtra = new JSONObject();
                if (extra != null) {
                    Set<Map.Entry<String, Object>> entries = extra.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        jsonExtra.put(entry.getKey(), entry.getValue());
                    }
                }
                jsonExtJson.put("extra", jsonExtra);
            } catch (Exception e) {
                AdLog.e("getPostDetailBiddingAdParam extJson:" + e.getMessage());
            }

            params.put("extJson", jsonExtJson.toString());
        }
        return params;
    }


    /**
     * Feed variant whose GDT sdk info is chosen from adSceneType through
     * convertAdSceneTypeToAdCategory, while the CSJ tokens still use adCategory and tagStr.
     */
    public static HashMap<String, String> getLofterFeedAdParam(HashMap<String, String> params, String adCategory, String tagStr, AdSceneType adSceneType) {
        if(params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if(config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getCommonParam uid:" + e.getMessage());
            }

            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");

                // The sdk info here comes from the scene type, not from adCategory; for example,
                // PostDetailFeeds looks up "SINGLEPOSTPAGE".
                addLofterFeedAdGdtInfoForExtJson(jsonExtJson, adCategory, adSceneType);

                CsjBiddingAdManager manager = CsjBiddingAdManager.INSTANCE;

                jsonExtJson.put("csjToken",
                        manager.getFeedsTokensByAdCategoryLocations(adCategory, Arrays.asList((tagStr.split(",")))));

            } catch (Exception e) {
                AdLog.e("getFeedAdParam extJson:" + e.getMessage());
            }

            params.put("extJson",jsonExtJson.toString());
        }
        return params;
    }


    /**
     * Builds the game or reward request, choosing the GDT and CSJ helpers by the adScene string;
     * adCategories is passed through as the category for the CSJ token lookup.
     */
    public static HashMap<String, String> getGameRewardParam(HashMap<String, String> params, String adScene, String adCategories) {
        if(params == null) {
            params = new HashMap<>();
        }
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        if(config != null) {
            params.put("app", config.getAppId());           // 应用ID
            params.put("platform", "android");              // 平台
            params.put("version", AndroidHelper.getAppVersion());   // 当前应用版本
            params.put("apiVersion", "1.1.2");         // 接口版本

            // 商业化
            try {
                AdManager.getInstance().setDeviceId(config.getDeviceId());
                params.put("uid", AdConfig.getUidStr());
            } catch (Exception e) {
                AdLog.e("getCommonParam uid:" + e.getMessage());
            }

            JSONObject jsonExtJson = new JSONObject();
            try {
                jsonExtJson.put("appChannel", config.getChannel());        // 渠道
                jsonExtJson.put("appInstallTime", AndroidHelper.getFirstInstallTime());    // 应用安装时间戳
                jsonExtJson.put("os", "android");
                jsonExtJson.put("playAgainCount", 1);
                jsonExtJson.put("playAgain", 0);
                // Objects.equals makes a null adScene safe. Any scene other than "GAMEREWARD" or
                // "REWARDVIDEO" gets no ylh or csjToken fields, only the base extJson.
                if (Objects.equals(adScene, "GAMEREWARD")) {
                    addGameRewardGdtInfoForExtJson(jsonExtJson);
                    addGameRewardCsjTokenForExtJson(jsonExtJson, adCategories);
                } else if (Objects.equals(adScene, "REWARDVIDEO")) {
                    addRewardVideoGdtInfoForExtJson(jsonExtJson);
                    addRewardVideoCsjTokenForExtJson(jsonExtJson, adCategories);
                }

            } catch (Exception e) {
                AdLog.e("getCommonParam extJson:" + e.getMessage());
            }
            params.put("extJson", jsonExtJson.toString());
        }
        return params;
    }

    /**
     * The buyer id and sdk info are written before wxInstalled, so if YQAdSdk.sConfig is null the
     * catch leaves those two fields in place and drops only wxInstalled. The returned object is
     * the same instance that was passed in.
     */
    private static JSONObject addFeedAdGdtInfoForExtJson(JSONObject jsonExtJson, String adCategory) {
        try {
            String buyerId = GdtAdManager.getBuyerId();
            String feedSdkInfo = GdtAdManager.INSTANCE.getSdkInfoByAdCategory(adCategory);
            jsonExtJson.put("ylhBuyerId", buyerId);
            jsonExtJson.put("ylhSdkInfo", feedSdkInfo);
            // wxInstalled is encoded as 1 or 0 from the config's isWXInstalled check on the
            // application context.
            jsonExtJson.put("wxInstalled", YQAdSdk.sConfig.isWXInstalled(ContextHelper.getAppContext()) ? 1 : 0);
        } catch (Exception e) {
            AdLog.e(TAG, "addRewardVideoGdtInfoForExtJson " + e);
        }
        return jsonExtJson;
    }

    /**
     * Same fields as addFeedAdGdtInfoForExtJson, but the sdk info key is derived from adSceneType.
     * A null scene throws inside convertAdSceneTypeToAdCategory and is caught before any field is
     * written.
     */
    private static JSONObject addLofterFeedAdGdtInfoForExtJson(JSONObject jsonExtJson, String adCategory, AdSceneType adSceneType) {
        try {
            String buyerId = GdtAdManager.getBuyerId();
            String feedSdkInfo = GdtAdManager.INSTANCE.getSdkInfoByAdCategory(convertAdSceneTypeToAdCategory(adSceneType));
            jsonExtJson.put("ylhBuyerId", buyerId);
            jsonExtJson.put("ylhSdkInfo", feedSdkInfo);
            jsonExtJson.put("wxInstalled", YQAdSdk.sConfig.isWXInstalled(ContextHelper.getAppContext()) ? 1 : 0);
        } catch (Exception e) {
            AdLog.e(TAG, "addRewardVideoGdtInfoForExtJson " + e);
        }
        return jsonExtJson;
    }


     /**
     * 将场景类型转换为对应的广告类别
     * @param adSceneType
     * @return
     */
    private static String convertAdSceneTypeToAdCategory(AdSceneType adSceneType){
        // Maps six feed scene types to fixed category strings; switching on a null adSceneType
        // throws NullPointerException.
        switch (adSceneType) {
            case TagRecommendFeeds:
                return "TAGNATIVE";
            case TagNewFeeds:
                return "TAGNEW";
            case TagHotFeeds:
                return "TAGHOT";
            case SearchFeeds:
                return "SEARCHNATIVE";
            case PostDetailFeeds:
                return "SINGLEPOSTPAGE";
            case VideoFeeds:
                return "VIDEOINTERVAL";
        }
        // Any scene not listed above, including ones added to AdSceneType later, falls back to
        // "EXPLOREFEEDNATIVE".
        return "EXPLOREFEEDNATIVE";
    }



    /**
     *按场景类型获取优量汇sdkInfo
     * @param adSceneType
     * @return
     */
    private static String getFeedsYlhSdkInfo(AdSceneType adSceneType){
        // Gives the same value that addLofterFeedAdGdtInfoForExtJson writes as ylhSdkInfo for a
        // scene, but without catching exceptions.
        return GdtAdManager.INSTANCE.getSdkInfoByAdCategory(convertAdSceneTypeToAdCategory(adSceneType));
    }



    /**
     * Fills the GDT fields for reward video using the reward-specific sdk info. Both values are
     * fetched fresh on each call, unlike the cached splash values.
     */
    private static JSONObject addRewardVideoGdtInfoForExtJson(JSONObject jsonExtJson) {
        try {
            String buyerId = GdtAdManager.getBuyerId();
            String rewardVideojsonSdkInfo = GdtAdManager.getRewardVideoSdkInfo();
            jsonExtJson.put("ylhBuyerId", buyerId);
            jsonExtJson.put("ylhSdkInfo", rewardVideojsonSdkInfo);
            jsonExtJson.put("wxInstalled", YQAdSdk.sConfig.isWXInstalled(ContextHelper.getAppContext()) ? 1 : 0);
        } catch (Exception e) {
            AdLog.e(TAG, "addRewardVideoGdtInfoForExtJson " + e);
        }
        return jsonExtJson;
    }

    /**
     * Same as the reward-video helper but with the game-reward sdk info; it is used only when
     * adScene is "GAMEREWARD".
     */
    private static JSONObject addGameRewardGdtInfoForExtJson(JSONObject jsonExtJson) {
        try {
            String buyerId = GdtAdManager.getBuyerId();
            String gameRewardVideojsonSdkInfo = GdtAdManager.getGameRewardVideoSdkInfo();
            jsonExtJson.put("ylhBuyerId", buyerId);
            jsonExtJson.put("ylhSdkInfo", gameRewardVideojsonSdkInfo);
            jsonExtJson.put("wxInstalled", YQAdSdk.sConfig.isWXInstalled(ContextHelper.getAppContext()) ? 1 : 0);
        } catch (Exception e) {
            AdLog.e(TAG, "addRewardVideoGdtInfoForExtJson " + e);
        }
        return jsonExtJson;
    }

    /**
     * Builds csjToken for the splash request from the token config saved in preferences. The
     * stored string is parsed twice, once as one object and once as an array. Only the parse that
     * matches its actual form adds entries, because the other parse throws and is caught.
     */
    private static JSONObject addSplashCsjBiddingForExtJson(JSONObject jsonExtJson) {
        try {
            JSONArray csjTokens = new JSONArray();

            // 读取本地保存的上一次Splash的Tokens，如果有就添加
            String localSplashRequestInfo = AdPreferenceHelper.getCsjBiddingSplashTokenConf();
            SplashLog.i(AdType.CsjBidding, "addSplashCsjBiddingForExtJson", "read local json:" + localSplashRequestInfo);
            // An empty stored string skips both parses, so csjToken is written as an empty array.
            if (!localSplashRequestInfo.isEmpty()) {
                // 获取当前BiddingManager的Splash_Tokens
                String willSplashSlotId = CsjBiddingAdManager.INSTANCE.getSplashNormalSlotId();
                String willSplashToken = CsjBiddingAdManager.INSTANCE.getSplashNormalToken();
                boolean matched;
                // Single-object form: an entry is added only when the current normal splash slot
                // id is non-empty and equals the stored slotId, and the stored token is non-empty.
                // For example, a stored {"slotId":"S","token":"t"} with current slot "S" adds
                // {"slotId":"S","token":"t"}.
                try {
                    // 直接调用的旧splash
                    JSONObject sOneHistory = new JSONObject(localSplashRequestInfo);
                    String sOneSlotId = sOneHistory.optString("slotId");
                    String sOneToken = sOneHistory.optString("token");

                    // When this matches, the stored token replaces the one read from the manager,
                    // so the pair sent uses the saved token.
                    if (!willSplashSlotId.isEmpty() && willSplashSlotId.equals(sOneSlotId) && !sOneToken.isEmpty()) {
                        // 槽位匹配了才是真的有token
                        willSplashToken = sOneToken;
                        matched = true;
                    } else {
                        matched = false;
                    }
                } catch (Exception e) {
                    AdLog.e(TAG, "addSplashCsjBiddingForExtJson json to JSONObject err:" + e);
                    matched = false;
                }
                // On any mismatch or parse failure nothing is added from the single-object form.
                if (matched) {
                    csjTokens.put(new JSONObject().put("slotId", willSplashSlotId).put("token", willSplashToken));
                }


                // 解析新Splash的信息
                try {
                    JSONArray localSplashTokenList = new JSONArray(localSplashRequestInfo);
                    if (localSplashTokenList.length() > 0) {
                        List<String> splashSlotIds = Arrays.asList(new String[]{
                                CsjBiddingAdManager.INSTANCE.getSplashNormalSlotId(),
                                CsjBiddingAdManager.INSTANCE.getSplashFeedsSlotId(),
                                CsjBiddingAdManager.INSTANCE.getSplashDrawFeedsSlotId()
                        });
                        // Array form: each entry is kept as it is if its slotId is one of the
                        // normal, feeds or draw-feeds splash slot ids. For example,
                        // [{"slotId":"S"},{"slotId":"X"}] keeps only the "S" entry when "X" is not
                        // one of them.
                        for (int i = 0; i < localSplashTokenList.length(); i++) {
                            JSONObject sHistory = localSplashTokenList.getJSONObject(i);
                            if (sHistory != null) {
                                String sSlotId = sHistory.optString("slotId");
                                // The empty-slotId check stops an entry with no slotId from
                                // matching a splash slot id that the manager returns as empty.
                                if (!sSlotId.isEmpty()) {
                                    if (splashSlotIds.contains(sSlotId)) {
                                        csjTokens.put(sHistory);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AdLog.e(TAG, "addSplashCsjBiddingForExtJson json to JSONArray err:" + e);
                }
            }

            SplashLog.i(AdType.CsjBidding, "addSplashCsjBiddingForExtJson", "csjTokens:" + csjTokens.length());
            // csjToken is written only after both parses, so entries kept before an element fails
            // getJSONObject are still sent.
            jsonExtJson.put("csjToken", csjTokens);
        } catch (Exception e) {
            AdLog.e(TAG, "err: " + e);
        }
        return jsonExtJson;
    }

    /**
     * Collects slotId/token pairs for game reward, draw-feed slots first and then feed slots. A
     * pair is added only when both slotId and token are non-null and non-empty.
     */
    private static JSONObject addGameRewardCsjTokenForExtJson(JSONObject jsonExtJson, String adCategory) {
        try {
            JSONArray rewardCsjTokens = new JSONArray();

            // A null list skips that group; an exception in any lookup stops the rest, and
            // csjToken is then not written because the put comes last.
            List<String> allDrawSlotId = CsjBiddingAdManager.INSTANCE.getGameRewardDrawSlotIds(adCategory);
            if (allDrawSlotId != null) {
                for (String slotId : allDrawSlotId) {
                    String token = CsjBiddingAdManager.INSTANCE.getGameRewardDrawFeedToken(slotId);
                    if (slotId != null && !slotId.isEmpty() && token != null && !token.isEmpty()) {
                        JSONObject tokenObject = new JSONObject();
                        tokenObject.put("slotId", slotId);
                        tokenObject.put("token", token);
                        rewardCsjTokens.put(tokenObject);
                    }
                }
            }

            // Feed slots are appended after the draw slots in the same array, so the array order
            // follows the order of the groups.
            List<String> allFeedsSlotId = CsjBiddingAdManager.INSTANCE.getGameRewardFeedsSlotId(adCategory);
            if (allFeedsSlotId != null) {
                for (String slotId : allFeedsSlotId) {
                    String token = CsjBiddingAdManager.INSTANCE.getGameRewardFeedToken(slotId);
                    if (slotId != null && !slotId.isEmpty() && token != null && !token.isEmpty()) {
                        JSONObject tokenObject = new JSONObject();
                        tokenObject.put("slotId", slotId);
                        tokenObject.put("token", token);
                        rewardCsjTokens.put(tokenObject);
                    }
                }
            }

            RewardLog.i(AdType.CsjBidding, "addGameRewardCsjTokenForExtJson", "rewardCsjTokens:" + rewardCsjTokens.length());
            jsonExtJson.put("csjToken", rewardCsjTokens);
        } catch (Exception e) {
            AdLog.e(TAG, "err: " + e);
        }
        return jsonExtJson;
    }

    /**
     * Collects reward-video CSJ tokens in four groups in a fixed order: normal, interstitial,
     * feeds and draw feeds. Each pair is added only when both slotId and token are non-empty; for
     * example, slot "A" with token "" is left out.
     */
    private static JSONObject addRewardVideoCsjTokenForExtJson(JSONObject jsonExtJson, String adCategory) {
        try {
            JSONArray rewardCsjTokens = new JSONArray();

            // Only the normal and interstitial lookups are filtered by adCategory; the feeds and
            // draw-feeds groups use lists that do not depend on the category.
            List<String> allNormalSlotId = CsjBiddingAdManager.INSTANCE.getRewardNormalSlotIds(adCategory);
            if (allNormalSlotId != null) {
                for (String slotId : allNormalSlotId) {
                    String token = CsjBiddingAdManager.INSTANCE.getRewardNormalToken(slotId);
                    if (slotId != null && !slotId.isEmpty() && token != null && !token.isEmpty()) {
                        JSONObject tokenObject = new JSONObject();
                        tokenObject.put("slotId", slotId);
                        tokenObject.put("token", token);
                        rewardCsjTokens.put(tokenObject);
                    }
                }
            }

            List<String> allInterstitialSlotId = CsjBiddingAdManager.INSTANCE.getRewardInterstitialSlotId(adCategory);
            if (allInterstitialSlotId != null) {
                for (String slotId : allInterstitialSlotId) {
                    String token = CsjBiddingAdManager.INSTANCE.getRewardInterstitialToken(slotId);
                    if (slotId != null && !slotId.isEmpty() && token != null && !token.isEmpty()) {
                        JSONObject tokenObject = new JSONObject();
                        tokenObject.put("slotId", slotId);
                        tokenObject.put("token", token);
                        rewardCsjTokens.put(tokenObject);
                    }
                }
            }

            // A null list from the manager just skips this group, and later groups are still read.
            List<String> allRewardFeedsSlotId = CsjBiddingAdManager.INSTANCE.getRewardFeedsSlotId();
            if (allRewardFeedsSlotId != null) {
                for (String slotId : allRewardFeedsSlotId) {
                    String token = CsjBiddingAdManager.INSTANCE.getRewardFeedsToken(slotId);
                    if (slotId != null && !slotId.isEmpty() && token != null && !token.isEmpty()) {
                        JSONObject tokenObject = new JSONObject();
                        tokenObject.put("slotId", slotId);
                        tokenObject.put("token", token);
                        rewardCsjTokens.put(tokenObject);
                    }
                }
            }

            List<String> allRewardDrawFeedsSlotId = CsjBiddingAdManager.INSTANCE.getRewardDrawFeedsSlotId();
            if (allRewardDrawFeedsSlotId != null) {
                for (String slotId : allRewardDrawFeedsSlotId) {
                    String token = CsjBiddingAdManager.INSTANCE.getRewardDrawFeedsToken(slotId);
                    if (slotId != null && !slotId.isEmpty() && token != null && !token.isEmpty()) {
                        JSONObject tokenObject = new JSONObject();
                        tokenObject.put("slotId", slotId);
                        tokenObject.put("token", token);
                        rewardCsjTokens.put(tokenObject);
                    }
                }
            }
            RewardLog.i(AdType.CsjBidding, "addRewardVideoCsjTokenForExtJson", "rewardCsjTokens:" + rewardCsjTokens.length());
            // Written once at the end, so an exception in any group leaves csjToken out of extJson
            // entirely rather than partly filled.
            jsonExtJson.put("csjToken", rewardCsjTokens);
        } catch (Exception e) {
            AdLog.e(TAG, "err: " + e);
        }
        return jsonExtJson;
    }


    /**
     * Process-wide cache for the splash GDT values, filled on first use and reused by later splash
     * requests. volatile makes a value written on one thread visible to others.
     */
    private static volatile String gdtSplashBuyerId;
    private static volatile String gdtSplashSdkInfo;
    /**
     * 缓存的gdtInfo为空时重新获取
     * @param jsonExtJson
     */
    public static JSONObject addSplashGdtInfoForExtJson(JSONObject jsonExtJson, boolean hasNormalLotId) {
        // Each cached value is fetched again only while it is null or empty, so a failed or empty
        // first fetch is retried on the next call, and a non-empty value is kept from then on.
        try {
            if (gdtSplashBuyerId == null || gdtSplashBuyerId.isEmpty()) {
                gdtSplashBuyerId = GdtAdManager.getBuyerId();
            }
            if (gdtSplashSdkInfo == null || gdtSplashSdkInfo.isEmpty()) {
                gdtSplashSdkInfo = GdtAdManager.getSplashSdkInfo();
            }

            jsonExtJson.put("ylhBuyerId", gdtSplashBuyerId);
            jsonExtJson.put("ylhSdkInfo", gdtSplashSdkInfo);
            jsonExtJson.put("wxInstalled", YQAdSdk.sConfig.isWXInstalled(ContextHelper.getAppContext()) ? 1 : 0);
            SplashLog.i(AdType.GDT, "addSplashGdtInfoForExtJson",
                    "buyerId=" + gdtSplashBuyerId + " sdkInfo=" + gdtSplashSdkInfo);
        } catch (Exception e) {
            AdLog.e("addSplashGdtInfoForExtJson", "err: " + e);
        }
        return jsonExtJson;
    }

    /**
     * Builds one-element JSON of the form [{"adSource":1016,"slotIds":[...]}] with the slot ids of
     * every CsjAdManager category named "STARTUP". For example, two such categories with ids "x"
     * and "y" give slotIds ["x","y"]. With no model, no categories or no match, slotIds is empty.
     */
    private static JSONArray genSlotIdConf() throws JSONException {

        List<String> slotIds = new ArrayList<>();

        if (CsjAdManager.INSTANCE.getCsjSdkModel() != null && CsjAdManager.INSTANCE.getCsjSdkModel().getCategories() != null) {
            for (CsjCategory item : CsjAdManager.INSTANCE.getCsjSdkModel().getCategories()) {
                if (Objects.equals(item.getCategory(), "STARTUP")) {
                    // Null or empty slot ids are skipped, so the inner array holds only usable
                    // ids, in category order.
                    if (item.getSlotId() != null && !item.getSlotId().isEmpty()) {
                        slotIds.add(item.getSlotId());
                    }
                }
            }
        }

        JSONArray outerArray = new JSONArray();

        JSONArray innerArray = new JSONArray();
        for (int i = 0; i < slotIds.size(); i++) {
            // Indices follow the list from zero, so this fills the array in order, the same as
            // appending would.
            innerArray.put(i, slotIds.get(i));
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("adSource", 1016);
        jsonObject.put("slotIds", innerArray);

        outerArray.put(0, jsonObject);
        return outerArray;
    }

}
