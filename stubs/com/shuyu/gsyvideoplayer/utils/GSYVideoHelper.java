// Stand-in for com.shuyu.gsyvideoplayer.utils.GSYVideoHelper (GSYVideoPlayer; not served): plays a video in a given
// player view with options from a GSYVideoHelperBuilder, and moves that view into and out of a full-screen container.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer gsyVideoPlayer;
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private ViewGroup fullViewContainer;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean isFull;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.gsyVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public void setFullViewContainer(ViewGroup fullViewContainer) {
        this.fullViewContainer = fullViewContainer;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    public boolean isFull() {
        return isFull;
    }

    /** Sets the builder's URL, headers, looping and callback on the player and starts playing. */
    public void startPlay() {
        gsyVideoPlayer.setUp(builder.url, builder.cacheWithPlay, builder.cachePath, builder.videoTitle);
        gsyVideoPlayer.setMapHeadData(builder.mapHeadData);
        gsyVideoPlayer.setLooping(builder.looping);
        gsyVideoPlayer.setVideoAllCallBack(builder.videoAllCallBack);
        gsyVideoPlayer.startPlayLogic();
    }

    /** Moves the player into the full-screen container, or back to where it was. */
    public void doFullBtnLogic() {
        if (fullViewContainer == null) {
            return;
        }
        if (!isFull) {
            normalParent = (ViewGroup) gsyVideoPlayer.getParent();
            if (normalParent != null) {
                normalIndex = normalParent.indexOfChild(gsyVideoPlayer);
                normalParams = gsyVideoPlayer.getLayoutParams();
                normalParent.removeView(gsyVideoPlayer);
            }
            fullViewContainer.addView(gsyVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullViewContainer.setVisibility(ViewGroup.VISIBLE);
            gsyVideoPlayer.setIfCurrentIsFullscreen(true);
            isFull = true;
            if (builder.videoAllCallBack != null) {
                builder.videoAllCallBack.onEnterFullscreen(builder.url, builder.videoTitle, gsyVideoPlayer);
            }
        } else {
            fullViewContainer.removeView(gsyVideoPlayer);
            fullViewContainer.setVisibility(ViewGroup.GONE);
            if (normalParent != null) {
                normalParent.addView(gsyVideoPlayer, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
            }
            gsyVideoPlayer.setIfCurrentIsFullscreen(false);
            isFull = false;
            if (builder.videoAllCallBack != null) {
                builder.videoAllCallBack.onQuitFullscreen(builder.url, builder.videoTitle, gsyVideoPlayer);
            }
        }
    }

    /**
     * Status bar hiding, full-screen lock, full-screen animation, auto rotation and landscape lock
     * are stored here but never read in this stub, so entering full screen is only a move into the
     * container with no rotation, animation or status bar change; the library acts on these
     * options.
     */
    public static class GSYVideoHelperBuilder {
        protected boolean hideStatusBar;
        protected boolean needLockFull;
        protected boolean cacheWithPlay;
        protected File cachePath;
        protected boolean showFullAnimation = true;
        protected boolean rotateViewAuto = true;
        protected boolean lockLand;
        protected boolean looping;
        protected VideoAllCallBack videoAllCallBack;
        protected Map<String, String> mapHeadData;
        protected String videoTitle;
        protected String url;

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public GSYVideoHelperBuilder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotateViewAuto) {
            this.rotateViewAuto = rotateViewAuto;
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            this.lockLand = lockLand;
            return this;
        }

        public GSYVideoHelperBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            this.videoAllCallBack = videoAllCallBack;
            return this;
        }

        public GSYVideoHelperBuilder setMapHeadData(Map<String, String> mapHeadData) {
            this.mapHeadData = mapHeadData;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
