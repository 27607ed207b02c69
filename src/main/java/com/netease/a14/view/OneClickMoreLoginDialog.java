/*
 * Shows a full-width, bottom-anchored dialog offering four third-party sign-in icons behind an
 * agreement checkbox. The checkbox toggles the shared mHasAgreeProtocol flag. Each icon handler
 * reads that flag: without agreement it shows a toast and leaves the dialog open; with agreement
 * it calls the listener's sigin with that icon's type constant and dismisses. The agreement
 * sentence carries four clickable spans, each opening an agreement page numbered 1 to 4. The close
 * button dismisses without calling the listener.
 */
package com.netease.a14.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.ToastUtil;

public class OneClickMoreLoginDialog extends Dialog {
    private String mInfo;
    private Context mContext;
    private Listener mListener;
    private TextView mAgreeText;
    private FrameLayout mCloseBtn;
    private ImageView mWXIcon;
    private ImageView mQQIcon;
    private ImageView mSinaIcon;
    private ImageView mEmailIcon;
    /**
     * These type codes are what the listener's sigin receives, one per icon.
     */
    public static final int SIGIN_TYPE_WEXIN = 1;
    public static final int SIGIN_TYPE_QQ = 2;
    public static final int SIGIN_TYPE_SINA = 3;
    public static final int SIGIN_TYPE_EMAIL = 4;

    public interface Listener {
        void sigin(int type);

        void cancel();
    }

    public OneClickMoreLoginDialog(Context context, String info, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "oneclick_more_dialog_layout"));
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // MATCH_PARENT width, bottom gravity and a transparent window background together make the
        // dialog sit flush along the bottom edge, with only the layout's own background visible.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAgreeText = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "agree_text"));
        mCloseBtn = (FrameLayout) findViewById(CommomUtil.getIdResourceId(getContext(), "close_btn"));
        // The agreement views are stored in fields declared at the end of the class. They are
        // assigned here, before any click handler that reads them can fire.
        mImgAgreeProtocol = (ImageView) findViewById(CommomUtil.getIdResourceId(getContext(), "img_agree_protocol"));
        mLayoutAgreeProtocol = (RelativeLayout) findViewById(CommomUtil.getIdResourceId(getContext(), "layout_agree_protocol"));
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneClickMoreLoginDialog.this.dismiss();
            }
        });
        mLayoutAgreeProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the checkbox image to match. The flag starts
                // false on every new dialog instance, so agreement has to be given again each
                // time.
                if (mHasAgreeProtocol) {
                    mHasAgreeProtocol = false;
                    mImgAgreeProtocol.setImageResource(CommomUtil.getDrawableResourceId(mContext, "cart_unselect"));
                } else {
                    mHasAgreeProtocol = true;
                    mImgAgreeProtocol.setImageResource(CommomUtil.getDrawableResourceId(mContext, "cart_select"));
                }
            }
        });
        mWXIcon = (ImageView) findViewById(CommomUtil.getIdResourceId(getContext(), "wx"));
        mQQIcon = (ImageView) findViewById(CommomUtil.getIdResourceId(getContext(), "qq"));
        mSinaIcon = (ImageView) findViewById(CommomUtil.getIdResourceId(getContext(), "sina"));
        mEmailIcon = (ImageView) findViewById(CommomUtil.getIdResourceId(getContext(), "email"));
        // The same gate is repeated for all four icons. If the gate is changed, it must be changed
        // in every handler, or one sign-in path would skip the agreement check.
        mWXIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasAgreeProtocol){
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if(mListener != null) {
                    mListener.sigin(SIGIN_TYPE_WEXIN);
                }
                OneClickMoreLoginDialog.this.dismiss();
            }
        });
        mQQIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasAgreeProtocol){
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if(mListener != null) {
                    mListener.sigin(SIGIN_TYPE_QQ);
                }
                OneClickMoreLoginDialog.this.dismiss();
            }
        });
        mSinaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasAgreeProtocol){
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if(mListener != null) {
                    mListener.sigin(SIGIN_TYPE_SINA);
                }
                OneClickMoreLoginDialog.this.dismiss();
            }
        });
        mEmailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasAgreeProtocol){
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if(mListener != null) {
                    mListener.sigin(SIGIN_TYPE_EMAIL);
                }
                OneClickMoreLoginDialog.this.dismiss();
            }
        });
        // The span offsets index this exact string, and each character is one UTF-16 unit. 《用户协议》
        // is [7,13), 《隐私政策》 is [13,19), 《儿童/青少年个人信息保护规则》 is [19,35), and 《第三方服务共享清单》 is [35,46),
        // where 46 is the full length. Editing the text means recomputing these offsets; an end
        // offset beyond the length throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》《隐私政策》《儿童/青少年个人信息保护规则》《第三方服务共享清单》");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#133667"));
        spannableString.setSpan(span, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // This override replaces ClickableSpan's default drawing, which would apply the
                // link colour and an underline. As a result the ForegroundColorSpan colour shows
                // and no underline is drawn.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                // The number passed to PlatformAgreeFragment is the position of the clicked title
                // in the sentence, counting from 1. The context must be an Activity for the cast.
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(1));
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#133667"));
        spannableString.setSpan(span1, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(2));
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#133667"));
        spannableString.setSpan(span2, 19, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(3));
            }
        }, 19, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#133667"));
        spannableString.setSpan(span3, 35, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(4));
            }
        }, 35, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAgreeText.setText(spannableString);
        // A fully transparent highlight stops the TextView from painting a coloured background
        // over a span while it is pressed.
        mAgreeText.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // none of the agreement links would open.
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void show() {
        super.show();
    }

    private boolean mHasAgreeProtocol = false;
    private ImageView mImgAgreeProtocol;
    private RelativeLayout mLayoutAgreeProtocol;
    /**
     * This is the toast text shown by every sign-in icon while the agreement box is unchecked.
     */
    private String mToastString = "请先同意服务条款和隐私政策";
}
