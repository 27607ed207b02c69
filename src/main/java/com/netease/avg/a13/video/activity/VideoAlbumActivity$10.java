package com.netease.avg.a13.video.activity;

import android.content.Intent;

import com.netease.avg.a13.compress.videoconverter.IVideoCompress;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Compression callback: on success it opens VideoPreviewActivity with destPath, and on failure it
 * shows a toast.
 */
class VideoAlbumActivity$10 implements IVideoCompress
{
    public final VideoAlbumActivity this$0;
    public final String val$destPath;
    
    public VideoAlbumActivity$10(final VideoAlbumActivity activity, final String destPath) {
        this.this$0 = activity;
        this.val$destPath = destPath;
    }
    
    @Override
    public void onFail() {
        try {
            this.this$0.mCommonProgressDialog.dismiss();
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
            // Converts n to a fraction, for example 45 becomes 0.45f.
            this.this$0.mCommonProgressDialog.progressChange(n / 100.0f);
        }
        catch (Exception ex) {}
    }
    
    @Override
    public void onSuccess(final String s, final String s2) {
        try {
            // Stops without opening the preview when the dialog exists but is no longer showing. A
            // null dialog still proceeds.
            if (this.this$0.mCommonProgressDialog != null && !this.this$0.mCommonProgressDialog.isShowing()) {
                return;
            }
            this.this$0.mCommonProgressDialog.dismiss();
        }
        catch (Exception ex) {}
        final Intent intent = new Intent(this.this$0, VideoPreviewActivity.class);
        intent.putExtra("path", this.val$destPath);
        intent.putExtra("can_publish", 1);
        intent.putExtra("game_editor_mode", this.this$0.mGameEditorMode);
        this.this$0.startActivity(intent);
    }
}
