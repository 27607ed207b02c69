/*
 * Hosts a Flutter page for the ad sdk, chosen by a route name and a JSON string of parameters.
 * Both values are stored in the fragment arguments, so a fragment rebuilt through the no-argument
 * constructor recovers them in onCreate. initParams then sets the page route and copies the parsed
 * parameters into the channel map before reporting back to the listener. The listener is held
 * weakly and is absent after recreation.
 */
package com.netease.avg.a13.yqad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.yq.common.adsdk.flutter.IFlutterListener;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Map;

public class A13YQAdFlutterFragment extends AvgFlutterFragment {

    private String routeName;

    private String paramsStr;

    /**
     * Held weakly so the fragment does not keep the caller alive; the reference object itself is
     * never null, only its target.
     */
    private WeakReference<IFlutterListener> listenerWeakReference;


    /**
     * Used when the system recreates the fragment: route and params come back from the arguments
     * in onCreate, and the listener, which cannot be kept there, is absent.
     */
    public A13YQAdFlutterFragment() {
        this(null, null, null);
    }

    public A13YQAdFlutterFragment(String routeName, String paramsStr, IFlutterListener flutterListener) {
        this.routeName = routeName;
        this.paramsStr = paramsStr;
        listenerWeakReference = new WeakReference<>(flutterListener);
        Bundle args = new Bundle();
        args.putString("routeName", routeName);
        args.putString("paramsStr", paramsStr);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The stored value wins; the field value is used only when the key is missing or holds
            // null.
            routeName = getArguments().getString("routeName", routeName);
            paramsStr = getArguments().getString("paramsStr", paramsStr);
        }
    }

    @Override
    public void initParams() {
        mPageUrl = routeName;
        AdLog.d("参数=" + paramsStr);
        try {
            // An empty or missing params string leaves mChannelParam untouched.
            if (paramsStr != null && !TextUtils.isEmpty(paramsStr)) {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Gson gson = new Gson();
                // Gson maps JSON numbers in an untyped map to Double, so {"count":3} arrives as
                // 3.0. Malformed JSON throws and is caught below, leaving the map unchanged.
                Map<String, Object> map = gson.fromJson(paramsStr, type);
                mChannelParam.putAll(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 1 is sent after parsing even if parsing failed; nothing is sent when the listener
        // is gone.
        IFlutterListener listener = listenerWeakReference.get();
        if (listener != null) {
            listener.onResult(1, "完成initParams");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty, so registering this listener has no visible effect beyond
        // holding it in mFlutterUiDisplayListener.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the fragment's own layout; mFlutterView used in onViewCreated is expected to be
        // set up by the base class.
        return inflater.inflate(R.layout.a13_yq_ad_fragment, container, false);
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        return false;
    }

}
