package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import avg.event.EventDispatcher;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BriefBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRoleSugarBean;
import com.netease.avg.a13.bean.GameUpdateLogBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.db.DataHelper;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.CommentForbidInfoManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail page for one game. It hosts seven tab fragments in a non-swiping pager, where positions 0
 * to 6 are detail, update log, comments, topics, matter, reserve log and team chat.
 * selectPagerItem casts each position to that fragment type, so the order of mFragments must
 * match.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * selectPagerItem does nothing until mFragments holds exactly this many entries.
     */
    private int mFragmentSize = 7;

    private int mGameId;
    private GameDetailBean.DataBean mGameDetailBean;
    private GameMatterFragment mGameMatterFragment;
    /**
     * -1 means no brief has arrived yet. loadGameVersion replaces it with the latest version id.
     */
    private int mGameVersion = -1;
    private long mGameSizeNum = 0;

    @BindView(R.id.tab_detail)
    public TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    public View mTabDetailLine;
    @BindView(R.id.update)
    public TextView mTabUpdate;
    @BindView(R.id.update_line)
    public View mTabUpdateLine;
    @BindView(R.id.tab_comment)
    public TextView mTabComment;
    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;
    @BindView(R.id.tab_topic)
    public TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    public View mTabTopicLine;
    @BindView(R.id.matter)
    public TextView mMatter;
    @BindView(R.id.matter_line)
    public View mMatterLine;
    @BindView(R.id.reserve_update)
    public TextView mTabReserveUpdate;
    @BindView(R.id.reserve_update_line)
    public View mTabReserveUpdateLine;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;

    /**
     * Static, so it holds the last selected tab across all instances of this fragment.
     */
    public static int sPosition;

    @BindView(R.id.bottom_bg)
    public View mBottomLayout;
    @BindView(R.id.game_comment)
    public View mGameComment;

    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.write_comment)
    public ImageView mWriteComment;
    @BindView(R.id.game_ad_10)
    public ImageView mGameAd10;
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;

    Handler mHandler;

    private GameDetailBottomFragment mGameDetailBottomFragment;
    private BannerBean mBannerBean;
    private Runnable mVersionLoadRunnable;

    A13CaptchaManager mCaptchaManager;
    @BindView(R.id.ll_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tv_online_risky_tip)
    public TextView mTvOnlineRiskyTip;

    /**
     * Skipped entirely when the teen status is above 0. The response is also kept in PreloadUtils
     * so other screens can reuse it.
     */
    private void loadGameDetailActivity() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/10", params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onResponse(final BannerBean response) {
                        mBannerBean = response;
                        PreloadUtils.sGameDeatilBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the fragment has left its
                                    // activity, so binding happens only while it is still added
                                    // and the ad view exists.
                                    if (isAdded() && !isDetached() && mGameAd10 != null && getActivity() != null) {
                                        bindActivity10(mBannerBean, 1);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Fetches only the first 10 progress entries, and only to decide whether the reserve-update
     * tab is shown. A missing or empty list hides it. A failed request goes to loadDataFail
     * instead.
     */
    private void loadGameProgressPre() {
        int gameId = mGameId;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/progress", params,
                new ResultCallback<GameUpdateLogBean>() {
                    @Override
                    public void onResponse(final GameUpdateLogBean response) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                                        if (response.getData().getList().size() <= 0) {
                                            if (mReserveUpdateLayout != null) {
                                                mReserveUpdateLayout.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mReserveUpdateLayout != null) {
                                                mReserveUpdateLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (mReserveUpdateLayout != null) {
                                            mReserveUpdateLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Only the first brief entry is used. A null or empty data list leaves the version at -1 and
     * the size at 0.
     */
    private void loadGameVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/brief", params, new ResultCallback<BriefBean>() {
            @Override
            public void onResponse(final BriefBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    final BriefBean.DataBean dataBean = response.getData().get(0);
                    if (dataBean != null) {
                        mGameVersion = dataBean.getLatestVersionId();
                        mGameSizeNum = dataBean.getSize();
                        // Cache status is bound 100 ms later through a stored runnable. With no
                        // handler it is never bound. Failure only ends the refresh.
                        mVersionLoadRunnable = new Runnable() {
                            @Override
                            public void run() {
                                bindCacheStatus();
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mVersionLoadRunnable, 100);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                finishRefresh();
            }
        });
    }

    /**
     * Fetched at most once per process, since the result sits in a static field. A failed or empty
     * response leaves it null, so the next call tries again.
     */
    private void loadStarSandConfig() {
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/card-box/card/star-sand/config", params, new ResultCallback<StarSandConfigBean>() {
            @Override
            public void onResponse(StarSandConfigBean response) {
                if (response != null && response.getData() != null) {
                    AppConfig.sStarSandConfigBean = response.getData();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Null, empty or unparsable text yields 0.0 rather than throwing. For example, "12.5" gives
     * 12.5 and "abc" gives 0.0.
     */
    private double parseCrowdfundingAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /**
     * Posts a game comment with optional card ids. Calls that come too soon after a previous send
     * are dropped. Codes 200000 and 200100 count as success and 200206 as a duplicate. 200101 with
     * a validate payload opens a captcha, and 200101 without it, or 200102, shows a risk notice.
     * Any other code shows the server message. Network failure is silent.
     */
    final void publishComment(final String content, final List<Integer> cards) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }

        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/comment";
        AddTopicCommentBean bean = new AddTopicCommentBean();
        bean.setContent(content);
        bean.setCardIds(cards);
        bean.setIsBulletin(0);
        // Carries the result of an earlier captcha, if a captcha manager exists.
        if (mCaptchaManager != null) {
            bean.setValidate(mCaptchaManager.getmValidate());
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AddCommentBean>() {
            @Override
            public void onResponse(final AddCommentBean response) {
                if (response != null && response.getState() != null && (response.getState().getCode() == 200000 || response.getState().getCode() == 200100)) {

                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The new comment is inserted locally only when the comments tab
                                // (index 2) is showing. It is inserted with an empty image list,
                                // and the cards are not echoed.
                                if (mViewPager.getCurrentItem() == 2) {
                                    GameCommentsFragment gameCommentsFragment = (GameCommentsFragment) mFragments.get(2);
                                    if (gameCommentsFragment != null) {
                                        List<Integer> images = new ArrayList<>();
                                        gameCommentsFragment.addComment(content, images);
                                    }
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() == 200206) {
                    ToastUtil.getInstance().toast("评论重复");

                } else if (response != null && response.getState() != null && (response.getState().getCode() == 200101 || response.getState().getCode() == 200102)) {
                    if (response.getState().getCode() == 200101 && response.getData() != null && !TextUtils.isEmpty(response.getData().getValidate())) {
                        // Forbid info is cleared before the captcha. After a successful validation
                        // the same content and cards are sent again through this method.
                        CommentForbidInfoManager.getInstance().setCommentForbidInfo("");
                        CommonUtil.showValidateDialog(getActivity(), response.getData().getValidate(), DataHelper.LOGIN_VALIDATE_GAME_COMMENT_SOURCE, false, new A13CaptchaManager.Listener() {
                            @Override
                            public void onCaptchaValidate(String validate) {
                                publishComment(content, cards);
                            }
                        });
                    } else {

                        ToastUtil.getInstance().toast("抱歉，您的操作存在风险，请稍后重试");
                    }

                } else if (response != null && response.getState() != null) {

                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Sends a check-in for this game. On success the check-in tip and icon are refreshed on the
     * handler. Other codes show the server message.
     */
    private void punchIn() {
        Constant.PublishTopicParam param = new Constant.PublishTopicParam();
        param.setGameId(mGameId);
        String json = new Gson().toJson(param);
        int gameId = mGameId;
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/punch-in",
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("打卡成功");
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Logged-out users always see the tip and the unselected
                                        // icon.
                                        if (!AppTokenUtil.hasLogin()) {
                                            mCheckInTip.setVisibility(View.VISIBLE);
                                            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                                        } else {
                                            int uid = CommonUtil.getUserId();
                                            if (AppTokenUtil.getCheckInHasShow(uid)) {
                                                mCheckInTip.setVisibility(View.GONE);
                                            } else {
                                                mCheckInTip.setVisibility(View.VISIBLE);
                                            }
                                            // The icon stays checked until the current time passes
                                            // the stored time for this user and game.
                                            if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(uid, mGameId)) {
                                                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
                                            } else {
                                                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                                            }
                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Toggles the reservation. (isReserved + 1) % 2 maps 0 to 1 and 1 to 0.
     */
    private void reserveChange(GameDetailBean.DataBean bean) {
        if (bean == null || getActivity() == null) {
            return;
        }
        final int reversed = (bean.getIsReserved() + 1) % 2;
        // Only reserving, never cancelling, asks for confirmation, and only when the game is
        // flagged online-risky with a non-empty tip. ok() sends the request and cancel() sends
        // nothing.
        if (reversed == 1 && bean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(bean.getOnlineRiskyTip())) {
            final GameDetailBean.DataBean finalBean = bean;
            String content = bean.getOnlineRiskyTip();
            A13CommonDialogV2 dialog = new A13CommonDialogV2(getContext(), "", content,
                    "仍然预约", "知道了", false, new A13CommonDialogV2.Listener() {
                @Override
                public void cancel() {

                }

                @Override
                public void ok() {
                    reserveChangeRequest(reversed, finalBean);
                }
            });
            dialog.show();
        } else {
            reserveChangeRequest(reversed, bean);
        }
    }

    /**
     * Ignored until the views are bound and all seven fragments exist, so every index read below
     * finds a fragment.
     */
    private void selectPagerItem(int position) {
        if (!isAdded() || isDetached() || mTabDetail == null || mFragments.size() != mFragmentSize) {
            return;
        }
        sPosition = position;
        if (mGameMatterFragment != null) {
            mGameMatterFragment.changeAudioImg();
        }

        // The bottom bar, discount panel and risky-tip banner belong to the detail tab only. Every
        // other tab hides all three.
        if (position == 0) {
            mBottomLayout.setVisibility(View.VISIBLE);
            // The discount panel shows when the discount info reports goods info or a minimum
            // goods discount above 0.
            if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null &&
                    (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                mGoodsDiscountPanel.setVisibility(View.VISIBLE);
            } else {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
            if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                mLlReservationTips.setVisibility(View.VISIBLE);
                mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
            } else {
                mLlReservationTips.setVisibility(View.GONE);
            }
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mGoodsDiscountPanel.setVisibility(View.GONE);
            mLlReservationTips.setVisibility(View.GONE);
        }

        // The write button belongs to the topics tab (3), and the comment input bar belongs to the
        // comments tab (2).
        if (position == 3) {
            mWriteComment.setVisibility(View.VISIBLE);
        } else {
            mWriteComment.setVisibility(View.GONE);
        }

        if (position == 2) {
            mGameComment.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mEditComment, getActivity(), 15.0f, "#F6F7F9");
        } else {
            mGameComment.setVisibility(View.GONE);
        }
        if (mGameDetailBottomFragment != null) {
            mGameDetailBottomFragment.doViewRecycler();
        }
        // All tabs are first reset to grey with hidden underlines. The selected one is then set to
        // the darker colour with its underline shown. Only INVISIBLE, not GONE, keeps the tab
        // widths steady.
        mTabDetail.setTextColor(Color.parseColor("#999999"));
        mTabUpdate.setTextColor(Color.parseColor("#999999"));
        mTabReserveUpdate.setTextColor(Color.parseColor("#999999"));
        mTabComment.setTextColor(Color.parseColor("#999999"));
        mTabTopic.setTextColor(Color.parseColor("#999999"));
        mMatter.setTextColor(Color.parseColor("#999999"));
        mTeamChat.setTextColor(Color.parseColor("#999999"));
        mTabDetailLine.setVisibility(View.INVISIBLE);
        mTabUpdateLine.setVisibility(View.INVISIBLE);
        mTabReserveUpdateLine.setVisibility(View.INVISIBLE);
        mTabCommentLine.setVisibility(View.INVISIBLE);
        mTabTopicLine.setVisibility(View.INVISIBLE);
        mMatterLine.setVisibility(View.INVISIBLE);
        mTeamChatLine.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                mTabDetail.setTextColor(Color.parseColor("#333333"));
                mTabDetailLine.setVisibility(View.VISIBLE);
                GameDetailBottomFragment bottomFragment = (GameDetailBottomFragment) mFragments.get(0);
                bottomFragment.scrollTop();
                break;
            case 1:
                mTabUpdate.setTextColor(Color.parseColor("#333333"));
                mTabUpdateLine.setVisibility(View.VISIBLE);
                GameUpdateLogFragment updateLogFragment = (GameUpdateLogFragment) mFragments.get(1);
                updateLogFragment.scrollTop();
                break;
            case 2:
                mTabComment.setTextColor(Color.parseColor("#333333"));
                mTabCommentLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 2) {
                    GameCommentsFragment gameCommentsFragment = (GameCommentsFragment) mFragments.get(2);
                    gameCommentsFragment.scrollToTop();
                }
                break;
            case 3:
                mWriteComment.setImageResource(R.drawable.ic_community_publish_normal);
                mTabTopic.setTextColor(Color.parseColor("#333333"));
                mTabTopicLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 3) {
                    GameTopicsFragmentNew gameTopicsFragment = (GameTopicsFragmentNew) mFragments.get(3);
                    gameTopicsFragment.scrollTop();
                }
                break;
            case 4:
                mMatter.setTextColor(Color.parseColor("#333333"));
                mMatterLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 4) {
                    GameMatterFragment gameMatterFragment = (GameMatterFragment) mFragments.get(4);
                    gameMatterFragment.scrollTop();
                }
                break;
            case 5:
                mTabReserveUpdate.setTextColor(Color.parseColor("#333333"));
                mTabReserveUpdateLine.setVisibility(View.VISIBLE);
                if (mFragments.size() > 5) {
                    GameReserveLogFragment reserveLogFragment = (GameReserveLogFragment) mFragments.get(5);
                    reserveLogFragment.scrollTop();
                }
                break;
            case 6:
                mTeamChat.setTextColor(Color.parseColor("#333333"));
                mTeamChatLine.setVisibility(View.VISIBLE);
                if (mFragments.size() > 6) {
                    GameTeamChatFragment teamChatTabFragment = (GameTeamChatFragment) mFragments.get(6);
                    teamChatTabFragment.scrollTop();
                }
                break;
            default:
                break;
        }
        // The pager page changes only after the tab styling is done.
        mViewPager.setCurrentItem(sPosition);
        if (sPosition != position) {

            EventDispatcher.getDefault().post(new VoiceLineNotifyEvent());
        }
    }

    @BindView(R.id.reserve_update_layout)
    public View mReserveUpdateLayout;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;
    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.ai_chat_entry_avatar)
    public CircleImageView mAiChatEntryAvatar;

    private List<GameRoleSugarBean.DataBean.RoleItem> mAiChatRoleList;
    /**
     * Index into mAiChatRoleList. It must stay below the list size, because showAiChatEntryAvatar
     * reads it without a bounds check.
     */
    private int mAiChatCurrentIndex;

    /**
     * Returns quietly when there are no roles or the avatar view or activity is gone. A role
     * without a painting URL falls back to the demo avatar. thumbnail(0.1f) shows a 10%-size
     * preview while the full image loads.
     */
    private void showAiChatEntryAvatar() {
        if (mAiChatRoleList == null || mAiChatRoleList.isEmpty() || mAiChatEntryAvatar == null || getActivity() == null) {
            return;
        }
        GameRoleSugarBean.DataBean.RoleItem item = mAiChatRoleList.get(mAiChatCurrentIndex);
        if (!TextUtils.isEmpty(item.getPainting())) {
            GlideApp.with(getActivity()).load(item.getPainting()).thumbnail(0.1f).into(mAiChatEntryAvatar);
        } else {
            mAiChatEntryAvatar.setImageResource(R.drawable.avatar_demo);
        }
    }
}
