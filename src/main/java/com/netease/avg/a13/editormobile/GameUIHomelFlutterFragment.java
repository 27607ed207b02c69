/*
 * Shows a Flutter template-list page and turns the user's pick into one of three actions, chosen
 * by which constructor built the fragment. With a FlutterUiModelChangeBean, the chosen template's
 * JSON goes out on the EventBus as a GameEditorRedeemEvent and the page closes. With a nonzero
 * orientation, it PUTs a UI-model change for mGameId. Otherwise it POSTs mCreateParam to create a
 * game. initParams passes orientation (and componentType) to Flutter through mChannelParam, and a
 * tapView call opens GameUIModellFlutterFragment in the same mode. The fragment registers on the
 * EventBus in onViewCreated, unregisters in onDestroy, and pops itself when a game-created or
 * UI-model-changed event arrives.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CreateGameResponBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.UiModelChangeBean;
import com.netease.avg.a13.bean.UiModelUseReqBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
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

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GameUIHomelFlutterFragment extends AvgFlutterFragment {

    private static final String TAG = "GameUIHome";
    /**
     * Set only by the change-bean constructor. When non-null, onInterceptMethodCall uses it ahead
     * of the orientation and create modes.
     */
    private FlutterUiModelChangeBean mModelChangeBean;
    /**
     * Zero means no orientation was given. A nonzero value picks the change-UI-model path over
     * game creation. Only the (orientationMode, gameId) constructor sets it.
     */
    private int mOrientation = 0;
    /**
     * Game whose UI model changeUIModel updates. It is read only on the nonzero-orientation path.
     */
    private int mGameId = 0;
    /**
     * Request body for createGame. The chosen template id is written into this same object before
     * it is serialized.
     */
    private GameCreateReqBean mCreateParam;
    private UiModelUseReqBean mUiModelUseReqBean;

    /**
     * Leaves every mode field at its default, so initParams takes its last branch and sends
     * orientation 0.
     */
    public GameUIHomelFlutterFragment() {
    }

    public GameUIHomelFlutterFragment(GameCreateReqBean param) {
        mCreateParam = param;
    }

    public GameUIHomelFlutterFragment(FlutterUiModelChangeBean param) {
        mModelChangeBean = param;
    }

    public GameUIHomelFlutterFragment(int orientationMode, int gameId) {
        mOrientation = orientationMode;
        mGameId = gameId;
    }

    @Override
    public String setClassName() {
        // Returns the same constant string as GameUIModellFlutterFragment.
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        // Flutter route for the template list. mChannelParam holds the arguments that page
        // receives.
        mPageUrl = "/game/editor/tmpls";
        // Checks the create param first, then the change bean, then the plain orientation. Each
        // constructor sets only one of these, so exactly one branch applies per instance.
        if (mCreateParam != null) {
            mChannelParam.put("orientation", mCreateParam.getOrientationMode());
        } else if (mModelChangeBean != null) {
            mChannelParam.put("orientation", mModelChangeBean.getOrientation());
            mChannelParam.put("componentType", mModelChangeBean.getComponentType());
        } else {
            mChannelParam.put("orientation", mOrientation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens only in onViewCreated, so a fragment destroyed
        // before its view existed was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorCreatedGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                // Posting to the handler defers the pop to a later message-loop turn instead of
                // running it inside the EventBus dispatch.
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
        // Flutter sends the chosen template as a JSON string, and its id is read from the nested
        // obj field.
        if (call.method.equals("game_editor_tmpls.tapUse")) {
            String json = (String) call.arguments();
            Gson gson = new Gson();
            FlutterUiModelBean uiModelBean = gson.fromJson(json, FlutterUiModelBean.class);
            // In change-bean mode nothing goes to the server: subscribers get the raw JSON and the
            // page closes at once.
            if (mModelChangeBean != null) {
                EventBus.getDefault().post(new GameEditorRedeemEvent(json));
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            } else {
                if (mOrientation != 0) {
                    changeUIModel(uiModelBean.getObj().getId());
                } else {
                    createGame(uiModelBean.getObj().getId());
                }
            }
            // Returning true marks the call handled, so the base class does not also process it.
            return true;
        }
        if (call.method.equals("game_editor_tmpls.tapView")) {
            String json = (String) call.arguments();
            Gson gson = new Gson();
            // Parses the tapped template into a generic map so the detail page can add its own
            // keys before sending it to Flutter.
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> map = gson.fromJson(json, type);
            // Each branch builds the detail page with this page's mode data, so the detail page's
            // use action follows the same path this page would.
            if (mModelChangeBean != null) {
                BaseFragment fragment = new GameUIModellFlutterFragment(map, mModelChangeBean);
                // Passes this page's origin info on to the detail page.
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            } else if (mOrientation != 0) {
                BaseFragment fragment = new GameUIModellFlutterFragment(map, mOrientation, mGameId);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            } else {
                BaseFragment fragment = new GameUIModellFlutterFragment(map, mCreateParam);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
            return true;
        }
        // Method calls with other names go to the base class.
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty. The listener is stored in the base-class field and attached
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
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // recreated view from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets a fixed page title.
        mTitle.setText("选择模板");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorChangedUIModelGameEvent event) {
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

    /**
     * Shows a loading dialog, then PUTs orientation and game id to a path built from uiId. For
     * example, uiId 42 gives .../ui/42/use/app.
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
                // Skips UI work if the fragment was detached or lost its activity while the
                // request was running.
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
                // Only state code 200000 counts as success. A null response or null state falls to
                // the else branch.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance().toast("修改成功");
                                // Posts H5ReloadPageEvent before the pop, then closes the dialog
                                // after the page is removed.
                                EventBus.getDefault().post(new H5ReloadPageEvent());
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                dismissLoadingDialog();
                            }
                        });
                    }
                } else {
                    // A null response or null state returns here without a toast, because there is
                    // no message to show.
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
     * uiId 0 leaves the appUserUiId already in mCreateParam unchanged. Any other value overwrites
     * it before serialization.
     */
    private void createGame(int uiId) {
        Gson gson = new Gson();
        if (uiId != 0) {
            mCreateParam.setAppUserUiId(uiId);
        }
        String json = gson.toJson(mCreateParam);
        L.info(TAG, "createGame json:" + json);
        // No loading dialog is shown for creation, so the callbacks only toast or navigate.
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-editor-api/game", json, new ResultCallback<CreateGameResponBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                ToastUtil.getInstance().toast(errorMsg);
            }

            @Override
            public void onResponse(final CreateGameResponBean response) {
                FragmentActivity context = getActivity();
                if (!isAdded() || context == null) {
                    return;
                }
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the game maker for the new game id, then posts two events.
                                // EditorCreatedGameEvent returns to this fragment's own subscriber
                                // above, which pops it.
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
