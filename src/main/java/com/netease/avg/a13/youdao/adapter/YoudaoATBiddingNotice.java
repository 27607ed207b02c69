/*
 * Implements the AnyThink bid notice callbacks as no-ops: loss, win and display notices are
 * ignored, and the notice currency is null.
 */
package com.netease.avg.a13.youdao.adapter;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;

import java.util.Map;

public class YoudaoATBiddingNotice implements ATBiddingNotice {
    @Override
    public void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> extra) {

    }

    @Override
    public void notifyBidWin(double secondPrice, double highestLossPrice, Map<String, Object> extra) {

    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return null;
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double selfRenderingPrice) {

    }
}
