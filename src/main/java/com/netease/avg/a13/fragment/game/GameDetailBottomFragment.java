package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import avg.event.EventDispatcher;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.bean.GameActorListBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameLimitMainPersonBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.dialog.ActorRoleInfoDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.VoteBannerLayout;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements
        HeaderScrollHelper.ScrollableContainer {
    private Handler mHandler;
    private LayoutInflater mInflater;
    private GameDetailBean.DataBean mGameDetailBean;
    @BindView(R.id.main)
    public View mMainView;
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;

    private GameActorListBean.Data mGameActorData;

    public HorizontalScrollView mActorCast;
    public LinearLayout mActorCastLineanerView;
    public TextView mActorCastText;
    public HorizontalScrollView mActorList;
    public LinearLayout mActorListLineanerView;
    public TextView mActorListText;
    public HorizontalScrollView mRoleList;
    public View mMainPersonLayout;
    public ImageView mMainPersonTag;
    public TextView mMainPersonTitle;
    public LinearLayout mMainPersonView;
    public TextView mMainActorTitle;
    public ImageView mMainActorTip;
    public LinearLayout mActorChooseLayout;
    public boolean mHadBind;

    private GameMainPersonBean.DataBean mGameMainPersonBean;

    private Adapter mAdapter;
    private View mBaseVideoParent;
    private Runnable mBindViewRunnable;
    public LinearLayout mCollectBackLayout;
    public LinearLayout mCollectMainPersonView;
    public HorizontalScrollView mCollectRoleList;
    public ImageView mCollectSwitchImg;
    private ImageView mFullRePlayView;
    private ImageView mFullVideoCover;
    private GSYVideoHelper mGSYVideoHelper;
    private GameBoxBean.DataBean mGameBoxBean;
    private GameLimitMainPersonBean mGameLimitMainPersonBean;
    private PageParamBean mGameRecommendPageParamBean;
    private int mGameTopicsType;
    private boolean mHadShowGameRecommend;
    private long mLastTime;
    private AnimationDrawable mPlayAnim;
    private String mVideoPlayUrl;
    private boolean mVideoPlaying;
    private ViewHandler mViewHandler;
    public VoteBannerLayout mVoteBannerLayouyt;
    private List<GameVoteListBean.DataBean> mVoteList;
    private int mOffset = 0;
    private int mLimit = 5;
    /**
     * These lists are wrapped so that single add, remove and get calls share one lock. Iterating
     * over them still needs an explicit synchronized block on the list.
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections.synchronizedList(new ArrayList<>());
    private List<GameCommentBean.DataBean> mBulletinComments = Collections.synchronizedList(new ArrayList<>());
    private List<GameCommentBean.DataBean> mExcellentComments = Collections.synchronizedList(new ArrayList<>());
    private List<TopicListBean.DataBean.ListBean> mGameTopics = Collections.synchronizedList(new ArrayList<>());
    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections.synchronizedList(new ArrayList<>());
    private boolean mHasLoadComment = false;
    private boolean mHasLoadRecommend = false;
    private boolean mHasLoadBulletin = false;
    private boolean mHasLoadTopic = false;
    private boolean mHasLoadBox = false;
    private boolean mHasLoadMainPerson = false;
    private int mGameId = -1;
    private boolean b1 = false;
    private boolean b2 = false;
    private boolean b3 = false;
    /**
     * -1 means nothing is playing, and the handler writes it back when playback is reset.
     */
    private int mPlayingPos = -1;
    private List<ImageView> mPlayImgs = new ArrayList<>();
    private List<ImageView> mCollectPlayImgs = new ArrayList<>();
    private boolean isAddingMainPerson = false;
    public boolean mRolePoolRequesting = false;
    public boolean mGameFlag = false;
    private View mBottomView;

    /**
     * Android recreates fragments through this public no-argument constructor, so it must stay
     * even though it does nothing.
     */
    @SuppressLint("ValidFragment")
    public GameDetailBottomFragment() {
    }

    /**
     * Holds the fragment only through a WeakReference, so a message still queued on this handler
     * does not keep a finished fragment in memory.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<GameDetailBottomFragment> mActivity;

        public ViewHandler(GameDetailBottomFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                int what = msg.what;
                switch (what) {
                    // Messages 0 and 5 both clear the playing position, reset the play buttons and
                    // stop the play animation. If the fragment has already been collected, get()
                    // returns null and the exception is swallowed, so the message is dropped
                    // silently.
                    case 0:
                    case 5: {
                        try {
                            mActivity.get().mPlayingPos = -1;
                            mActivity.get().resetPlayStatus();
                            mActivity.get().mPlayAnim.stop();
                        } catch (Exception e) {

                        }
                    }
                    break;
                    default: {
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the horizontal row of finished roles from actorListData.getFinished(). A null
     * argument leaves the existing row untouched.
     */
    private void bindActorCast(final GameActorListBean.Data actorListData) {
        if (actorListData == null) {
            return;
        }

        // The old cards are cleared first, so a second bind replaces the row instead of appending
        // to it.
        mActorCastLineanerView.removeAllViews();

        final List<GameActorListBean.DataBean> actorCastList = actorListData.getFinished();

        if (actorCastList != null && actorCastList.size() > 0) {
            for (int i = 0; i < actorCastList.size(); i++) {
                // Null entries are skipped but still count toward the index. If the last entry is
                // null, no card gets the 9sp right margin.
                if (actorCastList.get(i) != null) {
                    View item = mInflater.inflate(R.layout.game_actor_cast_card_layout, mActorCastLineanerView, false);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                    // Only the first card gets a 9sp left margin and only the last gets a 9sp
                    // right margin. With a single card the i == 0 branch wins, giving left 9 and
                    // right 0.
                    if (i == 0) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    } else if (i == actorCastList.size() - 1) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                    } else {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    }
                    item.setLayoutParams(linearParams);
                    final GameActorListBean.DataBean dataBean = actorCastList.get(i);
                    final RoundImageView avatar = (RoundImageView) item.findViewById(R.id.actor_avatar);
                    View avatarLayout = item.findViewById(R.id.actor_avatar_layout);
                    // When the creative type is not 3, only the role image is shown and the avatar
                    // views are hidden. When it is 3, the full background is used and an avatar is
                    // added on top.
                    if (mGameDetailBean.getCreativeType() != 3) {
                        avatar.setVisibility(View.GONE);
                        avatarLayout.setVisibility(View.GONE);
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getImage(), roleBg);
                    } else {
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getBgFullImgUrl(), roleBg);
                        // The avatar falls back from the role's avatar to the user avatar, then to
                        // the signed-in user's avatar. If all three are empty, nothing is loaded.
                        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getAvatar(), avatar);
                        } else if (!TextUtils.isEmpty(dataBean.getUserAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getUserAvatar(), avatar);
                        } else {
                            if (AppConfig.sUserBean != null && !TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
                                ImageLoadManager.getInstance().loadCardImage(getActivity(), AppConfig.sUserBean.getAvatar(), avatar);
                            }
                        }
                    }

                    TextView roleName = (TextView) item.findViewById(R.id.role_name);
                    LinearLayout appearcoinLayout = (LinearLayout) item.findViewById(R.id.appearcoin_layout);
                    TextView userName = (TextView) item.findViewById(R.id.user_name);
                    TextView actorCast = (TextView) item.findViewById(R.id.try_actor);
                    actorCast.setVisibility(View.GONE);
                    appearcoinLayout.setVisibility(View.GONE);
                    userName.setText(dataBean.getUsername());
                    roleName.setText(actorCastList.get(i).getName());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A userId of 0 is passed when nobody is signed in.
                            int userId = 0;
                            if (AppConfig.sUserBean != null) {
                                userId = AppConfig.sUserBean.getId();
                            }
                            new ActorRoleInfoDialog(getActivity(), dataBean, false, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                        }
                    });
                    userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new PersonInfoFragment(dataBean.getUserId(), true);
                            fragment.setFromPageParamInfo(getPageParamInfo());
                            A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
                        }
                    });
                    mActorCastLineanerView.addView(item);
                }
            }
        }
    }


    /**
     * Same layout and margin rules as bindActorCast, but for getOnline(). Each card also carries
     * the appear-coin price and a try button.
     */
    private void bindActorList(GameActorListBean.Data actorListData) {
        if (actorListData == null) {
            return;
        }

        mActorListLineanerView.removeAllViews();

        final List<GameActorListBean.DataBean> actorList = actorListData.getOnline();

        if (actorList != null && actorList.size() > 0) {
            for (int i = 0; i < actorList.size(); i++) {
                if (actorList.get(i) != null) {
                    View item = mInflater.inflate(R.layout.game_actor_cast_card_layout, mActorListLineanerView, false);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                    if (i == 0) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    } else if (i == actorList.size() - 1) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                    } else {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    }
                    item.setLayoutParams(linearParams);
                    final GameActorListBean.DataBean dataBean = actorList.get(i);
                    final RoundImageView avatar = (RoundImageView) item.findViewById(R.id.actor_avatar);
                    View avatarLayout = item.findViewById(R.id.actor_avatar_layout);
                    if (mGameDetailBean.getCreativeType() != 3) {
                        avatar.setVisibility(View.GONE);
                        avatarLayout.setVisibility(View.GONE);
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getImage(), roleBg);
                    } else {
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getBgFullImgUrl(), roleBg);
                        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getAvatar(), avatar);
                        } else if (!TextUtils.isEmpty(dataBean.getUserAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getUserAvatar(), avatar);
                        } else {
                            if (AppConfig.sUserBean != null && !TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
                                ImageLoadManager.getInstance().loadCardImage(getActivity(), AppConfig.sUserBean.getAvatar(), avatar);
                            }
                        }
                    }

                    final TextView roleName = (TextView) item.findViewById(R.id.role_name);
                    final TextView coinNum = (TextView) item.findViewById(R.id.coin_num);
                    final TextView tryActor = (TextView) item.findViewById(R.id.try_actor);
                    // When getReserve() is 1 the try button is hidden, but its listener is still
                    // attached below.
                    if (mGameDetailBean.getReserve() == 1) {
                        tryActor.setVisibility(View.GONE);
                    }
                    coinNum.setText(CommonUtil.buildNum(dataBean.getAppearCoin()));
                    RelativeLayout actorInfoLauyout = (RelativeLayout) item.findViewById(R.id.actor_info_layout);
                    actorInfoLauyout.setVisibility(View.GONE);
                    roleName.setText(actorList.get(i).getName());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 2 or 3 marks a role as already booked. The card and the try
                            // button then only show a toast and never open the dialog.
                            if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                                ToastUtil.getInstance().toast("该角色已被预订");
                            } else {
                                int userId = 0;
                                if (AppConfig.sUserBean != null) {
                                    userId = AppConfig.sUserBean.getId();
                                }
                                // The third dialog argument is false once the game is reserved
                                // (getIsReserved() == 1) and true otherwise.
                                if (mGameDetailBean.getIsReserved() == 1) {
                                    new ActorRoleInfoDialog(getActivity(), dataBean, false, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                                } else {
                                    new ActorRoleInfoDialog(getActivity(), dataBean, true, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                                }
                            }
                        }
                    });
                    if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                        tryActor.setText("预定中");
                        tryActor.setBackgroundResource(R.drawable.game_actor_reserve_bg);
                        tryActor.setTextColor(Color.parseColor("#999999"));
                        tryActor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.getInstance().toast("该角色已被预订");
                            }
                        });
                    } else {
                        tryActor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Trying a role requires a login, so the login flow is started and
                                // no dialog is opened.
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                    return;
                                }
                                int userId = 0;
                                if (AppConfig.sUserBean != null) {
                                    userId = AppConfig.sUserBean.getId();
                                }
                                new ActorRoleInfoDialog(getActivity(), dataBean, true, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                            }
                        });
                    }
                    mActorListLineanerView.addView(item);
                }
            }
        }
    }


    /**
     * Runs the bind only after all six loads (box, topic, bulletin, comment, main person,
     * recommend) have set their flags, and only once mHandler and mBindViewRunnable exist. It is
     * synchronized because each load finishes on its own and calls this independently.
     */
    private synchronized void bindCommentsAndTopics() {
        if (mHasLoadBox && mHasLoadTopic && mHasLoadBulletin && mHasLoadComment &&
                mHandler != null && mBindViewRunnable != null && mHasLoadMainPerson && mHasLoadRecommend) {

            // The recommend page parameters start from the parent's parameters and are then tagged
            // for the recommend section.
            mGameRecommendPageParamBean = CommonUtil.copyPageParamBean(mXParentPageParamBean);
            mGameRecommendPageParamBean.setPageDetailLocationName("作品相关推荐");

            mGameRecommendPageParamBean.setFromAdName("作品封面");
            mGameRecommendPageParamBean.setPhotoName("作品封面");
            mGameRecommendPageParamBean.setIsAdPage(1);

            // Removing before posting collapses repeated calls into a single pending bind.
            mHandler.removeCallbacks(mBindViewRunnable);
            mHandler.post(mBindViewRunnable);
        }
    }

    private Runnable mCheckRunnable;

    private int mShowPosition = 0;

    private List<GameRecommendGameBean.DataBean.ListBean> mRecommonGameShows = new ArrayList<>();


    public int checkNum = 0;

    // Polls the order status, retrying every 500 ms while the order is pending, up to 20 attempts
    private void checkOrderStatus(final String mOrderId) {
        // A fresh runnable for the same order id replaces the field on every attempt. The delayed
        // retry below always posts the latest one.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId);
            }
        };
        // The counter is bumped before the limit check and is never reset here, so it is shared by
        // every order checked through this fragment. Starting from 0, calls 1 to 19 send a request
        // and call 20 only shows the failure toast.
        checkNum++;
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/pay/order/" + mOrderId + "/status", null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onResponse(OrderStatusBean response) {
                        if (response != null && response.getData() != null) {
                            // Status 1 is success and posts VoteStatusChangeEvent. Status 0 or 2
                            // is retried. Any other status ends polling with a toast.
                            if (response.getData().getStatus() == 1) {
                                ToastUtil.getInstance().toast("支付成功");
                                EventDispatcher.getDefault().post(new VoteStatusChangeEvent());
                            } else if (response.getData().getStatus() != 0 && response.getData().getStatus() != 2) {
                                ToastUtil.getInstance().toastNoVersion("支付，请稍后重试");
                            } else {
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the handler or runnable is null, polling stops with
                                        // no message.
                                        if (mCheckRunnable != null && mHandler != null) {
                                            mHandler.postDelayed(mCheckRunnable, 500);
                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
                    }
                });
    }

    /**
     * The meaning of type is decided by the listener's implementation.
     */
    public interface ShowMoreListener {
        void showMore(int type);
    }

    private ShowMoreListener mShowMoreListener;
}
