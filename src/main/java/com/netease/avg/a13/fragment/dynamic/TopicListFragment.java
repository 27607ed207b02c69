/*
 * Shows a paged list of topic themes, each with up to three sample posts, either for one theme id
 * (mode 0) or for all hot themes (mode 1), and lets the user follow or unfollow each theme.
 * loadData and the adapter's loadMore pick the request by mFromType, and the results go to the
 * base fragment's dataArrived or loadDataFail. In mode 1, each hot entry is first converted to the
 * same bean type through a Gson JSON round trip. The nested Adapter builds item, loading and
 * footer rows, and ItemViewHolder renders a row and sends follow changes through UserLikeManager.
 * EventBus events keep follow state and login changes in sync, so the registration in
 * initRecyclerView must stay paired with the unregistration in onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AllHotTopicBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TopicListFragment extends BasePageRecyclerViewFragment<ThemeTopicBean.DataBean> {

    /**
     * Sent as the cId query parameter in mode 0; it is not used by the hot-theme request.
     */
    private int mTopicId;
    private int mFromType;   //0 来自话题搜索   1 来自全部热门话题
    /**
     * Reused buffer for converted hot-theme beans; it is cleared on every mode-1 response before
     * being filled and handed to dataArrived.
     */
    private List<ThemeTopicBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * Time of the last accepted follow-button tap, shared by all rows, so taps on different rows
     * within one second are also ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Header title shown only in mode 1; it stays null when the two-argument constructor is used.
     */
    private String mHotTopicTitle;

    @BindView(R.id.status_bar_fix)
    public View mStatusBar;

    @BindView(R.id.header_layout)
    public View mHeader;

    @BindView(R.id.title_text)
    public TextView mTitle;

    /**
     * Returns an empty name to the base fragment.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Leaves mTopicId and mFromType at 0, so an instance made this way, including one the
     * framework recreates, runs in search mode with theme id 0.
     */
    @SuppressLint("ValidFragment")
    public TopicListFragment() {

    }

    /**
     * The values are held only in fields, not in a Bundle, so they are lost if the framework
     * recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public TopicListFragment(int topicId, int fromType) {
        this.mTopicId = topicId;
        this.mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public TopicListFragment(int topicId, int fromType, String hotTopicTitle) {
        this.mTopicId = topicId;
        this.mFromType = fromType;
        this.mHotTopicTitle = hotTopicTitle;
    }

    /**
     * Inflates the shared recycler layout; the header, status bar and title views bound above must
     * exist in it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview_layout, container, false);
        return view;
    }

    /**
     * Runs the setup that depends on the bound views: the header is hidden in mode 0 and shown
     * with the bold hot-topic title otherwise, before the adapter is attached.
     */
    @Override
    public void initRecyclerView() {
        // EventBus throws if the same subscriber is registered twice, so this call relies on
        // onDestroyView unregistering before the view is set up again.
        EventBus.getDefault().register(this);
        if (mFromType == 0) {
            mStatusBar.setVisibility(View.GONE);
            mHeader.setVisibility(View.GONE);
        } else {
            mStatusBar.setVisibility(View.VISIBLE);
            mHeader.setVisibility(View.VISIBLE);
            mTitle.setText(mHotTopicTitle);
            CommonUtil.boldText(mTitle);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_3);
    }

    /**
     * Empty override, so this fragment does no swipe-refresh setup of its own.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Always requests the first page at offset 0; an mFromType other than 0 or 1 loads nothing.
     */
    @Override
    public void loadData() {
        if (mFromType == 0) {
            loadDataList(0, mLimit);
        } else if (mFromType == 1) {
            loadDataList1(0, mLimit);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests one page of the theme given by mTopicId. A null response or null data leaves the
     * list as it is, without calling dataArrived or loadDataFail.
     */
    private void loadDataList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cId", String.valueOf(mTopicId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/theme", params, new ResultCallback<ThemeTopicBean>() {
            @Override
            public void onResponse(ThemeTopicBean response) {
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    /**
     * Requests one page of hot themes and maps them to ThemeTopicBean.DataBean, so both modes can
     * share the adapter and row code.
     */
    private void loadDataList1(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/theme/hot", params, new ResultCallback<AllHotTopicBean>() {
            @Override
            public void onResponse(AllHotTopicBean response) {
                if (response != null && response.getData() != null) {
                    Gson gson = new Gson();
                    // Clearing first means dataArrived receives only this page's items, not the
                    // pages that came before.
                    mDataBeans.clear();
                    for (AllHotTopicBean.DataBean.ListBean dataBean : response.getData().getList()) {
                        // Serializing to JSON and parsing back copies fields whose JSON names
                        // match; fields that exist only in the target bean keep their default
                        // values.
                        ThemeTopicBean.DataBean bean = (ThemeTopicBean.DataBean) gson.fromJson(gson.toJson(dataBean), ThemeTopicBean.DataBean.class);
                        mDataBeans.add(bean);
                    }
                    dataArrived(mDataBeans);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    /**
     * Back arrow in the header, which is visible only in mode 1; it pops this fragment off the
     * app's fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Paged adapter over ThemeTopicBean.DataBean. It has no header, and it has a footer only in
     * mode 1, where the footer links to the full theme list.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<ThemeTopicBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            if (mFromType == 0) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Reads the inherited mHasMore flag, which the base fragment keeps after each page
         * arrives.
         */
        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the inherited offset by one page before requesting it, for example from 0 to 20
         * when mLimit is 20, and uses the same mode switch as loadData.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            if (mFromType == 0) {
                loadDataList(mOffset, mLimit);
            } else {
                loadDataList1(mOffset, mLimit);
            }
        }

        /**
         * Applies a follow-state change made on another screen to the first row whose id matches,
         * then redraws. Ids that are not present leave the list unchanged.
         */
        public void updateData(int id, int isFocus) {
            if (mAdapterData != null) {
                for (ThemeTopicBean.DataBean bean : mAdapterData) {
                    if(bean != null) {
                        if (bean.getId() == id) {
                            bean.setIsFocus(isFocus);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        /**
         * View type 3 inflates the hot-topic footer, 2 the loading-more row, and any other type a
         * theme row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 3) {
                View view = mInflater.inflate(R.layout.hot_topic_footer_layout, parent, false);
                FooterViewHolder footerViewHolder = new FooterViewHolder(view);
                return footerViewHolder;
            } else if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(view);
                return loadMoreViewHolder;
            } else {
                View view = mInflater.inflate(R.layout.dynamic_topic_list_item, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                return itemViewHolder;
            }
        }

        /**
         * Binding the loading row is what triggers the next page request, so scrolling to the end
         * starts paging. Footer holders need no binding.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            } else if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
            }
        }

    }

    /**
     * One theme row: a bold title, three parallel image and text slots for sample posts, a follow
     * button, a bottom label used in mode 0 and a divider used in mode 1.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private ImageView mImg1;
        private ImageView mImg2;
        private ImageView mImg3;
        private TextView mText1;
        private TextView mText2;
        private TextView mText3;
        private TextView mTitle;
        private TextView mLikeStatus;
        private TextView mListBottom;
        private View mLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title_text);
            mImg1 = itemView.findViewById(R.id.img1);
            mImg2 = itemView.findViewById(R.id.img2);
            mImg3 = itemView.findViewById(R.id.img3);
            mText1 = itemView.findViewById(R.id.text1);
            mText2 = itemView.findViewById(R.id.text2);
            mText3 = itemView.findViewById(R.id.text3);
            mLikeStatus = itemView.findViewById(R.id.like_status);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mLine = itemView.findViewById(R.id.line);
            CommonUtil.boldText(mTitle);
        }

        /**
         * Binding is skipped when the fragment is detached or the adapter is gone, because
         * getString and getActivity below need an attached fragment.
         */
        public void bindView(final ThemeTopicBean.DataBean dataBean, final int position) {
            if (dataBean != null && isAdded() && mTitle != null && mAdapter != null) {
                mTitle.setText(dataBean.getName());
                List<ImageView> imageViews = new ArrayList<>();
                List<TextView> textViews = new ArrayList<>();
                // Rows are recycled, so all six slots are hidden first. Otherwise a slot left over
                // from an earlier row could show through when this theme has fewer posts or no
                // media.
                mImg1.setVisibility(View.GONE);
                mImg2.setVisibility(View.GONE);
                mImg3.setVisibility(View.GONE);
                mText1.setVisibility(View.GONE);
                mText2.setVisibility(View.GONE);
                mText3.setVisibility(View.GONE);
                imageViews.add(mImg1);
                imageViews.add(mImg2);
                imageViews.add(mImg3);
                textViews.add(mText1);
                textViews.add(mText2);
                textViews.add(mText3);
                if (dataBean.getTopics() != null && dataBean.getTopics().size() > 0) {
                    // Slot i shows post i, for at most three posts. A post with an empty title
                    // leaves its text slot hidden, but its image slot can still be filled.
                    for (int i = 0; i < 3 && i < dataBean.getTopics().size(); i++) {
                        if (!TextUtils.isEmpty(dataBean.getTopics().get(i).getTitle())) {
                            textViews.get(i).setVisibility(View.VISIBLE);
                            textViews.get(i).setText(dataBean.getTopics().get(i).getTitle());
                        }
                        // Video info takes priority over image info. The string is parsed as a
                        // JSON array, and the first entry with a non-empty res fills the slot. If
                        // parsing fails, the exception is swallowed and the slot stays hidden.
                        if (!TextUtils.isEmpty(dataBean.getTopics().get(i).getVideoInfo())) {
                            List<VideoInfoBean> videoList = new ArrayList<>();
                            Gson gson = new Gson();
                            try {
                                JsonArray array = new JsonParser().parse(dataBean.getTopics().get(i).getVideoInfo()).getAsJsonArray();
                                for (JsonElement jsonElement : array) {
                                    VideoInfoBean bean = gson.fromJson(jsonElement, VideoInfoBean.class);
                                    if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                                        videoList.add(bean);
                                        // Uses the cover when there is no thumbnail, and the
                                        // thumbnail otherwise.
                                        if (TextUtils.isEmpty(bean.getThumbnail())) {
                                            ImageLoadManager.getInstance().loadOriImg(getActivity(), bean.getCover(), imageViews.get(i));
                                            imageViews.get(i).setVisibility(View.VISIBLE);
                                        } else {
                                            ImageLoadManager.getInstance().loadOriImg(getActivity(), bean.getThumbnail(), imageViews.get(i));
                                            imageViews.get(i).setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        } else if (!TextUtils.isEmpty(dataBean.getTopics().get(i).getImageInfo())) {
                            // Image info is used only when there is no video info. The first entry
                            // with a non-empty res is loaded as the picture, and a parse failure
                            // again leaves the slot hidden.
                            try {
                                JsonArray array = new JsonParser().parse(dataBean.getTopics().get(i).getImageInfo()).getAsJsonArray();
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : array) {
                                    ImageInfoBean bean = gson.fromJson(jsonElement, ImageInfoBean.class);
                                    if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                                        ImageLoadManager.getInstance().loadOriImg(getActivity(), bean.getRes(), imageViews.get(i));
                                        imageViews.get(i).setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            // Posts with no media get a placeholder icon: type 4 shows the voice
                            // icon, and type 1 or any other type shows the text icon.
                            if (dataBean.getTopics().get(i).getType() == 4) {
                                imageViews.get(i).setImageResource(R.drawable.ic_voice);
                                imageViews.get(i).setVisibility(View.VISIBLE);
                            }else if (dataBean.getTopics().get(i).getType() == 1) {
                                imageViews.get(i).setImageResource(R.drawable.ic_content_text);
                                imageViews.get(i).setVisibility(View.VISIBLE);
                            } else {
                                imageViews.get(i).setImageResource(R.drawable.ic_content_text);
                                imageViews.get(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // An isFocus of 1 draws the grey followed state. Any other value draws the pink
                // follow button.
                if (dataBean.getIsFocus() == 1) {
                    mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                    mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                    mLikeStatus.setText("已关注");
                } else {
                    mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                    mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                    mLikeStatus.setText(getString(R.string.focus));
                }
                // Mode 0 has no footer, so the last adapter position is the last theme and shows
                // the bottom label.
                if (mFromType == 0) {
                    if (position == mAdapter.getItemCount() - 1) {
                        mListBottom.setVisibility(View.VISIBLE);
                    } else {
                        mListBottom.setVisibility(View.GONE);
                    }
                } else {
                    // Mode 1 reports a footer, so the divider is hidden one position before the
                    // end, under the last theme before the footer.
                    if (position == mAdapter.getItemCount() - 2) {
                        mLine.setVisibility(View.GONE);
                    } else {
                        mLine.setVisibility(View.VISIBLE);
                    }
                }
                // Opens the theme detail screen for this row's id and passes this page's
                // parameters along for logging.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new TopicDetailFragment(dataBean.getId(), false).setFromPageParamInfo(mPageParamBean));
                    }
                });
                mLikeStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps less than one second after the last accepted one. Math.abs
                        // also lets a tap through if the clock has moved backwards by a second or
                        // more.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // With no network, shows a toast and sends nothing. Without a login, the
                        // toggle runs only from the callback passed to loginIn.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            com.netease.avg.a13.util.ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        } else {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        statusChange(dataBean);
                                    }
                                });
                            } else {
                                statusChange(dataBean);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Sends the opposite follow state for this theme. The row and the bean change only after
         * the server reports success, and a failure only shows the returned message.
         */
        private void statusChange(ThemeTopicBean.DataBean dataBean) {
            // Toggles between 0 and 1: an isFocus of 0 gives 1, and 1 gives 0.
            final int status = (dataBean.getIsFocus() + 1) % 2;
            UserLikeManager.getInstance().userTopics((Activity) getContext(), status, dataBean.getId(), "topic_search_theme", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String message) {
                    // The listener may be called off the main thread, so the view changes are
                    // posted to the UI thread. Nothing is done if the fragment has lost its
                    // context.
                    if (getContext() != null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Exceptions are swallowed, so a row that is no longer usable does
                                // not crash the app.
                                try {
                                    dataBean.setIsFocus(status);
                                    if (dataBean.getIsFocus() == 1) {
                                        mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                                        mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                                        mLikeStatus.setText("已关注");
                                    } else {
                                        mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                                        mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                                        mLikeStatus.setText(getString(R.string.focus));
                                    }
                                    // Notifies other screens that a theme's follow state changed.
                                    // The event carries no id.
                                    EventBus.getDefault().post(new FoucsThemeEvent());
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }

                @Override
                public void fail(String message) {
                    ToastUtil.getInstance().toast(message);
                }
            });
        }
    }

    /**
     * The footer row, used only in mode 1, opens the full theme list when tapped.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public View mView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startActivity(TopicListFragment.this.getContext(), new AllTopicFragment());
                }
            });
        }

    }

    /**
     * Cast to Adapter because mAdapter is declared with the base type. Events with an id of 0 or
     * less are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsTopicEvent foucsTopicEvent) {
        if (foucsTopicEvent != null && mAdapter != null && foucsTopicEvent.mId > 0) {
            ((Adapter) mAdapter).updateData(foucsTopicEvent.mId, foucsTopicEvent.mIsFoucs);
        }
    }

    /**
     * Any login change reloads the list, so the follow states match the current account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    /**
     * Delegates to the base fragment's reLoadData.
     */
    @Override
    public void onRefresh() {
        reLoadData();
    }

    /**
     * Only mode 1 overrides the page name, URL and type used for logging. Mode 0 keeps the base
     * values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mFromType == 1) {
            mPageParamBean.setPageName("全部热门话题页");
            mPageParamBean.setPageUrl("/topic/theme/hot");
            mPageParamBean.setPageDetailType("topic_theme_hot");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

}
