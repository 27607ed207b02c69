/*
 * Renders one game comment as a list row and lets the user act on it: like, dislike, change the
 * emotion tag, open the author, the replies, the attached cards or images, and the role bubble. A
 * caller builds the view with the two-argument (Context, boolean) constructor, optionally calls
 * setPageParamBean, then calls bindView for each comment; bindView reads the bean and sets the
 * visibility, text, images and click listeners of every child view. Like and dislike taps send a
 * request through UserLikeManager and, on success, change the bean on the main thread and post a
 * GameCommentLikeEvent. Every attached row showing a comment with the same id, this one included,
 * redraws its counts and icons from that event. The inner Adapter feeds the card or image grid,
 * and bindReplyView, bindRoleTag and bindCard fill the smaller sections.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.common.bigpic.activity.showPicture.ShowPictureActivity;
import com.netease.avg.a13.common.bigpic.util.NormalUtil;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.CommentMotionDialog;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A row view that is rebound many times. bindView resets most of the visibility it touches, so one
 * instance can show different comments in turn.
 */
public class GameCommentItemView extends RelativeLayout {

    public Activity mActivity;
    public View mView;
    public Fragment mFragment;
    public LayoutInflater mInflate;
    public LinearLayout mCardLayout;

    public UserIconView mAuthorImage;
    public TextView mAuthorName;
    public TextView mAuthorNameTag;
    public TextView mCreateTime;
    public TextView mIpLocation;
    public A13RichView mContent;
    public LinearLayout mReplyLayout;
    public TextView mReply1;
    public TextView mReply2;
    public TextView mReplyAll;

    public TextView mComment;
    public View mCommentLayout;
    public ImageView mIcComment;
    public TextView mIcCommentNum;
    public TextView mCommentNum;
    /**
     * 最新评论（111）
     */
    public TextView mHeaderText;

    public ImageView mIcLike;
    public ImageView mIcHate;
    public TextView mLikeNum;

    public View mNoReply;
    public View mLineW;

    public TextView mListBottom;
    public View mListBottom1;

    public View mAuthorLayout;
    public TextView mPinLun;
    public TextView mPlayTime;
    public ImageView mAuthorLv;
    public ImageView mAuthorTag;
    public View mAuthorNameView;

    public FansTitleView mFansTitle;
    public ImageView mBubbleArrowImg;
    public ImageView mBubbleArrowClick;

    /**
     * role信息
     */
    public ImageView mBubbleTopMask;
    public ImageView mBubbleBottomMask;

    public RelativeLayout mBubbleLayoutLong;
    public ImageView mBubbleAvatar;
    public ImageView mBubbleBg;
    public TextView mBubbleName;

    public RelativeLayout mBubbleLayoutShort;
    public ImageView mBubbleAvatarShort;
    public ImageView mBubbleBgShort;
    public TextView mBubbleNameShort;

    public ImageView mEmtionIcon;
    public LinearLayout mJobLayout;
    public TextView mJob1;

    public RelativeLayout mBottomLayout;

    /**
     * Fixed at construction. It chooses the icon or text variant of the reply counter, the
     * divider, the play-time label, the inline reply preview, and whether taps on the row or on
     * blank grid space open the detail page.
     */
    public boolean mClickAble;

    public MyGridView1 mGridView;
    /**
     * Holds only the most recently posted like or dislike update, so onDetachedFromWindow can
     * remove it from mHandler if it has not run yet.
     */
    Runnable mLikeRunnable;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that builds the view.
     * The success callbacks use it to move bean changes onto that thread.
     */
    Handler mHandler;
    /**
     * This is the constructor that sets up the view. It inflates the layout into this
     * RelativeLayout and looks up every child that bindView, the Adapter and the event handler
     * use.
     */
    public GameCommentItemView(Context context, boolean clickAble) {
        super(context);
        mClickAble = clickAble;
        // The context must be an Activity. Any other Context makes this cast throw
        // ClassCastException, and mActivity is later used for dialogs, URL opening and image
        // loading.
        mActivity = (Activity) context;
        // View.inflate with this as the root attaches the layout to this view and returns the
        // root. mView is therefore this view, and its click listener is the row's own click.
        mView = View.inflate(context,
                R.layout.fragment_game_detail_comment_layout, this);
        mInflate = LayoutInflater.from(context);
        mAuthorImage = (UserIconView) mView.findViewById(R.id.author_image);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mAuthorNameTag = (TextView) mView.findViewById(R.id.author_name_tag);
        mCreateTime = (TextView) mView.findViewById(R.id.create_time);
        mIpLocation = (TextView) mView.findViewById(R.id.ip_location);
        mContent = (A13RichView) mView.findViewById(R.id.content);

        mReplyLayout = (LinearLayout) mView.findViewById(R.id.reply_layout);
        mReply1 = (TextView) mView.findViewById(R.id.reply_1);
        mReply2 = (TextView) mView.findViewById(R.id.reply_2);
        mReplyAll = (TextView) mView.findViewById(R.id.show_all_reply);

        mComment = (TextView) mView.findViewById(R.id.comment);
        mCommentLayout = (View) mView.findViewById(R.id.ic_comment_layout);
        mIcComment = (ImageView) mView.findViewById(R.id.ic_comment);
        mIcCommentNum = (TextView) mView.findViewById(R.id.ic_comment_num);
        mCommentNum = (TextView) mView.findViewById(R.id.comment_num);
        mHeaderText = (TextView) mView.findViewById(R.id.header_text);

        mIcLike = (ImageView) mView.findViewById(R.id.ic_like);
        mIcHate = (ImageView) mView.findViewById(R.id.ic_hate);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);

        mNoReply = (View) mView.findViewById(R.id.no_reply);
        mLineW = (View) mView.findViewById(R.id.line_dp);

        mListBottom = (TextView) mView.findViewById(R.id.list_bottom);
        mListBottom1 = (View) mView.findViewById(R.id.list_bottom_1);

        mAuthorLayout = (View) mView.findViewById(R.id.author_layout);

        // The Handler must exist before any like or dislike callback arrives, because both success
        // paths post through it without a null check.
        mHandler = new Handler();

        mGridView = (MyGridView1) mView.findViewById(R.id.grid_view);
        mJobLayout = (LinearLayout) mView.findViewById(R.id.job_layout);
        mJob1 = (TextView) mView.findViewById(R.id.job_1);
        mCardLayout = (LinearLayout)  mView.findViewById(R.id.card_layout);
        mPinLun = (TextView)  mView.findViewById(R.id.comment_num_tag);
        mPlayTime = (TextView) mView.findViewById(R.id.play_time);
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorTag = (ImageView) mView.findViewById(R.id.author_tag);
        mAuthorNameView = mView.findViewById(R.id.author_table);
        mFansTitle = (FansTitleView) mView.findViewById(R.id.fans_title);
        mBubbleArrowImg = (ImageView) mView.findViewById(R.id.comment_bubble_arrow);
        mBubbleArrowClick = (ImageView) mView.findViewById(R.id.comment_bubble_arrow_click);
        // When the row is clickable, the reply count shows as an icon plus a number and the plain
        // text counter is hidden. When it is not clickable, the text counter shows instead.
        if (mClickAble) {
            mComment.setVisibility(GONE);
            mIcComment.setVisibility(VISIBLE);
            mIcCommentNum.setVisibility(VISIBLE);
        } else {
            mComment.setVisibility(VISIBLE);
            mIcComment.setVisibility(GONE);
            mIcCommentNum.setVisibility(GONE);
        }
        mBubbleTopMask = (ImageView) mView.findViewById(R.id.bubble_top_mask);
        mBubbleBottomMask = (ImageView) mView.findViewById(R.id.bubble_bottom_mask);

        mBubbleLayoutLong = (RelativeLayout) mView.findViewById(R.id.role_bubble_layout_long);
        mBubbleAvatar = (ImageView) mView.findViewById(R.id.role_avatar);
        mBubbleBg = (ImageView) mView.findViewById(R.id.role_bg);
        mBubbleName = (TextView) mView.findViewById(R.id.role_name);

        mBubbleLayoutShort = (RelativeLayout) mView.findViewById(R.id.role_bubble_layout_short);
        mBubbleAvatarShort = (ImageView) mView.findViewById(R.id.role_avatar_short);
        mBubbleBgShort = (ImageView) mView.findViewById(R.id.role_bg_short);
        mBubbleNameShort = (TextView) mView.findViewById(R.id.role_name_short);

        mEmtionIcon = (ImageView) mView.findViewById(R.id.emotion_icon);
        mBottomLayout = (RelativeLayout) mView.findViewById(R.id.bottom_layout);
    }

    /**
     * This constructor only calls super. It inflates nothing and leaves every child field null, so
     * bindView needs the row to be built with the (Context, boolean) constructor.
     */
    public GameCommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The comment last passed to bindView. onEventMainThread compares incoming event ids against
     * it to decide whether the event is about this row.
     */
    public GameCommentBean.DataBean mDataBean;
    /**
     * datatype and position decide the header text and the list-end footer. The footer appears at
     * the last item, where position == size - 1. A non-null listener replaces the default
     * reply-button action and hides the inline replies. authorBlock chooses the footer text.
     * gameName and gameDesc are passed to GameCommentDetailFragment.
     */
    public void bindView(Fragment fragment, final GameCommentBean.DataBean dataBean, int datatype, int position,
                         int size, final OnClickListener listener, final String gameName, final String gameDesc
                ,int authorBlock) {
        // A null bean returns before any field changes, so the row keeps showing whatever the
        // previous bind left.
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        // The header is hidden on every bind. Only datatype 1 at position 0 gets its text set
        // here, and showing it is left to the caller.
        mHeaderText.setVisibility(GONE);
        if ((datatype == 0 || datatype == 1) && position == 0) {

            if (datatype == 1) {
                mHeaderText.setText("精彩评论");
            }

        }
        mDataBean = dataBean;

        // 情感标签显示
        if (dataBean.getPositiveType() == null) {
            // positiveType maps to the icon as follows: null hides it, 0 and 1 both use emotion_1,
            // any negative value uses emotion_0, and 2 or more uses emotion_2. For example, -3
            // gives emotion_0 and 5 gives emotion_2.
            mEmtionIcon.setVisibility(GONE);
        } else if (dataBean.getPositiveType() == 0) {
            mEmtionIcon.setVisibility(VISIBLE);
            mBottomLayout.setVisibility(VISIBLE);
            mEmtionIcon.setImageResource(R.drawable.emotion_1);
        } else if (dataBean.getPositiveType() < 0) {
            mEmtionIcon.setVisibility(VISIBLE);
            mBottomLayout.setVisibility(VISIBLE);
            mEmtionIcon.setImageResource(R.drawable.emotion_0);
        } else if (dataBean.getPositiveType() == 1) {
            mEmtionIcon.setVisibility(VISIBLE);
            mBottomLayout.setVisibility(VISIBLE);
            mEmtionIcon.setImageResource(R.drawable.emotion_1);
        } else {
            mEmtionIcon.setVisibility(VISIBLE);
            mBottomLayout.setVisibility(VISIBLE);
            mEmtionIcon.setImageResource(R.drawable.emotion_2);
        }

        // 讨论角标
        if (dataBean.getCommentSubscript() != null) {
            // The corner badge shows only when the comment has a subscript. Its click opens the
            // subscript's acquire URL and reads the bean again at click time.
            mBubbleArrowClick.setVisibility(VISIBLE);
            mBubbleArrowImg.setVisibility(VISIBLE);
            ImageLoadManager.getInstance().loadBoxCover(1, mActivity, dataBean.getCommentSubscript().getImage(), mBubbleArrowImg);

            mBubbleArrowClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(mActivity, dataBean.getCommentSubscript().getAcquireUrl(), null);
                }
            });
        } else {
            mBubbleArrowClick.setVisibility(GONE);
            mBubbleArrowImg.setVisibility(GONE);
        }

        // The emotion icon always gets a click listener, even when positiveType is null and the
        // icon is hidden. The dialog starts from the bean's current type, game id and comment id.
        mEmtionIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentMotionDialog(getContext(), "评论情感修改", dataBean.getPositiveType(), dataBean.getGameId(), dataBean.getId(), new CommentMotionDialog.Listener() {
                    @Override
                    public void ok(int type) {
                        // Uses the same mapping as the initial render. setPositiveType then stores
                        // the chosen type on the bean, so reopening the dialog, or binding the
                        // same bean again, reflects the new choice.
                        if (type == 0) {
                            mEmtionIcon.setVisibility(VISIBLE);
                            mBottomLayout.setVisibility(VISIBLE);
                            mEmtionIcon.setImageResource(R.drawable.emotion_1);
                        } else if (type < 0) {
                            mEmtionIcon.setVisibility(VISIBLE);
                            mBottomLayout.setVisibility(VISIBLE);
                            mEmtionIcon.setImageResource(R.drawable.emotion_0);
                        } else if (type == 1) {
                            mEmtionIcon.setVisibility(VISIBLE);
                            mBottomLayout.setVisibility(VISIBLE);
                            mEmtionIcon.setImageResource(R.drawable.emotion_1);
                        } else {
                            mEmtionIcon.setVisibility(VISIBLE);
                            mBottomLayout.setVisibility(VISIBLE);
                            mEmtionIcon.setImageResource(R.drawable.emotion_2);
                        }
                        dataBean.setPositiveType(type);
                    }
                    @Override
                    public void cancel() {
                    }
                }).show();
            }
        });

        // A bubble is shown only when it has a role.
        if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
            // The same role painting is loaded into both the long and the short bubble. The name
            // length then decides which of the two is visible.
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);

            mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            // A name longer than 2 characters uses the long bubble. For example, a 3-character
            // name shows the long layout and a 2-character name shows the short one.
            if (dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                mBubbleLayoutLong.setVisibility(VISIBLE);
                mBubbleLayoutShort.setVisibility(GONE);
            } else {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(VISIBLE);
            }

            // The decoration images and the name color come from the bubble's app-wear config.
            // Each piece is applied only when its string is non-empty; otherwise the image view
            // keeps what it had.
            if (dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                GameCommentBean.DataBean.AppWear wear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                if (!TextUtils.isEmpty(wear.getTop())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, wear.getTop(), mBubbleTopMask);
                }
                if (!TextUtils.isEmpty(wear.getBottom())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, wear.getBottom(), mBubbleBottomMask);
                }
                if (!TextUtils.isEmpty(wear.getDecorationLong())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mFragment, wear.getDecorationLong(), mBubbleBg);
                }
                if (!TextUtils.isEmpty(wear.getDecorationShort())) {
                    ImageLoadManager.getInstance().loadBoxCover(2,mFragment, wear.getDecorationShort(), mBubbleBgShort);
                }

                if (!TextUtils.isEmpty(wear.getColor())) {
                    // The color string is expected without a leading '#', such as "FF8800", which
                    // becomes "#FF8800". A value Color.parseColor cannot read throws
                    // IllegalArgumentException out of bindView.
                    mBubbleName.setTextColor(Color.parseColor("#" + wear.getColor()));
                    mBubbleNameShort.setTextColor(Color.parseColor("#" + wear.getColor()));;
                }

            }

            // Only guard types 1 and 2 show the mask and bubble. Any other type hides all four
            // bubble views, even though a role is present and the bubble was chosen above.
            if (dataBean.getRoleGuardBubble().getGuardType() == 2 || dataBean.getRoleGuardBubble().getGuardType() == 1) {
                mBubbleTopMask.setVisibility(VISIBLE);
                // The row's height is only known after layout, so the bottom mask is decided 500
                // ms later. It shows only when the row is taller than 258 dp; for example, a 300
                // dp row shows it and a 200 dp row does not.
                mBubbleTopMask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getHeight() > UIUtils.dp2Px(258)) {
                            mBubbleBottomMask.setVisibility(VISIBLE);
                        } else {
                            mBubbleBottomMask.setVisibility(GONE);
                        }
                    }
                }, 500L);
            } else {
                mBubbleTopMask.setVisibility(GONE);
                mBubbleBottomMask.setVisibility(GONE);
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(GONE);
            }

            // The listener checks the bubble and role again when tapped, because the bean can
            // change after binding. It builds the selection-page URL from the role's game id and
            // its URI-encoded game name.
            View.OnClickListener bubbleListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getRoleGuardBubble() != null
                    && dataBean.getRoleGuardBubble().getRole() != null
                    ) {
                        String jumpUrl = "http://app.example/cp/guardRole/bubbleSelectPage?gameId="
                                + dataBean.getRoleGuardBubble().getRole().getGameId() + "&gameName="
                                + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName()) + "&tab=1&a13htb=1";
                        CommonUtil.openUrl(mActivity, jumpUrl, mPageParamBean);
                    }
                }
            };

            mBubbleLayoutLong.setOnClickListener(bubbleListener);
            mBubbleLayoutShort.setOnClickListener(bubbleListener);

        } else {
            mBubbleTopMask.setVisibility(GONE);
            mBubbleBottomMask.setVisibility(GONE);
            mBubbleLayoutLong.setVisibility(GONE);
            mBubbleLayoutShort.setVisibility(GONE);
        }

        // The divider follows mClickAble here. showEmpty can hide it again later.
        if (mClickAble) {
            mLineW.setVisibility(VISIBLE);
        } else {
            mLineW.setVisibility(GONE);
        }
        // The fan title needs an author, a fan level of 0 or more, and a non-empty title. A level
        // of -1 or an empty title hides it.
        if (dataBean.getAuthor() != null
                && dataBean.getAuthor().getFanLevel() >= 0
                && !TextUtils.isEmpty(dataBean.getAuthor().getFanTitle())) {
            mFansTitle.setVisibility(VISIBLE);
            // Uses the id of the game whose detail page is open, held in GameDetailFragment's
            // static field, when there is one. Otherwise it falls back to the comment's own game
            // id.
            if (GameDetailFragment.sCurrentGameDetailBean != null) {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(), mPageParamBean, GameDetailFragment.sCurrentGameDetailBean.getId());
            } else {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(), mPageParamBean, dataBean.getGameId());
            }
        } else {
            mFansTitle.setVisibility(GONE);
        }

        // An isDelete value above 0 hides all the like, dislike and reply controls, so a deleted
        // comment cannot be acted on.
        if (mDataBean.getIsDelete() > 0) {
            mIcLike.setVisibility(GONE);
            mLikeNum.setVisibility(GONE);
            mIcHate.setVisibility(GONE);
            mCommentLayout.setVisibility(GONE);
        } else {
            mIcLike.setVisibility(VISIBLE);
            mLikeNum.setVisibility(VISIBLE);
            mIcHate.setVisibility(VISIBLE);
            mCommentLayout.setVisibility(VISIBLE);
        }
        // The play-time label starts hidden. CommonUtil.bindPlayTimeString then decides what it
        // shows for clickable rows.
        mPlayTime.setVisibility(GONE);
        if (mClickAble) {
            if (dataBean.getAuthor() != null) {
                CommonUtil.bindPlayTimeString(mPlayTime, dataBean.getAuthor().getPlayedTime());
                // The bottom bar is forced visible only for at least one full minute of play time.
                // With integer division, 59 / 60 is 0 and stays as is, while 120 / 60 is 2 and
                // shows the bar.
                if (dataBean.getAuthor().getPlayedTime() > 0 && (dataBean.getAuthor().getPlayedTime() / 60 > 0)) {
                    mBottomLayout.setVisibility(VISIBLE);
                }
            }
        }

        // Tags are checked in a fixed order. The game-author tag comes first, then the assistant
        // tag when the author id is in the assistants list, and otherwise the level icon, but only
        // when author data is present.
        mAuthorLv.setVisibility(GONE);
        mAuthorTag.setVisibility(GONE);
        if (dataBean.getIsGameAuthor() == 1) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_author_tag);
        } else if (dataBean.getGameAssistants() != null && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
        } else {
            if (dataBean.getAuthor() != null) {
                mAuthorLv.setVisibility(VISIBLE);
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }
        }

        // Both footers are hidden on every bind, so a reused row shows them only where this bind,
        // or a later showLast1 call, turns them on.
        mListBottom.setVisibility(GONE);
        mListBottom1.setVisibility(GONE);
        if (authorBlock == 1) {
            mListBottom.setText(R.string.list_bottom_text_block);
        } else {
            mListBottom.setText(R.string.list_bottom_text);
        }
        // Only datatypes 0 and 3 show the end footer, and only on the last item. For example, with
        // size 10 and position 9 the footer shows; datatype 1 never shows it.
        if (datatype == 0 || datatype == 1 || datatype == 3) {
            if (position == size - 1) {
                if (datatype == 0) {
                    mListBottom.setVisibility(VISIBLE);
                } else if (datatype == 3) {
                    mListBottom.setVisibility(VISIBLE);
                }
            }
        }
        // The empty listeners make the footers clickable. Taps on them are consumed there and do
        // not reach the row's own click handler.
        mListBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mListBottom1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Starts empty, so when the content is blank the grid branch below falls through to the
        // cards check or hides the grid.
        List<String> imgDatas = new ArrayList<>();
        String content = dataBean.getContent();
        // Emptiness is tested on the HTML-decoded text, so markup with no visible text also hides
        // the content view. clearView runs in both branches so a reused view drops the previous
        // rich content.
        if (TextUtils.isEmpty(CommonUtil.fromHtml(content))) {
            mContent.clearView();
            mContent.setVisibility(GONE);
        } else {
            mContent.setVisibility(VISIBLE);
            mContent.clearView();
            // The second argument to setRichView depends on datatype and, for datatype 0, on the
            // top-style flag and mClickAble. The returned list of image URLs feeds the grid when
            // the comment has no cards.
            if (datatype == 0) {
                if (dataBean.getIsTopStyle() == 1 && mClickAble) {
                    imgDatas = mContent.setRichView(content, 66, mPageParamBean);
                } else {
                    imgDatas = mContent.setRichView(content, 88, mPageParamBean);
                }
            } else {
                imgDatas = mContent.setRichView(content, 11, mPageParamBean);
            }
        }

        // Cards take priority over inline images. A comment with both shows only its cards in the
        // grid.
        if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
            mGridView.setVisibility(VISIBLE);
            Adapter adapter;

            String[] from = new String[]{"image"};
            int[] to = new int[]{R.id.image};
            // Each map holds only its own index. SimpleAdapter takes its item count from this
            // list, while the overridden getView draws from the card list instead.
            List<Map<String, Integer>> data = new ArrayList<>();
            for (int i = 0; i < dataBean.getCards().size(); i++) {
                Map<String, Integer> map1 = new HashMap<>();
                map1.put("image", i);
                data.add(map1);
            }

            adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to,
                    dataBean.getCards());
            mGridView.setAdapter(adapter);
        } else if (imgDatas != null && imgDatas.size() > 0) {
            mGridView.setVisibility(VISIBLE);
            Adapter adapter;

            String[] from = new String[]{"image"};
            int[] to = new int[]{R.id.image};
            List<Map<String, Integer>> data = new ArrayList<>();
            for (int i = 0; i < imgDatas.size(); i++) {
                Map<String, Integer> map1 = new HashMap<>();
                map1.put("image", i);
                data.add(map1);
            }

            // Each non-empty inline image becomes a card with id -1. Adapter.getView treats that
            // id as "open in the picture viewer" rather than "open the card page". Empty strings
            // are skipped, so this list can be shorter than data.
            List<GameCommentBean.DataBean.CardsBean> list = new ArrayList<>();
            for (String s : imgDatas) {
                if (!TextUtils.isEmpty(s)) {
                    GameCommentBean.DataBean.CardsBean bean = new GameCommentBean.DataBean.CardsBean();
                    bean.setCardUrl(s);
                    bean.setCover(s);
                    bean.setId(-1);
                    list.add(bean);
                }
            }
            adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to,
                    list);
            mGridView.setAdapter(adapter);
        } else {
            mGridView.setVisibility(GONE);
        }
        // Shows the formatted creation time. The IP location is appended as a separate label with
        // a " · " prefix, and only when the author has a non-empty location.
        mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));

        if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())) {
            mIpLocation.setVisibility(VISIBLE);
            mIpLocation.setText(" · " + dataBean.getAuthor().getLoginIpLocation());
        } else {
            mIpLocation.setVisibility(GONE);
        }

        // The user title and badges are filled last. bindCard may also force the bottom bar
        // visible.
        bindRoleTag(dataBean);
        bindCard(dataBean);

        // The VIP value defaults to 0 when the author object is missing.
        int vip = 0;
        if (dataBean.getAuthor() != null) {
            vip = dataBean.getAuthor().getVip();
        }
        mAuthorImage.bindView(2, mFragment, dataBean.getAuthorAvatar(),
                dataBean.getAuthorAvatarAttachmentUrl(), vip);
        // A null author name is replaced with "" on the bean itself, so later reads of the bean
        // also see an empty string.
        if (dataBean.getAuthorName() == null) {
            dataBean.setAuthorName("");
        }
        mAuthorNameTag.setVisibility(GONE);
        CommonUtil.boldText(mAuthorNameTag);
        CommonUtil.boldText(mAuthorName);
        mAuthorName.setText(dataBean.getAuthorName());

        // Both the name block and the avatar open the author's profile, using mPageParamBean as it
        // is when tapped.
        mAuthorNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mPageParamBean);
            }
        });

        mAuthorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mPageParamBean);
            }
        });

        // Taps on the row open the comment detail only when mClickAble is set. Otherwise the
        // listener returns, but the row still consumes the tap.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mClickAble) {
                    return;
                }
                BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });

        // Touches on blank grid space follow the same rule as the row click. Any exception while
        // opening the page is swallowed.
        mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent motionEvent) {
                if (!mClickAble) {
                    return;
                }
                try {
                    BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } catch (Exception e) {

                }

            }
        });

        // The like icon's selected state and the like-count color follow isIsLike; the dislike
        // icon's selected state follows isHate. onEventMainThread repeats this same rendering when
        // an event arrives.
        if (dataBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        if (dataBean.isHate()) {
            mIcHate.setSelected(true);
        } else {
            mIcHate.setSelected(false);
        }
        // buildNumZero formats the counts. The text counter in brackets is filled but kept hidden,
        // since the icon counter is the one shown.
        mLikeNum.setText(CommonUtil.buildNumZero(dataBean.getLikeCount()));
        mIcCommentNum.setText(CommonUtil.buildNumZero(dataBean.getReplyCount()));
        mCommentNum.setText("(" + CommonUtil.buildNum(dataBean.getReplyCount()) + ")");
        mCommentNum.setVisibility(GONE);

        // A listener from the caller overrides the default reply action. The default opens the
        // detail fragment with the extra true argument and swallows any exception.
        if (listener != null) {
            mCommentLayout.setOnClickListener(listener);
        } else {
            mCommentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc, true);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } catch (Exception e) {

                    }

                }
            });
        }

        // Taps are dropped whenever CommonUtil.isUrlOpenQuickly(300L) returns true, so no request
        // is sent for them.
        mIcLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isUrlOpenQuickly(300L)) {
                    return;
                }
                // The request asks for the opposite of the current like state. The bean changes
                // only after the server callback reports success; on failure the message is shown
                // as a toast and nothing changes.
                UserLikeManager.getInstance().userCommentLike("", (Activity) getContext(),
                        2, !dataBean.isIsLike(), dataBean.getGameId(), dataBean.getId(),
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String data) {
                                // The state is read again when the runnable runs. For example, a
                                // comment that is unliked, disliked and has 4 likes ends up liked,
                                // not disliked, with 5 likes, and the shine animation plays. A
                                // comment that is liked with 5 likes goes back to unliked with 4.
                                mLikeRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIcLike != null) {
                                            if (!dataBean.isIsLike()) {
                                                if (dataBean.isHate()) {
                                                    dataBean.setHate(false);
                                                }
                                            }
                                            if (!dataBean.isIsLike()) {
                                                dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                                new LikeShineAnimDialog(mActivity);
                                            } else {
                                                dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                            }
                                            dataBean.setIsLike(!dataBean.isIsLike());
                                            // The view is registered with EventBus while attached,
                                            // so this post also reaches this row's own
                                            // onEventMainThread. That handler is what redraws the
                                            // icons and counts here, not this runnable.
                                            EventBus.getDefault().post(new GameCommentLikeEvent(dataBean.getId(), dataBean.isIsLike(),
                                                    dataBean.isHate(), dataBean.getLikeCount(), dataBean.getReplyCount()));
                                        }

                                    }
                                };
                                // Overwrites mLikeRunnable, so if a like and a dislike both
                                // succeed before either runs, only the later one can be removed on
                                // detach.
                                mHandler.post(mLikeRunnable);

                            }

                            @Override
                            public void fail(String data) {
                                ToastUtil.getInstance().toast(data);
                            }
                        });
            }
        });

        // Follows the same flow as the like button, with the same debounce, a request for the
        // opposite state, and changes only after success.
        mIcHate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isUrlOpenQuickly(300L)) {
                    return;
                }
                UserLikeManager.getInstance().userCommentHate("", (Activity) getContext(),
                        !dataBean.isHate(), dataBean.getGameId(), dataBean.getId(),
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String data) {
                                mLikeRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIcHate != null) {
                                            // Disliking a liked comment also removes the like. For
                                            // example, a comment that is liked with 5 likes
                                            // becomes disliked and unliked with 4. Removing a
                                            // dislike leaves the like state alone.
                                            if (!dataBean.isHate()) {
                                                if (dataBean.isIsLike()) {
                                                    dataBean.setIsLike(false);
                                                    dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                                }
                                            }
                                            dataBean.setHate(!dataBean.isHate());
                                            EventBus.getDefault().post(new GameCommentLikeEvent(dataBean.getId(), dataBean.isIsLike(),
                                                    dataBean.isHate(), dataBean.getLikeCount(), dataBean.getReplyCount()));
                                        }

                                    }
                                };
                                mHandler.post(mLikeRunnable);
                            }

                            @Override
                            public void fail(String data) {
                                ToastUtil.getInstance().toast(data);
                            }
                        });
            }
        });
        // The inline reply preview is hidden on every bind and shown only for a clickable row with
        // no caller listener and at least one reply.
        mReplyLayout.setVisibility(GONE);
        List<GameCommentBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
        if (replyList != null && replyList.size() > 0 && listener == null && mClickAble) {
            mReplyLayout.setVisibility(VISIBLE);
            // The "show all" line appears only when more than 2 replies came with the comment. Its
            // count comes from replyCount, not from the list size. For example, a replyCount of 37
            // produces "共37条回复 1".
            if (replyList.size() > 2) {
                mReplyAll.setVisibility(VISIBLE);

                StringBuilder str = new StringBuilder();
                str.append("共");
                str.append(dataBean.getReplyCount());
                str.append("条回复");
                str.append(" ");
                str.append("1");
                SpannableString ss = new SpannableString(str);

                // The trailing "1" is only a placeholder. The image span covers exactly that last
                // character, so the arrow icon is drawn in its place.
                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.ic_common_to2_normal_2x);//自定义实现图片和文字的居中
                ss.setSpan(imageSpan, str.length() - 1, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyAll.setText(ss);
            } else {
                mReplyAll.setVisibility(GONE);
            }

            // A single reply fills the first line and hides the second; two or more fill both
            // lines. Any exception from binding is swallowed, which can leave a line partly
            // filled.
            try {
                if (replyList.size() == 1) {
                    GameCommentBean.DataBean.ReplyListBean replyListBean = replyList.get(0);
                    bindReplyView(mReply1, replyListBean);
                    mReply2.setVisibility(GONE);
                } else {
                    mReply2.setVisibility(VISIBLE);
                    GameCommentBean.DataBean.ReplyListBean replyListBean1 = replyList.get(0);
                    bindReplyView(mReply1, replyListBean1);
                    GameCommentBean.DataBean.ReplyListBean replyListBean2 = replyList.get(1);
                    bindReplyView(mReply2, replyListBean2);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows the author's user title when it is non-empty and hides the title block otherwise. It
     * returns early on a missing view or a null bean.
     */
    private void bindRoleTag(final GameCommentBean.DataBean dataBean) {
        if (mJobLayout == null) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (mJob1 == null) {
            return;
        }
        // mPinLun is made bold on every bind, whether or not a title is shown.
        CommonUtil.boldText(mPinLun);

        if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
            mJobLayout.setVisibility(VISIBLE);
            mJob1.setText(dataBean.getAuthor().getUserTitle());
        } else {
            mJobLayout.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the badge row from scratch. It adds one 25 sp square image per badge, up to 5, and
     * each badge opens the full badge dialog at its own index.
     */
    private void bindCard(final GameCommentBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (mCardLayout == null || mActivity == null) {
            return;
        }
        // Clearing first keeps badges from a previously bound comment from stacking up on a reused
        // row.
        mCardLayout.removeAllViews();
        if (dataBean.getBadgeEquipments() != null && dataBean.getBadgeEquipments().size() > 0) {
            // 最多展示5个徽章
            for (int i = 0; i < 5 && i < dataBean.getBadgeEquipments().size(); i++) {
                BadgeItemBean badgeItemBean = (BadgeItemBean) dataBean.getBadgeEquipments().get(i);
                if (badgeItemBean != null) {
                    ImageView badgeView = new ImageView(getContext());
                    badgeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The size is given in sp, so it scales with the font-size setting. The layout
                    // params are set before the margin is changed, but they are the same object,
                    // so the margin still applies.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtil.sp2px(getContext(), 25f),
                            CommonUtil.sp2px(getContext(), 25f));
                    badgeView.setLayoutParams(lp);
                    // The first badge sits flush with the edge, and each later badge gets a 4 sp
                    // left gap.
                    if (i != 0) {
                        lp.leftMargin = CommonUtil.sp2px(getContext(), 4f);
                    }
                    ImageLoadManager.getInstance().loadGameBadge(2, mFragment, badgeItemBean.getIconUrl(), badgeView);
                    // Copied into a final local so each click handler keeps its own position,
                    // because the loop variable changes.
                    final int index = i;
                    badgeView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new BigBadgeDialog(mActivity, dataBean.getBadgeEquipments(), index, mPageParamBean).show();
                        }
                    });
                    mCardLayout.addView(badgeView);
                    // The bottom bar is shown only when at least one non-null badge was added.
                    mBottomLayout.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Grid adapter for cards or inline images. It turns each CardsBean into a GameBoxBean card
     * list for the card page, and collects the cover URLs for the picture viewer.
     */
    public class Adapter extends SimpleAdapter {
        private List<Map<String, Integer>> mData = new ArrayList<>();
        private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();
        private List<String> mImgs = new ArrayList<>();

        public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to
                , List<GameCommentBean.DataBean.CardsBean> list) {
            super(context, data, resource, from, to);
            // The lists are copied, so later changes to the caller's lists do not reach the
            // adapter.
            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            mImgs.clear();
            if (mList != null) {
                // Null entries are skipped, so mBoxList and mImgs can be shorter than mList. Both
                // keep the order of the non-null entries.
                for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                    if (cardsBean != null) {
                        GameBoxBean.DataBean.BoxesBean.CardsBean boxBean =
                                new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        boxBean.setId(cardsBean.getId());
                        boxBean.setCover(cardsBean.getCover());
                        boxBean.setFileType(cardsBean.getFileType());
                        boxBean.setProperty(cardsBean.getProperty());
                        boxBean.setCardUrl(cardsBean.getCardUrl());
                        boxBean.setUserName(cardsBean.getUserName());
                        boxBean.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        boxBean.setName(cardsBean.getName());
                        boxBean.setDescription(cardsBean.getDescription());
                        boxBean.setGameId(cardsBean.getGameId());
                        boxBean.setOfflineTime(cardsBean.getOfflineTime());
                        boxBean.setAcquireUrl(cardsBean.getAcquireUrl());
                        mBoxList.add(boxBean);

                        mImgs.add(cardsBean.getCover());
                    }
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item is inflated only when no recycled view is given, with no parent. A
            // recycled view is rebound and its click listener replaced.
            if (convertView == null) {
                convertView = mInflate.inflate(R.layout.new_comment_card_item, null);
            }
            PageCardView view = (PageCardView) convertView
                    .findViewById(R.id.image);
            if (view != null) {
                // The guard is needed because the item count comes from the index maps. Those can
                // outnumber mList when empty inline image URLs were skipped, and the extra
                // positions stay blank.
                if (mList != null && mList.size() > position && mList.get(position) != null) {
                    // Only the id, cover, file type and property are copied for drawing. The id is
                    // what decides the click action below.
                    final GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    bean.setId(mList.get(position).getId());
                    bean.setCover(mList.get(position).getCover());
                    bean.setFileType(mList.get(position).getFileType());
                    bean.setProperty(mList.get(position).getProperty());
                    view.bindView(bean, 95);
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Id -1 marks an inline image. It opens the picture viewer on all
                            // collected image URLs, starting at this position, but only if that
                            // index exists in mImgs.
                            if (bean.getId() == -1) {
                                if (mImgs.size() > position && getContext() != null) {
                                    Intent intent = new Intent(getContext(),
                                            ShowPictureActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The window position and size of the tapped cell are passed
                                    // along with the URL list, the start position and a column
                                    // count of 3.
                                    int[] location = new int[2];
                                    // 这个getLocationInWindow方法就是获取控件在当前窗口位置
                                    v.getLocationInWindow(location);
                                    // 位置信息是在int[]数组中
                                    int x = location[0];
                                    int y = location[1];
                                    // 后面就是将数据传过去
                                    bundle.putInt("x", x);
                                    bundle.putInt("y", y);
                                    bundle.putInt("width", v.getWidth());
                                    bundle.putInt("hight", v.getHeight());
                                    // The image list travels as a JSON array string under
                                    // "imgdatas"; the viewer is expected to parse it back.
                                    String imgsDataTemp = new Gson().toJson(mImgs);
                                    bundle.putString("imgdatas", imgsDataTemp);
                                    bundle.putInt("position", position);
                                    bundle.putInt("column_num", 3);
                                    bundle.putInt("from_type", 1);
                                    bundle.putInt("horizontal_space",
                                            NormalUtil.dip2px(getContext(), 0f));
                                    bundle.putInt("vertical_space",
                                            NormalUtil.dip2px(getContext(), 0f));
                                    bundle.putInt("show_down", 0);

                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);
                                }
                            } else {
                                // A real card opens the card pager over all box cards, starting at
                                // this position, with the row's page parameters.
                                BaseFragment fragment = new MainBigPageCardFragment(mBoxList, position, 2);
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                            }
                        }
                    });
                }

            }
            return convertView;
        }
    }

    /**
     * Formats one reply preview line. With a reply target it shows the author, the reply text, the
     * target and a colon, then the plain content; without one it shows the author, a colon and the
     * content.
     */
    private void bindReplyView(TextView tv, GameCommentBean.DataBean.ReplyListBean replyListBean) {
        if (replyListBean == null) {
            return;
        }

        // For example, author "A", target "B" and content "<b>hi</b>" produce "A " + reply_text +
        // " " + "B：" + "hi". The names are bold and grey, and the reply word is a darker grey.
        if (!TextUtils.isEmpty(replyListBean.getReplyName())) {
            CharSequence str0 = replyListBean.getAuthorName() + " ";
            CharSequence str1 = (getContext().getString(R.string.reply_text) + " ");
            CharSequence str2 = replyListBean.getReplyName() + "：";
            String str3 = CommonUtil.fromHtml(replyListBean.getContent()).toString();


            SpannableString ss0 = new SpannableString(str0);
            SpannableString ss1 = new SpannableString(str1);
            SpannableString ss2 = new SpannableString(str2);
            ss0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, str0.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss0.setSpan(new FakeBoldSpan(),
                    0, str0.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(new FakeBoldSpan(),
                    0, str2.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString ss3 = new SpannableString(str3);
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)),
                    0, str1.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, str2.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);


            tv.setText(ss0);
            tv.append(ss1);
            tv.append(ss2);
            tv.append(ss3);
        } else {
            // With no reply target, only the author prefix gets the bold grey style and the
            // content follows unstyled. A null reply bean returns earlier and leaves the TextView
            // unchanged.
            CharSequence str0 = replyListBean.getAuthorName() + "：";
            String str3 = CommonUtil.fromHtml(replyListBean.getContent());

            SpannableString ss0 = new SpannableString(str0);
            ss0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, str0.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss0.setSpan(new FakeBoldSpan(),
                    0, str0.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString ss3 = new SpannableString(str3);


            tv.setText(ss0);
            tv.append(ss3);
        }
    }


    /**
     * Registration is tied to the window, so rows scrolled out and detached stop receiving like
     * events until they are attached again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Besides unregistering, this drops a like or dislike update that has not run yet. Such a
     * dropped update never changes the bean or posts its event.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mLikeRunnable != null) {
            mHandler.removeCallbacks(mLikeRunnable);
        }
    }

    /**
     * Runs on the main thread and syncs this row with a like or dislike change made anywhere,
     * including by this row's own buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent event) {
        if (event == null) {
            return;
        }
        if (mIcHate == null || mLikeNum == null) {
            return;
        }
        // Only the row whose bound comment has the event's id reacts. It copies the like, dislike,
        // like-count and reply-count values into the bean, then redraws from the event's values.
        if (mDataBean != null && event.mId == mDataBean.getId()) {
            mDataBean.setHate(event.mHate);
            mDataBean.setIsLike(event.mLike);
            mDataBean.setLikeCount(event.mLikeNun);
            mDataBean.setReplyCount(event.mCommentNum);

            if (event.mLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            if (event.mHate) {
                mIcHate.setSelected(true);
            } else {
                mIcHate.setSelected(false);
            }
            mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
            mIcCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));

        }
    }


    /**
     * Sets only the text, with num placed inside full-width brackets. Visibility is unchanged, so
     * the header stays hidden unless the caller shows it, since bindView hides it.
     */
    public void setHeaderText(int num) {
        if (mHeaderText == null) {
            return;
        }
        mHeaderText.setText(new StringBuilder("最新评论").append("（")
                .append(num).append("）"));
    }

    /**
     * Both branches hide the divider. Only show = true reveals the no-reply view and pins the
     * bottom mask 232 dp above the parent's bottom.
     */
    public void showEmpty(boolean show) {
        if (mLineW == null || mNoReply == null) {
            return;
        }
        if (show) {
            mLineW.setVisibility(GONE);
            mNoReply.setVisibility(VISIBLE);

            // The changed layout params stay on the mask. Passing false later does not reset the
            // margin or the alignment rule.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    mBubbleBottomMask.getLayoutParams();
            lp.bottomMargin = UIUtils.dp2Px(232);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            mBubbleBottomMask.setLayoutParams(lp);
        } else {
            mLineW.setVisibility(GONE);
            mNoReply.setVisibility(GONE);
        }
    }

    /**
     * Must be called after bindView, because every bind hides this footer again. A null listener
     * leaves the footer hidden.
     */
    public void showLast1(View.OnClickListener onClickListener) {
        if (mListBottom1 == null || onClickListener == null) {
            return;
        }
        mListBottom1.setVisibility(VISIBLE);
        mListBottom1.setOnClickListener(onClickListener);
    }

    /**
     * Call this before bindView so the fan title and rich content receive the value at bind time.
     * The click handlers read the field only when tapped.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Can stay null when setPageParamBean is never called; it is then passed on as null to every
     * navigation and dialog that takes it.
     */
    private PageParamBean mPageParamBean;
}
