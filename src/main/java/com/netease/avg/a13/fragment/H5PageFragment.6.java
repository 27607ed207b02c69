package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import avg.eventbus.EventSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.H5CouponPickerCallbackBean;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.GameEditorUpdateFullScaleEvent;
import com.netease.avg.a13.event.H5FetchSceneTreeEvent;
import com.netease.avg.a13.event.H5PickCouponEvent;
import com.netease.avg.a13.event.H5ReloadPageEvent;
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.event.GameEditorCollectEvent;
import com.netease.avg.sdk.event.GameEditorRedeemEvent;
import com.netease.avg.sdk.view.LoadingDialog;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class H5PageFragment extends BaseFragment implements  IUiListener {

    private final String HTML_TAG = "AVG_BRIDGE";
    private String mTitleString = "";
    private String mShareString = "";
    private String mUrl;
    private int mTagFrom;
    private boolean mFromWx = false;
    private boolean mHideTags;
    private Html5WebView mWebView;
    private Handler mHandler;
    private List<String> mFiles = new ArrayList<>();
    private String mCanGoBack = "3";
    private boolean mIsNormalPage = true;
    private boolean mIsHomePageV2 = false;
    /**
     * Stays -1 unless the four- or five-argument constructor supplies a position.
     */
    private int mPagePos = -1;
    private int mExtraTopMarginDp = -1;
    private List<MediaInfo> mAudioLocals = new ArrayList<>();
    private String mUploadMaterialParam = "";
    private volatile int mZipUploadToken = 0;
    private LoadingDialog redPacketLoadingDialog = null;
    private boolean mFullScreen = false;
    private String picUrl = "";
    private String mFileName = "";
    private boolean share = false;
    private Map<Integer, String> mMainScenarioMap = new HashMap<>();
    private Map<Integer, String> mTestScenarioMap = new HashMap<>();
    private volatile int failCount = 0;

    /**
     * These subscribers share method names. Dispatch is chosen by the event parameter type, so
     * each event type needs its own overload.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(H5ReloadPageEvent event) {
        if (event != null) {
            unlockGameEditor();
            reloadPage();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(H5FetchSceneTreeEvent event) {
        if (event != null) {
            fetchSceneTree();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(H5PickCouponEvent event) {
        if (event != null) {
            H5CouponPickerCallbackBean bean = new H5CouponPickerCallbackBean();
            bean.setCoupon(event.mCoupon);
            final String param = new Gson().toJson(bean);
            if (mHandler != null) {
                // The script is run later through the handler, not inside this subscriber. If
                // mHandler is null, the coupon result is dropped.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // param is Gson JSON object text, so it is passed to the page as an object
                        // literal argument.
                        mWebView.loadUrl("javascript:window.openCouponPickerCallback(" + param + ")");
                    }
                });
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorCollectEvent event) {
        if (event != null) {
            Map<String, Object> paramsMap = new Gson().fromJson(event.param, new TypeToken<Map<String, Object>>() {}.getType());
            Map<String, Object> repMap = new HashMap<>();
            // Gson parses untyped JSON numbers in a Map<String, Object> as Double, hence the cast
            // before intValue. A missing "like" key throws NullPointerException, and a non-numeric
            // value throws ClassCastException.
            int like = ((Double) paramsMap.get("like")).intValue();
            List<Object> data = new ArrayList<>();
            data.add((Map<String, Object>) paramsMap.get("material"));
            // Only a value of exactly 0 means remove. Any other number, for example 1 or 2, adds
            // the material.
            if (like == 0) {
                repMap.put("type", "remove");
                repMap.put("data", data);
            } else {
                repMap.put("type", "add");
                repMap.put("data", data);
            }
            final String param = new Gson().toJson(repMap);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:window.updateMaterialList(" + param + ")");
                    }
                });
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorRedeemEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The event's param is put into the script unchanged rather than
                        // re-serialized with Gson. It must already be valid JavaScript argument
                        // text.
                        mWebView.loadUrl("javascript:window.openTemplatesCb(" + event.param + ")");
                    }
                });
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorUpdateFullScaleEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both page refreshes run in this order within the same posted task.
                        mWebView.loadUrl("javascript:window.updateMaterialListByFullScale()");
                        mWebView.loadUrl("javascript:window.updateCatalogListByFullScale()");
                    }
                });
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpPersonInfoCollectEvent event) {
        // The top fragment is popped only when this page is hosted outside MainActivity.
        if (event != null && !(getActivity() instanceof MainActivity)) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(LoginChangeEvent event) {
        if (event != null) {
            toastLogin(event.mLogin);
        }
    }

    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, int type, boolean isNormal) {
        mUrl = url;
        mTagFrom = type;
        mIsNormalPage = isNormal;
    }

    /**
     * This constructor leaves mTagFrom at 0 and mIsNormalPage at true.
     */
    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, boolean hideTags) {
        mUrl = url;
        mHideTags = hideTags;
    }

    /**
     * mIsHomePageV2 keeps its default of false here. Only the five-argument constructor sets it.
     */
    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, int type, boolean isNormal, int pagePos) {
        mUrl = url;
        mTagFrom = type;
        mIsNormalPage = isNormal;
        mPagePos = pagePos;
    }

    @SuppressLint("ValidFragment")
    public H5PageFragment(String url, int type, boolean isNormal, int pagePos, boolean isHomePageV2) {
        mUrl = url;
        mTagFrom = type;
        mIsNormalPage = isNormal;
        mPagePos = pagePos;
        mIsHomePageV2 = isHomePageV2;
    }
}
