/*
 * Records a short video with the camera view and passes it on for trimming. initView sets up the
 * view for record-only capture of 3 to 10 seconds and wires its callbacks. A finished recording is
 * announced to the media scanner, opened in TrimVideoActivity, and this screen then finishes; a
 * camera error returns result code 103 instead. A heartbeat Runnable on a Handler reports time
 * spent on the page every two minutes: onResume starts it and onPause stops it. onDestroy detaches
 * every listener before releasing the shared camera interface.
 */
package com.netease.avg.a13.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import avg.immersionbar.ImmersionBar;

import butterknife.BindView;

import com.cjt2325.cameralibrary.CameraInterface;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.base.BaseActivity;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;

public class VideoCameraActivity extends BaseActivity {
    @BindView(R.id.jcameraview)
    public JCameraView mJCameraView;
    private Handler mHandler;
    private Runnable mHeartHeatRunnable;
    /**
     * Page identity sent with every heartbeat report; the static block fills it once, when the
     * class loads.
     */
    public static PageParamBean sPageParamBean = new PageParamBean();
    static {
        sPageParamBean.setPageName("动态视频选择");
        sPageParamBean.setPageUrl("/topic/add/video/pick");
        sPageParamBean.setPageDetailType("topic_add_video_pick");
        sPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_camera;
    }

    @Override
    public void init() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void initView() {

        //设置视频保存路径
        mJCameraView.setSaveVideoPath(SDCardUtil.getVideoCameraDir());

        // Both lengths are in milliseconds, 3 and 10 seconds, which match the two tip texts set
        // below.
        mJCameraView.setMinDuration(3000);
        mJCameraView.setDuration(10000);
        // Only the record action is offered, which is why captureSuccess below stays empty.
        mJCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
        mJCameraView.setTip("长按拍摄, 3~10秒");
        mJCameraView.setRecordShortTip("录制时间3~10秒");
        mJCameraView.setMediaQuality(3480000);
        mJCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                L.debug("CJT", "camera error");
                // An empty Intent with result code 103 tells the caller that the camera failed,
                // and then the screen closes.
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastUtil.getInstance().toast("给点录音权限可以？");
            }
        });
        mHandler = new Handler();
        // Each run reports the milliseconds since the last report, resets the shared
        // A13LogManager.mLogTime and reposts itself 120000 ms (two minutes) later. The isFinishing
        // check ends the chain once the activity is closing. For example, the first run, 120000 ms
        // after onResume, reports 120000.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
                    A13LogManager.mLogTime = System.currentTimeMillis();
                    if (mHandler != null && mHeartHeatRunnable != null) {
                        mHandler.postDelayed(mHeartHeatRunnable, 120000);
                    }
                }
            }
        };
        //JCameraView监听
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The media scan broadcast points at the recorded file in url.
                String path = url;
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                TrimVideoActivity.startActivity(VideoCameraActivity.this, url);
                finish();
            }
        });
        // The left button closes the screen without setting any result.
        mJCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mJCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {

            }
        });
        mJCameraView.setRecordStateListener(new RecordStateListener() {
            @Override
            public void recordStart() {

            }

            @Override
            public void recordEnd(long time) {

            }

            @Override
            public void recordCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        //回收camera
        mJCameraView.setErrorLisenter(null);
        mJCameraView.setJCameraLisenter(null);
        mJCameraView.setRightClickListener(null);
        mJCameraView.setRecordStateListener(null);
        mJCameraView.setLeftClickListener(null);
        CameraInterface.destroyCameraInterface();
    }

    @Override
    public void onPause() {
        super.onPause();
        mJCameraView.onPause();
        // Reports the time since the last report or resume, then cancels the pending heartbeat so
        // none fires while paused. For example, pausing 50000 ms after onResume calls
        // heartHeat(50000).
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mJCameraView.onResume();
        // Resetting mLogTime here keeps paused time out of the next report; the first heartbeat
        // then runs two minutes later.
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 120000);
        }
    }
}
