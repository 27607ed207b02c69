/*
 * Binds the views of a fragment's withdraw screen to the fragment's fields, implementing
 * ButterKnife's Unbinder. The binding sets no listeners, so the constructor only performs required
 * lookups and unbind only nulls the same twenty fields. Each id must exist in source with the
 * listed class when the constructor runs, and unbind may be called once.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.common.view.MyScrollView;

public class WelfareWithdrawFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to reject a second call.
     */
    private WelfareWithdrawFragment target;

    @UiThread
    public WelfareWithdrawFragment_ViewBinding(WelfareWithdrawFragment target, View source) {
        this.target = target;

        // Plain View lookups such as this one skip the class check and accept any view type for
        // the id.
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        // Bound only as a field; no click listener is attached here, so no separate view reference
        // is kept for unbind.
        target.mIcBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        // The id is matched as spelled; it has to stay identical to the resource name in the
        // layout.
        target.mWithdrawInfo = Utils.findRequiredView(source, R.id.whitdraw_info, "field 'mWithdrawInfo'");
        target.mCoinText = Utils.findRequiredViewAsType(source, R.id.withdraw_coin_text, "field 'mCoinText'", TextView.class);
        // Typed lookups cast to the custom scroll and grid classes, so the layout must declare
        // those exact classes or the lookup throws IllegalStateException.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
        target.mAdCoinTip = Utils.findRequiredViewAsType(source, R.id.swap_coin_title, "field 'mAdCoinTip'", TextView.class);
        target.mAdcoinGridView = Utils.findRequiredViewAsType(source, R.id.adcoin_grid_view, "field 'mAdcoinGridView'", MyGridView.class);
        target.mAlipayTip = Utils.findRequiredViewAsType(source, R.id.alipay_tip, "field 'mAlipayTip'", TextView.class);
        target.mAlipayGridView = Utils.findRequiredViewAsType(source, R.id.alipay_grid_view, "field 'mAlipayGridView'", MyGridView.class);
        target.mCashBalanceTip = Utils.findRequiredViewAsType(source, R.id.cash_balance_tip, "field 'mCashBalanceTip'", TextView.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
        // mPointText receives point_income and mPointIncome receives point_income_title; code
        // using these fields gets the view of the paired id.
        target.mPointText = Utils.findRequiredViewAsType(source, R.id.point_income, "field 'mPointText'", TextView.class);
        target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
        target.mPointIncome = Utils.findRequiredViewAsType(source, R.id.point_income_title, "field 'mPointIncome'", TextView.class);
        target.mCoinTip = Utils.findRequiredViewAsType(source, R.id.coin_tip, "field 'mCoinTip'", TextView.class);
        target.mChangeCoinText = Utils.findRequiredViewAsType(source, R.id.change_cy_coin_text, "field 'mChangeCoinText'", TextView.class);
        target.mCoinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'mCoinLayout'", LinearLayout.class);
        // Same pairing as the point views: mCoinIncome holds coin_income_title.
        target.mCoinIncome = Utils.findRequiredViewAsType(source, R.id.coin_income_title, "field 'mCoinIncome'", TextView.class);
        target.mExchangeCashBtn = Utils.findRequiredViewAsType(source, R.id.exchange_cash_btn, "field 'mExchangeCashBtn'", TextView.class);
        target.mWithdrawCashBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_btn, "field 'mWithdrawCashBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareWithdrawFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so an exception in a later step still leaves the binding
        // marked spent.
        this.target = null;

        // With no listeners to detach, nulling the fields is the whole cleanup.
        target.mStaBars = null;
        target.mIcBack = null;
        target.mWithdrawInfo = null;
        target.mCoinText = null;
        target.mScrollView = null;
        target.mAdCoinTip = null;
        target.mAdcoinGridView = null;
        target.mAlipayTip = null;
        target.mAlipayGridView = null;
        target.mCashBalanceTip = null;
        target.mDataLayout = null;
        target.mPointText = null;
        target.mPointLayout = null;
        target.mPointIncome = null;
        target.mCoinTip = null;
        target.mChangeCoinText = null;
        target.mCoinLayout = null;
        target.mCoinIncome = null;
        target.mExchangeCashBtn = null;
        target.mWithdrawCashBtn = null;
    }
}
