/*
 * Builds an AI image-generation request from a prefilled info bean: the user types a description,
 * picks a model, a size group, a ratio inside that group and an image count, and may add a
 * reference image with a similarity slider. initViewData is the central redraw: it rebuilds the
 * model and ratio rows, filters size groups by the chosen model, fills defaults for any selection
 * still at -1 or empty, and derives the prices; the selection click handlers change a field and
 * call it again. Publishing runs createTask, which checks coins and then either posts the task
 * directly or first loads, rescales, saves and uploads the reference image, whose uploaded URL
 * goes to createAiImage. mIsEditing switches the screen between a full-height description editor
 * and the form through updateEditStatus.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.CreateAiImageParam;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13AiManualDialog;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.flutter.AiHistoryFlutterFagment;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.event.ReDrawAiEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds all selection state in fields and keeps the screen in sync with it through initViewData;
 * views are bound by ButterKnife before onViewCreated runs.
 */
public class AddAiImageFragment extends BaseFragment {

    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.publish)
    public View mPublish;
    @BindView(R.id.publish_coin)
    public ImageView mPublishCoin;
    @BindView(R.id.publish_text)
    public TextView mPublishText;
    @BindView(R.id.content_layout)
    public ScrollView mContentLayout;
    @BindView(R.id.description)
    public TextView mDesTitle;
    @BindView(R.id.des_edit)
    public EditText mDesEdit;
    @BindView(R.id.edit_num)
    public TextView mEditNum;
    @BindView(R.id.clear_edit)
    public View mEditClear;
    @BindView(R.id.model)
    public TextView mModelTitle;
    @BindView(R.id.model_item)
    public LinearLayout mModelItemLayout;
    @BindView(R.id.pic_size)
    public TextView mPicSize;
    @BindView(R.id.pic_size_view)
    public RecyclerView mPicSizeLayout;
    @BindView(R.id.pic_ratio)
    public TextView mPicRatio;
    @BindView(R.id.pic_ratio_layout)
    public LinearLayout mPicRatioLayout;
    @BindView(R.id.all_price)
    public TextView mAllPrice;
    @BindView(R.id.pic_ratio_info)
    public TextView mPicRatioInfo;
    @BindView(R.id.pic_num)
    public TextView mPicNum;
    @BindView(R.id.pic_num_view)
    public RecyclerView mPicCountLayout;
    @BindView(R.id.refer_size)
    public TextView mReferDes;
    @BindView(R.id.delete_refer_image)
    public ImageView mDeleteTag;
    @BindView(R.id.refer_image)
    public ImageView mReferImage;
    @BindView(R.id.seek)
    public SeekBar mSeekBar;
    @BindView(R.id.seek_num)
    public TextView mSeekNum;
    @BindView(R.id.save_edit)
    public TextView mSaveEdit;
    @BindView(R.id.edit_num_layout)
    public View mEditNumLayout;
    @BindView(R.id.bottom)
    public View mBottom;
    @BindView(R.id.description_layout)
    public View mDesLayout;
    @BindView(R.id.bottom_layout)
    public View mBottomLayout;
    @BindView(R.id.hot_word_scroll)
    public ScrollView mHotWordScroll;
    @BindView(R.id.hot_word_layout)
    public MaxLineFlowLayout mHotKeyLayout;
    @BindView(R.id.hot_key)
    public TextView mHotKey;
    @BindView(R.id.des_edit_layout)
    public View mDesEditLayout;
    @BindView(R.id.new_all_price)
    public TextView mNewAllPrice;
    @BindView(R.id.all_price_line)
    public View mAllPriceLine;
    @BindView(R.id.all_price_coin)
    public View mAllPriceCoin;
    @BindView(R.id.last_times)
    public TextView mLastTime;
    @BindView(R.id.all_price_title)
    public TextView mAllPriceTitle;
    @BindView(R.id.ai_list)
    public View mAiLastView;
    @BindView(R.id.refer_image_layout)
    public View mReferImgLayout;
    @BindView(R.id.model_title_layout)
    public View mModelTitleLayout;
    @BindView(R.id.refer_image_title)
    public TextView mReferImageTitle;
    @BindView(R.id.refer_image_title_layout)
    public View mReferImgTitleLayout;
    /**
     * Loading dialog for the publish request; createTask shows it after a delay and dismiss hides
     * it.
     */
    private LoadingDialog2 mPublishDialog;
    /**
     * True while the description editor is open; updateEditStatus lays the screen out from this
     * flag and doBack tests it before leaving the page.
     */
    private boolean mIsEditing;

    /**
     * Pixel width of the chosen ratio; updateAiImageSize scales the reference image to this width.
     */
    private int mChoosePicTarW;
    /**
     * Models copied once from the bean in onViewCreated; a model row is shown only when there is
     * more than one.
     */
    private List<AiImageInfoBean.DataBean.ModelBean> mModelSizeList = new ArrayList<>();
    /**
     * Size groups supported by the chosen model; initViewData clears and refills it on every
     * redraw and PicSizeAdapter reads it directly.
     */
    private List<AiImageInfoBean.DataBean.RatioListBean> mPicSizeList = new ArrayList<>();
    /**
     * Ratios of the chosen size group, rebuilt on every redraw.
     */
    private List<AiImageInfoBean.DataBean.RatioListBean.SizeListBean> mPicRatioList = new ArrayList<>();
    /**
     * Image-count options copied once from the bean; they are not filtered by model.
     */
    private List<AiImageInfoBean.DataBean.CountListBean> mPicCountList = new ArrayList<>();
    private PicSizeAdapter mPicSizeAdapter;
    private PicCountAdapter mPicCountAdapter;
    /**
     * Current description text, kept by the text watcher; publishing is blocked while it is empty.
     */
    private String mAiDesInfo;
    /**
     * Local path or URL of the reference image; an empty string means no reference, and several
     * handlers clear it to drop the image.
     */
    private String mAiImageString;
    /**
     * Width and height sent with the task; set by updateAiImageSize or restored on redraw, then
     * replaced by the resized bitmap's real size before upload.
     */
    private int mAiImageWidth;
    private int mAiImageHeight;
    /**
     * Starts true and is not changed in this class; both the publish button colour and createTask
     * require it.
     */
    private boolean mAgreeStatus = true;
    /**
     * Chosen ids, with -1 meaning none chosen yet; initViewData replaces -1 with the first entry
     * flagged as default.
     */
    private int mChooseModelId = -1;
    private int mChoosePicRatioId = -1;
    private int mChoosePicCountId = -1;
    /**
     * Chosen size group name; an empty string means none chosen and is replaced by the default
     * group's name.
     */
    private String mChoosePicSizeName = "";
    /**
     * Time the view was set up; the focus listener ignores focus gained within 300 ms of it.
     */
    private long mOnCreateTime;
    /**
     * Price of the chosen ratio per image; -1 until a ratio is chosen.
     */
    private int mChoosePrice = -1;
    /**
     * Price before discount and price after discount for the current ratio and count; both stay -1
     * until a count is matched.
     */
    private int mTotalPrice = -1;
    private int mRealPrice = -1;
    /**
     * Slider value from 0 to 1 in steps of 0.05; createAiImage sends 1 minus this value.
     */
    private float mSimilarity = (float) 0.5;
    private AiImageInfoBean.DataBean mAiDrawInfoBean;
    /**
     * True when the page reopens an earlier task, so its model, size, ratio, count and reference
     * image are restored.
     */
    private boolean mReDraw;
    /**
     * Whether the chosen ratio accepts a reference image; set by initViewData from the ratio's
     * supportRefer flag.
     */
    private boolean mSupportRefer;
    /**
     * Pending delayed show of the loading dialog, kept so dismiss and onDestroyView can cancel it.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Height-to-width ratio of the chosen size group, passed to the photo picker when it opens.
     */
    private float mShowRate = (float) 1.0;
    /**
     * Set to 1 when a reference-image load starts and to 0 once a delivered bitmap is handled, so
     * only the first delivery per publish goes on to upload.
     */
    private volatile int mResourceReady;
    /**
     * Kept so onDestroyView can remove the listener it added to the window's decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    @SuppressLint("ValidFragment")
    public AddAiImageFragment() {
    }

    /**
     * Takes the info bean that drives every list on the page; with reDraw true, onViewCreated
     * restores the bean's previous choices instead of using defaults.
     */
    @SuppressLint("ValidFragment")
    public AddAiImageFragment(AiImageInfoBean.DataBean aiDrawInfoBean, boolean reDraw) {
        mAiDrawInfoBean = aiDrawInfoBean;
        mReDraw = reDraw;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_ai_image_layout, container, false);
    }

    /**
     * Fills the page tracking fields kept by the base fragment.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图编辑页");
        mPageParamBean.setPageUrl("/ai/image/edit");
        mPageParamBean.setPageDetailType("ai_image_edit");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Routes all fixed buttons of the page; the selection rows built in initViewData have their
     * own listeners.
     */
    @OnClick({R.id.ic_back, R.id.publish, R.id.save_edit, R.id.ai_agreement, R.id.ai_manual
            , R.id.refer_image_tips, R.id.refer_image, R.id.model_tips, R.id.clear_edit, R.id.delete_refer_image})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                createTask();
                break;
            // Leaves edit mode through doBack, then asks both lists to rebind once the queued
            // layout work has run, so their rows redraw against the restored form layout.
            case R.id.save_edit:
                CommonUtil.hideSoftInput(mDesEdit, getActivity());
                doBack();
                mPicSizeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPicSizeAdapter != null) {
                            mPicSizeAdapter.notifyDataSetChanged();
                        }
                    }
                });
                mPicCountLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPicCountAdapter != null) {
                            mPicCountAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            // The agreement, manual and tip entries only open fixed help pages and change no
            // state.
            case R.id.ai_agreement:
                CommonUtil.openUrl(getActivity(), "http://portal.example/appHelp/aiProtocol.html", mPageParamBean);
                break;
            case R.id.ai_manual:
                CommonUtil.openUrl(getActivity(), "https://portal.example/creator/school/course/908", mPageParamBean);
                break;
            case R.id.refer_image_tips:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://portal.example/appHelp/aiReferImg.html")).show();
                break;
            // A ratio without reference support refuses the image with a toast; otherwise the
            // gallery opens only when the storage permission check passes.
            case R.id.refer_image:
                if (!mSupportRefer) {
                    ToastUtil.getInstance().toast(getString(R.string.ai_34));
                    return;
                }
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
                break;
            case R.id.model_tips:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://portal.example/appHelp/aiModel.html")).show();
                break;
            case R.id.clear_edit:
                mDesEdit.setText("");
                break;
            // Clearing the path and redrawing hides the slider, percentage and delete icon and
            // shows the add placeholder again.
            case R.id.delete_refer_image:
                mAiImageString = "";
                initViewData();
                break;
            default:
                break;

        }
    }

    /**
     * Configures the photo picker through its chained setters, including mShowRate, and launches
     * it for this fragment with request code 233, which onActivityResult matches.
     */
    private void callGallery() {
        me.iwf.photopicker.a_2.b_4 = 0;
        me.iwf.photopicker.a_2.a()
                .d(1)
                .g(true)
                .c(3)
                .h(3)
                .i(mShowRate)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), AddAiImageFragment.this, 233);
    }

    /**
     * Only request 233 with exactly one selected path is used; the path replaces the reference
     * image and the page is redrawn, which also recomputes the upload size.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                case 233:
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() == 1) {
                        mAiImageString = photos.get(0);
                        initViewData();
                    }
                    break;
            }
        }
    }

    /**
     * Back first closes the description editor; only a back press outside edit mode pops the
     * fragment.
     */
    public void doBack() {
        if (mIsEditing) {
            mDesEdit.clearFocus();
            mIsEditing = false;
            updateEditStatus();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public String setClassName() {
        return null;
    }

    /**
     * Undoes what onViewCreated set up: the EventBus registration, pending handler tasks such as
     * the delayed dialog show and keyboard hide, and the global layout listener, so none of them
     * reach a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(null);
        }
        if (mGlobalLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
        // Same picker call as after a successful task in createAiImage.
        me.iwf.photopicker.a_2.b(0);
    }

    /**
     * Sets up the protocol check, listeners, dialog, restored selections and the two lists, then
     * draws the page once.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty stored or bean version becomes "", so both empty means no dialog; a
        // stored "-1" or any mismatch shows the protocol dialog.
        String aiProtocolVersion = PreferenceUtil.getAiProtocolVersion();
        if (TextUtils.isEmpty(aiProtocolVersion)) {
            aiProtocolVersion = "";
        }
        String newVersion = mAiDrawInfoBean != null ? mAiDrawInfoBean.getAgreementVer() : null;
        if (TextUtils.isEmpty(newVersion)) {
            newVersion = "";
        }
        if (aiProtocolVersion.equals("-1") || !aiProtocolVersion.equals(newVersion)) {
            final String finalNewVersion = newVersion;
            A13AiManualDialog dialog = new A13AiManualDialog(getActivity());
            dialog.setAgreeProtocolListener(new A13AiManualDialog.AgreeProtocolListener() {
                @Override
                public void agree(boolean isAgree) {
                    // Agreeing stores the bean's version so the dialog stays hidden until that
                    // version changes; refusing closes the page.
                    if (isAgree) {
                        dialog.dismiss();
                        PreferenceUtil.setAiProtocolVersion(finalNewVersion);
                    } else {
                        dialog.dismiss();
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                }
            });
            dialog.show();
        }
        // Registered here and unregistered in onDestroyView; the class needs the subscriber method
        // at the bottom for this call.
        EventBus.getDefault().register(this);
        mOnCreateTime = System.currentTimeMillis();
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mDesTitle);
        CommonUtil.boldText(mModelTitle);
        CommonUtil.boldText(mPicSize);
        CommonUtil.boldText(mPicRatio);
        CommonUtil.boldText(mPicNum);
        CommonUtil.boldText(mReferImageTitle);
        CommonUtil.boldText(mHotKey);
        CommonUtil.boldText(mAllPriceTitle);
        // While the editor is open, every global layout resets the hot-word area to 80 sp high, so
        // the keywords stay visible next to the editor.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mIsEditing && isAdded() && mHotWordScroll != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHotWordScroll.getLayoutParams();
                        layoutParams.height = CommonUtil.sp2px(getActivity(), 80);
                        mHotWordScroll.setLayoutParams(layoutParams);
                    }
                }
            };
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        // The dialog has no dim, can be cancelled with back but not by touching outside it.
        mPublishDialog = new LoadingDialog2(getActivity());
        mPublishDialog.setMessage(getString(R.string.ai_25));
        if (mPublishDialog != null && mPublishDialog.getWindow() != null) {
            mPublishDialog.getWindow().setDimAmount(0);
        }

        mPublishDialog.setCancelable(true);
        mPublishDialog.setCanceledOnTouchOutside(false);


        // Focus on the description opens edit mode and losing it closes it; focus gained within
        // 300 ms of setup, for example 150 ms after it, is ignored, while losing focus is always
        // handled.
        mDesEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (Math.abs(System.currentTimeMillis() - mOnCreateTime) < 300 && b) {
                    return;
                }
                mIsEditing = b;
                updateEditStatus();
            }
        });

        mDesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    mAiDesInfo = editable.toString();
                    if (TextUtils.isEmpty(mAiDesInfo)) {
                        mEditClear.setVisibility(View.INVISIBLE);
                    } else {
                        mEditClear.setVisibility(View.VISIBLE);
                    }
                    // Counter shows the current length out of 500; from 490 on it turns to the
                    // theme colour, so 495 shows "495/500" highlighted.
                    mEditNum.setText(editable.length() + "/500");
                    if (editable.length() >= 490) {
                        mEditNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mEditNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    updateEditStatus();
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i < 0) {
                    mSeekBar.setProgress(0);
                } else if (i > 100) {
                    mSeekBar.setProgress(100);
                } else {
                    // Rounds the progress to the nearest multiple of 5: 37 gives (37+2)/5 = 7,
                    // times 5 = 35, so 0.35 and "35%"; 38 gives 40.
                    i = (i + 2) / 5;
                    i *= 5;
                    mSimilarity = (float) i / 100;
                    mSeekNum.setText((int) (mSimilarity * 100) + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Fills the lists and defaults from the bean; without a bean nothing is filled and
        // initViewData draws nothing.
        if (mAiDrawInfoBean != null) {
            mLastTime.setText(getString(R.string.ai_14, String.valueOf(mAiDrawInfoBean.getLeftCnt())));
            if (!TextUtils.isEmpty(mAiDrawInfoBean.getDescription())) {
                mDesEdit.setText(mAiDrawInfoBean.getDescription());
            }
            if (mAiDrawInfoBean.getModelList() != null) {
                mModelSizeList.addAll(mAiDrawInfoBean.getModelList());
            }
            if (mAiDrawInfoBean.getRatioList() != null) {
                mPicSizeList.addAll(mAiDrawInfoBean.getRatioList());
            }
            if (mAiDrawInfoBean.getCountList() != null) {
                mPicCountList.addAll(mAiDrawInfoBean.getCountList());
            }
            // Bean default first; a redraw overrides it below.
            mSimilarity = mAiDrawInfoBean.getDefaultSimilarity();

            // Restores an earlier task's choices, then drops any that the current lists no longer
            // contain so initViewData falls back to defaults.
            if (mReDraw) {
                mChooseModelId = mAiDrawInfoBean.getModelId();
                mChoosePicRatioId = mAiDrawInfoBean.getSizeId();
                mChoosePicSizeName = mAiDrawInfoBean.getRatioName();
                // The stored similarity is what was sent, which is 1 minus the slider value, so it
                // is inverted back: stored 0.3 puts the slider at 0.7, and sending again gives
                // 0.3.
                mSimilarity = 1 - mAiDrawInfoBean.getSimilarity();
                mAiImageString = mAiDrawInfoBean.getReferUrl();
                if (mAiDrawInfoBean.getCountId() != null) {
                    mChoosePicCountId = mAiDrawInfoBean.getCountId();
                }
                mAiImageWidth = mAiDrawInfoBean.getWidth();
                mAiImageHeight = mAiDrawInfoBean.getHeight();
                // An unknown model id is reset to -1 so the default model is chosen.
                boolean foundModel = false;
                for (int i = 0; i < mModelSizeList.size(); i++) {
                    AiImageInfoBean.DataBean.ModelBean modelBean = mModelSizeList.get(i);
                    if (modelBean == null) {
                        continue;
                    }
                    if (mChooseModelId == modelBean.getId()) {
                        foundModel = true;
                        break;
                    }
                }
                if (!foundModel) {
                    mChooseModelId = -1;
                }
                // The restored size group must exist by name, else its name is cleared and the
                // default group is used.
                boolean foundPicSize = false;
                for (AiImageInfoBean.DataBean.RatioListBean ratioListBean : mPicSizeList) {
                    if (ratioListBean == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(ratioListBean.getName()) && ratioListBean.getName().equals(mChoosePicSizeName)) {
                        foundPicSize = true;
                        break;
                    }
                }
                if (!foundPicSize) {
                    mChoosePicSizeName = "";
                }
                // The restored ratio id must exist inside the restored size group; when the group
                // was not found this list stays empty and the id is reset.
                List<AiImageInfoBean.DataBean.RatioListBean.SizeListBean> sizeListBeans = new ArrayList<>();

                for (AiImageInfoBean.DataBean.RatioListBean ratioListBean : mPicSizeList) {
                    if (ratioListBean == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(ratioListBean.getName()) && ratioListBean.getName().equals(mChoosePicSizeName)) {
                        sizeListBeans.addAll(ratioListBean.getSizeList());
                        break;
                    }
                }
                boolean foundPicRatio = false;
                for (AiImageInfoBean.DataBean.RatioListBean.SizeListBean sizeListBean : sizeListBeans) {
                    if (sizeListBean == null) {
                        continue;
                    }
                    if (mChoosePicRatioId == sizeListBean.getId()) {
                        foundPicRatio = true;
                        break;
                    }
                }
                if (!foundPicRatio) {
                    mChoosePicRatioId = -1;
                }
            }
        }
        // Both selection rows scroll horizontally; the adapters read the fragment's lists
        // directly.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mPicSizeLayout.setLayoutManager(manager);
        mPicSizeAdapter = new PicSizeAdapter(getActivity());
        mPicSizeLayout.setAdapter(mPicSizeAdapter);
        WrapContentLinearLayoutManager manager2 = new WrapContentLinearLayoutManager(getActivity());
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        mPicCountLayout.setLayoutManager(manager2);
        mPicCountAdapter = new PicCountAdapter(getActivity());
        mPicCountLayout.setAdapter(mPicCountAdapter);
        // Lays out the form before the first redraw fills it.
        updateEditStatus();
        initViewData();
    }

    /**
     * Treats the soft keyboard as shown when the visible frame ends above two thirds of the decor
     * view height: with a 2400 px decor the limit is 1600, so a bottom of 1300 counts as shown.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Redraws every selection from the current fields and fills defaults where a choice is unset;
     * each selection click calls it again, so it must leave the page consistent from any state.
     */
    private void initViewData() {
        if (mAiDrawInfoBean == null) {
            return;
        }
        // The model and ratio rows and both derived lists are rebuilt from scratch on each call,
        // so old rows and filters never linger.
        mModelItemLayout.removeAllViews();
        mPicRatioLayout.removeAllViews();
        mPicRatioList.clear();
        mPicSizeList.clear();

        // A single model needs no choice, so its title and row are hidden, though it is still
        // chosen as default below.
        if (mModelSizeList.size() > 1) {
            mModelItemLayout.setVisibility(View.VISIBLE);
            mModelTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mModelItemLayout.setVisibility(View.GONE);
            mModelTitleLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < mModelSizeList.size(); i++) {
            AiImageInfoBean.DataBean.ModelBean modelBean = mModelSizeList.get(i);
            if (modelBean == null) {
                continue;
            }
            View view = mInflater.inflate(R.layout.add_ai_model_item, null, false);
            TextView item = view.findViewById(R.id.item);
            item.setText(modelBean.getName());
            mModelItemLayout.addView(view);
            // The first model flagged default fills an unset choice; later defaults no longer
            // match because the id is no longer -1.
            if (mChooseModelId == -1 && modelBean.getIsDefault() == 1) {
                mChooseModelId = modelBean.getId();
            }
            if (mChooseModelId == modelBean.getId()) {
                item.setTextColor(Color.parseColor("#FF7CC0"));
                CommonUtil.setStrokeGradientBackground(item, getActivity(), 4, "#FFEDF6", 3, "#FF7CC0");
            } else {
                item.setTextColor(Color.parseColor("#333333"));
                CommonUtil.setStrokeGradientBackground(item, getActivity(), 4, "#00EEEEEE", 3, "#EEEEEE");
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching models keeps the size group only if a group with the same name
                    // supports the new model, and keeps the ratio only if that group holds a ratio
                    // with the same id that supports it too; otherwise they are cleared and
                    // refilled with defaults on redraw.
                    if (mChooseModelId != modelBean.getId()) {
                        // Keeps the chosen size and ratio only where the new model supports them.
                        boolean keepSize = false;
                        boolean keepRatio = false;
                        for (AiImageInfoBean.DataBean.RatioListBean ratioListBean : mAiDrawInfoBean.getRatioList() == null
                                ? new ArrayList<AiImageInfoBean.DataBean.RatioListBean>() : mAiDrawInfoBean.getRatioList()) {
                            if (ratioListBean == null || !TextUtils.equals(ratioListBean.getName(), mChoosePicSizeName)
                                    || ratioListBean.getSupportedModels() == null || !ratioListBean.getSupportedModels().contains(modelBean.getId())) {
                                continue;
                            }
                            keepSize = true;
                            for (AiImageInfoBean.DataBean.RatioListBean.SizeListBean sizeListBean : ratioListBean.getSizeList() == null
                                    ? new ArrayList<AiImageInfoBean.DataBean.RatioListBean.SizeListBean>() : ratioListBean.getSizeList()) {
                                if (sizeListBean != null && sizeListBean.getId() == mChoosePicRatioId && sizeListBean.getSupportedModels() != null
                                        && sizeListBean.getSupportedModels().contains(modelBean.getId())) {
                                    keepRatio = true;
                                }
                            }
                        }
                        if (!keepSize) {
                            mChoosePicSizeName = "";
                        }
                        if (!keepRatio) {
                            mChoosePicRatioId = -1;
                        }
                    }
                    // Set after the checks above, because they compare against the old choices.
                    mChooseModelId = modelBean.getId();
                    initViewData();
                }
            });
        }
        // Only size groups whose supported models include the chosen model are listed.
        if (mAiDrawInfoBean.getRatioList() != null) {
            for (AiImageInfoBean.DataBean.RatioListBean ratioListBean : mAiDrawInfoBean.getRatioList()) {
                if (ratioListBean.getSupportedModels() != null && ratioListBean.getSupportedModels().contains(mChooseModelId)) {
                    mPicSizeList.add(ratioListBean);
                }
            }
        }
        mPicSize.setVisibility(View.VISIBLE);
        mPicSizeLayout.setVisibility(View.VISIBLE);
        mPicSizeAdapter.notifyDataSetChanged();

        // Counts named groups up to and including the chosen one, so it ends as the chosen group's
        // one-based position among named groups, or the named count if none matches; that number
        // is passed to scrollToPosition as is.
        int specificPicSize = 0;
        for (AiImageInfoBean.DataBean.RatioListBean ratioListBean : mPicSizeList) {
            if (ratioListBean.getSupportedModels() == null || !ratioListBean.getSupportedModels().contains(mChooseModelId)) {
                continue;
            }
            if (TextUtils.isEmpty(ratioListBean.getName())) {
                continue;
            }
            specificPicSize++;
            // An unset size name takes the first default group reached.
            if (TextUtils.isEmpty(mChoosePicSizeName) && ratioListBean.getIsDefault() == 1) {
                mChoosePicSizeName = ratioListBean.getName();
            }
            if (ratioListBean.getName().equals(mChoosePicSizeName)) {
                mPicRatioList.addAll(ratioListBean.getSizeList());
                // Stores height over width for the picker: a 768 wide, 1024 high group gives about
                // 1.333.
                mShowRate = (float) ratioListBean.getHeight() / (float) ratioListBean.getWidth();
                break;
            }
        }

        mPicSizeAdapter.notifyDataSetChanged();
        int finalSpecificPicSize = specificPicSize;
        mPicSizeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPicSizeLayout != null) {
                    mPicSizeLayout.scrollToPosition(finalSpecificPicSize);
                }
            }
        });
        // Set when any listed ratio has a price, which shows the resolution note below the row.
        boolean isPrice = false;
        for (int i = 0; i < mPicRatioList.size(); i++) {
            AiImageInfoBean.DataBean.RatioListBean.SizeListBean sizeListBean = mPicRatioList.get(i);
            if (sizeListBean == null) {
                continue;
            }
            // Ratios not supported by the chosen model get no row.
            if (sizeListBean.getSupportedModels() == null || !sizeListBean.getSupportedModels().contains(mChooseModelId)) {
                continue;
            }
            View view = mInflater.inflate(R.layout.add_ai_ratio_item, null, false);
            View item = view.findViewById(R.id.layout);
            TextView tv = item.findViewById(R.id.item);
            ImageView coin = item.findViewById(R.id.coin);
            String ratioInfo = sizeListBean.getSizeDesc();
            // Paid ratios show their price after " | " with a coin icon.
            if (sizeListBean.getPrice() > 0) {
                coin.setVisibility(View.VISIBLE);
                ratioInfo += " | " + sizeListBean.getPrice();
                isPrice = true;
            } else {
                coin.setVisibility(View.GONE);
            }
            tv.setText(ratioInfo);
            mPicRatioLayout.addView(view);
            // The first default ratio fills an unset choice.
            if (mChoosePicRatioId == -1 && sizeListBean.getIsDefault() == 1) {
                mChoosePicRatioId = sizeListBean.getId();
            }
            // For the chosen ratio this stores reference support, price and target width; a ratio
            // without reference support also drops any chosen image.
            if (mChoosePicRatioId == sizeListBean.getId()) {
                mSupportRefer = sizeListBean.getSupportRefer() == 1;
                if (!mSupportRefer) {
                    mAiImageString = "";
                }
                mChoosePrice = sizeListBean.getPrice();
                mChoosePicTarW = sizeListBean.getWidth();
                // Starts the asynchronous size calculation for the current reference image at the
                // new target width.
                updateAiImageSize();
                tv.setTextColor(Color.parseColor("#FF7CC0"));
                CommonUtil.setStrokeGradientBackground(item, getActivity(), 4, "#FFEDF6", 3, "#FF7CC0");
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
                CommonUtil.setStrokeGradientBackground(item, getActivity(), 4, "#00EEEEEE", 3, "#EEEEEE");
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching to a ratio without reference support is refused while an image is
                    // chosen; the user must delete the image first.
                    boolean supportRefer = sizeListBean.getSupportRefer() == 1;
                    if (!supportRefer && !TextUtils.isEmpty(mAiImageString)) {
                        ToastUtil.getInstance().toast(getString(R.string.ai_34));
                        return;
                    }
                    mChoosePicRatioId = sizeListBean.getId();
                    initViewData();
                }
            });
        }
        if (isPrice) {
            mPicRatioInfo.setVisibility(View.VISIBLE);
            mPicRatioInfo.setText(mAiDrawInfoBean.getResolutionDesc());
        } else {
            mPicRatioInfo.setVisibility(View.GONE);
        }

        // Counts non-null count options up to and including the chosen one for the scroll
        // position, the same way as the size row.
        int specificCountSize = 0;
        for (AiImageInfoBean.DataBean.CountListBean countListBean : mPicCountList) {
            if (countListBean == null) {
                continue;
            }
            specificCountSize++;
            if (mChoosePicCountId == -1 && countListBean.getIsDefault() == 1) {
                mChoosePicCountId = countListBean.getId();
            }
            if (mChoosePicCountId == countListBean.getId()) {
                // Total is the ratio price times the image count plus the count's own price: ratio
                // 10, count 4, count price 5 gives 45.
                mTotalPrice = mChoosePrice * countListBean.getCount() + countListBean.getPrice();
                // The discount depends on whether the ratio is free: paid discount 0.8 on 45 gives
                // 36; a free ratio with count price 5 and free discount 0.5 gives ceil(2.5) = 3.
                if (mChoosePrice <= 0) {
                    mRealPrice = (int) Math.ceil(mTotalPrice * countListBean.getFreeSizeDiscount());
                } else {
                    mRealPrice = (int) Math.ceil(mTotalPrice * countListBean.getPaidSizeDiscount());
                }
                break;
            }
        }
        mPicCountAdapter.notifyDataSetChanged();
        int finalSpecificCountSize = specificCountSize;
        mPicCountLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPicCountLayout != null) {
                    mPicCountLayout.scrollToPosition(finalSpecificCountSize);
                }
            }
        });
        // A closeRefer flag of 1 hides the whole reference-image section.
        if (mAiDrawInfoBean.getCloseRefer() == 1) {
            mReferImgTitleLayout.setVisibility(View.GONE);
            mReferImgLayout.setVisibility(View.GONE);
        } else {
            mReferImgTitleLayout.setVisibility(View.VISIBLE);
            mReferImgLayout.setVisibility(View.VISIBLE);
        }
        // Without an image the slider, percentage and delete icon are hidden and the add
        // placeholder is shown; with one, the image loads with memory and disk caching skipped, so
        // each load reads the current file.
        if (TextUtils.isEmpty(mAiImageString)) {
            mDeleteTag.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            mSeekNum.setVisibility(View.GONE);
            mReferDes.setVisibility(View.GONE);
            Glide.with(AddAiImageFragment.this).load(R.drawable.ic_add_ai_pic)
                    .into(mReferImage);
        } else {
            Glide.with(AddAiImageFragment.this).load(mAiImageString)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mReferImage);
            mDeleteTag.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mSeekNum.setVisibility(View.VISIBLE);
            mReferDes.setVisibility(View.VISIBLE);
        }
        // Brings the slider and its label in line with mSimilarity after a restore or default.
        mSeekNum.setText((int) (mSimilarity * 100) + "%");
        mSeekBar.setProgress((int) (mSimilarity * 100));
        // Price labels are filled after the current layout pass, and only while the fragment is
        // still added.
        mPicCountLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached() && mPublishCoin != null) {
                    // The publish label carries the real price only when it is above zero.
                    if (mRealPrice > 0) {
                        mPublishCoin.setVisibility(View.VISIBLE);
                        mPublishText.setText(getString(R.string.ai_11) + " | " + mRealPrice);
                    } else {
                        mPublishCoin.setVisibility(View.GONE);
                        mPublishText.setText(getString(R.string.ai_11));
                    }

                    // A total of zero or below shows the free text; otherwise the real price is
                    // shown with a coin, and the total is shown grey with the line view only when
                    // the discount lowered it, as with 45 and 36.
                    if (mTotalPrice <= 0) {
                        mAllPrice.setText(getString(R.string.ai_40));
                        mAllPrice.setTextColor(Color.parseColor("#333333"));
                        mAllPrice.setVisibility(View.VISIBLE);
                        mAllPriceLine.setVisibility(View.GONE);
                        mNewAllPrice.setVisibility(View.GONE);
                        mAllPriceCoin.setVisibility(View.GONE);
                    } else {
                        if (mRealPrice < mTotalPrice) {
                            mAllPrice.setText(getString(R.string.ai_39, String.valueOf(mTotalPrice)));
                            mAllPrice.setTextColor(Color.parseColor("#999999"));
                            mAllPriceLine.setVisibility(View.VISIBLE);
                            mAllPrice.setVisibility(View.VISIBLE);
                        } else {
                            mAllPriceLine.setVisibility(View.GONE);
                            mAllPrice.setVisibility(View.GONE);
                        }
                        mNewAllPrice.setText(String.valueOf(mRealPrice));
                        mNewAllPrice.setVisibility(View.VISIBLE);
                        mAllPriceCoin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 300 ms after any redraw, an open editor is closed by hiding the keyboard and clearing
        // focus, so tapping a selection ends edit mode.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached() && mDesEdit != null) {
                        CommonUtil.hideSoftInput(mDesEdit, getActivity());
                        mDesEdit.clearFocus();
                        mIsEditing = false;
                    }
                }
            }, 300);
        }
        // Hot keywords are rebuilt each time; empty keys are skipped and an empty or missing list
        // hides the whole section.
        mHotKeyLayout.removeAllViews();
        if (mAiDrawInfoBean.getKeywords() == null || mAiDrawInfoBean.getKeywords().size() <= 0) {
            mHotKeyLayout.setVisibility(View.GONE);
            mHotKey.setVisibility(View.GONE);
        } else {
            mHotKeyLayout.setVisibility(View.VISIBLE);
            mHotKey.setVisibility(View.VISIBLE);
            for (String key : mAiDrawInfoBean.getKeywords()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                TextView view = (TextView) mInflater.inflate(R.layout.add_ai_hot_key, null, false);
                view.setText("# " + key);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A keyword is appended as is to an empty description, otherwise after a
                        // full-width comma.
                        if (mDesEdit != null) {
                            if (mDesEdit.getText() != null && TextUtils.isEmpty(mDesEdit.getText().toString())) {
                                mDesEdit.append(key);
                            } else {
                                mDesEdit.append("，" + key);
                            }
                        }
                    }
                });
                mHotKeyLayout.addView(view);
            }
        }
    }

    /**
     * Computes the upload size of the reference image asynchronously: width becomes the ratio's
     * target width, and height is the image's height scaled to that width, floored to 64. A 1000
     * by 1400 image with target 768 gives 1075.2, so 16 times 64 = 1024. When the target or image
     * size is zero the old values stay.
     */
    private void updateAiImageSize() {
        if (!TextUtils.isEmpty(mAiImageString)) {
            GlideApp.with(AddAiImageFragment.this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(mAiImageString).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    L.error("wwwwwwwww","sdds" + resource.getWidth() + resource.getHeight());
                    L.error("wwwwwwwww","sdds" + mChoosePicTarW);
                    if (mChoosePicTarW > 0 && resource.getWidth() > 0 && resource.getHeight() > 0) {
                        mAiImageWidth = mChoosePicTarW;
                        float showharr = (float)
                                resource.getHeight() * mChoosePicTarW / resource.getWidth();
                        // round the height down to a multiple of 64
                        int big = (int) (showharr / 64);
                        mAiImageHeight = big * 64;
                    }
                    L.error("wwwwwwwww","sdds" + mAiImageWidth + mAiImageHeight);
                }
            });
        }
    }

    /**
     * Refreshes the publish button and switches between edit layout and form layout from
     * mIsEditing and the description.
     */
    private void updateEditStatus() {
        // The button turns active only with the agreement flag set and a non-empty description,
        // the same test createTask uses.
        if (mAgreeStatus && !TextUtils.isEmpty(mAiDesInfo)) {
            CommonUtil.setGradientBackground(mPublish, getActivity(),
                    50, "#FF7CC0");
            mPublishCoin.setImageResource(R.drawable.new_user_center_coin);
        } else {
            CommonUtil.setGradientBackground(mPublish, getActivity(),
                    50, "#CCCCCC");
            mPublishCoin.setImageResource(R.drawable.new_user_center_coin_1);
        }

        // In edit mode the form, bottom bar and back icon hide, and the description box fills the
        // space above the counter.
        if (mIsEditing) {
            mEditNumLayout.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.GONE);
            mIcBack.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.ai_2);
            mDesLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mAiLastView.setVisibility(View.GONE);
            mDesEdit.setHint("\u8bf7\u8f93\u5165\u5173\u4e8e\u60f3\u7ed8\u5236\u7684\u56fe\u7247\u7684\u76f8\u5173\u63cf\u8ff0\uff0c\u753b\u5bb6\u98ce\u683c\uff0c \u5173\u952e\u8bcd\u7b49\uff0c\u4f8b\u5982\uff1a\u4e00\u4e2a\u6e56\uff0c\u6625\u5929\uff0c\u6709\u7ec6\u8282\u7684\u52a8\u6f2b\u63d2 \u56fe\uff0c\u7b26\u5408artstation\u6d41\u884c\u8d8b\u52bf");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDesEditLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 10);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.edit_num_layout);
            mDesEditLayout.setLayoutParams(layoutParams);
            mDesEditLayout.setPadding(0, 0, 0, 0);
            CommonUtil.setStrokeGradientBackground(mDesEditLayout, getActivity(), 4,
                    "#FFFFFF", 3, "#FFFFFF");
        } else {
            mEditNumLayout.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mTitle.setText(R.string.ai_1);
            mDesLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mAiLastView.setVisibility(View.VISIBLE);
            mDesEdit.setHint("请输入关于想绘制的图片的相关描述");
            mAiLastView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AiHistoryFlutterFagment aiHistoryFragment = new AiHistoryFlutterFagment();
                    aiHistoryFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), aiHistoryFragment);
                }
            });
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDesEditLayout.getLayoutParams();
            layoutParams.height = CommonUtil.sp2px(getActivity(), 66);
            layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            mDesEditLayout.setLayoutParams(layoutParams);
            mDesEditLayout.setPadding(CommonUtil.sp2px(getActivity(), 8), 0, CommonUtil.sp2px(getActivity(), 4), 0);
            CommonUtil.setStrokeGradientBackground(mDesEditLayout, getActivity(), 4,
                    "#FFFFFF", 3, "#CCCCCC");
        }
    }

    /**
     * Publishes the task: returns early on empty input or a quick repeat click, blocks with a
     * recharge prompt when coins are short, and otherwise runs the upload or direct request.
     */
    private void createTask() {
        if (!mAgreeStatus || TextUtils.isEmpty(mAiDesInfo)) {
            return;
        }
        if (CommonUtil.isClickQuickly()) {
            return;
        }
        ImageLoadManager.updateFromType(0);
        if (UserInfo.doAddToken >= 10) {
            A13SdkLogManager.getInstance().openLog(-1, 123429, "click1");
        }
        // The work runs only after the coin check below; it is built first so that check can
        // return before it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    // The loading dialog appears only if the work is still running after 500 ms,
                    // since dismiss removes this pending show.
                    mShowDialogRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mPublishDialog != null && !mPublishDialog.isShowing()) {
                                mPublishDialog.show();
                                mPublishDialog.setMessage(getString(R.string.ai_25));
                            }
                        }
                    };
                    mHandler.postDelayed(mShowDialogRunnable, 500);
                }
                // With a reference image the file is loaded at the computed upload size, resized,
                // saved, compressed if needed and uploaded; the uploaded URL then goes to
                // createAiImage.
                if (!TextUtils.isEmpty(mAiImageString)) {
                    L.error("wwwwwwwww","1sdds" + mAiImageWidth + mAiImageHeight);
                    // Marks a load in flight; the callback below clears it after handling one
                    // bitmap.
                    mResourceReady = 1;
                    GlideApp.with(AddAiImageFragment.this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(mAiImageString).override(mAiImageWidth, mAiImageHeight)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ToastUtil.getInstance().toast("失败");
                                    dismiss();
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    L.error("wwwwwwwww","0sdds" + resource.getWidth() + resource.getHeight());
                                    // A bitmap with no size is logged and marked for handling, so
                                    // the code below reaches the resize step with it.
                                    if (resource.getWidth() <= 0 || resource.getHeight() <= 0) {
                                        A13SdkLogManager.getInstance().openLog(-1, 123446,
                                                "log" + resource.getWidth() + ":" + resource.getHeight());
                                        mResourceReady = 1;
                                    }
                                    // A valid bitmap arriving after one was already handled is
                                    // logged and ignored, so one publish starts at most one
                                    // upload.
                                    if (mResourceReady != 1) {
                                        A13SdkLogManager.getInstance().openLog(0, 123445,
                                                "log");
                                        if (resource.getWidth() > 0 && resource.getHeight() > 0) {
                                            return;
                                        }
                                    }
                                    mResourceReady = 0;
                                    // Scales the delivered bitmap to exactly the stored upload
                                    // size; a 768 by 1024 bitmap with the same stored size scales
                                    // by 1.
                                    float scaleWidth = (float) mAiImageWidth / resource.getWidth();
                                    float scaleHeight = (float) mAiImageHeight / resource.getHeight();
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleWidth, scaleHeight);
                                    try {
                                        Bitmap resizeBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(),
                                                matrix, true);
                                        String path = SDCardUtil.saveToSdCard(resizeBitmap);
                                        List<String> urls = new ArrayList<>();
                                        // The sent size is taken from the resized bitmap, so it
                                        // matches the uploaded file.
                                        mAiImageWidth = resizeBitmap.getWidth();
                                        mAiImageHeight = resizeBitmap.getHeight();
                                        L.error("wwwwwwwww","1sdds" + mAiImageWidth + mAiImageHeight);
                                        // Files that are not small are compressed into a second
                                        // file, and that file is uploaded instead.
                                        if (!CommonUtil.isSmallPic(path)) {
                                            Bitmap smallBitmap = ImageUtils.getSmallBitmap(path);
                                            String smallPath = SDCardUtil.saveToSdCard(smallBitmap);
                                            urls.add(smallPath);
                                            smallBitmap.recycle();
                                        } else {
                                            urls.add(path);
                                        }
                                        ImageLoadManager.updateFromType(12);
                                        ImageLoadManager.getInstance().upLoadFileToFp(3, urls, new UploadImageListener(AddAiImageFragment.this));
                                    } catch (Exception e) {
                                        A13SdkLogManager.getInstance().openLog(-1, 23567, e.toString());
                                        dismiss();
                                    }
                                }
                            });
                } else {
                    // Without a reference image the task is posted directly with an empty image
                    // URL.
                    createAiImage(mAiImageString);
                }
            }
        };
        // The coin check runs only when the user bean is loaded and the real price is above zero;
        // the shortfall is the price minus the balance, so price 36 with balance 20 asks for 16
        // more.
        if (AppConfig.sUserBean != null) {
            if (AppConfig.sUserBean.getCoin() < mRealPrice && mRealPrice > 0) {
                int coin = mRealPrice - AppConfig.sUserBean.getCoin();
                A13CommonDialog dialog = new A13CommonDialog(getActivity(),
                        "还需要【" + coin + "】次元币，要先充值哦~", new A13CommonDialog.Listener() {
                    @Override
                    public void ok() {
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                new RechargeFragment(AppConfig.sUserBean.getCoin(), 0));
                    }

                    @Override
                    public void cancel() {

                    }
                }, "充值", "余额不足");
                dialog.show();
                return;
            }
        }
        // A logged-in user without a loaded bean triggers a profile load, and this publish goes on
        // without the coin check.
        if (AppConfig.sUserBean == null && UserInfo.isIsLogin()) {
            CommonUtil.loadUserInfo();
        }
        runnable.run();

    }

    /**
     * Upload callback that holds the fragment only weakly, so a finished or closed page is not
     * kept by a running upload; callbacks after it is gone do nothing.
     */
    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        public WeakReference<AddAiImageFragment> fragment;

        public UploadImageListener(AddAiImageFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int progress) {

        }

        @Override
        public void success(List<String> list) {
            // Exactly one uploaded URL continues to createAiImage; anything else ends the publish
            // with a failure toast.
            if (fragment != null && fragment.get() != null) {
                if (list != null && list.size() == 1) {
                    fragment.get().createAiImage(list.get(0));
                } else {
                    fragment.get().dismiss();
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void fail(int code, String message) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().dismiss();
                // For code 503003 the server's message is shown, for any other code a generic
                // failure text.
                if (code == 503003) {
                    ToastUtil.getInstance().toast(message);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }


    }

    /**
     * Posts the task with the current selections and the given reference URL, which is empty when
     * no image is used.
     */
    private void createAiImage(String url) {
        // Sends 1 minus the slider value, subtracted in decimal from the floats' string forms, so
        // a slider at 0.35 sends 0.65.
        float imageSimilarity = new BigDecimal(Float.toString(1)).
                subtract(new BigDecimal(Float.toString(mSimilarity))).floatValue();
        String requestJson = new Gson().toJson(new CreateAiImageParam(mAiDesInfo,
                mChooseModelId, mChoosePicRatioId, url, imageSimilarity, mAiImageWidth,
                mAiImageHeight, mChoosePicSizeName, mChoosePicCountId));
        String path = "https://portal.example/avg-portal-api/ai/image/task";
        L.error("WEWEWE", new Gson().toJson(new CreateAiImageParam(mAiDesInfo,
                mChooseModelId, mChoosePicRatioId, url, imageSimilarity, mAiImageWidth,
                mAiImageHeight, mChoosePicSizeName, mChoosePicCountId)));
        OkHttpManager.getInstance().postAsyn(path, requestJson,
                new ResultCallback<AiImageInfoBean>() {
                    @Override
                    public void onResponse(AiImageInfoBean response) {
                        // On success the picker cache is cleared, the drawing page opens with the
                        // returned data, listeners get a ReDrawAiEvent and this page closes if
                        // still attached; a response with only a state shows its message.
                        if (response != null && response.getData() != null) {
                            ImageLoadManager.sFilePickerCache.clear();
                            me.iwf.photopicker.a_2.b(0);
                            AiDrawingFragment aiDrawingFragment = new AiDrawingFragment(response.getData());
                            aiDrawingFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity((Activity) getContext(),
                                    aiDrawingFragment);
                            EventBus.getDefault().post(new ReDrawAiEvent());
                            if (isAdded() && !isDetached()) {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                        // The dialog is removed after every response, successful or not.
                        dismiss();
                    }

                    @Override
                    public void onFailure(String error) {
                        dismiss();
                    }
                });
    }

    /**
     * Ends the publish UI: cancels a dialog show that has not fired yet and posts the dismissal,
     * so a late callback cannot leave the dialog on screen; errors while dismissing are ignored.
     */
    private void dismiss() {
        if (mHandler != null) {
            if (mShowDialogRunnable != null) {
                mHandler.removeCallbacks(mShowDialogRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isAdded() && !isDetached() && mPublishDialog != null && mPublishDialog.isShowing()) {
                            mPublishDialog.dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Empty subscriber; EventBus refuses to register a class without any subscriber method, so
     * register in onViewCreated needs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RichEditorImgChangeEvent event) {

    }

    /**
     * Row of size groups bound to mPicSizeList; paging, headers and footers are unused, so it
     * shows exactly that list.
     */
    public class PicSizeAdapter extends BasePageRecyclerViewAdapter<String> {

        public PicSizeAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void deleteOneItem(int index) {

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
        public boolean hasMore() {
            return false;
        }

        @Override
        public int getItemCount() {
            if (mPicSizeList != null) {
                return mPicSizeList.size();
            }
            return 0;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_ai_image_size_item, parent, false);
            return new ChooseItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                if (mPicSizeList == null || mPicSizeList.size() <= position) {
                    return;
                }
                final AiImageInfoBean.DataBean.RatioListBean bean = mPicSizeList.get(position);
                if (bean == null) {
                    return;
                }
                ((ChooseItemViewHolder) holder).bindView(bean, position);
            }
        }

        public class ChooseItemViewHolder extends BaseRecyclerViewHolder {

            public TextView mSize;


            public ChooseItemViewHolder(View itemView) {
                super(itemView);
                mSize = itemView.findViewById(R.id.size);
            }

            /**
             * A group is highlighted when its name equals mChoosePicSizeName.
             */
            public void bindView(AiImageInfoBean.DataBean.RatioListBean bean, int position) {
                if (bean == null || mSize == null) {
                    return;
                }
                if (!isAdded() || mPicSizeAdapter == null) {
                    return;
                }
                mSize.setText(bean.getName());
                if (bean.getName().equals(mChoosePicSizeName)) {
                    CommonUtil.setStrokeGradientBackground(mSize, getActivity(),
                            3, "#FFEDF6", 3, "#FF7CC0");
                    mSize.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    CommonUtil.setStrokeGradientBackground(mSize, getActivity(),
                            3, "#00000000", 3, "#CCCCCC");
                    mSize.setTextColor(Color.parseColor("#333333"));
                }
                mSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking a group resets the ratio to its default and drops the reference
                        // image, since the new group may size or support it differently.
                        mChoosePicSizeName = bean.getName();
                        mChoosePicRatioId = -1;
                        mAiImageString = "";
                        initViewData();
                    }
                });
            }
        }
    }

    /**
     * Row of image-count options bound to mPicCountList, with the same unused paging hooks as the
     * size row.
     */
    public class PicCountAdapter extends BasePageRecyclerViewAdapter<String> {

        public PicCountAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void deleteOneItem(int index) {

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
        public boolean hasMore() {
            return false;
        }

        @Override
        public int getItemCount() {
            if (mPicCountList != null) {
                return mPicCountList.size();
            }
            return 0;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_ai_image_num_item, parent, false);
            return new ChooseItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                if (mPicCountList == null || mPicCountList.size() <= position) {
                    return;
                }
                final AiImageInfoBean.DataBean.CountListBean bean = mPicCountList.get(position);
                if (bean == null) {
                    return;
                }
                ((ChooseItemViewHolder) holder).bindView(bean, position);
            }
        }

        public class ChooseItemViewHolder extends BaseRecyclerViewHolder {

            public View item;
            public TextView num;
            public ImageView coin;


            public ChooseItemViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                num = itemView.findViewById(R.id.num);
                coin = itemView.findViewById(R.id.coin);
            }

            /**
             * Options with a price show the count and price with a coin; free options show only
             * the count.
             */
            public void bindView(AiImageInfoBean.DataBean.CountListBean bean, int position) {
                if (bean == null || item == null) {
                    return;
                }
                if (!isAdded() || mPicSizeAdapter == null) {
                    return;
                }
                if (bean.getPrice() > 0) {
                    coin.setVisibility(View.VISIBLE);
                    num.setText(getString(R.string.ai_36, String.valueOf(bean.getCount()),
                            String.valueOf(bean.getPrice())));
                } else {
                    coin.setVisibility(View.GONE);
                    num.setText(getString(R.string.ai_37, String.valueOf(bean.getCount())));
                }
                // The option whose id equals mChoosePicCountId is highlighted; tapping one stores
                // its id and redraws, which recomputes both prices.
                if (bean.getId() == mChoosePicCountId) {
                    CommonUtil.setStrokeGradientBackground(item, getActivity(),
                            3, "#FFEDF6", 3, "#FF7CC0");
                    num.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    CommonUtil.setStrokeGradientBackground(item, getActivity(),
                            3, "#00000000", 3, "#CCCCCC");
                    num.setTextColor(Color.parseColor("#333333"));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mChoosePicCountId = bean.getId();
                        initViewData();
                    }
                });
            }
        }
    }
}
