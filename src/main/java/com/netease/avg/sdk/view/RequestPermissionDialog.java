/*
 * The text view exists only after onCreate, which Dialog runs on the first show, so show(type)
 * stores the type for onCreate to read and, once the view exists, sets the text at once. Both
 * paths map the type through message.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;

/**
 * A banner at the top of the screen that explains, while the system permission prompt is up, what
 * the permission is for. show(type) picks the text: 1 storage, 2 microphone, 3 camera.
 */
public class RequestPermissionDialog extends Dialog {
    /**
     * Index 0 is the general text and the fallback for out-of-range types.
     */
    private static final String[] MESSAGES = {
            "用于客服咨询过程中发送图片、视频、文件等内容",
            "存储权限：用于保存和发送图片、视频、文件等内容",
            "麦克风权限：用于客服咨询过程中发送语音",
            "相机权限：用于客服咨询过程中拍摄并发送照片或视频"};

    private TextView mContent;
    private int mType;

    public RequestPermissionDialog(Activity activity) {
        // The activity is only passed to Dialog; it is not kept.
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.request_permission_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Top gravity with a MATCH_PARENT width makes the window a full-width strip along the
            // top edge.
            getWindow().setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
        mContent = findViewById(R.id.content);
        mContent.setText(message(mType));
    }

    public void show(int type) {
        mType = type;
        if (mContent != null) {
            mContent.setText(message(type));
        }
        show();
    }

    private static String message(int type) {
        // A type of 5 or -1 gives MESSAGES[0].
        return type >= 0 && type < MESSAGES.length ? MESSAGES[type] : MESSAGES[0];
    }
}
