/*
 * Runs a chat screen with one AI role: it loads message history into a RecyclerView, sends typed
 * text, and polls for replies until every pending message id has been answered. A send passes a
 * debounce, a coin check and a real-name check before askToAi posts the text; the returned id
 * joins mPenddingIds, and startAiMsgPoll asks again every 2000 ms, dropping each id as its reply
 * arrives and keeping one shared typing placeholder at the end meanwhile. Rows get their view type
 * first from beanType and then from the letter in their id, and rows stamped before mResetTime are
 * dimmed. A page-state field switches the list between normal chat and report, feedback or share
 * selection, while long-press popups, a training overlay and EventBus events for resets, gift
 * payments and level changes add or rewrite rows. Network callbacks make their UI changes through
 * mHandler, usually after checking isAdded().
 */
package com.netease.avg.a13.fragment.aichat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiAskReqBean;
import com.netease.avg.a13.bean.AiChaGiftsBean;
import com.netease.avg.a13.bean.AiChatAskBean;
import com.netease.avg.a13.bean.AiChatCoinBean;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.AiChatResetBean;
import com.netease.avg.a13.bean.AiChatTrainsBean;
import com.netease.avg.a13.bean.AiMsgAppraiseBean;
import com.netease.avg.a13.bean.AiMsgTrainBean;
import com.netease.avg.a13.bean.AiResetReqBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.AiChatOperateView;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.event.AiChatGiftPayEvent;
import com.netease.avg.a13.event.AiChatResetEvent;
import com.netease.avg.a13.event.AiLevelChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's ValidFragment check is suppressed since the role data arrives through a four-argument
 * constructor rather than fragment arguments. An instance built by the no-arg constructor keeps
 * mGameId and mRoleId at 0 and mRoleName null. The list element type is the message bean, and
 * pull-to-refresh is answered by onRefresh in this class.
 */
@SuppressLint("ValidFragment")
public class AiChatPageFragment extends BasePageRecyclerViewFragment<AiChatMsgListBean.DataBean.ListBean> implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * View types returned by Adapter.getItemViewType. They sit apart from the raw values 1, 2 and
     * 3 that onCreateViewHolder also handles as the plain item, load-more and footer rows.
     */
    public static final int CHAT_SYSTEM_ITEM = 9;
    public static final int CHAT_APP_ITEM = 10;
    public static final int CHAT_APP_UPGRADE = 11;
    public static final int CHAT_MSG_SEND = 12;
    public static final int CHAT_MSG_RECEIVE = 13;
    public static final int CHAT_MSG_INPUTING = 14;
    public static final int CHAT_RESET_ITEM = 15;
    public static final int CHAT_LEVEL_CHANGE_ITEM = 16;

    /**
     * Local beanType markers set on rows built in this class. getItemViewType checks them before
     * the id letters, so a notice row whose id is "R" is still drawn as a notice and not as a
     * reply.
     */
    public static final int MSG_TYPE_SYSTEM_NOTICE = 1;
    public static final int MSG_TYPE_APP_NOTICE = 2;
    public static final int MSG_TYPE_INPUTING = 3;
    public static final int MSG_TYPE_SEND_FAIL = 4;
    public static final int MSG_TYPE_CHAT_RESET = 5;
    public static final int MSG_TYPE_CHAT_LEVEL_CHANGE = 6;

    /**
     * In any state other than NORMAL, message rows show a checkbox and the reply bar is swapped
     * for the bottom action bar. REPORT and FEEDBACK collect message ids into mReportIds; SHARE
     * collects row objects into mShareMsgs.
     */
    public static final int PAGE_STATE_NORMAL = 0;
    public static final int PAGE_STATE_REPORT = 1;
    public static final int PAGE_STATE_FEEDBACK = 2;
    public static final int PAGE_STATE_SHARE = 3;

    /**
     * mFromType only decides whether the forced gray mode in onViewCreated applies; nothing in
     * this class changes it from FROM_TYPE_HOME.
     */
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;
    private int mFromType = FROM_TYPE_HOME;

    /**
     * Pulling down calls onRefresh, which requests older history using mOffset; the spinner is
     * stopped when queryAiChatMsgs answers.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    //chat header
    @BindView(R.id.chat_header_layout)
    public RelativeLayout mChatHeaderLayout;

    @BindView(R.id.ic_back)
    public ImageView mIvBack;

    @BindView(R.id.title_text)
    public TextView mUserTitle;

    /**
     * Tapping this panel opens AiChatLevelFragment (wired in onViewCreated); mIntimacyNum shows
     * the level text with " >" appended.
     */
    @BindView(R.id.intimacy_panel)
    public RelativeLayout mIntiPanel;

    @BindView(R.id.tv_intimacy_num)
    public TextView mIntimacyNum;

    /**
     * Shows the game AI coin count written by updateAiChatValue; mEnegerIcon receives the coin
     * icon once getAiChatCoin answers.
     */
    @BindView(R.id.tv_enger_num)
    public TextView mEngerNum;

    @BindView(R.id.iv_eneger_icon)
    public ImageView mEnegerIcon;

    /**
     * Shows the platform AI coin count; its panel opens the power tips dialog in click().
     */
    @BindView(R.id.tv_power_num)
    public TextView mPowerNum;

    //report header
    @BindView(R.id.report_header_layout)
    public RelativeLayout mReportHeaderLayout;

    @BindView(R.id.cancel_text)
    public TextView mCancelReport;

    @BindView(R.id.title_report)
    public TextView mReportTitle;


    /**
     * Bottom action bar shown in the selection states; its click opens the report, feedback or
     * share page for the current selection.
     */
    @BindView(R.id.ll_bottom_report)
    public LinearLayout mBottomReport;

    @BindView(R.id.tv_bottom_report)
    public TextView mTvBottomReport;

    /**
     * Sending is driven by the IME send action on this field, handled in onViewCreated.
     */
    @BindView(R.id.edit_text)
    public AtDeletableEditText mEditText;

    /**
     * Tapping this view opens the operate panel: click() calls showEmotionList with showOperate
     * true. It does not send text itself.
     */
    @BindView(R.id.send_reply)
    public ImageView mSendReply;

    @BindView(R.id.face)
    public ImageView mFace;

    /**
     * Mask over the input: a tap runs the speech check first, then shows the keyboard and hides
     * the mask.
     */
    @BindView(R.id.edit_text_mask)
    public View mEditTextMask;


    @BindView(R.id.input_face)
    public ImageView mInputFace;

    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;

    @BindView(R.id.reply_layout)
    public RelativeLayout mReplayLayout;

    /**
     * Offers the gift, reset, report, feedback, share and level actions, numbered 0 to 5 in the
     * listener set in onViewCreated.
     */
    @BindView(R.id.chat_operate_panel)
    public AiChatOperateView mChatOperatePanel;

    /**
     * The nine watermark views all receive the current user's id in updateWaters.
     */
    @BindView(R.id.water_1)
    public TextView mWater1;
    @BindView(R.id.water_2)
    public TextView mWater2;
    @BindView(R.id.water_3)
    public TextView mWater3;
    @BindView(R.id.water_4)
    public TextView mWater4;
    @BindView(R.id.water_5)
    public TextView mWater5;
    @BindView(R.id.water_6)
    public TextView mWater6;
    @BindView(R.id.water_7)
    public TextView mWater7;
    @BindView(R.id.water_8)
    public TextView mWater8;
    @BindView(R.id.water_9)
    public TextView mWater9;
    /**
     * Parent for the training overlay and the comment editor view, which are added and removed as
     * children at runtime.
     */
    @BindView(R.id.container)
    public RelativeLayout mContainer;

    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    private LinearLayout mLlAiWrite;

    /**
     * Text of the custom training line in the current training overlay; reassigned each time
     * handleTrainView inflates a new overlay.
     */
    public TextView tvInput;

    /**
     * The training overlay; each handleTrainView call inflates a new one, and it is removed from
     * mContainer on confirm, on a background tap or when the option fetch returns an error state.
     */
    public View mTrainDialog;

    /**
     * Check mark beside the custom line: cart_select when the custom line is the current choice,
     * cart_unselect otherwise.
     */
    public ImageView mTrainWriteSelect;

    /**
     * The editor view and its helper opened from tvInput; the cancel callback and dissMissEditView
     * both drop the helper reference.
     */
    View mCommentEditView;

    CommentEditViewUtil mCommentEditViewUtil;

    /**
     * Initial text for the training editor. The edit icon fills it with an option plus a space,
     * capped at 50 chars; it is cleared after a successful training call and on each poll response
     * with data.
     */
    String mTrainInputStr = "";

    /**
     * Ids of sent messages still waiting for a reply. It is written from network callbacks, posted
     * code and event handlers; as a CopyOnWriteArrayList its iterators walk a snapshot, so the
     * poll's scan does not throw if an entry is removed meanwhile.
     */
    private List<String> mPenddingIds = new CopyOnWriteArrayList<>();
    /**
     * Message ids picked for report or feedback. Binding disables further picks once it holds 20
     * entries (size > 19).
     */
    private List<String> mReportIds = new ArrayList<>();
    /**
     * Row objects picked for sharing, compared with contains(). Binding disables further picks
     * once it holds 31 entries (size > 30).
     */
    private List<AiChatMsgListBean.DataBean.ListBean> mShareMsgs = new ArrayList<>();
    /**
     * Both values start at 1 so the send check (either above 0) passes before getAiChatCoin
     * answers; updateAiChatValue replaces them with server counts.
     */
    private int mEngerValue = 1;
    private int mPowerValue = 1;

    /**
     * Filled by getAiChatGifts and showGiftDialog; the gift dialog receives the list as it stands
     * when opened.
     */
    public List<AiChaGiftsBean.DataBean.ListBean> mGiftList;
    private String mGiftTitle;

    /**
     * Coin icon from getAiChatCoin, loaded into mEnegerIcon and passed to the gift dialog.
     */
    private String mCoinIcon;

    private int mRoleId;

    private String mRoleName;

    /**
     * Custom training text. When it is empty, confirm falls back to mCurrentTrainBean and
     * mSelectTrainIndex.
     */
    String mSelectTrainMsg;

    /**
     * Index of the chosen option in the training list, or -1 when the custom line is the choice.
     */
    int mSelectTrainIndex;

    private String mRoleAvatarIcon;

    /**
     * Linear layout manager for the chat list; the keyboard listener reads
     * findLastCompletelyVisibleItemPosition from it.
     */
    public WrapContentLinearLayoutManager mGridLayoutManager;

    /**
     * Read by every message holder on bind; each mode switch calls notifyDataSetChanged so rows
     * pick up the change.
     */
    private int mPageState = PAGE_STATE_NORMAL;

    LayoutInflater mInflater;

    /**
     * The most recent long-press popup; entering a selection mode, a confirmed appraisal and
     * opening the training overlay dismiss it.
     */
    private PopupWindow mAppraiseWindow;

    /**
     * Rebuilt on each poll turn and posted 2000 ms after a response with data; running it starts
     * the next turn.
     */
    private Runnable mAiChatPollRunnable;

    /**
     * True from the first poll turn until a turn finds no pending ids or fails. Callers check it so a
     * second poll chain is not started.
     */
    private volatile boolean mIsChatPolling = false;

    /**
     * Kept so a second real-name dialog is not built while one is showing.
     */
    private RealNameAuthDialog mRealNameAuthDialog;

    private BannerLayout mBannerLayout;

    /**
     * Rebuilt on every successful showGiftDialog response.
     */
    private AiChatGiftDialog mChatGiftDialog;

    /**
     * Created once with the mDailyGiftCoin known at the first tap; later changes to that value do
     * not reach the existing dialog.
     */
    private AiChatPowerTipsDialog mPowerDialog;

    /**
     * The training item with isManual == 1, standing for the custom line; cleared when new replies
     * arrive in the poll.
     */
    AiChatTrainsBean.DataBean.ListBean mWriteTrainBean;

    /**
     * Daily gift amount from getAiChatCoin, passed to the power tips dialog when it is first
     * built.
     */
    private int mDailyGiftCoin;

    /**
     * One shared typing placeholder row. Its beanType is set to MSG_TYPE_INPUTING in
     * onViewCreated, and the code moves it by removing and re-adding this same object so it stays
     * after the newest rows while replies are pending.
     */
    private AiChatMsgListBean.DataBean.ListBean mInputtingMsg = new AiChatMsgListBean.DataBean.ListBean();

    /**
     * Two debounces: lastClickTime guards the IME send action with a 1000 ms window,
     * lastAskAiClickTime guards askToAi with 500 ms. isAskingAi blocks a second ask until the
     * current request answers or fails.
     */
    private long lastClickTime = 0;
    private long lastAskAiClickTime = 0;
    private static final int MIN_DOUBLE_CLICK_TIME = 1000;
    private static final int MIN_DOUBLE_ASK_TIME = 500;
    private boolean isAskingAi = false;

    /**
     * Created once and reused, so removeCallbacks can cancel a pending delayed show by identity.
     */
    private Runnable mShowEmotionRunnable;
    private Runnable mShowOperateRunnable;

    /**
     * Adapter of the current training overlay; replaced each time handleTrainView runs.
     */
    TrainAdapter mTrainAdapter;

    /**
     * The last reply bound as trainable; the gift payment handler rebinds the list after 500 ms
     * while it is still untrained.
     */
    private AiChatMsgListBean.DataBean.ListBean mLastTrainMsg;

    /**
     * Reset confirmation dialog, created on first use from the operate panel.
     */
    private AiResetChatDialog mResetDialog;

    /**
     * Local ordering stamp for rows built on this device. It starts 200 above the stored reset
     * time and grows by 200 per received item, so locally built rows sit above mResetTime and draw
     * at full alpha. Example: reset time 1000 and three history items give 1000 + 200 + 3 × 200 =
     * 1800.
     */
    private long lastAIChatResponseTime = AppTokenUtil.getLastAiChatResetTime() + 200;

    /**
     * Rows with tmst below this value are drawn at half alpha. It starts from storage and is
     * refreshed by getAiChatCoin and resetAiChat.
     */
    private long mResetTime = AppTokenUtil.getLastAiChatResetTime();

    /**
     * mWindowHeight is the visible height seen on the first layout pass; mSoftKeyHeight holds the
     * keyboard height once the list has been scrolled for it, and is 0 while the keyboard counts
     * as closed.
     */
    private int mWindowHeight = 0;
    private int mSoftKeyHeight = 0;

    /**
     * Registered on the decor view in onViewCreated and removed in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    /**
     * Full option list from the last training fetch; handleTrainView fills a new overlay from it
     * at once, and the poll clears it when new replies arrive.
     */
    private List<AiChatTrainsBean.DataBean.ListBean> cacheTrains;

    /**
     * Option marked selected in the overlay; it points at mWriteTrainBean when the custom line is
     * chosen.
     */
    AiChatTrainsBean.DataBean.ListBean mCurrentTrainBean;


    /**
     * Created once and shown when a response carries state code 563005; not shown a second time
     * while it is already up.
     */
    private AiRoleCloseTipsDialog mRoleCloseDialog;

    /**
     * Public no-arg constructor for framework recreation; it sets no role data.
     */
    public AiChatPageFragment() {
    }

    /**
     * Game id used in every request URL built here.
     */
    int mGameId;

    /**
     * Stores the game, role, avatar and name used by the requests and rows in this class.
     * mRoleName must not be null, since several places call mRoleName.length().
     */
    public AiChatPageFragment(int gameId, int roleId, String roleAvatarIcon, String roleName) {
        mGameId = gameId;
        mRoleId = roleId;
        mRoleAvatarIcon = roleAvatarIcon;
        mRoleName = roleName;
    }


    //点赞点踩
    private void appraiseMsg(AiChatMsgListBean.DataBean.ListBean dataBean, int appraise, int position) {
        // Posts an appraisal value for one message id. The popup sends 1 or 2 as a toggle and 0 to
        // clear; the like icon sends 0. On code 200000 the row's appraise is updated locally, only
        // that row is rebound and the popup closes. Any other state shows the server message; a
        // network failure goes to loadDataFail.
        String url = "http://portal.example/portal-api" + "/game/" +
                mGameId
                + "/role/" + mRoleId + "/ai-chat/appraise";
        AiMsgAppraiseBean aiMsgAppraiseBean = new AiMsgAppraiseBean();
        aiMsgAppraiseBean.setId(dataBean.getId());
        aiMsgAppraiseBean.setAppraise(appraise);
        Gson gson = new Gson();
        String content = gson.toJson(aiMsgAppraiseBean);
        OkHttpManager.getInstance().postAsyn(url, content, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // The local row changes only after the server confirms, so a rejected request
                // leaves the old icon in place.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (!isAdded() || mHandler == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dataBean.setAppraise(appraise);
                            // Rebinds just this row; position is the one captured when the holder
                            // was bound.
                            mAdapter.notifyItemRangeChanged(position, 1);
                            if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
                                mAppraiseWindow.dismiss();
                            }
                        }
                    });
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // With messages already shown, loadDataFail only ends the refresh (see its
                // override), so the list stays.
                loadDataFail();
            }
        });
    }

    //ask ai
    private void askToAi(int gameId, int roleId, final String msg) {
        // Two guards: a call within 500 ms of the last accepted one is dropped, and so is any call
        // while an earlier request has not returned. Example: calls at t = 0 and t = 400 ms keep
        // only the first.
        if (System.currentTimeMillis() - lastAskAiClickTime <= MIN_DOUBLE_ASK_TIME) {
            L.error("askToAi", "---忽略多次快速请求---");
            return;
        }
        if (isAskingAi) {
            return;
        }
        // The flag and stamp are set only after both guards pass, so rejected calls do not push
        // the window forward.
        isAskingAi = true;
        lastAskAiClickTime = System.currentTimeMillis();
        String url = "http://portal.example/portal-api" + "/game/" +
                gameId
                + "/role/" + roleId + "/ai-chat";
        AiAskReqBean aiAskReqBean = new AiAskReqBean();
        aiAskReqBean.setMsg(msg);
        Gson gson = new Gson();
        String content = gson.toJson(aiAskReqBean);
        OkHttpManager.getInstance().postAsyn(url, content, new ResultCallback<AiChatAskBean>() {
            @Override
            public void onFailure(String message) {
                // Cleared in both callbacks, so neither outcome leaves sending blocked.
                isAskingAi = false;
                loadDataFail();
            }

            @Override
            public void onResponse(AiChatAskBean response) {
                isAskingAi = false;
                // Success path: the response data is the new message id, used as the bubble's id
                // and as the pending id the poll waits on.
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The user's bubble takes the server id and the current local
                                // stamp; its id decides the row type in getItemViewType.
                                List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
                                AiChatMsgListBean.DataBean.ListBean bean = new AiChatMsgListBean.DataBean.ListBean();
                                bean.setMsg(msg);
                                bean.setId(response.getData());
                                bean.setTmst(lastAIChatResponseTime);
                                addlist.add(bean);
                                // The typing placeholder is taken out and appended after the new
                                // bubble, so it stays last.
                                if (mAdapter.getData().contains(mInputtingMsg)) {
                                    mAdapter.getData().remove(mInputtingMsg);
                                    addlist.add(mInputtingMsg);
                                }
                                dataArrived(addlist);
                                smoothScrollBottom();
                                mEditText.setText("");
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // This runs whether or not the UI post above happened, so the id is queued for
                    // polling even when the fragment is detached.
                    mPenddingIds.add(response.getData());
                    // A poll chain starts 50 ms later only when none is running; a running chain
                    // rebuilds its id list each turn and so picks this id up on its next request.
                    if (!mIsChatPolling && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAiMsgPoll();
                            }
                        }, 50);
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() == 563003) {
                    // Code 563003: the gift dialog opens and the text is still shown as a local
                    // bubble with id "U". That bubble's id is not added to mPenddingIds, so no
                    // poll waits on it.
                    showGiftDialog();
                    final AiChatMsgListBean.DataBean.ListBean msgBean = new AiChatMsgListBean.DataBean.ListBean();
                    msgBean.setMsg(msg);
                    msgBean.setId("U");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
                            addlist.add(msgBean);
                            if (mAdapter.getData().contains(mInputtingMsg)) {
                                mAdapter.getData().remove(mInputtingMsg);
                                addlist.add(mInputtingMsg);
                            }
                            // canScrollVertically(1) is false when the list is already at its
                            // bottom; only then does it auto-scroll, so a user reading older
                            // messages keeps their place.
                            if (!mRecyclerView.canScrollVertically(1)) {
                                dataArrived(addlist);
                                smoothScrollBottom();
                            } else {
                                dataArrived(addlist);
                            }
                            mEditText.setText("");
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (response != null && response.getState() != null && response.getState().getCode() == 563005) {
                    // Code 563005 shows AiRoleCloseTipsDialog, created once and not shown twice at
                    // the same time.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRoleCloseDialog == null) {
                                    mRoleCloseDialog = new AiRoleCloseTipsDialog(getActivity());
                                }
                                if (!mRoleCloseDialog.isShowing()) {
                                    mRoleCloseDialog.show();
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null) {
                    // Any other state: the server message is shown and the text is added as a
                    // bubble with MSG_TYPE_SEND_FAIL, which makes the holder show the fail icon.
                    // The editor is cleared as in the success path.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
                            AiChatMsgListBean.DataBean.ListBean bean = new AiChatMsgListBean.DataBean.ListBean();
                            bean.setMsg(msg);
                            bean.setId("U");
                            bean.setTmst(lastAIChatResponseTime);
                            // This beanType is what SendItemViewHolder checks to show sendMsgFail.
                            bean.beanType = MSG_TYPE_SEND_FAIL;
                            addlist.add(bean);
                            if (mAdapter.getData().contains(mInputtingMsg)) {
                                mAdapter.getData().remove(mInputtingMsg);
                                addlist.add(mInputtingMsg);
                            }
                            if (!mRecyclerView.canScrollVertically(1)) {
                                dataArrived(addlist);
                                smoothScrollBottom();
                            } else {
                                dataArrived(addlist);
                            }
                            mEditText.setText("");
                        }
                    });
                }
            }
        });

    }

    /**
     * Enters report selection: hides the keyboard and emoji panel, swaps the headers and bottom
     * bar, and rebinds every row so each shows its checkbox. clickFeedBack and clickShare run the
     * same steps with their own state and texts.
     */
    private void clickReport() {
        CommonUtil.hideSoftInput(mEditText, getActivity());
        mA13EmojiView.setVisibility(View.GONE);
        mFace.setImageResource(R.drawable.edit_emoji_new);
        mEditText.clearFocus();
        mPageState = PAGE_STATE_REPORT;
        // Comes after the state change so the rebind sees PAGE_STATE_REPORT.
        mAdapter.notifyDataSetChanged();
        mBottomReport.setVisibility(View.VISIBLE);
        mReplayLayout.setVisibility(View.GONE);
        mTvBottomReport.setText("举报");
        // Also cancels any pending delayed emoji or operate-panel show, so neither reopens over
        // the selection bar.
        showEmotionList(false, false, false);
        mChatHeaderLayout.setVisibility(View.GONE);
        mReportHeaderLayout.setVisibility(View.VISIBLE);
        mReportTitle.setText("举报聊天");
        if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
            mAppraiseWindow.dismiss();
        }
    }

    /**
     * Same steps as clickReport; picks also go into mReportIds, and the bottom bar later opens the
     * feedback form instead of the report form.
     */
    private void clickFeedBack() {
        CommonUtil.hideSoftInput(mEditText, getActivity());
        mA13EmojiView.setVisibility(View.GONE);
        mFace.setImageResource(R.drawable.edit_emoji_new);
        mEditText.clearFocus();
        mPageState = PAGE_STATE_FEEDBACK;
        mAdapter.notifyDataSetChanged();
        mBottomReport.setVisibility(View.VISIBLE);
        mReplayLayout.setVisibility(View.GONE);
        mTvBottomReport.setText("反馈");
        showEmotionList(false, false, false);
        mChatHeaderLayout.setVisibility(View.GONE);
        mReportHeaderLayout.setVisibility(View.VISIBLE);
        mReportTitle.setText("反馈建议");
        if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
            mAppraiseWindow.dismiss();
        }
    }

    /**
     * Share selection; picks go into mShareMsgs. The long-press share action fills that list
     * before calling here, so the tapped reply starts selected.
     */
    private void clickShare() {
        CommonUtil.hideSoftInput(mEditText, getActivity());
        mA13EmojiView.setVisibility(View.GONE);
        mFace.setImageResource(R.drawable.edit_emoji_new);
        mEditText.clearFocus();
        mPageState = PAGE_STATE_SHARE;
        mAdapter.notifyDataSetChanged();
        mBottomReport.setVisibility(View.VISIBLE);
        mReplayLayout.setVisibility(View.GONE);
        mTvBottomReport.setText("生成长图分享");
        showEmotionList(false, false, false);
        mChatHeaderLayout.setVisibility(View.GONE);
        mReportHeaderLayout.setVisibility(View.VISIBLE);
        mReportTitle.setText("分享");
        if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
            mAppraiseWindow.dismiss();
        }
    }

    //获取ai类聊币
    private void getAiChatCoin() {
        // Fetches coin counts, level text, coin icon, daily gift amount and reset time. The posted
        // runnable updates the header and the send gate, stores the reset time both in the field
        // and in AppTokenUtil, and restarts the local stamp at reset time + 200.
        String url = "http://portal.example/portal-api" + "/game/" +
                mGameId
                + "/ai-chat/coin";
        HashMap map = new HashMap();
        map.put("gameId", mGameId + "");
        map.put("roleId", mRoleId + "");
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AiChatCoinBean>() {
            @Override
            public void onResponse(final AiChatCoinBean response) {
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Kept for the power tips dialog, which reads it only when first
                            // created.
                            mDailyGiftCoin = response.getData().getDailyGiftCoin();
                            updateAiChatValue(response.getData().getGameAiCoin(), response.getData().getPlatformAiCoin()
                                    , response.getData().getLevelDesc());
                            mCoinIcon = response.getData().getCoinIcon();
                            mResetTime = response.getData().getResetTime();
                            // Rows built after this point stamp above the new reset time; e.g.
                            // reset 5000 gives a starting stamp of 5200.
                            lastAIChatResponseTime = mResetTime + 200;
                            AppTokenUtil.setLastAiChatResetTime(mResetTime);
                            smoothScrollBottom();
                            ImageLoadManager.getInstance().loadBoxCover(2,
                                    AiChatPageFragment.this, mCoinIcon, mEnegerIcon);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }


    /**
     * Caches the gift hint and list. The fields are written directly in the callback, not through
     * mHandler; showGiftDialog fetches the same data again before opening the dialog.
     */
    private void getAiChatGifts(int gameId) {
        String url = "http://portal.example/portal-api" + "/game/" +
                gameId
                + "/role/" + mRoleId + "/gift";
        HashMap map = new HashMap();
        map.put("gameId", gameId + "");
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AiChaGiftsBean>() {
            @Override
            public void onResponse(final AiChaGiftsBean response) {
                if (response != null && response.getData() != null) {
                    mGiftTitle = response.getData().getHint();
                    mGiftList = response.getData().getGiftList();
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    //获取ai训练列表
    private void getAiChatTrains(int gameId, int roleId, String id, AiChatMsgListBean.DataBean.ListBean curTrainBean) {
        // Fetches training options for one reply id. Options with text and isManual != 1 fill the
        // list; the option whose text equals the reply's current text becomes selected; the
        // isManual == 1 item becomes the custom-line entry. The full list is cached for the next
        // overlay.
        String url = "http://portal.example/portal-api" + "/game/" +
                gameId
                + "/role/" + roleId + "/ai-chat/train";
        HashMap map = new HashMap();
        map.put("gameId", gameId + "");
        map.put("roleId", roleId + "");
        map.put("id", id);
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AiChatTrainsBean>() {
            @Override
            public void onResponse(final AiChatTrainsBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    List<AiChatTrainsBean.DataBean.ListBean> addList = new ArrayList<>();
                    for (AiChatTrainsBean.DataBean.ListBean item : response.getData().getList()) {
                        if (!TextUtils.isEmpty(item.getMsg()) && item.getIsManual() != 1) {
                            addList.add(item);
                        }
                        // Matching is by text, so if several options share the reply's text the
                        // last one in the list wins.
                        if (curTrainBean.getMsg().equals(item.getMsg())) {
                            mCurrentTrainBean = item;
                            mSelectTrainMsg = item.getMsg();
                        }
                        if (item.getIsManual() == 1) {
                            mWriteTrainBean = item;
                        }
                    }
                    // select is set on the item object itself, so TrainItemViewHolder sees it when
                    // it binds.
                    if (mCurrentTrainBean != null) {
                        mCurrentTrainBean.select = true;
                    }
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces whatever the overlay showed, including the placeholder
                                // rows added by handleTrainView.
                                if (mTrainAdapter != null) {
                                    mTrainAdapter.clearData();
                                    mTrainAdapter.addData(addList);
                                    if (mWriteTrainBean != null) {
                                        tvInput.setText(mWriteTrainBean.getMsg());
                                        mTrainWriteSelect.setVisibility(View.VISIBLE);
                                        mTrainWriteSelect.setImageResource(R.drawable.cart_unselect);
                                    }
                                    // When the reply's current text equals the custom line and no
                                    // regular option took the selection, the custom line is
                                    // checked instead.
                                    if (mWriteTrainBean != null && curTrainBean.getMsg().equals(mWriteTrainBean.getMsg())) {
                                        if (mCurrentTrainBean == null || mCurrentTrainBean.getIsManual() == 1) {
                                            if (tvInput != null) {
                                                tvInput.setText(mWriteTrainBean.getMsg());
                                                mTrainWriteSelect.setVisibility(View.VISIBLE);
                                                mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // Cached after the UI post is scheduled; the next handleTrainView fills its
                    // overlay from this list at once.
                    cacheTrains = response.getData().getList();
                } else if (response != null && response.getState() != null) {
                    // An error state shows the message and removes the overlay, so placeholder
                    // options are not left on screen.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mContainer != null) {
                                    mContainer.removeView(mTrainDialog);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Stores the user's coin count and brief profile globally, then refreshes the watermarks when
     * AppConfig.sUserBean is present. Network failures are ignored.
     */
    private void getUserInfo() {
        String url = "http://portal.example/portal-api" + "/user/info";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(final UserInfoBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                AppTokenUtil.setMoneyNum(response.getData().getCoin());
                AppConfig.setBriefUserBean(response.getData());
                if (AppConfig.sUserBean != null) {
                    AppConfig.sUserBean.setCoin(response.getData().getCoin());
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateWaters();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Hides the keyboard and emoji list through the helper before removing its view and destroying
     * it; the helper is nulled last, so callers must not use it after this.
     */
    final void dissMissEditView() {
        mCommentEditViewUtil.showKeyBoardNew(false);
        mCommentEditViewUtil.showEmotionList(false, false, false);
        mContainer.removeView(mCommentEditView);
        mCommentEditViewUtil.destroy();
        mCommentEditViewUtil = null;
    }

    /**
     * True when the visible extent plus the scroll offset reaches the scroll range. Example:
     * extent 800, offset 2200 and range 3000 give true. A null view gives false.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        //最底端或者超出最底端
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Scrolls after 50 ms and checks mRecyclerView again inside the runnable, since the view may
     * be gone by then.
     */
    private void smoothScrollBottom() {
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView != null) {
                        // getItemCount() - 1 is the trailing row added by Adapter.getItemCount, so
                        // the scroll lands below the newest message.
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
            }, 50);
        }
    }

    /**
     * Chat list adapter: one row per message plus one trailing row, with view types taken from
     * beanType and then from the id letters. Header, footer and paging flags are all false, and
     * loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AiChatMsgListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {

            // For data positions, beanType is checked first, then the id: containing "S" gives an
            // upgrade row, "R" a reply, "U" a sent message, in that order. An id holding both "S"
            // and "R" therefore becomes an upgrade row. A data row that matches nothing falls
            // through to type 1.
            if (getData() != null && position < getData().size()
            ) {
                if (getData().get(position) != null && getData().get(position).beanType == MSG_TYPE_SYSTEM_NOTICE
                ) {
                    return CHAT_SYSTEM_ITEM;
                }
                if (getData().get(position) != null && getData().get(position).beanType == MSG_TYPE_CHAT_RESET
                ) {
                    return CHAT_RESET_ITEM;
                }
                if (getData().get(position) != null && getData().get(position).beanType == MSG_TYPE_APP_NOTICE
                ) {
                    return CHAT_APP_ITEM;
                }
                if (getData().get(position) != null && getData().get(position).beanType == MSG_TYPE_CHAT_LEVEL_CHANGE
                ) {
                    return CHAT_LEVEL_CHANGE_ITEM;
                }
                if (getData().get(position) != null &&
                        !TextUtils.isEmpty(getData().get(position).getId()) &&
                        getData().get(position).getId().contains("S")) {
                    return CHAT_APP_UPGRADE;
                }
                if (getData().get(position) != null &&
                        !TextUtils.isEmpty(getData().get(position).getId()) &&
                        getData().get(position).getId().contains("R")) {
                    return CHAT_MSG_RECEIVE;
                }
                if (getData().get(position) != null &&
                        !TextUtils.isEmpty(getData().get(position).getId()) &&
                        getData().get(position).getId().contains("U")) {
                    return CHAT_MSG_SEND;
                }
                // Reached by the typing placeholder, whose id is never set here; TextUtils.isEmpty
                // treats a null id as empty, so the id checks above pass it over.
                if (getData().get(position) != null &&
                        getData().get(position).beanType == MSG_TYPE_INPUTING) {
                    return CHAT_MSG_INPUTING;
                }
            } else if (position == 0) {
                // Position 0 with no data: hasHeader() is false, so an empty list shows only the
                // footer (type 3).
                if (hasHeader()) {
                    return 0;
                } else {
                    if (mAdapterData != null && getDataSize() == 0) {
                        return 3;
                    }
                }
            } else if (position == 1) {
                // Position 1 past the data means exactly one message. hasFooter() is false, so
                // nothing returns here and the trailing row falls to type 1, a zero-height
                // ItemViewHolder.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }
            } else if (position == getItemCount() - 1) {
                // Any other trailing position, reached with two or more messages, is the footer.
                return 3;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Each holder type binds the row at the same position; any exception thrown while
            // binding is caught and dropped.
            try {
                if (holder instanceof ItemViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding a load-more row calls loadMore, which is empty in this adapter.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                } else if (holder instanceof AppNoticeViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean1 = mAdapterData.get(position);
                    ((AppNoticeViewHolder) holder).bindView(dataBean1);
                } else if (holder instanceof SystemNoticeViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean2 = mAdapterData.get(position);
                    ((SystemNoticeViewHolder) holder).bindView(dataBean2);
                } else if (holder instanceof SendItemViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean3 = mAdapterData.get(position);
                    ((SendItemViewHolder) holder).bindView(dataBean3, position);
                } else if (holder instanceof ReceiveItemViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean4 = mAdapterData.get(position);
                    ((ReceiveItemViewHolder) holder).bindView(dataBean4, position);
                } else if (holder instanceof UpgradeViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean5 = mAdapterData.get(position);
                    ((UpgradeViewHolder) holder).bindView(dataBean5, position);
                } else if (holder instanceof LevelChangeViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean6 = mAdapterData.get(position);
                    ((LevelChangeViewHolder) holder).bindView(dataBean6);
                } else if (holder instanceof ResetViewHolder) {
                    final AiChatMsgListBean.DataBean.ListBean dataBean7 = mAdapterData.get(position);
                    ((ResetViewHolder) holder).bindView(dataBean7);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Sent, received and typing rows share one layout; the typing row uses
            // ReceiveItemViewHolder. Unknown types get the zero-height unknown item.
            switch (viewType) {
                case CHAT_APP_ITEM:
                    View view = mInflater.inflate(R.layout.ai_chat_app_notice_layout, parent, false);
                    return new AppNoticeViewHolder(view);
                case CHAT_APP_UPGRADE:
                    View view2 = mInflater.inflate(R.layout.ai_chat_upgrade_layout, parent, false);
                    return new UpgradeViewHolder(view2);
                case CHAT_SYSTEM_ITEM:
                    View view3 = mInflater.inflate(R.layout.ai_chat_system_notice_layout, parent, false);
                    return new SystemNoticeViewHolder(view3);
                case CHAT_MSG_SEND:
                    View view4 = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new SendItemViewHolder(view4);
                case CHAT_MSG_RECEIVE:
                    View view5 = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new ReceiveItemViewHolder(view5);
                case CHAT_MSG_INPUTING:
                    View view6 = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new ReceiveItemViewHolder(view6);
                case CHAT_RESET_ITEM:
                    View view7 = mInflater.inflate(R.layout.ai_chat_reset_layout, parent, false);
                    return new ResetViewHolder(view7);
                case 1:
                    View view8 = mInflater.inflate(R.layout.home_page_unknown_item, parent, false);
                    return new ItemViewHolder(view8);
                case 2:
                    View view9 = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view9);
                case 3:
                    View view10 = mInflater.inflate(R.layout.ai_chat_fooder_layout, parent, false);
                    return new FooterViewHolder(view10);
                case CHAT_LEVEL_CHANGE_ITEM:
                    View view11 = mInflater.inflate(R.layout.ai_chat_level_change_layout, parent, false);
                    return new LevelChangeViewHolder(view11);
            }
            View view11 = mInflater.inflate(R.layout.home_page_unknown_item, parent, false);
            return new ItemViewHolder(view11);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Hands recycling to the base fragment's viewRecycled after the default handling.
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // The + 1 is the trailing row resolved by the last branches of getItemViewType.
            return mAdapterData.size() + 1;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            /**
             * Hides mType0 and mType1 and shows mType2 (the view with id type_3); a non-null
             * mType0 is taken to mean all three views were found.
             */
            public void bindView(final int position) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fallback row for type 1 and unknown types; bindView sets base_view's height to 0 so the row
     * takes no space.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private View baseView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            baseView = (View) itemView.findViewById(R.id.base_view);
        }

        public void bindView(AiChatMsgListBean.DataBean.ListBean dataBeans, int position) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            param.height = 0;
            baseView.setLayoutParams(param);
        }
    }


    /**
     * Fixed-content notice; only its alpha varies, 0.5 when the row's tmst is below mResetTime and
     * 1 otherwise. The level-change, reset, app-notice and upgrade holders follow the same rule.
     */
    public class SystemNoticeViewHolder extends BaseRecyclerViewHolder {

        private FrameLayout mBaseView;

        public SystemNoticeViewHolder(View itemView) {
            super(itemView);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans) {
            // Example: with mResetTime 5000, a row stamped 4800 draws at 0.5 and one stamped 5200
            // at 1.
            if (dataBeans.getTmst() < mResetTime) {
                mBaseView.setAlpha(0.5f);
            } else {
                mBaseView.setAlpha(1f);
            }
        }
    }

    /**
     * Shows the row's text, which the level-change event builds from the level description and
     * role name.
     */
    public class LevelChangeViewHolder extends BaseRecyclerViewHolder {

        private RelativeLayout mBaseView;
        private TextView mText;

        public LevelChangeViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans) {
            mText.setText(dataBeans.getMsg());
            if (dataBeans.getTmst() < mResetTime) {
                mBaseView.setAlpha(0.5f);
            } else {
                mBaseView.setAlpha(1f);
            }
        }
    }

    /**
     * Divider appended by resetAiChat; stamped with the current time, so it normally draws at full
     * alpha.
     */
    public class ResetViewHolder extends BaseRecyclerViewHolder {

        private FrameLayout mBaseView;

        public ResetViewHolder(View itemView) {
            super(itemView);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans) {
            if (dataBeans.getTmst() < mResetTime) {
                mBaseView.setAlpha(0.5f);
            } else {
                mBaseView.setAlpha(1f);
            }
        }
    }

    /**
     * App notice row added once a day by queryAiChatMsgs.
     */
    public class AppNoticeViewHolder extends BaseRecyclerViewHolder {

        public FrameLayout mBaseView;

        public AppNoticeViewHolder(View itemView) {
            super(itemView);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans) {
            if (dataBeans.getTmst() < mResetTime) {
                mBaseView.setAlpha(0.5f);
            } else {
                mBaseView.setAlpha(1f);
            }
        }
    }

    /**
     * Row for ids containing "S"; shows the row's text.
     */
    public class UpgradeViewHolder extends BaseRecyclerViewHolder {

        public TextView mUpgrade;
        public RelativeLayout mBaseView;

        public UpgradeViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mUpgrade = itemView.findViewById(R.id.tv_upgrade);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans, int position) {
            // A null row leaves the holder as last bound.
            if (dataBeans != null) {
                mUpgrade.setText(dataBeans.getMsg());
                if (dataBeans.getTmst() < mResetTime) {
                    mBaseView.setAlpha(0.5f);
                } else {
                    mBaseView.setAlpha(1f);
                }
            }
        }
    }

    /**
     * Binds a user's message: dims old rows, shows a selection checkbox in report, feedback or
     * share mode, shows the fail icon for MSG_TYPE_SEND_FAIL, and lays the text out on the send
     * side with the user's avatar.
     */
    public class SendItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView imageSend;
        public A13RichView sendChatContent;
        public RelativeLayout sendRl;

        public RoundImageView imageReceive;
        public A13RichView receiveChatContent;
        public RelativeLayout receiveRl;
        public ImageView chatSelect;
        public ImageView sendMsgFail;
        public RelativeLayout mMsgPanel;
        public FrameLayout mBaseView;

        public SendItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageSend = itemView.findViewById(R.id.image_send);
            sendChatContent = itemView.findViewById(R.id.send_chat_content);
            sendRl = itemView.findViewById(R.id.rl_send_msg);
            imageReceive = itemView.findViewById(R.id.image_receive);
            receiveChatContent = itemView.findViewById(R.id.receive_chat_content);
            receiveRl = itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = itemView.findViewById(R.id.msg_panel);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans, int position) {

            mMsgPanel.setVisibility(View.VISIBLE);

            if (dataBeans.getTmst() < mResetTime) {
                mBaseView.setAlpha(0.5f);
            } else {
                mBaseView.setAlpha(1f);
            }

            // Selection applies in every non-normal state except for the typing placeholder.
            if (mPageState != PAGE_STATE_NORMAL
                    && dataBeans.beanType != MSG_TYPE_INPUTING) {
                // Caps: once 20 ids are picked for report or feedback, unpicked rows get the
                // disabled icon; in share mode the same happens at 31 picked rows. Example: with
                // 20 ids picked, a 21st row is disabled while picked rows stay toggleable.
                if (mPageState != PAGE_STATE_SHARE && mReportIds.size() > 19 && !mReportIds.contains(dataBeans.getId())) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_SHARE && mShareMsgs.size() > 30 && !mShareMsgs.contains(dataBeans)) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_FEEDBACK || mPageState == PAGE_STATE_REPORT) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mReportIds.contains(dataBeans.getId())) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    // Tapping the whole row toggles its id in mReportIds; the icon flips at once
                    // and the full rebind then applies the cap to every other row.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mReportIds.contains(dataBeans.getId())) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mReportIds.contains(dataBeans.getId())) {
                                mReportIds.add(dataBeans.getId());
                            } else {
                                mReportIds.remove(dataBeans.getId());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (mPageState == PAGE_STATE_SHARE) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mShareMsgs.contains(dataBeans)) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The icon flips from the current membership before the group is added
                            // or removed.
                            if (mShareMsgs.contains(dataBeans)) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }

                            if (!mShareMsgs.contains(dataBeans)) {
                                // The id without its letter prefix links a sent message to its
                                // reply. For example, "U42" and "R42" both give "42". Every row
                                // whose id carries that same number is selected together, so a
                                // question and its answer are shared as a pair.
                                String id = dataBeans.getId();
                                // A bare "R" id, as on local notice rows, splits into an empty
                                // array, so sId stays empty and only the tapped row itself is
                                // affected.
                                String sId = "";
                                if (id.contains("R")) {
                                    String aId[] = id.split("R");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("S")) {
                                    String aId[] = id.split("S");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("U")) {
                                    String aId[] = id.split("U");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                }
                                // A row matches when it is the tapped row itself or when
                                // isSameMsgGroup finds its id is one prefix letter plus sId; the
                                // contains check keeps a row from being added twice.
                                for (int s = 0; s < mAdapter.getDataSize(); s++) {
                                    AiChatMsgListBean.DataBean.ListBean data = mAdapter.getData().get(s);
                                    if ((data == dataBeans || isSameMsgGroup(data.getId(), sId)) && !mShareMsgs.contains(data)) {
                                        mShareMsgs.add(data);
                                    }
                                }
                            } else {
                                // Deselecting removes the whole group.
                                String id = dataBeans.getId();
                                String sId = "";
                                if (id.contains("R")) {
                                    String aId[] = id.split("R");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("S")) {
                                    String aId[] = id.split("S");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("U")) {
                                    String aId[] = id.split("U");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                }
                                for (int s = 0; s < mAdapter.getDataSize(); s++) {
                                    AiChatMsgListBean.DataBean.ListBean data = mAdapter.getData().get(s);
                                    if ((data == dataBeans || isSameMsgGroup(data.getId(), sId)) && mShareMsgs.contains(data)) {
                                        mShareMsgs.remove(data);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // Normal mode: the checkbox is hidden and the row click is cleared, since a
                // recycled holder may still carry a listener from a selection mode.
                chatSelect.setVisibility(View.GONE);
                mView.setOnClickListener(null);
            }

            if (dataBeans.beanType == MSG_TYPE_SEND_FAIL) {
                sendMsgFail.setVisibility(View.VISIBLE);
            } else {
                sendMsgFail.setVisibility(View.GONE);
            }

            // Only rows whose id contains "U" fill the send side. INVISIBLE on the receive side
            // keeps its layout space.
            if (mView != null && isAdded() && dataBeans.beanType != MSG_TYPE_INPUTING) {
                if (dataBeans.getId().contains("U")) {
                    receiveRl.setVisibility(View.INVISIBLE);
                    imageReceive.setVisibility(View.INVISIBLE);
                    // Rich text rendering with the same arguments every bubble in this class uses,
                    // plus the page tracking params.
                    sendChatContent.setRichView(dataBeans.getMsg(), 11, mPageParamBean);
                    sendRl.setVisibility(View.VISIBLE);
                    imageSend.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, AppConfig.sUserBean.getAvatar(), imageSend);
                }
            } else if (dataBeans.beanType == MSG_TYPE_INPUTING) {
                // Typing placeholder: the send side is hidden and the typing text and role avatar
                // are shown.
                sendRl.setVisibility(View.INVISIBLE);
                imageSend.setVisibility(View.INVISIBLE);
                sendChatContent.setRichView("正在输入中…", 11, mPageParamBean);
                receiveRl.setVisibility(View.VISIBLE);
                imageReceive.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
            }
        }
    }

    /**
     * Binds an AI reply: the same dimming and selection as the send row, plus the appraisal icon,
     * the trained or can-train badge, the training entry point and, in normal mode, a long-press
     * popup with appraise, share, report, feedback and optionally train.
     */
    public class ReceiveItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView imageSend;
        public A13RichView sendChatContent;
        public RelativeLayout sendRl;

        public RoundImageView imageReceive;
        public A13RichView receiveChatContent;
        public RelativeLayout receiveRl;
        public ImageView chatSelect;
        public ImageView sendMsgFail;
        public RelativeLayout mMsgPanel;

        public ImageView receiveLike;
        public ImageView receiveTrain;

        public FrameLayout mBaseView;

        public ReceiveItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageSend = itemView.findViewById(R.id.image_send);
            sendChatContent = itemView.findViewById(R.id.send_chat_content);
            sendRl = itemView.findViewById(R.id.rl_send_msg);
            imageReceive = itemView.findViewById(R.id.image_receive);
            receiveChatContent = itemView.findViewById(R.id.receive_chat_content);
            receiveRl = itemView.findViewById(R.id.rl_receive_msg);
            chatSelect = itemView.findViewById(R.id.ai_chat_select);
            sendMsgFail = itemView.findViewById(R.id.send_msg_fail);
            mMsgPanel = itemView.findViewById(R.id.msg_panel);
            receiveLike = itemView.findViewById(R.id.receive_ic_like);
            receiveTrain = itemView.findViewById(R.id.receive_ic_train);
            mBaseView = itemView.findViewById(R.id.base_view);
        }

        public void bindView(final AiChatMsgListBean.DataBean.ListBean dataBeans, int position) {

            mMsgPanel.setVisibility(View.VISIBLE);

            if (dataBeans.getTmst() < mResetTime) {
                mBaseView.setAlpha(0.5f);
            } else {
                mBaseView.setAlpha(1f);
            }

            // Selection handling matches SendItemViewHolder, including the 20 and 31 caps and the
            // grouping of a question with its reply.
            if (mPageState != PAGE_STATE_NORMAL && dataBeans.beanType != MSG_TYPE_INPUTING) {
                if (mPageState != PAGE_STATE_SHARE && mReportIds.size() > 19 && !mReportIds.contains(dataBeans.getId())) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_SHARE && mShareMsgs.size() > 30 && !mShareMsgs.contains(dataBeans)) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_FEEDBACK || mPageState == PAGE_STATE_REPORT) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mReportIds.contains(dataBeans.getId())) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mReportIds.contains(dataBeans.getId())) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mReportIds.contains(dataBeans.getId())) {
                                mReportIds.add(dataBeans.getId());
                            } else {
                                mReportIds.remove(dataBeans.getId());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (mPageState == PAGE_STATE_SHARE) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mShareMsgs.contains(dataBeans)) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mShareMsgs.contains(dataBeans)) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mShareMsgs.contains(dataBeans)) {
                                String id = dataBeans.getId();
                                String sId = "";
                                if (id.contains("R")) {
                                    String aId[] = id.split("R");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("S")) {
                                    String aId[] = id.split("S");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("U")) {
                                    String aId[] = id.split("U");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                }
                                for (int s = 0; s < mAdapter.getDataSize(); s++) {
                                    AiChatMsgListBean.DataBean.ListBean data = mAdapter.getData().get(s);
                                    if ((data == dataBeans || isSameMsgGroup(data.getId(), sId)) && !mShareMsgs.contains(data)) {
                                        mShareMsgs.add(data);
                                    }
                                }
                            } else {
                                String id = dataBeans.getId();
                                String sId = "";
                                if (id.contains("R")) {
                                    String aId[] = id.split("R");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("S")) {
                                    String aId[] = id.split("S");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("U")) {
                                    String aId[] = id.split("U");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                }
                                for (int s = 0; s < mAdapter.getDataSize(); s++) {
                                    AiChatMsgListBean.DataBean.ListBean data = mAdapter.getData().get(s);
                                    if ((data == dataBeans || isSameMsgGroup(data.getId(), sId)) && mShareMsgs.contains(data)) {
                                        mShareMsgs.remove(data);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                chatSelect.setVisibility(View.GONE);
                mView.setOnClickListener(null);
            }

            // Tapping the visible like icon sends appraise 0, clearing the mark.
            receiveLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appraiseMsg(dataBeans, 0, position);
                }
            });

            // Appraise 1 shows the up icon, 2 the down icon, anything else hides the icon.
            if (dataBeans.getAppraise() == 1) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_up_show_icon);
            } else if (dataBeans.getAppraise() == 2) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_down_show_icon);
            } else {
                receiveLike.setVisibility(View.GONE);
            }

            //已训练的消息显示已训练标识
            if (dataBeans.getLastTrainFlag() > 0) {
                receiveTrain.setImageResource(R.drawable.ic_trained);
                receiveTrain.setVisibility(View.VISIBLE);
            } else {
                receiveTrain.setVisibility(View.GONE);
            }

            //最后一条才可训练，且最后一条时间超过半小时则不可训练
            if (dataBeans.getCanTrain() == 1 && position == mAdapter.getDataSize() - 1 &&
                    System.currentTimeMillis() - dataBeans.getTmst() <= 1800000) {
                // Trainable window: canTrain == 1, the row is the last data row, and its tmst is
                // within 1,800,000 ms (30 minutes) of now. Example: a reply stamped 20 minutes ago
                // at the end of the list shows ic_can_train, or ic_trained if already trained.
                if (dataBeans.getLastTrainFlag() > 0) {
                    receiveTrain.setImageResource(R.drawable.ic_trained);
                    receiveTrain.setVisibility(View.VISIBLE);
                } else {
                    receiveTrain.setImageResource(R.drawable.ic_can_train);
                    receiveTrain.setVisibility(View.VISIBLE);
                }
                // Remembered for the gift payment handler's delayed rebind.
                mLastTrainMsg = dataBeans;
            }

            receiveTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The badge click checks canTrain and the last-row position, then hides the
                    // input panels and opens the training overlay for this reply.
                    if (dataBeans.getCanTrain() == 1 && position == mAdapter.getDataSize() - 1) {
                        CommonUtil.hideSoftInput(mEditText, getActivity());
                        mA13EmojiView.setVisibility(View.GONE);
                        mFace.setImageResource(R.drawable.edit_emoji_new);
                        mEditText.clearFocus();
                        handleTrainView(dataBeans.getId(), dataBeans, position);
                    }
                }
            });


            // The long-press popup is attached only while the page is in normal mode.
            if (mPageState == PAGE_STATE_NORMAL) {
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Same trainable test as the badge; a trainable reply gets the popup
                        // layout that has the train action.
                        boolean canTrain = false;
                        if (dataBeans.getCanTrain() == 1 && position == mAdapter.getDataSize() - 1 &&
                                System.currentTimeMillis() - dataBeans.getTmst() <= 1800000) {
                            canTrain = true;
                        } else {
                            canTrain = false;
                        }
                        View pop;
                        if (canTrain) {
                            pop = LayoutInflater.from(getContext()).inflate(R.layout.chat_ai_pop_appraise_layout_2, null);
                        } else {
                            pop = LayoutInflater.from(getContext()).inflate(R.layout.chat_ai_pop_appraise_layout, null);
                        }
                        LinearLayout upLayout = pop.findViewById(R.id.up_layout);
                        TextView upText = pop.findViewById(R.id.up_tv);
                        ImageView upIcon = pop.findViewById(R.id.up_iv);

                        LinearLayout downLayout = pop.findViewById(R.id.down_layout);
                        TextView downText = pop.findViewById(R.id.down_tv);
                        ImageView downIcon = pop.findViewById(R.id.down_iv);

                        LinearLayout shareLayout = pop.findViewById(R.id.share_layout);
                        // Selects this reply's group the way share mode does, then enters share
                        // mode with it already picked.
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String id = dataBeans.getId();
                                String sId = "";
                                if (id.contains("R")) {
                                    String aId[] = id.split("R");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("S")) {
                                    String aId[] = id.split("S");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                } else if (id.contains("U")) {
                                    String aId[] = id.split("U");
                                    if (aId != null && aId.length > 1) {
                                        sId = aId[1];
                                    }
                                }
                                for (int s = 0; s < mAdapter.getDataSize(); s++) {
                                    AiChatMsgListBean.DataBean.ListBean data = mAdapter.getData().get(s);
                                    if ((data == dataBeans || isSameMsgGroup(data.getId(), sId)) && !mShareMsgs.contains(data)) {
                                        mShareMsgs.add(data);
                                    }
                                }
                                clickShare();
                            }
                        });
                        LinearLayout reportLayout = pop.findViewById(R.id.report_layout);
                        LinearLayout feedbackLayout = pop.findViewById(R.id.feedback_layout);

                        // Toggle: tapping up on an up-marked reply sends 0, otherwise 1. Down
                        // works the same way with 2.
                        upLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();
                                if (dataBeans.getAppraise() == 1) {
                                    appraiseMsg(dataBeans, 0, position);
                                } else {
                                    appraiseMsg(dataBeans, 1, position);
                                }

                            }
                        });

                        downLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();
                                if (dataBeans.getAppraise() == 2) {
                                    appraiseMsg(dataBeans, 0, position);
                                } else {
                                    appraiseMsg(dataBeans, 2, position);
                                }

                            }
                        });

                        // Pre-selects this reply, then enters report mode; the feedback action
                        // below does the same without the extra rebind, which clickFeedBack
                        // performs anyway.
                        reportLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!mReportIds.contains(dataBeans.getId())) {
                                    mReportIds.add(dataBeans.getId());
                                }
                                mAdapter.notifyDataSetChanged();
                                clickReport();
                            }
                        });

                        feedbackLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!mReportIds.contains(dataBeans.getId())) {
                                    mReportIds.add(dataBeans.getId());
                                }
                                clickFeedBack();
                            }
                        });

                        if (canTrain) {
                            LinearLayout trainLayout = pop.findViewById(R.id.train_layout);
                            trainLayout.setVisibility(View.VISIBLE);
                            trainLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.hideSoftInput(mEditText, getActivity());
                                    mA13EmojiView.setVisibility(View.GONE);
                                    mFace.setImageResource(R.drawable.edit_emoji_new);
                                    mEditText.clearFocus();
                                    handleTrainView(dataBeans.getId(), dataBeans, position);
                                }
                            });
                        }

                        // Popup colors and icons mirror the current appraisal: the active side
                        // pink, the other grey.
                        if (dataBeans.getAppraise() == 1) {
                            upText.setTextColor(Color.parseColor("#FF7CC0"));
                            upIcon.setImageResource(R.drawable.ai_msg_liked);
                            downText.setTextColor(Color.parseColor("#999999"));
                            downIcon.setImageResource(R.drawable.ai_msg_unlike);
                        } else if (dataBeans.getAppraise() == 2) {
                            downText.setTextColor(Color.parseColor("#FF7CC0"));
                            downIcon.setImageResource(R.drawable.ai_msg_unliked);
                            upText.setTextColor(Color.parseColor("#999999"));
                            upIcon.setImageResource(R.drawable.ai_msg_like);
                        } else {
                            downText.setTextColor(Color.parseColor("#999999"));
                            downIcon.setImageResource(R.drawable.ai_msg_unlike);
                            upText.setTextColor(Color.parseColor("#999999"));
                            upIcon.setImageResource(R.drawable.ai_msg_like);
                        }

                        // Focusable popup, given a transparent background drawable, sized to full
                        // width and content height.
                        mAppraiseWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        mAppraiseWindow.setBackgroundDrawable(new ColorDrawable(0));
                        CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        // The popup is moved above the bubble by the bubble height plus 420 px.
                        // Example: a 180 px bubble gives y = -600.
                        int y = -receiveRl.getHeight() - 420;
                        mAppraiseWindow.showAsDropDown(receiveRl, 0, y, Gravity.TOP);
                        // Returns false, so the long press is reported as not consumed.
                        return false;
                    }
                });
            }

            if (dataBeans.beanType == MSG_TYPE_SEND_FAIL) {
                sendMsgFail.setVisibility(View.VISIBLE);
            } else {
                sendMsgFail.setVisibility(View.GONE);
            }

            // Only ids containing "R" fill the receive side with the role avatar.
            if (mView != null && isAdded() && dataBeans.beanType != MSG_TYPE_INPUTING) {
                if (dataBeans.getId().contains("R")) {
                    sendRl.setVisibility(View.INVISIBLE);
                    imageSend.setVisibility(View.INVISIBLE);
                    receiveChatContent.setRichView(dataBeans.getMsg(), 11, mPageParamBean);
                    receiveRl.setVisibility(View.VISIBLE);
                    imageReceive.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
                }
            } else if (dataBeans.beanType == MSG_TYPE_INPUTING) {
                sendRl.setVisibility(View.INVISIBLE);
                imageSend.setVisibility(View.INVISIBLE);
                receiveChatContent.setRichView("正在输入中…", 11, mPageParamBean);
                receiveRl.setVisibility(View.VISIBLE);
                imageReceive.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
            }
        }
    }

    /**
     * One option in the training overlay: placeholder options (init) are grey, and the selected
     * option shows cart_select.
     */
    public class TrainItemViewHolder extends BaseRecyclerViewHolder {

        public TextView mMsg;

        public ImageView mIvSelect;

        public ImageView mIvEdit;

        public TrainItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Views are looked up from mView on each bind.
         */
        public void bindView(final AiChatTrainsBean.DataBean.ListBean dataBean, int position) {
            mMsg = mView.findViewById(R.id.msg);
            mIvSelect = mView.findViewById(R.id.ai_train_select);
            mIvEdit = mView.findViewById(R.id.iv_edit);
            mMsg.setText(dataBean.getMsg());
            if (dataBean.init) {
                mMsg.setTextColor(Color.parseColor("#999999"));
            } else {
                mMsg.setTextColor(Color.parseColor("#333333"));
            }
            if (dataBean.select) {
                mIvSelect.setImageResource(R.drawable.cart_select);
            } else {
                mIvSelect.setImageResource(R.drawable.cart_unselect);
            }
            mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit icon: the option text plus a trailing space becomes the editor's
                    // initial text, cut to 50 chars. Example: a 60-char option becomes its first
                    // 50 chars, with no trailing space left.
                    mTrainInputStr = dataBean.getMsg() + " ";
                    if (mTrainInputStr.length() > 50) {
                        mTrainInputStr = mTrainInputStr.substring(0, 50);
                    }
                    // callOnClick runs tvInput's click listener, which opens the editor with
                    // mTrainInputStr as its starting text after the speech check.
                    tvInput.callOnClick();
                    tvInput.setTextColor(Color.parseColor("#333333"));
                    tvInput.setText(mTrainInputStr);
                    // Custom line chosen: mSelectTrainMsg holds the text and the index is -1, so
                    // confirm sends text rather than an index.
                    mSelectTrainMsg = mTrainInputStr;
                    mCurrentTrainBean = mWriteTrainBean;
                    mSelectTrainIndex = -1;
                    mTrainWriteSelect.setVisibility(View.VISIBLE);
                    mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                    for (AiChatTrainsBean.DataBean.ListBean item : mTrainAdapter.getData()) {
                        item.select = false;
                    }
                    mTrainAdapter.notifyDataSetChanged();
                }
            });

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row tap: picks this option by index and clears the custom text, so confirm
                    // sends the index.
                    mSelectTrainIndex = position;
                    mSelectTrainMsg = "";
                    for (AiChatTrainsBean.DataBean.ListBean item : mTrainAdapter.getData()) {
                        item.select = false;
                    }
                    dataBean.select = true;
                    mCurrentTrainBean = dataBean;
                    if (mWriteTrainBean != null) {
                        mTrainWriteSelect.setVisibility(View.VISIBLE);
                        mTrainWriteSelect.setImageResource(R.drawable.cart_unselect);
                    } else {
                        mTrainWriteSelect.setVisibility(View.GONE);
                    }
                    mTrainAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Builds and shows the training overlay for one reply. It fills options at once, from
     * cacheTrains when present or from four placeholders, starts getAiChatTrains to replace them,
     * and wires the custom line, the editor and the confirm button.
     */
    private void handleTrainView(String id, AiChatMsgListBean.DataBean.ListBean curTrainBean, int position) {
        mTrainDialog = mInflater.inflate(R.layout.dialog_ai_chat_train_layout, null, false);
        RecyclerView mAiChatTrainPanel = mTrainDialog.findViewById(R.id.ai_chat_train_panel);
        mAiChatTrainPanel.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        List<AiChatTrainsBean.DataBean.ListBean> addList = new ArrayList<>();

        mTrainAdapter = new TrainAdapter(getActivity());
        mAiChatTrainPanel.setAdapter(mTrainAdapter);

        // Cached list: the same filtering and text matching as getAiChatTrains.
        if (cacheTrains != null && cacheTrains.size() > 0) {
            for (AiChatTrainsBean.DataBean.ListBean item : cacheTrains) {
                if (!TextUtils.isEmpty(item.getMsg()) && item.getIsManual() != 1) {
                    addList.add(item);
                }
                if (curTrainBean.getMsg().equals(item.getMsg())) {
                    mCurrentTrainBean = item;
                }
                if (item.getIsManual() == 1) {
                    mWriteTrainBean = item;
                }
            }

            if (mCurrentTrainBean != null) {
                mCurrentTrainBean.select = true;
            }
            if (mTrainAdapter != null) {
                mTrainAdapter.clearData();
                mTrainAdapter.addData(addList);
                if (mWriteTrainBean != null) {
                    tvInput.setText(mWriteTrainBean.getMsg());
                    mTrainWriteSelect.setVisibility(View.VISIBLE);
                    mTrainWriteSelect.setImageResource(R.drawable.cart_unselect);
                }
            }

            if (mWriteTrainBean != null && curTrainBean.getMsg().equals(mWriteTrainBean.getMsg())) {
                if (mCurrentTrainBean == null || mCurrentTrainBean.getIsManual() == 1) {
                    if (tvInput != null) {
                        tvInput.setText(mWriteTrainBean.getMsg());
                        mTrainWriteSelect.setVisibility(View.VISIBLE);
                        mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                    }
                }
            }

        } else {
            // No cache: four rows, the first showing the reply's current text and three grey
            // waiting lines naming the role. Names longer than 5 chars are cut to 5 and followed
            // by ".."; e.g. "ABCDEFG" becomes "ABCDE..".
            for (int i = 0; i < 4; i++) {
                AiChatTrainsBean.DataBean.ListBean item = new AiChatTrainsBean.DataBean.ListBean();
                if (mRoleName.length() > 5) {
                    item.setMsg(mRoleName.substring(0, 5) + "..正在奋笔疾书，请稍候…");
                } else {
                    item.setMsg(mRoleName + "正在奋笔疾书，请稍候…");
                }

                if (i == 0) {
                    item.setMsg(curTrainBean.getMsg());
                } else {
                    item.init = true;
                }
                addList.add(item);
            }

            if (mTrainAdapter != null) {
                mTrainAdapter.addData(addList);
            }
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The fetch replaces these rows when it answers, or removes the overlay on an error state.
        getAiChatTrains(mGameId, mRoleId, id, curTrainBean);
        mContainer.addView(mTrainDialog, layoutParams);

        // Tapping the overlay background closes it without training.
        mTrainDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainer.removeView(mTrainDialog);
            }
        });

        if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
            mAppraiseWindow.dismiss();
        }

        TextView tvTrainTitle = mTrainDialog.findViewById(R.id.tv_train_title);
        // Titles use the same 5-char name rule as the placeholders.
        if (mRoleName.length() > 5) {
            tvTrainTitle.setText("对回答不满意？来帮" + mRoleName.substring(0, 5) + "..选一句重说吧~");
        } else {
            tvTrainTitle.setText("对回答不满意？来帮" + mRoleName + "选一句重说吧~");
        }

        TextView tvWriteTitle = mTrainDialog.findViewById(R.id.tv_write_title);
        if (mRoleName.length() > 5) {
            tvWriteTitle.setText("没有合适的选项，直接替" + mRoleName.substring(0, 5) + "..写一句吧");
        } else {
            tvWriteTitle.setText("没有合适的选项，直接替" + mRoleName + "写一句吧");
        }

        mTrainWriteSelect = mTrainDialog.findViewById(R.id.ai_write_select);
        TextView mConfirmTran = mTrainDialog.findViewById(R.id.confirm_tran);

        mLlAiWrite = mTrainDialog.findViewById(R.id.ll_ai_write);
        // Choosing the custom row works only when the server supplied a manual entry
        // (mWriteTrainBean).
        mLlAiWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWriteTrainBean != null) {
                    tvInput.setTextColor(Color.parseColor("#333333"));
                    tvInput.setText(mWriteTrainBean.getMsg());
                    mSelectTrainMsg = mWriteTrainBean.getMsg();
                    mCurrentTrainBean = mWriteTrainBean;
                    mSelectTrainIndex = -1;
                    mTrainWriteSelect.setVisibility(View.VISIBLE);
                    mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                    for (AiChatTrainsBean.DataBean.ListBean item : mTrainAdapter.getData()) {
                        item.select = false;
                    }
                    mTrainAdapter.notifyDataSetChanged();
                }
            }
        });

        // Opens CommentEditViewUtil after CommonUtil.canSpeech; its callback copies the typed text
        // into mSelectTrainMsg and mTrainInputStr and marks the custom line as the choice.
        tvInput = mTrainDialog.findViewById(R.id.tv_input);
        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.canSpeech(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // Role names over 5 chars switch to a hint built from the first 5 chars.
                        String hint = "一句话尽量不要太超过50个字哦…";
                        if (mRoleName.length() > 5) {
                            hint = mRoleName.substring(0, 5) + "..语气优秀，值得多学";
                        }
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), mGameId, -1, 0, mTrainInputStr, mGameId, mPageParamBean,
                                mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false), 1);
                        mCommentEditViewUtil.mRichTextEditor.setHintString(hint);
                        mCommentEditViewUtil.mRichTextEditor.lastFocusEdit.setHint(hint);
                        mCommentEditViewUtil.setCallBack(new CommentEditViewUtil.CallBack() {
                            @Override
                            public void setCallBack(String str) {
                                mSelectTrainMsg = str;
                                mTrainInputStr = str;
                                tvInput.setTextColor(Color.parseColor("#333333"));
                                tvInput.setText(mSelectTrainMsg);
                                mCurrentTrainBean = mWriteTrainBean;
                                mSelectTrainIndex = -1;
                                mTrainWriteSelect.setVisibility(View.VISIBLE);
                                mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                                for (AiChatTrainsBean.DataBean.ListBean item : mTrainAdapter.getData()) {
                                    item.select = false;
                                }
                                mTrainAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void setCallBackSimple(String str) {
                            }

                            @Override
                            public void canelCallBack() {
                                // Cancel drops both references, so the next tap builds a fresh
                                // editor.
                                mCommentEditView = null;
                                mCommentEditViewUtil = null;
                            }
                        });
                        mCommentEditView = mCommentEditViewUtil.getEditView();
                        mCommentEditView.setVisibility(View.VISIBLE);
                        // Added after the overlay, so the editor sits above it in mContainer.
                        mContainer.addView(mCommentEditView);
                        mCommentEditViewUtil.showKeyboard();
                        mCommentEditViewUtil.setFaceVisibility(false);
                        mCommentEditViewUtil.showEmotionList(false, false, false);
                        mCommentEditViewUtil.changeLayoutSendPadding();
                    }
                });

            }
        });

        // Confirm sends only a change: with no custom text, the chosen option goes by index if its
        // text differs from the reply; with custom text, the text goes if it differs. The overlay
        // closes in every case.
        mConfirmTran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mSelectTrainMsg)) {
                    if (mCurrentTrainBean != null && !mCurrentTrainBean.getMsg().equals(curTrainBean.getMsg())) {
                        trainAiMsg(id, mSelectTrainIndex, "", mCurrentTrainBean.getMsg(), curTrainBean, position);
                    }
                } else {
                    if (!mSelectTrainMsg.equals(curTrainBean.getMsg())) {
                        trainAiMsg(id, -1, mSelectTrainMsg, "", curTrainBean, position);
                    }
                }
                if (mContainer != null) {
                    mContainer.removeView(mTrainDialog);
                }
            }
        });
    }

    /**
     * Posts either an index (when msg is empty) or custom text. On code 200000 the row takes the
     * new text, lastTrainFlag becomes 1 for custom text or 2 for a chosen option, and its
     * appraisal resets to 0; only that row is rebound.
     */
    final void trainAiMsg(String id, int index, String msg, String newMsg, final AiChatMsgListBean.DataBean.ListBean dataBean, int position) {
        String url = "http://portal.example/portal-api" + "/game/" +
                mGameId
                + "/role/" + mRoleId + "/ai-chat/train";
        AiMsgTrainBean aiMsgTrainBean = new AiMsgTrainBean();
        aiMsgTrainBean.setId(id);
        if (TextUtils.isEmpty(msg)) {
            aiMsgTrainBean.setIndex(index);
        } else {
            aiMsgTrainBean.setMsg(msg);
        }
        Gson gson = new Gson();
        String content = gson.toJson(aiMsgTrainBean);
        OkHttpManager.getInstance().postAsyn(url, content, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    // Cleared before the isAdded check, so the next overlay's editor starts empty
                    // even if this fragment is gone.
                    mTrainInputStr = "";
                    if (!isAdded() || mHandler == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(msg)) {
                                dataBean.setMsg(msg);
                                dataBean.setLastTrainFlag(1);
                            } else {
                                dataBean.setMsg(newMsg);
                                dataBean.setLastTrainFlag(2);
                            }
                            dataBean.setAppraise(0);
                            mAdapter.notifyItemRangeChanged(position, 1);
                        }
                    });
                } else if (response != null && response.getState() != null && response.getState().getCode() == 563005) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRoleCloseDialog == null) {
                                    mRoleCloseDialog = new AiRoleCloseTipsDialog(getActivity());
                                }
                                if (!mRoleCloseDialog.isShowing()) {
                                    mRoleCloseDialog.show();
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    // A rejected training clears the custom text, so the next confirm needs a new
                    // choice.
                    mSelectTrainMsg = "";
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Training list adapter; with all paging flags false, getItemCount is the data size and every
     * position is type 1.
     */
    public class TrainAdapter extends BasePageRecyclerViewAdapter<AiChatTrainsBean.DataBean.ListBean> {

        public TrainAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasFooter()) {
                    if (mAdapterData != null && mAdapterData.size() == 0) {
                        return 3;
                    }
                }
                return 1;
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof TrainItemViewHolder) {
                final AiChatTrainsBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((TrainItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    View view2 = mInflater.inflate(R.layout.ai_chat_train_item_layout, parent, false);
                    return new TrainItemViewHolder(view2);
                case 2:
                    View view3 = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view3);
            }
            View view4 = mInflater.inflate(R.layout.ai_chat_train_item_layout, parent, false);
            return new TrainItemViewHolder(view4);
        }

        @Override
        public int getItemCount() {
            // All three flags are false here, so this returns mAdapterData.size().
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }


    /**
     * Three modes, checked in order: emoji panel, operate panel, or neither. A panel appears 200
     * ms after the keyboard is told to hide, and each pending show is removed before reposting, so
     * repeated taps leave one. The third mode cancels pending shows, hides both panels and
     * optionally opens the keyboard.
     */
    private void showEmotionList(boolean showEmotion, boolean showKeyboard, boolean showOperate) {
        if (mA13EmojiView == null) return;
        // The emoji view is bound to mEditText on every call.
        mA13EmojiView.setEditText(mEditText);
        if (showEmotion) {
            CommonUtil.hideSoftInput(mEditText, getActivity());
            mChatOperatePanel.setVisibility(View.GONE);
            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mA13EmojiView.setVisibility(View.VISIBLE);
                            mFace.setImageResource(R.drawable.edit_keyboard_new);
                        }
                    }
                };
            }
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else if (showOperate) {
            CommonUtil.hideSoftInput(mEditText, getActivity());
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
            if (mShowOperateRunnable == null) {
                mShowOperateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mChatOperatePanel.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null && mShowOperateRunnable != null) {
                mHandler.removeCallbacks(mShowOperateRunnable);
                mHandler.postDelayed(mShowOperateRunnable, 200);
            }
        } else {
            // Cancelling first keeps a delayed show from reopening a panel right after this call
            // hides it.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (mHandler != null && mShowOperateRunnable != null) {
                mHandler.removeCallbacks(mShowOperateRunnable);
            }
            if (showKeyboard) {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
            mChatOperatePanel.setVisibility(View.GONE);
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
        return;
    }

    /**
     * Runs action only when the user's certificate number is present. A response without data
     * opens RealNameAuthDialog, built anew unless one is showing; a response with data but no
     * number, or a network failure, does nothing.
     */
    public void beforeRealNameCheck(final Runnable action) {
        String url = "http://portal.example/portal-api" + "/user/real-name/authentication";
        HashMap<String, String> map = new HashMap<>();
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(url, map, new com.netease.avg.sdk.net.ResultCallback<RealNameAuthInfo>() {
            @Override
            public void onResponse(RealNameAuthInfo response) {
                // action is posted through mHandler, so askToAi runs there with the editor text at
                // that moment.
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCertNum())) {
                    if (isAdded() && mHandler != null) {
                        mHandler.post(action);
                    }
                }
                if (response != null && response.getData() == null) {
                    if (isAdded() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRealNameAuthDialog == null || !mRealNameAuthDialog.isShowing()) {
                                    mRealNameAuthDialog = new RealNameAuthDialog(getActivity(), 4, "", null);
                                    mRealNameAuthDialog.show();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Back to chat mode: headers and bars swap back and both selections are cleared, so entering a
     * mode again starts empty.
     */
    private void resetPageNormal() {
        mPageState = PAGE_STATE_NORMAL;
        mAdapter.notifyDataSetChanged();
        mBottomReport.setVisibility(View.GONE);
        mReplayLayout.setVisibility(View.VISIBLE);
        showEmotionList(false, false, false);
        mChatHeaderLayout.setVisibility(View.VISIBLE);
        mReportHeaderLayout.setVisibility(View.GONE);
        mReportIds.clear();
        mShareMsgs.clear();
    }

    /**
     * One poll turn. With no pending ids it removes the typing placeholder and ends the chain.
     * Otherwise it asks for replies to every pending id, comma-joined; e.g. pending U41 and U42
     * give "U41,U42".
     */
    private void startAiMsgPoll() {
        if (mPenddingIds.isEmpty()) {
            // isAdded guards the list change when the chain ends after the view is gone.
            if (isAdded() && mAdapter.getData().contains(mInputtingMsg)) {
                mAdapter.getData().remove(mInputtingMsg);
            }
            mIsChatPolling = false;
            return;
        }
        mIsChatPolling = true;
        // A fresh runnable each turn; it is posted only after a response with data.
        mAiChatPollRunnable = new Runnable() {
            @Override
            public void run() {
                startAiMsgPoll();
            }
        };

        // Ids are joined with commas and no trailing comma.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mPenddingIds.size(); i++) {
            String id = mPenddingIds.get(i);
            if (i == mPenddingIds.size() - 1) {
                builder.append(id);
            } else {
                builder.append(id + ",");
            }
        }

        String url = "http://portal.example/portal-api" + "/game/" +
                mGameId
                + "/role/" + mRoleId + "/ai-chat/rsp";
        HashMap map = new HashMap();
        map.put("ids", builder.toString());
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AiChatMsgListBean>() {
            @Override
            public void onResponse(final AiChatMsgListBean response) {
                if (response != null && response.getData() != null) {
                    mTrainInputStr = "";
                    for (AiChatMsgListBean.DataBean.ListBean item : response.getData().getList()) {
                        if (item != null) {
                            // Reply ids carry a one-letter prefix. Dropping it gives the bare id,
                            // and the pending id with this same bare id is removed. For
                            // example, a reply "R42" yields "42" and removes the pending "U42".
                            String msgId = item.getId().substring(1);
                            // A one-char id leaves msgId empty, and such a reply removes nothing
                            // from the pending list.
                            if (!TextUtils.isEmpty(msgId)) {
                                String removeMsgId = "";
                                for (String msg : mPenddingIds) {
                                    // Pending match: one char longer than the bare reply id and
                                    // ending with it, the same rule isSameMsgGroup uses. Only the
                                    // first match is removed.
                                    if (msg.length() == msgId.length() + 1 && msg.endsWith(msgId)) {
                                        removeMsgId = msg;
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(removeMsgId)) {
                                    mPenddingIds.remove(removeMsgId);
                                }
                            }
                        }
                        // Every returned item resets the cached training options and the
                        // selection, so the next overlay starts from placeholders.
                        cacheTrains = null;
                        mWriteTrainBean = null;
                        mSelectTrainIndex = -1;
                        mSelectTrainMsg = "";
                    }
                    // The next turn is scheduled after every response with data, even an empty
                    // list; that turn ends the chain if no ids are left.
                    if (mHandler != null && mAiChatPollRunnable != null) {
                        mHandler.postDelayed(mAiChatPollRunnable, 2000);
                    }
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateAiChatValue(response.getData().getGameAiCoin(), response.getData().getPlatformAiCoin(),
                                        response.getData().getLevelDesc());
                                List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
                                for (AiChatMsgListBean.DataBean.ListBean item : response.getData().getList()) {
                                    // The stamp advances for every returned item, including
                                    // skipped "T" ones.
                                    lastAIChatResponseTime = lastAIChatResponseTime + 200;
                                    // Items whose id starts with "T" are not shown, and items with
                                    // empty text are dropped too.
                                    if (item.getId().startsWith("T")) {
                                        continue;
                                    }
                                    if (!TextUtils.isEmpty(item.getMsg())) {
                                        addlist.add(item);
                                    }
                                }
                                // While ids are pending, the placeholder is moved to the end when
                                // replies came in, or added if missing when the list was empty;
                                // with none pending every copy is removed.
                                if (mPenddingIds.size() > 0) {
                                    if (response.getData().getList().size() > 0) {
                                        if (!mAdapter.getData().contains(mInputtingMsg)) {
                                            addlist.add(mInputtingMsg);
                                        } else {
                                            mAdapter.getData().remove(mInputtingMsg);
                                            addlist.add(mInputtingMsg);
                                        }
                                    } else {
                                        //有可能服务器返回空对象数组，需要继续轮询的
                                        if (!mAdapter.getData().contains(mInputtingMsg)) {
                                            addlist.add(mInputtingMsg);
                                        }
                                    }
                                } else {
                                    while (mAdapter.getData().contains(mInputtingMsg)) {
                                        mAdapter.getData().remove(mInputtingMsg);//移除
                                    }
                                }
                                dataArrived(addlist);
                                smoothScrollBottom();
                            }
                        });
                    }
                } else if (response != null && response.getState() != null) {
                    // An error state ends the chain: no next turn is posted.
                    mIsChatPolling = false;
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // A network failure also ends the chain; a later send or gift payment starts a new
                // one.
                mIsChatPolling = false;
                loadDataFail();
            }
        });
    }

    /**
     * True when id is exactly one char longer than a non-empty sId and ends with it. Example: sId
     * "42" matches "U42" and "R42" but not "U142" or "42".
     */
    private static boolean isSameMsgGroup(String id, String sId) {
        return id != null && !TextUtils.isEmpty(sId) && id.length() == sId.length() + 1 && id.endsWith(sId);
    }

    //重置
    private void resetAiChat() {
        // PUTs a reset. On data it stores the new reset time in the field and in AppTokenUtil,
        // restarts the local stamp at reset + 200, then appends a reset divider stamped now and
        // the server's opening row. The full rebind dims every row stamped before the new reset
        // time.
        String url = "http://portal.example/portal-api" + "/game/" +
                mGameId
                + "/role/" + mRoleId + "/ai-chat/reset";
        AiResetReqBean aiAskReqBean = new AiResetReqBean();
        aiAskReqBean.setGameId(mGameId);
        aiAskReqBean.setRoleId(mRoleId);
        Gson gson = new Gson();
        String content = gson.toJson(aiAskReqBean);
        OkHttpManager.getInstance().putAsyn(url, content, new ResultCallback<AiChatResetBean>() {
            @Override
            public void onResponse(final AiChatResetBean response) {
                if (response != null && response.getData() != null) {
                    mResetTime = response.getData().getResetTime();
                    lastAIChatResponseTime = mResetTime + 200;
                    AppTokenUtil.setLastAiChatResetTime(response.getData().getResetTime());
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
                                AiChatMsgListBean.DataBean.ListBean resetDataBean = new AiChatMsgListBean.DataBean.ListBean();
                                // A bare "R" id: beanType makes it a reset row, and share grouping
                                // gives it no group.
                                resetDataBean.setId("R");
                                resetDataBean.beanType = MSG_TYPE_CHAT_RESET;
                                resetDataBean.setTmst(System.currentTimeMillis());
                                addlist.add(resetDataBean);
                                AiChatMsgListBean.DataBean.ListBean bean = new AiChatMsgListBean.DataBean.ListBean();
                                bean.setId(response.getData().getId());
                                bean.setMsg(response.getData().getMsg());
                                bean.setTmst(response.getData().getTmst());
                                addlist.add(bean);
                                dataArrived(addlist);
                                mAdapter.notifyDataSetChanged();
                                smoothScrollBottom();
                            }
                        });
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                } else {
                    // Neither data nor state: a fixed failure toast.
                    ToastUtil.getInstance().toast("重置失败");
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Updates the header numbers and the two values the send action checks; levelDesc is shown
     * with " >" appended.
     */
    private void updateAiChatValue(int gameAiCoin, int platformAiCoin, String levelDesc) {
        mEngerNum.setText(gameAiCoin + "");
        mPowerNum.setText(platformAiCoin + "");
        mIntimacyNum.setText(levelDesc + " >");
        mEngerValue = gameAiCoin;
        mPowerValue = platformAiCoin;
    }

    /**
     * Holder with no views of its own; binding it calls loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Initial load goes through loadData.
     */
    @Override
    public void initData() {
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_chat_home_layout, container, false);
    }


    /**
     * Acts only after the base class has loaded data from the network (mHadLoadDataFromNet) and
     * only when a banner is present.
     */
    public void doAdShow() {
        if (mBannerLayout != null) {
            if (!mHadLoadDataFromNet) {
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }

    public void stopAdShow() {
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }

    /**
     * Registers for EventBus, sets a page size of 10 and no load delay, configures pull-to-refresh
     * with 300 px offsets and trigger distance, and attaches the adapter and the swipe-item touch
     * listener.
     */
    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        mGridLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        showEmotionList(false, false, false);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvBack.setVisibility(View.VISIBLE);
        CommonUtil.boldText(mIntimacyNum);
        // The base status bar view is collapsed to height 0.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        //强制灰色模式
        if (mFromType == FROM_TYPE_HOME && AppConfig.sViewPageGrayType == 3) {
            // Gray mode applies only when opened from home and AppConfig.sViewPageGrayType equals
            // 3.
            CommomUtil.viewGray(view, 0);
        }
        mInflater = LayoutInflater.from(getActivity());
        mChatHeaderLayout.setVisibility(View.VISIBLE);
        mReportHeaderLayout.setVisibility(View.GONE);
        mBottomReport.setVisibility(View.GONE);
        mReplayLayout.setVisibility(View.VISIBLE);
        mCancelReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPageNormal();
            }
        });
        // Opens the report or feedback page with mReportIds, or the share page with mShareMsgs. An
        // empty selection shows a toast and returns before resetPageNormal, keeping the page in
        // selection mode.
        mBottomReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageState == PAGE_STATE_FEEDBACK) {
                    if (mReportIds.size() > 0) {
                        AiChatReportFragment fragment = new AiChatReportFragment(AiChatReportFragment.AI_CHAT_FEEDBACK, mRoleId, "", mReportIds);
                        fragment.setFromGameId(mGameId);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } else {
                        ToastUtil.getInstance().toast("至少选择一条聊天记录");
                        return;
                    }
                } else if (mPageState == PAGE_STATE_REPORT) {
                    if (mReportIds.size() > 0) {
                        AiChatReportFragment fragment = new AiChatReportFragment(AiChatReportFragment.AI_CHAT_REPORT, mRoleId, "", mReportIds);
                        fragment.setFromGameId(mGameId);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } else {
                        ToastUtil.getInstance().toast("至少选择一条聊天记录");
                        return;
                    }
                } else if (mPageState == PAGE_STATE_SHARE) {
                    if (mShareMsgs.size() > 0) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new ShareAiChatFragment(mRoleName
                                , mRoleAvatarIcon, mShareMsgs));
                    } else {
                        ToastUtil.getInstance().toast("至少选择一条聊天记录");
                        return;
                    }
                }
                resetPageNormal();
            }
        });

        // Keyboard detection from the visible frame height. The first pass stores the full height.
        // Later, a shorter frame means the keyboard is up and the difference is its height; e.g.
        // 2000 full and 1200 visible give 800. On that first shorter pass the emoji and operate
        // panels are hidden, and an equal height resets the record.
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                int visibleHeight = rect.height();
                if (mWindowHeight == 0) {
                    mWindowHeight = visibleHeight;
                    mSoftKeyHeight = 0;
                } else {
                    if (mWindowHeight != visibleHeight) {
                        int softKeyHeight = mWindowHeight - visibleHeight;
                        if (mSoftKeyHeight == 0) {
                            // currentLen is item count minus 6; e.g. with 40 items the last fully
                            // visible position must be 34 or more. Only then does the list scroll
                            // to the bottom and mSoftKeyHeight get set, so while it stays 0 later
                            // passes repeat this check.
                            int lastPos = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                            int currentLen = mAdapter.getItemCount() - 6;
                            if (lastPos >= currentLen) {
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                smoothScrollBottom();
                                mSoftKeyHeight = softKeyHeight;
                            }
                            if (mA13EmojiView.getVisibility() == View.VISIBLE) {
                                mA13EmojiView.setVisibility(View.GONE);
                            }
                            if (mChatOperatePanel.getVisibility() == View.VISIBLE) {
                                mChatOperatePanel.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Back to full height: the keyboard counts as closed again.
                        mSoftKeyHeight = 0;
                    }
                }
            }
        };
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        // Startup requests for coins, reset time and gifts.
        getAiChatCoin();
        getAiChatGifts(mGameId);
        // The placeholder gets its beanType here, before any send or poll can add it to the list.
        mInputtingMsg.beanType = MSG_TYPE_INPUTING;
        AppConfig.initUserInfo();
        mUserTitle.setText(mRoleName);
        // initRecyclerView registers too; the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A fling with negative velocityY hides the keyboard and emoji panel; returning
                // false leaves the fling itself to RecyclerView.
                if (velocityY < 0) {
                    //下滑
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    mA13EmojiView.setVisibility(View.GONE);
                    mFace.setImageResource(R.drawable.edit_emoji_new);
                    mEditText.clearFocus();
                }
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send flow: debounce of 1000 ms, then, if either coin value is above 0 and the
                // text is not blank, the real-name check runs askToAi. With both values at 0 the
                // gift dialog opens and the debounce stamp is not updated.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    /**
                     * 双重验证避免多次快速请求
                     */
                    long currentClickTime = System.currentTimeMillis();
                    if ((currentClickTime - lastClickTime) <= MIN_DOUBLE_CLICK_TIME) {
                        L.error("AiChatPageFragment", "---忽略多次快速点击---");
                        return true;
                    }
                    if (mEngerValue > 0 || mPowerValue > 0) {
                        if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                            beforeRealNameCheck(new Runnable() {
                                @Override
                                public void run() {
                                    // The text is read when the check passes, not when send was
                                    // pressed.
                                    askToAi(mGameId, mRoleId, mEditText.getText().toString());
                                }
                            });

                        } else {
                            ToastUtil.getInstance().toast("发送内容不可为空");
                        }
                    } else {
                        showGiftDialog();
                        return true;
                    }
                    // Updated for the blank-text case too, so a blank send also starts the 1000 ms
                    // window.
                    lastClickTime = System.currentTimeMillis();
                    return true;
                }
                return false;
            }
        });

        // Long input wraps over many lines instead of scrolling sideways.
        mEditText.setHorizontallyScrolling(false);
        mEditText.setMaxLines(Integer.MAX_VALUE);

        mIntiPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFragment fragment = new AiChatLevelFragment(mGameId, mRoleId, mRoleAvatarIcon);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });

        // Watermarks fill now when the user bean exists; otherwise getUserInfo fetches it and
        // fills them.
        updateWaters();
        if (AppConfig.sUserBean == null) {
            getUserInfo();
        }

        mChatOperatePanel.setListener(new AiChatOperateView.OnClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 0) {
                    //赠送礼物
                    showGiftDialog();
                } else if (type == 1) {
                    //重置聊天
                    if (mResetDialog == null) {
                        // The reset dialog is created once and not shown again while it is
                        // showing.
                        mResetDialog = new AiResetChatDialog(getActivity());
                    }
                    if (!mResetDialog.isShowing()) {
                        mResetDialog.show();
                    }
                } else if (type == 2) {
                    //举报
                    clickReport();
                } else if (type == 3) {
                    //反馈
                    clickFeedBack();
                } else if (type == 4) {
                    //分享
                    clickShare();
                } else if (type == 5) {
                    //亲密度详情
                    BaseFragment fragment = new AiChatLevelFragment(mGameId, mRoleId, mRoleAvatarIcon);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            }
        });
    }


    /**
     * Writes the user id into all nine watermark views; without a user bean nothing changes.
     */
    private void updateWaters() {
        if (AppConfig.sUserBean != null) {
            mWater1.setText(AppConfig.sUserBean.getId() + "");
            mWater2.setText(AppConfig.sUserBean.getId() + "");
            mWater3.setText(AppConfig.sUserBean.getId() + "");
            mWater4.setText(AppConfig.sUserBean.getId() + "");
            mWater5.setText(AppConfig.sUserBean.getId() + "");
            mWater6.setText(AppConfig.sUserBean.getId() + "");
            mWater7.setText(AppConfig.sUserBean.getId() + "");
            mWater8.setText(AppConfig.sUserBean.getId() + "");
            mWater9.setText(AppConfig.sUserBean.getId() + "");
        }
    }

    /**
     * Loads the newest history (offset 0 sends no offset parameter) and refreshes user info.
     */
    @Override
    public void loadData() {
        queryAiChatMsgs(mGameId, mRoleId, 0);
        CommonUtil.loadUserInfo();
    }

    /**
     * Fetches history, older than offset when offset is above 0. The first item's tmst becomes
     * mOffset for the next pull-to-refresh, and every item advances the local stamp by 200,
     * including items dropped for empty text.
     */
    private void queryAiChatMsgs(int gameId, int roleId, long offset) {
        String url = "http://portal.example/portal-api" + "/game/" +
                gameId
                + "/role/" + roleId + "/ai-chat";
        HashMap map = new HashMap();
        if (offset > 0) {
            map.put("offset", offset + "");
        }
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AiChatMsgListBean>() {
            @Override
            public void onResponse(final AiChatMsgListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
                    // An empty page leaves mOffset unchanged, so another pull asks for the same
                    // range.
                    if (response.getData().getList().size() > 0) {
                        mOffset = response.getData().getList().get(0).getTmst();
                    }
                    for (AiChatMsgListBean.DataBean.ListBean item : response.getData().getList()) {
                        if (!TextUtils.isEmpty(item.getMsg())) {
                            addlist.add(item);
                        }
                        //计算前端消息时序
                        lastAIChatResponseTime = lastAIChatResponseTime + 200;
                    }
                    // At most once per 86,400,000 ms (24 hours), two notice rows are added and the
                    // time is saved at once.
                    long time = System.currentTimeMillis();
                    if (time - AppTokenUtil.getAiChatNoticeTime() >= 86400000) {
                        AiChatMsgListBean.DataBean.ListBean dataBeanR = new AiChatMsgListBean.DataBean.ListBean();
                        dataBeanR.setId("R");
                        dataBeanR.setTmst(System.currentTimeMillis());
                        dataBeanR.beanType = MSG_TYPE_SYSTEM_NOTICE;
                        AiChatMsgListBean.DataBean.ListBean dataBeanS = new AiChatMsgListBean.DataBean.ListBean();
                        dataBeanS.setId("R");
                        dataBeanS.beanType = MSG_TYPE_APP_NOTICE;
                        dataBeanS.setTmst(System.currentTimeMillis());
                        // On the first chat both notices go to the top; the two inserts at index 0
                        // leave the system notice above the app notice. Otherwise they are
                        // appended in the same order.
                        if (response.getData().getFirstChat() == 1) {
                            addlist.add(0, dataBeanS);
                            addlist.add(0, dataBeanR);
                        } else {
                            addlist.add(dataBeanR);
                            addlist.add(dataBeanS);
                        }
                        AppTokenUtil.setAiChatNoticeTime(time);
                    }
                    // Rows go to the base class through dataArrivedNew; appended rows elsewhere
                    // use dataArrived.
                    dataArrivedNew(addlist);
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                } else if (mHandler != null && isAdded()) {
                    // With no list the spinner still stops.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    @Override
    public void loadDataFail() {
        // With at least one message, getItemCount() is above 1 and only the refresh finishes,
        // keeping the list; an empty list gets the base failure handling.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for history before mOffset, the tmst of the first item of the last
        // loaded page.
        queryAiChatMsgs(mGameId, mRoleId, mOffset);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * A reset event starts resetAiChat on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AiChatResetEvent event) {
        if (event != null) {
            resetAiChat();
        }
    }

    /**
     * After a gift payment: refreshes coins, and if the event names a new message id it joins the
     * pending list and a poll starts in 200 ms unless one is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AiChatGiftPayEvent event) {
        if (event != null) {
            getAiChatCoin();
            // The contains check keeps a repeated event from queuing the same id twice.
            if (!TextUtils.isEmpty(event.mMsgId) && !mPenddingIds.contains(event.mMsgId)) {
                mPenddingIds.add(event.mMsgId);

                if (!mIsChatPolling) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAiMsgPoll();
                        }
                    }, 200);
                }

                // 500 ms later the list is rebound when the last trainable reply is still
                // untrained.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLastTrainMsg != null && mLastTrainMsg.getLastTrainFlag() == 0) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Sets the header to "Lv" plus the level and appends a level-change row naming the level
     * description and the role.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AiLevelChangeEvent event) {
        if (event != null) {
            mIntimacyNum.setText("Lv" + event.level + " >");
            List<AiChatMsgListBean.DataBean.ListBean> addlist = new ArrayList<>();
            AiChatMsgListBean.DataBean.ListBean dataBeanS = new AiChatMsgListBean.DataBean.ListBean();
            dataBeanS.setId("R");
            dataBeanS.beanType = MSG_TYPE_CHAT_LEVEL_CHANGE;
            dataBeanS.setMsg("正在与" + event.mLevelDesc + "的" + mRoleName + "聊天");
            dataBeanS.setTmst(System.currentTimeMillis());
            addlist.add(dataBeanS);
            dataArrived(addlist);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the keyboard listener while the activity is still reachable, then unregisters from
     * EventBus.
     */
    @Override
    public void onDestroyView() {
        if (mGlobalLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Emptying the list makes the next scheduled poll turn end the chain.
        mPenddingIds.clear();
    }

    @Override
    public void onDestroy() {
        // ImmersionBar cleanup errors are ignored; EventBus is unregistered here only if still
        // registered.
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner each time the page returns.
        doAdShow();
    }

    /**
     * Fetches the gift list every time and opens a new AiChatGiftDialog with the current platform
     * coin value, coin icon and ids.
     */
    private void showGiftDialog() {
        String url = "http://portal.example/portal-api" + "/game/" +
                mGameId
                + "/role/" + mRoleId + "/gift";
        HashMap map = new HashMap();
        map.put("gameId", mGameId + "");
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<AiChaGiftsBean>() {
            @Override
            public void onResponse(final AiChaGiftsBean response) {
                if (response != null && response.getData() != null) {
                    mGiftTitle = response.getData().getHint();
                    mGiftList = response.getData().getGiftList();

                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChatGiftDialog = new AiChatGiftDialog(getActivity()
                                        , mGiftList, mGiftTitle, mPowerValue, mCoinIcon, mGameId, mRoleId);
                                if (!mChatGiftDialog.isShowing()) {
                                    mChatGiftDialog.show();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Built once and reused; the dialog is not shown again while it is showing.
     */
    private void showPowerDialog() {
        if (mPowerDialog == null) {
            mPowerDialog = new AiChatPowerTipsDialog(getActivity(), mDailyGiftCoin);
        }
        if (!mPowerDialog.isShowing()) {
            mPowerDialog.show();
        }
    }

    /**
     * Tracking parameters for this page, set on top of the base ones.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai聊天");
        mPageParamBean.setPageUrl("/ai/chat");
        mPageParamBean.setPageDetailType("ai_chat");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * The annotation binds the listed view ids to this method; the switch matches R.id constants,
     * so a bound id missing from the switch does nothing.
     */
    @OnClick({2131298674, 2131301560, 2131297987, 2131298064, 2131302604, 2131302600, 2131298030, 2131298860,
            2131301799})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.send_gift:
            case R.id.eneger_panel:
                showGiftDialog();
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.power_panel:
                showPowerDialog();
                break;
            case R.id.send_reply:
                showEmotionList(false, false, true);
                break;
            case R.id.face:
                // The face button toggles: the emoji panel when it is hidden, the keyboard when it
                // is shown.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false, false);
                } else {
                    showEmotionList(false, true, false);
                }
                break;
            case R.id.edit_text_mask:
                // The mask hides itself only when the speech check runs the runnable.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        showEmotionList(false, true, false);
                        mEditTextMask.setVisibility(View.GONE);
                    }
                };
                CommonUtil.canSpeech(getActivity(), run);
                break;
        }
    }
}
