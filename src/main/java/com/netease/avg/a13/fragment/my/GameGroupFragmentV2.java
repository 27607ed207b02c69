/*
 * Shows the games saved in one favorites group, fetched page by page from the server by group id
 * with an optional status filter, and lets the user select rows to unfavorite, move or take out of
 * the group, or rename or dissolve the group. loadGameList fetches a page, dataArrived appends it
 * to the Adapter on the main handler, and ItemViewHolder.bindView draws each row, with optional
 * recommendation rows after the group's own. mEditing and mCheckedIds hold edit-mode state read by
 * the adapter, every row click handler and the bottom bar; showBottomView switches it. EventBus
 * events reload the list or patch rows; initRecyclerView registers and onDestroyView unregisters.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AddGameGroupParam;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.GameGroupChangeBean;
import com.netease.avg.a13.bean.IdsBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.GameInvalidDialogV2;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.bigpic.MakeSureDialogV2;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.fragment.game.CreateGameGroupFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CreateGameGroupDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of CollectGameBaen.DataBean rows. mAdapter, mHandler, mLimit, mOffset, mHasMore,
 * mReloadData, mRecyclerView and mPageParamBean are not declared in this class, so they are
 * inherited; paging here depends on loadMore and dataArrived keeping mOffset and mHasMore in step.
 */
public class GameGroupFragmentV2 extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    private boolean mDelete = false;
    private boolean mDeleteTag = false;
    private boolean mShowHeader = true;
    @BindView(R.id.group_editting_bottom)
    public RelativeLayout mGroupEditBottom;
    @BindView(R.id.move_group_layout)
    public LinearLayout mMoveGroupLayout;
    @BindView(R.id.my_collect_layout)
    public LinearLayout mMyCollectLayout;
    @BindView(R.id.remove_group_layout)
    public LinearLayout mRemoveGroupLayout;
    @BindView(R.id.group_name_text)
    public TextView mGroupNameText;
    /**
     * True while edit mode is on. It decides whether a row tap toggles selection or opens the
     * game, whether rows show their checkbox header, and whether getItemCount includes the
     * recommendation rows.
     */
    private boolean mEditing;
    @BindView(R.id.delete_all)
    public TextView mDelAll;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    @BindView(R.id.edit)
    public TextView mEditAll;
    @BindView(R.id.select_all)
    public TextView mSelectAll;
    @BindView(R.id.finish_edit)
    public TextView mFinishEdit;
    @BindView(R.id.edit_group_more)
    public ImageView mEditGroupMoreIcon;
    @BindView(R.id.filter_layout)
    public LinearLayout mFilterLayout;
    @BindView(R.id.filter_all)
    public TextView mFilterAllTv;
    @BindView(R.id.filter_invalid)
    public TextView mFilterInvalidTv;
    @BindView(R.id.filter_reserving)
    public TextView mFilterReservingTv;
    @BindView(R.id.filter_reserve_invalid)
    public TextView mFilterReserveInvalidTv;
    @BindView(R.id.select_game_num)
    public TextView mSelectGameNum;
    @BindView(R.id.back_icon)
    public ImageView mBackIcon;

    /**
     * Only read in mEditStatusRunnable, which dismisses it when it is showing.
     */
    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Beans selected in edit mode, in tap order. Adds only happen after a contains check fails, so
     * a bean appears at most once; filter changes, leaving edit mode and a successful delete clear
     * it, and isInvalid replaces it with a one-item list.
     */
    private List<CollectGameBaen.DataBean> mCheckedIds = new ArrayList<>();

    private List<CollectGameBaen.DataBean> mDataList = new ArrayList<>();
    /**
     * Recommendation rows drawn after the group's own rows; onBindViewHolder maps adapter position
     * p to index p minus the own-row count, so with 10 own rows position 12 reads index 2.
     */
    private List<CollectGameBaen.DataBean> mRecommendList =
            Collections.synchronizedList(new ArrayList<CollectGameBaen.DataBean>());
    /**
     * Greater than zero makes the last own row show the recommendation footer instead of the plain
     * list-bottom text.
     */
    private int mHaveRecommendList;
    /**
     * Number of extra recommendation rows getItemCount appends while not editing; dataArrived also
     * adds it when deciding whether the list is empty.
     */
    private int mRecommendListNum;

    /**
     * Title shown above the first recommendation row and in the recommendation footer.
     */
    private String mHeaderString = "为你推荐";

    /**
     * Both runnables are built in initRecyclerView and removed from mHandler in onDestroyView so a
     * pending post cannot touch a destroyed view.
     */
    private Runnable mEditStatusRunnable;
    private Runnable mDeleteRunnable;

    /**
     * Group whose favorites are listed; it forms the request path in loadGameList and is passed to
     * the rename, delete and move calls. Stays 0 when the no-argument constructor is used.
     */
    private long mGroupId;
    /**
     * Count shown in the header until the first page's response replaces it with the server's
     * total.
     */
    private int mNumber;
    private String mGroupNameString;

    /**
     * Status sent with each page request; 0 means the parameter is left out. selectFilter sets it
     * to 0, -2, -5 or -6.
     */
    private int mSatusParam = 0;

    /**
     * Time of the last accepted play or reserve tap, used to drop taps that follow within 500 ms.
     */
    public long mLastClickTime;


    /**
     * The platform re-creates fragments through this constructor, so after re-creation the group
     * id, count and name keep their defaults.
     */
    @SuppressLint("ValidFragment")
    public GameGroupFragmentV2() {

    }

    /**
     * The arguments live only in fields, not in a Bundle, so they are not restored if the system
     * re-creates the fragment.
     */
    @SuppressLint("ValidFragment")
    public GameGroupFragmentV2(long groupId, int number, String groupNameString) {
        mGroupId = groupId;
        mNumber = number;
        mGroupNameString = groupNameString;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_group_layout_v2, container, false);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Runs the merge on mHandler, stored in the inherited mDateChangeRunnable; if mHandler is null
     * the page is dropped. A page shorter than mLimit ends paging: with mLimit 15, a page of 9
     * rows sets mHasMore false so the load-more footer stops fetching.
     */
    @Override
    public void dataArrived(final List<CollectGameBaen.DataBean> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    // A pending reload clears the old rows before adding, then resets the flag so
                    // later pages append instead of replacing.
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                // getItemCount already includes mRecommendListNum outside edit mode, so the sum is
                // zero only when there are neither own rows nor recommendations.
                if (mAdapter.getItemCount() + mRecommendListNum == 0) {
                    showEmptyView(true, 0);

                } else {
                    showEmptyView(false);

                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Adapter whose item count can exceed its own data by the recommendation rows; positions below
     * getDataSize are own rows, the rest index mRecommendList.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 gets the loading-more footer layout, every other type the game row
            // layout.
            if (viewType != 2) {
                View view = mInflater.inflate(R.layout.collect_game_item_layout_v2, parent, false);
                return new GameGroupFragmentV2.ItemViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
            return new GameGroupFragmentV2.LoadMoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Own rows come first; a position past the own data reads from mRecommendList instead.
            if (holder instanceof GameGroupFragmentV2.ItemViewHolder) {
                CollectGameBaen.DataBean dataBean = null;
                if (position < mAdapterData.size()) {
                    dataBean = mAdapterData.get(position);
                } else if (mRecommendList != null && mRecommendList.size() > position - mAdapterData.size()
                ) {
                    dataBean = mRecommendList.get(position - mAdapterData.size());
                }
                ((GameGroupFragmentV2.ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the footer is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public int getItemCount() {
            // In edit mode only the group's own rows are counted, so recommendation rows cannot be
            // selected.
            if (mEditing) {
                return super.getItemCount();
            }
            return super.getItemCount() + mRecommendListNum;
        }

        @Override
        public void loadMore() {
            // Normally the offset grows by one page: 0, 15, 30 with mLimit 15. If the offset is
            // still 0 while more than a page is already loaded, say 20 rows, the next request
            // starts at 20 instead.
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit);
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
            return mHasMore;
        }

        /**
         * Patches only the first own row whose id matches and redraws the whole list;
         * recommendation rows are not searched.
         */
        public void updateData(int gameId, int isReserve) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setIsReserved(isReserve);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Clears the new-online and updated-after-play flags on the matching own row so its badges
         * and button text revert on the next bind; the boolean only selects this overload.
         */
        public void updateData(int gameId, boolean isFinish) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setReserveNewOnline(0);
                        dataBean.setUpdateAfterLastPlay(0);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds every view of a game row. The same layout also carries the empty placeholder, the
     * recommendation header and the recommendation footer, which bindView turns on per position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public RoundImageView mGameImage1;
        public RoundImageView mGameImage2;
        public RoundImageView mGameImage3;
        public RoundImageView mGameImage4;
        public FrameLayout mGameGroup;
        public TextView mGameName;
        public TextView mUpdateText;
        public ImageView mUpdateTag;
        public TextView mListBottom;
        public View mHeaderLayout;
        public ImageView mCheckbox;
        public TextView mPlay;
        public View mPlayLayout;
        public TextView mGamePlayTime;
        public View mTopLayout;
        public TextView mTopHeader;

        public TextView mEmptyText;
        public TextView mEmptyButton;
        public ImageView mEmptyImg;

        public View mEmptyInfo;

        public View mBottomEmptyInfo;
        public TextView mBottomEmptyTitle;
        public ImageView mBottomEmptyImg;
        public TextView mBottomEmptyText;
        public RelativeLayout mDiscountLayout;
        public TextView mDiscountText;
        public ImageView mFinishState;
        public TextView mReadTime;
        public RelativeLayout mReserveLayout;
        public TextView mReserveNum;
        public View mReserveLine;
        public TextView mReserveText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameImage1 = (RoundImageView) itemView.findViewById(R.id.game_image_1);
            mGameImage2 = (RoundImageView) itemView.findViewById(R.id.game_image_2);
            mGameImage3 = (RoundImageView) itemView.findViewById(R.id.game_image_3);
            mGameImage4 = (RoundImageView) itemView.findViewById(R.id.game_image_4);
            mGameGroup = (FrameLayout) itemView.findViewById(R.id.group_layout);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mUpdateTag = (ImageView) itemView.findViewById(R.id.update_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = (ImageView) itemView.findViewById(R.id.checkbox);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mPlayLayout = itemView.findViewById(R.id.play_layout);
            mGamePlayTime = (TextView) itemView.findViewById(R.id.game_play_time);

            mTopLayout = itemView.findViewById(R.id.top_layout);
            mTopHeader = (TextView) itemView.findViewById(R.id.top_header);
            mEmptyText = (TextView) itemView.findViewById(R.id.empty_text);
            mEmptyButton = (TextView) itemView.findViewById(R.id.empty_button);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            mEmptyInfo = itemView.findViewById(R.id.empty_info);

            mBottomEmptyInfo = itemView.findViewById(R.id.bottom_empty_info);
            mBottomEmptyTitle = (TextView) itemView.findViewById(R.id.bottom_header_title);
            mBottomEmptyImg = (ImageView) itemView.findViewById(R.id.bottom_empty_img);
            mBottomEmptyText = (TextView) itemView.findViewById(R.id.bottom_empty_text);
            mDiscountLayout = (RelativeLayout) itemView.findViewById(R.id.discount_layout);
            mDiscountText = (TextView) itemView.findViewById(R.id.discount_text);
            mFinishState = (ImageView) itemView.findViewById(R.id.finish_state);
            mReadTime = (TextView) itemView.findViewById(R.id.read_time);
            mReserveLayout = (RelativeLayout) itemView.findViewById(R.id.reserve_layout);
            mReserveNum = (TextView) itemView.findViewById(R.id.reserve_num);
            mReserveLine = itemView.findViewById(R.id.reserve_line);
            mReserveText = (TextView) itemView.findViewById(R.id.reserve_text);
            CommonUtil.boldText(mTopHeader);
            CommonUtil.boldText(mBottomEmptyTitle);
        }

        /**
         * A value of 1 gives the grey reserved look; any other value gives the pink reserve look
         * with the line, count and text all visible.
         */
        private void bindStatus(int reserve) {
            if (reserve == 1) {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#F5F5F5");
                mPlay.setText("已预约");
                mPlay.setTextColor(Color.parseColor("#CCCCCC"));
                mReserveLine.setVisibility(View.VISIBLE);
                mReserveNum.setVisibility(View.VISIBLE);
                mReserveText.setVisibility(View.VISIBLE);
                mReserveLine.setBackgroundColor(Color.parseColor("#909090"));
                mReserveNum.setTextColor(Color.parseColor("#909090"));
                mReserveText.setTextColor(Color.parseColor("#909090"));
                mReserveText.setText("已预约");
                mReserveLayout.setBackgroundResource(R.drawable.bg_f0f0f0_radius_50);
                // These two lines override the VISIBLE set above, so in the reserved state only
                // the text remains inside the reserve pill.
                mReserveLine.setVisibility(View.GONE);
                mReserveNum.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                mPlay.setText("预约");
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveLine.setVisibility(View.VISIBLE);
                mReserveNum.setVisibility(View.VISIBLE);
                mReserveText.setVisibility(View.VISIBLE);
                mReserveLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mReserveNum.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveText.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveText.setText("预约");
                mReserveLayout.setBackgroundResource(R.drawable.gradient_ff7987_75_100_radius_50);
            }
        }

        /**
         * Rows are recycled, so every optional section is first reset to hidden or empty before
         * the state of this bean and position is applied; a null bean or adapter leaves the row as
         * it was.
         */
        public void bindView(final CollectGameBaen.DataBean dataBean, final int position) {
            if (dataBean == null || mAdapter == null) {
                return;
            }
            // Everything below runs only when the row layout contains top_layout.
            if (mTopLayout != null) {
                mTopLayout.setVisibility(View.GONE);
                mTopHeader.setVisibility(View.GONE);
                mEmptyButton.setVisibility(View.GONE);
                mEmptyInfo.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
                mEmptyButton.setBackground(null);
                mTopHeader.setText("");
                mEmptyText.setText("");

                mBottomEmptyInfo.setVisibility(View.GONE);
                mBottomEmptyTitle.setText("");
                mBottomEmptyImg.setImageDrawable(null);
                mBottomEmptyText.setText("");

                mGameImage1.setImageDrawable(null);
                mGameImage2.setImageDrawable(null);
                mGameImage3.setImageDrawable(null);
                mGameImage4.setImageDrawable(null);
                mGameGroup.setVisibility(View.GONE);
                mGameImage.setVisibility(View.VISIBLE);
                mPlayLayout.setVisibility(View.INVISIBLE);


                // Only the last adapter row gets a footer. The recommendation footer needs
                // recommendations enabled, edit mode off and this to be the last own row;
                // otherwise the plain list-bottom text shows.
                if (mAdapter.getItemCount() == position + 1) {
                    if (mHaveRecommendList > 0 && position == mAdapter.getDataSize() - 1 && !mEditing) {
                        mBottomEmptyInfo.setVisibility(View.VISIBLE);
                        mBottomEmptyTitle.setText(mHeaderString);
                        mBottomEmptyImg.setImageResource(R.drawable.empty_1);
                        mBottomEmptyText.setText("没有更多推荐了~");

                    } else {
                        mListBottom.setVisibility(View.VISIBLE);
                        mListBottom.setText(R.string.list_bottom_text);

                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                    mListBottom.setText("");

                }

                // With no own rows, position 0 becomes the empty placeholder, offering a login
                // button when the user has not signed in; the inner check is then always true, so
                // the recommendation header also shows.
                if (position == 0 && mAdapter.getDataSize() == 0) {
                    mTopLayout.setVisibility(View.VISIBLE);
                    mEmptyInfo.setVisibility(View.VISIBLE);
                    mEmptyImg.setImageResource(R.drawable.empty_collection);
                    if (AppTokenUtil.hasLogin()) {
                        mEmptyText.setText("还没有已收藏的作品呢~");
                    } else {
                        mEmptyText.setText("登录才能看到哦~");
                        mEmptyButton.setText("立即登录");
                        mEmptyButton.setVisibility(View.VISIBLE);
                        mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mEmptyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                            }
                        });
                    }
                    if (position == mAdapter.getDataSize()) {
                        mTopHeader.setVisibility(View.VISIBLE);
                        mTopHeader.setText(mHeaderString);

                    }
                } else {
                    // The first recommendation row, whose position equals the own-row count,
                    // carries the section header.
                    if (position == mAdapter.getDataSize()) {
                        mTopLayout.setVisibility(View.VISIBLE);
                        mTopHeader.setVisibility(View.VISIBLE);
                        mTopHeader.setText(mHeaderString);
                    }

                }
                if (mEditing) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                if (mCheckedIds.contains(dataBean)) {
                    mCheckbox.setSelected(true);
                } else {
                    mCheckbox.setSelected(false);
                }
                // Info line: word count, plus reading time unless the game is a pre-release
                // reservation. Recommendation rows replace it with tags further down.
                StringBuilder playTime = new StringBuilder("字数：");
                playTime.append(CommonUtil.buildNum(dataBean.getWordCount()));
                if (dataBean.getReserve() != 1) {
                    playTime.append(" · 阅读：");
                    playTime.append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                }
                mGamePlayTime.setText(playTime);
                // Shown in mReadTime; mUpdateText gets the same text but stays invisible.
                StringBuilder update = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                update.append(" 更新");
                mUpdateText.setText(update);
                mUpdateText.setVisibility(View.INVISIBLE);
                mReadTime.setText(update);
                mReadTime.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mDiscountLayout.setVisibility(View.VISIBLE);
                    mDiscountText.setText(dataBean.getDiscountName());
                } else {
                    mDiscountLayout.setVisibility(View.GONE);
                }

                mFinishState.setVisibility(View.INVISIBLE);
                if (dataBean.getIsFinish() == 1) {
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_finish_icon);
                }
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.black_50_topl_bottomr_radius_5);
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mUpdateText.setLayoutParams(layoutParams);
                mUpdateTag.setVisibility(View.GONE);
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));

                // The reserve pill starts hidden, then the first matching state decides badge and
                // button: newly online, then reservation, then updated since last play, else the
                // continue button.
                mReserveLayout.setVisibility(View.GONE);
                if (dataBean.getReserveNewOnline() == 1) {
                    mUpdateTag.setVisibility(View.INVISIBLE);
                    mUpdateTag.setImageResource(R.drawable.game_tags_new);
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_new_update_icon);
                    mReadTime.setText("作品已上线");
                    mPlay.setText("去阅读");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                } else if (dataBean.getReserve() == 1) {
                    mUpdateText.setVisibility(View.INVISIBLE);
                    mUpdateText.setText("预计" + CommonUtil.longTimeToYear(dataBean.getEstimatedOnlineTime()) + "上线");
                    mReadTime.setVisibility(View.VISIBLE);
                    mReadTime.setText("预计" + CommonUtil.longTimeToYear(dataBean.getEstimatedOnlineTime()) + "上线");
                    mReserveLayout.setVisibility(View.VISIBLE);
                    mReserveNum.setText(CommonUtil.buildNum(dataBean.getReserveCount()) + "人");
                    bindStatus(dataBean.getIsReserved());
                } else if (dataBean.getUpdateAfterLastPlay() == 1) {
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_update_icon);
                    mPlay.setText("追更");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                } else {
                    mPlay.setText("续看");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");

                }
                // Recommendation rows always show the favorite-style button and a tag line in
                // place of the info line, overriding the state chosen above.
                if (position >= mAdapter.getDataSize()) {
                    mPlay.setText("收藏");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                    StringBuilder tags = new StringBuilder("");
                    SpannableString string = new SpannableString("");
                    try {
                        if (!TextUtils.isEmpty(dataBean.getTags())) {
                            String[] temps = dataBean.getTags().split(",");
                            int i = 0;
                            if (temps.length > 0) {
                                for (int j = 0; j < temps.length; j++) {
                                    // Tags are kept while the running text, counting a separator
                                    // after each, stays within 14 characters. For "ab,cde,fghij,k"
                                    // the lengths go 3, 7, 13, then 15 would exceed the limit, so
                                    // three tags are used.
                                    if (tags.length() + temps[j].length() + 1 <= 14) {
                                        tags.append(temps[j]).append("·");
                                        i++;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // The trailing separator is dropped and each remaining separator gets
                            // an image span. For "ab" then "cde" the first separator sits at index
                            // 2, so the span covers 2 to 3 and start moves to 3. Any exception is
                            // swallowed and whatever string was built so far is shown.
                            if (tags.length() > 0) {
                                string = new SpannableString(tags.toString().substring(0,
                                        tags.length() - 1));
                                int start = 0;
                                int end = 0;
                                if (i > 0) {
                                    // replace each separator dot with an image
                                    for (int j = 0; j < i; j++) {
                                        ImageSpan span = new ImageSpan(getContext(), R.drawable.point_112);
                                        end = start + temps[j].length();
                                        string.setSpan(span, end, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        start = end + 1;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    mGamePlayTime.setText(string);
                }

                // Invalid games show a mask instead of the cover, chosen by whether the user had
                // reserved it, and hide the reserve pill and update text.
                if (dataBean.getIsInvalid() == 1) {
                    if (dataBean.getIsReserved() == 1) {
                        mGameImage.setImageResource(R.drawable.reserve_invalid_mask);
                    } else {
                        mGameImage.setImageResource(R.drawable.game_offline_mask);
                    }
                    mGameImage.setVisibility(View.VISIBLE);
                    mReserveLayout.setVisibility(View.INVISIBLE);
                    mUpdateText.setVisibility(View.INVISIBLE);
                } else {
                    // The animated cover is used only when the bean has one and the app-wide flag
                    // allows it.
                    String url = dataBean.getCover();
                    if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                        url = dataBean.getCoverGif();
                    }
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), url,
                            mGameImage);
                }
                mGameName.setText(dataBean.getGameName());
                if (dataBean.getIsFinish() == 1) {
                    mReadTime.setVisibility(View.INVISIBLE);
                }
                // In edit mode a tap toggles this bean's selection and refreshes the select-all
                // label, count and delete button; outside it, an invalid game opens the removal
                // dialog and any other opens its detail page.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEditing) {
                            if (mCheckedIds.contains(dataBean)) {
                                mCheckedIds.remove(dataBean);
                                mCheckbox.setSelected(false);
                                if (mCheckedIds.size() >= mAdapter.getDataSize()) {
                                    mSelectAll.setText("取消全选");
                                } else {
                                    mSelectAll.setText("全选");
                                }
                            } else {
                                mCheckedIds.add(dataBean);
                                mCheckbox.setSelected(true);
                                if (mCheckedIds.size() >= mAdapter.getDataSize()) {
                                    mSelectAll.setText("取消全选");
                                } else {
                                    mSelectAll.setText("全选");
                                }

                            }
                            updateCheckIdView();
                            // Half alpha on the delete button doubles as its disabled state: the
                            // delete_all branch in click returns early while alpha is below 1.
                            if (mCheckedIds.size() == 0) {
                                mDelAll.setAlpha(0.5f);
                            } else {
                                mDelAll.setAlpha(1.0f);
                            }
                            mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                        } else {
                            if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else {
                                GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getId(),
                                        dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                            @Override
                                            public void onFragment(BaseFragment fragment) {

                                            }
                                        });
                            }
                        }
                    }
                });
                // Long press enters edit mode and then replays a click, which with mEditing now
                // true selects this row; returning true consumes the press.
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!mEditing) {
                            showBottomView(true);
                            mView.callOnClick();
                        }
                        return true;
                    }
                });
                mGameImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!mEditing) {
                            showBottomView(true);
                            mView.callOnClick();
                        }
                        return false;
                    }
                });
                // Shared by the cover and play button. In edit mode it toggles selection like the
                // row click; otherwise it debounces, then opens the invalid dialog or the detail
                // page. Both tracking events are sent after either branch unless the debounce
                // returned early, with a 1-based position.
                final View.OnClickListener gameListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEditing) {
                            if (mCheckedIds.contains(dataBean)) {
                                mCheckedIds.remove(dataBean);
                                mCheckbox.setSelected(false);
                                // The select-all label is left to updateCheckIdView, called just
                                // after.
                                mSelectGameNum.setText("已选" + +mCheckedIds.size() + "部作品");

                            } else {
                                mCheckedIds.add(dataBean);
                                mCheckbox.setSelected(true);
                                mSelectGameNum.setText("已选" + +mCheckedIds.size() + "部作品");

                            }
                            updateCheckIdView();

                            if (mCheckedIds.size() == 0) {
                                mDelAll.setAlpha(0.5f);
                            } else {
                                mDelAll.setAlpha(1.0f);
                            }
                            mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                        } else {
                            // With the last accepted tap at 1000 ms, a tap at 1300 ms returns
                            // early and one at 1600 ms is accepted and becomes the new reference.
                            // The absolute value also covers a clock set back.
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) > 500) {
                                mLastClickTime = System.currentTimeMillis();
                            } else {
                                return;
                            }
                            if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else {
                              GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getId(),
                                        dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                            @Override
                                            public void onFragment(BaseFragment fragment) {

                                            }
                                        });
                            }
                        }
                        Map<String, String> trackParam = new HashMap<>();
                        trackParam.put("itemId", dataBean.getId() + "");
                        trackParam.put("itemType", "GAME");
                        trackParam.put("scene", "my_game");
                        trackParam.put("module", "0");
                        trackParam.put("moduleIndex", position + 1 + "");
                        trackParam.put("pos", position + 1 + "");
                        LofterTracker.trackEventMap("game-flow-clk", trackParam);

                        Map<String, String> trackParam1 = new HashMap<>();
                        trackParam1.put("itemId", dataBean.getId() + "");
                        trackParam1.put("itemType", "GAME");
                        trackParam1.put("scene", "my_game");
                        trackParam1.put("module", "0");
                        LofterTracker.trackEventMap("game-start-play", trackParam1);
                    }
                };
                // Click handler for the reserve pill. Outside edit mode, after the same debounce,
                // an invalid game opens its dialog and an own reservation row toggles its
                // reservation; recommendation rows only send the tracking events.
                final View.OnClickListener reserveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEditing) {
                            if (mCheckedIds.contains(dataBean)) {
                                mCheckedIds.remove(dataBean);
                                mCheckbox.setSelected(false);
                                mSelectGameNum.setText("已选" +
                                        +mCheckedIds.size() + "部作品");

                            } else {
                                mCheckedIds.add(dataBean);
                                mCheckbox.setSelected(true);
                                mSelectGameNum.setText("已选" +
                                        +mCheckedIds.size() + "部作品");

                            }
                            if (mCheckedIds.size() == 0) {
                                mDelAll.setAlpha(0.5f);
                            } else {
                                mDelAll.setAlpha(1.0f);
                            }
                            updateCheckIdView();

                            mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                        } else {
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) > 500) {
                                mLastClickTime = System.currentTimeMillis();
                            } else {
                                return;
                            }
                            if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else if (position < mAdapter.getDataSize()) {
                                if (dataBean.getReserve() == 1) {
                                    reserveChange(dataBean);
                                }
                            }
                        }
                        Map<String, String> trackParam = new HashMap<>();
                        trackParam.put("itemId", dataBean.getId() + "");
                        trackParam.put("itemType", "GAME");
                        trackParam.put("scene", "my_game");
                        trackParam.put("module", "0");
                        trackParam.put("moduleIndex", position + 1 + "");
                        trackParam.put("pos", position + 1 + "");
                        LofterTracker.trackEventMap("game-flow-clk", trackParam);

                        Map<String, String> trackParam1 = new HashMap<>();
                        trackParam1.put("itemId", dataBean.getId() + "");
                        trackParam1.put("itemType", "GAME");
                        trackParam1.put("scene", "my_game");
                        trackParam1.put("module", "0");
                        LofterTracker.trackEventMap("game-start-play", trackParam1);
                    }
                };
                // Setting a listener, even a null one, makes a view clickable, so taps on the
                // header, footer or placeholder sections stop there instead of reaching the row
                // listener.
                mGameImage.setOnClickListener(gameListener);

                mPlayLayout.setOnClickListener(gameListener);
                mReserveLayout.setOnClickListener(reserveListener);
                mListBottom.setOnClickListener(null);
                mTopLayout.setOnClickListener(null);
                mBottomEmptyInfo.setOnClickListener(null);
                // Business type 1 is drawn as a group entry: a collage of up to four covers from
                // the group info, the group's item count, and no play button or status badges.
                if (dataBean.getBusinessType() == 1) {
                    mGameGroup.setVisibility(View.VISIBLE);
                    mGameImage.setVisibility(View.INVISIBLE);
                    mUpdateText.setVisibility(View.INVISIBLE);
                    mFinishState.setVisibility(View.INVISIBLE);
                    mReadTime.setVisibility(View.INVISIBLE);
                    mGamePlayTime.setText(dataBean.getGroupInfo().getCount() + "个作品");
                    // Top-flagged groups get their name through setTopName instead of plain text.
                    if (dataBean.getIsTop() == 1) {
                        CommonUtil.setTopName(dataBean.getGroupInfo().getGroupName(), getActivity(), mGameName);
                    } else {
                        mGameName.setText(dataBean.getGroupInfo().getGroupName());
                    }
                    mPlayLayout.setVisibility(View.INVISIBLE);
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null
                            && dataBean.getGroupInfo().getCover().size() > 0) {
                        ImageLoadManager.getInstance()
                                .loadGameCover(2, GameGroupFragmentV2.this,
                                        dataBean.getGroupInfo().getCover().get(0),
                                        mGameImage1);

                    }
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null
                            && dataBean.getGroupInfo().getCover().size() > 1) {
                        ImageLoadManager.getInstance()
                                .loadGameCover(2, GameGroupFragmentV2.this,
                                        dataBean.getGroupInfo().getCover().get(1),
                                        mGameImage2);

                    }
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null
                            && dataBean.getGroupInfo().getCover().size() > 2) {
                        ImageLoadManager.getInstance()
                                .loadGameCover(2, GameGroupFragmentV2.this,
                                        dataBean.getGroupInfo().getCover().get(2),
                                        mGameImage3);

                    }
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null
                            && dataBean.getGroupInfo().getCover().size() > 3) {
                        ImageLoadManager.getInstance()
                                .loadGameCover(2, GameGroupFragmentV2.this,
                                        dataBean.getGroupInfo().getCover().get(3),
                                        mGameImage4);

                    }
                }
            }
        }

        /**
         * Shows the offline bulletin, or the default text when it is empty; confirming replaces
         * the selection with just this bean and runs deleteAll, so any earlier selection is
         * dropped.
         */
        private void isInvalid(CollectGameBaen.DataBean dataBean) {
            StringBuilder text = new StringBuilder("该内容已失效，无法访问");
            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                text = new StringBuilder(dataBean.getOfflineBulletin());
            }
            final GameInvalidDialogV2 dialog = new GameInvalidDialogV2(getContext(), text.toString(),
                    new GameInvalidDialogV2.Listener() {
                        @Override
                        public void ok() {
                            mCheckedIds = new ArrayList<>();
                            mCheckedIds.add(dataBean);
                            deleteAll();
                            updateCheckIdView();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
            dialog.show();
        }

        /**
         * Toggles between 0 and 1: a current value of 0 requests 1 and 1 requests 0. A failure
         * shows the message as a toast; success does nothing here.
         */
        private void reserveChange(CollectGameBaen.DataBean dataBean) {
            if (dataBean == null || getActivity() == null) {
                return;
            }
            int reserve = (dataBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(getActivity(), reserve, (int) dataBean.getId(),
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String string) {
                        }

                        @Override
                        public void fail(String string) {
                            ToastUtil.getInstance().toast(string);

                        }
                    });
        }
    }

    /**
     * ButterKnife routes the listed view ids here; several ids share a branch, so both ids in a
     * pair behave the same.
     */
    @OnClick({R.id.check_all, R.id.delete_all,
            R.id.edit, R.id.finish_edit, R.id.filter_all, R.id.move_group_layout, R.id.remove_group_layout,
            R.id.move_all, R.id.my_collect_layout, R.id.ic_back, R.id.filter_reserve_invalid,
            R.id.filter_invalid, R.id.filter_reserving})
    public void click(View view) {
        switch (view.getId()) {
            // The four filter chips map to selectFilter types 1 to 4; type 3 reaches that method's
            // final else branch.
            case R.id.filter_all: {
                selectFilter(1);

            }
            break;
            case R.id.filter_invalid: {
                selectFilter(2);
            }
            break;
            case R.id.filter_reserve_invalid: {
                selectFilter(3);

            }
            break;
            case R.id.filter_reserving: {
                selectFilter(4);
            }
            break;
            // Toggles edit mode: with the bottom bar hidden it opens the group menu, from which
            // edit mode can be entered; with it visible it leaves edit mode.
            case R.id.edit:
            case R.id.finish_edit: {
                if (mGroupEditBottom.getVisibility() != View.VISIBLE) {
                    showPop();
                } else {
                    showBottomView(false);
                }
            }
            break;
            case R.id.move_group_layout:
            // Opens the group picker for the selected ids, passing the current group id; nothing
            // happens with an empty selection.
            case R.id.check_all: {
                if (mCheckedIds.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (CollectGameBaen.DataBean checkedId : mCheckedIds) {
                        ids.add(checkedId.getId());
                    }
                    CommonUtil.showGameGroupListV2(getActivity(), getView(), 0, 0, mGroupId, ids,
                            null, mPageParamBean);

                }

            }
            break;
            case R.id.move_all:
            // Sends the selected ids to moveGroup and toasts on success; a failure is silent, and
            // this branch itself does not reload the list.
            case R.id.remove_group_layout: {
                if (mCheckedIds.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean != null) {
                            ids.add(dataBean.getId());
                        }
                    }
                    UserLikeManager.getInstance().moveGroup(0, 0, ids,
                            null, new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String string) {
                                    ToastUtil.getInstance().toastCenter("已移出");


                                }

                                @Override
                                public void fail(String string) {

                                }
                            });
                }
            }
            break;
            case R.id.my_collect_layout:
            case R.id.delete_all: {
                // Half alpha marks the button disabled while nothing is selected, so the tap is
                // ignored; otherwise a confirm dialog that tapping outside cannot dismiss runs
                // deleteAll on confirm.
                if (mDelAll.getAlpha() < 1) {
                    return;
                }
                final MakeSureDialogV2 dialog = new MakeSureDialogV2(getContext(), "确定取消收藏吗？", "同账号其他设备将同步移除"
                        , new MakeSureDialogV2.Listener() {
                    @Override
                    public void ok() {
                        deleteAll();
                        ToastUtil.getInstance().toast("取消收藏");
                    }

                    @Override
                    public void cancel() {

                    }
                }, "确定", "#FF7CC0");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            break;
            case R.id.ic_back: {
                doBack();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Switches the toolbar to edit mode: back and menu icons hidden, select-all, done and filter
     * chips shown. Label texts are left to showBottomView, which calls it.
     */
    private void edittingRefresh() {
        mBackIcon.setVisibility(View.GONE);
        mSelectAll.setVisibility(View.VISIBLE);
        mFinishEdit.setVisibility(View.VISIBLE);
        mEditGroupMoreIcon.setVisibility(View.GONE);
        mFilterLayout.setVisibility(View.VISIBLE);
        mEditing = true;
        mGroupEditBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Requires login; when signed out, doDelete is handed to loginIn as its runnable instead of
     * running now.
     */
    public void deleteAll() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    doDelete();
                }
            });
        } else {
            doDelete();
        }
    }

    /**
     * Sends the selected ids as one comma-joined string in a JSON body with a DELETE request;
     * beans 12 and 34 give "12,34". An empty selection sends nothing.
     */
    private void doDelete() {
        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder("");
        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
            if (dataBean != null) {
                ids.append(dataBean.getId()).append(",");
            }
        }
        String string = ids.toString();
        if (string.endsWith(",")) {
            string = string.substring(0, string.length() - 1);
        }
        IdsBean idsBean = new IdsBean();
        idsBean.setGameIds(string);
        String url = CommonUtil.checkUrl("http://api.example/avg-portal-api/game/favorite");
        String params = new Gson().toJson(idsBean);
        OkHttpManager.getInstance().deleteAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only code 200000 counts as success: edit mode is turned off, the selection
                // cleared and the list reloaded. Other codes toast the server message; network
                // failures are ignored.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    mEditing = false;
                    mCheckedIds.clear();
                    reLoadData();


                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorString) {

            }
        });
    }

    /**
     * Fetches one page of the group; nothing is requested when signed out. mSatusParam is sent
     * only when nonzero.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (mSatusParam != 0) {
            params.put("status", String.valueOf(mSatusParam));
        }
        String url = "http://api.example/avg-portal-api/game/favorite/group/" + mGroupId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<CollectGameBaen>() {
            @Override
            public void onResponse(final CollectGameBaen response) {
                // The first page also sets the header count from the server's total, posted to the
                // main thread and skipped if the fragment is no longer attached.
                if (offset == 0) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached() && mSelectGameNum != null) {
                                    if (response != null && response.getData() != null) {
                                        mSelectGameNum.setText(response.getData().getTotalSize() + "部作品");
                                    }
                                }
                            }
                        });
                    }
                }
                // A response without a list never reaches dataArrived, so the page state is left
                // as it was.
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                dataArrived(response.getData().getList());
            }

            @Override
            public void onFailure(String errorString) {

            }
        });
    }

    /**
     * Returns true when the back press was used to leave edit mode; otherwise pops this fragment
     * and returns false.
     */
    public boolean doBack() {
        if (mEditing) {
            showBottomView(false);
            return true;
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return false;
        }
    }

    /**
     * Highlights the chosen chip and greys the others, then sets the status: type 1 gives 0 (no
     * filter), 2 gives -2, 4 gives -5, and any other type -6.
     */
    private void selectFilter(int type) {
        if (type == 1) {
            mFilterAllTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));

            mFilterReservingTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = 0;
        } else if (type == 2) {
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));

            mFilterReservingTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -2;
        } else if (type == 4) {
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));

            mFilterReservingTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -5;
        } else {
            mFilterReserveInvalidTv.setBackgroundResource(R.drawable.bg_ffa6be_stroke_20_radius_50);
            mFilterReserveInvalidTv.setTextColor(Color.parseColor("#FF799C"));
            mFilterInvalidTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterInvalidTv.setTextColor(Color.parseColor("#909090"));
            mFilterAllTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterAllTv.setTextColor(Color.parseColor("#909090"));
            mFilterReservingTv.setBackgroundResource(R.drawable.bg_c6c6c6_stroke_radius_50);
            mFilterReservingTv.setTextColor(Color.parseColor("#909090"));
            mSatusParam = -6;
        }

        // Changing the filter drops the selection and resets its labels before reloading the first
        // page.
        mCheckedIds.clear();
        mSelectGameNum.setText("已选0部作品");
        mSelectAll.setText("全选");
        reLoadData();
    }

    /**
     * Created on the first tap of the more icon and reused after that.
     */
    private PopupWindow mPopupWindow;

    /**
     * Bottom sheet with three actions for this group: open the group editor, delete after
     * confirmation, or batch edit. The screen is dimmed to 0.3 alpha while it shows.
     */
    private void showPop() {
        BottomPopView shareView = new BottomPopView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (view.getId()) {
                    case R.id.save_pic: {
                        // Opens the group editor prefilled with this group's id and name, carrying
                        // the page info forward.
                        BaseFragment baseFragment = new CreateGameGroupFragment(mGroupId, mGroupNameString);
                        baseFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getActivity(),
                                baseFragment);
                        mPopView.dismiss();
                        break;
                    }
                    case R.id.save_pic_1: {
                        // Deleting needs confirmation in GameGroupDeleteDialog; the sheet closes
                        // as soon as the dialog opens.
                        GameGroupDeleteDialog gameGroupDeleteDialog = new GameGroupDeleteDialog(getActivity(), new GameGroupDeleteDialog.ClickListener() {
                            @Override
                            public void ok() {

                                UserLikeManager.getInstance().deleteGroup(0, mGroupId,
                                        new UserLikeManager.UserLikeManagerListener() {
                                            @Override
                                            public void success(String string) {
                                                // Type 2 is posted after a successful delete; this
                                                // fragment's own handler ignores type 2, and the
                                                // fragment is popped right after.
                                                EventBus.getDefault().post(new GameGroupChangeEvent(2, 0, ""));
                                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                            }

                                            @Override
                                            public void fail(String string) {
                                                ToastUtil.getInstance().toastCenter(string);

                                            }
                                        });
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        gameGroupDeleteDialog.show();
                        mPopView.dismiss();
                        break;
                    }
                    case R.id.move_group: {
                        mPopView.dismiss();
                        if (mHandler != null) {
                            // Edit mode is entered 300 ms after the sheet is dismissed; the
                            // try/catch swallows failures if the views are gone by then.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showBottomView(true);
                                    } catch (Exception e) {

                                    }
                                }
                            }, 300);
                        }

                        break;
                    }
                    case R.id.cancel:
                        mPopView.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, "重命名", "删除分组", "批量管理");

        mPopView = CommonUtil.getSharePopupView(getActivity(), shareView);
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Called once per view: EventBus throws when the same subscriber registers twice, so this must
     * pair with the unregister in onDestroyView. Page size is set to 15.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 15;
        EventBus.getDefault().register(this);
        CommonUtil.setGradientBackground(mCheckAll, getActivity(), 20, "#FF7CC0");
        CommonUtil.setGradientBackground(mDelAll, getActivity(), 20, "#96A2BE");
        mGroupNameText.setText(mGroupNameString);
        mSelectGameNum.setText(mNumber + "部作品");
        // Selection is empty at this point, so the three bottom actions start at half alpha.
        if (mCheckedIds.size() <= 0) {
            mMoveGroupLayout.setAlpha(0.5f);
            mRemoveGroupLayout.setAlpha(0.5f);
            mMyCollectLayout.setAlpha(0.5f);
        } else {
            mMoveGroupLayout.setAlpha(1f);
            mRemoveGroupLayout.setAlpha(1f);
            mMyCollectLayout.setAlpha(1f);

        }
        mAdapter = new GameGroupFragmentV2.Adapter(getActivity());
        // Hides the edit bar, resets the edit label and redraws, provided the views and adapter
        // still exist.
        mDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (mGroupEditBottom != null && mAdapter != null) {
                    mGroupEditBottom.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // Dismisses the confirm dialog if open, removes each selected bean from the adapter data,
        // then clears the selection, leaves edit mode and hides the bottom bar.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMakeSureDialog != null && mMakeSureDialog.isShowing()) {
                        mMakeSureDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                if (mAdapter != null && mAdapter.getData() != null) {
                    if (mEditAll != null) {
                        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                            if (dataBean != null) {
                                int pos = mAdapter.getData().indexOf(dataBean);
                                mAdapter.getData().remove(dataBean);
                                // Each removal is announced by position before the final full
                                // refresh.
                                mAdapter.notifyItemRemoved(pos);
                            }
                        }
                        mCheckedIds.clear();
                        mEditing = false;
                        mAdapter.notifyDataSetChanged();

                        showBottomView(false);
                    }
                }
            }
        };
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Paging restarts from the first page.
        mOffset = 0l;
        mHasMore = true;
        // Recommendation state and selection are cleared and edit mode is off before the first
        // bind.
        if (mRecommendList != null && mCheckedIds != null) {
            mRecommendList.clear();
            mCheckedIds.clear();
            mHaveRecommendList = 0;
            mRecommendListNum = 0;
            mAdapter.notifyDataSetChanged();

            mEditing = false;
            mAdapter.notifyDataSetChanged();

        }
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("");
        setEmptyImg(R.color.transparent);

        // Must follow the adapter creation, since it reads mAdapter.getDataSize for the count
        // label.
        unEdittingRefresh();
        mEditGroupMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.game_group_edit_menu, null);
                if (mPopupWindow == null) {
                    // A focusable 126 by 144 dp popup with a transparent background drawable,
                    // built only once.
                    mPopupWindow = new PopupWindow(mPopUpView, UIUtils.dp2Px(126), UIUtils.dp2Px(144), true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                LinearLayout editGroup = mPopUpView.findViewById(R.id.edit_game_group);
                editGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();

                        if (mHandler != null) {
                            // Same 300 ms deferral as in showPop before entering edit mode.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showBottomView(true);
                                    } catch (Exception e) {

                                    }
                                }
                            }, 300);
                        }
                    }
                });

                LinearLayout rename = mPopUpView.findViewById(R.id.rename_game_group);
                rename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateGameGroupDialog createGameGroupDialog = new CreateGameGroupDialog(getActivity(),
                                mGroupNameString, mGroupId, new CreateGameGroupDialog.Callback() {
                            @Override
                            public void create(long id, String groupName) {
                                AddGameGroupParam param = new AddGameGroupParam();
                                param.groupName = groupName;
                                // The rename PUT sends the group id only when it is positive; with
                                // id 0 only the name is sent.
                                if (mGroupId > 0) {
                                    param.id = mGroupId;
                                }
                                String url = "http://api.example/avg-portal-api/game/favorite/group";
                                String params = new Gson().toJson(param);
                                OkHttpManager.getInstance().putAsyn(url, params, new ResultCallback<GameGroupChangeBean>() {
                                    @Override
                                    public void onResponse(GameGroupChangeBean response) {
                                        if (response != null && response.getData() != null) {
                                            // Type 1 with the returned id; this fragment's own
                                            // subscriber renames its header when that id matches
                                            // mGroupId.
                                            EventBus.getDefault().post(new GameGroupChangeEvent(1, response.getData().getId(), groupName));
                                        } else if (response != null && response.getState() != null) {
                                            ToastUtil.getInstance().toastCenter(response.getState().getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorString) {

                                    }
                                });
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        createGameGroupDialog.show();
                    }
                });
                LinearLayout remove = mPopUpView.findViewById(R.id.remove_game_group);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dissolving deletes the group; on success a type 2 event is posted and
                        // the fragment popped, on failure the message is toasted.
                        MakeSureDialogV2 dialog = new MakeSureDialogV2(getContext(), "确定解散分组吗？", "解散分组后，分组内部的作品不会被删除，将自动移至收藏"
                                , new MakeSureDialogV2.Listener() {
                            @Override
                            public void ok() {
                                UserLikeManager.getInstance().deleteGroup(0, mGroupId,
                                        new UserLikeManager.UserLikeManagerListener() {
                                            @Override
                                            public void success(String string) {
                                                EventBus.getDefault().post(new GameGroupChangeEvent(2, 0, ""));
                                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                            }

                                            @Override
                                            public void fail(String string) {
                                                ToastUtil.getInstance().toastCenter(string);

                                            }
                                        });
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "确定", "#FF7CC0");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // The menu closes once the confirm dialog is shown.
                        mPopupWindow.dismiss();

                    }
                });

                // The popup drops below the more icon, shifted by the dp_46 and dp_11 dimensions.
                int offsetx = CommonUtil.getDimens(getContext(), R.dimen.dp_46);
                int offsety = CommonUtil.getDimens(getContext(), R.dimen.dp_11);
                mPopupWindow.showAsDropDown(mEditGroupMoreIcon, offsetx, offsety);
            }
        });
        // Selects every own row when fewer are selected, otherwise clears: with 5 rows and 3
        // selected all 5 become selected, with 5 selected the set empties. Recommendation rows are
        // never included.
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckedIds.size() < mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        CollectGameBaen.DataBean dataBean = mAdapter.getData().get(i);
                        mCheckedIds.add(dataBean);
                    }
                    mSelectAll.setText("取消全选");
                } else {
                    mCheckedIds.clear();
                    mSelectAll.setText("全选");
                }
                updateCheckIdView();
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1.0f);
                }
                mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                mAdapter.notifyDataSetChanged();
            }
        });
        // Pops directly; edittingRefresh hides this icon, so it is only tappable outside edit
        // mode.
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    /**
     * Refreshes the count, the three bottom actions' alpha and the select-all label from the
     * selection size compared with the own-row count.
     */
    private void updateCheckIdView() {
        mSelectGameNum.setText("已选" + mCheckedIds.size() + "部作品");
        if (mCheckedIds.size() <= 0) {
            mMoveGroupLayout.setAlpha(0.5f);
            mRemoveGroupLayout.setAlpha(0.5f);
            mMyCollectLayout.setAlpha(0.5f);
        } else {
            mMoveGroupLayout.setAlpha(1f);
            mRemoveGroupLayout.setAlpha(1f);
            mMyCollectLayout.setAlpha(1f);

        }

        if (mCheckedIds.size() >= mAdapter.getDataSize()) {
            mSelectAll.setText("取消全选");
        } else {
            mSelectAll.setText("全选");
        }
    }

    /**
     * Restores the normal toolbar and sets the count label from the rows loaded so far, not the
     * server total.
     */
    private void unEdittingRefresh() {
        mBackIcon.setVisibility(View.VISIBLE);
        mSelectAll.setVisibility(View.GONE);
        mFinishEdit.setVisibility(View.GONE);
        mEditGroupMoreIcon.setVisibility(View.VISIBLE);
        mFilterLayout.setVisibility(View.GONE);
        mEditing = false;
        mSelectGameNum.setText(mAdapter.getDataSize() + "部作品");

        mGroupEditBottom.setVisibility(View.GONE);
    }

    private PopupWindow mPopView;
    private View mPopUpView;

    /**
     * The single switch for edit mode. Leaving clears the selection; both ways refresh the
     * select-all label, the delete button's alpha and count, and redraw every row so checkboxes
     * and recommendation rows follow mEditing. The non-zero check keeps an empty list from showing
     * the deselect label.
     */
    private void showBottomView(boolean show) {
        if (show) {
            mGroupEditBottom.setVisibility(View.VISIBLE);
            mEditing = true;
            mEditAll.setText("取消");
            edittingRefresh();
        } else {
            mGroupEditBottom.setVisibility(View.GONE);
            mEditing = false;
            mCheckedIds.clear();
            mEditAll.setText("编辑");

            unEdittingRefresh();
        }
        if (mCheckedIds.size() >= mAdapter.getDataSize() && mAdapter.getDataSize() != 0) {
            mSelectAll.setText("取消全选");
        } else {
            mSelectAll.setText("全选");
        }
        mAdapter.notifyDataSetChanged();
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1.0f);
        }
        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
    }

    /**
     * Bottom sheet for one game, offering userCollect, moveGroup or the group picker for its id.
     */
    private void showLongClick(CollectGameBaen.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        BottomPopView shareView = new BottomPopView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (view.getId()) {
                    case R.id.save_pic: {
                        mPopView.dismiss();
                        // Calls userCollect for this game id; only failures are reported, as a
                        // toast.
                        UserCollectManager.getInstance().userCollect("", getActivity(), 2,
                                false, (int) dataBean.getId(),
                                new UserCollectManager.UserFavoriteListener() {
                                    @Override
                                    public void fail(String string) {
                                        ToastUtil.getInstance().toast(string);
                                    }

                                    @Override
                                    public void success(String string) {

                                    }
                                });
                        break;
                    }
                    case R.id.save_pic_1: {
                        mPopView.dismiss();
                        {
                            List<Long> idList = new ArrayList<>();
                            idList.add(dataBean.getId());
                            // Single-item form of the remove_group_layout branch: a success toast
                            // and a silent failure.
                            UserLikeManager.getInstance().moveGroup(0, 0,
                                    idList, null, new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String string) {
                                            ToastUtil.getInstance().toastCenter("已移出");

                                        }

                                        @Override
                                        public void fail(String string) {

                                        }
                                    });
                            break;
                        }
                    }
                    case R.id.move_group: {
                        mPopView.dismiss();
                        List<Long> idList = new ArrayList<>();
                        idList.add(dataBean.getId());
                        // Uses showGameGroupList, not the showGameGroupListV2 used by the batch
                        // move.
                        CommonUtil.showGameGroupList(getActivity(), getView(), 0,
                                0, mGroupId, idList, null, mPageParamBean);

                        break;
                    }
                    case R.id.cancel:
                        mPopView.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, "取消收藏", "移出分组", "移动至分组");
        mPopView = CommonUtil.getSharePopupView(getActivity(), shareView);
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Requests the first page with mReloadData set, so dataArrived replaces the rows instead of
     * appending.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0L, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Cancels the pending runnables and unregisters, matching the register in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any favorite change reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                reLoadData();
            }
        }
    }

    /**
     * A played game reloads the list, so reading time and badges are refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                reLoadData();
            }
        }
    }

    /**
     * Opening a game's detail clears its new and updated badges locally without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGameDetailEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                ((Adapter) mAdapter).updateData(event.mGameId, false);
            }
        }
    }

    /**
     * Ids of 0 or below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null) {
            if (event.mGameId > 0) {
                if (mAdapter != null) {
                    ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
                }
            }
        }
    }

    /**
     * Position 0 of the outer layer scrolls back to the top; other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            if (event.mPos == 0) {
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Scrolls to the top and reloads; any exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Showing is deferred by AppConfig.sShowTopDelay and any earlier pending show is cancelled
     * first, so only the last request applies; hiding is immediate. The delayed task checks the
     * fragment is still attached.
     */
    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            if (mEditAll != null) {
                                mEditAll.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mEditAll != null) {
                mEditAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 1 renames the header when the id is this group; type 3 leaves edit mode and reloads;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameGroupChangeEvent event) {
        if (event != null) {
            if (event.mType == 1 && event.mId == mGroupId) {
                mGroupNameString = event.mName;
                mGroupNameText.setText(mGroupNameString);
            } else if (event.mType == 3) {
                mEditing = false;
                mCheckedIds.clear();
                showBottomView(false);
                reLoadData();
            }
        }
    }

    /**
     * Fills the page fields of mPageParamBean, which this fragment passes on to the detail page,
     * the group pickers and the group editor.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("收藏分组详情页");
        mPageParamBean.setPageUrl("/app/favorite/game/group/info");
        mPageParamBean.setPageDetailType("app_favorite_game_group_info");
        mPageParamBean.setPageType("WEBSITE");
    }
}
