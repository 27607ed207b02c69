/*
 * A panel with two grids: community navigation tabs and hot topics. The constructor copies the
 * caller's lists into its own lists, builds both adapters over those fields, and starts a fetch of
 * hot topics. When that fetch succeeds, mTopicList is replaced on the UI thread and the topic grid
 * is refreshed. Tapping a tab reports its position through ClickListener.tabClick. Tapping a topic
 * calls close and then opens a TopicDetailFragment in a shared activity, passing mPageParamBean
 * along. Names longer than four characters are cut to four plus "..." in both grids.
 */
package com.netease.avg.a13.fragment.community;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.bean.HotTopicBean;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllTabView extends LinearLayout {

    private MyGridView mTabGridView;

    private MyGridView mTopicGridView;

    private View mLayout;

    private ClickListener mClickListener;

    private Activity mActivity;

    private TextView mTabTitle;

    private TextView mTopicTitle;

    /**
     * Starts as an empty list and is filled in the constructor by copying tabList, so the caller's
     * list object is not held. It is never reassigned.
     */
    private List<CommunityNavigationBean.DataBean> mTabList = new ArrayList();

    /**
     * Starts as a copy of the constructor's topic list. A successful fetch replaces it with the
     * response's list reference, which may be null.
     */
    private List<HotTopicBean.DataBean.ThemesBean> mTopicList = new ArrayList();

    private TopicAdapter mTopicAdapter;

    private TabAdapter mTabAdapter;

    private PageParamBean mPageParamBean;

    /**
     * The context must be an Activity, because the fetch callback uses runOnUiThread on it.
     */
    public AllTabView(Activity context, PageParamBean pageParamBean, List<CommunityNavigationBean.DataBean> tabList, List<HotTopicBean.DataBean.ThemesBean> topicList, ClickListener clickListener) {
        super(context);
        // The layout is inflated straight into this view, so the findViewById calls below search
        // its children.
        LayoutInflater.from(context).inflate(R.layout.community_all_tab_layout, this);
        mLayout = findViewById(R.id.content_view);
        mTabGridView = (MyGridView) findViewById(R.id.tab_grid_view);
        mTopicGridView = (MyGridView) findViewById(R.id.topic_grid_view);
        mTabTitle = (TextView) findViewById(R.id.tab_title);
        mTopicTitle = (TextView) findViewById(R.id.topic_title);

        this.mClickListener = clickListener;
        this.mActivity = context;
        this.mPageParamBean = pageParamBean;
        if (tabList != null) {
            mTabList.clear();
            mTabList.addAll(tabList);
        }
        if (topicList != null) {
            mTopicList.clear();
            mTopicList.addAll(topicList);
        }
        // The fetch starts before the adapters below are created, and the response handler uses
        // mTopicAdapter.
        loadHotTopicList();
        CommonUtil.boldText(mTabTitle);
        CommonUtil.setBottomGradientBackground(mLayout, context, 9.3f, "#FFFFFF");
        // An empty listener still makes the content area clickable, so taps on it are consumed
        // here instead of passing to views behind the panel.
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // mTopicList is non-null at this point, so the topic title shows exactly when the caller
        // passed a non-empty topic list.
        if (mTopicList != null && mTopicList.size() > 0) {
            mTopicTitle.setVisibility(VISIBLE);
        } else {
            mTopicTitle.setVisibility(GONE);
        }
        mTabAdapter = new TabAdapter();
        mTabGridView.setAdapter(mTabAdapter);
        mTopicAdapter = new TopicAdapter();
        mTopicGridView.setAdapter(mTopicAdapter);
    }

    private void loadHotTopicList() {
        HashMap<String, String> params = new HashMap<>();
        // Offset 0 with limit 1000 asks for a single page of up to 1000 themes.
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(1000));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/theme/hot/config", params, new ResultCallback<HotTopicBean>() {
            @Override
            public void onResponse(HotTopicBean response) {
                // Responses without data, or arriving with no activity, are ignored, and the
                // initial topic list stays.
                if (response != null && response.getData() != null
                        && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception while updating is swallowed, which leaves the grid and
                            // title as they were.
                            try {
                                if (mTopicTitle != null) {
                                    // If getThemes returns null, getCount reports 0 and the title
                                    // is hidden just below.
                                    mTopicList = response.getData().getThemes();
                                    mTopicAdapter.notifyDataSetChanged();
                                    if (mTopicList != null && mTopicList.size() > 0) {
                                        mTopicTitle.setVisibility(VISIBLE);
                                    } else {
                                        mTopicTitle.setVisibility(GONE);
                                    }
                                } else {
                                    L.error("WWWWWW","WWWWWWWWW");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            // A failed request changes nothing, so the topics passed to the constructor stay
            // shown.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    public class TabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mTabList != null) {
                return mTabList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean. Both adapters read beans from their lists
            // directly in getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                // Bold text and the rounded background are applied only when a cell is first
                // inflated. Reused cells keep them and just receive new text and listeners.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.community_all_tab_tab_layout, null);
                mHolder.mName = (TextView) convertView.findViewById(R.id.name);
                CommonUtil.boldText(mHolder.mName);
                CommonUtil.setGradientBackground(convertView, mActivity, 8, "#F5F5F9");
                convertView.setTag(mHolder);
            } else {
                mHolder = (TabAdapter.ViewHolder) convertView.getTag();
            }
            // Guards against a position past the end of the list, in which case the reused cell
            // keeps its old text and listener.
            if (mTabList != null && mTabList.size() > position) {
                final CommunityNavigationBean.DataBean info = mTabList.get(position);
                if (info != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // "ABCDEF" (6 characters) shows as "ABCD...". A name of 4 or fewer characters,
                    // an empty name or a null name is set unchanged.
                    if (!TextUtils.isEmpty(info.getName()) && info.getName().length() > 4) {
                        stringBuilder.append(info.getName().substring(0, 4)).append("...");
                        mHolder.mName.setText(stringBuilder.toString());
                    } else {
                        mHolder.mName.setText(info.getName());
                    }
                    // The listener is set anew on each bind so it captures this cell's current
                    // position.
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.tabClick(position);
                            }
                        }
                    });
                }

            }
            return convertView;
        }

        public class ViewHolder {
            public TextView mName;
        }
    }

    /**
     * tabClick receives the tab's position in the list given to the constructor. close is called
     * before a topic detail page opens.
     */
    public interface ClickListener {
        void tabClick(int position);

        void close();
    }

    public class TopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mTopicList != null) {
                return mTopicList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.community_all_tab_topic_item, null);
                mHolder.mName = (TextView) convertView.findViewById(R.id.name);
                CommonUtil.boldText(mHolder.mName);
                mHolder.mNum = (TextView) convertView.findViewById(R.id.num);
                CommonUtil.setGradientBackground(convertView, mActivity, 8, "#F5F5F9");
                convertView.setTag(mHolder);
            } else {
                mHolder = (TopicAdapter.ViewHolder) convertView.getTag();
            }
            // Same bounds guard and four-character truncation as the tab grid.
            if (mTopicList != null && mTopicList.size() > position) {
                final HotTopicBean.DataBean.ThemesBean info = mTopicList.get(position);
                if (info != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(info.getName()) && info.getName().length() > 4) {
                        stringBuilder.append(info.getName().substring(0, 4)).append("...");
                        mHolder.mName.setText(stringBuilder.toString());
                    } else {
                        mHolder.mName.setText(info.getName());
                    }
                    // buildNum formats the participant count, which is shown after the prefix
                    // text.
                    String dynamicText = CommonUtil.buildNum(info.getTopicCount());
                    mHolder.mNum.setText("参与 " + dynamicText);
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                // The panel's listener is asked to close before the detail page
                                // starts.
                                mClickListener.close();
                            }
                            BaseFragment baseFragment = new TopicDetailFragment(info.getId(), false);
                            baseFragment.setFromPageParamInfo(mPageParamBean);
                            // The detail page is opened through startShareActivity, using this
                            // view's context.
                            A13FragmentManager.getInstance().startShareActivity(getContext(), baseFragment);
                        }
                    });
                }

            }
            return convertView;
        }

        public class ViewHolder {
            public TextView mName;
            public TextView mNum;
        }
    }

}
