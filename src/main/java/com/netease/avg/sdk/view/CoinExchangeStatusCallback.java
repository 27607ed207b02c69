/*
 * Receives the result of an order-status request and hands each outcome to a Runnable on the
 * owning dialog's activity UI thread. A failure or missing data hides the loading dialog, and a
 * response with data goes to the status task.
 */
package com.netease.avg.sdk.view;

import com.netease.avg.sdk.bean.CoinExchangeOrderStatusBean;
import com.netease.avg.sdk.net.ResultCallback;

class CoinExchangeStatusCallback extends ResultCallback<CoinExchangeOrderStatusBean> {

    public final int payOrderId;

    public final NativeGameChargeVideoAdDialog dialog;

    /**
     * Keeps the dialog and the pay order id, so the retry task can poll again with the same id.
     */
    public CoinExchangeStatusCallback(NativeGameChargeVideoAdDialog owner, int orderId) {
        dialog = owner;
        payOrderId = orderId;
    }


    public void onFailure(String message) {
        dialog.mActivity.runOnUiThread(new CoinExchangeFailureTask(this));
    }


    public void onResponse(CoinExchangeOrderStatusBean bean) {
        try {
            if (bean == null || bean.getData() == null) {
                dialog.mActivity.runOnUiThread(new CoinExchangeNoDataTask(this));
                return;
            }
            dialog.mActivity.runOnUiThread(new CoinExchangeStatusTask(this, bean));
        } catch (Exception exception) {
        }
    }
}
