/*
 * Builds the pre-search panel as a vertical RecyclerView. Its optional first row is a header with
 * history, recommended-theme and hot-word chips, and the rows after it hold four topic cells each.
 * The constructor starts the hot-word and recommended-theme requests and empties the topic list;
 * history is filled only when loadHistoryData is called, from the server or from the local
 * database as a fallback. Each loader sets its own finished flag and calls dataArrived, which
 * posts an adapter refresh only once all four flags are true. Tapping a chip's body stores the
 * word as a type 1 local history entry and hands it to the listener's goSearch.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.SearchHisBean;
import com.netease.avg.a13.bean.SearchWordBean;
import com.netease.avg.a13.bean.TopicThemeConfigBean;
import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.fragment.dynamic.AllTopicFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns all shared state: the four lists that back the adapter and the four flags that gate
 * refreshes. The inner holders and the adapter read these lists directly at bind time.
 */
public class MaterialDynamicSearchHistoryView extends LinearLayout {
    /**
     * Created in the constructor. dataArrived posts refreshes through it and onDetachedFromWindow
     * removes any that are still pending.
     */
    private Handler mHandler;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseRecyclerViewAdapter mAdapter;
    private LayoutInflater mInflater;

    /**
     * One completion flag per data source. Each is set to true on success and on failure alike,
     * and none is ever reset to false, so after the first full round every later load triggers a
     * refresh on its own.
     */
    private boolean mLoadHotWordFinished = false;
    private boolean mLoadHistoryFinished = false;
    private boolean mLoadThemeFinished = false;
    /**
     * Package-private, like mTopics and mFromType, so TopicListCallback in the same package can
     * write it.
     */
    boolean mLoadTopicFinished = false;
    /**
     * Filled either from the server, with only the keyword text set on each bean, or from the
     * local database with its type 1 entries.
     */
    private List<RealmSearchHistoryBean> mHistoryList = new ArrayList<>();
    /**
     * Holds only non-empty words, in reply order. The first one is also reported through bindHot
     * on every header bind.
     */
    private List<String> mHotWords = new ArrayList<>();
    private List<TopicThemeConfigBean.DataBean.ListBean> mRecommendThemes = new ArrayList<>();
    /**
     * When TopicListCallback fills this list, index 0 is an entry with id -1 and the real topics
     * follow it, which is why the cell indices passed to AllTopicFragment are shifted by one.
     */
    List<TopicThemeListBean.DataBean> mTopics = new ArrayList<>();
    private ClickSearchHistoryListener mClickSearchHistoryListener;
    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int HEADER = 0;
    private static final int TOPIC = 1;
    private SearchHisDaoUtils mSearchHisDaoUtils;
    /**
     * Assigned at the end of the constructor, after the loaders have started. dataArrived posts
     * nothing while it is still null.
     */
    private Runnable mDataArriveRunnable;
    /**
     * Sent as the limit parameter of both hot-word requests.
     */
    private int mHotWordNum = 20;
    /**
     * Mode passed by the caller. 0 selects the plain hot-word request and any other value the v2
     * one; 1 skips recommended themes and empties topics; 2 hides every header section.
     */
    int mFromType;

    /**
     * Gate for refreshing the list: it posts the refresh runnable only after all four loaders have
     * reported, and it does nothing while the handler or runnable is null. It is package-private
     * so TopicListCallback can call it.
     */
    final
    void dataArrived() {
        if (mLoadHistoryFinished && mLoadHotWordFinished && mLoadTopicFinished && mLoadThemeFinished) {
            if (mHandler != null && mDataArriveRunnable != null) {
                mHandler.post(mDataArriveRunnable);
            }
        }
    }

    /**
     * Clears the local type 1 history and the shown list right away, then asks the server to
     * delete its copy. The server reply does not touch the view, and a failed request leaves the
     * local deletion in place.
     */
    private void deleteHistory() {
        if (mSearchHisDaoUtils != null) {
            // The local clear and the refresh happen before the request, so the chips go away
            // without waiting for the network.
            mSearchHisDaoUtils.deleteAll(1);
            mHistoryList.clear();
            dataArrived();
        }
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/search/app/history", "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null) {
                            response.getState().getCode();
                        }
                    }

                    @Override
                    public void onFailure(String reason) {

                    }
                });
    }

    /**
     * Holder for the single header row. Its three sections are rebuilt from the view's shared
     * lists on each bind, so it must be bound again after any of those lists changes.
     */
    public class HeaderHolder extends BaseRecyclerViewHolder {
        public MaxLineFlowLayout mHisFlowLayout;
        public MaxLineFlowLayout mHotFlowLayout;
        public MaxLineFlowLayout mRecommendFlowLayout;
        public TextView mHotTitle;
        public TextView mHisTitle;
        public TextView mRecommendTitle;

        public View mTvClear;
        public View mHisTitleLayout;
        public View mTvDone;
        public View mRankSection;

        public HeaderHolder(View itemView) {
            super(itemView);
            mHisFlowLayout = (MaxLineFlowLayout) itemView.findViewById(R.id.his_word_layout);
            mHisTitleLayout = itemView.findViewById(R.id.his_title_layout);
            mHisTitle = (TextView) itemView.findViewById(R.id.title);
            mTvClear = itemView.findViewById(R.id.tv_clear_his);
            mTvDone = itemView.findViewById(R.id.tv_done_his);
            CommonUtil.boldText(mHisTitle);
            mHisFlowLayout.setMaxLine(2);

            mRecommendFlowLayout =
                    (MaxLineFlowLayout) itemView.findViewById(R.id.recommend_theme_layout);
            mRecommendTitle = (TextView) itemView.findViewById(R.id.recommend_theme_title);
            CommonUtil.boldText(mRecommendTitle);
            mRecommendFlowLayout.setMaxLine(30);
            mHotFlowLayout =
                    (MaxLineFlowLayout) itemView.findViewById(R.id.hot_word_layout);
            if(mHotTitle != null) {
                CommonUtil.boldText(mHotTitle);
            }
            // The hot-word layout may be absent from the inflated header, in which case
            // findViewById returns null; every use of mHotFlowLayout is therefore null-checked.
            if(mHotFlowLayout != null) {
                mHotFlowLayout.setMaxLine(3);
            }

            mRankSection = itemView.findViewById(R.id.rank_section);

        }

        /**
         * Rebuilds all three chip sections from scratch. Existing chips are removed first so
         * repeated binds do not add duplicates. Each section is shown only when its list is
         * non-empty, and mode 2 then hides them all regardless.
         */
        public void bindView() {
            mHisFlowLayout.removeAllViews();
            mRecommendFlowLayout.removeAllViews();
            if(mHotFlowLayout != null) {
                mHotFlowLayout.removeAllViews();
            }
            if (mHistoryList.size() > 0) {
                mHisFlowLayout.setVisibility(VISIBLE);
                mHisTitleLayout.setVisibility(VISIBLE);
                if (mTvClear != null) {
                    // The clear button's listener is set only while history is non-empty, since
                    // the title layout holding it is hidden otherwise.
                    mTvClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteHistory();
                        }
                    });
                }
                for (int i = 0; i < mHistoryList.size(); i++) {
                    RealmSearchHistoryBean bean = mHistoryList.get(i);
                    if (bean != null) {
                        // Each chip is inflated with the flow layout as parent to get layout
                        // params but is not attached, and it is added at the end of the iteration.
                        View view = mInflater.inflate(R.layout.dynamic_search_hot_text_item, mHisFlowLayout, false);
                        TextView titleText = (TextView) view.findViewById(R.id.tv_his_text);
                        View deleteView = view.findViewById(R.id.tv_delete_his);
                        // Captured per chip so the delete listener removes exactly this entry and
                        // the tap listener searches this text.
                        final RealmSearchHistoryBean finalBean = bean;
                        final String text = bean.getmHistory();
                        titleText.setText(bean.getmHistory());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new entry is inserted rather than the tapped one being
                                // updated. It is stamped with the current time in milliseconds and
                                // has type 1, the same type that loadLocalHistory reads back and
                                // deleteHistory clears.
                                RealmSearchHistoryBean bean = new RealmSearchHistoryBean();
                                bean.setmHistory(text);
                                bean.setmTime(String.valueOf(System.currentTimeMillis()));
                                bean.setmType(1);
                                mSearchHisDaoUtils.insertData(bean);
                                // Taps require a non-null listener; only the bindHot call further
                                // down checks for null.
                                mClickSearchHistoryListener.goSearch(text);
                            }
                        });
                        if (deleteView != null) {
                            deleteView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the entry from the shown list and from the database,
                                    // then rebinds this header directly instead of notifying the
                                    // adapter, so the row count is not recomputed here.
                                    mHistoryList.remove(finalBean);
                                    mSearchHisDaoUtils.deleteOne(finalBean);
                                    bindView();
                                }
                            });
                        }
                        mHisFlowLayout.addView(view);
                    }
                }

            } else {
                mHisFlowLayout.setVisibility(GONE);
                mHisTitleLayout.setVisibility(GONE);
            }

            if (mRecommendThemes.size() > 0) {
                mRecommendFlowLayout.setVisibility(VISIBLE);
                mRecommendTitle.setVisibility(VISIBLE);
                for (int i = 0; i < mRecommendThemes.size(); i++) {
                    View view = mInflater.inflate(R.layout.dynamic_search_recommend_theme_item,
                            mRecommendFlowLayout, false);
                    // Requires the view's context to be an Activity; the topic rows make the same
                    // cast when they load images.
                    CommonUtil.setGradientBackground(view, (Activity) getContext(), 16.0F, "#F6F7F9");
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    TopicThemeConfigBean.DataBean.ListBean data = mRecommendThemes.get(i);
                    if (data != null) {
                        // A null or empty name is replaced with an empty string on the list's own
                        // bean, so setText and the click handler never get null.
                        if (TextUtils.isEmpty(data.getName())) {
                            data.setName("");
                        }
                        titleView.setText(data.getName());
                        titleView.setTextColor(Color.parseColor("#333333"));
                        // A game id of zero or below picks the topic icon, and a positive one
                        // picks the game icon.
                        if (data.getGameId() <= 0) {
                            imageView.setImageResource(R.drawable.black_topic_tag_1);
                        } else {
                            imageView.setImageResource(R.drawable.black_game_tag_1);
                        }
                        final String text = data.getName();
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RealmSearchHistoryBean bean = new RealmSearchHistoryBean();
                                bean.setmHistory(text);
                                bean.setmTime(String.valueOf(System.currentTimeMillis()));
                                bean.setmType(1);
                                mSearchHisDaoUtils.insertData(bean);
                                mClickSearchHistoryListener.goSearch(text);
                            }
                        });
                        mRecommendFlowLayout.addView(view);
                    }
                }
            } else {
                mRecommendFlowLayout.setVisibility(GONE);
                mRecommendTitle.setVisibility(GONE);
            }

            // Both the list and the layout are needed. Without the hot-word layout the section is
            // handled as empty.
            if (mHotWords.size() > 0 && mHotFlowLayout != null) {
                mHotFlowLayout.setVisibility(VISIBLE);
                if (mHotTitle != null) {
                    mHotTitle.setVisibility(VISIBLE);
                }
                for (int i = 0; i < mHotWords.size(); i++) {
                    View view = mInflater.inflate(R.layout.dynamic_search_hot_text_item, mHotFlowLayout, false);
                    TextView titleText = (TextView) view.findViewById(R.id.tv_his_text);
                    View deleteView = view.findViewById(R.id.tv_delete_his);
                    if (deleteView != null) {
                        deleteView.setVisibility(GONE);
                    }
                    final String text = mHotWords.get(i);
                    // Only the first hot word goes to bindHot, and this runs on every header bind,
                    // not just once.
                    if (i == 0 && mClickSearchHistoryListener != null) {
                        mClickSearchHistoryListener.bindHot(text);
                    }
                    titleText.setText(mHotWords.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RealmSearchHistoryBean bean = new RealmSearchHistoryBean();
                            bean.setmHistory(text);
                            bean.setmTime(String.valueOf(System.currentTimeMillis()));
                            bean.setmType(1);
                            mSearchHisDaoUtils.insertData(bean);
                            mClickSearchHistoryListener.goSearch(text);
                        }
                    });
                    mHotFlowLayout.addView(view);
                }

            } else {
                if(mHotFlowLayout != null) {
                    mHotFlowLayout.setVisibility(GONE);
                }
                if (mHotTitle != null) {
                    mHotTitle.setVisibility(GONE);
                }
            }
            // Mode 2 hides the sections after they are filled, so the header row still takes
            // position 0 whenever any header list is non-empty.
            if (mFromType == 2) {
                mHisFlowLayout.setVisibility(GONE);
                mHisTitleLayout.setVisibility(GONE);
                mHisTitle.setVisibility(GONE);
                mRecommendFlowLayout.setVisibility(GONE);
                mRecommendTitle.setVisibility(GONE);
                if(mHotFlowLayout != null) {
                    mHotFlowLayout.setVisibility(GONE);
                }
                if (mHotTitle != null) {
                    mHotTitle.setVisibility(GONE);
                }
            }
            // The rank section is hidden in every mode.
            if (mRankSection != null) {
                mRankSection.setVisibility(GONE);
            }
        }
    }

    /**
     * Holder for one row of up to four topic cells. The row's adapter position becomes a topic
     * offset of four per row.
     */
    public class ViewHolder extends BaseRecyclerViewHolder {
        private View mHeader;
        private TextView mTitle;
        private View mRight;

        private View mView1;
        private ImageView mImg1;
        private TextView mTitle1;

        private View mView2;
        private ImageView mImg2;
        private TextView mTitle2;

        private View mView3;
        private ImageView mImg3;
        private TextView mTitle3;

        private View mView4;
        private ImageView mImg4;
        private TextView mTitle4;

        private View mListBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.header);
            mTitle = (TextView) itemView.findViewById(R.id.title_text);
            mRight = itemView.findViewById(R.id.right);
            mImg1 = (ImageView) itemView.findViewById(R.id.img1);
            mImg2 = (ImageView) itemView.findViewById(R.id.img2);
            mImg3 = (ImageView) itemView.findViewById(R.id.img3);
            mImg4 = (ImageView) itemView.findViewById(R.id.img4);
            mTitle1 = (TextView) itemView.findViewById(R.id.title_1);
            mTitle2 = (TextView) itemView.findViewById(R.id.title_2);
            mTitle3 = (TextView) itemView.findViewById(R.id.title_3);
            mTitle4 = (TextView) itemView.findViewById(R.id.title_4);
            mView1 = itemView.findViewById(R.id.view_1);
            mView2 = itemView.findViewById(R.id.view_2);
            mView3 = itemView.findViewById(R.id.view_3);
            mView4 = itemView.findViewById(R.id.view_4);
            mListBottom = itemView.findViewById(R.id.list_bottom);

            CommonUtil.boldText(mTitle);
        }

        public void bindView(int position) {
            if (mView1 != null && mAdapter != null) {
                try {
                    // The bottom footer is shown only on the adapter's last row.
                    if (mAdapter.getItemCount() == position + 1) {
                        mListBottom.setVisibility(VISIBLE);
                    } else {
                        mListBottom.setVisibility(GONE);
                    }
                    // Holders are recycled, so every cell is first reset to invisible with no
                    // listener. Without this, a short last row would keep cells from an earlier
                    // row. INVISIBLE rather than GONE keeps each cell's space in the row.
                    mView1.setVisibility(INVISIBLE);
                    mView2.setVisibility(INVISIBLE);
                    mView3.setVisibility(INVISIBLE);
                    mView4.setVisibility(INVISIBLE);
                    mView1.setOnClickListener(null);
                    mView2.setOnClickListener(null);
                    mView3.setOnClickListener(null);
                    mView4.setOnClickListener(null);
                    // the header row takes the first position when it is shown
                    if (mHistoryList.size() + mHotWords.size() + mRecommendThemes.size() > 0) {
                        // This is the same header condition used by getItemCount and
                        // getItemViewType. For example, with a header shown, adapter position 1
                        // becomes row 0 and position 3 becomes row 2.
                        position--;
                    }
                    final int finalPosition = position;
                    // Only the first topic row shows the section header.
                    if (position == 0) {
                        mHeader.setVisibility(VISIBLE);
                    } else {
                        mHeader.setVisibility(GONE);
                    }
                    // The see-all button always opens AllTopicFragment at index 0, whichever row
                    // it is bound on.
                    mRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, 0));
                        }
                    });
                    int allCount = mTopics.size();
                    // Index of the first topic in this row: row 0 covers indices 0 to 3, and row 2
                    // covers 8 to 11.
                    int i = position * 4;
                    if (allCount - i >= 1) {
                        // On row 0 the first cell is the fixed all-topics entry and does not use
                        // mTopics at index 0, which is the id -1 entry when TopicListCallback
                        // filled the list.
                        if (position == 0) {
                            mImg1.setImageResource(R.drawable.all_topic);
                            mTitle1.setText("全部话题");
                            mView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    A13LogManager.getInstance().logPageClick(0,
                                            "http://api.example/topic/search", "http://api.example/topic/search/theme/", "topic_search", "topic_search_theme",
                                            "COMMUNITY", "COMMUNITY", null, A13LogManager.TOPIC_SESSION_ID, 0);
                                    A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, 0));
                                }
                            });
                        } else {
                            ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(i).getUrl(), mImg1);
                            mTitle1.setText(mTopics.get(i).getName());
                            mView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The index passed on is the topic index minus one, which
                                    // skips the id -1 entry. For row 2, cell 1 shows mTopics at
                                    // index 8 and opens index 7, and cells 2, 3 and 4 pass 8, 9
                                    // and 10.
                                    A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, finalPosition * 4 - 1));
                                }
                            });
                        }
                        mView1.setVisibility(VISIBLE);
                    }
                    // Each further cell is filled only when enough topics remain. With 10 topics,
                    // row 2 has i = 8, so cells 1 and 2 are filled and cells 3 and 4 stay
                    // invisible.
                    if (mTopics.size() - i >= 2) {
                        ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(i + 1).getUrl(), mImg2);
                        mTitle2.setText(mTopics.get(i + 1).getName());
                        mView2.setVisibility(VISIBLE);
                        mView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, finalPosition * 4));
                            }
                        });
                    }
                    if (mTopics.size() - i >= 3) {
                        ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(i + 2).getUrl(), mImg3);
                        mTitle3.setText(mTopics.get(i + 2).getName());
                        mView3.setVisibility(VISIBLE);
                        mView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, finalPosition * 4 + 1));
                            }
                        });
                    }
                    if (mTopics.size() - i >= 4) {
                        ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(i + 3).getUrl(), mImg4);
                        mTitle4.setText(mTopics.get(i + 3).getName());
                        mView4.setVisibility(VISIBLE);
                        mView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, finalPosition * 4 + 2));
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * getItemCount and getItemViewType read only the view's own lists.
     */
    public class Adapter extends BaseRecyclerViewAdapter<RealmSearchHistoryBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            int topicCount = 0;
            // four topics per row
            if (mTopics.size() > 0) {
                // Rounds up. For example, 9 topics give 2 + 1 = 3 rows and 8 topics give 2. One
                // more row is added for the header when any header list is non-empty.
                if (mTopics.size() % 4 == 0) {
                    topicCount += mTopics.size() / 4;
                } else {
                    topicCount += mTopics.size() / 4 + 1;
                }
            }
            return topicCount + ((mHistoryList.size() + mRecommendThemes.size() + mHotWords.size() > 0) ? 1 : 0);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof MaterialDynamicSearchHistoryView.HeaderHolder) {
                ((MaterialDynamicSearchHistoryView.HeaderHolder) holder).bindView();
            } else if (holder instanceof MaterialDynamicSearchHistoryView.ViewHolder) {
                ((MaterialDynamicSearchHistoryView.ViewHolder) holder).bindView(position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than HEADER also gets a topic row.
            if (viewType == HEADER) {
                View view = mInflater.inflate(R.layout.dynamic_search_header_item, parent, false);
                return new HeaderHolder(view);
            } else if (viewType == TOPIC) {
                View view = mInflater.inflate(R.layout.dynamic_search_topic_item, parent, false);
                return new ViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.dynamic_search_topic_item, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Must match the header condition in getItemCount and ViewHolder.bindView, or every
            // topic row would be shifted by one.
            if (position == 0 && mHistoryList.size() + mRecommendThemes.size() + mHotWords.size() > 0) {
                return HEADER;
            } else {
                return TOPIC;
            }
        }
    }

    public interface ClickSearchHistoryListener {
        void goSearch(final String text);
        void bindHot(String hotText);
    }

    /**
     * Inflates the layout into this view, wires up the RecyclerView and starts the loaders.
     * History is not loaded here, so no refresh is posted until loadHistoryData has set its flag.
     */
    public MaterialDynamicSearchHistoryView(Context context, ClickSearchHistoryListener listener, int fromType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());
        mClickSearchHistoryListener = listener;
        mFromType = fromType;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        if (mFromType == 0) {
            loadHotWords();
        } else {
            loadGameHotWords();
        }
        // Runs synchronously, so its dataArrived call happens while the runnable is still null.
        // That posts nothing, which changes nothing here because the history flag is still false
        // at this point.
        loadDataList();
        loadRecommendThemes();
        // Each refresh rebinds every row through notifyDataSetChanged, which rebuilds the header
        // chips as well.
        mDataArriveRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Same handling as loadHotWords, but against the v2 endpoint.
     */
    private void loadGameHotWords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(mHotWordNum));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/hot/v2", map,
                new ResultCallback<SearchWordBean>() {
                    @Override
                    public void onResponse(SearchWordBean response) {
                        mHotWords.clear();
                        if (response != null && response.getData() != null) {
                            for (String word : response.getData()) {
                                if (!TextUtils.isEmpty(word)) {
                                    mHotWords.add(word);
                                }
                            }
                        }
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }

                    @Override
                    public void onFailure(String reason) {
                        mHotWords.clear();
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }
                });
    }

    /**
     * Requests up to mHotWordNum words. The flag is set on failure too; otherwise dataArrived
     * would never pass its gate.
     */
    private void loadHotWords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(mHotWordNum));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/hot", map,
                new ResultCallback<SearchWordBean>() {
                    @Override
                    public void onResponse(SearchWordBean response) {
                        // Cleared before refilling so that a repeated load replaces the list
                        // instead of appending to it. Null and empty words in the reply are
                        // dropped.
                        mHotWords.clear();
                        if (response != null && response.getData() != null) {
                            for (String word : response.getData()) {
                                if (!TextUtils.isEmpty(word)) {
                                    mHotWords.add(word);
                                }
                            }
                        }
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }

                    @Override
                    public void onFailure(String reason) {
                        mHotWords.clear();
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }
                });
    }

    /**
     * Fallback for loadHistoryData. It replaces the shown list with every type 1 entry in the
     * local database, leaves it empty when the query returns null, and marks history finished.
     */
    private void loadLocalHistory() {
        mHistoryList.clear();
        List<RealmSearchHistoryBean> searchHistoryBeans = mSearchHisDaoUtils.queryAll(1);
        if (searchHistoryBeans != null) {
            mHistoryList.addAll(searchHistoryBeans);
        }
        mLoadHistoryFinished = true;
        dataArrived();

    }

    /**
     * Marks topics finished with an empty list. Apart from this, mTopics is filled only by
     * TopicListCallback.
     */
    private void loadDataList() {
        mLoadTopicFinished = true;
        mTopics.clear();
        dataArrived();
    }

    /**
     * Mode 1 skips the request and reports an empty list at once. Other modes fetch from offset 0
     * with a limit of 500, and the list stays empty on a null, empty or failed reply.
     */
    private void loadRecommendThemes() {
        if (mFromType == 1) {
            mRecommendThemes.clear();
            mLoadThemeFinished = true;
            dataArrived();

        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("offset", String.valueOf(0));
            map.put("limit", String.valueOf(500));
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/theme/hot/config", map,
                    new ResultCallback<TopicThemeConfigBean>() {
                        @Override
                        public void onResponse(TopicThemeConfigBean response) {
                            mRecommendThemes.clear();
                            if (response != null && response.getData() != null
                                    && response.getData().getList() != null
                                    && response.getData().getList().size() > 0) {
                                mRecommendThemes.addAll(response.getData().getList());
                            }
                            mLoadThemeFinished = true;
                            dataArrived();
                        }

                        @Override
                        public void onFailure(String reason) {
                            mRecommendThemes.clear();
                            mLoadThemeFinished = true;
                            dataArrived();
                        }
                    });

        }
    }

    /**
     * Fetches up to 15 history keywords from the server and replaces the shown list with the
     * non-empty ones. A null reply or a failure falls back to local history. The throttle check
     * comes first, so a skipped call leaves the history flag unchanged.
     */
    public void loadHistoryData() {
        if (CommonUtil.isUrlOpenQuickly(300L)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(15));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/app/history", map,
                new ResultCallback<SearchHisBean>() {
                    @Override
                    public void onResponse(SearchHisBean response) {

                        if (response != null && response.getData() != null) {
                            // The list is cleared only once a reply with data arrives, so the old
                            // chips stay until then. A reply with an empty array leaves history
                            // empty and does not fall back to the local database.
                            mHistoryList.clear();
                            for (SearchHisBean.DataBean dataBean : response.getData()) {
                                if (!TextUtils.isEmpty(dataBean.getKeyword())) {
                                    RealmSearchHistoryBean bean = new RealmSearchHistoryBean();
                                    bean.setmHistory(dataBean.getKeyword());
                                    mHistoryList.add(bean);
                                }
                            }
                            mLoadHistoryFinished = true;
                            dataArrived();
                        } else {
                            loadLocalHistory();
                        }

                    }

                    @Override
                    public void onFailure(String reason) {
                        loadLocalHistory();
                    }
                });
    }


    /**
     * Drops any refresh still queued on the handler so it does not run after the view leaves the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null && mDataArriveRunnable != null) {
            mHandler.removeCallbacks(mDataArriveRunnable);
        }
    }
}
