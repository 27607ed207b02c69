/*
 * Hosts a Flutter page inside a native fragment and acts as the native end of the "avg.csformat"
 * method channel. onCreate obtains the engine. onViewCreated attaches a FlutterView to it, lets
 * the subclass fill mPageUrl and mChannelParam in initParams, registers the call handler and then
 * sends avg.sys.setRootPage so Dart knows which page to show. Each call from Dart is matched by
 * method name to a native action (proxied HTTP requests, toasts and a loading dialog, clipboard
 * access, login checks, tracking events, opening other screens) and is answered with a JSON string
 * carrying state code 200000, or with notImplemented when a request fails. Lifecycle, permission
 * and activity results are forwarded to the engine, an UpdateQyCoinEvent pushes
 * avg.MyYqbPage.updateCoin to Dart, and onDestroy detaches and destroys the engine.
 */
package com.netease.avg.a13.common.flutter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.FlutterPageUrl;
import com.netease.avg.a13.bean.FlutterResponseBean;
import com.netease.avg.a13.bean.FlutterSysEnv;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.WelfareRuleInfoBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterClipBoardCopyBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterLoginBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterNetBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterOpenAiResultBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterOpenWebBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterToastBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterWelfareBean;
import com.netease.avg.a13.event.FlutterFetchUserInfoEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.WelfareSwapRuleDialog;
import com.netease.avg.a13.fragment.WelfareWithdrawFragment;
import com.netease.avg.a13.fragment.game.AiDrawResultFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the page through initParams, may take over any Dart call by overriding
 * onInterceptMethodCall, and may run extra work on back navigation through onCallBack. The engine,
 * view and channel are public fields so subclasses can reach them, but they only become non-null
 * in order: the engine in onCreate, then the view and channel in onViewCreated.
 */
@SuppressLint("ValidFragment")
public abstract class AvgFlutterFragment extends BaseFragment {
    private static final String TAG = "AvgFlutterFragment";
    public static final String ENGINE_ID = "default_engine_id";
    public static final String FLUTTER_ENGINE_ID = "1";
    /**
     * Both sides must use this name. The Dart code has to open a channel with the same name for
     * its calls to reach the handler built in initMethodChannel, and for setRootPage and
     * updateCoin to reach Dart.
     */
    public static final String METHOD_CHANNEL = "avg.csformat";
    @BindView(R.id.ic_back)
    public ImageView mBackIcon;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.confirm_tv)
    public TextView mConfirmTv;
    @BindView(R.id.header_layout)
    public RelativeLayout mHeaderLayout;
    @BindView(R.id.welfare_info)
    public LinearLayout mWelfareInfo;
    @BindView(R.id.container)
    public FrameLayout mContainer;
    /**
     * Created and attached to mFlutterEngine in onViewCreated and null before that; onPause and
     * onResume check it before touching the listener or the engine state.
     */
    public FlutterView mFlutterView;
    /**
     * Obtained in onCreate, then destroyed and set to null in onDestroy. Every lifecycle forwarder
     * checks it for null, so callbacks arriving after destruction do nothing.
     */
    public FlutterEngine mFlutterEngine;
    /**
     * Set in onViewCreated. It is also used by updateCoin to push calls to Dart, which checks it
     * for null first.
     */
    public MethodChannel mMethodChannel;
    /**
     * One dialog shared by all loading requests. It is replaced only when absent or no longer
     * showing, and is touched only inside Runnables posted to mHandler.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Filled by the subclass in initParams and sent as the JSON argument of avg.sys.setRootPage,
     * together with mPageUrl and the fixed "1". It starts empty, so a subclass that adds nothing
     * sends an empty parameter map.
     */
    public Map mChannelParam = new HashMap();
    /**
     * Route of the Flutter page to show; it stays an empty string if initParams leaves it unset.
     */
    public String mPageUrl = "";
    /**
     * Added to the FlutterView on each resume and removed on each pause. This class never assigns
     * it, so it holds whatever a subclass sets before onResume.
     */
    public FlutterUiDisplayListener mFlutterUiDisplayListener;

    /**
     * Called from onViewCreated after the FlutterView is attached but before the root-page JSON is
     * built, so implementations must set mPageUrl and mChannelParam here. The values are
     * serialized only once, at that point.
     */
    public abstract void initParams();

    /**
     * Hook run when the back icon is tapped, just before the fragment is popped; it is empty by
     * default.
     */
    public void onCallBack() {

    }

    /**
     * The back icon runs onCallBack first and then pops the top fragment of the activity through
     * A13FragmentManager, so subclass work in onCallBack runs while the fragment is still in
     * place.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onCallBack();
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /** Answers Dart with the plain success state (code 200000, no data). */
    private static void replyOk(MethodChannel.Result result) {
        FlutterCallbackBean callbackBean = new FlutterCallbackBean();
        FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
        stateBean.setCode(200000);
        stateBean.setMessage("Ok");
        callbackBean.setState(stateBean);
        result.success(new Gson().toJson(callbackBean));
    }

    /**
     * Creates the channel on the engine's Dart executor and installs one handler for every call.
     * `from` is the page parameter bean given at creation; it is handed on to pages opened from
     * Dart (game detail, web pages, AI result) as their source page info. A Result may be answered
     * only once, so asynchronous branches answer from their network or UI callbacks rather than
     * before returning.
     */
    private MethodChannel initMethodChannel(FlutterEngine flutterEngine, PageParamBean from) {
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), METHOD_CHANNEL);
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                L.info("AvgFlutterFragment"
                    , "onMethodCall:" + call.method + " mills:" + System.currentTimeMillis() + " args:" + call.arguments());
                // A subclass that returns true takes over the call completely, including answering
                // result, and none of the built-in branches below run for it.
                if (onInterceptMethodCall(call, result)) {
                    return;
                }
                // Proxies Dart's HTTP requests. args is a JSON string read into FlutterNetBean:
                // its method picks the OkHttpManager call, its url is a path appended to the base
                // address, and body_str is the payload. Every success reply carries state 200000
                // and data.raw set to the response's original data, so Dart parses the server body
                // itself. A failure answers notImplemented.
                if (call.method.equals("avg.sys.net")) {
                    String args = (String) call.arguments();
                    FlutterNetBean flutterNetBean = new Gson().fromJson(args, FlutterNetBean.class);
                    // Verbs are compared without regard to case, so "GET" and "get" both land
                    // here, just as "AESPOST" would land in the aesPost branch.
                    if (flutterNetBean.getMethod().toLowerCase().equals("get")) {
                        HashMap<String, String> map = new HashMap<>();
                        String arg = flutterNetBean.getBody_str();
                        // For GET, body_str must be a JSON object of string pairs, and it becomes
                        // the parameter map handed to getAsyn. For example, {"page":"1"} gives the
                        // map page=1.
                        map = new Gson().fromJson(arg, new TypeToken<HashMap<String, String>>() {}.getType());
                        // No separator is added: the path from Dart is joined to the base address
                        // exactly as sent.
                        OkHttpManager.getInstance().getAsyn("http://portal.example/" + flutterNetBean.getUrl(), map, new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                // A failed request reaches Dart as notImplemented rather than as a
                                // reply with an error state, so the Dart side has to read that as
                                // the failure signal.
                                result.notImplemented();
                                L.error("getAsyn", "onFailure %s", errorMsg);
                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map1 = new HashMap();
                                // A null response still yields a success reply, just with an empty
                                // data map and no raw key.
                                if (response != null) {
                                    map1.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map1);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("getAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().toLowerCase().equals("put")) {
                        OkHttpManager.getInstance().putAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("putAsyn", "onFailure %s", errorMsg);
                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("putAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().toLowerCase().equals("post")) {
                        OkHttpManager.getInstance().postAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("postAsyn", "onFailure %s", errorMsg);

                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("postAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().equalsIgnoreCase("aesPut")) {
                        OkHttpManager.getInstance().aesPutAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("aesPutAsyn", "onFailure %s", errorMsg);

                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("aesPutAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().toLowerCase().equals("post")) {
                        OkHttpManager.getInstance().postAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("postAsyn", "onFailure %s", errorMsg);

                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("postAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().equalsIgnoreCase("aesPost")) {
                        OkHttpManager.getInstance().aesPostAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("aesPostAsyn", "onFailure %s", errorMsg);

                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("aesPostAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().toLowerCase().equals("delete")) {
                        OkHttpManager.getInstance().deleteAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("deleteAsyn", "onFailure %s", errorMsg);

                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("deleteAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    } else if (flutterNetBean.getMethod().equalsIgnoreCase("aesDelete")) {
                        OkHttpManager.getInstance().aesDeleteAsyn("http://portal.example/" + flutterNetBean.getUrl(), flutterNetBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                                L.error("aesDeleteAsyn", "onFailure %s", errorMsg);

                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("Ok");
                                callbackBean.setState(stateBean);
                                Map map = new HashMap();
                                if (response != null) {
                                    map.put("raw", response.getOriginalData());
                                }
                                callbackBean.setData(map);
                                result.success(new Gson().toJson(callbackBean));
                                L.debug("aesDeleteAsyn", "onResponse: %s", new Gson().toJson(callbackBean));
                            }
                        });
                    }
                } else if (call.method.equals("openGame")) {
                    String args = (String) call.arguments();
                    FlutterGameBean flutterNetBean = new Gson().fromJson(args, FlutterGameBean.class);
                    // As the H5 bridge's avgPlayGame: the game's detail page, whose play button starts it.
                    if (flutterNetBean != null && getActivity() != null) {
                        GameDetailHelper.jumpToGameDetail(getActivity(), flutterNetBean.getGameId(), "", from, null);
                    }
                    // The reply is sent at once, without waiting for the detail page. It is sent
                    // even when the bean or the activity is missing and nothing opens.
                    replyOk(result);
                } else if (call.method.equals("avg.sys.tool.toast")) {
                    String args = (String) call.arguments();
                    FlutterToastBean toastBean = new Gson().fromJson(args, FlutterToastBean.class);
                    if (toastBean.getType().equals("loading")) {
                        // Three dots are appended to the text, so a message "Saving" shows as
                        // "Saving...". If a dialog is already visible, its text is not updated.
                        showLoadingDialog(toastBean.getMessage() + "...");
                    } else if (toastBean.getType().equals("stoploading")) {
                        dismissLoadingDialog();
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.getInstance().toast(toastBean.getMessage());
                    }

                    replyOk(result);
                } else if (call.method.equals("avg.sys.env")) {
                    FlutterSysEnv bean = new FlutterSysEnv();
                    BaseBean.StateBean st = new BaseBean.StateBean();
                    st.setCode(200000);
                    st.setMessage("ok");

                    FlutterSysEnv.DataBean dataBean = new FlutterSysEnv.DataBean();
                    dataBean.setArea("cn");
                    dataBean.setHttpReferer(NTAvg.getReferer());
                    PackageManager pm = getActivity().getPackageManager();
                    try {
                        PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
                        dataBean.setAppVer("v" + pi.versionName);
                    } catch (Exception e) {

                    }
                    bean.setState(st);
                    bean.setData(dataBean);
                    result.success(new Gson().toJson(bean));
                } else if (call.method.equals("avg.sys.pageInit")) {
                    String arg = "" + call.arguments;
                } else if (call.method.equals("avg.sys.catchError")) {
                    String arg = "" + call.arguments;
                    L.error(TAG, "avg.sys.catchError:" + arg);
                } else if (call.method.equals("avg.sys.tool.openWebsite")) {
                    String args = (String) call.arguments();
                    FlutterOpenWebBean flutterOpenWebBean = new Gson().fromJson(args, FlutterOpenWebBean.class);
                    if (flutterOpenWebBean == null) {
                        return;
                    }
                    // anything other than the embedded browser opens with type 2
                    int webType = 0;
                    if (!flutterOpenWebBean.getBrowser().equals("embedded")) {
                        webType = 2;
                    }
                    // A fullScreenFlag of 1 takes priority: the URL opens through
                    // openFullScreenUrl and the browser type computed above is not used. Any other
                    // value uses openUrl with that type.
                    if (flutterOpenWebBean.getFullScreenFlag() == 1) {
                        CommonUtil.openFullScreenUrl(getActivity(), flutterOpenWebBean.getUrl(), from);
                    } else {
                        CommonUtil.openUrl(getActivity(), flutterOpenWebBean.getUrl(),
                                webType, from);
                    }


                    replyOk(result);
                } else if (call.method.equals("openDrawResultPage")) {
                    String args = (String) call.arguments();
                    FlutterOpenAiResultBean flutterNetBean = new Gson().fromJson(args, FlutterOpenAiResultBean.class);
                    OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ai/image/task/" + flutterNetBean.getId() + "/history", null, new ResultCallback<AiImageInfoBean>() {
                        @Override
                        public void onFailure(String errorMsg) {
                            result.notImplemented();
                            L.error("openDrawResultPage", "onFailure %s", errorMsg);

                        }

                        @Override
                        public void onResponse(AiImageInfoBean bean) {
                            // The fragment receives the response's data, the flag true and the
                            // channel's source page info, and it opens in a separate share
                            // activity.
                            BaseFragment fragment = new AiDrawResultFragment(bean.getData(), true);
                            fragment.setFromPageParamInfo(from);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                            replyOk(result);
                        }
                    });
                } else if (call.method.equals("clickExchangeBtn")) {
                    String args = (String) call.arguments();
                    FlutterWelfareBean bean = new Gson().fromJson(args, FlutterWelfareBean.class);
                    FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                    FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                    stateBean.setCode(200000);
                    stateBean.setMessage("Ok");
                    callbackBean.setState(stateBean);
                    Map map = new HashMap();
                    map.put("raw", "");
                    callbackBean.setData(map);
                    result.success(new Gson().toJson(callbackBean));

                    BaseFragment fragment = new WelfareWithdrawFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                } else if (call.method.equals("clickRuleBtn")) {
                    String args = (String) call.arguments();
                    FlutterOpenAiResultBean flutterNetBean = new Gson().fromJson(args, FlutterOpenAiResultBean.class);
                    OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/yq-coin/rule", null, new ResultCallback<WelfareRuleInfoBean>() {
                        @Override
                        public void onFailure(String errorMsg) {
                            result.notImplemented();
                            L.error("clickRuleBtn", "onFailure %s", errorMsg);

                        }

                        @Override
                        public void onResponse(final WelfareRuleInfoBean bean) {
                            // Only a non-null bean with code 200000 opens the dialog, and then the
                            // reply to Dart is sent only when the user taps the dialog's confirm button.
                            if (bean != null && bean.getState().getCode() == 200000) {
                                if (mHandler == null) {
                                    return;
                                }
                                // The dialog is built inside a Runnable posted to mHandler; with a
                                // null mHandler, nothing is shown.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelfareSwapRuleDialog welfareSwapRuleDialog = new WelfareSwapRuleDialog(getActivity(),
                                            bean.getData().getRule(), "收益说明", "知道了", new WelfareSwapRuleDialog.Callback() {
                                            @Override
                                            public void iknow() {
                                                replyOk(result);
                                            }
                                        });
                                        welfareSwapRuleDialog.show();
                                    }
                                });
                            } else {
                                result.notImplemented();
                            }
                        }
                    });
                } else if (call.method.equals("avg.sys.tool.fetchUserInfo")) {
                    String args = (String) call.arguments();
                    HashMap<String, String> map = new HashMap<>();
                    OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info"
                        , map, new ResultCallback<UserInfoBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                result.notImplemented();
                            }

                            @Override
                            public void onResponse(UserInfoBean bean) {
                                // The coin count is written to AppTokenUtil and the whole data
                                // bean to AppConfig's brief user bean. After that, the full user
                                // bean, if one exists, has its coin updated too.
                                AppTokenUtil.setMoneyNum(bean.getData().getCoin());
                                AppConfig.setBriefUserBean(bean.getData());
                                UserInfoBean.DataBean dataBean = AppConfig.sUserBean;
                                // The reply and the FlutterFetchUserInfoEvent are sent only when
                                // AppConfig.sUserBean is non-null, mHandler exists and the
                                // fragment is still added.
                                if (dataBean != null) {
                                    dataBean.setCoin(bean.getData().getCoin());
                                    if (mHandler == null || !isAdded()) {
                                        return;
                                    }
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                            FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                            stateBean.setCode(200000);
                                            stateBean.setMessage("Ok");
                                            callbackBean.setState(stateBean);
                                            callbackBean.setData(new HashMap());
                                            result.success(new Gson().toJson(callbackBean));
                                            // The event is posted after the reply has been handed
                                            // to the channel, inside the same Runnable.
                                            EventBus.getDefault().post(new FlutterFetchUserInfoEvent());
                                        }
                                    });
                                }
                            }
                        });
                } else if (call.method.equals("avg.sys.tool.clipBoardCopyText")) {
                    String args = (String) call.arguments();
                    FlutterClipBoardCopyBean flutterClipBoardCopyBean = new Gson().fromJson(args, FlutterClipBoardCopyBean.class);
                    if (flutterClipBoardCopyBean != null && !TextUtils.isEmpty(flutterClipBoardCopyBean.getText())) {
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(flutterClipBoardCopyBean.getText());
                    }
                    replyOk(result);
                } else if (call.method.equals("avg.sys.tool.clipBoardPasteText")) {
                    String args = (String) call.arguments();
                    final Map map = new HashMap();
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    CharSequence clipText = clipboardManager.getText();
                    final String text = clipText == null ? "" : clipText.toString();
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                            FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                            stateBean.setCode(200000);
                            stateBean.setMessage("ok");
                            callbackBean.setState(stateBean);
                            Map map1 = new HashMap();
                            map1.put("text", text);
                            callbackBean.setData(map1);
                            result.success(new Gson().toJson(callbackBean));
                        }
                    });

                } else if (call.method.equals("avg.sys.tool.getNetType")) {
                    FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                    FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                    stateBean.setCode(200000);
                    stateBean.setMessage("ok");
                    callbackBean.setState(stateBean);
                    Map map1 = new HashMap();
                    map1.put("netType", MainActivity.mNetType);
                    callbackBean.setData(map1);
                    result.success(new Gson().toJson(callbackBean));
                } else if (call.method.equals("avg.sys.tool.reportTracker")) {
                    String args = (String) call.arguments();
                    HashMap map = new HashMap();
                    map = new Gson().fromJson(args, new TypeToken<HashMap<String, String>>() {}.getType());
                    String trackerName = map == null ? null : (String) map.get("event_id");
                    if (!TextUtils.isEmpty(trackerName)) {
                        map.remove("event_id");
                        LofterTracker.trackEventMap(trackerName, map);
                    }
                    replyOk(result);
                } else if (call.method.equals("avg.sys.tool.hasLogin")) {
                    String args = (String) call.arguments();
                    FlutterLoginBean flutterLoginBean = new Gson().fromJson(args, FlutterLoginBean.class);
                    Map map = new HashMap();
                    if (!AppTokenUtil.hasLogin() && flutterLoginBean.isAutoLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                                stateBean.setCode(200000);
                                stateBean.setMessage("ok");
                                callbackBean.setState(stateBean);
                                Map map1 = new HashMap();
                                map1.put("hasLogin", AppTokenUtil.hasLogin());
                                callbackBean.setData(map1);
                                result.success(new Gson().toJson(callbackBean));
                            }
                        });
                    } else {
                        FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                        FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                        stateBean.setCode(200000);
                        stateBean.setMessage("ok");
                        callbackBean.setState(stateBean);
                        Map map1 = new HashMap();
                        map1.put("hasLogin", AppTokenUtil.hasLogin());
                        callbackBean.setData(map1);
                        result.success(new Gson().toJson(callbackBean));
                    }
                } else {
                    result.notImplemented();
                }
            }
        });
        return methodChannel;
    }

    /**
     * The default lets every call through to the built-in branches. An override that returns true
     * must answer result itself, because the handler returns right after calling this.
     */
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        return false;
    }

    /**
     * Sends avg.MyYqbPage.updateCoin to Dart with no arguments; it does nothing while the channel
     * is null.
     */
    private void updateCoin() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("avg.MyYqbPage.updateCoin", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout whose container FrameLayout later receives the FlutterView.
        return inflater.inflate(R.layout.fragment_avg_flutter, container, false);
    }

    /**
     * Order matters here. The engine from onCreate must exist before the view attaches, and
     * initParams must run before the root-page JSON is built. The call handler is installed before
     * setRootPage is sent, so any calls Dart makes while building the page find it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlutterView = new FlutterView(getActivity());
        // Attaching binds the view's rendering surface to the engine; the view is then added to
        // the container from the layout.
        mFlutterView.attachToFlutterEngine(mFlutterEngine);
        mContainer.addView(mFlutterView);
        initParams();
        FlutterPageUrl pageUrl = new FlutterPageUrl(mPageUrl, "1", mChannelParam);
        // The page parameter bean passed here becomes `from` in every branch of the handler.
        mMethodChannel = initMethodChannel(mFlutterEngine, mPageParamBean);
        String params = new Gson().toJson(pageUrl);
        L.info("AvgFlutterFragment", "avg.sys.setRootPage params:" + params);

        // 设置参数
        mMethodChannel.invokeMethod("avg.sys.setRootPage", params);
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for the same fragment instance, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Platform-channel messages from the engine, such as system UI requests, go to a
        // DefaultPlatFormMessageHandler created here.
        mFlutterEngine.getPlatformChannel().setPlatformMessageHandler(new DefaultPlatFormMessageHandler());
    }

    @Override
    public String setClassName() {
        return null;
    }

    /**
     * Reports the paused state to the engine. Together with onPause (inactive) and onResume
     * (resumed), this mirrors the fragment lifecycle in the engine.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mFlutterEngine != null) {
            mFlutterEngine.getLifecycleChannel().appIsPaused();
        }
    }

    /**
     * The first-frame listener is removed, and the engine told the app is inactive, only while
     * both the engine and the view exist. A pause before the view is created changes nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mFlutterEngine != null) {
            if (mFlutterView != null) {
                mFlutterView.removeOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
                mFlutterEngine.getLifecycleChannel().appIsInactive();
            }
        }
    }

    /**
     * Re-adds the first-frame listener and reports the resumed state, paired with the removal in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFlutterEngine != null) {
            if (mFlutterView != null) {
                mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
                mFlutterEngine.getLifecycleChannel().appIsResumed();
            }
        }
    }

    /**
     * Forwarded to the engine's activity control surface so Flutter plugins waiting on a
     * permission request get the result. This is skipped once the engine has been destroyed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFlutterEngine != null) {
            mFlutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Forwards activity results to the engine's plugins the same way and is likewise skipped after
     * destruction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFlutterEngine != null) {
            mFlutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Obtains the engine through FlutterTools before any view exists. Everything in onViewCreated
     * relies on this field being set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFlutterEngine = FlutterTools.getFlutterEngine(getActivity());
    }

    /**
     * Unregisters from EventBus, then tears down the engine in a fixed order. First the view is
     * detached, then Dart is told the app is detached, then plugins are detached from the
     * activity, and only then is the engine destroyed. If the view was never created, the engine
     * is left untouched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 如果FlutterEngine非空，则先执行销毁操作
        if (mFlutterEngine != null && mFlutterView != null) {
            // 先断开FlutterView,与FlutterEngine的依附关系
            mFlutterView.detachFromFlutterEngine();
            // 通知Engine应用前/后台状态
            mFlutterEngine.getLifecycleChannel().appIsDetached();
            // 与Activity解绑
            mFlutterEngine.getActivityControlSurface().detachFromActivity();
            mFlutterEngine.destroy();
            // Clearing the field makes the null checks in onStop, onPause, onResume and the result
            // forwarders skip the destroyed engine.
            mFlutterEngine = null;
        }
    }

    /**
     * Each UpdateQyCoinEvent delivered while the fragment is registered sends
     * avg.MyYqbPage.updateCoin to Dart. The subscription mode makes EventBus deliver it on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event != null) {
            updateCoin();
        }
    }

    /**
     * The work happens in a Runnable posted to mHandler; with no mHandler, nothing is shown.
     */
    public void showLoadingDialog(final String msg) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A new dialog is created only when none exists or the previous one is no longer
                // showing. While one is showing, a second call is ignored, message included. The
                // dialog cannot be dismissed by tapping outside it.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    loadingDialog = new LoadingDialog2(getActivity());
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    loadingDialog.setMessage(msg);
                }
            }
        });
    }

    /**
     * Also posts through mHandler, so it runs after any show posted earlier on the same handler.
     * With no visible dialog, it does nothing.
     */
    public void dismissLoadingDialog() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
