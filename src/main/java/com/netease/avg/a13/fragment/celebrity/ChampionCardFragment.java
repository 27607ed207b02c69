/*
 * Shows a two-column grid of champion cards, switched by up to five tab labels, each backed by its
 * own list of UrBean entries. Lists arrive from outside through bindData, which stores them and,
 * once the views are bound, selects the vote tab and shows its list. If bindData ran before the
 * view existed, onViewCreated replays it when at least one of the first two lists was stored. A
 * tab click moves the dark rounded background to the clicked label, clears the adapter and then
 * either passes that tab's list to dataArrived or shows the empty image. The nested adapter never
 * pages, and its holder draws either a PAG animation or a static card image and opens game details
 * on tap.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.PAGFileDownloader;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * The type argument is the row bean; mAdapter, mRecyclerView, dataArrived and mHandler all come
 * from the base page fragment.
 */
public class ChampionCardFragment extends BasePageRecyclerViewFragment<CelebrityDataBean.DataBean.UrBean> {
    @BindView(R.id.bg_2)
    public ImageView mBg2;
    @BindView(R.id.bg_3)
    public ImageView mBg3;
    @BindView(R.id.tv_starlight_awards)
    public TextView mStarlight;
    @BindView(R.id.champion_vote)
    public TextView mChampionVote;
    @BindView(R.id.champion_light)
    public TextView mChampionLight;
    @BindView(R.id.month_vote)
    public TextView mMonthVote;
    @BindView(R.id.month_vote_2025)
    public TextView mMonthVote2025;
    @BindView(R.id.empty_view)
    public ImageView mEmptyView;

    private GridLayoutManager mGridLayoutManager;

    /**
     * One list per tab (vote, light, month, mMonthVote2025 and starlight). A null or empty list
     * makes its tab show the empty image when selected.
     */
    private List<CelebrityDataBean.DataBean.UrBean> mVoteChampios;
    private List<CelebrityDataBean.DataBean.UrBean> mLightChampions;
    private List<CelebrityDataBean.DataBean.UrBean> mMonthVotes;
    private List<CelebrityDataBean.DataBean.UrBean> mVote25Champios;
    private List<CelebrityDataBean.DataBean.UrBean> mStarlightAwards;
    private int mType;

    @SuppressLint("ValidFragment")
    public ChampionCardFragment() {
    }

    /**
     * The system recreates fragments through the no-argument constructor, so mType is set only
     * when code builds the fragment with this form.
     */
    @SuppressLint("ValidFragment")
    public ChampionCardFragment(int type) {
        mType = type;
    }

    /**
     * Empty, so this page does no swipe-refresh setup of its own.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        // Two spans per row, so cards pair up left and right, matching the position % 2 view type
        // in the adapter.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Nothing is fetched here: rows come in only through bindData, and the adapter's hasMore is
     * always false.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void loadDataFail() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_champion_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The four tab listeners below share one pattern: highlight the clicked label, clear the
        // other four, then refill the grid.
        mChampionVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selected label keeps the dark rounded background; the other four are
                // cleared so one tab at a time looks active.
                mChampionVote.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                mChampionLight.setBackground(null);
                mMonthVote.setBackground(null);
                mMonthVote2025.setBackground(null);
                mStarlight.setBackground(null);
                // Clearing before dataArrived keeps rows from the previous tab out of the grid.
                // With an empty list the grid stays blank behind the empty image.
                mAdapter.clearData();
                if (mVoteChampios != null && mVoteChampios.size() > 0) {
                    dataArrived(mVoteChampios);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        mChampionLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChampionLight.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                mChampionVote.setBackground(null);
                mMonthVote.setBackground(null);
                mMonthVote2025.setBackground(null);
                mStarlight.setBackground(null);
                mAdapter.clearData();
                if (mLightChampions != null && mLightChampions.size() > 0) {
                    dataArrived(mLightChampions);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        mMonthVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonthVote.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                mChampionVote.setBackground(null);
                mChampionLight.setBackground(null);
                mMonthVote2025.setBackground(null);
                mStarlight.setBackground(null);
                mAdapter.clearData();
                if (mMonthVotes != null && mMonthVotes.size() > 0) {
                    dataArrived(mMonthVotes);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        mMonthVote2025.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonthVote2025.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                mMonthVote.setBackground(null);
                mChampionVote.setBackground(null);
                mChampionLight.setBackground(null);
                mStarlight.setBackground(null);
                mAdapter.clearData();
                if (mVote25Champios != null && mVote25Champios.size() > 0) {
                    dataArrived(mVote25Champios);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called here as well as in bindData so the starlight label's visibility and listener
        // match whatever lists are already stored.
        checkStar();
        // Replays a bindData call that came before the views existed. checkStar then runs a second
        // time inside bindData.
        if (mVoteChampios != null || mLightChampions != null)
            bindData(mVoteChampios, mLightChampions, mMonthVotes, mVote25Champios, mStarlightAwards);
    }

    /**
     * Stores all five lists even when the views are not ready, then selects the vote tab. Any list
     * may be null. Example: monthVotes empty and list with 3 items gives a hidden month label, a
     * highlighted vote tab, three cards and a hidden empty image.
     */
    public void bindData(List<CelebrityDataBean.DataBean.UrBean> list,
                         List<CelebrityDataBean.DataBean.UrBean> lightChampions,
                         List<CelebrityDataBean.DataBean.UrBean> monthVotes,
                         List<CelebrityDataBean.DataBean.UrBean> vote25Champios,
                         List<CelebrityDataBean.DataBean.UrBean> starlightAwards) {
        mVoteChampios = list;
        mLightChampions = lightChampions;
        mMonthVotes = monthVotes;
        mVote25Champios = vote25Champios;
        mStarlightAwards = starlightAwards;
        if (mChampionVote == null) // before the view: onViewCreated binds them
            return;
        mChampionVote.setVisibility(View.VISIBLE);
        mChampionLight.setVisibility(View.VISIBLE);
        mChampionLight.setText("璀璨传奇");
        mChampionVote.setText("钟爱使者");
        // The month label is only ever hidden here; nothing in bindData makes it visible again.
        if (mMonthVotes == null || mMonthVotes.size() == 0) {
            mMonthVote.setVisibility(View.GONE);
        }
        // Only the vote and light backgrounds are reset here; the other three labels keep whatever
        // background they had.
        mChampionVote.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
        mChampionLight.setBackground(null);

        if (mVoteChampios != null && mVoteChampios.size() > 0) {
            dataArrived(mVoteChampios);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        checkStar();
    }

    /**
     * The starlight label shows whenever its list is non-null, even if empty, in which case a
     * click shows the empty image. A null list hides the label. Each call sets a fresh listener,
     * replacing the previous one.
     */
    private void checkStar() {
        if (mStarlightAwards != null) {
            mStarlight.setVisibility(View.VISIBLE);
            mStarlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStarlight.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                    mMonthVote2025.setBackground(null);
                    mMonthVote.setBackground(null);
                    mChampionVote.setBackground(null);
                    mChampionLight.setBackground(null);

                    mAdapter.clearData();
                    // The field is read at click time, so a later bindData changes what this tab
                    // shows without re-registering the listener.
                    if (mStarlightAwards != null && mStarlightAwards.size() > 0) {
                        dataArrived(mStarlightAwards);
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mStarlight.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the whole current list at once, with no paging, header or footer, and one card layout
     * for every row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CelebrityDataBean.DataBean.UrBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // viewType is ignored, so both columns inflate the same card layout.
            view = mInflater.inflate(R.layout.celebrity_champion_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            CelebrityDataBean.DataBean.UrBean data = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(data, position);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            // Alternates 0 and 1 along the list; for example, position 5 gives 1, the right column
            // of the two-span grid.
            return position % 2;
        }

        @Override
        public void loadMore() {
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
    }

    /**
     * Holds two overlapping artwork views, a PAG animation view and a rounded image, and switches
     * visibility between them on each bind.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private RoundImageView mRoleCard;
        private TextView mRoleName;
        private TextView mWinTime;
        private TextView mGameName;
        private PAGImageView mPagImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRoleCard = (RoundImageView) itemView.findViewById(R.id.role_card);
            mRoleName = (TextView) itemView.findViewById(R.id.role_name);
            // Bolding is applied once at creation, because the holder and its TextView are reused
            // across rows.
            CommonUtil.boldText(mRoleName);
            mWinTime = (TextView) itemView.findViewById(R.id.win_time);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mPagImage = (PAGImageView) itemView.findViewById(R.id.image_pag);
        }

        public void bindView(CelebrityDataBean.DataBean.UrBean data, int pos) {
            // Returns without touching the views when the bean is null or the parent page
            // parameters are missing; those parameters are passed on when the card is tapped.
            if (data == null || mXParentPageParamBean == null) {
                return;
            }
            mRoleName.setText(data.getRoleName());
            // A non-empty win title takes priority over the formatted date.
            if (!TextUtils.isEmpty(data.getWinTitle())) {
                mWinTime.setText(data.getWinTitle());
            } else {
                // win date is formatted as yyyyMMdd
                String date = data.getWinDate() + "";
                // Splits the first eight characters into year, month and day parts joined by fixed
                // characters. A value shorter than eight characters makes substring throw
                // StringIndexOutOfBoundsException.
                date = date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
                mWinTime.setText(date);
            }
            data.getYearChampion();
            mGameName.setText(data.getGameName());
            // Animation type 3 takes the PAG path; every other value shows the static painting in
            // the rounded image.
            if (data.getAnimationType() == 3) {
                // The painting value is the PAG source. The view switch is posted through mHandler
                // and dropped when mHandler is null.
                PAGFileDownloader.loadPAGFile(mPagImage, data.getPainting(),
                        new PAGFile.LoadListener() {
                            @Override
                            public void onLoad(PAGFile pagFile) {
                                if (mHandler == null) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null result leaves both views with their previous
                                        // visibility.
                                        if (pagFile != null) {
                                            mPagImage.setVisibility(View.VISIBLE);
                                            mRoleCard.setVisibility(View.INVISIBLE);
                                            mPagImage.setPath(pagFile.path());
                                            mPagImage.setScaleMode(1);
                                            mPagImage.setRepeatCount(-1);
                                            mPagImage.play();
                                        }
                                    }
                                });
                            }
                        });
            } else {
                // Hiding the PAG view matters for holders reused from an animated row, so the old
                // animation does not cover the card image.
                mPagImage.setVisibility(View.INVISIBLE);
                mRoleCard.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadCardImage(getActivity(), data.getPainting(), mRoleCard);
            }

            // A new listener per bind captures this row's bean, so a recycled holder opens the
            // game it currently shows.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment callback is left empty; only the navigation itself is wanted.
                    GameDetailHelper.jumpToGameDetail(getContext(), data.getGameId(), data.getGameName(), mXParentPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {
                                }
                            }
                    );
                }
            });
        }
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

}
