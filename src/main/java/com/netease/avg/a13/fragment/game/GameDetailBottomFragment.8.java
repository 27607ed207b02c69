package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.common.dialog.GameExchangeCardGiftDialog;
import com.netease.avg.a13.common.dialog.GameExchangeShowGiftDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.fragment.role.RoleCardFlutterFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Lower part of the game detail page: a recycler list whose header shows the exchange rewards and
 * the main role cards. It implements ScrollableContainer so an outer header scroll layout can use
 * mRecyclerView as the inner scroll target.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {
    private LayoutInflater mInflater;
    private GameDetailBean.DataBean mGameDetailBean;
    public LinearLayout mMainPersonView;

    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;

    /**
     * Index of the role whose voice is playing, or -1 when none is. The voice tap handler compares
     * against it to choose between pause and play.
     */
    private int mPlayingPos = -1;
    private List<ImageView> mPlayImgs = new ArrayList<>();
    private Handler mHandler;
    private ViewHandler mViewHandler;

    /**
     * Fills the header views. The render methods rebuild their rows from mGameDetailBean and the
     * given role list.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mExchangeRewardLayout;
        public HorizontalScrollView mExchangeRewardListScroll;
        public LinearLayout mExchangeRewardLineanerView;
        public LinearLayout mExchangeCardLineanerView;

        private void renderExchangeRewardList() {

            // Type 1 gifts go to the reserve track. Types 2, 3 and 4 go to the card row. Any other
            // type is dropped without a view.
            List<GameDetailBean.DataBean.GameRedeemGift> mReserveList = new ArrayList<>();
            List<GameDetailBean.DataBean.GameRedeemGift> mCardList = new ArrayList<>();

            if (mGameDetailBean != null && mGameDetailBean.getGameRedeemGifts() != null && mGameDetailBean.getGameRedeemGifts().size() > 0) {
                mExchangeRewardLayout.setVisibility(View.VISIBLE);

                for (GameDetailBean.DataBean.GameRedeemGift gameRedeemGift : mGameDetailBean.getGameRedeemGifts()) {
                    if (gameRedeemGift.getType() == 1) {
                        mReserveList.add(gameRedeemGift);
                    } else if (gameRedeemGift.getType() == 2 || gameRedeemGift.getType() == 3 || gameRedeemGift.getType() == 4) {
                        mCardList.add(gameRedeemGift);
                    }
                }
            } else {
                // With no gifts the section is hidden, but the rows below are still cleared. A
                // re-render with empty data therefore leaves no stale cards behind.
                mExchangeRewardLayout.setVisibility(View.GONE);
            }

            // Rows are emptied before adding, so calling this again replaces the cards instead of
            // appending duplicates.
            mExchangeRewardLineanerView.removeAllViews();
            mExchangeCardLineanerView.removeAllViews();

            if (!mReserveList.isEmpty()) {
                // Only the first type 1 gift is drawn. Its details are the milestones of the
                // reserve track.
                GameDetailBean.DataBean.GameRedeemGift redeemGift = mReserveList.get(0);
                if (redeemGift.getDetails() != null) {

                    // only the first step not yet reached keeps its short line at full opacity
                    boolean lastUnlock = true;
                    for (int i = 0; i < redeemGift.getDetails().size(); i++) {

                        GameDetailBean.DataBean.RedeemGiftDetail detail = redeemGift.getDetails().get(i);

                        View giftView = mInflater.inflate(R.layout.game_exchange_reward_reserve_card_layout, mExchangeRewardLineanerView, false);
                        LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
                        // The outer 9sp margin goes on the first and last milestone only. A single
                        // milestone hits the i == 0 branch, so it gets a left margin and no right
                        // one.
                        if (i == 0) {
                            giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        } else if (i == redeemGift.getDetails().size() - 1) {
                            giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        } else {
                            giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        }
                        giftView.setLayoutParams(giftLayoutParams);
                        ImageView goodsIcon = giftView.findViewById(R.id.gooods_icon);
                        if (detail != null) {
                            ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), detail.getCover(), goodsIcon);
                        }
                        ImageView numberIcon = giftView.findViewById(R.id.number_icon);
                        // Number badges exist only for the first ten milestones (exchange_reward_1
                        // to exchange_reward_10). Later milestones keep the badge from the layout.
                        if (i < 10) {
                            int id = getResources().getIdentifier("exchange_reward_" + (i + 1),
                                    "drawable", getContext().getPackageName());
                            numberIcon.setImageResource(id);
                        }
                        TextView reserveNum = giftView.findViewById(R.id.reserve_num);
                        TextView description = giftView.findViewById(R.id.description);

                        if (detail.getRequireIndex() > 0) {
                            reserveNum.setText(CommonUtil.build10000Num(detail.getRequireIndex()) + "人预约");
                        }
                        if (!TextUtils.isEmpty(detail.getReward())) {
                            description.setText(detail.getReward());
                        }

                        RelativeLayout numberIconLayout = giftView.findViewById(R.id.top_layout);
                        ImageView lineShort = giftView.findViewById(R.id.line_short);
                        ImageView linePoint = giftView.findViewById(R.id.line_point);
                        ImageView lineLong = giftView.findViewById(R.id.line_long);

                        // A milestone is reached when reserveCount >= requireIndex. Steps are
                        // taken in list order, not sorted. For example, with reserveCount 500 and
                        // requirements 100, 1000, 5000, step 1 is fully opaque. Step 2 is dimmed
                        // except its short line. Step 3 is fully dimmed.
                        if (redeemGift.getReserveCount() < detail.getRequireIndex()) {
                            if (lastUnlock) {
                                lastUnlock = false;
                                linePoint.setAlpha(0.3f);
                                lineLong.setAlpha(0.3f);
                                numberIcon.setAlpha(0.3f);
                                lineShort.setAlpha(1.0f);
                            } else {
                                linePoint.setAlpha(0.3f);
                                lineLong.setAlpha(0.3f);
                                numberIcon.setAlpha(0.3f);
                                lineShort.setAlpha(0.3f);
                            }
                        } else {
                            numberIcon.setAlpha(1.0f);
                            linePoint.setAlpha(1.0f);
                            lineLong.setAlpha(1.0f);
                            lineShort.setAlpha(1.0f);
                        }
                        // Nothing comes before the first milestone, so its short line is hidden
                        // whatever alpha was set above.
                        if (i == 0) {
                            lineShort.setVisibility(View.INVISIBLE);
                        }
                        mExchangeRewardLineanerView.addView(giftView);
                    }
                }
                mExchangeRewardListScroll.setVisibility(View.VISIBLE);
            } else {
                mExchangeRewardListScroll.setVisibility(View.GONE);
            }

            for (int j = 0; j < mCardList.size(); j++) {
                GameDetailBean.DataBean.GameRedeemGift redeemGift = mCardList.get(j);
                View giftView = mInflater.inflate(R.layout.game_exchange_reward_card_layout, mExchangeCardLineanerView, false);
                LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
                // Card row margins: 14sp before the first card, 6sp between cards, 9sp after the
                // last. A single card takes the first branch and ends with 6sp.
                if (j == 0) {
                    giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                    giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 6);
                } else if (j == mCardList.size() - 1) {
                    giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                    giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                } else {
                    giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                    giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 6);
                }
                giftView.setLayoutParams(giftLayoutParams);
                TextView cardName = giftView.findViewById(R.id.card_name);
                if (!TextUtils.isEmpty(redeemGift.getName())) {
                    cardName.setText(redeemGift.getName());
                }
                ImageView cardCover = giftView.findViewById(R.id.card_cover);
                TextView text1 = giftView.findViewById(R.id.text_1);
                TextView text2 = giftView.findViewById(R.id.text_2);
                ImageView btnShadow = giftView.findViewById(R.id.btn_shadow);
                ImageView claimBtn = giftView.findViewById(R.id.claim_btn);
                ImageView typeIcon = giftView.findViewById(R.id.card_type_icon);

                GameDetailBean.DataBean.RedeemGiftDetail giftDetail = null;
                if (redeemGift.getDetails() != null && redeemGift.getDetails().size() > 0) {
                    // A card gift shows its last detail's cover and reward text.
                    giftDetail = redeemGift.getDetails().get(redeemGift.getDetails().size() - 1);
                }
                if (giftDetail != null) {
                    ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), giftDetail.getCover(), cardCover);

                    // Rewards over 11 characters use the second text view and show the button
                    // shadow. Shorter ones use the first text view without a shadow.
                    if (giftDetail.getReward().length() > 11) {
                        text1.setVisibility(View.GONE);
                        text2.setVisibility(View.VISIBLE);
                        btnShadow.setVisibility(View.VISIBLE);
                        text2.setText(giftDetail.getReward());
                    } else {
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.GONE);
                        btnShadow.setVisibility(View.GONE);
                        text1.setText(giftDetail.getReward());
                    }
                }

                if (redeemGift.getType() == 3) {
                    typeIcon.setImageResource(R.drawable.publicity_top_title);
                } else if (redeemGift.getType() == 2) {
                    typeIcon.setImageResource(R.drawable.card_top_title);
                } else if (redeemGift.getType() == 4) {
                    typeIcon.setImageResource(R.drawable.like_top_title);
                }

                giftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 opens the show-gift dialog and types 2 and 4 open the card-gift
                        // dialog. Both get mRecyclerView.
                        if (redeemGift.getType() == 3) {
                            new GameExchangeShowGiftDialog(getActivity(), redeemGift, mRecyclerView).show();
                        } else if (redeemGift.getType() == 2 || redeemGift.getType() == 4) {
                            new GameExchangeCardGiftDialog(getActivity(), redeemGift, mRecyclerView).show();
                        }
                    }
                });
                claimBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Claiming needs a login. Without one, the tap only starts the login flow.
                        if (AppTokenUtil.hasLogin()) {
                            getRedeemGiftTeamId(redeemGift.getId(), redeemGift);
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    }
                });
                mExchangeCardLineanerView.addView(giftView);
            }

        }

        /**
         * Adds one role card to mMainPersonView for list[pos]. pos must be in 0..list.size()-1. It
         * returns without adding anything when the fragment has no handler, is not added or is
         * detached, or when the entry is null.
         */
        private void renderMainPerson(List<GameMainPersonBean.DataBean.ListBean> list, int pos) {
            if (mHandler == null || !isAdded() || isDetached() || list.get(pos) == null) {
                return;
            }
            View mainPersonLine = mInflater.inflate(R.layout.game_main_person_card_layout, mMainPersonView, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainPersonLine.getLayoutParams();
            // Same margin rule as the reserve track: 9sp before the first card and after the last.
            // A lone card gets only the left margin.
            if (pos == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            } else if (pos == list.size() - 1) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
            } else {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mainPersonLine.setLayoutParams(layoutParams);
            GameMainPersonBean.DataBean.ListBean data = list.get(pos);
            RoleCardView mainIcon = mainPersonLine.findViewById(R.id.person_image);


            mainIcon.bindView(data.getPainting(), data.getDecoration(), data.getDecorationMoving(), data.getIsPopular(),
                    data.getFrame(), data.getCornerTag(), data.getIsLimit(), data.getAnimationType());
            mainIcon.setLight(data.getLightUpChampion());
            mainIcon.setBirthdayBadge(data.getIsBirthday() == 1);

            ImageView roleVoice = mainPersonLine.findViewById(R.id.role_voice);
            FrameLayout roleVoiceLayout = mainPersonLine.findViewById(R.id.role_voice_layout);

            TextView personName = mainPersonLine.findViewById(R.id.person_name);
            TextView personLikeNum = mainPersonLine.findViewById(R.id.person_like_num);
            LinearLayout actionLayout = mainPersonLine.findViewById(R.id.ll_action_layout);
            TextView enterCardPool = mainPersonLine.findViewById(R.id.tv_enter_card_pool);
            TextView enterAction = mainPersonLine.findViewById(R.id.tv_enter_action);
            TextView aiChatText = mainPersonLine.findViewById(R.id.ai_chat_text);

            ImageView roleTopTag = mainPersonLine.findViewById(R.id.role_top_tag);

            // The label is "比心" only for a logged-in user whose punch flag is 0. Otherwise it is
            // "表白".
            boolean punchIn = data.getUserPunchFlag() == 0 && AppTokenUtil.hasLogin();
            if (punchIn) {
                enterAction.setText("比心");
            } else {
                enterAction.setText("表白");
            }

            // Reserve-only games (reserve == 1) hide the action buttons. Nothing here makes them
            // visible again, so only a freshly inflated card shows them.
            if (mGameDetailBean != null && mGameDetailBean.getReserve() == 1) {
                actionLayout.setVisibility(View.GONE);
            }

            // Must run after the punch-in label. A role with an AI avatar shows "互动" instead of
            // "表白", but never replaces "比心".
            if (!TextUtils.isEmpty(data.getAiAvatar()) && !punchIn) {
                enterAction.setText("互动");
            }
            if (data.getRoleActTopType() == 5) {
                roleTopTag.setVisibility(View.VISIBLE);
                roleTopTag.setImageResource(R.drawable.role_top_5);
            } else if (data.getRoleActTopType() == 10) {
                roleTopTag.setVisibility(View.VISIBLE);
                roleTopTag.setImageResource(R.drawable.role_top_10);
            } else if (data.getRoleActTopType() == 20) {
                roleTopTag.setVisibility(View.VISIBLE);
                roleTopTag.setImageResource(R.drawable.role_top_20);
            } else {
                roleTopTag.setVisibility(View.GONE);
                roleTopTag.setImageDrawable(null);
            }

            // Gold styling applies when the role is popular, ranked top 5/10/20, or a lit-up
            // champion. Every other role gets the pink style.
            if (data.getIsPopular() == 1 ||
                    data.getRoleActTopType() == 5 || data.getRoleActTopType() == 10 || data.getRoleActTopType() == 20 ||
                    data.getLightUpChampion() == 1) {
                actionLayout.setBackgroundResource(R.drawable.game_detail_role_action_bg_gold);
                enterCardPool.setTextColor(Color.parseColor("#93673D"));
                enterAction.setTextColor(Color.parseColor("#3D1E10"));
            } else {
                actionLayout.setBackgroundResource(R.drawable.game_detail_role_action_bg_pink);
                enterCardPool.setTextColor(Color.parseColor("#FF799C"));
                enterAction.setTextColor(Color.parseColor("#FFFFFF"));
            }

            personLikeNum.setText(String.valueOf(data.getSugar()));
            if (TextUtils.isEmpty(list.get(pos).getAudio())) {
                roleVoice.setVisibility(View.GONE);
            } else {
                roleVoice.setVisibility(View.VISIBLE);
            }

            // When both the voice icon and the rank tag are visible, names longer than 4
            // characters are cut to 3 plus "...". For example, a 5-character name becomes 3
            // characters plus "...". This rewrites the bean itself, and it must come before
            // personName is set. A second pass leaves the shortened name unchanged.
            if (roleVoice.getVisibility() == View.VISIBLE && roleTopTag.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(data.getRoleName()) && data.getRoleName().length() > 4) {
                    data.setRoleName(data.getRoleName().substring(0, 3) + "...");
                }
            }

            // Every rendered voice icon is kept in mPlayImgs and starts on the idle image.
            mPlayImgs.add(roleVoice);
            roleVoice.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));

            roleVoiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets first, then decides after 100 ms. Tapping the role that is already
                    // playing pauses it and clears mPlayingPos. Tapping any other role moves the
                    // shared animation to this icon and plays its audio.
                    resetPlayStatus();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mPlayingPos == pos) {
                                    mPlayingPos = -1;
                                    resetPlayStatus();
                                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                                } else {
                                    roleVoice.setImageDrawable(mPlayAnim);
                                    mPlayAnim.start();
                                    mPlayingPos = pos;
                                    A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), list.get(pos).getAudio());
                                }

                            } catch (Exception e) {

                            }
                        }
                    }, 100);
                }
            });
            personName.setText(list.get(pos).getRoleName());
            mainPersonLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payload is a JSON string nested inside JSON. For id 42 the result is
                    // {"payload":"{\"roleId\":42}"}.
                    String params = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                    BaseFragment gameFragment = new RoleCardFlutterFragment(params, list.get(pos).getId(), list.get(pos).getGameId());
                    gameFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), gameFragment);
                }
            });

            enterAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String params = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                    BaseFragment gameFragment = new RoleCardFlutterFragment(params, list.get(pos).getId(), list.get(pos).getGameId());
                    gameFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), gameFragment);
                }
            });

            enterCardPool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks pos against the list again at click time, since the click can come
                    // long after the card was built.
                    if (list.size() <= pos || list.get(pos) == null) {
                        return;
                    }
                    int roleId = list.get(pos).getId();
                    getRolePool(roleId);
                }
            });

            mMainPersonView.addView(mainPersonLine);
        }

        /**
         * Selected style: 16sp text with a vertical gold gradient. The gradient spans the view's
         * current height, so it only shows as intended once the view has been laid out.
         */
        private void setTextViewStylesSelect(TextView textView, ImageView imageView) {
            float desiredSp = 16;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, desiredSp);

            int startColor = Color.parseColor("#C9995E");
            int endColor = Color.parseColor("#9F6E33");

            LinearGradient textGradient = new LinearGradient(
                    0, 0,
                    0, textView.getHeight(),
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
            );
            textView.getPaint().setShader(textGradient);
            textView.invalidate();

            imageView.setImageResource(R.drawable.ic_card_tips_select);
        }
        /**
         * Unselected style: the shader is cleared, otherwise the gradient would keep hiding the
         * plain #333333 colour.
         */
        private void setTextViewStylesUnselect(TextView textView, ImageView imageView) {
            float desiredSp = 14;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, desiredSp);

            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setShader(null);

            textView.invalidate();

            imageView.setImageResource(R.drawable.ic_card_tips_unselect);
        }
    }

    /**
     * One voice animation is shared by all role cards. Starting playback moves it onto the tapped
     * icon.
     */
    private AnimationDrawable mPlayAnim;

}
