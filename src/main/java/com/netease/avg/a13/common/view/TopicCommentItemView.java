/*
 * Renders one topic comment as a reusable list row. It shows the author, the rich content, a grid
 * of attached cards, equipped badges, role guard bubble decorations, a like button and up to two
 * reply previews. bindView is the per-item entry point: it resets row state and may start an
 * asynchronous game detail fetch that fills mGameDetail. The click handlers read that field when
 * tapped to decide whether opening the comment detail page is blocked. Likes go through
 * UserLikeManager, and a successful request updates the shared bean and posts EventBus events on
 * mHandler. Call setPageParamBean before bindView, because the rich content reads mPageParamBean
 * while binding.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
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

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.event.TopicCommentLikeEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论内容封装
 */
public class TopicCommentItemView extends RelativeLayout {

    private boolean mShowRecommend = false;
    /**
     * Game detail used by the closed-comment check in the click handlers. bindView clears it, and
     * loadGameDetail fills it only if the response still matches mFromGameId. While it is null,
     * the check is skipped and taps open the detail page.
     */
    private GameDetailBean mGameDetail;
    /**
     * Game id passed to bindView. A value of zero or less skips the detail fetch. The id is also
     * handed to every CommentDetailFragment opened from this row.
     */
    private int mFromGameId;
    /**
     * Page tracking info forwarded to dialogs, the rich view and navigation calls. Click listeners
     * read the field when tapped, but setRichView reads it during bindView.
     */
    public PageParamBean mPageParamBean;
    /**
     * Fixed at construction. When false, taps on the row, the reply area, the comment button and
     * blank grid space do nothing. The like button, avatar and author name still respond.
     */
    private boolean mClickable;
    /**
     * Holds the most recent like update. Each successful like request overwrites it before posting
     * it to mHandler.
     */
    Runnable mLikeRunable;
    public View mView;
    public Activity mActivity;
    public LayoutInflater mInflate;
    public UserIconView mAuthorImage;
    public TextView mAuthorName;
    public TextView mCreateTime;
    public TextView mIpLocation;
    public A13RichView mContent;
    public TextView mCommentNum;
    public TextView mPinLun;
    public TextView mEmptyCommentNum;
    public LinearLayout mHeaderLayout;
    public RelativeLayout mReplyLayout;
    public View mReplyLayoutMask;
    public TextView mReply1;
    public TextView mReply2;
    public TextView mReplyAll;
    public TextView mComment;
    public ImageView mIcLike;
    public TextView mLikeNum;
    public View mLikeLayout;
    public TextView mListBottom;
    public View mLine;
    public MyGridView1 mGridView;
    public LinearLayout mJobLayout;
    public ImageView mAuthorLv;
    public TextView mJob1;
    public LinearLayout mCardLayout;
    public ImageView mAuthorTag;
    public View mAuthorLayout;
    /**
     * Created in the constructor with the no-argument Handler, so it posts to the Looper of the
     * thread that built the view. The like update uses it to run its view changes on that thread.
     */
    Handler mHandler;
    public View mNoReply;
    public TextView mEmptyTag;
    public View mAuthorNameView;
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
    public ImageView mBubbleArrowImg;
    public ImageView mBubbleArrowClick;

    /**
     * Builds a working row: it inflates the layout and looks up every child view. The context must
     * be an Activity, because it is cast to Activity for image loading, dialogs and navigation.
     * clickable decides whether taps that open the detail page are honored.
     */
    public TopicCommentItemView(Context context, boolean clickable) {
        super(context);
        // With this view given as root, the layout is attached to it and the call returns the
        // root. mView is therefore this row itself, which is why the row click and height checks
        // use mView.
        View view = View.inflate(context, R.layout.topic_comment_item_layout, this);
        mActivity = (Activity) context;
        mInflate = LayoutInflater.from(context);
        mView = view;
        mClickable = clickable;

        mBubbleTopMask = (ImageView) view.findViewById(R.id.bubble_top_mask);
        mBubbleBottomMask = (ImageView) view.findViewById(R.id.bubble_bottom_mask);
        mAuthorImage = (UserIconView) view.findViewById(R.id.author_image);
        mAuthorName = (TextView) view.findViewById(R.id.author_name);
        mCreateTime = (TextView) view.findViewById(R.id.create_time);
        mIpLocation = (TextView) view.findViewById(R.id.ip_location);
        mContent = (A13RichView) view.findViewById(R.id.content);
        mCommentNum = (TextView) view.findViewById(R.id.comment_num);
        mHeaderLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        mReplyLayout = (RelativeLayout) view.findViewById(R.id.reply_layout);
        mReplyLayoutMask = view.findViewById(R.id.reply_layout_mask);
        mReply1 = (TextView) view.findViewById(R.id.reply_1);
        mReply2 = (TextView) view.findViewById(R.id.reply_2);
        mAuthorLayout = view.findViewById(R.id.author_layout);
        mReplyAll = (TextView) view.findViewById(R.id.show_all_reply);
        mComment = (TextView) view.findViewById(R.id.comment);
        mIcLike = (ImageView) view.findViewById(R.id.ic_like);
        mLikeNum = (TextView) view.findViewById(R.id.like_num);
        mLikeLayout = view.findViewById(R.id.like_layout1);
        mListBottom = (TextView) view.findViewById(R.id.list_bottom);
        mLine = view.findViewById(R.id.line);
        mGridView = (MyGridView1) view.findViewById(R.id.grid_view);
        mJobLayout = (LinearLayout) view.findViewById(R.id.job_layout);
        mAuthorTag = (ImageView) view.findViewById(R.id.topic_author);
        mJob1 = (TextView) view.findViewById(R.id.job_1);
        mCardLayout = (LinearLayout) view.findViewById(R.id.card_layout);
        mPinLun = (TextView) view.findViewById(R.id.comment_num_tag);
        mHandler = new Handler();
        mAuthorLv = (ImageView) view.findViewById(R.id.author_lv);
        mAuthorNameView = view.findViewById(R.id.author_table);
        mNoReply = view.findViewById(R.id.no_reply);
        mEmptyCommentNum = (TextView) view.findViewById(R.id.empty_comment_num_tag);
        mEmptyTag = (TextView) view.findViewById(R.id.empty_comment_num);

        // The comment count view is hidden here and nothing in this class shows it again.
        mCommentNum.setVisibility(GONE);

        mBubbleLayoutLong = (RelativeLayout) view.findViewById(R.id.role_bubble_layout_long);
        mBubbleAvatar = (ImageView) view.findViewById(R.id.role_avatar);
        mBubbleBg = (ImageView) view.findViewById(R.id.role_bg);
        mBubbleName = (TextView) view.findViewById(R.id.role_name);
        mBubbleLayoutShort = (RelativeLayout) view.findViewById(R.id.role_bubble_layout_short);
        mBubbleAvatarShort = (ImageView) view.findViewById(R.id.role_avatar_short);
        mBubbleBgShort = (ImageView) view.findViewById(R.id.role_bg_short);
        mBubbleNameShort = (TextView) view.findViewById(R.id.role_name_short);
        mBubbleArrowImg = (ImageView) view.findViewById(R.id.comment_bubble_arrow);
        mBubbleArrowClick = (ImageView) view.findViewById(R.id.comment_bubble_arrow_click);
    }

    /**
     * Rebuilds the badge strip from scratch, because rows are reused and old icons must not stay.
     * It adds at most five 25sp square icons, each loaded through ImageLoadManager. For example,
     * with seven badges only indices 0 to 4 appear. Null entries are skipped but keep their index,
     * so the dialog opens at the tapped badge's position in the full list.
     */
    private void bindCard(final TopicCommentBean.DataBean bean) {
        if (bean == null || mCardLayout == null || mActivity == null) {
            return;
        }
        mCardLayout.removeAllViews();
        if (bean.getBadgeEquipments() != null && bean.getBadgeEquipments().size() > 0) {
            int size = 5;
            for (int i = 0; i < size && i < bean.getBadgeEquipments().size(); i++) {
                final BadgeItemBean itemBean = (BadgeItemBean) bean.getBadgeEquipments().get(i);
                if (itemBean == null) {
                    continue;
                }
                // A final copy of the loop index, so the anonymous click listener can capture it.
                final int finalI = i;
                ImageView mImage = new ImageView(getContext());
                mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.sp2px(getContext(), 25), CommonUtil.sp2px
                        (getContext(), 25));
                mImage.setLayoutParams(params);
                // Every icon except index 0 gets a 4sp left gap. If index 0 is null, the first
                // visible icon still carries the gap.
                if (i != 0) {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 4);
                }
                ImageLoadManager.getInstance().loadGameBadge(mActivity, itemBean.getIconUrl(), mImage);
                mImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the whole badge list, not just the first five, along
                        // with the tapped index.
                        new BigBadgeDialog(mActivity, bean.getBadgeEquipments(), finalI, mPageParamBean).show();
                    }
                });
                mCardLayout.addView(mImage);
            }
        }
    }

    /**
     * Binds one comment into this row. index and topicListSize place it in its list: the last
     * index shows the list footer, a size of -1 hides the divider, and a size of 0 or less hides
     * the reply previews. If onClickListener is non-null, it replaces the default comment button
     * action. Every visibility is set explicitly on both branches so a reused row carries no state
     * from the previous item.
     */
    public void bindView(final TopicCommentBean.DataBean dataBean, int index, int topicListSize, OnClickListener
            onClickListener, int fromGameId) {
        if (dataBean == null) {
            return;
        }
        mFromGameId = fromGameId;
        // Cleared before the new fetch so the previous item's game cannot gate clicks on this one.
        // Until the new response arrives, the closed-comment check is skipped.
        mGameDetail = null;
        if (mFromGameId > 0) {
            loadGameDetail(fromGameId);
        }
        if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
            mGridView.setVisibility(VISIBLE);
            // 设置Map适配器
            String[] keyString1 = {"image"};
            int[] valueViewID1 = {R.id.image};
            // Each map only gives the adapter one entry per card, so its count matches the card
            // list. Adapter overrides getView, so these keys and ids are never used to bind views.
            List<Map<String, Integer>> mapList = new ArrayList<>();
            for (int i = 0; i < dataBean.getCards()
                    .size(); i++) {
                Map<String, Integer> map = new HashMap<String, Integer>();
                map.put("image", i);
                mapList.add(map);
            }
            Adapter adapter = new Adapter(getContext(), mapList, R.layout.new_comment_card_item, keyString1, valueViewID1, dataBean
                    .getCards());
            mGridView.setAdapter(adapter);
        } else {
            mGridView.setVisibility(GONE);
        }
        if (dataBean.getAuthor() != null) {
            CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
        }
        // bubble
        mBubbleArrowClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().toast("角标点击");
            }
        });

        if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getConfig() != null &&
                dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
            final TopicCommentBean.DataBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
            mBubbleTopMask.setVisibility(VISIBLE);
            // Runs 100 ms later so the row has been laid out and mView.getHeight() holds the real
            // height. The top mask is capped at 124dp. The bottom mask shows only when the row is
            // taller than 189dp. For example, a 150dp row gets a 124dp top mask and no bottom
            // mask, a 200dp row gets both, and a 100dp row gets a 100dp top mask.
            mBubbleTopMask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mView.getHeight() > UIUtils.dp2Px(124)) {
                        ((LayoutParams) mBubbleTopMask.getLayoutParams()).height = UIUtils.dp2Px(124);
                        if (!TextUtils.isEmpty(appWear.getTop())) {
                            ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getTop(), mBubbleTopMask);
                        }
                        if (!TextUtils.isEmpty(appWear.getBottom())) {
                            ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getBottom(), mBubbleBottomMask);
                        }
                        if (mView.getHeight() > UIUtils.dp2Px(189)) {
                            mBubbleBottomMask.setVisibility(VISIBLE);
                        } else {
                            mBubbleBottomMask.setVisibility(GONE);
                        }
                    } else {
                        ((LayoutParams) mBubbleTopMask.getLayoutParams()).height = mView.getHeight();
                        mBubbleBottomMask.setVisibility(GONE);
                    }
                }
            }, 100);
        } else {
            mBubbleTopMask.setVisibility(GONE);
            mBubbleBottomMask.setVisibility(GONE);
        }

        if (dataBean.getCommentSubscript() != null) {
            mBubbleArrowClick.setVisibility(VISIBLE);
            mBubbleArrowImg.setVisibility(VISIBLE);
            // The subscript image is loaded with mode 1 of loadBoxCover. Tapping the arrow opens
            // the subscript's acquire URL without page params.
            ImageLoadManager.getInstance().loadBoxCover(1, mActivity, dataBean.getCommentSubscript().getImage(), mBubbleArrowImg);
            mBubbleArrowClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openUrl(mActivity, dataBean.getCommentSubscript().getAcquireUrl(), null);
                }
            });
        } else {
            mBubbleArrowClick.setVisibility(GONE);
            mBubbleArrowImg.setVisibility(GONE);
        }

        if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
            ImageLoadManager.getInstance().loadBoxCover(2, mActivity, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
            ImageLoadManager.getInstance().loadBoxCover(2, mActivity, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);

            mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());

            // The role name's length picks the bubble variant. "AB" uses the short layout and
            // "ABC" uses the long one. Both variants are always filled so the choice only toggles
            // visibility.
            if (dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                mBubbleLayoutLong.setVisibility(VISIBLE);
                mBubbleLayoutShort.setVisibility(GONE);
            } else {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(VISIBLE);
            }

            if (dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                TopicCommentBean.DataBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                if (!TextUtils.isEmpty(appWear.getTop())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getTop(), mBubbleTopMask);
                }
                if (!TextUtils.isEmpty(appWear.getBottom())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getBottom(), mBubbleBottomMask);
                }
                if (!TextUtils.isEmpty(appWear.getDecorationLong())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mActivity, appWear.getDecorationLong(), mBubbleBg);
                }
                if (!TextUtils.isEmpty(appWear.getDecorationShort())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mActivity, appWear.getDecorationShort(), mBubbleBgShort);
                }
                // The color is stored without a leading '#', so one is prepended; for example
                // "FF7CC0" becomes "#FF7CC0". Color.parseColor throws IllegalArgumentException for
                // text that is not 6 or 8 hex digits.
                if (!TextUtils.isEmpty(appWear.getColor())) {
                    mBubbleName.setTextColor(Color.parseColor("#" + appWear.getColor()));
                    mBubbleNameShort.setTextColor(Color.parseColor("#" + appWear.getColor()));
                }
            }

            // Guard types 1 and 2 keep the bubble chosen by name length. Any other type hides both
            // bubble variants, while the masks stay as set above.
            if (dataBean.getRoleGuardBubble().getGuardType() == 2 || dataBean.getRoleGuardBubble().getGuardType() == 1) {
            } else {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(GONE);
            }

            // 泡泡点击
            OnClickListener onClickListener1 = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is checked again at tap time, since its bubble data can change
                    // after binding.
                    if (dataBean.getRoleGuardBubble() == null || dataBean.getRoleGuardBubble().getRole() == null) {
                        return;
                    }
                    // The game name is passed through Uri.encode so spaces or '&' in it cannot
                    // break the query string. The page is opened with the current page params.
                    String url = "http://avg.example/cp/guardRole/bubbleSelectPage?gameId=" + dataBean.getRoleGuardBubble().getRole
                            ().getGameId() + "&gameName=" + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName()) + "&tab=1&a13htb=1";
                    CommonUtil.openUrl(mActivity, url, mPageParamBean);
                }
            };
            mBubbleLayoutLong.setOnClickListener(onClickListener1);
            mBubbleLayoutShort.setOnClickListener(onClickListener1);
        } else {
            // With no role, every bubble view is hidden, including masks the previous branch may
            // have shown.
            mBubbleTopMask.setVisibility(GONE);
            mBubbleBottomMask.setVisibility(GONE);
            mBubbleLayoutLong.setVisibility(GONE);
            mBubbleLayoutShort.setVisibility(GONE);
        }
        // Taps on empty grid space act like a tap on the row. The grid would otherwise swallow
        // them.
        mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (!mClickable) {
                    return;
                }

                // Blocks opening the detail page only when all of these hold: the user is logged
                // in, the game detail has loaded, comments are closed (getCloseComment() == 1),
                // the user is not a super manager, the game is not taken over, and the user is not
                // the game's author. The same check guards the comment button, the row and the
                // reply area.
                if (AppTokenUtil.hasLogin() && mGameDetail != null && mGameDetail.getData().getCloseComment() == 1 &&
                        AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail) && CommonUtil.getUserId() !=
                        mGameDetail.getData().getAuthorId()) {
                    ToastUtil.getInstance().toast("暂时无法发布内容~");
                    return;
                }

                A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean, mFromGameId)
                        .setFromPageParamInfo(mPageParamBean));
            }
        });
        // The author tag drawable is cleared when hidden, so a reused row does not keep it.
        if (dataBean.getIsTopicAuthor() == 1) {
            mAuthorTag.setVisibility(View.VISIBLE);
            mAuthorTag.setImageResource(R.drawable.ic_topic_author);
        } else {
            mAuthorTag.setVisibility(View.GONE);
            mAuthorTag.setImageDrawable(null);
        }
        bindRoleTag(dataBean);

        bindCard(dataBean);

        CommonUtil.boldText(mPinLun);
        // Marks the last row; for example, with 10 items only index 9 shows the footer.
        if (index + 1 == topicListSize) {
            mListBottom.setVisibility(VISIBLE);
        } else {
            mListBottom.setVisibility(GONE);
        }
        // A size of -1 hides the divider. The comment button is shown on both branches, though a
        // deleted comment hides it again below.
        if (topicListSize == -1) {
            mComment.setVisibility(VISIBLE);
            mLine.setVisibility(GONE);
        } else {
            mComment.setVisibility(VISIBLE);
            mLine.setVisibility(VISIBLE);
        }
        if (onClickListener != null) {
            mComment.setOnClickListener(onClickListener);
        } else {
            mComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }

                    if (AppTokenUtil.hasLogin() && mGameDetail != null && mGameDetail.getData().getCloseComment() == 1
                            && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail) && CommonUtil.getUserId() !=
                            mGameDetail.getData().getAuthorId()) {
                        ToastUtil.getInstance().toast("暂时无法发布内容~");
                        return;
                    }

                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean, mFromGameId)
                            .setFromPageParamInfo(mPageParamBean));
                }
            });
        }
        // Deleted comments hide the like icon, like count and comment button. The like layout
        // keeps its listener.
        if (dataBean.getIsDelete() > 0) {
            // 删除过了，没法点赞、回复
            mIcLike.setVisibility(GONE);
            mLikeNum.setVisibility(GONE);
            mComment.setVisibility(GONE);
        } else {
            mIcLike.setVisibility(VISIBLE);
            mLikeNum.setVisibility(VISIBLE);
            mComment.setVisibility(VISIBLE);
        }
        // Opening the author's profile is not gated by mClickable or the closed-comment check.
        mAuthorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean != null) {
                    CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mPageParamBean);
                }
            }
        });
        mAuthorNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean != null) {
                    CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mPageParamBean);
                }
            }
        });
        mAuthorName.setText(dataBean.getAuthorName());
        CommonUtil.boldText(mAuthorName);
        // The avatar receives the author's vip value, or 0 when there is no author.
        int userLv = 0;
        if (dataBean.getAuthor() != null) {
            userLv = dataBean.getAuthor().getVip();
        }
        mAuthorImage.bindView(dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), userLv);
        mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
        if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())) {
            mIpLocation.setVisibility(View.VISIBLE);
            // The location is shown after a " · " separator, next to the creation time.
            mIpLocation.setText(" · " + dataBean.getAuthor().getLoginIpLocation());
        } else {
            mIpLocation.setVisibility(View.GONE);
            mIpLocation.setText("");
        }
        final String content = dataBean.getContent();
        // Visibility is decided on the HTML-stripped text, so content with only markup hides the
        // view. setRichView is still called below either way.
        if (TextUtils.isEmpty(CommonUtil.fromHtml(content))) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
        }
        // Clears the previous item's rich content before binding the new one, because rows are
        // reused.
        mContent.clearView();
        mContent.setRichView(content, 0, mPageParamBean);
        mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
        // mView is this row, so this handles taps anywhere not caught by a child view.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mClickable) {
                    return;
                }

                if (AppTokenUtil.hasLogin() && mGameDetail != null && mGameDetail.getData().getCloseComment() == 1
                        && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail) && CommonUtil.getUserId() !=
                        mGameDetail.getData().getAuthorId()) {
                    ToastUtil.getInstance().toast("暂时无法发布内容~");
                    return;
                }

                A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean, mFromGameId)
                        .setFromPageParamInfo(mPageParamBean));
            }
        });
        mReplyLayoutMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mClickable) {
                    return;
                }

                if (AppTokenUtil.hasLogin() && mGameDetail != null && mGameDetail.getData().getCloseComment() == 1
                        && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail) && CommonUtil.getUserId() !=
                        mGameDetail.getData().getAuthorId()) {
                    ToastUtil.getInstance().toast("暂时无法发布内容~");
                    return;
                }

                A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean, mFromGameId)
                        .setFromPageParamInfo(mPageParamBean));
            }
        });
        // Sets the initial like icon and count color from the bean. The like update changes both
        // after a successful request.
        if (dataBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        mLikeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点赞
                final boolean toLike = !dataBean.isIsLike();
                UserLikeManager.getInstance().userCommentLike(mPageParamBean, (Activity) getContext(), 1, toLike,
                        dataBean.getTopicId(), dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String msg) {
                                // This runs only after the request succeeds. It applies the value
                                // that was sent, skipping the update when the bean already holds
                                // it, and it writes the new count and flag back into the shared
                                // bean.
                                mLikeRunable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the update when the bean already holds the target
                                        // state. For example, two taps send true twice, the first
                                        // success raises the count, and the second finds isLike
                                        // already true and returns, so the count rises only once.
                                        if (mLikeNum == null || dataBean.isIsLike() == toLike) {
                                            return;
                                        }
                                        // The branch follows the current flag. If it is not yet
                                        // liked, the count goes up by one and the shine dialog is
                                        // created. Otherwise the count goes down by one.
                                        if (!dataBean.isIsLike()) {
                                            mLikeNum.setText(String.valueOf(dataBean.getLikeCount() + 1));
                                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                            dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                            mIcLike.setSelected(true);
                                            dataBean.setIsLike(true);
                                            new LikeShineAnimDialog(mActivity);
                                            EventBus.getDefault().post(new TopicCommentLikeEvent(dataBean.getId()));
                                        } else {
                                            mLikeNum.setText(String.valueOf(dataBean.getLikeCount() - 1));
                                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                            dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                            mIcLike.setSelected(false);
                                            dataBean.setIsLike(false);
                                            EventBus.getDefault().post(new TopicCommentLikeEvent(dataBean.getId()));
                                        }
                                        // Carries the updated like flag, like count and reply
                                        // count, so listeners can sync other copies of this
                                        // comment.
                                        TopicCommentLikeNewEvent event = new TopicCommentLikeNewEvent(dataBean.getId(), dataBean
                                                .isIsLike(), dataBean.getLikeCount(), dataBean
                                                .getReplyCount());
                                        EventBus.getDefault().post(event);
                                    }
                                };
                                // The view and bean changes run through mHandler rather than
                                // directly inside the callback.
                                if (mHandler != null && mLikeRunable != null) {
                                    mHandler.post(mLikeRunable);
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                // On failure, only the message is shown. Neither the bean nor the
                                // views change.
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
            }
        });
        // Both reply areas are hidden first, so a reused row shows replies only when this item has
        // them.
        mHeaderLayout.setVisibility(GONE);
        mReplyLayout.setVisibility(View.GONE);
        final List<TopicCommentBean.DataBean.ChildrenBean> children = dataBean.getChildren();
        // Replies are shown only when the comment has children and topicListSize is positive.
        if (children != null && children.size() > 0 && topicListSize > 0) {
            mReplyLayout.setVisibility(View.VISIBLE);
            // More than two children shows the "show all" label with the server's total reply
            // count, not the child list size. The trailing "1" is a placeholder that a
            // CenterImageSpan replaces with an arrow icon. For example, 15 replies gives "共15条回复
            // 1", with the span over the last character only.
            if (children.size() > 2) {
                mReplyAll.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("共").append(dataBean.getReplyCount()).append("条回复").append(" 1");
                SpannableString spannableString = new SpannableString(stringBuilder);
                spannableString.setSpan(new CenterImageSpan(getContext(),
                        R.drawable.ic_common_to2_normal_2x), stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mReplyAll.setText(spannableString);
            } else {
                mReplyAll.setVisibility(View.GONE);
            }

            try {
                // One child fills only the first reply line. Two or more fill the first two lines,
                // and any further children are reflected only in the "show all" count.
                if (children.size() == 1) {
                    TopicCommentBean.DataBean.ChildrenBean bean = children.get(0);
                    bindReplyView(mReply1, bean);
                    mReply2.setVisibility(GONE);
                    mReply1.setVisibility(VISIBLE);
                } else if (children.size() >= 2) {
                    mReply2.setVisibility(VISIBLE);
                    TopicCommentBean.DataBean.ChildrenBean bean = children.get(0);
                    bindReplyView(mReply1, bean);
                    bean = children.get(1);
                    bindReplyView(mReply2, bean);
                }
            } catch (Exception e) {

            }
        }
    }

    // 绑定回复
    private void bindReplyView(TextView textView, final TopicCommentBean.DataBean.ChildrenBean bean) {
        // Formats one reply preview. If the reply targets someone, the line is author, reply
        // label, target and content; otherwise it is author and content. Names are grey and bold,
        // the reply label is a lighter grey, and the content stays plain.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getReplyName())) {
            String authorIsMaster = "";
            if (bean.getIsTopicAuthor() == 1) {
                // Two spaces reserve room for the topic author icon. The span below covers the
                // second of them. For example, "Ann" + "  " + " " has length 6, so the span covers
                // index 4 and leaves index 3 as a visible gap.
                authorIsMaster = "  ";
            }
            String replyIsMaster = "";
            if (bean.getIsTopicAuthorOnReply() == 1) {
                replyIsMaster = "  ";
            }
            String authorName = bean.getAuthorName() + authorIsMaster + " ";
            String replyTitle = getContext().getString(R.string.reply_text) + " ";
            // The same placeholder rule applies before the colon. For example, "Bob" + "  " + "："
            // puts the icon at index 4, just before the colon at index 5.
            String replyName = bean.getReplyName() + replyIsMaster + "：";
            // Content is passed through fromHtml and turned into plain text, so markup is stripped
            // and no styling is kept.
            String content = CommonUtil.fromHtml(bean.getContent()).toString();

            SpannableString sp_authorName = new SpannableString(authorName);
            SpannableString sp_replyTitle = new SpannableString(replyTitle);
            SpannableString sp_replyName = new SpannableString(replyName);

            sp_authorName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sp_authorName.setSpan(new FakeBoldSpan(),
                    0, authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(authorIsMaster)) {
                sp_authorName.setSpan(new CenterImageSpan(mActivity, R.drawable.ic_topic_author),
                        authorName.length() - 2, authorName.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            sp_replyName.setSpan(new FakeBoldSpan(),
                    0, replyName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sp_replyName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, replyName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(replyIsMaster)) {
                sp_replyName.setSpan(new CenterImageSpan(mActivity, R.drawable.ic_topic_author),
                        replyName.length() - 2, replyName.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            sp_replyTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)), 0, replyTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString sp_content = new SpannableString(content);

            // setText then append builds one line while keeping each piece's own spans.
            textView.setText(sp_authorName);
            textView.append(sp_replyTitle);
            textView.append(sp_replyName);
            textView.append(sp_content);
        } else {
            String authorIsMaster = "";
            if (bean.getIsTopicAuthor() == 1) {
                authorIsMaster = "  ";
            }
            // Without a reply target, the colon follows the author directly. The icon placeholder
            // rule is the same: for a topic author, the icon covers length-2.
            String authorName = bean.getAuthorName() + authorIsMaster + "：";
            String content = CommonUtil.fromHtml(bean.getContent()).toString();
            SpannableString sp_authorName = new SpannableString(authorName);
            SpannableString sp_content = new SpannableString(content);
            sp_authorName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp_authorName.setSpan(new FakeBoldSpan(),
                    0, authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(authorIsMaster)) {
                sp_authorName.setSpan(new CenterImageSpan(mActivity, R.drawable.ic_topic_author),
                        authorName.length() - 2, authorName.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(sp_authorName);
            textView.append(sp_content);
        }
    }

    /**
     * Sets the empty state for replies. Both branches hide the divider and the empty tag. isReaply
     * only decides whether the no-reply placeholder is shown.
     */
    public void showEmpty(boolean isReaply) {
        if (mLine == null || mNoReply == null || mEmptyTag == null) {
            return;
        }
        CommonUtil.boldText(mEmptyTag);
        mEmptyTag.setVisibility(GONE);
        if (isReaply) {
            mLine.setVisibility(GONE);
            mNoReply.setVisibility(VISIBLE);
        } else {
            mLine.setVisibility(GONE);
            mNoReply.setVisibility(GONE);
        }
    }

    /**
     * Sets the footer by status. Status 0 hides it, 1 shows the no-more text, 4 shows the blocked
     * text, and any other value shows the pink expand text. Every non-zero status adds a 40dp
     * bottom margin to the bubble's bottom mask so it stays above the footer, and installs
     * onClickListener on the footer. Status 0 leaves that margin unchanged.
     */
    public void showListBottom(int status, OnClickListener onClickListener) {
        if (status == 0) {
            mListBottom.setVisibility(View.GONE);
        } else if (status == 1) {
            ((LayoutParams) mBubbleBottomMask.getLayoutParams()).bottomMargin = UIUtils.dp2Px(40);
            mListBottom.setVisibility(View.VISIBLE);
            mListBottom.setText("没有更多内容~");
            mListBottom.setTextColor(Color.parseColor("#767676"));
            mListBottom.setOnClickListener(onClickListener);
        } else if (status == 4) {
            ((LayoutParams) mBubbleBottomMask.getLayoutParams()).bottomMargin = UIUtils.dp2Px(40);
            mListBottom.setVisibility(View.VISIBLE);
            mListBottom.setText(R.string.list_bottom_text_block);
            mListBottom.setTextColor(Color.parseColor("#767676"));
            mListBottom.setOnClickListener(onClickListener);
        } else {
            ((LayoutParams) mBubbleBottomMask.getLayoutParams()).bottomMargin = UIUtils.dp2Px(40);
            mListBottom.setVisibility(View.VISIBLE);
            mListBottom.setText("展开更多评论");
            mListBottom.setTextColor(Color.parseColor("#FF7CC0"));
            mListBottom.setOnClickListener(onClickListener);
        }
    }

    /**
     * Should be set before bindView so the rich content receives it. Listeners read the field when
     * tapped.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * This constructor does not inflate the layout, so all view fields stay null and mClickable
     * stays false. Only the (Context, boolean) constructor wires the row.
     */
    public TopicCommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets mShowRecommend to true. The flag is not read anywhere in this class.
     */
    public void setShowRecommend() {
        mShowRecommend = true;
    }

    // 绑定角色标签
    private void bindRoleTag(TopicCommentBean.DataBean dataBean) {
        // Shows the author's title when it is non-empty and hides the title row otherwise. A
        // missing view or bean leaves the row untouched.
        if (mJobLayout != null && dataBean != null && mJob1 != null) {
            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
                mJobLayout.setVisibility(View.VISIBLE);
                mJob1.setText(dataBean.getAuthor().getUserTitle());
            } else {
                mJobLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the game's detail asynchronously, always with showStaff=1, for the closed-comment
     * check in the click handlers.
     */
    private void loadGameDetail(final int id) {
        StringBuilder URL = new StringBuilder("http://avg.example/avg-portal-api/game");
        URL.append("/").append(id).append("/detail");
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        // Teen mode adds isTeenMode=1. It also puts showStaff again with the same value.
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(URL.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                // The response is kept only if it has data and the row still shows the same game.
                // A row rebound to another game before the reply arrives ignores the stale result.
                if (response != null && response.getData() != null && id == mFromGameId) {
                    mGameDetail = response;
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Inner class so it can use the row's mInflate, mActivity and mPageParamBean. It keeps its own
     * copies of the cards and a converted list for the full-screen card viewer.
     */
    public class Adapter extends SimpleAdapter {
        private List<Map<String, Integer>> mData = new ArrayList<>();
        private List<TopicCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        /**
         * Card copies in the box card type the full-screen viewer expects. They are filled once in
         * the constructor, and null entries are skipped.
         */
        public final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

        public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to, List<TopicCommentBean
                .DataBean.CardsBean> list) {
            super(context, data, resource, from, to);
            // The adapter copies the given maps and cards into its own lists.
            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            if (mList != null) {
                for (TopicCommentBean.DataBean.CardsBean bean : mList) {
                    if (bean == null) {
                        continue;
                    }
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(bean.getId());
                    cardsBean.setCover(bean.getCover());
                    cardsBean.setFileType(bean.getFileType());
                    cardsBean.setProperty(bean.getProperty());
                    cardsBean.setCardUrl(bean.getCardUrl());
                    cardsBean.setUserName(bean.getUserName());
                    cardsBean.setName(bean.getName());
                    cardsBean.setGameCardBoxId(bean.getGameCardBoxId());
                    cardsBean.setDescription(bean.getDescription());
                    cardsBean.setGameId(bean.getGameId());
                    mBoxList.add(cardsBean);
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused. Only a fresh one is inflated, without a parent.
            if (convertView == null) {
                convertView = mInflate.inflate(R.layout.new_comment_card_item, null);
            }
            PageCardView mImage = (PageCardView) convertView.findViewById(R.id.image);
            if (mImage != null && mList != null && mList.size() > position && mList.get(position) != null) {
                // Builds a lighter card with only id, cover, file type and property for the
                // thumbnail. The value 95 is passed to bindView as is.
                GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                card.setId(mList.get(position).getId());
                card.setCover(mList.get(position).getCover());
                card.setFileType(mList.get(position).getFileType());
                card.setProperty(mList.get(position).getProperty());
                mImage.bindView(card, 95);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen viewer with every converted card, starting at the
                        // tapped position and carrying the row's page params.
                        A13FragmentManager.getInstance().startShareActivity(mActivity, new MainBigPageCardFragment(mBoxList, position,
                                2).setFromPageParamInfo(mPageParamBean));
                    }
                });
            }
            return convertView;
        }
    }
}
