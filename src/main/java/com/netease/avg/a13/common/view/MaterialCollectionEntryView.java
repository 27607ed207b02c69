/*
 * Builds a form widget for picking one of the user's collections from a bottom popup. It also
 * shows a topic label, a row of server-loaded topic chips with one marked as selected, and a
 * description that a switch can show or hide. loadData fetches the collections into mList and, on
 * the UI thread, may select one, either the first after a create or one by id, then rebinds any
 * popup list already made. enableSelectTopLayout(true) starts loadTopicInnerList, which rebuilds
 * the chips and selectTopicsTags and then marks chip 0. changeTopicPos keeps the static
 * mTopicsAddedList in step with the marked chip. Errors from the network and popup code are caught
 * and ignored.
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
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Inflates its own layout into itself, so it can be placed directly in XML or built in code with
 * either constructor.
 */
public class MaterialCollectionEntryView extends LinearLayout {

    private ImageView mCollectionImg;
    private TextView mCollectionName;
    private ImageView mTopicImg;
    private TextView mTopicName;
    private TextView mAiDes;
    private View mAiDesLine;
    private View mAiDesLayout;
    private Switch mAiDesSwitch;
    private View mTopicView;
    private View mSelectTopicView;
    private View mSelectScrollLine;
    private View mCollectionView;
    private CollectionListView mCollectionListView;
    private LinearLayout mTopicContainer;
    /**
     * The same list instance is handed to every popup list, and loadData clears and refills it in
     * place, so a rebind shows the new content without a new reference.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mList = new ArrayList<>();
    private MyCollectionListBean.DataBean.ListBean mSelectBean;
    /**
     * 1 means the description is visible and the switch checked; any other value hides it, and the
     * click handler flips it with a modulo of 2.
     */
    private int mAiDesSwitchStatus;
    private TextView mNoTopic;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private PageParamBean mPageParamBean;
    /**
     * Static, so it is shared by every instance and read by other screens; each new instance
     * clears it, and changeTopicPos leaves it holding at most one topic.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mTopicsAddedList = new ArrayList<>();
    /**
     * Kept in the same order as the chip views in mTopicContainer, so index i here is the topic
     * behind chip i.
     */
    private List<SearchTopicThemeBean.DataBean.ListBean> selectTopicsTags = new ArrayList<>();

    public MaterialCollectionEntryView(Context context) {
        super(context);
        initView(context);
    }

    public MaterialCollectionEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_collection_entry_view_layout, this);
        mCollectionImg = (ImageView) findViewById(R.id.collection_img);
        mCollectionName = (TextView) findViewById(R.id.collection_name);
        mTopicImg = (ImageView) findViewById(R.id.topic_img);
        mTopicName = (TextView) findViewById(R.id.topic_name);
        mNoTopic = (TextView) findViewById(R.id.no_topic);
        mTopicView = findViewById(R.id.topic_layout);
        mSelectTopicView = findViewById(R.id.select_topic_layout);
        mSelectScrollLine = findViewById(R.id.scroll_select_line);
        mCollectionView = findViewById(R.id.collection_layout);
        mTopicContainer = (LinearLayout) findViewById(R.id.container_select_topics);
        mAiDes = (TextView) findViewById(R.id.ai_des);
        mAiDesLine = findViewById(R.id.ai_des_line);
        mAiDesLayout = findViewById(R.id.ai_des_layout);
        mAiDesSwitch = (Switch) findViewById(R.id.ai_des_switch);

        // The cast requires an Activity context: any other context makes construction throw a
        // ClassCastException. The popup dimming and runOnUiThread in loadData depend on this
        // reference.
        mActivity = (Activity) context;
        // Starts each new widget with no chosen chip topic, even if an earlier instance left one
        // in the shared static list.
        mTopicsAddedList.clear();

        mCollectionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A fresh popup list is built on each tap and kept in the field, so a later
                    // loadData can rebind whichever list was opened last.
                    mCollectionListView = new CollectionListView(getContext());
                    mCollectionListView.setPageParamBean(mPageParamBean);
                    mCollectionListView.bindData(mList, true);
                    mCollectionListView.setSelectBean(mSelectBean);
                    mCollectionListView.setSelectBeanListener(new CollectionListView.SelectBeanListener() {
                        @Override
                        public void setSelectBean(MyCollectionListBean.DataBean.ListBean listBean) {
                            setSelectCollectionBean(listBean);
                        }
                    });
                    // Full width and as tall as its content, shown at the bottom centre of this
                    // widget's window.
                    popupWindow = new PopupWindow(mCollectionListView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mCollectionListView.setBackClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(popupWindow.isShowing()){
                                popupWindow.dismiss();
                            }
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background drawable is set together with outside-touchable, so a tap
                    // outside the popup dismisses it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                    // The dismiss listener is registered before showing, so the dimming applied
                    // next is always undone (alpha back to 1.0) however the popup closes.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CommonUtil.setBackgroundAlpha((Activity) getContext(), 1.0f);
                        }
                    });
                    CommonUtil.setBackgroundAlpha((Activity) getContext(), 0.3f);
                    popupWindow.showAtLocation(MaterialCollectionEntryView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Marks chip pos as selected and makes the shared list hold only that chip's topic. Example:
     * with four tags and pos 2, the list holds tag 2, chip 2 gets the selected colour and
     * background, and chips 0, 1 and 3 get the normal style. If pos is past the end of the tags,
     * the list is left empty. Chips are restyled only while the container is visible and has a
     * child at pos.
     */
    private void changeTopicPos(int pos) {
        mTopicsAddedList.clear();
        if (selectTopicsTags != null && pos < selectTopicsTags.size()) {
            mTopicsAddedList.add(selectTopicsTags.get(pos));
        }
        if (mTopicContainer != null && mTopicContainer.getVisibility() == View.VISIBLE && mTopicContainer.getChildCount() > pos) {
            for (int i = 0; i < mTopicContainer.getChildCount(); i++) {
                View child = mTopicContainer.getChildAt(i);
                // Every chip view must contain both the name text and the name_layout frame, since
                // both are restyled without null checks.
                TextView textView = (TextView) child.findViewById(R.id.name);
                FrameLayout frameLayout = (FrameLayout) child.findViewById(R.id.name_layout);
                if (i == pos) {
                    textView.setTextColor(Color.parseColor("#FF7CC0"));
                    frameLayout.setBackgroundResource(R.drawable.bg_topic_selected_color_radius_50);
                } else {
                    textView.setTextColor(Color.parseColor("#666666"));
                    frameLayout.setBackgroundResource(R.drawable.bg_topic_select_color_radius_50);
                }
            }
        }
    }

    /**
     * Requests the inner topic list with no parameters; null data or a failure leaves the chips
     * and tags as they were.
     */
    private void loadTopicInnerList() {
        String url = "http://api.example/avg-portal-api/topic/theme/inner-game";
        HashMap<String, String> params = new HashMap<>();

        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<TopicHistoryBean>() {
                    @Override
                    public void onResponse(final TopicHistoryBean response) {
                        if (response == null || response.getData() == null || response.getData().getList() == null) {
                            return;
                        }
                        // The result is posted to this view's queue so the chip views are changed
                        // on the UI thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Old chips and tags are cleared first. The chips are then added
                                // in the same order as the tags, which keeps index i matched
                                // between them, and changeTopicPos(0) marks the first topic.
                                selectTopicsTags.clear();
                                mTopicContainer.removeAllViews();
                                addSelectsTopics(response.getData().getList());
                                selectTopicsTags.addAll(response.getData().getList());
                                changeTopicPos(0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * Adds one chip per topic, in list order, without touching selectTopicsTags, so a caller must
     * keep both aligned. Each click handler captures its own index, so tapping the fourth chip
     * calls changeTopicPos(3). A null list does nothing, and an empty list adds no chips.
     */
    public void addSelectsTopics(List<SearchTopicThemeBean.DataBean.ListBean> selectTopics) {
        if (selectTopics == null) {
            return;
        }
        for (int i = 0; i < selectTopics.size(); i++) {
            String tag = selectTopics.get(i).getName();
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.slect_topic_title_layout_item, mTopicContainer, false);
            TextView textView = childView.findViewById(R.id.name);
            textView.setText(tag);
            final int pos = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTopicPos(pos);
                }
            });
            mTopicContainer.addView(childView);
        }
    }

    /**
     * Each enable triggers a fresh request, so the chip row is rebuilt every time.
     */
    public void enableSelectTopLayout(boolean enable) {
        if (mSelectTopicView == null) {
            return;
        }
        if (enable) {
            mSelectTopicView.setVisibility(VISIBLE);
            loadTopicInnerList();
        } else {
            mSelectTopicView.setVisibility(GONE);
        }
    }

    /**
     * The scroll divider line is hidden in both branches.
     */
    public void enableTopicLayout(boolean enable) {
        if (mTopicView == null) {
            return;
        }
        if (enable) {
            mTopicView.setVisibility(VISIBLE);
            mSelectScrollLine.setVisibility(View.GONE);
        } else {
            mTopicView.setVisibility(GONE);
            mSelectScrollLine.setVisibility(View.GONE);
        }
    }

    /**
     * The create flag closes an open popup before the request is sent. After a response, create
     * selects the first collection, or clears the selection if the list is empty. An id above 0
     * then selects the collection with that id, overriding the create choice. Example: create
     * false and id 42 selects the entry whose id is 42, and if none matches the selection is left
     * unchanged.
     */
    public void loadData(final boolean create, final int id) {
        String url = "http://api.example/avg-portal-api/topic/collection/my";
        HashMap<String, String> params = new HashMap<>();
        params.put("showThemes", "1");
        if (create) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<MyCollectionListBean>() {
                    @Override
                    public void onResponse(final MyCollectionListBean response) {
                        if (response == null || response.getData() == null || response.getData().getList() == null) {
                            return;
                        }
                        // mList is refilled before the hop to the UI thread, so the id search and
                        // the rebind below both see the new data.
                        if (mList != null) {
                            mList.clear();
                            mList.addAll(response.getData().getList());
                        }
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // After a create, the first returned collection is
                                        // selected. On an empty list the selection is cleared.
                                        if (create) {
                                            setSelectCollectionBean(response.getData().getList().isEmpty()
                                                    ? null : response.getData().getList().get(0));
                                        }
                                        if (id > 0) {
                                            if (mList != null) {
                                                for (MyCollectionListBean.DataBean.ListBean collectionBean : mList) {
                                                    if (collectionBean != null && id == collectionBean.getId()) {
                                                        setSelectCollectionBean(collectionBean);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Rebinds only if a popup list was ever opened; otherwise
                                        // the next tap builds one from the refreshed mList.
                                        if (mCollectionListView != null) {
                                            mCollectionListView.bindData(mList, false);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * An empty description hides the text, divider, row and switch, but leaves the stored status
     * unchanged and still attaches the click handler. Otherwise the status is stored, and the text
     * shows only when it is 1. The span colours just the first three characters, which are the
     * label prefix added in front of the description.
     */
    public void setAiDesListener(String desciption, int status, final OnClickListener onClickListener) {
        if (TextUtils.isEmpty(desciption)) {
            mAiDes.setVisibility(GONE);
            mAiDesLine.setVisibility(GONE);
            mAiDesLayout.setVisibility(GONE);
            mAiDesSwitch.setVisibility(GONE);
        } else {
            mAiDes.setText(desciption);
            String text = "描述：" + desciption;
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            spannableString.setSpan(tipColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAiDes.setText(spannableString);
            mAiDesSwitchStatus = status;
            if (mAiDesSwitchStatus == 1) {
                mAiDes.setVisibility(VISIBLE);
            } else {
                mAiDes.setVisibility(GONE);
            }
            CommonUtil.setGradientBackground(mAiDes, mActivity, 5, "#F6F7F9");
            mAiDesSwitch.setChecked(mAiDesSwitchStatus == 1);
            mAiDesLine.setVisibility(VISIBLE);
            mAiDesLayout.setVisibility(VISIBLE);
            mAiDesSwitch.setVisibility(VISIBLE);
        }

        // Each tap advances the status modulo 2: 1 becomes 0 (unchecked, text hidden) and 0
        // becomes 1. A stored 2 would become 1. The caller's listener runs after the state
        // changes, so getAiDesSwitchStatus already returns the new value inside it.
        mAiDesSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAiDesSwitchStatus = (mAiDesSwitchStatus + 1) % 2;
                mAiDesSwitch.setChecked(mAiDesSwitchStatus == 1);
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

    public int getAiDesSwitchStatus() {
        return mAiDesSwitchStatus;
    }

    /**
     * A null listener is ignored and leaves any earlier one in place.
     */
    public void setTopicOnClickListener(OnClickListener onClickListener) {
        if (onClickListener != null && mTopicView != null) {
            mTopicView.setOnClickListener(onClickListener);
        }
    }

    /**
     * A null bean resets the label, colour and icon to the empty placeholder. A non-null bean
     * shows its name inside corner brackets with the highlighted icon. The field is updated even
     * when the views are missing and nothing is drawn.
     */
    public void setSelectCollectionBean(MyCollectionListBean.DataBean.ListBean selectBean) {
        if (selectBean == null || mCollectionName == null || mCollectionImg == null) {
            if(mCollectionName != null && mCollectionImg != null){
                mCollectionName.setText("加入合集");
                mCollectionName.setTextColor(Color.parseColor("#333333"));
                mCollectionImg.setImageResource(R.drawable.add_collection_icon);
            }
        } else {
            mCollectionName.setText("《" + selectBean.getName() + "》");
            mCollectionName.setTextColor(Color.parseColor("#369EFF"));
            mCollectionImg.setImageResource(R.drawable.add_collection_icon_1);
        }
        mSelectBean = selectBean;
    }

    public MyCollectionListBean.DataBean.ListBean getSelectCollectionBean() {
        return mSelectBean;
    }

    public void setSelectTopicBean(List<SearchTopicThemeBean.DataBean.ListBean> selectBean) {
        try {
            // The label starts as the default prompt and is replaced only when at least one topic
            // remains after filtering.
            StringBuilder builder = new StringBuilder("添加话题");
            List<SearchTopicThemeBean.DataBean.ListBean> list = new ArrayList<>();
            // Keeps the topics from AddThemeFragment.mAddedList that are in neither of
            // MaterialAddPicsFragment's category or usage selections.
            for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                if (!MaterialAddPicsFragment.mSelectCategory.contains(listBean) && !MaterialAddPicsFragment.mSelectUsage.contains(listBean)) {
                    list.add(listBean);
                }
            }

            if (list.size() > 0) {
                builder = new StringBuilder("");
                for (SearchTopicThemeBean.DataBean.ListBean listBean : list) {
                    if (listBean != null) {
                        builder.append(listBean.getName());
                        builder.append("  ");
                    }
                }
                // Names are joined with two spaces after each one, so the two deletes remove the
                // trailing pair. Example: topics A and B give "A  B  ", which becomes "A  B".
                builder.deleteCharAt(builder.length() - 1);
                builder.deleteCharAt(builder.length() - 1);

                mTopicName.setTextColor(Color.parseColor("#369EFF"));
                mTopicImg.setImageResource(R.drawable.add_topic_icon_1);
                mNoTopic.setVisibility(GONE);
            } else {
                mTopicName.setTextColor(Color.parseColor("#333333"));
                mTopicImg.setImageResource(R.drawable.add_topic_icon);
                mNoTopic.setVisibility(VISIBLE);
            }
            mTopicName.setText(builder);

            // After 200 ms, each listed topic is looked up among the chips by id and marked.
            // Because changeTopicPos keeps only one selection, the last listed topic that matches
            // a chip ends up selected.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (SearchTopicThemeBean.DataBean.ListBean listBean : list) {
                        for (int i = 0; i < selectTopicsTags.size(); i++) {
                            if (selectTopicsTags.get(i).getId() == listBean.getId()) {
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

    public MyCollectionListBean.DataBean.ListBean getSelectTopicBean() {
        return mSelectBean;
    }

    /**
     * Stored and passed to each popup list when it opens, so it must be set before the collection
     * row is tapped.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }
}
