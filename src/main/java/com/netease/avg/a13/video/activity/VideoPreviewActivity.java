/*
 * Plays a chosen video in a loop and lets the user publish it. init reads the path and three
 * integer flags from the launching Intent, and initView lays out the header, starts playback and
 * wires the back and publish buttons. Publishing does one of four things: it opens
 * AddVideoFragment, posts an editor event, posts IM events, or runs compressVideoNew, which
 * decides on a worker thread whether to re-encode before handing the file on. delFile removes the
 * previewed file when publishing was allowed. The same two-minute heartbeat as on the camera
 * screen runs between onResume and onPause.
 */
package com.netease.avg.a13.video.activity;

import com.netease.avg.sdk.view.CommonProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.event.ChooseVideoEvent;
import com.netease.avg.a13.event.EditorGameVideoPathEvent;
import com.netease.avg.a13.event.FlutterImChooseVideoEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.detail.EmptyControlVideo;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.base.BaseActivity;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoPreviewActivity extends BaseActivity {
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.video_player)
    public EmptyControlVideo videoPlayer;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.header_mask)
    public View mHeaderMask;
    private String mVideoPath;
    private Handler mHandler;
    private Runnable mHeartHeatRunnable;
    /**
     * 1 shows the publish button and makes leaving the screen delete the file; read from the
     * can_publish extra, default 0.
     */
    private int mCanPublish = 0;
    private int mGameEditorMode = 0; //0 社区，1 管理平台
    private int mFromFlutterIm = 0;

    public static PageParamBean sPageParamBean = new PageParamBean();
    static {
        sPageParamBean.setPageName("动态视频选择");
        sPageParamBean.setPageUrl("/topic/add/video/pick");
        sPageParamBean.setPageDetailType("topic_add_video_pick");
        sPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void init() {
        ImmersionBar.with(this).init();
        // All four values come from extras. startActivity below sets only path, so when the screen
        // is launched through it the flags stay 0.
        mVideoPath = getIntent().getStringExtra("path");
        mCanPublish = getIntent().getIntExtra("can_publish", 0);
        mGameEditorMode = getIntent().getIntExtra("game_editor_mode", 0);
        mFromFlutterIm = getIntent().getIntExtra("from_flutter_im", 0);
    }

    @Override
    public void initView() {
        // Offsets the header by the status bar height so that it starts below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = CommonUtil.getStatusBarHeight(this);
            mHeaderView.setLayoutParams(layoutParams);
        }
        // The mask fades from #80000000, black at alpha 0x80 (about half opacity), to fully
        // transparent behind the header.
        CommonUtil.setTopBottomGradientBackground(mHeaderMask, this, 0, "#80000000", "#00000000");
        // The header and its mask are always shown and hidden together, whenever the player calls
        // show.
        videoPlayer.setViewShowListener(new EmptyControlVideo.ViewShowListener() {
            @Override
            public void show(boolean isShow) {
                if (isShow) {
                    mHeaderView.setVisibility(View.VISIBLE);
                    mHeaderMask.setVisibility(View.VISIBLE);
                } else {
                    mHeaderView.setVisibility(View.GONE);
                    mHeaderMask.setVisibility(View.GONE);
                }
            }
        }, true);
        mHandler = new Handler();
        // Same heartbeat chain as in the camera screen: report the elapsed milliseconds, reset
        // mLogTime, and repost in 120000 ms while the activity is not finishing.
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
        //设置循环
        videoPlayer.setLooping(true);
        // Playback requests carry the Referer value from NTAvg.getReferer().
        Map<String, String> header = new HashMap<>();
        header.put("Referer", NTAvg.getReferer());
        videoPlayer.setMapHeadData(header);
        videoPlayer.setUp(mVideoPath, true, "测试视频");
        videoPlayer.startPlayLogic();
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releases the player before finishing, then deletes the file in the background if
                // publishing was allowed.
                GSYVideoManager.releaseAllVideos();
                finish();
                delFile();
            }
        });
        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of the branches matters. Because mGameEditorMode defaults to 0, the
                // Flutter IM branch and compressVideoNew run only when game_editor_mode is neither
                // 0 nor 1. For example, game_editor_mode 2 with from_flutter_im 1 posts
                // FlutterImChooseVideoEvent and then ChooseVideoEvent; with from_flutter_im 0 the
                // same mode compresses instead.
                if (mGameEditorMode == 0) {
                    A13FragmentManager.getInstance().startActivity(VideoPreviewActivity.this, new AddVideoFragment(mVideoPath));
                    finish();
                } else if (mGameEditorMode == 1) {
                    EventBus.getDefault().post(new EditorGameVideoPathEvent(mVideoPath));
                    finish();
                } else if (mFromFlutterIm == 1) {
                    EventBus.getDefault().post(new FlutterImChooseVideoEvent(mVideoPath));
                    EventBus.getDefault().post(new ChooseVideoEvent());
                    finish();
                } else {
                    compressVideoNew(mVideoPath);
                }
            }
        });
        if (mCanPublish == 1) {
            mPublish.setVisibility(View.VISIBLE);
        } else {
            mPublish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The file is deleted after the normal back handling; the player is released in onDestroy.
        delFile();
    }

    private CommonProgressDialog mCommonProgressDialog;

    /**
     * Static values read by compressVideoNew. Nonzero w, h and b replace the source width, the
     * source height and the 1500000 default bitrate, and oldCompress 0 turns on the codec check.
     */
    public static int oldQuality;
    public static int oldGif;
    public static int oldCompress;
    public static int w;
    public static int h;
    public static int b;
    public static int frameRate = 24;

    /**
     * Shows a cancelable progress dialog, then on a new thread reads the source metadata, decides
     * whether to re-encode, and routes either the original or the compressed file to the next
     * step. Compressed output goes to a timestamped compress<ms>.mp4 in the video edit directory.
     */
    private void compressVideoNew(final String selectVideoPath) {
        mCommonProgressDialog = new CommonProgressDialog(this);
        mCommonProgressDialog.setCancelable(true);
        mCommonProgressDialog.setCanceledOnTouchOutside(false);
        mCommonProgressDialog.show();
        mCommonProgressDialog.setMessage("正在合成中");
        final String processPath = SDCardUtil.getVideoEditDir();
        final String outputFile = new File(processPath, "compress" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(selectVideoPath);
        try {
            retriever.release();
        } catch (Exception e) {
        }
        // Everything below runs off the UI thread; progress updates to the dialog are posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(selectVideoPath);
                    // A missing metadata value fails to parse. The catch at the end then skips
                    // every later step, dismisses the dialog and shows the failure toast.
                    int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    int rotationData = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    retriever.release();
                    if (w != 0) {
                        width = w;
                    }
                    if (h != 0) {
                        height = h;
                    }
                    int bitrate = 1500000;
                    if (b != 0) {
                        bitrate = b;
                    }
                    // Conversion starts on. Either size rule switches it off, and rotation or a
                    // non-AVC codec switches it back on. For example, a 30 MiB, 180000 ms clip
                    // fails the 20 MiB rule but passes the second, since 3.0 minutes allow 45 MiB,
                    // so it is not converted unless it is rotated or not video/avc.
                    boolean convert = true;
                    File file = new File(selectVideoPath);
                    if (file.exists() && file.length() <= 20 * 1024 * 1024) {//文件不超过20M,不压缩
                        convert = false;
                    }
                    double sizePerMinuteInMB = 15 * 1024 * 1024;
                    // duration / 1000 is long division, so partial seconds are dropped before the
                    // conversion to minutes. For example, 90999 ms counts as 90 s, which is 1.5
                    // min and gives a 22.5 MiB limit.
                    if (file.exists() && file.length() <= (duration / 1000 / 60.0) * sizePerMinuteInMB) {//不超过每分钟15M不转码
                        convert = false;
                    }
                    if (rotationData != 0) {//视频有旋转角度也要转码
                        convert = true;
                    }
                    if (oldCompress == 0) {
                        // Selects the first track whose MIME type starts with "video". If no track
                        // matches, type keeps the last track's MIME type; if there are no tracks,
                        // type stays empty and the codec check below is skipped.
                        MediaExtractor mediaExtractor = new MediaExtractor();
                        mediaExtractor.setDataSource(selectVideoPath);
                        String type = "";
                        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                            type = mediaFormat.getString(MediaFormat.KEY_MIME);
                            if (type.startsWith("video")) {
                                mediaExtractor.selectTrack(i);
                                break;
                            }
                        }
                        // The codec is checked only for a video not already marked for conversion;
                        // any type other than video/avc forces re-encoding.
                        if (!convert && !TextUtils.isEmpty(type) && !type.toLowerCase().equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                            convert = true;
                        }
                        mediaExtractor.release();
                    }
                    if (convert) {
                        try {
                            long startTime = System.currentTimeMillis();
                            // Re-encodes from 0 ms to the full duration, cast to int, at the
                            // chosen width, height and bitrate and at 24 fps.
                            VideoProcessor.processor(getApplicationContext())
                                    .input(selectVideoPath)
                                    .output(outputFile)
                                    .outWidth(width)
                                    .outHeight(height)
                                    .startTimeMs(0)
                                    .endTimeMs((int) duration)
                                    .bitrate(bitrate)
                                    .frameRate(24)
                                    .progressListener(new VideoProgressListener() {
                                        @Override
                                        public void onProgress(final float progress) {
                                            // The dialog is updated on the UI thread, and any
                                            // exception raised there is swallowed.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        mCommonProgressDialog.progressChange(progress);
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .process();
                            long endTime = System.currentTimeMillis();
                            L.error("WWWWWWWWWW", "time：" + (endTime - startTime));
                            // If the dialog is no longer showing, for example because it was
                            // cancelled with the back key, the result is not used and nothing
                            // navigates.
                            if (mCommonProgressDialog == null || mCommonProgressDialog.isShowing()) {
                                // An output under 50 KiB (51200 bytes) counts as a failed encode.
                                // The edit directory is sent to the media scanner, a failure toast
                                // is shown and the screen closes.
                                if (new File(outputFile).length() < 50 * 1024) {//处理失败
                                    Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    String path = SDCardUtil.getVideoEditDir();
                                    File editDir = new File(path);
                                    Uri uri = Uri.fromFile(editDir);
                                    intent.setData(uri);
                                    sendBroadcast(intent);
                                    ToastUtil.getInstance().toast("裁剪视频失败,换个视频试试");
                                    finish();
                                } else {
                                    // When AddDynamicPopupView.mFromEdit is set, the path goes
                                    // back through its static mVideoPath and a ChooseVideoEvent
                                    // instead of opening a new AddVideoFragment.
                                    if (AddDynamicPopupView.mFromEdit) {
                                        AddDynamicPopupView.mVideoPath = outputFile;
                                        EventBus.getDefault().post(new ChooseVideoEvent());
                                    } else {
                                        A13FragmentManager.getInstance().startActivity(VideoPreviewActivity.this, new AddVideoFragment(outputFile));
                                    }
                                    mCommonProgressDialog.dismiss();
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            // Removes any partial output file before reporting the failure.
                            new File(outputFile).delete();
                            ToastUtil.getInstance().toast("裁剪视频失败,换个视频试试");
                        }
                    } else {
                        // No conversion is needed, so the original path is routed the same way a
                        // converted file would be.
                        if (AddDynamicPopupView.mFromEdit) {
                            AddDynamicPopupView.mVideoPath = selectVideoPath;
                            EventBus.getDefault().post(new ChooseVideoEvent());
                        } else {
                            A13FragmentManager.getInstance().startActivity(VideoPreviewActivity.this, new AddVideoFragment(selectVideoPath));
                        }
                        mCommonProgressDialog.dismiss();
                        finish();
                    }
                    mCommonProgressDialog.dismiss();
                } catch (Exception e) {
                    mCommonProgressDialog.dismiss();
                    ToastUtil.getInstance().toast("裁剪视频失败,换个视频试试");
                }
            }
        }).start();
    }

    /**
     * Deletes the previewed file on a background thread, only when can_publish was 1; a failed
     * delete is only logged.
     */
    private void delFile() {
        if (mCanPublish == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(mVideoPath);
                    if (!file.delete()) {
                        L.error("delete file fail: " + mVideoPath);
                    }
                }
            }).start();
        }
    }

    /**
     * Only path is set, so can_publish stays 0: the publish button is hidden and delFile deletes
     * nothing.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player on every exit, including a back press, whose handler does not
        // release it itself.
        GSYVideoManager.releaseAllVideos();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback, sends the heartbeat for the time since the last report, then cancels
        // the pending one; onResume resets the clock and schedules the next heartbeat in 120000
        // ms.
        videoPlayer.onVideoPause();
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 120000);
        }
    }
}
