/*
 * Tells the user they have no card boxes and offers a button to get more. Tapping it closes the
 * dialog. Then, for a nonzero game id, it either posts GetMoreCardBoxEvent when
 * AppConfig.sSendGiftFragment is set, or opens the card box detail page for that game. A user who
 * is not logged in goes through LoginManager first, and the same choice is made inside the
 * runnable passed to it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.GetMoreCardBoxEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;

public class NoBagDialog extends Dialog {
    private Context mContext;
    private TextView mOk;
    private ImageView mTang;
    private int mGameId;

    public NoBagDialog(Context context, int gameId) {
        super(context);
        mContext = context;
        mGameId = gameId;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.no_bag_dialog);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        // Dims the Activity behind to 0.7 and drops the window background so only the layout's own
        // shapes show.
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTang = (ImageView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // A game id of 0 means the button only closes the dialog.
                if (mGameId != 0) {
                    if (AppTokenUtil.hasLogin()) {
                        if (AppConfig.sSendGiftFragment) {
                            EventBus.getDefault().post(new GetMoreCardBoxEvent());
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mGameId));
                        }
                    } else {
                        // The context is cast here, so a tap from a user who is not logged in
                        // needs the dialog built with an Activity.
                        LoginManager.getInstance().loginIn((Activity) mContext, new Runnable() {
                            @Override
                            public void run() {
                                // The flag is read inside the runnable, that is whenever
                                // LoginManager runs it, not at tap time.
                                if (AppConfig.sSendGiftFragment) {
                                    EventBus.getDefault().post(new GetMoreCardBoxEvent());
                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mGameId));
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    public void dismiss() {
        super.dismiss();
    }

    public void show() {
        super.show();
    }
}
