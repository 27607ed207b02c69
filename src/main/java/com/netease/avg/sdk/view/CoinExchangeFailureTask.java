/*
 * Runs on the UI thread when the order-status request fails, and hides the owning dialog's loading
 * dialog if it is showing.
 */
package com.netease.avg.sdk.view;

class CoinExchangeFailureTask implements Runnable {

	public final CoinExchangeStatusCallback parent;

	public CoinExchangeFailureTask(CoinExchangeStatusCallback callback) {
		parent = callback;
	}


	public void run() {
		if (parent.dialog.mLoadingDialog != null && parent.dialog.mLoadingDialog.isShowing())
			parent.dialog.mLoadingDialog.dismiss();
	}
}
