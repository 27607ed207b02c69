/*
 * Shows a full-width tip with the source text and a confirm button that only closes it. A second
 * go button appears only when showGo is set and the card box id is positive. The constructor keeps
 * the arguments, and onCreate builds the views from them when the dialog is first shown.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * Tells how an avatar frame is obtained. With showGo true and a card box id, a second button
 * opens that card box.
 */
public class AvatarTipsDialog extends Dialog {
    private Context mContext;
    private String mSource;
    private boolean mShowGo;
    private int mGameCardBoxId;

    public AvatarTipsDialog(Context context, String source, boolean showGo, int gameCardBoxId) {
        super(context, R.style.dialog);
        mContext = context;
        mSource = source;
        mShowGo = showGo;
        mGameCardBoxId = gameCardBoxId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.avatar_source_tips_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // This window spans the full width rather than four fifths; the transparent background
            // lets the layout's own shape show.
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p);
        }
        TextView content = findViewById(R.id.content);
        TextView ok = findViewById(R.id.btn_confirm);
        TextView go = findViewById(R.id.btn_go);
        content.setText(mSource);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both conditions are needed: an id of 0 or less hides the button even with showGo true,
        // so the card box page is never opened with such an id.
        if (mShowGo && mGameCardBoxId > 0) {
            go.setVisibility(View.VISIBLE);
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the tip first, then opens the card box page through the fragment
                    // manager with the stored context.
                    dismiss();
                    A13FragmentManager.getInstance().startActivity(mContext, new CardBoxDetailFragment(mGameCardBoxId));
                }
            });
        } else {
            go.setVisibility(View.GONE);
        }
    }
}
