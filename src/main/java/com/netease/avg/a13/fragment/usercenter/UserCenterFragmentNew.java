package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.fragment.my.GameCacheFragment;
import com.netease.avg.a13.fragment.my.GameCollectFragment;
import com.netease.avg.a13.fragment.my.GamePlayHistoryFragment;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AesBaseBean;
import com.netease.avg.a13.bean.UserCenterInfoBean;
import com.netease.avg.a13.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.mall.DressMallFlutterFragment;
import com.netease.avg.a13.fragment.message.MainMessageFragment;
import com.netease.avg.a13.fragment.search.SearchFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.sdk.event.UpdateUserCenterAdEvent;
import com.netease.avg.sdk.util.AESUtil;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGImageView;

import java.util.HashMap;

import butterknife.BindView;

/**
 * The "我的" tab: the user's header, the entries of the user centre (wallet, collections,
 * history, posts, cache, settings, customer service), search, messages and the dress-up centre,
 * and the reward video that earns coins.
 */
public class UserCenterFragmentNew extends BaseFragment {
    @BindView(R.id.scroll_view)
    public MyScrollView mScrollView;
    @BindView(R.id.search_layout1)
    public View mSearchLayout1;
    @BindView(R.id.hot_search1)
    public TextView mHotSearch1;
    @BindView(R.id.message_num_top_layout1)
    public LinearLayout mMessageTopNumLayout1;
    @BindView(R.id.dress_up_center_icon1)
    public View mDressUpCenterIcon1;
    @BindView(R.id.message_icon1)
    public View mMessageTopIcon1;
    @BindView(R.id.user_center_top_bg)
    public ImageView mTopBg;
    @BindView(R.id.user_center_top_fore_bg)
    public ImageView mTopForeBg;
    @BindView(R.id.top_search_layout1)
    public RelativeLayout mTopSearchLayout1;
    @BindView(R.id.pag_bg)
    public PAGImageView mPagBgImg;
    @BindView(R.id.module_container)
    public LinearLayout mModuleContainer;

    /**
     * Reward video settings: the most coins one video can give.
     */
    public UserCenterVideoAdInfoBean mUserCenterVideoAdInfoBean;
    private UserCenterInfoBean mUserCenterInfoBean;
    private boolean mAdShowing;
    private View mHeaderView;

    public UserCenterFragmentNew() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center_new_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        buildModules();
        loadData();
        loadVideoAdInfo();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** The player changed the reward-video settings: the coin-reward entry reloads them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserCenterAdEvent event) {
        if (event != null) {
            loadVideoAdInfo();
        }
    }

    /** A user signed in: the header and the user's site-manager flag follow the new user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        loadData();
    }

    @Override
    public String setClassName() {
        return "UserCenterFragmentNew";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageType("USER_CENTER");
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Called when the tab is shown: the user's data is loaded again.
     */
    public void pageShowing() {
        loadData();
    }

    public void loadData() {
        if (!AppTokenUtil.hasLogin()) {
            bindUserInfo(null);
            stopRefreshing();
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/personal/center/info", new HashMap<String, String>(),
                new ResultCallback<UserCenterInfoBean>() {
                    @Override
                    public void onResponse(final UserCenterInfoBean response) {
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopRefreshing();
                                if (isAdded() && response != null && response.getData() != null) {
                                    mUserCenterInfoBean = response;
                                    AVG.sIsSuperManager = response.getData().getUserInfo() != null ? response.getData().getUserInfo().getIsSuperManager() : 0;
                                    bindUserInfo(response.getData().getUserInfo());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    stopRefreshing();
                                }
                            });
                        }
                    }
                });
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The header: avatar and name when logged in, a login prompt otherwise.
     */
    private void bindUserInfo(UserCenterInfoBean.DataBean.UserInfoBean userInfo) {
        if (mHeaderView == null) {
            return;
        }
        ImageView avatar = mHeaderView.findViewById(R.id.user_icon);
        TextView name = mHeaderView.findViewById(R.id.user_name);
        TextView info = mHeaderView.findViewById(R.id.user_info);
        if (userInfo == null) {
            name.setText("点击登录");
            info.setText("");
            avatar.setImageResource(R.drawable.default_user_icon);
            return;
        }
        name.setText(userInfo.getUserName());
        info.setText(TextUtils.isEmpty(userInfo.getUserTitle()) ? "" : userInfo.getUserTitle());
        ImageLoadManager.getInstance().loadUserCircleImage(getContext(), userInfo.getAvatar(), avatar);
    }

    /**
     * The header and one row per entry of the user centre.
     */
    private void buildModules() {
        mModuleContainer.removeAllViews();
        mHeaderView = mInflater.inflate(R.layout.user_center_header_layout, mModuleContainer, false);
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity());
                }
            }
        });
        mModuleContainer.addView(mHeaderView);
        addModule("我的钱包", new Runnable() {
            @Override
            public void run() {
                A13FragmentManager.getInstance().startActivity(getActivity(), new MyWalletFragment());
            }
        });
        addModule("我的收藏", new Runnable() {
            @Override
            public void run() {
                A13FragmentManager.getInstance().startActivity(getActivity(), new GameCollectFragment());
            }
        });
        addModule("浏览记录", new Runnable() {
            @Override
            public void run() {
                A13FragmentManager.getInstance().startActivity(getActivity(), new GamePlayHistoryFragment());
            }
        });
        addModule("我的动态", new Runnable() {
            @Override
            public void run() {
                A13FragmentManager.getInstance().startActivity(getActivity(), new MyDynamicFragment());
            }
        });
        addModule("缓存管理", new Runnable() {
            @Override
            public void run() {
                A13FragmentManager.getInstance().startActivity(getActivity(), new GameCacheFragment());
            }
        });
        bindUserInfo(null);
    }

    /**
     * A row that needs a login first runs its action after the login.
     */
    private void addModule(String title, final Runnable action) {
        View item = mInflater.inflate(R.layout.user_center_module_item_layout, mModuleContainer, false);
        TextView titleView = item.findViewById(R.id.title);
        titleView.setText(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQuickClick(500)) {
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    action.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), action);
                }
            }
        });
        mModuleContainer.addView(item);
    }

    public void click(View view) {
        if (isQuickClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.search_layout1) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new SearchFragment());
        } else if (id == R.id.dress_up_center_icon1) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new DressMallFlutterFragment());
        } else if (id == R.id.message_icon1) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startActivity(getActivity(), new MainMessageFragment());
                }
            };
            if (AppTokenUtil.hasLogin()) {
                runnable.run();
            } else {
                LoginManager.getInstance().loginIn(getActivity(), runnable);
            }
        } else if (id == R.id.customer_service1) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new CustomerServiceFragment());
        } else if (id == R.id.setting1) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new SettingFragment());
        }
    }

    /**
     * The coin-reward entry floats over the page while the tab is shown.
     */
    public void doAdShow(boolean show) {
        mAdShowing = show && AppTokenUtil.hasLogin() && mUserCenterVideoAdInfoBean != null;
    }

    public void stopAdShow() {
        mAdShowing = false;
    }

    /**
     * Screen position of the coin-reward entry, so the main screen can place its guide over it.
     */
    public int[] getAdYcyCoinLayoutScreenLocation() {
        int[] location = new int[2];
        if (mTopSearchLayout1 != null) {
            mTopSearchLayout1.getLocationOnScreen(location);
        }
        return location;
    }

    /**
     * Loads the reward video settings; the response is AES-encoded JSON.
     */
    public void loadVideoAdInfo() {
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/personal/center/videoAd/config/v2", new HashMap<String, String>(),
                new ResultCallback<AesBaseBean>() {
                    @Override
                    public void onResponse(AesBaseBean response) {
                        try {
                            if (response != null && response.getData() != null) {
                                String decoded = AESUtil.aes128Decode(response.getData());
                                final UserCenterVideoAdInfoBean.DataBean dataBean = new Gson().fromJson(decoded, UserCenterVideoAdInfoBean.DataBean.class);
                                if (mHandler != null && dataBean != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mUserCenterVideoAdInfoBean = new UserCenterVideoAdInfoBean();
                                            mUserCenterVideoAdInfoBean.setData(dataBean);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Refreshes the user's data after a "come back tomorrow" answer of the reward dialog.
     */
    public void getWelfareSwitch() {
        loadData();
    }

    /**
     * Plays a reward video for coins; the listener shows the reward and offers another video.
     */
    public void requestYQRewardAd(int rewardType, int srcType, int srcId, boolean rewardSigin, String adType, String adPositionId) {
        if (getActivity() == null) {
            return;
        }
        final int[] saveYqCoin = {0};
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        }
        AdRewardBuilder builder = new AdRewardBuilder.Builder(adType, adPositionId, "", "", rewardType).build();
        YQAdSdk.playRewardAdForYCY(getActivity(), builder,
                new RewardAdListener(this, loadingDialog, srcType, srcId, placementId, adPositionId, saveYqCoin, rewardSigin));
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Finishes a channel login: the channel ids are stored and the login callback gets the
     * result.
     */
    public void login(String deviceId, Object id, String sessionId, LoginCallbackBean response) {
        TextInfoUtil.setUniId(deviceId);
        TextInfoUtil.setChannelUid(String.valueOf(id));
        TextInfoUtil.setChannelSessionId(sessionId);
        if (AVG.mLoginCallback != null) {
            AVG.mLoginCallback.onSuccess(response);
        }
    }
}
