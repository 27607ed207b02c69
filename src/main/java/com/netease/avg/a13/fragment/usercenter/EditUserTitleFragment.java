/*
 * Shows the user's titles fetched from the portal API and lets the user equip a title or remove
 * the equipped one. onViewCreated builds a loading dialog and two runnables that show and dismiss
 * it, then loadList fetches the titles and bindList adds one row per title to mListContent through
 * mHandler. Tapping a row that is not equipped calls editUserTitle (PUT); tapping the equipped row
 * asks for confirmation and then calls deleteUserTitle (DELETE). Both schedule the dialog 500 ms
 * ahead, and disDialog cancels or dismisses it when the request ends. On success they update the
 * shared AppConfig.sUserBean title and pop this fragment.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.EquipUserTitle;
import com.netease.avg.a13.bean.UserTitleListBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.List;

public class EditUserTitleFragment extends BaseFragment{
    @BindView(R.id.list_content)
    public LinearLayout mListContent;
    /**
     * Message for the loading dialog. mShowRunnable reads it when it runs, so editUserTitle and
     * deleteUserTitle each set their own text before the dialog appears.
     */
    private String mLoadingString = "佩戴称号中";
    private LoadingDialog2 mLoadingDialog;
    /**
     * Both runnables are created in onViewCreated and stay null before then, which is why every
     * use checks them for null.
     */
    private Runnable mShowRunnable;
    private Runnable mDismissRunnable;

    @SuppressLint("ValidFragment")
    public EditUserTitleFragment() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_title_layout, container, false);
    }

    /**
     * Receives the back icon click wired in EditUserTitleFragment_ViewBinding and closes this
     * fragment through A13FragmentManager.
     */
    @OnClick({
            R.id.ic_back
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Removes any pending show or dismiss posts so neither runs against the dialog after the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }
        if (mHandler != null && mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView(500);
        mLoadingDialog = new LoadingDialog2(getActivity());
        // A dim amount of 0 keeps the screen behind the dialog from being darkened.
        mLoadingDialog.getWindow().setDimAmount(0);
        mLoadingDialog.setLoadingText(mLoadingString);
        // Outside touches cannot close the dialog, so it closes only through mDismissRunnable.
        mLoadingDialog.setCanceledOnTouchOutside(false);

        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes this a no-op when disDialog ran before the delayed
                // show fired, because the dialog never appeared in that case.
                if (mLoadingDialog != null && mLoadingDialog.isShowing() && isAdded() && !isDetached()) {
                    mLoadingDialog.dismiss();
                }
            }
        };

        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                // The fragment may be removed during the 500 ms delay, and the dialog is shown
                // only while it is still attached.
                if (mLoadingDialog != null && isAdded() && !isDetached()) {
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingText(mLoadingString);
                }
            }
        };
        // Retry path from the empty view: it hides the empty view, shows the loading view again
        // and repeats the request.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView(500);
                loadList();
            }
        });
        loadList();
    }

    /**
     * Sends a GET with no parameters. Only a response with non-null data and a non-null list
     * reaches bindList. A failure goes to loadDataFail.
     */
    private void loadList() {
        OkHttpManager.getInstance()
                .getAsyn("http://portal.example/portal-api/user/info/titles", null, new ResultCallback<UserTitleListBean>() {
                    @Override
                    public void onResponse(UserTitleListBean response) {
                        // The loading view is dismissed for any response, even one carrying no
                        // list, so an empty result leaves the page blank.
                        dismissLoadingView();
                        if (response != null
                                && response.getData() != null
                                && response.getData().getList() != null) {
                            bindList(response.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Does nothing when mHandler or list is null; otherwise the row building runs inside a
     * runnable posted to mHandler.
     */
    private void bindList(final List<UserTitleListBean.DataBean.ListBean> list) {
        if (mHandler != null && list != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, because the fragment may have been removed
                    // after the request finished.
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    for (final UserTitleListBean.DataBean.ListBean bean : list) {
                        // Inflated without a parent, so the row's layout comes from the params
                        // passed to addView below.
                        View itemView = mInflater.inflate(R.layout.edit_user_title_item_layout, null);
                        TextView title = itemView.findViewById(R.id.title);
                        title.setText(bean.getName());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Left and right margins are 26 sp and the bottom margin is 15 sp, each
                        // converted to pixels for the current screen.
                        params.leftMargin = CommonUtil.sp2px(getActivity(), 26);
                        params.rightMargin = CommonUtil.sp2px(getActivity(), 26);
                        params.bottomMargin = CommonUtil.sp2px(getActivity(), 15);
                        mListContent.addView(itemView, params);
                        // An isEquipped value of 1 marks the worn title. That row gets the theme
                        // color and list background, and every other row gets grey text on a
                        // #FAF9F9 gradient.
                        if (bean.getIsEquipped() == 1) {
                            title.setTextColor(getResources().getColor(R.color.main_theme_color_1));
                            itemView.setBackgroundResource(R.drawable.user_title_list_bg);
                        } else {
                            title.setTextColor(getResources().getColor(R.color.text_color_66));
                            CommonUtil.setGradientBackground(itemView, getActivity(), 5, "#FAF9F9");
                        }
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same isEquipped test decides the action: the worn title asks
                                // for confirmation before removal, and any other title is equipped
                                // at once.
                                if (bean.getIsEquipped() == 1) {
                                    GameDisReserveDialog dialog = new GameDisReserveDialog(getActivity(),
                                            new GameDisReserveDialog.ClickListener() {
                                                @Override
                                                public void ok() {
                                                    deleteUserTitle(bean);
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            }, "确定取消配佩戴称号？", 4);
                                    dialog.show();
                                } else {
                                    editUserTitle(bean);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns with a toast and schedules nothing when there is no network. Otherwise it sends the
     * bean's id and title type as Gson-serialized JSON in a PUT.
     */
    private void editUserTitle(final UserTitleListBean.DataBean.ListBean bean) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        mLoadingString = "佩戴称号中";
        // The show is delayed 500 ms, so a request that ends sooner never shows the dialog,
        // because disDialog removes the pending post.
        if (mHandler != null && mShowRunnable != null) {
            mHandler.postDelayed(mShowRunnable, 500);
        }
        EquipUserTitle title = new EquipUserTitle(bean.getId(), bean.getTitleType());
        String json = new Gson().toJson(title);
        OkHttpManager.getInstance()
                .putAsyn("http://portal.example/portal-api/user/info/title/equip", json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        disDialog();
                        // Only state code 200000 counts as success. The cached user title then
                        // becomes this bean's name. Any other reply shows the server message if
                        // there is one and otherwise fails silently.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (AppConfig.sUserBean != null) {
                                AppConfig.sUserBean.setUserTitle(bean.getName());
                            }
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else {
                            if (response != null && response.getState() != null
                                    && response.getState().getMessage() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Shows the failure text passed to the callback and closes the dialog
                        // without leaving the page.
                        ToastUtil.getInstance().toast(error);
                        disDialog();
                    }
                });
    }

    /**
     * Mirrors editUserTitle with a DELETE carrying the same JSON body. On success it clears the
     * cached title to an empty string and shows a toast before leaving.
     */
    private void deleteUserTitle(final UserTitleListBean.DataBean.ListBean bean) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mHandler != null && mShowRunnable != null) {
            mHandler.postDelayed(mShowRunnable, 500);
        }
        // Setting the text after the delayed post still works, because mShowRunnable reads
        // mLoadingString only when it fires 500 ms later.
        mLoadingString = "取消佩戴";
        EquipUserTitle title = new EquipUserTitle(bean.getId(), bean.getTitleType());
        String json = new Gson().toJson(title);
        OkHttpManager.getInstance()
                .deleteAsyn("http://portal.example/portal-api/user/info/title/equip", json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        disDialog();
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (AppConfig.sUserBean != null) {
                                AppConfig.sUserBean.setUserTitle("");
                            }
                            ToastUtil.getInstance().toast("取消成功");
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else {
                            if (response != null && response.getState() != null
                                    && response.getState().getMessage() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.getInstance().toast(error);
                        disDialog();
                    }
                });
    }

    /**
     * Removes the pending show first, so a dialog not yet shown never appears, and then posts the
     * dismiss, which closes it if it is already showing.
     */
    private void disDialog() {
        if (mHandler != null && mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
        }
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.post(mDismissRunnable);
        }
    }

    /**
     * Fills the page name, URL, detail type and page type on mPageParamBean after the base class
     * has prepared it.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("编辑称号");
        mPageParamBean.setPageUrl("/me/edit/user/title");
        mPageParamBean.setPageDetailType("edit_user_title");
        mPageParamBean.setPageType("WEBSITE");
    }
}
