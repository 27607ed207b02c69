package com.netease.avg.a13.fragment.game;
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
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.dialog.RewardGameAuthorDialog;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.GameCollectBottomPopView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.celebrity.HandHeartCardFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Game detail page: tab pager, bottom bar actions, pull-to-refresh and the more/share popup.
 * IUiListener receives Tencent SDK callbacks.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.pay_card_red_point)
    public ImageView mPayCardRedPoint;
    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;
    private PopupWindow mGroupPopupWindow;
    /**
     * 1 switches both play buttons to the reservation flow.
     */
    private int mReserve;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    private List<String> mCommentHints;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    private int mAuthorId;
    private String mCommentEditKeyName;
    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    private GameBoxBean.DataBean mGameBoxBean;
    private GameCommentsFragment mGameCommentsFragment;
    private GameDetailBean.DataBean mGameDetailBean;
    private GameMatterFragment mGameMatterFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    Handler mHandler;
    private LayoutInflater mInflater;
    private View mPopUpView;
    private PopupWindow mPopupWindow;
    /**
     * An empty minimum version or toast, or a zero minimum memory, means no requirement and the
     * default message.
     */
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    /**
     * Shared click timestamp for the edit-comment debounce (300 ms) and the download debounce
     * (1000 ms). The download thread writes it off the main thread.
     */
    public long mLastClickTime;
    private int mGameId;
    private String mGameNameText;

    /**
     * ButterKnife binds only the ids listed here. A case added to the switch needs its id in this
     * list too, or it never fires.
     */
    @OnClick({2131298674, 2131297102, 2131297065, 2131303067, 2131303061, 2131303105, 2131298308, 2131298715,
            2131298633, 2131303782, 2131297914, 2131297058, 2131302972, 2131297973, 2131301751, 2131301747, 2131301649,
            2131304115, 2131300220, 2131297420, 2131302979, 2131298078, 2131298079, 2131298080, 2131302208, 2131303168})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.home_share_more:
            case R.id.ic_top_more:
                // Created once on first tap and reused, so mPopUpView must be inflated before
                // then.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // A background drawable, here fully transparent, lets touches outside the
                    // focusable popup dismiss it on older Android versions.
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
                }
                int width = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int padding = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                if (v.getId() == R.id.home_share_more) {
                    // x offset -(120dp − 8dp) = −112dp moves the popup left of the anchor's left
                    // edge. A 120dp-wide popup therefore ends 8dp past that edge.
                    mPopupWindow.showAsDropDown(mHomeShare, -(width - padding / 2), 0);
                } else {
                    mPopupWindow.showAsDropDown(mTopMore, -(width - padding / 2), 0);
                }
                break;
            case R.id.studio_reward: {
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        new RewardGameAuthorDialog(getActivity(), mGameId, "2").show();

                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", mGameId + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "game_detail");
                        map.put("type", "2");
                        LofterTracker.trackEventMap("game-gift", map);
                    }
                };
                // When logged in the action runs at once. Otherwise the same runnable is handed to
                // loginIn.
                if (AppTokenUtil.hasLogin()) {
                    runnable2.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable2);
                }
                break;
            }
            case R.id.check_in_layout: {
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        long nowTime = System.currentTimeMillis();
                        int userId = CommonUtil.getUserId();
                        updateChcekInInfo();
                        // The stored value is the next midnight saved at the last check-in. While
                        // now is before it, the user has already checked in today, so nothing is
                        // stored or reported again.
                        if (nowTime < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                            ToastUtil.getInstance().toast("今日已打卡");
                        } else {
                            // The check-in time, the next-midnight boundary and the shown flag are
                            // all written before punchIn, so a second tap the same day hits the
                            // branch above.
                            AppTokenUtil.setCheckInReadLastTime(nowTime, userId, mGameId);
                            mCheckInTip.setVisibility(View.GONE);
                            // Next local midnight after now. Flooring to a multiple of 86,400,000
                            // ms gives the current UTC day's start. Subtracting the zone's raw
                            // offset and adding a day moves it to the next local midnight. With
                            // GMT+8 (28,800,000 ms) and now at UTC 02:00: floor gives UTC 00:00,
                            // minus 8 h is local 00:00 today, plus 24 h is local 00:00 tomorrow.
                            // The raw offset leaves daylight saving out.
                            long lastNight = System.currentTimeMillis() / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset() + 24 * 60 * 60 * 1000;
                            AppTokenUtil.setCheckInReadLastZeroTime(lastNight, userId, mGameId);
                            AppTokenUtil.setCheckInHasShow(true, userId);
                            // 上报打卡
                            punchIn();
                        }

                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable1.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                }
                break;
            }
            // Pager indexes: 0 detail, 1 update log, 2 comments, 3 topics, 4 matter, 5 reserve
            // log, 6 team chat. needLoadData is flagged before the page is selected.
            case R.id.tab_comment_layout:
                if (mGameCommentsFragment != null) {
                    mGameCommentsFragment.needLoadData();
                }
                selectPagerItem(2);
                // Comment hints are fetched once, on the first visit to the comments tab.
                if (mCommentHints == null) {
                    loadCommentHint();
                }
                break;
            case R.id.team_chat_layout:
                if (mGameTeamChatFragment != null) {
                    mGameTeamChatFragment.needLoadData();
                }
                selectPagerItem(6);
                break;
            case R.id.update_layout:
                if (mGameUpdateLogFragment != null) {
                    mGameUpdateLogFragment.needLoadData();
                }
                selectPagerItem(1);
                break;
            case R.id.matter_layout:
                if (mGameMatterFragment != null) {
                    mGameMatterFragment.needLoadData();
                }
                selectPagerItem(4);
                break;
            case R.id.tab_topic_layout:
                if (mGameTopicsFragmentNew != null) {
                    mGameTopicsFragmentNew.needLoadData();
                }
                selectPagerItem(3);
                break;
            case R.id.reserve_update_layout:
                if (mGameReserveLogFragment != null) {
                    mGameReserveLogFragment.needLoadData();
                }
                selectPagerItem(5);
                break;
            case R.id.tab_detail_layout:
                selectPagerItem(0);
                break;
            case R.id.write_comment:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                // This gate is evaluated only for a logged-in user. The post-login path below
                // calls writeComment without repeating it.
                if (AppTokenUtil.hasLogin() && mGameDetailBean != null && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean) && mGameDetailBean.getCloseComment() == 1 && AVG.sIsSuperManager != 1) {
                    if (CommonUtil.getUserId() != mGameDetailBean.getAuthorId()) {
                        ToastUtil.getInstance().toast("暂时无法发布内容~");
                        return;
                    }
                }

                if (AppTokenUtil.hasLogin()) {
                    writeComment();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            writeComment();
                        }
                    });
                }
                break;
            case R.id.edit_comment: {
                // 300 ms debounce. Math.abs keeps it working if the clock moves backwards.
                // mLastClickTime is shared with the download button, so taps on either one
                // throttle the other.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();

                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Inflated with no parent, so its layout params come from params2 when it
                        // is added to mContainer.
                        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            if (mEditComment != null) {
                                mEditComment.setVisibility(View.INVISIBLE);
                            }
                            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.VISIBLE) {
                                mRecommendCommentView.setVisibility(View.INVISIBLE);
                            }
                            // While the editor is open, the list is pulled up by the status bar
                            // height and pull-to-refresh is disabled.
                            if (mSwipeRefreshLayout != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                                int baseTopMargin = CommonUtil.getStatusBarHeight(getActivity());
                                params.topMargin = -baseTopMargin;
                                mSwipeRefreshLayout.setLayoutParams(params);
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                            // Collapses the status bar spacer to zero height to match the shifted
                            // list.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                            status_bar_fix.setLayoutParams(params);
                            e.w1(activity).b1(true, 0.9f).U();
                        }
                        if (mCommentEditView == null) {
                            return;
                        }
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMissEditView();
                            }
                        });
                        int feedType = -1;
                        int canTakenOver = 0;
                        // A gameTaker of 0 means no taker. Testing it first keeps a zero user id
                        // from matching.
                        if (mGameDetailBean != null && mGameDetailBean.getGameTaker() != 0 && mGameDetailBean.getGameTaker() == CommonUtil.getUserId()) {
                            canTakenOver = 1;
                        }
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), mGameId, feedType, mAuthorId, mCommentEditKeyName, 0, mPageParamBean, mCommentEditView, 0, canTakenOver);
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        mContainer.addView(mCommentEditView, params2);
                    }
                };
                final Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        // The closed-comment gate is checked inside the runnable, so it also
                        // applies when this runs after a login. The author, a super manager or a
                        // taken-over game bypass it.
                        if (mGameDetailBean != null && mGameDetailBean.getCloseComment() == 1 && AVG.sIsSuperManager != 1 && CommonUtil.getUserId() != mGameDetailBean.getAuthorId() && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean)) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene", "game_detail");
                        map.put("itemId", mGameId + "");
                        map.put("itemType", "GAME");
                        map.put("type", "0");
                        map.put("text", "");
                        // Tracking fires before canSpeech, so it is recorded even if canSpeech
                        // does not run the editor.
                        LofterTracker.trackEventMap("game-comment-send", map);
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable2.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable2);
                }
                break;
            }
            case R.id.pay_card: {
                // Unlike check-in, this day boundary is fixed to GMT+8 midnight, whatever the
                // device zone is.
                Calendar todayStart = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                todayStart.set(Calendar.HOUR_OF_DAY, 0);
                todayStart.set(Calendar.MINUTE, 0);
                todayStart.set(Calendar.SECOND, 0);
                todayStart.set(Calendar.MILLISECOND, 0);
                long todayStartTimestamp = todayStart.getTimeInMillis();
                long localLastClickTime = AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId);
                // A stored time after today's GMT+8 midnight means the hand-heart page was already
                // opened today. The card box or reward path runs instead. Otherwise the first tap
                // of the day opens HandHeartCardFragment and records the time.
                if (localLastClickTime > todayStartTimestamp) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            String action = mPayCard.getText().toString();
                            if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                                // A single box opens its detail page directly. Any other count,
                                // including zero, opens the box list. A null box list does
                                // nothing.
                                if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null) {
                                    if (mGameBoxBean.getBoxes().size() == 1) {
                                        if (mGameBoxBean.getBoxes().get(0) != null) {
                                            BaseFragment articleFragment = new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(0).getId());
                                            articleFragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startShareActivity(getContext(), articleFragment);
                                        }
                                    } else {
                                        BaseFragment articleFragment = new GameBoxFragment(mGameBoxBean, mGameId);
                                        articleFragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), articleFragment);
                                    }
                                }
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("itemId", mGameId + "");
                                map.put("itemType", "GAME");
                                map.put("scene", "game_detail");
                                map.put("type", "0");
                                LofterTracker.trackEventMap("game-gift", map);
                                new RewardGameAuthorDialog(getActivity(), mGameId, "0").show();
                            }
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        runnable.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    }
                } else {
                    if (!AppTokenUtil.hasLogin()) {
                        // No callback is passed here, so after logging in the user has to tap
                        // again.
                        LoginManager.getInstance().loginIn(getActivity());
                    } else {
                        mPayCardRedPoint.setVisibility(View.GONE);
                        BaseFragment articleFragment = new HandHeartCardFragment(mGameId);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), articleFragment);
                        AppTokenUtil.setGameRedpointShowLastTime(System.currentTimeMillis(), CommonUtil.getUserId(), mGameId);
                    }
                }
                break;
            }
            case R.id.bottom_collect_layout:
                if (AppTokenUtil.hasLogin()) {
                    if (mGameDetailBean != null && mGameDetailBean.isFavorite()) {
                        if (mGroupPopupWindow == null) {
                            GameCollectBottomPopView gameCollectBottomPopView = new GameCollectBottomPopView(getActivity(), mGameId, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.group:
                                            mGroupPopupWindow.dismiss();
                                            List<Long> selectedList = new ArrayList<>();
                                            selectedList.add(Long.valueOf(mGameId));
                                            CommonUtil.showGameGroupList(getActivity(), getView(), 0, mGameId, 0L, selectedList, null, mPageParamBean);
                                            break;
                                        case R.id.cancel_collect:
                                            bottomCollect(0);
                                            mGroupPopupWindow.dismiss();
                                            bottomCollect(0);
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("itemId", mGameId + "");
                                            map.put("itemType", "GAME");
                                            map.put("scene", "game_detail");
                                            map.put("type", "0");
                                            LofterTracker.trackEventMap("game-collect-cancel", map);
                                            break;
                                        case R.id.cancel:
                                            mGroupPopupWindow.dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            mGroupPopupWindow = CommonUtil.getSharePopupView(getActivity(), gameCollectBottomPopView);
                        }
                        // getSharePopupView may return null, and then nothing is shown.
                        if (mGroupPopupWindow != null) {
                            // The activity is dimmed to 0.3 alpha before the bottom popup is
                            // shown.
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mGroupPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        // Not yet a favourite, so the tap collects directly. The argument is 0 on
                        // a direct tap and 1 when run after login. bottomLike follows the same
                        // pattern.
                        bottomCollect(0);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", mGameId + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "game_detail");
                        map.put("type", "0");
                        LofterTracker.trackEventMap("game-collect", map);
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect(1);
                        }
                    });
                }
                break;
            case R.id.bottom_like_layout:
                if (AppTokenUtil.hasLogin()) {
                    bottomLike(0);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike(1);
                        }
                    });
                }
                break;
            case R.id.ic_back:
                // doBack returns true when it has consumed the back action itself. Only otherwise
                // is the fragment popped.
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.download_game: {

                // Without storage permission the tap ends before any tracking or download.
                if (!CommonUtil.isGrantExternalRW(getActivity(), null)) {
                    return;
                }

                HashMap<String, String> map1 = new HashMap<>();
                map1.put("scene", "game_detail");
                map1.put("itemId", mGameId + "");
                map1.put("itemType", "GAME");
                LofterTracker.trackEventMap("game-download", map1);

                // Storage and network checks run on a worker thread. Anything that touches views
                // is posted back through mHandler.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long size = SDCardUtil.getHaveSize();
                        // Threshold is 20 × 1024 × 1024 = 20,971,520, in whatever unit getHaveSize
                        // returns.
                        if (size < 20 * 1024 * 1024) {
                            ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                            return;
                        }
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            // isAdded is checked again inside the posted runnable, because the
                            // fragment may detach before the main thread runs it.
                            if (isAdded() && mHandler != null) {

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded()) {
                                            showNoNet();
                                        }
                                    }
                                });
                            }
                            return;
                        }
                        long currentTime = System.currentTimeMillis();
                        // This debounce comes after the storage and network checks, so taps
                        // rejected by them never update mLastClickTime.
                        if (Math.abs(currentTime - mLastClickTime) < 1000) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();

                        downLoadGame();
                    }
                });
                thread.start();
                break;
            }
            case R.id.play_online: {
                // While mReserve is 1 the play buttons go to the reservation flow instead of
                // starting the game.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                } else {
                    String version = CommonUtil.getCurrentAppVersion(getContext());
                    // The version gate applies only when both the minimum and the current version
                    // are non-empty. A server-supplied toast text replaces the default message.
                    if (!TextUtils.isEmpty(mMinVersion) && !TextUtils.isEmpty(version) && CommonUtil.lessVer(version, mMinVersion)) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinVersionToast) ? "当前版本不支持，请升级后重试" : mMinVersionToast);
                        return;
                    }

                    int needRam = mMinMem;
                    // Total RAM divided by 1024 and rounded up, e.g. 5,800 becomes 6. mMinMem must
                    // use the same unit. A zero mMinMem, or an unknown (zero) total, skips the
                    // check.
                    int totalRAM = (int) Math.ceil(CommonUtil.getTotalRam() / (double) 1024);
                    if (mMinMem > 0 && totalRAM > 0 && totalRAM < needRam) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinMemToast) ? "当前机型内存不足，请换高端机后尝试" : mMinMemToast);
                        return;
                    }

                    A13FragmentManager.getInstance().playGame(getActivity(), mGameId, mGameNameText, mPageParamBean);
                    DBCacheManager.getInstance().deleteAvgNetease();
                    String type = "0";
                    if (v.getId() == R.id.play_play) {
                        type = "1";
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", mGameId + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "game_detail");
                    map.put("type", type);
                    LofterTracker.trackEventMap("game-start-play", map);
                }
                break;
            }
            case R.id.play_play: {
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                } else {
                    String version = CommonUtil.getCurrentAppVersion(getContext());
                    if (!TextUtils.isEmpty(mMinVersion) && !TextUtils.isEmpty(version) && CommonUtil.lessVer(version, mMinVersion)) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinVersionToast) ? "当前版本不支持，请升级后重试" : mMinVersionToast);
                        return;
                    }

                    int needRam = mMinMem;
                    int totalRAM = (int) Math.ceil(CommonUtil.getTotalRam() / (double) 1024);
                    if (mMinMem > 0 && totalRAM > 0 && totalRAM < needRam) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinMemToast) ? "当前机型内存不足，请换高端机后尝试" : mMinMemToast);
                        return;
                    }

                    A13FragmentManager.getInstance().playGame(getActivity(), mGameId, mGameNameText, mPageParamBean);
                    DBCacheManager.getInstance().deleteAvgNetease();

                    String type = "0";
                    if (v.getId() == R.id.play_play) {
                        type = "1";
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", mGameId + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "game_detail");
                    map.put("type", type);
                    LofterTracker.trackEventMap("game-start-play", map);
                }
                break;
            }
            case R.id.studio_layout:
                if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
                    BaseFragment articleFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                    articleFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), articleFragment);
                }
                break;
            case R.id.fans_rank_layout1:
            case R.id.fans_rank_layout3:
                // Creative type 3, or a weekly or overall star-light rank, selects the tongren
                // rank page. Otherwise the plain fans rank opens.
                if (mGameDetailBean != null && (mGameDetailBean.getCreativeType() == 3 || mGameDetailBean.getWeekStarLightRank() != null || mGameDetailBean.getStarLightRank() != null)) {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new TongrenFansRankFragment(mGameId, 0).setFromPageParamInfo(mPageParamBean));
                } else {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new FansRankFragment(mGameId).setFromPageParamInfo(mPageParamBean));
                }
                break;
            case R.id.fans_rank_layout2:
                // The payload value is itself a JSON string, hence the escaped quotes. With
                // mGameId 42 it becomes {"payload":"{\"roleId\":0,\"gameId\":42,\"pageType\":1}"}.
                String json = "{\"payload\":\"{\\\"roleId\\\":0,\\\"gameId\\\":" + mGameId + ",\\\"pageType\\\":1}\"}";
                BaseFragment fansRankFragmentNew = new GuardRankFlutterFragment(json, mGameId);
                fansRankFragmentNew.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fansRankFragmentNew);
                // The red point is marked as seen and hidden as soon as the guard rank page is
                // opened.
                AppTokenUtil.setFansRankGuardRedpointShow(1);
                mFansRankTitle2RedPoint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
