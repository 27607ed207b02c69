/*
 * Shows a modal agreement dialog whose body text ends in a tappable link, and reports the user's
 * choice through AgreeProtocolListener. onCreate inflates the layout, sizes the window, wires both
 * buttons and then builds the linked body text. Neither button dismisses the dialog, so whoever
 * handles agree(true) or agree(false) must close it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.util.CommonUtil;

public class A13AiManualDialog extends Dialog {

    /**
     * Must be an Activity, since it is cast to Activity both for the display size and for opening
     * the link.
     */
    private Context mContext;
    private AgreeProtocolListener mAgreeProtocolListener;
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitle;
    private TextView mInfo;

    public A13AiManualDialog(Context context) {
        super(context);

        mContext = context;
    }

    public interface AgreeProtocolListener {
        public void agree(boolean isAgree);
    }

    /**
     * Joins the intro string and the formatted rule line with a newline, then puts a color span
     * and a click span over the same range of the link text.
     */
    private void buildInfo() {
        String info = mContext.getString(R.string.ai_43) + "\n";
        String ruleLinkContent = mContext.getString(R.string.ai_44);
        String ruleLink = mContext.getString(R.string.ai_45, ruleLinkContent);
        info += ruleLink;
        SpannableString spannableString = new SpannableString(info);
        // The link text must occur in info; indexOf gives its first occurrence, and both spans run
        // from there for the link text's length.
        int tip = info.indexOf(ruleLinkContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), tip,
                tip + ruleLinkContent.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        CommonUtil.openUrl((Activity) mContext,
                                                "http://avg.example/appHelp/aiProtocol.html", null);
                                    }

                                    // Left empty so the default ClickableSpan styling (link color
                                    // and underline) is not drawn; the visible color comes only
                                    // from the ForegroundColorSpan.
                                    @Override
                                    public void updateDrawState(TextPaint ds) {

                                    }
                                }, tip,
                tip + ruleLinkContent.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo.setText(spannableString);
        // Without a link movement method the TextView would not pass taps to the ClickableSpan.
        mInfo.setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    private void buildType1() {
        setContentView(R.layout.dialog_a13_ai_protocol_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window width is four fifths of the screen width; for example, 1080 px gives 864 px, with
        // integer division truncating.
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mTitle = (TextView) findViewById(R.id.title);
        mInfo = (TextView) findViewById(R.id.info);
        CommonUtil.boldText(mTitle);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the choice; the dialog stays open.
                if (mAgreeProtocolListener != null) {
                    mAgreeProtocolListener.agree(false);
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeProtocolListener != null) {
                    mAgreeProtocolListener.agree(true);
                }
            }
        });
        // Runs last because it writes into mInfo, which is looked up just above.
        buildInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildType1();
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // way to answer.
        setCancelable(false);

    }

    public void setAgreeProtocolListener(AgreeProtocolListener agreeProtocolListener) {
        mAgreeProtocolListener = agreeProtocolListener;
    }

    @Override
    public void show() {
        super.show();
    }
}
