package com.netease.avg.a13.fragment.avg3dgame;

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
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BriefBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameUpdateLogBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameMatterFragment;
import com.netease.avg.a13.fragment.game.GameReserveLogFragment;
import com.netease.avg.a13.fragment.game.GameTeamChatFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.fragment.game.GameUpdateLogFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail page of a 3D game: a pager of seven tab fragments with a shared bottom bar, plus
 * reservation, comment and check-in requests.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private List<BaseFragment> mFragments = new ArrayList<>();
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;

    @BindView(R.id.tab_detail)
    public TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    public View mTabDetailLine;

    @BindView(R.id.update)
    public TextView mTabUpdate;
    @BindView(R.id.update_line)
    public View mTabUpdateLine;

    @BindView(R.id.reserve_update)
    public TextView mTabReserveUpdate;
    @BindView(R.id.reserve_update_line)
    public View mTabReserveUpdateLine;

    @BindView(R.id.tab_comment)
    public TextView mTabComment;
    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;
    @BindView(R.id.ll_3d_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tv_3d_online_risky_tip)
    public TextView mTvOnlineRiskyTip;

    @BindView(R.id.tab_topic)
    public TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    public View mTabTopicLine;

    @BindView(R.id.matter)
    public TextView mMatter;
    @BindView(R.id.matter_line)
    public View mMatterLine;

    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;

    @BindView(R.id.write_comment)
    public ImageView mWriteComment;


    @BindView(R.id.bottom_bg)
    public View mBottomLayout;

    @BindView(R.id.game_comment)
    public View mGameComment;

    /**
     * selectPagerItem does nothing until mFragments holds exactly this many pages.
     */
    private int mFragmentSize = 7;

    @BindView(R.id.edit_comment)
    public TextView mEditComment;

    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;

    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;

    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;



    @BindView(R.id.reserve_update_layout)
    public View mReserveUpdateLayout;

    /**
     * Stays -1 until the brief request returns a version; mGameSizeNum likewise stays 0.
     */
    private int mGameVersion = -1;

    private Runnable mVersionLoadRunnable;

    private long mGameSizeNum = 0;

    @BindView(R.id.play_online_unlock_layout)
    public LinearLayout mPlayOnlineUnlockLayout;
    @BindView(R.id.play_online_text)
    public TextView mPlayOnlineText;

    Handler mHandler;

    private int mGameId;

    private void loadGameProgressPre() {
        int gameId = mGameId;
        String url = "http://app.example/avg-portal-api/game/" + gameId + "/progress";
        HashMap<String, String> params = new HashMap<String, String>();
        // Asks for only the first page of up to 10 entries; the answer is used only to see whether
        // any entry exists.
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<GameUpdateLogBean>() {
                    @Override
                    public void onResponse(final GameUpdateLogBean response) {
                        // Views are changed only via mHandler; with no handler the response is
                        // dropped.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null response, data or list hides the reserve-update tab,
                                    // the same as an empty list.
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
                    public void onFailure(final String errorMsg) {
                        // Any failure here goes to the page-wide failure handling, not just the
                        // reserve tab.
                        loadDataFail();
                    }
                });
    }

    private void loadGameVersion() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/game/brief", paramsMap,
                new ResultCallback<BriefBean>() {
                    @Override
                    public void onResponse(BriefBean response) {
                        // Only the first brief entry is used; an empty list leaves version and
                        // size unchanged and binds nothing.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            BriefBean.DataBean dataBean = response.getData().get(0);
                            if (dataBean != null) {
                                mGameVersion = dataBean.getLatestVersionId();
                                mGameSizeNum = dataBean.getSize();

                                mVersionLoadRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        bindCacheStatus();
                                    }
                                };
                                if (mHandler != null) {
                                    // The cache status is bound 100 ms later on the handler
                                    // thread, after the version and size fields are set.
                                    mHandler.postDelayed(mVersionLoadRunnable, 100);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        // Only a failure ends the refresh here; a successful response does not
                        // call finishRefresh.
                        finishRefresh();
                    }
                });
    }

    private void loadStarSandConfig() {
        // The config lives in a global field, so it is fetched at most once per process while set;
        // a failure leaves it null and the next call tries again.
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/card-box/card/star-sand/config", paramsMap,
                new ResultCallback<StarSandConfigBean>() {
                    @Override
                    public void onResponse(StarSandConfigBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.sStarSandConfigBean = response.getData();
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                    }
                });
    }

    private void openTavernUrl(int gameId, int oriField) {
        // a13fullscreen=1 is fixed; ori carries the given oriField unchanged.
        String url = "http://app.example/m/trpg/" + gameId + "?a13fullscreen=1&ori=" + oriField;
        CommonUtil.openUrl(getActivity(), url, mPageParamBean);
    }

    public static int sPosition;

    final void publishComment(String content, List<Integer> cards) {
        // Repeat sends inside the quick-send window are dropped silently.
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/comment";
        AddTopicCommentBean bean = new AddTopicCommentBean();
        bean.setContent(content);
        bean.setCardIds(cards);
        bean.setIsBulletin(0);
        // The captcha result is attached only when a captcha manager exists; otherwise the request
        // carries no validate value.
        if (mCaptchaManager != null) {
            bean.setValidate(mCaptchaManager.getmValidate());
        }
        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
        String json = mGson.toJson(bean);

        OkHttpManager.getInstance().postAsyn(url,
                json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // 200000 is the only success code; any other state shows the server
                        // message, and a response with no state shows nothing.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("发布成功");
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        // The error toast is skipped once the fragment has no activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.getInstance().toast(errorMsg);
                    }
                });
    }

    private void punchIn() {
        Constant.PublishTopicParam info = new Constant.PublishTopicParam();
        info.setGameId(mGameId);
        Gson gson = new Gson();
        String json = gson.toJson(info);
        final int gameId = mGameId;
        String url = "http://app.example/avg-portal-api/game/" + gameId + "/punch-in";
        OkHttpManager.getInstance().postAsyn(url,
                json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("打卡成功");
                            // The check-in views are updated only while the fragment is added and
                            // a handler exists; the success toast shows either way.
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Logged out: tip shown and icon unselected.
                                        if (!AppTokenUtil.hasLogin()) {
                                            mCheckInTip.setVisibility(View.VISIBLE);
                                            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                                        } else {
                                            int userId = AppConfig.sUserBean.getId();
                                            // Logged in: the tip stays hidden once it has been
                                            // shown for this user.
                                            if (AppTokenUtil.getCheckInHasShow(userId)) {
                                                mCheckInTip.setVisibility(View.GONE);
                                            } else {
                                                mCheckInTip.setVisibility(View.VISIBLE);
                                            }
                                            // The icon shows as checked in while the current time
                                            // is before the stored time for this user and game.
                                            if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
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

                    // A failed check-in gives no feedback.
                    @Override
                    public void onFailure(final String errorMsg) {
                    }
                });
    }



    private GameDetailBottomFragment mGameDetailBottomFragment;

    A13CaptchaManager mCaptchaManager;

    private void reserveChange(final GameDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // With isReserved outside 0 and 1 the toggle is no longer a plain flip, e.g. 2 gives 1.
        final int status = (dataBean.getIsReserved() + 1) % 2;
        // Toggles the reservation: isReserved 0 gives status 1 (reserve) and 1 gives 0 (cancel).
        if (status == 1 && dataBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(dataBean.getOnlineRiskyTip())) {
            // Only a new reservation of an online-risky game with a non-empty tip asks for
            // confirmation; cancelling goes straight to the request.
            A13CommonDialogV2 reservationCheckAgainDialog = new A13CommonDialogV2(getContext(), "", dataBean.getOnlineRiskyTip(), "仍然预约", "知道了", false, new A13CommonDialogV2.Listener() {
                @Override
                public void cancel() {

                }

                @Override
                public void ok() {
                    // Only "仍然预约" sends the request; the other button does nothing.
                    reserveChangeRequest(status, dataBean);
                }
            });
            reservationCheckAgainDialog.show();
        } else {
            reserveChangeRequest(status, dataBean);
        }
    }

    private void resetPlayOnlineButtonStyle() {
        // Shows the plain text in place of the unlock layout.
        mPlayOnlineUnlockLayout.setVisibility(View.GONE);
        mPlayOnlineText.setVisibility(View.VISIBLE);
    }

    private void selectPagerItem(int position) {
        L.error("error_mark", "selectPagerItem start ======================");
        // Writes the full calling stack at error level on every tab change, so each switch adds
        // one log line per stack frame.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            L.error("error_mark", " getMethodName:" + stackTraceElement.getMethodName() + " getClassName:" + stackTraceElement.getClassName() + " getLineNumber:" + stackTraceElement.getLineNumber() + " getFileName:" + stackTraceElement.getFileName() + " getClass" + stackTraceElement.getClass());
        }
        L.error("error_mark", "selectPagerItem end ======================");
        L.error("error_mark", "selectPagerItem position ======================" + position);

        // Checked after the logging, so calls on a detached fragment are still logged but change
        // no views.
        if (!isAdded() || isDetached()) {
            return;
        }
        // A null bound view means the views are not bound yet or were released, so nothing is
        // touched.
        if (mTabDetail == null) {
            return;
        }
        // Every cast below uses a fixed index, so the tab switch runs only once all seven pages
        // exist, in the order detail, update log, comments, topics, matter, reserve log, team
        // chat.
        if (mFragments.size() != mFragmentSize) {
            return;
        }
        // sPosition is static, so every instance of this page shares it; lastPosition is kept
        // before it is overwritten so the voice-line event can compare old and new.
        int lastPosition = sPosition;
        sPosition = position;

        if (mGameMatterFragment != null) {
            mGameMatterFragment.changeAudioImg();
        }

        if (position == 0) {
            mBottomLayout.setVisibility(View.VISIBLE);
            L.error("error_mark", "mBottomLayout VISIBLE ======================" + sPosition);
            // The discount panel shows when the game has goods info or any positive minimum goods
            // discount, and only on the detail tab.
            if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null && (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                mGoodsDiscountPanel.setVisibility(View.VISIBLE);
            } else {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }

            // The risky-game tip needs both the flag and a non-empty text; an empty tip hides the
            // whole strip.
            if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1
                    && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                mLlReservationTips.setVisibility(View.VISIBLE);
                mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
            } else {
                mLlReservationTips.setVisibility(View.GONE);
            }

        } else {
            mBottomLayout.setVisibility(View.GONE);
            L.error("error_mark", "mBottomLayout GONE ======================" + sPosition);
            mGoodsDiscountPanel.setVisibility(View.GONE);
            mLlReservationTips.setVisibility(View.GONE);
        }
        if (position == 3) {
            mWriteComment.setVisibility(View.VISIBLE);
        } else {
            mWriteComment.setVisibility(View.GONE);
        }
        if (position == 2) {
            mGameComment.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mEditComment, getActivity(), 15, "#F6F7F9");
        } else {
            mGameComment.setVisibility(View.GONE);
        }
        if (mGameDetailBottomFragment != null) {
            mGameDetailBottomFragment.doViewRecycler();
        }
        // Every tab is reset to grey with its underline hidden, and then only the selected one is
        // highlighted, so a tab never stays highlighted after it loses selection.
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
                ((GameDetailBottomFragment) mFragments.get(0)).scrollTop();
                break;
            case 1:
                mTabUpdate.setTextColor(Color.parseColor("#333333"));
                mTabUpdateLine.setVisibility(View.VISIBLE);
                ((GameUpdateLogFragment) mFragments.get(1)).scrollTop();
                break;
            case 2:
                mTabComment.setTextColor(Color.parseColor("#333333"));
                mTabCommentLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).scrollToTop();
                }
                break;
            case 3:
                mWriteComment.setImageResource(R.drawable.ic_community_publish_normal);
                mTabTopic.setTextColor(Color.parseColor("#333333"));
                mTabTopicLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).scrollTop();
                }
                break;
            case 4:
                mMatter.setTextColor(Color.parseColor("#333333"));
                mMatterLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 4) {
                    ((GameMatterFragment) mFragments.get(4)).scrollTop();
                }
                break;
            case 5:
                mTabReserveUpdate.setTextColor(Color.parseColor("#333333"));
                mTabReserveUpdateLine.setVisibility(View.VISIBLE);
                ((GameReserveLogFragment) mFragments.get(5)).scrollTop();
                break;
            case 6:
                mTeamChat.setTextColor(Color.parseColor("#333333"));
                mTeamChatLine.setVisibility(View.VISIBLE);
                ((GameTeamChatFragment) mFragments.get(6)).scrollTop();
                break;
            default:
                break;
        }
        // Runs after the tab styling, even when the position is unchanged, so a repeated tap still
        // scrolls that page to the top.
        mViewPager.setCurrentItem(sPosition);
        // notify voice lines only when the selected tab actually changed
        if(lastPosition != position){
            EventDispatcher.getDefault().post(new VoiceLineNotifyEvent());
        }
    }

    private GameDetailBean.DataBean mGameDetailBean;

    private GameMatterFragment mGameMatterFragment;

}
