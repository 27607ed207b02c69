/*
 * Runs on the UI thread when the order-status response or its data is null, and hides the loading
 * dialog if it is showing.
 */
package com.netease.avg.sdk.view;

class CoinExchangeNoDataTask implements Runnable {

	public final CoinExchangeStatusCallback parent;

	public CoinExchangeNoDataTask(CoinExchangeStatusCallback callback) {
		parent = callback;
	}


	public void run() {
		if (parent.dialog.mLoadingDialog != null && parent.dialog.mLoadingDialog.isShowing())
			parent.dialog.mLoadingDialog.dismiss();
	}
}
