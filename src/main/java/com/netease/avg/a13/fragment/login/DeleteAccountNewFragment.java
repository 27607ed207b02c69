/*
 * Runs the first account-deletion screen. When the view is created it registers with EventBus,
 * shows any cached deletion condition and fetches the app config, which can replace that text.
 * Tapping ok asks the server whether the account can be deleted: code 200000 opens
 * DeleteAccountNewFragment1, any other response shows a DeleteAccountDialog with the server
 * message, and a network failure shows a toast. UI work from network callbacks goes through
 * mHandler and first checks that the fragment is still added.
 */
package com.netease.avg.a13.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.HavePublishedBean;
import com.netease.avg.a13.common.dialog.DeleteAccountDialog;
import com.netease.avg.a13.event.DeleteUserEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class DeleteAccountNewFragment extends BaseFragment {

    @BindView(R.id.info_title)
    public TextView mInfoTitle;


    private DeleteAccountDialog mDeleteAccountDialog;
    @BindView(R.id.info)
    public TextView mInfo;

    /**
     * Set in onViewCreated and passed to every dialog canNotDelete builds; its ok pops this
     * fragment.
     */
    private DeleteAccountDialog.Listener mListener;

    @SuppressLint("ValidFragment")
    public DeleteAccountNewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_account_new_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Kept so onDestroyView can remove it before it runs; only the most recently posted runnable
     * is tracked.
     */
    private Runnable mGoNextPageRunnable;

    /**
     * The dialog is built inside a runnable posted to mHandler, so nothing is shown when mHandler
     * is null.
     */
    private void canNotDelete(final String info) {
        mGoNextPageRunnable = new Runnable() {
            @Override
            public void run() {
                // The response can arrive after the user has left the screen; this check stops a
                // dialog from being built with a dead activity.
                if (!isAdded() || isDetached()) {
                    return;
                }
                mDeleteAccountDialog = new DeleteAccountDialog(getActivity(), 1, info, mListener);
                mDeleteAccountDialog.show();
            }
        };
        if (mHandler != null) {
            mHandler.post(mGoNextPageRunnable);
        }
    }

    private void checkCanDelete() {
        HashMap<String, String> map = new HashMap<>();
        // The GET carries no parameters; the server decides from the session whether deletion is
        // allowed.
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/user/delete/check",map,new ResultCallback<HavePublishedBean>() {
            @Override
            public void onResponse(HavePublishedBean response) {
                // Only state code 200000 counts as allowed; a null response, a null state or any
                // other code goes to the dialog.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new DeleteAccountNewFragment1());
                } else {
                    // When the response or its state is null, info stays empty and the dialog
                    // still opens.
                    String info = "";
                    if (response != null && response.getState() != null) {
                        info = response.getState().getMessage();
                    }
                    canNotDelete(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failures only show the message and leave the screen as it is.
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    @OnClick({R.id.cancel, R.id.ic_back, R.id.ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.cancel:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ok:
                checkCanDelete();
                break;
        }
    }

    private void loadConfigApp() {
        HashMap<String, String> map = new HashMap<>();
        // ver is sent only when a cached config string exists, so with no cache the request has no
        // parameters.
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            map.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/config/app", map, new ResultCallback<ConfigAppBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(ConfigAppBean response) {
                // fall back to the cached config when the response carries no data
                if (response != null && response.getData() == null) {
                    response = CommonUtil.getJsonObject(ConfigAppBean.class, PreferenceUtil.getAppConfigString());
                }
                // A null response skips this block, and so does a cached fallback that fails to
                // parse, leaving the static config untouched.
                if (response != null && response.getData() != null) {
                    try {
                        // The static field is set before the runnable is posted, so the runnable
                        // shows the new condition text.
                        AppConfig.sDelAccountConfig = response.getData().getDelAccountConfig();
                        if (mHandler != null){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The post can run after the view is torn down; without this
                                    // check setText would reach a detached view.
                                    if (!isAdded() || isDetached() || mInfo == null) {
                                        return;
                                    }
                                    if (AppConfig.sDelAccountConfig != null && !TextUtils.isEmpty(AppConfig.sDelAccountConfig.getCondition())) {
                                        mInfo.setText(AppConfig.sDelAccountConfig.getCondition());
                                    }
                                }
                            });
                        }

                        // The tips are replaced only when the server sends a non-empty list and
                        // the static list exists, so an empty list keeps the old tips.
                        if (response.getData().getTeenUnopenedTip() != null && response.getData().getTeenUnopenedTip().size() > 0
                                && AppConfig.sTeenUnopenedTip != null) {
                            AppConfig.sTeenUnopenedTip.clear();
                            AppConfig.sTeenUnopenedTip.addAll(response.getData().getTeenUnopenedTip());
                        }
                        if (response.getData().getTeenOpenedTip() != null && response.getData().getTeenOpenedTip().size() > 0
                                && AppConfig.sTeenOpenedTip != null) {
                            AppConfig.sTeenOpenedTip.clear();
                            AppConfig.sTeenOpenedTip.addAll(response.getData().getTeenOpenedTip());
                        }
                        // The version and the whole response are saved for the next request's ver
                        // and for the fallback above; a response taken from the cache is saved
                        // back unchanged.
                        PreferenceUtil.setAppConfigVersion(response.getData().getVer());
                        PreferenceUtil.setAppConfigString(new Gson().toJson(response));
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        TextInfoUtil.init(getActivity());
        CommonUtil.boldText(mInfoTitle);
        loadConfigApp();
        // This shows the condition from an earlier load at once; the network response may replace
        // it later.
        if (mInfo != null) {
            if (AppConfig.sDelAccountConfig != null && !TextUtils.isEmpty(AppConfig.sDelAccountConfig.getCondition())) {
                mInfo.setText(AppConfig.sDelAccountConfig.getCondition());
            }
        }
        mListener = new DeleteAccountDialog.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated. Removing the pending runnable keeps a
        // late delete check from opening a dialog after the view is gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mGoNextPageRunnable != null){
            mHandler.removeCallbacks(mGoNextPageRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        // A null event does nothing. Otherwise the activity gets result 1169 and finishes, and the
        // top fragment is then popped as well.
        if (event != null) {
            if (getActivity() != null) {
                getActivity().setResult(1169);
                getActivity().finish();
            }
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }
}
