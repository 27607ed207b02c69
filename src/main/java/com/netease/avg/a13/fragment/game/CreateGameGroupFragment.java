/*
 * A one-field form that either creates a favorite game group or renames an existing one, chosen by
 * whether a positive group id was given to the constructor. click checks the network, a non-blank
 * name and a 12-character limit, then calls create or rename. Both send the name as JSON in an
 * asynchronous PUT to the same endpoint and pop this fragment on success. create reports the new
 * id through TaskAfterListener, while rename posts a GameGroupChangeEvent on the default EventBus.
 * A text watcher recolors the publish button as the field changes, and the soft keyboard is shown
 * 400 ms after the view is created.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AddGameGroupParam;
import com.netease.avg.a13.bean.GameGroupChangeBean;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

public class CreateGameGroupFragment extends BaseFragment {
    /**
     * Bound to back and publish. Back only pops the top fragment; publish runs the checks below in
     * order and stops at the first that fails.
     */
    @OnClick({R.id.ic_back, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.publish:
                // With no network nothing is sent and no name checks run.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Only space characters are removed before this check, so "   " counts as empty
                // while a tab still counts as text.
                if (mTitleEdit != null && mTitleEdit.getText() != null && mTitleEdit.getText()
                        .toString().replaceAll(" ", "")
                        .length() <= 0) {
                    ToastUtil.getInstance().toastCenter("分组名不能为空");
                    return;
                }
                // This limit counts the raw text, spaces included. " ab " has length 4; 12
                // characters pass and 13 are rejected.
                if (mTitleEdit != null && mTitleEdit.getText() != null && mTitleEdit.getText()
                        .length() > 12) {
                    ToastUtil.getInstance().toastCenter("分组名最多12个字");
                    return;
                }
                if (mTitleEdit != null && mTitleEdit.getText() != null) {
                    // mGroupId is set only by the (groupId, groupName) constructor. The other
                    // constructors leave it 0, which selects create.
                    if (mGroupId > 0) {
                        rename(mTitleEdit.getText().toString());
                    } else {
                        create(mTitleEdit.getText().toString());
                    }
                }
                break;

        }
    }

    /**
     * Set only by the listener constructor. It stays null otherwise, and create then skips the
     * callback.
     */
    private TaskAfterListener mTaskAfterListener;

    public interface TaskAfterListener {
        void doTask(long id);
    }

    @BindView(R.id.title_edit)
    public EditText mTitleEdit;

    @BindView(R.id.publish)
    public TextView mPublish;

    /**
     * A positive value puts the form in rename mode and is sent as the group id.
     */
    private long mGroupId;

    /**
     * A non-empty value prefills the field and changes the header title to the rename label.
     */
    private String mGroupName;


    /**
     * PUT without an id. On success it refreshes the group info only when the cached
     * AppConfig.sGroupList exists and is empty, reports the new id to the listener, then pops. A
     * response without data toasts the server message. onFailure toasts the failure message.
     */
    private void create(String name) {
        AddGameGroupParam param = new AddGameGroupParam();
        param.groupName = name;
        OkHttpManager.getInstance()
                .putAsyn("http://portal.example/avg-portal-api/game/favorite/group", new Gson().toJson(param),
                        new ResultCallback<GameGroupChangeBean>() {
                            @Override
                            public void onResponse(GameGroupChangeBean response) {
                                if (response != null && response.getData() != null) {
                                    if (AppConfig.sGroupList != null
                                            && AppConfig.sGroupList.size() == 0) {
                                        CommonUtil.getGameGroupInfo(0);
                                    }
                                    if (mTaskAfterListener != null) {
                                        mTaskAfterListener.doTask(response.getData().getId());
                                    }
                                    A13FragmentManager.getInstance()
                                            .popTopFragment(getActivity());
                                } else {
                                    if (response != null && response.getState() != null) {
                                        ToastUtil.getInstance()
                                                .toastCenter(response.getState().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtil.getInstance().toastCenter(!TextUtils.isEmpty(msg) ? msg : "操作失败，请稍后重试");
                            }
                        });
    }


    @Override
    public String setClassName() {
        return "http://portal.example/topic_create_collection";
    }

    /**
     * Leaves the id at 0 and the listener null, which gives create mode with no callback.
     */
    @SuppressLint("ValidFragment")
    public CreateGameGroupFragment() {

    }

    @SuppressLint("ValidFragment")
    public CreateGameGroupFragment(TaskAfterListener listener) {
        mTaskAfterListener = listener;
    }

    /**
     * Sets no listener, so a rename is signalled only through the EventBus event.
     */
    @SuppressLint("ValidFragment")
    public CreateGameGroupFragment(long groupId, String groupName) {
        mGroupId = groupId;
        mGroupName = groupName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_game_group_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every text change recolors the publish button. The button stays clickable either way, so
        // the checks in click still decide what happens.
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updatePublishStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Setting the text here also fires the watcher. The cursor is then placed after the last
        // character.
        if (!TextUtils.isEmpty(mGroupName)) {
            mTitleEdit.setText(mGroupName);
            mHeaderTitle.setText("重命名");
            mTitleEdit.setSelection(mGroupName.length());
        }
        // Needed when nothing was prefilled, because the watcher has not fired yet and the button
        // would otherwise keep its layout color.
        updatePublishStatus();
        // mHandler is inherited. If it is null the keyboard is not opened automatically.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from showing the keyboard after the delay is swallowed, so a
                    // failure only leaves the keyboard closed.
                    try {
                        CommonUtil.showSoftInput(mTitleEdit, getActivity());
                    } catch (Exception e) {
                    }
                }
            }, 400);
        }
    }

    /**
     * Public, and it sets the id only when it is positive. Called in create mode, it would send
     * just the name, the same body create sends.
     */
    public void rename(String name) {
        AddGameGroupParam param = new AddGameGroupParam();
        param.groupName = name;
        if (mGroupId > 0) {
            param.id = mGroupId;
        }
        OkHttpManager.getInstance()
                .putAsyn("http://portal.example/avg-portal-api/game/favorite/group", new Gson().toJson(param),
                        new ResultCallback<GameGroupChangeBean>() {
                            @Override
                            public void onResponse(GameGroupChangeBean response) {
                                if (response != null && response.getData() != null) {
                                    // The event carries type 1, the id returned by the server and
                                    // the name as sent, not as echoed by the server.
                                    EventBus.getDefault().post(
                                            new GameGroupChangeEvent(1,
                                                    response.getData().getId(), name));
                                    A13FragmentManager.getInstance()
                                            .popTopFragment(getActivity());
                                } else {
                                    // A response without data shows the server's state message, if
                                    // there is one. The fragment stays open so the user can retry.
                                    if (response != null && response.getState() != null) {
                                        ToastUtil.getInstance()
                                                .toastCenter(response.getState().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtil.getInstance().toastCenter(!TextUtils.isEmpty(msg) ? msg : "操作失败，请稍后重试");
                            }
                        });
    }


    /**
     * Only the color changes: pink for any text and grey for none. Unlike click, spaces count as
     * text here, so "  " shows pink but is still rejected on publish.
     */
    private void updatePublishStatus() {
        if (mTitleEdit != null && !TextUtils.isEmpty(mTitleEdit.getText().toString())) {
            mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        } else {
            mPublish.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page name, URL, detail type and page type are set after the base values, so these
        // override whatever the superclass filled in.
        mPageParamBean.setPageName("创建收藏分组页");
        mPageParamBean.setPageUrl("/app/favorite/game/group/create");
        mPageParamBean.setPageDetailType("app_favorite_game_group_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
