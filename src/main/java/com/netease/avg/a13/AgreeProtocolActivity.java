/*
 * Gates entry to MainActivity on the user accepting the agreement. onCreate initialises
 * ClientInfoManager on the main thread, then reads the agreement state from PreferenceUtil on a
 * background thread. Any dialog or navigation is posted back to the UI thread. Without a prior
 * acceptance it sets MainActivity.sInit to -1 and shows an A13Dialog: accepting opens MainActivity
 * and starts the ad SDK, while declining ends the whole process. With a prior acceptance it goes
 * straight to MainActivity.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.avg.a13.common.dialog.A13Dialog;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.PreferenceUtil;

public class AgreeProtocolActivity extends AppCompatActivity {


    private A13Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ClientInfoManager.init(AgreeProtocolActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PreferenceUtil is initialised on the worker thread before any read, so the reads
                // below depend on this call running first.
                PreferenceUtil.init(AgreeProtocolActivity.this);
                // When getAggrementVer returns -1, the stored flag is forced to false before it is
                // read, so the dialog is shown regardless of an earlier acceptance.
                if (PreferenceUtil.getAggrementVer() == -1) {
                    PreferenceUtil.setHadAgreeAgreement(false);
                }
                if (!PreferenceUtil.getHadAgreeAgreement()) {
                    MainActivity.sInit = -1;
                    // The dialog is built and shown on the UI thread, because this code runs on
                    // the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mDialog = new A13Dialog(AgreeProtocolActivity.this, 1);
                                mDialog.setAgreeProtocolListener(new A13Dialog.AgreeProtocolListener() {
                                    @Override
                                    public void agree(boolean agree) {
                                        if (agree) {
                                            try {
                                                Intent intent = new Intent(AgreeProtocolActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                // overridePendingTransition(0, 0) on both sides of
                                                // finish suppresses the opening and the closing
                                                // animations.
                                                overridePendingTransition(0, 0);
                                                finish();
                                                overridePendingTransition(0, 0);
                                                mDialog.dismiss();
                                            } catch (Exception e) {

                                            }
                                            // This call sits after the try block, so the ad SDK is
                                            // started even when launching MainActivity throws.
                                            YQAdSdkUtils.start(AgreeProtocolActivity.this.getApplication(), false);
                                        } else {
                                            // Declining finishes this activity and its task's
                                            // activities, then kills the process and exits the VM.
                                            AgreeProtocolActivity.this.finish();
                                            AgreeProtocolActivity.this.finishAffinity();
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                            System.exit(0);
                                        }
                                    }
                                });
                                mDialog.show();
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    PreferenceUtil.setHadAgreeAgreement(true);
                    openMainActivity();
                }
            }
        }).start();
    }

    /**
     * The switch is posted to the UI thread because the worker thread in onCreate calls this
     * method. Unlike the dialog's accept path, it does not start the ad SDK.
     */
    private void openMainActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AgreeProtocolActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
