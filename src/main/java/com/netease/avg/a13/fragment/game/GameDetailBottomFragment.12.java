package com.netease.avg.a13.fragment.game;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;

/**
 * Fragment listing game detail comments; each comment item holder sets its own width, margins,
 * author badge and either text or up to three cards.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Read only by the comment click handler; while it is null, tapping a comment opens nothing.
     */
    private GameDetailBean.DataBean mGameDetailBean;

    public class CommentItemHolder extends BaseRecyclerViewHolder {

        public View mView;
        public ImageView mLv;
        public View mPageCardLayout;
        public PageCardView mPageCard1;
        public PageCardView mPageCard2;
        public PageCardView mPageCard3;
        public CommentsAdapter mCommentsAdapter;

        public CommentItemHolder(View itemView) {
            super(itemView);
            // If itemView is null or the fragment is not added, every field stays null. The nested
            // holder's bindView then does nothing, because it checks mCommentsAdapter first.
            if (itemView != null && isAdded()) {
                mView = itemView;
                mPageCardLayout = itemView.findViewById(R.id.page_card_layout);
                mPageCard1 = itemView.findViewById(R.id.page_card1);
                mPageCard2 = itemView.findViewById(R.id.page_card2);
                mPageCard3 = itemView.findViewById(R.id.page_card3);
                mLv = itemView.findViewById(R.id.lv);
                mCommentsAdapter = new CommentsAdapter(getContext(), 14, 14, mXParentPageParamBean);
            }
        }

        /**
         * Nested inside CommentItemHolder, so mCommentsAdapter here is the enclosing holder's
         * adapter. Its item count decides the layout of every item.
         */
        public class CommentItemViewHolder extends BaseRecyclerViewHolder {

            public View mView;
            public View mNameView;
            public ImageView mLv;
            public ImageView mAuthorTag;
            public UserIconView mAuthorImage;
            public TextView mAuthorName;
            public TextView mAuthorNameTag;
            public ExpandTextView mContent;
            public ExpandTextView mContent1;
            public View mPageCardLayout;
            public PageCardView mPageCard1;
            public PageCardView mPageCard2;
            public PageCardView mPageCard3;
            public View mItemView;

            public CommentItemViewHolder(View itemView) {
                super(itemView);
            }

            public void bindView(final GameCommentBean.DataBean dataBean, int position) {
                // Binding is skipped unless the adapter, the data, an added fragment and mItemView
                // are all present.
                if (mCommentsAdapter != null && dataBean != null && getOuterFragment().isAdded() && mItemView != null) {
                    // The cast requires mItemView to be a direct child of a RecyclerView; any
                    // other parent throws ClassCastException.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // A single item spans the row: 14 + width + 14 adds up to mWidth. Example:
                        // 1080 px at scale 3 gives 1080 - 84 = 996 px.
                        if (mCommentsAdapter.getItemCount() <= 1) {
                            marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                            marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                            if (A13LogManager.mWidth > 0) {
                                marginLayoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 28);
                            }
                        } else {
                            // With several items, each is 60 sp narrower than mWidth. At 1080 px
                            // and scale 3 that is 1080 - 180 = 900 px. The first item gets 14 left
                            // and 7 right, middle items 0 and 7, and the last 0 and 14.
                            if (A13LogManager.mWidth > 0) {
                                marginLayoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 60);
                            }
                            if (position == 0) {
                                marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                                marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            } else if (position == mCommentsAdapter.getItemCount() - 1) {
                                marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                            } else {
                                marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            }
                        }
                        mItemView.setLayoutParams(marginLayoutParams);
                    }

                    // Stays 0 when the comment has no author.
                    int lv = 0;
                    if (dataBean.getAuthor() != null) {
                        lv = dataBean.getAuthor().getVip();
                    }
                    mAuthorImage.bindView(2, GameDetailBottomFragment.this, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), lv);
                    // This changes the bean itself, so later readers of the same bean, such as the
                    // detail page, see "" instead of null.
                    if (dataBean.getAuthorName() == null) {
                        dataBean.setAuthorName("");
                    }
                    CommonUtil.boldText(mAuthorNameTag);
                    CommonUtil.boldText(mAuthorName);
                    // Views are recycled, so the name tag, mLv and the author tag are hidden
                    // first. The branches below only ever make one of them visible.
                    mAuthorNameTag.setVisibility(View.GONE);
                    mAuthorName.setText(dataBean.getAuthorName());
                    mLv.setVisibility(View.GONE);
                    mAuthorTag.setVisibility(View.GONE);
                    // Priority order: game author tag, then assistant tag, then mLv. mLv is shown
                    // only when no tag applies and an author exists.
                    if (dataBean.getIsGameAuthor() == 1) {
                        mAuthorTag.setVisibility(View.VISIBLE);
                        mAuthorTag.setImageResource(R.drawable.game_author_tag);
                    } else if (dataBean.getGameAssistants() != null
                            && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
                        mAuthorTag.setVisibility(View.VISIBLE);
                        mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
                    } else if (dataBean.getAuthor() != null) {
                        mLv.setVisibility(View.VISIBLE);
                        CommonUtil.bindAuthorLv(mLv, dataBean.getAuthor().getLv());
                    }
                    int mWidth;
                    float density = getResources().getDisplayMetrics().density;
                    // Text width uses the screen width, with 84 sp taken off for several items and
                    // 56 sp for one. At 1080 px and scale 3 that is 828 or 912 px.
                    if (mCommentsAdapter.getItemCount() > 1) {
                        mWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 84);
                    } else {
                        mWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 56);
                    }
                    mContent1.initWidth(mWidth);
                    mContent.initWidth(mWidth);
                    mContent1.setMaxLines(5);
                    mContent.setMaxLines(5);
                    mContent.initCloseEnd("");
                    // Extra line spacing is applied only below density 3. At 3 or higher the
                    // spacing is left unchanged.
                    if (density < 3) {
                        mContent1.setLineSpacing(7, 1f);
                        mContent.setLineSpacing(7, 1f);
                    }
                    // mContent1 always receives the same fixed string, whatever dataBean holds.
                    mContent1.setCloseText(A13RichView.getBulletinString("<p>\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97[\u5f00\u6000\u7b11]\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253</p>"), false);
                    mContent.setCloseText(CommonUtil.changePicString(A13RichView.getBulletinString(dataBean.getContent())), false);
                    mContent.setVisibility(View.VISIBLE);
                    // Cards are shown only when the content is empty after HTML is stripped.
                    // Otherwise the card layout is hidden and the text is shown.
                    if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getContent()))) {
                        mPageCardLayout.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getContent()))) {
                            mPageCardLayout.setVisibility(View.VISIBLE);
                            // All three slots are hidden first, so a recycled view never keeps
                            // cards from an earlier comment.
                            mPageCard1.setVisibility(View.GONE);
                            mPageCard2.setVisibility(View.GONE);
                            mPageCard3.setVisibility(View.GONE);
                            // The size check comes before get() to avoid IndexOutOfBounds. A null
                            // entry leaves its slot hidden, and cards beyond the third are
                            // ignored.
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 1 && dataBean.getCards().get(0) != null) {
                                mPageCard1.setVisibility(View.VISIBLE);
                                // Only id, cover, fileType and property are copied into the
                                // CardsBean that PageCardView binds.
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(0).getId());
                                cardsBean.setCover(dataBean.getCards().get(0).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(0).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(0).getProperty());
                                mPageCard1.bindView(cardsBean, 90);
                            }
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 2 && dataBean.getCards().get(1) != null) {
                                mPageCard2.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(1).getId());
                                cardsBean.setCover(dataBean.getCards().get(1).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(1).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(1).getProperty());
                                mPageCard2.bindView(cardsBean, 90);
                            }
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 3 && dataBean.getCards().get(2) != null) {
                                mPageCard3.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(2).getId());
                                cardsBean.setCover(dataBean.getCards().get(2).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(2).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(2).getProperty());
                                mPageCard3.bindView(cardsBean, 90);
                            }
                        }
                    } else {
                        mPageCardLayout.setVisibility(View.GONE);
                    }
                    bindCard(dataBean);
                    bindRoleTag(dataBean);
                    // Listeners are set again on every bind so they capture the current dataBean
                    // and not one from a recycled position.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGameDetailBean != null) {
                                BaseFragment fragment = new GameCommentDetailFragment(dataBean, mGameDetailBean.getGameName(), mGameDetailBean.getDescription());
                                fragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }
                        }
                    });
                    // The name tag, the name view and the avatar all open the same author profile.
                    mAuthorNameTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                    mNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                    mAuthorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                }
            }
        }

        /**
         * Lets the nested holder reach this fragment, for example to check isAdded().
         */
        final GameDetailBottomFragment getOuterFragment() {
            return GameDetailBottomFragment.this;
        }
    }

}
