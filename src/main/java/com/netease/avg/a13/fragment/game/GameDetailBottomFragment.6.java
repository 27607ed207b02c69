package com.netease.avg.a13.fragment.game;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameLimitMainPersonBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.role.RoleCardFlutterFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom part of the game detail page. It implements HeaderScrollHelper.ScrollableContainer for
 * the header scrolling container.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {
    public LinearLayout mMainPersonView;
    public LinearLayout mCollectMainPersonView;
    public ImageView mMainPersonTag;
    private int mGameId = -1;
    private Handler mHandler;
    private ViewHandler mViewHandler;
    // 主角模块曝光是否已上报
    private boolean mMainPersonShown = false;
    private LayoutInflater mInflater;
    private AnimationDrawable mPlayAnim;
    /**
     * -1 means no voice is playing. Otherwise it holds the index of the playing card in the list
     * bound last.
     */
    private int mPlayingPos = -1;
    private List<ImageView> mPlayImgs = new ArrayList<>();
    private List<ImageView> mCollectPlayImgs = new ArrayList<>();
    private GameDetailBean.DataBean mGameDetailBean;
    private GameBoxBean.DataBean mGameBoxBean;
    /**
     * Set while main-person cards are still being added, including deferred ones.
     */
    private boolean isAddingMainPerson = false;

    /**
     * Binds the header rows: main roles, collected roles, boxes and certified authors.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mAuthorView;
        public View mAuthorViewLayout;
        public View mMask1;
        public HorizontalScrollView mAuthorScroll;

        public View mGameBoxLayout;
        public BoxItemAdapter mBoxItemAdapter;

        private void bindMainPerson(GameMainPersonBean.DataBean gameMainPersonBean) {
            if (null == gameMainPersonBean) {
                return;
            }
            if (isAddingMainPerson) {
                return;
            }
            isAddingMainPerson = true;
            mMainPersonView.removeAllViews();
            mMainPersonTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/characterUpgradeSort.html"));
                    dialog.show();
                }
            });
            List<GameMainPersonBean.DataBean.ListBean> list = gameMainPersonBean.getList();
            if (null != list && list.size() > 0) {
                // The module exposure is logged once per fragment. Both bind methods share this
                // flag.
                if (!mMainPersonShown) {
                    mMainPersonShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "1", "作品主角");
                }
                mPlayImgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Indexes 0 to 3 are drawn right away and later ones are deferred.
                    if (i <= 3) {
                        if (list.get(i) != null) {
                            renderMainPerson(list, i);
                        }
                        // With three cards or fewer nothing is deferred, so the flag is cleared at
                        // once.
                        if (list.size() <= 3) {
                            isAddingMainPerson = false;
                        }
                    } else {
                        // Cards after index 3 are each posted with the same 1000 ms delay, so they
                        // appear together. If there is no handler or the fragment is detached,
                        // they are not drawn at all.
                        if (null != mHandler && isAdded()) {
                            final int finalI = i;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    renderMainPerson(list, finalI);
                                    // Every deferred card clears the flag, so the first one to run
                                    // lets a new bind start.
                                    isAddingMainPerson = false;
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }

        /**
         * Unlike bindMainPerson, this draws every card at once and has no re-entry guard.
         */
        private void bindCollectMainPerson(GameLimitMainPersonBean gameMainPersonBean) {
            if (null == gameMainPersonBean) {
                return;
            }
            mCollectMainPersonView.removeAllViews();
            mMainPersonTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/characterUpgradeSort.html"));
                    dialog.show();
                }
            });
            final List<GameMainPersonBean.DataBean.ListBean> list = gameMainPersonBean.getData();
            if (null != list && list.size() > 0) {
                if (!mMainPersonShown) {
                    mMainPersonShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "1", "作品主角");
                }
                mCollectPlayImgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        View child = mInflater.inflate(R.layout.game_main_person_card_layout, mCollectMainPersonView, false);

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Only the outer cards get a 9 sp edge margin: left on the first card,
                        // right on the last. A single card matches i == 0, so it gets only the
                        // left margin.
                        if (i == 0) {
                            lp.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        } else if (i == list.size() - 1) {
                            lp.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            lp.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        } else {
                            lp.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        }
                        child.setLayoutParams(lp);

                        final GameMainPersonBean.DataBean.ListBean bean = list.get(i);
                        RoleCardView roleCardView = child.findViewById(R.id.person_image);
                        roleCardView.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(), bean.getIsPopular(), bean.getFrame(), bean.getCornerTag(), bean.getIsLimit(), bean.getAnimationType());
                        roleCardView.setLight(bean.getLightUpChampion());
                        roleCardView.setBirthdayBadge(bean.getIsBirthday() == 1);
                        final ImageView playMusic = child.findViewById(R.id.role_voice);
                        final FrameLayout playMusicLayout = child.findViewById(R.id.role_voice_layout);
                        TextView roleName = child.findViewById(R.id.person_name);
                        TextView roleLikeNum = child.findViewById(R.id.person_like_num);
                        TextView roleLike = child.findViewById(R.id.person_like);

                        RelativeLayout aiChatLayout = child.findViewById(R.id.ai_chat);
                        ImageView roleTopTag = child.findViewById(R.id.role_top_tag);

                        LinearLayout mLLActionLayout = child.findViewById(R.id.ll_action_layout);
                        mLLActionLayout.setVisibility(View.GONE);
                        // The like button is hidden when the game is a reservation or its doujin
                        // IP id is exactly 0. A null id does not hide it.
                        if ((mGameDetailBean != null && mGameDetailBean.getReserve() == 1) || (mGameDetailBean != null && (mGameDetailBean.getDoujinIpId() != null) && (mGameDetailBean.getDoujinIpId() == 0))) {
                            roleLike.setVisibility(View.GONE);
                        } else {
                            roleLike.setVisibility(View.VISIBLE);
                        }
                        if (list.get(i).getIsLimit() == 1) {
                            roleLike.setText("查看");
                        }
                        if (!TextUtils.isEmpty(list.get(i).getAiAvatar())) {
                            aiChatLayout.setVisibility(View.VISIBLE);
                            roleLike.setVisibility(View.GONE);
                        } else {
                            aiChatLayout.setVisibility(View.GONE);
                        }
                        // Only top types 5, 10 and 20 have a badge. Any other value hides the tag
                        // and clears its image.
                        if (list.get(i).getRoleActTopType() == 5) {
                            roleTopTag.setVisibility(View.VISIBLE);
                            roleTopTag.setImageResource(R.drawable.role_top_5);
                        } else if (list.get(i).getRoleActTopType() == 10) {
                            roleTopTag.setVisibility(View.VISIBLE);
                            roleTopTag.setImageResource(R.drawable.role_top_10);
                        } else if (list.get(i).getRoleActTopType() == 20) {
                            roleTopTag.setVisibility(View.VISIBLE);
                            roleTopTag.setImageResource(R.drawable.role_top_20);
                        } else {
                            roleTopTag.setVisibility(View.GONE);
                            roleTopTag.setImageDrawable(null);
                        }
                        // The gold style is used for popular, top-ranked, lit-champion or
                        // black-gold roles. Every other role gets the pink style.
                        if ((list.get(i).getIsPopular() == 1) || (list.get(i).getRoleActTopType() == 5) || (list.get(i).getRoleActTopType() == 10) || (list.get(i).getRoleActTopType() == 20) || (list.get(i).getLightUpChampion() == 1) || (list.get(i).getIsBlackGold() == 1)) {
                            roleLike.setTextColor(Color.parseColor("#61380D"));
                            roleLike.setBackgroundResource(R.drawable.game_detail_main_person_liked_bg_2);
                        } else {
                            roleLike.setTextColor(Color.parseColor("#FF7CC0"));
                            roleLike.setBackgroundResource(R.drawable.game_detail_main_person_liked_bg);
                        }
                        roleLikeNum.setText(String.valueOf(list.get(i).getSugar()));
                        if (TextUtils.isEmpty(list.get(i).getAudio())) {
                            playMusic.setVisibility(View.GONE);
                        } else {
                            playMusic.setVisibility(View.VISIBLE);
                        }
                        // 语音按钮和排行标签同时显示时，截断过长的角色名
                        if (playMusic.getVisibility() == View.VISIBLE && roleTopTag.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(bean.getRoleName()) && bean.getRoleName().length() > 4) {
                                bean.setRoleName(bean.getRoleName().substring(0,3) + "...");
                            }
                        }
                        final int pos = i;
                        mCollectPlayImgs.add(playMusic);
                        playMusic.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                        playMusicLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The UI is reset at once, and the toggle waits 100 ms. Tapping
                                // the playing card stops it and sets the position back to -1.
                                // Tapping any other card starts its audio and animation.
                                resetPlayStatus();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (mPlayingPos == pos) {
                                                // 暂停
                                                mPlayingPos = -1;
                                                resetPlayStatus();
                                                A13AudioPlayManager.getInstance(mViewHandler).pause();
                                            } else {
                                                playMusic.setImageDrawable(mPlayAnim);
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
                        // This must stay after the truncation above, or the full name would be
                        // shown.
                        roleName.setText(list.get(i).getRoleName());
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The payload is a JSON string nested inside JSON, so the inner
                                // quotes are escaped. For role id 42 it reads
                                // {"payload":"{\"roleId\":42}"}.
                                String str = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                                BaseFragment fragment = new RoleCardFlutterFragment(str, list.get(pos).getId(), list.get(pos).getGameId());
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                            }
                        });
                        // The chat entry opens the same role card page as tapping the card.
                        aiChatLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String str = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                                BaseFragment fragment = new RoleCardFlutterFragment(str, list.get(pos).getId(), list.get(pos).getGameId());
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                            }
                        });
                        mCollectMainPersonView.addView(child);
                    }
                }
            }
        }

        private void bindGameBox() {
            // The box row is shown only when there is at least one box. The adapter is cleared
            // first so a rebind does not add the boxes twice.
            if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null && mGameBoxBean.getBoxes().size() != 0) {
                mGameBoxLayout.setVisibility(View.VISIBLE);
                mBoxItemAdapter.clearData();
                mBoxItemAdapter.addData(mGameBoxBean.getBoxes());
            } else {
                mGameBoxLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The parameter hides the field of the same name. Only the passed bean is read here.
         */
        private void bindMainAuthor(GameDetailBean.DataBean mGameDetailBean) {
            mAuthorViewLayout.setVisibility(View.GONE);
            mAuthorView.removeAllViews();
            final List<GameDetailBean.DataBean.CertificationAuthor> list = new ArrayList<>();
            if (mGameDetailBean.getCertificationAuthors() != null) {
                list.addAll(mGameDetailBean.getCertificationAuthors());
            }
            if (list.size() > 0) {
                mAuthorViewLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < list.size(); i++) {
                final GameDetailBean.DataBean.CertificationAuthor authorBean = list.get(i);
                if (authorBean != null) {
                    View authorChild = mInflater.inflate(R.layout.game_main_creator_layout, mAuthorView, false);
                    UserIconView authorImage = authorChild.findViewById(R.id.creator_image);
                    TextView authorType = authorChild.findViewById(R.id.type_name);
                    TextView authorName = authorChild.findViewById(R.id.creator_name);

                    authorChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While teen mode is on (sTeenStatus > 0), the author profile is
                            // blocked and a toast is shown instead.
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            PersonInfoFragment personInfoFragment = new PersonInfoFragment(authorBean.getUserId());
                            personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startPersonActivity(getActivity(), personInfoFragment);
                        }
                    });
                    CommonUtil.boldText(authorName);
                    authorName.setText(authorBean.getUserName());
                    // A null action shows the position. An empty action shows the work detail
                    // alone. Any other action is followed by a space and the work detail. For
                    // example, action "Art" and detail "Ch. 2" show "Art Ch. 2".
                    if (authorBean.getAction() == null) {
                        if (!TextUtils.isEmpty(authorBean.getPosition())) {
                            authorType.setText(authorBean.getPosition());
                        } else {
                            authorType.setText("");
                        }
                    } else {
                        if (TextUtils.isEmpty(authorBean.getAction())) {
                            if (!TextUtils.isEmpty(authorBean.getWorkDetail())) {
                                authorType.setText(authorBean.getWorkDetail());
                            } else {
                                authorType.setText("");
                            }
                        } else {
                            if (!TextUtils.isEmpty(authorBean.getWorkDetail())) {
                                authorType.setText(new StringBuilder(authorBean.getAction()).append(" ").append(authorBean.getWorkDetail()));
                            } else {
                                authorType.setText(new StringBuilder(authorBean.getAction()).append(" "));
                            }
                        }
                    }
                    authorImage.bindView(1, GameDetailBottomFragment.this, authorBean.getUserAvatar(), authorBean.getUserAvatarAttachmentUrl(), authorBean.getUserVip());
                    mAuthorView.addView(authorChild);
                }
            }
            // The fade mask starts visible and is redrawn on every bind.
            mMask1.setVisibility(View.VISIBLE);
            mAuthorScroll.scrollBy(1, 0);
            // setOnScrollChangeListener needs API 23. Below that, the mask stays visible whatever
            // the scroll position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAuthorScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Once the row cannot scroll further right, the mask is hidden.
                        if (mAuthorScroll.canScrollHorizontally(1)) {
                            mMask1.setVisibility(View.VISIBLE);
                        } else {
                            mMask1.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

}
