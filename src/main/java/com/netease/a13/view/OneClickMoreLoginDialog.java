/*
 * Shows a bottom sheet with four sign-in choices that stay blocked until the user ticks an
 * agreement box. onCreate lays the window out full width along the screen's bottom and wires the
 * close button and the agreement toggle. It then gives each sign-in icon a handler that checks the
 * shared agreement flag before reporting its type constant to the listener. The agreement sentence
 * is built as styled text, and each bracketed title in it opens a PlatformAgreeFragment through
 * A13SdkFragmentManager.
 */
package com.netease.a13.view;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;

public class OneClickMoreLoginDialog extends Dialog {

    private Context mContext;

    private String mInfo;
    private FrameLayout mCloseBtn;

    private Listener mListener;

    private TextView mAgreeText;

    private ImageView mWXIcon;
    private ImageView mQQIcon;
    private ImageView mSinaIcon;
    private ImageView mEmailIcon;

    /**
     * Shared by the toggle handler and the four sign-in handlers. It starts false, so a sign-in
     * tap before the first toggle only shows the toast.
     */
    private boolean mHasAgreeProtocol = false;

    private ImageView mImgAgreeProtocol;

    private RelativeLayout mLayoutAgreeProtocol;

    /**
     * Values passed to Listener.sigin to say which icon was tapped.
     */
    public static final int SIGIN_TYPE_WEXIN = 1;
    public static final int SIGIN_TYPE_QQ = 2;
    public static final int SIGIN_TYPE_SINA = 3;
    public static final int SIGIN_TYPE_EMAIL = 4;

    /**
     * Toast text shown when a sign-in icon is tapped before the agreement is ticked.
     */
    private String mToastString = "请先同意服务条款和隐私政策";

    public OneClickMoreLoginDialog(Context context, String info, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;

        this.mInfo = info;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android refuses window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(CommomUtil.getLayoutResourceId(getContext(), "oneclick_more_dialog_layout"));

        //set width
        ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full width, bottom gravity and a transparent window background together make the dialog
        // sit along the bottom edge, with only the layout's own background drawn.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        mAgreeText = findViewById(CommomUtil.getIdResourceId(getContext(), "agree_text"));

        mCloseBtn = findViewById(CommomUtil.getIdResourceId(getContext(), "close_btn"));

        mImgAgreeProtocol = findViewById(CommomUtil.getIdResourceId(getContext(), "img_agree_protocol"));

        mLayoutAgreeProtocol = findViewById(CommomUtil.getIdResourceId(getContext(), "layout_agree_protocol"));

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without calling the listener, unlike the sign-in paths.
                dismiss();
            }
        });

        mLayoutAgreeProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the check image to match, so the flag and the
                // image stay in step.
                if (mHasAgreeProtocol) {
                    mHasAgreeProtocol = false;
                    mImgAgreeProtocol.setImageResource(CommomUtil.getDrawableResourceId(mContext, "cart_unselect"));
                } else {
                    mHasAgreeProtocol = true;
                    mImgAgreeProtocol.setImageResource(CommomUtil.getDrawableResourceId(mContext, "cart_select"));
                }
            }
        });

        mWXIcon = findViewById(CommomUtil.getIdResourceId(getContext(), "wx"));
        mQQIcon = findViewById(CommomUtil.getIdResourceId(getContext(), "qq"));
        mSinaIcon = findViewById(CommomUtil.getIdResourceId(getContext(), "sina"));
        mEmailIcon = findViewById(CommomUtil.getIdResourceId(getContext(), "email"));

        mWXIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement, the toast is shown and the method returns, leaving the dialog
                // open. With agreement, the listener receives type 1 and the dialog closes. The
                // next three icons follow the same pattern with types 2, 3 and 4.
                if (!mHasAgreeProtocol) {
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if (mListener != null) {
                    mListener.sigin(SIGIN_TYPE_WEXIN);
                }
                dismiss();
            }
        });
        mQQIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasAgreeProtocol) {
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if (mListener != null) {
                    mListener.sigin(SIGIN_TYPE_QQ);
                }
                dismiss();
            }
        });
        mSinaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mHasAgreeProtocol) {
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if (mListener != null) {
                    mListener.sigin(SIGIN_TYPE_SINA);
                }
                dismiss();
            }
        });
        mEmailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mHasAgreeProtocol) {
                    ToastUtil.getInstance().toast(mToastString);
                    return;
                }
                if (mListener != null) {
                    mListener.sigin(SIGIN_TYPE_EMAIL);
                }
                dismiss();
            }
        });

        // The span offsets below count characters in this string, so any change to the wording
        // means recounting them. The first seven characters are plain, and the four bracketed
        // titles then run over 7-13, 13-19, 19-35 and 35-46. Each end offset is exclusive, and 46
        // is the full length.
        String agreeString = "我已阅读并同意《用户协议》《隐私政策》《儿童/青少年个人信息保护规则》《第三方服务共享清单》";
        SpannableString spStr = new SpannableString(agreeString);
        int startPos = 7;
        int endPos = 13;
        // Each title gets a color span and a clickable span over the same range.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#133667")),startPos,endPos,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The cast requires an Activity context. Each of the four spans passes its
                // position, 1 to 4, to PlatformAgreeFragment.
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 不设置链接文本的下划线
                ds.setUnderlineText(false);
            }
        }, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each range starts where the previous one ended, so the four titles are contiguous.
        startPos = endPos;
        endPos = 19;
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#133667")),startPos,endPos,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 不设置链接文本的下划线
                ds.setUnderlineText(false);
            }
        }, startPos, endPos , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startPos = endPos;
        endPos = 35;
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#133667")),startPos,endPos,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(3));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 不设置链接文本的下划线
                ds.setUnderlineText(false);
            }
        }, startPos, endPos , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startPos = endPos;
        endPos = 46;
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#133667")),startPos,endPos,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                A13SdkFragmentManager.getInstance().startActivity((Activity) mContext, new PlatformAgreeFragment(4));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 不设置链接文本的下划线
                ds.setUnderlineText(false);
            }
        }, startPos, endPos , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeText.setText(spStr);
        // A fully transparent highlight stops the TextView from painting a background over a span
        // while it is pressed.
        mAgreeText.setHighlightColor(Color.parseColor("#00000000"));
        // LinkMovementMethod routes touches on the text to the ClickableSpan handlers; without it
        // the titles would be colored but not tappable.
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void sigin(int type);

        void cancel();
    }
}
