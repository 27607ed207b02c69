/*
 * Stand-in for the NetEase game UniSDK (pay): com.netease.ntunisdk.base.OrderInfo (outside code, not served by any registry).
 * A plain order record; no payment service fills in its status, so an order is never paid.
 */
package com.netease.ntunisdk.base;

public class OrderInfo {
    public static final int ORDER_ST_PAID = 2;
    public static final int ORDER_ST_UNPAID = 0;

    public String orderNo;
    private String productId;
    private String orderDesc;
    private String orderCurrency;
    private String jfExtInfo;
    private int count = 1;
    private int orderStatus = ORDER_ST_UNPAID;

    public OrderInfo() {
    }

    public OrderInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setJfExtInfo(String jfExtInfo) {
        this.jfExtInfo = jfExtInfo;
    }

    public String getJfExtInfo() {
        return jfExtInfo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /** Only a test's own call marks an order paid. */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public String toString() {
        return "OrderInfo{productId='" + productId + "', count=" + count + ", currency='" + orderCurrency
                + "', status=" + orderStatus + "}";
    }
}
