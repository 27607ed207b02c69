package com.netease.avg.a13.fragment.desktop_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class WidgetGuideDialog extends Dialog {

    private TextView mIknowTv;
    private TextView mGuideTv;
    private Activity mActivity;
    private View mUpGrade;
    private CallBack mCallBack;
    private PAGImageView mUpgradePagImg;
    private String mUpgradePagUrl = "https://files.example/file/68d0c7319469526bc0b239deYAJu2mDi06";


    private Handler mHandler;

    public WidgetGuideDialog(@NonNull Context context) {
        super(context);
        // The cast requires the Context to be an Activity, because onCreate reads the display from
        // its WindowManager; any other Context throws ClassCastException here.
        this.mActivity = (Activity) context;
    }

    public WidgetGuideDialog(@NonNull Context context, CallBack callBack) {
        super(context);
        this.mActivity = (Activity) context;
        this.mCallBack = callBack;
    }

    public interface CallBack {

        void dismissCallBack();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws; this
        // removes the title bar so the layout fills the window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_guide_dialog_layout);
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Copying the display's width and height into the window attributes stretches the dialog
        // over the whole screen instead of the default wrapped size.
        p.width = display.getWidth();
        p.height = display.getHeight();
        getWindow().setAttributes(p);
        // A Handler built without a Looper binds to the current thread's looper, so later posts
        // run on the thread that ran onCreate.
        mHandler = new Handler();

        mUpgradePagImg = findViewById(R.id.upgrade_pag_img);
        mUpGrade = findViewById(R.id.up_grade);
        mIknowTv = findViewById(R.id.i_konw_tv);
        mGuideTv = findViewById(R.id.guide_tv);

        mIknowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismiss so the owner can schedule its follow-up work
                // while the dialog is still tearing down.
                if (mCallBack != null) {
                    mCallBack.dismissCallBack();
                }
                dismiss();
            }
        });

        mGuideTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openUrl(mActivity,"https://community.example/topic/detail/7627392",null);
            }
        });

        mUpGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clears the default dialog frame, so only the layout's own backgrounds are drawn over the
        // screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        renderSpecial(mUpgradePagUrl);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void renderSpecial(String specialCartoon) {
        mUpgradePagImg.setVisibility(View.VISIBLE);
        PAGFileDownloader.loadPAGFile(mUpgradePagImg, specialCartoon, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                if (mHandler != null) {
                    // The load result is posted rather than applied directly, so the view is
                    // touched only from mHandler's thread; a null pagFile leaves the view visible
                    // but with nothing playing.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pagFile != null) {
                                mUpgradePagImg.setPath(pagFile.path());
                                mUpgradePagImg.setScaleMode(1);
                                mUpgradePagImg.setRepeatCount(-1);
                                mUpgradePagImg.play();
                            }
                        }
                    });
                }
            }
        });

        mUpgradePagImg.addListener(new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView view) {

            }

            @Override
            public void onAnimationEnd(PAGImageView view) {
                // Hides the view once playback finishes, so no frozen last frame stays on screen.
                mUpgradePagImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(PAGImageView view) {

            }

            @Override
            public void onAnimationRepeat(PAGImageView view) {

            }

            @Override
            public void onAnimationUpdate(PAGImageView view) {

            }
        });
    }

}
