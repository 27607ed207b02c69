/*
 * Runs the second step of changing the bound phone: the user enters a new number and goes on to
 * code checking in CheckNumFragment with mode 2. A text watcher ties both the clear icon's
 * visibility and the next button's state to whether the field holds text. The clear button empties
 * the field, which runs the same watcher.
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

public class ChangePhoneFragment1 extends BaseFragment {
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.get_next)
    TextView mGetNext;
    @BindView(R.id.phone_clear)
    View mPasswordClear;

    @Override
    public String setClassName() {
        return ChangePhoneFragment1.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_phone_fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the keyboard on arrival, whereas the code pages open it.
        CommonUtil.hideSoftInput(mPhoneEdit, getActivity());
        initListeners();
        // Next stays disabled until the watcher sees text.
        mGetNext.setClickable(false);
    }

    private void initListeners() {
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and enables next with the active background;
                // empty text reverses all three.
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

    @OnClick({R.id.ic_back, R.id.get_next, R.id.phone_clear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.phone_clear:
                // Setting empty text fires onTextChanged, so next is disabled and the clear icon
                // hidden with no extra code here.
                mPhoneEdit.setText("");
                break;
            case R.id.get_next:
                CommonUtil.hideSoftInput(mPhoneEdit, getActivity());
                // Mode 2 makes CheckNumFragment show the phone-number success toast when its next
                // button is used.
                A13FragmentManager.getInstance().addFragment(R.id.container, new CheckNumFragment(2), true);
                break;
            default:
                break;
        }
    }
}
