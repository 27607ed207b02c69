/*
 * Runs a feedback form screen: it loads the problem categories from the server, lets the user pick
 * one, type a description and contact, and attach up to four pictures. Submitting first zips
 * today's log file and uploads it, then uploads the pictures, then posts the form as JSON. Each
 * stage hands off to the next through a callback: getAvgLogHttpsPath leads to UploadZipListener,
 * then feedBack, then MyUploadImageListener, then publish. A stage that can't upload its file
 * skips it and carries on. The picture strip, the category grid and the submit path all share
 * mPicList, mBeanList, mCheckPos/mCheckId and mXLogHttpsPath, and a delayed loading dialog covers
 * the network steps.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.FeedBackParam;
import com.netease.avg.a13.bean.FeedbackQuestionBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.FileUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment holding the form state; view fields are injected by ButterKnife, so they are only
 * usable between view binding and onDestroyView.
 */
public class FeedbackFragment extends BaseFragment {
    @BindView(R.id.choose_view)
    public RecyclerView mChoseView;
    @BindView(R.id.content_view)
    public View mContentView;
    @BindView(R.id.bg_view)
    public View mBgView;
    /**
     * Local picture paths for the strip, with the "pic_dynamic_add" marker as the add button; when
     * present it is kept as the last element.
     */
    private List<String> mPicList = new ArrayList<>();
    @BindView(R.id.question_view)
    public MyGridView mQuestionView;
    @BindView(R.id.question_layout_title)
    public View mQuestionLayout;
    @BindView(R.id.detail_edit)
    public EditText mDetailEdit;
    @BindView(R.id.phone_edit)
    public EditText mPhoneEdit;
    @BindView(R.id.edit_num)
    public TextView mEditNum;
    private LinearLayoutManager mChooseLinearLayoutManager;
    private ChooseAdapter mAdapter;
    private LoadingDialog2 insertDialog;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    private MyAdapter mMyAdapter;
    /**
     * Categories returned by the server; an empty list means no category is required on submit.
     */
    private List<FeedbackQuestionBean.DataBean> mBeanList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public FeedbackFragment() {

    }

    /**
     * Zips the log file named by today's earliest timestamp and uploads it with type 4 before the
     * form is sent. If the file is missing or the zip fails, it calls feedBack directly, so the
     * form is still sent without a log. Any exception is only logged and nothing is submitted.
     */
    private void getAvgLogHttpsPath() {
        try {
            File avgLogFile = new File(L.sLogFileFullPath + File.separator + CommonUtil.getTodayEarliestTimestamp());
            if (!avgLogFile.exists()) {
                L.error("getAvgLogHttpsPath avgLogFile does not exist " + avgLogFile.getAbsolutePath());
                feedBack();
                return;
            }
            List<File> files = new ArrayList<>();
            files.add(avgLogFile);
            File zipFile = FileUtil.compressFile(files);
            if (zipFile == null || !zipFile.exists()) {
                feedBack();
                return;
            }
            // Posted with a 300 ms delay, so the dialog only appears if the upload takes longer
            // than that.
            showDialog();
            List<String> strings = new ArrayList<>();
            strings.add(zipFile.getAbsolutePath());
            ImageLoadManager.getInstance().upLoadFileToFp(4, strings, new UploadZipListener(this));
        } catch (Exception e) {
            L.error(e.getMessage());
        }
    }

    /**
     * Static and holding the fragment weakly, so a slow upload never keeps a closed screen alive;
     * imgs is a private copy of the paths in upload order.
     */
    public static class MyUploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<FeedbackFragment> fragment;
        public List<String> imgs = new ArrayList<>();

        public MyUploadImageListener(FeedbackFragment fragment, List<String> imgs) {
            this.fragment = new WeakReference<>(fragment);
            this.imgs.clear();
            if (imgs != null) {
                this.imgs.addAll(imgs);
            }
        }

        @Override
        public void progress(int progress) {

        }

        /**
         * Result URLs are matched to local paths by index, so a count mismatch is treated as
         * failure. Images whose path or URL is empty, or whose size can't be read, are left out of
         * the JSON array rather than failing the upload.
         */
        @Override
        public void success(List<String> imgurls) {
            if (fragment == null || fragment.get() == null || !fragment.get().isAdded() || fragment.get().isDetached()) {
                return;
            }
            if (imgurls == null || imgurls.size() != imgs.size()) {
                fragment.get().disDialog();
                ToastUtil.getInstance().toast("上传图片失败");
                return;
            }
            List<ImageInfoBean> jsonArray = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                String imgPath = imgs.get(i);
                String imgUrl = imgurls.get(i);
                if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so no pixel memory is allocated and bm is normally
                // null; the width and height come from options.
                options.inJustDecodeBounds = true;
                Bitmap bm = BitmapFactory.decodeFile(imgPath, options);
                int height = options.outHeight;
                int width = options.outWidth;
                if (height > 0 && width > 0) {
                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                    imageInfoBean.setRes(imgurls.get(i));
                    imageInfoBean.setH(height);
                    imageInfoBean.setW(width);
                    jsonArray.add(imageInfoBean);
                }
                if (bm != null) {
                    bm.recycle();
                }
            }
            // Checked again because the fragment may have left its activity while the files were
            // being read.
            if (!fragment.get().isAdded() || fragment.get().mDetailEdit == null) {
                return;
            }
            fragment.get().publish(fragment.get().mCheckId, fragment.get().mDetailEdit.getText().toString(), new Gson().toJson(jsonArray), fragment.get().mPhoneEdit.getText().toString());
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null || !fragment.get().isAdded() || fragment.get().isDetached()) {
                return;
            }
            fragment.get().disDialog();
            // For this server code the server's own message is shown; every other failure gets the
            // generic upload-failed toast.
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传图片失败");
            }
        }
    }

    /**
     * Inner class, so it also reaches the fragment's fields directly. Both outcomes continue to
     * feedBack, so a failed log upload never blocks the feedback itself.
     */
    public class UploadZipListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<FeedbackFragment> fragment;

        public UploadZipListener(FeedbackFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int progress) {

        }

        @Override
        public void success(List<String> imgurls) {
            // Only the first URL is kept, since exactly one zip is uploaded.
            mXLogHttpsPath = imgurls.get(0);
            L.info(UP_LOAD_SUCCESS, mXLogHttpsPath);
            feedBack();
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            feedBack();
        }
    }

    /**
     * Publish is validated in order: network first, then category, then description length. The
     * first check that fails shows a toast and stops.
     */
    @OnClick({R.id.ic_back, R.id.publish})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // A category is only required when the server returned some.
                if (mBeanList.size() > 0 && mCheckPos == -1) {
                    ToastUtil.getInstance().toast("请选择问题类型");
                    return;
                }
                // Only spaces are stripped before counting; "a b c d" becomes "abcd", length 4,
                // and is rejected.
                if (mDetailEdit == null || mDetailEdit.getText() == null || mDetailEdit.getText().toString().replaceAll(" ", "").length() < 5) {
                    ToastUtil.getInstance().toast("问题详情不少于5个字");
                    return;
                }
                getAvgLogHttpsPath();
                break;
        }
    }

    /**
     * Empty until the log zip uploads; publish only sends a log field when this is non-empty.
     */
    private String mXLogHttpsPath = "";
    private String UP_LOAD_SUCCESS = "THE_XLOG_ZIP_IS_SUCCESSFULLY_UPLOADED";

    /**
     * Builds the list of images to upload, skipping the add marker. Pictures that are not already
     * small are downscaled and re-saved, and the copy's path is uploaded instead. With no pictures
     * it publishes straight away with an empty images string.
     */
    public void feedBack() {
        // Repeated calls that arrive too quickly are dropped here.
        if (CommonUtil.isClickQuickly()) {
            return;
        }
        List<String> uploadImgs = new ArrayList<>();
        for (String pic : mPicList) {
            if (!"pic_dynamic_add".equals(pic)) {
                if (!CommonUtil.isSmallPic(pic)) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(pic);
                    String imgPath = SDCardUtil.saveToSdCard(bitmap);
                    uploadImgs.add(imgPath);
                    // The bitmap is recycled right away because only the saved file is needed from
                    // here on.
                    bitmap.recycle();
                } else {
                    uploadImgs.add(pic);
                }
            }
        }

        if (uploadImgs.size() > 0) {
            // Called with 1 before each image upload from this screen.
            ImageLoadManager.updateFromType(1);
            MyUploadImageListener myUploadTaskImageListener = new MyUploadImageListener(this, uploadImgs);
            ImageLoadManager.getInstance().upLoadImage(uploadImgs, myUploadTaskImageListener);
        } else {
            if (!isAdded() || mDetailEdit == null) {
                return;
            }
            publish(mCheckId, mDetailEdit.getText().toString(), "", mPhoneEdit.getText().toString());
        }
    }

    /**
     * A negative categoryId (-1 when nothing was chosen) leaves the category unset in the request.
     * The response handler always dismisses the dialog. Code 200000 counts as success: it clears
     * the picker cache and closes the screen. Any other response with a state shows the server's
     * message.
     */
    private void publish(int categoryId, String content, String images, String phone) {
        Gson gson = new Gson();
        FeedBackParam param = new FeedBackParam();
        if (categoryId >= 0) {
            param.setCategoryId(categoryId);
        }
        param.setContent(content);
        param.setImages(images);
        param.setContact(phone);
        if (!mXLogHttpsPath.equals("")) {
            param.setLog(mXLogHttpsPath);
        }
        String json = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/feedback/problem", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                disDialog();
            }

            @Override
            public void onResponse(BaseBean response) {
                disDialog();
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ImageLoadManager.sFilePickerCache.clear();
                    ToastUtil.getInstance().toast("反馈成功");
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Request code 233 marks a gallery pick. The last list element is the add marker at
            // this point, so it is removed before the new paths are appended; updatePics puts it
            // back if there is room.
            if (requestCode == 233) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && mAdapter != null) {
                    if (mPicList.size() > 0) {
                        mPicList.remove(mPicList.get(mPicList.size() - 1));
                    }
                    mPicList.addAll(photos);
                    updatePics(mPicList);
                }
            }
        }
    }

    /**
     * Re-appends the add marker while there are at most three entries and no marker. For example,
     * three photos become four entries, and four photos leave no add button, which caps the strip
     * at four pictures. The adapter is then refilled from mPicList, not from item.
     */
    private void updatePics(List<String> item) {
        if (!isAdded()) {
            return;
        }
        if (item != null) {
            if (item.size() <= 3 && !item.contains("pic_dynamic_add")) {
                item.add("pic_dynamic_add");
            }
            mAdapter.clearData();
            mAdapter.addData(mPicList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the strip from the static list in the photo-picker package when it is non-null.
        if (me.iwf.photopicker.a_2.c != null) {
            mPicList.addAll(me.iwf.photopicker.a_2.c);
        }
        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setLoadingText("发送中...");
        // A zero dim amount keeps the screen behind undimmed, and outside touches can't cancel the
        // dialog while a request is in flight.
        insertDialog.getWindow().setDimAmount(0.0f);
        insertDialog.setCanceledOnTouchOutside(false);
        mDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEditNum != null && s != null) {
                    // Shows the count against 200, and switches to the theme colour from 190
                    // characters on as a warning.
                    mEditNum.setText(s.length() + "/200");
                    if (s.length() >= 190) {
                        mEditNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mEditNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both runnables go through mHandler, so disDialog can cancel a show that has not run yet.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // An exception from show, for example when the window is already gone, is
                // swallowed so the callback does not crash.
                try {
                    if (insertDialog != null && !insertDialog.isShowing()) {
                        insertDialog.show();
                        insertDialog.setLoadingText("发表中...");
                    }
                } catch (Exception e) {
                }
            }
        };
        // The marker goes after any seeded pictures so the add button ends the strip.
        mPicList.add("pic_dynamic_add");
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChoseView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mChoseView.setAdapter(mAdapter);
        updatePics(mPicList);
        // The loading view stays up until loadQuestionConfig answers; the empty-view listener
        // retries the same request.
        showLoadingView(500);
        loadQuestionConfig();
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQuestionConfig();
            }
        });
        // Compress today's xlog file and log where the archive was written
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from zero, hence +1. Month and day are zero-padded, so 2 March
        // gives "logs_" + year + "0302" + ".xlog".
        int month = calendar.get(Calendar.MONTH) + 1;
        String month_str = month + "";
        if (month_str.length() == 1) {
            month_str = "0" + month;
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String day_str = day + "";
        if (day_str.length() == 1) {
            day_str = "0" + day;
        }
        File xlogFile = new File(L.getAbsLogPath() + File.separator + "logs_" + year + month_str + day_str + ".xlog");
        List<File> files = new ArrayList<>();
        files.add(xlogFile);
        // The resulting archive is only logged here; the submit path zips its own file in
        // getAvgLogHttpsPath.
        File zipFile = FileUtil.compressFile(files);
        if (zipFile != null) {
            L.info("compressFile " + zipFile.getAbsolutePath());
        }
    }

    private void loadQuestionConfig() {
        HashMap<String, String> map = new HashMap<>();
        // A failure shows the empty view. A success is moved to the UI thread, because bindData
        // touches views.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/feedback/category", map, new ResultCallback<FeedbackQuestionBean>() {
            @Override
            public void onFailure(String msg) {
                showEditView(true);
            }

            @Override
            public void onResponse(final FeedbackQuestionBean response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindData(response);
                        }
                    });
                }
            }
        });
    }

    private void bindData(FeedbackQuestionBean response) {
        // The views are null once the view is destroyed, so a late response does nothing.
        if (mContentView == null || mQuestionLayout == null) {
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        mBgView.setVisibility(View.GONE);
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            mBeanList.clear();
            mBeanList.addAll(response.getData());
            mQuestionLayout.setVisibility(View.VISIBLE);
            mQuestionView.setVisibility(View.VISIBLE);
            // The map list stays empty and from/to are only handed to the superclass; rows come
            // from mBeanList through MyAdapter's overrides.
            String[] from = {"rmb", "avg"};
            int[] to = {R.id.rmb, R.id.avg};
            List<Map<String, String>> list = new ArrayList<>();
            mMyAdapter = new MyAdapter(getContext(), list, R.layout.goods_item_layout, from, to);
            mQuestionView.setAdapter(mMyAdapter);
        } else {
            mQuestionLayout.setVisibility(View.GONE);
            mQuestionView.setVisibility(View.GONE);
        }
    }

    /**
     * Index and server id of the chosen category; -1 means none. mCheckId is what publish sends.
     */
    private int mCheckPos = -1;
    private int mCheckId = -1;

    /**
     * Grid adapter that reads the fragment's mBeanList directly, so a refresh only needs
     * notifyDataSetChanged.
     */
    public class MyAdapter extends SimpleAdapter {

        public MyAdapter(Context context, List<Map<String, String>> data,
                         int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            if (mBeanList != null) {
                return mBeanList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convert views through a ViewHolder tag. The check icon's selected state marks the
         * row equal to mCheckPos.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.feed_question_item_layout, null);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.check = (ImageView) convertView.findViewById(R.id.check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == mCheckPos) {
                holder.check.setSelected(true);
            } else {
                holder.check.setSelected(false);
            }
            holder.info.setText(mBeanList.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The refresh is requested before mCheckPos changes. This still works because
                    // the grid redraws after the click handler returns, by which time the new
                    // position is set.
                    if (mMyAdapter != null) {
                        mMyAdapter.notifyDataSetChanged();
                    }
                    mCheckPos = position;
                    mCheckId = mBeanList.get(position).getId();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public TextView info;
            public ImageView check;
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("反馈编辑");
        mPageParamBean.setPageUrl("/app_feedback");
        mPageParamBean.setPageDetailType("app_feedback");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Besides the base behaviour, it dismisses the loading view on the UI thread and picks
     * empty-view type 2 when offline, 1 otherwise. It does nothing once the fragment is detached.
     */
    @Override
    public void showEditView(final boolean show) {
        super.showEditView(show);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        dismissLoadingView();
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            showEmptyView(show, 2);
                        } else {
                            showEmptyView(show, 1);
                        }
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_feedback_layout, container, false);
        return view;
    }


    @Override
    public String setClassName() {
        return "http://portal.example/app_feedback";
    }

    /**
     * Single page adapter for the picture strip: no paging, header or footer, and deletion is
     * handled by the holder instead of deleteOneItem.
     */
    public class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_pics_dynamic_pic_item, parent, false);
            return new ChooseItemViewHolder(view);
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
                // The total size is passed along so the holder can tell the last item and give it
                // trailing margin.
                String dynamicPic = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(dynamicPic, position, mAdapterData.size());
            }
        }

        @Override
        public void deleteOneItem(int position) {

        }
    }

    public class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mImg;
        public ImageView mDel;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mDel = (ImageView) itemView.findViewById(R.id.del);
        }

        /**
         * The add marker shows a fixed drawable with no delete button. Real paths load through
         * Glide, as a GIF when the name ends in ".gif". Margins are 12 before the first item, 4
         * between items and 12 after the last. With a single item the first branch wins, so its
         * right margin is 0.
         */
        public void bindView(final String url, final int position, int size) {
            if (TextUtils.isEmpty(url) || mImg == null
                    || !isAdded()
                    || mAdapter == null) {
                return;
            }
            if (url.equals("pic_dynamic_add")) {
                mImg.setImageResource(R.drawable.add_dynamic_pic);
                mDel.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    if (url.toLowerCase().endsWith(".gif")) {
                        Glide.with(getActivity()).asGif().load(url).into(mImg);
                    } else {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }
                mDel.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            if (position == 0) {
                lp.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            } else if (position == size - 1) {
                lp.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                lp.rightMargin = CommonUtil.sp2px(getActivity(), 12);
            } else {
                lp.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mImg.setLayoutParams(lp);
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first matching path; updatePics then restores the add marker if
                    // the strip dropped to three or fewer entries.
                    mPicList.remove(url);
                    updatePics(mPicList);
                }
            });
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url.equals("pic_dynamic_add")) {
                        if (CommonUtil.isGrantExternalRW(getActivity())) {
                            // The marker counts toward mPicList, so this requests 5 minus the
                            // entries, e.g. 4 when the list holds only the marker, or 1 with three
                            // photos plus the marker.
                            CommonUtil.callGallery(FeedbackFragment.this, 5 - mPicList.size());
                        } else {
                            ToastUtil.getInstance().toast("未授权应用读取权限！");
                        }
                    }
                }
            });
        }
    }

    public void doBack() {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    /**
     * Cancels a delayed show that has not fired yet, so a fast response never flashes the dialog,
     * and then posts the dismiss.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 300);
        }
    }

    /**
     * Calls the photo-picker package with 0 and removes both pending runnables, so neither touches
     * the dialog after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        me.iwf.photopicker.a_2.b(0);
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
    }
}
