package com.netease.avg.sdk;

/**
 * Settings of the game player SDK: play state, share channel codes and tags, and the ids of the
 * share platforms, kept Base64-encoded (read through Base64Util.decodeToString). The ids here
 * are placeholders; a build for release puts its own registered ids in.
 */
public class Config {

    public static boolean IS_PLAYING = false;
    public static boolean IS_WEBGL_GAME = false;

    /** Share channel codes, as ShareInfo's share channel. */
    public static final int NT_SHARE_TYPE_WEIBO = 100;
    public static final int NT_SHARE_TYPE_WEIXIN_FRIEND = 101;
    public static final int NT_SHARE_TYPE_WEIXIN_TIMELINE = 102;
    public static final int NT_SHARE_TYPE_QQ = 105;
    public static final int NT_SHARE_TYPE_QZONE = 106;

    /** Appended to shared links so the landing page knows the channel. */
    public static final String WX_TAG = "?share=wx";
    public static final String WXP_TAG = "?share=wxp";
    public static final String QQ_TAG = "?share=qq";
    public static final String QQP_TAG = "?share=qqp";
    public static final String WB_TAG = "?share=wb";

    /** WeChat app id (placeholder). */
    public static final String wechatAppId = "d3gwMDAwMDAwMDAwMDAwMDAw";
    public static final String ddu = wechatAppId;
    /** Weibo app key and redirect url (placeholders). */
    public static final String encodedIdValue = "MDAwMDAwMDAwMA==";
    public static final String encodedLinkValue = "aHR0cHM6Ly9hcGkud2VpYm8uY29tL29hdXRoMi9kZWZhdWx0Lmh0bWw=";

    /** The answer of the ip lookup, sent along with logins. */
    public static String CURRENT_IP_INFO = "";
    /** IV of the DES encryption of login fields. */
    public static final byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};
}
