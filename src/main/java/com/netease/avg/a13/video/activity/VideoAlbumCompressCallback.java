/*
 * Receives a video compression task's events for VideoAlbumActivity. It drives that activity's
 * mCommonProgressDialog and, on success, opens VideoPreviewActivity on the fixed destPath. Failure
 * and progress calls only touch the dialog and show a toast.
 */
package com.netease.avg.a13.video.activity;

import android.content.Intent;

import com.netease.avg.a13.compress.videoconverter.IVideoCompress;
import com.netease.avg.a13.util.ToastUtil;

class VideoAlbumCompressCallback implements IVideoCompress
{
    public final VideoAlbumActivity activity;
    public final String destPath;
    
    public VideoAlbumCompressCallback(final VideoAlbumActivity activity, final String destPath) {
        this.activity = activity;
        this.destPath = destPath;
    }
    
    @Override
    public void onFail() {
        try {
            // Any exception from the dialog, including a null dialog, is swallowed, so the failure
            // toast is always shown.
            this.activity.mCommonProgressDialog.dismiss();
        }
        catch (Exception ex) {}
        ToastUtil.getInstance().toast("视频转码失败");
    }
    
    @Override
    public void onPrePared() {
    }
    
    @Override
    public void onProgress(final int n) {
        try {
            // Converts a percentage to a fraction: 45 becomes 0.45f.
            this.activity.mCommonProgressDialog.progressChange(n / 100.0f);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public void onSuccess(final String s, final String s2) {
        try {
            // If the dialog exists but is no longer showing, success is ignored and no preview
            // opens. A null dialog instead throws at dismiss, is caught, and the preview still
            // opens.
            if (this.activity.mCommonProgressDialog != null && !this.activity.mCommonProgressDialog.isShowing()) {
                return;
            }
            this.activity.mCommonProgressDialog.dismiss();
        }
        catch (Exception ex) {}
        final Intent intent = new Intent(this.activity, VideoPreviewActivity.class);
        // The preview uses destPath given at construction; both arguments of onSuccess are
        // ignored.
        intent.putExtra("path", this.destPath);
        intent.putExtra("can_publish", 1);
        intent.putExtra("game_editor_mode", this.activity.mGameEditorMode);
        this.activity.startActivity(intent);
    }
}
