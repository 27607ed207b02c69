/*
 * Shows a list of card images as full-screen pages in a swipeable pager with an "n/total" counter,
 * and saves the current card to the picture directory. onCreate inflates one page per bean up
 * front. It loads the first page's image right away and loads each other page's image when that
 * page is selected. Loading takes two Glide requests: the first gets the bitmap only to learn its
 * size, and the second fills the view once it has been sized to the screen width. A shared Handler
 * and runnable show the progress bar only if loading takes longer than 500 ms. Saving copies GIF
 * cards as original files on a worker thread and re-encodes other cards as PNG; both paths end
 * with a media broadcast on the UI thread.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Dialog holding the pager, the save and back buttons, and the per-page views built from the bean
 * list.
 */
public class BigCardDialog extends Dialog {

    private static final String TAG = "BigCardDialog";
    /**
     * The Activity supplies display metrics, the Glide context, and the UI thread for save
     * broadcasts.
     */
    private Activity mContext;
    private List<BigCardBean> bigCardBeans;

    /**
     * Holds one inflated page per bean, in the same order as bigCardBeans, so index i is both the
     * pager position and the bean index.
     */
    private List<View> mViewList = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * Index of the page on screen; the save button reads it to pick the bean.
     */
    private int mCurrPosition;
    public LayoutInflater mInflater;
    private ImageView downImg;
    private TextView mPosition;
    private ImageView mIcBack;
    private Handler mHandler;
    /**
     * Replaced on every showImage call, so it always targets the progress bar of the most recently
     * loaded page.
     */
    private Runnable mShowBarRunnable;

    public BigCardDialog(final Activity context, List<BigCardBean> beanList, int currPosition) {
        super(context);
        mCurrPosition = currPosition;
        this.bigCardBeans = beanList;
        this.mContext = context;
        // Closes the dialog when there is nothing to show, for example 3 beans with currPosition
        // 3.
        if (bigCardBeans == null || bigCardBeans.size() == 0 || bigCardBeans.size() <= mCurrPosition) {
            dismiss();
        }
    }


    // Sizes the image view to the screen width and loads the image into it
    private void buildWeight(ImageView baseLayout, int imageWidth, int imageHeight, String
            imageUrl, final ProgressBar progressBar) {

        if (baseLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
            if (params != null) {
                Display screen = mContext.getWindowManager().getDefaultDisplay();
                Window window = getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                params.width = screen.getWidth();
                // Keeps the image's aspect ratio at full screen width: a 600x900 image on a
                // 1080-wide screen gets height 1080*900/600 = 1620, and the int cast truncates any
                // fraction.
                params.height = (int) ((float) params.width * imageHeight / imageWidth);

                baseLayout.setLayoutParams(params);
            }
        }


        // Loads a tenth-size thumbnail first so something appears before the full image decodes.
        GlideApp.with(mContext).load(imageUrl).thumbnail(0.1f).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its default failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Stops the pending bar from appearing, then hides the bar if it is already
                // showing.
                if (mHandler != null && mShowBarRunnable != null) {
                    mHandler.removeCallbacks(mShowBarRunnable);
                }
                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                return false;
            }
        }).into(baseLayout);
    }

    /**
     * Blocks until Glide has the original-size file on disk and returns its absolute path. It
     * returns null, after showing the failure toast, if the wait is interrupted or the download
     * fails. It must run off the main thread, which is why saveGif calls it from its own thread.
     */
    private static String getImagePath(String imgUrl, Context context) {
        String imgPath = null;
        Future<File> target = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File imageFile = target.get();
            imgPath = imageFile.getAbsolutePath();

        } catch (InterruptedException e) {
            L.error(TAG, "getImagePath InterruptedException: %s", e.getMessage());
            ToastUtil.getInstance().toast("保存失败");
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            L.info(TAG, "getImagePath ExecutionException: %s", e.getMessage());
            ToastUtil.getInstance().toast("保存失败");
        }
        return imgPath;
    }

    // 开始显示进度条runnable
    private void showBar() {
        // Removing before posting leaves at most one pending display, so the bar appears only if
        // the load is still running 500 ms later.
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
            mHandler.postDelayed(mShowBarRunnable, 500);
        }
    }

    private void showImage(View view, final int currentPosition) {
        if (view == null) {
            return;
        }
        // Quietly does nothing for an index past the end of the bean list.
        if (bigCardBeans == null || bigCardBeans.size() <= currentPosition) {
            return;
        }
        final ImageView imageView = view.findViewById(R.id.image);
        final SimpleDraweeView flashView = view.findViewById(R.id.a13_shan_image_2);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        final ProgressBar progressBar = view.findViewById(R.id.progressBar1);
        // Binds the runnable to this page's own progress bar; each call overwrites the shared
        // field.
        mShowBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        };
        final BigCardBean bean = bigCardBeans.get(currentPosition);
        if (bean == null) {
            return;
        }

        // Shows the flash overlay only for cards with property 1 whose file type is "gif",
        // ignoring case.
        if (bean.getProperty() == 1 && !TextUtils.isEmpty(bean.getFileType()) && bean.getFileType().toLowerCase().equals("gif")) {
            flashView.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().loadLocalWebP(mContext, R.drawable.flash_layer, flashView);
        } else {
            flashView.setVisibility(View.GONE);
        }

        // Schedules the delayed bar before the load starts, so a fast load cancels it before it
        // ever shows.
        showBar();

        // Decodes the bitmap only to read its width and height; buildWeight then loads the same
        // URL again into the sized view.
        GlideApp.with(mContext)
                .asBitmap()
                .load(bean.getCardUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            buildWeight(imageView, resource.getWidth(), resource.getHeight(), bean.getCardUrl(), progressBar);
                        } catch (Exception e) {

                        }
                    }

                });
    }


    /**
     * Copies oldPath to newPath in 1444-byte chunks and broadcasts the new file. A missing source
     * does nothing, while a null path or an I/O error ends in the failure toast.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            File file = new File(oldPath);
            if (file.exists()) {  //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath);  //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    int length;
                    int byteSum = 0;
                    while ((length = inStream.read(buffer)) != -1) {   //字节数 文件大小
                        byteSum += length;
                        System.out.println(byteSum);
                        fs.write(buffer, 0, length);
                    }
                }
                // Runs after try-with-resources has closed both streams, so the broadcast file is
                // complete.
                onSaveSuccess(new File(newPath));
            }
        } catch (Exception e) {
            L.info(TAG, "copyFile Exception: %s", e.getMessage());
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Also cancels a pending bar display, so it cannot run after the dialog has closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
    }

    /**
     * Writes the bitmap as a PNG named from the current time in milliseconds. mkdir creates only
     * the last directory level, and any failure shows the failure toast.
     */
    public void downLoad(Bitmap bitmap) {
        try {
            File file = new File(SDCardUtil.getPictureDir());
            if (!file.exists()) {
                file.mkdir();
            }
            String cardImgName = "pic" + System.currentTimeMillis() + ".png";
            File picFile = new File(file, cardImgName);
            try (FileOutputStream fos = new FileOutputStream(picFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            onSaveSuccess(picFile);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.big_card_dialog_layout);
        Display screen = mContext.getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = screen.getWidth();
        // Fills the screen width and the height below the status bar.
        wl.height = screen.getHeight() - CommonUtil.getStatusBarHeight(mContext);
        window.setAttributes(wl);//使用wl 为 window设置宽度高度
        getWindow().setDimAmount(1.0f);//设置黑暗度
        // A transparent background together with full dim leaves a plain black backdrop behind the
        // pages.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mViewPager = findViewById(R.id.viewPager);
        downImg = findViewById(R.id.load_pic);
        mPosition = findViewById(R.id.position);
        mIcBack = findViewById(R.id.ic_back);
        mHandler = new Handler();
        mInflater = LayoutInflater.from(mContext);
        // Tapping anywhere on a page closes the dialog.
        for (int i = 0; i < bigCardBeans.size(); i++) {
            View view = mInflater.inflate(R.layout.big_card_img_item, null, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mViewList.add(view);
            // Only the first page is loaded here; the others load when selected.
            if (mViewList.size() == 1) {
                showImage(view, 0);
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrPosition = i;
                // Shows a 1-based counter, so index 2 of 5 pages reads "3/5".
                mPosition.setText((mCurrPosition + 1) + "/" + mViewList.size());
                showImage(mViewList.get(i), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mFragmentCardAdapter = new CardFragmentPagerAdapter();

        mViewPager.setAdapter(mFragmentCardAdapter);
        // Keeps up to five pages on each side of the current one attached, so pages already loaded
        // are not rebuilt on nearby swipes.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(mCurrPosition);
        mPosition.setText((mCurrPosition + 1) + "/" + mViewList.size());
        downImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the index again, and skips saving once the Activity is no longer alive.
                if (bigCardBeans == null || bigCardBeans.size() <= mCurrPosition) {
                    return;
                }
                if (!CommonUtil.isActivityLived(mContext)) {
                    return;
                }
                // GIFs are copied as original files, which keeps the animation; every other type
                // is decoded and saved as a PNG.
                if (!TextUtils.isEmpty(bigCardBeans.get(mCurrPosition).getFileType()) && bigCardBeans.get(mCurrPosition).getFileType().toLowerCase().equals("gif")) {
                    try {
                        File file = new File(SDCardUtil.getPictureDir());
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        String cardImgName = "pic" + System.currentTimeMillis() + ".gif";
                        File picFile = new File(file, cardImgName);
                        String finalImagePath = picFile.getPath();
                        saveGif(bigCardBeans.get(mCurrPosition).getCardUrl(), mContext, finalImagePath);
                    } catch (Exception e) {

                    }
                } else {
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(bigCardBeans.get(mCurrPosition).getCardUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ToastUtil.getInstance().toast("保存失败");
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    downLoad(resource);
                                }
                            });
                }

            }
        });
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Runs the blocking download and the copy on a new thread, and shows the failure toast if
     * either throws.
     */
    public void saveGif(String imgUrl, Context context, String finalImagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String imgPath = getImagePath(imgUrl, context);
                    copyFile(imgPath, finalImagePath);
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("保存失败");
                }
            }
        }).start();

    }

    /**
     * Posts the media broadcast to the UI thread, because copyFile calls this from the worker
     * thread.
     */
    private void onSaveSuccess(final File file) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.savePicBroadcast(mContext, file);
            }
        });
    }

    @Override
    public void show() {
        super.show();

    }

    private CardFragmentPagerAdapter mFragmentCardAdapter;

    /**
     * Serves the prebuilt views from mViewList instead of creating pages on demand, and uses each
     * view itself as its page key.
     */
    public class CardFragmentPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Attaches the prebuilt view for the position and returns the same view, so
         * isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        /**
         * Detaches the view but keeps it in mViewList, so a later instantiateItem reuses the same
         * instance and its loaded image.
         */
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(mViewList.get(position));
        }
    }
}
