/*
 * Shows a home-page popup that offers up to three recharge coupons, then lets the user pick a pay
 * method and recharge with one of them. onCreate sizes every layer from the display height, fills
 * a RecyclerView through CouponAdapter and CouponItemViewHolder, applies the optional style
 * config, and starts a scale-in animation followed 300 ms later by two PAG effect layers. show()
 * then stretches the window over the status bar. Holders with a coupon due within a day run a 100
 * ms countdown on the activity's decor view, and dismiss() removes those callbacks through the
 * shared mItemHolders list before closing. Exposure, click and purchase events all go through
 * reportTrack.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HomeRecCouponBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.a13.util.ToastUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * Dialog whose content, styling and countdowns all read from the single DataBean passed to the
 * constructor; inner holders reach back into the dialog's fields (mDataBean, mActivity,
 * mItemHolders) rather than receiving them as arguments.
 */
public class HomeRecCouponDialog extends Dialog {
    private LinearLayoutManager mLinearLayoutManager;
    private CouponAdapter mCouponAdapter;
    Activity mActivity;
    private ImageView mIvDialogBg;
    private ImageView mIvRedPacket;
    private TextView mTvDialogTitle;
    private RecyclerView mRvCouponList;
    private RelativeLayout mRlLayout;
    private LinearLayout mLlInnerLayout;
    private ImageView mIvClose;
    private ImageView mIvTitle;
    private PAGImageView mPivBgHalo;
    private PAGImageView mPivStreamers;
    private FrameLayout mFlDialogLayout;
    /**
     * Coupons actually shown; onCreate fills it with at most the first three entries of the
     * DataBean's coupon list.
     */
    private List<HomeRecCouponBean.CouponBean> mDataList = new ArrayList<>();
    /**
     * Every holder the adapter has created registers itself here in its constructor, so dismiss()
     * can stop each holder's countdown callback.
     */
    private final List<CouponItemViewHolder> mItemHolders = new ArrayList<>();

    /**
     * Positions below this value (0, 1 and 2) get the surge label text and the configured label
     * background.
     */
    private final int mTheFirstFewLabel = 3;

    private HomeRecCouponBean.DataBean mDataBean;

    /**
     * The context must be an Activity, because the cast here throws ClassCastException otherwise
     * and the dialog later uses the activity's window manager, decor view and assets.
     */
    public HomeRecCouponDialog(Context context, HomeRecCouponBean.DataBean dataBean) {
        super(context);
        mActivity = (Activity) context;
        mDataBean = dataBean;
    }

    @Override
    public void dismiss() {
        // Decrements the shared counter in OpenDialogUtils and calls its showDialog before the
        // dialog closes; each holder's countdown is removed first so none keeps posting to the
        // activity's decor view after this dialog is gone.
        OpenDialogUtils.mExclusiveCreatorNum--;
        OpenDialogUtils.showDialog(mActivity, null, 1);
        for (CouponItemViewHolder holder : mItemHolders) {
            holder.cancelTask();
        }
        super.dismiss();
    }

    /**
     * Applies the optional server style: title text and color, background image and red-packet
     * icon. Each piece is skipped when its string is empty, leaving the layout default or the
     * title set in onCreate; Color.parseColor throws IllegalArgumentException on a color string it
     * cannot parse.
     */
    private void checkStyle() {
        if (mDataBean == null) {
            return;
        }
        HomeRecCouponBean.IconCfg iconCfg = mDataBean.getIconCfg();
        if (iconCfg == null) {
            return;
        }
        if (iconCfg.getPopupText() != null) {
            if (!TextUtils.isEmpty(iconCfg.getPopupText().getText())) {
                mTvDialogTitle.setText(iconCfg.getPopupText().getText());
            }
            if (!TextUtils.isEmpty(iconCfg.getPopupText().getTextColor())) {
                mTvDialogTitle.setTextColor(Color.parseColor(iconCfg.getPopupText().getTextColor()));
            }
        }
        if (!TextUtils.isEmpty(iconCfg.getPopupBackground())) {
            ImageLoadManager.getInstance()
                    .loadUrlImage(getContext(), iconCfg.getPopupBackground(),0, mIvDialogBg);
        }
        if (!TextUtils.isEmpty(iconCfg.getPopupIcon())) {
            ImageLoadManager.getInstance()
                    .loadUrlImage(getContext(), iconCfg.getPopupIcon(),1, mIvRedPacket);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);    //设置dialog无标题
        this.setContentView(R.layout.home_rec_coupon_dialog_layout);    //set view

        mFlDialogLayout = findViewById(R.id.fl_dialog_layout);
        mRlLayout = findViewById(R.id.rl_home_rec_coupon_layout);
        mIvDialogBg = findViewById(R.id.iv_dialog_bg);
        mLlInnerLayout = findViewById(R.id.ll_dialog_inner_layout);
        mIvRedPacket = findViewById(R.id.iv_red_packet);
        mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        mRvCouponList = findViewById(R.id.rv_dialog_coupon_list);
        mIvClose = findViewById(R.id.iv_dialog_close);
        mIvTitle = findViewById(R.id.iv_coupon_rec_dialog_title);
        mPivBgHalo = findViewById(R.id.piv_bg_halo);
        mPivStreamers = findViewById(R.id.piv_streamers);

        // Dims the activity behind by 0.6 and makes the window background transparent so only the
        // custom layers are visible.
        if (getWindow() != null) {
            // 设置背景透明度（0.0f完全透明）
            getWindow().setDimAmount(0.6f);
            //背景透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // All sizes derive from the display height so the dialog keeps its aspect ratio; for a
        // 2000 px tall display, dialogHeight is 1200 and dialogWidth is 888 (1200 × 0.74).
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        int dialogHeight = (int)(d.getHeight() * 0.6);
        int dialogWidth =  (int) (dialogHeight * (0.740));
        ViewGroup.LayoutParams flLayoutParams = mFlDialogLayout.getLayoutParams();
        flLayoutParams.height = dialogHeight;
        flLayoutParams.width = dialogWidth;

        // The halo layer spans the full display width and 70% of its height, so it can extend
        // beyond the 888 px dialog frame.
        ViewGroup.LayoutParams haloParams = mPivBgHalo.getLayoutParams();
        haloParams.width = (int) (d.getWidth() * 1.0);
        haloParams.height = (int) (d.getHeight() * 0.7);

        ViewGroup.LayoutParams streParams = mPivStreamers.getLayoutParams();
        streParams.width = d.getWidth();
        streParams.height = (int) (d.getHeight() * 0.45);

        // The root layout covers the whole display; it is the view scaled in by the entrance
        // animation.
        ViewGroup.LayoutParams rlLayoutParams = mRlLayout.getLayoutParams();
        rlLayoutParams.width = d.getWidth();
        rlLayoutParams.height = d.getHeight();


        // The background image takes 86% of the dialog height, so with a 1200 px dialog it is 1032
        // px tall and 888 px wide.
        ViewGroup.LayoutParams bgLayoutParams = mIvDialogBg.getLayoutParams();
        bgLayoutParams.height = (int) (dialogHeight * 0.86);
        bgLayoutParams.width = dialogWidth;

        ViewGroup.LayoutParams rvLayoutParams = mRvCouponList.getLayoutParams();
        rvLayoutParams.width = dialogWidth;

        ViewGroup.LayoutParams llLayoutParams = mLlInnerLayout.getLayoutParams();
        llLayoutParams.width = dialogWidth;

        // With a dialog width of 888 the red packet is 319 px wide (888 × 0.36 truncated) and 264
        // px tall (319 × 0.83 truncated).
        ViewGroup.LayoutParams redPackLayoutParams = mIvRedPacket.getLayoutParams();
        redPackLayoutParams.width = (int) (dialogWidth * 0.36);
        redPackLayoutParams.height = (int) (redPackLayoutParams.width * 0.83);

        if (mDataBean != null) {
            if (mDataBean.getTitle() != null) {
                mTvDialogTitle.setText(mDataBean.getTitle());
            }
            if (mDataBean.getCouponList() != null) {
                int count = 0;
                mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvCouponList.setLayoutManager(mLinearLayoutManager);
                mCouponAdapter = new CouponAdapter(mActivity, dialogWidth);
                // Takes coupons in list order and stops after three, reporting a "coupon-exp"
                // event for each one added, so a list of five yields three rows and three exposure
                // events.
                for (HomeRecCouponBean.CouponBean couponBean: mDataBean.getCouponList()) {
                    if (count >= 3) {
                        break;
                    }
                    mDataList.add(couponBean);
                    reportTrack(couponBean, "coupon-exp");
                    count++;
                }
                mCouponAdapter.addData(mDataList);
                mRvCouponList.setAdapter(mCouponAdapter);
            }
        }


        // The close button uses the overridden dismiss(), so countdowns are cancelled on this path
        // too.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeRecCouponDialog.this.dismiss();
            }
        });

        checkStyle();

        // Posted to the activity's decor view so it runs after the current frame; the root starts
        // at 20% scale and fully transparent, then grows to full size over 450 ms with a slight
        // overshoot.
        if (mActivity.getWindow() != null) {
            mActivity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    mRlLayout.setScaleX(0.2f);
                    mRlLayout.setScaleY(0.2f);
                    mRlLayout.setAlpha(0f);
                    mRlLayout.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(450L)
                            .setInterpolator(new OvershootInterpolator(1f))
                            .start();
                }
            });
        }
        // After 300 ms the streamer and halo effects start and the title image fades out over 3200
        // ms; the end listener sets it to GONE so it no longer takes up layout space.
        if (mActivity.getWindow() != null) {
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderSpecialStreamers();
                    renderSpecialHalo();
                    mIvTitle.animate()
                            .alpha(0f)
                            .setDuration(3200L)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mIvTitle.setVisibility(View.GONE);
                                }
                            })
                            .start();
                }
            }, 300L);
        }
    }

    /**
     * super.show() must come first, because forceFullscreen changes the attached window and the
     * reflective inset change needs a view root, which exists only once the window is shown.
     */
    @Override
    public void show() {
        super.show();
        forceFullscreen();
    }

    /**
     * Lets the window lay out beyond the system areas and moves it up by the status bar height so
     * the overlay covers the top of the screen; setDecorFitsSystemWindows is called only on API
     * level R and above, where it exists.
     */
    private void forceFullscreen() {
        Window window = getWindow();
        if (window == null) return;

        // 1) 旧版 flags：先加常用的“避开系统区域/布局全屏”flag
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        // 2) 启用 no-limits（若版本足够）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }

        // 3) 直接把窗口 offset 移到 -statusHeight，确保能盖住顶部
        WindowManager.LayoutParams params = window.getAttributes();
        // When the status bar resource is not found this height is 0, so params.y stays 0 and the
        // window is not moved.
        int statusHeight = getStatusBarHeight();
        params.y = -statusHeight; // 把窗口向上挪到状态栏位置
        window.setAttributes(params);

        // 4) （可选）尝试 hack mContentInsets（break out）来把内容完全顶上去
        hackSystemInsets(this);
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name; returns the pixel size or 0
     * when the identifier lookup gives no resource.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 尝试通过反射修改 AttachInfo.mContentInsets（不能保证在所有系统上都有效）
     */
    private void hackSystemInsets(Dialog dialog) {
        // Reaches the decor view's ViewRootImpl through its getViewRootImpl method via reflection,
        // then its AttachInfo and that object's mContentInsets Rect, and sets the top inset to 0
        // in place. Any reflection failure, such as a missing method or field, is caught and only
        // logged, and a null view root skips the change.
        try {
            View decorView = dialog.getWindow().getDecorView();

            // 取得 ViewRootImpl 实例
            Class<?> viewRootImplClass = Class.forName("android.view.ViewRootImpl");
            Object viewRootImpl = decorView.getClass().getMethod("getViewRootImpl").invoke(decorView);
            if (viewRootImpl != null) {
                Field mAttachInfoField = viewRootImplClass.getDeclaredField("mAttachInfo");
                mAttachInfoField.setAccessible(true);
                Object attachInfo = mAttachInfoField.get(viewRootImpl);

                Field mContentInsetsField = Class.forName("android.view.View$AttachInfo").getDeclaredField("mContentInsets");
                mContentInsetsField.setAccessible(true);
                // The Rect is the instance held by AttachInfo, so writing its top field changes
                // the stored insets directly without setting it back.
                Rect contentInsets = (Rect) mContentInsetsField.get(attachInfo);
                // 设置 top inset 为 0（尝试“破解”系统内缩）
                contentInsets.top = 0;
            }
        } catch (Exception e) {
            L.info("HomeRecCouponDialog", "hackSystemInsets catch" + e.getMessage());
        }
    }

    /**
     * Shows the halo layer at once, then on the next decor-view frame plays either the configured
     * remote PAG background or the bundled "halo_bmp.pag" asset.
     */
    private void renderSpecialHalo() {
        mPivBgHalo.setVisibility(View.VISIBLE);
        try {
            if (mActivity.getWindow().getDecorView() != null) {
                mActivity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty popupPagBg URL in the config takes priority; only when it is
                        // absent does the bundled asset play.
                        if (mDataBean != null && mDataBean.getIconCfg() != null
                                && !TextUtils.isEmpty(mDataBean.getIconCfg().getPopupPagBg())) {
                            loadPopupPagBg(mDataBean.getIconCfg().getPopupPagBg());
                        } else {
                            // Repeat count 1 plays the bundled halo once; the listener's
                            // onAnimationEnd hides the view so the finished effect no longer
                            // covers the dialog.
                            PAGFile pagFile = PAGFile.Load(mActivity.getAssets(), "halo_bmp.pag");
                            mPivBgHalo.setComposition(pagFile);
                            mPivBgHalo.setScaleMode(3);
                            mPivBgHalo.setRepeatCount(1);
                            mPivBgHalo.addListener(new PAGImageView.PAGImageViewListener() {
                                @Override
                                public void onAnimationStart(PAGImageView pagImageView) {
                                }

                                @Override
                                public void onAnimationEnd(PAGImageView pagImageView) {
                                    mPivBgHalo.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(PAGImageView pagImageView) {
                                }

                                @Override
                                public void onAnimationRepeat(PAGImageView pagImageView) {
                                }

                                @Override
                                public void onAnimationUpdate(PAGImageView pagImageView) {
                                }
                            });
                            mPivBgHalo.play();
                        }
                    }
                });
            }
        } catch (Exception e) {
            L.error("HomeRecCouponDialog", "renderSpecialHalo load failed: " + e.getMessage());
        }
    }

    /**
     * Same flow as renderSpecialHalo for the streamer layer: a configured popupPagFg URL is loaded
     * remotely, otherwise the bundled "streamers_bmp.pag" asset plays once and the view is hidden
     * when it ends.
     */
    private void renderSpecialStreamers() {
        mPivStreamers.setVisibility(View.VISIBLE);
        try {
            if (mActivity.getWindow().getDecorView() != null) {
                mActivity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDataBean != null && mDataBean.getIconCfg() != null
                                && !TextUtils.isEmpty(mDataBean.getIconCfg().getPopupPagFg())) {
                            loadPopupPagFg(mDataBean.getIconCfg().getPopupPagFg());
                        } else {
                            PAGFile pagFile = PAGFile.Load(mActivity.getAssets(), "streamers_bmp.pag");
                            mPivStreamers.setComposition(pagFile);
                            mPivStreamers.setScaleMode(3);
                            mPivStreamers.setRepeatCount(1);
                            mPivStreamers.addListener(new PAGImageView.PAGImageViewListener() {
                                @Override
                                public void onAnimationStart(PAGImageView pagImageView) {

                                }

                                @Override
                                public void onAnimationEnd(PAGImageView pagImageView) {
                                    mPivStreamers.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(PAGImageView pagImageView) {

                                }

                                @Override
                                public void onAnimationRepeat(PAGImageView pagImageView) {

                                }

                                @Override
                                public void onAnimationUpdate(PAGImageView pagImageView) {

                                }
                            });
                            mPivStreamers.play();
                        }
                    }
                });
            }
        } catch (Exception e) {
            L.error("HomeRecCouponDialog", "renderSpecialStreamers load failed: " + e.getMessage());
        }
    }

    /**
     * Single-page adapter: header, footer and paging are all off and loadMore does nothing, so the
     * list holds exactly the coupons passed to addData in onCreate.
     */
    public class CouponAdapter extends BasePageRecyclerViewAdapter<HomeRecCouponBean.CouponBean> {

        /**
         * Dialog width in pixels, forwarded to each holder so rows can be sized relative to the
         * dialog.
         */
        public int mItemWidth = 0;

        public CouponAdapter(Context context, int itemWidth) {
            super(context);
            mItemWidth = itemWidth;
        }

        /**
         * Every row uses the same item layout; each new holder adds itself to mItemHolders through
         * its constructor.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.home_rec_coupon_dialog_item_layout,
                    parent,
                    false);
            return new CouponItemViewHolder(view, mItemWidth);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * Binds the coupon at the adapter position; the position is passed on because the surge
         * label and its background depend on it.
         */
        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof CouponItemViewHolder) {
                HomeRecCouponBean.CouponBean couponBean = mAdapterData.get(position);
                ((CouponItemViewHolder) holder).bindView(couponBean, position);
            }
        }
    }

    /**
     * One coupon row: amount, name, expiry text or live countdown, optional surge label, and a use
     * button drawn as text or as a configured image. Every visible part opens the same pay flow.
     */
    public class CouponItemViewHolder extends BaseRecyclerViewHolder {
        public FrameLayout mFlItemLayout;
        public LinearLayout mItemLayout;
        public TextView mIncreaseRate;
        public TextView mGiftWords;
        public TextView mGiftAmount;
        public TextView mItemName;
        public TextView mItemTime;
        public TextView mItemUseButton;
        public int mItemWidth = 0;

        /**
         * Expiry time in epoch milliseconds for the running countdown; set by getTimeStr only when
         * the coupon expires within 24 hours.
         */
        public long endTime = 0L;

        public ImageView mIvItemUseButton;

        /**
         * itemWidth is the dialog width; for 888 px the inner row becomes 799 px wide (888 × 0.90
         * truncated). A width of 0 or less keeps the layout's own width.
         */
        public CouponItemViewHolder(View itemView, int itemWidth) {
            super(itemView);
            mItemWidth = itemWidth;
            mFlItemLayout = itemView.findViewById(R.id.fl_coupon_dialog_item_layout);
            mItemLayout = itemView.findViewById(R.id.ll_coupon_dialog_item_layout);
            mIncreaseRate = itemView.findViewById(R.id.tv_coupon_dialog_item_increase_rate);
            mGiftWords = itemView.findViewById(R.id.tv_coupon_dialog_item_gift_words);
            mGiftAmount = itemView.findViewById(R.id.tv_coupon_dialog_item_gift_amount);
            mItemName = itemView.findViewById(R.id.tv_coupon_dialog_item_name);
            mItemTime = itemView.findViewById(R.id.tv_coupon_dialog_item_time);
            mItemUseButton = itemView.findViewById(R.id.tv_coupon_dialog_item_use_button);
            mIvItemUseButton = itemView.findViewById(R.id.iv_coupon_dialog_item_use_button);
            // Registering here ties this holder to the dialog's lifetime, so dismiss() can cancel
            // its countdown even though the adapter does not track holders.
            mItemHolders.add(this);
            if (itemWidth > 0) {
                mItemLayout.getLayoutParams().width = (int) (mItemWidth * 0.90);
            }
        }

        /**
         * Applies the optional per-coupon style after the content is bound. Text colors go only to
         * views whose color string is non-empty, and a non-empty button URL swaps the text button
         * for an image button; otherwise the text button is shown and the image hidden.
         */
        private void checkCouponStyle(int position) {
            if (mDataBean == null || mDataBean.getIconCfg() == null ||
                    mDataBean.getIconCfg().getCoupon() == null) {
                return;
            }
            HomeRecCouponBean.Coupon couponCfg = mDataBean.getIconCfg().getCoupon();
            if (!TextUtils.isEmpty(couponCfg.getBackground())) {
                ImageLoadManager.getInstance()
                        .loadUrlBgImage(HomeRecCouponDialog.this.getContext(), couponCfg.getBackground(), 0, mItemLayout);
            }
            if (!TextUtils.isEmpty(couponCfg.getGiftTextColor())) {
                mGiftAmount.setTextColor(Color.parseColor(couponCfg.getGiftTextColor()));
                mGiftWords.setTextColor(Color.parseColor(couponCfg.getGiftTextColor()));
            }
            if (!TextUtils.isEmpty(couponCfg.getTitleTextColor())) {
                mItemName.setTextColor(Color.parseColor(couponCfg.getTitleTextColor()));
            }
            if (!TextUtils.isEmpty(couponCfg.getCdTimeTextColor())) {
                mItemTime.setTextColor(Color.parseColor(couponCfg.getCdTimeTextColor()));
            }
            // Exactly one of the two use buttons is visible after this step, so a recycled row
            // never shows both.
            if (!TextUtils.isEmpty(couponCfg.getButton())) {
                mItemUseButton.setVisibility(View.GONE);
                mIvItemUseButton.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance()
                        .loadUrlImage(HomeRecCouponDialog.this.getContext(), couponCfg.getButton(), 2, mIvItemUseButton);
            } else {
                mIvItemUseButton.setVisibility(View.GONE);
                mItemUseButton.setVisibility(View.VISIBLE);
            }
            // The label background image is loaded only for the first three positions, matching
            // the rows whose surge text bindView sets; the label text color below is applied to
            // every row.
            if (!TextUtils.isEmpty(couponCfg.getLabel())) {
                if (position < mTheFirstFewLabel) {
                    ImageLoadManager.getInstance()
                            .loadUrlBgImage(HomeRecCouponDialog.this.getContext(), couponCfg.getLabel(), 2, mIncreaseRate);
                }
            }
            if (!TextUtils.isEmpty(couponCfg.getLabelTextColor())) {
                mIncreaseRate.setTextColor(Color.parseColor(couponCfg.getLabelTextColor()));
            }
        }

        /**
         * Returns the expiry text, or an empty string when a live countdown takes over. Under 24
         * hours remaining, including a time already past, it stores endTime and starts the 100 ms
         * ticker; under 48 hours it returns "一天后到期" (expires in a day); otherwise the formatted
         * "MM.dd HH:mm" date followed by " 到期".
         */
        private String getTimeStr(long timeStamp) {
            String stepStr = "";
            String timeStr = "";
            boolean isString = true;
            Calendar calendar = Calendar.getInstance();
            long date = calendar.getTimeInMillis();
            long temp = timeStamp - date;
            // The 24 h and 48 h limits are millisecond counts (86,400,000 and 172,800,000); for
            // example 30 hours remaining falls into the second branch.
            if (temp < 24 * 60 * 60 * 1000) {
                endTime = timeStamp;
                isString = false;
                if (mActivity.getWindow().getDecorView() != null) {
                    mActivity.getWindow().getDecorView().postDelayed(mTiktokRunnable, 100);
                }
            } else if (temp < 48 * 60 * 60 * 1000) {
                stepStr = "一天后到期";
            } else {
                stepStr = timestampToMonthDayHourMinute(timeStamp) + " 到期";
            }
            // Static texts get one text color and the countdown another; the empty return makes
            // bindView skip setText so the ticker alone writes the time.
            if (isString) {
                mItemTime.setTextColor(Color.parseColor("#FFFFFFFF"));
                timeStr = stepStr;
            } else {
                mItemTime.setTextColor(Color.parseColor("#FFFFE159"));
            }
            return timeStr;
        }

        /**
         * Fills the row from the coupon, then styles it. A null coupon skips all content and click
         * wiring but still runs checkCouponStyle.
         */
        public void bindView(HomeRecCouponBean.CouponBean couponBean, final int position) {
            if (couponBean != null) {
                // Concatenating with an empty string turns the amount into text whatever its
                // numeric type.
                mGiftAmount.setText("" + couponBean.getGiftAmount());
                if (couponBean.getCouponName() != null) {
                    mItemName.setText(couponBean.getCouponName());
                }
                // An expire time of 0 means no expiry text is set, and no countdown starts.
                if (couponBean.getExpireTime() != 0L) {
                    String text = getTimeStr(couponBean.getExpireTime());
                    if (!TextUtils.isEmpty(text)) {
                        mItemTime.setText(text);
                    }
                }
                // The surge label is computed as written, left to right: (gift + threshold × 10)
                // is divided by the threshold and the result is multiplied by 10, then "%" is
                // appended after "暴涨" (surge).
                if (position < mTheFirstFewLabel) {
                    mIncreaseRate.setVisibility(View.VISIBLE);
                    String radio = "暴涨" + ((couponBean.getGiftAmount() + couponBean.getThresholdAmount() * 10) /
                            couponBean.getThresholdAmount() * 10) + "%";
                    mIncreaseRate.setText(radio);
                }
                // Each visible part of the row gets its own listener, so a tap anywhere on the
                // coupon opens the same pay selector.
                setClick(mFlItemLayout, couponBean);
                setClick(mItemLayout, couponBean);
                setClick(mIncreaseRate, couponBean);
                setClick(mGiftAmount, couponBean);
                setClick(mItemName, couponBean);
                setClick(mItemTime, couponBean);
                setClick(mItemUseButton, couponBean);
                setClick(mIvItemUseButton, couponBean);
            }
            checkCouponStyle(position);
        }

        /**
         * Self-reposting ticker that shows the remaining time as HH:mm:ss plus tenths every 100 ms
         * until cancelTask removes it. For 3,723,456 ms left it shows "01:02:03.4 后到期".
         */
        private final Runnable mTiktokRunnable = new Runnable() {
            @Override
            public void run
                    () {
                Calendar calendar = Calendar.getInstance();
                long nowTime = calendar.getTimeInMillis();
                String timeStr = "";
                // Once the end time passes, the text stays at all zeros, but the ticker keeps
                // rescheduling itself until it is removed.
                if (nowTime >= endTime) {
                    mItemTime.setText("00:00:00.0 后到期");
                } else {
                    // Digits are split one by one so each field is zero-padded to two places; the
                    // tenths digit is the remaining milliseconds in the current second divided by
                    // 100.
                    long times = endTime - nowTime;
                    long millisecond = times % 1000 / 100;
                    long second = times / 1000;
                    long s = second % 60;
                    long s1 = s / 10;
                    long s2 = s % 10;
                    long minute = second / 60;
                    long m = minute % 60;
                    long m1 = m / 10;
                    long m2 = m % 10;
                    long h = minute / 60;
                    long hour = h % 24;
                    long h1 = hour / 10;
                    long h2 = hour % 10;
                    timeStr = h1 + "" + h2 + ":"
                            + m1 + "" + m2 + ":"
                            + s1 + "" + s2 + "." + millisecond + " 后到期";
                    mItemTime.setText(timeStr);
                }

                // Reposting on the activity's decor view ties the tick to the activity's main
                // thread, not to this dialog's window.
                if (mActivity.getWindow().getDecorView() != null) {
                    mActivity.getWindow().getDecorView().postDelayed(mTiktokRunnable, 100);
                }
            }
        };

        /**
         * removeCallbacks drops every queued instance of this holder's runnable from the decor
         * view's queue, which stops the self-reposting loop.
         */
        public void cancelTask() {
            if (mActivity.getWindow().getDecorView() != null) {
                mActivity.getWindow().getDecorView().removeCallbacks(mTiktokRunnable);
            }
        }
        
        /**
         * On click, opens the pay-method selector with the coupon's threshold amount and name
         * (empty when null). Choosing a method first checks the coupon with the server, and only a
         * valid coupon starts the recharge.
         */
        private void setClick(View action, final HomeRecCouponBean.CouponBean bean) {
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = "";
                    if (bean.getCouponName() != null) {
                        title = bean.getCouponName();
                    }
                    // The cancel callback does nothing, so closing the selector without paying
                    // leaves no state to undo.
                    CouponPaySelectDialog selectDialog = new CouponPaySelectDialog(mActivity,
                            bean.getThresholdAmount(), title, new CouponPaySelectDialog.Callback() {
                        @Override
                        public void pay(int payMethod) {
                            // The user coupon id goes both into the path and as the userCouponId
                            // query parameter.
                            String url = "http://portal.example/avg-portal-api/user/coupon/" +
                                    bean.getId() + "/check";
                            HashMap<String, String> param = new HashMap<>();
                            param.put("userCouponId", String.valueOf(bean.getId()));
                            OkHttpManager.getInstance().getAsyn(url, param, new ResultCallback<UserCheckCouponBean>() {
                                @Override
                                public void onResponse(final UserCheckCouponBean response) {
                                    // A null response or null data ends the flow silently, as does
                                    // onFailure; otherwise the result is handled with
                                    // runOnUiThread because it starts the recharge UI or shows a
                                    // toast.
                                    if(response != null && response.getData() != null) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only a valid flag equal to 1 starts the recharge
                                                // with this coupon's goods id and id; the purchase
                                                // event is reported only from the recharge success
                                                // callback, and a failed recharge reports nothing.
                                                if (response.getData().getValid() == 1) {
                                                    RechargeManager.getInstance().doRecharge(mActivity,
                                                            4, payMethod, bean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                        @Override
                                                        public void fail() {
                                                        }

                                                        @Override
                                                        public void success(int consumeMode) {
                                                            reportTrack(bean, "coupon-purchase");
                                                        }
                                                    }, bean.getId());
                                                } else {
                                                    // Any other valid value tells the user the coupon
                                                    // has expired (优惠券已失效) and does not start a
                                                    // recharge.
                                                    ToastUtil.getInstance().toast("优惠券已失效");
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    selectDialog.show();

                    // The click event is reported as soon as the selector opens, whether or not
                    // the user goes on to pay.
                    reportTrack(bean, "coupon-clk");
                }
            });
        }
    }

    /**
     * Formats in the device's default locale and time zone with the "MM.dd HH:mm" pattern,
     * creating a new formatter on each call.
     */
    public String timestampToMonthDayHourMinute(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
    /**
     * Fetches the configured halo PAG through PAGFileDownloader and, once onLoad delivers the
     * file, plays it once with the same settings as the bundled asset, hiding the view when it
     * ends.
     */
    private void loadPopupPagBg(String pagUrl) {
        PAGFileDownloader.preloadPAGFile(pagUrl, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                mPivBgHalo.setComposition(pagFile);
                mPivBgHalo.setScaleMode(3);
                mPivBgHalo.setRepeatCount(1);
                mPivBgHalo.addListener(new PAGImageView.PAGImageViewListener() {
                    @Override
                    public void onAnimationStart(PAGImageView pagImageView) {

                    }

                    @Override
                    public void onAnimationEnd(PAGImageView pagImageView) {
                        mPivBgHalo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(PAGImageView pagImageView) {

                    }

                    @Override
                    public void onAnimationRepeat(PAGImageView pagImageView) {

                    }

                    @Override
                    public void onAnimationUpdate(PAGImageView pagImageView) {

                    }
                });
                mPivBgHalo.play();
            }
        });
    }

    /**
     * Same flow as loadPopupPagBg for the streamer layer, using the configured foreground PAG URL.
     */
    private void loadPopupPagFg(String pagUrl) {
        PAGFileDownloader.preloadPAGFile(pagUrl, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                mPivStreamers.setComposition(pagFile);
                mPivStreamers.setScaleMode(3);
                mPivStreamers.setRepeatCount(1);
                mPivStreamers.addListener(new PAGImageView.PAGImageViewListener() {
                    @Override
                    public void onAnimationStart(PAGImageView pagImageView) {

                    }

                    @Override
                    public void onAnimationEnd(PAGImageView pagImageView) {
                        mPivStreamers.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(PAGImageView pagImageView) {

                    }

                    @Override
                    public void onAnimationRepeat(PAGImageView pagImageView) {

                    }

                    @Override
                    public void onAnimationUpdate(PAGImageView pagImageView) {

                    }
                });
                mPivStreamers.play();
            }
        });
    }

    /**
     * Sends one tracker event with scene "homepopup" plus the coupon's condition and coupon id;
     * the action is "coupon-exp", "coupon-clk" or "coupon-purchase" depending on the caller.
     */
    final void reportTrack(HomeRecCouponBean.CouponBean bean, String action) {
        HashMap<String, String> mapEx = new HashMap<>();
        mapEx.put("scene", "homepopup");
        mapEx.put("couponType", "" + bean.getCondition());
        mapEx.put("couponId", "" + bean.getCouponId());
        LofterTracker.trackEventMap(action, mapEx);
    }
}
