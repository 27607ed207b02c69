/*
 * Shows the images of one finished AI drawing task in a pager and lets the user pick a watermark,
 * then save, share, redraw or post the images to a topic. bindView fetches the watermark list,
 * lays out the pager from the task's size and requests a preview for each url through
 * saveAiDrawResultWithWaterMask. That call goes through loadBitmapByGlide and
 * innerSaveAiDrawResultWithWaterMask to createWaterMaskBitmap, which either shows the composed
 * bitmap on its page or writes it to the share directory and records its path in mSaveImagePaths.
 * Save, share and topic actions reuse those paths or compose them on demand and wait on
 * OnSaveImageListener. The current watermark, page and saved paths live in fields that the main
 * thread, Glide callbacks and worker threads all read and write.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;
import app.glide2.DownloadTarget;
import app.glide2.GlideCacheUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.AiWaterMaskBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.ReDrawAiEvent;
import com.netease.avg.a13.fragment.avatarmall.AiBuyWatermaskConfirmDialog;
import com.netease.avg.a13.fragment.avatarmall.AvatarTipsDialog;
import com.netease.avg.a13.fragment.dynamic.add.AddAiImageFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.DialogHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IUiListener so the QQ SDK can report share results back to this fragment from
 * onActivityResult.
 */
public class AiDrawResultFragment extends BaseFragment implements IUiListener {
    /**
     * Task being shown. It is null when the no-argument constructor is used, and then bindView,
     * onPause, shareClick and shareSuccess return without doing anything.
     */
    private AiImageInfoBean.DataBean mDataBean;
    @BindView(R.id.ai_result_description)
    public TextView mDescription;

    /**
     * Source view that BuildImagesTask renders into the share bitmap. Its drawn content is what
     * ends up in the share PNG.
     */
    @BindView(R.id.share_layout)
    public ScrollView mPicLayout;

    @BindView(R.id.ai_image_hor_view_pager)
    public FixBugViewpager mHorViewPager;
    @BindView(R.id.ai_image_hor_position)
    public TextView mHorPosition;

    @BindView(R.id.ai_image_ver_view_pager)
    public FixBugViewpager mVerViewPager;
    @BindView(R.id.ai_image_ver_position)
    public TextView mVerPosition;

    @BindView(R.id.ai_image_ver_middle_view_pager)
    public FixBugViewpager mVerMiddleViewPager;
    @BindView(R.id.ai_image_ver_middle_position)
    public TextView mVerMiddlePosition;

    @BindView(R.id.ai_image_ver_long_view_pager)
    public FixBugViewpager mVerLongViewPager;
    @BindView(R.id.ai_image_ver_long_layout)
    public LinearLayout mLongVerAiDrawLayout;
    @BindView(R.id.ai_image_ver_long_position)
    public TextView mVerLongPosition;

    /**
     * Receives the saved composed file through Glide just before each share. shareClick then runs
     * 500 ms after that load starts.
     */
    @BindView(R.id.ai_draw_result_share_image)
    public ImageView mAiDrawResultShare;

    /**
     * Overlay holding the four share buttons. The share button shows it, and tapping the overlay
     * or pressing back hides it.
     */
    @BindView(R.id.share_panel)
    public RelativeLayout mSharePanel;

    @BindView(R.id.ll_ai_share_panel)
    public View mAiShare;

    @BindView(R.id.loading_image)
    public ImageView mLoadingImage;
    /**
     * Loading cover over the pager while watermarked previews load. afterSavedImage gives it the
     * same layout params as the visible pager, so it lies exactly on top of it.
     */
    @BindView(R.id.loading_view)
    public RelativeLayout mImageLoadingPanel;

    private RotateAnimation gearAnim;
    private CoverPagerAdapter mCoverPagerAdapter;

    /**
     * Snapshot for the current share. Null makes shareClick build a new one first, and
     * onPageSelected clears it on every page change, so each page gets its own snapshot.
     */
    public Bitmap bitmap;

    /**
     * Created in bindView, so they stay null until that posted call runs. The runnables below
     * check for null before they toggle mMakePicProgress and mShareProgress.
     */
    private ProgressDialog mMakePicProgress, mShareProgress, mSaveProgress, mPushTopicProgress;
    /**
     * Main-thread handler created in onViewCreated. onDestroyView drops all of its pending
     * callbacks, so posted work does not reach destroyed views.
     */
    Handler mHandler;
    private Runnable mShowDialogRunnable, mShowShareRunnable;
    Runnable mShowShareDialogRunnable;
    private Runnable mBindViewRunnable;
    private Runnable mSavedImageRunnable;
    /**
     * Built on the main thread in onPreExecute and written to disk in doInBackground. The
     * fragment's bitmap field is set from it only after the write succeeds.
     */
    private Bitmap shareBitmap;
    /**
     * Base name of the share PNG. It starts as the creation timestamp and becomes "share" plus
     * page plus mark position after a page change, so page 1 with mark 2 gives "share12".
     */
    private String currentImageName = "";

    /**
     * Share channel code for the share logs. The WeChat, moments, QQ and Weibo branches of
     * shareClick set it to 0, 1, 2 and 4; it stays -1 before any share.
     */
    private int mShareType = -1;
    /**
     * Set when a WeChat share starts. The next onResume counts the return as a completed share and
     * clears the flag.
     */
    private boolean mFromWx = false;
    /**
     * Time of the last logged success, used by the 500 ms debounce in shareSuccess.
     */
    private long mLastTime;
    /**
     * Session id taken when a share starts, so the start log and the success log carry the same
     * value.
     */
    private String mShareSession = "";

    /**
     * Image size used by afterSavedImage. It is first taken from the task, then replaced with each
     * loaded bitmap's size in innerSaveAiDrawResultWithWaterMask.
     */
    private int mAiDrawImageWidth;
    private int mAiDrawImageHeight;

    /**
     * True once the confirm request has been sent, so onPause sends it at most once per instance.
     */
    private boolean mHadConfirm;
    /**
     * Composite preview URLs in request order. They are cleared whenever previews are rebuilt and
     * are read by page index in showImage(View, int); with no watermark the list stays empty.
     */
    private List<String> mPreviewAiDrawPaths = new ArrayList<>();
    /**
     * Absolute paths of files written by createWaterMaskBitmap. They are appended under the
     * mSaveImagePaths lock because several save threads can add at once.
     */
    private List<String> mAiDrawPaths = new ArrayList<>();

    /**
     * mClickView holds the share button whose click waits for the share snapshot to be built.
     */
    private View mClickView, mClickTypeView;

    @BindView(R.id.choose_watermask_panel)
    public HorizontalRecyclerView mWaterMaskPannel;
    @BindView(R.id.ll_choose_water)
    public LinearLayout mLLChooseWater;
    @BindView(R.id.tv_go_buy)
    public TextView mGoBuyWatermask;
    private WaterMaskAdapter mMaskAdapter;
    @BindView(R.id.tv_choose_watermask_title)
    public TextView mWaterMaskTitle;

    /**
     * Selected watermark. A blank WaterMark object stands for the no-watermark entry at adapter
     * position 0.
     */
    private AiWaterMaskBean.DataBean.WaterMark mCurrentWaterMask;
    /**
     * Adapter position of the selected watermark, where 0 means no watermark. It forms the second
     * half of every mSaveImagePaths key and is passed as the index argument of
     * saveAiDrawResultWithWaterMask.
     */
    private int mCurrentWaterPos = 0;

    private int mPicFinishNum = 0;

    /**
     * Layout kinds for initViewPager. Each one picks a cover layout, a pager and a position label.
     */
    private static final int HOR_TYPE = 1;
    private static final int VER_TYPE = 2;
    private static final int VER_MID_TYPE = 3;
    private static final int VER_LONG_TYPE = 4;

    // key: "<image index>of<watermark position>", value: saved file path
    HashMap<String, String> mSaveImagePaths = new HashMap();

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_draw_result_layout, container, false);
    }

    /**
     * Lets the framework recreate the fragment. An instance built this way has no task data.
     */
    @SuppressLint("ValidFragment")
    public AiDrawResultFragment() {
    }

    /**
     * Passing hadConfirm as true skips the confirm request that onPause would otherwise send.
     */
    @SuppressLint("ValidFragment")
    public AiDrawResultFragment(AiImageInfoBean.DataBean dataBean, boolean hadConfirm) {
        this.mDataBean = dataBean;
        this.mHadConfirm = hadConfirm;
    }

    /**
     * Fills the page info that later logging uses, and that setFromPageParamInfo passes to the
     * pages opened from here.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图结果页");
        mPageParamBean.setPageUrl("/ai/image/result");
        mPageParamBean.setPageDetailType("ai_image_result");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Confirms on the first pause rather than when the page is shown. The flag is set right after
     * the request is sent, whatever its result, so a failed confirm is not sent again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mDataBean != null){
            if(!mHadConfirm){
                confirmAiDrawResult(mDataBean.getId());
                mHadConfirm = true;
            }
        }
    }

    /**
     * Sends a PUT with an empty body to the task's confirm endpoint. Code 200000 is the success
     * state and needs nothing more; any other state shows the server's message as a toast, and a
     * transport failure is ignored.
     */
    private void confirmAiDrawResult(int id){
        String url = "http://api.example/avg-portal-api/ai/image/task/" + id + "/confirm";
        OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if(response != null && response.getState() != null && response.getState().getCode() == 200000){
                }else {
                    if(response != null && response.getState() != null){
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Fetches the watermark list again on every resume; loadWaterMasks matches the current mark by
     * id, so the selection survives the refresh. This class has no callback for WeChat results, so
     * coming back from a WeChat share is logged as a success here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mDataBean != null){
            loadWaterMasks(mDataBean.getId());
        }
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
    }

    /**
     * Sets up the screen chrome, creates the handler and the runnables, then posts bindView and a
     * one-second dismissal of the loading view. Most of the setup is deferred, because the dialogs
     * and the adapter need a live activity and bindView checks for one.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        // Shown at once; mShowShareRunnable dismisses it one second later.
        showLoadingViewNow();
        // Sizes the status bar spacer to the real status bar height of the activity.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }

        // Any error from the immersion bar setup is swallowed, so the page still opens with the
        // default status bar.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.9f).init();
        } catch (Exception e) {
        }

        // Tapping the watermark header row opens a tips dialog about watermarks.
        mLLChooseWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AvatarTipsDialog(getActivity()).show();
            }
        });

        // Created on the main thread, so every runnable posted to it below runs on the main
        // thread.
        mHandler = new Handler();
        // The timestamp keeps the first share file's name distinct until a page change renames it.
        currentImageName = String.valueOf(System.currentTimeMillis());
        // Each run flips mMakePicProgress. BuildImagesTask posts this before building the share
        // snapshot; onPostExecute dismisses the dialog itself and replays the click saved in
        // mClickView, so the parked click runs again once bitmap is set.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMakePicProgress != null && !mMakePicProgress.isShowing()) {
                    mMakePicProgress.show();
                } else if (mMakePicProgress != null) {
                    mMakePicProgress.dismiss();
                    if (mClickView != null) {
                        mClickView.callOnClick();
                    }
                }
            }
        };

        // Toggles mShareProgress: a post while it is hidden shows it, and a post while it is
        // showing dismisses it. click posts it once to show the progress and again to hide it.
        mShowShareDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mShareProgress != null && !mShareProgress.isShowing()) {
                    mShareProgress.show();
                } else if (mShareProgress != null) {
                    mShareProgress.dismiss();
                }
            }
        };

        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };
        // Posting rather than calling runs bindView after onViewCreated returns; bindView checks
        // isAdded itself in case the fragment has left by then.
        if (mHandler != null) {
            mHandler.post(mBindViewRunnable);
        }

        mSavedImageRunnable = new Runnable() {
            @Override
            public void run() {
                afterSavedImage();
            }
        };

        mShowShareRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowShareRunnable, 1000);
        }

        CommonUtil.boldText(mWaterMaskTitle);
        CommonUtil.boldText(mGoBuyWatermask);
    }

    /**
     * Sets up the page from the task data: it requests the watermarks, creates the progress
     * dialogs, binds the description, lays out the pager from the task's size, then requests a
     * preview for each non-empty url with the current watermark position. It also creates the
     * watermark adapter, which loadWaterMasks and onDestroyView read.
     */
    private void bindView() {
        if (mDataBean == null) {
            return;
        }
        // The posted call can arrive after the fragment has been detached.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        loadWaterMasks(mDataBean.getId());

        mMakePicProgress = new ProgressDialog(getActivity());
        mMakePicProgress.setMessage("生成图片中...");
        mMakePicProgress.setCanceledOnTouchOutside(false);

        mShareProgress = new ProgressDialog(getActivity());
        mShareProgress.setMessage("分享中...");
        mShareProgress.setCanceledOnTouchOutside(false);

        mSaveProgress = new ProgressDialog(getActivity());
        mSaveProgress.setMessage("图片下载中...");
        mSaveProgress.setCanceledOnTouchOutside(false);

        mPushTopicProgress = new ProgressDialog(getActivity());
        mPushTopicProgress.setMessage("加载中...");
        mPushTopicProgress.setCanceledOnTouchOutside(false);

        mDescription.setText(mDataBean.getDescription());
        // A long press copies the full description. Returning false leaves the long press
        // unconsumed.
        mDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtil.copyString(getActivity(), mDataBean.getDescription());
                return false;
            }
        });
        // Old previews are cleared so the preview list of this run starts at index 0.
        mAiDrawPaths.clear();
        mPreviewAiDrawPaths.clear();
        mPicFinishNum = 0;

        // The layout uses the size the task reports, because no bitmap has been loaded yet.
        mAiDrawImageWidth =  mDataBean.getWidth();
        mAiDrawImageHeight =  mDataBean.getHeight();
        afterSavedImage();

        // Empty urls are skipped but i still advances, so each request keeps its url index as
        // imgType, and that index picks the cover page the preview lands on.
        if(mDataBean.getUrls() != null){
            for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                String urlPath = mDataBean.getUrls().get(i);
                if(!TextUtils.isEmpty(urlPath)){
                    saveAiDrawResultWithWaterMask(urlPath, i, mCurrentWaterPos, true,null);
                }
            }
        }

        // Horizontal list of watermark cells, filled later by loadWaterMasks.
        mMaskAdapter = new WaterMaskAdapter(getContext());
        mWaterMaskPannel.setAdapter(mMaskAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mWaterMaskPannel.setLayoutManager(manager);

        mSharePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSharePanel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Chooses the horizontal or the long vertical pager by comparing the image's aspect ratio with
     * the space left after a 25dp status bar and a 270dp bottom area. Example: on a 1080x2340
     * screen where 1dp is 3px, canUseHeight is 2340-75-810 = 1455. A 1024x1024 image gives
     * 1024*1455 >= 1080*1024, so it is horizontal and 1080 px tall, while a 512x1024 image is
     * vertical at 727x1455.
     */
    private void afterSavedImage(){
        // Without an activity there are no display metrics, so nothing is laid out.
        if(getActivity() == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        int statusBarHeight = UIUtils.dp2Px(25);
        int bottomHeight = UIUtils.dp2Px(270);

        // Full-width height for the horizontal case. mAiDrawImageWidth must be non-zero because it
        // is the divisor.
        int realTopImageHeight = mAiDrawImageHeight * screenWidth / mAiDrawImageWidth;
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, realTopImageHeight);

        int canUseHeight = (screenHeight - statusBarHeight - bottomHeight);
        // Cross-multiplied form of width/height >= screenWidth/canUseHeight, which keeps integer
        // division from losing precision.
        if (mAiDrawImageWidth * (canUseHeight) >= screenWidth * mAiDrawImageHeight) {//横图
            mLongVerAiDrawLayout.setVisibility(View.GONE);
            // The loading panel gets the same params so it covers the pager exactly.
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            mHorViewPager.setLayoutParams(p);
            mImageLoadingPanel.setLayoutParams(p);
            mHorViewPager.setVisibility(View.VISIBLE);
            mHorPosition.setVisibility(View.VISIBLE);
            mVerViewPager.setVisibility(View.GONE);
            mVerPosition.setVisibility(View.GONE);
            mVerMiddleViewPager.setVisibility(View.GONE);
            mVerMiddlePosition.setVisibility(View.GONE);
            mVerLongViewPager.setVisibility(View.GONE);
            mVerLongPosition.setVisibility(View.GONE);
            initViewPager(HOR_TYPE);
        } else {
            // Width that fits the image into canUseHeight while keeping its aspect ratio.
            // mAiDrawImageHeight must be non-zero here.
            int realWidth = mAiDrawImageWidth * (canUseHeight) / mAiDrawImageHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, (canUseHeight));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            mLongVerAiDrawLayout.setVisibility(View.VISIBLE);
            mHorViewPager.setVisibility(View.GONE);
            mHorPosition.setVisibility(View.GONE);
            mVerViewPager.setVisibility(View.GONE);
            mVerPosition.setVisibility(View.GONE);
            mVerMiddleViewPager.setVisibility(View.GONE);
            mVerMiddlePosition.setVisibility(View.GONE);
            mVerLongViewPager.setVisibility(View.VISIBLE);
            mVerLongViewPager.setLayoutParams(params);
            mImageLoadingPanel.setLayoutParams(params);
            mVerLongPosition.setVisibility(View.VISIBLE);
            initViewPager(VER_LONG_TYPE);
        }
    }

    /**
     * Renders one watermark cell. As an inner class it can change the fragment's selection and
     * rebuild the previews when clicked.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }

        public void bindView(final AiWaterMaskBean.DataBean.WaterMark dataBean, final int pos) {
            if (dataBean == null || !isAdded()) {
                return;
            }

            ImageView avatar = (ImageView) itemView.findViewById(R.id.avatar_image);
            ImageView avatarNoUse = (ImageView) itemView.findViewById(R.id.avatar_image_nouse);
            View select = itemView.findViewById(R.id.avatar_image_select);
            TextView name = (TextView) itemView.findViewById(R.id.tv_watermask_name);
            ImageView more = (ImageView) itemView.findViewById(R.id.iv_official);


            // Position 0 is the blank entry that loadWaterMasks inserts. It shows a placeholder
            // icon and a fixed label instead of a preview image.
            if(pos != 0){
                avatar.setVisibility(View.VISIBLE);
                avatarNoUse.setVisibility(View.GONE);

                ImageLoadManager.getInstance().loadBoxCover(2, AiDrawResultFragment.this, dataBean.getPreviewUrl(), avatar);
                name.setText(dataBean.getName());
            }else {
                avatar.setVisibility(View.GONE);
                avatarNoUse.setVisibility(View.VISIBLE);
                name.setText("不使用水印");
            }

            // The marker appears only on a real mark that belongs to a product (spuId above 0) and
            // has not been bought (isPurchased 0).
            if (pos != 0 && dataBean.getSpuId() > 0 && dataBean.getIsPurchased() == 0) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
            // Marquee scrolling needs the text view selected and focusable. The chosen cell
            // scrolls a long name, and the other cells cut it off with an ellipsis.
            if(dataBean.isSelected()){
                select.setVisibility(View.VISIBLE);
                name.setTextColor(Color.parseColor("#FF7CC0"));
                name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                name.setSingleLine(true);
                name.setSelected(true);
                name.setFocusable(true);
                name.setFocusableInTouchMode(true);
            }else {
                select.setVisibility(View.GONE);
                name.setTextColor(Color.parseColor("#333333"));
                name.setEllipsize(TextUtils.TruncateAt.END);
                name.setSingleLine(true);
            }

            // Moves the selection, then discards all previews and requests new ones for every url
            // with the new position. Files already saved for other positions stay in
            // mSaveImagePaths and can be reused later.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCurrentWaterMask != null){
                        mCurrentWaterMask.setSelected(false);
                    }
                    mCurrentWaterPos = pos;
                    mCurrentWaterMask = dataBean;
                    mCurrentWaterMask.setSelected(true);
                    mMaskAdapter.notifyDataSetChanged();

                    mAiDrawPaths.clear();
                    mPreviewAiDrawPaths.clear();
                    mPicFinishNum = 0;
                    if(mDataBean.getUrls() != null){
                        for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                            String urlPath = mDataBean.getUrls().get(i);
                            if(!TextUtils.isEmpty(urlPath)){
                                saveAiDrawResultWithWaterMask(urlPath, i, mCurrentWaterPos, true,null);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * imgType carries the url index and index carries the watermark position, the two halves of
     * the "<image index>of<watermark position>" key. Position 0 loads the original url. Otherwise
     * a server-side composite of the url and the mark's goods id is requested: a preview with
     * useDefaultInfo 1, or a full version with useDefaultInfo 0 for a purchased mark only. Both
     * end in loadBitmapByGlide.
     */
    private void saveAiDrawResultWithWaterMask(String originUrl, final int imgType, final int index, final boolean isPreview, final OnSaveImageListener listener){
        // Reads the field rather than the index argument. Every caller passes mCurrentWaterPos as
        // index, so the two agree.
        if(mCurrentWaterPos == 0){
            loadBitmapByGlide(originUrl, isPreview, imgType, index, listener);
            return;
        }

        // With no current mark or no task, nothing is loaded and no listener is called.
        if(mCurrentWaterMask != null && mDataBean != null){
            if(isPreview){
                // The loading cover is shown only for composites. It is hidden when the last
                // preview arrives or when a load fails.
                showImageLoadingAnim();
                HashMap<String, String> map = new HashMap<>();
                map.put("aiImageTaskId", ""+mDataBean.getId());
                map.put("url", ""+originUrl);
                map.put("watermarkGoodsId", ""+mCurrentWaterMask.getGoodsId());
                map.put("isThumbnail", "0");
                map.put("useDefaultInfo", "" + 1);
                // The composite URL is built from the endpoint and this map by
                // CommonUtil.getMallComposePic, and it is kept for showImage(View, int).
                String previewUrl = CommonUtil.getMallComposePic("http://api.example/avg-portal-api/mall/watermark/composite/ai", map);
                mPreviewAiDrawPaths.add(previewUrl);
                loadBitmapByGlide(previewUrl, isPreview, imgType, index, listener);
            }else {
                // click opens the buy dialog first for save, share and topic while the chosen mark
                // is unpurchased.
                if(mCurrentWaterMask.getIsPurchased() == 1){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("aiImageTaskId", ""+mDataBean.getId());
                    map.put("url", ""+originUrl);
                    map.put("watermarkGoodsId", ""+mCurrentWaterMask.getGoodsId());
                    map.put("isThumbnail", "0");
                    map.put("useDefaultInfo", "" + 0);
                    String lowPicUrl = CommonUtil.getMallComposePic("http://api.example/avg-portal-api/mall/watermark/composite/ai", map);
                    loadBitmapByGlide(lowPicUrl, isPreview, imgType, index, listener);
                }else {
                }
            }
        }
    }

    private void dismissImageLoadingAnim() {
        DialogHelper.getInstance().dismiss(mImageLoadingPanel);
    }

    private void showImageLoadingAnim() {
        DialogHelper.getInstance().show(getActivity(), mImageLoadingPanel, 150);
    }

    /**
     * Loads picPath as a bitmap, from the Glide disk cache file when GlideCacheUtil finds one and
     * from the network otherwise. A preview goes straight to composition. A full-size load also
     * fetches the file with downloadOnly so its image type can be read and turned into a MIME
     * string such as "image/jpeg", which decides the saved format. A load failure shows a toast,
     * calls onSaveFail and hides the loading cover for previews.
     */
    private void loadBitmapByGlide(String picPath, boolean isPreview, int imgType, int index, OnSaveImageListener listener){
        StringBuilder builder = new StringBuilder(picPath);
        File file = GlideCacheUtil.getCachedFile(getContext(), builder.toString());
        if (file != null && file.exists()) {
            L.error("SDSDDSDD", "cache" + picPath);
            Glide.with(getContext())
                    .asBitmap()
                    .load(file)
                    .into(new SimpleTarget<Bitmap>() {
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if(isPreview){
                                innerSaveAiDrawResultWithWaterMask(resource, imgType, index, isPreview, listener, "");
                            }else {
                                Glide.with(getContext())
                                        .downloadOnly()
                                        .load(file)
                                        .into(new DownloadTarget() {
                                            @Override
                                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                                super.onLoadStarted(placeholder);
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull File target, @Nullable Transition<? super File> transition) {
                                                super.onResourceReady(target, transition);
                                                String mimeType = GlideCacheUtil.getImageType(target.getAbsolutePath());
                                                if(!TextUtils.isEmpty(mimeType)){
                                                    mimeType = "image/" + mimeType;
                                                }else {
                                                    mimeType = "image/*";
                                                }
                                                innerSaveAiDrawResultWithWaterMask(resource, imgType, index, isPreview, listener, mimeType);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                // A failed download passes an empty MIME string, so
                                                // the image is saved as PNG.
                                                innerSaveAiDrawResultWithWaterMask(resource, imgType, index, isPreview, listener, "");
                                            }
                                        });
                            }
                        }
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("加载失败");
                            if (listener != null) {
                                listener.onSaveFail();
                            }
                            // Only previews showed the loading cover, so only they need to hide
                            // it.
                            if (isPreview) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissImageLoadingAnim();
                                        }
                                    });
                                }
                            }
                        }
                    });
        } else {
            L.error("SDSDDSDD", "no cache" + picPath);
            // A signature made from the current time gives each request a new cache key, so Glide
            // fetches a fresh copy instead of returning an earlier result for the same URL.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(CommonUtil.getGlideUrl(builder.toString()))
                    .signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if(isPreview){
                                innerSaveAiDrawResultWithWaterMask(resource, imgType, index, isPreview, listener, "");
                            }else {
                                Glide.with(getContext())
                                        .downloadOnly()
                                        .load(CommonUtil.getGlideUrl(builder.toString()))
                                        .into(new DownloadTarget() {
                                            @Override
                                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                                super.onLoadStarted(placeholder);
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull File target, @Nullable Transition<? super File> transition) {
                                                super.onResourceReady(target, transition);
                                                String mimeType = GlideCacheUtil.getImageType(target.getAbsolutePath());
                                                if(!TextUtils.isEmpty(mimeType)){
                                                    mimeType = "image/" + mimeType;
                                                }else {
                                                    mimeType = "image/*";
                                                }
                                                innerSaveAiDrawResultWithWaterMask(resource, imgType, index, isPreview, listener, mimeType);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                innerSaveAiDrawResultWithWaterMask(resource, imgType, index, isPreview, listener, "");
                                            }
                                        });
                            }
                        }

                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("加载失败");
                            if (listener != null) {
                                listener.onSaveFail();
                            }
                            if (isPreview) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissImageLoadingAnim();
                                        }
                                    });
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Renders four text overlays with TextViews that are never attached and scales the watermark
     * drawable, all by ratio = shorter side / 960, then passes everything to
     * createWaterMaskBitmap. For a 1920x1080 bitmap the ratio is 1080/960 = 1.125, so the 8sp
     * texts become 9sp and the drawable is scaled by 1.125.
     */
    private void innerSaveAiDrawResultWithWaterMask(Bitmap bitmap, final int imgType, final int index, final boolean isPreview, final OnSaveImageListener listener, final String mimeType){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Replaces the stored size with the loaded bitmap's real size for any later layout pass.
        mAiDrawImageWidth = width;
        mAiDrawImageHeight = height;
        float ratio = 1f;
        int imageWaterSize = 960;
        if (width < height) {
            ratio = (float) width / imageWaterSize;
        } else {
            ratio = (float) height / imageWaterSize;
        }

        TextView textView = new TextView(getContext());
        textView.setText("" + UserInfo.getUId());
        // #1AFFFFFF is white at alpha 0x1A, 26 of 255 or about 10%, so this text is barely visible
        // over the image.
        textView.setTextColor(Color.parseColor("#1AFFFFFF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f * ratio);
        textView.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED and laying out at the measured size makes the drawing cache
        // hold exactly the text, since the view is never attached to a window.
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // The cache is copied before it is disabled, because disabling the drawing cache frees
        // that cache bitmap.
        Bitmap userIdWaterMask = Bitmap.createBitmap(textView.getDrawingCache());
        textView.setDrawingCacheEnabled(false);

        TextView textViewSource = new TextView(getContext());
        // The task id in base 32, so id 1000 gives "v8".
        textViewSource.setText(change10to32("" + mDataBean.getId()).toLowerCase());
        textViewSource.setTextColor(Color.parseColor("#1AFFFFFF"));
        textViewSource.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f * ratio);
        textViewSource.setDrawingCacheEnabled(true);
        textViewSource.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        textViewSource.layout(0, 0, textViewSource.getMeasuredWidth(), textViewSource.getMeasuredHeight());
        Bitmap sourceIdWaterMask = Bitmap.createBitmap(textViewSource.getDrawingCache());
        textViewSource.setDrawingCacheEnabled(false);

        TextView textViewA13 = new TextView(getContext());
        // The username is drawn in opaque white at 7sp, unlike the faint 8sp texts.
        textViewA13.setText("@" + AppTokenUtil.getAppUserName());
        textViewA13.setTextColor(Color.parseColor("#FFFFFF"));
        textViewA13.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f * ratio);
        textViewA13.setDrawingCacheEnabled(true);
        textViewA13.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        textViewA13.layout(0, 0, textViewA13.getMeasuredWidth(), textViewA13.getMeasuredHeight());
        Bitmap a13Bitmap = Bitmap.createBitmap(textViewA13.getDrawingCache());
        textViewA13.setDrawingCacheEnabled(false);

        TextView textViewAvgGroup = new TextView(getContext());
        textViewAvgGroup.setText("易次元");
        textViewAvgGroup.setTextColor(Color.parseColor("#1AFFFFFF"));
        textViewAvgGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f * ratio);
        textViewAvgGroup.setDrawingCacheEnabled(true);
        textViewAvgGroup.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        textViewAvgGroup.layout(0, 0, textViewAvgGroup.getMeasuredWidth(), textViewAvgGroup.getMeasuredHeight());
        Bitmap avgGroupBitmap = Bitmap.createBitmap(textViewAvgGroup.getDrawingCache());
        textViewAvgGroup.setDrawingCacheEnabled(false);

        // The drawable is scaled by the same ratio as the texts, so all overlays keep their size
        // relative to the image.
        Bitmap waterMarkBitmap = thumbImageWithInSampleSize(ratio, R.drawable.ai_draw_watermask_1);
        // The file name carries the url index and the current time, so saves made at different
        // times get different names.
        createWaterMaskBitmap(bitmap, avgGroupBitmap, waterMarkBitmap, a13Bitmap, userIdWaterMask, sourceIdWaterMask, "ai_draw_result" + imgType + "" + System.currentTimeMillis(), imgType, index, ratio, isPreview, listener, mimeType);
    }

    /**
     * Copies bitmap into a new ARGB_8888 bitmap and, only for a task whose price is 0, draws the
     * overlays on it: the user id at top-left and in the centre, the source id at top-right, the
     * watermark drawable and the username at bottom-left, and the group text at bottom-right. A
     * preview is shown on its page. Otherwise the result is compressed on a new thread and its
     * path recorded. The returned bitmap is the same one that is shown or written.
     */
    private Bitmap createWaterMaskBitmap(Bitmap bitmap, Bitmap avgGroupBitmap, Bitmap waterMarkBitmap, Bitmap a13Bitmap, Bitmap userIdBitmap, Bitmap sourceIdBitmap, final String fileName, final int imgType, final int index, final float ratio, final boolean isPreview, final OnSaveImageListener listener, String mimeType) {
        if (bitmap == null) {
            return null;
        }
        final int w1 = bitmap.getWidth();
        final int h1 = bitmap.getHeight();

        final int w2 = avgGroupBitmap.getWidth();
        final int h2 = avgGroupBitmap.getHeight();

        final int w3 = waterMarkBitmap.getWidth();
        final int h3 = waterMarkBitmap.getHeight();

        final int w4 = userIdBitmap.getWidth();
        final int h4 = userIdBitmap.getHeight();

        final int w5 = sourceIdBitmap.getWidth();
        final int h5 = sourceIdBitmap.getHeight();

        final int w6 = a13Bitmap.getWidth();
        final int h6 = a13Bitmap.getHeight();


        int leftBlank = UIUtils.dp2Px(10);
        int topBlank = UIUtils.dp2Px(10);
        // The right and bottom margins grow with ratio, while the left and top margins stay at
        // 10dp.
        int rightBlank = (int) (UIUtils.dp2Px(10) * ratio);
        int bottomBlank = (int) (UIUtils.dp2Px(9) * ratio);


        // Example with w1 = 1080, ratio 1.125 and 1dp = 3px: rightBlank is (int) 33.75 = 33, so a
        // 60 px wide source id sits at x = 1080-60-33 = 987 and y = 33.
        int sourceIdX = w1 - w5 - rightBlank;
        int sourceIdY = rightBlank;

        int userIdCenterX = (w1 - w4) / 2;
        int userIdCenterY = (h1 - h4) / 2;

        // The drawable's bottom edge is two right margins above the image bottom, while the
        // username line below it is placed by bottomBlank.
        int waterX = rightBlank;
        int waterY = h1 - h3 - rightBlank * 2;

        int a13X = rightBlank;
        int a13Y = h1 - h6 - bottomBlank;

        int avgGroupX = w1 - w2 - rightBlank;
        int avgGroupY = h1 - h2 - rightBlank;


        Bitmap newB = Bitmap.createBitmap(w1, h1, Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(newB);
        canvas.drawBitmap(bitmap, 0, 0, null);// 在0，0坐标开始画入src

        // A task with a non-zero price keeps the plain copy with no overlay.
        if(mDataBean != null && (mDataBean.getPrice() == 0)){
            canvas.drawBitmap(userIdBitmap, leftBlank, topBlank, null);
            canvas.drawBitmap(sourceIdBitmap, sourceIdX, sourceIdY, null);
            canvas.drawBitmap(userIdBitmap, userIdCenterX, userIdCenterY, null);
            canvas.drawBitmap(waterMarkBitmap, waterX, waterY, null);
            canvas.drawBitmap(a13Bitmap, a13X, a13Y, null);
            canvas.drawBitmap(avgGroupBitmap, avgGroupX, avgGroupY, null);
        }

        canvas.save();
        canvas.restore();

        if(isPreview){
            showImage(newB, imgType);
            // Hides the loading cover once a preview at or past the last composite index arrives.
            // With no composites, mPreviewAiDrawPaths is empty, the bound is -1, and every preview
            // hides it.
            if(imgType >= mPreviewAiDrawPaths.size() - 1){
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissImageLoadingAnim();
                        }
                    });
                }
            }
        }else {
            Bitmap finalNewB = newB;
            // Compression and the file write run off the main thread. The listener is called from
            // this thread too, so listener code must not assume the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileOutputStream out = null;
                    try {
                        File dir = new File(SDCardUtil.getSharePictureDir());
                        File file = null;

                        // The format follows the MIME string: jpeg and webp keep their type, and
                        // anything else, empty included, is saved as PNG. Quality is 100 in all
                        // three cases.
                        if (mimeType.contains("jpeg")) {
                            file = new File(dir, "A13_" + fileName + ".JPEG");
                            out = new FileOutputStream(file);
                            finalNewB.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } else if (mimeType.contains("webp")) {
                            file = new File(dir, "A13_" + fileName + ".WEBP");
                            out = new FileOutputStream(file);
                            finalNewB.compress(Bitmap.CompressFormat.WEBP, 100, out);
                        } else {
                            file = new File(dir, "A13_" + fileName + ".PNG");
                            out = new FileOutputStream(file);
                            finalNewB.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }

                        out.flush();
                        out.close();
                        // Both records are updated under one lock because several save threads can
                        // finish at the same time.
                        synchronized (mSaveImagePaths) {
                            mAiDrawPaths.add(file.getAbsolutePath());
                            // Key example: the second url with mark 2 is stored as "1of2".
                            mSaveImagePaths.put(imgType + "of" + index, file.getAbsolutePath());
                        }
                        if (listener != null) {
                            listener.onSaveSuccess(imgType, index);
                        }
                    } catch (Exception e) {
                        // On failure the stream is closed, a toast is shown and onSaveFail is
                        // called, so any waiting progress dialog can close.
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception ignored) {
                            }
                        }
                        ToastUtil.getInstance().toast("下载失败");
                        if (listener != null) {
                            listener.onSaveFail();
                        }
                        L.error("WWWWWWW", e.toString());
                    }
                }
            }).start();
        }
        return newB;
    }

    /**
     * Rebuilds the pager for one layout kind. It collects the non-empty urls, inflates one cover
     * view per url, and picks the pager and position label of that kind; with no urls it stops
     * before setting an adapter. Otherwise it attaches a new CoverPagerAdapter, starts at page 0
     * labelled "1/N", loads each page's preview where one exists, and follows page changes.
     */
    private void initViewPager(final int type) {
        mCoverViewList.clear();

        List<String> datas = new ArrayList<>();
        mCoverViewSrcList.clear();
        for (String coverSrc : mDataBean.getUrls()) {
            if (!TextUtils.isEmpty(coverSrc)) {
                datas.add(coverSrc);
            }
        }
        // Count of non-empty urls. It is the modulus used in page indexing and the N in the
        // position label.
        mCoverImgNumber = datas.size();

        mCoverViewSrcList.addAll(datas);

        // Defaults to the horizontal pager; the loop below reassigns it for the given type.
        FixBugViewpager viewPager = mHorViewPager;
        for (int i = 0; i < mCoverViewSrcList.size(); i++) {
            if (type == HOR_TYPE) {
                View coverView = mInflater.inflate(R.layout.ai_result_hor_layout, null, false);
                mCoverViewList.add(coverView);
                viewPager = mHorViewPager;
                currentPosition = mHorPosition;
            } else if (type == VER_TYPE) {
                View coverView = mInflater.inflate(R.layout.ai_result_ver_layout, null, false);
                mCoverViewList.add(coverView);
                viewPager = mVerViewPager;
                currentPosition = mVerPosition;
            } else if (type == VER_MID_TYPE) {
                View coverView = mInflater.inflate(R.layout.ai_result_ver_mid_layout, null, false);
                mCoverViewList.add(coverView);
                viewPager = mVerMiddleViewPager;
                currentPosition = mVerMiddlePosition;
            } else {
                View coverView = mInflater.inflate(R.layout.ai_result_ver_long_layout, null, false);
                mCoverViewList.add(coverView);
                viewPager = mVerLongViewPager;
                currentPosition = mVerLongPosition;
            }
        }

        // Returning here also leaves currentPosition unset for a task with no images, which
        // matters because that field starts out null.
        if (mCoverViewSrcList.size() < 1) {
            return;
        }
        mCoverPagerAdapter = new CoverPagerAdapter();
        viewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        // Keeps one page on each side of the current page attached.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        currentPosition.setText("1/" + mCoverImgNumber);

        for (int i = 0; i < mCoverViewList.size(); i++) {
            View view = mCoverViewList.get(i);
            // Loads each page from mPreviewAiDrawPaths. When called from bindView that list is
            // still empty, so nothing loads here and the page images come from showImage(Bitmap,
            // int) once the compositions finish.
            showImage(view, i);
        }

        // The position label appears only when there is more than one page to move between.
        if (mCoverViewList.size() > 1) {
            currentPosition.setVisibility(View.VISIBLE);
        } else {
            currentPosition.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Turns off the enclosing swipe-refresh while a page is dragged, so the horizontal
                // drag is not taken as a pull to refresh, and turns it back on when the pager
                // settles.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if ((arg0 % mCoverViewList.size()) < mCoverViewList.size()) {
                    // Page index reduced modulo the view count and then the url count; position 5
                    // with 3 pages gives 2, labelled "3/3".
                    int index = arg0 % mCoverViewList.size();
                    if (mCoverImgNumber > 0) {
                        index = index % mCoverImgNumber;
                    }
                    currentPosition.setText((index + 1) + "/" + mCoverImgNumber);
                    // A new name and a null bitmap make shareClick build and write a fresh
                    // snapshot for this page and mark.
                    currentImageName = "share" + index + mCurrentWaterPos;
                    bitmap = null;
                    // Page index that save and share use to look up the url and the saved file.
                    mCurrentPosition = index;
                }
            }
        });
        viewPager.setAdapter(mCoverPagerAdapter);
    }

    /**
     * One inflated cover view per non-empty url. The adapter reuses these views for as long as the
     * pager lives.
     */
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    /**
     * Starts at 1 and is set to the url count in initViewPager.
     */
    private int mCoverImgNumber = 1;
    /**
     * Field initializers run before ButterKnife binds the views, so this starts as null;
     * initViewPager assigns it before it is read.
     */
    private TextView currentPosition = mHorPosition;
    private int mCurrentPosition;

    /**
     * Serves the pre-built cover views. Each page's key object is its own view, so
     * isViewFromObject compares the two by identity.
     */
    public class CoverPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mCoverViewList.size();
        }

        /**
         * Pages are never removed, so every cover view stays in the pager once it has been added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    // The modulo keeps any position inside the list's range.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    // A view still attached to this container from an earlier call is removed
                    // first, because addView rejects a child that already has a parent.
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }

    /**
     * Hands the snapshot file to the client of the tapped button. pathName is the PNG that
     * BuildImagesTask wrote for currentImageName: both WeChat targets get a URI built from it, QQ
     * gets the path plus the bitmap as thumbnail, and Weibo gets the bitmap. The share start is
     * logged before the QQ and Weibo install checks, while the WeChat branches check first.
     * Channel codes are passed through to the share helpers unchanged.
     */
    final void shareClick(View v) {
        // Cleared on every call, so a replayed click is not replayed a second time.
        mClickView = null;
        if (mDataBean == null) {
            return;
        }
        String pathName = SDCardUtil.getSharePictureDir() + "A13_" + currentImageName + ".PNG";
        if (bitmap == null) {
            // With no snapshot yet, the click is parked in mClickView and BuildImagesTask starts.
            // onPostExecute replays the click when the task ends. While a task runs, further
            // taps only clear mClickView and return.
            if (!isLoadingShareBitmap) {
                mClickView = v;
                new BuildImagesTask().execute();
            }
            return;
        }

        ShareInfo shareInfo = new ShareInfo();
        switch (v.getId()) {
            case R.id.ai_share_wechat:
                if (!com.netease.avg.a13.util.CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    return;
                }
                // Marks a WeChat share so that onResume logs its success when the user comes back.
                mFromWx = true;
                mShareType = 0;
                shareInfo.setShareChannel(101);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setDesc("");
                shareInfo.setLink("");
                shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), pathName));
                break;
            case R.id.ai_share_moments:
                if (!com.netease.avg.a13.util.CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    return;
                }
                mFromWx = true;
                mShareType = 1;
                shareInfo.setShareChannel(102);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setDesc("");
                shareInfo.setLink("");
                shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), pathName));
                break;
            case R.id.ai_share_qq:
                mShareType = 2;
                shareInfo.setShareChannel(105);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setDesc("");
                shareInfo.setLink("");
                shareInfo.setShareThumb(bitmap);
                shareInfo.setImage(pathName);
                break;
            case R.id.ai_share_weibo:
                mShareType = 4;
                shareInfo.setShareChannel(100);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setText("");
                shareInfo.setImage(pathName);
                shareInfo.setShareBitmap(bitmap);
                break;
        }
        // A new session for each share attempt; shareSuccess logs with the same value.
        mShareSession = DeviceUtils.getShareSession();
        if (AppTokenUtil.hasLogin()) {
            // The two calls differ only in the login flag, 1 when logged in and 0 otherwise. The
            // fourth argument is 0 here and 1 in shareSuccess.
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 0, 1, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 0, 0, mShareSession);
        }
        if (v.getId() == R.id.ai_share_weibo) {
            if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                ToastUtil.getInstance().toast("未安装微博客户端");
                return;
            }
            CommonUtil.shareWB(getActivity(), shareInfo.getText(),
                    shareInfo.getShareBitmap());
        } else if (v.getId() == R.id.ai_share_qq) {
            if (!CommonUtil.isQqInstall(getContext().getApplicationContext())) {
                ToastUtil.getInstance().toast("未安装QQ客户端");
                return;
            }
            CommonUtil.shareQQ1(getActivity(), shareInfo, null);
        } else {
            // WeChat and moments both reach shareWx; they differ only in the channel set on
            // shareInfo.
            CommonUtil.shareWx(2, getActivity(), shareInfo);
        }
    }

    /**
     * ButterKnife sends the back, action and share buttons here. Save, share and topic first stop
     * an unpurchased real mark with the buy dialog. Then they use the saved file for the current
     * page and mark from mSaveImagePaths, composing and writing it first when it is missing.
     */
    @OnClick(value = {R.id.ic_back, R.id.water_save, R.id.water_share, R.id.water_redraw, R.id.water_push_topic, R.id.tv_go_buy,
            R.id.ai_share_wechat, R.id.ai_share_moments, R.id.ai_share_qq, R.id.ai_share_weibo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.water_save:
                // Position 0 needs no purchase. Any other mark must have isPurchased 1 to
                // continue.
                if(mCurrentWaterPos != 0 && mCurrentWaterMask.getIsPurchased() == 0){
                    new AiBuyWatermaskConfirmDialog(getActivity(), mCurrentWaterMask.getName(), mCurrentWaterMask.getSpuId(), mCurrentWaterMask.getGoodsId()).show();
                    return;
                }
                DialogHelper.getInstance().show(getActivity(), 1, 200);
                // Key example: page 0 with mark 2 looks up "0of2".
                String filePath = mSaveImagePaths.get(mCurrentPosition +"of" + mCurrentWaterPos);
                if (TextUtils.isEmpty(filePath)) {
                    // The listener runs on the save thread. It copies the written file to the
                    // album and closes the progress either way.
                    saveAiDrawResultWithWaterMask(mDataBean.getUrls().get(mCurrentPosition), mCurrentPosition, mCurrentWaterPos, false, new OnSaveImageListener() {
                        @Override
                        public void onSaveSuccess(int imgType, int pos) {
                            String filePath = mSaveImagePaths.get(imgType +"of" + pos);
                            if(!TextUtils.isEmpty(filePath)){
                                CommonUtil.saveToAlbum(getActivity(), filePath, true);
                            }
                            DialogHelper.getInstance().close();
                        }
                        @Override
                        public void onSaveFail() {
                            DialogHelper.getInstance().close();
                        }
                    });
                } else {
                    CommonUtil.saveToAlbum(getActivity(), filePath, true);
                    DialogHelper.getInstance().close();
                }
                break;
            case R.id.water_share:
                if(mCurrentWaterPos != 0 && mCurrentWaterMask.getIsPurchased() == 0){
                    new AiBuyWatermaskConfirmDialog(getActivity(), mCurrentWaterMask.getName(), mCurrentWaterMask.getSpuId(), mCurrentWaterMask.getGoodsId()).show();
                    return;
                }
                mSharePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.water_redraw:
                // Opens the drawing page with this task and true, then removes this page from the
                // stack.
                BaseFragment fragment = new AddAiImageFragment(mDataBean, true);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity((Activity) getContext(), fragment);
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.water_push_topic:
                if(mCurrentWaterPos != 0 && mCurrentWaterMask.getIsPurchased() == 0){
                    new AiBuyWatermaskConfirmDialog(getActivity(), mCurrentWaterMask.getName(), mCurrentWaterMask.getSpuId(), mCurrentWaterMask.getGoodsId()).show();
                    return;
                }
                DialogHelper.getInstance().show(getActivity(), 1, 200);
                // tempPaths collects one path per url, whether it comes from the cache or from a
                // new save. addTopicPath runs pushTopicReady when the count reaches the url count,
                // so the list is shared between this loop and the save threads.
                final List<String> tempPaths = new ArrayList<>();
                for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                    String path = mSaveImagePaths.get(i + "of" + mCurrentWaterPos);
                    if(!TextUtils.isEmpty(path)){
                        addTopicPath(tempPaths, path);
                    }else {
                        // A failed save only closes the progress. The count never reaches the url
                        // count, so the topic page does not open.
                        saveAiDrawResultWithWaterMask(mDataBean.getUrls().get(i), i, mCurrentWaterPos, false, new OnSaveImageListener() {
                            @Override
                            public void onSaveSuccess(int imgType, int pos) {
                                String filePath = mSaveImagePaths.get(imgType +"of" + pos);
                                addTopicPath(tempPaths, filePath);
                            }
                            @Override
                            public void onSaveFail() {
                                DialogHelper.getInstance().close();
                            }
                        });
                    }
                }
                break;
            case R.id.ai_share_wechat:
            case R.id.ai_share_moments:
            case R.id.ai_share_qq:
            case R.id.ai_share_weibo:
                // All four share buttons take this path: get the composed file for the current
                // page and mark, load it into the share image view, and call shareClick 500 ms
                // later.
                final String waterMaskPath = mSaveImagePaths.get(mCurrentPosition +"of" + mCurrentWaterPos);
                if (mHandler != null && mShowShareDialogRunnable != null) {
                    // This post shows the share progress. The post that hides it follows when the
                    // file is ready or the save fails.
                    mHandler.post(mShowShareDialogRunnable);
                }
                if(TextUtils.isEmpty(waterMaskPath)){
                    saveAiDrawResultWithWaterMask(mDataBean.getUrls().get(mCurrentPosition), mCurrentPosition, mCurrentWaterPos, false, new OnSaveImageListener() {
                        @Override
                        public void onSaveSuccess(int imgType, int pos) {
                            String filePath = mSaveImagePaths.get(imgType +"of" + pos);
                            if(!TextUtils.isEmpty(filePath)){
                                final String downPath = filePath;
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Glide's into() must be called on the main thread, so
                                            // the load is posted from the save thread.
                                            Glide.with(getContext())
                                                    .load(downPath)
                                                    .into(mAiDrawResultShare);
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mHandler != null && mShowShareDialogRunnable != null) {
                                                        mHandler.post(mShowShareDialogRunnable);
                                                    }
                                                    // view is the button captured from click, so
                                                    // shareClick sees the id that was tapped.
                                                    shareClick(view);
                                                }
                                            }, 500);
                                        }
                                    });
                                }
                            }else {
                                if (mHandler != null && mShowShareDialogRunnable != null) {
                                    mHandler.post(mShowShareDialogRunnable);
                                }
                            }
                        }
                        @Override
                        public void onSaveFail() {
                            if (mHandler != null && mShowShareDialogRunnable != null) {
                                mHandler.post(mShowShareDialogRunnable);
                            }
                        }
                    });
                }else {
                    // With a saved file the progress is shown and hidden at once, then the share
                    // goes ahead after the delay.
                    if (mHandler != null && mShowShareDialogRunnable != null) {
                        mHandler.post(mShowShareDialogRunnable);
                    }
                    Glide.with(getContext())
                            .load(waterMaskPath)
                            .into(mAiDrawResultShare);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareClick(view);
                        }
                    }, 500);
                }

                break;
            case R.id.tv_go_buy:
                // Reuses the fragment variable declared in the redraw case, since a switch body is
                // a single scope in Java.
                fragment = new MallHomePageFragment(1);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
        }
    }

    /**
     * Adds one saved path for the topic; the add and the count check are one locked step, so
     * pushTopicReady runs once, when the path of the last url comes.
     */
    private void addTopicPath(List<String> tempPaths, String path) {
        boolean ready;
        synchronized (tempPaths) {
            tempPaths.add(path);
            ready = tempPaths.size() == mDataBean.getUrls().size();
        }
        // Called outside the lock, so pushTopicReady does not run while the lock is held.
        if (ready) {
            pushTopicReady();
        }
    }

    /**
     * Builds the list from mSaveImagePaths in url order rather than the arrival order of
     * tempPaths, so the posted images keep the task's order. The post editor opens only when the
     * task has a theme, which becomes its single topic; the progress closes either way. This can
     * run on a save thread when the last path came from a listener.
     */
    private void pushTopicReady(){
        List<String> pushPaths = new ArrayList<>();
        for(int i = 0; i < mDataBean.getUrls().size(); i ++){
            String filePath = mSaveImagePaths.get(i  +"of" + mCurrentWaterPos);
            pushPaths.add(filePath);
        }
        DialogHelper.getInstance().close();
        if(mDataBean != null && mDataBean.getTheme() != null){
            List<ThemeTopicBean.DataBean> topics = new ArrayList<>();
            topics.add(mDataBean.getTheme());
            AddPicsFragment.openFromAi(getActivity(), pushPaths, mDataBean.getDescription(), topics, mPageParamBean);
        }
    }

    /**
     * Back first closes the share panel, otherwise it finishes the whole activity. Both paths
     * report the event as handled.
     */
    public boolean doBack() {
        if (mSharePanel.getVisibility() == View.VISIBLE) {
            mSharePanel.setVisibility(View.GONE);
            return true;
        }
        getActivity().finish();
        return true;
    }

    /**
     * Unsubscribes from events, drops pending handler work so posted runnables cannot touch the
     * destroyed views, deletes the share snapshot for the current name, and removes composed files
     * on a worker thread.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Same path that shareClick and BuildImagesTask build for the current name.
        String pathName = SDCardUtil.getSharePictureDir() + "A13_" + currentImageName + ".PNG";
        File shareFile = new File(pathName);
        if (shareFile.exists()) {
            if (!shareFile.delete()) {
                L.error("delete fail: " + shareFile.getAbsolutePath());
            }
        }

        // Checks every "j of i" key for each url j and each watermark position i in the adapter; 2
        // urls and 3 marks give six lookups, "0of0" through "1of2".
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(mDataBean == null){
                    return;
                }
                for(int j = 0; j < mDataBean.getUrls().size(); j++){
                    // A null adapter skips the inner loop, so no files are deleted.
                    for(int i = 0; mMaskAdapter != null && i < mMaskAdapter.getDataSize(); i++){
                        String waterMaskPath = mSaveImagePaths.get(j + "of" +i);
                        if(!TextUtils.isEmpty(waterMaskPath)){
                            File file = new File(waterMaskPath);
                            if (file.exists()) {
                                if (!file.delete()) {
                                    L.error("delete fail: " + file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Passes the result to the QQ SDK, which reports back through onComplete, onError or onCancel
     * on this listener. For the request code checked here, the three listed result codes are also
     * passed to handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * A published topic removes this page from the stack. Subscribers run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * A new drawing request also removes this page from the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReDrawAiEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * QQ reported a finished share; shareSuccess logs it.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    /**
     * Errors, cancels and warnings from QQ are not logged.
     */
    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Callback for full-size saves. onSaveSuccess receives the url index and the watermark
     * position that form the mSaveImagePaths key. It is called from the save thread, or from
     * Glide's load-failure callback.
     */
    public interface OnSaveImageListener {
        void onSaveSuccess(int imgType, int index);

        void onSaveFail();
    }

    /**
     * Logs a completed share with the channel and session of the last share start. A call within
     * 500 ms of the last logged one is ignored; mLastTime is updated before the activity check, so
     * even a call that is later dropped restarts that window.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        if(mDataBean == null){
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 1, 1, mShareSession);
        }
    }

    /**
     * Renders the share layout to a bitmap on the main thread, writes it as the share PNG in the
     * background, then stores it in the fragment's bitmap field and replays the waiting click.
     */
    public class BuildImagesTask extends AsyncTask<String, Object, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set before the snapshot, so shareClick does not start a second task while this one
            // runs.
            isLoadingShareBitmap = true;
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
            mPicLayout.setDrawingCacheEnabled(true);
            mPicLayout.setDrawingCacheQuality(1024 * 1024);
            mPicLayout.setDrawingCacheBackgroundColor(Color.WHITE);
            // Views must be drawn on the main thread, so the snapshot is taken here and not in
            // doInBackground.
            shareBitmap = com.netease.avg.a13.util.CommonUtil.getBitmapByView(mPicLayout, true);
            mPicLayout.destroyDrawingCache();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            try {
                File dir = new File(SDCardUtil.getSharePictureDir());
                File file = new File(dir, "A13_" + currentImageName + ".PNG");
                final FileOutputStream out = new FileOutputStream(file);

                // PNG is lossless, so the 40 is ignored. If writing fails, null is returned
                // and bitmap stays unset.
                shareBitmap.compress(Bitmap.CompressFormat.PNG, 40, out);

                out.flush();
                out.close();
                // Cleared on the worker thread before onPostExecute runs; the field is volatile so
                // the main thread sees the change.
                isLoadingShareBitmap = false;

            } catch (Exception e) {
                isLoadingShareBitmap = false;
                ToastUtil.getInstance().toast("分享失败");
                return null;
            }
            return shareBitmap;
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The field is set even when the fragment is detached, so a later shareClick can use
            // the snapshot.
            AiDrawResultFragment.this.bitmap = bitmap;
            // A failed write drops the waiting click, so it is not replayed into another attempt.
            if (bitmap == null) {
                mClickView = null;
            }
            if (!isAdded() || getActivity() == null || getView() == null) {
                return;
            }
            if (mMakePicProgress != null && mMakePicProgress.isShowing()) {
                mMakePicProgress.dismiss();
            }
            if (mClickView != null) {
                mClickView.callOnClick();
            }
        }
    }

    /**
     * Written on the AsyncTask worker thread and read on the main thread, hence volatile.
     */
    private volatile boolean isLoadingShareBitmap = false;

    /**
     * Fetches the marks for this task and rebuilds the adapter on the main thread, with a blank
     * no-watermark entry at position 0 followed by the server list. A successful fetch keeps the
     * current selection by matching ids and scrolls to it. A rejected or failed fetch resets the
     * list to the blank entry alone, with position 0.
     */
    private void loadWaterMasks(final int aiId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + aiId);
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/mall/sku/watermark/ai",
                params, new ResultCallback<AiWaterMaskBean>() {
                    @Override
                    public void onResponse(AiWaterMaskBean response) {
                        if(response != null && response.getState() != null && response.getState().getCode() == 200000){
                            // Posted only while the fragment is attached. The work uses
                            // mMaskAdapter, which bindView creates.
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMaskAdapter.getData().clear();
                                        List<AiWaterMaskBean.DataBean.WaterMark> maskList = response.getData().getList();
                                        AiWaterMaskBean.DataBean.WaterMark emptyMask = new AiWaterMaskBean.DataBean.WaterMark();
                                        // Inserting at 0 shifts every server mark up by one, so
                                        // from here on list indices equal adapter positions.
                                        maskList.add(0, emptyMask);

                                        // On the first load the blank entry is selected.
                                        if (mCurrentWaterMask == null) {
                                            mCurrentWaterMask = response.getData().getList().get(0);
                                            mCurrentWaterPos = 0;
                                        } else {
                                            // Matching by id takes the fresh object at its new
                                            // index, so a mark at server index 1 becomes position
                                            // 2. With no match, the old object and position stay.
                                            for (int i = 0; i < response.getData().getList().size(); i++) {
                                                AiWaterMaskBean.DataBean.WaterMark dataBean = response.getData().getList().get(i);
                                                if(dataBean.getId() == mCurrentWaterMask.getId()){
                                                    mCurrentWaterMask = response.getData().getList().get(i);
                                                    mCurrentWaterPos = i;
                                                }
                                            }
                                        }

                                        // Sets the flag that ItemViewHolder reads to highlight the
                                        // chosen cell.
                                        mCurrentWaterMask.setSelected(true);
                                        mMaskAdapter.addData(response.getData().getList());
                                        mMaskAdapter.notifyDataSetChanged();

                                        // The scroll is posted again so it runs after the adapter
                                        // change has been applied.
                                        if(mCurrentWaterPos != 0){
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mWaterMaskPannel.smoothScrollToPosition(mCurrentWaterPos);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }else {
                            if (response != null && response.getState() != null){
                                if (mHandler != null && isAdded()) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Rejected state: only the blank entry remains, so
                                            // later previews load the original images.
                                            mMaskAdapter.getData().clear();
                                            List<AiWaterMaskBean.DataBean.WaterMark> maskList = new ArrayList<>();
                                            AiWaterMaskBean.DataBean.WaterMark emptyMask = new AiWaterMaskBean.DataBean.WaterMark();
                                            mCurrentWaterMask = emptyMask;
                                            mCurrentWaterPos = 0;
                                            mCurrentWaterMask.setSelected(true);
                                            maskList.add(mCurrentWaterMask);
                                            mMaskAdapter.addData(maskList);
                                            mMaskAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Only a server-side rejection shows its message.
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A transport failure resets the list the same way, without a toast.
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mMaskAdapter.getData().clear();
                                    List<AiWaterMaskBean.DataBean.WaterMark> maskList = new ArrayList<>();
                                    AiWaterMaskBean.DataBean.WaterMark emptyMask = new AiWaterMaskBean.DataBean.WaterMark();
                                    mCurrentWaterMask = emptyMask;
                                    mCurrentWaterPos = 0;
                                    mCurrentWaterMask.setSelected(true);
                                    maskList.add(mCurrentWaterMask);
                                    mMaskAdapter.addData(maskList);
                                    mMaskAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Flat horizontal list with no header, footer or paging. Each cell is an ItemViewHolder bound
     * with its adapter position.
     */
    public class WaterMaskAdapter extends BasePageRecyclerViewAdapter<AiWaterMaskBean.DataBean.WaterMark> {
        public WaterMaskAdapter(Context context) {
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
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View topicView = mInflater.inflate(R.layout.ai_watermask_detail_item, parent, false);
            return new ItemViewHolder(topicView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The position passed on decides whether the cell shows the blank entry (0) or a
                // real mark.
                final AiWaterMaskBean.DataBean.WaterMark dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            }
        }
    }

    /**
     * Parses a decimal string and writes it in base 32 with digits 0-9 and a-v, so "1000" =
     * 31*32+8 gives "v8". A non-numeric string throws NumberFormatException.
     */
    public static String change10to32(String string) {
        java.math.BigInteger bigInteger = new java.math.BigInteger(string, 10);
        string = bigInteger.toString(32);
        return string;
    }

    /**
     * Returns a filtered copy scaled by the same factor on both axes; 0.5 turns 400x200 into
     * 200x100.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩水印 裁剪和按比例缩放效果一样
     */
    public Bitmap thumbImageWithInSampleSize(float scale, int id) {
        // Decodes the drawable and draws it through a matrix scaled from the origin onto a bitmap
        // of the scaled size. A 200x100 drawable at 1.125 gives 225x112, with the fraction cut off
        // by the int cast.
        BitmapFactory factory = new BitmapFactory();
        Bitmap bitmap = factory.decodeResource(getResources(), id);
        int outWidth = (int) (bitmap.getWidth() * scale);
        int outHeight = (int) (bitmap.getHeight() * scale);

        Matrix matrix = new Matrix();
        // Scaling around (0, 0) keeps the drawn image aligned with the top-left corner of the
        // output bitmap.
        matrix.postScale(scale, scale, 0, 0);

        //配置bitmap的configuration 具体看Bitmap.createBitmap(int width, int height ,Config config)
        Bitmap newBmp = Bitmap.createBitmap(outWidth, outHeight, Config.ARGB_8888);

        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(bitmap, matrix, new Paint());

        return newBmp;
    }

    private void showImage(Bitmap bitmap, int imgType) {
        // An index past the cover list is ignored, so a preview that arrives after the pager has
        // fewer pages is dropped.
        if (bitmap != null && mCoverViewList.size() > imgType) {
            final ImageView imageView = (ImageView) mCoverViewList.get(imgType).findViewById(R.id.image);
            Glide.with(getContext())
                    .asDrawable()
                    .load(bitmap)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * Loads a page's preview URL from mPreviewAiDrawPaths into its image view. It returns early
     * when no preview URL exists for the index, as in the no-watermark case.
     */
    private void showImage(final View view, final int imgType) {
        if (view == null || mCoverViewSrcList.size() <= imgType) {
            return;
        }
        if (mPreviewAiDrawPaths.size() <= imgType) {
            return;
        }
        final ImageView tempImage = (ImageView) view.findViewById(R.id.image);
        String coverSrc = mPreviewAiDrawPaths.get(imgType % mCoverImgNumber);
        if (TextUtils.isEmpty(coverSrc) || tempImage == null) {
            return;
        }

        StringBuilder builder = new StringBuilder(coverSrc);
        File file = GlideCacheUtil.getCachedFile(getActivity(), builder.toString());
        // A file already in the Glide cache is loaded directly. Otherwise a time-based signature
        // forces a fresh fetch of the composite.
        if (file != null && file.exists()) {
            Glide.with(getActivity())
                    .load(file)
                    .into(tempImage);
        } else {
            Glide.with(getActivity())
                    .load(CommonUtil.getGlideUrl(builder.toString()))
                    .signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()))
                    .into(tempImage);
        }
    }
}
