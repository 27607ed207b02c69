package com.netease.avg.a13.fragment.game;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer {
    private boolean mVideoPlaying;
    private String mVideoPlayUrl;
    private GameBoxBean.DataBean mGameBoxBean;
    private int mGameId = -1;
    private LayoutInflater mInflater;
    private GSYVideoHelper mGSYVideoHelper;
    private ImageView mFullVideoCover;
    private ImageView mFullRePlayView;
    private GameDetailBean.DataBean mGameDetailBean;

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mTagView;
        public View mView;
        public BoxItemAdapter mBoxItemAdapter;
        public View mTagScrollLayout;
        public ImageView mGameVideoCover;
        public ImageView mGameVideoTag;


        /**
         * Does nothing unless a video is playing. In full-screen mode it lays a cover and a replay
         * button over GameDetailFragment.mVideoFullView so playback can be restarted there. Both
         * branches release every video and clear mVideoPlaying.
         */
        public void resetVideo() {
            if (!mVideoPlaying) {
                return;
            }
            try {
                if (mGameVideoTag != null && mGameVideoCover != null) {
                    mGameVideoTag.setVisibility(View.VISIBLE);
                    mGameVideoCover.setVisibility(View.VISIBLE);
                }
                if (mGSYVideoHelper != null && mGSYVideoHelper.isFull()) {
                    mFullRePlayView = new ImageView(getActivity());
                    mFullRePlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mFullRePlayView.setImageResource(R.drawable.btn_video_play_normal);
                    mFullVideoCover = new ImageView(getActivity());
                    mFullVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoadManager.getInstance().loadGameVideoUrlImage(getOuterFragment(), mVideoPlayUrl, mFullVideoCover);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 52.0F), CommonUtil.sp2px(getActivity(), 52.0F));
                    layoutParams.gravity = Gravity.CENTER;
                    // The cover is added without params, so FrameLayout's default MATCH_PARENT
                    // fills the container. It goes in before the replay button, so the 52sp button
                    // draws on top of it.
                    GameDetailFragment.mVideoFullView.addView(mFullVideoCover);
                    GameDetailFragment.mVideoFullView.addView(mFullRePlayView, layoutParams);
                    // Restarts playback, then removes both overlays and nulls them, so the next
                    // reset builds fresh views instead of re-adding views that are still attached.
                    mFullVideoCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mVideoPlaying = true;
                            if (mGSYVideoHelper.getGsyVideoPlayer() != null) {
                                mGSYVideoHelper.getGsyVideoPlayer().startPlayLogic();
                            }
                            if (null != mFullRePlayView) {
                                mFullRePlayView.setVisibility(View.GONE);
                                GameDetailFragment.mVideoFullView.removeView(mFullRePlayView);
                                mFullVideoCover.setVisibility(View.GONE);
                                GameDetailFragment.mVideoFullView.removeView(mFullVideoCover);
                                mFullVideoCover = null;
                                mFullRePlayView = null;
                            }
                        }
                    });
                    // The overlay is built before release, so the cover image is already loading
                    // when the player is torn down.
                    GSYVideoManager.releaseAllVideos();
                    mVideoPlaying = false;
                } else {
                    GSYVideoManager.releaseAllVideos();
                    mVideoPlaying = false;
                }
            } catch (Exception e) {
            }
        }

        final GameDetailBottomFragment getOuterFragment() {
            return GameDetailBottomFragment.this;
        }

        /**
         * Each call appends one tag view to mTagView and makes the tag scroll row visible.
         */
        private void doTag(GameDetailBean.DataBean.CategoriesBean categoriesBean) {
            mTagScrollLayout.setVisibility(View.VISIBLE);
            View tagViewChild = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_tag_layout, null);
            TextView name = (TextView) tagViewChild.findViewById(R.id.tag);
            name.setText(categoriesBean.getName());
            // The fields are shifted on purpose: key takes the category id, id takes its name, and
            // name is the constant "categories", which is the shape handed to ClassifyFragment
            // here.
            GameDetailBean.DataBean.CategoriesBean bean = new GameDetailBean.DataBean.CategoriesBean();
            bean.setKey(categoriesBean.getId());
            bean.setId(categoriesBean.getName());
            bean.setName("categories");
            tagViewChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In teen mode, a positive sTeenStatus, the tap only shows a toast and does
                    // not navigate.
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                    } else {
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(bean);
                        // A one-element list with index 0 opens the classify page on this tag.
                        BaseFragment f = new ClassifyFragment(list, 0);
                        f.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), f);
                    }

                }
            });
            mTagView.addView(tagViewChild);
        }

        public class BoxItemAdapter extends BasePageRecyclerViewAdapter<GameBoxBean.DataBean.BoxesBean> {
            public BoxItemAdapter(Context context) {
                super(context);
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

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                // Any view type other than 1 always gets the full-size layout.
                if (viewType == 1) {
                    // a single box uses the full-size layout
                    if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null && mGameBoxBean.getBoxes().size() == 1) {
                        view = mInflater.inflate(R.layout.game_detail_box_item_layout, parent, false);
                    } else {
                        view = mInflater.inflate(R.layout.game_detail_box_item_small_layout, parent, false);
                    }
                } else {
                    view = mInflater.inflate(R.layout.game_detail_box_item_layout, parent, false);
                }
                BaseRecyclerViewHolder itemViewHolder = new BoxItemViewHolder(view);
                return itemViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof BoxItemViewHolder) {
                    final GameBoxBean.DataBean.BoxesBean boxesBean = mAdapterData.get(position);
                    BoxItemViewHolder boxItemViewHolder = (BoxItemViewHolder) holder;
                    boxItemViewHolder.bindView(boxesBean, position);
                }
            }

        }

        public class BoxItemViewHolder extends BaseRecyclerViewHolder {
            public ImageView mBgImg;
            public TextView mName;
            public TextView mInfo;
            public ImageView mIcon;
            public View mView;

            public BoxItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                mIcon = (ImageView) itemView.findViewById(R.id.box_img);
                mBgImg = (ImageView) itemView.findViewById(R.id.back_img);
                mName = (TextView) itemView.findViewById(R.id.box_name);
                mInfo = (TextView) itemView.findViewById(R.id.box_info);
                CommonUtil.boldText(mName);
            }

            // Views of each card slot are looked up by their indexed resource id names
            private void bindCard(int index, GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean) {
                try {
                    Class<R.id> idClass = R.id.class;
                    // getInt ignores its argument for a static field, so passing R.drawable.class
                    // has no effect; the value read is the id named "page_item_" plus the index.
                    // If the layout lacks a name for that index, NoSuchFieldException is caught
                    // and the rest of this slot is skipped.
                    Field declaredField = idClass.getDeclaredField("page_item_" + index);
                    int layoutId = declaredField.getInt(R.drawable.class);
                    View pageItem = mView.findViewById(layoutId);
                    // The slot is hidden first, so a null card leaves it INVISIBLE, keeping its
                    // space in the row rather than collapsing it.
                    pageItem.setVisibility(View.INVISIBLE);
                    if (cardsBean != null) {
                        pageItem.setVisibility(View.VISIBLE);
                        // An avatar slot shows the UserIconView and hides the card image; a normal
                        // card does the reverse. Both views are set either way because holders are
                        // recycled.
                        if (cardsBean.getIsAvatar() == 1) {
                            declaredField = idClass.getDeclaredField("user_avatar_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            UserIconView userIconView = mView.findViewById(layoutId);
                            if (userIconView != null) {
                                userIconView.setVisibility(View.VISIBLE);
                                userIconView.bindView(1, getOuterFragment(), AppConfig.DEFAULT_USER_ICON_NEW, cardsBean.getAvatar(), 0);
                            }
                            declaredField = idClass.getDeclaredField("card_image_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            PageCardView pageCardView = mView.findViewById(layoutId);
                            pageCardView.setVisibility(View.GONE);
                        } else {
                            declaredField = idClass.getDeclaredField("card_image_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            PageCardView pageCardView = mView.findViewById(layoutId);
                            pageCardView.setVisibility(View.VISIBLE);
                            // 71 is used for a single box, matching the full-size layout chosen in
                            // onCreateViewHolder, and 68 for the small layout.
                            if (mGameBoxBean.getBoxes().size() == 1) {
                                pageCardView.bindView(cardsBean, 71);
                            } else {
                                pageCardView.bindView(cardsBean, 68);
                            }
                            declaredField = idClass.getDeclaredField("user_avatar_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            UserIconView userIconView = mView.findViewById(layoutId);
                            if (userIconView != null) {
                                userIconView.setVisibility(View.GONE);
                            }
                        }
                        declaredField = idClass.getDeclaredField("card_name_" + index);
                        layoutId = declaredField.getInt(R.drawable.class);
                        TextView name = mView.findViewById(layoutId);
                        name.setText(cardsBean.getName());
                    }
                } catch (Exception e) {
                }
            }

            /**
             * Skips binding when the fragment is detached, the holder has no view, or the box is
             * null.
             */
            public void bindView(final GameBoxBean.DataBean.BoxesBean boxesBean, final int position) {
                if (!isAdded()) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                if (boxesBean == null) {
                    return;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
                if (params != null) {
                    // A lone box is the screen width minus 12sp on each side. With several boxes
                    // each card is the width minus 37sp so the next one peeks in. The first card
                    // has 12sp left and 5sp right, middle cards 0 and 5, the last 0 and 12. At 3px
                    // per sp and mWidth 1080, that is 1080-72=1008 for one box and 1080-111=969
                    // for several.
                    if (mBoxItemAdapter.getItemCount() <= 1) {
                        params.leftMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                        params.rightMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                        // When A13LogManager.mWidth is not positive, the width from the inflated
                        // layout is kept and only the margins change.
                        if (A13LogManager.mWidth > 0) {
                            params.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 24.0F);
                        }
                    } else {
                        if (A13LogManager.mWidth > 0) {
                            params.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 37.0F);
                        }
                        if (position == 0) {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 5.0F);
                        } else if (position == mBoxItemAdapter.getItemCount() - 1) {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 0.0F);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                        } else {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 0.0F);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 5.0F);
                        }
                    }
                    mView.setLayoutParams(params);
                }
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap opens the detail page of the box bound at that moment, through
                        // the share-activity entry.
                        BaseFragment fragment = new CardBoxDetailFragment(boxesBean.getId());
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                });
                // Uses the badge icon, or else the box cover, falling back to the game cover when
                // that URL is empty; mGameDetailBean must be set for the fallback. The same query
                // suffix is always appended, e.g. "a.png" becomes
                // "a.png?fop=imageView/2/w/500/g/50/f/png".
                StringBuilder coverSb = new StringBuilder();
                if (boxesBean.getBadge() != null) {
                    mName.setText(boxesBean.getBadge().getName());
                    mInfo.setText("集齐一套贴纸可合成徽章哦~");
                    ImageLoadManager.getInstance().loadGameBadge(1, getOuterFragment(), boxesBean.getBadge().getIconUrl(), mIcon);
                    if (!TextUtils.isEmpty(boxesBean.getBadge().getIconUrl())) {
                        coverSb.append(boxesBean.getBadge().getIconUrl());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    } else {
                        coverSb.append(mGameDetailBean.getCover());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    }
                } else {
                    mName.setText(boxesBean.getName());
                    mInfo.setText(new StringBuilder().append("贴纸数：").append(boxesBean.getCardCount()).toString());
                    ImageLoadManager.getInstance().loadGameBoxImg(getOuterFragment(), boxesBean.getId(), mGameId, mIcon, boxesBean.getCover());
                    if (!TextUtils.isEmpty(boxesBean.getCover())) {
                        coverSb.append(boxesBean.getCover());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    } else {
                        coverSb.append(mGameDetailBean.getCover());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    }
                }
                ImageLoadManager.getInstance().loadGameCover(0, getOuterFragment(), coverSb.toString(), mBgImg);

                // The avatar takes a slot only when the box has both a badge and an avatar
                // attachment; a badge alone gets four card slots.
                boolean isBadge = false;
                if (boxesBean.getBadge() != null && boxesBean.getAvatarAttachment() != null) {
                    isBadge = true;
                }
                // When the card list is null, no slot is bound at all.
                if (boxesBean.getCards() != null) {
                    if (isBadge) {
                        // the avatar takes the first slot, cards fill the remaining three
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setIsAvatar(1);
                        cardsBean.setAvatar(boxesBean.getAvatarAttachment().getUrl());
                        cardsBean.setName(boxesBean.getAvatarAttachment().getName());
                        bindCard(0, cardsBean);
                        // There are four slots in all. Cards past the last slot are not shown, and
                        // slots with no card get null and stay invisible.
                        for (int i = 0; i < 3; i++) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean bean = null;
                            if (boxesBean.getCards().size() > i) {
                                bean = boxesBean.getCards().get(i);
                            }
                            bindCard(i + 1, bean);
                        }
                    } else {
                        for (int i = 0; i < 4; i++) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean bean = null;
                            if (boxesBean.getCards().size() > i) {
                                bean = boxesBean.getCards().get(i);
                            }
                            bindCard(i, bean);
                        }
                    }
                }
            }

        }

    }

    /**
     * Holds the bulletin and comment block. Comments scroll horizontally one page at a time
     * through a PagerSnapHelper.
     */
    public class CommentItemHolder extends BaseRecyclerViewHolder {
        public View mView;
        public View mBulletinNameView;
        public ImageView mLv;
        public LinearLayout mBulletinLayout;
        public LinearLayout mCommentLayout;
        public TextView mBulletinCommentTitle;
        public View mShowMore1;
        public TextView mAllCommentTitle;
        public TextView mAllCommentTitle1;
        public View mShowMore2;
        public HorizontalRecyclerView mAllCommentRecyclerView;
        public CommentsAdapter mCommentsAdapter;
        public UserIconView mBulletinIcon;
        public TextView mBulletinName;
        public A13RichView mBulletinInfo;
        public View mPageCardLayout;
        public PageCardView mPageCard1;
        public PageCardView mPageCard2;
        public PageCardView mPageCard3;
        public TextView mFocusStatus;

        public CommentItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mBulletinNameView = mView.findViewById(R.id.author_table);
            mLv = (ImageView) mView.findViewById(R.id.author_lv);
            mBulletinLayout = (LinearLayout) mView.findViewById(R.id.bulletin_layout);
            mCommentLayout = (LinearLayout) mView.findViewById(R.id.comment_layout);
            mBulletinCommentTitle = (TextView) mView.findViewById(R.id.bulletin_title);
            mShowMore1 = mView.findViewById(R.id.show_more_bulletin);
            mAllCommentTitle = (TextView) mView.findViewById(R.id.all_comment_title);
            mAllCommentTitle1 = (TextView) mView.findViewById(R.id.all_comment_title_1);
            mShowMore2 = mView.findViewById(R.id.show_more_comment);
            mAllCommentRecyclerView = (HorizontalRecyclerView) mView.findViewById(R.id.comment_recyclerview);
            mBulletinIcon = (UserIconView) mView.findViewById(R.id.author_image);
            mBulletinName = (TextView) mView.findViewById(R.id.author_name);
            mBulletinInfo = (A13RichView) mView.findViewById(R.id.bulletin_info);
            mPageCardLayout = mView.findViewById(R.id.page_card_layout);
            mPageCard1 = mView.findViewById(R.id.page_card_1);
            mPageCard2 = mView.findViewById(R.id.page_card_2);
            mPageCard3 = mView.findViewById(R.id.page_card_3);
            mFocusStatus = mView.findViewById(R.id.like_status);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mAllCommentRecyclerView.setLayoutManager(mLinearLayoutManager);
            mCommentsAdapter = new CommentsAdapter(getActivity());
            mAllCommentRecyclerView.setAdapter(mCommentsAdapter);
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has an OnFlingListener, so any existing one is cleared first.
            mAllCommentRecyclerView.setOnFlingListener(null);
            PagerSnapHelper snapHeler1 = new PagerSnapHelper();
            snapHeler1.attachToRecyclerView(mAllCommentRecyclerView);
        }

        /**
         * Returns without change if the data, the view or the activity is missing, or if the
         * fragment is not added. An IsStudioFocus of 1 shows the grey followed state; any other
         * value shows the themed follow button.
         */
        final void changeStatus(GameCommentBean.DataBean dataBean, TextView mFocusStatus) {
            if (dataBean == null || mFocusStatus == null || getActivity() == null || !isAdded()) {
                return;
            }
            mFocusStatus.setVisibility(View.VISIBLE);
            if (dataBean.getIsStudioFocus() == 1) {
                mFocusStatus.setBackgroundResource(R.drawable.bg_cc_50);
                mFocusStatus.setTextColor(Color.parseColor("#CCCCCC"));
                mFocusStatus.setText("已关注");
            } else {
                mFocusStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                mFocusStatus.setTextColor(Color.parseColor("#FF7CC0"));
                mFocusStatus.setText(getActivity().getString(R.string.focus));
            }
        }
    }

}
