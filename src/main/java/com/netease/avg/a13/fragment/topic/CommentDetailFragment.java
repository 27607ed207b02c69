/*
 * Shows one topic comment as a fixed header row, followed by a paged list of its replies, with an
 * input bar for writing a reply, an emoji panel, a popup menu for the comment and a long-press
 * dialog for each reply. loadData fetches the first ten replies and the game detail. On the first
 * page, placeholder rows are spliced in at the configured ad slots, and a feed-ad request later
 * fills them through mFlowAdList and mRemoveEdList, which the adapter reads while binding.
 * mReplySomeOneId decides whether sendReply posts to the comment itself or to one user; the reply
 * buttons, name spans, header and constructor set it. UserReplyManager then calls success, again
 * or fail. Delayed UI work goes through mHandler, and onDestroyView cancels most of those
 * runnables and unregisters from EventBus.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CopyDeleteDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.manager.UserReplyManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own UserReplyManager listener, because sendReply passes this, so success, again and
 * fail below report the outcome of posting a reply. It is also the CopyDeleteDialog listener, so
 * copy, delete, report, noSee and the super-manager callbacks act on mLongClickData, the reply
 * that was long-pressed last.
 */
public class CommentDetailFragment extends BasePageRecyclerViewFragment<CommentReplyBean.DataBean>
    implements UserReplyManager.UserReplyManagerListener, CopyDeleteDialog.CopyDeleteListener {

    /**
     * Used both as the scene category of the feed-ad request in requestCommentFeedAd and as the
     * category of the no-interest report that removeItem sends when a user closes an ad.
     */
    private final String category = "COMMENT";

    /**
     * Null only with the no-argument constructor. In that case loadCommentReplyList returns at
     * once, and the menu and detail handlers that check it fall back to id 0 or skip their events.
     */
    TopicCommentBean.DataBean mCommentData;

    @BindView(R.id.send_reply)
    public View mSendReply;
    @BindView(R.id.edit_text)
    public AtDeletableEditText mEditText;
    @BindView(R.id.reply_layout)
    public View mReplyLayout;
    @BindView(R.id.face)
    public ImageView mFace;
    @BindView(R.id.add_at)
    public ImageView mAddAt;
    @BindView(R.id.edit_text_mask)
    public View mEditTextMask;
    @BindView(R.id.ic_more)
    public ImageView mIcMore;

    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;

    /**
     * Rebuilt on every onResume. Its validate value is read into each reply by sendReply, and
     * success clears it so the next reply does not reuse a finished captcha.
     */
    private A13CaptchaManager mCaptchaManager;
    private CopyDeleteDialog mCopyDeleteDialog;
    /**
     * Shown only through mShowDialogRunnable, which showDialog delays by one second, so a reply
     * that returns quickly never shows it.
     */
    private LoadingDialog2 loadingDialog;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    Handler mHandler;
    Runnable mUserLikeFailRunnable;
    private MakeSureDialog mMakeSureDialog;
    private PopupWindow mPopupWindow;
    private View mPopUpView;
    private TextView mMenuCopy;
    private TextView mMenuNoSee;
    private TextView mMenuSupDel;
    private TextView mMenuSupBlock;
    private TextView mMenuDelete;
    private TextView mMenuReport;
    private View mMenuLineCopy;
    private View mMenuLineSee;
    private View mMenuLineSupDel;
    private View mMenuLineSupBlock;
    /**
     * Is 1 when loadNotLookInfo last reported this author as hidden. It picks between delNotLook
     * and putNotLook on the menu item, and also picks the item's label.
     */
    private int mNotLook;
    /**
     * Block state from loadSuperInfo. The menu handler opens SuperMuteDialog only when it is 0 and
     * otherwise calls userBlock; loadSuperInfo also uses it to pick the item's label or to hide
     * the item.
     */
    private int mBlock;

    @BindView(R.id.mask)
    public View mMask;
    @BindView(R.id.mask1)
    public View mMask1;

    /**
     * Bottom of the list recorded on the first global layout with the keyboard closed. Later
     * layouts compare against it to detect that the keyboard or panel has pushed the list up.
     */
    private int mRecyclerBottom;
    /**
     * Copied into the "(n)" count on the first reply row. It follows mCommentData's reply count
     * after each successful send or delete.
     */
    private int mTotalReplyNum;
    /**
     * -1 means the reply goes to the comment itself. Any value of 0 or more is a user id that
     * sendReply passes as the reply target. success resets it to -1 after each sent reply.
     */
    private int mReplySomeOneId = -1;
    private View mHeaderView;

    /**
     * Set only by a reply row's long-press handler, and read by every CopyDeleteListener callback
     * below; none of them runs before a long press.
     */
    private CommentReplyBean.DataBean mLongClickData;

    /**
     * Refreshed from isCanModify every time the header row binds. It switches the comment menu
     * between the delete item and the report and not-see items.
     */
    private boolean mCanEdit;
    private int mFromGameId;
    /**
     * When this is 1, loadCommentReplyList requests the "/my" variant of the replies path instead
     * of the "/children/v2" path.
     */
    private int mIsFromMyPage;
    private GameDetailBean mGameDetail;

    /**
     * Set only by the reply-to constructor. The first reply response posts mReplyToRunnable once
     * and then clears this flag, so later pages do not refocus the input.
     */
    private boolean mIsReplyTo = false;
    private Runnable mReplyToRunnable;

    /**
     * Created on first use by showEmotionList and reused, so removeCallbacks can cancel a panel
     * show that is still pending.
     */
    private Runnable mShowEmotionRunnable;
    /**
     * Stays false until the first reply request finishes, with or without success, so getItemCount
     * does not show the empty state while loading.
     */
    private boolean mHadLoadReply;
    /**
     * Count of blocked replies reported by the server for the current listing. It changes the
     * end-of-list text and the empty-state rule in getItemCount.
     */
    private int mHadBlockItem = 0;
    /**
     * Set to 1 only when a later page comes back empty while the adapter holds no rows and the
     * server reports no blocks; getItemCount reads it.
     */
    private int mNoComments;

    /**
     * Ads returned by the SDK, sorted by CommonUtil.sortYqFlowAdList. Entry 0 fills the mIndexSt
     * slot and entry 1 fills the mIndexNd slot in onBindViewHolder.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    private int mIndexSt = 3;  //广告第一个位置
    private int mIndexNd = 9;  //广告第二个位置

    /**
     * True from the moment requestCommentFeedAd starts a request until it succeeds or fails. While
     * it is true, ad rows with no ad yet show a placeholder image instead of being removed.
     */
    public boolean mNeedYqAdPlaceholderMap = false;

    /**
     * Data indexes of ad rows the user closed. onBindViewHolder passes it to
     * CommonUtil.getIndexOffset to shift later slot positions, and also uses it to leave closed
     * slots empty.
     */
    private List<Integer> mRemoveEdList = new ArrayList<>();

    /**
     * Copies the reply count, game id and from-my-page flag out of data, so data must not be null
     * here.
     */
    @SuppressLint("ValidFragment")
    public CommentDetailFragment(TopicCommentBean.DataBean data, int fromGameId) {
        mCommentData = data;
        mTotalReplyNum = data.getReplyCount();
        mFromGameId = fromGameId;
        mIsFromMyPage = data.getIsFromMyPage();
    }

    /**
     * Leaves every field at its default, so mCommentData is null and the reply list never loads.
     */
    @SuppressLint("ValidFragment")
    public CommentDetailFragment() {
    }

    /**
     * Opens on a comment with the input focused after the first reply page arrives. mFromGameId
     * stays 0 here, so loadGameDetail asks for game 0 and the super-manager block item stays
     * hidden.
     */
    @SuppressLint("ValidFragment")
    public CommentDetailFragment(TopicCommentBean.DataBean data, int replyId,
        String replyName) {
        mCommentData = data;
        mTotalReplyNum = data.getReplyCount();
        mIsReplyTo = true;
        mReplyToRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs later through mHandler. The catch swallows any failure, for instance when
                // the views are gone by the time it runs.
                try {
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    CommonUtil.showSoftInput(mEditText, getActivity());
                    // Only a positive id with a non-empty name sets the target; otherwise the
                    // input is just focused. Names longer than 12 characters are cut to 11 plus
                    // "...", so a 15-character name shows its first 11.
                    if (replyId > 0 && !TextUtils.isEmpty(replyName)) {
                        mEditText.setHint("回复: " + replyName);
                        if (replyName.length() > 12) {
                            mEditText.setHint("回复: " + replyName.substring(0, 11) + "...");
                        }
                        mReplySomeOneId = replyId;
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Inflates the comment menu once and keeps its views in fields. click creates the
        // PopupWindow around this same view on first use, and initMenuClick wires the items that
        // do not change.
        super.onViewCreated(view, savedInstanceState);
        //初始化弹出菜单
        View v = LayoutInflater.from(getContext())
            .inflate(R.layout.topic_detail_pop_menu, null);
        mPopUpView = v;
        mMenuCopy = (TextView) v.findViewById(R.id.menu_copy);
        mMenuLineCopy = v.findViewById(R.id.line_copy);
        mMenuReport = (TextView) v.findViewById(R.id.menu_report);
        mMenuDelete = (TextView) v.findViewById(R.id.menu_delete);
        mMenuNoSee = (TextView) v.findViewById(R.id.menu_no_see);
        mMenuLineSee = v.findViewById(R.id.line_no_see);
        mMenuSupDel = (TextView) v.findViewById(R.id.menu_sup_del);
        mMenuSupBlock = (TextView) v.findViewById(R.id.menu_sup_block);
        mMenuLineSupDel = v.findViewById(R.id.line_sup_del);
        mMenuLineSupBlock = v.findViewById(R.id.line_sup_block);
        initMenuClick();
      
        // Collapses the base class's status bar spacer to zero height, building layout params
        // first if the view has none.
        if (null != mStatusBar) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        setTitle("评论", true);
       
        mA13EmojiView.setEditText(mEditText);
        // Hides the emoji panel without opening the keyboard, so the page starts with neither.
        showEmotionList(false, false);

        // For a deleted comment the reply bar is removed and a deletion status is shown, so no
        // reply can be written.
        if(null != mCommentData && mCommentData.getIsDelete() > 0) {
            mDelStatus.setVisibility(View.VISIBLE);
            mReplyLayout.setVisibility(View.GONE);
        } else {
            mDelStatus.setVisibility(View.GONE);
            mReplyLayout.setVisibility(View.VISIBLE);
        }

        // Remote config may override the two ad slots. The first entry replaces 3 and the second
        // replaces 9, and a missing entry keeps its default. The values are 1-based slots in the
        // reply list, so [4, 10] later puts placeholders at list indexes 3 and 9.
        if (null != AppConfig.getAd() && null != AppConfig.getAd().getComment() && null != AppConfig.getAd().getComment().getPosSeq() &&
                null != AppConfig.getAd().getComment().getPosSeq().getCommentReply()) {
            List<Integer> pos = AppConfig.getAd().getComment().getPosSeq().getCommentReply();
            if (pos.size() > 0 ) {
                mIndexSt = pos.get(0);
            }
            if (pos.size() > 1 ) {
                mIndexNd = pos.get(1);
            }
        }
    }

    /**
     * Wires the comment popup's fixed items. Every handler dismisses the popup first.
     * loadGameDetail may later replace the report handler for game authors and super assistants.
     */
    private void initMenuClick() {
        mMenuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (mCommentData != null) {
                    // When the rich content copies to an empty string but the comment has cards, a
                    // toast says stickers cannot be copied; otherwise the string is copied, even
                    // when empty.
                    String s = A13RichView.getCopyString(mCommentData.getContent());
                    if (TextUtils.isEmpty(s) && mCommentData.getCards() != null && mCommentData.getCards().size()>0) {
                        ToastUtil.getInstance().toast("贴纸暂不支持复制哦~");
                    } else {
                        CommonUtil.copyString(getActivity(), s);
                    }
                }
            }
        });
        mMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before deleting. On success it posts a CommentDeleteEvent
                // and an AddCommentEvent so other screens can drop the comment, then closes the
                // activity, since the page has nothing left to show.
                mMakeSureDialog = new MakeSureDialog(getContext(), "删除评论",
                    new MakeSureDialog.Listener() {
                        @Override
                        public void cancel() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        }

                        @Override
                        public void ok() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                            UserDeleteManager.getInstance().delete(getActivity(), 2, mCommentData
                                .getTopicId(), mCommentData.getId(), new UserDeleteManager.UserDeleteListener() {
                                @Override
                                public void success(String msg) {
                                    ToastUtil.getInstance().toast("删除成功");
                                    if (mCommentData != null) {
                                        EventBus.getDefault().post(new CommentDeleteEvent(1, mCommentData.getId()));
                                        EventBus.getDefault().post(new AddCommentEvent(3, mCommentData
                                            .getTopicId()));
                                    }
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    ToastUtil.getInstance().toast(msg);
                                }
                            });
                        }
                    });
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
            }
        });
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Opens the report screen for the comment itself. This handler uses mCommentData
                // without a null check.
                A13FragmentManager.getInstance()
                    .startActivity(getContext(), new ReportFragment(5, mCommentData.getId(),
                        mCommentData.getContent()));
            }
        });
        mMenuSupDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Falls back to id 0 when no comment is set. As with the delete item, success
                // posts the delete events and closes the activity, while a failure is ignored.
                int id = 0;
                if (mCommentData != null) {
                    id = mCommentData.getId();
                }
                UserLikeManager.getInstance().userDel(4, id, new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String msg) {
                        ToastUtil.getInstance().toast("操作成功");
                        if (mCommentData != null) {
                            EventBus.getDefault().post(new CommentDeleteEvent(1, mCommentData.getId()));
                            EventBus.getDefault().post(new AddCommentEvent(3, mCommentData
                                .getTopicId()));
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void fail(String msg) {
                    }
                });
            }
        });
        mMenuNoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The toggle runs at once for a logged-in user; otherwise it is handed to
                // LoginManager to run after login. The current value of mNotLook decides whether
                // the author is hidden or shown again.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int authorId = 0;
                        if (mCommentData != null) {
                            authorId = mCommentData.getAuthorId();
                        }
                        if (mNotLook == 1) {
                            UserLikeManager.getInstance().delNotLook(authorId,
                                null);
                        } else {
                            UserLikeManager.getInstance().putNotLook(getActivity(), authorId,
                                null);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
            }
        });
        mMenuSupBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Blocking is scoped to mFromGameId. State 0 opens SuperMuteDialog to choose the
                // block, and any other state sends userBlock directly with no listener.
                int gameId = mFromGameId;
                int authorId = 0;
                if (mCommentData != null) {
                    authorId = mCommentData.getAuthorId();
                }
                if (mBlock == 0) {
                    new SuperMuteDialog(
                        getActivity(),
                        authorId,
                        gameId, "屏蔽"
                    ).show();
                } else {
                    UserLikeManager.getInstance().userBlock(authorId, gameId,
                        0, false, null);
                }
            }
        });
    }

    /**
     * Sets a page size of 10, creates the adapter, and installs the keyboard detector, handler,
     * loading dialog, text watcher and key listener. mHandler is created here, so anything that
     * tries to post before this call is skipped by the null checks on mHandler.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Treats the keyboard or panel as open when the list bottom has risen at least 200 px
        // above its first recorded value. For example, a baseline of 1800 and a bottom of 1100
        // give 700, so the masks appear, and tapping a mask closes both keyboard and panel.
        mFace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRecyclerView != null) {
                    if (mRecyclerBottom == 0) {
                        mRecyclerBottom = mRecyclerView.getBottom();
                    }
                    if (mRecyclerBottom - mRecyclerView.getBottom() >= 200) {
                        if (mMask.getVisibility() != View.VISIBLE) {
                            mMask.setVisibility(View.VISIBLE);
                            mMask1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mMask.getVisibility() != View.GONE) {
                            mMask.setVisibility(View.GONE);
                            mMask1.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        mHandler = new Handler();
        // Registered here and unregistered in onDestroyView; the two calls must stay paired across
        // view recreation.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog2(getActivity());
        // This message is replaced by the submitting text when mShowDialogRunnable shows the
        // dialog.
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Shows the dialog only if it is not already showing. The try swallows any exception
        // thrown while showing it.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setMessage("提交中...");
                    }
                } catch (Exception e) {

                }
            }
        };
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, int before, int count) {
                // Typing a single '@' opens the user picker at that offset, but only while the
                // text is under 999 characters and holds fewer than 50 mentions. A user who is not
                // logged in logs in first, and the picker opens afterwards.
                if (count == 1) {
                    char word = s.charAt(start);
                    if ('@' == word) {
                        if (mEditText.getEditStringNum() < 999 && mEditText.getAtNumber() < 50) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance()
                                    .loginIn(getActivity(), new Runnable() {
                                        @Override
                                        public void run() {
                                            A13FragmentManager.getInstance()
                                                .startActivity(getActivity(), new AtUserFragment(start,
                                                    mEditText));
                                        }
                                    });
                            } else {
                                A13FragmentManager.getInstance()
                                    .startActivity(getActivity(), new AtUserFragment(start, mEditText));
                            }
                        }
                    }
                }

                // When the static flag is set, this change skips the length cap below and the flag
                // is cleared. It is cleared in both paths, so the skip applies to one change only.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // Caps the text at 1000 by deleting the overflow from the end of what was just
                // inserted. For example, pasting 20 characters at offset 100 to reach 1005 deletes
                // the range 115 to 120, which leaves 1000 characters.
                if (mEditText.getEditStringNum() > 1000) {
                    if (count > 0) {
                        try {
                            Editable ed = mEditText.getText();
                            ed.delete((start + count) - (mEditText.getEditStringNum() - 1000),
                                (start + count));
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A backspace press is passed to onBackspacePress, and its return value decides whether
        // the key is consumed. Key-up events and other keys fall through.
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    return ((AtDeletableEditText) v).onBackspacePress();
                }
                return false;
            }
        });
    }

    /**
     * Left empty so this page gets no pull-to-refresh; onRefresh below is empty as well.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Starts at offset 0, which clears the block state and enables ad insertion. The game detail
     * request uses mFromGameId, which may be 0.
     */
    @Override
    public void loadData() {
        loadCommentReplyList(0, mLimit);
        loadGameDetail(mFromGameId);
    }

    /**
     * Fetches one page of replies for the comment. The offset is checked again in the callback, so
     * first-page rules (state reset, ad placeholders, ad request) apply only when offset is 0.
     */
    private void loadCommentReplyList(final long offset, long limit) {
        if (mCommentData == null) {
            return;
        }
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/topic");
        if (mIsFromMyPage == 1) {
            url.append("/").append(mCommentData.getTopicId()).append("/my").append("/comment/")
                .append(mCommentData.getId()).append("/children");
        } else {
            url.append("/").append(mCommentData.getTopicId()).append("/comment/")
                .append(mCommentData.getId()).append("/children/v2");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        OkHttpManager.getInstance()
            .getAsyn(url.toString(), params, new ResultCallback<CommentReplyBean>() {
                @Override
                public void onFailure(String msg) {
                    // Marks loading as done even on failure, so an empty page can then show the
                    // empty state.
                    mHadLoadReply = true;
                    loadDataFail();
                }

                @Override
                public void onResponse(CommentReplyBean response) {
                    mHadLoadReply = true;
                    if (offset == 0) {
                        mHadBlockItem = 0;
                        mNoComments = 0;
                    }
                    if (response != null && response.getData() != null && response.getData()
                        .getList() != null) {
                        // A non-zero blocked count replaces the stored one. A zero keeps the value
                        // from an earlier page, so the block text stays once blocks were seen.
                        int blocks = response.getData().getBlocked();
                        if (blocks != 0) {
                            mHadBlockItem = blocks;
                        }
                        if (offset != 0 &&  blocks == 0 && mAdapter != null &&
                                mAdapter.getDataSize() == 0
                                && response.getData().getList().size() == 0) {
                            mNoComments = 1;
                        } else {
                            mNoComments = 0;
                        }
                        // Copies the rows into a new list so that placeholder beans can be
                        // inserted without changing the response.
                        List<CommentReplyBean.DataBean> list = new ArrayList<>();
                        for (CommentReplyBean.DataBean item : response.getData().getList()) {
                            list.add(item);
                        }

                        // 首页数据中插入广告占位项
                        if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                            // With the defaults 3 and 9 and ten replies, the first placeholder
                            // goes in at index 2, giving 11 items and indexAdd 1. Then 11 - 1 = 10
                            // >= 9, so the second goes in at index 8, for 12 items. With five
                            // replies only the first is added, since 6 - 1 = 5 < 9.
                            int indexAdd = 0;
                            if (list.size() >= mIndexSt) {
                                CommentReplyBean.DataBean dataBean = new CommentReplyBean.DataBean();
                                dataBean.innerToponType = 1;
                                list.add(mIndexSt - 1, dataBean);
                                indexAdd ++;
                            }
                            if (list.size() - indexAdd >= mIndexNd) {
                                CommentReplyBean.DataBean dataBean = new CommentReplyBean.DataBean();
                                dataBean.innerToponType = 1;
                                list.add(mIndexNd - 1, dataBean);
                            }
                        }


                        // Passes the size with placeholders included, so a full first page of 12
                        // asks for both slots, while 5 replies plus one placeholder (6) asks for
                        // the first slot only.
                        if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                            requestCommentFeedAd(list.size());
                        }

                        // Hands the blocked count, offset and expanded list to the base class,
                        // which merges them into the adapter.
                        dataArrivedGame(blocks, offset, list);
                    }
                    // Runs only after a successful response, including one with no data, and at
                    // most once, because the flag is cleared here.
                    if (mIsReplyTo) {
                        if (mHandler != null && mReplyToRunnable != null) {
                            mHandler.post(mReplyToRunnable);
                        }
                    }
                    mIsReplyTo = false;
                }
            });
    }

    @BindView(R.id.del_status)
    public View mDelStatus;

    /**
     * Cancels the runnables this fragment keeps in fields, except mShowEmotionRunnable, and
     * releases the captcha manager. This must happen before the views go away, because those
     * runnables touch views and the adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUserLikeFailRunnable != null) {
            mHandler.removeCallbacks(mUserLikeFailRunnable);
        }
        if (mHandler != null && mReplyToRunnable != null) {
            mHandler.removeCallbacks(mReplyToRunnable);
        }
        if (mHandler != null && mDateChangeRunnable != null) {
            mHandler.removeCallbacks(mDateChangeRunnable);
        }
        if (mHandler != null && mDeleteItemRunnable != null) {
            mHandler.removeCallbacks(mDeleteItemRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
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

        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new captcha manager is created on every resume; the previous one is released first.
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
    }

    /**
     * When the page was opened from a topic detail page, its page info is replaced by a copy of
     * that page's info. Otherwise it is named as a comment detail page, with a path built from
     * topic id and comment id (0 and 0 when no comment is set). Both paths then set the page type
     * and create a session.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        int topicId = 0;
        int id = 0;
        if (mCommentData != null) {
            topicId = mCommentData.getTopicId();
            id = mCommentData.getId();
        }
        if (mPageParamBean != null && mPageParamBean.getFromPage() != null
                && "topic_detail".equals(mPageParamBean.getFromPage().getPageDetailType())) {
            mPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean.getFromPage());
        } else {
            mPageParamBean.setPageName("动态评论详情");
            mPageParamBean.setPageUrl("/m/topic/" + topicId + "/comment/detail/" + id);
            mPageParamBean.setPageDetailType("topic_comment_detail");
        }
        mPageParamBean.setPageType("COMMUNITY");
        CommonUtil.createSession();
    }

    private Runnable mReloadRunnable;

    /**
     * The reply was accepted. The pending loading dialog is cancelled, the target goes back to the
     * comment itself and the captcha result is cleared. The reply count is increased and broadcast
     * with the like state, so list screens can update their counts.
     */
    @Override
    public void success(String msg) {
        disDialog();
        mReplySomeOneId = -1;
        if (mCaptchaManager != null) {
            mCaptchaManager.setmValidate("");
        }
        ToastUtil.getInstance().toast(msg);

        if (mCommentData != null) {
            mCommentData.setReplyCount(mCommentData.getReplyCount() + 1);
            mTotalReplyNum = mCommentData.getReplyCount();
            EventBus.getDefault()
                .post(new TopicCommentLikeNewEvent(mCommentData.getId(), mCommentData.isIsLike(), mCommentData
                    .getLikeCount(), mCommentData.getReplyCount()));
        }

        // After 100 ms the input is cleared, the list reloads from the start, and the keyboard and
        // panel close.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (mEditText != null) {
                    mEditText.setText("");
                }
                reLoadData();
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 100);
        }
    }

    /**
     * The server asked for a captcha. The last-commit time is reset so canCommit does not block
     * the retry. After the captcha passes, the send button is clicked again, which repeats the
     * checks in click and sends with the new validate value.
     */
    @Override
    public void again(String msg) {
        disDialog();
        AppTokenUtil.setLastCommitTime(0);
        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                // isAdded guards against starting the captcha once the fragment is detached,
                // because the runnable is posted and may run late.
                if (mCaptchaManager != null && isAdded()) {
                    mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                        @Override
                        public void doAgain() {
                            if (mSendReply != null) {
                                mSendReply.callOnClick();
                            }
                        }
                    });
                    mCaptchaManager.startCaptcha();
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mShowCaptchaRunnable);
        }
    }

    /**
     * Shows the server message and cancels the pending loading dialog; the typed text is kept so
     * the user can retry.
     */
    @Override
    public void fail(String msg) {
        ToastUtil.getInstance().toast(msg);
        disDialog();
    }

    @OnClick({R.id.ic_back, R.id.send_reply, R.id.ic_more, R.id.mask,
        R.id.mask1, R.id.face, R.id.edit_text, R.id.add_at, R.id.ic_share, R.id.edit_text_mask})
    public void click(final View view) {
        switch (view.getId()) {
            // With no selection, the input is focused and a space is inserted and then deleted,
            // which leaves the cursor at 0. The picker receives -1 here instead of the offset of a
            // typed '@'.
            case R.id.add_at:
                if (mEditText.getSelectionStart() == -1) {
                    mEditText.requestFocus();
                    mEditText.getText().insert(0, " ");
                    mEditText.setSelection(1);
                    mEditText.getText().delete(0, 1);
                    mEditText.setSelection(0);
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance()
                        .loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance()
                                    .startActivity(getActivity(), new AtUserFragment(-1, mEditText));
                            }
                        });
                } else {
                    A13FragmentManager.getInstance()
                        .startActivity(getActivity(), new AtUserFragment(-1, mEditText));
                }
                break;
            // The mask over the input intercepts the first tap. The action, which opens the
            // keyboard and removes the mask, is handed to CommonUtil.canSpeech with the activity.
            case R.id.edit_text_mask:
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        showEmotionList(false, true);
                        if (mEditTextMask != null) {
                            mEditTextMask.setVisibility(View.GONE);
                        }
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable2);
                break;
            case R.id.edit_text:
                showEmotionList(false, false);
                break;
            // Opens the panel if it is hidden; otherwise it closes the panel and brings the
            // keyboard back. As with the mask, the action goes through CommonUtil.canSpeech.
            case R.id.face:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mA13EmojiView.getVisibility() == View.GONE) {
                            showEmotionList(true, false);
                        } else {
                            showEmotionList(false, true);
                        }
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable);
                break;
            case R.id.mask:
            case R.id.mask1:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
                break;
            // Hides both super-manager items first, then picks items. Someone who can edit gets
            // only delete. Everyone else gets report and not-see, and super managers also get
            // super delete, plus block when a game id is known. Block stays hidden with game id 0.
            case R.id.ic_more:
                mMenuLineSupDel.setVisibility(View.GONE);
                mMenuSupDel.setVisibility(View.GONE);
                mMenuLineSupBlock.setVisibility(View.GONE);
                mMenuSupBlock.setVisibility(View.GONE);
                if (mCanEdit) {
                    mMenuDelete.setVisibility(View.VISIBLE);
                    mMenuReport.setVisibility(View.GONE);
                    mMenuNoSee.setVisibility(View.GONE);
                    mMenuLineSee.setVisibility(View.GONE);
                } else {
                    mMenuDelete.setVisibility(View.GONE);
                    mMenuReport.setVisibility(View.VISIBLE);
                    mMenuNoSee.setVisibility(View.VISIBLE);
                    mMenuLineSee.setVisibility(View.VISIBLE);
                    if (AVG.sIsSuperManager == 1) {
                        mMenuLineSupDel.setVisibility(View.VISIBLE);
                        mMenuSupDel.setVisibility(View.VISIBLE);
                        if (mFromGameId == 0) {
                            mMenuLineSupBlock.setVisibility(View.GONE);
                            mMenuSupBlock.setVisibility(View.GONE);
                        } else {
                            mMenuLineSupBlock.setVisibility(View.VISIBLE);
                            mMenuSupBlock.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Built once and reused. The attach listener fires each time the popup is shown,
                // so the not-see and block labels are fetched fresh on every opening, except for a
                // deleted comment.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // Gives the popup window a transparent background.
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
                    mPopUpView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if(null != mCommentData  && mCommentData.getIsDelete() > 0) {
                               return;
                            }
                            if (!mCanEdit && AVG.sIsSuperManager == 1) {
                                loadSuperInfo();
                            }
                            loadNotLookInfo();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }

                int width = CommonUtil.getDimens(getContext(),
                    R.dimen.dp_120);
                int dp16 = CommonUtil.getDimens(getContext(),
                    R.dimen.dp_16);
                // Opens below the more icon, shifted left by the menu width minus half of dp16, so
                // its right side sits near the icon. With a width of 120 dp and dp16 of 16 dp,
                // that is 112 dp to the left and 16 dp down.
                mPopupWindow.showAsDropDown(mIcMore, -(width - dp16 / 2), dp16);

                // For a deleted comment, the visibility set above is overridden after showing:
                // every child of the menu is hidden, and then only copy, its divider and delete
                // are shown again.
                if(null != mCommentData  && mCommentData.getIsDelete() > 0) {
                    int count = ((LinearLayout)mPopUpView).getChildCount();
                    for (int i = 0; i < count; i ++) {
                        ((LinearLayout)mPopUpView).getChildAt(i).setVisibility(View.GONE);
                    }
                    mMenuCopy.setVisibility(View.VISIBLE);
                    mMenuLineCopy.setVisibility(View.VISIBLE);
                    mMenuDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ic_back:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                getActivity().finish();
                break;
            case R.id.ic_share:
                ToastUtil.getInstance().toast("调整中");
                break;
            case R.id.send_reply:
                // Rejects text that is empty or made only of spaces. Other whitespace such as
                // newlines counts as content.
                if (TextUtils.isEmpty(mEditText.getText().toString()) || TextUtils.isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
                    ToastUtil.getInstance().toast("输入为空");
                    return;
                }
                if (!AppTokenUtil.canCommit()) {
                    return;
                }
                // The commit time is recorded before the network and mention checks, so a rejected
                // attempt still counts for canCommit.
                AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // The limit of 50 mentions matches the cap applied when typing '@' opens the
                // picker.
                if (mEditText != null && mEditText.getAtNameList() != null
                        && mEditText.getAtNameList().size() > 50) {
                    ToastUtil.getInstance().toast("每次最多只能@50个人哦");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance()
                        .loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                sendReply();
                            }
                        });
                } else {
                    sendReply();
                }
                break;
        }
    }

    /**
     * Showing hides the keyboard and then shows the panel 200 ms later. Any pending show is
     * removed first, so repeated calls leave one show in the queue. Hiding cancels a pending show,
     * optionally reopens the keyboard, and swaps the icon back to emoji.
     */
    private void showEmotionList(boolean show, boolean fromClick) {
        if (mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mEditText);
        if (show) {
            CommonUtil.hideSoftInput(mEditText, getActivity());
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
        } else {
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (fromClick) {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    /**
     * The one-second delay means a reply that returns sooner never shows the dialog, because
     * disDialog removes the pending show.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 1000);
        }
    }

    /**
     * Always cancels the pending show before posting the dismiss, so a late show cannot follow the
     * dismiss.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Deletes the long-pressed reply. On success it posts an AddCommentEvent, lowers the reply
     * count and broadcasts it, then removes the row on the handler. Failure shows the message, and
     * the again callback is empty.
     */
    @Override
    public void delete() {
        UserReplyManager.getInstance()
            .deleteCommentReply(getActivity(), 1, mCommentData.getTopicId(), mLongClickData.getId(), -1,
                new UserReplyManager.UserReplyManagerListener() {
                    @Override
                    public void success(String msg) {
                        if (mCommentData != null) {
                            EventBus.getDefault().post(new AddCommentEvent(4, mCommentData.getTopicId()));
                        }
                        ToastUtil.getInstance().toast("删除成功！");
                        if (mCommentData != null) {
                            mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                            mTotalReplyNum = mCommentData.getReplyCount();
                            EventBus.getDefault().post(new TopicCommentLikeNewEvent(mCommentData.getId(), mCommentData
                                .isIsLike(), mCommentData.getLikeCount(), mCommentData.getReplyCount()));
                        }
                        mDeleteItemRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null && mLongClickData != null) {
                                    mAdapter.deleteOneItem(mLongClickData.getId());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mDeleteItemRunnable);
                        }
                    }

                    @Override
                    public void again(String msg) {

                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    private Runnable mDeleteItemRunnable;

    /**
     * Same report screen as report, with the extra flag set to true and the game id attached.
     */
    @Override
    public void vipReport() {
        ReportFragment fragment = new ReportFragment(6,
            mLongClickData.getId(),
            mLongClickData.getContent(), true);
        fragment.setFromGameId(mFromGameId);
        A13FragmentManager.getInstance()
            .startActivity(getContext(), fragment);
    }

    @Override
    public void report() {
        A13FragmentManager.getInstance()
            .startActivity(getActivity(),
                new ReportFragment(6, mLongClickData.getId(),
                    mLongClickData.getContent()));
    }

    /**
     * match true hides this author's content and false shows it again. The call goes through login
     * first when needed, as with the comment menu item.
     */
    @Override
    public void noSee(boolean match) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int authorId = 0;
                if (mLongClickData != null) {
                    authorId = mLongClickData.getAuthorId();
                }
                if (match) {
                    UserLikeManager.getInstance().putNotLook(getActivity(), authorId,
                        null);
                } else {
                    UserLikeManager.getInstance().delNotLook(authorId,
                        null);
                }
            }
        };
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(getActivity(), runnable);
        }
    }

    @Override
    public void supperMute(boolean match) {

    }

    /**
     * match true opens SuperMuteDialog to choose a block, and false sends the unblock directly;
     * both are scoped to mFromGameId.
     */
    @Override
    public void supperBlock(boolean match) {
        int gameId = mFromGameId;
        int authorId = 0;
        if (mLongClickData != null) {
            authorId = mLongClickData.getAuthorId();
        }
        if (match) {
            new SuperMuteDialog(
                getActivity(),
                authorId,
                gameId, "屏蔽"
            ).show();
        } else {
            UserLikeManager.getInstance().userBlock(authorId, gameId,
                0, false, null);
        }
    }

    /**
     * Uses id 0 when no reply was long-pressed. On success the reply count is lowered and
     * broadcast, and the row is removed through the handler, as in delete.
     */
    @Override
    public void supperDelete() {
        int id = 0;
        if (mLongClickData != null) {
            id = mLongClickData.getId();
        }
        UserLikeManager.getInstance().userDel(4, id, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                ToastUtil.getInstance().toast("操作成功");
                if (mCommentData != null) {
                    mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                    mTotalReplyNum = mCommentData.getReplyCount();
                    EventBus.getDefault().post(new TopicCommentLikeNewEvent(mCommentData.getId(), mCommentData
                        .isIsLike(), mCommentData.getLikeCount(), mCommentData.getReplyCount()));
                }
                mDeleteItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mLongClickData != null) {
                            mAdapter.deleteOneItem(mLongClickData.getId());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mDeleteItemRunnable);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /**
     * Copies the text from getBulletinString, while the comment menu's copy uses getCopyString, so
     * a reply and the comment may copy in different forms.
     */
    @Override
    public void copy() {
        ClipboardManager clipboard = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (mLongClickData != null) {
            clipboard.setText(A13RichView.getBulletinString(mLongClickData
                .getContent()));
        }
        ToastUtil.getInstance().toast("复制成功");
    }

    /**
     * CommonUtil.isSendQuickly can drop the send. Otherwise the delayed loading dialog starts and
     * the HTML form of the input is posted. With a target the type argument is 2 and the target id
     * is sent; without one it is 1 and the id is 0.
     */
    private void sendReply() {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        showDialog();
        String validate = "";
        if (mCaptchaManager != null) {
            validate = mCaptchaManager.getmValidate();
        }
        String data = mEditText.getHtmlEditString();
        if (mReplySomeOneId >= 0) {
            UserReplyManager.getInstance().userReply(validate, getActivity(), 1, 2, data, mCommentData
                .getTopicId(), -1, mCommentData.getId(), mReplySomeOneId, this, mEditText.getAtNameList(), mPageParamBean);
        } else {
            UserReplyManager.getInstance().userReply(validate, getActivity(), 1, 1, data, mCommentData
                .getTopicId(), -1, mCommentData.getId(), 0, this, mEditText.getAtNameList(), mPageParamBean);
        }
    }

    /**
     * Position 0 is always the header. Positions 1 through the data size map to
     * mAdapterData[position - 1], and one extra last row may be the loader or the block footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CommentReplyBean.DataBean> {

        /**
         * Ad rows report position plus this value as their view type, so every ad row gets its own
         * type of at least 19000. For example, position 3 gives 19003. onCreateViewHolder treats
         * any type at or above this value as an ad.
         */
        private static final int TYPE_TOPON_AD = 19000;
        public Adapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
            View view;
            switch (viewType) {

                // The header view is stored so that showEmpty can toggle its empty state from
                // getItemCount.
                case 0:
                    view = new TopicCommentItemView(CommentDetailFragment.this.getContext(), false);
                    mHeaderView = view;
                    return new HeaderViewHolder(view);
                case 1:
                    view = mInflater.inflate(R.layout.topic_reply_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                // Types above TYPE_TOPON_AD are the per-position ad types. Any other unknown type
                // falls back to a reply row.
                default:
                    if ( TYPE_TOPON_AD == viewType) {
                        view = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                        return new AdViewHolder(view);
                    } else if (viewType > TYPE_TOPON_AD) {
                        view = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                        return new AdViewHolder(view);
                    } else {
                        view = mInflater.inflate(R.layout.topic_reply_item, parent, false);
                        return new ItemViewHolder(view);
                    }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checks placeholders first, so an ad row wins even at position 1 or at the last
            // position. The bound check keeps the trailing loader or footer row from reading past
            // the data.
            if (position > 0 && position < mAdapterData.size() + 1 && mAdapterData.get(position - 1).innerToponType == 1) {
                return position + TYPE_TOPON_AD;
            } else if (position == 0) {
                return 0;
            }else if (position == 1) {
                // Position 1 is the footer only when there is no data at all, such as when every
                // reply is blocked.
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // Also updates the header's empty state on every call. The state is shown only after
            // the first load finishes with no rows, and only when no replies were blocked, or when
            // exactly one was blocked and mNoComments is 1.
            if (mAdapterData.size() == 0 && mHadLoadReply && (mHadBlockItem == 0 ||
                    (mHadBlockItem == 1 && mNoComments == 1))) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }

            // The header is always present. For example, 10 rows with more to load give 12; 10
            // rows with neither more nor a footer give 11; data with a footer gives size + 2.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        /**
         * Swallows any failure from the cast or the call, so counting rows never throws because of
         * the header.
         */
        private void showEmpty(boolean show) {
            try {
                if (mHeaderView != null) {
                    ((TopicCommentItemView) mHeaderView).showEmpty(show);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        /**
         * After the base class call, removes the first remaining row whose id matches, if there is
         * one, and refreshes the list.
         */
        @Override
        public void deleteOneItem(int commentId) {
            super.deleteOneItem(commentId);
            CommentReplyBean.DataBean dataBean = null;
            if (mAdapterData != null && mAdapterData.size() > 0) {
                for (CommentReplyBean.DataBean item : mAdapterData) {
                    if (item.getId() == commentId) {
                        dataBean = item;
                        break;
                    }
                }
            }
            if (null != dataBean && mAdapterData.contains(dataBean)) {
                mAdapterData.remove(dataBean);
                notifyDataSetChanged();
            }
        }

        /**
         * position is a data index. The adapter position is one higher because of the header.
         */
        private void removeData(int position) {
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
                notifyItemRemoved(position + 1); //刷新被删除的地方
            }
        }

        public void removeItem(int pos, boolean removeAll, String locationId) {
            // pos is an adapter position and pos - 1 is its data index. Only placeholder rows are
            // removed. A user close (removeAll) with a location id also sends the no-interest
            // report.
            if (pos >= 0 && pos < getData().size() && getData().get(pos-1) != null && getData().get(pos-1).innerToponType == 1) {
                if (removeAll) {
                    if (!TextUtils.isEmpty(locationId)) {
                        CommonUtil.reportAdNoInterestTrack(category, locationId);
                    }
                }
                // Depending on CommonUtil.getRecyclerViewStatus, the removal runs now or is posted
                // to the RecyclerView. This matters because removeItem is called from
                // onBindViewHolder, and RecyclerView does not allow adapter changes in the middle
                // of a layout pass.
                if(CommonUtil.getRecyclerViewStatus(mRecyclerView)) {
                    removeData(pos - 1);
                } else {
                    mRecyclerView.post(()-> {
                        removeData(pos - 1);
                    });
                }
                // Only user closes are recorded, and each index only once. Rows dropped because no
                // ad arrived are not recorded.
                if (!mRemoveEdList.contains(pos-1) && removeAll) {
                    mRemoveEdList.add(pos-1);
                }
            }
        }

        /**
         * Moves forward by one page. With a limit of 10, the offsets go 0, 10, 20, and each later
         * page skips the first-page rules.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadCommentReplyList(mOffset, mLimit);
        }

        /**
         * Footer shown when the base class flags blocked items. Tapping it swaps to its second
         * view, forces mHasMore on and loads the next page.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null)  {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
            // Reply rows bind data index position - 1. The header binds from mCommentData, not
            // from list data.
            if (holder instanceof ItemViewHolder) {
                List<CommentReplyBean.DataBean> list = mAdapterData;
                CommentReplyBean.DataBean data = list.get(position - 1);
                ((ItemViewHolder) holder).bindView(data, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(null, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loader row is what fetches the next page, so scrolling to the end of
                // the list loads more.
                loadMore();
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            } else if (holder instanceof AdViewHolder) {
                // Because of the header, a slot's adapter position equals its 1-based config
                // value. With mIndexSt 3, the placeholder at data index 2 sits at position 3. The
                // offset from closed slots shifts that match, and a closed slot never gets an ad.
                boolean isRemove = mRemoveEdList.contains(position);
                int indexOffset = CommonUtil.getIndexOffset(position, mRemoveEdList);
                YqSdkFlowAdBean yqSdkFlowAdBean = null;
                if (position == mIndexSt - indexOffset &&
                        mFlowAdList.size() > 0 && !isRemove) {
                    yqSdkFlowAdBean = mFlowAdList.get(0);
                }
                if (position == mIndexNd - indexOffset &&
                        mFlowAdList.size() > 1 && !isRemove) {
                    yqSdkFlowAdBean = mFlowAdList.get(1);
                }

                // When the ad card's close callback fires, the row is removed by its current
                // adapter position and the close is reported with the ad's location id.
                if (null != yqSdkFlowAdBean) {
                    String locationId = yqSdkFlowAdBean.getLocations();
                    ((AdViewHolder) holder).bindView(yqSdkFlowAdBean);
                    ((AdViewHolder) holder).mAdAvgView.setOnYQAdCardStyleViewListener(() -> {
                        removeItem(holder.getAdapterPosition(), true, locationId);
                    });
                } else {
                    // No ad for this slot. While the request is pending a placeholder holds the
                    // space; otherwise the row is dropped without a report.
                    if (mNeedYqAdPlaceholderMap) {
                        ((AdViewHolder) holder).bindAdPlaceholderMapView();
                    } else {
                        removeItem(holder.getAdapterPosition(),false, "");
                    }
                }
            }
        }
    }

    /**
     * Binds one reply row: the name line, avatar, time, location, rich content, likes, reply
     * button and long-press dialog.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        /**
         * The fragment that shows this row, for row listeners kept outside the fragment.
         */
        public final CommentDetailFragment fragment = CommentDetailFragment.this;

        public UserIconView mAuthorImage;
        public TextView mAuthorName;
        public TextView mCreateTime;
        public TextView mIpLocation;
        public A13RichView mContent;
        public TextView mLikeNum;
        public TextView mReply;
        public TextView mReplyNum;
        public LinearLayout mHeaderLayout;
        public ImageView mIcLike;
        public View mAuthorLayout;
        public TextView mPinLun;
        public TextView mListBottom;

        public ItemViewHolder(View view) {
            super(view);
            mAuthorImage = (UserIconView) view.findViewById(R.id.author_image);
            mAuthorName = (TextView) view.findViewById(R.id.author_name);
            mCreateTime = (TextView) view.findViewById(R.id.create_time);
            mIpLocation = (TextView) view.findViewById(R.id.ip_location);
            mContent = (A13RichView) view.findViewById(R.id.content);
            mLikeNum = (TextView) view.findViewById(R.id.like_num);
            mReply = (TextView) view.findViewById(R.id.reply);
            mReplyNum = (TextView) view.findViewById(R.id.reply_num);
            mHeaderLayout = (LinearLayout) view.findViewById(R.id.header_layout);
            mIcLike = (ImageView) view.findViewById(R.id.ic_like);
            mAuthorLayout = view.findViewById(R.id.author_layout);
            mPinLun = (TextView) view.findViewById(R.id.comment_num_tag);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
        }

        /**
         * pos is the data index. Only the first reply shows the section header with the total
         * reply count.
         */
        public void bindView(final CommentReplyBean.DataBean data, final int pos) {
            if (data != null) {
                CommonUtil.boldText(mPinLun);
                if (pos == 0) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mReplyNum.setText("(" + mTotalReplyNum + ")");
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }

                try {
                    // The name line is built inside a try, so a failure there leaves this row with
                    // its previous text instead of stopping the bind.
                    bindReplyView(mAuthorName, data);
                } catch (Exception e) {

                }

                // Shows the end-of-list text only when no loader or footer follows. For example, 7
                // rows with neither give a count of 8, and the last row's pos is 6 = 8 - 2. With a
                // loader the count is 9, and no row has pos 7.
                if (mAdapter != null && pos == mAdapter.getItemCount() - 2) {
                    mListBottom.setVisibility(View.VISIBLE);
                    if (mHadBlockItem == 0) {
                        mListBottom.setText(R.string.list_bottom_text);
                    } else {
                        mListBottom.setText(R.string.list_bottom_text_block);
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }

                mAuthorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data != null) {
                            CommonUtil
                                .openPersonInfo(getContext(), data.getAuthorId(),
                                        mPageParamBean);
                        }
                    }
                });
                // Falls back to vip 0 when the author object is missing.
                int vip = 0;
                if (data.getAuthor() != null) {
                    vip = data.getAuthor().getVip();
                }
                mAuthorImage.bindView(data.getAuthorAvatar(), data.getAuthorAvatarAttachmentUrl(), vip);
                mCreateTime.setText(CommonUtil.longTimeToDate(data.getCreateTime()));
                if (data.getAuthor() != null && !TextUtils.isEmpty(data.getAuthor().getLoginIpLocation())) {
                    mIpLocation.setVisibility(View.VISIBLE);
                    mIpLocation.setText(" · " + data.getAuthor().getLoginIpLocation());
                } else {
                    mIpLocation.setVisibility(View.GONE);
                }
                // The view is cleared before new content is set because row holders are recycled
                // between replies.
                mContent.clearView();
                mContent.setRichView(data.getContent(), 0, mPageParamBean);

                mLikeNum.setText(String.valueOf(data.getLikeCount()));
                if (data.isLike()) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                // Replies under a deleted comment cannot be liked or answered, so those controls
                // are hidden, and visible ones are restored for recycled rows.
                if(null != mCommentData  && mCommentData.getIsDelete() > 0) {
                    mIcLike.setVisibility(View.GONE);
                    mLikeNum.setVisibility(View.GONE);
                    mReply.setVisibility(View.GONE);
                } else {
                    mIcLike.setVisibility(View.VISIBLE);
                    mLikeNum.setVisibility(View.VISIBLE);
                    mReply.setVisibility(View.VISIBLE);
                }
                mIcLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Targets this reply's author and focuses the input. Names longer than 12
                // characters are cut to 11 plus "..." in the hint. As with the other input
                // actions, it is handed to CommonUtil.canSpeech.
                mReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mEditText.setFocusable(true);
                                mEditText.setFocusableInTouchMode(true);
                                mEditText.requestFocus();
                                CommonUtil.showSoftInput(mEditText, getActivity());
                                mEditText.setHint("回复: " + data.getAuthorName());
                                if (data.getAuthorName().length() > 12) {
                                    mEditText.setHint("回复: " + data.getAuthorName().substring(0, 11) + "...");
                                }
                                mReplySomeOneId = data.getAuthorId();
                            }
                        };
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                });
                // Under a deleted comment a long press is consumed with no dialog. Otherwise the
                // reply is stored in mLongClickData and a dialog is built with the game id and
                // author id; isCanModify decides which actions it shows.
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if(null != mCommentData  && mCommentData.getIsDelete() > 0) {
                            return true;
                        } else {
                            mLongClickData = data;
                            mCopyDeleteDialog = new CopyDeleteDialog(getContext(), 0, mFromGameId,
                                mLongClickData.getAuthorId());
                            mCopyDeleteDialog.setCopyDeleteListener(CommentDetailFragment.this);
                            mCopyDeleteDialog.setCanceledOnTouchOutside(true);
                            mCopyDeleteDialog.setCancelable(true);
                            mCopyDeleteDialog.showView(data.isCanModify());
                            return true;
                        }
                    }
                });
            }
        }
    }

    //header
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }

        /**
         * Sets mCanEdit on every bind, so the popup's item choice depends on this row having been
         * bound. The header's reply action points the input back at the comment and resets the
         * hint.
         */
        public void bindView(final CommentReplyBean.DataBean data, int pos) {
            if (mCommentData != null) {
                mCanEdit = mCommentData.isCanModify();
                ((TopicCommentItemView) mView)
                    .bindView(mCommentData, pos, -1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    mEditText.setHint("说点什么呢？");
                                    mReplySomeOneId = -1;
                                    mEditText.setFocusable(true);
                                    mEditText.setFocusableInTouchMode(true);
                                    mEditText.requestFocus();
                                    CommonUtil.showSoftInput(mEditText, getActivity());
                                }
                            };
                            CommonUtil.canSpeech(getActivity(), runnable);
                        }
                    }, mFromGameId);
                ((TopicCommentItemView) mView).setPageParamBean(mPageParamBean);
            }
        }
    }

    /**
     * Always sends showStaff, and adds the teen-mode flag when teen status is on. When the user is
     * a super assistant or the author of the game, the comment menu's report item becomes a block
     * item that opens ReportFragment with the true flag and this game id.
     */
    private void loadGameDetail(int gameId) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/game");
        url.append("/").append(gameId)
            .append("/detail");
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance()
            .getAsyn(url.toString(), params, new ResultCallback<GameDetailBean>() {
                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onResponse(GameDetailBean response) {
                    if (response != null && response.getData() != null) {
                        mGameDetail = response;
                        if (mGameDetail != null && mGameDetail.getData() != null &&
                            (mGameDetail.getData().getIsSuperAssistant() == 1 ||
                            (AppConfig.sUserBean != null && mGameDetail.getData().getAuthorId() == AppConfig.sUserBean
                                .getId())) &&
                            mHandler != null && isAdded()) {
                            // The report item is changed through mHandler, and only while the
                            // fragment is still added.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mMenuReport.setText("屏蔽TA");
                                    mMenuReport.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mPopupWindow != null) {
                                                mPopupWindow.dismiss();
                                            }
                                            ReportFragment fragment = new ReportFragment(
                                                5,
                                                mCommentData.getId(),
                                                mCommentData.getContent(), true);
                                            fragment.setFromGameId(gameId);
                                            A13FragmentManager.getInstance()
                                                .startActivity(getContext(), fragment);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            });
    }

    /**
     * Runs each time the popup is shown. A failed request leaves mNotLook at its last value, and a
     * response without data resets it to 0.
     */
    private void loadNotLookInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (mCommentData != null) {
            params.put("userId", String.valueOf(mCommentData.getAuthorId()));
        }
        OkHttpManager.getInstance()
            .getAsyn("http://portal.example/avg-portal-api/user/hide/verify", params, new ResultCallback<SuperInfoBean>() {
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onResponse(SuperInfoBean response) {
                    if (response != null && response.getData() != null) {
                        mNotLook = response.getData().getHide();
                    } else {
                        mNotLook = 0;
                    }
                    // The label is set through mHandler, and the try swallows failures when the
                    // menu views are no longer usable.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mNotLook == 1) {
                                        mMenuNoSee.setText("取消不看TA");
                                    } else {
                                        mMenuNoSee.setText("不看TA");
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            });
    }

    /**
     * Skips the request when there is no game id, so the block item stays hidden. gameId is added
     * only for positive ids.
     */
    private void loadSuperInfo() {
        if (mFromGameId == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (mCommentData != null) {
            params.put("userId", String.valueOf(mCommentData.getAuthorId()));
            if (mFromGameId > 0) {
                params.put("gameId", String.valueOf(mFromGameId));
            }
        }
        OkHttpManager.getInstance()
            .getAsyn("http://portal.example/avg-portal-api/super-manager/operation", params, new ResultCallback<SuperInfoBean>() {
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onResponse(SuperInfoBean response) {
                    // A response without data counts as state 0, which labels the item as block.
                    if (response != null && response.getData() != null) {
                        mBlock = response.getData().getBlocked();
                    } else {
                        mBlock = 0;
                    }
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mMenuSupBlock.setVisibility(View.VISIBLE);
                                    mMenuLineSupBlock.setVisibility(View.VISIBLE);
                                    // State 2 offers unblocking and state 0 offers blocking; any
                                    // other state hides the item and its divider.
                                    if (mBlock == 2) {
                                        mMenuSupBlock.setText("取消屏蔽");
                                    } else if (mBlock == 0) {
                                        mMenuSupBlock.setText("屏蔽TA");
                                    } else {
                                        mMenuSupBlock.setVisibility(View.GONE);
                                        mMenuLineSupBlock.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            });
    }

    /**
     * Draws "author reply-word target" when the reply has a target name, and only the author
     * otherwise. Topic authors get two spaces appended, and the last space is drawn as the author
     * badge. Tapping a name targets that user, while tapping the comment's own author resets the
     * target to the comment.
     */
    private void bindReplyView(TextView textView, CommentReplyBean.DataBean data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getReplyName())) {
                String icTopicAuthor = "";
                String icTopicAuthorOnReply = "";
                if (data.getIsTopicAuthor() == 1) {
                    icTopicAuthor = "  ";
                }
                if (data.getIsTopicAuthorOnReply() == 1) {
                    icTopicAuthorOnReply = "  ";
                }

                String userName = data.getAuthorName();
                String reply = " " + getString(R.string.reply_text) + " ";
                String replyToName = data.getReplyName();
                try {
                    // Each name longer than 10 characters keeps 9 plus "...". When both are that
                    // long, the target keeps only 5. For example, names of 12 and 15 characters
                    // show 9 and 5 characters, each followed by "...".
                    if (data.getAuthorName().length() > 10) {
                        userName = data.getAuthorName()
                            .substring(0, 9) + "...";
                    }
                    if (data.getReplyName().length() > 10) {
                        replyToName = data.getReplyName()
                            .substring(0, 9) + "...";
                    }
                    if (data.getReplyName().length() > 10 && data.getAuthorName().length() > 10) {
                        replyToName = data.getReplyName()
                            .substring(0, 5) + "...";
                    }
                } catch (Exception e) {

                }

                final String finalUserName = userName + icTopicAuthor;
                final String finalReplyToName = replyToName + icTopicAuthorOnReply;
                final CommentReplyBean.DataBean bean = data;
                SpannableString spanOne = new SpannableString(finalUserName);
                SpannableString spanTwo = new SpannableString(reply);
                SpannableString spanThr = new SpannableString(finalReplyToName);
                spanOne.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The comment author is compared, not the current user. Choosing the
                        // comment's author means a plain reply to the comment, so the target
                        // becomes -1.
                        if (bean.getAuthorId() != mCommentData.getAuthorId()) {
                            mEditText.setHint("回复: " + finalUserName);
                            mReplySomeOneId = bean.getAuthorId();
                        } else {
                            mEditText.setHint("说点什么呢？");
                            mReplySomeOneId = -1;
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                    finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanOne.setSpan(new FakeBoldSpan(), 0,
                    finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(icTopicAuthor)) {
                    // The badge replaces the last of the two appended spaces, so its range is the
                    // final character of the name string.
                    spanOne.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_topic_author), finalUserName
                        .length() - 1, finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                spanTwo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)), 0,
                    reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanThr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                    finalReplyToName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanThr.setSpan(new FakeBoldSpan(), 0,
                    finalReplyToName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(icTopicAuthorOnReply)) {
                    spanThr.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_topic_author), finalReplyToName
                        .length() - 1, finalReplyToName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spanThr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // This span stores getReplyId as the target user, compared against the
                        // comment author in the same way as the first span.
                        if (bean.getReplyId() != mCommentData.getAuthorId()) {
                            mEditText.setHint("回复: " + finalReplyToName);
                            mReplySomeOneId = bean.getReplyId();
                        } else {
                            mEditText.setHint("说点什么呢？");
                            mReplySomeOneId = -1;
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, finalReplyToName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanOne);
                textView.append(spanTwo);
                textView.append(spanThr);

                // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
                // names would not respond.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String icTopicAuthor = "";
                if (data.getIsTopicAuthor() == 1) {
                    icTopicAuthor = "  ";
                }
                String userName = data.getAuthorName();
                // With no target name there is more room, so names longer than 14 characters keep
                // 13 plus "...".
                if (data.getAuthorName().length() > 14) {
                    userName = data.getAuthorName()
                        .substring(0, 13) + "...";
                }
                final String finalUserName = userName + icTopicAuthor;
                final CommentReplyBean.DataBean bean = data;
                SpannableString spanOne = new SpannableString(finalUserName);
                spanOne.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (bean.getAuthorId() != mCommentData.getAuthorId()) {
                            mEditText.setHint("回复: " + finalUserName);
                            mReplySomeOneId = bean.getAuthorId();
                        } else {
                            mEditText.setHint("说点什么呢？");
                            mReplySomeOneId = -1;
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                    finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanOne.setSpan(new FakeBoldSpan(), 0,
                    finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(icTopicAuthor)) {
                    spanOne.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_topic_author), finalUserName
                        .length() - 1, finalUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spanOne);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void requestCommentFeedAd(int size) {
        // size includes the placeholders. Below the first slot no ad is requested; below the
        // second slot only one placement is asked for; otherwise both are.
        if (size < mIndexSt) {
            return;
        }
        String position;
        if (size < mIndexNd) { //指定流广告位
            position = "20001";
        } else {
            position = "20001,20002"; //指定流广告位
        }
        if(TextUtils.isEmpty(position)){
            return;
        }

        HashMap<String, String> extraMap = new HashMap<>();
        AdSceneBuilder adSceneBuilder = new AdSceneBuilder.Builder(category, position, AdStyle.COMMENT, 0)
            .setExtra(extraMap)
            .build();
        // Set before the request so that rows bound while waiting show a placeholder instead of
        // being removed.
        mNeedYqAdPlaceholderMap = true;
        YQAdSdk.requestFeedAds(getActivity(), adSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
            @Override
            public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAds) {
                // A null map clears the flag but keeps the old lists, so later binds drop the ad
                // rows that have no ad.
                mNeedYqAdPlaceholderMap = false;
                if (feedAds == null) {
                    AdLog.d("信息流广告", "onAdLoaded: feedAdMap is null");
                    return;
                }
                // Both lists are rebuilt from scratch, so closed slots and old ads from an earlier
                // load no longer shift or fill rows.
                mFlowAdList.clear();
                mRemoveEdList.clear();
                for (Map.Entry<String, RewardFeedsAdInfo> entry : feedAds.entrySet()) {
                    AdLog.d("信息流广告", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread.currentThread());
                    YqSdkFlowAdBean adBean = new YqSdkFlowAdBean(entry.getKey(), entry.getValue(), adSceneBuilder);
                    mFlowAdList.add(adBean);
                }
                CommonUtil.sortYqFlowAdList(mFlowAdList);
                adapterNotifyData();
            }

            @Override
            public void onAdError(int code, String msg) {
                // On error both lists are emptied and the list is refreshed. With the flag off,
                // every placeholder row is then removed as it binds.
                mNeedYqAdPlaceholderMap = false;
                mRemoveEdList.clear();
                mFlowAdList.clear();
                adapterNotifyData();
                AdLog.d("信息流广告", "onAdError:" + code + " " + msg);
            }
        });
    }

    /**
     * Holds one ad slot. It shows either the SDK's ad card or a placeholder image of the same
     * slot, inside the row layout.
     */
    public class AdViewHolder extends BaseRecyclerViewHolder {
        private LinearLayout mLinearLayout;
        private YQAdCardStyleView mAdAvgView;
        private ImageView mAdPlaceholder;
        
        public AdViewHolder(View itemView) {
            super(itemView);
            mAdAvgView = itemView.findViewById(R.id.yq_ad_view);
            mLinearLayout = itemView.findViewById(R.id.ll_comments_yq_layout);
            mAdPlaceholder = itemView.findViewById(R.id.iv_comments_placeholder_map);
        }
        
        public void bindAdPlaceholderMapView(){
            // 广告请求中，先用占位图撑起广告位的高度
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(307);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels();
            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        
        /**
         * Binds the SDK ad with its scene, then shows the card and hides the placeholder, which
         * undoes bindAdPlaceholderMapView on a recycled holder.
         */
        public void bindView(YqSdkFlowAdBean item) {
            mAdAvgView.bindView(item.getRewardFeedsAdInfo(), item.getAdSceneBuilder());
            mLinearLayout.setVisibility(View.VISIBLE);
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }
    }
    
}
