package com.netease.avg.sdk.view;

class NativeGameChargeVideoAdDialog$31$3 implements Runnable {

	public final NativeGameChargeVideoAdDialog$31 parent;

	public NativeGameChargeVideoAdDialog$31$3(NativeGameChargeVideoAdDialog$31 callback) {
		parent = callback;
	}


	/**
	 * Runs when the response or its data is null. It only hides the loading dialog and stops
	 * polling.
	 */
	public void run() {
		if (parent.dialog.mLoadingDialog != null && parent.dialog.mLoadingDialog.isShowing())
			parent.dialog.mLoadingDialog.dismiss();
	}
}
