/*
 * Runs a bottom comment editor over a given view: it binds the widgets, switches the input area
 * between soft keyboard, emoji panel and card-bag panel, lets taps collect up to nine cards, and
 * posts or edits the comment. A send passes the login check, a delayed loading dialog and
 * uploadPic for local images, then getUpdateEditData builds the HTML body for publishComment or
 * edit. Bag tabs load once in loadAvailBag, and each tab page fills from mEditCardsMap, which
 * loadBagCards fills in batches. initView restores a draft from a passed CommentEditBean or
 * AppConfig.sCommentEditMap, and destroy writes it back under mCommentEditKeyName. Type 1 is a
 * short training editor that answers through CallBack.
 */
package com.netease.avg.a13.common.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.GsonBuilder;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.EditAvailBagBean;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.event.PublishReviewEvent;
import com.netease.avg.a13.event.ShowPopBigEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddCommentUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.EventBusManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Holds every editor widget and all state in instance fields, so one instance serves one editor
 * view. The inner adapters and view holders are non-static and read those fields directly, such as
 * mPPS, mChooseBeans and mViewList.
 */
public class CommentEditViewUtil implements RichTextEditor.CloseImageLister {

    public TextView                 mPublish;
    public TextView                 mTrainCancel;
    public TextView                 mTrainConfirm;
    public A13EmojiInputView        mA13EmojiView;
    public View                     mMainView;
    public MyRelativeLayout         mCardLayout;
    public ImageView                mFace;
    public ImageView                mAddCard;
    public ImageView                mAddAt;
    public ImageView                mAddUrl;
    public RecyclerView             mBagRecyclerView;
    public RichTextEditor           mRichTextEditor;
    public TextView                 mTextNum;
    public ViewPager                mPageViewPager;
    public TextView                 mEmptyView11;
    public RecyclerView             mScrollView;
    public View                     mIsAuthorLayout;
    public TextView                 mAnnouncementBtn;
    public ImageView                mAuthorCheck;
    public ImageView                mChangeEditLayout;
    public ImageView                mIsTopCheck;
    public FrameLayout              mEditLayout;
    public TextView                 mBugBtn;
    public TextView                 mDiscussBtn;
    public LinearLayout             mIsTopLayout;
    /**
     * Horizontal managers for the bag tab strip and for the strip of chosen cards, both set up in
     * initView.
     */
    private androidx.recyclerview.widget.LinearLayoutManager mBagLinearLayoutManager;
    private androidx.recyclerview.widget.LinearLayoutManager mChooseLinearLayoutManager;
    private BagAdapter              mBagAdapter;
    private ChooseAdapter           mChooseAdapter;
    /**
     * Chosen cards in the order they were picked. mChooseAdapter holds the same cards in the same
     * order, which lets the delete button remove one index from both lists. getCardIds reads this
     * list when sending and destroy saves it with the draft.
     */
    private List<EditBagCardsBean.CardBean> mChooseBeans = new ArrayList<>();
    /**
     * A value of 1 selects the training editor: initView caps input at 50 characters, and the at,
     * card, link and send controls are hidden. Announcement and top options need 0 together with a
     * game id.
     */
    private int mType;
    int mGameId;
    private int mFromGameId;
    /**
     * When above zero, publishComment posts to the topic comment path and adds page-tracking
     * fields; otherwise it posts to the game comment path built from mGameId.
     */
    int mTopicId;
    private int mAuthorId;
    /**
     * Key of the draft in AppConfig.sCommentEditMap. In type 1, initView loads this same string
     * into the editor as its starting text.
     */
    String mCommentEditKeyName;
    private PageParamBean           mPageParamBean;
    private View                    mBigCardView;
    private PageCardView            mBigImageView;
    private PopupWindow             mPopupWindow;
    private ViewAdapter             mViewAdapter;
    /**
     * Only the value 1 matters: initView treats it like the comment's author and shows the
     * announcement and top options.
     */
    private int                     mIsTakenOverUser; // 是否是接管
    /**
     * Tab list from the last loadAvailBag response. Its positions are the BagAdapter positions,
     * and when no entry is null they also match the pages in mViewList.
     */
    public EditAvailBagBean         mEditAvailBag;
    private CommentEditBean         mCommentEditBean;
    /**
     * Set after any response to the tab request, including one with no data. A failed request
     * leaves it false, so the next showCardPanel asks again.
     */
    private boolean                 mHadLoadAvailBag;

    /**
     * Set true by showKeyBoard(true) and cleared when a panel replaces the keyboard.
     * showKeyBoardNew1 reopens the keyboard only while it is true.
     */
    private boolean                       mKeyBoardShow;

    private Runnable mBindTabRunnable;
    private Runnable mBindCardRunnable;
    private InputMethodManager    mInputManager = null;
    /**
     * Read by the loading dialog's dismiss listener: while false, a dismissal finishes the
     * activity. disDialog sets it true before dismissing and showDialog sets it false again.
     */
    private boolean                       mFromDismiss      = false;
    private int                           mLimit            = 15;
    /**
     * Flags sent with a new comment, each 0 or 1. The category buttons keep mIsBulletin and
     * mIsBugReport from both being 1, and mIsTop is toggled on its own.
     */
    private int                           mIsBulletin       = 0;
    private int                           mIsBugReport = 0;
    private int                           mIsTop = 0;
    /**
     * Character limit. initView raises it to 3000 for game comments and lowers it to 50 for type
     * 1, and the editor, the counter and the emoji view all get this value.
     */
    private int                           mMaxNum           = 1000;
    /**
     * Set to 1 in initView when mGameId is above zero. Together with the compact edit area it
     * hides the counter once the count no longer starts with "0".
     */
    private int                   mIsGameComment;
    /**
     * Index of the bag tab and pager page in view. Tab highlighting, mBindCardRunnable and the
     * delayed setCurrentItem after loading all read it.
     */
    private int                           mPPS              = 0;
    /**
     * While true, destroy saves the draft. A successful edit clears it so the draft is dropped
     * instead.
     */
    boolean                       mSaveEdit         = true;
    /**
     * Which input is open: 0 keyboard, 1 emoji panel, 2 card panel. showInputType sets it, and
     * clickType reads it to decide where each button leads.
     */
    private int                           mCurrentType      = 0;
    /**
     * Card index shown in the preview popup, or -1 for none. A repeated event for the same index
     * leaves the popup as it is.
     */
    public int                    lastPos           = -1;
    /**
     * Cards by bag tab id, filled from loadBagCards responses and read by
     * EditCardPageView.bindData. Later responses overwrite entries with the same id through
     * putAll.
     */
    public HashMap<Integer, List<EditBagCardsBean.CardBean>> mEditCardsMap = new HashMap<>();
    /**
     * Its validate value is copied into every publish and edit request body.
     */
    A13CaptchaManager mCaptchaManager;
    /**
     * 1 when the edit area is at its tall 224 sp height, 0 at 66 sp. It is saved with the draft
     * and, while 0, lets initTextNum hide the counter.
     */
    private int mBigEditLayout;
    private LoadingDialog2 insertDialog;
    /**
     * The dialog shown while a comment is sent. Its dismiss listener finishes the activity unless
     * mFromDismiss is set.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * The show runnable is posted with a one-second delay by showDialog and removed by disDialog,
     * so a reply that comes back sooner never shows the dialog.
     */
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;

    /**
     * Same as the full constructor with no CommentEditBean, so the editor starts as a new comment,
     * or from a stored draft when one exists under name.
     */
    public CommentEditViewUtil(Activity activity, int game_id, int topic_id, int uidLz, String name, int from_game_id,
            PageParamBean pageParamBean, View view, int type, int isTakenOverUser) {
        this(activity, game_id, topic_id, uidLz, name, from_game_id, pageParamBean, view, null, type, isTakenOverUser);
    }

    /**
     * Delegates to the ten-argument constructor, which does not set mIsTakenOverUser, so it stays
     * 0.
     */
    public CommentEditViewUtil(Activity activity, int game_id, int topic_id, int uidLz, String name, int from_game_id,
            PageParamBean pageParamBean, View view, int type) {
        this(activity, game_id, topic_id, uidLz, name, from_game_id, pageParamBean, view, null, type);
    }

    /**
     * Setting up as a new comment when commentEditBean is null; otherwise the editor edits that
     * comment and publishComment calls edit with its id.
     */
    public CommentEditViewUtil(Activity activity, int game_id, int topic_id, int uidLz, String name, int from_game_id,
            PageParamBean pageParamBean, View view, CommentEditBean commentEditBean, int type) {
        // Stored before initView, which reads it to choose between the passed comment and a stored
        // draft.
        mCommentEditBean = commentEditBean;
        mPageParamBean = pageParamBean;
        // Every widget comes from the passed view by id, so view must contain this editor's
        // layout; mEditView keeps the root for getEditView and closeEditView.
        mMainView = view.findViewById(R.id.mainview);
        mEditView = view;
        mPublish = (TextView) view.findViewById(R.id.send);
        mTrainCancel = (TextView) view.findViewById(R.id.train_cancel);
        mTrainConfirm = (TextView) view.findViewById(R.id.train_confirm);
        mA13EmojiView = (A13EmojiInputView) view.findViewById(R.id.a13_emoji);
        mCardLayout = (MyRelativeLayout) view.findViewById(R.id.card_layout);
        mFace = (ImageView) view.findViewById(R.id.add_enjoy);
        mAddCard = (ImageView) view.findViewById(R.id.add_pic);
        mAddAt = (ImageView) view.findViewById(R.id.add_at);
        mAddUrl = (ImageView) view.findViewById(R.id.add_url);
        mBagRecyclerView = (RecyclerView) view.findViewById(R.id.bag_recyclerview);
        mRichTextEditor = (RichTextEditor) view.findViewById(R.id.rich_text);
        mTextNum = (TextView) view.findViewById(R.id.text_num);
        mPageViewPager = (ViewPager) view.findViewById(R.id.page_viewpager);
        mEmptyView11 = (TextView) view.findViewById(R.id.empty_view_11);
        mScrollView = (RecyclerView) view.findViewById(R.id.choose_view);
        mIsAuthorLayout = view.findViewById(R.id.is_author_layout);
        mAnnouncementBtn = (TextView) view.findViewById(R.id.announcement_btn);
        mAuthorCheck = (ImageView) view.findViewById(R.id.author_check);
        mChangeEditLayout = (ImageView) view.findViewById(R.id.change_edit_layout);
        mIsTopCheck = (ImageView) view.findViewById(R.id.top_check);
        mEditLayout = (FrameLayout) view.findViewById(R.id.rich_text_layout);
        mBugBtn = (TextView) view.findViewById(R.id.bug_btn);
        mDiscussBtn = (TextView) view.findViewById(R.id.discuss_btn);
        mIsTopLayout = (LinearLayout) view.findViewById(R.id.is_top_layout);

        mActivity = activity;
        mType = type;
        // Type 1 keeps only the text area, the emoji button and its own cancel and confirm
        // buttons. Other types hide those two buttons when the layout has them.
        if (type == 1) {
            mAddAt.setVisibility(View.GONE);
            mAddCard.setVisibility(View.GONE);
            mAddUrl.setVisibility(View.GONE);
            mPublish.setVisibility(View.GONE);
            mIsAuthorLayout.setVisibility(View.GONE);
            mAnnouncementBtn.setVisibility(View.GONE);
            mTrainCancel.setVisibility(View.VISIBLE);
            mTrainConfirm.setVisibility(View.VISIBLE);
        } else if (mTrainCancel != null && mTrainConfirm != null) {
            mTrainCancel.setVisibility(View.GONE);
            mTrainConfirm.setVisibility(View.GONE);
        }
        // Resize mode lets the window shrink above the keyboard. The panel methods switch to
        // adjust-nothing while a panel sits where the keyboard was.
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // These ids must be set before initView, which reads mGameId for the limit, the author
        // check and the draft, and before any click can send.
        mGameId = game_id;
        mFromGameId = from_game_id;
        mTopicId = topic_id;
        mAuthorId = uidLz;
        mCommentEditKeyName = name;
        // initView creates mHandler and the runnables, so anything that posts to mHandler, such as
        // the fade below, has to come after it.
        initClickListener();
        initView();
        initCardLayout();

        // Rounded backgrounds with a 4.0f radius for the send button and the text area, and
        // rounding on the top edge of the main view.
        CommonUtil.setGradientBackground(mPublish, mActivity, 4.0f, "#FF7CC0");
        CommonUtil.setGradientBackground(mRichTextEditor, mActivity, 4.0f, "#F6F7F9");
        CommonUtil.setTopGradientBackground(mMainView, mActivity, 9, "#FFFFFF");
        // The init listener does nothing; only getmValidate is read later, when a request body is
        // built.
        mCaptchaManager = new A13CaptchaManager(mActivity, new A13CaptchaManager.InitListener() {

            @Override
            public void captchaFinish() {
            }
        });

        // The dim backdrop fades from clear to half-opaque black over 300 ms, starting 100 ms
        // after construction.
        View bg = view.findViewById(R.id.bg);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator colorAnim = ObjectAnimator.ofInt(bg, "backgroundColor",
                            0x00000000, 0x80000000);
                    colorAnim.setDuration(300);
                    // ArgbEvaluator blends each color channel separately; without it the animator
                    // would step through the raw integers between the two colors.
                    colorAnim.setEvaluator(new ArgbEvaluator());
                    colorAnim.start();
                }
            }, 100);
        }
    }

    /**
     * Same setup as the constructor above, with mIsTakenOverUser stored before initView, which
     * reads it to decide whether the announcement and top options are shown.
     */
    public CommentEditViewUtil(Activity activity, int game_id, int topic_id, int uidLz, String name, int from_game_id,
            PageParamBean pageParamBean, View view, CommentEditBean commentEditBean, int type, int isTakenOverUser) {
        mCommentEditBean = commentEditBean;
        mPageParamBean = pageParamBean;
        mMainView = view.findViewById(R.id.mainview);
        mEditView = view;
        mPublish = (TextView) view.findViewById(R.id.send);
        mTrainCancel = (TextView) view.findViewById(R.id.train_cancel);
        mTrainConfirm = (TextView) view.findViewById(R.id.train_confirm);
        mA13EmojiView = (A13EmojiInputView) view.findViewById(R.id.a13_emoji);
        mCardLayout = (MyRelativeLayout) view.findViewById(R.id.card_layout);
        mFace = (ImageView) view.findViewById(R.id.add_enjoy);
        mAddCard = (ImageView) view.findViewById(R.id.add_pic);
        mAddAt = (ImageView) view.findViewById(R.id.add_at);
        mAddUrl = (ImageView) view.findViewById(R.id.add_url);
        mBagRecyclerView = (RecyclerView) view.findViewById(R.id.bag_recyclerview);
        mRichTextEditor = (RichTextEditor) view.findViewById(R.id.rich_text);
        mTextNum = (TextView) view.findViewById(R.id.text_num);
        mPageViewPager = (ViewPager) view.findViewById(R.id.page_viewpager);
        mEmptyView11 = (TextView) view.findViewById(R.id.empty_view_11);
        mScrollView = (RecyclerView) view.findViewById(R.id.choose_view);
        mIsAuthorLayout = view.findViewById(R.id.is_author_layout);
        mAnnouncementBtn = (TextView) view.findViewById(R.id.announcement_btn);
        mAuthorCheck = (ImageView) view.findViewById(R.id.author_check);
        mChangeEditLayout = (ImageView) view.findViewById(R.id.change_edit_layout);
        mIsTopCheck = (ImageView) view.findViewById(R.id.top_check);
        mEditLayout = (FrameLayout) view.findViewById(R.id.rich_text_layout);
        mBugBtn = (TextView) view.findViewById(R.id.bug_btn);
        mDiscussBtn = (TextView) view.findViewById(R.id.discuss_btn);
        mIsTopLayout = (LinearLayout) view.findViewById(R.id.is_top_layout);

        mActivity = activity;
        mType = type;
        mIsTakenOverUser = isTakenOverUser;
        if (type == 1) {
            mAddAt.setVisibility(View.GONE);
            mAddCard.setVisibility(View.GONE);
            mAddUrl.setVisibility(View.GONE);
            mPublish.setVisibility(View.GONE);
            mIsAuthorLayout.setVisibility(View.GONE);
            mAnnouncementBtn.setVisibility(View.GONE);
            mTrainCancel.setVisibility(View.VISIBLE);
            mTrainConfirm.setVisibility(View.VISIBLE);
        } else if (mTrainCancel != null && mTrainConfirm != null) {
            mTrainCancel.setVisibility(View.GONE);
            mTrainConfirm.setVisibility(View.GONE);
        }
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mGameId = game_id;
        mFromGameId = from_game_id;
        mTopicId = topic_id;
        mAuthorId = uidLz;
        mCommentEditKeyName = name;
        // Same call order as in the other constructor: listeners, then initView, which creates
        // mHandler, then the card panel height.
        initClickListener();
        initView();
        initCardLayout();

        CommonUtil.setGradientBackground(mPublish, mActivity, 4.0f, "#FF7CC0");
        CommonUtil.setGradientBackground(mRichTextEditor, mActivity, 4.0f, "#F6F7F9");
        CommonUtil.setTopGradientBackground(mMainView, mActivity, 9, "#FFFFFF");
        mCaptchaManager = new A13CaptchaManager(mActivity, new A13CaptchaManager.InitListener() {

            @Override
            public void captchaFinish() {
            }
        });

        View bg = view.findViewById(R.id.bg);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator colorAnim = ObjectAnimator.ofInt(bg, "backgroundColor",
                            0x00000000, 0x80000000);
                    colorAnim.setDuration(300);
                    colorAnim.setEvaluator(new ArgbEvaluator());
                    colorAnim.start();
                }
            }, 100);
        }
    }

    /**
     * Used for views, dialogs, toasts, fragment navigation and the input method service. The
     * loading dialog can finish it.
     */
    Activity mActivity;

    /**
     * Sizes the card panel to the last known soft keyboard height, or to 282 sp if none is known
     * yet. It runs again on every card button tap in case the keyboard height was learned after
     * construction.
     */
    private void initCardLayout() {
        if (mCardLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardLayout.getLayoutParams();
            int height = AppConfig.sSoftKeyboardHeight > 0 ? AppConfig.sSoftKeyboardHeight : CommonUtil.sp2px(mActivity,
                    282);
            // The layout params are written only when the height differs, to avoid an extra layout
            // pass.
            if (height > 0 && layoutParams != null && layoutParams.height != height) {
                layoutParams.height = height;
                mCardLayout.setLayoutParams(layoutParams);
            }
        }
    }

    Runnable mShowCaptchaRunnable;

    /**
     * One listener serves all buttons and dispatches on the clicked view's id. Each toggle below
     * keeps its own 0/1 flag and updates colors, icons and hints by hand.
     */
    private void initClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.send:
                        // initTextNum dims the button to 0.5 when there is no text and no card, so
                        // a tap on the dimmed button does nothing.
                        if (mPublish.getAlpha() < 1f) {
                            return;
                        }
                        if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        // canCommit throttles sends; the commit time is stored before login or
                        // upload starts, so a second quick tap is refused even if the first send
                        // has not finished.
                        if (!AppTokenUtil.canCommit()) {
                            return;
                        }
                        AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                        // The same steps run at once for a logged-in user or are handed to the
                        // login flow otherwise.
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                showDialog();
                                uploadPic();
                            }
                        };
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mActivity, runnable);
                        } else {
                            runnable.run();
                        }

                        break;
                    case R.id.edit_layout: {
                        mRichTextEditor.lastFocusEdit.setFocusable(true);
                        mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                        mRichTextEditor.lastFocusEdit.requestFocus();
                        mFace.setImageResource(R.drawable.edit_emoji_new);
                        mAddCard.setImageResource(R.drawable.edit_card_new);
                        if (!isSoftShowing() && mCurrentType != 0) {
                            showEmotionList(false, true, false);
                        }
                        mCurrentType = 0;
                        break;
                    }
                    case R.id.add_enjoy:
                        clickType(0);
                        break;
                    case R.id.add_pic:
                        // The card panel is sized before it is shown, in case the keyboard height
                        // became known after construction.
                        initCardLayout();
                        clickType(1);
                        break;
                    // Position -1 is passed because the user did not type '@'; the text watcher
                    // passes the offset of a typed '@' instead.
                    case R.id.add_at: {
                        BaseFragment fragment = new AtUserFragment(-1, mRichTextEditor.lastFocusEdit);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                        break;
                    }
                    // The chosen link and title go into the editor field that last had focus, as a
                    // link span.
                    case R.id.add_url:
                        A13FragmentManager.getInstance().startActivity(mActivity,
                                new AddCommentUrlFragment(new AddCommentUrlFragment.AddListener() {
                            @Override
                            public void add(String link, String title) {
                                if (mRichTextEditor != null && mRichTextEditor.lastFocusEdit != null) {
                                    mRichTextEditor.lastFocusEdit.addUrlSpan(title, link);
                                }
                            }
                        }));
                        break;
                    // Switches between 66 sp and 224 sp: any height other than 66 sp counts as
                    // tall and goes back to 66.
                    case R.id.change_edit_layout:
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditLayout
                                .getLayoutParams();

                        // sp2px turns 66 sp into pixels for the current display, so the comparison
                        // below works in the units the layout params hold.
                        int height = CommonUtil.sp2px(mActivity, 66);
                        if (layoutParams.height == height) {
                            layoutParams.height = CommonUtil.sp2px(mActivity, 224);
                            mChangeEditLayout.setImageResource(R.drawable.edit_layout_big);
                            mBigEditLayout = 1;
                            mTextNum.setVisibility(View.VISIBLE);
                        } else {
                            mChangeEditLayout.setImageResource(R.drawable.edit_layout_small);
                            layoutParams.height = height;
                            mBigEditLayout = 0;
                            // Matches the rule in initTextNum: in the compact area of a game
                            // comment the counter is hidden once the count stops starting with
                            // "0".
                            if (mType != 1 && mAddUrl != null && mIsGameComment == 1
                                    && !mTextNum.getText().toString().startsWith("0")) {
                                mTextNum.setVisibility(View.INVISIBLE);
                            }
                        }
                        mEditLayout.setLayoutParams(layoutParams);
                        break;
                    // The toggle only works for a new comment; in edit mode mCommentEditBean is
                    // set and the click is ignored.
                    case R.id.is_author_layout: {
                        if (mCommentEditBean == null) {
                            if (mIsBulletin == 0) {
                                mIsBulletin = 1;
                                mAnnouncementBtn.setTextColor(Color.parseColor("#FF799C"));
                                mAnnouncementBtn.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
                                mAuthorCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                                if (mAddUrl != null) {
                                    mAddUrl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mIsBulletin = 0;
                                mAnnouncementBtn.setTextColor(Color.parseColor("#909090"));
                                mAnnouncementBtn
                                        .setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
                                mAuthorCheck.setImageResource(R.drawable.ic_common_select2_normal);
                                if (mAddUrl != null) {
                                    mAddUrl.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    }
                    // Available only for a new comment. Turning bug report on clears the
                    // announcement state through selectBug; turning it off returns to discussion.
                    case R.id.bug_btn:
                        if (mCommentEditBean != null) {
                            return;
                        }
                        // The color and background set here are the ones the select methods reset,
                        // so only one category shows as selected.
                        if (mIsBugReport == 0) {
                            mIsBugReport = 1;
                            mBugBtn.setTextColor(Color.parseColor("#FF799C"));
                            mBugBtn.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
                            selectBug();
                        } else {
                            mIsBugReport = 0;
                            mBugBtn.setTextColor(Color.parseColor("#909090"));
                            mBugBtn
                                    .setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
                            selectDiscuss();
                        }
                        break;
                    // Turning announcement on also shows the link button; turning it off hides the
                    // link button and falls back to discussion.
                    case R.id.announcement_btn:
                        if (mCommentEditBean != null) {
                            return;
                        }
                        if (mIsBulletin == 0) {
                            mIsBulletin = 1;
                            mAnnouncementBtn.setTextColor(Color.parseColor("#FF799C"));
                            mAnnouncementBtn.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
                            if (mAddUrl != null) {
                                mAddUrl.setVisibility(View.VISIBLE);
                            }
                            selectAnnouncement();
                        } else {
                            mIsBulletin = 0;
                            mAnnouncementBtn.setTextColor(Color.parseColor("#909090"));
                            mAnnouncementBtn
                                    .setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
                            if (mAddUrl != null) {
                                mAddUrl.setVisibility(View.GONE);
                            }
                            selectDiscuss();
                        }
                        break;
                    // Discussion has no flag of its own: choosing it clears both the bug and
                    // announcement flags.
                    case R.id.discuss_btn:
                        selectDiscuss();
                        break;
                    // The top flag goes out with a new comment only when it is 1; it is never sent
                    // from edit.
                    case R.id.is_top_layout:
                        if (mCommentEditBean != null) {
                            return;
                        }
                        if (mIsTop == 0) {
                            mIsTop = 1;
                            mIsTopCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                        } else {
                            mIsTop = 0;
                            mIsTopCheck.setImageResource(R.drawable.ic_common_select2_normal);
                        }
                        break;
                }
            }
        };
        // The send button starts dimmed, so it ignores taps until initTextNum or a card pick sets
        // it to full alpha.
        mPublish.setOnClickListener(listener);
        mPublish.setAlpha(0.5f);
        mFace.setOnClickListener(listener);
        mAddCard.setOnClickListener(listener);
        mAddAt.setOnClickListener(listener);
        if (mAddUrl != null) {
            mAddUrl.setOnClickListener(listener);
        }
        // mMainView gets the listener too, though no case above matches its id, so its clicks are
        // consumed without effect.
        mChangeEditLayout.setOnClickListener(listener);
        mIsAuthorLayout.setOnClickListener(listener);
        mMainView.setOnClickListener(listener);
        if (mBugBtn != null) {
            mBugBtn.setOnClickListener(listener);
        }
        if (mAnnouncementBtn != null) {
            mAnnouncementBtn.setOnClickListener(listener);
        }
        if (mDiscussBtn != null) {
            mDiscussBtn.setOnClickListener(listener);
        }
        if (mIsTopLayout != null) {
            mIsTopLayout.setOnClickListener(listener);
        }
    }

    public void setTrainListener() {
    }

    /**
     * Each button opens its own panel or, if that panel is already open, returns to the keyboard.
     * Emoji button (type 0): from keyboard or card panel it opens emoji, from emoji it reopens the
     * keyboard. Card button (type 1): from keyboard or emoji it opens cards, from cards it reopens
     * the keyboard.
     */
    private void clickType(int type) {
        if (type == 0) {
            switch (mCurrentType) {
                case 0:
                    showInputType(1);
                    showEmotionList(true, false, false);
                    break;
                case 1:
                    showInputType(0);
                    showEmotionList(false, true, false);
                    break;
                case 2:
                    showInputType(1);
                    showEmotionList(true, false, false);
                    break;
            }
        } else {
            switch (mCurrentType) {
                case 0:
                    showInputType(2);
                    showEmotionList(false, false, true);
                    break;
                case 1:
                    showInputType(2);
                    showEmotionList(false, false, true);
                    break;
                case 2:
                    showInputType(0);
                    showEmotionList(false, true, false);
                    break;
            }
        }
    }

    /**
     * Ends the sending state without finishing the activity. The flag is set first so the dismiss
     * listener sees it, and the pending show is removed so a dialog not yet shown never appears.
     */
    final void disDialog() {
        mFromDismiss = true;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Sends the edited content with PUT to the game comment path for replyId. Only mGameId is
     * used, so edits go to the game path even when mTopicId is set.
     */
    final void edit(int replyId, String content, List<Integer> select) {
        // isSendQuickly(0) drops a call that comes too soon after the last one, without any toast.
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        String url = "http://api.example/avg-portal-api/game/" + mGameId + "/comment/" + replyId;
        AddTopicCommentBean bean = new AddTopicCommentBean();
        bean.setContent(content);
        bean.setCardIds(select);
        // The captcha result is attached when a manager exists; whether the server needs it is up
        // to the server.
        if (mCaptchaManager != null) {
            bean.setValidate(mCaptchaManager.getmValidate());
        }
        // Every non-empty name from buildAtNameList becomes one AtUserBean; empty names are
        // dropped, and with no names atUsers is left unset.
        if (mRichTextEditor != null && mRichTextEditor.buildAtNameList() != null
                && mRichTextEditor.buildAtNameList().size() > 0) {
            List<AddTopicCommentBean.AtUserBean> informList = new ArrayList<>();
            for (String uid : mRichTextEditor.buildAtNameList()) {
                if (!TextUtils.isEmpty(uid)) {
                    AddTopicCommentBean.AtUserBean userBean = new AddTopicCommentBean.AtUserBean();
                    userBean.setUserName(uid);
                    informList.add(userBean);
                }
            }
            bean.setAtUsers(informList);
        }
        String content2 = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        // 提交评论区域
        OkHttpManager.getInstance().putAsyn(url, content2,
                new ResultCallback<String>() {

                    @Override
                    public void onResponse(String ret) {
                        // The code field is read as a string, so a numeric 200 and a string "200"
                        // both match the success branch.
                        try {
                            if (CommonUtil.isEmpty(ret)) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(ret);
                                if (jsonObject == null) {
                                    return;
                                }
                                String code = jsonObject.getString("code");
                                if ("200".equals(code)) {
                                    ToastUtil.getInstance().toast("编辑成功");
                                    // On success the stored draft for this key is dropped at once,
                                    // in addition to destroy doing so later.
                                    if (!TextUtils.isEmpty(mCommentEditKeyName)
                                            && AppConfig.sCommentEditMap != null) {
                                        AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
                                    }
                                    PublishReviewEvent event = new PublishReviewEvent();
                                    event.setEditSuccess(true);
                                    // replyId 0 means no id was known, so the id is read from
                                    // data.id in the response.
                                    if (replyId == 0) {
                                        event.setReplyId(new JSONObject(ret).getJSONObject("data").getInt("id"));
                                    } else {
                                        event.setReplyId(replyId);
                                    }
                                    // The event carries the card list, the rebuilt body, the plain
                                    // text and the card ids, so listeners can update the shown
                                    // comment without reloading it.
                                    event.setCardInfo(CommonUtil.stringArrayToString(mRichTextEditor.buildCardList()));
                                    event.setTopicId(0);
                                    event.setType(0);

                                    // Called with null, getUpdateEditData leaves out every image
                                    // node, so the edited content in the event has text only.
                                    event.setEditContent(getUpdateEditData(null));
                                    event.setContent(AVG.removeEnterKey(
                                            CommonUtil.remvoeHtmlStr(content)));
                                    event.setCardIds(CommonUtil.intListToCommaString(select));
                                    EventBusManager.getInstance().post(event);
                                    // Clearing mSaveEdit makes destroy remove the draft rather
                                    // than save it again when the fragment is popped.
                                    mSaveEdit = false;
                                    A13FragmentManager.getInstance().popTopFragment(mActivity);
                                    disDialog();
                                } else if ("500205".equals(code)) {
                                    ToastUtil.getInstance().toast("这个编辑有几处添油加醋的部分，管理员将其打回，建议重新编辑后提交");
                                    disDialog();
                                } else {
                                    String message = jsonObject.optString("message");
                                    ToastUtil.getInstance().toast(message);
                                    disDialog();
                                }
                            } catch (Exception e) {
                            }

                        } catch (Exception e) {
                        }
                    }

                    // Any failure ends the sending state first, then shows either the rejection
                    // text or the message as given.
                    @Override
                    public void onFailure(String message) {
                        disDialog();
                        if ("500205".equals(message)) {
                            ToastUtil.getInstance().toast("这个编辑有几处添油加醋的部分，管理员将其打回，建议重新编辑后提交");
                        } else {
                            ToastUtil.getInstance().toast(message);
                        }
                    }

                });
    }

    /**
     * Collects ids in pick order; null entries are skipped, so the list may be shorter than
     * mChooseBeans.
     */
    private List<Integer> getCardIds() {
        List<Integer> cardIds = new ArrayList<>();
        for (EditBagCardsBean.CardBean cardBean : mChooseBeans) {
            if(cardBean == null){
                continue;
            }
            cardIds.add(cardBean.getId());
        }
        return cardIds;
    }

    /**
     * Local image paths in editor order. getUpdateEditData later pairs the i-th written image with
     * the i-th returned URL.
     */
    private List<String> getEditImageData() {
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        List<String> imgList = new ArrayList<>();
        if (editList != null) {
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.imagePath != null) {
                    imgList.add(itemData.imagePath);
                }
            }
        }
        return imgList;
    }

    /**
     * Builds the HTML body: text nodes go through buildA13Html and image nodes become img tags
     * with URLs from imgList, taken in order. With a null or short imgList the remaining image
     * nodes are left out. The finished string passes through changeHtml. A null editor gives "".
     */
    private String  getUpdateEditData(List<String> imgList) {
        if(mRichTextEditor == null){
            return "";
        }
        // Unlike getEditImageData, the nodes here come from buildEditData(mIsBulletin), so the
        // announcement state takes part in building them.
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData(mIsBulletin);
        int imgIndex = 0;
        // isFirst is true for the first text node and for the first text node after each image,
        // and is passed to buildA13Html.
        StringBuffer content = new StringBuffer();
        boolean isFirst = true;
        for (RichTextEditor.EditData itemData : editList) {
            // An image is written only when a non-empty URL exists at imgIndex; otherwise the node
            // is skipped and imgIndex stays where it is.
            if (itemData.inputStr != null) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, isFirst));
                isFirst = false;
            } else if (itemData.imagePath != null && imgList != null
                    && imgList.size() > imgIndex && !TextUtils.isEmpty(imgList.get(imgIndex))) {
                // With a known size both attributes and a style are written; width 300 and height
                // 200 give width="300" height="200" style="width:300px;height:200px".
                if (itemData.width > 0 && itemData.height > 0) {
                    StringBuilder style = new StringBuilder();
                    style.append("width:").append(itemData.width)
                            .append("px").append(";")
                            .append("height:").append(itemData.height).append("px");
                    content.append("<img src=\"").append(imgList.get(imgIndex)).append("\" ")
                            .append("width=\"").append(itemData.width).append("\" ")
                            .append("height=\"").append(itemData.height).append("\" ")
                            .append("style=\"").append(style).append("\"").append("/>");
                } else {
                    // Without a positive size only src is written and the image keeps its natural
                    // size.
                    content.append("<img src=\"");
                    content.append(imgList.get(imgIndex));
                    content.append("\"/>");
                }
                // imgIndex moves on only after an image is written, so the next image node uses
                // the next URL.
                imgIndex++;
                isFirst = true;
            }

        }
        // The body as built is passed through changeHtml before it is returned to the caller.
        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * Runs on every text change. It enables the send button when there is text or a card,
     * refreshes the "count/max" counter and its color, and hides the at button when the editor is
     * almost full.
     */
    private void initTextNum() {
        // Newlines alone do not count as content: text of only "\n\n" with no cards leaves the
        // button dimmed.
        if (mRichTextEditor.getEditString().replaceAll("\n", "").length() == 0
                && mChooseBeans.size() == 0) {
            mPublish.setAlpha(0.5f);
        } else {
            mPublish.setAlpha(1.0f);
        }
        if (mTextNum != null) {
            // The counter reads getEditStringNum, so it can differ from the raw length checked
            // above.
            mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxNum);
            // The counter hides only in the compact area of a game comment that is not type 1 and
            // only after the count leaves "0/...", so an empty editor still shows "0/3000".
            if (mType != 1 && mAddUrl != null && mBigEditLayout == 0 && mIsGameComment == 1
                    && !mTextNum.getText().toString().startsWith("0")) {
                mTextNum.setVisibility(View.INVISIBLE);
            } else {
                mTextNum.setVisibility(View.VISIBLE);
            }
            // The counter turns to the theme color in the last ten characters: with a limit of
            // 1000 it changes at 991.
            if (mRichTextEditor.getEditStringNum() > mMaxNum - 10) {
                mTextNum.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
            }
            if (mIsAuthorLayout.getVisibility() == View.VISIBLE) {
                int padding2 = CommonUtil.sp2px(mActivity, 6);
                int padding10 = CommonUtil.sp2px(mActivity, 10);
                if (mRichTextEditor.getEditStringNum() > 99) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAddCard
                            .getLayoutParams();
                    layoutParams.width = CommonUtil.sp2px(mActivity, 37);
                    mAddCard.setLayoutParams(layoutParams);
                    mAddCard.setPadding(padding2, padding10, padding10, padding10);
                    layoutParams = (RelativeLayout.LayoutParams) mAddAt.getLayoutParams();
                    layoutParams.width = CommonUtil.sp2px(mActivity, 37);
                    mAddAt.setLayoutParams(layoutParams);
                    mAddAt.setPadding(padding2, padding10, padding10, padding10);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAddCard
                            .getLayoutParams();
                    layoutParams.width = CommonUtil.sp2px(mActivity, 41);
                    mAddCard.setLayoutParams(layoutParams);
                    mAddCard.setPadding(padding10, padding10, padding10, padding10);
                    layoutParams = (RelativeLayout.LayoutParams) mAddAt.getLayoutParams();
                    layoutParams.width = CommonUtil.sp2px(mActivity, 41);
                    mAddAt.setLayoutParams(layoutParams);
                    mAddAt.setPadding(padding10, padding10, padding10, padding10);
                }
            }
            // '@' and at least one more character must still fit: with a limit of 1000 the button
            // shows up to a count of 998 and hides from 999.
            if (mRichTextEditor.getEditStringNum() < mMaxNum - 1) {
                mAddAt.setVisibility(mType != 1 ? View.VISIBLE : View.GONE);
            } else {
                mAddAt.setVisibility(View.GONE);
            }

            // The static flag is cleared on every pass whether or not it was set, so a span
            // insertion affects only one call.
            if (AtDeletableEditText.sFromSetSpan) {
                AtDeletableEditText.sFromSetSpan = false;
                return;
            }
            AtDeletableEditText.sFromSetSpan = false;
        }
    }

    /**
     * Sets up the limit and hints, the bag and chosen-card strips, the pager, the text watcher,
     * the dialogs and mHandler, then restores any draft and opens the keyboard after 100 ms.
     */
    private void initView() {
        mInputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mRichTextEditor.setCloseImageLister(this);
        // Order matters: a game id first raises the limit to 3000, then type 1 lowers it to 50, so
        // a type 1 editor for a game is still capped at 50.
        if (mGameId > 0) {
            mMaxNum = 3000;
        }
        if (mType == 1) {
            mMaxNum = 50;
        }
        mTextNum.setText("0" + "/" + mMaxNum);
        mRichTextEditor.setMaxNum(mMaxNum);
        mRichTextEditor.setHintString("用温暖话语，点亮评论之光");
        mRichTextEditor.lastFocusEdit.setHint("用温暖话语，点亮评论之光");
        // The emoji view writes into the current field; showEmotionList binds it again each time
        // because focus can move to another field of the rich editor.
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);

        // Each adapter is created twice; only the second one is set on its RecyclerView.
        mBagAdapter = new BagAdapter(mActivity);
        mBagLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mBagLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
        mBagAdapter = new BagAdapter(mActivity);
        mBagRecyclerView.setAdapter(mBagAdapter);
        // The preview popup's content view is built once here; onEventMainThread wraps it in a
        // PopupWindow on first use.
        mBigCardView = LayoutInflater.from(mActivity).inflate(R.layout.choose_card_big_pop, null);
        mBigImageView = (PageCardView) mBigCardView
                .findViewById(R.id.big_img);
        // The chosen-card strip shows mChooseBeans through its own adapter list, kept in step by
        // hand on every add and delete.
        mChooseAdapter = new ChooseAdapter(mActivity);
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mChooseLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mScrollView.setLayoutManager(mChooseLinearLayoutManager);
        mChooseAdapter = new ChooseAdapter(mActivity);
        mScrollView.setAdapter(mChooseAdapter);

        // Announcement and top options appear only for game comments of type 0, and only for a
        // super manager, the author whose id is mAuthorId, or a taken-over user.
        if (mGameId > 0 && mType == 0) {
            if (AVG.sIsSuperManager == 1 || (AppConfig.sUserBean != null
                    && AppConfig.sUserBean.getId() == mAuthorId) || this.mIsTakenOverUser == 1) {
                mIsAuthorLayout.setVisibility(View.GONE);
                if (mAnnouncementBtn != null) {
                    mAnnouncementBtn.setVisibility(View.VISIBLE);
                }
                if (mIsTopLayout != null) {
                    mIsTopLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mIsAuthorLayout.setVisibility(View.GONE);
                if (mAnnouncementBtn != null) {
                    mAnnouncementBtn.setVisibility(View.GONE);
                }
                if (mIsTopLayout != null) {
                    mIsTopLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mIsAuthorLayout.setVisibility(View.GONE);
            if (mAnnouncementBtn != null) {
                mAnnouncementBtn.setVisibility(View.GONE);
            }
            if (mIsTopLayout != null) {
                mIsTopLayout.setVisibility(View.GONE);
            }
        }
        // Counter hiding in compact mode applies to game comments only.
        if (mGameId > 0) {
            mIsGameComment = 1;
        }

        // The pager starts with no pages; mBindTabRunnable adds them once the tab list has loaded.
        mViewAdapter = new ViewAdapter();
        mPageViewPager.setAdapter(mViewAdapter);
        mPageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                mBagRecyclerView.smoothScrollToPosition(pos);
                mBagAdapter.notifyDataSetChanged();
                mPPS = pos;
                if (mEditAvailBag != null && mEditAvailBag.getData() != null
                        && mEditAvailBag.getData().size() > pos && mEditAvailBag.getData().get(pos) != null) {
                    AppTokenUtil.setLastPickCardId(mEditAvailBag.getData().get(pos).getId());
                }
                // Binding is posted rather than run here, so mPPS is set before mBindCardRunnable
                // reads it.
                if (mHandler != null && mBindCardRunnable != null) {
                    mHandler.post(mBindCardRunnable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Fills the tab strip and creates one EditCardPageView per non-null tab. It picks the
        // position of the last tab the user chose so that loadAvailBag's delayed setCurrentItem
        // can open it; if that id is gone, position 0 is used.
        mBindTabRunnable = new Runnable() {

            @Override
            public void run() {
                if (mBagRecyclerView == null ||
                mBagAdapter == null) {
                return;
                }
                // Without tab data or a pager nothing is bound, and the pager keeps its earlier
                // pages.
                if (mEditAvailBag != null && mEditAvailBag.getData() != null && mPageViewPager != null) {
                    int pos = 0;
                    for (int i = 0; i < mEditAvailBag.getData().size(); i++) {
                        if (mEditAvailBag.getData().get(i) != null
                                && mEditAvailBag.getData().get(i).getId() == AppTokenUtil.getLastPickCardId()) {
                            pos = i;
                            mPPS = pos;
                            break;
                        }
                    }
                    // The tab adapter is cleared before the new tabs are added, so the tab list is
                    // replaced rather than appended.
                    mBagAdapter.clearData();
                    mBagAdapter.addData(mEditAvailBag.getData());
                    // A null tab gets no page, so in that case page indices and tab positions no
                    // longer line up.
                    for (int i = 0; i < mEditAvailBag.getData().size(); i++) {
                        EditAvailBagBean.DataBean data = mEditAvailBag.getData().get(i);
                        if (data != null) {
                            mViewList.add(new EditCardPageView(mActivity, data.getId(), i));
                        }
                    }
                    mViewAdapter.notifyDataSetChanged();
                }
            }
        };

        // Binds the cards of page mPPS only, and only when that page exists.
        mBindCardRunnable = new Runnable() {

            @Override
            public void run() {
                if (mViewList != null && mViewList.size() > mPPS &&
                mViewList.get(mPPS) != null) {
                mViewList.get(mPPS).bindData();
                }
            }
        };

        // The watcher sees text changes in the rich editor, as set up by setTextWatcher.
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 == 1 means one character was inserted at i. A typed '@' opens the user picker
                // at that offset only if the text has room, fewer than 50 users are mentioned and
                // the editor is not type 1.
                if (i2 == 1 && '@' == charSequence.charAt(i)
                        && mRichTextEditor.getEditStringNum() < mMaxNum - 1
                        && mRichTextEditor.getAtNum() < 50
                        && mType != 1) {
                    BaseFragment fragment = new AtUserFragment(i, mRichTextEditor.lastFocusEdit);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                }
                // The counter and send state are refreshed before any overflow is cut, and the cut
                // below fires this watcher again.
                initTextNum();
                // Overflow is cut from the end of the inserted range. With a limit of 1000,
                // pasting 20 characters at offset 100 for a total of 1005 gives end 120 and
                // deletes 115 to 120. A range that does not fit the field throws, and that is
                // ignored.
                if (mRichTextEditor.getEditStringNum() > mMaxNum && i2 > 0) {
                    try {
                        int end = i + i2;
                        Editable editable = mRichTextEditor.lastFocusEdit.getText();
                        editable.delete(end - (mRichTextEditor.getEditStringNum() - mMaxNum),
                                end);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the default hint again when the editor is empty, in case a category hint
                // was set earlier.
                if (mRichTextEditor != null && mRichTextEditor.lastFocusEdit != null && mRichTextEditor.getEditStringNum() == 0) {
                    mRichTextEditor.lastFocusEdit.setHint("用温暖话语，点亮评论之光");
                }
            }

        });

        // The dialogs must exist before mDismissDialogRunnable and mShowDialogRunnable run.
        initView1();

        // mHandler exists only from here on; the constructors check it for null before posting the
        // fade.
        mHandler = new Handler();
        mRichTextEditor.lastFocusEdit.setFocusable(true);
        mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
        mRichTextEditor.lastFocusEdit.requestFocus();
        // Tapping the text area brings the keyboard back, so the mode returns to 0 and both
        // buttons show their panel icons again.
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentType = 0;
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
            }
        });
        // Opening the keyboard is delayed by 100 ms after setup, in both branches below.
        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                showEmotionList(false, true, false);
            }
        };

        // A passed CommentEditBean wins over a stored draft. The map is read only when it is
        // non-null and the key is non-empty, which the first half of the condition ensures.
        if ((AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) || mCommentEditBean != null) {
            CommentEditBean bean = mCommentEditBean == null ? AppConfig.sCommentEditMap.get(mCommentEditKeyName) : mCommentEditBean;
            if (bean != null) {
                // The bulletin state is restored from the bean, and in edit mode it is marked with
                // a different check icon.
                mIsBulletin = bean.getmIsBulletin();
                if (mIsBulletin == 1) {
                    if (mCommentEditBean == null) {
                        mAuthorCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                    } else {
                        mAuthorCheck.setImageResource(R.drawable.ic_common_select2_edit_selected);
                    }
                    if (mAddUrl != null) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAuthorCheck.setImageResource(R.drawable.ic_common_select2_normal);
                    if (mAddUrl != null) {
                        mAddUrl.setVisibility(View.GONE);
                    }
                }
                // Restored cards go into both lists without the nine-card check, and the strip
                // becomes visible 200 ms later.
                List<EditBagCardsBean.CardBean> cardBeans = bean.getmIds();
                if (cardBeans != null && cardBeans.size() > 0) {
                    mChooseBeans.addAll(cardBeans);
                    mChooseAdapter.addData(cardBeans);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mScrollView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                        }
                    }, 200);
                    showChoosedView(true);
                    mPublish.setAlpha(1.0f);
                }
                // Only the tall size is restored; a draft saved with 0 keeps the compact layout
                // that was already in place.
                if (bean.getmBigEditLayout() == 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditLayout
                            .getLayoutParams();
                    layoutParams.height = CommonUtil.sp2px(mActivity, 224);
                    mChangeEditLayout.setImageResource(R.drawable.edit_layout_big);
                    mBigEditLayout = 1;
                }
                // The counter rule from initTextNum is applied once here so a restored layout
                // starts in the right state.
                if (mType != 1 && mAddUrl != null && mBigEditLayout == 0
                        && mIsGameComment == 1 &&
                        !mTextNum.getText().toString().startsWith("0")) {
                    mTextNum.setVisibility(View.INVISIBLE);
                }

                // clearAllLayout removes the default field before setRichView rebuilds the saved
                // HTML, then the counter and send button are refreshed.
                if (!TextUtils.isEmpty(bean.getmEditInfo())) {
                    mRichTextEditor.clearAllLayout();
                    mRichTextEditor.setRichView(bean.getmEditInfo());
                    initTextNum();
                }
            }
            mHandler.postDelayed(mShowKeyBoardRunnable, 100);
        } else {
            mHandler.postDelayed(mShowKeyBoardRunnable, 100);
        }
        // Dismisses the loading dialog if it is showing. Exceptions, such as from a window that is
        // gone, are ignored.
        mDismissDialogRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        // The message is set after show, replacing the image-insert text given in initView1.
        mShowDialogRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setMessage("评论发表中...");
                    }
                } catch (Exception e) {

                }
            }
        };
        // In type 1 the name parameter is the starting text of the editor, not only a draft key.
        if (mType == 1 && !TextUtils.isEmpty(mCommentEditKeyName)) {
            mRichTextEditor.lastFocusEdit.setText(mCommentEditKeyName);
        }
    }

    /**
     * Root view passed to the constructor; closeEditView removes it from its parent.
     */
    private View mEditView;

    /**
     * Outcome of the training editor (type 1): setCallBack gets the confirmed text; on cancel,
     * setCallBackSimple gets the draft left in it and canelCallBack tells that it has closed.
     */
    public interface CallBack {
        void setCallBack(String str);

        void setCallBackSimple(String str);

        void canelCallBack();
    }

    /**
     * Hands the confirm and cancel buttons of the training editor to callBack. Either one closes
     * the editor: the keyboard goes and its view leaves its parent. Blank text is not confirmed.
     */
    public void setCallBack(final CallBack callBack) {
        mTrainConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed text is trimmed and must not be blank, while cancel passes the
                // draft untrimmed.
                String text = mRichTextEditor.getEditString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.getInstance().toast("内容不能为空！");
                    return;
                }
                closeEditView();
                callBack.setCallBack(text);
            }
        });
        mTrainCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String draft = mRichTextEditor.getEditString();
                closeEditView();
                callBack.setCallBackSimple(draft);
                callBack.canelCallBack();
            }
        });
    }

    /**
     * Hides the keyboard and takes the editor off screen by removing its root view from its
     * parent.
     */
    private void closeEditView() {
        // The keyboard is hidden before the view is removed, because hiding needs the editor's
        // window token, which a detached view no longer has.
        showKeyBoardNew(false);
        if (mEditView != null && mEditView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEditView.getParent()).removeView(mEditView);
        }
    }

    /**
     * The editor's root view, the one given to the constructor, for the caller to add.
     */
    public View getEditView() {
        return mEditView;
    }

    /**
     * Opens the keyboard through showEmotionList, so any open panel closes 500 ms later.
     */
    public void showKeyboard() {
        showKeyBoardNew(true);
    }

    public void setFaceVisibility(boolean visible) {
        mFace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The training editor has no send button at the end of its input row, so the input layout
     * takes the same padding on its right as on its left.
     */
    public void changeLayoutSendPadding() {
        if (mEditLayout != null) {
            mEditLayout.setPadding(mEditLayout.getPaddingLeft(), mEditLayout.getPaddingTop(),
                    mEditLayout.getPaddingLeft(), mEditLayout.getPaddingBottom());
        }
    }

    /**
     * Showing goes through showEmotionList so the panels are hidden afterwards; hiding only closes
     * the keyboard and clears the tag, leaving panels as they are.
     */
    public void showKeyBoardNew(boolean show) {
        if (show) {
            showEmotionList(false, true, false);
        } else {
            mInputManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(), 0);
            mRichTextEditor.setTag(null);
        }
    }

    /**
     * Guesses whether the keyboard is up from how far the visible frame is cut off.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = mActivity.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Up when the visible bottom lies above two thirds of the window height: with a height of
        // 2400 the limit is 1600, so a visible bottom of 1500 counts as shown.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Reopens the keyboard only if it was the last input shown, for example when coming back to
     * the screen.
     */
    public void showKeyBoardNew1() {
        if (mKeyBoardShow) {
            CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, mActivity);
        }
    }

    /**
     * Loads the bag tabs, scoped to the game when mGameId is non-zero. On data it binds the tabs
     * through mHandler and, 150 ms later, selects page mPPS once the pages exist.
     */
    private void loadAvailBag() {
        HashMap<String, String> param = new HashMap<>();
        // With a game id of 0 no gameId parameter is sent.
        if (mGameId != 0) {
            param.put("gameId", String.valueOf(mGameId));
        }
        OkHttpManager.getInstance().getAsyn(
                "http://api.example/avg-portal-api/user/cards/available/tab", param,
                new ResultCallback<EditAvailBagBean>() {

                    @Override
                    public void onResponse(EditAvailBagBean result) {
                        if (result != null && result.getData() != null) {
                            // The tab list is copied into a new ArrayList before it is stored in
                            // mEditAvailBag.
                            List<EditAvailBagBean.DataBean> clanList = new ArrayList<>();
                            clanList.addAll(result.getData());
                            result.setData(clanList);
                            mEditAvailBag = result;
                            // Tabs are bound by a posted runnable, so the pages exist before the
                            // delayed setCurrentItem below.
                            if (mHandler != null && mBindTabRunnable != null) {
                                mHandler.post(mBindTabRunnable);
                            }
                            if (mHandler != null) {
                                // setCurrentItem runs 150 ms later, after the posted tab binding,
                                // so it can reach the restored page; any exception is ignored.
                                mHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            mPageViewPager.setCurrentItem(mPPS);
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 150);
                            }
                        }
                        // Set even when the response had no data, so showCardPanel does not ask
                        // again.
                        mHadLoadAvailBag = true;
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                });
    }

    /**
     * Requests the cards for tabs pos1 up to pos2 - 1 in one call, with their ids joined by
     * commas. Tabs with ids -2, -1, 12 and the range 0 to 7 give "-2,-1,12". Results are merged
     * into mEditCardsMap and the page in view is bound again.
     */
    private void loadBagCards(int pos1, int pos2) {
        StringBuilder id = new StringBuilder();
        if (mEditAvailBag != null && mEditAvailBag.getData() != null) {
            // The loop stops at the end of the tab list, so pos2 may pass the list size.
            for (int i = pos1; i < pos2; i++) {
                if (i >= mEditAvailBag.getData().size()) {
                    break;
                }
                if (mEditAvailBag.getData().get(i) != null) {
                    id.append(mEditAvailBag.getData().get(i).getId());
                    // No comma follows the last id of the range or of the list.
                    if (i != pos2 - 1 && i != mEditAvailBag.getData().size() - 1) {
                        id.append(",");
                    }
                }
            }
            HashMap<String, String> param = new HashMap<>();
            // When mEditAvailBag has no data no request is sent at all.
            param.put("tabIds", id.toString());
            OkHttpManager.getInstance().getAsyn(
                    "http://api.example/avg-portal-api/user/cards/available/tab/content", param,
                    new ResultCallback<EditBagCardsBean>() {

                        @Override
                        public void onResponse(EditBagCardsBean result) {
                            if (result != null && result.getData() != null) {
                                // A response adds or replaces entries by tab id; tabs outside the
                                // range keep their old cards.
                                mEditCardsMap.putAll(result.getData());
                                if (mHandler != null && mBindCardRunnable != null) {
                                    mHandler.post(mBindCardRunnable);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                        }

                    });
        }

    }

    /**
     * Sends a new comment, or hands off to edit when a comment is being edited. Topic comments go
     * to the topic path with page-tracking fields; others go to the game path.
     */
    final void publishComment(String content, List<Integer> select) {
        // The edit check comes before the quick-send check, so edit applies its own isSendQuickly
        // check.
        if (mCommentEditBean != null) {
            edit(mCommentEditBean.getmId(), content, select);
            return;
        }
        // A send too soon after the last one is dropped silently.
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        // A positive topic id wins over the game id when choosing the path.
        String url = mTopicId > 0 ? "http://api.example/avg-portal-api/topic/" + mTopicId + "/comment"
                : "http://api.example/avg-portal-api/game/" + mGameId + "/comment";
        AddTopicCommentBean bean = new AddTopicCommentBean();
        // Page and session fields are sent for topic comments only.
        if (mTopicId > 0) {
            if (mPageParamBean != null) {
                bean.setPageType(mPageParamBean.getPageType());
                bean.setPageDetailType(mPageParamBean.getPageDetailType());
            }
            if (mPageParamBean != null && mPageParamBean.getFromPage() != null) {
                bean.setFromPageType(mPageParamBean.getFromPage().getPageType());
                bean.setFromPageDetailType(mPageParamBean.getFromPage().getPageDetailType());
            } else {
                // With no source page, the topic detail page in the community area is sent as the
                // source.
                bean.setFromPageDetailType("topic_detail");
                bean.setFromPageType("COMMUNITY");
            }
            bean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
            // The source game id is sent only when positive.
            if (mFromGameId > 0) {
                bean.setFromGameId(mFromGameId);
            }
        }
        bean.setContent(content);
        bean.setCardIds(select);
        // The bulletin flag is always sent, even as 0; the bug and top flags are added only when
        // set.
        bean.setIsBulletin(mIsBulletin);
        if (mIsBugReport > 0) {
            bean.setIsBugReport(mIsBugReport);
        }
        if (mIsTop > 0) {
            bean.setIsTop(mIsTop);
        }
        if (mCaptchaManager != null) {
            bean.setValidate(mCaptchaManager.getmValidate());
        }
        // Mentions are built the same way as in edit: one AtUserBean per non-empty name.
        if (mRichTextEditor != null && mRichTextEditor.buildAtNameList() != null
                && mRichTextEditor.buildAtNameList().size() > 0) {
            List<AddTopicCommentBean.AtUserBean> informList = new ArrayList<>();
            for (String uid : mRichTextEditor.buildAtNameList()) {
                if (!TextUtils.isEmpty(uid)) {
                    AddTopicCommentBean.AtUserBean userBean = new AddTopicCommentBean.AtUserBean();
                    userBean.setUserName(uid);
                    informList.add(userBean);
                }
            }
            bean.setAtUsers(informList);
        }
        String content2 = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        // The response is handled by PublishCommentCallback: state code 200000 with data is success.
        OkHttpManager.getInstance().postAsyn(url, content2, new PublishCommentCallback(this, content, select));
        // The tracking event fires right after the request is queued, whatever its result.
        if (mGameId > 0 && mType == 0) {
            HashMap map = new HashMap<>();
            map.put("scene", "game_detail");
            map.put("itemId", "" + mGameId);
            map.put("itemType", "GAME");
            map.put("type", "1");
            map.put("text", content);
            LofterTracker.trackEventMap("game-comment-send", map);
        }
    }

    /**
     * Sets up the announcement state: it clears the bug flag, resets the bug and discussion
     * buttons, uses the announcement hint and shows the link button.
     */
    private void selectAnnouncement() {
        mIsBugReport = 0;
        mBugBtn.setTextColor(Color.parseColor("#909090"));
        mBugBtn.setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
        mDiscussBtn.setTextColor(Color.parseColor("#909090"));
        mDiscussBtn.setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
        mRichTextEditor.setHintString("置顶内容首行将作为标题，建议首行不超过15个字");
        mRichTextEditor.lastFocusEdit.setHint("置顶内容首行将作为标题，建议首行不超过15个字");
        if (mAddUrl != null) {
            mAddUrl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the bug state: it clears the bulletin flag, resets the other two buttons, uses the
     * bug hint and hides the link button.
     */
    private void selectBug() {
        mIsBulletin = 0;
        mAnnouncementBtn.setTextColor(Color.parseColor("#909090"));
        mAnnouncementBtn.setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
        mDiscussBtn.setTextColor(Color.parseColor("#909090"));
        mDiscussBtn.setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
        mRichTextEditor.setHintString("发现 Bug？详细讲讲方便作者定位问题");
        mRichTextEditor.lastFocusEdit.setHint("发现 Bug？详细讲讲方便作者定位问题");
        if (mAddUrl != null) {
            mAddUrl.setVisibility(View.GONE);
        }
    }

    /**
     * The default category: it clears both flags, highlights only the discussion button, restores
     * the default hint and hides the link button.
     */
    private void selectDiscuss() {
        mIsBugReport = 0;
        mIsBulletin = 0;
        mBugBtn.setTextColor(Color.parseColor("#909090"));
        mBugBtn.setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
        mAnnouncementBtn.setTextColor(Color.parseColor("#909090"));
        mAnnouncementBtn.setBackgroundResource(R.drawable.bg_909090_radius_50_stroke_2);
        mDiscussBtn.setTextColor(Color.parseColor("#FF799C"));
        mDiscussBtn.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
        mRichTextEditor.setHintString("用温暖话语，点亮评论之光");
        mRichTextEditor.lastFocusEdit.setHint("用温暖话语，点亮评论之光");
        if (mAddUrl != null) {
            mAddUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the bag tab strip, with no header, footer or paging.
     */
    public class BagAdapter extends BasePageRecyclerViewAdapter<EditAvailBagBean.DataBean> {
        public BagAdapter(Context context) {
            super(context);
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

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.edit_card_tab_item, parent, false);
            return new BagItemViewHolder(view);
        }

        /**
         * Each row binds with its position and the list size, so the holder can mark the current
         * and last tabs.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof BagItemViewHolder) {
                final EditAvailBagBean.DataBean dataBean = mAdapterData.get(position);
                BagItemViewHolder itemViewHolder = (BagItemViewHolder) holder;
                itemViewHolder.bindView(dataBean, position, mAdapterData.size());

            }
        }
    }

    /**
     * Holder for one tab in the strip: the tab name and the divider after it.
     */
    public class BagItemViewHolder extends BaseRecyclerViewHolder {

        public TextView mTabName;
        public View     mBagLine;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTabName = (TextView) mView.findViewById(R.id.tab_name);
            mBagLine = mView.findViewById(R.id.bag_line);
        }

        /**
         * Marks the tab at mPPS, hides the divider after the last tab and names the tab. Binding
         * position 0 also binds the first page's cards, which starts their loading.
         */
        public void bindView(final EditAvailBagBean.DataBean dataBean, final int position,
                int dateSize) {
            if (dataBean == null || mActivity == null) {
                return;
            }
            // Highlighting follows mPPS, so a page change only needs a notifyDataSetChanged.
            if (position == mPPS) {
                mTabName.setBackgroundColor(Color.parseColor("#EFEFEF"));
                mTabName.setTextColor(Color.parseColor("#666666"));
            } else {
                mTabName.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabName.setTextColor(Color.parseColor("#999999"));
            }
            // No divider follows the last tab.
            if (position == dateSize - 1) {
                mBagLine.setVisibility(View.INVISIBLE);
            } else {
                mBagLine.setVisibility(View.VISIBLE);
            }
            // Position 0 binds the first page; this expects mViewList to hold at least one page,
            // as mBindTabRunnable creates them.
            if (position == 0) {
                mViewList.get(0).bindData();
            }
            // Ids -2 and -1 are the recently used and recently obtained tabs; other tabs show
            // their game name.
            if (dataBean.getId() == -2) {
                mTabName.setText("最近使用");
            } else if (dataBean.getId() == -1) {
                mTabName.setText("最近获得");
            } else {
                mTabName.setText(dataBean.getGameName());
            }
            // A tap saves the tab id so the same tab opens next time, then switches the pager,
            // which runs onPageSelected.
            mTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppTokenUtil.setLastPickCardId(dataBean.getId());
                    if (mPageViewPager != null) {
                        mPageViewPager.setCurrentItem(position);
                    }
                    if (mBagAdapter != null) {
                        mBagAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    /**
     * Pager over mViewList. Each page object is the view itself, so isViewFromObject is a plain
     * identity check.
     */
    public class ViewAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * The page view is added to the container and returned as its own key.
         */
        @Override
        public Object instantiateItem(ViewGroup container,
                final int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(mViewList.get(position));
        }

    }

    /**
     * 单个卡包的卡片列表页
     */
    public class EditCardPageView extends LinearLayout {

        /**
         * The Activity is taken from the constructor's context by a cast, so a page must be built
         * from an Activity.
         */
        private Activity mActivity;
        private RecyclerView mRecyclerView;
        private TextView mEmptyView;
        private CardAdapter mCardAdapter;
        private androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager;
        /**
         * The cards of this tab, copied from mEditCardsMap on bind. The holders and the preview
         * popup read them by index.
         */
        public List<EditBagCardsBean.CardBean> mDataList = new ArrayList<>();
        private int mPosition = 0; // 位置
        private int mBagId = 0; // 卡包 id
        private int mScroolY = 0;

        public EditCardPageView(Context context) {
            super(context);
        }

        /**
         * Builds one bag page as a vertical list of card rows, four cards per row.
         */
        public EditCardPageView(Context context, int id, int position) {
            super(context);
            mActivity = (Activity) context;
            mPosition = position;
            mBagId = id;
            // The layout is inflated into this view, so card_recyclerview and empty_view are its
            // children.
            LayoutInflater.from(context).inflate(R.layout.card_page_item_view_layout, this);
            mRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerview);
            mEmptyView = (TextView) findViewById(R.id.empty_view);

            mCardAdapter = new CardAdapter(context);
            linearLayoutManager = new WrapContentLinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mCardAdapter = new CardAdapter(context);
            mRecyclerView.setAdapter(mCardAdapter);
            // 记录列表滚动距离，长按预览时使用
            mScroolY = 0;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mScroolY += dy;
                }

            });
        }

        /**
         * Shows cached cards for this tab, or starts loading a window of tabs around it when none
         * are cached.
         */
        public void bindData() {
            if (mEditCardsMap != null && mEditCardsMap.get(mBagId) != null) {
                mDataList.clear();
                mDataList.addAll(mEditCardsMap.get(mBagId));
                mCardAdapter.clearData();
                mCardAdapter.addData(mDataList);
                // Only the recently used tab, id -2, shows the empty text when it has no cards;
                // other empty tabs show an empty list.
                if (mBagId == -2 && mDataList.size() == 0) {
                    mRecyclerView.setVisibility(GONE);
                    mEmptyView.setVisibility(VISIBLE);
                } else {
                    mRecyclerView.setVisibility(VISIBLE);
                    mEmptyView.setVisibility(GONE);
                }
            } else {
                // The window covers up to 14 tabs: at position 3 it runs from 0 to 10, loading the
                // tabs at 0 to 9.
                int pos1 = mPosition - 7;
                if (pos1 < 0) {
                    pos1 = 0;
                }
                int pos2 = mPosition + 7;
                loadBagCards(pos1, pos2);
            }
        }

        /**
         * Adapter whose rows hold four cards each; the holder reads mDataList directly.
         */
        public class CardAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {
            public CardAdapter(Context context) {
                super(context);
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

            @Override
            public void loadMore() {

            }

            /**
             * One row per four cards, rounded up: 8 cards give 2 rows and 9 give 3.
             */
            @Override
            public int getItemCount() {
                if (mAdapterData == null) {
                    return 0;
                }
                if (mAdapterData.size() % 4 == 0) {
                    return mAdapterData.size() / 4;
                } else {
                    return mAdapterData.size() / 4 + 1;
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.edit_card_item_4, parent, false);
                return new CardItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof CardItemViewHolder) {
                    CardItemViewHolder viewHolder = (CardItemViewHolder) holder;
                    viewHolder.bindView(position);
                }
            }
        }

        /**
         * Holder for one row of four card slots and a divider.
         */
        public class CardItemViewHolder extends BaseRecyclerViewHolder {

            public PageCardView  mImg1;
            public PageCardView  mImg2;
            public PageCardView  mImg3;
            public PageCardView  mImg4;
            public View          mLine;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                mImg1 = (PageCardView) mView.findViewById(R.id.img_1);
                mImg2 = (PageCardView) mView.findViewById(R.id.img_2);
                mImg3 = (PageCardView) mView.findViewById(R.id.img_3);
                mImg4 = (PageCardView) mView.findViewById(R.id.img_4);
                mLine = mView.findViewById(R.id.line);
            }

            /**
             * Fills slots for cards position*4 to position*4 + 3 that exist. Every slot is first
             * hidden and its click cleared, so a reused row keeps nothing from its last binding.
             */
            public void bindView(final int position) {
                if (mDataList == null) {
                    return;
                }
                mImg1.setVisibility(INVISIBLE);
                mImg1.setOnClickListener(null);
                mImg2.setVisibility(INVISIBLE);
                mImg2.setOnClickListener(null);
                mImg3.setVisibility(INVISIBLE);
                mImg3.setOnClickListener(null);
                mImg4.setVisibility(INVISIBLE);
                mImg4.setOnClickListener(null);
                // Cards in this row: with 10 cards, row 2 has 10 - 8 = 2, so two slots show; a
                // full row ends with maxCount 4.
                int maxCount = 0;
                int length = mDataList.size() - position * 4;
                maxCount = length % 4;
                if (mDataList.size() - position * 4 >= 4) {
                    maxCount = 0;
                }
                // The divider shows under a partly filled last row and under a full row that ends
                // the list, and hides under other full rows: with 8 cards row 1 has it and row 0
                // does not.
                if (maxCount == 0) {
                    maxCount = 4;
                    if ((position + 1) * 4 == mDataList.size()) {
                        mLine.setVisibility(VISIBLE);
                    } else {
                        mLine.setVisibility(GONE);
                    }
                } else {
                    mLine.setVisibility(VISIBLE);
                }
                if (maxCount >= 1) {
                    mImg1.setVisibility(VISIBLE);
                    GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card.setId(mDataList.get(position * 4).getId());
                    card.setCover(mDataList.get(position * 4).getCover());
                    card.setFileType(mDataList.get(position * 4).getFileType());
                    card.setProperty(mDataList.get(position * 4).getProperty());
                    // Each card goes into a new CardsBean with its id, cover, file type and
                    // property, shown at size 75.
                    mImg1.bindView(card, 75);
                    // A long press stores this page's scroll offset and the long-press flag in
                    // MyRelativeLayout's static fields, then calls mCardLayout.post().
                    mImg1.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View view) {
                            MyRelativeLayout.mScrollY = mScroolY;
                            MyRelativeLayout.mLongClick = true;
                            mCardLayout.post();
                            return true;
                        }
                    });
                    mImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap adds the card unless nine are already chosen; the same card
                            // can be added more than once.
                            if(mChooseBeans.size() >= 9) {
                                ToastUtil.getInstance().toast("最多添加9张");
                                return;
                            }
                            // The card goes into both mChooseBeans and the strip adapter, the
                            // strip scrolls to the new last item and the send button turns on.
                            mChooseBeans.add(mDataList.get(position * 4));
                            List<EditBagCardsBean.CardBean> cardBeans = new ArrayList<>();
                            cardBeans.add(mDataList.get(position * 4));
                            mChooseAdapter.addData(cardBeans);
                            mChooseAdapter.notifyDataSetChanged();
                            mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                            mScrollView.setVisibility(View.VISIBLE);
                            showChoosedView(true);
                            mPublish.setAlpha(1.0f);
                        }
                    });
                }
                // Second slot, the same as the first with index position*4 + 1.
                if (maxCount >= 2) {
                    mImg2.setVisibility(VISIBLE);
                    GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card.setId(mDataList.get(position * 4 + 1).getId());
                    card.setCover(mDataList.get(position * 4 + 1).getCover());
                    card.setFileType(mDataList.get(position * 4 + 1).getFileType());
                    card.setProperty(mDataList.get(position * 4 + 1).getProperty());
                    mImg2.bindView(card, 75);
                    mImg2.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View view) {
                            MyRelativeLayout.mScrollY = mScroolY;
                            MyRelativeLayout.mLongClick = true;
                            mCardLayout.post();
                            return true;
                        }
                    });
                    mImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mChooseBeans.size() >= 9) {
                                ToastUtil.getInstance().toast("最多添加9张");
                                return;
                            }
                            mChooseBeans.add(mDataList.get(position * 4 + 1));
                            List<EditBagCardsBean.CardBean> cardBeans = new ArrayList<>();
                            cardBeans.add(mDataList.get(position * 4 + 1));
                            mChooseAdapter.addData(cardBeans);
                            mChooseAdapter.notifyDataSetChanged();
                            mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                            mScrollView.setVisibility(View.VISIBLE);
                            showChoosedView(true);
                            mPublish.setAlpha(1.0f);
                        }
                    });
                }
                // Third slot, index position*4 + 2, otherwise like the first.
                if (maxCount >= 3) {
                    mImg3.setVisibility(VISIBLE);
                    GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card.setId(mDataList.get(position * 4 + 2).getId());
                    card.setCover(mDataList.get(position * 4 + 2).getCover());
                    card.setFileType(mDataList.get(position * 4 + 2).getFileType());
                    card.setProperty(mDataList.get(position * 4 + 2).getProperty());
                    mImg3.bindView(card, 75);
                    mImg3.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View view) {
                            MyRelativeLayout.mScrollY = mScroolY;
                            MyRelativeLayout.mLongClick = true;
                            mCardLayout.post();
                            return true;
                        }
                    });
                    mImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mChooseBeans.size() >= 9) {
                                ToastUtil.getInstance().toast("最多添加9张");
                                return;
                            }
                            mChooseBeans.add(mDataList.get(position * 4 + 2));
                            List<EditBagCardsBean.CardBean> cardBeans = new ArrayList<>();
                            cardBeans.add(mDataList.get(position * 4 + 2));
                            mChooseAdapter.addData(cardBeans);
                            mChooseAdapter.notifyDataSetChanged();
                            mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                            mScrollView.setVisibility(View.VISIBLE);
                            showChoosedView(true);
                            mPublish.setAlpha(1.0f);
                        }
                    });
                }
                // Fourth slot, index position*4 + 3, otherwise like the first.
                if (maxCount >= 4) {
                    mImg4.setVisibility(VISIBLE);
                    GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    card.setId(mDataList.get(position * 4 + 3).getId());
                    card.setCover(mDataList.get(position * 4 + 3).getCover());
                    card.setFileType(mDataList.get(position * 4 + 3).getFileType());
                    card.setProperty(mDataList.get(position * 4 + 3).getProperty());
                    mImg4.bindView(card, 75);
                    mImg4.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View view) {
                            MyRelativeLayout.mScrollY = mScroolY;
                            MyRelativeLayout.mLongClick = true;
                            mCardLayout.post();
                            return true;
                        }
                    });
                    mImg4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mChooseBeans.size() >= 9) {
                                ToastUtil.getInstance().toast("最多添加9张");
                                return;
                            }
                            mChooseBeans.add(mDataList.get(position * 4 + 3));
                            List<EditBagCardsBean.CardBean> cardBeans = new ArrayList<>();
                            cardBeans.add(mDataList.get(position * 4 + 3));
                            mChooseAdapter.addData(cardBeans);
                            mChooseAdapter.notifyDataSetChanged();
                            mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                            mScrollView.setVisibility(View.VISIBLE);
                            showChoosedView(true);
                            mPublish.setAlpha(1.0f);
                        }
                    });
                }
            }
        }
    }

    /**
     * Posted 100 ms after initView to open the keyboard, and removed in destroy.
     */
    private Runnable mShowKeyBoardRunnable;

    /**
     * Adapter for the strip of chosen cards; its data mirrors mChooseBeans.
     */
    public class ChooseAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {
        public ChooseAdapter(Context context) {
            super(context);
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

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.edit_choose_item_layout, parent, false);
            return new ChooseItemViewHolder(view);
        }

        /**
         * An out-of-range index is ignored. The full refresh rebinds every row, which refreshes
         * the positions the delete listeners hold.
         */
        @Override
        public void deleteOneItem(int pos) {
            if (mAdapterData == null || mAdapterData.size() <= pos) {
                return;
            }
            mAdapterData.remove(pos);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                final EditBagCardsBean.CardBean cardBean = mAdapterData.get(position);
                ChooseItemViewHolder viewHolder = (ChooseItemViewHolder) holder;
                viewHolder.bindView(cardBean, position, mAdapterData.size());
            }
        }
    }

    /**
     * Holder for one chosen card and its delete button.
     */
    public class ChooseItemViewHolder extends BaseRecyclerViewHolder {

        public PageCardView mImg;
        public ImageView    mDel;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = (PageCardView) mView.findViewById(R.id.img);
            mDel = (ImageView) mView.findViewById(R.id.del);
        }

        /**
         * Shows one chosen card at size 64 and sets its margins so the strip has 12 sp at both
         * ends and 4 sp between cards.
         */
        public void bindView(final EditBagCardsBean.CardBean cardBean, final int pos, int size) {
            if(cardBean == null ||  mActivity == null){
                return;
            }
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(cardBean.getId());
            cardsBean.setCover(cardBean.getCover());
            cardsBean.setFileType(cardBean.getFileType());
            cardsBean.setProperty(cardBean.getProperty());
            mImg.bindView(cardsBean, 64);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg
                    .getLayoutParams();
            // The first card gets a 12 sp left margin and the last gets 4 sp left and 12 sp right;
            // with one card only the first rule applies.
            if (pos == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(mActivity, 12);
                layoutParams.rightMargin = CommonUtil.sp2px(mActivity, 0);
            } else if (pos == size - 1) {
                layoutParams.leftMargin = CommonUtil.sp2px(mActivity, 4);
                layoutParams.rightMargin = CommonUtil.sp2px(mActivity, 12);
            } else {
                layoutParams.leftMargin = CommonUtil.sp2px(mActivity, 4);
                layoutParams.rightMargin = CommonUtil.sp2px(mActivity, 0);
            }
            mImg.setLayoutParams(layoutParams);

            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same index is removed from the adapter and from mChooseBeans, which
                    // works because both lists hold the cards in the same order.
                    mChooseAdapter.deleteOneItem(pos);
                    if (pos < mChooseBeans.size()) {
                        mChooseBeans.remove(pos);
                    }
                    // With no cards and no text the send button dims and the strip hides;
                    // otherwise the strip stays.
                    if (mChooseBeans.size() == 0 && mRichTextEditor.getEditString()
                            .replaceAll("\n", "").length() == 0) {
                        mPublish.setAlpha(0.5f);
                        mScrollView.setVisibility(View.GONE);
                        showChoosedView(false);
                    } else {
                        showChoosedView(true);
                    }
                }
            });
        }
    }

    private void showChoosedView(boolean hasChoosed) {
    }

    @Override
    public void closeImg() {
    }

    /**
     * With local images the images are uploaded first and the comment body uses the returned URLs.
     * The chosen card ids go out in both branches.
     */
    private void uploadPic() {
        List<String> imgList = getEditImageData();
        if (imgList.size() > 0) {
            ImageLoadManager.updateFromType(8);
            ImageLoadManager
                    .getInstance().upLoadImage(imgList, new ImageLoadManager.UploadImageListener() {
                @Override
                public void progress(int progress) {
                }

                @Override
                public void success(List<String> imgList) {
                    // The body is built with the returned URLs, so the images go out with their
                    // remote addresses.
                    publishComment(getUpdateEditData(imgList), getCardIds());
                }

                @Override
                public void fail(int code, String message) {
                    disDialog();
                    // For code 503003 the server message is shown; other upload failures show a
                    // generic text.
                    if (code == 503003) {
                        ToastUtil.getInstance().toast(message);
                    } else {
                        ToastUtil.getInstance().toast("上传图片失败");
                    }
                }
            });
        } else {
            // Without images the body is built with null, which leaves out any image node.
            publishComment(getUpdateEditData(null), getCardIds());
        }
    }

    /**
     * Shows the loading dialog after one second unless disDialog cancels it first.
     */
    private void showDialog() {
        // Clearing the flag means that, from here on, a dismissal not made by disDialog finishes
        // the activity.
        mFromDismiss = false;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 1000);
        }
    }

    /**
     * Creates the two loading dialogs with no dimming and no cancel on an outside touch.
     */
    private void initView1() {
        insertDialog = new LoadingDialog2(mActivity);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);

        loadingDialog = new LoadingDialog2(mActivity);
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
        // A dismissal while mFromDismiss is false, such as the user closing the dialog during
        // sending, finishes the activity.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!mFromDismiss) {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Tag put on the rich editor while the keyboard is open by showKeyBoard; it is cleared when
     * the keyboard is hidden.
     */
    private static final int                   SHOW_KEY_BOARD  = 1;

    /**
     * One page per loaded bag tab, added by mBindTabRunnable. The pager, the tab binder and the
     * preview event all index into it.
     */
    private List<EditCardPageView> mViewList       = new ArrayList<>();
    /**
     * Hides both panels. It is posted 500 ms after a keyboard request and removed when a panel
     * opens.
     */
    private Runnable mHideEmotionPanelTask;

    {
        // An instance initializer runs before any constructor body, so the task exists before
        // initView can post it.
        mHideEmotionPanelTask = new Runnable() {
            @Override
            public void run() {
                hideEmotionPanel();
            }
        };
    }

    /**
     * Closes the keyboard, saves or drops the draft, removes the pending keyboard, dialog and
     * captcha runnables, and destroys the captcha manager. Runs once the editor is closed.
     */
    public void destroy() {
        CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, mActivity);
        // A draft is kept only while mSaveEdit is true and a key is set; otherwise any stored
        // draft for the key is removed.
        if (mSaveEdit && AppConfig.sCommentEditMap != null && !TextUtils
                .isEmpty(mCommentEditKeyName)) {
            String editData = getUpdateEditData(null);
            List<EditBagCardsBean.CardBean> list = new ArrayList<>();
            if(mChooseBeans != null) {
                list.addAll(mChooseBeans);
            }
            // An empty body with no cards and a compact layout counts as no draft, so the stored
            // entry is removed.
            if (!TextUtils.isEmpty(editData) || list.size() > 0 || mBigEditLayout == 1) {
                CommentEditBean bean = new CommentEditBean();
                bean.setmEditInfo(editData);
                bean.setmIds(list);
                bean.setmBigEditLayout(mBigEditLayout);
                bean.setmIsBulletin(mIsBulletin);
                AppConfig.sCommentEditMap.put(mCommentEditKeyName, bean);
            } else {
                AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
            }
        } else {
            // A successful edit leads here, so the draft is removed.
            if(AppConfig.sCommentEditMap != null && !TextUtils
                    .isEmpty(mCommentEditKeyName)){
                AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
            }
        }

        // Pending runnables are removed so none runs after the editor is gone.
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        if(mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }

    /**
     * Created in initView on the thread that built this object. The network callbacks post their
     * UI work through it.
     */
    Handler           mHandler;

    /**
     * Records the input mode and swaps icons: the button for the open panel shows a keyboard,
     * meaning another tap goes back to the keyboard.
     */
    private void showInputType(int type) {
        mCurrentType = type;
        switch (type) {
            case 0:
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                break;
            case 1:
                mFace.setImageResource(R.drawable.edit_keyboard_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                break;
            case 2:
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_keyboard_new);
                break;
        }
    }

    /**
     * Shows or hides the keyboard for the current field and tags the editor to match. Focus is
     * requested before showSoftInput, which needs a focused view.
     */
    private void showKeyBoard(boolean showKeyBoard) {
        mKeyBoardShow = showKeyBoard;
        if (showKeyBoard) {
            mRichTextEditor.lastFocusEdit.requestFocus();
            mRichTextEditor.lastFocusEdit.setFocusable(true);
            mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
            mInputManager.showSoftInput(mRichTextEditor.lastFocusEdit, 0);
            mRichTextEditor.setTag(SHOW_KEY_BOARD);
        } else {
            mInputManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(), 0);
            mRichTextEditor.setTag(null);
        }
    }

    /**
     * Changes the window's soft input mode, skipping a finishing activity and skipping the write
     * when the mode is already set.
     */
    private void updateSoftInputMethod(Activity activity, int newType) {
        if (!activity.isFinishing()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (lp.softInputMode != newType) {
                lp.softInputMode = newType;
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * 显示卡包列表
     */
    public void showCardPanel() {
        // Opens the card panel where the keyboard was. A pending hide task is removed first, or it
        // would close this panel 500 ms after a recent keyboard request.
        mCardLayout.removeCallbacks(mHideEmotionPanelTask);
        // Adjust-nothing keeps the window from growing back while the keyboard closes, so the
        // panel takes the keyboard's place without a jump.
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mCardLayout.setVisibility(View.VISIBLE);
        mA13EmojiView.setVisibility(View.GONE);
        showKeyBoard(false);
        // Tabs load on the first opening only, or again after a failed load.
        if (!mHadLoadAvailBag) {
            loadAvailBag();
        }
    }

    /**
     * 显示表情页面
     */
    public void showEmotionPanel() {
        // Same steps as showCardPanel, with the emoji view shown instead of the card panel.
        mCardLayout.removeCallbacks(mHideEmotionPanelTask);
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mA13EmojiView.setVisibility(View.VISIBLE);
        mCardLayout.setVisibility(View.GONE);
        showKeyBoard(false);
    }

    /**
     * 隐藏表情页面
     */
    public void hideEmotionPanel() {
        // Hides both panels if shown and returns to resize mode for the keyboard.
        if (mCardLayout.getVisibility() != View.GONE) {
            mCardLayout.setVisibility(View.GONE);
        }
        if (mA13EmojiView.getVisibility() != View.GONE) {
            mA13EmojiView.setVisibility(View.GONE);
        }
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Opens exactly one input. The keyboard path shows the keyboard, then hides the panels after
     * 500 ms; otherwise mKeyBoardShow is cleared and the emoji or card panel opens, emoji first if
     * both are asked.
     */
    public void showEmotionList(boolean showEmotion, boolean showKeyboard, boolean showCard) {
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, mMaxNum);
        if (showKeyboard) {
            showKeyBoard(true);
            // Until the delayed hide, the old panel keeps its space while the keyboard comes up.
            mCardLayout.postDelayed(mHideEmotionPanelTask, 500);
        } else {
            mKeyBoardShow = false;
            if (showEmotion) {
                showEmotionPanel();
            } else if (showCard) {
                showCardPanel();
            }
        }
    }

    /**
     * Shows, moves or closes the large card preview as long-press events arrive. Position -1 ends
     * the press, an index outside the current page's cards closes the preview, and a new index
     * rebinds and shows it at the event's X and Y.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPopBigEvent event) {
        if (event == null) {
            return;
        }
        // The popup is created on first use; its dismiss listener resets lastPos so the next event
        // rebinds.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mBigCardView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background drawable is set on the popup window.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lastPos = -1;
                }
            });
        }
        // The cards come from the page the pager is on, copied into a new list.
        List<EditBagCardsBean.CardBean> cardBeanList = new ArrayList<>();
        cardBeanList.addAll(mViewList.get(mPageViewPager.getCurrentItem()).mDataList);
        // An index out of range or a null card ends the long press and closes any preview.
        if (event.mPos < 0 || cardBeanList.size() <= event.mPos || cardBeanList.get(event.mPos) == null) {
            MyRelativeLayout.mLongClick = false;
            if (mPopupWindow.isShowing()) {
                lastPos = -1;
                mPopupWindow.dismiss();
            }
        } else {
            // The same index again does nothing; a new one rebinds at size 131 and, if needed,
            // closes and reopens the popup at the new place.
            if (lastPos != event.mPos) {
                GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                card.setId(cardBeanList.get(event.mPos).getId());
                card.setCover(cardBeanList.get(event.mPos).getCover());
                card.setFileType(cardBeanList.get(event.mPos).getFileType());
                card.setProperty(cardBeanList.get(event.mPos).getProperty());
                mBigImageView.bindView(card, 131);
                if (mPopupWindow.isShowing()) {
                    lastPos = -1;
                    mPopupWindow.dismiss();
                }
                mPopupWindow.showAtLocation(mPageViewPager, Gravity.LEFT | Gravity.BOTTOM, event.X, event.Y);
            }
            // Stored after showing, so lastPos does not stay at the -1 set by the dismissal above.
            lastPos = event.mPos;
        }
        // -1 ends the press explicitly; any other index keeps the long-press flag set for
        // MyRelativeLayout.
        if (event.mPos == -1) {
            MyRelativeLayout.mLongClick = false;
            if (mPopupWindow.isShowing()) {
                lastPos = -1;
                mPopupWindow.dismiss();
            }
        } else {
            MyRelativeLayout.mLongClick = true;
        }
    }

    /**
     * Replaces each decimal entity of the form "&#" digits ";" with the char of that code, so
     * "&#65;" becomes "A". Hex entities such as "&#x41;" do not match and stay unchanged.
     */
    public String parseUnicodeToStr(String gbString) {
        // The digits may be empty, so "&#;" matches, and parseInt("") then throws
        // NumberFormatException.
        Pattern p = Pattern.compile("&#\\d*;");// 匹配字符串中的 &#数字; 实体

        // appendReplacement copies the text between matches and the replacement in order, and
        // appendTail adds what follows the last match.
        Matcher m = p.matcher(gbString);
        // Matcher.appendReplacement takes a StringBuffer, hence not a StringBuilder.
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // 这里是将&#XXXXXX;中间的XXXXXX取出来。

            String emoji = m.group(0).replaceAll("(&#)|;", "");

            // 将数字转换成对应字符

            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(emoji)))));

        }

        // quoteReplacement above is needed because a decoded '$' or '\' would otherwise be read as
        // a group reference or escape; Character.toChars gives two chars for codes above 65535.
        m.appendTail(sb);

        return sb.toString();
    }
}
