/*
 * Screen that records a voice clip of about five to sixty seconds, lets the user preview or
 * re-record it, and passes the finished file on for publishing. mRecordStatus drives the flow: a
 * record tap moves it from 0 to 1 through recordStart and from 1 to 2 through recordStop, and the
 * re-record dialog resets it to 0. While recording, a Timer fires every 100 ms and posts
 * mRecordRunnable to mHandler, which advances mRecordTime, redraws the clock and stops recording
 * by itself past 60000 ms. AudioRecorder reports the saved file through a listener that rewrites
 * mRecordingPath, and onDestroyView deletes that file unless a draft event cleared mDeleteFile.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.recorder.AudioRecorder;
import avg.recordcallback.RecordResultListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public class RecordVoiceFragment extends BaseFragment {

    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.voice_tag_2)
    public ImageView mVoiceTag;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.re_record)
    public View mReRecord;
    @BindView(R.id.record_voice_img)
    public ImageView mRecordImg;
    @BindView(R.id.try_play)
    public View mTryPlay;
    @BindView(R.id.try_play_text)
    public TextView mTryPlayText;
    @BindView(R.id.try_play_img)
    public ImageView mTryPlayImg;
    @BindView(R.id.record_status)
    public TextView mRecordStatusText;

    /**
     * Created on the first re-record tap and reused afterwards, so it stays null until then;
     * onDestroyView dismisses it inside a try for that reason.
     */
    private MakeSureDialog mReRecordDialog;
    /**
     * Passed to A13AudioPlayManager on every pause and play call; its what-0 message resets the
     * preview controls.
     */
    private ViewHandler mViewHandler;

    /**
     * Cleared only by TopicDraftChangeEvent, so after that event the recorded file is kept when
     * the view is destroyed.
     */
    private boolean mDeleteFile = true;

    private int mRecordStatus = 0; // 0初始 1录制中 2结束
    /**
     * Elapsed recording time in milliseconds, advanced by 100 on each timer tick; it is also the
     * duration handed to AddVoiceFragment.
     */
    private int mRecordTime = 0;
    /**
     * Built in onViewCreated and posted by the timer task, so recordStart must not run before the
     * view exists.
     */
    private Runnable mRecordRunnable;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Holds the recording directory while recording, then the file path once AudioRecorder reports
     * a non-empty result; publish accepts it only when it names a regular file.
     */
    private String mRecordingPath = "";
    /**
     * True while the preview is playing; toggled by the try_play tap and reset by onPause and by
     * ViewHandler.
     */
    private boolean mIsPlaying = false;
    /**
     * Shared by recording and preview; it is loaded only when null and nulled on every stop, so a
     * new start never layers a second animation.
     */
    private Animation mRotateAnimation;

    private int mClickNumber = 0;
    
    @SuppressLint("ValidFragment")
    public RecordVoiceFragment() {
    }

    /**
     * Starts the 100 ms tick first, deletes the previous non-empty recording, points AudioRecorder
     * at the recording directory and starts it. If start throws, the timer and any pending tick
     * are cancelled and the UI returns to status 0, so another attempt can begin.
     */
    private void recordStart() {
        mIsPlaying = false;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (mHandler != null && mRecordRunnable != null) {
                    mHandler.post(mRecordRunnable);
                }
            }
        };
        // Delay 0 and period 100 match the 100 added to mRecordTime on each tick.
        mTimer.schedule(mTimerTask, 0, 100);
        // A failed delete is only logged; recording still goes ahead.
        File file = new File(mRecordingPath);
        if (file.exists() && file.length() > 0) {
            if (!file.delete()) {
                L.error("delete file fail: " + file.getAbsolutePath());
            }
        }
        mRecordingPath = SDCardUtil.getRecordingDir();
        File path = new File(mRecordingPath);
        // If the directory cannot be created the method returns with a toast before AudioRecorder
        // is touched.
        if (!path.exists()) {
            if (!path.mkdirs()) {
                ToastUtil.getInstance().toast("创建文件失败");
                return;
            }
        }
        // A directory, not a file name, is given as the save path; the real file arrives later
        // through the listener set in onViewCreated.
        AudioRecorder.getInstance().setSavePath(mRecordingPath);
        try {
            AudioRecorder.getInstance().start();
        } catch (Exception e) {
            mTimer.cancel();
            if (mHandler != null && mRecordRunnable != null) {
                mHandler.removeCallbacks(mRecordRunnable);
            }
            mRecordStatus = 0;
            mRecordTime = 0;
            mTime.setText("00:00");
            mRecordImg.setImageResource(R.drawable.record_voice);
            mRecordStatusText.setText("点击开始录制");
            if (mRotateAnimation != null) {
                mRotateAnimation.cancel();
                mRotateAnimation = null;
            }
            ToastUtil.getInstance().toast("录音出现异常");
        }
    }

    /**
     * Marks the clip finished, then stops the tick and the recorder; any exception is shown as a
     * toast and the status stays 2.
     */
    private void recordStop() {
        mRecordStatus = 2;
        try {
            mTimer.cancel();
            AudioRecorder.getInstance().stop();
        } catch (Exception e) {
            ToastUtil.getInstance().toast("录音出现异常");
        }
    }

    /**
     * Single dispatcher for every bound tap, switched on the view id.
     */
    @OnClick({R.id.ic_back, R.id.record_voice, R.id.re_record, R.id.try_play, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
        case R.id.ic_back:
            // Back is ignored while recording, the same rule doBackPressed applies.
            if (mRecordStatus == 1) {
                return;
            }
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            break;
        case R.id.record_voice:
            // Wraps the record toggle so it can be handed to the permission check; it runs at once
            // only when isGrantRecordAudio returns true.
            Runnable recordRunnable = new Runnable() {

                @Override
                public void run() {
                    if (mRecordStatus == 0) {
                        mRecordStatus = 1;
                        mRecordImg.setImageResource(R.drawable.record_pause);
                        mTryPlay.setVisibility(View.GONE);
                        mReRecord.setVisibility(View.GONE);
                        mRecordStatusText.setText("点击停止");
                        mRecordStatusText.setVisibility(View.VISIBLE);
                        mPublish.setBackgroundResource(R.drawable.bt_bg_radius_50_5);
                        if (mRotateAnimation == null) {
                            mRotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.record_voice_tag_rotate_anim);
                            if (mRotateAnimation != null) {
                                mRotateAnimation.setInterpolator(new LinearInterpolator());
                                mVoiceTag.startAnimation(mRotateAnimation);
                            }
                        }
                        recordStart();
                    } else if (mRecordStatus == 1) {
                        // Stopping is refused under 5100 ms. Because a tick shows the time before
                        // adding 100, mRecordTime reaches 5100 right after the clock shows 05:00,
                        // so the first accepted stop comes at five displayed seconds.
                        if (mRecordTime < 5100) {
                            ToastUtil.getInstance().toast("录制时间最短5s");
                            return;
                        }
                        // Same finished-state UI as the automatic stop in mRecordRunnable;
                        // recordStop sets status 2 again.
                        mRecordStatus = 2;
                        mTryPlay.setVisibility(View.VISIBLE);
                        mReRecord.setVisibility(View.VISIBLE);
                        mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                        mTryPlayText.setText("试听");
                        mRecordStatusText.setVisibility(View.GONE);
                        mRecordImg.setImageResource(R.drawable.record_voice_unable);
                        if (mRotateAnimation != null) {
                            mRotateAnimation.cancel();
                            mRotateAnimation = null;
                        }
                        mPublish.setBackgroundResource(R.drawable.theme_325_50);
                        mVoiceTag.setImageResource(R.drawable.add_voice_tag_2);
                        recordStop();
                    }
                }
            };
            if (CommonUtil.isGrantRecordAudio(getActivity(), recordRunnable)) {
                recordRunnable.run();
            }
            break;
        case R.id.re_record:
            if (mReRecordDialog == null) {
                mReRecordDialog = new MakeSureDialog(getActivity(), "确认重录吗？", new MakeSureDialog.Listener() {

                    @Override
                    public void ok() {
                        // Any preview is paused first, then the current recording is deleted and
                        // every counter and control returns to status 0.
                        A13AudioPlayManager.getInstance(mViewHandler).pause();
                        File file = new File(mRecordingPath);
                        if (file.exists() && file.length() > 0) {
                            if (!file.delete()) {
                                L.error("delete file fail: " + file.getAbsolutePath());
                            }
                        }
                        mRecordTime = 0;
                        mRecordStatus = 0;
                        mRecordImg.setImageResource(R.drawable.record_voice);
                        mReRecord.setVisibility(View.GONE);
                        mTryPlay.setVisibility(View.GONE);
                        mTime.setText("00:00");
                        mRecordStatusText.setText("点击开始录制");
                        mRecordStatusText.setVisibility(View.VISIBLE);
                        mPublish.setBackgroundResource(R.drawable.bt_bg_radius_50_5);
                        if (mRotateAnimation != null) {
                            mRotateAnimation.cancel();
                            mRotateAnimation = null;
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                }, "确定", "#FF7CC0");
            }
            mReRecordDialog.show();
            break;
        case R.id.try_play:
            // Toggles preview of mRecordingPath; pausing drops the animation, while playing starts
            // one only if none exists.
            if (mIsPlaying) {
                mIsPlaying = false;
                mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                mTryPlayText.setText("试听");
                A13AudioPlayManager.getInstance(mViewHandler).pause();
                if (mRotateAnimation != null) {
                    mRotateAnimation.cancel();
                    mRotateAnimation = null;
                }
            } else {
                mTryPlayImg.setImageResource(R.drawable.try_play_pause);
                mTryPlayText.setText("暂停");
                mIsPlaying = true;
                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), mRecordingPath);
                if (mRotateAnimation == null) {
                    mRotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.record_voice_tag_rotate_anim);
                    if (mRotateAnimation != null) {
                        mRotateAnimation.setInterpolator(new LinearInterpolator());
                        mVoiceTag.startAnimation(mRotateAnimation);
                    }
                }
            }
            break;
        case R.id.publish:
            // Publishing works only for a finished clip whose path names a non-empty regular file;
            // if the recorder never reported one, mRecordingPath is still the directory and the
            // failure toast shows.
            if (mRecordStatus == 2) {
                File file = new File(mRecordingPath);
                if (file.isFile() && file.length() > 0) {
                    // The mRecordTime passed here is in milliseconds and already includes the tick
                    // after the last displayed value.
                    A13FragmentManager.getInstance().startActivity(getActivity(),
                            new AddVoiceFragment(mRecordingPath, mRecordTime));
                } else {
                    ToastUtil.getInstance().toast("录制失败");
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioRecorder.getInstance().setListener(null);
        AudioRecorder.getInstance().stop();
        if (mHandler != null && mRecordRunnable != null) {
            mHandler.removeCallbacks(mRecordRunnable);
        }
        // mTimer is null until the first recording and mReRecordDialog until the first re-record
        // tap; the empty catch absorbs either case.
        try {
            mTimer.cancel();
            mReRecordDialog.dismiss();
        } catch (Exception e) {
        }
        // The recording is deleted on exit unless TopicDraftChangeEvent cleared mDeleteFile.
        File file = new File(mRecordingPath);
        if (file.exists() && file.length() > 0 && mDeleteFile) {
            if (!file.delete()) {
                L.error("delete file fail: " + file.getAbsolutePath());
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        A13AudioPlayManager.getInstance(mViewHandler).pause();
        mIsPlaying = false;
        mTryPlayImg.setImageResource(R.drawable.voice_try_play);
        mTryPlayText.setText("试听");
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            mRotateAnimation = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mTryPlay.setVisibility(View.GONE);
        mReRecord.setVisibility(View.GONE);
        mRecordStatusText.setText("点击开始录制");
        mRecordStatusText.setVisibility(View.VISIBLE);
        mPublish.setBackgroundResource(R.drawable.bt_bg_radius_50_5);
        mRecordRunnable = new Runnable() {

            @Override
            public void run() {
                // A tick may land after the fragment is detached or its views unbound, so it does
                // nothing then.
                if (!isAdded()) {
                    return;
                }
                if (mTime == null) {
                    return;
                }
                // Shows seconds and tenths, then appends a 0: 12300 ms gives 12 and (12300 -
                // 12000) / 100 = 3, shown as 12:30; under 10 seconds a leading 0 is added, so 5300
                // shows 05:30.
                if (mRecordTime / 1000 < 10) {
                    mTime.setText(
                            new StringBuilder("0").append(mRecordTime / 1000).append(":").append((mRecordTime - (mRecordTime / 1000) * 1000) / 100).append("0"));
                } else {
                    mTime.setText(
                            new StringBuilder().append(mRecordTime / 1000).append(":").append((mRecordTime - (mRecordTime / 1000) * 1000) / 100).append("0"));
                }
                // Display happens before the increment, so the clock trails mRecordTime by one
                // tick.
                mRecordTime += 100;
                // After 60000 is shown as 60:00, the next value 60100 ends recording with the same
                // UI as a manual stop.
                if (mRecordTime > 60000) {
                    try {
                        mTimer.cancel();
                    } catch (Exception e) {

                    }
                    mTryPlay.setVisibility(View.VISIBLE);
                    mReRecord.setVisibility(View.VISIBLE);
                    mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                    mTryPlayText.setText("试听");
                    mRecordStatusText.setVisibility(View.GONE);
                    mRecordImg.setImageResource(R.drawable.record_voice_unable);
                    if (mRotateAnimation != null) {
                        mRotateAnimation.cancel();
                        mRotateAnimation = null;
                    }
                    mPublish.setBackgroundResource(R.drawable.theme_325_50);
                    mVoiceTag.setImageResource(R.drawable.add_voice_tag_2);
                    recordStop();
                }
            }
        };
        AudioRecorder.getInstance().setListener(new RecordResultListener() {

            @Override
            public void onResult(File audioFile) {
                if (audioFile != null && audioFile.length() > 0) {
                    mRecordingPath = audioFile.getPath();
                }
            }
        });
        mViewHandler = new ViewHandler(RecordVoiceFragment.this);
    }

    @Override
    public String setClassName() {
        // Sets the log page type fields, then returns the page identifier string.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_voice_record";
        return "http://app.example/topic/add/voice/record";
    }

    @Override
    public void setPageParamInfo() {
        // Fills the page parameters with the same page type and detail type as setClassName.
        super.setPageParamInfo();
        mPageParamBean.setPageName("动态语音录制");
        mPageParamBean.setPageUrl("/topic/add/voice/record");
        mPageParamBean.setPageDetailType("topic_add_voice_record");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event) {
        // A draft change keeps the recording: mDeleteFile is cleared before leaving, so
        // onDestroyView does not delete it.
        if (event != null) {
            mDeleteFile = false;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiveUpTopicEditEvent event) {
        // Abandoning the edit closes this screen; the file is deleted on destroy as usual.
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Returns true only in status 1, matching the back icon, which is ignored while recording.
     */
    public boolean doBackPressed() {
        if (mRecordStatus == 1) {
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_voice_layout, container, false);
    }

    /**
     * Holds the fragment weakly so a queued message does not keep a destroyed fragment alive;
     * mActivity holds the fragment, not an activity.
     */
    public static class ViewHandler extends Handler {

        public WeakReference<RecordVoiceFragment> mActivity;

        public ViewHandler(RecordVoiceFragment fragment) {
            mActivity = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            RecordVoiceFragment fragment;
            switch (msg.what) {
            // Message 0 resets the preview controls and animation; the catch covers views already
            // unbound to null.
            case 0:
                try {
                    if (mActivity == null || mActivity.get() == null) {
                        break;
                    }
                    fragment = mActivity.get();
                    if (fragment == null) {
                        break;
                    }
                    fragment.mIsPlaying = false;
                    fragment.mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                    fragment.mTryPlayText.setText("试听");
                    if (fragment.mRotateAnimation != null) {
                        fragment.mRotateAnimation.cancel();
                        fragment.mRotateAnimation = null;
                    }
                } catch (Exception e) {

                }
                break;
            default:
                break;
            }
        }
    }
}
