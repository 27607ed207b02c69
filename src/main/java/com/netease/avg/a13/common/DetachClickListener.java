package com.netease.avg.a13.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * Wraps a dialog button listener so that the dialog does not keep the page (and with it the
 * activity) alive after the dialog's window is gone: the wrapped listener is dropped when the
 * window detaches, or on destroy().
 */
public final class DetachClickListener implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener mDelegate;

    private DetachClickListener(DialogInterface.OnClickListener delegate) {
        mDelegate = delegate;
    }

    public static DetachClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachClickListener(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mDelegate != null) {
            mDelegate.onClick(dialog, which);
        }
    }

    /**
     * Must be called after the dialog is created.
     */
    public void clearOnDetach(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
            }

            @Override
            public void onWindowDetached() {
                mDelegate = null;
            }
        });
    }

    public void destroy() {
        mDelegate = null;
    }
}
