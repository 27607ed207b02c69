/*
 * Holds the string keys, route paths, request codes, channel name and error codes that the native
 * side and the Flutter side of the ad module share. The string values, not the constant names, are
 * what both sides match on.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

object FlutterNativeConst {
    const val ACTIVITY_RESULT_KEY_DATA = "ACTIVITY_RESULT_KEY_DATA"
    const val ACTIVITY_PARAM_KEY_ROUTER_NAME = "ACTIVITY_PARAM_KEY_ROUTER_NAME"
    const val ACTIVITY_PARAM_KEY_ROUTER_REQUEST_ID = "ACTIVITY_PARAM_KEY_ROUTER_REQUEST_ID"
    /**
     * The value differs from the constant name, so any code that compares on the literal string
     * must use ROUT_PARAMS.
     */
    const val ACTIVITY_PARAM_KEY_ROUTER_PARAMS = "ACTIVITY_PARAM_KEY_ROUT_PARAMS"
    const val ACTIVITY_PARAM_KEY_ROUTER_OPEN_TIME = "ACTIVITY_PARAM_KEY_ROUTER_START_TIME"
    const val ACTIVITY_PARAM_KEY_ROUTER_SCENE = "ACTIVITY_PARAM_KEY_ROUTE_SCENE"
    const val ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY = "ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY"
    const val ACTIVITY_PARAM_KEY_MAP_ROUTER_PARAMS = "ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS"
    const val MODULE_FLUTTER_NATIVE_CONTAINER_ACTIVITY = "/module_flutter_native/container_activity"
    const val MODULE_FLUTTER_NATIVE_POPUP_CONTAINER_ACTIVITY = "/module_flutter_native/popup_container_activity"
    /**
     * Request codes run from 9000 to 9050 and each one must stay distinct; 9010 is declared out of
     * numeric order, after 9012.
     */
    const val NATIVE_TO_FLUTTER_REQUEST_CODE_NO_CALLBACK = 9000
    const val NATIVE_TO_FLUTTER_REQUEST_CODE_CANCEL_COLLECTION_SUBSCRIBE = 9001

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_SUBSCRIBE_COLLECTION_TIP = 9002
    const val NATIVE_TO_FLUTTER_REQUEST_CODE_RECHARGE_CALLBACK = 9003

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_POST_PAGE_CREATE_PLANNING = 9004
    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_TAG_EDITOR_FROM_FLUTTER = 9005

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_EDITOR_CREATE_FROM_FLUTTER = 9006

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_NEW_YEAR_ACTIVITY_2024 = 9007

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_REWARD_AD_PLAY_AGAIN = 9008

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_PACK_UNLOCK_POPUP = 9009

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_IMAGE_SAVE_CORYRIGHT = 9011

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_GO_TO_GLOBAL_PAGE_CORYRIGHT = 9012

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_FILTRATE_CONFIRM_POPUP = 9010

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_TO_SUBSCRIBE_COLLECTION_GREETING = 9021

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_MINE_USER_ACHIVEVMENT = 9040

    const val NATIVE_TO_FLUTTER_REQUEST_CODE_GOLDEN_SENTENCE = 9050

    /**
     * Every engine's MethodChannel is opened under this name, and the Dart side only receives
     * calls made on a channel with the same name.
     */
    const val CHANNEL_NAME = "com.netease.yq.ad"

    /**
     * Negative and four-digit error codes stay clear of the 9000-range request codes.
     */
    const val CHANNEL_ERR = -1
    const val CHANNEL_ERR_NET_NO_METHOD = 1000
}
