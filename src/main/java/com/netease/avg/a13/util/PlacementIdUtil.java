package com.netease.avg.a13.util;

/**
 * Placement ids of the ad network (TopOn) for each ad slot of the app. The *_HUAWEI_VIVO ids are
 * used on those channels, the TEST_* ids in the test environments.
 */
public class PlacementIdUtil {
    public static final String SPLASH_ID = "b_splash_default";
    public static final String SPLASH_ID_HUAWEI_VIVO = "b_splash_hv";
    public static final String TEST_SPLASH_ID = "b_splash_test";

    public static final String COMMENT_AD_ID1 = "b_comment_1";
    public static final String COMMENT_AD_ID2 = "b_comment_2";
    public static final String COMMENT_AD_ID1_VIVO_HUAWEI = "b_comment_1_hv";
    public static final String COMMENT_AD_ID2_VIVO_HUAWEI = "b_comment_2_hv";

    public static final String CONTENT_CARD_ID = "b_content_card";
    public static final String CONTENT_CARD_ID_HUAWEI_VIVO = "b_content_card_hv";
    public static final String TEST_CONTENT_CARD_ID = "b_content_card_test";

    public static final String DYNAMIC_CARD_ID = "b_dynamic_card";
    public static final String DYNAMIC_CARD_ID_HUAWEI_VIVO = "b_dynamic_card_hv";
    public static final String TEST_DYNAMIC_CARD_ID = "b_dynamic_card_test";

    public static final String WELFARE_REWARD_ID = "b_welfare_reward";
    public static final String WELFARE_REWARD_ID_HUAWEI_VIVO = "b_welfare_reward_hv";
    public static final String TEST_WELFARE_REWARD_ID = "b_welfare_reward_test";
}
