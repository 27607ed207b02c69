/*
 * Gives each user-center module an integer id and sets a default display order of those ids. That
 * order is not numeric: the video-ad module (11) sits sixth, right after account center (5).
 * getModuleIndex looks up where an id sits in such an ordering. The default list comes from
 * Arrays.asList, so it has a fixed size: entries can be replaced, but adding or removing throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import java.util.Arrays;
import java.util.List;

public class UserCenterModule {
    /**
     * 搜索栏
     */
    public static final int MODULE_SEARCH_BAR = 1;

    /**
     * 用户信息模块
     */
    public static final int MODULE_USER_INFO = 2;

    /**
     * 社区信息模块
     */
    public static final int MODULE_FOLLOW_INFO = 3;

    /**
     * 顶部广告位模块
     */
    public static final int MODULE_AD_TOP = 4;

    /**
     * 账户中心模块
     */
    public static final int MODULE_ACCOUNT_CENTER = 5;

    /**
     * 礼包模块
     */
    public static final int MODULE_GIFT_PACKET = 6;

    /**
     * 充值模块
     */
    public static final int MODULE_RECHARGE = 7;

    /**
     * 个人消息模块
     */
    public static final int MODULE_MESSAGE = 8;

    public static final int MODULE_BOX = 9;

    /**
     * 底部广告模块
     */
    public static final int MODULE_AD_BOTTOM = 10;

    /**
     * 短视频广告位模块
     */
    public static final int MODULE_VIDEO_AD = 11;

    /**
     * AI对话
     */
    public static final int MODULE_AI_CHAT = 12;

    /**
     * 默认排序
     */
    public static final List<Integer> DEFAULT_MODULE_RANK =
            Arrays.asList(
                    MODULE_SEARCH_BAR,
                    MODULE_USER_INFO,
                    MODULE_FOLLOW_INFO,
                    MODULE_AD_TOP,
                    MODULE_ACCOUNT_CENTER,
                    MODULE_VIDEO_AD,
                    MODULE_GIFT_PACKET,
                    MODULE_RECHARGE,
                    MODULE_AI_CHAT,
                    MODULE_MESSAGE,
                    MODULE_BOX,
                    MODULE_AD_BOTTOM);


    /**
     * 查看指定元素索引位置，列表为空时返回 -1
     */
    public static int getModuleIndex(List<Integer> list, int element) {
        // A null list returns -1, the same result as an id that is not in the list.
        if (list == null) {
            return -1;
        }
        // The int is boxed and compared with equals, and the first match wins. For example,
        // MODULE_VIDEO_AD in DEFAULT_MODULE_RANK gives 5, and an empty list gives -1.
        return list.indexOf(element);
    }
}
