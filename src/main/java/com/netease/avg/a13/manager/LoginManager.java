/*
 * Runs the app's account session: starting the login UI for the current channel, signing in to the
 * portal server, signing out, and the account-deletion calls. init(Activity) must run first; it
 * records the screen size and version name and builds the LoginCallback that the channel login
 * views use. login() asks WatchManUtil for a risk token, applies throttling and local checks,
 * posts the sign-in request, and sends the outcome through a LoginRunnable kept in
 * AVG.sLoginRunnable. cancelDeleteUser() resends the stored AVG.sLoginParam and replays the reply
 * through that same runnable. Results reach the rest of the app as EventBus events and LoginFinish
 * callbacks.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import org.greenrobot.eventbus.EventBus;
import avg.sign.SignUtil;

import com.google.gson.Gson;
import com.netease.a13.bean.AccountListBean;
import com.netease.a13.util.PreferenceUtil;
import com.netease.a14.AVG;
import com.netease.a14.AppVersionConfig;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.LoginParam;
import com.netease.a14.bean.SessionLoginBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.a14.event.LoginSuccessClosePageEvent;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.LoginActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.YQAdSdkUtils;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.avg_log.log.LogProxy;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.DeleteUserParam;
import com.netease.avg.a13.bean.NgpushSubscribeBean;
import com.netease.avg.a13.event.A13SdkLoginEvent;
import com.netease.avg.a13.event.GameLoginSuccessEvent;
import com.netease.avg.a13.event.KillAppEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NewLoginChangeEvent;
import com.netease.avg.a13.fragment.ForbidInfoFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.event.LoginFailEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.netease.ntunisdk.base.SdkMgr;

/**
 * A singleton reached through getInstance(), but most of its state is static or lives in AVG,
 * AppConfig and other shared utilities, so every caller sees the same login state.
 */
public class LoginManager {

    /**
     * The pending 5-second timeout logger from the latest login(). The sign-in response and
     * failure handlers remove it from MainActivity.mHandler so the timeout log is not written.
     */
    private Runnable mLoginDelayRunnable;

    /**
     * Holder idiom: sInstance is built once, when getInstance() first touches this nested class.
     */
    public static class SingletonHolder {
        private static LoginManager sInstance = new LoginManager();

        private SingletonHolder() {
        }
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return LoginManager.SingletonHolder.sInstance;
    }

    /**
     * Screen width in pixels, set by init(Activity) and sent as deviceWidth in every sign-in
     * request; it stays 0 if init has not run.
     */
    public static int mWidth;

    public static int mHeight;

    /**
     * Holds the package versionName, not the numeric version code. It stays null if init has not
     * run or the package lookup fails, and login() sends it as appVersion.
     */
    public static String mVersionCode;

    /**
     * Time in milliseconds of the last login() attempt that passed all throttle and token checks.
     * It is volatile because the risk-token callback may run on a different thread from the one
     * that reads it.
     */
    public static volatile long sLastLoginTime;

    /**
     * Must run before login() and before loginIn() for the three channels that use mLoginCallback;
     * otherwise the size and version fields stay at their defaults and a null callback is passed
     * to AVG.showLoginView1.
     */
    public static void init(Activity act) {
        // Display.getWidth/getHeight give the current app window size in pixels and change with
        // rotation, so the values reflect the orientation at the moment init runs.
        Display display = act.getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        // If the package cannot be found, the exception is swallowed and mVersionCode keeps its
        // previous value.
        try {
            PackageManager manager = act.getPackageManager();
            PackageInfo info = manager.getPackageInfo(act.getPackageName(), 0);
            mVersionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // One callback instance is shared by this class and AVG.mLoginCallback, so the SDK login
        // view and loginIn() both report through it.
        mLoginCallback = new LoginCallback() {
            @Override
            public void init(Activity a) {
                // SdkMgr is only set up, and only forwarded activity results, when the channel
                // matches this one value and AppConfig.mUseHuaweiNew is set; for every other
                // channel both methods do nothing.
                if ("igamecool".equals(AppConfig.APP_CHANNEL) && AppConfig.mUseHuaweiNew) {
                    SdkMgr.init(a);
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if ("igamecool".equals(AppConfig.APP_CHANNEL) && AppConfig.mUseHuaweiNew) {
                    SdkMgr.getInst().handleOnActivityResult(requestCode, resultCode, data);
                }
            }

            // A login error only forces a local logout when a user is currently logged in; before
            // any login it is ignored.
            @Override
            public void onError(String msg) {
                if (UserInfo.isIsLogin()) {
                    L.error("WWWWWWW", "L:" + msg);
                    CommonUtil.loginOut();
                }
            }

            // Marks the user as logged in and posts LoginChangeEvent(true) and then
            // GameLoginSuccessEvent. The same pair of events is what the portal sign-in posts for
            // type 3 logins.
            @Override
            public void onSuccess(LoginCallbackBean loginCallbackBean) {
                L.error("newId", "::" + "3");
                NTAvg.mLastLoginTime = System.currentTimeMillis();
                AppTokenUtil.setHasLogin(true);
                EventBus.getDefault().post(new LoginChangeEvent(true));
                TextInfoUtil.setLastLoginInType();
                EventBus.getDefault().post(new GameLoginSuccessEvent());
            }
        };

        // Hands the same callback to AVG so its login view can report back here.
        AVG.mLoginCallback = mLoginCallback;
    }

    /**
     * Set only by init(Activity); it is null until then.
     */
    private static LoginCallback mLoginCallback;

    /**
     * Resends the last sign-in request with the recall-deletion flag set. It relies on
     * AVG.sLoginParam and AVG.sLoginRunnable left behind by an earlier login(), so it reuses that
     * call's activity, type and LoginFinish.
     */
    public void cancelDeleteUser() {
        String jsonString = "";
        // With no saved parameters the request body stays an empty string and is still posted.
        if (AVG.sLoginParam != null) {
            AVG.sLoginParam.setRecallDelAccount(1);
            String imei = AVG.sLoginParam.getClientInfo().getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                // tid is the MD5 hex of the stored device id plus NTAvg.DeviceSalt, the same
                // derivation login() uses, and it is only replaced when a device id is present.
                AVG.sLoginParam.getClientInfo().setTid(DeviceUtils.md5Hex(imei + NTAvg.DeviceSalt));
            }
            AVG.sLoginParam.getClientInfo().setImei(com.netease.avg.sdk.manager.ClientInfoManager.getImei());
            Gson gson = new Gson();
            jsonString = gson.toJson(AVG.sLoginParam);
        }
        // Same sign-in endpoint as login(), so the reply has the same shape and goes through the
        // same handler.
        OkHttpManager.getInstance().postAsyn("https://avg.example/avg-portal-api/session/signin", jsonString, new ResultCallback<SessionLoginBean>() {
            @Override
            public void onResponse(SessionLoginBean bean) {
                // Code 502007 is changed to 50200712 so that none of the handler's 502007 cases
                // match. With no data in the reply, the handler toasts the server message and logs
                // out. With data present, it still takes the success path.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 502007) {
                    bean.getState().setCode(50200712);
                }
                // If no login() has completed yet there is no stored handler and the reply is
                // dropped.
                if (AVG.sLoginRunnable != null) {
                    AVG.sLoginRunnable.run(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }


    /**
     * Sends a deletion check with the auth JSON and its type, built by
     * DeleteUserParam.setSauthJson. A successful reply is ignored; only failures are shown to the
     * user.
     */
    public void deleteUser(String auth, int type) {
        DeleteUserParam p = new DeleteUserParam();
        p.setSauthJson(auth, type);
        Gson gson = new Gson();
        // Only whether the auth string and the token are empty is logged; a non-empty value is
        // masked as "***".
        L.error("uni_sdk_call", "sauthJson:" + (TextUtils.isEmpty(auth) ? "" : "***"));
        L.error("uni_sdk_call", "sauthJson:" + (TextUtils.isEmpty(UserInfo.getToken()) ? "" : "***"));
        // Sent as an HTTP DELETE that carries a JSON body.
        OkHttpManager.getInstance().deleteAsyn("https://avg.example/avg-portal-api/user/delete/check", gson.toJson(p), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                L.error("uni_sdk_call", "n");
            }
        });

    }

    private boolean mCancelDeleteUser;

    /**
     * type selects behaviour: 1 widens the throttle window to 2000 ms, 2 resets the attempt
     * counter, 3 also posts GameLoginSuccessEvent on success, and 4 skips the time throttle. Types
     * 0 and 4 post NewLoginChangeEvent when the same role signs in again. The lock is held only
     * while this method itself runs.
     */
    public synchronized void login(final Activity activity, final LoginFinish loginFinish, final int type) {

        // All work runs inside the risk-token callback. When the result code is not 200, nothing
        // further happens and loginFinish is never called.
        WatchManUtil.setIriskToken(new GetTokenCallback() {
                                       @Override
                                       public void onResult(AntiCheatResult antiCheatResult) {
                                           Log.e("risk_token", " antiCheatResult.code : " + antiCheatResult.code);
                                           Log.e("risk_token", " antiCheatResult.token : " + (TextUtils.isEmpty(antiCheatResult.token) ? "" : "***"));
                                           if (antiCheatResult.code == 200) {
                                               String token = antiCheatResult.token;


                                               L.error("login_1", "login" + "2");

                                               // Example: with type 0 and a previous accepted
                                               // attempt 600 ms ago, |600| < 1000, so
                                               // loginFinish(false) is called and nothing is sent.
                                               // With type 1 the same call is rejected up to 2000
                                               // ms. Math.abs also rejects attempts when the clock
                                               // has moved backwards by less than the window.
                                               int during = 1000;
                                               if (type == 1) {
                                                   during = 2000;
                                               }
                                               // Type 2 resets the counter before it is incremented
                                               // below, so a type 2 call itself counts as attempt
                                               // 1.
                                               if (type == 2) {
                                                   AVG.sLoginTimes = 0;
                                               }

                                               if (Math.abs(System.currentTimeMillis() - sLastLoginTime) < during && type != 4) {
                                                   if (loginFinish != null) {
                                                       loginFinish.loginFinish(false);
                                                   }
                                                   return;
                                               } else {
                                                   // The counter is incremented before the test, so the
                                                   // 11th attempt since the last reset (here, in
                                                   // loginIn, or by a type 2 call) logs the user out
                                                   // and logs error 500559.
                                                   if (++AVG.sLoginTimes > 10) {
                                                       CommonUtil.loginOut();
                                                       if (loginFinish != null) {
                                                           loginFinish.loginFinish(false);
                                                       }
                                                       A13SdkLogManager.getInstance().openLog(-1, 500559, "登录频繁");
                                                       return;
                                                   } else {
                                                       // A missing A13 token aborts before any request is
                                                       // made, and sLastLoginTime is not updated in that
                                                       // case.
                                                       if (TextUtils.isEmpty(UserInfo.getA13Token())) {
                                                           CommonUtil.loginOut();
                                                           if (loginFinish != null) {
                                                               loginFinish.loginFinish(false);
                                                           }
                                                           A13SdkLogManager.getInstance().openLog(-1, 500569, "登录异常");
                                                           return;
                                                       } else {
                                                           // Stamped only after every check has passed, so
                                                           // rejected attempts do not push the throttle window
                                                           // forward.
                                                           sLastLoginTime = System.currentTimeMillis();
                                                       }
                                                   }
                                               }
                                               Gson gson = new Gson();

                                               String deId = DeviceUtils.getDeId(false);
                                               // A non-numeric or missing ID leaves the SDK uid at
                                               // 0. finalId then stays 0 too, and the account-list
                                               // update will only match entries whose sdkUid is 0.
                                               int id = 0;
                                               try {
                                                   id = Integer.parseInt(TextInfoUtil.getID());
                                               } catch (Exception e) {

                                               }
                                               String sessionId = TextInfoUtil.getSessionId();

                                               L.error("login WWWW6", ":" + AVG.sLoginTimes);


                                               // Without an SDK session id the sign-in cannot be
                                               // made. This is logged with its own code, 500579,
                                               // although it uses the same message text as the rate
                                               // limit.
                                               if (TextUtils.isEmpty(sessionId)) {
                                                   CommonUtil.loginOut();
                                                   if (loginFinish != null) {
                                                       loginFinish.loginFinish(false);
                                                   }
                                                   A13SdkLogManager.getInstance().openLog(-1, 500579, "登录频繁");
                                                   return;
                                               }
                                               LoginParam param = new LoginParam();
                                               LoginParam.ClientInfoBean clientInfo = new LoginParam.ClientInfoBean();
                                               clientInfo.setAppChannel(AVG.mChannel);
                                               clientInfo.setDeviceId(deId);
                                               // tid is the MD5 hex of the device id plus
                                               // NTAvg.DeviceSalt, so it is stable for a device and
                                               // matches what cancelDeleteUser recomputes.
                                               clientInfo.setTid(DeviceUtils.md5Hex(deId + NTAvg.DeviceSalt));

                                               // OAID is sent only when SdkMgr provides a non-empty
                                               // value.
                                               String oaid = SdkMgr.getInst().getPropStr("OAID");
                                               if (!TextUtils.isEmpty(oaid)) {
                                                   clientInfo.setOaid(oaid);
                                               }

                                               clientInfo.setImei(DeviceUtils.getIMEI());

                                               clientInfo.setDeviceHeight(mHeight);
                                               clientInfo.setDeviceWidth(mWidth);
                                               if (!TextUtils.isEmpty(ClientInfoManager.mVersionCode)) {
                                                   clientInfo.setAppVersion(ClientInfoManager.mVersionCode);
                                               } else {
                                                   clientInfo.setAppVersion(Build.VERSION.RELEASE);
                                               }
                                               clientInfo.setPayChannel(AVG.mChannel);
                                               // Taken with the next test, this leaves AVG.mChannel
                                               // as the pay channel only for the third and fourth
                                               // channel names in this list. Every other channel,
                                               // including the first two here and the one added
                                               // below, ends up with "a13_sdk".
                                               if (!("nearme_vivo".equals(AVG.mChannel) || "a13_sdk.vivo2".equals(AVG.mChannel) || "baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel))) {
                                                   clientInfo.setPayChannel("a13_sdk");
                                               }
                                               if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel) || "a13_sdk.vivo2".equals(AVG.mChannel)) {
                                                   clientInfo.setPayChannel("a13_sdk");
                                               }
                                               clientInfo.setOsName("android");
                                               clientInfo.setOsVersion(Build.VERSION.RELEASE);
                                               clientInfo.setLoginChannel("a13_sdk");
                                               clientInfo.setAppVersion(mVersionCode);
                                               param.setClientInfo(clientInfo);
                                               param.setSdkSessionId(sessionId);
                                               param.setSdkUid(id);
                                               // Those three channels leave isA13sdkChannel unset;
                                               // every other channel is flagged with 1.
                                               if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel) || "a13_sdk.vivo2".equals(AVG.mChannel)) {

                                               } else {
                                                   param.setIsA13sdkChannel(1);
                                               }
                                               param.setIriskToken(token);
                                               param.setIsAgreePrivacyPolicy(1);
                                               // The signature covers the Base64-decoded
                                               // AppVersionConfig.APP_S1, then the device id, then
                                               // APP_S1_SALT, concatenated in that order, so it
                                               // differs per device.
                                               param.setS(SignUtil.sign(Base64Util.decodeToString(AppVersionConfig.APP_S1) + deId + AppVersionConfig.APP_S1_SALT));

                                               // The push token is attached only when one has been
                                               // registered, so the server can bind it to the
                                               // session.
                                               String pushId = AppTokenUtil.getPushId();
                                               if (!TextUtils.isEmpty(pushId)) {
                                                   L.error("ssavg_id: ", pushId);
                                                   param.setNgpushToken(pushId);
                                               }

                                               // Records the attempt time in NTAvg before the
                                               // request is sent, not when it succeeds.
                                               NTAvg.mLastLoginTime = System.currentTimeMillis();

                                               final String json = gson.toJson(param);

                                               // When sCheckPhone is 0, a log entry with the
                                               // attempt count and request JSON is written if no
                                               // reply removes the runnable within 5000 ms. It is
                                               // only scheduled when MainActivity.mHandler exists.
                                               if (AppConfig.sCheckPhone == 0) {
                                                   mLoginDelayRunnable = new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           A13SdkLogManager.getInstance().openLog(-1, 567892, "login timeout" + AVG.sLoginTimes + json);
                                                       }
                                                   };
                                                   if (MainActivity.mHandler != null) {
                                                       MainActivity.mHandler.postDelayed(mLoginDelayRunnable, 5000);
                                                   }
                                               }

                                               // Kept so that cancelDeleteUser can resend exactly
                                               // this request later.
                                               AVG.sLoginParam = param;

                                               // Captured for the response handler, which matches
                                               // it against stored accounts by sdkUid.
                                               final int finalId = id;
                                               OkHttpManager.getInstance().postAsyn("https://avg.example/avg-portal-api/session/signin", json, new ResultCallback<SessionLoginBean>() {
                                                   @Override
                                                   public void onFailure(String msg) {
                                                       // A transport failure clears the pending timeout log
                                                       // and the open-login flag and reports false, but
                                                       // does not log the user out.
                                                       if (MainActivity.mHandler != null && mLoginDelayRunnable != null) {
                                                           MainActivity.mHandler.removeCallbacks(mLoginDelayRunnable);
                                                       }
                                                       NTAvg.sOpenLogin = 0;
                                                       L.error("wew", "we" + msg);
                                                       if (loginFinish != null) {
                                                           loginFinish.loginFinish(false);
                                                       }
                                                   }

                                                   @Override
                                                   public void onResponse(final SessionLoginBean bean) {
                                                       // The handler is stored in AVG.sLoginRunnable before
                                                       // it runs, so cancelDeleteUser can later replay a
                                                       // new reply with this call's activity, type,
                                                       // LoginFinish, request JSON and finalId.
                                                       AVG.sLoginRunnable = new AVG.LoginRunnable() {
                                                           @Override
                                                           public void run(final SessionLoginBean bean) {
                                                               NTAvg.sOpenLogin = 0;
                                                               if (MainActivity.mHandler != null && mLoginDelayRunnable != null) {
                                                                   MainActivity.mHandler.removeCallbacks(mLoginDelayRunnable);
                                                               }
                                                               // Code 590001 only posts LoginFailEvent(4) with the
                                                               // server message; loginFinish is not called on this
                                                               // path.
                                                               if (bean != null && bean.getState() != null
                                                                       && bean.getState().getCode() == 590001) {
                                                                   EventBus.getDefault().post(new LoginFailEvent(4, bean.getState().getMessage()));
                                                               } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 502106) {
                                                                   if (activity != null && bean.getData() != null) {
                                                                       A13FragmentManager.getInstance().startActivity(activity, new ForbidInfoFragment(bean.getData().getUserName(), String.valueOf(bean.getData().getId())));
                                                                   } else {
                                                                       if (AppConfig.sActivity != null && bean.getData() != null) {
                                                                           A13FragmentManager.getInstance().startActivity(AppConfig.sActivity, new ForbidInfoFragment(bean.getData().getUserName(), String.valueOf(bean.getData().getId())));
                                                                       }
                                                                   }
                                                                   if (loginFinish != null) {
                                                                       loginFinish.loginFinish(false);
                                                                   }
                                                               } else {
                                                                   // Any other code that comes with data is treated as
                                                                   // a successful sign-in. The code itself is not
                                                                   // checked here.
                                                                   if (bean != null && bean.getData() != null) {
                                                                       com.netease.avg.sdk.util.TextInfoUtil.setNovelWhiteListUser(bean.getData().getNovelAuth());

                                                                       // The A13 token is checked again because it may have
                                                                       // been cleared while the request was in flight; if
                                                                       // it is empty, the reply is discarded and the user
                                                                       // is logged out.
                                                                       if (TextUtils.isEmpty(UserInfo.getA13Token())) {

                                                                           L.error("wew", "we11" + "wwww1" + "1" + "kel");
                                                                           CommonUtil.loginOut();
                                                                           if (loginFinish != null) {
                                                                               loginFinish.loginFinish(false);
                                                                           }
                                                                           A13SdkLogManager.getInstance().openLog(-1, 500555, "登录异常");
                                                                           return;
                                                                       }


                                                                       // The previous role id is read here, before
                                                                       // AVG.setUserInfo(bean) runs below.
                                                                       String oldId = AppTokenUtil.getRoleId();

                                                                       // Example: sHadLogin is true, the stored role id is
                                                                       // "123" and the reply's id is 123, so roleHad
                                                                       // becomes false. For type 0 or 4, that posts
                                                                       // NewLoginChangeEvent(1) instead of
                                                                       // LoginChangeEvent(true).
                                                                       boolean roleHad = true;
                                                                       if (AppConfig.sHadLogin) {
                                                                           if (!TextUtils.isEmpty(oldId) && oldId.equals(String.valueOf(bean.getData().getId()))) {
                                                                               roleHad = false;
                                                                           }
                                                                       }

                                                                       L.error("newId", "::" + oldId + ":" + roleHad + type);
                                                                       L.error("wew", "we11" + "wwww");

                                                                       L.error("wew", "we11" + "wwww" + ":" + bean.getData().getId());

                                                                       AVG.setUserInfo(bean);
                                                                       AppConfig.sHadLogin = true;
                                                                       AppTokenUtil.setHasLogin(true);

                                                                       // Only types 0 and 4 tell a re-login of the same
                                                                       // role apart from a new one; every other type posts
                                                                       // LoginChangeEvent(true).
                                                                       if (type == 0 || type == 4) {
                                                                           if (roleHad) {
                                                                               EventBus.getDefault().post(new LoginChangeEvent(true));

                                                                           } else {
                                                                               EventBus.getDefault().post(new NewLoginChangeEvent(1));
                                                                           }
                                                                       } else {
                                                                           EventBus.getDefault().post(new LoginChangeEvent(true));
                                                                       }


                                                                       // The success toast is shown only once per loginIn()
                                                                       // call, which sets this flag.
                                                                       if (AppConfig.FROM_USER_LOGIN) {
                                                                           AppConfig.FROM_USER_LOGIN = false;
                                                                           ToastUtil.getInstance().toast("登录成功");
                                                                       }
                                                                       // Type 3 also records the login type and posts
                                                                       // GameLoginSuccessEvent, matching what
                                                                       // LoginCallback.onSuccess does.
                                                                       if (type == 3) {
                                                                           TextInfoUtil.setLastLoginInType();
                                                                           EventBus.getDefault().post(new GameLoginSuccessEvent());
                                                                       }
                                                                       if (loginFinish != null) {
                                                                           loginFinish.loginFinish(true);
                                                                       }

                                                                       // Moves the matching saved account to the front of
                                                                       // the stored list and refreshes its user id and
                                                                       // name. The list is saved only if an entry matched.
                                                                       String oldString = PreferenceUtil.getHasLoginUsers();
                                                                       if (!TextUtils.isEmpty(oldString)) {
                                                                           Gson gson = new Gson();
                                                                           AccountListBean accountList = gson.fromJson(oldString, AccountListBean.class);
                                                                           if (accountList != null && accountList.getList() != null) {

                                                                               AccountListBean.UserData d = null;
                                                                               // Matching is by SDK uid, not by portal user id, and
                                                                               // stops at the first match, so duplicates further
                                                                               // down are left as they are.
                                                                               for (AccountListBean.UserData data : accountList.getList()) {
                                                                                   if (data != null && data.getSdkUid() == finalId) {
                                                                                       data.setUserId(bean.getData().getId());
                                                                                       data.setName(bean.getData().getUserName());
                                                                                       d = data;
                                                                                       break;
                                                                                   }
                                                                               }
                                                                               // Removal uses equals on the entry that was found,
                                                                               // then the entry is inserted at index 0, so the most
                                                                               // recent account comes first.
                                                                               if (d != null) {
                                                                                   accountList.getList().remove(d);
                                                                                   accountList.getList().add(0, d);
                                                                                   PreferenceUtil.setHasLoginUsers(new Gson().toJson(accountList));
                                                                               }
                                                                           }

                                                                       }


                                                                       // Posted after loginFinish(true) and after the
                                                                       // account list has been saved.
                                                                       EventBus.getDefault().post(new LoginSuccessClosePageEvent());
                                                                   } else {
                                                                       try {
                                                                           if (bean != null) {
                                                                               // Failed replies are logged with the reply and
                                                                               // request JSON, and server code 500005 is logged a
                                                                               // second time under 500559. Exceptions thrown while
                                                                               // logging are swallowed so that logout still
                                                                               // happens.
                                                                               A13SdkLogManager.getInstance().openLog(-1, 500556, gson.toJson(bean) + json);
                                                                               if (bean.getState() != null && bean.getState().getCode() == 500005) {
                                                                                   A13SdkLogManager.getInstance().openLog(0, 500559, gson.toJson(bean) + json);
                                                                               }
                                                                           } else {
                                                                               A13SdkLogManager.getInstance().openLog(-1, 500556, "no data");
                                                                           }
                                                                           L.error("login WWWW11", ":" + gson.toJson(bean));
                                                                       } catch (Exception e) {

                                                                       }
                                                                       // Code 502007 is toasted only for type 2. For other
                                                                       // types, 502007 is one of the silent codes below:
                                                                       // 511014, 511015, 570001, 502007 and 511016. Any
                                                                       // other code shows the server message, and a reply
                                                                       // with no state shows nothing.
                                                                       if (bean != null && bean.getState() != null && bean.getState().getCode() == 502007 && type == 2) {
                                                                           ToastUtil.getInstance().toast(bean.getState().getMessage());
                                                                       } else {
                                                                           if (bean != null && bean.getState() != null) {
                                                                               if (bean.getState().getCode() == 511014) {

                                                                               } else if (bean.getState().getCode() == 511015) {

                                                                               } else if (bean.getState().getCode() == 570001) {

                                                                               } else if (bean.getState().getCode() == 502007) {

                                                                               } else if (bean.getState().getCode() == 511016) {

                                                                               } else {
                                                                                   ToastUtil.getInstance().toast(bean.getState().getMessage());
                                                                               }
                                                                           }
                                                                       }
                                                                       // Every failed reply ends with a local logout and
                                                                       // loginFinish(false).
                                                                       CommonUtil.loginOut();
                                                                       if (loginFinish != null) {
                                                                           loginFinish.loginFinish(false);
                                                                       }
                                                                   }
                                                               }
                                                           }
                                                       };
                                                       // Handles the first reply at once; later replays
                                                       // happen only through cancelDeleteUser.
                                                       AVG.sLoginRunnable.run(bean);
                                                   }
                                               });
                                           }
                                       }
                                   }
        );
    }

    /**
     * The runnable is stored in MainActivity.mDoAfterLoginRunnable before the login UI starts, so
     * it is in place when the login completes.
     */
    public void loginIn(Activity activity, Runnable loginRunnable) {
        MainActivity.mDoAfterLoginRunnable = loginRunnable;
        loginIn(activity);
        // A failed log flush is only logged and does not affect the login.
        try {
            LogProxy.loganFlush();
        } catch (Exception e) {
            L.error("logan", "loginIn flush error: %s", e.getMessage());
        }
    }

    /**
     * With type 0, the server sign-out must succeed before local state is cleared, and the
     * activity is then finished. With type 1, local cleanup is also scheduled after 500 ms
     * whatever the server replies. With other types, cleanup runs only on server success. code is
     * passed to ForbidDialogEvent, and 570001 also posts KillAppEvent.
     */
    public void loginOut(final Activity activity, final int type, final int code) {
        // Repeated taps within CommonUtil's quick-click window are ignored.
        if (CommonUtil.isClickQuickly()) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    L.error("SDD", "SDSD");
                    CommonUtil.loginOut();
                    AppTokenUtil.setChannelSessionId("");
                    AppConfig.setUserBean(null);
                    EventBus.getDefault().post(new ForbidDialogEvent(0, code, "", ""));
                    if (code == 570001) {
                        EventBus.getDefault().post(new KillAppEvent());
                    }
                    YQAdSdkUtils.clearUserInfo();
                } catch (Exception e) {

                }
            }
        };
        // Only type 1 schedules the fallback, so local logout happens even if the server never
        // replies.
        if (type == 1) {
            handler.postDelayed(runnable, 500);
        }
        // The push token is included when present, so it can be dropped from the session
        // server-side; otherwise an empty bean is sent.
        String str = AppTokenUtil.getPushId();

        NgpushSubscribeBean bean = new NgpushSubscribeBean();
        if (!TextUtils.isEmpty(str)) {
            bean.setNgpushToken(str);
        }
        OkHttpManager.getInstance().postAsyn("https://avg.example/avg-portal-api/session/signout", new Gson().toJson(bean), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                // 200000 is the success code here. For non-zero types, the cleanup runs now and
                // then any scheduled copy of it is removed.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    if (type == 0) {
                        CommonUtil.loginOut();
                        AppTokenUtil.setChannelSessionId("");
                        AppConfig.setUserBean(null);
                        ToastUtil.getInstance().toast("退出成功");
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        runnable.run();
                        handler.removeCallbacks(runnable);
                    }

                } else {
                    // A failed sign-out only toasts for type 0, and local state stays logged in.
                    if (type == 0) {
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }


    /**
     * Called with true only after a successful sign-in. Some paths, such as a failed risk token or
     * code 590001, never call it.
     */
    public interface LoginFinish {
        void loginFinish(boolean login);
    }

    /**
     * Resets the attempt counter and marks the login as started by the user, then opens the login
     * flow for AVG.mChannel. An empty channel opens nothing.
     */
    public void loginIn(Activity activity) {
        if (activity == null) {
            return;
        }
        AVG.sLoginTimes = 0;
        AppConfig.FROM_USER_LOGIN = true;
        AppTokenUtil.setChannelFirstLogin(true);
        if (!TextUtils.isEmpty(AVG.mChannel)) {
            switch (AVG.mChannel) {
                // This channel uses LoginActivity, opened with no transition animation.
                case "360_assistant":
                    final Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                    break;
                // This channel calls SdkMgr's announcement and login directly, and any exception
                // they throw is ignored.
                case "baidu":
                    try {
                        AppConfig.FROM_CODDING = false;
                        SdkMgr.getInst().ntGetAnnouncementInfo();
                        SdkMgr.getInst().ntLogin();
                    } catch (Exception e) {
                    }
                    break;
                // These three channels use AVG.showLoginView1 with AppConfig.sActivity, not the
                // activity passed in, and the callback set up by init(Activity).
                case "nearme_vivo":
                case "a13_sdk.vivo2":
                case "igamecool":
                    AVG.showLoginView1(AppConfig.sActivity, DeviceUtils.getDeId(false), mLoginCallback);
                    break;
                default:
                    AppConfig.FROM_CODDING = false;
                    // The default channel reports through A13SdkLoginEvent: 0 on success and 10 on
                    // error.
                    com.netease.a13.AVG.showLoginView(activity, DeviceUtils.getDeId(false), new com.netease.a13.callback.LoginCallback() {
                        @Override
                        public void onSuccess(com.netease.a13.bean.LoginCallbackBean loginCallbackBean) {
                            EventBus.getDefault().post(new A13SdkLoginEvent(0));
                        }

                        @Override
                        public void onError(String msg) {
                            EventBus.getDefault().post(new A13SdkLoginEvent(10));
                        }
                    });
                    break;
            }
        }
    }

}
