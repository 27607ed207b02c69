/*
 * Shows a vertical list of celebrity role cards whose data is pushed in through bindData, since
 * loadData and most lifecycle hooks are left empty. bindData either hands the first batch to the
 * base page fragment's dataArrived or updates the existing adapter in place, and for short lists
 * it swaps the two background images. The inner Adapter alternates a left and a right item layout
 * by position parity. ItemViewHolder fills each row with card art, names and description, using a
 * purple palette when mType is 1 and a blue one otherwise. Tapping a row opens that card's game
 * detail page.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.MiddleRoleCardView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.List;

public class CelebrityCardFragment extends BasePageRecyclerViewFragment<CelebrityDataBean.DataBean.UrBean> {

    /**
     * Bound by the matching view binding class. bindData swaps the images of this view and mBg3
     * for short lists.
     */
    @BindView(R.id.bg_2)
    public ImageView mBg2;

    @BindView(R.id.bg_3)
    public ImageView mBg3;

    /**
     * Selects the styling. A value of 1 gives purple colors and popular card art, and lets the
     * popular tip show; any other value gives blue colors and always hides the tip.
     */
    private int mType;

    /**
     * The system recreates fragments through this no-argument constructor, which leaves mType at 0
     * and therefore gives the blue styling.
     */
    @SuppressLint("ValidFragment")
    public CelebrityCardFragment() {
    }

    /**
     * Lint's ValidFragment check is suppressed because this constructor takes an argument; the
     * type is passed in directly instead of through arguments.
     */
    @SuppressLint("ValidFragment")
    public CelebrityCardFragment(int type) {
        mType = type;
    }

    /**
     * Left empty, so no swipe-to-refresh is configured for this list.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void loadDataFail() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_celebrity_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Nothing is requested here; rows arrive only through bindData.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Returns an empty class name to the base fragment.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Builds the adapter and a wrap-content linear layout manager and attaches both to the list.
     * The adapter reports hasMore as false, so it requests no further pages.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The first branch applies when there is no adapter yet or it holds no rows. mReloadData is
     * set before the batch goes to the base class's dataArrived. Later calls go to justUpdateData
     * on the existing adapter.
     */
    public void bindData(List<CelebrityDataBean.DataBean.UrBean> data) {
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            mReloadData = true;
            dataArrived(data);
        } else {
            mAdapter.justUpdateData(data);
        }
        // With three or fewer rows, the two backgrounds get their alternate drawables. A null list
        // skips this block, and nothing here changes the images for longer lists, so an earlier
        // swap stays. mBg3 is set under the mBg2 check alone because both are bound together.
        if (data != null) {
            if (data.size() <= 3) {
                if (mBg2 != null) {
                    mBg2.setImageResource(R.drawable.celebrity_popular_card_bg_2_2);
                    mBg3.setImageResource(R.drawable.celebrity_popular_card_bg_1_1);
                }
            }
        }
    }

    /**
     * Every header, footer and paging hook returns false or does nothing, so none of those extra
     * rows is enabled through these hooks.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CelebrityDataBean.DataBean.UrBean> {

        public Adapter(Context context) {
            super(context);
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
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates an ItemViewHolder.
            CelebrityDataBean.DataBean.UrBean data = mAdapterData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindView(data, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 0 means an even position and gets the left layout; odd positions get the
            // right one.
            if (viewType == 0) {
                view = mInflater.inflate(R.layout.celebrity_list_left_item, parent, false);
            } else {
                view = mInflater.inflate(R.layout.celebrity_list_right_item, parent, false);
            }
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Each recycle also passes the list to the base class's viewRecycled.
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            // Parity gives the zigzag: positions 0, 2 and 4 map to 0, and positions 1, 3 and 5 map
            // to 1.
            return position % 2;
        }
    }

    /**
     * Holds one row's views, found by id in either item layout. bindView uses all of them except
     * mInfoLayout without null checks, so both layouts must contain those ids.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public MiddleRoleCardView mCardImage;
        public ImageView mCardTips;
        public TextView mCardName;
        public TextView mGameName;
        public TextView mDescription;
        public RelativeLayout mContent;
        public TextView mPopularInfoText;
        public View mPopularInfoLayout;
        public View mLine;
        public TextView mGameName0;
        public TextView mGameName1;
        public ImageView mBg;
        public View mCardBg;
        public ImageView mCelebrityTags;
        public View mInfoLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCardImage = (MiddleRoleCardView) itemView.findViewById(R.id.card_image);
            mCardTips = (ImageView) itemView.findViewById(R.id.card_tips);
            mCardName = (TextView) itemView.findViewById(R.id.card_name);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            mContent = (RelativeLayout) itemView.findViewById(R.id.content);
            mPopularInfoText = (TextView) itemView.findViewById(R.id.popular_info_text);
            mPopularInfoLayout = itemView.findViewById(R.id.popular_info_layout);
            mLine = itemView.findViewById(R.id.line);
            mGameName0 = (TextView) itemView.findViewById(R.id.game_name_0);
            mGameName1 = (TextView) itemView.findViewById(R.id.game_name_1);
            mBg = (ImageView) itemView.findViewById(R.id.bg);
            mCardBg = itemView.findViewById(R.id.card_bg);
            mCelebrityTags = (ImageView) itemView.findViewById(R.id.popular_tip);
            mInfoLayout = itemView.findViewById(R.id.info_layout);
            // Bolding is done once here because a reused holder keeps the same name view.
            CommonUtil.boldText(mCardName);
        }

        public void bindView(CelebrityDataBean.DataBean.UrBean data, int position) {
            // Without data or parent page parameters nothing is bound, and a reused holder keeps
            // what its previous row set.
            if (data == null || mXParentPageParamBean == null) {
                return;
            }
            // Only the first row gets a 10sp top padding. Every other row resets it to zero, so a
            // holder recycled from position 0 loses it.
            if (position == 0) {
                mContent.setPadding(0, CommonUtil.sp2px(getActivity(), 10), 0, 0);
            } else {
                mContent.setPadding(0, 0, 0, 0);
            }
            mCardImage.bindView(data.getPainting(), data.getDecoration(),
                    data.getDecorationMoving(), 0, data.getFrame(), data.getCornerTag(),
                    data.getIsLimit(), data.getAnimationType());
            // A popular flag of exactly 1 shows the tag. Any other value clears the drawable and
            // hides the view, so a recycled holder does not keep an old tag.
            if (data.getIsPopular() == 1) {
                mCelebrityTags.setImageResource(R.drawable.celebrity_popular_tags);
                mCelebrityTags.setVisibility(View.VISIBLE);
            } else {
                mCelebrityTags.setImageDrawable(null);
                mCelebrityTags.setVisibility(View.GONE);
            }
            mGameName.setText(data.getGameName());
            mCardName.setText(data.getRoleName());
            // Runs of line breaks collapse to one, so "a\n\n\nb" shows as "a\nb". An empty or null
            // description is set as is, which avoids calling replaceAll on null.
            if (!TextUtils.isEmpty(data.getDescription())) {
                mDescription.setText(data.getDescription().replaceAll("[\n]+", "\n"));
            } else {
                mDescription.setText(data.getDescription());
            }
            mPopularInfoText.setText(data.getPopularTip());
            // The tip text is always set, but its layout shows only when the tip is non-empty and
            // mType is 1. For example, type 2 with a tip still hides it.
            if (TextUtils.isEmpty(data.getPopularTip()) || mType != 1) {
                mPopularInfoLayout.setVisibility(View.GONE);
            } else {
                mPopularInfoLayout.setVisibility(View.VISIBLE);
            }
            // Both branches set the same views, so every styled view is overwritten on each bind.
            if (mType == 1) {
                mCardName.setTextColor(Color.parseColor("#6E5BFF"));
                mGameName.setTextColor(Color.parseColor("#9284FF"));
                mDescription.setTextColor(Color.parseColor("#9284FF"));
                mGameName0.setTextColor(Color.parseColor("#9284FF"));
                mGameName1.setTextColor(Color.parseColor("#9284FF"));
                mLine.setBackgroundColor(Color.parseColor("#9284FF"));
                CommonUtil.setGradientBackground(mCardBg, getActivity(), 4, "#9284FF");
                // This parity matches getItemViewType, so even rows, which use the left layout,
                // get the first tip and background images.
                if (position % 2 == 0) {
                    mCardTips.setImageResource(R.drawable.celebrity_popular_card_tip_1);
                    mBg.setImageResource(R.drawable.celebrity_popular_card_bg_1);
                } else {
                    mCardTips.setImageResource(R.drawable.celebrity_popular_card_tip_2);
                    mBg.setImageResource(R.drawable.celebrity_popular_card_bg_2);
                }
            } else {
                mCardName.setTextColor(Color.parseColor("#2D8DFF"));
                mGameName.setTextColor(Color.parseColor("#68ADFF"));
                mDescription.setTextColor(Color.parseColor("#68ADFF"));
                mGameName0.setTextColor(Color.parseColor("#68ADFF"));
                mGameName1.setTextColor(Color.parseColor("#68ADFF"));
                mLine.setBackgroundColor(Color.parseColor("#68ADFF"));
                CommonUtil.setGradientBackground(mCardBg, getActivity(), 4, "#5CA6FF");
                if (position % 2 == 0) {
                    mCardTips.setImageResource(R.drawable.celebrity_card_tip_1);
                    mBg.setImageResource(R.drawable.celebrity_card_bg_1);
                } else {
                    mCardTips.setImageResource(R.drawable.celebrity_card_tip_2);
                    mBg.setImageResource(R.drawable.celebrity_card_bg_2);
                }
            }
            // The listener is replaced on every bind so that it captures this row's data rather
            // than the data of a previous row.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailHelper.jumpToGameDetail(getContext(), data.getGameId(),
                            data.getGameName(), mXParentPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {

                                }
                            });
                }
            });
        }
    }
}
