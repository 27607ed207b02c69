/*
 * Lets a creator release a game version now, or book a reserved release date, and sends the result
 * to the editor backend. The caller passes a mode (mFromPublishType) and a GameEditorInfoBean;
 * onViewCreated restores both after recreation, shows the form for that mode, wires all click and
 * text listeners, seeds a default date and starts getStudioInfo. The shared bean is filled in step
 * by step: the studio lookup writes studioId, the date picker writes the publish or estimated
 * time, and the submit methods write the text and finish flag just before serializing it with
 * Gson. updateConfirmStatus is the one validity check, used both to colour the confirm button and
 * to gate click(). publishGame or reserveGame then posts the bean and sends the server's state
 * code to a success dialog, the phone-binding page or a toast.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.avg.a13.fragment.login.BindingPhoneFlutterFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorStudioBean;
import com.netease.avg.a13.event.FinishEditorGamePublishEvent;
import com.netease.avg.a13.event.MatchExpiredClearSelectEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Relies on BaseFragment for mHandler, mPageParamBean and getPageParamInfo(), which the response
 * callbacks and link handlers below use.
 */
public class GameEditorPublishFragment extends BaseFragment {

    /**
     * Values for mFromPublishType and mPublishType; only NOW and FUTURE are compared against in
     * this class, and validation and submission treat any value other than NOW as a reservation.
     */
    public static final int PUBLISH_TYPE_NOW = 1;
    public static final int PUBLISH_TYPE_FUTURE = 2;
    public static final int PUBLISH_TYPE_CREATE = 3;
    public static final int PUBLISH_TYPE_EDIT = 4;

    /**
     * Sent to the server as isFinish; mFinishType starts at GAME_UNFINISH and only the two
     * finish-state buttons change it.
     */
    public static final int GAME_UNFINISH = 0;
    public static final int GAME_FINISH = 1;

    /**
     * State code that makes the publish and reserve callbacks post MatchExpiredClearSelectEvent
     * before toasting the server message.
     */
    public static final int MATCH_EXPIRED = 538002;
    @BindView(R.id.line)
    public View mLine;
    @BindView(R.id.publish_setting_layout)
    public LinearLayout mPublishSettingLayout;
    @BindView(R.id.publish_version_update_layout)
    public LinearLayout mPublishVersionUpdateLayout;
    @BindView(R.id.version_update_input)
    public EditText mVersionUpdateInput;
    @BindView(R.id.version_update_num)
    public TextView mVersionUpdateNum;
    @BindView(R.id.publish_confirm)
    public TextView mPublishConfirm;
    @BindView(R.id.publish_date_layout)
    public RelativeLayout mPublishDateLayout;
    @BindView(R.id.publish_future_update_layout)
    public LinearLayout mPublishFutureUpdateLayout;
    @BindView(R.id.future_update_input)
    public EditText mFutureUpdateInput;
    @BindView(R.id.future_update_num)
    public TextView mFutureUpdateNum;
    @BindView(R.id.publish_date_text)
    public TextView mPublishDateText;
    @BindView(R.id.publish_now_btn)
    public TextView mPublishNowBtn;
    @BindView(R.id.publish_future_btn)
    public TextView mPublishFutureBtn;
    @BindView(R.id.agree_protocol_layout)
    public LinearLayout mAgreeProtocolLayout;
    @BindView(R.id.agree_icon)
    public ImageView mAgreeIcon;
    @BindView(R.id.agree_text)
    public TextView mAgreeText;
    @BindView(R.id.game_finish_info_layout)
    public RelativeLayout mGameFinishInfoLayout;
    @BindView(R.id.finish_btn)
    public TextView mGameFinishBtn;
    @BindView(R.id.unfinish_btn)
    public TextView mGameUnfinishBtn;
    @BindView(R.id.future_publish_desc_layout)
    public LinearLayout mFutureDescLayout;
    @BindView(R.id.future_desc_text)
    public TextView mFutureDescText;
    @BindView(R.id.iv_contract_apply)
    public ImageView mSignApplyButton;
    @BindView(R.id.tv_check_rule)
    public TextView mCheckRule;
    @BindView(R.id.tv_future_body_text)
    public TextView mFutureBodyText;
    @BindView(R.id.publish_time_info_icon)
    public ImageView mPublishTimeInfoIcon;
    @BindView(R.id.publish_setting_tip)
    public TextView mPublishSettingTip;
    @BindView(R.id.game_finish_type_tip)
    public TextView mGameFinishTypeTip;
    @BindView(R.id.version_update_tip)
    public TextView mVersionUpdateTip;
    @BindView(R.id.future_update_tip)
    public TextView mFutureUpdateTip;
    /**
     * Now/later radio choice; it only drives which button is highlighted and whether the date row
     * shows, while the endpoint is chosen from mFromPublishType.
     */
    private int mPublishType = PUBLISH_TYPE_NOW;
    /**
     * Mode given by the caller and saved in onSaveInstanceState; it selects the visible form, the
     * rules in updateConfirmStatus, the date-picker limits and publishGame versus reserveGame.
     */
    private int mFromPublishType;
    private int mFinishType = GAME_UNFINISH;
    private boolean canExit = true;
    private int mAgreeProtocol = 0; // 0不同意 1同意

    /**
     * Shared request model: getStudioInfo, the date picker and both submit methods mutate its data
     * object, and the whole data object is serialized as the request body, so every field set
     * earlier is sent along.
     */
    private GameEditorInfoBean mNewGameEditorInfo;

    /**
     * Used when the framework recreates the fragment; it leaves mNewGameEditorInfo null and
     * mFromPublishType at 0, and onViewCreated then reloads both from the saved Bundle.
     */
    @SuppressLint("ValidFragment")
    public GameEditorPublishFragment() {
    }

    /**
     * Normal entry point; the field holds the caller's bean object itself until recreation, after
     * which a Gson copy rebuilt from the Bundle is used instead.
     */
    @SuppressLint("ValidFragment")
    public GameEditorPublishFragment(int type, GameEditorInfoBean newGameEditorInfo) {
        mFromPublishType = type;
        mNewGameEditorInfo = newGameEditorInfo;
    }

    /**
     * Only delegates to BaseFragment; getStudioInfo calls it when the studio request fails.
     */
    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * Asks the studio endpoint for the studios of this game id and copies the first result's id
     * into studioId. The call is asynchronous and started at the end of onViewCreated, so studioId
     * reaches the request body only if this response arrives before the user confirms; a null or
     * empty list leaves studioId untouched.
     */
    private void getStudioInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mNewGameEditorInfo.getData().getId()));
        OkHttpManager.getInstance().getAsyn("http://creator.example/avg-editor-api/studio", params, new ResultCallback<GameEditorStudioBean>() {
            @Override
            public void onResponse(GameEditorStudioBean gameEditorStudioBean) {
                if (gameEditorStudioBean != null && gameEditorStudioBean.getData() != null && gameEditorStudioBean.getData().size() > 0) {
                    // Only the first entry is used; for example a list holding studios with ids 5
                    // and 8 sets studioId to 5.
                    GameEditorStudioBean.DataBean dataBean = gameEditorStudioBean.getData().get(0);
                    mNewGameEditorInfo.getData().setStudioId(dataBean.getId());
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Submits an immediate version. It folds the current UI state into the shared bean, serializes
     * the bean's data with Gson and posts it to the game's version endpoint; the response branch
     * is chosen by state code in this order: 200000, 511013, MATCH_EXPIRED, then any other code.
     */
    private void publishGame(final int gameId) {
        String content = mVersionUpdateInput.getText().toString();
        // An empty log leaves any versionDescription already in the bean unchanged; when called
        // from click(), updateConfirmStatus has already required 10 to 1000 characters.
        if (!TextUtils.isEmpty(content)) {
            mNewGameEditorInfo.getData().setVersionDescription(content);
        }
        mNewGameEditorInfo.getData().setIsFinish(mFinishType);
        // Serialized after both setters so the body carries the text and finish flag just written,
        // plus studioId and publishTime if they were set earlier.
        String body = new Gson().toJson(mNewGameEditorInfo.getData());
        String url = "http://creator.example/avg-editor-api/game/" + gameId + "/version";
        OkHttpManager.getInstance().postAsyn(url, body, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                FragmentActivity activity = GameEditorPublishFragment.this.getActivity();
                // Code 200000 is handled as success only while the fragment is still attached,
                // because it opens a dialog on the activity; once the user has left, this response
                // posts no event and shows no dialog.
                if (GameEditorPublishFragment.this.isAdded() && activity != null
                        && baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    // Posted first, independent of whether mHandler exists to show the dialog.
                    EventBus.getDefault().post(new FinishEditorGamePublishEvent());
                    if (mHandler != null) {
                        // The dialog is shown through the inherited handler; its OK button pops
                        // this fragment, while cancel leaves the user on the page.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                EditGamePublishSuccessDialog editGamePublishSuccessDialog = new EditGamePublishSuccessDialog(
                                        GameEditorPublishFragment.this.getActivity(),
                                        new EditGamePublishSuccessDialog.Listener() {
                                            @Override
                                            public void cancel() {
                                            }

                                            @Override
                                            public void ok() {
                                                A13FragmentManager.getInstance().popTopFragment(GameEditorPublishFragment.this.getActivity());
                                            }
                                        });
                                editGamePublishSuccessDialog.show();
                            }
                        });
                    }
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 511013) {
                    // Code 511013 sends the user to phone binding; this branch and the
                    // MATCH_EXPIRED one do not check isAdded().
                    A13FragmentManager.getInstance().startActivity(GameEditorPublishFragment.this.getActivity(), new BindingPhoneFlutterFragment());
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == MATCH_EXPIRED) {
                    //清空选择项
                    EventBus.getDefault().post(new MatchExpiredClearSelectEvent());
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                } else if (GameEditorPublishFragment.this.isAdded() && GameEditorPublishFragment.this.getActivity() != null && baseBean != null && baseBean.getState() != null) {
                    // Any other code toasts the server's message, but only while attached; a null
                    // bean or null state falls through every branch and shows nothing.
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Reservation counterpart of publishGame, with the same body building and response routing,
     * but it stores the progress log as reserveProgressLog and posts to the reserve endpoint. The
     * estimated online time in the body comes from the default seeded in onViewCreated or from the
     * date picker.
     */
    private void reserveGame(final int gameId) {
        mNewGameEditorInfo.getData().setIsFinish(mFinishType);
        String content = mFutureUpdateInput.getText().toString();
        // As in publishGame, an empty progress log keeps the earlier reserveProgressLog; the 10 to
        // 1000 length rule is applied by updateConfirmStatus before click() reaches here.
        if (!TextUtils.isEmpty(content)) {
            mNewGameEditorInfo.getData().setReserveProgressLog(content);
        }
        String body = new Gson().toJson(mNewGameEditorInfo.getData());
        String url = "http://creator.example/avg-editor-api/game/" + gameId + "/version/reserve";
        OkHttpManager.getInstance().postAsyn(url, body, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                FragmentActivity activity = GameEditorPublishFragment.this.getActivity();
                // Response handling mirrors publishGame line for line, so a change to the
                // state-code routing there has to be repeated here.
                if (GameEditorPublishFragment.this.isAdded() && activity != null
                        && baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    EventBus.getDefault().post(new FinishEditorGamePublishEvent());
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                EditGamePublishSuccessDialog editGamePublishSuccessDialog = new EditGamePublishSuccessDialog(
                                        GameEditorPublishFragment.this.getActivity(),
                                        new EditGamePublishSuccessDialog.Listener() {
                                            @Override
                                            public void cancel() {
                                            }

                                            @Override
                                            public void ok() {
                                                A13FragmentManager.getInstance().popTopFragment(GameEditorPublishFragment.this.getActivity());
                                            }
                                        });
                                editGamePublishSuccessDialog.show();
                            }
                        });
                    }
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 511013) {
                    A13FragmentManager.getInstance().startActivity(GameEditorPublishFragment.this.getActivity(), new BindingPhoneFlutterFragment());
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == MATCH_EXPIRED) {
                    //清空选择项
                    EventBus.getDefault().post(new MatchExpiredClearSelectEvent());
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                } else if (GameEditorPublishFragment.this.isAdded() && GameEditorPublishFragment.this.getActivity() != null && baseBean != null && baseBean.getState() != null) {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Skips the dialog when the activity is gone or finishing; reached only from the info icon,
     * which is shown only in reservation mode.
     */
    private void showPublishTimeExplainDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PublishTimeExplainDialog dialog = new PublishTimeExplainDialog(getActivity());
        dialog.show();
    }

    /**
     * @return false 信息不符合要求，不可发布
     */
    private boolean updateConfirmStatus(boolean canClick) {
        // Returns whether the form may be submitted and recolours the confirm button; with
        // canClick false it also outlines the version-log box red or normal. canClick is false
        // from the version-log watcher and the confirm click, and true from the radio toggles, the
        // agreement toggle and the first render, so the red outline appears only after the user
        // types or tries to submit.
        boolean status = false;
        if (mFromPublishType == PUBLISH_TYPE_NOW) {
            // Length is String.length(), counted in UTF-16 units: 9 characters fail, 10 pass, 1001
            // fail, matching the 10-1000 shown in the counter.
            boolean contentCheck = !TextUtils.isEmpty(mVersionUpdateInput.getText().toString()) && mVersionUpdateInput.getText().toString().length() >= 10
                    && mVersionUpdateInput.getText().toString().length() <= 1000;

            boolean agreeProtocolCheck = mAgreeProtocol == 1;
            status = agreeProtocolCheck && contentCheck;
            if (!canClick) {
                if (!contentCheck) {
                    // Red stroke and counter colour flag the version log as invalid; the next
                    // valid check with canClick false restores the normal look.
                    mPublishVersionUpdateLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                    mVersionUpdateNum.setTextColor(getResources().getColor(R.color.theme_red));
                } else {
                    mPublishVersionUpdateLayout.setBackgroundResource(R.drawable.bg_white_5);
                    mVersionUpdateNum.setTextColor(getResources().getColor(R.color.color_99));
                }
            }
            // Both branches keep the button enabled, so the colour is only a hint and click() is
            // always reached to toast why submission is refused.
            if (status) {
                mPublishConfirm.setEnabled(true);
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue));
            } else {
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue_disable));
                mPublishConfirm.setEnabled(true);
            }
        } else {
            //预约
            boolean dateCheck = !TextUtils.isEmpty(mPublishDateText.getText().toString());
            // dateCheck only tests that the date label has text; onViewCreated fills it in every
            // non-NOW mode, from the saved estimated time or from now plus 89 days, so it normally
            // holds.
            Editable text = mFutureUpdateInput.getText();
            String content = text.toString();
            boolean futureIntroCheck = !TextUtils.isEmpty(content) && content.length() >= 10 && content.length() <= 1000;
            // The button colour here follows only the date. The returned status also needs a
            // progress log of 10 to 1000 chars.
            if (dateCheck) {
                mPublishConfirm.setEnabled(true);
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue));
            } else {
                mPublishConfirm.setTextColor(getResources().getColor(R.color.theme_blue_disable));
                mPublishConfirm.setEnabled(true);
            }
            status = dateCheck && futureIntroCheck;
        }
        return status;
    }

    /**
     * Re-applies radio styling from mPublishType and mFinishType; in reservation mode the date row
     * is forced visible, as there is no now/later choice. Called once near the end of
     * onViewCreated, after the form visibility is set.
     */
    private void updateViews() {
        if (mFromPublishType == PUBLISH_TYPE_NOW) {
            if (mPublishType == PUBLISH_TYPE_FUTURE) {
                mPublishFutureBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishNowBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mPublishFutureBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mPublishNowBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else if (mPublishType == PUBLISH_TYPE_NOW) {
                mPublishNowBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishFutureBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mPublishNowBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mPublishFutureBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
        } else {
            mPublishDateLayout.setVisibility(View.VISIBLE);
        }
        if (mFinishType == GAME_FINISH) {
            mGameFinishBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mGameUnfinishBtn.setTextColor(getResources().getColor(R.color.text_color_99));
            mGameFinishBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mGameUnfinishBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        } else {
            mGameUnfinishBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mGameFinishBtn.setTextColor(getResources().getColor(R.color.text_color_99));
            mGameUnfinishBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mGameFinishBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
        }
    }

    /**
     * Back pops this fragment. Confirm runs validation with canClick false, so invalid input also
     * gets the red outline, then picks the toast by cause: a missing agreement is singled out only
     * in NOW mode, and every other failure gets the generic message.
     */
    @OnClick({R.id.ic_back, R.id.publish_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.publish_confirm:
                boolean canPublish = updateConfirmStatus(false);
                if (!canPublish) {
                    if (mFromPublishType == PUBLISH_TYPE_NOW && mAgreeProtocol != 1) {
                        ToastUtil.getInstance().toast("请阅读并同意易次元创作协议");
                    } else {
                        ToastUtil.getInstance().toast("信息填写不符合要求，请检查");
                    }
                    break;
                }
                // The endpoint follows the mode passed in by the caller, not the now/later radio
                // in mPublishType.
                if (mFromPublishType == PUBLISH_TYPE_NOW) {
                    publishGame(mNewGameEditorInfo.getData().getId());
                } else {
                    reserveGame(mNewGameEditorInfo.getData().getId());
                }
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Releases the ImmersionBar state, swallowing any exception, and unregisters from EventBus
     * only if still registered, since onDestroyView runs earlier in the fragment lifecycle and
     * unregisters there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_editor_publish_layout, container, false);
    }

    /**
     * Saves only the mode and the whole bean as JSON; mPublishType, mFinishType and mAgreeProtocol
     * are not saved, so after recreation they return to their field defaults.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fromPublishType", mFromPublishType);
        if (mNewGameEditorInfo != null) {
            outState.putString("newGameEditorInfo", new Gson().toJson(mNewGameEditorInfo));
        }
    }

    /**
     * Builds the screen: restores state, attaches listeners, picks the form for the mode, fills
     * the explanatory texts and default date, then runs updateViews, an initial
     * updateConfirmStatus(true) and getStudioInfo. The date seeding dereferences
     * mNewGameEditorInfo and its data without checks, so both must be present by then.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores only when no bean came through the constructor, which is the case after the
        // framework recreated the fragment; the saved mode falls back to the current value if the
        // key is absent.
        if (mNewGameEditorInfo == null && savedInstanceState != null) {
            mFromPublishType = savedInstanceState.getInt("fromPublishType", mFromPublishType);
            String savedInfo = savedInstanceState.getString("newGameEditorInfo");
            if (savedInfo != null) {
                mNewGameEditorInfo = new Gson().fromJson(savedInfo, GameEditorInfoBean.class);
            }
        }
        // Each now/later handler sets mPublishType, restyles both buttons, toggles the date row
        // and divider, then refreshes the confirm colour without the red outline.
        mPublishNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPublishType = PUBLISH_TYPE_NOW;
                mPublishNowBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishFutureBtn.setTextColor(getResources().getColor(R.color.theme_blue_disable));
                mPublishNowBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mPublishFutureBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                updateConfirmStatus(true);
            }
        });
        mPublishFutureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPublishType = PUBLISH_TYPE_FUTURE;
                mPublishFutureBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mPublishNowBtn.setTextColor(getResources().getColor(R.color.theme_blue_disable));
                mPublishFutureBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mPublishNowBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mPublishDateLayout.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                updateConfirmStatus(true);
            }
        });
        // Opens a date picker whose limits depend on the mode. The chosen value passes through
        // CommonUtil.truncateToDayFast before it is stored and shown, so the bean receives that
        // truncated value rather than the raw picker time.
        mPublishDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (mFromPublishType == PUBLISH_TYPE_NOW) {
                    Calendar instance = Calendar.getInstance();//获取日历对象
                    long nextTimeStamp = instance.getTimeInMillis();
                    // NOW mode: the selectable range is now to now plus 7 days, with one day ahead
                    // preselected. 7 * 24 * 3600 * 1000 is 604,800,000 and fits in an int; 25 days
                    // or more would pass Integer.MAX_VALUE (2,147,483,647) without an L suffix,
                    // which the reservation branch uses.
                    new CardDatePickerDialog.Builder(getContext())
                            .setBackGroundModel(2)
                            .showBackNow(false)
                            .setThemeColor(Color.parseColor("#333333"))
                            .setTitle("时间选择")
                            .setMaxTime(nextTimeStamp + 7 * 24 * 3600 * 1000)
                            .setMinTime(nextTimeStamp)
                            .setDefaultTime(nextTimeStamp + 24 * 3600 * 1000)
                            .setOnChoose("确定", (time) -> {
                                // In this branch mFromPublishType is NOW, so the callback writes
                                // publishTime.
                                time = CommonUtil.truncateToDayFast(time);
                                if (mFromPublishType == PUBLISH_TYPE_NOW) {
                                    mNewGameEditorInfo.getData().setPublishTime(time);
                                } else {
                                    mNewGameEditorInfo.getData().setEstimatedOnlineTime(time);
                                }
                                mPublishDateText.setText(CommonUtil.longTimeToYearDay(time));
                                return null;
                            })
                            .build()
                            .show();
                } else {
                    // The picker is refused when the bean has data and either
                    // maxAvailableEstimatedOnlineTime is null or the reserve limit reports both
                    // maxOnReserveRankTime and maxEstimatedOnlineTime as 0; && binds tighter than
                    // ||, so the two zero checks form one alternative. Otherwise the picker branch
                    // runs.
                    if (!(mNewGameEditorInfo != null && mNewGameEditorInfo.getData() != null
                            && (mNewGameEditorInfo.getData().getMaxAvailableEstimatedOnlineTime() == null
                            || mNewGameEditorInfo.getData().getReserveTimeLimit() != null && mNewGameEditorInfo.getData().getReserveTimeLimit().getMaxOnReserveRankTime() == 0L
                                    && mNewGameEditorInfo.getData().getReserveTimeLimit().getMaxEstimatedOnlineTime() == 0L))) {
                        Calendar instance = Calendar.getInstance();//获取日历对象
                        long nextTimeStamp = instance.getTimeInMillis();
                        // Defaults are 89 days ahead preselected and 90 days as the upper bound;
                        // from a current time T that is T + 7,689,600,000 ms and T + 7,776,000,000
                        // ms, which is why these products use long arithmetic.
                        long defaultTime = nextTimeStamp + 89 * 24 * 3600 * 1000L;
                        long maxTime = nextTimeStamp + 90 * 24 * 3600 * 1000L;
                        // A positive server limit replaces the 90-day bound with that absolute
                        // timestamp; 0 or a missing limit keeps the local 90-day value.
                        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getReserveTimeLimit() != null && mNewGameEditorInfo.getData().getReserveTimeLimit().getMaxEstimatedOnlineTime() > 0) {
                            maxTime = mNewGameEditorInfo.getData().getReserveTimeLimit().getMaxEstimatedOnlineTime();
                        }
                        // Forwarded to the picker only when the server gives a positive value; 0
                        // is passed otherwise.
                        long maxOnReserveRankTime = 0l;
                        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getReserveTimeLimit() != null && mNewGameEditorInfo.getData().getReserveTimeLimit().getMaxOnReserveRankTime() > 0) {
                            maxOnReserveRankTime = mNewGameEditorInfo.getData().getReserveTimeLimit().getMaxOnReserveRankTime();
                        }

                        new CardDatePickerDialog.Builder(getContext())
                                .setBackGroundModel(2)
                                .showBackNow(false)
                                .setThemeColor(Color.parseColor("#333333"))
                                .setMaxOnReserveRankTime(maxOnReserveRankTime)
                                .setTitle("时间选择")
                                .setMinTime(nextTimeStamp)
                                .setMaxTime(maxTime)
                                .setDefaultTime(defaultTime)
                                .setOnChoose("确定", (time) -> {
                                    time = CommonUtil.truncateToDayFast(time);
                                    if (mFromPublishType == PUBLISH_TYPE_NOW) {
                                        mNewGameEditorInfo.getData().setPublishTime(time);
                                    } else {
                                        mNewGameEditorInfo.getData().setEstimatedOnlineTime(time);
                                    }
                                    mPublishDateText.setText(CommonUtil.longTimeToYearDay(time));
                                    return null;
                                })
                                .build()
                                .show();
                    } else {
                        ToastUtil.getInstance().toast("您已经修改过时间，不能再次修改了");
                    }
                }
            }
        });
        // Updates the counter as length/10-1000, for example 12/10-1000, and revalidates with
        // canClick false, so the outline turns red or back to normal on every edit.
        mVersionUpdateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mVersionUpdateNum.setText(s.length() + "/10-1000");
                updateConfirmStatus(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the counter is refreshed for the progress log; its 10 to 1000 rule is checked when
        // confirm calls updateConfirmStatus.
        mFutureUpdateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mFutureUpdateNum.setText(s.length() + "/10-1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Finish-state radio: sets mFinishType, which publishGame and reserveGame copy into
        // isFinish, and restyles the pair.
        mGameFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFinishType = GAME_FINISH;
                mGameFinishBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mGameUnfinishBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameFinishBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mGameUnfinishBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(true);
            }
        });
        mGameUnfinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFinishType = GAME_UNFINISH;
                mGameUnfinishBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mGameFinishBtn.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameUnfinishBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mGameFinishBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(true);
            }
        });
        // FUTURE shows the progress-log form with the reservation description and hides the
        // publish setting, finish-state choice and agreement row; every other mode shows the
        // immediate-version form.
        if (mFromPublishType == PUBLISH_TYPE_FUTURE) {
            mPublishVersionUpdateLayout.setVisibility(View.GONE);
            mPublishFutureUpdateLayout.setVisibility(View.VISIBLE);
            mPublishSettingLayout.setVisibility(View.GONE);
            mGameFinishInfoLayout.setVisibility(View.GONE);
            mFutureDescLayout.setVisibility(View.VISIBLE);
            mAgreeProtocolLayout.setVisibility(View.GONE);
        } else {
            mPublishVersionUpdateLayout.setVisibility(View.VISIBLE);
            mPublishFutureUpdateLayout.setVisibility(View.GONE);
            mPublishSettingLayout.setVisibility(View.VISIBLE);
            mGameFinishInfoLayout.setVisibility(View.VISIBLE);
            mFutureDescLayout.setVisibility(View.GONE);
            mAgreeProtocolLayout.setVisibility(View.VISIBLE);
        }
        // The initial icon follows mAgreeProtocol, which is 0 on every new instance since it is
        // not saved.
        if (mAgreeProtocol == 0) {
            mAgreeIcon.setImageResource(R.drawable.cart_unselect);
        } else {
            mAgreeIcon.setImageResource(R.drawable.cart_select_blue);
        }
        // Toggles agreement between 0 and 1 and refreshes the confirm colour; only NOW-mode
        // validation reads it.
        mAgreeProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeProtocol == 1) {
                    mAgreeProtocol = 0;
                    mAgreeIcon.setImageResource(R.drawable.cart_unselect);
                } else {
                    mAgreeProtocol = 1;
                    mAgreeIcon.setImageResource(R.drawable.cart_select_blue);
                }
                updateConfirmStatus(true);
            }
        });
        // Offsets 7 to 16 cover the bracketed agreement title, the last nine of the sixteen
        // characters, brackets included; the clickable span is set here and the colour span near
        // the end of the method, so changing this text means updating both pairs of offsets.
        SpannableString spannableString = new SpannableString("我已阅读并接受《易次元创作协议》");
        ForegroundColorSpan protocolForegroundColor = new ForegroundColorSpan(Color.parseColor("#3379FB"));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonUtil.openUrl(getActivity(), "https://creator.example/eula_creator_1.0.0.html", getPageParamInfo());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops the default link styling: no underline,
                // and the colour comes from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        long currentTime = System.currentTimeMillis();
        // Mode 2 of the reserve limit selects the contract-aware description: signed authors get
        // the longer wording, others also get a contract-application button, and both get the rule
        // link. Any other mode or a missing limit falls back to the fixed rule list with an inline
        // link.
        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData() != null && mNewGameEditorInfo.getData().getReserveTimeLimit() != null
                && mNewGameEditorInfo.getData().getReserveTimeLimit().getMode() == 2) {
            String text1 = "";
            String text2 = "";
            if (mNewGameEditorInfo.getData().getReserveTimeLimit().getIsContract() == 1) {
                text1 = "检测到你已签约，可享有最长 90 天的预约期和 15 天的延期时间。比非签约作者多60 天哦，预约期是绝佳的宣传曝光期，期待你的佳作上线。";
                text2 = "注意\n· 延期期间不上预约榜\n· 延期机会只有 1 次\n· 每个作品仅只可发布 1 次预约\n· 预约期若未及时更新作品,根据不活跃程度,会下预约榜，\n  或在作品详情页，收藏页，预约功能上对用户进行逾期未\n  上架的风险警告";
            } else {
                mSignApplyButton.setVisibility(View.VISIBLE);
                mSignApplyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.openUrl(getActivity(), "http://creator.example/cp/contractApplication", null);
                    }
                });
                text1 = "检测到你是非签约作者，可享有最长 30 天的预约期和 15 天的延期时间。若在预约期完成签约，联系编辑，预约期即可再延长 60 天。";
                text2 = "注意\n· 延期期间不上预约榜\n· 每个作品只有 1 次延期机会\n· 每个作品仅只可发布 1 次预约\n· 预约期若未及时更新作品，根据不活跃程度，会下预约榜，\n  或在作品详情页，收藏页，预约功能上对用户进行逾期未\n  上架的风险警告";
            }
            mFutureBodyText.setText(text1);
            mFutureDescText.setText(text2);
            mCheckRule.setVisibility(View.VISIBLE);
            mCheckRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(getActivity(), "https://creator.example/m/noNavPage/school/course/378", null);
                }
            });
        } else {
            // The link span covers offsets 112 to 118, the six characters of 查看完整规则 that end this
            // 118-character text: the five numbered rules with their line breaks plus the prefix
            // of item 6 take 112 characters. Editing any rule line shifts these offsets.
            SpannableString ss = new SpannableString("1.作品发布预约可提前曝光，营造热度；\n2.预约时长最多90天；\n3.到达预约上架时间作品需要手动去发布作品，不会自动上架；\n4.上架前可以多次发布预约覆盖内容；\n5. 预约发布时间最多可修改一次且最多可延长15天；\n6. " + "查看完整规则");
            ForegroundColorSpan urlForegroundColor = new ForegroundColorSpan(Color.parseColor("#288CFF"));
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CommonUtil.openUrl(getActivity(), "https://creator.example/m/noNavPage/school/course/378", null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 112, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(urlForegroundColor, 112, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 112, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFutureDescText.setText(ss);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the
            // text only looks like a link.
            mFutureDescText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // NOW mode stamps the current time as publishTime, so a submission that never opens the
        // picker still carries a time; this value is not truncated the way picker values are.
        if (mFromPublishType == PUBLISH_TYPE_NOW) {
            mNewGameEditorInfo.getData().setPublishTime(currentTime);
            mPublishDateText.setText(CommonUtil.longTimeToYearDay(currentTime));

        } else {
            // Red colour is applied to the first character only, the leading asterisk of the
            // label.
            SpannableString spannableString1 = new SpannableString("* 预约正式上线时间");
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mPublishSettingTip.setText(spannableString1);
            mPublishTimeInfoIcon.setVisibility(View.VISIBLE);
            mPublishTimeInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPublishTimeExplainDialog();
                }
            });
            // An existing positive estimatedOnlineTime is kept and displayed; otherwise now plus
            // 89 days, the same default as the picker, is written into the bean and shown.
            if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData() != null && mNewGameEditorInfo.getData().getEstimatedOnlineTime() != null && mNewGameEditorInfo.getData().getEstimatedOnlineTime() > 0L) {
                mPublishDateText.setText(CommonUtil.longTimeToYearDay(mNewGameEditorInfo.getData().getEstimatedOnlineTime()));
            } else {
                mNewGameEditorInfo.getData().setEstimatedOnlineTime(currentTime + 89 * 24 * 3600 * 1000L);
                mPublishDateText.setText(CommonUtil.longTimeToYearDay(currentTime + 89 * 24 * 3600 * 1000L));
            }
        }
        // The protocol colour span is applied here, after the branches above, over the same 7 to
        // 16 range as the clickable span.
        spannableString.setSpan(protocolForegroundColor, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeText.setText(spannableString);
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());

        // Final sync: radio styling, confirm colour without the red outline, then the asynchronous
        // studio lookup that fills studioId.
        updateViews();
        updateConfirmStatus(true);
        getStudioInfo();
        // Required-field markers for the two log labels; as above, only the leading asterisk of
        // each is red.
        SpannableString sSpannableString = SpannableString.valueOf("*版本更新日志");
        sSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mVersionUpdateTip.setText(sSpannableString);
        SpannableString xSpannableString = SpannableString.valueOf("*作品制作进度");
        xSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mFutureUpdateTip.setText(xSpannableString);
    }

    /**
     * Fills the page-tracking fields on the inherited mPageParamBean; the agreement link passes
     * them on through getPageParamInfo().
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("基本信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
