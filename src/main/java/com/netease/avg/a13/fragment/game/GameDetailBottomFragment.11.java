package com.netease.avg.a13.fragment.game;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the bottom part of the game detail page. It shows the pinned bulletin and a preview of
 * excellent or latest comments, and it acts as the scrollable container for the header scroll
 * helper.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * 最新评论
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    /**
     * 公告评论
     */
    private List<GameCommentBean.DataBean> mBulletinComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());

    /**
     * 精彩评论
     */
    private List<GameCommentBean.DataBean> mExcellentComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());

    private LayoutInflater mInflater;

    private Handler mHandler;

    private ShowMoreListener mShowMoreListener;

    /**
     * This holder shows the whole bottom section. bindView reads the three comment lists and fills
     * the bulletin block and the nested comment list.
     */
    public class CommentItemHolder extends BaseRecyclerViewHolder {

        public LinearLayout mBulletinLayout;
        public View mBulletinNameView;

        public ImageView mLv;
        public UserIconView mBulletinIcon;
        public TextView mBulletinName;
        public TextView mFocusStatus;
        public View mShowMore1;
        public A13RichView mBulletinInfo;
        public View mPageCardLayout;
        public PageCardView mPageCard1;
        public PageCardView mPageCard2;
        public PageCardView mPageCard3;
        public TextView mBulletinCommentTitle;

        public TextView mAllCommentTitle;
        public TextView mAllCommentTitle1;
        public LinearLayout mCommentLayout;
        public View mShowMore2;
        public CommentsAdapter mCommentsAdapter;

        public View mView;

        public void bindView() {

            // Binding is skipped until the fragment is attached to an activity and the holder's
            // views have been found. Every later step assumes these views are non-null.
            if (!isAdded() || getActivity() == null || mBulletinCommentTitle == null || mBulletinComments == null) {
                return;
            }
            CommonUtil.boldText(mBulletinCommentTitle);
            CommonUtil.boldText(mAllCommentTitle);
            mBulletinInfo.setVisibility(View.VISIBLE);
            // Only the first bulletin comment is shown. An empty list or a null first entry hides
            // the whole bulletin block.
            if (mBulletinComments.size() > 0 && mBulletinComments.get(0) != null) {
                final GameCommentBean.DataBean bean = mBulletinComments.get(0);
                mBulletinLayout.setVisibility(View.VISIBLE);
                if (bean != null && bean.getAuthor() != null) {
                    CommonUtil.bindAuthorLv(mLv, 0);
                }
                mLv.setVisibility(View.GONE);
                changeStatus(bean, mFocusStatus);
                // Content that is empty after HTML stripping is treated as a card-only post. The
                // rich text view is hidden and up to three page cards are shown in its place.
                if (TextUtils.isEmpty(CommonUtil.fromHtml(bean.getContent()))) {
                    mBulletinInfo.setVisibility(View.GONE);
                    mPageCardLayout.setVisibility(View.VISIBLE);
                    // All three cards are hidden first. A card becomes visible again only if the
                    // list has an entry at that index and the entry is non-null, so a list of two
                    // leaves the third card hidden.
                    mPageCard1.setVisibility(View.GONE);
                    mPageCard2.setVisibility(View.GONE);
                    mPageCard3.setVisibility(View.GONE);
                    if (bean.getCards() != null && bean.getCards().size() >= 1 && bean.getCards().get(0) != null) {
                        mPageCard1.setVisibility(View.VISIBLE);
                        // The comment's card is copied into the box card type PageCardView
                        // expects. Only id, cover, file type and property are carried over, and
                        // 110 is passed as the size argument.
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bean.getCards().get(0).getId());
                        cardsBean.setCover(bean.getCards().get(0).getCover());
                        cardsBean.setFileType(bean.getCards().get(0).getFileType());
                        cardsBean.setProperty(bean.getCards().get(0).getProperty());
                        mPageCard1.bindView(cardsBean, 110);
                    }

                    if (bean.getCards() != null && bean.getCards().size() >= 2 && bean.getCards().get(1) != null) {
                        mPageCard2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bean.getCards().get(1).getId());
                        cardsBean.setCover(bean.getCards().get(1).getCover());
                        cardsBean.setFileType(bean.getCards().get(1).getFileType());
                        cardsBean.setProperty(bean.getCards().get(1).getProperty());
                        mPageCard2.bindView(cardsBean, 110);
                    }

                    if (bean.getCards() != null && bean.getCards().size() >= 3 && bean.getCards().get(2) != null) {
                        mPageCard3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bean.getCards().get(2).getId());
                        cardsBean.setCover(bean.getCards().get(2).getCover());
                        cardsBean.setFileType(bean.getCards().get(2).getFileType());
                        cardsBean.setProperty(bean.getCards().get(2).getProperty());
                        mPageCard3.bindView(cardsBean, 110);
                    }
                } else {
                    // Comments with text hide the card row and show the rich text body instead.
                    mPageCardLayout.setVisibility(View.GONE);
                    mBulletinInfo.setVisibility(View.VISIBLE);
                }

                // Tapping the bulletin opens its detail page, but only once the game detail has
                // been set. Before that the tap does nothing.
                mBulletinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mGameDetailBean != null) {
                            BaseFragment targetFragment = new GameCommentDetailFragment(bean, mGameDetailBean.getGameName(), mGameDetailBean.getDescription());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(
                                    getContext(), targetFragment);
                        }
                    }
                });
                // A value of 1 marks a studio comment. It shows the studio avatar and name, and
                // the icon and name open the studio's author page. Any other value falls back to
                // the comment author, and the icon and name open that person's page.
                if (bean.getIsStudioComment() == 1) {
                    mBulletinIcon.bindView(2, GameDetailBottomFragment.this, bean.getStudioAvatar(), bean.getStudioLvImg(), 0);
                    mBulletinIcon.setBottomTipsClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeated quick taps are ignored so the help page is not opened
                            // several times.
                            if (CommonUtil.isClickQuickly()) {
                                return;
                            }
                            BaseFragment targetFragment = new H5PageFragment(CommonUtil.checkUrl("http://studio.example/appHelp/studioIntroduce.html"), true);
                            targetFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinName.setText(bean.getStudioName());
                } else if (bean.getAuthor() != null) {
                    mBulletinIcon.bindView(bean.getAuthorAvatar(), bean.getAuthorAvatarAttachmentUrl(), bean.getAuthor().getVip());

                    // The listener is replaced with an empty one so a studio help link set by an
                    // earlier bind does not stay on a user comment.
                    mBulletinIcon.setBottomTipsClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mBulletinIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new PersonInfoFragment(bean.getAuthorId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new PersonInfoFragment(bean.getAuthorId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinName.setText(bean.getAuthorName());
                }
                CommonUtil.boldText(mBulletinName);
                // Content is set even when it is empty. In that case the view stays hidden because
                // of the branch above.
                mBulletinInfo.setBulletinHtmlString(bean.getContent(), mXParentPageParamBean);
                mShowMore1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGameDetailBean != null && mShowMoreListener != null) {
                            // -1 asks the listener for the bulletin list. 1 asks for excellent
                            // comments and 0 for latest comments.
                            mShowMoreListener.showMore(-1);
                        }
                    }
                });
                // Follow and unfollow go to the studio or to the author, depending on the comment
                // type at tap time. The callback writes the new state back into the bean and
                // redraws the button, so a later bind shows the current state.
                mFocusStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getIsStudioComment() == 1) {
                            CommonUtil.focusStudioWithCallBack(bean.getIsStudioFocus(), bean.getStudioId(), new CommonUtil.FocusStudioCallBack() {
                                @Override
                                public void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus) {
                                    bean.setIsStudioFocus(isFocus);
                                    changeStatus(bean, mFocusStatus);
                                }
                            });
                        } else {
                            CommonUtil.focusWithCallBack(bean.getIsFocus(), bean.getAuthorId(), new CommonUtil.FocusCallBack() {
                                @Override
                                public void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus) {
                                    bean.setIsFocus(isFocus);
                                    changeStatus(bean, mFocusStatus);
                                }
                            });
                        }
                    }
                });
            } else {
                mBulletinLayout.setVisibility(View.GONE);
            }
            mCommentLayout.setVisibility(View.VISIBLE);
            List<GameCommentBean.DataBean> commentsList = new ArrayList<>();
            // Excellent comments take priority over latest comments. Only one list is shown, and
            // the titles are set to match it.
            if (mExcellentComments.size() > 0) {
                mAllCommentTitle.setText("精彩评论");
                mAllCommentTitle1.setText("全部精评");
                commentsList.addAll(mExcellentComments);
            } else if (mGameComments.size() > 0) {
                mAllCommentTitle.setText("最新评论");
                mAllCommentTitle1.setText("全部评论");
                commentsList.addAll(mGameComments);
            }
            // The list is copied into a new list before it is handed to the adapter. If both
            // source lists are empty, the section is hidden again right after the unconditional
            // show above.
            if (commentsList.size() > 0) {
                mShowMore2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShowMoreListener != null) {
                            // The show-more target is decided when the button is tapped, not when
                            // it is bound. It therefore follows whichever list is non-empty at
                            // that moment.
                            if (mExcellentComments.size() > 0) {
                                mShowMoreListener.showMore(1);
                            } else {
                                mShowMoreListener.showMore(0);
                            }
                        }
                    }
                });
                mCommentLayout.setVisibility(View.VISIBLE);
                // The adapter is cleared first so that rebinding replaces the rows instead of
                // appending duplicates.
                mCommentsAdapter.clearData();
                mCommentsAdapter.addData(commentsList);
            } else {
                mCommentLayout.setVisibility(View.GONE);
            }
        }

        /**
         * This adapter shows a fixed preview list. It has no paging, header or footer, and
         * loadMore does nothing.
         */
        public class CommentsAdapter extends BasePageRecyclerViewAdapter<GameCommentBean.DataBean> {

            public CommentsAdapter(Context context) {
                super(context);
            }

            @Override
            public boolean hasMore() {
                return false;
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
            public void loadMore() {

            }

            @Override
            public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
                // Rows are bound 80 ms after RecyclerView asks for them. If there is no handler,
                // the row is never bound.
                if (holder instanceof CommentItemViewHolder) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // During the delay the fragment may detach or the data may shrink.
                                // Both are checked again before the position is read, and a stale
                                // position is simply skipped.
                                if (isAdded() && !isDetached() && getActivity() != null) {
                                    if (mAdapterData == null || mAdapterData.size() <= position) {
                                        return;
                                    }
                                    final GameCommentBean.DataBean bean = mAdapterData.get(position);
                                    ((CommentItemViewHolder) holder).bindView(bean, position);
                                }
                            }
                        }, 80);
                    }
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses the same simple comment layout, whatever the view type.
                View itemView = mInflater.inflate(R.layout.fragment_game_detail_bottom_comment_simple_item, parent, false);
                return new CommentItemViewHolder(itemView);
            }
        }

        /**
         * This holder is for one row of the comment preview list. Views are looked up once in the
         * constructor and reused on every bind.
         */
        public class CommentItemViewHolder extends BaseRecyclerViewHolder {

            public View mView;
            public View mItemView;
            public ImageView mLv;
            public ExpandTextView mContent;
            public ImageView mAuthorTag;
            public UserIconView mAuthorImage;
            public TextView mAuthorName;
            public TextView mAuthorNameTag;
            public PageCardView mCard1;
            public PageCardView mCard2;
            public PageCardView mCard3;
            public ExpandTextView mContent1;
            public LinearLayout mJobLayout;
            public TextView mJob1;
            public View mPageCardLayout;
            public PageCardView mPageCard1;
            public PageCardView mPageCard2;
            public PageCardView mPageCard3;
            public View mNameView;

            public CommentItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                // A view missing from the layout is left null. The bind methods check the views
                // they depend on before using them.
                mNameView = itemView.findViewById(R.id.author_table);
                mLv = itemView.findViewById(R.id.author_lv);
                mAuthorTag = itemView.findViewById(R.id.author_tag);
                mAuthorImage = itemView.findViewById(R.id.author_image);
                mAuthorName = itemView.findViewById(R.id.author_name);
                mAuthorNameTag = itemView.findViewById(R.id.author_name_tag);
                mContent = itemView.findViewById(R.id.content);
                mContent1 = itemView.findViewById(R.id.content1);
                mJobLayout = itemView.findViewById(R.id.job_layout);
                mJob1 = itemView.findViewById(R.id.job_1);
                mCard1 = itemView.findViewById(R.id.card_1);
                mCard2 = itemView.findViewById(R.id.card_2);
                mCard3 = itemView.findViewById(R.id.card_3);
                mPageCardLayout = itemView.findViewById(R.id.page_card_layout);
                mPageCard1 = itemView.findViewById(R.id.page_card_1);
                mPageCard2 = itemView.findViewById(R.id.page_card_2);
                mPageCard3 = itemView.findViewById(R.id.page_card_3);
                mItemView = itemView.findViewById(R.id.view);
            }

            /**
             * The author's title row is shown only when the title is non-empty. Otherwise the row
             * is hidden, so a reused row does not keep an old title.
             */
            private void bindRoleTag(GameCommentBean.DataBean bean) {
                if (mJobLayout == null || bean == null || mJob1 == null) {
                    return;
                }
                if (bean.getAuthor() != null && !TextUtils.isEmpty(bean.getAuthor().getUserTitle())) {
                    mJobLayout.setVisibility(View.VISIBLE);
                    mJob1.setText(bean.getAuthor().getUserTitle());
                } else {
                    mJobLayout.setVisibility(View.GONE);
                }
            }

            private void bindCard(final GameCommentBean.DataBean bean) {
                // Only the first card view is null-checked. The layout is expected to contain all
                // three card views together.
                if (bean == null || mCard1 == null || getActivity() == null) {
                    return;
                }
                // All badge slots are hidden before any are shown, so a reused row does not keep
                // badges from its previous comment.
                mCard1.setVisibility(View.GONE);
                mCard2.setVisibility(View.GONE);
                mCard3.setVisibility(View.GONE);
                final List<GameBoxBean.DataBean.BoxesBean.CardsBean> badgeEquipment = new ArrayList<>();
                if (bean.getBadgeEquipments() != null) {
                    for (BadgeItemBean item : bean.getBadgeEquipments()) {
                        if (item != null) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardBean.setId(item.getId());
                            cardBean.setCover(item.getIconUrl());
                            cardBean.setName(item.getName());
                            cardBean.setGameCardBoxId(item.getGameCardBoxId());
                            cardBean.setGameId(item.getGameId());
                            badgeEquipment.add(cardBean);
                        }
                    }
                }
                if (bean.getBadgeEquipments() != null && bean.getBadgeEquipments().size() > 0) {
                    // Up to three equipped badges are shown, at size 25. A null entry leaves its
                    // slot hidden while later slots can still appear.
                    if (bean.getBadgeEquipments().size() >= 1 && bean.getBadgeEquipments().get(0) != null) {
                        mCard1.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardBean.setId(bean.getBadgeEquipments().get(0).getId());
                        cardBean.setCover(bean.getBadgeEquipments().get(0).getIconUrl());
                        mCard1.bindView(cardBean, 25);
                        mCard1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog receives the full badge list and the slot index, here
                                // 0, 1 or 2, as the starting badge. A null entry earlier in the
                                // list therefore still counts toward the index.
                                new BigBadgeDialog(GameDetailBottomFragment.this.getActivity(), bean.getBadgeEquipments(), 0, mXParentPageParamBean).show();
                            }
                        });
                    }
                    if (bean.getBadgeEquipments().size() >= 2 && bean.getBadgeEquipments().get(1) != null) {
                        mCard2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardBean.setId(bean.getBadgeEquipments().get(1).getId());
                        cardBean.setCover(bean.getBadgeEquipments().get(1).getIconUrl());
                        mCard2.bindView(cardBean, 25);
                        mCard2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new BigBadgeDialog(GameDetailBottomFragment.this.getActivity(), bean.getBadgeEquipments(), 1, mXParentPageParamBean).show();
                            }
                        });
                    }
                    if (bean.getBadgeEquipments().size() >= 3 && bean.getBadgeEquipments().get(2) != null) {
                        mCard3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardBean.setId(bean.getBadgeEquipments().get(2).getId());
                        cardBean.setCover(bean.getBadgeEquipments().get(2).getIconUrl());
                        mCard3.bindView(cardBean, 25);
                        mCard3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new BigBadgeDialog(GameDetailBottomFragment.this.getActivity(), bean.getBadgeEquipments(), 2, mXParentPageParamBean).show();
                            }
                        });
                    }
                }
            }
        }
    }
}
