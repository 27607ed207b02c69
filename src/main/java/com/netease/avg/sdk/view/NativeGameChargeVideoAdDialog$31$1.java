package com.netease.avg.sdk.view;

class NativeGameChargeVideoAdDialog$31$1 implements Runnable {

	public final NativeGameChargeVideoAdDialog$31 parent;

	public NativeGameChargeVideoAdDialog$31$1(NativeGameChargeVideoAdDialog$31 callback) {
		parent = callback;
	}


	/**
	 * Runs on the UI thread after the status query fails, and hides the loading dialog if it is
	 * still shown.
	 */
	public void run() {
		if (parent.dialog.mLoadingDialog != null && parent.dialog.mLoadingDialog.isShowing())
			parent.dialog.mLoadingDialog.dismiss();
	}
}
