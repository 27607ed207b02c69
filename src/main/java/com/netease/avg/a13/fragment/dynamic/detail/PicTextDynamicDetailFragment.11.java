package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private TopicDetailBean.DataBean mTopicDetailBean;
    private GameDetailBean mGameDetail;
    /**
     * The list is synchronized because comment pages are appended from load callbacks while binds
     * read its size.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    private int mHasCommentNum;
    private boolean mHadLoadCommentAll = false;
    private int mHadBlockItem;
    private long mCommentOffset = 0L;

    public class DynamicItemViewHolder extends BaseRecyclerViewHolder {
        public DynamicItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null)
                return;
            if (mView == null)
                return;
            // Skips binding once the fragment is detached, since the item view is given the
            // fragment itself.
            if (!isAdded())
                return;
            ((DynamicItemView) mView).bindView(PicTextDynamicDetailFragment.this, dataBean,
                    position, (mAdapter.getItemCount() - 1));
            ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final TopicCommentBean.DataBean dataBean, final int position) {
            if (mTopicDetailBean != null) {
                // The count shown on each row is refreshed from the topic detail on every bind, so
                // it follows later changes to the detail bean.
                mHasCommentNum = mTopicDetailBean.getCommentCount();
            }
            int gameId = 0;
            if (mFromPageInfo != null) {
                gameId = mFromPageInfo.getGameId();
            }
            ((TopicCommentItemView) mView).bindView(dataBean, position,
                    mHasCommentNum, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The toast fires only for a logged-in user on a game with comments
                            // closed who is not a super manager, whose game is not taken over, and
                            // who is not its author. In every other case the click does nothing
                            // here.
                            if (AppTokenUtil.hasLogin() && mGameDetail != null
                                    && mGameDetail.getData().getCloseComment() == 1
                                    && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail)
                                    && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                                ToastUtil.getInstance().toast("暂时无法发布内容~");
                                return;
                            }
                        }
                    }, gameId);
            ((TopicCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
            if (mHadLoadCommentAll) {
                // Only the last comment row carries the list-bottom footer. Once everything is
                // loaded it shows type 1, or type 4 when mHadBlockItem is 1; every other row
                // clears its footer with type 0, because recycled views may still show one.
                if (position == mCommentList.size() - 1) {     //显示无更多数据
                    int type = 1;
                    if (mHadBlockItem == 1) {
                        type = 4;
                    }
                    ((TopicCommentItemView) mView).showListBottom(type, null);
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
            } else {   //显示可以加载更多
                // While more comments remain, the last row shows a tappable type-2 footer that
                // requests the next page.
                if (position == mCommentList.size() - 1) {
                    ((TopicCommentItemView) mView).showListBottom(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The offset moves forward by one page before the request. With mLimit
                            // 20, the first tap asks for offset 20 and the next for 40.
                            mCommentOffset += mLimit;
                            loadTopicCommentList(mCommentOffset, mLimit, false);
                        }
                    });
                }else{
                    ((TopicCommentItemView)mView).showListBottom(0, null);
                }
            }
        }
    }

    public class SkeletonViewHolder extends BaseRecyclerViewHolder {
        public View view;

        public SkeletonViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public void bindView() {
            if (view == null || mTopicDetailBean == null)
                return;
            // INVISIBLE rather than GONE keeps the skeleton's space in the layout when there are
            // no comments.
            if (mTopicDetailBean.getCommentCount() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class FotterViewHolder1 extends BaseRecyclerViewHolder {
        public TextView con;

        public FotterViewHolder1(View itemView) {
            super(itemView);
            con = (TextView) itemView.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con == null)
                return;
            // The footer text is hidden while the adapter holds no data rows and shown otherwise.
            if (mAdapter != null && mAdapter.getDataSize() == 0) {
                con.setVisibility(View.GONE);
            } else {
                con.setVisibility(View.VISIBLE);
            }
        }
    }

    public class FotterViewHolder2 extends BaseRecyclerViewHolder {
        public TextView con;

        public FotterViewHolder2(View itemView) {
            super(itemView);
            con = (TextView) itemView.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con == null)
                return;
            if (mAdapter != null && mAdapter.getDataSize() == 0) {
                con.setVisibility(View.GONE);
            } else {
                con.setVisibility(View.VISIBLE);
            }
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public List<View> mViewList = new ArrayList<View>();

        public class PicPagerAdapter extends PagerAdapter {
            @Override
            public Object instantiateItem(View container, int position) {
                // Errors from addView, such as a view that already has a parent, are ignored. The
                // page view is still returned, so isViewFromObject can match it by identity.
                try {
                ((ViewPager) container).addView(mViewList.get(position));
                } catch (Exception e) {

                }
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                try {
                ((ViewPager) container).removeView(mViewList.get(position));
                } catch (Exception e) {

                }
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view object itself, as returned from instantiateItem.
                return view == object;
            }
        }
    }

    public class AdViewHolder extends BaseRecyclerViewHolder {
        private YQAdCardStyleView mAdAvgView;
        private LinearLayout mLinearLayout;
        private ImageView mAdPlaceholder;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdAvgView = itemView.findViewById(R.id.yq_ad_view);
            mLinearLayout = itemView.findViewById(R.id.ll_comments_yq_layout);
            mAdPlaceholder = itemView.findViewById(R.id.iv_comments_placeholder_map);
        }

        public void bindAdPlaceholderMapView() {
            // The placeholder is sized 285dp tall and full screen width, and it replaces the ad
            // card until an ad is bound.
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(285.0F);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels();
            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }


        /**
         * Binding a real ad reverses the placeholder state: the card is shown and the placeholder
         * hidden.
         */
        public void bindView(YqSdkFlowAdBean adBean) {
            //绑定广告
            mAdAvgView.bindView(adBean.getRewardFeedsAdInfo(), adBean.getAdSceneBuilder());
            mLinearLayout.setVisibility(View.VISIBLE);
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
