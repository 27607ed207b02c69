/*
 * Acts on order-status data on the UI thread: a status of 1 buys the goods with game coin, and any
 * other status polls again after one second.
 */
package com.netease.avg.sdk.view;

import com.netease.avg.sdk.bean.CoinExchangeOrderStatusBean;

class CoinExchangeStatusTask implements Runnable {

	public final CoinExchangeOrderStatusBean response;

	public final CoinExchangeStatusCallback parent;

	public CoinExchangeStatusTask(CoinExchangeStatusCallback callback, CoinExchangeOrderStatusBean bean) {
		parent = callback;
		response = bean;
	}


	public void run() {
		if (response.getData().getStatus() == 1) {
			// The discount token and discount string are passed only when discount data exists;
			// otherwise both are empty strings.
			if (parent.dialog.mDiscountData != null)
				parent.dialog.buyGoodsByGameCoin(parent.dialog.mGameId, parent.dialog.mGoodsId, parent.dialog.mDiscountToken, parent.dialog.mDiscountData.getDiscountStr(), parent.dialog.mGoodsCount);
			else
				parent.dialog.buyGoodsByGameCoin(parent.dialog.mGameId, parent.dialog.mGoodsId, "", "", parent.dialog.mGoodsCount);
		} else {
			parent.dialog.mActivity.getWindow().getDecorView().postDelayed(new CoinExchangeRetryTask(this), 1000L);
		}
	}
}
