/*
 * Shows a full-screen, swipeable viewer for a list of card images, with one pre-inflated page view
 * per bean that a ViewPager adapter serves directly. When a page is selected, showImage first
 * decodes the bitmap to measure it. Images taller than the screen at full width go to a
 * LargeImageView fed from a downloaded original file, and the rest go to an ImageView sized to
 * screen width. A shared Handler and the most recent mShowBarRunnable delay the progress bar, and
 * whichever load finishes cancels it. Saving copies GIFs from Glide's original file on a worker
 * thread and re-encodes other images as PNG, then broadcasts the file on the UI thread.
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

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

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
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class BigPicDialog extends Dialog {
    private Activity mContext;
    private ViewPager mViewPager;
    private ImageView downImg;
    private List<BigCardBean> bigCardBeans;
    /**
     * Index of the page on screen; starts at the constructor argument, is updated by
     * onPageSelected and is read by the save click handler.
     */
    private int mCurrPosition;
    /**
     * Holds one page view per bean, in the same order, filled in onCreate; the adapter adds and
     * removes these same instances rather than creating new ones.
     */
    private List<View> mViewList = new ArrayList<>();
    public LayoutInflater mInflater;
    private TextView mPosition;
    private ImageView mIcBack;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    /**
     * Created in onCreate, so before that every bar-related call finds it null and does nothing.
     */
    private Handler mHandler;
    /**
     * Replaced on every showImage call, so only the most recently shown page's pending bar can be
     * cancelled.
     */
    private Runnable mShowBarRunnable;


    public BigPicDialog(Activity context, List<BigCardBean> bigCardBeans, int position) {
        super(context);
        mCurrPosition = position;
        this.bigCardBeans = bigCardBeans;
        mContext = context;
        // An empty list, or a start position at or past the end, leads straight to dismiss.
        if (bigCardBeans == null || bigCardBeans.size() == 0
                || bigCardBeans.size() <= position) {
            dismiss();
        }

    }

    /**
     * Glide's get() blocks until the original-size file is downloaded or found in cache, so it
     * runs on its own thread. The UI work is posted back to the activity, and any failure is
     * swallowed, leaving the bar as it was.
     */
    private void buildBigPic(final LargeImageView imageView, final String url,
                             final ProgressBar bar) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final File imageFile = Glide.with(mContext).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImage(new FileBitmapDecoderFactory(imageFile));
                            if (mHandler != null && mShowBarRunnable != null) {
                                mHandler.removeCallbacks(mShowBarRunnable);
                            }
                            bar.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();


    }

    /**
     * Scales the view to screen width and keeps the source aspect ratio, e.g. a 600x400 bitmap on
     * a 1080-pixel-wide screen gets height 1080*400/600 = 720.
     */
    private void buildWeight(final ImageView imageView, final int width, final int height, String url, final ProgressBar bar) {
        if (imageView != null) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)
                    imageView.getLayoutParams();
            if (params2 != null) {
                Display display = mContext.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = getWindow().getAttributes();
                params2.width = display.getWidth();
                params2.height = (int) ((float) params2.width * height / width);
                imageView.setLayoutParams(params2);
            }
        }

        // Loads a 0.1-size thumbnail first; the listener returns false in both cases so Glide
        // still sets the result into the view itself.
        GlideApp.with(mContext).load(url).thumbnail(0.1f).
                addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (mHandler != null && mShowBarRunnable != null) {
                            mHandler.removeCallbacks(mShowBarRunnable);
                        }
                        try {
                            if (bar != null) {
                                bar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * Blocks the calling thread until Glide has the original file, and returns null after a
     * failure toast. On interruption it restores the thread's interrupt flag.
     */
    private static String getImagePath(final String imageUrl, Context context) {
        Future<File> future = Glide.with(context).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File file = future.get();
            String path = file.getAbsolutePath();
            return path;
        } catch (InterruptedException e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
        }
        return null;
    }

    /**
     * Removing before posting keeps at most one pending copy, so the bar appears only if loading
     * is still running 500 ms later.
     */
    private void showBar() {
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
            mHandler.postDelayed(mShowBarRunnable, 500);
        }
    }

    /**
     * Both views are made visible again because an earlier call on this same reused page may have
     * hidden one of them.
     */
    private void showImage(View view, int position) {
        if (view == null || bigCardBeans == null || bigCardBeans.size() <= position) {
            return;
        }
        final ImageView img = (ImageView) view.findViewById(R.id.image);
        final LargeImageView bigImg = (LargeImageView) view.findViewById(R.id.image_big);
        img.setVisibility(View.VISIBLE);
        bigImg.setVisibility(View.VISIBLE);
        final SimpleDraweeView flashView = view.findViewById(R.id.a13_shan_image_2);

        img.setOnClickListener(new View.OnClickListener() {  //拦截点击事件的传递， 点击图片不消失，  点其他位置消失

            @Override
            public void onClick(View v) {              //点击图片，不会做任何事

            }
        });
        /*
         * image_big: 高度大于屏幕的长图
         * image: 普通图片
         */
        final ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar1);

        // Captures this page's bar so the delayed post shows the bar of the page being loaded.
        mShowBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    bar.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        };

        final BigCardBean bean = bigCardBeans.get(position);
        if (bean == null) {
            return;
        }

        // The flash overlay is shown only for beans with property 1 whose file type is gif,
        // compared case-insensitively; otherwise it is hidden so a reused page does not keep it.
        if (bean.getProperty() == 1 && !TextUtils.isEmpty(bean.getFileType()) &&
                bean.getFileType().toLowerCase().equals("gif")) {
            flashView.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().loadLocalWebP(mContext, R.drawable.flash_layer, flashView);
        } else {
            flashView.setVisibility(View.GONE);
        }

        showBar();

        // This bitmap load only measures the image to choose the view. For example, on a 1080x1920
        // screen a 1000x3000 image scales to 3240 high and goes to the large view, while a
        // 1000x1500 image scales to 1620 and goes to the normal view.
        GlideApp.with(mContext).asBitmap().load(bean.getCardUrl()).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            boolean isBigImg = false;
                            if (resource != null && resource.getWidth() != 0) {
                                Display display = mContext.getWindowManager().getDefaultDisplay();
                                int height = (int) ((float) display.getWidth() * resource.getHeight() / resource.getWidth());
                                if (height > display.getHeight()) {
                                    isBigImg = true;
                                } else {
                                    isBigImg = false;
                                }
                            }
                            if (isBigImg) {
                                buildBigPic(bigImg, bean.getCardUrl(), bar);
                                img.setVisibility(View.GONE);
                            } else {
                                bigImg.setVisibility(View.GONE);
                                buildWeight(img, resource.getWidth(), resource.getHeight(), bean.getCardUrl(), bar);
                            }
                        } catch (Exception e) {

                        }
                    }

                });

    }

    /**
     * Copies in 1444-byte chunks and closes both streams in finally. A missing source file does
     * nothing, and the success broadcast happens only after the whole copy has been written.
     */
    public void copyFile(String srcFileName, String destFileName) {
        int bytesum = 0;
        int byteread = 0;
        try {
            File oldfile = new File(srcFileName);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(srcFileName);
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(destFileName);
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    inStream.close();
                    if (fs != null) {
                        fs.close();
                    }
                }
                onSaveSuccess(new File(destFileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Dropping the pending runnable keeps the bar from being set visible after the dialog has
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
    }

    /**
     * Names the file from the current time so repeated saves do not collide. mkdir creates only
     * the last directory level, and the quality value 100 has no effect for lossless PNG.
     */
    public void downLoad(Bitmap bitmap) {
        try {
            File path = new File(SDCardUtil.getPictureDir());

            if (!path.exists()) {
                path.mkdir();
            }
            File imageFile = null;
            FileOutputStream out;
            String filename = "pic" + System.currentTimeMillis() + ".png";
            imageFile = new File(path, filename);

            out = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            onSaveSuccess(imageFile);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");

        }


    }

    /**
     * Sizes the window to full width and to screen height minus the status bar. A dim amount of 1
     * over a transparent background fully darkens what lies behind the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.big_card_dialog_layout);
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        p.height = display.getHeight() - CommonUtil.getStatusBarHeight(mContext);
        getWindow().setAttributes(p);
        getWindow().setDimAmount(1f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        downImg = (ImageView) findViewById(R.id.load_pic);
        downImg.setVisibility(View.GONE);
        mPosition = (TextView) findViewById(R.id.position);
        mIcBack = (ImageView) findViewById(R.id.ic_back);
        mHandler = new Handler();
        mInflater = LayoutInflater.from(mContext);
        for (BigCardBean bean : bigCardBeans) {
            View view = mInflater.inflate(R.layout.big_image_item_2, null, false);
            // Tapping anywhere on a page outside the image closes the dialog, since the image view
            // consumes its own clicks.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mViewList.add(view);
            if (mViewList.size() == 1) {
                // Only index 0 is loaded here. Other pages load through onPageSelected, which
                // setCurrentItem below triggers when the start position differs from 0.
                showImage(view, 0);
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {                //切换页面时加载对应图片

            @Override
            public void onPageSelected(int position) {
                mCurrPosition = position;
                // The counter is 1-based, e.g. index 2 of 5 pages reads 3/5.
                mPosition.setText(mCurrPosition + 1 + "/" + mViewList.size());
                showImage(mViewList.get(position), position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mFragmentCardAdapter = new CardFragmentPagerAdapter();
        mViewPager.setAdapter(mFragmentCardAdapter);
        // Keeps up to five pages on each side attached, so their loaded images survive nearby
        // swipes.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(mCurrPosition);
        mPosition.setText(mCurrPosition + 1 + "/" + mViewList.size());

        downImg.setOnClickListener(new View.OnClickListener() {          //下载图片
            @Override
            public void onClick(View v) {

                if (bigCardBeans == null && bigCardBeans.size() <= mCurrPosition) {
                    return;
                }
                // GIFs are copied from the downloaded original to keep every frame, because
                // decoding to a Bitmap would keep only one.
                if (!TextUtils.isEmpty(bigCardBeans.get(mCurrPosition).getFileType()) &&
                        bigCardBeans.get(mCurrPosition).getFileType().toLowerCase().equals("gif")) {
                    try {
                        File path = new File(SDCardUtil.getPictureDir());

                        if (!path.exists()) {
                            path.mkdir();
                        }
                        File imageFile = null;
                        String filename = "pic" + System.currentTimeMillis() + ".gif";
                        imageFile = new File(path, filename);
                        saveGif(bigCardBeans.get(mCurrPosition).getCardUrl(), mContext, imageFile.getPath());
                    } catch (Exception e) {

                    }
                } else {
                    GlideApp.with(mContext).asBitmap().load(bigCardBeans.get(mCurrPosition).getCardUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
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
     * Runs on a new thread because getImagePath blocks while Glide downloads.
     */
    public void saveGif(final String imgUrl, final Context context, final String finalImagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String imagePath = getImagePath(imgUrl, context);
                    copyFile(imagePath, finalImagePath);
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("保存失败");
                }

            }
        }).start();
    }

    /**
     * Posts to the UI thread because copyFile reaches here from the saveGif worker thread.
     */
    private void onSaveSuccess(final File file) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.savePicBroadcast(mContext, file);
            }
        });
    }

    /**
     * Serves the pre-built views from mViewList. isViewFromObject uses identity because
     * instantiateItem returns the view itself as the page key.
     */
    public class CardFragmentPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
