package com.netease.avg.sdk.view;

class NativeGameChargeVideoAdDialog$31$2$1 implements Runnable {

	public final NativeGameChargeVideoAdDialog$31$2 parent;

	public NativeGameChargeVideoAdDialog$31$2$1(NativeGameChargeVideoAdDialog$31$2 task) {
		parent = task;
	}


	/**
	 * Queries the same order id again, one second after a non-final status.
	 */
	public void run() {
		parent.parent.dialog.getOrderStatus(this.parent.parent.payOrderId);
	}
}
