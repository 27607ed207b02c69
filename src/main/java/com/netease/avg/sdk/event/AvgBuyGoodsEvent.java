package com.netease.avg.sdk.event;

import com.netease.avg.sdk.bean.AvgBuyGoodsParam;

public class AvgBuyGoodsEvent {

    public AvgBuyGoodsParam mParam;
    public String mRequestId;
    public String mReqId;

    /**
     * The request id is kept under both names, mRequestId and mReqId, that subscribers read.
     */
    public AvgBuyGoodsEvent(AvgBuyGoodsParam param, String requestId) {
        this.mParam = param;
        this.mRequestId = requestId;
        this.mReqId = requestId;
    }
}
