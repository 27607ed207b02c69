/*
 * A panel with two grids, one of navigation tabs and one of hot topics, filled from lists passed
 * to the constructor. The constructor copies both lists into its own fields, shows or hides the
 * topic section depending on whether any topics were given, and attaches one adapter to each grid.
 * Each adapter reads the shared list fields every time it renders. A tab click reports its
 * position to the ClickListener. A topic click first asks the listener to close and then opens
 * that topic's detail screen with the page parameters given at construction. A separate method can
 * fetch topics over the network and replace the topic list on the UI thread.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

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

public class MaterialAllTabView extends LinearLayout {
    private MyGridView mTabGridView;
    private MyGridView mTopicGridView;
    private TextView mTabTitle;
    private TextView mTopicTitle;
    private View mLayout;
    private Activity mActivity;
    /**
     * Both lists start empty. mTopicList can become null only when loadHotTopicList assigns it,
     * and both adapters check for null.
     */
    private List<CommunityNavigationBean.DataBean> mTabList = new ArrayList<>();
    private List<HotTopicBean.DataBean.ThemesBean> mTopicList = new ArrayList<>();

    /**
     * The adapters are inner classes with no state of their own. They render whatever the list
     * fields hold when the grid asks them.
     */
    private TabAdapter mTabAdapter;
    private TopicAdapter mTopicAdapter;

    private ClickListener mClickListener;

    private PageParamBean mPageParamBean;

    /**
     * tabList and topicList may be null, in which case the matching grid simply starts empty.
     */
    public MaterialAllTabView(final Activity activity, PageParamBean pageParamBean,
                              List<CommunityNavigationBean.DataBean> tabList,
                              List<HotTopicBean.DataBean.ThemesBean> topicList, ClickListener clickListener) {
        super(activity);
        LayoutInflater.from(activity).inflate(
                R.layout.material_all_tab_layout, this);
        mLayout = findViewById(R.id.content_view);
        mTabGridView = (MyGridView) findViewById(R.id.tab_grid_view);
        mTopicGridView = (MyGridView) findViewById(R.id.topic_grid_view);
        mTabTitle = (TextView) findViewById(R.id.tab_title);
        mTopicTitle = (TextView) findViewById(R.id.topic_title);
        mClickListener = clickListener;
        mActivity = activity;
        mPageParamBean = pageParamBean;
        // The entries are copied rather than the caller's list being kept, so later changes to the
        // passed list do not reach the adapters.
        if (tabList != null) {
            mTabList.clear();
            mTabList.addAll(tabList);
        }
        if (topicList != null) {
            mTopicList.clear();
            mTopicList.addAll(topicList);
        }

        CommonUtil.boldText(mTabTitle);

        CommonUtil.setBottomGradientBackground(mLayout, activity, 9.3f, "#FFFFFF");

        // Consume clicks on the content so they do not reach the views behind it
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // With an empty topic list, both the topic title and its grid are hidden, so the panel
        // shows only the tabs.
        if (mTopicList != null && mTopicList.size() > 0) {
            mTopicTitle.setVisibility(VISIBLE);
            mTopicGridView.setVisibility(VISIBLE);
        } else {
            mTopicTitle.setVisibility(GONE);
            mTopicGridView.setVisibility(GONE);
        }

        mTabAdapter = new TabAdapter();
        mTabGridView.setAdapter(mTabAdapter);

        mTopicAdapter = new TopicAdapter();
        mTopicGridView.setAdapter(mTopicAdapter);
    }

    /**
     * Requests a single page of topics with offset 0 and limit 1000. Failures and empty responses
     * leave the current list unchanged.
     */
    private void loadHotTopicList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(1000));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/theme/hot/config", params,
                new ResultCallback<HotTopicBean>() {
                    @Override
                    public void onResponse(final HotTopicBean response) {
                        // A response without data is ignored. The update is posted to the UI
                        // thread because the adapter and the views may only be touched there.
                        if (response != null && response.getData() != null) {
                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (mTopicTitle != null) {
                                                // The field is replaced with the response's list
                                                // rather than refilled. The adapter reads the field
                                                // on each call, so notifyDataSetChanged makes it
                                                // pick up the new list.
                                                mTopicList = response.getData().getThemes();
                                                mTopicAdapter.notifyDataSetChanged();
                                                if (mTopicList != null && mTopicList.size() > 0) {
                                                    mTopicTitle.setVisibility(VISIBLE);
                                                } else {
                                                    mTopicTitle.setVisibility(GONE);
                                                }
                                            } else {
                                                L.error("WWWWWW", "WWWWWWWWW");
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String fail) {

                    }
                });
    }

    public class TabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes straight from the shared list, so it always matches what getView
            // indexes into.
            if (mTabList != null) {
                return mTabList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean. Code that needs the data reads mTabList
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder and the styling are set up only when a row is first inflated. A recycled row
         * reuses both through its tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.community_all_tab_tab_layout,
                        null);
                vh.mName = (TextView) convertView.findViewById(R.id.name);
                CommonUtil.boldText(vh.mName);
                CommonUtil.setGradientBackground(convertView, mActivity, 8.0f, "#F5F5F9");
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The size check guards against a position beyond the list. In that case, or when the
            // bean is null, a recycled row keeps the text and listener it had before.
            if (mTabList != null && mTabList.size() > position) {
                final CommunityNavigationBean.DataBean bean = mTabList.get(position);
                if (bean != null) {
                    // A name longer than four characters is cut to its first four characters
                    // followed by "...". For example, a six-character name shows four characters
                    // and an ellipsis. Names of four characters or fewer, empty names and null
                    // names go to setText unchanged.
                    if (!TextUtils.isEmpty(bean.getName())
                            && bean.getName().length() > 4) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(bean.getName().substring(0, 4));
                        builder.append("...");
                        vh.mName.setText(builder.toString());
                    } else {
                        vh.mName.setText(bean.getName());
                    }
                    // A new listener is set on every bind so that the captured position matches
                    // the row now shown. Without this, a recycled view would report its earlier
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.community_all_tab_topic_item,
                        null);
                vh.mName = (TextView) convertView.findViewById(R.id.name);
                CommonUtil.boldText(vh.mName);
                vh.mNum = (TextView) convertView.findViewById(R.id.num);
                CommonUtil.setGradientBackground(convertView, mActivity, 8.0f, "#F5F5F9");
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The same bounds and null checks as the tab rows apply, with the same effect on
            // recycled rows.
            if (mTopicList != null && mTopicList.size() > position) {
                final HotTopicBean.DataBean.ThemesBean bean = mTopicList.get(position);
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getName())
                            && bean.getName().length() > 4) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(bean.getName().substring(0, 4));
                        builder.append("...");
                        vh.mName.setText(builder.toString());
                    } else {
                        vh.mName.setText(bean.getName());
                    }
                    // The topic count is formatted by CommonUtil.buildNum and shown after a fixed
                    // label prefix.
                    String num = CommonUtil.buildNum(bean.getTopicCount());
                    vh.mNum.setText("参与 " + num);
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is asked to close first, and then the detail screen
                            // starts with the constructor's page parameters as its source page
                            // info.
                            if (mClickListener != null) {
                                mClickListener.close();
                            }
                            BaseFragment fragment = new TopicDetailFragment(bean.getId(),
                                    false);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);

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

    /**
     * tabClick receives an index into the tab list given to the constructor. close is called just
     * before a topic's detail screen is started.
     */
    public interface ClickListener {
        void tabClick(int position);

        void close();
    }

}
