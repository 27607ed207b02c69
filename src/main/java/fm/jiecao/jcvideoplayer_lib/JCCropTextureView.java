/*
 * Measures the video surface so that a portrait-shaped video shown in portrait screen orientation
 * covers the whole view, cropping what overflows. Any other case is left to the full-width
 * measuring in JCFullWidthTextureView. Each constructor looks up the hosting activity, whose
 * configuration onMeasure reads. The matrix is rebuilt on every measure pass and applied after
 * setMeasuredDimension.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import app.player.ActivityUtils;

public class JCCropTextureView
        extends JCFullWidthTextureView
{
    public static final String TAG3 = "JCCropTextureView";
    public Activity activity2;
    public Matrix matrix2 = new Matrix();
    
    public JCCropTextureView(Context paramContext)
    {
        super(paramContext);
        initActivity();
    }


    private void initActivity() {
        activity2 = ActivityUtils.findActivity(this);
    }
    
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int videoWidth = this.videoSize.x;
        int videoHeight = this.videoSize.y;
        // The parent class handles four cases: an unknown video size (zero or negative), a
        // landscape or square video (height at most width), or a device in landscape.
        if ((videoWidth <= 0) || (videoHeight <= 0) || (videoHeight <= videoWidth)
                || (activity2.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // portrait video in portrait orientation: scale it to cover the whole view
        int viewRotation = (int) getRotation();
        matrix2.reset();
        // At 90 or 270 degrees the view's axes are swapped, so the two specs are exchanged before
        // their sizes are read.
        if ((viewRotation == 90) || (viewRotation == 270)) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // The two pre steps cancel the texture's stretch to the view size, leaving the video at
        // native pixel size and centered.
        matrix2.preTranslate((width - videoWidth) / 2, (height - videoHeight) / 2);
        matrix2.preScale(videoWidth * 1.0f / width, videoHeight * 1.0f / height);

        float scaleW = width * 1.0f / videoWidth;
        float scaleH = height * 1.0f / videoHeight;
        // Taking the larger factor makes the video cover both axes. For a 1080x1920 view and a
        // 720x1600 video, the factors are 1.5 and 1.2, so the video becomes 1080x2400 and 240 px
        // are cut at the top and at the bottom.
        float scale = Math.max(scaleW, scaleH);
        matrix2.postScale(scale, scale, width / 2, height / 2);

        setMeasuredDimension(width, height);
        setTransform(this.matrix2);

    }

    public JCCropTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initActivity();
    }
    
    public JCCropTextureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initActivity();
    }
}
