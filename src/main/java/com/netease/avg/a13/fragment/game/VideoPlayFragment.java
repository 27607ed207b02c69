/*
 * Plays one video URL with the JZVideoPlayer library. The URL comes from the constructor.
 * onViewCreated sizes the status bar placeholder and then calls loadVideo, which clears any shared
 * playback and starts this video. The skipResume flag couples onCreateView and onResume so that
 * the first resume after the view is created does not resume playback a second time. Pause and
 * resume are forwarded to the library's static helpers unless the video has finished, and
 * onDestroyView releases every player.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class VideoPlayFragment extends BaseFragment {
    private String videoUrl;
    @BindView(R.id.video_play)
    JZVideoPlayerStandard mVideoPlayer;
    /**
     * True from view creation until the first onResume, during which the resume call is skipped.
     */
    private boolean skipResume;

    @Override
    public String setClassName() {
        return VideoPlayFragment.class.getSimpleName();
    }

    @SuppressLint("ValidFragment")
    public VideoPlayFragment(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @SuppressLint("ValidFragment")
    public VideoPlayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play_layout, container,
                false);
        // Set here because loadVideo has already started playback. For example: view created, then
        // onResume skips and clears the flag; a later onPause pauses, and the next onResume calls
        // goOnPlayOnResume.
        skipResume = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Size the status bar placeholder to the real status bar height
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        loadVideo();
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // If the player reports that it handled the back press, the fragment stays open;
                // otherwise the press falls through and pops it.
                if (mVideoPlayer != null && JZVideoPlayerStandard.backPress()) {
                    break;
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    private void loadVideo() {
        try {
            // This is a static flag, so it turns off saved progress for every player in the
            // process, not only this one.
            JZVideoPlayerStandard.SAVE_PROGRESS = false;
            // Releases whatever the shared media manager was playing before this video is set up.
            JZMediaManager.instance().releaseMediaPlayer();
            mVideoPlayer.setUp(videoUrl, 0, "");
            mVideoPlayer.startVideo();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!skipResume) {
                // Same guard on mVideoPlayer as in onPause, so both sides skip together.
                if (mVideoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                    JZVideoPlayer.goOnPlayOnResume();
                }
            }
            // Cleared after every resume, so only the first resume is ever skipped.
            skipResume = false;
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // A video that has already completed is left in its finished state instead of being
            // paused.
            if (mVideoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                JZVideoPlayer.goOnPlayOnPause();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A static call that stops and releases all players when this view is torn down.
        JZVideoPlayer.releaseAllVideos();
    }
}
