/*
 * Shared constants for the ad SDK: endpoint URLs built by appending a version segment and then a
 * path to one base host, a header name, map key names, fixed startup-slot tracking values and two
 * request mode codes.
 */
package com.netease.yq.common.adsdk.constants;

public class AdSdkConstants {
    public static final int MAX_AD_CACHE_POOL_SIZE = 10;
    public static final String X_USER_AGENT = "X-User-Agent";

    private static final String AD_SERVER_URL = "https://ad.adserver.example";

    /**
     * Every endpoint below, including CLOSE_HOST_URL, is built from this prefix, so changing the
     * host or version segment here moves all of them together.
     */
    public static final String GLOBAL_HOST_URL = AD_SERVER_URL + "/v1.1/yitou";

    public static final String MADR = GLOBAL_HOST_URL + "/madr";
    public static final String MADR_PRE = GLOBAL_HOST_URL + "/madr_pre";
    public static final String MADR_CONF2 = GLOBAL_HOST_URL + "/madr_conf";
    public static final String MADRS = GLOBAL_HOST_URL + "/madrs";
    public static final String MADRS_SDK = GLOBAL_HOST_URL + "/madrs_sdk";
    public static final String MADRS_API = GLOBAL_HOST_URL + "/madrs_api";

    public static final String API_VERSION_V1 = "1.1.2";

    public static final String CLOSE_HOST_URL = GLOBAL_HOST_URL + "/close2";

    public static final String EMAIL = "Email";

    public static final String NOTIFICATION_CHANNEL_NAME_LOW = "lofter_l";
    public static final String NOTIFICATION_CHANNEL_ID_LOW = "lofter_notification_low";

    public static final String IS_VIP = "isVip";

    public static final String FROM_BACK_TO_FORE = "from_back_to_fore";

    /**
     * Together with AD_PRE_LOCATION, this value is sent as adCategory and location in every event
     * map built by SDKImageAdvVC.
     */
    public static final String AD_PRE_CATEGORY = "STARTUP";

    public static final String AD_PRE_LOCATION = "1";

    public static final String PLATFORM = "android";

    public static final String MADRS_SDK_KEY = "SDK_KEY";

    public static final String MADRS_API_KEY = "API_KEY";

    /**
     * REQUEST_NEW_MODE is 1 and REQUEST_MADR_MODE is 0, so callers that compare modes rely on
     * these exact integers.
     */
    public static final int REQUEST_NEW_MODE = 1;

    public static final int REQUEST_MADR_MODE = 0;

}
