/*
 * Shows one game comment or bulletin with its paged replies, and lets the user reply, react,
 * report and moderate. The inner Adapter puts the comment view at row 0 and reply rows after it,
 * then a loading row or a block footer at the end, and up to two feed-ad rows at configured
 * positions. loadData starts the first reply page and the game-detail request; the game detail
 * later gates replying when comments are closed and relabels the report item. Replies go through
 * UserReplyManager, which calls back success, fail or again (captcha), while the long-press dialog
 * calls back copy, report, delete and the super-manager hooks. Shared fields such as
 * mReplySomeOneId, mLongClickData, mFlowAdList and mRemoveEdList link these paths, and several
 * network callbacks post their UI changes to mHandler.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CopyDeleteDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.GameBulletinItemView;
import com.netease.avg.a13.common.view.GameCommentItemView;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.manager.UserReplyManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both listener interfaces so the fragment itself receives the outcome of sending a
 * reply and the choice made in the long-press copy/delete dialog; both sets of callbacks read and
 * reset fields shared with the row binders.
 */
public class GameCommentDetailFragment extends BasePageRecyclerViewFragment<CommentReplyBean.DataBean> implements
        UserReplyManager.UserReplyManagerListener, CopyDeleteDialog.CopyDeleteListener {

    /**
     * Row layout: adapter position 0 is the comment header, positions 1..n map to
     * mAdapterData[position - 1], and at most one trailing row follows (load-more or block
     * footer). Every index conversion in this class depends on that one-row header offset.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CommentReplyBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * View types: 0 header, 1 reply, 2 load-more, 3 block footer, TYPE_TOPON ad placeholder.
         * For example, with 5 replies and more pages, getItemCount is 7 and position 6 returns 2;
         * with no more pages and no footer, getItemCount is 6 and position 5 resolves to the last
         * reply.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position == 1) {
                // With the block footer on and no replies, getItemCount is 2 (header plus footer),
                // so row 1 must be the footer rather than a reply.
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                // The position > size test keeps get(position - 1) in range; since hasHeader is
                // always true, the data index is simply position - 1. Beans flagged innerToponType
                // 1 are the ad placeholders inserted on the first page.
                CommentReplyBean.DataBean commentReplyBean = position > mAdapterData.size() ? null : (hasHeader() ? mAdapterData.get(position - 1) : null);
                if (commentReplyBean != null && commentReplyBean.innerToponType == 1) {
                    return TYPE_TOPON;
                }
                return 1;
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                }
                if (hasFooter()) {
                    return 3;
                }
                CommentReplyBean.DataBean commentReplyBean = position > mAdapterData.size() ? null : (hasHeader() ? mAdapterData.get(position - 1) : null);
                if (commentReplyBean != null && commentReplyBean.innerToponType == 1) {
                    return TYPE_TOPON;
                }
                return 1;
            } else {
                CommentReplyBean.DataBean commentReplyBean = position > mAdapterData.size() ? null : (hasHeader() ? mAdapterData.get(position - 1) : null);
                if (commentReplyBean != null && commentReplyBean.innerToponType == 1) {
                    return TYPE_TOPON;
                }
                return 1;
            }
        }

        /**
         * After the base class handles the id, this removes the first bean in mAdapterData with
         * that id and redraws the whole list. An id with no match leaves the data untouched;
         * duplicates beyond the first stay.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            CommentReplyBean.DataBean findBean = null;
            if(mAdapterData != null && mAdapterData.size() > 0) {
                for(CommentReplyBean.DataBean dataBean : mAdapterData) {
                    if(dataBean.getId() == id) {
                        findBean = dataBean;
                        break;
                    }
                }
            }
            if(findBean != null && mAdapterData.contains(findBean)) {
                mAdapterData.remove(findBean);
                notifyDataSetChanged();
            }
        }

        /**
         * Always true, which fixes the one-row offset used by getItemViewType, onBindViewHolder,
         * removeItem and removeData.
         */
        @Override
        public boolean hasHeader() {
            return true;
        }

        /**
         * The block footer follows mHasBlockFooter, and hasMore follows mHasMore; the footer's tap
         * handler flips mHasMore to turn the last row into a loader.
         */
        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Ad placeholder type; it only has to differ from the numeric types 0 to 3 used above.
         */
        private static final int TYPE_TOPON = 19;

        /**
         * The header view is created here and kept in mHeaderView so showEmpty and
         * HeaderViewHolder can cast it; the class chosen by mIsBulletin must match the casts made
         * there.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    if (mIsBulletin == 1) {
                        mHeaderView = new GameBulletinItemView(GameCommentDetailFragment.this.getContext(), false, false);
                    } else {
                        mHeaderView = new GameCommentItemView(GameCommentDetailFragment.this.getContext(), false);
                    }
                    return new HeaderViewHolder(mHeaderView);
                case 1:
                    View itemView = mInflater.inflate(R.layout.reply_item_layout,
                            parent, false);
                    return new ItemViewHolder(itemView);
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(itemView);
                case 3:
                    itemView = mInflater.inflate(R.layout.bottom_block_fooder_layout,
                            parent, false);
                    return new FooterViewHolder(itemView);
                case TYPE_TOPON:
                    itemView = mInflater.inflate(R.layout.yq_ad_comments_flow_item_layout,
                            parent, false);
                    return new AdViewHolder(itemView);
                default:
                    itemView = mInflater.inflate(R.layout.reply_item_layout,
                            parent, false);
                    return new ItemViewHolder(itemView);
            }
        }

        /**
         * Advances the offset by one page before fetching, e.g. offset 0 with limit 10 requests
         * offset 10. mLoadingMore, set by the binder, stops a second fetch until the response
         * clears it.
         */
        @Override
        public void loadMore() {
            // 加载更多
            mOffset += mLimit;
            loadCommentReplyList(mOffset, mLimit);
        }

        /**
         * Takes a data index; the notified adapter row is one higher because of the header.
         */
        private void removeData(int position) {
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
                notifyItemRemoved(position + 1);
            }
        }

        /**
         * Takes an adapter position, converts it to a data index and removes the row only when it
         * is an ad placeholder, so a stale position pointing at a real reply is left alone.
         * Depending on CommonUtil.getRecyclerViewStatus the removal happens at once or is posted
         * to the RecyclerView's queue.
         */
        public void removeItem(int position, boolean resetRemove) {
            position -= 1;
            if (position >= 0 && position < getData().size()) {
                if (getData().get(position) != null && getData().get(position).innerToponType == 1) {
                    boolean recyclerCompute = CommonUtil.getRecyclerViewStatus(mRecyclerView);
                    if (recyclerCompute) {
                        removeData(position);
                    } else {
                        int removePosition = position;
                        mRecyclerView.post(() -> removeData(removePosition));
                    }

                    // Only removals of a filled ad (resetRemove true) are recorded, once per data
                    // index; onBindViewHolder uses the list to shift the ad slots through
                    // CommonUtil.getIndexOffset. Placeholders dropped for lack of an ad are not
                    // recorded.
                    if (!mRemoveEdList.contains(position) && resetRemove) {
                        mRemoveEdList.add(position);
                    }
                }
            }
        }

        /**
         * Dispatches on holder class rather than view type; reply rows receive their data index so
         * ItemViewHolder can detect the first and last reply.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
            if (baseHolder instanceof ItemViewHolder) {
                final CommentReplyBean.DataBean dataBean = mAdapterData.get(position - 1);
                ItemViewHolder holder = ((ItemViewHolder) baseHolder);
                holder.bindView(dataBean, position - 1);
            } else if (baseHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) baseHolder).bindView(position);
            } else if (baseHolder instanceof LoadMoreViewHolder) {
                // The loading row requests the next page when it is bound, unless a page request
                // is still in flight.
                if (!mLoadingMore) {
                    mLoadingMore = true;
                    loadMore();
                }
            } else if (baseHolder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) baseHolder).bindView();
            } else if (baseHolder instanceof AdViewHolder) {
                // Picks which loaded ad fills this placeholder: the slot positions mIndexSt and
                // mIndexNd are shifted back by the count CommonUtil.getIndexOffset gives for this
                // position. With defaults and no removals, the first placeholder sits at data
                // index 2, adapter position 3 = mIndexSt, and gets mFlowAdList[0]; the second sits
                // at data index 8, position 9 = mIndexNd, and gets mFlowAdList[1].
                YqSdkFlowAdBean yqSdkFlowAdBean = null;
                boolean removeOne = mRemoveEdList.contains(position);
                int removeIndex = CommonUtil.getIndexOffset(position, mRemoveEdList);
                if (position == mIndexSt - removeIndex && mFlowAdList.size() > 0 && !removeOne) {
                    yqSdkFlowAdBean = mFlowAdList.get(0);
                }
                if (position == mIndexNd - removeIndex && mFlowAdList.size() > 1 && !removeOne) {
                    yqSdkFlowAdBean = mFlowAdList.get(1);
                }
                if (yqSdkFlowAdBean != null) {
                    AdViewHolder holder = ((AdViewHolder) baseHolder);
                    holder.bindView(yqSdkFlowAdBean);
                    // When the ad card calls its listener, the row is removed and recorded so
                    // later binds shift the remaining slot.
                    holder.mAdAvgView.setOnYQAdCardStyleViewListener(() -> removeItem(baseHolder.getAdapterPosition(), true));
                } else if (mNeedYqAdPlaceholderMap) {
                    AdViewHolder holder = ((AdViewHolder) baseHolder);
                    holder.bindAdPlaceholderMapView();
                } else {
                    // No ad and no pending request: the placeholder row is dropped without being
                    // recorded.
                    removeItem(baseHolder.getAdapterPosition(), false);
                }
            }
        }

        /**
         * Also toggles the header's empty state on every call: empty is shown only after a reply
         * response has arrived, there are no replies, and either nothing is blocked or the
         * later-page check set mNoComments. Counts: 10 replies with more pages give 12; 10 replies
         * with the footer give 12; none with no footer gives 1 (header only).
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() == 0 && mHadLoadReply &&
                    (mHadBlockItem == 0 ||
                            (mHadBlockItem == 1 && mNoComments == 1))) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        /**
         * The cast matches the class picked in onCreateViewHolder by mIsBulletin; any exception is
         * swallowed so a count query can never fail here.
         */
        private void showEmpty(boolean show) {
            try {
                if (mHeaderView != null) {
                    if (mIsBulletin == 1) {
                        ((GameBulletinItemView) mHeaderView).showEmpty(show);
                    } else {
                        ((GameCommentItemView) mHeaderView).showEmpty(show);
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Block footer row: type_0 is the idle text and type_1 the loading state, both looked up
         * once when the holder is created.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Each bind resets the footer to the idle state and rebinds the tap handler.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Forcing mHasMore turns the last row into the loader on the next
                            // layout, and loadMore fetches the next page at once.
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }
    }

    /**
     * One reply row: author, time, IP location, rich content, like/dislike/reply controls and an
     * optional role bubble behind the row. The fragment field exposes the outer instance.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public final GameCommentDetailFragment fragment = GameCommentDetailFragment.this;

        public UserIconView mAuthorImage;
        public TextView mAuthorName;
        public TextView mCreateTime;
        public TextView mIpLocation;
        public A13RichView mContent;
        public TextView mLikeNum;
        public TextView mReply;
        public TextView mReplyNum;
        public LinearLayout mHeaderLayout;
        public ImageView mIcLike;
        public TextView mListBottom;
        public TextView mReplyTag;
        public ImageView mIcHate;

        // 角色气泡背景
        public ImageView mBubbleTopMask; //上半部分
        public ImageView mBubbleBottomMask; //下半部分
        public ImageView mBubbleCenterMask;
        public RelativeLayout mBubbleLayoutLong;
        public ImageView mBubbleAvatar;
        public ImageView mBubbleBg;
        public TextView mBubbleName;

        public RelativeLayout mBubbleLayoutShort;
        public ImageView mBubbleAvatarShort;
        public ImageView mBubbleBgShort;
        public TextView mBubbleNameShort;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mAuthorImage = itemView.findViewById(R.id.author_image);
            mAuthorName = itemView.findViewById(R.id.author_name);
            mCreateTime = itemView.findViewById(R.id.create_time);
            mIpLocation = itemView.findViewById(R.id.ip_location);
            mContent = itemView.findViewById(R.id.content);
            mLikeNum = itemView.findViewById(R.id.like_num);
            mReply = itemView.findViewById(R.id.reply);
            mReplyNum = itemView.findViewById(R.id.reply_num);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mIcLike = itemView.findViewById(R.id.ic_like);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mReplyTag = itemView.findViewById(R.id.comment_num_tag);
            mIcHate = itemView.findViewById(R.id.ic_hate);

            // The reply-count label starts hidden; bindView only sets its text for the first
            // reply.
            mReplyNum.setVisibility(View.GONE);

            mBubbleTopMask = itemView.findViewById(R.id.bubble_top_mask);
            mBubbleBottomMask = itemView.findViewById(R.id.bubble_bottom_mask);
            mBubbleCenterMask = itemView.findViewById(R.id.bubble_center_mask);

            mBubbleLayoutLong = itemView.findViewById(R.id.role_bubble_layout_long);
            mBubbleAvatar = itemView.findViewById(R.id.role_avatar);
            mBubbleBg = itemView.findViewById(R.id.role_bg);
            mBubbleName = itemView.findViewById(R.id.role_name);

            mBubbleLayoutShort = itemView.findViewById(R.id.role_bubble_layout_short);
            mBubbleAvatarShort = itemView.findViewById(R.id.role_avatar_short);
            mBubbleBgShort = itemView.findViewById(R.id.role_bg_short);
            mBubbleNameShort = itemView.findViewById(R.id.role_name_short);
        }

        /**
         * position is the data index, not the adapter position. Returns early without a bean or an
         * adapter, leaving the recycled row's old content in place.
         */
        public void bindView(final CommentReplyBean.DataBean dataBean, int position) {
            if (dataBean == null || mAdapter == null) {
                return;
            }
            // 角色气泡
            if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                CommentReplyBean.AppWear accessory = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                mBubbleTopMask.setVisibility(View.VISIBLE);
                mBubbleTopMask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The center mask always spans the full row height; its image loads only
                        // when a center URL is set.
                        RelativeLayout.LayoutParams bubbleCenterMaskParams = (RelativeLayout.LayoutParams) mBubbleCenterMask.getLayoutParams();
                        bubbleCenterMaskParams.height = mView.getHeight();
                        if (!TextUtils.isEmpty(accessory.getCenter())) {
                            mBubbleCenterMask.setVisibility(View.VISIBLE);
                            ImageLoadManager.getInstance().loadRealImg(getActivity(), accessory.getCenter(), mBubbleCenterMask);
                        }

                        // Tall rows cap the top mask at 124 dp and show the bottom mask only above
                        // 189 dp. Example: a 150 dp row gets a 124 dp top mask, a full-height
                        // center and no bottom mask.
                        if (mView.getHeight() > UIUtils.dp2Px(124)) {
                            RelativeLayout.LayoutParams bubbleTopMaskParams = (RelativeLayout.LayoutParams) mBubbleTopMask.getLayoutParams();
                            bubbleTopMaskParams.height = UIUtils.dp2Px(124);
                            if (!TextUtils.isEmpty(accessory.getTop())) {
                                ImageLoadManager.getInstance().loadRealImg(getActivity(), accessory.getTop(), mBubbleTopMask);
                            }
                            if (!TextUtils.isEmpty(accessory.getBottom())) {
                                ImageLoadManager.getInstance().loadRealImg(getActivity(), accessory.getBottom(), mBubbleBottomMask);
                            }

                            if (mView.getHeight() > UIUtils.dp2Px(189)) {
                                mBubbleBottomMask.setVisibility(View.VISIBLE);
                            } else {
                                mBubbleBottomMask.setVisibility(View.GONE);
                            }
                        } else {
                            RelativeLayout.LayoutParams bubbleTopMaskParams = (RelativeLayout.LayoutParams) mBubbleTopMask.getLayoutParams();
                            bubbleTopMaskParams.height = mView.getHeight();
                            mBubbleBottomMask.setVisibility(View.GONE);
                        }
                    }
                }, 100);
            } else {
                mBubbleTopMask.setVisibility(View.GONE);
                mBubbleBottomMask.setVisibility(View.GONE);
                mBubbleCenterMask.setVisibility(View.GONE);
            }
            // Role label: names longer than 2 characters use the long layout, so "AB" shows the
            // short one and "ABC" the long one.
            if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
                ImageLoadManager.getInstance().loadBoxCover(2, GameCommentDetailFragment.this, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
                ImageLoadManager.getInstance().loadBoxCover(2, GameCommentDetailFragment.this, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);
                mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
                mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
                if (dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                    mBubbleLayoutLong.setVisibility(View.VISIBLE);
                    mBubbleLayoutShort.setVisibility(View.GONE);
                } else {
                    mBubbleLayoutLong.setVisibility(View.GONE);
                    mBubbleLayoutShort.setVisibility(View.VISIBLE);
                }

                if (dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                    CommentReplyBean.AppWear accessory = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                    if (!TextUtils.isEmpty(accessory.getDecorationLong())) {
                        ImageLoadManager.getInstance().loadBoxCover(2, GameCommentDetailFragment.this, accessory.getDecorationLong(), mBubbleBg);
                    }
                    if (!TextUtils.isEmpty(accessory.getDecorationShort())) {
                        ImageLoadManager.getInstance().loadBoxCover(2, GameCommentDetailFragment.this, accessory.getDecorationShort(), mBubbleBgShort);
                    }

                    // The stored color lacks the leading '#', which is prepended before
                    // Color.parseColor reads it.
                    if (!TextUtils.isEmpty(accessory.getColor())) {
                        mBubbleName.setTextColor(Color.parseColor("#" + accessory.getColor()));
                        mBubbleNameShort.setTextColor(Color.parseColor("#" + accessory.getColor()));
                    }
                }

                // 仅守护类型 1、2 显示气泡
                if (dataBean.getRoleGuardBubble().getGuardType() != 2 && dataBean.getRoleGuardBubble().getGuardType() != 1) {
                    mBubbleLayoutLong.setVisibility(View.GONE);
                    mBubbleLayoutShort.setVisibility(View.GONE);
                }

                // Tapping either label opens the bubble selection page for the role's game, with
                // the game name URI-encoded into the query.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
                            String url = "http://portal.example/cp/guardRole/bubbleSelectPage?gameId=" + dataBean.getRoleGuardBubble().getRole().getGameId() + "&gameName="
                                    + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName()) + "&tab=1";
                            url += "&a13htb=1";
                            CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                        }
                    }
                };
                mBubbleLayoutLong.setOnClickListener(onClickListener);
                mBubbleLayoutShort.setOnClickListener(onClickListener);
            } else {
                mBubbleLayoutLong.setVisibility(View.GONE);
                mBubbleLayoutShort.setVisibility(View.GONE);
            }

            // Only the first reply shows the section header, with the comment's current reply
            // count.
            if (position == 0) {
                mHeaderLayout.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("(")
                        .append(mCommentData.getReplyCount())
                        .append(")");
                mReplyNum.setText(sb);
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            // position is a data index, so this matches the last reply only when the list has no
            // trailing row: 10 replies with neither loader nor footer give a count of 11, and
            // index 9 is the last reply. The end text differs when blocked items exist.
            if (position == mAdapter.getItemCount() - 2) {
                mListBottom.setVisibility(View.VISIBLE);
                if (mHadBlockItem == 0) {
                    mListBottom.setText(R.string.list_bottom_text);
                } else {
                    mListBottom.setText(R.string.list_bottom_text_block);
                }
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            CommonUtil.boldText(mReplyTag);

            // Any exception while building the name line is swallowed so the rest of the row still
            // binds.
            try {
                bindReplyView(mAuthorName, dataBean);
            } catch (Exception e) {
            }

            // A reply with no author object is treated as vip level 0.
            int vip = dataBean.getAuthor() != null ? dataBean.getAuthor().getVip() : 0;
            // Once the parent comment is deleted, reacting and replying are hidden on every row.
            if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                mIcLike.setVisibility(View.GONE);
                mLikeNum.setVisibility(View.GONE);
                mIcHate.setVisibility(View.GONE);
                mReply.setVisibility(View.GONE);
            } else {
                mIcLike.setVisibility(View.VISIBLE);
                mLikeNum.setVisibility(View.VISIBLE);
                mIcHate.setVisibility(View.VISIBLE);
                mReply.setVisibility(View.VISIBLE);
            }

            mAuthorImage.bindView(dataBean.getAuthorAvatar(),
                    dataBean.getAuthorAvatarAttachmentUrl(), vip);

            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
            // The location is appended after a separator and hidden when missing, so recycled rows
            // do not keep an old value.
            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())) {
                mIpLocation.setVisibility(View.VISIBLE);
                mIpLocation.setText(" · " + dataBean.getAuthor().getLoginIpLocation());
            } else {
                mIpLocation.setVisibility(View.GONE);
            }
            // Cleared first because rows are recycled and setRichView would otherwise build on the
            // previous reply's views.
            mContent.clearView();
            mContent.setRichView(dataBean.getContent(), 0, mPageParamBean);
            mAuthorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mPageParamBean);
                }
            });

            bindStatus(dataBean);

            // Like toggle: type 2 when already liked, 1 otherwise, and only the flag type == 1
            // reaches the manager. A guest logs in first and the same runnable runs after login.
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            int type;
                            if (dataBean.isLike()) {
                                // 取消点赞
                                type = 2;
                            } else {
                                // 点赞
                                type = 1;
                            }
                            // No listener is passed here, so this row's like state is not updated
                            // from this call.
                            UserLikeManager.getInstance().userReplyLike(getActivity(), UserLikeManager.TYPE_GAME, type == 1, mCommentData.getGameId(), dataBean.getCommentId(), dataBean.getId(),
                                    null);
                        }
                    };
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });

            // Dislike toggle: type 4 cancels, 3 dislikes; the manager receives type == 3 and the
            // same guest-login path applies.
            mIcHate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            int type;
                            if (dataBean.isHate()) {
                                // 取消点踩
                                type = 4;
                            } else {
                                // 点踩
                                type = 3;
                            }
                            UserLikeManager.getInstance().userReplyHate(getActivity(), type == 3, mCommentData.getGameId(), dataBean.getCommentId(), dataBean.getId(),
                                    null);
                        }
                    };
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });

            // Reply to this reply's author, gated by CommonUtil.canSpeech. When comments are
            // closed, only a super manager, the game author or a taken-over game may post; others
            // get a toast.
            mReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AppTokenUtil.hasLogin() && mGameDetail != null) {
                                if (mGameDetail.getData().getCloseComment() == 1) {
                                    // 关闭评论
                                    if (AVG.sIsSuperManager != 1
                                            && AppConfig.sUserBean.getId() != mGameDetail.getData().getAuthorId()
                                            && !CommonUtil.checkTakenOver(mGameDetail)) {
                                        ToastUtil.getInstance().toast("暂时无法发布内容~");
                                        return;
                                    }
                                }
                            }
                            mEditText.setFocusable(true);
                            mEditText.setFocusableInTouchMode(true);
                            mEditText.requestFocus();

                            CommonUtil.showSoftInput(mEditText, getActivity());

                            // Hints longer than 12 characters are cut to 11 plus "...", e.g. a
                            // 13-character name keeps its first 11.
                            mEditText.setHint("回复: " + dataBean.getAuthorName());
                            if (dataBean.getAuthorName().length() > 12) {
                                mEditText.setHint("回复: " + dataBean.getAuthorName().substring(0, 11) + "...");
                            }
                            // sendReply addresses the reply to this user while mReplySomeOneId is
                            // 0 or more.
                            mReplySomeOneId = dataBean.getAuthorId();
                        }
                    };
                    CommonUtil.canSpeech(getActivity(), runnable);
                }
            });

            // Long press is consumed but ignored on a deleted parent. Otherwise the bean is stored
            // in mLongClickData, which copy, report, delete, noSee and the super-manager callbacks
            // all read after the dialog closes.
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                        return true;
                    }
                    mLongClickData = dataBean;
                    mCopyDeleteDialog = new CopyDeleteDialog(getContext(), 1,
                            mCommentData.getGameId(), dataBean.getAuthorId());
                    mCopyDeleteDialog.setCopyDeleteListener(GameCommentDetailFragment.this);
                    mCopyDeleteDialog.setCanceledOnTouchOutside(true);
                    mCopyDeleteDialog.setCancelable(true);
                    mCopyDeleteDialog.showView(dataBean.isCanModify());
                    return true;
                }
            });
        }

        /**
         * Applies like and dislike selection, like-count color and the formatted count; exceptions
         * are swallowed.
         */
        final void bindStatus(CommentReplyBean.DataBean bean) {
            try {
                mIcLike.setSelected(bean.isLike());
                mIcHate.setSelected(bean.isHate());
                if (bean.isLike()) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(CommonUtil.buildNumZero(bean.getLikeCount()));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Header row: binds the comment or bulletin view and hands it a listener that starts a reply
     * to the comment's own author, with the same closed-comment gate as reply rows. The cast must
     * match the class created in onCreateViewHolder.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(int position) {
            if (mCommentData == null) {
                return;
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (AppTokenUtil.hasLogin() && mGameDetail != null) {
                                if (mGameDetail.getData().getCloseComment() == 1) {
                                    // 关闭评论
                                    if (AVG.sIsSuperManager != 1
                                            && AppConfig.sUserBean.getId() != mGameDetail.getData().getAuthorId()
                                            && !CommonUtil.checkTakenOver(mGameDetail)) {
                                        ToastUtil.getInstance().toast("暂时无法发布内容~");
                                        return;
                                    }
                                }
                            }
                            mEditText.setHint("回复: " + mCommentData.getAuthorName());
                            if (mCommentData.getAuthorName().length() > 12) {
                                mEditText.setHint("回复: " + mCommentData.getAuthorName().substring(0, 11) + "...");
                            }
                            mReplySomeOneId = mCommentData.getAuthorId();

                            mEditText.setFocusable(true);
                            mEditText.setFocusableInTouchMode(true);
                            mEditText.requestFocus();

                            CommonUtil.showSoftInput(mEditText, getActivity());
                        }
                    };
                    CommonUtil.canSpeech(getActivity(), runnable);
                }
            };
            // Bulletins and ordinary comments take different bindView signatures; the numeric
            // arguments are passed through unchanged.
            if (mIsBulletin == 1) {
                ((GameBulletinItemView) mView).bindView(GameCommentDetailFragment.this, mCommentData,
                        mGameName, mGameDesc, listener, 0);
            } else {
                ((GameCommentItemView) mView).bindView(GameCommentDetailFragment.this, mCommentData,
                        2, position, 2, listener, mGameName, mGameDesc, 0);
            }
        }
    }

    /**
     * Ad row holding either the SDK card view or a placeholder image; exactly one of the two is
     * visible after either bind method runs.
     */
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

        /**
         * Placeholder is sized 307 dp high by the screen width while the ad request is pending.
         */
        public void bindAdPlaceholderMapView() {
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(307);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels();
            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Binds the loaded ad with the scene it was requested under, and swaps the placeholder out
         * for the card.
         */
        public void bindView(YqSdkFlowAdBean yqSdkFlowAdBean) {
            mAdAvgView.bindView(yqSdkFlowAdBean.getRewardFeedsAdInfo(), yqSdkFlowAdBean.getAdSceneBuilder());
            mLinearLayout.setVisibility(View.VISIBLE);
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each constructor copies the comment, its reply count, game name and description, the
     * bulletin flag and edit permission. Only this one copies the from-my-page flag, which later
     * selects the reply endpoint.
     */
    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment(GameCommentBean.DataBean commentBean, String gameName, String gameDesc) {
        mCommentData = commentBean;
        mTotalReplyNum = commentBean.getReplyCount();
        mGameName = gameName;
        mGameDesc = gameDesc;
        mIsBulletin = commentBean.getIsBulletin();
        mCanEdit = mCommentData.isCanModify();
        mIsFromMyPage = commentBean.getIsFromMyPage();
    }

    /**
     * Opens the editor addressed to a given user once the first reply page has answered; the
     * runnable only acts when the id is positive and the name is non-empty.
     */
    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment(GameCommentBean.DataBean commentBean, String gameName, String gameDesc, int replyUserId, String replyName) {
        mCommentData = commentBean;
        mTotalReplyNum = commentBean.getReplyCount();
        mGameName = gameName;
        mGameDesc = gameDesc;
        mIsBulletin = commentBean.getIsBulletin();
        mCanEdit = mCommentData.isCanModify();
        mIsReplyTo = true;
        mReplyToRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (replyUserId > 0 && !TextUtils.isEmpty(replyName)) {
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        CommonUtil.showSoftInput(mEditText, getActivity());
                        mEditText.setHint("回复: " + replyName);
                        if (replyName.length() > 12) {
                            mEditText.setHint("回复: " + replyName.substring(0, 11) + "...");
                        }
                        mReplySomeOneId = replyUserId;
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * showKey makes the first page response open the keyboard addressed to the comment's author,
     * once.
     */
    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment(GameCommentBean.DataBean commentBean, String gameName, String gameDesc, boolean showKey) {
        mCommentData = commentBean;
        mTotalReplyNum = commentBean.getReplyCount();
        mGameName = gameName;
        mGameDesc = gameDesc;
        mIsBulletin = commentBean.getIsBulletin();
        mCanEdit = mCommentData.isCanModify();
        mShowKey = showKey;
    }

    /**
     * Leaves mCommentData null, so loadCommentReplyList and loadGameDetail return without
     * requesting anything.
     */
    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_detail_layout, container, false);
    }

    /**
     * The comment shown in the header; loadCommentInfo can replace it later, which is why most
     * uses check for null.
     */
    GameCommentBean.DataBean mCommentData;
    private String mGameName = "";
    private String mGameDesc = "";
    private View mHeaderView;
    @BindView(R.id.ic_more)
    public ImageView mIcMore;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;
    @BindView(R.id.del_status)
    public View mDelStatus;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    /**
     * 回复某人的id
     */
    private int mReplySomeOneId = -1;

    /**
     * Created on the first tap of the more icon and then reused; its content view mPopUpView is
     * inflated in onViewCreated.
     */
    private PopupWindow mPopupWindow;
    private View mPopUpView;
    private int mIsBulletin = 0;

    // 是否能精评
    private boolean mCanExcellent = false;

    /**
     * Submission progress dialog, shown through mShowDialogRunnable and dismissed through
     * mDismissDialogRunnable.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Set only by the reply-to constructor and cleared after the first reply response, so the
     * reply-to runnable runs at most once.
     */
    private boolean mIsReplyTo = false;
    private boolean mShowKey = false;

    private CopyDeleteDialog mCopyDeleteDialog;
    private MakeSureDialog mMakeSureDialog;

    /**
     * Whether the current user may modify this comment; it chooses the share/delete menu set and
     * excludes the super-manager items.
     */
    private boolean mCanEdit;

    /**
     * First measured bottom of the list, kept as the baseline for spotting the keyboard; 0 means
     * not yet recorded.
     */
    private int mRecyclerBottom;

    private int mTotalReplyNum;

    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.add_at)
    public ImageView mAddAt;
    @BindView(R.id.edit_text)
    public AtDeletableEditText mEditText;
    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;
    @BindView(R.id.face)
    public ImageView mFace;
    @BindView(R.id.send_reply)
    public View mSendReply;
    @BindView(R.id.mask)
    public View mMask;
    @BindView(R.id.mask1)
    public View mMask1;

    @BindView(R.id.edit_text_mask)
    public View mEditTextMask;

    @BindView(R.id.reply_layout)
    public View mReplyLayout;

    /**
     * Null until the game detail arrives; until then the closed-comment checks are skipped and
     * posting is allowed.
     */
    private GameDetailBean mGameDetail;

    /**
     * Created in initRecyclerView, so it posts to that thread's looper; the runnables below are
     * kept in fields so onDestroyView can remove them.
     */
    Handler mHandler;

    private Runnable mDeleteItemRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mReplyToRunnable;

    private Runnable mReloadRunnable;

    private Runnable mShowKeyRunnable;

    Runnable mUserLikeFailRunnable;

    /**
     * Becomes true after any reply response or failure; getItemCount only shows the empty state
     * after that.
     */
    private boolean mHadLoadReply;

    /**
     * Set by the loader row's bind and cleared in both response paths, so each page is requested
     * only once.
     */
    private volatile boolean mLoadingMore;

    /**
     * Last non-zero blocked state from the server, reset on the first page; it picks the
     * empty-state rule and the end-of-list text.
     */
    private int mHadBlockItem = 0;

    /**
     * 1 only when a later page returns nothing, nothing is blocked and the adapter is empty.
     */
    private int mNoComments;

    /**
     * Loaded ads after sorting: index 0 fills the first slot and index 1 the second.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();

    /**
     * Adapter positions of the two ad rows, 3 and 9 by default; onViewCreated may replace them
     * from the ad configuration.
     */
    private int mIndexSt = 3;
    private int mIndexNd = 9;

    /**
     * True from the ad request until its result, while ad rows show the placeholder image.
     */
    public boolean mNeedYqAdPlaceholderMap = false;

    /**
     * Data indexes of filled ad rows that were removed, used to shift the remaining slot; cleared
     * whenever a new ad result arrives.
     */
    private List<Integer> mRemoveEdList = new ArrayList<>();

    /**
     * 1 when the comment author is already hidden from this user; loaded each time the menu
     * attaches and read by the no-see item.
     */
    private int mNotLook;
    private int mIsFromMyPage;

    /**
     * Sets up the list with 10 replies per page, the handler, keyboard detection, the progress
     * dialog runnables and the '@' watcher.
     */
    @Override
    public void initRecyclerView() {
        // 重写此方法，自定义limit
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mHandler = new Handler();

        // Keyboard detection: the list bottom is compared with the first recorded bottom, and a
        // shrink of 200 px or more shows the masks that close the keyboard on tap. Example: first
        // bottom 1800, now 1100, so h = 700 and the masks appear.
        mFace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRecyclerView == null) {
                    return;
                }
                if (mRecyclerBottom == 0) {
                    mRecyclerBottom = mRecyclerView.getBottom();
                }

                int h = mRecyclerBottom - mRecyclerView.getBottom();
                if (h < 200) {
                    if (mMask.getVisibility() != View.GONE) {
                        mMask.setVisibility(View.GONE);
                        mMask1.setVisibility(View.GONE);
                    }
                } else {
                    if (mMask.getVisibility() != View.VISIBLE) {
                        mMask.setVisibility(View.VISIBLE);
                        mMask1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        showLoadingViewNow();
        // Used once after the first page when showKey is set: addresses the comment's author,
        // focuses the field, shows the keyboard and drops the edit mask.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mEditText.setHint("回复: " + mCommentData.getAuthorName());
                    if (mCommentData.getAuthorName().length() > 12) {
                        mEditText.setHint("回复: " + mCommentData.getAuthorName().substring(0, 11) + "...");
                    }
                    mReplySomeOneId = mCommentData.getAuthorId();

                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    CommonUtil.showSoftInput(mEditText, getActivity());
                    mEditTextMask.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        };

        // The initial message is replaced when mShowDialogRunnable shows the dialog; no dimming,
        // and touches outside do not close it.
        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Dismisses only while the fragment is attached; exceptions are swallowed.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded() && loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };
        // Shows only when not already showing, so repeated posts do not stack.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setMessage("提交中...");
                    }
                } catch (Exception e) {
                }
            }
        };

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, int before, int count) {
                // count == 1 means a single typed character, so only a freshly typed '@' opens the
                // picker, and only while fewer than 50 users are mentioned. The insertion offset
                // goes to AtUserFragment; a guest logs in first.
                if (count == 1 && '@' == s.charAt(start) && mEditText.getAtNumber() < 50) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().startActivity(getActivity(),
                                        new AtUserFragment(start, mEditText));
                            }
                        });
                    } else {
                        A13FragmentManager.getInstance().startActivity(getActivity(),
                                new AtUserFragment(start, mEditText));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Single ButterKnife handler for every clickable view of the reply bar and top bar.
     */
    @OnClick({R.id.send_reply, R.id.add_at, R.id.edit_text,
            R.id.face, R.id.mask, R.id.mask1, R.id.ic_back, R.id.ic_more, R.id.ic_share, R.id.edit_text_mask})
    public void click(View view) {
        switch (view.getId()) {
            // The mask over the edit field blocks typing until this check passes; a blocked user
            // gets a toast and the mask stays. Otherwise canSpeech runs, the emoji panel closes,
            // the keyboard opens and the mask is removed.
            case R.id.edit_text_mask:
                if (AppTokenUtil.hasLogin() && mGameDetail != null) {
                    if (mGameDetail.getData().getCloseComment() == 1) {
                        // 关闭评论
                        if (AVG.sIsSuperManager != 1
                                && AppConfig.sUserBean.getId() != mGameDetail.getData().getAuthorId()
                                && !CommonUtil.checkTakenOver(mGameDetail)) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            break;
                        }
                    }
                }
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        showEmotionList(false, true);
                        mEditTextMask.setVisibility(View.GONE);
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable1);
                break;
            // The add-to-excellent item is offered to the game author, a listed game assistant or
            // a super manager.
            case R.id.ic_more:
                if (mCommentData != null && AppTokenUtil.hasLogin() && AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mCommentData.getGameAuthorId()) {
                    mCanExcellent = true;
                } else if (mCommentData != null && mCommentData.getGameAssistants() != null && AppConfig.sUserBean != null && mCommentData.getGameAssistants().contains(AppConfig.sUserBean.getId())) {
                    mCanExcellent = true;
                } else if (AVG.sIsSuperManager == 1) {
                    mCanExcellent = true;
                } else {
                    mCanExcellent = false;
                }
                // Rebuilt on every tap so visibility and labels follow the latest comment state.
                initMenuPop();
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    // Added once, when the popup is created; each attach re-queries the not-look
                    // state, and for a super manager on someone else's comment the mute/block
                    // state, unless the comment is deleted.
                    mPopUpView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                                return;
                            }
                            if (!mCanEdit && AVG.sIsSuperManager == 1) {
                                loadSuperInfo();
                            }

                            loadNotLookInfo();

                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
                // Shifts the menu left by dp_120 minus half of dp_16 and down by dp_16; at 120 px
                // and 16 px that is x = -112 and y = 16.
                int offsetX = -(CommonUtil.getDimens(getContext(), R.dimen.dp_120) - CommonUtil.getDimens(getContext(), R.dimen.dp_16) / 2);
                int offsetY = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                mPopupWindow.showAsDropDown(mIcMore, offsetX, offsetY);
                break;
            case R.id.ic_share:
                A13FragmentManager.getInstance().startShareActivity(getContext(), new
                        ShareGameCommentFragment(mGameName, "", 3.0F, mCommentData));
                break;
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            case R.id.ic_back:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                getActivity().finish();
                break;
            // Toggles between the emoji panel and the keyboard, behind the same canSpeech gate.
            case R.id.face:
                // 切换表情面板与键盘
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView.getVisibility() == View.GONE) {
                            showEmotionList(true, false);
                        } else {
                            showEmotionList(false, true);
                        }
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable);
                break;
            // Tapping either mask closes both the keyboard and the emoji panel.
            case R.id.mask:
            case R.id.mask1:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
                break;
            case R.id.add_at:
                // With no selection, a space is inserted and removed to leave the cursor at 0, so
                // the picker has an insertion point; -1 tells AtUserFragment this came from the
                // button rather than a typed '@'.
                if (mEditText.getSelectionStart() == -1) {
                    mEditText.requestFocus();
                    mEditText.getText().insert(0, " ");
                    mEditText.setSelection(1);
                    mEditText.getText().delete(0, 1);
                    mEditText.setSelection(0);
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1, mEditText));
                        }
                    });
                } else {
                    A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1, mEditText));
                }
                break;
            case R.id.edit_text:
                showEmotionList(false, false);
                break;
            case R.id.send_reply:
                // Rejects empty input and input made only of spaces.
                if (mEditText.getText() == null ||
                        TextUtils.isEmpty(mEditText.getText().toString())
                        || TextUtils.isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
                    ToastUtil.getInstance().toast("输入为空");
                    return;
                }
                if (!AppTokenUtil.canCommit()) {
                    return;
                }
                // The commit time is stamped before the network and mention-limit checks below.
                AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                } else if (mEditText != null && mEditText.getAtNameList() != null && mEditText.getAtNameList().size() > 50) {
                    ToastUtil.getInstance().toast("每次最多只能@50个人哦");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            sendReply();
                        }
                    });
                } else {
                    sendReply();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides every optional item and divider, wires the listeners, then reveals items by role: a
     * deleted comment shows only copy and delete; otherwise the mCanEdit / mCanExcellent
     * combination picks share, delete, report, no-see and add-to-excellent, followed by the
     * super-manager and manage items. Copy is never hidden here except in the deleted branch,
     * which shows it again.
     */
    private void initMenuPop() {
        mMenuEdit.setVisibility(View.GONE);
        mMenuReport.setVisibility(View.GONE);
        mMenuDel.setVisibility(View.GONE);
        mMenuShare.setVisibility(View.GONE);
        mMenuAdd.setVisibility(View.GONE);
        mMenuTop.setVisibility(View.GONE);
        mMenuNoSee.setVisibility(View.GONE);
        mMenuLineEdit.setVisibility(View.GONE);
        mMenuLineDel.setVisibility(View.GONE);
        mMenuLineShare.setVisibility(View.GONE);
        mMenuLineAdd.setVisibility(View.GONE);
        mMenuLineTop.setVisibility(View.GONE);
        mMenuLineNoSee.setVisibility(View.GONE);

        View.OnClickListener copyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // 复制
                if (mCommentData != null) {
                    // Content that is only stickers gives an empty copy string, so a toast
                    // explains instead of copying nothing.
                    String content = A13RichView.getCopyString(mCommentData.getContent());
                    if (TextUtils.isEmpty(content) && mCommentData.getCards() != null
                            && mCommentData.getCards().size() > 0) {
                        ToastUtil.getInstance().toast("贴纸暂不支持复制哦~");
                    } else {
                        CommonUtil.copyString(getActivity(), content);
                    }
                }
            }
        };

        View.OnClickListener editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // 编辑
                showEditView();
            }
        };

        View.OnClickListener reportListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // A super assistant, the game author or a taken-over game opens the report page
                // with the extra flag and the game id; everyone else opens the plain report.
                if (mGameDetail != null && mGameDetail.getData() != null && (mGameDetail.getData().getIsSuperAssistant() == 1 || (AppConfig.sUserBean != null && mGameDetail.getData().getAuthorId() == AppConfig.sUserBean.getId()) || CommonUtil.checkTakenOver(mGameDetail))) {
                    ReportFragment reportFragment =
                            new ReportFragment(ReportFragment.GAME_COMMENT, mCommentData.getId(), mCommentData.getContent(), true);
                    reportFragment.setFromGameId(mGameDetail.getData().getId());
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            reportFragment);
                } else {
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new ReportFragment(ReportFragment.GAME_COMMENT, mCommentData.getId(), mCommentData.getContent()));
                }
            }
        };

        /**
         * 分享
         */
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 分享
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                A13FragmentManager.getInstance().startShareActivity(getContext(), new ShareGameCommentFragment(mGameName, "", 3.0F, mCommentData));
            }
        };

        /**
         * 删除
         */
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除 - 二次弹窗确认
                deleteComment();
            }
        };

        /**
         * 添加到精评
         */
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded() && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                addToExcellent();
            }
        };

        // Toggles hiding the comment author using mNotLook as loaded when the menu attached; a
        // guest logs in first.
        View.OnClickListener noSeeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int userId = 0;
                        if (mCommentData != null) {
                            userId = mCommentData.getAuthorId();
                        }
                        if (mNotLook == 1) {
                            UserLikeManager.getInstance().delNotLook(userId, null);
                        } else {
                            UserLikeManager.getInstance().putNotLook(getActivity(), userId, null);
                        }
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                } else {
                    runnable.run();
                }
            }
        };

        mMenuCopy.setOnClickListener(copyListener);
        mMenuEdit.setOnClickListener(editListener);
        mMenuReport.setOnClickListener(reportListener);
        mMenuShare.setOnClickListener(shareListener);
        mMenuDel.setOnClickListener(deleteListener);
        mMenuAdd.setOnClickListener(addListener);
        mMenuNoSee.setOnClickListener(noSeeListener);

        if (mCommentData != null && mCommentData.getIsDelete() > 0) {
            // Hides every child of the popup's LinearLayout root, then shows copy and delete
            // alone.
            int childCount = ((LinearLayout) mPopUpView).getChildCount();
            for (int i = 0; i < childCount; i++) {
                ((LinearLayout) mPopUpView).getChildAt(i).setVisibility(View.GONE);
            }
            mMenuCopy.setVisibility(View.VISIBLE);
            mMenuLineCopy.setVisibility(View.VISIBLE);
            mMenuDel.setVisibility(View.VISIBLE);
            return;
        }

        // Owner who can also curate: share, delete and, for non-bulletins, the excellent toggle
        // labelled from the current isExcellent.
        if (mCanEdit && mCanExcellent) {
            mMenuShare.setVisibility(View.VISIBLE);
            mMenuDel.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);

            if (mCommentData.getIsBulletin() != 1) {
                mMenuAdd.setVisibility(View.VISIBLE);
                mMenuLineAdd.setVisibility(View.VISIBLE);
                if (mCommentData.getIsExcellent() == 1) {
                    mMenuAdd.setText("取消加精");
                } else {
                    mMenuAdd.setText("加精");
                }
            }

        } else if (mCanEdit) {
            mMenuShare.setVisibility(View.VISIBLE);
            mMenuDel.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);
        } else if (mCanExcellent) {
            mMenuReport.setVisibility(View.VISIBLE);
            mMenuShare.setVisibility(View.VISIBLE);

            mMenuLineShare.setVisibility(View.VISIBLE);

            mMenuNoSee.setVisibility(View.VISIBLE);
            mMenuLineNoSee.setVisibility(View.VISIBLE);

            if (mCommentData.getIsBulletin() != 1) {
                mMenuAdd.setVisibility(View.VISIBLE);
                mMenuLineAdd.setVisibility(View.VISIBLE);
                if (mCommentData.getIsExcellent() == 1) {
                    mMenuAdd.setText("取消加精");
                } else {
                    mMenuAdd.setText("加精");
                }
            }
        } else {
            mMenuReport.setVisibility(View.VISIBLE);
            mMenuShare.setVisibility(View.VISIBLE);

            mMenuNoSee.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);
            mMenuLineNoSee.setVisibility(View.VISIBLE);
        }

        mMenuSupDel.setVisibility(View.GONE);
        mMenuSupMute.setVisibility(View.GONE);
        mMenuSupBlock.setVisibility(View.GONE);

        mMenuLineSupDel.setVisibility(View.GONE);
        mMenuLineSupMute.setVisibility(View.GONE);
        mMenuLineSupBlock.setVisibility(View.GONE);

        // Super-manager actions apply only to comments the user cannot modify; their labels are
        // refined when loadSuperInfo answers.
        if (!mCanEdit && AVG.sIsSuperManager == 1) {
            mMenuSupDel.setVisibility(View.VISIBLE);
            mMenuSupMute.setVisibility(View.VISIBLE);
            mMenuSupBlock.setVisibility(View.VISIBLE);

            mMenuLineSupMute.setVisibility(View.VISIBLE);
            mMenuLineSupDel.setVisibility(View.VISIBLE);
            mMenuLineSupBlock.setVisibility(View.VISIBLE);

            mMenuSupDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int id = 0;
                    if (mCommentData != null) {
                        id = mCommentData.getId();
                    }
                    // Deletes with type 1 (supperDelete uses 2 for replies); success tells other
                    // screens through CommentDeleteEvent and closes this page. Failure is silent.
                    UserLikeManager.getInstance().userDel(1, id, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String message) {
                            EventBus.getDefault().post(new CommentDeleteEvent(0, mCommentData.getId()));
                            ToastUtil.getInstance().toast("操作成功");
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void fail(String message) {

                        }
                    });
                }
            });
            mMenuSupMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int gameId = 0, userId = 0;
                    if (mCommentData != null) {
                        gameId = mCommentData.getGameId();
                    }
                    if (mCommentData != null) {
                        userId = mCommentData.getAuthorId();
                    }
                    // mGameMute 0 opens the mute dialog to choose a mute; any other value lifts
                    // the mute at once with -1. Until loadSuperInfo answers, the field is still 0.
                    boolean mute = false;
                    if (mGameMute == 0) {
                        mute = true;
                    }
                    if (mute) {
                        SuperMuteDialog dialog = new SuperMuteDialog(getActivity(), userId, gameId);
                        dialog.show();
                    } else {
                        UserLikeManager.getInstance().userMute(gameId, userId, mute, -1,
                                new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String message) {
                                    }

                                    @Override
                                    public void fail(String message) {
                                    }
                                });
                    }
                }
            });
            mMenuSupBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int gameId = 0, userId = 0;
                    if (mCommentData != null) {
                        gameId = mCommentData.getGameId();
                    }
                    if (mCommentData != null) {
                        userId = mCommentData.getAuthorId();
                    }
                    // mBlock 0 opens the block dialog; any other value lifts the block at once.
                    if (mBlock == 0) {
                        SuperMuteDialog dialog = new SuperMuteDialog(getActivity(), userId, gameId, "屏蔽");
                        dialog.show();
                    } else {
                        UserLikeManager.getInstance().userBlock(userId, gameId, 0, false, null);
                    }
                }
            });
        }

        // 作者、助手或超管可以管理评论
        boolean canManage = false;
        if (mCommentData != null && AppTokenUtil.hasLogin() && AppConfig.sUserBean != null &&
                AppConfig.sUserBean.getId() == mCommentData.getGameAuthorId()) {
            canManage = true;
        }
        if (mCommentData != null && mCommentData.getGameAssistants() != null && AppConfig.sUserBean != null &&
                mCommentData.getGameAssistants().contains(AppConfig.sUserBean.getId())) {
            canManage = true;
        }
        if (AVG.sIsSuperManager == 1) {
            canManage = true;
        }

        // Editing in place is offered only for bulletins, and only to the author, an assistant or
        // a super manager.
        if (canManage && mCommentData.getIsBulletin() == 1) {
            mMenuEdit.setVisibility(View.VISIBLE);
            mMenuLineEdit.setVisibility(View.VISIBLE);
        }

        mMenuLineTop.setVisibility(View.GONE);
        mMenuTop.setVisibility(View.GONE);

        // Pin toggle for managers; success updates the local isTop so the next menu shows the
        // other label.
        if (canManage && mCommentData != null) {
            mMenuLineTop.setVisibility(View.VISIBLE);
            mMenuTop.setVisibility(View.VISIBLE);
            if (mCommentData.getIsTop() == 1) {
                mMenuTop.setText("取消置顶");
            } else {
                mMenuTop.setText("置顶");
            }

            mMenuTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int gameId = 0;
                    int commentId = 0;
                    if (mCommentData != null) {
                        gameId = mCommentData.getGameId();
                    }
                    if (mCommentData != null) {
                        commentId = mCommentData.getId();
                    }
                    // The action is chosen from isTop at tap time, not from the label shown.
                    if (mCommentData.getIsTop() == 1) {
                        UserLikeManager.getInstance().gameCommentTopCancel(getActivity(), gameId,
                                commentId, new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String message) {
                                        if (mCommentData != null) {
                                            mCommentData.setIsTop(0);
                                        }
                                    }

                                    @Override
                                    public void fail(String message) {
                                    }
                                });
                    } else {
                        UserLikeManager.getInstance().gameCommentTop(getActivity(), gameId,
                                commentId, new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String message) {
                                        if (mCommentData != null) {
                                            mCommentData.setIsTop(1);
                                        }
                                    }

                                    @Override
                                    public void fail(String message) {
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Popup menu items and their dividers, bound in onViewCreated and shown or hidden by
     * initMenuPop.
     */
    private TextView mMenuCopy;
    private TextView mMenuEdit;
    private TextView mMenuReport;
    private TextView mMenuDel;
    private TextView mMenuShare;
    private TextView mMenuAdd;
    private TextView mMenuTop;
    private TextView mMenuSupDel;
    private TextView mMenuSupMute;
    private TextView mMenuSupBlock;
    private TextView mMenuNoSee;

    private View mMenuLineCopy;
    private View mMenuLineEdit;
    private View mMenuLineDel;
    private View mMenuLineShare;
    private View mMenuLineAdd;
    private View mMenuLineTop;
    private View mMenuLineSupDel;
    private View mMenuLineSupMute;
    private View mMenuLineSupBlock;
    private View mMenuLineNoSee;

    /**
     * 加到精评
     */
    private void addToExcellent() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        int gameId = mCommentData.getGameId();
        int commentId = mCommentData.getId();
        OkHttpManager.getInstance().putAsyn(
                "http://portal.example/avg-portal-api/game/" + gameId + "/comment/" + commentId + "/excellent", "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (mCommentData != null) {
                                if (mCommentData.getIsExcellent() == 1) {
                                    mCommentData.setIsExcellent(0);
                                    ToastUtil.getInstance().toast("取消精评成功");
                                    EventBus.getDefault().post(new AddGameCommentEvent());
                                } else {
                                    mCommentData.setIsExcellent(1);
                                    ToastUtil.getInstance().toast("精评设置成功");
                                    EventBus.getDefault().post(new AddGameCommentEvent());
                                }
                            }
                        } else if (response != null && response.getState() != null && response.getState().getCode() == 521016) {
                            CommonUtil.showAuthorChangeDialog(getActivity(), response.getState().getMessage());
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * The two requests run in parallel; nothing waits for the game detail before showing replies.
     */
    @Override
    public void loadData() {
        // 查询评论列表
        loadCommentReplyList(0, mLimit);
        // 查询游戏信息
        loadGameDetail();
    }

    /**
     * Asks for confirmation first. On success it posts AddCommentEvent(2, gameId) and
     * CommentDeleteEvent so other screens drop the comment, then closes this page.
     */
    private void deleteComment() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "删除评论", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                if (isAdded() && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

                UserDeleteManager.getInstance().delete(getActivity(), 3,
                        mCommentData.getGameId(), mCommentData.getId(), new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String message) {
                                if (mCommentData != null) {
                                    EventBus.getDefault().post(new AddCommentEvent(2, mCommentData.getGameId()));
                                    EventBus.getDefault().post(new CommentDeleteEvent(0, mCommentData.getId()));
                                }
                                ToastUtil.getInstance().toast("成功删除评论");
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void fail(String message) {
                                ToastUtil.getInstance().toast(message);
                            }
                        });
            }

            @Override
            public void cancel() {
                if (isAdded() && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    /**
     * 加载评论回复列表
     *
     * @param offset
     * @param limit
     */
    private void loadCommentReplyList(long offset, long limit) {
        if (mCommentData == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("http://portal.example/avg-portal-api/game");
        if (mIsFromMyPage == 1) {
            sb.append("/").append(mCommentData.getGameId());
            sb.append("/my/comment/");
            sb.append(mCommentData.getId());
            sb.append("/reply");

        } else {
            sb.append("/").append(mCommentData.getGameId());
            sb.append("/comment/");
            sb.append(mCommentData.getId());
            sb.append("/reply/v2");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(sb.toString(), params, new ResultCallback<CommentReplyBean>() {
            @Override
            public void onResponse(CommentReplyBean response) {
                mHadLoadReply = true;
                // A first-page response resets the blocked and no-comments flags, so a reload
                // starts from a clean state.
                if (offset == 0) {
                    mHadBlockItem = 0;
                    mNoComments = 0;
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    int blockState = response.getData().getBlocked();
                    // Example: a second page comes back empty, unblocked, with nothing in the
                    // adapter, so mNoComments becomes 1 and getItemCount may show the empty state
                    // despite the block flag.
                    if (offset != 0 && blockState == 0 && mAdapter != null
                            && mAdapter.getDataSize() == 0 && response.getData().getList().size() == 0) {
                        mNoComments = 1;
                    } else {
                        mNoComments = 0;
                    }
                    // A zero blocked state on a later page does not clear an earlier non-zero
                    // state.
                    if (blockState != 0) {
                        mHadBlockItem = blockState;
                    }

                    int insertAdCont = 0;
                    int yqAdSwitch = AppTokenUtil.getCommentAdSwitch(CommonUtil.getUserId());
                    // With the comment ad switch on, the first page gets placeholder beans.
                    // Example with 10 replies and slots 3 and 9: one goes at index 2 (11 items),
                    // and since 11 - 1 = 10 >= 9 another goes at index 8 (12 items); 5 replies get
                    // only the first.
                    if (yqAdSwitch == 1 && offset == 0) {
                        if (response.getData().getList().size() >= mIndexSt) {
                            // 插入广告占位项
                            CommentReplyBean.DataBean dataBean = new CommentReplyBean.DataBean();
                            dataBean.innerToponType = 1;
                            response.getData().getList().add(mIndexSt - 1, dataBean);
                            insertAdCont++;
                        }
                        if (response.getData().getList().size() - insertAdCont >= mIndexNd) {
                            // 插入广告占位项
                            CommentReplyBean.DataBean dataBean = new CommentReplyBean.DataBean();
                            dataBean.innerToponType = 1;
                            response.getData().getList().add(mIndexNd - 1, dataBean);
                        }
                    }

                    if (yqAdSwitch == 1 && offset == 0) {
                        // Passes the size including placeholders: 12 requests both positions, 6
                        // requests one, and 2 (no placeholder) requests none.
                        requestCommentFeedAd(response.getData().getList().size());
                    }

                    // Hands the page, offset and block state to the base class, which appends or
                    // replaces the adapter data.
                    dataArrivedGame(blockState, offset, response.getData().getList());

                    // Runs once: mShowKey is cleared, so reloads do not reopen the keyboard.
                    if (mHandler != null && mShowKeyRunnable != null && mShowKey) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mHandler.post(mShowKeyRunnable);
                            }
                        };
                        CommonUtil.canSpeech(getActivity(), runnable);
                        mShowKey = false;
                    }
                } else {
                    // A response without a data list is treated as a deleted comment: the empty
                    // view says so and the more and share icons are hidden.
                    if (getActivity() != null) {
                        // 评论已删除
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setEmptyText("评论已删除~");
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mIcMore.setVisibility(View.GONE);
                                    mIcShare.setVisibility(View.GONE);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }

                // Runs after the first response whether or not it held data, then mIsReplyTo is
                // cleared so later pages skip it.
                if (mIsReplyTo && mHandler != null && mReplyToRunnable != null) {
                    mHandler.post(mReplyToRunnable);
                }
                mIsReplyTo = false;
                mLoadingMore = false;
            }

            @Override
            public void onFailure(String msg) {
                // Marks loading as done so the empty-state rule and the loader row work again,
                // then shows the base failure state.
                mHadLoadReply = true;
                mLoadingMore = false;
                loadDataFail();
            }
        });
    }

    /**
     * Requests one or two feed ads for the comment scene depending on how many rows exist, and
     * shows placeholders until the SDK answers.
     */
    private void requestCommentFeedAd(int realSize) {

        // 数量不足第一个广告位时不请求
        if (realSize < mIndexSt) {
            return;
        }
        String posIds = "";
        if (realSize < mIndexNd) {
            posIds = "20001";
        } else {
            posIds = "20001,20002";
        }
        if (!TextUtils.isEmpty(posIds)) {
            HashMap<String,String> extra = new HashMap<>();
            AdSceneBuilder adSceneBuilder = new AdSceneBuilder.Builder(
                    "COMMENT", posIds, AdStyle.COMMENT, 0)
                    .setExtra(extra)
                    .build();
            // Set before the request so ad rows bound meanwhile show the placeholder image instead
            // of being removed.
            mNeedYqAdPlaceholderMap = true;
            YQAdSdk.requestFeedAds(getActivity(), adSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
                @Override
                public void onAdError(int code, final String msg) {
                    // On error all ad state is cleared and the list redrawn, so placeholder rows
                    // bind with no ad and remove themselves.
                    mNeedYqAdPlaceholderMap = false;
                    mRemoveEdList.clear();
                    mFlowAdList.clear();
                    adapterNotifyData();
                    AdLog.d("易次元信息流", "onAdError:" + code + " " + msg);
                }

                @Override
                public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                    // A null map clears the placeholder flag but returns without redrawing the
                    // list.
                    mNeedYqAdPlaceholderMap = false;

                    if (feedAdMap == null) {
                        AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                        return;
                    }
                    mFlowAdList.clear();
                    mRemoveEdList.clear();
                    for (Map.Entry<String, RewardFeedsAdInfo> entry : feedAdMap.entrySet()) {
                        AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread.currentThread());
                        mFlowAdList.add(new YqSdkFlowAdBean(entry.getKey(), entry.getValue(), adSceneBuilder));
                    }
                    // Sorted so list order matches slot order before the redraw binds the ad rows.
                    CommonUtil.sortYqFlowAdList(mFlowAdList);
                    adapterNotifyData();
                }
            });
        }
    }

    /**
     * 加载游戏信息，判断评论回复权限
     *
     */
    private void loadGameDetail() {
        if (mCommentData == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("http://portal.example/avg-portal-api/game");
        sb.append("/").append(mCommentData.getGameId());
        sb.append("/detail");
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(sb.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                // An empty response leaves mGameDetail null, so posting stays ungated.
                if (response == null || response.getData() == null) {
                } else {
                    mGameDetail = response;
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Privileged users see a block label on the report item instead of
                                // the report label.
                                if (mGameDetail.getData().getIsSuperAssistant() == 1
                                        || (AppConfig.sUserBean != null && mGameDetail.getData().getAuthorId() == AppConfig.sUserBean.getId())
                                        || CommonUtil.checkTakenOver(mGameDetail)) {
                                    mMenuReport.setText("屏蔽TA");
                                } else {
                                    mMenuReport.setText("举报");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    /**
     * Sends the edit field's HTML with the latest captcha result, after rate and closed-comment
     * checks; results return through success, fail or again.
     */
    private void sendReply() {

        if (CommonUtil.isSendQuickly(0)) {
            return;
        }

        if (mCommentData == null) {
            return;
        }

        if (AppTokenUtil.hasLogin() && mGameDetail != null) {
            if (mGameDetail.getData().getCloseComment() == 1) {
                // 关闭评论
                if (AVG.sIsSuperManager != 1
                        && !CommonUtil.checkTakenOver(mGameDetail)
                        && CommonUtil.getUserId()
                        != mGameDetail.getData().getAuthorId()) {
                    ToastUtil.getInstance().toast("暂时无法发布内容~");
                    return;
                }
            }
        }

        // The progress dialog is delayed by 1000 ms, so a reply that finishes sooner never shows
        // it.
        showDialog();

        String content = mEditText.getHtmlEditString();
        String validate = "";
        if (mCaptchaManager != null) {
            // Empty until a captcha has been passed; success clears it again.
            validate = mCaptchaManager.getmValidate();
        }
        // Reply type 2 targets mReplySomeOneId; type 1 replies to the comment with target 0.
        if (mReplySomeOneId >= 0) {
            // 回复指定人
            UserReplyManager.getInstance().userReply(validate, getActivity(), 2, 2, content,
                    mCommentData.getGameId(), mCommentData.getId(), -1, mReplySomeOneId,
                    GameCommentDetailFragment.this, mEditText.getAtNameList());
        } else {
            UserReplyManager.getInstance().userReply(validate, getActivity(), 2, 1, content,
                    mCommentData.getGameId(), mCommentData.getId(), -1, 0,
                    GameCommentDetailFragment.this, mEditText.getAtNameList());
        }
    }

    /**
     * Cancels a pending show before posting the dismiss, so the delayed show cannot pop up after
     * the result.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 1000);
        }
    }

    /**
     * Reply sent: reset the target, bump the local reply count and broadcast it, dismiss progress,
     * clear the captcha value, then after 100 ms clear the field, reload the list and close
     * keyboard and emoji panel.
     */
    @Override
    public void success(String message) {
        mReplySomeOneId = -1;
        if (mCommentData != null) {
            mCommentData.setReplyCount(mCommentData.getReplyCount() + 1);
            EventBus.getDefault().post(new GameCommentLikeEvent(mCommentData.getId(),
                    mCommentData.isIsLike(), mCommentData.isHate(), mCommentData.getLikeCount(),
                    mCommentData.getReplyCount()));
        }
        disDialog();
        if (mCaptchaManager != null) {
            mCaptchaManager.setmValidate("");
        }
        ToastUtil.getInstance().toast(message);

        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (mEditText != null) {
                    mEditText.setText("");
                    mEditText.setHint("说点什么呢？");
                }
                reLoadData();
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 100);
        }
    }

    /**
     * Dismisses progress, shows the server message and closes the keyboard; the typed text is
     * kept.
     */
    @Override
    public void fail(String message) {
        disDialog();
        ToastUtil.getInstance().toast(message);
        CommonUtil.hideSoftInput(mEditText, getActivity());
    }

    /**
     * The server asked for a captcha. The commit time is reset so the retry is not throttled, and
     * passing the captcha replays the send button click.
     */
    @Override
    public void again(String message) {
        disDialog();
        AppTokenUtil.setLastCommitTime(0);
        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCaptchaManager != null && isAdded()) {
                    mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                        @Override
                        public void doAgain() {
                            if (mSendReply != null) {
                                mSendReply.callOnClick();
                            }
                        }
                    });
                    mCaptchaManager.startCaptcha();
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mShowCaptchaRunnable);
        }
    }

    /**
     * Showing hides the keyboard first and reveals the panel 200 ms later so the two do not
     * overlap; hiding cancels a pending reveal and can reopen the keyboard. The face icon switches
     * between emoji and keyboard.
     */
    private void showEmotionList(boolean show, boolean showKey) {
        if (mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mEditText);
        if (show) {
            // 显示
            CommonUtil.hideSoftInput(mEditText, getActivity());
            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mA13EmojiView.setVisibility(View.VISIBLE);
                            mFace.setImageResource(R.drawable.edit_keyboard_new);
                        }
                    }
                };
            }

            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            // 隐藏
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (showKey) {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    private Runnable mShowEmotionRunnable;

    /**
     * 绑定回复人、被回复人
     *
     * @param view
     * @param dataBean
     */
    private void bindReplyView(TextView view, CommentReplyBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getReplyName())) {
            // 有回复人
            if (TextUtils.isEmpty(dataBean.getAuthorName())) {
                dataBean.setAuthorName("");
            }
            String fromName = dataBean.getAuthorName();
            String replyInfo = " " + getString(R.string.reply_text) + " ";
            String toName = dataBean.getReplyName();

            try {
                // Names over 10 characters keep 9 plus "..."; when both are too long the target
                // keeps only 5. Example: 12-character author and 15-character target give 9 +
                // "..." and 5 + "...".
                if (dataBean.getAuthorName().length() > 10) {
                    fromName = dataBean.getAuthorName().substring(0, 9) + "...";
                }
                if (dataBean.getReplyName().length() > 10) {
                    toName = dataBean.getReplyName().substring(0, 9) + "...";
                }
                if (dataBean.getReplyName().length() > 10 && dataBean.getAuthorName().length() > 10) {
                    toName = dataBean.getReplyName().substring(0, 5) + "...";
                }
            } catch (Exception e) {
            }

            // 1 marks the game author and 2 a game assistant; two spaces are appended and the last
            // is replaced by the badge image.
            int from = 0, to = 0;
            if (dataBean.getIsGameAuthor() == 1) {
                fromName = fromName + "  ";
                from = 1;
            } else {
                if (mCommentData != null && mCommentData.getGameAssistants() != null && mCommentData.getGameAssistants().contains(dataBean.getAuthorId())) {
                    fromName = fromName + "  ";
                    from = 2;
                }
            }
            if (dataBean.getIsReplyGameAuthor() == 1) {
                toName = toName + "  ";
                to = 1;
            } else {
                if (mCommentData != null && mCommentData.getGameAssistants() != null && mCommentData.getGameAssistants().contains(dataBean.getReplyId())) {
                    toName = toName + "  ";
                    to = 2;
                }
            }
            SpannableString fromUser = new SpannableString(fromName);
            SpannableString replyInfoText = new SpannableString(replyInfo);
            SpannableString toUser = new SpannableString(toName);

            final CharSequence finalFrom = fromName;
            fromUser.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mEditText.setHint("回复: " + finalFrom);
                    mReplySomeOneId = dataBean.getAuthorId();
                }

                @Override
                public void updateDrawState(TextPaint p) {
                    p.setUnderlineText(false);
                }

            }, 0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromUser.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (from == 1) {
                // The badge covers only the last appended space, leaving one space between name
                // and badge.
                fromUser.setSpan(new CenterImageSpan(getContext(), R.drawable.game_author_tag), fromName.length() - 1, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (from == 2) {
                fromUser.setSpan(new CenterImageSpan(getContext(), R.drawable.game_assistant_tag), fromName.length() - 1, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            replyInfoText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)),
                    0, replyInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            toUser.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (to == 1) {
                toUser.setSpan(new CenterImageSpan(getContext(), R.drawable.game_author_tag), toName.length() - 1, toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (to == 2) {
                toUser.setSpan(new CenterImageSpan(getContext(), R.drawable.game_assistant_tag), toName.length() - 1, toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            final CharSequence finalTo = toName;
            toUser.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mEditText.setHint("回复: " + finalTo);
                    mReplySomeOneId = dataBean.getReplyId();
                }

                @Override
                public void updateDrawState(TextPaint p) {
                    p.setUnderlineText(false);
                }

            }, 0, toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setText(fromUser);
            view.append(replyInfoText);
            view.append(toUser);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Without a reply target, names over 14 characters keep 13 plus "...".
            String fromName = dataBean.getAuthorName();
            if (dataBean.getAuthorName().length() > 14) {
                fromName = dataBean.getAuthorName().substring(0, 13) + "...";
            }
            int from = 0;
            if (dataBean.getIsGameAuthor() == 1) {
                fromName = fromName + "  ";
                from = 1;
            } else {
                if (mCommentData != null && mCommentData.getGameAssistants() != null && mCommentData.getGameAssistants().contains(dataBean.getAuthorId())) {
                    fromName = fromName + "  ";
                    from = 2;
                }
            }
            SpannableString fromUser = new SpannableString(fromName);
            final CharSequence finalFrom = fromName;
            fromUser.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mEditText.setHint("回复: " + finalFrom);
                    mReplySomeOneId = dataBean.getAuthorId();
                }

                @Override
                public void updateDrawState(TextPaint p) {
                    p.setUnderlineText(false);
                }

            }, 0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            fromUser.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)),
                    0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (from == 1) {
                fromUser.setSpan(new CenterImageSpan(getContext(), R.drawable.game_author_tag), fromName.length() - 1, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (from == 2) {
                fromUser.setSpan(new CenterImageSpan(getContext(), R.drawable.game_assistant_tag), fromName.length() - 1, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(fromUser);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 编辑页面
     */
    private View mCommentEditView;
    /**
     * Non-null only while the edit overlay is open; doBack and the AddCommentEvent handler test
     * it.
     */
    private CommentEditViewUtil mCommentEditViewUtil;

    /**
     * Long-press report for a privileged user: marks the report with the extra flag and, when
     * known, the game id.
     */
    @Override
    public void vipReport() {
        ReportFragment mReportFragment =
                new ReportFragment(ReportFragment.GAME_COMMENT_RE, mLongClickData.getId(), mLongClickData.getContent(), true);
        if (mCommentData != null) {
            mReportFragment.setFromGameId(mCommentData.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), mReportFragment);
    }

    @Override
    public void copy() {
        // Copies the long-pressed reply as plain text from its rich content; the toast appears
        // even when there is no stored reply.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if(mLongClickData != null) {
            clipboard.setText(A13RichView.getBulletinString(mLongClickData.getContent()));
        }
        ToastUtil.getInstance().toast("复制成功");
    }

    @Override
    public void report() {
        A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(
                ReportFragment.GAME_COMMENT_RE, mLongClickData.getId(), mLongClickData.getContent()));
    }

    /**
     * The author of the long-pressed reply is hidden (true) or shown again (false). A guest logs
     * in first.
     */
    @Override
    public void noSee(boolean isNoSee) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int userId = mLongClickData != null ? mLongClickData.getAuthorId() : 0;
                if (isNoSee) {
                    UserLikeManager.getInstance().putNotLook(getActivity(), userId, null);
                } else {
                    UserLikeManager.getInstance().delNotLook(userId, null);
                }
            }
        };
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(getActivity(), runnable);
        }
    }

    /**
     * Mutes the reply's author in this game through the mute dialog, or lifts the mute at once.
     */
    @Override
    public void supperMute(boolean isMute) {
        int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
        int userId = mLongClickData != null ? mLongClickData.getAuthorId() : 0;
        if (isMute) {
            new SuperMuteDialog(getActivity(), userId, gameId).show();
        } else {
            UserLikeManager.getInstance().userMute(gameId, userId, false, -1, null);
        }
    }

    /**
     * Blocks the reply's author in this game through the block dialog, or lifts the block at once.
     */
    @Override
    public void supperBlock(boolean isBlock) {
        int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
        int userId = mLongClickData != null ? mLongClickData.getAuthorId() : 0;
        if (isBlock) {
            new SuperMuteDialog(getActivity(), userId, gameId, "屏蔽").show();
        } else {
            UserLikeManager.getInstance().userBlock(userId, gameId, 0, false, null);
        }
    }

    /**
     * Super-manager delete of the long-pressed reply (type 2, a game comment reply). On success
     * the row and the reply count go as in delete().
     */
    @Override
    public void supperDelete() {
        int id = mLongClickData != null ? mLongClickData.getId() : 0;
        UserLikeManager.getInstance().userDel(2, id, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String message) {
                ToastUtil.getInstance().toast("操作成功");
                // Posted to the handler so list changes happen on its thread; the field lets
                // onDestroyView cancel it.
                mDeleteItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mLongClickData != null && mCommentData != null) {
                            mAdapter.deleteOneItem(mLongClickData.getId());
                            mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new AddCommentEvent(2, mCommentData.getGameId()));
                            EventBus.getDefault().post(new GameCommentLikeEvent(mCommentData.getId(),
                                    mCommentData.isIsLike(), mCommentData.isHate(), mCommentData.getLikeCount(),
                                    mCommentData.getReplyCount()));
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mDeleteItemRunnable);
                }
            }

            @Override
            public void fail(String message) {
            }
        });
    }

    /**
     * Deletes the long-pressed reply by parent comment id and reply id. Success removes the row,
     * decrements the reply count and broadcasts both changes; a captcha request is ignored.
     */
    @Override
    public void delete() {
        UserReplyManager.getInstance().deleteCommentReply(getActivity(), 2, mCommentData.getGameId(), mLongClickData.getCommentId(),
                mLongClickData.getId(), new UserReplyManager.UserReplyManagerListener() {
            @Override
            public void success(String message) {
                ToastUtil.getInstance().toast("删除成功！");
                mDeleteItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mLongClickData != null && mCommentData != null) {
                            mAdapter.deleteOneItem(mLongClickData.getId());
                            mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new AddCommentEvent(2, mCommentData.getGameId()));
                            EventBus.getDefault().post(new GameCommentLikeEvent(mCommentData.getId(),
                                    mCommentData.isIsLike(), mCommentData.isHate(), mCommentData.getLikeCount(),
                                    mCommentData.getReplyCount()));
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mDeleteItemRunnable);
                }
            }

            @Override
            public void again(String message) {
            }

            @Override
            public void fail(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }


    /**
     * Opens the edit overlay for a bulletin: stickers are converted to CardBean via a Gson round
     * trip (left empty if that fails), and the overlay is added full-size to the container;
     * tapping its background closes it.
     */
    private void showEditView() {
        if (mCommentData == null || mContainer == null) {
            return;
        }
        mCommentEditView =
                mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
        mCommentEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissEditView();
            }
        });

        int gameId = mCommentData.getGameId();
        int gameAuthorId = mCommentData.getGameAuthorId();

        CommentEditBean editBean = new CommentEditBean();
        List<EditBagCardsBean.CardBean> cardBeanList = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<EditBagCardsBean.CardBean>>() {
            }.getType();
            Gson gson = new Gson();
            // 通过gson将json字符串转换成list
            String jsonText = gson.toJson(mCommentData.getCards());
            cardBeanList = gson.fromJson(jsonText, type);
        } catch (Exception e) {

        }
        editBean.setmIds(cardBeanList);
        editBean.setmEditInfo(mCommentData.getContent());
        editBean.setmIsBulletin(1);
        editBean.setmId(mCommentData.getId());
        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), gameId, -1, gameAuthorId, "", 0, mPageParamBean,
                mCommentEditView, editBean, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(mCommentEditView, params);
    }

    /**
     * Order: close keyboard and emoji panel, detach the view, then destroy the helper and drop it.
     * Exceptions are swallowed; mCommentEditView keeps its last value.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
        } catch (Exception e) {

        }
    }

    /**
     * Reply chosen by the last long press; copy, report, delete and the super-manager callbacks
     * all act on it.
     */
    private CommentReplyBean.DataBean mLongClickData;

    /**
     * Returns true when back only closed the edit overlay; otherwise pops the top fragment and
     * returns false.
     */
    public boolean doBack() {
        boolean handle = false;
        // 先查看是否是编辑页面
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            handle = true;
        }

        if (!handle) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }

        return handle;
    }

    // 超管
    private int mGameMute;
    private int mBlock;


    /**
     * 查询超管操作限制
     *
     */
    private void loadSuperInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (mCommentData != null) {
            params.put("userId", String.valueOf(mCommentData.getAuthorId()));
            params.put("gameId", String.valueOf(mCommentData.getGameId()));
        }
        // 查询超管
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/super-manager/operation", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean response) {
                if (response == null || response.getData() == null) {
                    mGameMute = 0;
                    mBlock = 0;
                } else {
                    mGameMute = response.getData().getMuted();
                    mBlock = response.getData().getBlocked();
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Mute is shown only for non-bulletin comments, though its label
                                // is set in both cases.
                                if (mIsBulletin == 0) {
                                    mMenuSupMute.setVisibility(View.VISIBLE);
                                    mMenuLineSupMute.setVisibility(View.VISIBLE);
                                }
                                if (mGameMute == 3) {
                                    mMenuSupMute.setText("取消作品禁言");
                                } else if (mGameMute == 0) {
                                    mMenuSupMute.setText("作品下禁言");
                                } else {
                                    mMenuSupMute.setVisibility(View.GONE);
                                    mMenuLineSupMute.setVisibility(View.GONE);
                                }

                                mMenuSupBlock.setVisibility(View.VISIBLE);
                                mMenuLineSupBlock.setVisibility(View.VISIBLE);
                                if (mBlock == 2) {
                                    mMenuSupBlock.setText("取消屏蔽");
                                } else if (mBlock == 0) {
                                    mMenuSupBlock.setText("屏蔽TA");
                                } else {
                                    mMenuSupBlock.setVisibility(View.GONE);
                                    mMenuLineSupBlock.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 查询是否已设置不看该用户
     *
     */
    private void loadNotLookInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (mCommentData != null) {
            params.put("userId", String.valueOf(mCommentData.getAuthorId()));
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/hide/verify", params, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean response) {
                if (response == null || response.getData() == null) {
                    mNotLook = 0;
                } else {
                    mNotLook = response.getData().getHide();

                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mNotLook == 1) {
                                    mMenuNoSee.setText("取消不看TA");
                                } else {
                                    mMenuNoSee.setText("不看TA");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * A positive score copies the new score and content into the shown comment; the list is
     * reloaded either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameCommentEvent event) {
        if (event != null) {
            if (event.score > 0) {
                mCommentData.setScore(event.score);
                mCommentData.setContent(event.content);
            }
            reLoadData();
        }
    }

    /**
     * Unregisters from EventBus, removes every stored runnable from the handler so none runs
     * against a destroyed view, and destroys the captcha manager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUserLikeFailRunnable != null) {
            mHandler.removeCallbacks(mUserLikeFailRunnable);
        }
        if (mHandler != null && mReplyToRunnable != null) {
            mHandler.removeCallbacks(mReplyToRunnable);
        }
        if (mHandler != null && mDateChangeRunnable != null) {
            mHandler.removeCallbacks(mDateChangeRunnable);
        }
        if (mHandler != null && mDeleteItemRunnable != null) {
            mHandler.removeCallbacks(mDeleteItemRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }

    /**
     * Page tracking info built from the game and comment ids, 0 when no comment is set.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        int gameId = 0;
        int commentId = 0;
        if (mCommentData != null) {
            gameId = mCommentData.getGameId();
            commentId = mCommentData.getId();
        }
        mPageParamBean.setPageName("游戏评论详情");
        mPageParamBean.setPageUrl("/m/game/" + gameId + "/comment/detail/" + commentId);
        mPageParamBean.setPageDetailType("game_comment_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Acts only while the edit overlay is open: closes it and refetches the comment so the header
     * shows the edited content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        if (event != null && mCommentEditViewUtil != null) {
            disMissEditView();
            if (mCommentData != null) {
                // 根据id重新加载数据
                loadCommentInfo(mCommentData.getId());
            }
        }
    }

    /**
     * 根据id加载comment数据
     *
     */
    private void loadCommentInfo(int commentId) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/" + commentId,
                null, new ResultCallback<GameCommentOne>() {
                    @Override
                    public void onResponse(GameCommentOne response) {
                        if (response == null || response.getData() == null) {
                        } else {
                            mCommentData = response.getData();
                            adapterNotifyData();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Both left empty, so this page has no pull-to-refresh behavior.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Creates a new captcha manager on every resume after destroying the previous one, and
     * re-shows the edit overlay's keyboard when the overlay is open.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {
        }
    }

    private A13CaptchaManager mCaptchaManager;

    /**
     * Registers with EventBus (undone in onDestroyView), resets the emoji panel, binds the popup
     * menu views and applies the deleted-comment state before the ad slot configuration is read.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        mIcShare.setVisibility(View.VISIBLE);

        mA13EmojiView.setEditText(mEditText);
        showEmotionList(false, false);
        mPopUpView = LayoutInflater.from(getContext()).inflate(
                R.layout.game_comment_ic_more_layout, null);
        mMenuCopy = mPopUpView.findViewById(R.id.menu_copy);
        mMenuEdit = mPopUpView.findViewById(R.id.menu_edit);
        mMenuReport = mPopUpView.findViewById(R.id.menu_report);
        mMenuDel = mPopUpView.findViewById(R.id.menu_delete);
        mMenuShare = mPopUpView.findViewById(R.id.menu_share);
        mMenuAdd = mPopUpView.findViewById(R.id.menu_add);
        mMenuTop = mPopUpView.findViewById(R.id.menu_top);
        mMenuNoSee = mPopUpView.findViewById(R.id.menu_no_see);
        mMenuSupDel = mPopUpView.findViewById(R.id.menu_sup_del);
        mMenuSupMute = mPopUpView.findViewById(R.id.menu_sup_mute);
        mMenuSupBlock = mPopUpView.findViewById(R.id.menu_sup_block);

        mMenuLineCopy = mPopUpView.findViewById(R.id.line_copy);
        mMenuLineEdit = mPopUpView.findViewById(R.id.line_edit);
        mMenuLineDel = mPopUpView.findViewById(R.id.line_delete);
        mMenuLineShare = mPopUpView.findViewById(R.id.line_share);
        mMenuLineAdd = mPopUpView.findViewById(R.id.line_add);
        mMenuLineTop = mPopUpView.findViewById(R.id.line_top);
        mMenuLineNoSee = mPopUpView.findViewById(R.id.line_no_see);
        mMenuLineSupDel = mPopUpView.findViewById(R.id.line_sup_del);
        mMenuLineSupMute = mPopUpView.findViewById(R.id.line_sup_mute);
        mMenuLineSupBlock = mPopUpView.findViewById(R.id.line_sup_block);

        if ("baidu".equals(AppConfig.APP_CHANNEL)
                && AppConfig.sOpenBaiDuShare == 0) {
            mIcShare.setVisibility(View.GONE);
        }

        // The status bar spacer is set to zero height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }

        // A deleted comment shows the deleted banner and hides the reply bar and share icon.
        if (mCommentData != null && mCommentData.getIsDelete() > 0) {
            mDelStatus.setVisibility(View.VISIBLE);
            mReplyLayout.setVisibility(View.GONE);
            mIcShare.setVisibility(View.GONE);
        } else {
            mDelStatus.setVisibility(View.GONE);
            mReplyLayout.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
        }

        // When configured, the first and second comment-reply positions replace the default ad
        // slots 3 and 9; a list with one entry replaces only the first.
        if (AppConfig.getAd() != null && AppConfig.getAd().getComment() != null && AppConfig.getAd().getComment().getPosSeq() != null && AppConfig.getAd().getComment().getPosSeq().getCommentReply() != null) {
            List<Integer> commentReply = AppConfig.getAd().getComment().getPosSeq().getCommentReply();
            if (commentReply.size() > 0) {
                mIndexSt = commentReply.get(0);
            }
            if (commentReply.size() > 1) {
                mIndexNd = commentReply.get(1);
            }
        }
    }

}
