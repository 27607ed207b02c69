/*
 * Shows the ranked voters of one vote option: a header with the top entries, a scrolling list for
 * the rest, and a bar with the current user's own rank and vote count. initData stores the vote
 * and option and requests the first page of 20 entries. The response keeps the full first page in
 * mListBeans, which the header holder reads, and passes every entry after the sixth to the adapter
 * as list rows. The adapter asks mListBeans and mHadLoadedData whether a header or footer exists.
 * Scrolling, downward flings at the top and the vote button all post a
 * CloseGameVoteDetailDialogEvent on the default EventBus.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.bean.GameVoteRankListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.CloseGameVoteDetailDialogEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteOptionRankView extends RelativeLayout {
    private Activity mActivity;
    private int mType = 1;
    public LayoutInflater mInflater;
    public View mTabView;
    public View mWhiteBg;
    public ImageView mEmptyHeaderView;
    public TextView mRewardAuthor;
    public RecyclerView mRecyclerView;
    public BaseRecyclerViewAdapter mAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Full first page of rank entries in server order; the header binds entries 0 to 5 from here,
     * while the adapter only holds the entries after them.
     */
    private List<GameVoteRankListBean.DataBean> mListBeans = new ArrayList<>();

    private TextView mRankNumText;
    private ImageView mUserAvatar;
    private TextView mUserName;
    private TextView mHasVotedNum;
    private TextView mGotoVote;
    private GameVoteListBean.Options mOption;
    private GameVoteListBean.DataBean mVoteData;
    public View mWhiteBgOpen;//开口View
    /**
     * Set once a first page (offset 0) has been stored; the adapter shows no header until it is
     * true.
     */
    private boolean mHadLoadedData;
    /**
     * Sent as the path segment of the rank request.
     */
    private int mVoteId = 0;
    /**
     * Sent as the optionNum query parameter only when it is zero or more.
     */
    private int mOptionNum = 0;

    /**
     * Row for one ranked voter, used both by the adapter and by the header for entries 4 to 6,
     * where it is built by hand.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mIcon;
        private TextView mName;
        private TextView mInfo;
        private TextView mFansNum;
        private TextView mRank;
        private View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mName =  itemView.findViewById(R.id.name);
            mInfo = itemView.findViewById(R.id.info);
            mFansNum = itemView.findViewById(R.id.fans_num);
            mRank = itemView.findViewById(R.id.rank);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            CommonUtil.boldText(mRank);
        }

        /**
         * listType 0 means a RecyclerView row whose position is the adapter position; any other
         * value means an inline header row whose position is the index into mListBeans. A null
         * entry leaves the views as they were.
         */
        public void bindView(final GameVoteRankListBean.DataBean dataBean, final int position, final int listType) {
            if (dataBean == null){
                return;
            }

            if (mAdapter != null && mListBeans != null) {
                mIcon.bindView(dataBean.getAvatar(), dataBean.getAvatarAttachmentUrl(), 0);
                // For adapter rows the separator below shows only on the last adapter position,
                // which is never an item row while a footer is present.
                if (listType == 0){
                    if (position == mAdapter.getItemCount() - 1){
                        mListBottom.setVisibility(VISIBLE);
                    } else {
                        mListBottom.setVisibility(GONE);
                    }
                } else {
                    // For header rows the separator shows under the last entry of the page, so
                    // with 4, 5 or 6 entries it sits under index 3, 4 or 5; with 4 or 5 entries it
                    // also gets 14 sp above and 124 sp below as spacing.
                    if (position == mListBeans.size() - 1){
                        mListBottom.setVisibility(VISIBLE);
                        if (mListBeans.size() == 4 || mListBeans.size() == 5){
                            mListBottom.setPadding(0, CommonUtil.sp2px(VoteOptionRankView.this.mActivity, 14), 0, CommonUtil.sp2px(VoteOptionRankView.this.mActivity, 124));
                        }
                    } else {
                        mListBottom.setVisibility(GONE);
                    }
                }
                // Adapter position 1 holds the seventh entry, because the header takes position 0
                // and the first six entries live in it, so position + 6 gives rank 7.
                if (listType == 0) {
                    mRank.setText(String.valueOf(position + 6));
                    // A separator on rank 9 or lower becomes INVISIBLE, so it keeps its padding as
                    // space but draws nothing; header rows (ranks 4 to 6) always take this path.
                    if (mListBottom.getVisibility() == VISIBLE && position + 6 <= 9) {
                        mListBottom.setVisibility(INVISIBLE);
                    }
                } else {
                    mRank.setText(String.valueOf(position + 1));
                    if (mListBottom.getVisibility() == VISIBLE && position + 1 <= 9) {
                        mListBottom.setVisibility(INVISIBLE);
                    }
                }

                // The info line is hidden and the count is shown as the formatted number followed
                // by the vote suffix.
                mInfo.setVisibility(GONE);
                SpannableString ss = new SpannableString(CommonUtil.buildNum(dataBean.getVoteCount()) + "票");
                mFansNum.setText(ss);
                mName.setText(dataBean.getName());
                // Shorten the name by the ellipsized characters and append "..."
                mName.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, when getLayout() can be read; any exception is
                        // swallowed and the name is left as set.
                        try {
                            int count = 0;
                            if (mName != null && mName.getLayout() != null){
                                // Number of characters dropped by ellipsizing on the first line.
                                count = mName.getLayout().getEllipsisCount(0);
                            }
                            // For example a 10-character name with 3 ellipsized characters becomes
                            // its first 7 characters plus "...".
                            if (count > 0) {
                                if (dataBean != null && dataBean.getName() != null && dataBean.getName().length() > count) {
                                    mName.setText(dataBean.getName().substring(0, dataBean.getName().length() - count) + "...");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                // Tapping the avatar opens the voter's profile by id.
                mIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startPersonActivity(VoteOptionRankView.this.getContext(), new PersonInfoFragment(dataBean.getId()));

                    }
                });

            }
        }
    }


    /**
     * Header row at adapter position 0: either a special layout for three or fewer entries, or a
     * normal layout with the top three plus inline rows for entries 4 to 6.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mNormalLayout, mSpecialLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mNormalLayout = itemView.findViewById(R.id.normal_layout);
            mSpecialLayout = itemView.findViewById(R.id.special_layout);
        }

        /**
         * Reads mListBeans directly, not the adapter data. Any exception, such as a missing view
         * id field, aborts the rest of the binding silently.
         */
        public void bindView() {
            try {
                // With an empty page hasHeader is false, so this holder is not bound at all.
                if (mListBeans == null || mNormalLayout == null) {
                    return;
                }
                // Three or fewer entries use the special layout; only the slots that have an entry
                // are made visible, and the rest keep the visibility the layout gives them.
                if (mListBeans.size() <= 3) {
                    mWhiteBg.setVisibility(GONE);
                    mNormalLayout.setVisibility(GONE);
                    mSpecialLayout.setVisibility(VISIBLE);

                    // Slot n (1 to 3) takes entry n-1; null entries leave their slot untouched.
                    for (int i = 0; i < mListBeans.size() && i < 3; i ++){
                        final GameVoteRankListBean.DataBean dataBean = mListBeans.get(i);
                        if (dataBean == null) {
                            continue;
                        }

                        // View ids are looked up by name, e.g. special_1 .. special_3
                        int id = R.id.class.getDeclaredField("special_" + (i + 1)).getInt(R.drawable.class);
                        View layout2 = mSpecialLayout.findViewById(id);
                        // The field is static, so getInt ignores the object passed to it; a name
                        // with no matching field throws and ends the whole header binding.
                        layout2.setVisibility(VISIBLE);
                        int id2 = R.id.class.getDeclaredField("special_icon_" + (i + 1)).getInt(R.drawable.class);
                        ImageView headIv = mSpecialLayout.findViewById(id2);
                        ImageLoadManager.getInstance().loadUserCircleImage(mActivity, dataBean.getAvatar(), headIv);
                        headIv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startPersonActivity(VoteOptionRankView.this.getContext(), new PersonInfoFragment(dataBean.getId()));
                            }
                        });
                        int id3 = R.id.class.getDeclaredField("special_name_" + (i + 1)).getInt(R.drawable.class);
                        TextView nameTv = mSpecialLayout.findViewById(id3);
                        nameTv.setText(dataBean.getName());
                        int id4 = R.id.class.getDeclaredField("special_fans_num_" + (i + 1)).getInt(R.drawable.class);
                        TextView fansNumTv = mSpecialLayout.findViewById(id4);
                        SpannableString ss = new SpannableString(CommonUtil.buildNum(dataBean.getVoteCount()) + "票");
                        fansNumTv.setText(ss);
                    }
                } else {
                    // Four or more entries use the normal layout for the top three and add rows
                    // below it for ranks 4 to 6.
                    mWhiteBg.setVisibility(GONE);
                    mNormalLayout.setVisibility(VISIBLE);
                    mSpecialLayout.setVisibility(GONE);

                    // Same id-by-name lookup, here for the normal_icon_, normal_name_ and
                    // normal_fans_num_ slots 1 to 3.
                    for (int i = 0; i < mListBeans.size() && i < 3; i ++){
                        final GameVoteRankListBean.DataBean dataBean = mListBeans.get(i);
                        if (dataBean == null) {
                            continue;
                        }

                        int id2 = R.id.class.getDeclaredField("normal_icon_" + (i + 1)).getInt(R.drawable.class);
                        ImageView headIv = mNormalLayout.findViewById(id2);
                        ImageLoadManager.getInstance().loadUserCircleImage(mActivity, dataBean.getAvatar(), headIv);
                        headIv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startPersonActivity(VoteOptionRankView.this.getContext(), new PersonInfoFragment(dataBean.getId()));
                            }
                        });
                        int id3 = R.id.class.getDeclaredField("normal_name_" + (i + 1)).getInt(R.drawable.class);
                        final TextView nameTv = mNormalLayout.findViewById(id3);
                        nameTv.setText(dataBean.getName());
                        // Same ellipsis rewrite as in ItemViewHolder, applied to the top-three
                        // name views.
                        nameTv.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int count = 0;
                                    if (nameTv != null && nameTv.getLayout() != null){
                                        count = nameTv.getLayout().getEllipsisCount(0);
                                    }
                                    if (count > 0) {
                                        if (dataBean != null && dataBean.getName() != null && dataBean.getName().length() > count) {
                                            nameTv.setText(dataBean.getName().substring(0, dataBean.getName().length() - count) + "...");
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                        int id4 = R.id.class.getDeclaredField("normal_fans_num_" + (i + 1)).getInt(R.drawable.class);
                        TextView fansNumTv = mNormalLayout.findViewById(id4);
                        fansNumTv.setText(CommonUtil.buildNum(dataBean.getVoteCount()) + "票");
                    }
                    // Removes every child except index 0 so that rebinding the header does not
                    // stack a second set of inline rows; index 0 is the part holding the top-three
                    // slots.
                    int childCount = mNormalLayout.getChildCount();
                    for (int i = childCount; i > 1; i--) {
                        mNormalLayout.removeViewAt(i - 1);
                    }

                    // Entries 3 to 5 (ranks 4 to 6) are inflated without a parent and bound as
                    // header rows (listType 1), so their separator logic uses mListBeans indexes.
                    if (mListBeans.size() > 3) {
                        GameVoteRankListBean.DataBean dataBean2;
                        for (int i = 3; i < mListBeans.size() && i < 6; i++) {
                            dataBean2 = mListBeans.get(i);
                            if (dataBean2 == null) {
                                continue;
                            }
                            View layout2 = mInflater.inflate(R.layout.game_vote_rank_item_layout, null, false);
                            ItemViewHolder holder = new ItemViewHolder(layout2);
                            holder.bindView(dataBean2, i, 1);
                            View contentView = layout2.findViewById(R.id.content);
                            // Only the first inline row gets the top background styling, so the
                            // group starts with it; the rows under it are plain white.
                            if (i == 3) {
                                CommonUtil.setTopGradientBackground(contentView, mActivity, 11, "#FFFFFF");
                            } else {
                                contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // 9 sp side margins on each inline row.
                            lp.rightMargin = lp.leftMargin = CommonUtil.sp2px(mActivity, 9);
                            mNormalLayout.addView(layout2, lp);

                        }
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Holder for the loading-more row; binding it calls loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for the footer row shown after the list when the page has more than six entries.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }


    /**
     * Paged adapter whose mAdapterData holds only the entries after the sixth; the header and
     * footer are extra positions around them.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameVoteRankListBean.DataBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        /**
         * Adds one slot each for the header and for the footer or loading row; with hasMore always
         * false, 20 entries give 14 data rows plus header and footer, so 16 positions.
         */
        @Override
        public int getItemCount() {
            if (hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (hasFooter() && hasHeader()) {
                return mAdapterData.size() + 2;
            } else if (hasMore()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        /**
         * The header needs a loaded first page with at least one entry.
         */
        @Override
        public boolean hasHeader() {
            if (mHadLoadedData && mListBeans != null && mListBeans.size() > 0) {
                return true;
            }
            return false;
        }

        /**
         * More than six entries means the list has its own rows, so a footer follows them.
         */
        @Override
        public boolean hasFooter() {
            if (mListBeans != null && mListBeans.size() > 6) {
                return true;
            }
            return false;
        }

        /**
         * No paging, so no loading row is ever added.
         */
        @Override
        public boolean hasMore() {
            return false;
        }


        /**
         * Types: 0 header (only at position 0), 2 loading row, 3 footer (both only at the last
         * position), 1 for every other position.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        /**
         * Inflates with the parent for measuring but does not attach; type 1 and any unknown type
         * use the plain rank row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View layout;
            switch (viewType) {
                case 0:
                    layout = mInflater.inflate(R.layout.game_vote_rank_item_header_layout, parent, false);
                    holder = new HeaderViewHolder(layout);
                    break;
                case 1:
                default:
                    layout = mInflater.inflate(R.layout.game_vote_rank_item_layout, parent, false);
                    holder = new ItemViewHolder(layout);
                    break;
                case 2:
                    layout = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(layout);
                    break;
                case 3:
                    layout = mInflater.inflate(R.layout.game_vote_rank_fooder_layout, parent, false);
                    holder = new FooterViewHolder(layout);
            }
            return holder;
        }

        /**
         * Header and item rows pull their data here; the footer needs no binding.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder holder1 = (HeaderViewHolder) holder;
                holder1.bindView();
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder holder1 = (ItemViewHolder) holder;
                GameVoteRankListBean.DataBean dataBean = null;
                // With the header at position 0, adapter position p maps to data index p-1; past
                // the end dataBean stays null and the row keeps its old content.
                if (mAdapterData != null && mAdapterData.size() > position - 1) {
                    dataBean = position > 0 ? mAdapterData.get(position - 1) : mAdapterData.get(0);
                }
                holder1.bindView(dataBean, position, 0);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Empty, so the loading row would request nothing.
         */
        @Override
        public void loadMore() {

        }
    }


    /**
     * Both constructors go through init, so views built in code and from XML are set up the same
     * way.
     */
    public VoteOptionRankView(Context context) {
        super(context);
        init(context);
    }

    public VoteOptionRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout into this view, finds the hosting Activity, sets up the list and its
     * touch handling, and looks up the user bar views.
     */
    private void init(final Context context) {
        mInflater = LayoutInflater.from(context);
        View convertView = inflate(context, R.layout.vote_options_rank_layout, this);
        // The Activity is needed for image loading, dimensions and posting back to the UI thread.
        if (context instanceof Activity){
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper){
            Context context1 = ((ContextWrapper)context).getBaseContext();
            try {
                mActivity =  (Activity)context1;
            } catch (Exception e){

            }
        }
        mWhiteBg = convertView.findViewById(R.id.white_bg);
        mWhiteBgOpen = convertView.findViewById(R.id.white_bg_open);
        mTabView = convertView.findViewById(R.id.tab_layout_view);
        mEmptyHeaderView = convertView.findViewById(R.id.empty_header_view);
        mRewardAuthor= convertView.findViewById(R.id.reward_author);
        mRecyclerView = convertView.findViewById(R.id.base_recycler_view);
        // The adapter and layout manager are built with the resolved Activity, not the passed
        // context.
        mAdapter = new Adapter(mActivity);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Scroll events are used only to decide when to close the dialog.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posts the close event on a scroll step toward the top (dy negative) while the
                // list cannot scroll further toward its end.
                if(dy < 0 && !recyclerView.canScrollVertically(1)) {
                    EventBus.getDefault().post(new CloseGameVoteDetailDialogEvent());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Only onFling does anything; every callback returns false, so the detector reports the
        // touch as unhandled.
        GestureDetector.OnGestureListener gsListener = new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A downward fling while the list is at its top closes the dialog
                if(e2.getY() - e1.getY() > UIUtils.dp2Px(100)) {
                    // canScrollVertically(-1) false means the list is already at its top.
                    if(!mRecyclerView.canScrollVertically(-1)) {
                        EventBus.getDefault().post(new CloseGameVoteDetailDialogEvent());
                    }

                }
                return false;
            }
        };
        // The detector is built without a Handler, so it must be created on a thread with a
        // Looper, as the UI thread is here.
        final GestureDetector downDetector = new GestureDetector(gsListener);
        // Feeds every touch to the detector and returns its result, false here, so the
        // RecyclerView still handles its own scrolling.
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return downDetector.onTouchEvent(event);
            }
        });
        // Both white backgrounds get the same top styling from CommonUtil, with 11 and white as
        // the arguments.
        CommonUtil.setTopGradientBackground(mWhiteBg, mActivity, 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mWhiteBgOpen, mActivity, 11, "#FFFFFF");

        // User bar views; they are filled only once a rank response arrives.
        mRankNumText = convertView.findViewById(R.id.rank_num_text);
        mUserAvatar = convertView.findViewById(R.id.user_avatar);
        mUserName = convertView.findViewById(R.id.user_name);
        mHasVotedNum = convertView.findViewById(R.id.has_voted_num);
        mGotoVote = convertView.findViewById(R.id.goto_vote);
    }

    /**
     * Stores the ids and the option and vote beans, then loads the first page.
     */
    public void initData(int voteId, int optionNum, GameVoteListBean.Options option, GameVoteListBean.DataBean data) {
        mVoteId = voteId;
        mOptionNum = optionNum;
        mOption = option;
        mVoteData = data;
        // Asks for the first 20 entries; the user-rank check in the response handler also uses 20
        // as its cutoff.
        loadVoteRankList(0, 20);
    }

    /**
     * Requests one page of the option's rank list asynchronously; a failure or an empty response
     * changes nothing on screen.
     */
    public void loadVoteRankList(final long offset, final long limit) {
        Map<String, String> params = new HashMap<>();
        // A negative option number leaves optionNum out of the request.
        if (mOptionNum >= 0) {
            params.put("optionNum", mOptionNum + "");
        }
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/game-voting/" + mVoteId + "/rank", params, new ResultCallback<GameVoteRankListBean>() {
            @Override
            public void onResponse(GameVoteRankListBean response) {
                // A missing body, data or list returns silently, keeping whatever was shown
                // before.
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                // Only a first page replaces mListBeans and marks the data as loaded, which turns
                // the header on.
                if (offset == 0 && mListBeans != null) {
                    mListBeans.clear();
                    mListBeans.addAll(response.getData().getList());
                    mHadLoadedData = true;
                }
                // On the first page the top six entries are shown in the header, not in the list
                final List<GameVoteRankListBean.DataBean> listBeans = new ArrayList<>();
                // Removes index 0 up to six times, so 20 entries leave 14 (ranks 7 to 20), and six
                // or fewer leave none.
                if (offset == 0) {
                    listBeans.addAll(response.getData().getList());
                    for (int i = 0; i < response.getData().getList().size() && i < 6; i++) {
                        listBeans.remove(0);
                    }
                } else {
                    listBeans.addAll(response.getData().getList());
                }
                // Views are only touched through the Activity's UI thread, since the callback
                // result is handled there.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each response replaces the adapter data rather than appending to it.
                        mAdapter.clearData();
                        mAdapter.addData(listBeans);
                        mAdapter.notifyDataSetChanged();

                        // The rank text depends on login state first, then on the rank sent by the
                        // server.
                        if(!AppTokenUtil.hasLogin()) {
                            mRankNumText.setText("请登录");
                        } else {
                            // A null rank means the user has no place on this list.
                            if(response.getData().getUserRank() == null) {
                                mRankNumText.setText("未上榜");
                            } else {
                                // Ranks of 20 or more fall outside the 20 entries loaded by
                                // initData and show the unranked text.
                                if(response.getData().getUserRank() >= 20) {
                                    mRankNumText.setText("未上榜");
                                } else {
                                    // The server rank is zero-based, so a rank of 0 is shown as
                                    // place 1.
                                    mRankNumText.setText("第" + (response.getData().getUserRank() + 1)+"名");
                                }
                            }
                        }
                        // The user's vote count is formatted with buildGameVoteNum, which is not
                        // the formatter used for the rank rows.
                        mHasVotedNum.setText("已投" + CommonUtil.buildGameVoteNum(response.getData().getUserVoteCount()) + "票");

                        // Name and avatar come from the cached signed-in user; without one those
                        // views keep their previous content.
                        if(AppConfig.sUserBean != null) {
                            mUserName.setText(AppConfig.sUserBean.getUserName());
                            ImageLoadManager.getInstance().loadBoxCover(2, mActivity, AppConfig.sUserBean.getAvatar(), mUserAvatar);
                        }

                        // The vote button closes the dialog; the listener is set again on every
                        // response.
                        mGotoVote.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new CloseGameVoteDetailDialogEvent());
                            }
                        });
                    }
                });

            }

            // Failures are ignored, leaving the previous list and user bar as they were.
            @Override
            public void onFailure(String e) {
            }
        });
    }
}
