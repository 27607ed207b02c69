/*
 * Loads up to three answers on their own: the centre info (loadData), the AI chat roles
 * (loadAiChat) and the AES-encoded reward video settings (loadVideoAdInfo). Each answer is posted
 * to the main thread, stores its bean there and calls buildModules. buildModules throws away every
 * section and rebuilds them in rank order from the stored beans. So the page is drawn several
 * times per load, and view references such as mHeaderView and mVideoAdView hold only until the
 * next rebuild. Sections are made by addSection, addFigure and addBanner, and most taps go through
 * runWithLogin. Refresh, showing the tab, a login change and the ad event each lead back to a
 * load.
 */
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
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AesBaseBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.UserCenterAiChatBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserCenterInfoBean;
import com.netease.avg.a13.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.dynamic.FanListFragment;
import com.netease.avg.a13.fragment.mall.DressMallFlutterFragment;
import com.netease.avg.a13.fragment.message.MainMessageFragment;
import com.netease.avg.a13.fragment.person.PersonFocusFragment;
import com.netease.avg.a13.fragment.search.SearchFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.UpdateUserCenterAdEvent;
import com.netease.avg.sdk.util.AESUtil;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * The "我的" tab: the top bar (search, the dress-up centre, messages, customer service, settings)
 * over the modules of the user centre (UserCenterModule) that the centre answer fills: the user,
 * the follow figures, the account centre, banners, charge packages, the latest message, the box
 * entries, the AI对话 roles and the reward video that earns coins.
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
    /**
     * The latest centre answer that had data; null when signed out or after a login change. Read
     * by buildModules and currentUserInfo.
     */
    private UserCenterInfoBean mUserCenterInfoBean;
    /**
     * The AI chat roles; their module is built only when this holds a non-empty list.
     */
    private UserCenterAiChatBean mUserCenterAiChatBean;
    private boolean mAdShowing;
    /**
     * The header of the current build. It is reset to null at each rebuild, so bindUserInfo does
     * nothing until the user info module has been built again.
     */
    private View mHeaderView;
    /**
     * The coin-reward entry (the video ad module), while it is shown.
     */
    private View mVideoAdView;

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
        // The fragment itself is the refresh listener, and onRefresh reloads the centre info.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // Built once before any answer, so the page shows its default or signed-out layout at
        // once; each answer then rebuilds it.
        buildModules();
        loadData();
        loadVideoAdInfo();
        // Registered after the first build and unregistered in onDestroyView, so events arrive
        // only while the view exists.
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
        // The old user's beans are dropped before the reload, so a rebuild during the wait cannot
        // show the previous account's data.
        mUserCenterInfoBean = null;
        mUserCenterAiChatBean = null;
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
        // Signed out: no request is sent. The beans are cleared and the page is rebuilt, which
        // gives a login prompt in the header and leaves out the video module.
        if (!AppTokenUtil.hasLogin()) {
            mUserCenterInfoBean = null;
            mUserCenterAiChatBean = null;
            buildModules();
            stopRefreshing();
            return;
        }
        // The AI chat request runs alongside the info request; whichever answers first triggers
        // the first rebuild.
        loadAiChat();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/personal/center/info", new HashMap<String, String>(),
                new ResultCallback<UserCenterInfoBean>() {
                    @Override
                    public void onResponse(final UserCenterInfoBean response) {
                        // All view work is posted to mHandler; when there is no handler the answer
                        // is dropped.
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopRefreshing();
                                // Stored only while attached and only when the answer has data;
                                // otherwise the previously stored bean stays and the rebuild below
                                // uses it. With no user info, AVG.sIsSuperManager becomes 0.
                                if (isAdded() && response != null && response.getData() != null) {
                                    mUserCenterInfoBean = response;
                                    AVG.sIsSuperManager = response.getData().getUserInfo() != null ? response.getData().getUserInfo().getIsSuperManager() : 0;
                                }
                                // A refused answer, as a failed one, builds the page with the app's user (currentUserInfo).
                                if (isAdded()) {
                                    buildModules();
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
                                    if (isAdded()) {
                                        buildModules();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The user's AI对话 roles for their module.
     */
    private void loadAiChat() {
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-smart-api/personal/center/ai-chat/role/list", new HashMap<String, String>(),
                new ResultCallback<UserCenterAiChatBean>() {
                    @Override
                    public void onResponse(final UserCenterAiChatBean response) {
                        // Empty answers and failures are ignored, which keeps any roles already
                        // stored.
                        if (mHandler != null && response != null && response.getData() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Login is checked again on the main thread: if the user
                                    // logged out while the request was pending, loadData has
                                    // already cleared the roles, and setting them here would bring
                                    // them back.
                                    if (isAdded() && AppTokenUtil.hasLogin()) {
                                        mUserCenterAiChatBean = response;
                                        buildModules();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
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
        // Null user: the name shows a login prompt, the title is cleared and the default icon is
        // set.
        if (userInfo == null) {
            name.setText("点击登录");
            info.setText("");
            avatar.setImageResource(R.drawable.default_user_icon);
            return;
        }
        name.setText(userInfo.getUserName());
        // A null or empty title becomes "".
        info.setText(TextUtils.isEmpty(userInfo.getUserTitle()) ? "" : userInfo.getUserTitle());
        ImageLoadManager.getInstance().loadUserCircleImage(getContext(), userInfo.getAvatar(), avatar);
    }

    /**
     * One section per module of the user centre, in the answer's userCenterModuleRank, or in
     * DEFAULT_MODULE_RANK without one; a module with nothing to show stays out.
     */
    private void buildModules() {
        if (mModuleContainer == null) {
            return;
        }
        // Every rebuild starts from an empty container, and the references into the old sections
        // are dropped with them.
        mModuleContainer.removeAllViews();
        mHeaderView = null;
        mVideoAdView = null;
        UserCenterInfoBean.DataBean data = mUserCenterInfoBean != null ? mUserCenterInfoBean.getData() : null;
        // The answer's rank is used unless it is missing or empty; then DEFAULT_MODULE_RANK
        // applies, which always happens when signed out.
        List<Integer> rank = data != null && data.getUserCenterModuleRank() != null && !data.getUserCenterModuleRank().isEmpty()
                ? data.getUserCenterModuleRank() : UserCenterModule.DEFAULT_MODULE_RANK;
        List<Integer> modules = new ArrayList<>();
        // Only ids from MODULE_SEARCH_BAR to MODULE_AI_CHAT are visited, each once. An id outside
        // that range in rank is never built, and an id listed twice is still built once.
        for (int module = UserCenterModule.MODULE_SEARCH_BAR; module <= UserCenterModule.MODULE_AI_CHAT; module++) {
            if (UserCenterModule.getModuleIndex(rank, module) >= 0) {
                modules.add(module);
            }
        }
        // Ascending by getModuleIndex in rank; for example, if module A gets 2 and module B gets
        // 0, B's section is added first.
        Collections.sort(modules, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return UserCenterModule.getModuleIndex(rank, o1) - UserCenterModule.getModuleIndex(rank, o2);
            }
        });
        for (int module : modules) {
            addModule(module, data);
        }
    }

    private void addModule(int module, UserCenterInfoBean.DataBean data) {
        // Worked out once per module at build time; handlers that need the newest values call
        // currentUserInfo again when tapped.
        final UserCenterInfoBean.DataBean.UserInfoBean userInfo = currentUserInfo();
        View section;
        switch (module) {
            case UserCenterModule.MODULE_SEARCH_BAR:
                // The search bar is the page's top bar: it shows the answer's first hot game.
                List<UserCenterInfoBean.DataBean.HotGameBean> hotGames = data != null ? data.getHotSearchGames() : null;
                // Writes into the fixed top bar rather than adding a section: the first hot game's
                // name, or "" when the list is missing or empty, or its first entry or name is
                // empty.
                mHotSearch1.setText(hotGames != null && !hotGames.isEmpty() && hotGames.get(0) != null
                        && !TextUtils.isEmpty(hotGames.get(0).getGameName()) ? hotGames.get(0).getGameName() : "");
                break;
            case UserCenterModule.MODULE_USER_INFO:
                // Inflated fresh on each rebuild and kept in mHeaderView so bindUserInfo can reach
                // its views.
                mHeaderView = mInflater.inflate(R.layout.user_center_header_layout, mModuleContainer, false);
                mHeaderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Signed out, a tap asks for a login. Signed in, it opens the user info
                        // page with the user captured at build time, or does nothing when there
                        // was none.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity());
                        } else if (userInfo != null) {
                            UserInfoFragment fragment = new UserInfoFragment(toUserInfo(userInfo));
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                });
                mHeaderView.findViewById(R.id.user_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runWithLogin(new Runnable() {
                            @Override
                            public void run() {
                                // The user is looked up again inside the action, because
                                // runWithLogin may run it only after a login has finished.
                                if (currentUserInfo() != null) {
                                    CommonUtil.openPersonInfo(getContext(), currentUserInfo().getId(), mPageParamBean);
                                }
                            }
                        });
                    }
                });
                mModuleContainer.addView(mHeaderView);
                bindUserInfo(userInfo);
                break;
            case UserCenterModule.MODULE_FOLLOW_INFO:
                // A section with no title and no action, holding only figures.
                section = addSection(null, null, null);
                addFigure(section, userInfo != null ? CommonUtil.buildNum(userInfo.getTopicCount()) : "0", "动态", null, new Runnable() {
                    @Override
                    public void run() {
                        MyDynamicFragment fragment = new MyDynamicFragment(CommonUtil.getUserId());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                // 关注 adds followed users and followed topic themes; for example, 10 + 3 gives 13
                // before buildNum formats it.
                addFigure(section, userInfo != null ? CommonUtil.buildNum(userInfo.getFollowingCount() + userInfo.getFocusTopicThemeCount()) : "0", "关注", null, new Runnable() {
                    @Override
                    public void run() {
                        if (currentUserInfo() != null) {
                            PersonFocusFragment fragment = new PersonFocusFragment(0, currentUserInfo().getId());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                });
                addFigure(section, userInfo != null ? CommonUtil.buildNum(userInfo.getFollowerCount()) : "0", "粉丝", null, new Runnable() {
                    @Override
                    public void run() {
                        if (currentUserInfo() != null) {
                            FanListFragment fragment = new FanListFragment(0, currentUserInfo().getId());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                });
                // 获赞 has no action, so tapping it does nothing.
                addFigure(section, userInfo != null ? CommonUtil.buildNum(userInfo.getLikeCount()) : "0", "获赞", null, null);
                break;
            case UserCenterModule.MODULE_AD_TOP:
                // The section is created at the first banner that has a photo, so a list without
                // any photo adds no empty section.
                if (data != null && data.getPromotionAd() != null) {
                    section = null;
                    for (BannerBean.DataBean banner : data.getPromotionAd()) {
                        if (banner != null && !TextUtils.isEmpty(banner.getPhoto())) {
                            if (section == null) {
                                section = addSection(null, null, null);
                            }
                            addBanner(section, banner);
                        }
                    }
                }
                break;
            case UserCenterModule.MODULE_ACCOUNT_CENTER:
                // The section as a whole opens the wallet. The info word gets its own listener
                // below, so a tap on "充值" itself opens recharge, because the child view takes that
                // tap.
                section = addSection("我的钱包", "充值", new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().startActivity(getContext(), new MyWalletFragment(toUserInfo(currentUserInfo())));
                    }
                });
                section.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runWithLogin(new Runnable() {
                            @Override
                            public void run() {
                                openRecharge(null);
                            }
                        });
                    }
                });
                // The coin count is shown raw with String.valueOf, unlike the follow figures,
                // which go through buildNum.
                addFigure(section, userInfo != null ? String.valueOf(userInfo.getCoin()) : "0", "次元币", null, new Runnable() {
                    @Override
                    public void run() {
                        MyCoinFragment fragment = new MyCoinFragment(currentUserInfo() != null ? currentUserInfo().getCoin() : 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                });
                addFigure(section, userInfo != null ? String.valueOf(userInfo.getCreditTotal()) : "0", "次元券", null, new Runnable() {
                    @Override
                    public void run() {
                        MyCreditFragment fragment = new MyCreditFragment(currentUserInfo() != null ? currentUserInfo().getCreditTotal() : 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                });
                break;
            case UserCenterModule.MODULE_VIDEO_AD:
                // Needs a login and loaded settings. loadVideoAdInfo rebuilds the page when the
                // settings arrive, and the module appears then.
                if (!AppTokenUtil.hasLogin() || mUserCenterVideoAdInfoBean == null || mUserCenterVideoAdInfoBean.getData() == null) {
                    break;
                }
                final UserCenterVideoAdInfoBean.DataBean video = mUserCenterVideoAdInfoBean.getData();
                // The info shows today's count over the limit; for example, dayTimes 2 and
                // dayTimesLimit 5 give "(2 / 5)". The section is kept in mVideoAdView for
                // getAdYcyCoinLayoutScreenLocation.
                mVideoAdView = addSection(video.getTitle(), String.format("(%d / %d)", video.getDayTimes(), video.getDayTimesLimit()), new Runnable() {
                    @Override
                    public void run() {
                        requestYQRewardAd(1, video.getSrcType(), video.getSrcId(), false, "REWARDVIDEO", "10015");
                    }
                });
                setDesc(mVideoAdView, video.getTips());
                break;
            case UserCenterModule.MODULE_RECHARGE:
                final BannerBean.DataBean chargeAd = data != null ? data.getChargeAd() : null;
                boolean hasChargeAd = chargeAd != null && !TextUtils.isEmpty(chargeAd.getPhoto());
                // Skipped only when there is neither a charge ad with a photo nor any charge
                // config.
                if (!hasChargeAd && (data == null || data.getChargeConfig() == null || data.getChargeConfig().isEmpty())) {
                    break;
                }
                section = addSection("充值", "更多", new Runnable() {
                    @Override
                    public void run() {
                        openRecharge(null);
                    }
                });
                if (hasChargeAd) {
                    addBanner(section, chargeAd);
                }
                // data is non-null here, since reaching this point needs either hasChargeAd or a
                // non-empty config, and both read data.
                if (data.getChargeConfig() != null) {
                    for (final UserCenterInfoBean.DataBean.ChargeConfigBean charge : data.getChargeConfig()) {
                        if (charge != null) {
                            // Example: payCoin 60, currency "¥" and price 6.5 give "60次元币" over
                            // "¥6.5"; a price of 6 gives "¥6", because "0.##" drops trailing zeros
                            // and keeps at most two decimals.
                            addFigure(section, charge.getPayCoin() + "次元币", (TextUtils.isEmpty(charge.getCurrency()) ? "" : charge.getCurrency())
                                    + new DecimalFormat("0.##").format(charge.getPrice()), charge.getIcon(), new Runnable() {
                                @Override
                                public void run() {
                                    openRecharge(charge.getGoodsId());
                                }
                            });
                        }
                    }
                }
                break;
            case UserCenterModule.MODULE_MESSAGE:
                UserCenterInfoBean.DataBean.MessageCenterBean message = data != null ? data.getMessageCenter() : null;
                if (message == null) {
                    break;
                }
                // The count is shown only when positive; 0 or less leaves the info empty.
                section = addSection("消息", message.getCount() > 0 ? String.valueOf(message.getCount()) : "", new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().startActivity(getActivity(), new MainMessageFragment());
                    }
                });
                // The title wins over the content. Example: source "系统", empty title and content
                // "hi" give "系统：hi". Without a source only the latest text is shown, and a null
                // one hides the line.
                String latest = !TextUtils.isEmpty(message.getLatestTitle()) ? message.getLatestTitle() : message.getLatestContent();
                setDesc(section, TextUtils.isEmpty(message.getSourceName()) ? latest : message.getSourceName() + "：" + (latest == null ? "" : latest));
                break;
            case UserCenterModule.MODULE_BOX:
                if (data == null || data.getBox() == null || data.getBox().isEmpty()) {
                    break;
                }
                section = addSection(null, null, null);
                for (final UserCenterInfoBean.DataBean.BoxBean box : data.getBox()) {
                    if (box == null) {
                        continue;
                    }
                    final Runnable open = new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.openUrl(getActivity(), box.getUrl(), box.getUrlType(), mPageParamBean);
                        }
                    };
                    // An empty icon becomes "" rather than null, so addFigure still shows the icon
                    // view for every box. The click is set here instead of passed as an action, so
                    // that needLogin can decide how it runs.
                    View figure = addFigure(section, "", box.getName(), TextUtils.isEmpty(box.getIcon()) ? "" : box.getIcon(), null);
                    figure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // needLogin 1 goes through runWithLogin; otherwise the link opens
                            // directly behind the same 500 ms quick-click check, with no login.
                            if (box.getNeedLogin() == 1) {
                                runWithLogin(open);
                            } else if (!isQuickClick(500)) {
                                open.run();
                            }
                        }
                    });
                }
                break;
            case UserCenterModule.MODULE_AI_CHAT:
                if (mUserCenterAiChatBean == null || mUserCenterAiChatBean.getData() == null
                        || mUserCenterAiChatBean.getData().getList() == null || mUserCenterAiChatBean.getData().getList().isEmpty()) {
                    break;
                }
                section = addSection("AI对话", null, null);
                for (final UserCenterAiChatBean.DataBean.RoleItem role : mUserCenterAiChatBean.getData().getList()) {
                    if (role != null) {
                        // Each role opens its chat with its id, game id, painting and name; an
                        // empty painting is passed on as "", so the icon view is still shown.
                        addFigure(section, "", role.getRoleName(), TextUtils.isEmpty(role.getPainting()) ? "" : role.getPainting(), new Runnable() {
                            @Override
                            public void run() {
                                RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(role.getId(), role.getGameId(), role.getPainting(), role.getRoleName());
                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                            }
                        });
                    }
                }
                break;
            default:
                // 礼包 and 底部广告 have nothing in the answer to show.
                break;
        }
    }

    /**
     * A section with its title and word on the right (none for a section of figures alone); a
     * section with an action runs it on a tap, after a login when signed out.
     */
    private View addSection(String title, String info, final Runnable action) {
        // Inflated without attaching and then appended, so sections appear in the order addModule
        // runs.
        View item = mInflater.inflate(R.layout.user_center_module_item_layout, mModuleContainer, false);
        TextView titleView = item.findViewById(R.id.title);
        titleView.setText(title);
        ((TextView) item.findViewById(R.id.info)).setText(info);
        // The title row is hidden only for a null title; "" would still show an empty row.
        item.findViewById(R.id.title_layout).setVisibility(title == null ? View.GONE : View.VISIBLE);
        // Without an action the section itself is not clickable, though its figures may be.
        if (action != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runWithLogin(action);
                }
            });
        }
        mModuleContainer.addView(item);
        return item;
    }

    private void setDesc(View section, String desc) {
        TextView descView = section.findViewById(R.id.desc);
        descView.setText(desc);
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    /**
     * A figure or an entry in the section's rows, four to a row; icon null for none. A figure
     * with an action runs it on a tap, after a login when signed out.
     */
    private View addFigure(View section, String num, String name, String icon, final Runnable action) {
        LinearLayout content = section.findViewById(R.id.content);
        // The last child is reused as the row only if it is a LinearLayout this method tagged with
        // an Integer and holds fewer than four figures. Anything else, such as a banner's
        // ImageView, starts a new row. Example: six figures give rows of 4 and 2, and figures
        // after a banner begin a fresh row.
        View last = content.getChildCount() > 0 ? content.getChildAt(content.getChildCount() - 1) : null;
        LinearLayout row = last instanceof LinearLayout ? (LinearLayout) last : null;
        if (row == null || !(row.getTag() instanceof Integer) || row.getChildCount() >= 4) {
            row = new LinearLayout(getContext());
            row.setTag(0);
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View figure = mInflater.inflate(R.layout.user_center_figure_item_layout, row, false);
        TextView numView = figure.findViewById(R.id.num);
        numView.setText(num);
        // An empty number hides its line; box and role entries rely on this.
        numView.setVisibility(TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
        ((TextView) figure.findViewById(R.id.name)).setText(name);
        // A null icon leaves the icon view as the layout has it; any non-null value, "" included,
        // makes it visible and starts a load.
        if (icon != null) {
            ImageView iconView = figure.findViewById(R.id.icon);
            iconView.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().loadUrlImage(this, icon, iconView);
        }
        if (action != null) {
            figure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runWithLogin(action);
                }
            });
        }
        row.addView(figure);
        return figure;
    }

    /**
     * A banner of the answer: its picture opens its link, as the earlier page's ad entry did.
     */
    private void addBanner(View section, final BannerBean.DataBean banner) {
        LinearLayout content = section.findViewById(R.id.content);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFF2F2F2);
        // 80 dp high with an 8 dp bottom margin, converted with the screen density; at density 3.0
        // that is 240 and 24 pixels, and the int cast truncates.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().density * 80));
        params.bottomMargin = (int) (getResources().getDisplayMetrics().density * 8);
        content.addView(image, params);
        ImageLoadManager.getInstance().loadUrlImage(this, banner.getPhoto(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQuickClick(500)) {
                    return;
                }
                // The ad fields are set on the bean that copyPageParamBean returns, and that bean
                // goes along with the link.
                PageParamBean click = CommonUtil.copyPageParamBean(mPageParamBean);
                click.setPageDetailLocationName(banner.getBoardName());
                click.setFromAdName(banner.getPhotoName());
                click.setIsAdPage(1);
                CommonUtil.openUrl(getActivity(), banner.getUrl(), banner.getUrlType(), click);
            }
        });
    }

    private void runWithLogin(Runnable action) {
        // A tap counted as quick by isQuickClick(500) is dropped before the login check.
        if (isQuickClick(500)) {
            return;
        }
        if (AppTokenUtil.hasLogin()) {
            action.run();
        } else {
            // Signed out, the action is handed to the login instead of being run now.
            LoginManager.getInstance().loginIn(getActivity(), action);
        }
    }

    private void openRecharge(String goodsId) {
        // The balance comes from the current user, or 0 when there is none; a null goodsId opens
        // the recharge page without a preselected package.
        int coin = currentUserInfo() != null ? currentUserInfo().getCoin() : 0;
        RechargeFragment fragment = goodsId != null ? new RechargeFragment(coin, goodsId) : new RechargeFragment(coin);
        fragment.setFromPageParamInfo(mPageParamBean);
        A13FragmentManager.getInstance().startRechargeActivity(getContext(), fragment);
    }

    /** The user of the latest centre answer; signed in without one, the app's user (AppConfig); else null. */
    private UserCenterInfoBean.DataBean.UserInfoBean currentUserInfo() {
        if (mUserCenterInfoBean != null && mUserCenterInfoBean.getData() != null && mUserCenterInfoBean.getData().getUserInfo() != null) {
            return mUserCenterInfoBean.getData().getUserInfo();
        }
        // The JSON round trip turns the app's user bean into the centre's user type, matching
        // fields by key.
        return AppTokenUtil.hasLogin() && AppConfig.sUserBean != null
                ? CommonUtil.getJsonObject(UserCenterInfoBean.DataBean.UserInfoBean.class, new Gson().toJson(AppConfig.sUserBean)) : null;
    }

    /** The centre's user as the user pages take it (the same keys of the user's JSON). */
    private UserInfoBean.DataBean toUserInfo(UserCenterInfoBean.DataBean.UserInfoBean userInfo) {
        // A null user stays null instead of being serialized.
        return userInfo == null ? null : CommonUtil.getJsonObject(UserInfoBean.DataBean.class, new Gson().toJson(userInfo));
    }

    public void click(View view) {
        // Top bar taps share one 500 ms guard. The message icon asks for a login first; the other
        // icons open their pages directly.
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
        // True only when asked to show, signed in, and the settings are loaded.
        mAdShowing = show && AppTokenUtil.hasLogin() && mUserCenterVideoAdInfoBean != null;
    }

    public void stopAdShow() {
        mAdShowing = false;
    }

    /**
     * Screen position of the coin-reward entry, so the main screen can place its guide over it.
     */
    public int[] getAdYcyCoinLayoutScreenLocation() {
        // Null until the video module has been built, and again after a rebuild that leaves it
        // out; otherwise x is at index 0 and y at index 1.
        if (mVideoAdView == null) {
            return null;
        }
        int[] location = new int[2];
        mVideoAdView.getLocationOnScreen(location);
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
                                // The data field is AES-decoded to JSON and then parsed as
                                // DataBean. Any exception during decoding or parsing is swallowed,
                                // which leaves the previous settings in place.
                                String decoded = AESUtil.aes128Decode(response.getData());
                                final UserCenterVideoAdInfoBean.DataBean dataBean = new Gson().fromJson(decoded, UserCenterVideoAdInfoBean.DataBean.class);
                                if (mHandler != null && dataBean != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A new wrapper is made on each answer, and the
                                            // rebuild lets the video module pick it up.
                                            mUserCenterVideoAdInfoBean = new UserCenterVideoAdInfoBean();
                                            mUserCenterVideoAdInfoBean.setData(dataBean);
                                            buildModules();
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
        // Without an activity no dialog is shown and no ad is requested.
        if (getActivity() == null) {
            return;
        }
        // A one-element array, so the listener can change the count it shares with this call.
        final int[] saveYqCoin = {0};
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        // The loading dialog is shown before the request and handed to the listener.
        loadingDialog.show();
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // The placement id is chosen in this order. A test id is used when mNetType is neither 0
        // nor 4. Otherwise a channel id is used when the flag is on and APP_CHANNEL is one of the
        // three listed. The default id applies in every other case. The id goes to the listener,
        // not to the builder.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        }
        // The builder gets adType, adPositionId and rewardType, with empty strings in the two
        // other text slots.
        AdRewardBuilder builder = new AdRewardBuilder.Builder(adType, adPositionId, "", "", rewardType).build();
        YQAdSdk.playRewardAdForYCY(getActivity(), builder,
                new RewardAdListener(this, loadingDialog, srcType, srcId, placementId, adPositionId, saveYqCoin, rewardSigin));
    }

    public void dismissDialog() {
        // Dismisses only a dialog that exists and is showing.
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
        // String.valueOf turns a null id into the text "null".
        TextInfoUtil.setChannelUid(String.valueOf(id));
        TextInfoUtil.setChannelSessionId(sessionId);
        // The ids are stored whether or not a callback is set; the result goes only to a callback
        // that is present.
        if (AVG.mLoginCallback != null) {
            AVG.mLoginCallback.onSuccess(response);
        }
    }
}
