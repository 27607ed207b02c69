/*
 * Asks for the order status again with the same pay order id, which keeps the one-second polling
 * loop going.
 */
package com.netease.avg.sdk.view;

class CoinExchangeRetryTask implements Runnable {

	public final CoinExchangeStatusTask parent;

	public CoinExchangeRetryTask(CoinExchangeStatusTask task) {
		parent = task;
	}


	public void run() {
		parent.parent.dialog.getOrderStatus(this.parent.parent.payOrderId);
	}
}
