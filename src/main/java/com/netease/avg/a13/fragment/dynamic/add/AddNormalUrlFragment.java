/*
 * Lets the user enter a link and an optional title and hands both back to the previous screen. A
 * text watcher on the link field sets mCanPublish and swaps the publish button's background. The
 * publish tap checks the scheme and the CommonUtil link checks, posts an AddTopicUrlEvent on the
 * default EventBus and pops this fragment. Back asks for confirmation whenever either field has
 * text, and confirming exit finishes the hosting activity rather than popping the fragment.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * 添加链接
 */

public class AddNormalUrlFragment extends BaseFragment {

    /**
     * Views injected by the view binder. They are null before binding and after unbind, which is
     * why the click and back handlers check them.
     */
    @BindView(R.id.url_edit)
    public EditText mUrlEdit;
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.publish)
    public TextView mPublish;

    /**
     * Tracks only whether the link field has non-space text; the title field never affects it.
     */
    private boolean mCanPublish;// 是否可以发布
    /**
     * Kept as a field so the button colors can be changed after show().
     */
    private Dialog mBackSureDialog;

    @Override
    public String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public AddNormalUrlFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_normal_url_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Publish starts in the inactive style because the link field is empty when the view is
        // created.
        mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
        mUrlEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s) {
                    // Only plain spaces are stripped before the emptiness check. "   " keeps
                    // publish disabled, while a tab or newline alone enables it.
                    if (!TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
                        mCanPublish = true;
                        mPublish.setBackgroundResource(R.drawable.theme_325_50);
                    } else {
                        mCanPublish = false;
                        mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ic_back, R.id.publish})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                // Taps while mCanPublish is false are ignored without any feedback.
                if (mCanPublish) {
                    if (mUrlEdit == null || mTitleEdit == null) {
                        return;
                    }
                    String urlLink = mUrlEdit.getText().toString();
                    if (!urlLink.toLowerCase().startsWith("http://") && !urlLink
                            .toLowerCase().startsWith("https://")) {
                        ToastUtil.getInstance().toastCenter("请输入正确的超链接地址");
                        return;
                    }
                    // The link must pass at least one of the two CommonUtil checks and is rejected
                    // only when both fail.
                    if (!CommonUtil.isSelfInnerUrl(urlLink)) {
                        if (!CommonUtil.isSelfOutUrl(urlLink)) {
                            ToastUtil.getInstance().toastCenter("不允许添加此链接");
                            return;
                        }
                    }
                    String title = "";
                    // A title that is empty or made only of spaces falls back to the link itself,
                    // so the event always carries a non-empty title.
                    if (TextUtils.isEmpty(mTitleEdit.getText().toString()) || TextUtils
                            .isEmpty(mTitleEdit.getText().toString().replaceAll(" ", ""))) {
                        title = urlLink;
                    } else {
                        title = mTitleEdit.getText().toString();
                    }
                    // Link and title go back to the caller through EventBus rather than as a
                    // return value, and the fragment then removes itself.
                    EventBus.getDefault().post(new AddTopicUrlEvent(urlLink, title));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
        }
    }

    public void doBack() {
        if (mTitleEdit != null && mUrlEdit != null) {
            // When both fields are empty there is nothing to lose, so the fragment is popped at
            // once.
            if (TextUtils.isEmpty(mTitleEdit.getText().toString()) && TextUtils.isEmpty
                    (mUrlEdit.getText().toString()
                    )) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            } else {
                // The dialog needs an activity context; without one, back does nothing.
                if (getActivity() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("编辑未完成");
                builder.setMessage("退出后编辑的内容将不保存");
                builder.setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Exit hides the keyboard for both fields and finishes the whole activity, not
                // just this fragment.
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        CommonUtil.hideSoftInput(mUrlEdit, getActivity());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                mBackSureDialog = builder.create();
                mBackSureDialog.show();
                // button1 and button2 are the dialog's positive and negative buttons. They are
                // looked up after show(), once the dialog's views are built. Any exception here is
                // swallowed, and the dialog keeps its default colors.
                try {
                    Button defaultButton = mBackSureDialog.findViewById(android.R.id.button1);
                    defaultButton.setTextColor(Color.parseColor("#FF7CC0"));
                    defaultButton = mBackSureDialog.findViewById(android.R.id.button2);
                    defaultButton.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {
                }
            }
        } else {
            // If either edit view is unbound, back pops immediately without asking.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

}
