package com.netease.avg.a13.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.avg.a13.R;

import java.text.NumberFormat;

/**
 * 弹框
 */
public class CommonProgressDialog extends AlertDialog {

    /**
     * Until onCreate binds the views, setMax, setMessage and setProgress store their values in
     * mMax, mMessage and mProgressVal. onCreate then replays them.
     */
    private ProgressBar mProgress;
    private Handler mViewUpdateHandler;
    private TextView mProgressPercent, mProgressMessage;
    private String mProgressNumberFormat;
    private NumberFormat mProgressPercentFormat;
    private int mMax;
    private String TAG = "CommonProgressDialog";
    private int mProgressVal;
    private boolean mHasStarted;
    private CharSequence mMessage;
    private Boolean mIndeterminate;

    private void initFormats() {
        // Two floats with two decimals each. For example, 1.5 and 10 format as 1.50M/10.00M.
        mProgressNumberFormat = "%1.2fM/%2.2fM";
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        // The percent has no decimals and uses NumberFormat's half-even rounding, so 0.225 shows
        // as 22% and 0.375 as 38%.
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    public CommonProgressDialog(Context context) {
        super(context);
        initFormats();
    }

    /**
     * Gets the maximum allowed progress value of the progress bar.
     *
     * @return the max value
     * @see #setMax(int)
     */
    public int getMax() {
        // Before onCreate, getMax returns the stored max, but getProgress always returns 0 even if
        // a value was stored.
        if (mProgress != null) {
            return mProgress.getMax();
        }
        return mMax;
    }

    /**
     * Gets the current progress.
     *
     * @return the current progress, a value between 0 and {@link #getMax()}
     * @see #setProgress(int)
     */
    public int getProgress() {
        if (mProgress != null) {
            return mProgress.getProgress();
        }
        return 0;
    }

    /**
     * Creates the progress dialog's content view using the progress dialog
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_progress_dialog);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mProgressPercent = (TextView) findViewById(R.id.progress_percent);
        mProgressMessage = (TextView) findViewById(R.id.progress_message);
        // onProgressChanged depends on this handler, so it can only be called after onCreate. The
        // handler ignores the message and reads the bar's current state.
        mViewUpdateHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Update the number and percent
                int progress = mProgress.getProgress();
                int max = mProgress.getMax();
                if (mProgressPercentFormat != null) {
                    // For example, 45 of 200 gives 0.225 and shows as 22%. A max of 0 makes the
                    // quotient NaN or infinite before formatting.
                    double percent = (double) progress / (double) max;
                    String progressPercent = mProgressPercentFormat.format(percent);
                    SpannableString tmp = new SpannableString(progressPercent);
                    tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent.setText(tmp);
                } else {
                    mProgressPercent.setText("");
                }
            }
        };

        // Stored values are replayed only if positive. A stored max or progress of 0 or less is
        // dropped.
        onProgressChanged();

        if (mMessage != null) {
            setMessage(mMessage);
        }

        if (mMax > 0) {
            setMax(mMax);
        }

        if (mProgressVal > 0) {
            mProgress.setProgress(mProgressVal);
            onProgressChanged();
        }

        if (mIndeterminate != null) {
            setIndeterminate(mIndeterminate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    /**
     * Sets whether the horizontal progress bar in this progress dialog should
     * be indeterminate (spinning), rather than a progress bar with increments.
     *
     * @param indeterminate true if the progress dialog should be indeterminate
     */
    public void setIndeterminate(boolean indeterminate) {
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        } else {
            mIndeterminate = indeterminate;
        }
    }

    /**
     * Sets the maximum allowed progress value.
     *
     * @param max the max value
     * @see #getMax()
     */
    public void setMax(int max) {
        // setMax applies as soon as the views exist, while setProgress also waits for onStart.
        if (mProgress != null) {
            mProgress.setMax(max);
            onProgressChanged();
        } else {
            mMax = max;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (mProgressMessage != null) {
            mProgressMessage.setText(message);
        } else {
            mMessage = message;
        }
    }

    /**
     * The style has no effect.
     */
    public void setProgressStyle(int style) {

    }

    /**
     * Sets the current progress.
     *
     * @param value the current progress, a value between 0 and {@link #getMax()}
     * @see #setMax(int)
     */
    public void setProgress(int value) {
        // The bar updates only between onStart and onStop. At other times the value is just stored
        // for replay.
        if (mHasStarted) {
            mProgress.setProgress(value);
            onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }

    /**
     * Called when the progress dialog is incremented. This updates the Dialog
     * display to show the current progress percent.
     */
    private void onProgressChanged() {
        // The redraw runs later on the handler's thread, not inside this call.
        mViewUpdateHandler.sendEmptyMessage(0);
    }
}
