/*
 * Builds a compound layout for choosing a collection, topic tags and an optional description
 * toggle. The caller fills it through loadData, enableSelectTopLayout and setAiDesListener.
 * Tapping the collection row opens a bottom popup over a dimmed window; a pick there comes back
 * through setSelectCollectionBean. Tag rows come from a network load and are highlighted by
 * changeTopicPos. changeTopicPos keeps the single chosen tag in the static mTopicsAddedList, so
 * that choice is shared by every instance and by any code reading that field.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.TopicHistoryBean;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionEntryView extends LinearLayout {
    private ImageView mCollectionImg;
    private TextView mCollectionName;
    private PopupWindow popupWindow;
    /**
     * Collections from the last successful load, rebound into the popup each time it opens;
     * cleared and refilled in place so the list object itself never changes.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Current collection choice, or null when none is chosen; written only by
     * setSelectCollectionBean.
     */
    private MyCollectionListBean.DataBean.ListBean mSelectBean;
    private CollectionListView mCollectionListView;
    private View mAiDesLine;
    private TextView mAiDes;
    private Switch mAiDesSwitch;
    /**
     * Toggle state of the description switch, where 1 means the description is shown and any other
     * value means hidden.
     */
    private int mAiDesSwitchStatus;
    private View mAiDesLayout;
    private ImageView mTopicImg;
    private View mTopicView;
    private View mSelectTopicView;
    private TextView mTopicName;
    private TextView mNoTopic;
    private View mCollectionView;
    private PageParamBean mPageParamBean;
    private View mSelectScrollLine;
    private Activity mActivity;

    /**
     * Static, so it holds at most one tag and is shared across instances; each new view clears it
     * during initView.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mTopicsAddedList = new ArrayList<>(); //当前包含的活动标签
    /**
     * Tags from the last topic load, kept index-aligned with the rows in mTopicContainer so a
     * row's position identifies its tag.
     */
    private List<SearchTopicThemeBean.DataBean.ListBean> selectTopicsTags = new ArrayList<>(); //页面中选择的活动列表;
    private LinearLayout mTopicContainer;

    public CollectionEntryView(Context context) {
        super(context);
        initView(context);
    }

    public CollectionEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_collection_entry_view_layout, this);
        mCollectionImg = findViewById(R.id.collection_img);
        mCollectionName = findViewById(R.id.collection_name);
        mTopicImg = findViewById(R.id.topic_img);
        mTopicName = findViewById(R.id.topic_name);
        mNoTopic = findViewById(R.id.no_topic);
        mTopicView = findViewById(R.id.topic_layout);
        mSelectTopicView = findViewById(R.id.select_topic_layout);
        mSelectScrollLine = findViewById(R.id.scroll_select_line);
        mCollectionView = findViewById(R.id.collection_layout);
        mTopicContainer = findViewById(R.id.container_select_topics);
        mAiDes = findViewById(R.id.ai_des);
        mAiDesLine = findViewById(R.id.ai_des_line);
        mAiDesLayout = findViewById(R.id.ai_des_layout);
        mAiDesSwitch = findViewById(R.id.ai_des_switch);
        // The context must be an Activity; any other context makes this cast throw, which fails
        // construction.
        mActivity = (Activity) context;

        //先清除一下topiclist
        mTopicsAddedList.clear();

        mCollectionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A fresh list view and popup are built on every tap, so the popup always
                    // shows the current mList and selection.
                    mCollectionListView = new CollectionListView(getContext());
                    mCollectionListView.setPageParamBean(mPageParamBean);
                    mCollectionListView.bindData(mList, true);
                    mCollectionListView.setSelectBean(mSelectBean);
                    mCollectionListView.setSelectBeanListener(new CollectionListView.SelectBeanListener() {
                        @Override
                        public void setSelectBean(MyCollectionListBean.DataBean.ListBean bean) {
                            setSelectCollectionBean(bean);
                        }
                    });
                    popupWindow = new PopupWindow(mCollectionListView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mCollectionListView.setBackClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    // 点击popwindow外让其消失
                    popupWindow.setOutsideTouchable(true);
                    // A background drawable is set alongside outside-touchable, which is what lets
                    // taps outside the popup dismiss it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // popWindow消失的时候恢复成原来的透明度
                            CommonUtil.setBackgroundAlpha((Activity) getContext(), 1f);
                        }
                    });
                    // Dims the window while the popup is open; the dismiss listener above restores
                    // full opacity however the popup closes.
                    CommonUtil.setBackgroundAlpha((Activity) getContext(), 0.3f);
                    popupWindow.showAtLocation(CollectionEntryView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                } catch (Exception e) {

                }
            }
        });
    }

    //加载活动标签
    private void loadTopicInnerList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/theme/inner-game", params, new ResultCallback<TopicHistoryBean>() {
            @Override
            public void onResponse(TopicHistoryBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // The response may arrive off the main thread, so rebuilding the rows is
                    // posted to the view's thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            selectTopicsTags.clear();
                            mTopicContainer.removeAllViews();

                            // Rows are inflated before the tags are copied, so row index i and
                            // selectTopicsTags index i refer to the same tag. Rows from an earlier
                            // load are removed first.
                            addSelectsTopics(response.getData().getList());
                            selectTopicsTags.addAll(response.getData().getList());

                            // Position 0 preselects the first tag; on an empty list nothing is
                            // added, so mTopicsAddedList stays empty.
                            changeTopicPos(0);

                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    //添加活动标签
    public void addSelectsTopics(List<SearchTopicThemeBean.DataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            String topic = list.get(i).getName();
            final View topicItem = LayoutInflater.from(getContext()).inflate(R.layout.slect_topic_title_layout_item, mTopicContainer, false);

            TextView tvTitle = topicItem.findViewById(R.id.name);
            tvTitle.setText(topic);

            // Copied into a final local because the anonymous listener can only capture
            // effectively final values.
            final int pos = i;

            topicItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTopicPos(pos);
                }
            });

            mTopicContainer.addView(topicItem);
        }
    }

    //改变position
    private void changeTopicPos(int position) {

        mTopicsAddedList.clear();

        if (selectTopicsTags != null && position < selectTopicsTags.size()) {
            mTopicsAddedList.add(selectTopicsTags.get(position));
        }

        //改变颜色
        if (mTopicContainer != null && mTopicContainer.getVisibility() == VISIBLE && mTopicContainer.getChildCount() > position) {
            for (int i = 0; i < mTopicContainer.getChildCount(); i++) {
                View item = mTopicContainer.getChildAt(i);
                TextView tvName = item.findViewById(R.id.name);
                FrameLayout nameLayout = item.findViewById(R.id.name_layout);
                if (i == position) {

                    tvName.setTextColor(Color.parseColor("#FF7CC0"));
                    nameLayout.setBackgroundResource(R.drawable.bg_topic_selected_color_radius_50);

                } else {
                    tvName.setTextColor(Color.parseColor("#666666"));
                    nameLayout.setBackgroundResource(R.drawable.bg_topic_select_color_radius_50);
                }
            }
        }
    }

    //是否允许选择活动
    public void enableSelectTopLayout(boolean enable) {
        if (mSelectTopicView == null) {
            return;
        }
        if (enable) {
            mSelectTopicView.setVisibility(View.VISIBLE);

            loadTopicInnerList();

        } else {
            mSelectTopicView.setVisibility(View.GONE);
        }
    }


    //是否允许进入选择活动页
    public void enableTopicLayout(boolean enable) {
        if (mTopicView == null) {
            return;
        }
        // The scroll line is hidden in both branches; only the topic entry row's visibility
        // depends on the flag.
        if (enable) {
            mTopicView.setVisibility(View.VISIBLE);
            mSelectScrollLine.setVisibility(View.GONE);
        } else {
            mTopicView.setVisibility(View.GONE);
            mSelectScrollLine.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the user's collections and replaces mList on success; failures leave everything as
     * it was. With setDefault, an open popup is closed first and the first collection becomes the
     * choice. A positive id then overrides that with the matching collection, if one exists.
     * Example: setDefault true and id 42 selects item 0 first, then the item with id 42. Any open
     * list view is then rebound.
     */
    public void loadData(final boolean setDefault, final int id) {
        HashMap<String, String> params = new HashMap<>();
        // Request parameter sent with every collection load.
        params.put("showThemes", "1");

        if (setDefault) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/collection/my",
                params, new ResultCallback<MyCollectionListBean>() {
                    @Override
                    public void onResponse(MyCollectionListBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            if (mList != null) {
                                mList.clear();
                                mList.addAll(response.getData().getList());
                            }
                            if (mActivity != null) {
                                // UI changes run on the main thread because the callback thread is
                                // not guaranteed to be it.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (setDefault) {
                                                // On an empty list the selection is cleared.
                                                setSelectCollectionBean(response.getData().getList().isEmpty()
                                                        ? null : response.getData().getList().get(0));
                                            }
                                            if (id > 0 && mList != null) {
                                                for (MyCollectionListBean.DataBean.ListBean bean : mList) {
                                                    if (bean != null && id == bean.getId()) {
                                                        setSelectCollectionBean(bean);
                                                        break;
                                                    }
                                                }
                                            }
                                            // Refreshes an already-built popup list in place;
                                            // false is passed here, while the open-popup path
                                            // passes true.
                                            if (mCollectionListView != null) {
                                                mCollectionListView.bindData(mList, false);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * An empty or null description hides the whole description section. Otherwise the label is
     * styled and the text's visibility follows status. In both cases a new click handler is
     * installed on the switch, and it forwards the click to onClickListener when one is given.
     */
    public void setAiDesListener(String des, int status, OnClickListener onClickListener) {
        if (TextUtils.isEmpty(des)) {
            mAiDes.setVisibility(GONE);
            mAiDesLine.setVisibility(GONE);
            mAiDesLayout.setVisibility(GONE);
            mAiDesSwitch.setVisibility(GONE);
        } else {
            mAiDes.setText(des);
            String text = "描述：" + des;
            SpannableString spannableString = new SpannableString(text);
            // Colors only the first three characters, which are exactly the fixed label prefix
            // added to the description.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAiDes.setText(spannableString);

            mAiDesSwitchStatus = status;
            if (mAiDesSwitchStatus == 1) {
                mAiDes.setVisibility(VISIBLE);
            } else {
                mAiDes.setVisibility(GONE);
            }
            CommonUtil.setGradientBackground(mAiDes, mActivity, 5f, "#F6F7F9");

            mAiDesSwitch.setChecked(mAiDesSwitchStatus == 1 ? true : false);
            mAiDesLine.setVisibility(VISIBLE);
            mAiDesLayout.setVisibility(VISIBLE);
            mAiDesSwitch.setVisibility(VISIBLE);
        }
        mAiDesSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips 1 to 0 and 0 to 1; any other starting value such as 2 becomes 1, so the
                // state is always 0 or 1 after the first tap.
                mAiDesSwitchStatus = (mAiDesSwitchStatus + 1) % 2;
                mAiDesSwitch.setChecked(mAiDesSwitchStatus == 1 ? true : false);

                if (mAiDesSwitchStatus == 1) {
                    mAiDes.setVisibility(VISIBLE);
                } else {
                    mAiDes.setVisibility(GONE);
                }

                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Returns the last status passed in or toggled, which is 0 until setAiDesListener sets it.
     */
    public int getAiDesSwitchStatus() {
        return mAiDesSwitchStatus;
    }

    /**
     * A non-null bean shows its name in book-title brackets with the selected icon; null restores
     * the placeholder label and icon. The bean is stored even if the views were not found.
     */
    public void setSelectCollectionBean(MyCollectionListBean.DataBean.ListBean bean) {
        if (bean != null && mCollectionName != null && mCollectionImg != null) {
            mCollectionName.setText("《" + bean.getName() + "》");
            mCollectionName.setTextColor(Color.parseColor("#369EFF"));
            mCollectionImg.setImageResource(R.drawable.add_collection_icon_1);
        } else if (mCollectionName != null && mCollectionImg != null) {
            mCollectionName.setText("加入合集");
            mCollectionName.setTextColor(Color.parseColor("#333333"));
            mCollectionImg.setImageResource(R.drawable.add_collection_icon);
        }

        mSelectBean = bean;
    }

    public MyCollectionListBean.DataBean.ListBean getSelectCollectionBean() {
        return mSelectBean;
    }

    /**
     * Builds the topic label from AddThemeFragment.mAddedList rather than from the list parameter.
     * Names are joined with two spaces, and the trailing pair is cut off. Example: tags A and B
     * give "A  B  ", which is trimmed to "A  B".
     */
    public void setSelectTopicBean(List<SearchTopicThemeBean.DataBean.ListBean> list) {
        try {


            String topicName = "添加话题";
            // An empty or null added list keeps the default label and shows the no-topic hint.
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                StringBuilder tmp = new StringBuilder("");
                for (SearchTopicThemeBean.DataBean.ListBean bean : AddThemeFragment.mAddedList) {
                    if (bean != null) {
                        tmp.append(bean.getName() + "  ");
                    }
                }
                tmp.deleteCharAt(tmp.length() - 1);
                tmp.deleteCharAt(tmp.length() - 1);
                topicName = tmp.toString();


                mTopicName.setTextColor(Color.parseColor("#369EFF"));
                mTopicImg.setImageResource(R.drawable.add_topic_icon_1);
                mNoTopic.setVisibility(GONE);
            } else {
                mTopicName.setTextColor(Color.parseColor("#333333"));
                mTopicImg.setImageResource(R.drawable.add_topic_icon);
                mNoTopic.setVisibility(VISIBLE);
            }

            mTopicName.setText(topicName);
            // The delay lets a pending tag load finish first, so selectTopicsTags can hold rows to
            // match. Each match calls changeTopicPos, which clears the shared choice first, so
            // only the last matched tag stays selected and highlighted.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (SearchTopicThemeBean.DataBean.ListBean bean : AddThemeFragment.mAddedList) {
                        for (int i = 0; i < selectTopicsTags.size(); i++) {
                            if (selectTopicsTags.get(i).getId() == bean.getId()) {
                                changeTopicPos(i);
                                break;
                            }
                        }
                    }

                }
            }, 200);

        } catch (Exception e) {

        }
    }

    /**
     * Returns the same stored collection choice as getSelectCollectionBean.
     */
    public MyCollectionListBean.DataBean.ListBean getSelectTopicBean() {
        return mSelectBean;
    }

    /**
     * Passed to each popup list view when it is built, so a change here affects only popups opened
     * afterwards.
     */
    public void setPageParamBean(PageParamBean bean) {
        mPageParamBean = bean;
    }

    /**
     * A null listener is ignored, so an existing click handler on the topic row cannot be cleared
     * through this method.
     */
    public void setTopicOnClickListener(OnClickListener listener) {
        if (listener == null || mTopicView == null) {
            return;
        }
        mTopicView.setOnClickListener(listener);
    }


}
