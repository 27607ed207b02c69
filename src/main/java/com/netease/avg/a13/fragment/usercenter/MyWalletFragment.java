/*
 * Shows the user's coin, credit and star-sand balances and opens a detail page for each. Data
 * starts from the constructor argument and is bound as soon as the view exists. Every onResume
 * fetches fresh user info. On success, the result is stored in mDataBean and the global AppConfig.
 * A runnable is then posted to the inherited mHandler to rebind the views. onDestroyView removes
 * any pending runnable. The click handlers pass the current mDataBean values to the detail
 * fragments and ignore taps until data is present.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserInfoBean.DataBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class MyWalletFragment extends BaseFragment {

    @BindView(R.id.coin_num)
    public TextView mCoinNum;
    @BindView(R.id.credit_num)
    public TextView mCreditNum;
    @BindView(R.id.credit_detail)
    public TextView mCreditInfo;
    @BindView(R.id.star_num)
    public TextView mStarNum;
    /**
     * Latest user data. It stays null when built with the no-argument constructor until the first
     * successful response arrives.
     */
    private DataBean mDataBean;
    /**
     * Kept so onDestroyView can remove it. Each response replaces it, so only the most recently
     * posted runnable is removed.
     */
    private Runnable mBindRunnable;

    @SuppressLint("ValidFragment")
    public MyWalletFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyWalletFragment(DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The text views are null before binding and after MyWalletFragment_ViewBinding.unbind, so
     * nothing is written unless all four exist.
     */
    private void bindData(DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (mCoinNum != null && mCreditNum != null && mCreditInfo != null && mStarNum != null) {
            mCoinNum.setText("次元币：" + dataBean.getCoin());
            mCreditNum.setText("次元券：" + dataBean.getCreditTotal());
            mStarNum.setText("星砂：" + dataBean.getStarSand());
            // Example: a credit total of 0 shows the placeholder. A total of 5 shows the
            // near-expiry amount and a date that CommonUtil.longTimeToDay formats from the expiry
            // time.
            if (dataBean.getCreditTotal() > 0) {
                mCreditInfo.setText(dataBean.getNearExpireCredit() + " 次元券将在" + CommonUtil.longTimeToDay(dataBean.getExpireTime()) + "过期哦~");
            } else {
                mCreditInfo.setText("暂无次元券哦，快去获取吧~");
            }
        }
    }

    private void loadUserInfo() {
        // The request sends no query parameters.
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                // A null response or null data leaves both the stored and the displayed values as
                // they were.
                if (response != null && response.getData() != null) {
                    mDataBean = response.getData();
                    // Also updates the shared copy that MyStarFragment.onResume reads when it
                    // compares balances.
                    AppConfig.setUserBean(mDataBean);
                    mBindRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Reads mDataBean when the runnable runs, not when it is created. A
                            // later response that arrives first is therefore the one shown.
                            bindData(mDataBean);
                        }
                    };
                    // View updates are handed to mHandler instead of being made inside the network
                    // callback.
                    if (mHandler != null && mBindRunnable != null) {
                        mHandler.post(mBindRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a bind that was posted but has not yet run, so it cannot fire after the views are
        // gone.
        if (mHandler != null && mBindRunnable != null) {
            mHandler.removeCallbacks(mBindRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so balances are re-fetched when the user comes back from a
        // detail or recharge page.
        loadUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_wallet_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the constructor data at once, before any response arrives. When that data is null,
        // bindData returns and the layout's default text stays.
        bindData(mDataBean);
    }

    @Override
    public String setClassName() {
        return "http://portal.example/me/wallet";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的钱包");
        mPageParamBean.setPageUrl("/me/wallet");
        mPageParamBean.setPageDetailType("me_wallet");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * All five ids are routed here by MyWalletFragment_ViewBinding through debounced listeners.
     */
    @OnClick({R.id.ic_back, R.id.coin_layout, R.id.recharge, R.id.credit_layout, R.id.star_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.coin_layout:
                if (mDataBean != null) {
                    // Each detail page is built with the value from the current mDataBean. That is
                    // the constructor data or the latest response, whichever was stored last.
                    BaseFragment baseFragment = new MyCoinFragment(mDataBean.getCoin());
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), baseFragment);
                }
                break;
            case R.id.recharge:
                if (mDataBean != null) {
                    BaseFragment baseFragment = new RechargeFragment(mDataBean.getCoin());
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    // Recharge starts through startRechargeActivity; the other three detail pages
                    // use startShareActivity.
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), baseFragment);
                }
                break;
            case R.id.credit_layout:
                if (mDataBean != null) {
                    BaseFragment baseFragment = new MyCreditFragment(mDataBean.getCreditTotal());
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), baseFragment);
                }
                break;
            case R.id.star_layout:
                if (mDataBean != null) {
                    // The star-sand value becomes MyStarFragment's baseline, which its onResume
                    // compares against the global balance.
                    BaseFragment baseFragment = new MyStarFragment(mDataBean.getStarSand());
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), baseFragment);
                }
                break;
        }
    }
}
