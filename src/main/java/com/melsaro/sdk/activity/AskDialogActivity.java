/*
 * Shows a confirmation dialog with cancel and OK buttons. Only OK runs the static callback, and it
 * does so after finish() is called. The back key is ignored, so one of the two buttons must close
 * the dialog.
 */
package com.melsaro.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solraren.sdk.R;
import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class AskDialogActivity extends Activity {
    /**
     * Static and shared by every instance. It must be assigned before the activity starts. If it
     * is null, OK just closes the dialog.
     */
    public static BYBaseCallBack callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mery_activity_dialog);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView ok = (TextView) findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (callback != null) {
                    callback.call();
                }
            }
        });
    }

    /**
     * Left empty so that the back key cannot dismiss the dialog without a choice.
     */
    @Override
    public void onBackPressed() {

    }
}
