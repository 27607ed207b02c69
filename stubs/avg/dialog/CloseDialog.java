// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.dialog.CloseDialog: only the members the app calls.
// Asks whether to close a reward video before its reward: "close" gives up the reward (cancel), "go on" keeps
// watching (onContinue), and so does leaving the dialog with back.
package avg.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import avg.listener.CloseCallback;

public class CloseDialog {
    private final AlertDialog dialog;

    public CloseDialog(Activity activity, final CloseCallback callback) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("观看完整视频才能获得奖励，确定关闭吗？")
                .setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onContinue();
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback != null) callback.onContinue();
                    }
                })
                .create();
    }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }
}
