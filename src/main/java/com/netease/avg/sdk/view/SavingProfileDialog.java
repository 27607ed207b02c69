/*
 * Two buttons close the dialog and then call ok or cancel on the listener given to the
 * constructor; the dialog cannot be cancelled, so the user has no other way to close it. With a
 * null listener either button only closes it.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.netease.avg.sdk.R;

/**
 * Shown while the game's progress is being saved on exit; the user can keep waiting (ok) or leave
 * without the save (cancel).
 */
public class SavingProfileDialog extends Dialog {

    public interface Listener {
        void ok();

        void cancel();
    }

    private Listener mListener;

    public SavingProfileDialog(Context context, Listener listener) {
        super(context);
        mListener = listener;
        // Back presses and outside taps are ignored, so a user-closed dialog always reports
        // through one of the two listener methods.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.saving_profile_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.cancel();
                }
            }
        });
    }
}
