/*
 * A page with a URL field and a title field that hands a checked link back to the caller through
 * AddListener. A text watcher on the URL field sets mCanPublish, and the publish click reads that
 * flag, checks the scheme and CommonUtil.isSelfInnerUrl, picks a title, calls the listener and
 * pops this page. Back pops directly when both fields are empty. Otherwise it shows a confirm
 * dialog whose exit choice finishes the whole activity.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class AddCommentUrlFragment extends BaseFragment {
    @BindView(R.id.url_edit)
    public EditText mUrlEdit;
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.publish)
    public TextView mPublish;
    /**
     * Supplied only through the one-argument constructor, so it is null when the no-argument
     * constructor is used. The publish path checks for that.
     */
    private AddListener mAddListener;
    private Dialog mBackSureDialog;
    /**
     * Written only by the URL field's watcher. The title field never affects it.
     */
    private boolean mCanPublish;

    @SuppressLint("ValidFragment")
    public AddCommentUrlFragment(AddListener addListener) {
        mAddListener = addListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_comment_url_layout, container, false);
    }

    @OnClick({R.id.ic_back, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                // While the URL field is blank or only spaces, a publish tap does nothing and
                // shows no message.
                if (mCanPublish) {
                    // The EditText fields are null once bindings are cleared, so this guard stops
                    // a late click from reaching a null field.
                    if (mUrlEdit == null || mTitleEdit == null) {
                        return;
                    }
                    String finalUrl = mUrlEdit.getText().toString();
                    if (!finalUrl.toLowerCase().startsWith(
                            "http://") && !finalUrl.toLowerCase()
                            .startsWith("https://")) {
                        ToastUtil.getInstance().toastCenter("请输入正确的超链接地址");
                        return;
                    }
                    // A well-formed http or https link can still be refused here, with its own
                    // message, when CommonUtil.isSelfInnerUrl rejects it.
                    if (!CommonUtil.isSelfInnerUrl(finalUrl)) {
                        ToastUtil.getInstance().toastCenter("不允许添加此链接");
                        return;
                    }
                    // The typed title is used only if it is non-empty after removing spaces; for "
                    // " the URL itself becomes the title. Only the space character is stripped,
                    // and an accepted title is passed untrimmed, so " a " stays " a ".
                    String title = !TextUtils.isEmpty(mTitleEdit.getText().toString()) && !TextUtils
                            .isEmpty(
                                    mTitleEdit.getText().toString().replaceAll(" ", "")) ?
                            mTitleEdit
                                    .getText().toString() : finalUrl;
                    if (mAddListener != null) {
                        mAddListener.add(finalUrl, title);
                    }
                    // The success toast and the pop happen even when no listener was set, in which
                    // case nothing receives the link.
                    ToastUtil.getInstance().toast("添加成功");
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * With unbound fields there is nothing to confirm, so the page is simply popped.
     */
    public void doBack() {
        if (mTitleEdit == null || mUrlEdit == null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
        // isEmpty checks the raw text, so a field holding only spaces counts as content and brings
        // up the dialog.
        if (TextUtils.isEmpty(mTitleEdit.getText().toString()) && TextUtils.isEmpty(mUrlEdit.getText()
                .toString())) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else {
            // The dialog needs an activity context; without one, back does nothing.
            if (getActivity() == null) {
                return;
            }
            // The positive "continue editing" button only dismisses. The negative "exit" button
            // hides the keyboard and finishes the host activity instead of popping this fragment.
            mBackSureDialog = new AlertDialog.Builder(getActivity()).setTitle("编辑未完成").setMessage
                    ("退出后编辑的内容将不保存").setPositiveButton("继续编辑", new
                    DialogInterface
                            .OnClickListener
                    () {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The soft keyboard is hidden for both fields before finish(), since either
                    // one may hold focus.
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mUrlEdit, getActivity());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }).create();
            // show() comes before the button lookups because the dialog's button views are not
            // available before the dialog is created and shown.
            mBackSureDialog.show();
            // Any failure while recolouring is swallowed, which leaves the default button colours
            // but keeps the dialog usable.
            try {
                Button btnPositive = mBackSureDialog.findViewById(android.R.id.button1);
                btnPositive.setTextColor(Color.parseColor("#FF7CC0"));
                Button btnNegative = mBackSureDialog.findViewById(android.R.id.button2);
                btnNegative.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("ValidFragment")
    public AddCommentUrlFragment() {
    }

    /**
     * Called once per successful publish with the URL as typed and the chosen title, which is
     * never empty.
     */
    public interface AddListener {
        void add(String url, String title);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The button starts with the inactive background, matching mCanPublish starting false.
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
                if (s == null) {
                    return;
                }
                // Only spaces are removed before the emptiness check, so "  " disables publish
                // while any other character, including a tab, enables it.
                if (!TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
                    mCanPublish = true;
                    mPublish.setBackgroundResource(R.drawable.theme_325_50);
                } else {
                    mCanPublish = false;
                    mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                }
            }
        });
    }

    @Override
    public String setClassName() {
        return "";
    }
}
