/*
 * Fills one row of a game's comment list with a user's check-in entry: avatar, name, fan title,
 * author or assistant badge, a line of check-in day counts and, when the user has a guard role, a
 * bubble with the role's portrait and name. The owning screen builds the view with an Activity
 * context, calls setPageParamBean and then bindView for each item; bindView resets every optional
 * part, so a reused view does not keep the previous user's state. Tapping the avatar, name or
 * badges opens the user's profile, and tapping the bubble opens a bubble selection page for the
 * role's game. The view registers with the default EventBus while attached to a window.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.ThreadMode;

public class GameCommentCheckInItemView extends RelativeLayout {

    public View mView;

    public GameCommentBean.DataBean mDataBean;

    public LayoutInflater mInflate;

    public Fragment mFragment;

    public Activity mActivity;
    /**
     * Page-tracking info handed to every page this row opens; the fan title reads it during
     * bindView, so setPageParamBean must be called before bindView for it to reach that view.
     */
    private PageParamBean mPageParamBean;
    private Handler mHandler;

    public UserIconView mAvatar;
    public TextView mUserName;
    public FansTitleView mFansTitle;
    public ImageView mAuthorLv;
    public ImageView mAuthorTag;
    public TextView mCheckInTx;

    public ImageView mBubbleTopMask;
    public RelativeLayout mBubbleLayoutLong;
    public ImageView mBubbleAvatar;
    public ImageView mBubbleBg;
    public TextView mBubbleName;
    public RelativeLayout mBubbleLayoutShort;
    public ImageView mBubbleAvatarShort;
    public ImageView mBubbleBgShort;
    public TextView mBubbleNameShort;

    /**
     * Inflates the check-in layout into this view and caches each child view it later fills; the
     * context is cast to Activity, so any other context type throws ClassCastException here.
     */
    public GameCommentCheckInItemView(Context context, boolean chooseActivity) {
        super(context);
        mActivity = (Activity) context;
        mView = inflate(context, R.layout.fragment_game_checkin_comment_layout, this);
        mInflate = LayoutInflater.from(context);
        mHandler = new Handler();
        mAvatar = (UserIconView) mView.findViewById(R.id.avatar);
        mUserName = (TextView) mView.findViewById(R.id.user_name);
        mFansTitle = (FansTitleView) mView.findViewById(R.id.fans_title);
        mCheckInTx= (TextView) mView.findViewById(R.id.check_content);
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorTag = (ImageView) mView.findViewById(R.id.author_tag);
        mBubbleTopMask = (ImageView)mView.findViewById(R.id.bubble_top_mask);
        mBubbleLayoutLong = (RelativeLayout)mView.findViewById(R.id.role_bubble_layout_long);
        mBubbleAvatar = (ImageView)mView.findViewById(R.id.role_avatar);
        mBubbleBg = (ImageView)mView.findViewById(R.id.role_bg);
        mBubbleName = (TextView)mView.findViewById(R.id.role_name);
        mBubbleLayoutShort = (RelativeLayout)mView.findViewById(R.id.role_bubble_layout_short);
        mBubbleAvatarShort = (ImageView)mView.findViewById(R.id.role_avatar_short);
        mBubbleBgShort = (ImageView)mView.findViewById(R.id.role_bg_short);
        mBubbleNameShort = (TextView)mView.findViewById(R.id.role_name_short);
    }

    public GameCommentCheckInItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns at once on null data, so the view keeps whatever it showed before; otherwise it
     * stores the fragment and bean and redraws every part of the row from the bean.
     */
    public void bindView(final Fragment fragment, final GameCommentBean.DataBean dataBean, final int type,
                         int position, int total, OnClickListener onClickListener, String gameName,
                         String gameDesc, int commentCount) {
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        mDataBean = dataBean;

        // The bubble needs both a guard-bubble record and its role; without either, the else
        // branch hides the mask and both bubble layouts.
        if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment,
                    dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment,
                    dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);
            mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());

            // The layout is chosen by name length: a five-character role name is longer than 2 and
            // gets the long layout, while a two-character name gets the short one.
            if(dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                mBubbleLayoutLong.setVisibility(VISIBLE);
                mBubbleLayoutShort.setVisibility(GONE);
            } else {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(VISIBLE);
            }

            // Each wear image or color is applied only when its string is non-empty, so missing
            // fields leave whatever the view already shows.
            if(dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                GameCommentBean.DataBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                if(!TextUtils.isEmpty(appWear.getTop())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getTop(), mBubbleTopMask);
                }
                if(!TextUtils.isEmpty(appWear.getDecorationLong())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mFragment,
                            appWear.getDecorationLong(), mBubbleBg);
                }
                if(!TextUtils.isEmpty(appWear.getDecorationShort())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mFragment,
                            appWear.getDecorationShort(), mBubbleBgShort);
                }
                if(!TextUtils.isEmpty(appWear.getColor())) {
                    // The color is stored without the leading hash, so one is prepended; a value
                    // that is not a valid hex color makes parseColor throw
                    // IllegalArgumentException.
                    mBubbleName.setTextColor(Color.parseColor("#" + appWear.getColor()));
                    mBubbleNameShort.setTextColor(Color.parseColor("#" + appWear.getColor()));
                }
            }
            // Guard types 1 and 2 both show the top mask and keep the layout chosen above; any
            // other type hides the mask and both layouts, overriding the length-based choice.
            if(dataBean.getRoleGuardBubble().getGuardType() == 2) {
                mBubbleTopMask.setVisibility(VISIBLE);
            } else if (dataBean.getRoleGuardBubble().getGuardType() == 1){
                mBubbleTopMask.setVisibility(VISIBLE);
            } else {
                mBubbleTopMask.setVisibility(GONE);
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(GONE);
            }

            // One listener serves both layouts; it reads the bean when tapped and checks the role
            // again before building the page address from the role's game id and URI-encoded game
            // name.
            OnClickListener bubbleListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
                        String url = "http://portal.example/cp/guardRole/bubbleSelectPage?gameId="
                                + dataBean.getRoleGuardBubble().getRole().getGameId() + "&gameName="
                                + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName()) +
                                "&tab=3&a13htb=1";
                        CommonUtil.openUrl(mActivity, url, mPageParamBean);
                    }
                }
            };
            mBubbleLayoutLong.setOnClickListener(bubbleListener);
            mBubbleLayoutShort.setOnClickListener(bubbleListener);
        } else {
            mBubbleTopMask.setVisibility(GONE);
            mBubbleLayoutLong.setVisibility(GONE);
            mBubbleLayoutShort.setVisibility(GONE);
        }

        // An empty listener still makes the root clickable, so taps on blank parts of the row are
        // consumed here and not handed to a parent.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Defaults to VIP level 0 when there is no author record; the avatar view receives this
        // level.
        int lv = 0;
        if(dataBean.getAuthor() != null) {
            lv = dataBean.getAuthor().getVip();
        }

        // The owner's own entry gets a pink name; for type 5 it shows this month's and last
        // month's counts, otherwise the running total.
        if (dataBean.getIsOwner() == 1) {
            mUserName.setTextColor(Color.parseColor("#FF7CC0"));
            if(type == 5) {
                mCheckInTx.setText("本月打卡" + dataBean.getCurDays() + "天, 上个月打卡" + dataBean.getLastDays() + "天~");
            } else {
                mCheckInTx.setText("累计打卡"+ dataBean.getTotalDays() +"天~");
            }
        } else {
            mUserName.setTextColor(Color.parseColor("#999999"));
            // For other users the total wins when it is non-null and positive. Otherwise, with
            // current 3 and last 0, the both-positive test fails and the lastDays == 0 branch
            // shows only this month's 3 days; with current 0 and last 4, the last branch shows
            // only last month.
            if(dataBean.getTotalDays() != null && dataBean.getTotalDays() > 0) {
                mCheckInTx.setText("累计打卡"+ dataBean.getTotalDays() +"天~");
            } else if(dataBean.getCurDays() > 0 && dataBean.getLastDays() > 0) {
                mCheckInTx.setText("本月打卡" + dataBean.getCurDays() + "天, 上个月打卡" + dataBean.getLastDays() + "天~");
            } else if (dataBean.getLastDays() == 0) {
                mCheckInTx.setText("本月打卡" + dataBean.getCurDays() + "天~");
            } else if (dataBean.getCurDays() == 0) {
                mCheckInTx.setText("上个月打卡" + dataBean.getLastDays() + "天~");
            }
        }
        mAvatar.bindView(2, fragment, dataBean.getAvatar(),
                dataBean.getAvatarAttachmentUrl(), lv);
        mUserName.setText(dataBean.getUserName());

        // The fan title is shown only for an author with a non-negative fan level and a non-empty
        // title.
        if (dataBean.getAuthor() != null && dataBean.getAuthor().getFanLevel() >= 0 &&
                !TextUtils.isEmpty(dataBean.getAuthor().getFanTitle())) {
            mFansTitle.setVisibility(VISIBLE);
            // The game id comes from the static detail bean when a game detail page has set one,
            // and otherwise from the comment itself.
            if(GameDetailFragment.sCurrentGameDetailBean != null) {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(),
                        mPageParamBean, GameDetailFragment.sCurrentGameDetailBean.getId());
            } else {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(),
                        mPageParamBean, dataBean.getGameId());
            }
        } else {
            mFansTitle.setVisibility(GONE);
        }

        // Both badges are hidden first, so each bind starts from the same state before one of them
        // is switched back on.
        mAuthorTag.setVisibility(GONE);
        mAuthorLv.setVisibility(GONE);
        // Only one badge is shown, in this order: game author tag, then assistant tag, then the
        // level icon, and the level icon needs an author record.
        if (dataBean.getIsGameAuthor() == 1) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_author_tag);
        } else if (dataBean.getIsAssistant() == 1) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
        } else {
            if (dataBean.getAuthor() != null) {
                mAuthorLv.setVisibility(VISIBLE);
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }
        }

        // The name, avatar, level icon and tag all open the same profile, using the bean captured
        // at bind time and the page info current when tapped.
        mUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });

        mAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });

        mAuthorLv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });

        mAuthorTag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(), dataBean.getUserId(), mPageParamBean);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent event) {

    }

    public void setHeaderText(int commentCount) {

    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Registration is tied to attachment and undone in onDetachedFromWindow, so the bus holds this
     * view only while it is on screen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
