/*
 * Holds one push switch and four message-kind switches. The push switch mirrors a stored flag:
 * toggling it stores the new value and, when a push id is known, subscribes or unsubscribes that
 * id. Each kind switch writes 1 or 0 under its key into mSettings and sends the whole map with a
 * PUT, and server errors come back as toasts.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Message settings: whether pushes reach this device, and which kinds of messages (replies, likes,
 * follows, @ mentions) the user is told about. Push changes subscribe or unsubscribe the push id;
 * the kinds are saved on the server.
 */
public class MessageSettingFragment extends BaseFragment {
    /**
     * KINDS and KIND_IDS are parallel: index i pairs a key sent to the server with the id of its
     * switch.
     */
    private static final String[] KINDS = {"reply", "like", "follow", "at"};
    private static final int[] KIND_IDS = {R.id.reply_switch, R.id.like_switch, R.id.follow_switch, R.id.at_switch};

    private SwitchCompat mPushSwitch;
    private final Map<String, Integer> mSettings = new HashMap<>();

    public MessageSettingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_setting_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        mPushSwitch = view.findViewById(R.id.push_switch);
        // The switch is set before its listener is attached, so the initial state neither
        // subscribes nor stores anything.
        mPushSwitch.setChecked(AppTokenUtil.getGetMessage());
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String token = AppTokenUtil.getPushId();
                // With no push id the switch still stores the choice; only the subscription call
                // is skipped.
                if (!TextUtils.isEmpty(token)) {
                    if (isChecked) {
                        BaseActivity.ngpushSubscribe(token);
                    } else {
                        BaseActivity.ngpushUnsubscribe(token);
                    }
                }
                AppTokenUtil.setGetMessage(isChecked);
            }
        });
        for (int i = 0; i < KINDS.length; i++) {
            final String kind = KINDS[i];
            SwitchCompat kindSwitch = view.findViewById(KIND_IDS[i]);
            // A layout that lacks one of the switches simply skips that kind.
            if (kindSwitch == null) {
                continue;
            }
            // Each kind starts switched on here, whatever was saved before. The listener is added
            // afterwards, so this causes no request.
            kindSwitch.setChecked(true);
            kindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // mSettings holds only kinds changed on this screen: turning off like and then
                    // follow sends {"like":0} and then {"like":0,"follow":0}.
                    mSettings.put(kind, isChecked ? 1 : 0);
                    saveSettings();
                }
            });
        }
    }

    private void saveSettings() {
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/message/setting",
                new Gson().toJson(mSettings), new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // A toast appears only for a non-200000 code that has a message. Success,
                        // or an error without text, is silent.
                        if (response != null && response.getState() != null && response.getState().getCode() != 200000
                                && !TextUtils.isEmpty(response.getState().getMessage())) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A network failure shows a fixed message.
                        ToastUtil.getInstance().toast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public String setClassName() {
        return "MessageSettingFragment";
    }
}
