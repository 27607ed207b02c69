/*
 * Drives an in-app purchase from goods lookup to a confirmed order. doRecharge fetches the goods
 * record, getAuthChargeInfo checks the account's charge-eligibility data and may show a blocking
 * or first-charge dialog, getChargeMethod fills the shared payment-method list when it is empty,
 * and recharge builds the order and hands it to SdkMgr or AVG.createOrder. checkOrderStatus then
 * polls the order status by the stored gas3 id, up to 20 times and 500 ms apart. One shared
 * instance holds the listener, handler, loading dialog and order ids, so overlapping purchases
 * overwrite each other's state, and results reach the caller through doPayFinish.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.CreateGasOrderParam;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.callback.TestCallBack;
import com.netease.a14.event.OrderCheckDone;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.ChargeMethodBean;
import com.netease.avg.a13.bean.CheckGoodsBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.dialog.RechargeDialog;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.LogUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.AuthChargeInfo;
import com.netease.avg.sdk.event.RechargeSuccessEvent;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.FirstChargeDialog;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeManager {

    /**
     * Passed to AVG.createOrder. It only broadcasts the outcome as an OrderCheckDone event (false
     * on error, true on success) and leaves this instance's fields untouched, so whoever handles
     * that event decides what happens next.
     */
    public static TestCallBack sTestCallBack = new TestCallBack() {
        @Override
        public void onError(String s) {
            EventBus.getDefault().post(new OrderCheckDone(false));
        }

        @Override
        public void onSuccess(String s) {
            EventBus.getDefault().post(new OrderCheckDone(true));
        }
    };
    /**
     * Set by recharge. doCheckOrderStatus polls only while this is non-null and not finishing.
     */
    private Activity mActivity;
    private RechargeDialog mLoadingDialog;
    /**
     * Counts status polls for the current order. It is reset to 0 in recharge, and
     * checkOrderStatus gives up once it reaches 20.
     */
    private int mCheckNum;
    /**
     * The gas3 id read at the start of each poll and used in the status request path.
     */
    private String mOrderId;
    /**
     * The gas3 id taken before the order was placed. A current id equal to this means no new order
     * was recorded, so polling stops as a failure. Starting it at "" keeps the equals call in
     * checkOrderStatus off null before any snapshot is taken.
     */
    private String mLastOrderId = "";
    /**
     * Listener of the latest purchase. doPayFinish reports through it, and each new doRecharge or
     * recharge call replaces it.
     */
    private RechargeListener mListener;
    /**
     * Re-posted with a 500 ms delay for as long as the server reports the order as pending.
     */
    private Runnable mCheckRunnable;
    /**
     * Payment methods shared by all calls and filled by getChargeMethod. recharge picks entries 0
     * and 1 by position, and separately searches the list for the entry whose id equals payMethod,
     * so the order and ids of the server's list both matter.
     */
    public static List<ChargeMethodBean.DataBean> mMethodList = new ArrayList<>();

    /**
     * Created in doRecharge on the calling thread, so it posts to that thread's Looper. The
     * dialog, poll and check helpers skip posting while it is still null.
     */
    Handler mHandler;

    private RechargeManager() {

    }

    /**
     * Returns the single instance. The holder's static initializer creates it on first access,
     * which the JVM runs once and thread-safely.
     */
    public static final RechargeManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static class LazyHolder {
        private static final RechargeManager INSTANCE = new RechargeManager();

        private LazyHolder() {
        }
    }

    public interface RechargeListener {
        void success(int giveDiamond);

        void fail();
    }

    /**
     * Same as the full overload with algorithmPackageId 0. The special-channel path only puts
     * positive ids into its order param, so 0 is left out there.
     */
    public void doRecharge(final Activity activity,
                           final int fromType,
                           final int payMethodId, final String goodsId, final int number, final RechargeListener listener, int userCouponId) {
        doRecharge(activity, fromType, payMethodId, goodsId, number, listener, userCouponId, 0);
    }

    /**
     * Entry point, and it must run on a thread with a Looper because it creates mHandler. A failed
     * goods request or a response without data ends in doPayFinish(false); otherwise the goods
     * data is passed on for the eligibility check.
     */
    public void doRecharge(final Activity activity,
                           final int fromType,
                           final int payMethodId, final String goodsId, final int number, final RechargeListener listener, int userCouponId, int algorithmPackageId) {
        mHandler = new Handler();
        mListener = listener;
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/charge/config/goods",
                params, new ResultCallback<CheckGoodsBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                        doPayFinish(false);
                    }

                    @Override
                    public void onResponse(CheckGoodsBean response) {
                        if (response != null && response.getData() != null) {
                            getAuthChargeInfo(activity, fromType, payMethodId, goodsId, number, listener, response.getData(), userCouponId, algorithmPackageId);
                        } else {
                            doPayFinish(false);
                        }
                    }
                });
    }

    /**
     * Fetches the account's charge-eligibility info and either blocks the purchase with a dialog
     * or continues toward recharge. It also serves as the retry target after identity
     * verification.
     */
    final void getAuthChargeInfo(final Activity activity,
                                 final int fromType,
                                 final int payMethodId, final String goodsId, final int number, final RechargeListener listener, final CheckGoodsBean.DataBean gooodsBean, int userCouponId, int algorithmPackageId) {

        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/anti-addiction/charge",
                params, new ResultCallback<AuthChargeInfo>() {
                    @Override
                    public void onFailure(String errMsg) {
                        doPayFinish(false);
                    }

                    @Override
                    public void onResponse(final AuthChargeInfo data) {
                        if (data != null && data.getData() != null) {
                            // Posts recharge through mHandler so the order is built on the
                            // handler's thread whatever thread this callback arrives on. It is
                            // skipped once the activity is finishing.
                            Runnable rechargeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (activity != null && !activity.isFinishing()) {
                                                        recharge(activity, fromType, payMethodId, goodsId, number, listener, gooodsBean, userCouponId, algorithmPackageId);
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
                                }
                            };
                            AuthChargeInfo.DataBean bean = data.getData();
                            // Order total times 100, compared directly with the limits below. For
                            // example, price 6.0 and number 3 gives 6.0*100*3 = 1800. The int cast
                            // drops any fraction.
                            int goodsPrice = (int) (gooodsBean.getPrice() * 100 * number);
                            Runnable doPayFinishRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    doPayFinish(false);
                                }
                            };
                            // When the method list is empty and the channel is not one of the two
                            // special channels, it loads the methods first and recharges from
                            // their callback; otherwise it recharges right away.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel) && mMethodList.size() == 0) {
                                        getChargeMethod(rechargeRunnable);
                                    } else {
                                        rechargeRunnable.run();
                                    }
                                }
                            };
                            // Checks run in this order and the first match wins: identity not
                            // verified, age 7 or under, total above the remaining monthly
                            // allowance, total above the single-charge limit, then the
                            // first-charge prompt. A null field skips its check, and cancelling
                            // any blocking dialog ends in doPayFinish(false).
                            if (bean.getRealName() != null && bean.getRealName() != 1) {
//                                  未实名认证
                                CommonUtil.showAuthForbidDialog(activity, -1, "", doPayFinishRunnable, new Runnable() {
                                    @Override
                                    public void run() {
                                        // After verification, the whole eligibility check runs
                                        // again so the updated account state is read from the
                                        // server.
                                        getAuthChargeInfo(activity, fromType, payMethodId, goodsId, number, listener, gooodsBean, userCouponId, algorithmPackageId);
                                    }
                                });
                            } else if (bean.getUserAge() != null && bean.getUserAge() <= 7) {
//                                  未成年
                                CommonUtil.showAuthForbidDialog(activity, 0, bean.getTeenagerLimitTip(), doPayFinishRunnable, null);
                            } else if (bean.getMonthChargeLimitRemain() != null && goodsPrice > bean.getMonthChargeLimitRemain()) {
//                                  月额度
                                CommonUtil.showAuthForbidDialog(activity, 2, bean.getMonthChargeLimitTip(), doPayFinishRunnable, null);
                            } else if (bean.getChargeLimit() != null && goodsPrice > bean.getChargeLimit()) {
//                                  支付上限
                                CommonUtil.showAuthForbidDialog(activity, 1, bean.getChargeLimitTip(), doPayFinishRunnable, null);
                            } else if (PreferenceUtil.getFirstCharge() == 1) {
//                                  显示首充弹框
                                if (activity != null) {
                                    // The first-charge dialog is built on the UI thread. Cancel
                                    // reports failure, and ok continues with the method-list or
                                    // recharge step.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                FirstChargeDialog mFirstChargeDialog = new FirstChargeDialog(activity, new FirstChargeDialog.Listener() {
                                                    @Override
                                                    public void cancel() {
                                                        doPayFinish(false);
                                                    }

                                                    @Override
                                                    public void ok() {

                                                        runnable.run();
                                                    }
                                                });
                                                mFirstChargeDialog.show();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            } else {
                                runnable.run();
                            }
                        } else {
                            // No eligibility data: the server's state message is shown when one is
                            // present, then the purchase fails.
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                            doPayFinish(false);
                        }
                    }
                });


    }

    /**
     * Loads the payment-method list, stores it in mMethodList and then runs runnable. A null
     * runnable means a background refresh only, so a failed load then does not call doPayFinish.
     * It also re-snapshots mLastOrderId and recreates mCheckRunnable.
     */
    final void getChargeMethod(final Runnable runnable) {

        mLastOrderId = AppTokenUtil.getGas3Id();
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus();
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("osName", "android");
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/charge/method",
                params, new ResultCallback<ChargeMethodBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                        L.error("1111:", " bug1");
                        if (runnable != null) {
                            doPayFinish(false);
                        }
                    }

                    @Override
                    public void onResponse(ChargeMethodBean response) {
                        if (response != null && response.getData() != null) {
                            // For the two special channels the response is ignored, so the list
                            // stays as it was and runnable never runs.
                            if ("baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
                                return;
                            }
                            mMethodList = response.getData();
                            if (runnable != null) {
                                runnable.run();
                            }
                        } else {
                            if (runnable != null) {
                                doPayFinish(false);
                            }
                            L.error("1111:", " bug2");
                        }
                    }
                });
    }

    /**
     * Validates the request, selects the payment method and places the order. Each early exit
     * reports failure through doPayFinish(false).
     */
    final void recharge(Activity activity, int fromType, int payMethod, String good_id, int amount, RechargeListener listener, CheckGoodsBean.DataBean goodsBean, int userCouponId, int algorithmPackageId) {
        if (activity == null || activity.isFinishing() || goodsBean == null) {
            doPayFinish(false);
            return;
        }
        mActivity = activity;

        if (fromType != 0) {
            showLoadingDialog(activity);
        }
        mListener = listener;
        // Starts a fresh poll budget for this order.
        mCheckNum = 0;
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus();
            }
        };
        // Snapshot taken before the order exists, so checkOrderStatus can tell whether a new gas3
        // id has appeared since.
        mLastOrderId = AppTokenUtil.getGas3Id();
        // With no methods cached it starts a background reload and fails this attempt, so the user
        // has to retry once the list has arrived.
        if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel) && mMethodList.size() == 0) {
            L.error("1111:", "bug");
            getChargeMethod(null);
            doPayFinish(false);
            return;
        }
        L.error("1111:", " " + payMethod + good_id + amount);
        // payMethod must be positive and good_id non-empty. An amount of 0 passes this check; only
        // negative amounts are rejected.
        if (payMethod <= 0 || TextUtils.isEmpty(good_id) || amount < 0) {
            ToastUtil.getInstance().toast("请选择金额和支付方式！");
            doPayFinish(false);
            return;
        }

        CommonUtil.setUniSdk(1);
        L.error("WWWWWWWW", "444444");

        SdkMgr.getInst().getPropStr("APP_CHANNEL");

        OrderInfo orderInfo = new OrderInfo(good_id);
        orderInfo.setCount(amount);
        orderInfo.setOrderDesc("fgte");
        orderInfo.setOrderCurrency("CNY");

        L.error("111111", "222222");
        mCheckNum = 0;

        // The two special channels skip method selection and app-install checks entirely.
        if ("baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {

        } else {
            if (mMethodList.size() == 0) {
                getChargeMethod(null);
                doPayFinish(false);
                return;
            }
            // payMethod 4 uses list entry 0 and requires isZfbInstall. Any other id uses entry 1
            // and requires isWxInstall, so that branch needs at least two cached entries.
            if (payMethod == 4) {
                L.error("111111", "222222");
                SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(0).getMethod());
                if (!CommonUtil.isZfbInstall(activity)) {
                    ToastUtil.getInstance().toast("未安装支付宝客户端");
                    doPayFinish(false);
                    return;
                }
            } else {
                if (!CommonUtil.isWxInstall(activity)) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    doPayFinish(false);
                    return;
                }
                L.error("111111", "3333333");
                SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(1).getMethod());
            }
        }
        orderInfo.setOrderCurrency("CNY");
        SdkMgr.getInst().setPropStr("currency", "CNY");

        // Global flags left set for code that runs after the purchase flow.
        AppConfig.sRechargeFromType = 1;
        AppConfig.mDoHuaweiCharge = true;

        // Special channels attach the coupon and package ids as JSON in JfExtInfo, each only when
        // positive, and the order goes to SdkMgr.ntCheckOrder instead of createOrder.
        if ("baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
            CreateGasOrderParam param = new CreateGasOrderParam();
            if (userCouponId > 0) {
                param.setUserCouponId(userCouponId);
            }
            if (algorithmPackageId > 0) {
                param.setAlgorithmPackageId(algorithmPackageId);
            }
            orderInfo.setJfExtInfo(new Gson().toJson(param));
            SdkMgr.getInst().ntCheckOrder(orderInfo);
            LogUtil.log(orderInfo.toString());
        } else {
            String methodName = "";
            String method = "";
            int methodId = 0;
            if (mMethodList != null) {
                // The last entry whose id equals payMethod wins. With no match, methodId stays 0
                // and both names stay empty.
                for (ChargeMethodBean.DataBean bean : mMethodList) {
                    if (bean != null && bean.getId() == payMethod) {
                        methodId = bean.getId();
                        methodName = bean.getMethod();
                        method = bean.getMode();
                    }
                }
            }

            List<CreateOrderParam.ProductListBean> productListBeans = new ArrayList<>();
            CreateOrderParam.ProductListBean productListBean = new CreateOrderParam.ProductListBean();
            productListBean.setCurrentPrice(goodsBean.getPrice());
            productListBean.setOriginalPrice(goodsBean.getPrice());
            productListBean.setProductCount(amount);
            productListBean.setProductId(goodsBean.getGoodsId());
            productListBean.setProductName(goodsBean.getGoodsName());
            productListBeans.add(productListBean);
            CreateOrderParam.ClientInfo clientInfo = new CreateOrderParam.ClientInfo();
            clientInfo.setAppChannel(AppConfig.APP_CHANNEL);
            clientInfo.setDeviceId(ClientInfoManager.getDevice(false));
            clientInfo.setDeviceName(ClientInfoManager.getDeModel());
            clientInfo.setOsName("android");
            // The total goes through BigDecimal built from the float's decimal string. For
            // example, price 0.1f and amount 3 gives "0.1" × "3" = 0.3 exactly before the
            // conversion back to float, avoiding 0.1f*3 float error. The result arrives through
            // sTestCallBack.
            AVG.createOrder(good_id, amount, methodId
                    , methodName, method,
                    new BigDecimal(Float.toString(goodsBean.getPrice())).multiply(
                            new BigDecimal(Integer.toString(amount))).floatValue(), productListBeans, clientInfo, sTestCallBack, userCouponId, algorithmPackageId);
            LogUtil.log(orderInfo.toString());
        }

    }

    /**
     * Posted to mHandler, so it runs on the handler's thread. Any exception while building or
     * showing the dialog is ignored.
     */
    private void showLoadingDialog(final Activity activity) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mLoadingDialog = new RechargeDialog(activity);
                        mLoadingDialog.setMessage("支付中...");
                        mLoadingDialog.setCanceledOnTouchOutside(false);
                        mLoadingDialog.show();
                        mLoadingDialog.setMessage("支付中...");
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Posted to the same handler as showLoadingDialog, so a dismiss queued after a show runs after
     * the dialog exists.
     */
    private void disLoadingDialog() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * One poll step. It stops as a failure when the gas3 id is unchanged from the snapshot, empty,
     * or "0". The counter rises before the limit check. If the order stays pending, calls 1 to 19
     * send requests 500 ms apart and call 20 stops with a failure toast.
     */
    private void checkOrderStatus() {
        mOrderId = AppTokenUtil.getGas3Id();
        if (mLastOrderId.equals(mOrderId) || TextUtils.isEmpty(mOrderId) || mOrderId.equals("0")) {
            doPayFinish(false);
            return;
        }
        mCheckNum++;

        if (mCheckNum >= 20) {
            doPayFinish(false);
            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            // Re-snapshots the id so a later poll of the same order stops at the unchanged-id
            // check.
            mLastOrderId = AppTokenUtil.getGas3Id();
            return;
        }
        String url = "https://portal.example/avg-portal-api/charge/order/gas3/" + mOrderId + "/status";
        OkHttpManager.getInstance().getAsyn(url,
                null, new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                        doPayFinish(false);
                        ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                    }

                    @Override
                    public void onResponse(OrderStatusBean response) {
                        if (response != null && response.getData() != null) {
                            // status > 0: paid, 0: pending (poll again), < 0: failed
                            if (response.getData().getStatus() > 0) {
                                ToastUtil.getInstance().toastNoVersion("充值成功");
                                doPayFinish(true);
                                EventBus.getDefault().post(new PaySucEvent());
                                EventBus.getDefault().post(new RechargeSuccessEvent());
                                // Updating the snapshot after success makes any leftover poll for
                                // this order stop instead of reporting again.
                                mLastOrderId = AppTokenUtil.getGas3Id();
                                EventBus.getDefault().post(new VoteStatusChangeEvent());
                            } else if (response.getData().getStatus() == 0) {
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 500L);
                                }
                            } else {
                                doPayFinish(false);
                                mLastOrderId = AppTokenUtil.getGas3Id();
                                AppTokenUtil.setGas3Id();
                                ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                            }
                        } else {
                            mLastOrderId = AppTokenUtil.getGas3Id();
                            doPayFinish(false);
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Public trigger for polling. It runs checkOrderStatus on the handler only while the stored
     * activity is alive, and does nothing before recharge has set mActivity.
     */
    public void doCheckOrderStatus() {
        if (mHandler != null && mActivity != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        checkOrderStatus();
                    }
                }
            });
        }
    }

    /**
     * Dismisses the loading dialog, then notifies the listener. Success always reports 0 as
     * giveDiamond. With no listener, only the dismiss happens.
     */
    public void doPayFinish(boolean isSuccess) {
        disLoadingDialog();
        if (mListener != null) {
            if (isSuccess) {
                mListener.success(0);
            } else {
                mListener.fail();
            }
        }
    }
}
