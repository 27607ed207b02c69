/*
 * Screen for creating a new collection or editing an existing one. The user types a title and a
 * description, picks a cover from a horizontal strip, and publishing opens AddThemeFragment with
 * those values. mPicList backs the strip: entry 0 is the add tile, five preset URLs follow, and a
 * picked picture or a saved cover is inserted at index 1. mChoosedPicPos marks the selected entry
 * and is read by both the adapter and publish. A new title is checked with the server before
 * publishing, while an edit skips that check. EventBus registration in onViewCreated is paired
 * with unregistering in onDestroyView, and a CreateCollectionEvent closes the screen.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CheckCollectionNameBean;
import com.netease.avg.a13.bean.CheckCollectionNameParam;
import com.netease.avg.a13.bean.CollectionDetailBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.a_2;

import org.greenrobot.eventbus.ThreadMode;

public class CreateCollectionFragment extends BaseFragment {
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.detail_edit)
    public EditText mDetailEdit;
    @BindView(R.id.edit_num)
    public TextView mEditNum;
    @BindView(R.id.choose_view)
    public RecyclerView mChoseView;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.content_view)
    public View mContentView;
    /**
     * Strip entries in display order. Entry 0 is the literal marker "pic_dynamic_add", which
     * bindView and the click handler test for; it is not an image. New entries only go in at index
     * 1, so the marker stays first.
     */
    private List<String> mPicList = new ArrayList<>();
    private ChooseAdapter mAdapter;
    /**
     * Index into mPicList of the selected cover. It starts at 1, the first entry after the add
     * tile, and is set back to 1 whenever a picked picture is inserted.
     */
    private int mChoosedPicPos = 1;
    private LinearLayoutManager mChooseLinearLayoutManager;
    /**
     * Local path of the latest clipped picture, kept so onDestroyView can delete the file.
     */
    private String mClipPicString;
    private boolean mCreateSession = false;
    /**
     * Value handed to a_2.b in onDestroyView: -1006 when a_2.d is non-empty at view creation,
     * otherwise 0.
     */
    private int mClearSelected = 0;
    //从编辑跳转过来
    private CollectionDetailBean.DataBean mListBean;
    /**
     * True only when the edit constructor was used; it chooses between publishing directly and
     * checking the name first, and between the two page-info setups.
     */
    private boolean mReEdit;
    /**
     * Id of the edited collection, passed to AddThemeFragment and used in the edit page URL. It
     * stays 0 for a new collection.
     */
    private int mId;

    @SuppressLint("ValidFragment")
    public CreateCollectionFragment(CollectionDetailBean.DataBean listBean) {
        super();
        mListBean = listBean;
        mReEdit = true;
        if(listBean != null){
            mId = (int) listBean.getId();
        }
    }

    @SuppressLint("ValidFragment")
    public CreateCollectionFragment(boolean createSession) {
        super();
        mCreateSession = createSession;
    }

    @SuppressLint("ValidFragment")
    public CreateCollectionFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_collection_layout, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Must be undone by the unregister in onDestroyView, or the bus keeps a reference to a
        // destroyed view.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(a_2.d)) {
            mClearSelected = -1006;
        }
        // The add tile goes first, so every preset and picked picture sits at index 1 or later.
        mPicList.add("pic_dynamic_add");
        mPicList.add("https://cdn.example/file/5ec626c8143cfa17700a7254HOErT6vv02");
        mPicList.add("https://cdn.example/file/5ec626ca143cfa67cbfb863baXgqcRhl02");
        mPicList.add("https://cdn.example/file/5ec626cd143cfa67cbfb863fADkmO2jY02");
        mPicList.add("https://cdn.example/file/5ec626d0143cfa6009af3b9d2FsOg0gm02");
        mPicList.add("https://cdn.example/file/5ec626d3143cfa459c09298e9i9Qcg7402");
        // Searches the strip for the saved cover. For example, a cover equal to the third preset
        // URL selects index 3.
        if(mReEdit && mListBean != null){
            mChoosedPicPos = 0;
            for (int i = 0; i < mPicList.size(); i++) {
                if(mPicList.get(i).equals(mListBean.getCover())){
                    mChoosedPicPos = i;
                    break;
                }
            }
            // Index 0 is the add tile and can't be a cover. If the saved cover matched it or no
            // preset, the cover (when set) is inserted at 1 and selected instead.
            if(mChoosedPicPos <= 0){
                if (!TextUtils.isEmpty(mListBean.getCover())) {
                    mPicList.add(1, mListBean.getCover());
                }
                mChoosedPicPos = 1;
            }
            // The text watchers are attached further down, so these setText calls do not fire
            // them; the explicit updatePublishStatus call after the adapter setup colors the
            // publish button for the prefilled title.
            if(!TextUtils.isEmpty(mListBean.getName())){
                mTitleEdit.setText(mListBean.getName());
            }
            if(!TextUtils.isEmpty(mListBean.getDescription())){
                mDetailEdit.setText(mListBean.getDescription());
            }
        }

        mDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mEditNum != null && charSequence != null) {
                    mEditNum.setText(charSequence.length() + "/100");
                    if (charSequence.length() >= 90) {
                        mEditNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mEditNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recolors the publish button on every title change, so it follows typing and
                // clearing.
                updatePublishStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The horizontal layout makes the cover strip scroll sideways.
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mChoseView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mChoseView.setAdapter(mAdapter);
        updatePics(mPicList);

        updatePublishStatus();
        // On finger up anywhere in the content area, the description gets focus and the keyboard
        // opens if it is not already up. Returning false lets the touch continue to other
        // handlers.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mDetailEdit.setFocusable(true);
                    mDetailEdit.setFocusableInTouchMode(true);
                    mDetailEdit.requestFocus();
                    if (!isSoftShowing()) {
                        CommonUtil.showSoftInput(mDetailEdit, getActivity());
                    }
                }
                return false;
            }
        });
    }

    /**
     * The request code 233 passed to n is the code onActivityResult matches to take the selected
     * photo. Nothing happens while the fragment has no activity.
     */
    private void callGallery() {
        if (getActivity() != null) {
            a_2.b_4 = 0;
            a_2.a().d(1)
                    .g(true)
                    .c(3)
                    .h(2)
                    .j(false)
                    .e(false)
                    .n(getActivity(), this, 233);
        }
    }

    /**
     * Treats the keyboard as open when the visible area ends above two thirds of the decor view
     * height. For example, with a height of 1800 the threshold is 1200, so a visible bottom of
     * 1000 counts as open.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();

        //获取View可见区域的bottom
        Rect rect = new Rect();

        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        //若 可见区域 — bottom 的距离超过设备 的1/3 则表示软键盘打开
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Reloads the adapter from mPicList; the argument is only checked for null. Nothing happens
     * while the fragment is detached.
     */
    private void updatePics(List<String> list) {
        if (!isAdded()) {
            return;
        }
        if (list != null) {
            mAdapter.clearData();
            mAdapter.addData(mPicList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {

            } else {
                if (requestCode == 233) {
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null) {
                        if (mAdapter != null) {
                            if (photos.size() > 0) {
                                // The first selected photo goes through getCollectionBitmap with
                                // 960 and 840. That call returns the path of the picture that gets
                                // stored, and the source file is then deleted, with a failure only
                                // logged.
                                File file = new File(photos.get(0));
                                String clipPic = ImageUtils.getCollectionBitmap(photos.get(0), 960, 840);
                                if (!file.delete()) {
                                    L.error("delete file fail: " + file.getAbsolutePath());
                                }
                                // More than six entries means an earlier extra picture sits at
                                // index 1. Its file is deleted and the entry removed before the
                                // new one goes in, so the strip keeps at most one extra picture.
                                if (mPicList.size() > 6) {
                                    File aFile = new File(mPicList.get(1));
                                    if (!aFile.delete()) {
                                        L.error("delete file fail: " + aFile.getAbsolutePath());
                                    }
                                    mPicList.remove(1);
                                }
                                mClipPicString = clipPic;
                                mPicList.add(1, clipPic);
                                mChoosedPicPos = 1;
                                updatePics(mPicList);
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.publish, R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (view.getId() == R.id.publish) {
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                return;
            }
            // Spaces are removed before the emptiness test, so a title of only spaces is rejected.
            // Only other whitespace would pass.
            if (mTitleEdit != null && mTitleEdit.getText() != null && mTitleEdit.getText().toString().replaceAll(" ", "").length() <= 0) {
                ToastUtil.getInstance().toast("标题不能为空");
                return;
            }
            // The length is checked without removing spaces, so 21 characters including spaces are
            // rejected.
            if (mTitleEdit != null && mTitleEdit.getText() != null && mTitleEdit.getText().length() > 20) {
                ToastUtil.getInstance().toast("标题最多20个字");
                return;
            }
            ImageLoadManager.updateFromType(0);
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 123429, "click6");
            }
            if (mTitleEdit != null && mTitleEdit.getText() != null) {
                // An edit keeps its own name, so the duplicate-name request is skipped.
                if(mReEdit){
                    publish();
                }else {
                    checkName(mTitleEdit.getText().toString());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        a_2.b(mClearSelected);
        if (AddThemeFragment.mCollectionAddedList != null) {
            AddThemeFragment.mCollectionAddedList.clear();
        }
        if (!TextUtils.isEmpty(mClipPicString)) {
            File aFile = new File(mClipPicString);
            if (!aFile.delete()) {
                L.error("delete file fail: " + aFile.getAbsolutePath());
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only changes the button color. Clicks still reach click, which does its own title checks.
     */
    private void updatePublishStatus() {
        if (mTitleEdit != null && !TextUtils.isEmpty(mTitleEdit.getText().toString())) {
            mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        } else {
            mPublish.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Sends the name as JSON and publishes only when the server reports it is free. Otherwise a
     * toast explains why, using the server's state message when there is no data.
     */
    public void checkName(final String name) {
        CheckCollectionNameParam param = new CheckCollectionNameParam();
        param.setName(name);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/topic/collection/name",
                new Gson().toJson(param), new ResultCallback<CheckCollectionNameBean>() {

                    @Override
                    public void onResponse(CheckCollectionNameBean result) {
                        if (result != null && result.getData() != null) {
                            // Only getOk() == 1 lets publishing go on. A failed request shows a
                            // message.
                            if (result.getData().getOk() == 1) {
                                publish();
                            } else {
                                ToastUtil.getInstance().toast("已存在此名称的合集");
                            }
                        } else if (result != null && result.getState() != null) {
                            ToastUtil.getInstance().toast(result.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final String msg) {
                        // An empty failure message falls back to a fixed retry text.
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(msg) ? "请求失败，请稍后重试" : msg);
                    }
                });
    }

    /**
     * Resolves the cover from mChoosedPicPos. Index 0 is the add tile, so it maps to index 1. For
     * example, with only the presets (six entries) and position 0, the first preset is used. With
     * an extra picture (seven entries), position 0 or 1 picks that picture.
     */
    public void publish() {
        String choosePic = "";
        if(mPicList.size() > 6){
            if(mChoosedPicPos == 0 || mChoosedPicPos == 1){
                choosePic = mPicList.get(1);
            }else{
                choosePic = mPicList.get(mChoosedPicPos);
            }
        }else {
            if(mChoosedPicPos == 0){
                choosePic = mPicList.get(1);
            }else {
                choosePic = mPicList.get(mChoosedPicPos);
            }
        }
        if (isAdded() && mDetailEdit != null) {
            // Converts the edited collection's themes into the list type AddThemeFragment takes,
            // skipping null themes. A new collection sends an empty list.
            List<SearchTopicThemeBean.DataBean.ListBean> list = new ArrayList<>();
            if(mListBean != null) {
                if(mListBean.getThemes() != null){
                    for (CollectionDetailBean.DataBean.ThemesBean listBean: mListBean.getThemes()) {
                        if(listBean != null){
                            SearchTopicThemeBean.DataBean.ListBean bean = new SearchTopicThemeBean.DataBean.ListBean();
                            bean.setId(listBean.getId());
                            bean.setName(listBean.getName());
                            bean.setGameId(listBean.getGameId());
                            list.add(bean);
                        }
                    }
                }
            }
            // Title, description, cover, id and mode all go to AddThemeFragment, together with
            // this page's parameters as the source page.
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddThemeFragment(mId,
                    mTitleEdit.getText().toString(), mDetailEdit.getText().toString(),
                    choosePic, mReEdit, list).setFromPageParamInfo(mPageParamBean));
        }
    }

    /**
     * Adapter for the cover strip, with no header, footer or paging, so adapter positions are also
     * indices into mPicList.
     */
    public class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {
        public ChooseAdapter(Context context) {
            super(context);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                String bean = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(bean, position, mAdapterData.size());
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_collection_pic_item, parent, false);
            return new ChooseItemViewHolder(view);
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * One tile of the strip: the picture, a mask, and a mark shown on the selected tile.
     */
    public class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mImg;
        public ImageView mImgMask;
        public ImageView mChoosed;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mImgMask = itemView.findViewById(R.id.img_mask);
            mChoosed = itemView.findViewById(R.id.choosed);
        }

        /**
         * Does nothing for an empty URL or while the fragment is detached. The add tile shows a
         * fixed drawable, and the other tiles load their URL with Glide.
         */
        public void bindView(String url, int pos, int count) {
            if (!TextUtils.isEmpty(url) && mImg != null && isAdded() && mAdapter != null) {
                // Holders are reused, so the mask and mark are hidden first and shown again only
                // for the selected position.
                mChoosed.setVisibility(View.GONE);
                mImgMask.setVisibility(View.GONE);
                if (url.equals("pic_dynamic_add")) {
                    mImg.setImageResource(R.drawable.create_collction_add);
                } else {
                    if (mChoosedPicPos == pos) {
                        mChoosed.setVisibility(View.VISIBLE);
                        mImgMask.setVisibility(View.VISIBLE);
                    }
                    if(getActivity() != null) {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }
                // The first tile gets a 12 left margin, the last a 12 right margin, and the rest a
                // 6.5 gap on the right, all converted with sp2px.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                } else {
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                }
                if (pos == count - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                } else {
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 6.5f);
                }
                mView.setLayoutParams(layoutParams);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile starts the picker only when storage read and write is
                        // granted. Any other tile becomes the selection, and the whole strip is
                        // rebound to move the mark.
                        if (url.equals("pic_dynamic_add")) {
                            if (CommonUtil.isGrantExternalRW(getActivity())) {
                                callGallery();
                            } else {
                                ToastUtil.getInstance().toast("未授权应用读取权限！");
                            }
                        } else {
                            mChoosedPicPos = pos;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_create_collection";
        return "http://portal.example/topic_create_collection";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if(mReEdit){
            mPageParamBean.setPageName("编辑合集");
            mPageParamBean.setPageUrl("/topic/collection/edit/" + mId);
            mPageParamBean.setPageDetailType("topic_add_collection_edit");
            mPageParamBean.setPageType("COMMUNITY");
        }else {
            mPageParamBean.setPageName("创建合集");
            mPageParamBean.setPageUrl("/topic_create_collection");
            mPageParamBean.setPageDetailType("topic_add_collection_edit");
            mPageParamBean.setPageType("COMMUNITY");
        }
    }

    @Override
    public void showEditView(boolean show) {
        // The work runs on the UI thread and stops if the fragment is detached. The empty view is
        // shown with kind 2 when offline and kind 1 otherwise.
        super.showEditView(show);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    dismissLoadingView();
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        showEmptyView(show, 2);
                    } else {
                        showEmptyView(show, 1);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }
}
