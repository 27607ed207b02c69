package com.netease.a14;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.bean.LoginParam;
import com.netease.a14.bean.SessionLoginBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.a14.callback.TestCallBack;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the account SDK: the login session state (channel, device, login callback and
 * runnables), the teen (minor) mode status, and order creation.
 */
public class AVG {

    /** Handles the session answer of a login started by the SDK. */
    public static abstract class LoginRunnable {
        public abstract void run(SessionLoginBean bean);
    }

    public static Activity sActivity;
    public static String mChannel = "";
    public static int mLoginType = 0;
    public static String sDeviceId = "";
    public static LoginCallback mLoginCallback;
    public static LoginParam sLoginParam;
    public static LoginRunnable sLoginRunnable;
    public static Runnable sLoginFailRunnable;
    public static int sLoginTimes = 0;
    public static String sLogString = "";
    public static SessionLoginBean sSessionLoginBean;

    /** 1 when the user manages the whole site. */
    public static int sIsSuperManager = 0;
    /** Teen mode: 0 off, above 0 on (the kind of limit). */
    public static int sTeenStatus = 0;
    public static String sTeenLockTip = "";
    public static int sShowTeenDialog = 0;
    public static Runnable sTeenDialogShowRunnable;
    public static int sShowBindInfo = 1;

    /** Request urls of the SDK go to the same environment as the app's. */
    public static String checkUrl(String url) {
        return CommonUtil.checkUrl(url);
    }

    public static String removeEnterKey(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("[\\r\\n]+", " ").trim();
    }

    public static void setUserInfo(SessionLoginBean bean) {
        sSessionLoginBean = bean;
    }

    /** A changed status is posted as TeenStatusChangeEvent(from), so the screens re-apply their limits. */
    public static void setTeenStatus(int teenStatus, String teenLockTip, int from) {
        boolean changed = sTeenStatus != teenStatus;
        sTeenStatus = teenStatus;
        sTeenLockTip = teenLockTip == null ? "" : teenLockTip;
        if (changed) {
            EventBus.getDefault().post(new TeenStatusChangeEvent(from));
        }
    }

    /** Opens the SDK's login for activity; the result goes to callback. */
    public static void showLoginView1(Activity activity, String deviceId, LoginCallback callback) {
        sActivity = activity;
        sDeviceId = deviceId == null ? "" : deviceId;
        mLoginCallback = callback;
        sLoginTimes++;
        if (callback != null) {
            callback.init(activity);
        }
    }

    /** Creates an order on the server; the answer goes to callBack as JSON. */
    public static void createOrder(Object goodsId, int amount, int methodId, String methodName, String method, float price,
                                   List<CreateOrderParam.ProductListBean> products, CreateOrderParam.ClientInfo clientInfo,
                                   final TestCallBack callBack, int userCouponId, int algorithmPackageId) {
        Map<String, Object> param = new HashMap<>();
        param.put("goodsId", goodsId);
        param.put("amount", amount);
        param.put("payMethodId", methodId);
        param.put("payMethodName", methodName);
        param.put("payMethod", method);
        param.put("totalPrice", price);
        param.put("productList", products);
        param.put("clientInfo", clientInfo);
        param.put("userCouponId", userCouponId);
        param.put("algorithmPackageId", algorithmPackageId);
        final Gson gson = new Gson();
        OkHttpManager.getInstance().postAsyn("http://api.example/a13-sdk-api/order", gson.toJson(param),
                new ResultCallback<String>() {
                    @Override
                    public void onResponse(String data) {
                        if (callBack != null) {
                            if (TextUtils.isEmpty(data)) {
                                callBack.onError("create order fail");
                            } else {
                                callBack.onSuccess(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (callBack != null) {
                            callBack.onError(error);
                        }
                    }
                });
    }
}
