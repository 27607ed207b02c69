/*
 * Lets the user pick up to three topics for a dynamic or a collection from a server list of hot
 * topics, then hands the choice on. The constructor used sets the mode: one of the publish
 * constructors (the default mode), the topic-editing one or the collection one. The mode decides
 * which static list chosen() returns and what done() does with it. Tapping a hot-topic row goes
 * through choose() and tapping a chip goes through bindSelected's listener, and both rebuild the
 * chip row. done() either builds an AddDynamicUtil and sends the dynamic, or PUTs or POSTs the
 * topic ids, with FinishCallback closing the page once the server answers with its success code.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.HotTopicBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Choosing the topics (themes) of a dynamic, at most three, from the hot topics. Depending on how
 * it was opened the choice then publishes a new dynamic (types 1 text with pictures, 2 pictures,
 * 3 video, through AddDynamicUtil), changes the topics of a published dynamic, or creates or edits
 * a collection. The chosen topics are kept in mAddedList for the publish code.
 */
public class AddThemeFragment extends BaseFragment {
    /**
     * Cap checked in choose(); the add that would make a fourth chosen topic is refused with a
     * toast.
     */
    private static final int MAX_THEMES = 3;
    /**
     * Mode kept by the three publish constructors, since none of them assigns mMode.
     */
    private static final int MODE_PUBLISH = 0;
    /**
     * Set by the constructor that takes a published dynamic's id and its current themes.
     */
    private static final int MODE_EDIT_TOPIC = 1;
    /**
     * Set by the collection constructor; only this mode makes chosen() return mCollectionAddedList
     * instead of mAddedList.
     */
    private static final int MODE_COLLECTION = 2;

    /**
     * The topics chosen for the dynamic being published.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mAddedList = new ArrayList<>();
    /**
     * The topics chosen for the collection being created.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mCollectionAddedList = new ArrayList<>();
    /**
     * The game the dynamic is published for, 0 for none.
     */
    public static int mGameId = 0;
    /**
     * The game of the dynamic being edited again, 0 for none.
     */
    public static int mReEditGameId = 0;
    /**
     * The cover picked for the video dynamic being published.
     */
    public static String mVideoCoverPath = "";

    /**
     * Read in onViewCreated for the button label, in chosen(), in done() and in FinishCallback, so
     * it must be fixed before the view is created.
     */
    private int mMode = MODE_PUBLISH;
    /**
     * Dynamic type passed straight to AddDynamicUtil in done().
     */
    private int mDynamicType;
    private String mTitle;
    private String mContent;
    private String mAbstract;
    /**
     * When set, done() reads the content and the at-name list from the editor at send time,
     * replacing mContent and mAtNames.
     */
    private RichTextEditor mRichTextEditor;
    private List<String> mPicList;
    private List<String> mAtNames;
    private String mVideoPath;
    private String mOriginalVideoPath;
    private VideoInfoBean mVideoInfoBean;
    private VideoInfoBean mDelVideoInfoBean;
    /**
     * Used for the topic-themes PUT path in edit mode and passed to AddDynamicUtil when
     * publishing.
     */
    private int mTopicId;
    private TopicDetailBean.DataBean mDataBean;
    private String mDraftId;
    private boolean mFromDraftList;
    private MyCollectionListBean.DataBean.ListBean mCollectionBean;
    private int mWordCount;
    /**
     * With mReEdit, a value above 0 makes saveCollection PUT to this collection; otherwise it
     * POSTs a new one.
     */
    private int mCollectionId;
    private String mCollectionCover;
    private boolean mReEdit;

    private FlowLayout mSelectedLayout;
    private RecyclerView mThemeList;
    /**
     * Rows of the hot-topic list. It is filled only on the handler thread in loadHotThemes and
     * read by ThemeAdapter.
     */
    private final List<HotTopicBean.DataBean.ThemesBean> mHotThemes = new ArrayList<>();
    /**
     * Built only in publish mode, and kept so onDestroyView can destroy it.
     */
    private AddDynamicUtil mAddDynamicUtil;

    @SuppressLint("ValidFragment")
    public AddThemeFragment() {
    }

    /**
     * Changes the topics of the published dynamic topicId.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int topicId, List<ThemeTopicBean.DataBean> themes) {
        // The shared publish list is emptied and refilled from the dynamic's current themes, so
        // the chips start with what the dynamic already has.
        mMode = MODE_EDIT_TOPIC;
        mTopicId = topicId;
        mAddedList.clear();
        if (themes != null) {
            for (ThemeTopicBean.DataBean theme : themes) {
                // Null entries are skipped. Each kept theme becomes a ListBean carrying its id,
                // name and game id.
                if (theme != null) {
                    SearchTopicThemeBean.DataBean.ListBean bean = new SearchTopicThemeBean.DataBean.ListBean();
                    bean.setId(theme.getId());
                    bean.setName(theme.getName());
                    bean.setGameId(theme.getGameId());
                    mAddedList.add(bean);
                }
            }
        }
    }

    /**
     * Creates (or, with reEdit, edits) the collection id with its title, description and cover.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int id, String title, String detail, String cover, boolean reEdit,
                            List<SearchTopicThemeBean.DataBean.ListBean> themes) {
        // The collection list is emptied first and then filled from themes. A null themes leaves
        // it empty.
        mMode = MODE_COLLECTION;
        mCollectionId = id;
        mTitle = title;
        mContent = detail;
        mCollectionCover = cover;
        mReEdit = reEdit;
        mCollectionAddedList.clear();
        if (themes != null) {
            mCollectionAddedList.addAll(themes);
        }
    }

    /**
     * Publishes a text-with-pictures dynamic written in the rich editor.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int type, String title, RichTextEditor richTextEditor, String contentAbstract, int wordCount,
                            TopicDetailBean.DataBean dataBean, String draftId, boolean fromDraftList,
                            MyCollectionListBean.DataBean.ListBean collectionBean) {
        // mMode stays MODE_PUBLISH. mAddedList is not touched here, so publishing uses whatever
        // the shared list already holds.
        mDynamicType = type;
        mTitle = title;
        mRichTextEditor = richTextEditor;
        mAbstract = contentAbstract;
        mWordCount = wordCount;
        mDataBean = dataBean;
        mDraftId = draftId;
        mFromDraftList = fromDraftList;
        mCollectionBean = collectionBean;
    }

    /**
     * Publishes a video dynamic.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int type, String title, String content, String contentAbstract, String videoPath,
                            String originalVideoPath, List<String> atNames, VideoInfoBean videoInfoBean, int topicId,
                            List<ThemeTopicBean.DataBean> themes, VideoInfoBean delVideoInfoBean, String draftId,
                            boolean fromDraftList, MyCollectionListBean.DataBean.ListBean collectionBean, int wordCount) {
        // The video constructor takes themes but never stores them. The chips come only from the
        // current contents of mAddedList.
        mDynamicType = type;
        mTitle = title;
        mContent = content;
        mAbstract = contentAbstract;
        mVideoPath = videoPath;
        mOriginalVideoPath = originalVideoPath;
        mAtNames = atNames;
        mVideoInfoBean = videoInfoBean;
        mTopicId = topicId;
        mDelVideoInfoBean = delVideoInfoBean;
        mDraftId = draftId;
        mFromDraftList = fromDraftList;
        mCollectionBean = collectionBean;
        mWordCount = wordCount;
    }

    /**
     * Publishes a pictures dynamic.
     */
    @SuppressLint("ValidFragment")
    public AddThemeFragment(int type, String title, String content, String contentAbstract, List<String> picList,
                            List<String> atNames, TopicDetailBean.DataBean dataBean, String draftId, boolean fromDraftList,
                            MyCollectionListBean.DataBean.ListBean collectionBean, int wordCount) {
        // Picture dynamic: done() passes mPicList and mDataBean on to AddDynamicUtil, with a null
        // editor.
        mDynamicType = type;
        mTitle = title;
        mContent = content;
        mAbstract = contentAbstract;
        mPicList = picList;
        mAtNames = atNames;
        mDataBean = dataBean;
        mDraftId = draftId;
        mFromDraftList = fromDraftList;
        mCollectionBean = collectionBean;
        mWordCount = wordCount;
    }

    /**
     * Single switch between the two static lists. choose(), the chip listeners and bindSelected
     * all go through it, so the mode alone decides which list changes.
     */
    private List<SearchTopicThemeBean.DataBean.ListBean> chosen() {
        return mMode == MODE_COLLECTION ? mCollectionAddedList : mAddedList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is attached to the container by the fragment machinery, not by the inflater.
        return inflater.inflate(R.layout.fragment_add_theme_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSelectedLayout = view.findViewById(R.id.selected_layout);
        mThemeList = view.findViewById(R.id.theme_list);
        TextView publish = view.findViewById(R.id.publish);
        // The publish label is shown only in publish mode; edit and collection modes show the done
        // label.
        publish.setText(mMode == MODE_PUBLISH ? "发布" : "完成");
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // done() runs only when isQuickClick(1000) reports false, so repeated taps within
                // that window do not start a second request.
                if (!isQuickClick(1000)) {
                    done();
                }
            }
        });
        // The adapter is set before loadHotThemes, so the notifyDataSetChanged in its response
        // always finds one.
        mThemeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mThemeList.setAdapter(new ThemeAdapter());
        // The chips show the preselected topics before the hot list arrives.
        bindSelected();
        loadHotThemes();
    }

    private void loadHotThemes() {
        HashMap<String, String> params = new HashMap<>();
        // Fetches only the first page, offset 0 with up to 100 themes; hot topics beyond that
        // cannot be picked here.
        params.put("offset", "0");
        params.put("limit", "100");
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/theme/hot/config", params,
                new ResultCallback<HotTopicBean>() {
                    @Override
                    public void onResponse(final HotTopicBean response) {
                        // An empty or malformed response, or a missing handler, leaves the list as
                        // it was. onFailure does nothing either.
                        if (mHandler == null || response == null || response.getData() == null || response.getData().getThemes() == null) {
                            return;
                        }
                        // The list and adapter are changed inside the handler's runnable. isAdded
                        // and the mThemeList check drop a result that arrives after the view is
                        // gone.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || mThemeList == null) {
                                    return;
                                }
                                mHotThemes.clear();
                                mHotThemes.addAll(response.getData().getThemes());
                                mThemeList.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Rebuilds the chip row from scratch on every change; does nothing before onViewCreated has
     * found the layout.
     */
    private void bindSelected() {
        if (mSelectedLayout == null) {
            return;
        }
        mSelectedLayout.removeAllViews();
        // The loop runs over a copy, and each chip keeps its own bean. Its click later removes
        // exactly that entry from whichever list chosen() returns, then redraws.
        for (final SearchTopicThemeBean.DataBean.ListBean bean : new ArrayList<>(chosen())) {
            TextView item = (TextView) mInflater.inflate(R.layout.add_theme_selected_item, mSelectedLayout, false);
            // A chosen topic named abc shows as #abc ×.
            item.setText("#" + bean.getName() + " ×");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen().remove(bean);
                    bindSelected();
                }
            });
            mSelectedLayout.addView(item);
        }
    }

    /**
     * A topic whose id is already chosen is ignored without a message. The duplicate check runs
     * before the cap, so tapping a chosen topic when three are chosen shows no toast.
     */
    private void choose(HotTopicBean.DataBean.ThemesBean theme) {
        for (SearchTopicThemeBean.DataBean.ListBean bean : chosen()) {
            if (bean != null && bean.getId() == theme.getId()) {
                return;
            }
        }
        // With three topics chosen, a tap on a fourth new topic only shows the limit toast.
        if (chosen().size() >= MAX_THEMES) {
            ToastUtil.getInstance().toast("最多选择" + MAX_THEMES + "个话题");
            return;
        }
        // Only id and name are copied here, unlike the edit constructor, which also copies the
        // game id.
        SearchTopicThemeBean.DataBean.ListBean bean = new SearchTopicThemeBean.DataBean.ListBean();
        bean.setId(theme.getId());
        bean.setName(theme.getName());
        chosen().add(bean);
        bindSelected();
    }

    private void done() {
        if (mMode == MODE_EDIT_TOPIC) {
            saveTopicThemes();
        } else if (mMode == MODE_COLLECTION) {
            saveCollection();
        } else {
            // mContent and mAtNames are the defaults, overridden by the editor's current text and
            // at-names when a rich editor was passed.
            String content = mContent;
            List<String> atNames = mAtNames;
            if (mRichTextEditor != null) {
                content = mRichTextEditor.getEditString();
                atNames = mRichTextEditor.buildAtNameList();
            }
            // The cover comes from the static mVideoCoverPath, not from a constructor argument.
            mAddDynamicUtil = new AddDynamicUtil(this, mDynamicType, mTitle, content, mAbstract, mVideoPath, mVideoCoverPath,
                    atNames, mVideoInfoBean, mTopicId, null, mDelVideoInfoBean, mDraftId, mFromDraftList, mCollectionBean,
                    mWordCount, mPicList, mDataBean, mRichTextEditor, null, 0, mOriginalVideoPath, mPageParamBean);
            mAddDynamicUtil.send();
        }
    }

    /**
     * Turns the chosen topics into the request's themes array, skipping nulls. For ids 5 and 9
     * this gives [{"id":5},{"id":9}]; an empty list gives [].
     */
    private List<Map<String, Integer>> themeIds(List<SearchTopicThemeBean.DataBean.ListBean> list) {
        List<Map<String, Integer>> themes = new ArrayList<>();
        for (SearchTopicThemeBean.DataBean.ListBean bean : list) {
            if (bean != null) {
                Map<String, Integer> map = new HashMap<>();
                map.put("id", bean.getId());
                themes.add(map);
            }
        }
        return themes;
    }

    /**
     * Sends {"themes":[...]} as JSON in a PUT for the dynamic mTopicId, replacing its topics with
     * mAddedList.
     */
    private void saveTopicThemes() {
        Map<String, Object> param = new HashMap<>();
        param.put("themes", themeIds(mAddedList));
        OkHttpManager.getInstance().putAsyn("http://api.example/portal-api/topic/" + mTopicId + "/themes",
                new Gson().toJson(param), new FinishCallback("修改成功"));
    }

    private void saveCollection() {
        Map<String, Object> param = new HashMap<>();
        param.put("name", mTitle);
        param.put("description", mContent);
        param.put("cover", mCollectionCover);
        param.put("themes", themeIds(mCollectionAddedList));
        String json = new Gson().toJson(param);
        // Both conditions are needed for an update. reEdit with id 0 or below falls through to the
        // POST and creates a new collection.
        if (mReEdit && mCollectionId > 0) {
            OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/topic/collection/" + mCollectionId,
                    json, new FinishCallback("修改成功"));
        } else {
            OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/topic/collection",
                    json, new FinishCallback("创建成功"));
        }
    }

    /**
     * Closes the page once the server has accepted the change; a saved collection also closes
     * its form.
     */
    private class FinishCallback extends ResultCallback<BaseBean> {
        /**
         * Toast text for a successful answer, for example the modified text for a PUT and the
         * created text for a POST.
         */
        private final String mSuccessText;

        FinishCallback(String successText) {
            mSuccessText = successText;
        }

        @Override
        public void onResponse(final BaseBean response) {
            // Only state code 200000 counts as accepted. Any other code shows the server's message
            // when it has one and keeps the page open.
            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                ToastUtil.getInstance().toast(mSuccessText);
                // The pop runs on the handler. Without a handler the success toast still shows but
                // the page stays.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMode == MODE_COLLECTION) {
                                // The collection form below closes on it and the collection lists reload.
                                EventBus.getDefault().post(new CreateCollectionEvent());
                            }
                            // Closes only this page; in collection mode the form under it is
                            // closed by the event above.
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        }
                    });
                }
            } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                ToastUtil.getInstance().toast(response.getState().getMessage());
            }
        }

        @Override
        public void onFailure(String error) {
            // Network failure keeps the page open so the user can tap again.
            ToastUtil.getInstance().toast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only publish mode creates the util, so the other modes skip this.
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
    }

    @Override
    public String setClassName() {
        return "AddThemeFragment";
    }

    /**
     * Shows mHotThemes in server order; each row's click adds that topic through choose().
     */
    private class ThemeAdapter extends RecyclerView.Adapter<ThemeHolder> {

        @Override
        public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThemeHolder(mInflater.inflate(R.layout.add_theme_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ThemeHolder holder, int position) {
            final HotTopicBean.DataBean.ThemesBean theme = mHotThemes.get(position);
            holder.mName.setText("#" + theme.getName());
            // A theme with 12 dynamics shows 12 followed by the dynamics label.
            holder.mCount.setText(theme.getTopicCount() + "条动态");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(theme);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHotThemes.size();
        }
    }

    /**
     * Holds the name and count views of one row so onBindViewHolder need not look them up again.
     */
    private static class ThemeHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mCount;

        ThemeHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mCount = itemView.findViewById(R.id.count);
        }
    }
}
