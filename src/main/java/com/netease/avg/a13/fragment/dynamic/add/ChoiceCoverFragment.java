/*
 * Lets the user pick a video frame as a cover and hands it back to the caller. onViewCreated
 * starts a thread that extracts thumbnails; its messages reach MainHandler, which reposts each
 * path as an EditVideoEvent so the main-thread subscriber adds it to the strip, and the first path
 * becomes the fallback image. Dragging the slider maps its offset to a time, and takePicture
 * decodes that frame on a new thread through getFrameBitmap, then posts an EditVideoFrameEvent to
 * show it. Publish saves the chosen frame as a JPEG on another thread, gives the time and bitmap
 * to the listener and pops the fragment. Worker threads and onDestroyView share the retrievers
 * under mRetrieverLock.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.event.EditVideoEvent;
import com.netease.avg.a13.event.EditVideoFrameEvent;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.model.VideoEditInfo;
import com.netease.avg.a13.video.utils.ExtractFrameWorkThread;
import com.netease.avg.a13.video.utils.ExtractVideoInfoUtil;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ChoiceCoverFragment extends BaseFragment
{
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    /**
     * Video length from getVideoLength; the slider mapping multiplies it by 1000 to get
     * microseconds, so it is used as milliseconds.
     */
    public long endPosition;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private String mVideoPath;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.img_list)
    public LinearLayout mImageList;
    @BindView(R.id.slide_view)
    public ChoiceCoverView mSlideView;
    @BindView(R.id.choose_img)
    public ImageView mChooseView;
    private MediaMetadataRetriever mRetriever;
    private FFmpegMediaMetadataRetriever mFFRetriever;
    /**
     * False while a takePicture thread is decoding; scroll events are dropped until it turns true,
     * so frame decodes do not pile up during a drag.
     */
    private volatile boolean mHadDone = true;
    /**
     * Time of the last decoded frame in milliseconds (microseconds / 1000), passed to the listener
     * on publish.
     */
    private long mStartTime = 0;
    /**
     * Nonzero makes the FFmpeg path rotate each frame by 90 degrees.
     */
    private int orientation = 0;
    /**
     * Path of the first extracted thumbnail, decoded by getFrameBitmap when a retriever returns no
     * frame.
     */
    private String mFirstPic;
    private final MainHandler mUIHandler = new MainHandler(getActivity());
    /**
     * Microsecond time of the last decoded frame; publish decodes this time again to save the
     * cover.
     */
    private long mChooseTime;
    /**
     * Last decoded frame, written by worker threads and read by publish.
     */
    private Bitmap frameBitmap;
    private final Object mRetrieverLock = new Object();
    // Set under mRetrieverLock once onDestroyView has released the retrievers.
    private boolean mViewDestroyed;

    @SuppressLint("ValidFragment")
    public ChoiceCoverFragment()
    {
    }

    /**
     * Returns the frame nearest to time, in microseconds. Either retriever is created on first use
     * and reused until onDestroyView releases it; the preview, slider and publish threads take
     * mRetrieverLock to create and use it one at a time. One made again after onDestroyView (the
     * publish thread saves its cover after the pop) is released after that use.
     */
    private Bitmap getFrameBitmap(long time){
        Bitmap frameBitmap = null;
        synchronized (mRetrieverLock) {
            if (AppConfig.sOldVideoCover == 1) {
                if (mFFRetriever == null) {
                    mFFRetriever = new FFmpegMediaMetadataRetriever();
                    mFFRetriever.setDataSource(mVideoPath);
                }
                // If the rotation throws, frameBitmap keeps the unrotated frame.
                frameBitmap = mFFRetriever.getFrameAtTime(time, 2);
                if (this.orientation != 0) {
                    try {
                        frameBitmap = CommonUtil.adjustPhotoRotation(frameBitmap, 90);
                    } catch (Exception e) {
                    }
                }
            } else {
                if (mRetriever == null) {
                    mRetriever = new MediaMetadataRetriever();
                    mRetriever.setDataSource(mVideoPath);
                }
                // OPTION_CLOSEST_SYNC returns the sync frame nearest the time, so nearby slider
                // offsets can give the same image.
                frameBitmap = mRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            if (mViewDestroyed) {
                try {
                    if (mRetriever != null) {
                        mRetriever.release();
                    }
                    if (mFFRetriever != null) {
                        mFFRetriever.release();
                    }
                } catch (Exception e) {
                }
                mRetriever = null;
                mFFRetriever = null;
            }
        }
        // fall back to the first extracted thumbnail
        if(frameBitmap == null){
            // The result can still be null before any thumbnail exists; the EditVideoFrameEvent
            // handler ignores null bitmaps.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            frameBitmap = BitmapFactory.decodeFile(mFirstPic, opts);
        }
        return frameBitmap;
    }

    @SuppressLint("ValidFragment")
    public ChoiceCoverFragment(String videoPath,ChoiceCoverListener coverListener)
    {
        this.mVideoPath = videoPath;
        this.mCoverListener = coverListener;
    }

    /**
     * Reads the length first because the extraction range ends at endPosition; thumbnails arrive
     * through mUIHandler.
     */
    private void initEditVideo(){
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        endPosition = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());
        // Thumbnails are square, with each edge 27 sp converted to pixels.
        int width = CommonUtil.sp2px(getActivity(), 27);
        int height = width;
        mExtractFrameWorkThread = new ExtractFrameWorkThread(width, height, mUIHandler, mVideoPath, SDCardUtil.getVideoPicDir(), 0, endPosition, 10);
        mExtractFrameWorkThread.start();
    }

    /**
     * Publish passes the current frameBitmap and mStartTime to the listener at once, without
     * waiting for the save; AddThemeFragment.mVideoCoverPath is set only when the background save
     * finishes, and a failed save leaves it unchanged.
     */
    @OnClick(value = {R.id.ic_back,R.id.publish})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.publish:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AddThemeFragment.mVideoCoverPath = VideoUtil.saveImageToSDForEdit(getFrameBitmap(mChooseTime),
                                    SDCardUtil.getVideoPicDir(), "cover_" + System.currentTimeMillis() + ".jpeg") ;
                        } catch (Exception e){}
                    }
                }).start();
                if(mCoverListener != null){
                    mCoverListener.doCover(mStartTime,frameBitmap);
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e){}
    }

    @Override
    public String setClassName()
    {
        return "";
    }

    /**
     * Unregistering first stops further events from reaching views. The lock makes release wait
     * for any decode in progress. Nulling mImageList makes late thumbnail events return early.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mExtractVideoInfoUtil != null)
            mExtractVideoInfoUtil.release();
        if (mExtractFrameWorkThread != null)
            mExtractFrameWorkThread.stopExtract();
        // Waits for a frame in progress before releasing the retriever it uses.
        synchronized (mRetrieverLock) {
        mViewDestroyed = true;
        try {
            if (mRetriever != null) {
                mRetriever.release();
                mRetriever = null;
            }
            if (mFFRetriever != null){
                mFFRetriever.release();
                mFFRetriever = null;
            }
        } catch (Exception e) {
        }
        }
        if (mImageList != null) {
            mImageList.removeAllViews();
            mImageList = null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.choice_video_cover_layout, container, false);
    }

    /**
     * Holds the activity only weakly. A message with what 0 carries a VideoEditInfo, whose path is
     * reposted as an EditVideoEvent.
     */
    public static class MainHandler extends Handler
    {
        private final WeakReference<Activity> mActivity;

        public MainHandler(Activity activity)
        {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    if (msg.obj != null)
                    {
                        VideoEditInfo videoEditInfo = (VideoEditInfo) msg.obj;
                        EventBus.getDefault().post(new EditVideoEvent(videoEditInfo.path));
                    }
                    break;
            }
        }
    }

    /**
     * Adds one thumbnail per event. The first path becomes mFirstPic, and the frame at time 0 is
     * decoded again now that a fallback exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditVideoEvent event)
    {
        if(getActivity() != null){
            if(event != null && !TextUtils.isEmpty(event.path) && mImageList != null && mInflater != null){
                ImageView imageView = (ImageView) mInflater.inflate(R.layout.edit_video_item, mImageList, false);Glide.with(getActivity()).load(event.path).into(imageView);
                if(TextUtils.isEmpty(mFirstPic)){
                    mFirstPic = event.path;
                    takePicture(0);
                }
                mImageList.addView(imageView);

            }
        }
    }

    /**
     * Shows the decoded frame in both the slider and the large preview. A null bitmap keeps the
     * previous image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditVideoFrameEvent event)
    {
        if(getActivity() != null){
            if(event != null && mChooseView != null && event.bitmap != null){
                mSlideView.setBitmap(event.bitmap);
                mChooseView.setImageBitmap(event.bitmap);
            }
        }
    }

    /**
     * mViewDestroyed is reset before any decode so retrievers are kept for reuse. The fragment is
     * registered before initEditVideo so no thumbnail event is missed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                SystemConfig.getStatusHeight(getActivity())));
        try {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.9f).init();
        } catch (Exception e){}
        status_bar_fix.setAlpha(0);
        mViewDestroyed = false;
        EventBus.getDefault().register(this);
        orientation = CommonUtil.getBitmapOriention(mVideoPath);
        initEditVideo();
        // Delayed by 100 ms so the slider has a measured size; the strip then takes the slider's
        // width and picture top.
        mSlideView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageList.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = mSlideView.getSlideViewWidth();
                        layoutParams.topMargin = mSlideView.getPicTop();
                        mImageList.setLayoutParams(layoutParams);
                    }
                } catch (Exception e){}
            }
        }, 100);
        mSlideView.setOnScrollBorderListener(new ChoiceCoverView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float s, float y) {
                // Removes the slider's 48 sp left inset, so the left edge maps to time 0.
                float sTime = s - CommonUtil.sp2px(getActivity(), 48);
                if (!mHadDone) {
                    return;
                }
                // map the slider offset onto the video length, in microseconds
                long time = (long) (endPosition * 1000 * sTime / mSlideView.getSlideViewLength());
                L.error("qqqqqq:", ":" + sTime + " s" + mSlideView.getSlideViewLength() + " time" + endPosition + " time" + time);
                    takePicture(time);
            }

            @Override
            public void onScrollStateChange() {

            }
        });
        takePicture(0);
    }

    /**
     * Synchronized only while the thread is spawned, and each call starts a new thread. For time
     * 5,000,000, mStartTime becomes 5000 ms.
     */
    public synchronized void takePicture(final long time){
        mHadDone = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mStartTime = time / 1000;
                    frameBitmap = getFrameBitmap(time);
                    mChooseTime = time;
                    // The bitmap is shown on the main thread by the EditVideoFrameEvent handler.
                    EventBus.getDefault().post(new EditVideoFrameEvent(frameBitmap));
                    mHadDone = true;
                } catch (Exception e){}
            }
        }).start();
    }

    private ChoiceCoverListener mCoverListener;

    /**
     * Receives the chosen time in milliseconds and the frame shown when publish was tapped, which
     * may be null.
     */
    public interface ChoiceCoverListener{
        void doCover(long time,Bitmap bitmap);
    }



}
