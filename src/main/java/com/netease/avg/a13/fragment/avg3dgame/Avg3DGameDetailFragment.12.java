package com.netease.avg.a13.fragment.avg3dgame;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import avg.xe.e;

import butterknife.BindView;
import butterknife.OnClick;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BriefBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.dialog.RewardGameAuthorDialog;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.GameCollectBottomPopView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.celebrity.HandHeartCardFragment;
import com.netease.avg.a13.fragment.game.FansRankFragment;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameMatterFragment;
import com.netease.avg.a13.fragment.game.GameReserveLogFragment;
import com.netease.avg.a13.fragment.game.GameTeamChatFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.fragment.game.GameUpdateLogFragment;
import com.netease.avg.a13.fragment.game.TongrenFansRankFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.webgl.WebglPlayActivity;
import com.netease.avg.sdk.util.SDCardUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Detail screen for a 3D game. It also acts as listener for the bottom section's "show more",
 * pull-to-refresh and the QQ UI callbacks.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener,
        IUiListener {

    @BindView(R.id.container)
    public RelativeLayout mContainer;

    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    private String mCommentEditKeyName;
    private List<String> mCommentHints;

    private PopupWindow mPopupWindow;
    private View mPopUpView;
    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;

    private LayoutInflater mInflater;
    private int mGameId;
    private int mAuthorId;
    private int mReserve;
    Handler mHandler;
    public long mLastClickTime;

    private String mMinVersion;
    private String mMinVersionToast;
    private int mMinMem;
    private String mMinMemToast;

    private GameDetailBean.DataBean mGameDetailBean;
    private GameBoxBean.DataBean mGameBoxBean;

    @BindView(R.id.pay_card_red_point)
    public ImageView mPayCardRedPoint;
    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;


    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;

    @BindView(R.id.pay_card)
    public TextView mPayCard;

    private GameCommentsFragment mGameCommentsFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameMatterFragment mGameMatterFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    private PopupWindow mGroupPopupWindow;

    /**
     * These numeric ids must stay in step with the R.id cases in the switch. A view whose id is
     * absent here never reaches click().
     */
    @OnClick({2131298674, 2131297102, 2131297065, 2131303067, 2131303061, 2131303105, 2131298308, 2131298715,
            2131298633, 2131303782, 2131297914, 2131297058, 2131302972, 2131297973, 2131301751, 2131301747, 2131301649,
            2131304115, 2131300220, 2131297420, 2131302979, 2131298078, 2131298079, 2131298080, 2131302208, 2131303168})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // doBack() gets the first chance to handle back. The top fragment is popped only
                // when it returns false.
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.ic_top_more:
            case R.id.home_share_more:
                if (null == mPopupWindow) {
                    // Created once and reused. The focusable flag and the transparent background
                    // let a touch outside dismiss it.
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    ColorDrawable dw = new ColorDrawable(0x00000000);
                    mPopupWindow.setBackgroundDrawable(dw);
                }
                int width = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int dp_16 = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                if (view.getId() == R.id.home_share_more) {
                    // Shifts the popup left by its width less half of 16dp, so its right edge sits
                    // just past the anchor. With 120dp and 16dp the offset is -(120 - 8) = -112dp.
                    mPopupWindow.showAsDropDown(mHomeShare, -(width - dp_16 / 2), 0);
                } else {
                    mPopupWindow.showAsDropDown(mTopMore, -(width - dp_16 / 2), 0);
                }
                break;
            case R.id.write_comment:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    if (null != mGameDetailBean) {
                        // The gate applies only to a logged-in user with loaded details. Closed
                        // comments still pass for a super manager, the author, or a takeover.
                        if (mGameDetailBean.getCloseComment() == 1) {
                            if (AVG.sIsSuperManager != 1 && AppConfig.sUserBean.getId() != mGameDetailBean.getAuthorId() && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean)) {
                                ToastUtil.getInstance().toast("暂时无法发布内容~");
                                return;
                            }
                        }
                    }
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            writeComment();
                        }
                    });
                } else {
                    writeComment();
                }
                break;
            case R.id.check_in_layout:
                Runnable checkInAction = new Runnable() {
                    @Override
                    public void run() {
                        long nowTime = System.currentTimeMillis();
                        final int userId = AppConfig.sUserBean.getId();
                        // Runs before the comparison, so the check uses the check-in info as it
                        // stands after this refresh.
                        updateChcekInInfo();
                        // The stored value is the next local midnight after the last check-in, so
                        // any time before it means this user already checked in today for this
                        // game.
                        if (nowTime < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                            ToastUtil.getInstance().toast("今日已打卡");
                        } else {
                            AppTokenUtil.setCheckInReadLastTime(nowTime, userId, mGameId);
                            mCheckInTip.setVisibility(View.GONE);
                            // Floors the time to a UTC day boundary, then subtracts the default
                            // zone's raw offset to reach local midnight. With a raw offset of 8
                            // hours (28,800,000 ms), UTC 00:00 becomes 16:00 UTC the day before,
                            // which is 00:00 local. Adding one day (86,400,000 ms) below stores
                            // the earliest time the next check-in is accepted.
                            long nowDayTime = System.currentTimeMillis() / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset();
                            AppTokenUtil.setCheckInReadLastZeroTime(nowDayTime + 24 * 60 * 60 * 1000, userId, mGameId);
                            AppTokenUtil.setCheckInHasShow(true, userId);
                            punchIn();
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    checkInAction.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), checkInAction);
                }
                break;
            case R.id.download_game:
                if (!CommonUtil.isGrantExternalRW(getActivity(), null)) {
                    return;
                }
                HashMap downloadMap = new HashMap();
                downloadMap.put("scene", "game_detail");
                downloadMap.put("itemId", "" + mGameId);
                downloadMap.put("itemType", "GAME");
                LofterTracker.trackEventMap("game-download", downloadMap);
                // The space and network checks run on a worker thread, so UI work is posted
                // through mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The free space returned by getHaveSize must be at least 20 * 1024 * 1024
                        // = 20,971,520 in its own units.
                        if (SDCardUtil.getHaveSize() < 20 * 1024 * 1024) {
                            ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                        } else {
                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                if (isAdded() && mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again inside the post because the fragment
                                            // may be detached before the runnable runs.
                                            if (isAdded()) {
                                                showNoNet();
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Ignores repeat taps within one second. mLastClickTime is also
                                // written by the edit_comment debounce, so a tap on either one
                                // delays the other.
                                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                                    return;
                                }
                                mLastClickTime = System.currentTimeMillis();
                                downLoadGame();
                            }
                        }
                    }
                }).start();
                break;
            case R.id.fans_rank_layout2:
                // The "payload" value is itself a JSON string, so its quotes are escaped twice.
                // With mGameId 42 the result reads
                // {"payload":"{\"roleId\":0,\"gameId\":42,\"pageType\":1}"}.
                String payload = "{\"payload\":\"{\\\"roleId\\\":0,\\\"gameId\\\":" + mGameId + ",\\\"pageType\\\":1}\"}";
                BaseFragment fragment = new GuardRankFlutterFragment(payload, mGameId);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                // Opening the guard rank counts as seeing it, so the red point is recorded as
                // shown and hidden at once.
                AppTokenUtil.setFansRankGuardRedpointShow(1);
                mFansRankTitle2RedPoint.setVisibility(View.GONE);
                break;
            case R.id.fans_rank_layout1:
            case R.id.fans_rank_layout3:
                if (null != mGameDetailBean) {
                    // Creative type 3, or any star-light rank present, switches to the Tongren
                    // ranking. Otherwise the plain fans ranking opens.
                    if (mGameDetailBean.getCreativeType() == 3 || mGameDetailBean.getWeekStarLightRank() != null || mGameDetailBean.getStarLightRank() != null) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new TongrenFansRankFragment(mGameId, 0).setFromPageParamInfo(mPageParamBean));
                        return;
                    }
                }
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new FansRankFragment(mGameId).setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.pay_card:
                // Today's midnight is fixed to GMT+8 here, while the check-in path uses the
                // device's default zone. The two day boundaries only agree when the device is in
                // that zone.
                final Calendar cd = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                cd.set(Calendar.HOUR_OF_DAY, 0);
                cd.set(Calendar.MINUTE, 0);
                cd.set(Calendar.SECOND, 0);
                cd.set(Calendar.MILLISECOND, 0);
                final long todayZeroTime = cd.getTimeInMillis();
                // The red point was last shown after today's midnight, so the card-box or gift
                // flow opens. Otherwise the heart-card page opens and the red point is hidden.
                if (AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId) > todayZeroTime) {
                    Runnable payCardAction = new Runnable() {
                        @Override
                        public void run() {
                            String result = "";
                            result = mPayCard.getText().toString();
                            if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                                if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null) {
                                    // A single box opens its detail page directly. Any other count
                                    // opens the box list, which gets the whole bean.
                                    if (mGameBoxBean.getBoxes().size() == 1) {
                                        if (mGameBoxBean.getBoxes().get(0) != null) {
                                            BaseFragment fragment = new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(0).getId());
                                            fragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                                        }
                                    } else {
                                        BaseFragment fragment = new GameBoxFragment(mGameBoxBean, mGameId);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                }
                            } else {
                                HashMap gameGiftMap = new HashMap();
                                gameGiftMap.put("itemId", "" + mGameId);
                                gameGiftMap.put("itemType", "GAME");
                                gameGiftMap.put("scene", "game_detail");
                                gameGiftMap.put("type", "0");
                                LofterTracker.trackEventMap("game-gift", gameGiftMap);
                                new RewardGameAuthorDialog(getActivity(), mGameId, "0").show();
                            }
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        payCardAction.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), payCardAction);
                    }
                } else {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity());
                    } else {
                        mPayCardRedPoint.setVisibility(View.GONE);
                         A13FragmentManager.getInstance().startShareActivity(getContext(), new HandHeartCardFragment
                         (mGameId));
                    }
                }
                break;
            case R.id.play_play:
            case R.id.play_online:
                // A game still in reservation handles the button as a reservation toggle, so none
                // of the version, memory or launch checks below run.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                    return;
                }
                String currentVersion = CommonUtil.getCurrentAppVersion(getContext());
                if (!TextUtils.isEmpty(mMinVersion) && !TextUtils.isEmpty(currentVersion)) {
                    // Refuses to launch when the app is older than the game's minimum version. The
                    // check is skipped when either version string is empty.
                    if (CommonUtil.lessVer(currentVersion, mMinVersion)) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinVersionToast) ? "当前版本不支持，请升级后重试" : mMinVersionToast);
                        return;
                    }
                }

                // Rounds up after dividing by 1024, so 5,800 becomes 6. A limit of zero or less,
                // or an unknown total of zero, turns the memory check off.
                int totalRam = (int) Math.ceil(CommonUtil.getTotalRam() / 1024.0);
                if (mMinMem > 0 && totalRam > 0 && totalRam < mMinMem) {
                    ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinMemToast) ? "当前机型内存不足，请换高端机后尝试" : mMinMemToast);
                    return;
                }

                // The launch path depends on source type: 5 asks for unlock when a price is set
                // and not yet paid, 6 opens the WebGL activity, 4 fetches the orientation first,
                // and anything else goes straight to the version check.
                if (null != mGameDetailBean && mGameDetailBean.getSourceType() == 5) {
                    if (mGameDetailBean.getGameUnlockAmount() > 0 && !mGameDetailBean.isAlreadyGameUnlock()) {
                        showGameUnlockDialog();
                        return;
                    }
                    checkVersion();

                } else if (null != mGameDetailBean && mGameDetailBean.getSourceType() == 6) {
                    Intent intent = new Intent(getContext(), WebglPlayActivity.class);
                    intent.putExtra("playId", Integer.toString(mGameDetailBean.getId()));
                    startActivity(intent);
                } else if (null != mGameDetailBean && mGameDetailBean.getSourceType() == 4) {
                    // Fetch the game's orientation before opening it; default to 2, or 1 on failure
                    final int tavernGameId = mGameDetailBean.getId();
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("gameId", String.valueOf(tavernGameId));
                    OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/brief",
                            paramsMap, new ResultCallback<com.netease.avg.a13.bean.BriefBean>() {

                                @Override
                                public void onResponse(com.netease.avg.a13.bean.BriefBean response) {
                                    final int orientation;
                                    if (response != null && response.getData() != null
                                            && response.getData().size() > 0 && response.getData().get(0) != null) {
                                        int result = response.getData().get(0).getOrientationMode();
                                        // An orientation of 0 is treated as unset and replaced by
                                        // 2, the same value used when the brief has no data.
                                        result = result == 0 ? 2 : result;
                                        orientation = result;
                                    } else {
                                        orientation = 2;
                                    }
                                    // The response arrives off the UI thread, so opening is posted
                                    // through mHandler. When mHandler is null nothing opens.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                openTavernUrl(tavernGameId, orientation);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    // A failed request still opens the game, falling back to
                                    // orientation 1.
                                    openTavernUrl(tavernGameId, 1);
                                }
                            });
                } else {
                    checkVersion();
                }
                break;
            case R.id.tab_detail_layout:
                // Page indices: 0 detail, 1 update log, 2 comments, 3 topics, 4 matter, 5
                // reservation log, 6 team chat.
                selectPagerItem(0);
                break;
            case R.id.tab_topic_layout:
                if (null !=  mGameTopicsFragmentNew) {
                    // Child pages load only when asked, so needLoadData is called before the page
                    // is selected.
                    mGameTopicsFragmentNew.needLoadData();
                }
                selectPagerItem(3);
                break;
            case R.id.tab_comment_layout:
                if (null != mGameCommentsFragment) {
                    mGameCommentsFragment.needLoadData();
                }
                selectPagerItem(2);
                // Comment hints are requested only once, while mCommentHints is still null.
                if (null == mCommentHints) {
                    loadCommentHint();
                }
                break;
            case R.id.update_layout:
                if (null != mGameUpdateLogFragment) {
                    mGameUpdateLogFragment.needLoadData();
                }
                selectPagerItem(1);
                break;
            case R.id.matter_layout:
                if (null != mGameMatterFragment) {
                    mGameMatterFragment.needLoadData();
                }
                selectPagerItem(4);
                break;
            case R.id.reserve_update_layout:
                if (null != mGameReserveLogFragment) {
                    mGameReserveLogFragment.needLoadData();
                }
                selectPagerItem(5);
                break;
            case R.id.team_chat_layout:
                if (null != mGameTeamChatFragment) {
                    mGameTeamChatFragment.needLoadData();
                }
                selectPagerItem(6);
                break;
            case R.id.studio_layout:
                if (null != mGameDetailBean) {
                    // The studio page opens only when a studio name is present.
                    if (!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
                        BaseFragment fragment2 = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                        fragment2.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment2);
                    }
                }
                break;
            case R.id.studio_reward:
                Runnable rewardAction = new Runnable() {
                    @Override
                    public void run() {
                        // Type "2" marks a reward from the studio entry. The pay-card path sends
                        // "0".
                        new RewardGameAuthorDialog(getActivity(), mGameId, "2").show();
                        HashMap gameGiftMap = new HashMap();
                        gameGiftMap.put("itemId", "" + mGameId);
                        gameGiftMap.put("itemType", "GAME");
                        gameGiftMap.put("scene", "game_detail");
                        gameGiftMap.put("type", "2");
                        LofterTracker.trackEventMap("game-gift", gameGiftMap);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    rewardAction.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), rewardAction);
                }
                break;
            case R.id.bottom_like_layout:
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            // The argument is 1 when the like follows a login and 0 when the user
                            // was already logged in. bottomCollect below follows the same pattern.
                            bottomLike(1);
                        }
                    });
                } else {
                    bottomLike(0);
                }
                break;
            case R.id.bottom_collect_layout:
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect(1);
                        }
                    });
                } else {
                    // A game already in favourites shows a menu to cancel or group it. Otherwise
                    // it is added to favourites directly and tracked.
                    if (mGameDetailBean != null && mGameDetailBean.isFavorite()) {
                        // The menu popup is built on first use and reused after that.
                        if (mGroupPopupWindow == null) {
                            GameCollectBottomPopView gameCollectPlayListView = new GameCollectBottomPopView(getActivity(), mGameId, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.cancel_collect:
                                            bottomCollect(0);
                                            mGroupPopupWindow.dismiss();
                                            bottomCollect(0);

                                            HashMap collectCancelMap = new HashMap();
                                            collectCancelMap.put("itemId", "" + mGameId);
                                            collectCancelMap.put("itemType", "GAME");
                                            collectCancelMap.put("scene", "game_detail");
                                            collectCancelMap.put("type", "0");
                                            LofterTracker.trackEventMap("game-collect-cancel", collectCancelMap);

                                            break;
                                        case R.id.group:
                                            mGroupPopupWindow.dismiss();
                                            List<Long> list = new ArrayList<>();
                                            list.add(Long.valueOf(mGameId));
                                            CommonUtil.showGameGroupList(getActivity(), getView(), 0, mGameId, 0L, list, null, mPageParamBean);
                                            break;
                                        case R.id.cancel:
                                            mGroupPopupWindow.dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            mGroupPopupWindow = CommonUtil.getSharePopupView(getActivity(), gameCollectPlayListView);
                        }
                        if (null != mGroupPopupWindow) {
                            // Dims the activity to 30% alpha behind the bottom menu.
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mGroupPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        bottomCollect(0);

                        HashMap collectMap = new HashMap();
                        collectMap.put("itemId", "" + mGameId);
                        collectMap.put("itemType", "GAME");
                        collectMap.put("scene", "game_detail");
                        collectMap.put("type", "0");
                        LofterTracker.trackEventMap("game-collect", collectMap);

                    }
                }
                break;
            case R.id.edit_comment:
                // A 300 ms debounce on a shared timestamp, so a download tap just before also
                // blocks this tap.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The editor overlay is inflated fresh on each open and added to
                        // mContainer with full size.
                        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            if (mEditComment != null) {
                                mEditComment.setVisibility(View.INVISIBLE);
                            }
                            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.VISIBLE) {
                                mRecommendCommentView.setVisibility(View.INVISIBLE);
                            }
                            if (mSwipeRefreshLayout != null) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                                // Pulls the list up by the status bar height, and refresh is
                                // disabled so a pull cannot fire while the editor covers the page.
                                layoutParams.topMargin = -CommonUtil.getStatusBarHeight(getActivity());
                                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                            // Collapses the status bar spacer to zero height while the editor is
                            // open.
                            status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                            e.w1(activity).b1(true, 0.9f).U();
                        }
                        // A tap on the overlay outside the editor closes it.
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMissEditView();
                            }
                        });
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), mGameId, -1, mAuthorId, mCommentEditKeyName, 0, mPageParamBean, mCommentEditView, 0);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mContainer.addView(mCommentEditView, layoutParams);
                    }
                };
                // The close-comment gate runs after login, so a user who has just logged in is
                // checked too. Only a super manager, the author, or a takeover passes a closed
                // game.
                Runnable commentAction = new Runnable() {
                    @Override
                    public void run() {
                        if (null != mGameDetailBean) {
                            if (mGameDetailBean.getCloseComment() == 1) {
                                if (AVG.sIsSuperManager != 1 && CommonUtil.getUserId() != mGameDetailBean.getAuthorId() && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean)) {
                                    ToastUtil.getInstance().toast("暂时无法发布内容~");
                                    return;
                                }
                            }
                        }

                        HashMap commentLogMap = new HashMap();
                        commentLogMap.put("scene", "game_detail");
                        commentLogMap.put("itemId", "" + mGameId);
                        commentLogMap.put("itemType", "GAME");
                        commentLogMap.put("type", "0");
                        commentLogMap.put("text", "");
                        // Logged as a send with empty text before canSpeech decides whether the
                        // editor opens.
                        LofterTracker.trackEventMap("game-comment-send", commentLogMap);
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), commentAction);
                } else {
                    commentAction.run();
                }
                break;
            default:
                break;
        }
    }
    
}
