package com.netease.avg.sdk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.view.CommonLineDialog;

/**
 * Opens a game in the player: first offers to copy the archives of an older login (the
 * CopyArchive* runnables), then checks the version and starts the player.
 */
public class OpenGameUtil {

    /** The game being opened or played, 0 for none. */
    public static int sCurrentGameId = 0;

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public String mCopyRequestId = "";
    public Runnable mShowDialogRunnable;
    public Thread mCopyArchiveThread;
    public CommonLineDialog mCommonLineDialog;

    /** Starts opening gameId: the archive check runs off the main thread. */
    public void openGame(Activity activity, int gameId) {
        sCurrentGameId = gameId;
        new Thread(new CopyArchiveCheckRunnable(this, activity, gameId)).start();
    }

    /** The archives are settled: opens the game in the player. */
    public void reCheckVersion(final Activity activity, final int gameId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    playGameFail("");
                    return;
                }
                NTAvg.playGame(activity, gameId, NTAvg.sGameName, NTAvg.sPreviewParams, null);
            }
        });
    }

    /** Opening failed; message (if any) is shown. */
    public void playGameFail(final String message) {
        sCurrentGameId = 0;
        if (mCommonLineDialog != null) {
            try {
                mCommonLineDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(message)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.getInstance().toast(message);
                }
            });
        }
    }
}
