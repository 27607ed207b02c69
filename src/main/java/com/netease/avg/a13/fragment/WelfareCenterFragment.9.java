package com.netease.avg.a13.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.WelfareExchangeScrollBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.flutter.WelfareHistoryFlutterFagment;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.fragment.textbanner.ITextBannerItemClickListener;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Welfare center list screen. The header is bound from the welfare figures, the exchange scroll
 * list, the banner list and four task entries held in the fields below.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    private WelfareListBean mWelfareListData;
    private WelfareExchangeScrollBean mWelfareExchangeScrollBean;

    private BannerBean mBannerBean;
    /**
     * Each task field may be null. A null task keeps its title as laid out and hides its tip row;
     * a null lottery task also hides the whole lottery entry.
     */
    private WelfareListBean.DataBean mSleepTaskWelfare;
    private WelfareListBean.DataBean mEatTaskWelfare;
    private WelfareListBean.DataBean mWalkTaskWelfare;
    private WelfareListBean.DataBean mLotteryTaskWelfare;



    /*
     * Header of the welfare list: binds the welfare figures, task panels and banners,
     * and wires up clicks that open the task, history and withdrawal screens.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        /**
         * Passed to every setViewUrls call, so it lives as long as this holder and is shared
         * across rebinds.
         */
        public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

        public View baseView;
        public TextView mPointIncome;
        public TextView mCoinIncome;
        public TextView mChangeCoinText;
        public LinearLayout mPointLayout;
        public TextView mPointText;
        public LinearLayout mCoinLayout;
        public TextView mCoinTip;


        public RelativeLayout mSleepTask;
        public TextView mSleepTitle;
        public RelativeLayout mEatTask;
        public TextView mEatTitle;
        public RelativeLayout mWalkTask;
        public TextView mWalkTitle;
        public RelativeLayout mLotteryTask;
        public TextView mLotteryTitle;
        public TextView mLotteryTip;
        public ImageView mLotteryTipImg;

        public LinearLayout mDataLayout;
        public TextView mPointTipsText;
        public LinearLayout mUnloginPanel;

        public LinearLayout mSleepTaskLayout;
        public TextView mSleepTip;
        public LinearLayout mEatTaskLayout;
        public TextView mEatTip;
        public LinearLayout mWalkTaskLayout;
        public TextView mWalkTip;
        public LinearLayout mLotteryTaskLayout;

        public TextBannerView mTvBanner;

        public TextView mWithdrawCashBtn;
        public TextView mExchangeCashBtn;

        public BannerLayout bannerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            baseView = itemView.findViewById(R.id.baseview);
            mPointIncome = itemView.findViewById(R.id.point_income_title);
            mCoinIncome = itemView.findViewById(R.id.coin_income_title);
            mChangeCoinText = itemView.findViewById(R.id.change_cy_coin_text);
            mPointLayout = itemView.findViewById(R.id.point_layout);
            mPointText = itemView.findViewById(R.id.point_income);
            mCoinLayout = itemView.findViewById(R.id.coin_layout);
            mCoinTip = itemView.findViewById(R.id.coin_tip);

            mSleepTask = itemView.findViewById(R.id.sleep_task);
            mSleepTitle = itemView.findViewById(R.id.sleep_text);
            mEatTask = itemView.findViewById(R.id.eat_task);
            mEatTitle = itemView.findViewById(R.id.eat_text);
            mWalkTask = itemView.findViewById(R.id.walk_task);
            mWalkTitle = itemView.findViewById(R.id.walk_text);
            mLotteryTask = itemView.findViewById(R.id.lottery_task);
            mLotteryTitle = itemView.findViewById(R.id.lottery_text);
            mLotteryTip = itemView.findViewById(R.id.lottery_tip);
            mLotteryTipImg = itemView.findViewById(R.id.lottery_tip_icon);

            mLotteryTaskLayout = itemView.findViewById(R.id.lottery_task_tip_layout);
            mWalkTip = itemView.findViewById(R.id.walk_tip);
            mWalkTaskLayout = itemView.findViewById(R.id.walk_task_tip_layout);
            mEatTip = itemView.findViewById(R.id.eat_tip);
            mEatTaskLayout = itemView.findViewById(R.id.eat_task_tip_layout);
            mSleepTip = itemView.findViewById(R.id.sleep_tip);
            mSleepTaskLayout = itemView.findViewById(R.id.sleep_task_tip_layout);
            mDataLayout = itemView.findViewById(R.id.data_layout);
            mPointTipsText = itemView.findViewById(R.id.point_tips_text);

            mUnloginPanel = itemView.findViewById(R.id.unlogin_panel);
            mTvBanner = itemView.findViewById(R.id.tv_banner);
            mExchangeCashBtn = itemView.findViewById(R.id.exchange_cash_btn);
            mWithdrawCashBtn = itemView.findViewById(R.id.withdraw_cash_btn);

            mSleepTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out tap only opens login and returns, so the task screen opens only
                    // for a logged-in user. The three task listeners below follow the same rule.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareSleepTaskFragment());
                }
            });
            mEatTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareEatTaskFragment());
                }
            });
            mWalkTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareWalkTaskFragment());
                }
            });
            mLotteryTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new WelfareLotteryTaskFragment());
                }
            });
            // This panel only starts login; when already logged in, a tap does nothing.
            mUnloginPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                }
            });
            bannerView = itemView.findViewById(R.id.banner);
        }

        /**
         * Applies the login state first and then the data. Later steps can override it: an empty
         * scroll list hides the text banner, and banner data can show the image banner even when
         * logged out.
         */
        public void bindView() {
            if(AppTokenUtil.hasLogin()){
                mDataLayout.setVisibility(View.VISIBLE);
                mPointTipsText.setVisibility(View.VISIBLE);
                mTvBanner.setVisibility(View.VISIBLE);
                mUnloginPanel.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the space of the figures and tip text, while the text banner and
                // image banner are GONE and take no space.
                mDataLayout.setVisibility(View.INVISIBLE);
                mPointTipsText.setVisibility(View.INVISIBLE);
                mTvBanner.setVisibility(View.GONE);
                mUnloginPanel.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);

            }
            List<String> scrollItems = new ArrayList<>();
            List<String> avatars = new ArrayList<>();
            // mWelfareExchangeScrollBean must be non-null before bindView runs; only its data list
            // is null-checked.
            if(mWelfareExchangeScrollBean.getData() != null) {
                // Builds two parallel lists, so the text at index i and the avatar at index i come
                // from the same entry.
                for (int i = 0; i < mWelfareExchangeScrollBean.getData().size(); i++) {
                    scrollItems.add(mWelfareExchangeScrollBean.getData().get(i).getDesc());
                    avatars.add(mWelfareExchangeScrollBean.getData().get(i).getAvatar());
                }
            }
            // An empty or null list hides the text banner, even after the login branch made it
            // visible.
            if(scrollItems.size() > 0){
                mTvBanner.setDataAvatars(scrollItems, avatars);
            }else{
                mTvBanner.setVisibility(View.GONE);
            }

            // Needs mWelfareListData.getData() to be non-null. When mWelfareListData is null, the
            // figures, tips, titles and click listeners in this block are left as they were.
            if (mWelfareListData != null) {
                // Large point totals are shown in units of ten thousand
                mPointIncome.setText(mWelfareListData.getData().getYqCoin() < 999999 ? mWelfareListData.getData().getYqCoin() + "" : mWelfareListData.getData().getYqCoin() / 10000 + "万");
                // The cash amount is shown only while the temp ad coin count is positive;
                // otherwise the label reads "0" whatever getCash returns.
                if (mWelfareListData.getData().getTempAdCoin() <= 0) {
                    mCoinIncome.setText("0");
                } else {
                    float convertCash = mWelfareListData.getData().getCash();
                    // "#.##" gives at most two decimals and drops trailing zeros: 2.0 shows as
                    // "2", 3.5 as "3.5" and 1.236 as "1.24".
                    DecimalFormat df1 = new DecimalFormat("#.##");
                    String convertCashStr = df1.format(convertCash);
                    mCoinIncome.setText(convertCashStr);
                }
                // Zero or a negative value gives the fixed zero text, so the label never shows a
                // negative count.
                if (mWelfareListData.getData().getChangeCyCoin() <= 0) {
                    mChangeCoinText.setText("约兑换0个次元币");
                } else {
                    float changeCoin = mWelfareListData.getData().getChangeCyCoin();
                    DecimalFormat df = new DecimalFormat("#.##");
                    String changeCoinStr = df.format(changeCoin);
                    mChangeCoinText.setText("约兑换" + changeCoinStr + "个次元币");
                }

                // The point layout and the point text both open the same history screen with
                // argument 0. The coin layout, coin tip, withdraw button and text banner items all
                // open the withdraw screen. These listeners are replaced on every bind.
                mPointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareHistoryFragment = new WelfareHistoryFlutterFagment(0);
                        welfareHistoryFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), welfareHistoryFragment);
                    }
                });
                mPointText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareHistoryFragment = new WelfareHistoryFlutterFagment(0);
                        welfareHistoryFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), welfareHistoryFragment);

                    }
                });
                mCoinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);

                    }
                });
                mCoinTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);
                    }
                });

                mWithdrawCashBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);
                    }
                });

                mExchangeCashBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchangeCash();
                    }
                });
                mTvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                    @Override
                    public void onItemClick(String title, int position) {
                        BaseFragment welfareWithdraw = new WelfareWithdrawFragment();
                        welfareWithdraw.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), welfareWithdraw);
                    }
                });
                // A tip row is shown only when the user is logged in, the task exists and its tip
                // text is non-empty. In every other case the row is GONE, so a stale tip from an
                // earlier bind is not left visible.
                if (AppTokenUtil.hasLogin() && mSleepTaskWelfare != null && !TextUtils.isEmpty(mSleepTaskWelfare.getYqCoinTip())) {
                    mSleepTaskLayout.setVisibility(View.VISIBLE);
                    mSleepTip.setText(mSleepTaskWelfare.getYqCoinTip());
                } else {
                    mSleepTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mEatTaskWelfare != null && !TextUtils.isEmpty(mEatTaskWelfare.getYqCoinTip())) {
                    mEatTaskLayout.setVisibility(View.VISIBLE);
                    mEatTip.setText(mEatTaskWelfare.getYqCoinTip());
                } else {
                    mEatTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mWalkTaskWelfare != null && !TextUtils.isEmpty(mWalkTaskWelfare.getYqCoinTip())) {
                    mWalkTaskLayout.setVisibility(View.VISIBLE);
                    mWalkTip.setText(mWalkTaskWelfare.getYqCoinTip());
                } else {
                    mWalkTaskLayout.setVisibility(View.GONE);
                }
                // Titles are set whenever the task exists, whether or not the user is logged in.
                if (mSleepTaskWelfare != null) {
                    mSleepTitle.setText(mSleepTaskWelfare.getName());
                }
                if (mEatTaskWelfare != null) {
                    mEatTitle.setText(mEatTaskWelfare.getName());
                }
                if (mWalkTaskWelfare != null) {
                    mWalkTitle.setText(mWalkTaskWelfare.getName());
                }
                // The lottery tip has one more condition than the other tips: getStatus() must
                // equal 1.
                if (AppTokenUtil.hasLogin() && mLotteryTaskWelfare != null && !TextUtils.isEmpty(mLotteryTaskWelfare.getYqCoinTip())
                        && mLotteryTaskWelfare.getStatus() == 1) {
                    mLotteryTaskLayout.setVisibility(View.VISIBLE);
                    mLotteryTip.setText(mLotteryTaskWelfare.getYqCoinTip());
                } else {
                    mLotteryTaskLayout.setVisibility(View.GONE);
                }
                if (mLotteryTaskWelfare != null) {
                    mLotteryTitle.setText(mLotteryTaskWelfare.getName());
                }
                // Nothing in this class sets the lottery entry back to VISIBLE, so once hidden it
                // stays hidden for this holder.
                if (mLotteryTaskWelfare == null) {
                    mLotteryTask.setVisibility(View.GONE);
                }

            }

            // The image banner is shown only when there is at least one banner entry. This check
            // ignores login, so it can show the banner that the logged-out branch hid.
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);

                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null entries are left out of the list handed to the banner view.
                List<BannerBean.DataBean> bannerUrlList = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean model : mBannerBean.getData()) {
                        if (model != null) {
                            bannerUrlList.add(model);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(WelfareCenterFragment.this, bannerUrlList, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network, a toast is shown and no page is opened.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // Guards the click position against a shorter or changed list and against
                        // a null entry at that position.
                        if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > position) {
                            if (mBannerBean.getData().get(position) != null) {
                                String jump = mBannerBean.getData().get(position).getUrl();
                                // Tracking fields on the parameters passed to openUrl come from
                                // the clicked entry: board name, photo name, and the ad-page flag
                                // set to 1.
                                PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                pageParamBean.setPageDetailLocationName(mBannerBean.getData().get(position).getBoardName());
                                pageParamBean.setFromAdName(mBannerBean.getData().get(position).getPhotoName());
                                pageParamBean.setPhotoName(mBannerBean.getData().get(position).getPhotoName());
                                pageParamBean.setIsAdPage(1);
                                // An entry with an empty URL still counts as clicked but opens
                                // nothing.
                                if (!TextUtils.isEmpty(jump)) {
                                    CommonUtil.openUrl(WelfareCenterFragment.this.getActivity(),
                                            jump,
                                            mBannerBean.getData().get(position).getUrlType(),
                                            pageParamBean);
                                }
                            }
                        }
                    }
                });
                // The indicator is hidden by default. Auto play and the indicator are turned on
                // only when there is more than one banner, so a single banner stays still.
                bannerView.setIndicatorVisible(View.GONE);
                if (mBannerBean.getData().size() > 1) {
                    bannerView.setNovelAutoPlay(true);
                    bannerView.startNovelAutoPlay();
                    bannerView.setIndicatorVisible(View.VISIBLE);
                }
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

}
