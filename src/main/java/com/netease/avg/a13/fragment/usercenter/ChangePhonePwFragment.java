/*
 * Runs the password step. The user types a password, and a text watcher keeps the clear icon
 * visible and the next button enabled only while the field holds text. Next hides the keyboard and
 * opens CheckNumFragment in mode 1, whose success toast is for a password change; back pops this
 * page. The constructor that takes a phone number behaves like the empty one, since its argument
 * is not stored.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class ChangePhonePwFragment extends BaseFragment {
    @BindView(R.id.password_edit)
    EditText mPwEdit;
    @BindView(R.id.get_next)
    TextView mGetNext;
    @BindView(R.id.password_clear)
    View mPasswordClear;

    public ChangePhonePwFragment() {
    }

    /** Opened from the SDK's bind page with the bound phone; this step asks only for the password. */
    public ChangePhonePwFragment(String phone) {
    }

    @Override
    public String setClassName() {
        return ChangePhonePwFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_phone_pw_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Next is disabled before the watcher is attached, so from then on only the watcher
        // enables it, once text arrives.
        mGetNext.setClickable(false);
        initListeners();
        // Opens the keyboard on the password field so typing can start at once.
        CommonUtil.showSoftInput(mPwEdit, getActivity());
    }

    private void initListeners() {
        mPwEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the clear icon and enables next with the active background;
                // deleting down to empty reverses all three.
                if(!TextUtils.isEmpty(s)) {
                    mPasswordClear.setVisibility(View.VISIBLE);
                    mGetNext.setClickable(true);
                    mGetNext.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                } else {
                    mGetNext.setClickable(false);
                    mGetNext.setBackgroundResource(R.drawable.avg_login_a13_btn_no_bg);
                    mPasswordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ic_back,R.id.get_next, R.id.password_clear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.password_clear:
                // The null check is needed because unbind nulls the field. Setting empty text runs
                // the watcher, which disables next and hides the icon.
                if (mPwEdit != null) {
                    mPwEdit.setText("");
                }
                break;
            case R.id.get_next:
                CommonUtil.hideSoftInput(mPwEdit, getActivity());
                // Mode 1 selects the password branch in CheckNumFragment's click.
                A13FragmentManager.getInstance().addFragment(R.id.container, new CheckNumFragment(1), true);
                break;
            default:
                break;
        }
    }
}
