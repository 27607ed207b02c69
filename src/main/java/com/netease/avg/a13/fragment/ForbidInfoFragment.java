/*
 * Shows a user's name and id above a notice text that is re-laid out as ruled rows. onViewCreated
 * fills the labels and then posts two delayed tasks on the inherited mHandler. At 400 ms,
 * buildTextView splits info_1 into rows once it has a width. At 600 ms, mShuJiao is pushed down to
 * fill the screen and the background is made visible. onDestroyView cancels the first task if it
 * is still pending and resets AppConfig.HAD_SHOW_ERROR. The back icon finishes the hosting
 * activity.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.util.CommonUtil;

public class ForbidInfoFragment extends BaseFragment {

    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.user_id)
    public TextView userId;
    @BindView(R.id.info_layout)
    public LinearLayout infoLayout;
    @BindView(R.id.info_1)
    public TextView info_1;
    @BindView(R.id.view_bg)
    public LinearLayout mViewBg;
    @BindView(R.id.shu_jiao)
    public View mShuJiao;
    @BindView(R.id.scroll_view)
    public ScrollView mScrollView;

    private String mUserId;
    private String mUserName;

    private Runnable mRunnable;

    @SuppressLint("ValidFragment")
    public ForbidInfoFragment() {
        // With empty strings, each label shows only its prefix.
        mUserId = "";
        mUserName = "";
    }

    @SuppressLint("ValidFragment")
    public ForbidInfoFragment(String userName, String userId) {
        mUserId = userId;
        mUserName = userName;
    }

    // Wraps the text to the view's width and shows each line as its own row in infoLayout
    private void buildTextView(TextView textView) {
        // Wraps the text by measured width into lines, then inflates one text row and one divider
        // per line into infoLayout.
        String content = textView.getText().toString();
        Paint mPaint = textView.getPaint();
        // Usable width excludes horizontal padding; getWidth is 0 before layout, which is why the
        // caller runs this after a delay.
        float maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        float width = 0.f;
        int i = 0;
        StringBuilder sb = new StringBuilder();
        // Carriage returns are removed, then each source line becomes one or more output lines.
        for (String str : content.replaceAll("\r", "").split("\n")) {
            float lineWidth = mPaint.measureText(str);
            if (lineWidth <= maxWidth) {
                sb.append(str);
            } else {
                // Example: with maxWidth 100 and each character 30 wide, "abcd" appends a, b and c
                // (width 90); d brings the total to 120, so a newline goes in and d is retried,
                // giving "abc\nd".
                for (i = 0; i != str.length(); ++i) {
                    char item = str.charAt(i);
                    width += mPaint.measureText(String.valueOf(item));
                    // The second test lets a single character wider than maxWidth sit alone on a
                    // line instead of being pushed to a new line again and again.
                    if (width <= maxWidth || width == mPaint.measureText(String.valueOf(item))) {
                        sb.append(item);
                    } else {
                        sb.append("\n");
                        width = 0;
                        // Stepping i back makes the loop retry the same character at the start of
                        // the new line.
                        --i;
                    }
                }
            }
            // Ends each source line and resets the running width so the next line starts from
            // zero.
            sb.append("\n");
            width = 0f;
        }
        // Removes the final newline added above unless the original text ended with one; for
        // example, "ab" becomes "ab\n" and then "ab".
        if (!content.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String newContent = sb.toString();
        // String.split drops trailing empty strings, so a trailing newline never produces an empty
        // row.
        String[] infos = newContent.split("\n");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int j = 0; j < infos.length; j++) {
            TextView info = (TextView) inflater.inflate(R.layout.forbid_text_layout, infoLayout, false);
            info.setText(infos[j]);
            View line = inflater.inflate(R.layout.forbid_line_layout, infoLayout, false);
            infoLayout.addView(info);
            infoLayout.addView(line);
        }
        // The original text view is hidden once its rows replace it.
        textView.setVisibility(View.GONE);
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        int id = view.getId();
        if (id != R.id.ic_back)
            return;
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the global flag and removes the pending row-splitting task if it has not run yet.
        AppConfig.HAD_SHOW_ERROR = false;
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userName.setText("用户昵称：" + mUserName);
        userId.setText("用户ID：" + mUserId);

        // The notice text embeds mUserId, so the user id appears twice on screen.
        String contract = "     如您对上述处理措施有异议，请发邮件到：appeal@mail.example进行申诉，邮件标题注明：【封号申诉】uid：" + mUserId + "，收到邮件后" +
                "7个工作日内，我们将会对您的账号进行复审，如复审误判，将会立即解封。若封号情节属实，将持续封号。";

        info_1.setText(contract);

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against the fragment losing its views or its activity during the 400 ms
                // wait.
                if (info_1 == null || mViewBg == null || !isAdded() || getActivity() == null)
                    return;
                buildTextView(info_1);
            }
        };
        // The delay gives info_1 time to be laid out, so buildTextView sees a non-zero width.
        mHandler.postDelayed(mRunnable, 400);

        // Pushes mShuJiao down so the content fills the screen height
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    int height = mScrollView.getHeight();
                    // Acts only when the scroll view has real height (over 10 px) and is shorter
                    // than the display. Example: a display of 1920, a scroll view of 1500 and a
                    // status bar of 60 give a top margin of 360.
                    if (height > 10 && display.getHeight() > height) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mShuJiao.getLayoutParams();
                        if (layoutParams != null) {
                            height = display.getHeight() - height - CommonUtil.getStatusBarHeight(getActivity());
                            // A negative remainder is clamped to a margin of 0.
                            layoutParams.topMargin = height < 0 ? 0 : height;
                            mShuJiao.setLayoutParams(layoutParams);
                        }
                    }
                    // The background becomes visible even when no margin was set; any exception
                    // skips this step, and the background stays in its previous state.
                    mViewBg.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }, 600);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.forbin_info_fragment_layout, container, false);
        return root;
    }

    @Override
    public String setClassName() {
        return "";
    }
}
