/*
 * Shows the Flutter detail page for one UI template and applies it in the same three modes as
 * GameUIHomelFlutterFragment, chosen by constructor. initParams takes the map received from the
 * list page, adds orientation and fromType, and uses it as the channel arguments. A use call
 * either forwards the JSON on the EventBus, PUTs a UI-model change, or POSTs a new game. A title
 * call sets the header text. After the change-bean forward, a successful change or a successful
 * creation, it posts EditorChangedUIModelGameEvent or EditorCreatedGameEvent, and the list page
 * below pops itself on either one.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CreateGameResponBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.UiModelChangeBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialTitleBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.event.EditorChangedUIModelGameEvent;
import com.netease.avg.a13.event.EditorCreatedGameEvent;
import com.netease.avg.a13.event.FetchEditorGameEvent;
import com.netease.avg.a13.event.H5ReloadPageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.event.GameEditorRedeemEvent;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GameUIModellFlutterFragment extends AvgFlutterFragment {

    /**
     * Template data from the list page. The constructors store the caller's map itself, so the
     * keys initParams adds also appear in that map.
     */
    private Map<String, Object> mObj = new HashMap<>();
    /**
     * Sent to Flutter as fromType. The orientation/game-id constructor sets 2; the other two
     * constructors, and the no-arg default, leave it at 1.
     */
    private int mFromType = 1;
    /**
     * When non-null, use calls skip the server and forward the template JSON instead.
     */
    private FlutterUiModelChangeBean mModelChangeBean;
    /**
     * A nonzero value selects changeUIModel over createGame when no change bean is set.
     */
    private int mOrientation = 0;
    private int mGameId = 0;
    /**
     * Read by initParams for orientation only when the other two modes are absent, and by
     * createGame as the request body.
     */
    private GameCreateReqBean mCreateParam;

    public GameUIModellFlutterFragment() {
    }

    public GameUIModellFlutterFragment(Map<String, Object> obj, FlutterUiModelChangeBean param) {
        mObj = obj;
        mModelChangeBean = param;
        mFromType = 1;
    }

    public GameUIModellFlutterFragment(Map<String, Object> obj, int orientationMode, int gameId) {
        mObj = obj;
        mOrientation = orientationMode;
        mGameId = gameId;
        mFromType = 2;
    }

    public GameUIModellFlutterFragment(Map<String, Object> obj, GameCreateReqBean param) {
        mObj = obj;
        mCreateParam = param;
        mFromType = 1;
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        // Flutter route for the template detail view.
        mPageUrl = "/game/uimodel/detail";
        // Orientation comes from the change bean, else a nonzero mOrientation, else mCreateParam.
        // For example, constructor (map, 2, 7) adds orientation 2 and fromType 2.
        if (mObj != null) {
            if (mModelChangeBean != null) {
                mObj.put("orientation", mModelChangeBean.getOrientation());
            } else {
                if (mOrientation != 0) {
                    mObj.put("orientation", mOrientation);
                } else {
                    mObj.put("orientation", mCreateParam.getOrientationMode());
                }
            }
            mObj.put("fromType", mFromType);
            // Replaces the base channel map with mObj, so Flutter receives the template fields
            // plus these two keys.
            mChannelParam = mObj;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorCreatedGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("game_uimodel_detail.use")) {
            String json = (String) call.arguments();
            Gson gson = new Gson();
            // The id is read from the top level of this JSON, unlike the list page, which reads
            // obj.id.
            FlutterUiModelBean detailBean = gson.fromJson(json, FlutterUiModelBean.class);

            if (mModelChangeBean != null) {
                EventBus.getDefault().post(new GameEditorRedeemEvent(json));
                // This event also makes the list page pop itself, so both pages leave the stack
                // together.
                EventBus.getDefault().post(new EditorChangedUIModelGameEvent());
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            } else {
                if (mOrientation != 0) {
                    changeUIModel(detailBean.getId());
                } else {
                    createGame(detailBean.getId());
                }
            }
            return true;
        }
        // Flutter reports the template's title as JSON, and the header is set from it through the
        // handler.
        if (call.method.equals("game_uimodel_detail.title")) {
            String json = (String) call.arguments();
            Gson gson = new Gson();
            final FlutterMaterialTitleBean detailBean = gson.fromJson(json, FlutterMaterialTitleBean.class);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTitle.setText(detailBean.getTitle());
                    }
                });
            }

            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty. The listener only fills the base-class field and is attached
        // for first-frame notifications.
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

    /**
     * Shares the list page's log tag.
     */
    private static final String TAG = "GameUIHome";

    /**
     * Same PUT as the list page's version, but success also posts EditorChangedUIModelGameEvent so
     * the list page closes as well.
     */
    private void changeUIModel(int uiId) {
        showLoadingDialog("修改中");
        String url = "http://app.example/avg-editor-api/ui/" + uiId + "/use/app";
        Gson gson = new Gson();
        UiModelChangeBean changeBean = new UiModelChangeBean();
        changeBean.setOrientationMode(mOrientation);
        changeBean.setGameId(mGameId);
        String json = gson.toJson(changeBean);
        L.info(TAG, "changeUIModel json:" + json);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                // Skips the toast and dialog dismissal if the fragment is no longer attached.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                ToastUtil.getInstance().toast(errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(BaseBean response) {
                FragmentActivity context = getActivity();
                if (!isAdded() || context == null) {
                    return;
                }
                // Only state code 200000 counts as success. A null response or null state takes
                // the else branch.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance().toast("修改成功");
                                EventBus.getDefault().post(new H5ReloadPageEvent());
                                EventBus.getDefault().post(new EditorChangedUIModelGameEvent());
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                dismissLoadingDialog();
                            }
                        });
                    }
                } else {
                    // A null response or null state returns without a toast.
                    if (!isAdded() || getActivity() == null || response == null || response.getState() == null) {
                        return;
                    }
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Sends the same creation request as the list page's createGame.
     */
    private void createGame(int uiId) {
        Gson gson = new Gson();
        // uiId 0 keeps the appUserUiId already in mCreateParam. Any other value replaces it.
        if (uiId != 0) {
            mCreateParam.setAppUserUiId(uiId);
        }
        String json = gson.toJson(mCreateParam);
        L.info(TAG, "createGame json:" + json);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-editor-api/game", json, new ResultCallback<CreateGameResponBean>() {

            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(final CreateGameResponBean response) {
                FragmentActivity context = getActivity();
                if (!isAdded() || context == null) {
                    return;
                }
                // Success code 200000 leads to the maker. Other codes show the server's message.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the maker for the new game, then posts
                                // EditorCreatedGameEvent. This page's subscriber and the list
                                // page's subscriber both pop on that event.
                                int gameId = response.getData().getId();
                                CommonUtil.openGameMaker(getActivity(), gameId);
                                EventBus.getDefault().post(new FetchEditorGameEvent());
                                EventBus.getDefault().post(new EditorCreatedGameEvent());
                            }
                        });
                    }
                } else {
                    if (!isAdded() || getActivity() == null || response == null || response.getState() == null) {
                        return;
                    }
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }
}
