/*
 * Holds shared constants and a small result holder for ad responses. The constants are int codes
 * for response kinds, negative error codes, and the JSON key names used in requests and server
 * results. Subclasses pass their kind to the int constructor and add their own payload. Callers
 * set iResult and test it with isSuccess. A failure can instead be recorded as an exception
 * through the Error or Exception constructors or through setException. The only instance state is
 * type, iResult and exception; everything else is static.
 */
package com.netease.yq.common.adsdk.ad.reponse;

/**
 * 业务响应结果内部定义
 */
public class AdResponse {
	/**
	 * static final type
	 */
	public static final int EAdResponse = 0;
	/**
	 * Response kinds stored in type. For example, GetAdItemResponse passes EGetAdResponse (1) and
	 * GetFullSceernPicResponse passes EFULLPICDownLoadResponse (4) to the int constructor.
	 */
	public static final int EGetAdResponse = 1;
	public static final int ESendInfoResponse = 2;
	public static final int EDownLoadResponse = 3;
	public static final int EFULLPICDownLoadResponse = 4;
	public static final int EImangeResponse = 5;
	public static final int EGetCityResponse = 6;
	/**
	 * These two reuse the numbers 2 and 3, which are also held by ESendInfoResponse and
	 * EDownLoadResponse, so an int with one of these values does not by itself show which group it
	 * belongs to.
	 */
	public static final int EAdExpired = 2;
	public static final int EServerNoAd = 3;

	/**
	 * inner error code
	 */
	public static final int ESuccess = 0;
	/**
	 * Every failure code is negative and success is 0. The value -1 equals the starting value of
	 * iResult, so a response whose result was never set reads as EBeforeRequest.
	 */
	public static final int EBeforeRequest = -1;
	public static final int ENetworkError = -2;
	public static final int EParseError = -3;
	public static final int ERemoteError = -4;
	public static final int EOnlyWifiError = -5;
	public static final int ENetTimeOutError = -6;
	public static final int EExceptionError = -7;
	public static final int EError = -8;

	/**
	 * Starts at 0 (EAdResponse) and stays there when the Error or Exception constructor is used,
	 * because those constructors do not assign it.
	 */
	public int type = 0;

	/**
	 * param key
	 */
	public static final String TAG_CUSTOM_LOCATION = "customLocation";

	/**
	 * request param keys
	 */
	public static final String SLOT_ID = "slotId"; // request key
	/**
	 * Key names for request parameters, paired with the location key below.
	 */
	public static final String SLOT_TYPE = "slotIdType"; // request key
	public static final String TAG_LOCATION = "location"; // request key

	/**
	 * result tag,use in response json
	 */

	public static final String TAG_RESULT = "result";

	/**
	 * sub result tag,use in result json
	 */

	public static final String TAG_ADS = "ads"; // ads key in result
	/**
	 * Keys read inside the object stored under TAG_RESULT, next to the ads array under TAG_ADS.
	 */
	public static final String TAG_ERROR = "error";
	public static final String TAG_TIMESTAMP = "timestamp";
	public static final String TAG_AD_ID = "ad_id";
	public static final String TAG_GIF_URL = "gif_url";
	public static final String TAG_MAIN_TITLE = "main_title";
	public static final String TAG_SUB_TITLE = "sub_title";
	public static final String TAG_BUTTON_TITLE = "button_title";
	public static final String TAG_IMG_URL = "image_url";
	public static final String TAG_STYLE = "style";
	public static final String TAG_TRACK_MAP = "trackMap";
	public static final String TAG_TRACK_OBJ_MAP = "trackObjectMap";
	public static final String TAG_ID = "id";
	/**
	 * This field is not final, so any code can reassign it at runtime, and every reader of the key
	 * sees the new value.
	 */
	public static String TAG_REQ_UID = "req_uid";
	public static final String TAG_CONTENT = "content";
	public static final String TAG_CLICK_FORM = "click_form";
	public static final String TAG_DELAY_EXP = "delay_exp";
	/**
	 * ad style in json
	 */
	public static final int TAG_STYLE_ICON = 0;
	/**
	 * Values for the field named by TAG_STYLE, running from 0 to 4.
	 */
	public static final int TAG_STYLE_PIC = 1;
	public static final int TAG_STYLE_SPOT_PIC = 2;
	public static final int TAG_STYLE_BLOCK_PIG = 3;
	public static final int TAG_STYLE_TEXT = 4;

	/**
	 * ad monitors urls json tag, inner tag
	 */
	public static final String TAG_MONITOR = "monitor";
	/**
	 * Monitor URL keys, kept under the TAG_MONITOR object.
	 */
	public static final String TAG_MONITOR_SHOW_URL = "monitorShowUrl";
	public static final String TAG_MONITOR_CLICK_URL = "monitorClickUrl";

	public static final String TAG_MONITOR_LIST = "monitorList";
	public static final String TAG_SHOW_NUM = "show_num";
	public static final String TAG_SHOW_TIME = "show_time";
	public static final String TAG_EXPIREDTIME = "expired_time";
	public static final String TAG_NEXT_REQ = "next_req";
	public static final String TAG_VALID = "valid";
	/**
	 * REQ_ID, PRELOAD and TARGET_SCENES are not final either, so the same reassignment rule as
	 * TAG_REQ_UID applies to them.
	 */
	public static String REQ_ID = "reqId";
	public static String PRELOAD = "preload";
	public static String TARGET_SCENES = "targetScenes";
	public static final String SPONSOR = "sponsor";
	public static final String ADFORM_ID = "adform_id";
	public static final String POS = "pos";

	/**
	 * event track json tag
	 * 
	 */
	public static final String TAG_EVENT_TRACK = "eventTrack";
	/**
	 * Holds the same string as TAG_EVENT_TRACK, so either name reads the same JSON field.
	 */
	public static final String EVENT_TRACK = "eventTrack";
	public static final String TAG_AD_LOC = "ad_loc";
	public static final String TAG_ACTION_PARAMS = "action_params";
	public static final String TRACK_PARAM_KEY = "track_param_key";
	public static final String TRACK_PARAM_VALUE = "track_param_value";

	public static final String TAG_LOOPTIME = "loop_time";
	public static final String TAG_FLIGHT_ID = "flight_id";
	public static final String TAG_ADTYPE = "ad_type";
	public static final String TAG_CATEGORY = "category";
	public static final String TAG_AD_SOURCE = "ad_source";
	public static final String TAG_RES_URL = "res_url";
	public static final String TAG_DOWN_URL = "download_url";
	public static final String TAG_RATIO = "ratio";
	public static final String TAG_VIDEO_URL = "video_url";
	public static final String TAG_RES_URL_DETAIL = "res_url_detail";
	public static final String TAG_RES_URL_DETAIL_IMG = "img";
	/**
	 * The img, imgMd5, imgSize and size keys sit inside the object under TAG_RES_URL_DETAIL.
	 */
	public static final String TAG_RES_URL_DETAIL_IMG_MD5 = "imgMd5";
	public static final String TAG_RES_URL_DETAIL_IMG_SIZE = "imgSize";
	public static final String TAG_RES_URL_DETAIL_SIZE = "size";

	public static final String TAG_DP_TRACKERS = "dptrackers";
	public static final String TAG_DP_TRACKERS_CHECK_INSTALLED = "dptrackers_check_installed";
	public static final String TAG_DP_TRACKERS_TRY = "dptrackers_try";
	public static final String TAG_DP_TRACKERS_NG = "dptrackers_ng";
	public static final String TAG_DP_TRACKERS_OPEN_FALLBACK = "dptrackers_open_fallback";
	public static final String TAG_ACTION = "action";
	/**
	 * Four keys in a fixed order. The array reference is final, but its elements can still be
	 * overwritten by any caller.
	 */
	public static final String[] TAG_VIDEO_MONITOR = { "vdog", "vdot", "vdeg",
			"vdet" };
	public static final String TAG_INSTALLFINISH = "installfinish";
	public static final String TAG_INSTALLSTART = "installstart";
	public static final String TAG_DOWNFINISH = "downfinish";
	public static final String TAG_DOWNSTART = "downstart";
	public static final String TAG_DOWNOPEN = "downopen";
	public static final String TAG_DOWNAPPEXISTS = "downappexists";
	public static final String TAG_CONVERSION = "conversion";
	public static final String ADVERTISER_TYPE = "advertiser_type";
	public static final String TAG_CLOSE = "close";
	public static final String TAG_CALL_APP = "call_app";
	public static final String TAG_BID_WIN = "bid_win";
	public static final String TAG_BID_LOSS = "bid_loss";
	public static final String AD_PROMOTIONAL = "adPromotional";
	public static final String AD_PROMOTIONAL2 = "adPromotional2";
	public static final String AD_AMBIANCE = "adAmbiance";

	public static final String GROUP_NUM = "groupNum";
	public static final String SILENT_MODE = "silentMode";
	public static final String LOCK_CLICK_AREA = "lock_click_area";
	public static final String NON_FULL_SCREEN = "non_full_screen";
	public static final String BID_PRIORITY = "bidPriority";
	public static final String SCALE_LIMIT = "scale_limit";
	public static final String EXPOSURE_LIMIT = "exposure_limit";
	public static final String ROCK_SPEED = "rock_speed";
	public static final String ROCK_COUNT = "rock_count";
	public static final String ROCK_ANGLE = "rock_angle";
	public static final String SHAKE_SPEED_THRESHOLD = "shake_speed_threshold";
	public static final String SHAKE_TIMER_INTERVAL = "shake_timer_interval";
	public static final String SWING_ANGLE = "swing_angle";
	public static final String UPSLIDE_RANGE = "upslide_range";
	public static final String BOOT_IMG_X_MODE = "boot_img_x_mode";
	public static final String BID_MODE = "bidMode";
	public static final String BID_FLOOR = "bidFloor";
	public static final String BID_PRICE = "bidPrice";
	public static final String BID_FACTOR = "bidFactor";
	public static final String API_MAX_PRICE = "apiMaxPrice";
	public static final String API_MAX_PRICE_TYPE = "apiMaxPriceType";
	public static final String SUPPORT_CACHE = "supportCache";
	public static final String SPONSOR_NAME = "sponsor_name";
	public static final String SPONSOR_AVATAR = "sponsor_avatar";
	public static final String SPONSOR_AD_ID = "sponsor_ad_id";
	public static final String COVER_URL = "cover_url";
	public static final String COVER_SIZE = "cover_size";
	public static final String DETAIL_TITLE = "detail_title";
	public static final String SHOW_CREATIVITY = "show_creativity";
	public static final String SHOW_AD_FLAG = "showAdFlag";
	public static final String TAG_ROLLS = "rolls";

	/**
	 * 视频业务相关
	 */
	public static final String TAG_REWARD = "reward";
	public static final String TAG_REWARD_INFO = "rewardInfo";
	/**
	 * REWARD holds the same string as TAG_REWARD, and TRACK_MAP below holds the same string as
	 * TAG_TRACK_MAP, so each pair names one field.
	 */
	public static final String REWARD = "reward";
	public static final String COMPLETE = "complete";
	public static final String START = "start";
	public static final String PAUSE = "pause";
	public static final String RESUME = "resume";
	public static final String FIRST_QUARTILE = "firstQuartile";
	public static final String MID_POINT = "midpoint";
	public static final String THIRD_QUARTILE = "thirdQuartile";
	public static final String TRACK_MAP = "trackMap";
	public static final String CALLBACK = "callback";
	public static final String END_URLS = "endUrls";

	public static final String AD_SOURCE_NAME = "ad_source_name";

	public static final String WENMAN_TYPE = "wenmanType";
	public static final String WENMAN_EXT = "wenmanExt";

	public static final String CSJ_TOKEN = "csjToken";
	public static final String YLH_TOKEN = "ylhToken";
	public static final String CSJ_ADM = "csjAdm";

	public static final String CAN_CLOSE = "canClose";

	public static final String CAN_REWARD = "canReward";
	public static final String MIN_SKIP_SEC = "minSkipSec";

	public static final String USE_TEMPLATE = "useTemplate";// 用以判定当前的广告使用了sdk渲染还是联盟的素材

	public static final String EXTRA_DATA = "extra_data";

	/**
	 * Stays null unless one of the Error or Exception constructors or setException sets it.
	 */
	public Exception exception = null;

	/**
	 * Starts at -1 (EBeforeRequest), so isSuccess is false until a caller stores ESuccess here.
	 */
	public int iResult = -1;

	/**
	 * Sets only the kind; iResult stays -1 and exception stays null.
	 */
	public AdResponse(int type) {
		this.type = type;
	}

	/**
	 * Keeps only the Error's localized message, wrapped in a new Exception. The Error's own class
	 * and stack trace are not kept.
	 */
	public AdResponse(Error error) {
		exception = new Exception(error.getLocalizedMessage());
	}

	/**
	 * Stores the exception as given; type stays 0 and iResult stays -1.
	 */
	public AdResponse(Exception ex) {
		this.exception = ex;
	}

	public Exception getException() {
		return exception;
	}

	public int getType() {
		return type;
	}

	public void setException(Exception e) {
		this.exception = e;
	}

	/**
	 * Compares iResult only and ignores exception. For example, iResult 0 gives true, while -1 or
	 * -4 gives false.
	 */
	public boolean isSuccess() {
		return iResult == ESuccess;
	}

}
