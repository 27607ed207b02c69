/*
 * Shows a paged banner of vote cards, each drawn from one vote's data as a text-style card with a
 * list of options or an image-style card with its first two options side by side. initVote turns
 * the votes into card views, and setViews puts them in a ViewPager whose page count is effectively
 * endless, adds a row of dot indicators and starts near the middle so the user can swipe either
 * way. Page changes update the dots and store the shown index in a static AppConfig field chosen
 * by mPageType, so a rebuilt banner reopens on the same card. Two Handler message loops advance
 * the pager on a timer, and touches pause both. Vote buttons first require a login, then open a
 * detail page, post a one-vote request, or open a choose or not-enough dialog; a successful post
 * broadcasts VoteStatusChangeEvent on EventBus.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.dialog.VoteChooseDialog;
import com.netease.avg.a13.common.dialog.VoteNotEnoughDialog;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.FreeVoteConfirmDialog;
import com.netease.avg.a13.fragment.GameVoteImageDetailFragment;
import com.netease.avg.a13.fragment.GameVoteTextDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.VoteOptionsDetailDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.GameVoteParams;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteBannerLayout extends RelativeLayout {
    /**
     * Static, so every banner instance shares it: true from ACTION_DOWN until ACTION_UP,
     * ACTION_CANCEL or detach.
     */
    public static boolean sOnTouch = false;
    public static boolean mCanShow = true;
    /**
     * Raw pager position, not a card index; it is around 1073741823 after setViews, and position %
     * itemCount gives the card index. It is also what SavedState persists.
     */
    private int currentPosition;
    private ImageView imageBg;
    private Fragment mFragment;
    private PageParamBean mPageParamBean;
    private PageSelectedListener mPageSelectedListener;

    /**
     * Message code for the normal auto-play loop; NOVEL_WHAT_AUTO_PLAY below is a second,
     * independent loop on the same handler.
     */
    private int WHAT_AUTO_PLAY = 1000;

    private int NOVEL_WHAT_AUTO_PLAY = 1001;
    /**
     * Gates the normal loop in startAutoPlay, stopAutoPlay and handleMessage, and decides whether
     * setViews starts playing.
     */
    private boolean isAutoPlay = true;

    /**
     * Gates the second loop; it is false until setNovelAutoPlay(true).
     */
    private boolean isNovelAutoPlay = false;

    /**
     * Start and end colours of the left-to-right gradient used for the selected dot.
     */
    private int selectedIndicatorColor = 0xFFFB889C;
    private int selectedIndicatorColor1 = 0xFFFFA2B9;

    /**
     * Alpha 0x88 makes the unselected dot semi-transparent; styled attribute index 10 can override
     * it.
     */
    private int unSelectedIndicatorColor = 0x88888888;


    private Shape indicatorShape = Shape.oval;
    /**
     * After init these sizes are pixels, because getDimension converts the attribute; the value 6
     * applies only when the attribute is missing.
     */
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    private Position indicatorPosition = Position.centerBottom;
    /**
     * Delay in milliseconds between automatic advances, shared by both loops; styled attribute
     * index 0 can override it.
     */
    private int autoPlayDuration = 5000;
    private int scrollDuration = 1000;
    private LinearLayout indicatorContainer;
    private OnBannerItemClickListener onBannerItemClickListener;

    // infinity loop
    private FixBugViewpager pager;
    /**
     * Number of real votes passed to initVote, counted before the list is padded; it sets the
     * number of dots and the modulus for card indices.
     */
    private int itemCount;
    /**
     * Padding on each side of every dot, in pixels after init.
     */
    private int indicatorSpace = 3;
    /**
     * Left and right margin of the indicator row, in pixels after init.
     */
    private int indicatorMargin = 10;
    private Drawable unSelectedDrawable;
    private Drawable selectedDrawable;
    private LayoutInflater mInflater;

    /**
     * Auto-play starts only while this is true; it is set through setCurrentPage or
     * setCurrentPage1.
     */
    private boolean mIsCurrentPage = false;
    /**
     * Selects which AppConfig position field stores the shown card (values 1 to 5), and must equal
     * AppConfig.sShowBannerType for the normal loop to run or advance.
     */
    private int mPageType;
    private boolean mUseRoundPic = false;


    /**
     * Passed to the detail fragments opened from vote buttons and show-all controls.
     */
    private int mGameId;

    public VoteBannerLayout(Context context) {
        this(context, null);
    }

    public VoteBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);

    }


    /**
     * Reads styling by raw index from the BannerLayoutStyle styleable, keeping each field's
     * current value as the default. It then builds the two dot drawables and registers on
     * EventBus.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);
        unSelectedIndicatorColor = a.getColor(10, unSelectedIndicatorColor);
        int shapeIndex = a.getInt(3, Shape.oval.ordinal());
        // Picks the enum whose ordinal matches the attribute; an index with no match leaves
        // indicatorShape at oval.
        for (Shape shape : Shape.values()) {
            if (shape.ordinal() == shapeIndex) {
                indicatorShape = shape;
                break;
            }
        }
        selectedIndicatorHeight = (int) a.getDimension(8, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(9, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) a.getDimension(11, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(12, unSelectedIndicatorWidth);
        int position = a.getInt(2, Position.centerBottom.ordinal());
        // With no break, the last match wins, but ordinals are unique, so at most one matches; an
        // unknown value keeps centerBottom.
        for (Position pos : Position.values()) {
            if (position == pos.ordinal()) {
                indicatorPosition = pos;
            }
        }
        indicatorSpace = (int) a.getDimension(4, indicatorSpace);
        indicatorMargin = (int) a.getDimension(1, indicatorMargin);
        autoPlayDuration = a.getInt(0, autoPlayDuration);
        scrollDuration = a.getInt(6, scrollDuration);
        isAutoPlay = a.getBoolean(5, isAutoPlay);// banner默认自动播放

        // The TypedArray must not be read after recycle, so every attribute read comes before this
        // line.
        a.recycle();

        GradientDrawable defaultDrawable = new GradientDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                defaultDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                defaultDrawable.setShape(GradientDrawable.OVAL);
                selectedDrawable.setShape(GradientDrawable.OVAL);
                break;
        }
        defaultDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        // The corner radius comes from the selected height for both drawables; GradientDrawable
        // applies corner radii only to rectangles, so it has no effect on ovals.
        defaultDrawable.setCornerRadius(selectedIndicatorHeight);
        defaultDrawable.setColor(unSelectedIndicatorColor);
        // A single drawable instance is set on every unselected dot, and likewise a single one for
        // the selected dot, so changing one changes all of them.
        this.unSelectedDrawable = new LayerDrawable(new Drawable[]{defaultDrawable});

        selectedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        selectedDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable.setCornerRadius(selectedIndicatorHeight);
        // setColors gives a gradient from the first colour to the second along the LEFT_RIGHT
        // orientation set above.
        selectedDrawable.setColors(new int[]{selectedIndicatorColor, selectedIndicatorColor1});
        this.selectedDrawable = new LayerDrawable(new Drawable[]{selectedDrawable});
        // EventBus throws if the same subscriber registers twice; this check lets init and
        // onAttachedToWindow both register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Builds the image-style card: a header with a status icon and the vote name, an end-time and
     * total line, a remaining-votes box, then up to two options, each with an image, its top two
     * rank avatars, a vote total and a vote button. A more-options entry appears when there are
     * more than two options.
     */
    private View renderImageSubItem(final GameVoteListBean.DataBean info) {
        // The null parent means the root's XML layout params are not applied; the view receives
        // params later when LoopPagerAdapter adds it to the pager.
        View item = mInflater.inflate(R.layout.vote_game_image_panel_item, null, false);
        MTextView voteDesc;
        voteDesc = item.findViewById(R.id.vote_name);
        TextView votePublishTime = item.findViewById(R.id.vote_endtime);

        // These two strings are replaced below when the vote has ended (status 2 or 3).
        String left = "投票截止至" + CommonUtil.longTimeToNormalDate(info.getEndTime());
        String right = " · 共投" + CommonUtil.buildGameVoteNum(info.getTotal()) + "票";
        votePublishTime.setText(left + right);
        TextView voteNumber = item.findViewById(R.id.vote_number_text);
        voteNumber.setText("" + CommonUtil.buildGameVoteNum(info.getUserRemainCount()));
        LinearLayout voteBalanceLayout = item.findViewById(R.id.vote_balance_layout);

        voteNumber.setText("" + CommonUtil.buildGameVoteNum(info.getUserRemainCount()));
        // Pay type 1 hides the remaining-votes box with INVISIBLE, keeping its space; an ended
        // vote hides it with GONE further down, removing the space.
        if (info.getPayType() == 1) {
            voteBalanceLayout.setVisibility(View.INVISIBLE);
        }
        voteBalanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteRuleTipDialog voteRuleTipDialog = new VoteRuleTipDialog((Activity) getContext());
                voteRuleTipDialog.show();
            }
        });


        // Status 2 and 3 are both treated as ended: the line reads "投票已结束" with the raw total, and
        // the header gets the voted icon instead of the voting icon.
        if (info.getStatus() == 3 || info.getStatus() == 2) {
            left = "投票已结束";
            right = " · 共投" + info.getTotal() + "票";
            votePublishTime.setText(left + right);
            voteBalanceLayout.setVisibility(View.GONE);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voted_icon);
            drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
            VerticalAlignImageSpan imageSpan = new VerticalAlignImageSpan(drawable);
            // The span covers only index 0, so the icon replaces the first space and the second
            // space sits between the icon and the name; the icon is drawn at 33 by 14 dp.
            SpannableString spanString = new SpannableString("  " + info.getName());
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteDesc.setMText(spanString);
            voteDesc.setTextColor(Color.parseColor("#333333"));
            voteDesc.invalidate();
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voting_icon);
            drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
            VerticalAlignImageSpan imageSpan = new VerticalAlignImageSpan(drawable);
            SpannableString spanString = new SpannableString("  " + info.getName());
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteDesc.setMText(spanString);
            voteDesc.setTextColor(Color.parseColor("#333333"));
            voteDesc.invalidate();
        }

        // The first option's section is filled only when the list has at least one entry;
        // otherwise the layout keeps its inflated defaults.
        if (info.getOptions() != null && info.getOptions().size() > 0) {
            final GameVoteListBean.Options option1 = info.getOptions().get(0);
            final RoundImageView optionImg1 = item.findViewById(R.id.option_image1);
            ImageView arrow = item.findViewById(R.id.vote_image_arrow_1);
            TextView optionYouVotedCount = item.findViewById(R.id.option_you_vote_1);
            // The cast requires the view's context to be an Activity; any other context throws
            // ClassCastException here and in every click handler below.
            ImageLoadManager.getInstance().loadBoxCover(1, (Activity) getContext(), option1.getImageUrl(), optionImg1);
            // Tapping the image opens the picture viewer on a one-item list, starting at index 0.
            optionImg1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BigCardBean> list;
                    list = new ArrayList<>();
                    BigCardBean bean = new BigCardBean();
                    bean.setCardUrl(option1.getImageUrl());
                    list.add(bean);
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), optionImg1, list, 0);
                }
            });
            TextView optionName = item.findViewById(R.id.option_name1);
            optionName.setText(option1.getText());
            ImageView rank12Avatar = item.findViewById(R.id.vote_rank_12_avatar);
            ImageView rank11Avatar = item.findViewById(R.id.vote_rank_11_avatar);
            FrameLayout rank12 = item.findViewById(R.id.vote_rank_12);
            FrameLayout rank11 = item.findViewById(R.id.vote_rank_11);
            LinearLayout voteDetailLayout = item.findViewById(R.id.vote_detail_layout1);

            // Rank entry 0 goes to the rank11 avatar and entry 1 to rank12. A missing entry hides
            // its frame, and with no entries the arrow is hidden too; an entry with an empty
            // avatar keeps its frame but loads nothing.
            if (option1.getRank() != null && option1.getRank().size() > 0) {
                if (!TextUtils.isEmpty(option1.getRank().get(0).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, (Activity) getContext(), option1.getRank().get(0).getAvatar(), rank11Avatar);
                }
            } else {
                rank11.setVisibility(GONE);
                arrow.setVisibility(GONE);
            }


            if (option1.getRank() != null && option1.getRank().size() > 1) {
                if (!TextUtils.isEmpty(option1.getRank().get(1).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, (Activity) getContext(), option1.getRank().get(1).getAvatar(), rank12Avatar);
                }
            } else {
                rank12.setVisibility(GONE);

            }
            // Does nothing for pay type 1 or when the option has no votes; otherwise it opens the
            // per-option detail dialog. It is attached to the detail row and to the rank12 frame.
            OnClickListener detailListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null && info.getPayType() == 1) {
                        return;
                    }
                    if (option1.getTotal() <= 0) {
                        return;
                    }
                    VoteOptionsDetailDialog dialog = new VoteOptionsDetailDialog((AppCompatActivity) getContext(), info.getId(), option1, info);
                    dialog.show();
                }
            };
            voteDetailLayout.setOnClickListener(detailListener);
            rank12.setOnClickListener(detailListener);
            optionYouVotedCount.setText(CommonUtil.buildGameVoteNum(option1.getTotal()) + "票");
            ImageView gotoVote = item.findViewById(R.id.go_to_vote_1);

            // The decision sits in a Runnable that runs only when logged in; without a login it
            // starts the login flow and drops the runnable, so the user must tap again afterwards.
            gotoVote.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {


                            // With more than two options, the card cannot vote on them all, so the
                            // full image detail page opens without checking status or pay type.
                            if (info.getOptions().size() > 2) {
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameVoteImageDetailFragment(info, mGameId));
                            } else {// 怼弹窗
                                // Status 3 stops here with a "voting has ended" toast; for status
                                // 2 and 3 the button itself is set to GONE further down.
                                if (info.getStatus() == 3) {
                                    ToastUtil.getInstance().toast("投票已结束");
                                    return;
                                }
                                // Pay type 1 allows one vote: a vote already cast on this option,
                                // or no remaining count, stops with an "already voted" toast
                                // before any dialog.
                                if (info.getPayType() == 1) {
                                    if (option1.getUserVoteCount() > 0 || info.getUserRemainCount() <= 0) {
                                        ToastUtil.getInstance().toast("您已投过票啦~");
                                        return;
                                    }
                                    // Once confirmed, one vote is posted: the vote id and option
                                    // id go in the path with a count of 1, and the same option id
                                    // and count go in the JSON body.
                                    FreeVoteConfirmDialog freeVoteConfirmDialog = new FreeVoteConfirmDialog((Activity) getContext(), new FreeVoteConfirmDialog.Listener() {
                                        @Override
                                        public void ok() {
                                            GameVoteParams params = new GameVoteParams();
                                            params.optionNum = option1.getId();
                                            params.count = 1;
                                            String url = "http://api.example/portal-api/game-voting/" + info.getId() + "/vote/" + option1.getId() + "/1";
                                            OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(params), new ResultCallback<BaseBean>() {
                                                @Override
                                                public void onResponse(BaseBean result) {
                                                    // Only state code 200000 counts as success. Other
                                                    // states show the server message; a null result or a
                                                    // null state shows nothing, a network failure a toast.
                                                    if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                                                        ToastUtil.getInstance().toast("投票成功");
                                                        // This instance's own subscriber for
                                                        // VoteStatusChangeEvent has an empty body, so
                                                        // posting the event does not redraw this card.
                                                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                                                    } else {
                                                        if (result != null && result.getState() != null) {
                                                            ToastUtil.getInstance().toast(result.getState().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String errorMsg) {
                                                    ToastUtil.getInstance().toast("投票失败");
                                                }
                                            });
                                        }

                                        // Cancelling only dismisses; nothing is sent.
                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    freeVoteConfirmDialog.show();
                                } else {
                                    // Any pay type other than 1 opens the count picker when votes
                                    // remain, else the not-enough dialog.
                                    if (info.getUserRemainCount() > 0) {
                                        VoteChooseDialog dialog = new VoteChooseDialog((Activity) getContext(), option1, info);
                                        dialog.show();
                                    } else {
                                        VoteNotEnoughDialog dialog = new VoteNotEnoughDialog((Activity) getContext());
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    };

                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn((Activity) getContext(), null);
                    } else {
                        runnable.run();
                    }
                }
            });
            View hasVotedIconLayout = item.findViewById(R.id.option_top_has_voted_icon_layout1);
            ImageView hasVotedIcon = item.findViewById(R.id.option_top_has_voted_icon);
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between voted and unvoted options.
            if (option1.getUserVoteCount() > 0) {
                hasVotedIconLayout.setVisibility(VISIBLE);
            } else {
                hasVotedIconLayout.setVisibility(INVISIBLE);
            }
            RelativeLayout optionInfo1Layout = item.findViewById(R.id.option_info_layout_1);
            // An ended vote greys the text, background, badge and arrow and removes the vote
            // button, so the click path above cannot be reached from this card.
            if (info.getStatus() == 3 || info.getStatus() == 2) {
                optionYouVotedCount.setTextColor(Color.parseColor("#999999"));
                optionName.setTextColor(Color.parseColor("#999999"));
                optionInfo1Layout.setBackgroundResource(R.drawable.bg_999999_color_radius_6);
                hasVotedIcon.setImageResource(R.drawable.option_top_has_voted_icon_grey);
                arrow.setImageResource(R.drawable.vote_num_arrow_icon_grey);
                gotoVote.setVisibility(GONE);
            }
            RelativeLayout rankInfo = item.findViewById(R.id.rank_info1);
            // This runs after the rank block, so for pay type 1 an arrow set to GONE there becomes
            // INVISIBLE and keeps its space.
            if (info.getPayType() == 1) {
                rankInfo.setVisibility(INVISIBLE);
                arrow.setVisibility(INVISIBLE);
            }
        }

        // Mirrors the first option using the second set of view ids; here the detail listener goes
        // on the rank21 frame (first avatar) and the option-2 arrow id vote_num_arrow.
        if (info.getOptions() != null && info.getOptions().size() > 1) {
            final GameVoteListBean.Options option2 = info.getOptions().get(1);
            final RoundImageView optionImg2 = item.findViewById(R.id.option_image2);
            TextView optionYouVotedCount = item.findViewById(R.id.option_you_vote_2);
            ImageView arrow = item.findViewById(R.id.vote_num_arrow);
            ImageLoadManager.getInstance().loadBoxCover(1, (Activity) getContext(), option2.getImageUrl(), optionImg2);
            TextView optionName = item.findViewById(R.id.option_name2);
            optionName.setText(option2.getText());
            optionImg2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BigCardBean> list;
                    list = new ArrayList<>();
                    BigCardBean bean = new BigCardBean();
                    bean.setCardUrl(option2.getImageUrl());
                    list.add(bean);
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), optionImg2, list, 0);
                }
            });
            ImageView rank22Avatar = item.findViewById(R.id.vote_rank_22_avatar);
            ImageView rank21Avatar = item.findViewById(R.id.vote_rank_21_avatar);
            FrameLayout rank22 = item.findViewById(R.id.vote_rank_22);
            FrameLayout rank21 = item.findViewById(R.id.vote_rank_21);
            LinearLayout voteDetailLayout = item.findViewById(R.id.vote_detail_layout2);
            if (option2.getRank() != null && option2.getRank().size() > 0) {
                if (!TextUtils.isEmpty(option2.getRank().get(0).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, (Activity) getContext(), option2.getRank().get(0).getAvatar(), rank21Avatar);
                }
            } else {
                rank21.setVisibility(GONE);
                arrow.setVisibility(GONE);
            }

            if (option2.getRank() != null && option2.getRank().size() > 1) {
                if (!TextUtils.isEmpty(option2.getRank().get(1).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, (Activity) getContext(), option2.getRank().get(1).getAvatar(), rank22Avatar);
                }
            } else {
                rank22.setVisibility(GONE);

            }

            OnClickListener detailListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null && info.getPayType() == 1) {
                        return;
                    }
                    if (option2.getTotal() <= 0) {
                        return;
                    }
                    VoteOptionsDetailDialog dialog = new VoteOptionsDetailDialog((AppCompatActivity) getContext(), info.getId(), option2, info);
                    dialog.show();
                }
            };
            voteDetailLayout.setOnClickListener(detailListener);
            rank21.setOnClickListener(detailListener);
            optionYouVotedCount.setText(CommonUtil.buildGameVoteNum(option2.getTotal()) + "票");
            ImageView gotoVote = item.findViewById(R.id.go_to_vote_2);
            gotoVote.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            if (info.getOptions().size() > 2) {
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameVoteImageDetailFragment(info, mGameId));
                            } else {// 怼弹窗
                                if (info.getStatus() == 3) {
                                    ToastUtil.getInstance().toast("投票已结束");
                                    return;
                                }
                                if (info.getPayType() == 1) {
                                    if (option2.getUserVoteCount() > 0 || info.getUserRemainCount() <= 0) {
                                        ToastUtil.getInstance().toast("您已投过票啦~");
                                        return;
                                    }
                                    FreeVoteConfirmDialog freeVoteConfirmDialog = new FreeVoteConfirmDialog((Activity) getContext(), new FreeVoteConfirmDialog.Listener() {
                                        @Override
                                        public void ok() {
                                            GameVoteParams params = new GameVoteParams();
                                            params.optionNum = option2.getId();
                                            params.count = 1;
                                            String url = "http://api.example/portal-api/game-voting/" + info.getId() + "/vote/" + option2.getId() + "/1";
                                            OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(params), new ResultCallback<BaseBean>() {
                                                @Override
                                                public void onResponse(BaseBean result) {
                                                    if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                                                        ToastUtil.getInstance().toast("投票成功");
                                                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                                                    } else {
                                                        if (result != null && result.getState() != null) {
                                                            ToastUtil.getInstance().toast(result.getState().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String errorMsg) {
                                                    ToastUtil.getInstance().toast("投票失败");
                                                }
                                            });
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    freeVoteConfirmDialog.show();
                                } else {
                                    if (info.getUserRemainCount() > 0) {
                                        VoteChooseDialog dialog = new VoteChooseDialog((Activity) getContext(), option2, info);
                                        dialog.show();
                                    } else {
                                        VoteNotEnoughDialog dialog = new VoteNotEnoughDialog((Activity) getContext());
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    };

                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn((Activity) getContext(), null);
                    } else {
                        runnable.run();
                    }
                }
            });
            View hasVotedLayout = item.findViewById(R.id.option_top_has_voted_icon_layout2);
            if (option2.getUserVoteCount() > 0) {
                hasVotedLayout.setVisibility(VISIBLE);
            } else {
                hasVotedLayout.setVisibility(INVISIBLE);
            }
            ImageView hasVotedIcon = item.findViewById(R.id.option_top_has_voted_icon2);
            RelativeLayout optionInfo2Layout = item.findViewById(R.id.option_info_layout_2);
            if (info.getStatus() == 3 || info.getStatus() == 2) {
                optionName.setTextColor(Color.parseColor("#999999"));
                optionYouVotedCount.setTextColor(Color.parseColor("#999999"));
                optionInfo2Layout.setBackgroundResource(R.drawable.bg_999999_color_radius_6);
                hasVotedIcon.setImageResource(R.drawable.option_top_has_voted_icon_grey);
                arrow.setImageResource(R.drawable.vote_num_arrow_icon_grey);
                gotoVote.setVisibility(GONE);
            }
            RelativeLayout rankInfo = item.findViewById(R.id.rank_info2);
            if (info.getPayType() == 1) {
                rankInfo.setVisibility(INVISIBLE);
                arrow.setVisibility(INVISIBLE);
            }
        }
        // Options must be non-null here, since this check has no null test, unlike the two option
        // blocks above.
        View moreOptions = item.findViewById(R.id.more_options_layout);

        // For example, four options show this entry, and tapping it opens the same image detail
        // page as the vote buttons; two options hide it.
        if (info.getOptions().size() > 2) {
            moreOptions.setVisibility(VISIBLE);
            moreOptions.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameVoteImageDetailFragment(info, mGameId));
                }
            });
        } else {
            moreOptions.setVisibility(GONE);
        }
        return item;
    }

    /**
     * Builds the text-style card: the same header and balance logic as the image card, then every
     * option as a row of a RecyclerView driven by Adapter, plus show-all controls when there are
     * more than two options.
     */
    private View renderTextSubItem(final GameVoteListBean.DataBean info) {
        View item = mInflater.inflate(R.layout.vote_game_text_panel_item, null, false);
        MTextView voteDesc;
        voteDesc = item.findViewById(R.id.vote_name);
        TextView votePublishTime = item.findViewById(R.id.vote_endtime);

        String left = "投票截止至" + CommonUtil.longTimeToNormalDate(info.getEndTime());
        String right = " · 共投" + CommonUtil.buildGameVoteNum(info.getTotal()) + "票";
        votePublishTime.setText(left + right);


        TextView voteNumber = item.findViewById(R.id.vote_number_text);
        LinearLayout voteBalanceLayout = item.findViewById(R.id.vote_balance_layout);
        // The remaining count is formatted by CommonUtil.buildGameVoteNum; pay type 1 hides it
        // below, while an ended vote hides it with GONE.
        voteNumber.setText("" + CommonUtil.buildGameVoteNum(info.getUserRemainCount()));

        if (info.getPayType() == 1) {
            voteBalanceLayout.setVisibility(View.INVISIBLE);
        }
        voteBalanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteRuleTipDialog voteRuleTipDialog = new VoteRuleTipDialog((Activity) getContext());
                voteRuleTipDialog.show();
            }
        });


        if (info.getStatus() == 3 || info.getStatus() == 2) {
            left = "投票已结束";
            // Unlike the image card, the ended-vote total here is formatted with buildGameVoteNum.
            right = " · 共投" + CommonUtil.buildGameVoteNum(info.getTotal()) + "票";
            votePublishTime.setText(left + right);
            voteBalanceLayout.setVisibility(View.GONE);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voted_icon);
            drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
            VerticalAlignImageSpan imageSpan = new VerticalAlignImageSpan(drawable);
            SpannableString spanString = new SpannableString("  " + info.getName());
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteDesc.setMText(spanString);
            voteDesc.setTextColor(Color.parseColor("#333333"));
            voteDesc.invalidate();
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voting_icon);
            drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
            VerticalAlignImageSpan imageSpan = new VerticalAlignImageSpan(drawable);
            SpannableString spanString = new SpannableString("  " + info.getName());
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteDesc.setMText(spanString);
            voteDesc.setTextColor(Color.parseColor("#333333"));
            voteDesc.invalidate();
        }


        final RecyclerView mVoteItems = item.findViewById(R.id.vote_items);
        // The adapter keeps this vote so every row can read its status, pay type and id through
        // ItemViewHolder.mVoteData.
        VoteBannerLayout.Adapter mAdapter = new VoteBannerLayout.Adapter(getContext(), info);
        NoVerticalScrollLinearLayoutManager mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        // Each option object is stamped with the vote's total so ItemViewHolder.bindView can size
        // its percentage bar; this must happen before addData hands the options to the adapter,
        // and it changes the caller's option objects.
        for (GameVoteListBean.Options option : info.getOptions()) {
            option.voteItemTotalNum = info.getTotal();
        }
        mAdapter.addData(info.getOptions());
        mVoteItems.setLayoutManager(mGridLayoutManager);
        mVoteItems.setAdapter(mAdapter);
        // Nested scrolling is turned off so the list does not take part in a parent's nested
        // scroll while inside the pager page.
        mVoteItems.setEnabled(false);
        mVoteItems.setNestedScrollingEnabled(false);
        View showAllOptions = item.findViewById(R.id.show_all_options);
        RelativeLayout showAllBottom = item.findViewById(R.id.show_all_bottom);
        TextView showAllText = item.findViewById(R.id.show_all_text);

        // With more than two options, both show-all views open the text detail page; with two or
        // fewer, the option and text views are GONE, and showAllBottom keeps its visibility but
        // gets no listener.
        if (info.getOptions().size() > 2) {
            showAllOptions.setVisibility(VISIBLE);
            showAllText.setVisibility(VISIBLE);
            showAllOptions.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameVoteTextDetailFragment(info, mGameId));
                }
            });
            showAllBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameVoteTextDetailFragment(info, mGameId));
                }
            });
        } else {
            showAllOptions.setVisibility(GONE);
            showAllText.setVisibility(GONE);
        }

        return item;
    }

    /**
     * Carries currentPosition through a Parcel so the raw pager position survives view-state save
     * and restore.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int currentPosition;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The superclass state is written first, and the private constructor below must read
            // fields back in the same order.
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the parent state, then currentPosition, matching writeToParcel.
         */
        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Wraps the parent's state so the RelativeLayout state is still restored through
        // getSuperState.
        SavedState ss = new SavedState(superState);
        ss.currentPosition = currentPosition;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above; any other Parcelable
        // throws ClassCastException.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The pager is not moved here, and setViews assigns currentPosition afresh, so a restored
        // value lasts only until the next setViews.
        currentPosition = ss.currentPosition;
        requestLayout();
    }

    /**
     * A Scroller that discards the duration the pager asks for and uses its own, so every page
     * animation takes the same time; setSliderTransformDuration installs it through reflection.
     */
    public class FixedSpeedScroller extends Scroller {
        /**
         * 1000 ms applies when a constructor without a duration is used; setViews passes 500.
         */
        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            this.mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both startScroll overloads replace the requested duration, so ViewPager's
            // distance-based timing has no effect.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Dot shape; init picks the value by ordinal, so reordering the constants changes what
     * existing attribute values mean.
     */
    public enum Shape {
        rect, oval
    }

    /**
     * Corner or edge for the indicator row; init also picks this by ordinal, and setViews turns it
     * into RelativeLayout rules.
     */
    public enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
    }

    /**
     * Each branch schedules its own next message whatever happened, so a loop keeps running until
     * removeMessages in a stop method. The normal branch advances only if isAutoPlay still holds
     * and mPageType still equals sShowBannerType when the message fires; the second branch
     * advances whenever a pager exists. Exceptions from setCurrentItem are discarded, and
     * returning false lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null && isAutoPlay && AppConfig.sShowBannerType == mPageType) {
                    try {
                        // Moves one page forward with animation; from a start near 1073741823 and
                        // a count of Integer.MAX_VALUE, about a billion advances remain before the
                        // end.
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }

                handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
            }

            if (msg.what == NOVEL_WHAT_AUTO_PLAY) {
                if (pager != null) {
                    try {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                    }
                }

                handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
            }

            return false;
        }
    });

    /**
     * 利用反射获取 ViewPager 中的 Scroller 属性，并将该属性的 mDuration 赋值为 duration
     * 实现手动控制 ViewPager 滚动速度的目的
     *
     * @param duration
     */
    private void setSliderTransformDuration(int duration) {
        // Replaces ViewPager's private mScroller field; if the field is missing or inaccessible,
        // the exception is discarded and the pager keeps its default scroll speed. pager must
        // already exist.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller scroller = new VoteBannerLayout.FixedSpeedScroller(pager.getContext(), null, duration);
            scrollerField.set(pager, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * position must be a card index from 0 to itemCount - 1; the matching dot gets the selected
     * drawable and the others the unselected one, and an out-of-range index leaves every dot
     * unselected.
     */
    private void switchIndicator(int position) {
        for (int j = 0; j < indicatorContainer.getChildCount(); j++) {
            ImageView child = (ImageView) indicatorContainer.getChildAt(j);
            child.setImageDrawable(position == j ? selectedDrawable : unSelectedDrawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared without masking, so a second finger's pointer events do not match
        // these cases; ACTION_MOVE is ignored as well.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sOnTouch = true;
                // Pausing on touch means a drag is not fought by a timed advance in the middle of
                // the gesture.
                stopAutoPlay();
                stopNovelAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sOnTouch = false;
                // Restarting resets the timer, so the next advance comes a full autoPlayDuration
                // after the finger lifts, and only if startAutoPlay's checks pass.
                startAutoPlay();
                startNovelAutoPlay();
                break;
        }

        // Children and the pager still receive every event, because the touch handling above only
        // pauses and resumes the loops.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null or empty list returns early and leaves the current pages in place. Entries with
     * styleType 1 become text cards and 2 become image cards; null entries and other style types
     * produce no view, so the view count can fall below the list size.
     */
    public void initVote(List<GameVoteListBean.DataBean> list, int gameId) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.mGameId = gameId;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        List<View> subViews = new ArrayList<>();
        // Recorded before padding, so dots and card indices count real votes only.
        itemCount = list.size();
        // Pads to at least three views by appending copies: one vote A becomes A, A, A, and two
        // votes A, B become A, B, A, B. LoopPagerAdapter gives each position the view at position
        // % size, and a View has one parent, so the current page and its neighbours need distinct
        // View objects. This appends to the caller's list, which must support add.
        if (list.size() == 1) {
            list.add(list.get(0));
            list.add(list.get(0));
        } else if (list.size() == 2) {
            list.add(list.get(0));
            list.add(list.get(1));
        }
        for (GameVoteListBean.DataBean info : list) {
            if (info == null) {
                continue;
            }
            if (info.getStyleType() == 1) {
                subViews.add(renderTextSubItem(info));
            } else if (info.getStyleType() == 2) {
                subViews.add(renderImageSubItem(info));
            }
        }
        setViews(subViews);
    }


    /**
     * Registering again here lets a banner that was detached, and so unregistered, resume
     * receiving events.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // startAutoPlay rechecks its conditions, so attaching does not always start the loop.
        startAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Both loops stop, so no message moves a pager that is off screen.
        stopAutoPlay();

        stopNovelAutoPlay();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Clearing the shared touch flag keeps a gesture cut off by detach from leaving it stuck
        // at true.
        sOnTouch = false;
    }

    /**
     * Auto-play resumes only when the window is visible, this is the current page, a PageParamBean
     * is set and its isNotLog() is false; every other case stops the normal loop.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mIsVisibility = visibility;
        if (visibility == VISIBLE && mIsCurrentPage) {
            if (mPageParamBean != null && !mPageParamBean.isNotLog()) {
                int currentIndex = itemCount > 0 ? currentPosition % itemCount : 0;
                startAutoPlay();
                return;
            }
        }
        stopAutoPlay();
    }

    /**
     * Gives the pager an endless run of pages by reporting Integer.MAX_VALUE and mapping any
     * position to views[position % size].
     */
    public class LoopPagerAdapter extends PagerAdapter {

        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With an empty list it returns null, and isViewFromObject then matches no view.
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                // If the same View is already in the container from an earlier position, it is
                // removed first, because a View with a parent cannot be added again.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            return null;
        }

        /**
         * Nothing is removed here, so each View stays in the container until instantiateItem
         * reuses it; the container holds at most views.size() children.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the View itself as the page key, so identity is the right
            // test.
            return view == o;
        }
    }

    /**
     * Rebuilds the banner from scratch: it removes every child, creates a new pager with a 500 ms
     * page animation and a new indicator row, adds one dot per real vote, starts the pager at the
     * remembered card and begins auto-play. itemCount must already be set by initVote, since it is
     * used as a modulus below.
     */
    public void setViews(List<View> views) {
        this.removeAllViews();

        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }

        // The pager is added before the indicator row, and RelativeLayout draws children in order,
        // so the dots are drawn over the pages.
        pager = new FixBugViewpager(getContext());
        this.addView(pager);

        setSliderTransformDuration(500);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // setCanScroll and setIndicatorVisible act on the pager and row created just above, so
        // this check must stay after both are built. A single vote cannot be swiped and shows no
        // dots.
        if (itemCount == 1) {
            setCanScroll(false);
            setIndicatorVisible(View.INVISIBLE);
        }

        switch (indicatorPosition) {
            case rightTop:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                layoutParams.addRule(CENTER_HORIZONTAL);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case centerBottom:
                layoutParams.addRule(CENTER_HORIZONTAL);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
        }

        // Only horizontal margins are set, so a top or bottom row sits flush with that edge.
        layoutParams.setMargins(indicatorMargin, 0, indicatorMargin, 0);
        this.addView(indicatorContainer, layoutParams);

        // One dot per real vote, not per padded view; two votes padded to four views still show
        // two dots.
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            imageView.setImageDrawable(unSelectedDrawable);

            indicatorContainer.addView(imageView);
        }

        LoopPagerAdapter pagerAdapter = new LoopPagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        // 1073741823 is Integer.MAX_VALUE / 2, rounded down to a multiple of itemCount so the
        // start shows card 0. For itemCount 2: 1073741823 % 2 = 1, so it starts at 1073741822.
        // Padding repeats the votes in order, so position % views.size() and position % itemCount
        // name the same vote: 1073741822 % 4 = 2, which is the copy of A.
        int currentItem = 1073741823 - 1073741823 % itemCount;
        // The stored index for this page type is added back, restoring the last card shown. For
        // itemCount 3 and a stored 2: 1073741823 is a multiple of 3, so the start becomes
        // 1073741825, and 1073741825 % 3 = 2.
        if (mPageType == 1) {
            currentItem = currentItem + AppConfig.sAppBannerPos;
        }

        if (mPageType == 2) {
            currentItem = currentItem + AppConfig.sTopicBannerPos;
        }

        if (mPageType == 3) {
            currentItem = currentItem + AppConfig.sUserCenterBannerPos;
        }
        if (mPageType == 4) {
            currentItem = currentItem + AppConfig.sCreateenterBannerPos;
        }
        if (mPageType == 5) {
            currentItem = currentItem + AppConfig.sMallBannerPos;
        }

        currentPosition = currentItem;
        pager.setCurrentItem(currentItem);
        switchIndicator(currentItem % itemCount);

        // On each settled page, the raw position is kept, the dots updated, and the card index
        // stored in the AppConfig field for this page type so the next setViews restores it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                switchIndicator(position % itemCount);
                if (mPageType == 1) {
                    AppConfig.sAppBannerPos = position % itemCount;
                }
                if (mPageType == 2) {
                    AppConfig.sTopicBannerPos = position % itemCount;
                }
                if (mPageType == 3) {
                    AppConfig.sUserCenterBannerPos = position % itemCount;
                }
                if (mPageType == 4) {
                    AppConfig.sCreateenterBannerPos = position % itemCount;
                }
                if (mPageType == 5) {
                    AppConfig.sMallBannerPos = position % itemCount;
                }

                int currentIndex = currentPosition % itemCount;
            }
        });


        // onDetachedFromWindow stops both loops, clears sOnTouch and unregisters from EventBus
        // until the next attach; startAutoPlay then schedules the normal loop again if its
        // conditions pass.
        if (isAutoPlay) {
            this.onDetachedFromWindow();
            startAutoPlay();

        }
    }

    /**
     * Stopping first leaves at most one pending auto-play message. The loop needs isAutoPlay, more
     * than one real vote, this being the current page, and mPageType matching
     * AppConfig.sShowBannerType.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && itemCount > 1 && mIsCurrentPage && mPageType == AppConfig.sShowBannerType) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    /**
     * Removing first leaves at most one pending message; the loop needs only isNovelAutoPlay.
     */
    public void startNovelAutoPlay() {
        stopNovelAutoPlay();
        if (isNovelAutoPlay) {
            handler.sendEmptyMessageDelayed(NOVEL_WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        // Pending messages are removed only when isAutoPlay is true; startAutoPlay schedules none
        // while it is false.
        if (isAutoPlay) {

            handler.removeMessages(WHAT_AUTO_PLAY);
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem(), false);
            }
        }
    }

    public void stopNovelAutoPlay() {
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
        // Unlike stopAutoPlay, this removes its messages with no flag check.
        handler.removeMessages(NOVEL_WHAT_AUTO_PLAY);
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
        }
    }

    /**
     * Does nothing before setViews has created a pager, and each setViews creates a new pager, so
     * the setting must be applied again after it.
     */
    public void setCanScroll(boolean canScroll) {
        if (pager != null) {
            pager.setScanScroll(canScroll);
        }
    }

    /**
     * Does nothing before setViews creates the indicator row, and each setViews replaces the row.
     */
    public void setIndicatorVisible(int visible) {
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(visible);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread10(VoteStatusChangeEvent event) {
    }

    /**
     * Changing the flag neither starts nor stops a loop; it takes effect at the next startAutoPlay
     * or window visibility change.
     */
    public void setCurrentPage(boolean isCurrentPage) {
        this.mIsCurrentPage = isCurrentPage;
    }

    /**
     * Sets the same flag as setCurrentPage.
     */
    public void setCurrentPage1(boolean isCurrentPage1) {
        this.mIsCurrentPage = isCurrentPage1;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Read by onWindowVisibilityChanged: without a bean, or when its isNotLog() is true, becoming
     * visible stops auto-play instead of starting it.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
    }

    /**
     * Latest value passed to onWindowVisibilityChanged.
     */
    public int mIsVisibility = View.VISIBLE;

    public void setRound() {
        mUseRoundPic = true;
    }

    public interface PageSelectedListener {
        void select(String id);
    }

    /**
     * A null argument is ignored and keeps any earlier listener.
     */
    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            this.mPageSelectedListener = pageSelectedListener;
        }
    }


    /**
     * Takes effect at the next startNovelAutoPlay, for example on the next ACTION_UP.
     */
    public void setNovelAutoPlay(boolean novelAutoPlay) {
        this.isNovelAutoPlay = novelAutoPlay;
    }

    /**
     * Row holder for one option of a text card, with a bar whose width shows the option's share of
     * the vote. mVoteData must be assigned before bindView, which Adapter.onBindViewHolder does.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private TextView mOptionName;
        private ImageView mRank1Avatar;
        private ImageView mRank2Avatar;
        private TextView mVoteNumText;
        private View mVotePercent;
        private ImageView mGotoVote;

        private RelativeLayout mInfoLayout;

        private ImageView mTopHasVotedIcon;

        private ImageView mVoteNumArrow;

        private RelativeLayout mRankInfo;
        private FrameLayout mRank1Layout;

        private FrameLayout mRank2Layout;

        private LinearLayout mVoteDetailLayout;

        /**
         * The vote the option belongs to; bindView reads its status, pay type, id and option
         * count.
         */
        public GameVoteListBean.DataBean mVoteData;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            mOptionName = itemView.findViewById(R.id.option_name);
            mRank1Avatar = itemView.findViewById(R.id.vote_rank_1_avatar);
            mRank2Avatar = itemView.findViewById(R.id.vote_rank_2_avatar);
            mVoteNumText = itemView.findViewById(R.id.vote_num_text);
            mVotePercent = itemView.findViewById(R.id.vote_percent);
            mGotoVote = itemView.findViewById(R.id.goto_vote);
            mInfoLayout = itemView.findViewById(R.id.option_info_layout);
            mTopHasVotedIcon = itemView.findViewById(R.id.option_top_has_voted_icon);
            mVoteNumArrow = itemView.findViewById(R.id.vote_num_arrow);
            mRankInfo = itemView.findViewById(R.id.rank_info);
            mRank1Layout = itemView.findViewById(R.id.vote_rank_1);
            mRank2Layout = itemView.findViewById(R.id.vote_rank_2);
            mVoteDetailLayout = itemView.findViewById(R.id.vote_detail_layout);
        }

        /**
         * A null option leaves the row unchanged. Otherwise it sets name and total, sizes the bar,
         * shows rank avatars, wires the detail and vote clicks, and greys the row for ended votes.
         */
        public void bindView(final GameVoteListBean.Options dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            mOptionName.setText(dataBean.getText());

            mVoteNumText.setText(CommonUtil.buildGameVoteNum(dataBean.getTotal()) + "票");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVotePercent.getLayoutParams();
            // An ended vote (status 2 or 3) hides the vote button below, so the row widens from
            // 267 dp to 314 dp.
            int layoutMaxWidth = UIUtils.dp2Px(267);
            if (mVoteData != null) {
                if (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2) {
                    layoutMaxWidth = UIUtils.dp2Px(314);
                }
            }

            RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) mInfoLayout.getLayoutParams();
            infoLayoutParams.width = layoutMaxWidth;
            mInfoLayout.setLayoutParams(infoLayoutParams);
            int width = 0;
            if (dataBean.voteItemTotalNum > 0) {
                // Bar width is the option's share of the vote total; for example, 30 of 120 votes
                // on an 800 px row gives 200 px. The long cast keeps the product from overflowing
                // int: 800 px times 3,000,000 votes is 2.4 billion, above Integer.MAX_VALUE. A
                // total of zero leaves the width at 0.
                width = (int) ((long) layoutMaxWidth * dataBean.getTotal() / dataBean.voteItemTotalNum);
            }
            params.width = width;
            // A full-width bar gets the fully rounded background; any shorter bar keeps whatever
            // background the layout gives it.
            if (width >= layoutMaxWidth) {
                params.width = layoutMaxWidth;
                mVotePercent.setBackgroundResource(R.drawable.bg_fef8ed_color_radius_6);
                mVotePercent.setLayoutParams(params);
            } else {
                // Bars longer than the maximum minus 6 dp are cut to that length; with 800 px at
                // 3x density, 6 dp is 18 px, so 790 px becomes 782 px.
                params.width = width > layoutMaxWidth - UIUtils.dp2Px(6) ? layoutMaxWidth - UIUtils.dp2Px(6) : width;
                mVotePercent.setLayoutParams(params);
            }
            // mVoteData is dereferenced here with no null check, unlike above, so the adapter must
            // have set it.
            if (mVoteData.getPayType() == 1) {
                mRankInfo.setVisibility(INVISIBLE);
                mVoteNumArrow.setVisibility(INVISIBLE);
            }

            // Same rank handling as the image card: entry 0 goes to the first avatar and entry 1
            // to the second, and a missing entry hides its frame; with no entries the arrow is
            // hidden too, though pay type 1 has already made it INVISIBLE above.
            if (dataBean.getRank() != null && dataBean.getRank().size() > 0) {
                if (!TextUtils.isEmpty(dataBean.getRank().get(0).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, (Activity) getContext(), dataBean.getRank().get(0).getAvatar(), mRank1Avatar);
                }
            } else {
                mRank1Layout.setVisibility(GONE);
                mVoteNumArrow.setVisibility(GONE);
            }


            if (dataBean.getRank() != null && dataBean.getRank().size() > 1) {
                if (!TextUtils.isEmpty(dataBean.getRank().get(1).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, (Activity) getContext(), dataBean.getRank().get(1).getAvatar(), mRank2Avatar);
                }
            } else {
                mRank2Layout.setVisibility(GONE);

            }


            // Pay type 1 or zero votes ignore the tap; otherwise the option's detail dialog opens.
            // It is attached to the detail row and the second avatar image.
            OnClickListener detailListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mVoteData != null && mVoteData.getPayType() == 1) {
                        return;
                    }
                    if (dataBean.getTotal() <= 0) {
                        return;
                    }
                    VoteOptionsDetailDialog dialog = new VoteOptionsDetailDialog((AppCompatActivity) getContext(), mVoteData.getId(), dataBean, mVoteData);
                    dialog.show();
                }
            };
            mVoteDetailLayout.setOnClickListener(detailListener);
            mRank2Avatar.setOnClickListener(detailListener);
            mGotoVote.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // More than two options open the text detail page instead of voting
                            // from the row; the rest follows the same login, status and pay-type
                            // path as the image card.
                            if (mVoteData.getOptions().size() > 2) {
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameVoteTextDetailFragment(mVoteData, mGameId));
                            } else {// 怼弹窗
                                if (mVoteData.getStatus() == 3) {
                                    ToastUtil.getInstance().toast("投票已结束");
                                    return;
                                }
                                if (mVoteData.getPayType() == 1) {
                                    if (dataBean.getUserVoteCount() > 0 || mVoteData.getUserRemainCount() <= 0) {
                                        ToastUtil.getInstance().toast("您已投过票啦~");
                                        return;
                                    }
                                    FreeVoteConfirmDialog freeVoteConfirmDialog = new FreeVoteConfirmDialog((Activity) getContext(), new FreeVoteConfirmDialog.Listener() {
                                        @Override
                                        public void ok() {
                                            GameVoteParams params = new GameVoteParams();
                                            params.optionNum = dataBean.getId();
                                            params.count = 1;
                                            String url = "http://api.example/portal-api/game-voting/" + mVoteData.getId() + "/vote/" + dataBean.getId() + "/1";

                                            OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(params), new ResultCallback<BaseBean>() {
                                                @Override
                                                public void onResponse(BaseBean result) {
                                                    if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                                                        ToastUtil.getInstance().toast("投票成功");
                                                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                                                    } else {
                                                        if (result != null && result.getState() != null) {
                                                            ToastUtil.getInstance().toast(result.getState().getMessage());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String errorMsg) {
                                                    ToastUtil.getInstance().toast("投票失败");
                                                }
                                            });
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    freeVoteConfirmDialog.show();
                                } else {
                                    if (mVoteData.getUserRemainCount() > 0) {
                                        VoteChooseDialog dialog = new VoteChooseDialog((Activity) getContext(), dataBean, mVoteData);
                                        dialog.show();
                                    } else {
                                        VoteNotEnoughDialog dialog = new VoteNotEnoughDialog((Activity) getContext());
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    };

                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn((Activity) getContext(), null);
                    } else {
                        runnable.run();
                    }
                }
            });
            // Here the badge image itself is toggled, not a wrapping layout as on the image card.
            if (dataBean.getUserVoteCount() > 0) {
                mTopHasVotedIcon.setVisibility(VISIBLE);
            } else {
                mTopHasVotedIcon.setVisibility(INVISIBLE);
            }
            if (mVoteData != null) {
                if (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2) {
                    mOptionName.setTextColor(Color.parseColor("#999999"));
                    mVoteNumText.setTextColor(Color.parseColor("#999999"));
                    // params.width is already capped at layoutMaxWidth, so this picks the fully
                    // rounded grey background only for a full bar and the left-rounded one
                    // otherwise.
                    if (params.width >= layoutMaxWidth) {
                        params.width = layoutMaxWidth;
                        mVotePercent.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_6);
                        mVotePercent.setLayoutParams(params);
                    } else {
                        mVotePercent.setBackgroundResource(R.drawable.bg_f0f0f0_color_left_radius_6);
                        mVotePercent.setLayoutParams(params);
                    }

                    mInfoLayout.setBackgroundResource(R.drawable.bg_999999_color_radius_6);
                    mTopHasVotedIcon.setImageResource(R.drawable.option_top_has_voted_icon_grey);
                    mVoteNumArrow.setImageResource(R.drawable.vote_num_arrow_icon_grey);
                    mGotoVote.setVisibility(GONE);
                }
            }


        }
    }

    /**
     * Lists every option of one vote as rows of view type 1, with no header, footer or paging; the
     * vote is shared with each row through mVoteData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameVoteListBean.Options> {

        public GameVoteListBean.DataBean mVoteData;

        public Adapter(Context context, GameVoteListBean.DataBean data) {
            super(context);
            mVoteData = data;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Exceptions while binding are discarded, so a row that fails keeps whatever content
            // it had.
            try {
                if (holder instanceof VoteBannerLayout.ItemViewHolder) {
                    GameVoteListBean.Options dataBean = mAdapterData.get(position);
                    ((VoteBannerLayout.ItemViewHolder) holder).mVoteData = mVoteData;
                    ((VoteBannerLayout.ItemViewHolder) holder).bindView(dataBean, position);
                }
            } catch (Exception e) {

            }
        }


        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Uses the outer mInflater, set by initVote or setViews, and inflates against the
            // parent without attaching, so RecyclerView adds the row itself.
            View itemView = mInflater.inflate(R.layout.game_vote_select_sub_item, parent, false);
            new VoteBannerLayout.ItemViewHolder(itemView).mVoteData = mVoteData;
            // The returned holder gets mVoteData in onBindViewHolder, just before bindView reads
            // it.
            return new VoteBannerLayout.ItemViewHolder(itemView);
        }
    }


}
