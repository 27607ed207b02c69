/*
 * Endpoint address constants, each made of BASE_URL_HEADER followed by a fixed path and grouped
 * under avg-portal-api, avg-log-api, avg-node-api and avg-editor-api.
 */
package com.netease.avg.sdk.bean;

public class Constant {
    /**
     * Both headers hold the same value, and every endpoint in this class is built from
     * BASE_URL_HEADER alone, so changing RELEASE_URL_HEADER moves none of them.
     */
    public static final String BASE_URL_HEADER = "http://portal.example";
    public static final String RELEASE_URL_HEADER = "http://portal.example";

    /**
     * Each endpoint is a compile-time constant, so Java inlines the joined string into callers,
     * and changing a path or header needs those callers recompiled too.
     */
    public static final String APP_VERSION = BASE_URL_HEADER + "/avg-portal-api/app/version";
    public static final String CHECK_ENGINE_TYPE = BASE_URL_HEADER + "/avg-portal-api/app/version/engine/native";
    public static final String GAME_BRIF = BASE_URL_HEADER + "/avg-portal-api/game/brief";
    public static final String GET_TOPIC_DETAIL = BASE_URL_HEADER + "/avg-portal-api/topic";
    public static final String GET_GAME_DETAIL = BASE_URL_HEADER + "/avg-portal-api/game";
    public static final String SERVICE_AVAILABLE = BASE_URL_HEADER + "/avg-node-api/config/server-pause";
    public static final String REPORT_CRASH = BASE_URL_HEADER + "/avg-log-api/game/exception/crash";
    public static final String REPORT_FRAME = BASE_URL_HEADER + "/avg-log-api/game/frame";
    public static final String REPORT_LOADING = BASE_URL_HEADER + "/avg-log-api/game/exception/loading";
    public static final String HEART_BEAT = BASE_URL_HEADER + "/avg-log-api/heartbeat";
    public static final String CHARGE_METHOD = BASE_URL_HEADER + "/avg-portal-api/charge/method";
    /**
     * Ends with a slash, as do PAGE_PLAY_GAME and GAME_EDIT_MODE_BASE, so callers append a
     * trailing segment. For example, GAME_EDIT_MODE_BASE + "12" gives the header followed by
     * "/avg-editor-api/game/12".
     */
    public static final String ORDER_STATUS = BASE_URL_HEADER + "/avg-portal-api/charge/order/gas3/";
    public static final String VIDEO_CHANCE = BASE_URL_HEADER + "/avg-portal-api/ad/sdk/credit/chance";
    public static final String REAL_NAME_AUTH = BASE_URL_HEADER + "/avg-portal-api/user/real-name/authentication";
    public static final String CHECK_AUTH_NAME = BASE_URL_HEADER + "/avg-portal-api/user/real-name/authentication/validate/v2";
    public static final String AUTH_CHARGE_INFO = BASE_URL_HEADER + "/avg-portal-api/anti-addiction/charge";
    public static final String BIND_PHONE_CREDIT = BASE_URL_HEADER + "/avg-portal-api/user/mobile/bind/credit";

    public static final String PAGE_PLAY_GAME = BASE_URL_HEADER + "/avg-log-api/game/";

    public static final String GAME_EDIT_MODE_BASE = BASE_URL_HEADER + "/avg-editor-api/game/";
    public static final String SHARE_LOG = BASE_URL_HEADER + "/avg-log-api/share/log";

}
