package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRoleSugarBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Game detail page. It drives the bottom action bar, the location-10 ad slot and the AI chat role
 * entry.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.download_game) public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.play_online) public TextView mPlayOnline;
    @BindView(R.id.pay_card_layout) public FrameLayout mPayCardLayout;
    @BindView(R.id.pay_card) public TextView mPayCard;
    @BindView(R.id.pay_card_red_point) public ImageView mPayCardRedPoint;
    @BindView(R.id.play_play) public TextView mPlayPlay;
    @BindView(R.id.studio_reward) public TextView mStudioReward;
    @BindView(R.id.game_ad_10) public ImageView mGameAd10;
    @BindView(R.id.game_ad_10_banner) public BannerLayout mGameAd10Banner;
    @BindView(R.id.ai_chat_entry_layout)
    public View mAiChatEntryLayout;
    @BindView(R.id.ai_chat_entry_close)
    public ImageView mAiChatEntryClose;
    private PageParamBean pageParamBean;
    private GameDetailBean.DataBean mGameDetailBean;
    private int mBottomType;
    private int mGameId;
    private boolean mHasPersonMain;
    private int mReserve;
    private List<GameRoleSugarBean.DataBean.RoleItem> mAiChatRoleList;
    private int mAiChatCurrentIndex;

    //推荐ai聊天角色
    private void applyAiChatRoleList(List<GameRoleSugarBean.DataBean.RoleItem> list) {
        //筛选出用户收藏的角色
        List<GameRoleSugarBean.DataBean.RoleItem> likeRoles = new ArrayList<>();
        for (GameRoleSugarBean.DataBean.RoleItem role : list) {
            if (role.isLike()) {
                likeRoles.add(role);
            }
        }
        //按亲密度逆序排列,优先级：用户收藏角色>别的角色
        if (!likeRoles.isEmpty()) {
            Collections.sort(likeRoles, new Comparator<GameRoleSugarBean.DataBean.RoleItem>() {
                @Override
                public int compare(GameRoleSugarBean.DataBean.RoleItem role, GameRoleSugarBean.DataBean.RoleItem t1) {
                    return t1.getSubSugar() - role.getSubSugar();
                }
            });
            // When the user has liked any role, only liked roles are shown, ordered by getSubSugar
            // descending; unliked roles are dropped entirely.
            list = likeRoles;
        } else {
            // With no liked roles, the caller's list itself is sorted in place by getSugar
            // descending, so the caller sees the new order too. The list must not be null, or the
            // loop above throws.
            Collections.sort(list, new Comparator<GameRoleSugarBean.DataBean.RoleItem>() {
                @Override
                public int compare(GameRoleSugarBean.DataBean.RoleItem role, GameRoleSugarBean.DataBean.RoleItem t1) {
                    return t1.getSugar() - role.getSugar();
                }
            });
        }
        // The sort runs regardless, but nothing touches views unless the fragment is still
        // attached to an activity.
        if (getActivity() == null || !isAdded() || isDetached()) {
            return;
        }
        // list may have been reassigned above, so it is not effectively final; this final alias is
        // what lets the anonymous Runnable capture it.
        List<GameRoleSugarBean.DataBean.RoleItem> displayList = list;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bound view can be gone by the time the posted task runs.
                if (mAiChatEntryLayout == null) {
                    return;
                }
                mAiChatRoleList = displayList;
                if (mAiChatRoleList == null || mAiChatRoleList.isEmpty()) {
                    mAiChatEntryLayout.setVisibility(View.GONE);
                    return;
                }
                // Each new list restarts the carousel at the first role. The exposure event below
                // is always reported for index 0.
                mAiChatCurrentIndex = 0;
                showAiChatEntryAvatar();
                // A stored close time later than now keeps the entry hidden. The return skips the
                // exposure event, both click listeners and the carousel, but the avatar above is
                // already set.
                if (AppConfig.sUserBean != null && AppTokenUtil.getAiChatEntryCloseTime(AppConfig.sUserBean.getId()) > System.currentTimeMillis()) {
                    return;
                }
                mAiChatEntryLayout.setVisibility(View.VISIBLE);

                HashMap<String, String> map = new HashMap<>();
                map.put("scene", "game_detail");
                map.put("gameid", String.valueOf(mAiChatRoleList.get(0).getGameId()));
                map.put("roleid", String.valueOf(mAiChatRoleList.get(0).getId()));
                LofterTracker.trackEventMap("AIchat-exp", map);

                mAiChatEntryClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAiChatEntryLayout.setVisibility(View.GONE);
                        stopAiChatCarousel();
                        if (AppConfig.sUserBean != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // Hides the entry until the next local midnight: today's 00:00 plus 24
                            // hours. For example, a close at 15:30 keeps it hidden until 00:00 the
                            // next day. Nothing is stored without a user, so the close then lasts
                            // only while this layout stays hidden.
                            AppTokenUtil.setAiChatEntryCloseTime(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, AppConfig.sUserBean.getId());
                        }
                    }
                });
                mAiChatEntryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAiChatRoleList == null || mAiChatRoleList.isEmpty()){
                            return;
                        }
                        // Opens the role currently shown by the carousel, not necessarily the
                        // first. The list check above protects this index after the list is
                        // emptied.
                        final GameRoleSugarBean.DataBean.RoleItem role = mAiChatRoleList.get(mAiChatCurrentIndex);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene", "game_detail");
                        map.put("gameid", String.valueOf(role.getGameId()));
                        map.put("roleid", String.valueOf(role.getId()));
                        LofterTracker.trackEventMap("AIchat-clk", map);

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                RoleChatFlutterFragment chatFragment = new RoleChatFlutterFragment(role.getId(), role.getGameId(), role.getPainting(), role.getRoleName());
                                chatFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), chatFragment);
                            }
                        };
                        // Without a login, the chat is deferred and handed to the login flow to
                        // run afterwards.
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });
                startAiChatCarousel();
            }
        });

    }

    private void bindActivity10(final BannerBean response, final int type) {
        // Requires a non-empty list with a non-null first item. Otherwise both the single image
        // and the banner are hidden.
        if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.VISIBLE);

            HashMap<String, String> map = new HashMap<>();
            map.put("location", "10");
            map.put("pos", "0");
            LofterTracker.trackEventMap("insitead-exp", map);
            // Copied once and then reused, so later calls overwrite the same fields instead of
            // copying again.
            if (pageParamBean == null) {
                pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            }
            // Only type 1 reports an ad show, and only for the first item.
            if (type == 1) {
                pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
                pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
                pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
                pageParamBean.setIsAdPage(1);
                final List<BannerBean.DataBean> banners = new ArrayList<>();
                banners.add(response.getData().get(0));
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, banners);
            }

            // Null items are left out of the banner, while the click handler below still indexes
            // into the unfiltered response list.
            final List<BannerBean.DataBean> banners = new ArrayList<>();
            if (response.getData() != null) {
                for (BannerBean.DataBean bean : response.getData()) {
                    if (bean != null) {
                        banners.add(bean);
                    }
                }
            }
            mGameAd10Banner.setRound();
            mGameAd10Banner.setViewUrls(GameDetailFragment.this, banners, 2, new ArrayList<>());
            mGameAd10Banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // Clicks do nothing except show a toast when the network is unavailable.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // Positions at or past the end of the response list are ignored.
                    if (response.getData().size() <= position) {
                        return;
                    }
                    String url = response.getData().get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("location", "10");
                        map.put("pos", String.valueOf(position));
                        LofterTracker.trackEventMap("insitead-clk", map);
                        CommonUtil.openUrl(getActivity(), url, response.getData().get(position).getUrlType(), pageParamBean);
                    }
                }
            });
            // Auto-play only starts when there is more than one banner to rotate.
            if (banners.size() > 1) {
                mGameAd10Banner.setNovelAutoPlay(true);
                mGameAd10Banner.startNovelAutoPlay();
            }

            ImageLoadManager.getInstance().loadGameCover(0, this, response.getData().get(0).getPhoto(), mGameAd10);
            mGameAd10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    String url = response.getData().get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("location", "10");
                        map.put("pos", "0");
                        LofterTracker.trackEventMap("insitead-clk", map);
                        CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                    }
                }
            });

        } else {
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.GONE);
        }
    }

    /**
     * 底部状态 大于0：卡包、玩 0：卡包、在线
     */
    private void bindBottomStatus(int status) {
        // Stored before the attachment check, so the status is kept even when the views cannot be
        // updated yet.
        mBottomType = status;
        if (isAdded() && !isDetached()) {
            if (mPlayPlay != null) {
                // Positive status: pay card plus play button at 119sp each with a 10sp gap. Zero
                // or less: pay card, online and download at 78sp each.
                if (mBottomType > 0) {
                    mPlayPlay.setVisibility(View.VISIBLE);
                    // A positive card box count turns the pay card into the lucky bag entry;
                    // otherwise it becomes the tip-the-author entry.
                    if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("领福袋");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 119);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 119);
                            params2.rightMargin = 0;
                            params2.leftMargin = 0;
                            mPlayPlay.setLayoutParams(params2);
                        }
                    } else {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("打赏作者");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 119);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 119);
                            params2.rightMargin = 0;
                            params2.leftMargin = 0;
                            mPlayPlay.setLayoutParams(params2);
                        }
                    }
                    mPlayOnline.setVisibility(View.GONE);
                    mDownLoadButton.setVisibility(View.GONE);
                } else {
                    mPlayPlay.setVisibility(View.GONE);
                    if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("领福袋");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 78);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 78);
                            params2.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params2.leftMargin = 0;
                            mPlayOnline.setLayoutParams(params2);
                        }
                        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                        if (params3 != null) {
                            params3.width = CommonUtil.sp2px(getActivity(), 78);
                            params3.rightMargin = 0;
                            params3.leftMargin = 0;
                            mDownLoadButton.setLayoutParams(params3);
                        }
                    } else {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("打赏作者");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 78);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 78);
                            params2.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params2.leftMargin = 0;
                            mPlayOnline.setLayoutParams(params2);
                        }
                        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                        if (params3 != null) {
                            params3.width = CommonUtil.sp2px(getActivity(), 78);
                            params3.rightMargin = 0;
                            params3.leftMargin = 0;
                            mDownLoadButton.setLayoutParams(params3);
                        }
                    }
                    mPlayOnline.setVisibility(View.VISIBLE);
                    mDownLoadButton.setVisibility(View.VISIBLE);
                }
                // A value of 1 overrides both layouts above: only the play button remains, widened
                // to 248sp (119 + 10 + 119, the span of the two-button row).
                if (mReserve == 1) {
                    mStudioReward.setVisibility(View.GONE);
                    mPayCard.setVisibility(View.GONE);
                    mPayCardLayout.setVisibility(View.GONE);
                    mPlayOnline.setVisibility(View.GONE);
                    mDownLoadButton.setVisibility(View.GONE);
                    mPlayPlay.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 248);
                        params.rightMargin = 0;
                        params.leftMargin = 0;
                        mPlayPlay.setLayoutParams(params);
                    }
                    if (mGameDetailBean != null) {
                        bindReserveStatus(mGameDetailBean.getIsReserved());
                    }
                } else {
                    mPlayPlay.setText("开始看");
                    mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
                    mPlayPlay.setBackgroundResource(R.drawable.play_on_new_bg);
                }
            }
        }
        //有人格主时，根据时间判断小红点是否显示
        if (mHasPersonMain) {
            // Today's midnight is fixed to GMT+8, unlike the close time of the chat entry, which
            // uses the device's default zone.
            Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            long time = currentDate.getTimeInMillis();
            long lastTime = AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId);
            // A stored time after today's 00:00 (GMT+8) means the point was already recorded
            // today, so it stays hidden. For example, a time of 09:00 today is after 00:00 today,
            // so the point is hidden until the next GMT+8 midnight.
            if (lastTime > time) {
                mPayCardRedPoint.setVisibility(View.GONE);
            } else {
                // This overrides the label set earlier in this method and runs even when the
                // bottom bar was not rebuilt.
                mPayCard.setText("一键比心");
                mPayCardRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }
}
