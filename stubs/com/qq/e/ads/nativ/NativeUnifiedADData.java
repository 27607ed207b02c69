// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeUnifiedADData, only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData extends IBidding {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getButtonText();

    int getAdPatternType();

    int getPictureWidth();

    int getPictureHeight();

    int getVideoDuration();

    int getAppStatus();

    boolean isAppAd();

    boolean isValid();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    Map<String, Object> getExtraInfo();

    CustomizeVideo getCustomizeVideo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews, List<View> customClickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void setVideoMute(boolean mute);

    void startVideo();

    void pauseVideo();

    void resumeVideo();

    void stopVideo();

    void resume();

    void destroy();

    void setNegativeFeedbackListener(com.qq.e.comm.listeners.NegativeFeedbackListener listener);

    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoStart();

        void reportVideoPause(long position);

        void reportVideoResume(long position);

        void reportVideoCompleted();

        void reportVideoError(long position, int errorCode, String errorMsg);

        void reportVideoPreload();
    }
}
