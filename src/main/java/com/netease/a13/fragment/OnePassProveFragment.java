/*
 * Shows the one-tap login authorization page as a fragment. It shows the masked phone number given
 * at construction and labels the authenticating carrier from the network type QuickLogin reports.
 * Tapping the privacy text opens a carrier-specific agreement page. Tapping login with the privacy
 * box checked and a valid pre-login result requests a one-pass token; success passes the access
 * code and process id to the optional OnOnePassProve callback and finishes the host activity, and
 * an error shows the returned message in a toast.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.a13.R;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class OnePassProveFragment extends BaseFragment {
    private Button mLoginBtn;//登录授权按钮
    private TextView mBrand;
    private CheckBox mLoginPrivacyChceck;//登录隐私协议多选框
    private EditText mPhoneText;//脱敏手机号码
    private TextView mPrivacyText;//协议内容显示
    /**
     * Starts empty so the phone field shows blank text when the no-arg constructor is used.
     */
    private String mMaskPhone = "";//脱敏手机号码
    private OnOnePassProve mOnOnePassProve;//取号成功回调

    /**
     * Android recreates fragments through this constructor, which leaves the phone empty and the
     * callback null, so a recreated instance finishes the activity without notifying anyone.
     */
    @SuppressLint("ValidFragment")
    public OnePassProveFragment() {
    }

    @SuppressLint("ValidFragment")
    public OnePassProveFragment(String phone, OnOnePassProve onOnePassProve) {
        // Both values are kept only in fields, not in arguments, so they do not survive recreation
        // from saved state.
        mMaskPhone = phone;
        mOnOnePassProve = onOnePassProve;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is looked up by name at runtime and has the same name as the one
        // OnePassActivity inflates.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "one_pass_prove_layout"), container, false);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setTitle("一键登录授权");
        mLoginPrivacyChceck = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "quick_login_privacy_checkbox"));

        // The box shows its check state by swapping background drawables, so both drawables must
        // exist in this module's resources.
        mLoginPrivacyChceck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setBackgroundResource(R.drawable.login_demo_check_cus);
                } else {
                    compoundButton.setBackgroundResource(R.drawable.login_demo_uncheck_cus);
                }
            }
        });

        mLoginBtn = (Button) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "oauth_login"));
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginPrivacyChceck.isChecked()) {
                    // Without a valid pre-login result the click is ignored, with no toast.
                    if (QuickLogin.getInstance().isPreLoginResultValid()) {
                        QuickLogin.getInstance().onePass( new QuickLoginTokenListener() {
                            @Override
                            public void onGetTokenSuccess(String accessCode, String processId) {
                                // The callback runs before the activity finishes, so a listener
                                // can still use the host.
                                if(mOnOnePassProve != null){
                                    mOnOnePassProve.onProve(accessCode,processId);
                                }
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onGetTokenError(String accessCode, int i, String s1) {
                                // Only the third argument, the message text, reaches the user; the
                                // code and the int are not used.
                                ToastUtil.getInstance().toast(s1);
                            }
                        });
                    }
                } else {
                    ToastUtil.getInstance().toast("请同意隐私协议");
                }
            }
        });
        mPhoneText = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "oauth_mobile_et"));
        // No masking happens here; the caller's string is shown as given.
        mPhoneText.setText(mMaskPhone);

        mBrand = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "brand"));
        mPrivacyText = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "yd_quick_login_privacy_text"));
        //根据运营商显示认证服务提供方
        int netWorkType = QuickLogin.getInstance().checkNetWork(getContext());
        // Types 1, 2 and 3 each get their own provider label; 4 and any other value hide the label
        // but keep its space, because INVISIBLE still takes layout room.
        switch (netWorkType) {
            case 3:
                mBrand.setText("中国联通提供认证服务");
                break;
            case 2:
                mBrand.setText("中国移动提供认证服务");
                break;
            case 1:
                mBrand.setText("中国电信提供认证服务");
                break;
            case 4:
                mBrand.setVisibility(View.INVISIBLE);
                break;
            default:
                mBrand.setVisibility(View.INVISIBLE);
                break;
        }

        mPrivacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network type is read again on each tap, so it can differ from the one used
                // for the label; types 1, 2 and 3 each open PlatformAgreeFragment with a different
                // argument, and any other type does nothing.
                int netWorkType = QuickLogin.getInstance().checkNetWork(getContext());
                //按运营商打开对应的隐私协议页面
                if (netWorkType==1) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PlatformAgreeFragment(6));
                } else if (netWorkType==2) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PlatformAgreeFragment(5));
                }else if(netWorkType==3){
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PlatformAgreeFragment(7));
                }
            }
        });
    }

    /**
     * Receives the access code and process id from a successful one-pass request.
     */
    public interface OnOnePassProve {
        void onProve(String accessCode, String processId);
    }
}
