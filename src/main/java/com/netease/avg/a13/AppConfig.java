/*
 * Everything here is a mutable static field with no locking, so any thread may change it and
 * readers see whatever the last writer stored. setConfig sets only the ad, resource, tip and icon
 * fields. The switch and screen fields keep the defaults below unless other code writes them.
 * setUserBean, setBriefUserBean and initUserInfo keep sUserBean and the login values stored
 * through AppTokenUtil in step.
 */
package com.netease.avg.a13;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.avg.a13.bean.AppNaviIconBean;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.GameCollectGroupBean;
import com.netease.avg.a13.bean.HomeDecorateConfigBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.push.utils.NotifyMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state: the application and current activity, the logged-in user, the switches and
 * resources of the app config (filled by setConfig from /config/app) and the flags screens share.
 */
public class AppConfig {

    /** The install channel (as the channel builds name it, e.g. "a13_sdk.vivo2"; "a13_sdk" for the plain build). */
    public static String APP_CHANNEL = "a13_sdk";
    /**
     * Taken once, when this class is first loaded, so it marks the first use of AppConfig rather
     * than any later event.
     */
    public static long APP_CREATE_TIME = System.currentTimeMillis();
    public static final String DEFAULT_USER_ICON_NEW = "http://files.example/avg/default_user_icon.png";
    public static final String S_URL_SCHEME = "a13avg://";
    public static boolean TEST_LOG = false;

    /** Share channel tags appended to shared links. */
    public static final String WX_TAG = "?share=wx";
    public static final String WXP_TAG = "?share=wxp";
    public static final String QQ_TAG = "?share=qq";
    public static final String QQP_TAG = "?share=qqp";
    public static final String WB_TAG = "?share=wb";

    public static boolean FIRST_OPEN_APP = false;
    public static boolean FROM_CODDING = false;
    public static boolean FROM_USER_LOGIN = false;
    public static boolean GO_TODAY = false;
    public static boolean HAD_SHOW_ERROR = false;
    public static boolean START_FROM_APPLICATION = false;

    /**
     * A14SharedPrefUtil reads this. While it is null, that class stores nothing and reads an empty
     * string.
     */
    public static android.app.Application sApplication;
    public static Activity sActivity;

    /**
     * Null until setUserBean, setBriefUserBean or initUserInfo gives it a value. setUserBean(null)
     * clears it again.
     */
    public static UserInfoBean.DataBean sUserBean;
    /**
     * setUserBean only ever sets this to true. Passing it null leaves the flag unchanged.
     */
    public static boolean sHadLogin = false;
    public static NotifyMessage sMsg;

    // values of the app config
    private static ConfigAppBean.DataBean.Ad sAd;
    public static ConfigAppBean.DataBean.PagRes sPagRes;
    public static ConfigAppBean.DataBean.DelAccountConfig sDelAccountConfig;
    public static ConfigAppBean.DataBean.EventAdvLocationsBean sEventAdvLocationsBean;
    public static ConfigAppBean.DataBean.AppEditorQQ sAppEditorQQ;
    /**
     * These lists and the map keep the same instances for their whole life. setConfig clears and
     * refills them in place, so references held elsewhere see the new contents.
     */
    public static List<String> sTeenOpenedTip = new ArrayList<>();
    public static List<String> sTeenUnopenedTip = new ArrayList<>();
    public static Map<String, String> sRecReasonIconMap = new HashMap<>();
    public static AppNaviIconBean sAppNaviIconBean;
    public static HomeDecorateConfigBean sHomeDecorateConfigBean;
    /** The star sand prices. */
    public static StarSandConfigBean.DataBean sStarSandConfigBean;

    // switches of the app config: 1 on, 0 off unless noted
    public static boolean sUseCoverGif = true;
    public static int sShowBannerType = 0;
    public static long sShowTopDelay = 300;
    public static int sViewPageGrayType = 0;
    public static int sOpenBaiDuShare = 0;
    public static int sUseWebpAni = 1;
    public static int sUseOnFragment = 0;
    public static int sServiceAvailable = 0;
    public static int sOldBigImg = 0;
    public static int sNewGameCollectRule = 0;
    public static String sMissKeyBoard = "";
    public static int sImageUploadFailLog = 0;
    public static int sOldVideoCover = 0;
    public static int sRalnoTroMode = 0;
    public static int sNewRoleCard = 1;
    public static int sHomeH5LoadRule = 0;
    public static int sBaiDuVerify = 0;
    public static int sAdImg_2 = 0;
    public static int sUseNewOpenBadgeDialog = 0;
    public static int sUseH5Cache = 0;
    public static boolean sRecyclerMemory = false;
    public static int sNewVideoUpload = 1;
    public static int sCheckPhone = 1;
    public static boolean sNotifyWelfare = false;
    public static boolean sShowNetChange = false;
    public static boolean mCanPlayVideoIn4G = false;
    public static boolean mUseHuaweiNew = false;
    public static int mIsHuaweiActivity = 0;
    public static boolean mDoHuaweiCharge = false;
    public static boolean mHadHuaweiLogin = false;
    public static int mShowShareTask = 0;

    // state shared by screens
    public static int sSoftKeyboardHeight = 0;
    public static int sAppBannerPos = 0;
    public static int sUserCenterBannerPos = 0;
    public static int sTopicBannerPos = 0;
    public static int sMallBannerPos = 0;
    public static int sCreateenterBannerPos = 0;
    public static PageParamBean sGalletyPageParamBean;
    public static boolean sSendGiftFragment = false;
    public static int sH5FromRecharge = 0;
    public static int sRechargeFromType = 0;
    public static boolean sFirstOpenRank = true;
    public static boolean sShowActivity = false;
    public static Map<String, CommentEditBean> sCommentEditMap = new HashMap<>();
    public static List<GameCollectGroupBean.DataBean.ListBean> sGroupList = new ArrayList<>();

    /**
     * sAd is private, so only setConfig can change it; this is the way to read it.
     */
    public static ConfigAppBean.DataBean.Ad getAd() {
        return sAd;
    }

    /** Takes the values of the app config. */
    public static void setConfig(ConfigAppBean.DataBean data) {
        // A null config changes nothing and keeps all earlier values.
        if (data == null) {
            return;
        }
        // These five are replaced even when the new value is null. The lists and map below are
        // different: they keep their old contents when the answer lacks them.
        sAd = data.getAd();
        sPagRes = data.getPagRes();
        sDelAccountConfig = data.getDelAccountConfig();
        sEventAdvLocationsBean = data.getEventAdvLocations();
        sAppEditorQQ = data.getAppEditorQQ();
        // The community lists read their feed ad places from the preference.
        if (data.getTopicAdConfig() != null) {
            // Written only when present, so an earlier stored ad config stays when the answer has
            // none.
            PreferenceUtil.setTopicAdConfig(data.getTopicAdConfig());
        }
        if (data.getTeenOpenedTip() != null) {
            // A null list in the answer keeps the old tips; a non-null one, even an empty one,
            // replaces them.
            sTeenOpenedTip.clear();
            sTeenOpenedTip.addAll(data.getTeenOpenedTip());
        }
        if (data.getTeenUnopenedTip() != null) {
            sTeenUnopenedTip.clear();
            sTeenUnopenedTip.addAll(data.getTeenUnopenedTip());
        }
        // The field is a JSON object string mapping keys to icon strings. For example,
        // {"a":"x","b":"y"} yields two entries, a → x and b → y.
        if (!TextUtils.isEmpty(data.getHomeRecReasonIcon())) {
            try {
                JSONObject icons = new JSONObject(data.getHomeRecReasonIcon());
                Iterator<String> keys = icons.keys();
                // The map is cleared only after the parse succeeds, so malformed JSON leaves the
                // old map intact. optString stores non-string values in their string form.
                sRecReasonIconMap.clear();
                while (keys.hasNext()) {
                    String key = keys.next();
                    sRecReasonIconMap.put(key, icons.optString(key));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** Stores the logged-in user (null on logout). */
    public static void setUserBean(UserInfoBean.DataBean userBean) {
        // Stored before the null check. A null bean therefore clears the current user but leaves
        // sHadLogin and the stored id, name and coin as they were.
        sUserBean = userBean;
        if (userBean != null) {
            sHadLogin = true;
            // Keeps the stored id, name and coin in step, so that initUserInfo can later rebuild a
            // minimal user from them.
            AppTokenUtil.setAppUserId(String.valueOf(userBean.getId()));
            AppTokenUtil.setAppUserName(userBean.getUserName());
            AppTokenUtil.setMoneyNum(userBean.getCoin());
        }
    }

    /** Takes the brief fields (name, avatar, coin and its decimal balance) of a short user answer, keeping the rest. */
    public static void setBriefUserBean(UserInfoBean.DataBean userBean) {
        if (userBean == null) {
            return;
        }
        // With no user loaded yet, the short answer becomes the whole user. It goes through
        // setUserBean, so the login flag and stored values are set too.
        if (sUserBean == null) {
            setUserBean(userBean);
            return;
        }
        // An empty name or avatar keeps the current one. Coin and its decimal are overwritten
        // unconditionally, even with zero. These updates never reach AppTokenUtil, so the stored
        // coin keeps its value from the last setUserBean.
        if (!TextUtils.isEmpty(userBean.getUserName())) {
            sUserBean.setUserName(userBean.getUserName());
        }
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            sUserBean.setAvatar(userBean.getAvatar());
        }
        sUserBean.setCoin(userBean.getCoin());
        sUserBean.setCoinDecimal(userBean.getCoinDecimal());
    }

    /** Rebuilds a minimal user from the stored id and name when none has been loaded yet. */
    public static void initUserInfo() {
        // Does nothing when a user is already loaded or AppTokenUtil reports no login.
        if (sUserBean != null || !AppTokenUtil.hasLogin()) {
            return;
        }
        UserInfoBean.DataBean bean = new UserInfoBean.DataBean();
        try {
            // A stored id that is not a number leaves the id unset. The name and coin are still
            // filled in.
            bean.setId(Integer.parseInt(AppTokenUtil.getAppUserId()));
        } catch (Exception ignored) {
        }
        bean.setUserName(AppTokenUtil.getAppUserName());
        bean.setCoin(AppTokenUtil.getMoneyNum());
        sUserBean = bean;
    }
}
