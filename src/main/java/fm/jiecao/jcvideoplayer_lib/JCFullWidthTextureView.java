/*
 * Sizes the video surface in portrait orientation from the video's aspect ratio, and leaves
 * landscape to JCResizeTextureView. A tall video keeps the full measured size and is scaled to
 * fill the width, with the excess height centered and cut off. Any other video keeps the measured
 * width and gets a height that matches its aspect ratio. The public fullWidth flag and matrix are
 * recomputed on each measure pass. Each constructor looks up the activity that onMeasure reads
 * orientation from.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.player.ActivityUtils;

public class JCFullWidthTextureView
        extends JCResizeTextureView
{
    public static final String TAG = "JCFullWidthTextureView";
    public Matrix matrix = new Matrix();
    public boolean fullWidth = false;
    public Activity activity;
    
    public JCFullWidthTextureView(Context paramContext)
    {
        super(paramContext);
        initActivity();
    }

    private void initActivity() {
        activity = ActivityUtils.findActivity(this);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int viewRotation = (int) getRotation();
        int videoWidth = this.videoSize.x;
        int videoHeight = this.videoSize.y;
        Log.i(TAG, "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight);
        Log.i(TAG, "viewRotation = " + viewRotation);
        fullWidth = false;
        // tall videos (width / height at most 0.6) are scaled to fill the width
        if (videoWidth > 0 && videoHeight > 0) {
            // Both branches set the flag, so any ratio at or below 0.6 counts as tall. For
            // example, 720x1440 gives 0.5.
            double rate = videoWidth * 1.0f / videoHeight;
            if (rate <= .6 && rate >= 0.45) {
                fullWidth = true;
            } else if (rate < .45) {
                fullWidth = true;
            }
        }

        matrix.reset();
        if ((viewRotation == 90) || (viewRotation == 270)) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // getDefaultSize keeps the display size only under an UNSPECIFIED spec. This result stands
        // while the video size is unknown.
        int width = getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        width = getDefaultSize(width, widthMeasureSpec);
        height = getDefaultSize(height, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);

            Log.i(TAG, "widthMeasureSpec  [" + View.MeasureSpec.toString(widthMeasureSpec) + "]");
            Log.i(TAG, "heightMeasureSpec [" + View.MeasureSpec.toString(heightMeasureSpec) + "]");

            if (fullWidth) {
                matrix.preTranslate((width - videoWidth) / 2, (height - videoHeight) / 2);
                matrix.preScale(videoWidth * 1.0f / width, videoHeight * 1.0f / height);

                // Only the width factor is used, so the sides fit exactly. For a 1080x1920 view
                // and a 720x1440 video, the scale is 1.5, giving 1080x2160 with 120 px cut at the
                // top and at the bottom.
                float scale = width * 1.0f / videoWidth;
                matrix.postScale(scale, scale, width / 2, height / 2);
            } else {
                // Integer arithmetic multiplies first. A width of 1080 and a 1920x1080 video give
                // 1080*1080/1920 = 607. The matrix stays reset here.
                height = videoHeight * width / videoWidth;
            }
        }

        setMeasuredDimension(width, height);
        setTransform(this.matrix);
    }

    public JCFullWidthTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initActivity();
    }
    
    public JCFullWidthTextureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initActivity();
    }
}
