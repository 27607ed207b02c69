/*
 * Lets the user pick a reason from a server-supplied list, optionally type details, and post a
 * JSON report about a target of a given type. A constructor fixes the type, target id and title;
 * loadData fetches the reason list, whose rows are bound by ItemViewHolder; tapping a row stores
 * mReasonId and enables the submit button; a click on the report view calls doReport, which posts
 * and finishes the activity on success. mIsVipReport switches the reason endpoint, the hint texts
 * and the submit rule, which then also needs non-empty text. mFromGameId is included only if
 * setFromGameId was called before submitting.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.ReportBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportFragment extends BasePageRecyclerViewFragment<ReportBean.DataBean> {
    /**
     * Type codes used to pick the title prefix and sent unchanged as the report type in the
     * request.
     */
    public static final int GAME = 1; // 作品
    public static final int GAME_COMMENT = 2; // 作品评论
    public static final int GAME_COMMENT_RE = 3; // 作品评论回复
    public static final int TOPIC = 4; // 话题
    public static final int TOPIC_COMMENT = 5; // 话题评论
    public static final int TOPIC_COMMENT_RE = 6; // 话题评论回复
    public static final int TOPIC_THEME = 7; // 举报话题

    public static final int ROLE_CONFESSION = 8; // 举报表白语

    public static final int COLLECTION = 9; // 举报合集
    public static final int PERSON = 10; // 举报用户

    @BindView(R.id.vip_tip_content)
    public TextView mVipTipContent;
    @BindView(R.id.report_edit)
    public EditText mReportEdit;
    @BindView(R.id.report)
    public TextView mReport;
    @BindView(R.id.text_num)
    public TextView mTextNum;
    @BindView(R.id.main_view)
    public View mMainView;
    @BindView(R.id.report_reason_tip)
    public TextView mReasonTip;
    @BindView(R.id.report_add_reason)
    public TextView mReasonAdd;

    /**
     * Optional source game id; only values above 0 are put into the request.
     */
    private int mFromGameId;
    private int mTargetId;
    private int mType;
    private String mTitle = "举报";
    /**
     * Id of the chosen reason; 0 counts as nothing selected in the VIP submit check, and the value
     * is sent as-is in the request.
     */
    private int mReasonId;
    /**
     * When true the page works as a block form: its own reason endpoint, different hint and label
     * texts, the fixed "屏蔽TA" title and vipReport set to 1 in the request.
     */
    private boolean mIsVipReport;

    /**
     * Picks the title prefix from the type, keeping the default mTitle for unknown types; besides
     * the named constants it also maps type 11 to the block prefix. The name is appended after
     * fromHtml, and if that throws the title stays as the bare prefix.
     */
    @SuppressLint("ValidFragment")
    public ReportFragment(int type, int targetId, String name) {
        mType = type;
        mTargetId = targetId;
        switch (mType) {
            case GAME:
                mTitle = "举报作品：";
                break;
            case GAME_COMMENT:
                mTitle = "举报评论：";
                break;
            case GAME_COMMENT_RE:
                mTitle = "举报回复：";
                break;
            case TOPIC:
                mTitle = "举报动态：";
                break;
            case TOPIC_COMMENT:
                mTitle = "举报评论：";
                break;
            case TOPIC_COMMENT_RE:
                mTitle = "举报回复：";
                break;
            case TOPIC_THEME:
                mTitle = "举报话题：";
                break;
            case ROLE_CONFESSION:
                mTitle = "举报表白语：";
                break;
            case COLLECTION:
                mTitle = "举报合集：";
                break;
            case PERSON:
                mTitle = "举报用户：";
                break;
            case 11:
                mTitle = "屏蔽TA：";
                break;
        }
        try {
            mTitle = mTitle + CommonUtil.fromHtml(name);
        } catch (Exception e) {
        }
    }


    /**
     * Leaves type and target id at 0 and the title at its default value.
     */
    @SuppressLint("ValidFragment")
    public ReportFragment() {

    }

    /**
     * Same prefix mapping as the three-argument constructor but without a case for type 11. With
     * isVipReport true the computed title is replaced by the fixed block title; that replacement
     * sits inside the try, so it only happens when the name append did not throw.
     */
    @SuppressLint("ValidFragment")
    public ReportFragment(int type, int targetId, String name, boolean isVipReport) {
        mType = type;
        mTargetId = targetId;
        switch (mType) {
            case GAME:
                mTitle = "举报作品：";
                break;
            case GAME_COMMENT:
                mTitle = "举报评论：";
                break;
            case GAME_COMMENT_RE:
                mTitle = "举报回复：";
                break;
            case TOPIC:
                mTitle = "举报动态：";
                break;
            case TOPIC_COMMENT:
                mTitle = "举报评论：";
                break;
            case TOPIC_COMMENT_RE:
                mTitle = "举报回复：";
                break;
            case TOPIC_THEME:
                mTitle = "举报话题：";
                break;
            case ROLE_CONFESSION:
                mTitle = "举报表白语：";
                break;
            case COLLECTION:
                mTitle = "举报合集：";
                break;
            case PERSON:
                mTitle = "举报用户：";
                break;
        }
        mIsVipReport = isVipReport;
        try {
            mTitle = mTitle + CommonUtil.fromHtml(name);
            if(mIsVipReport) {
                mTitle = "屏蔽TA";
            }
        } catch (Exception e) {
        }
    }


    /**
     * Back pops the top fragment through A13FragmentManager; the report view submits.
     */
    @OnClick({R.id.ic_back, R.id.report})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.report:
                doReport();
                break;
        }
    }

    private void doReport() {
        // Only the upper limit is enforced here: text over 300 characters aborts with a toast,
        // exactly 300 passes, and empty text continues with an empty content field.
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())
                && mReportEdit.getText().toString().length() > 300) {
            ToastUtil.getInstance().toast("超出字数限制");
            return;
        }
        Constant.ReportParamBean paramBean = new Constant.ReportParamBean();
        // vipReport is set only in VIP mode and left unset otherwise.
        if (mIsVipReport) {
            paramBean.setVipReport(1);
        }
        paramBean.setType(mType);
        paramBean.setTargetId(mTargetId);
        paramBean.setReason(mReasonId);
        if(mFromGameId > 0) {
            paramBean.setFromGameId(mFromGameId);
        }
        // Content is never null in the request: missing or empty text becomes an empty string.
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())) {
            paramBean.setContent(mReportEdit.getText().toString());
        } else {
            paramBean.setContent("");
        }
        // Gson serialises the bean's fields into the JSON body posted to the report endpoint.
        String str = new Gson().toJson(paramBean);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/report", str,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // 200000 is the success code checked on the response state; on success the
                        // keyboard is hidden before the activity is finished.
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("已提交举报信息");
                            CommonUtil.hideSoftInput(mReportEdit, getActivity());
                            // getActivity returns null once the fragment is detached, which can
                            // happen while the request is in flight, hence the check before
                            // finishing.
                            if(getActivity() != null) {
                                getActivity().finish();
                            }
                        } else if (response != null && response.getState() != null) {
                            // Any other state shows the server's message; a null response or null
                            // state shows nothing at all.
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        // Failures show a generic retry toast and leave the form untouched, so the
                        // user can submit again.
                        ToastUtil.getInstance().toast("提交失败，请稍后重试");
                    }
                });
    }


    /**
     * Applies the title and the VIP-specific texts, so it depends on a constructor having already
     * fixed mTitle and mIsVipReport.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        mRecyclerView
                .setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setTitle(mTitle, true);
        if (mIsVipReport) {
            mReportEdit.setHint("如果用户来申诉，将用此原因对用户进行解释，请如实并详细填写（300字以内，必填）");
            mReasonTip.setText("*屏蔽原因");
            mReasonAdd.setText("*具体原因");
            mVipTipContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_layout, container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar view, when present, is collapsed to height 0, creating layout params
        // first if it has none.
        if(mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if(layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Submit starts disabled and the form hidden; a row selection re-enables the button, and
        // the first bound reason row reveals mMainView, so an empty reason list keeps the form
        // invisible.
        mReport.setClickable(false);
        mMainView.setVisibility(View.INVISIBLE);
        mReportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter example: 295 characters shows "295/300" in the red colour because red
                // starts at 290; 100 characters shows "100/300" in the normal colour; empty text
                // resets to "0/300".
                if (!TextUtils.isEmpty(s)) {
                    mTextNum.setText(s.length() + "/" + 300);
                    if (s.length() >= 290) {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_red));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                } else {
                    mTextNum.setText("0/" + 300);
                    mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                // In VIP mode every edit re-checks the submit rule, so clearing the text disables
                // the button again; in normal mode the button state is left to the row clicks.
                if(mIsVipReport) {
                    if (mReasonId != 0 && !TextUtils.isEmpty(mReportEdit.getText().toString())) {
                        mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mReport.setClickable(true);
                    } else {
                        mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_no_bg);
                        mReport.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Chooses the reason endpoint: the VIP list wins over everything, otherwise PERSON uses the
     * user-specific list and every other type the general one. Example: type PERSON with VIP on
     * still requests the VIP list.
     */
    private void loadReportList() {
        String reasonUrl = "http://portal.example/avg-portal-api/report/reason";
        if(mType == PERSON) {
            reasonUrl = "http://portal.example/avg-portal-api/report/reason/user";
        }
        String URL = mIsVipReport ? "http://portal.example/avg-portal-api/report/reason/vip" : reasonUrl;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(URL, params,
                new ResultCallback<ReportBean>() {
                    @Override
                    public void onResponse(ReportBean response) {
                        // Reasons are copied into a fresh list and handed to dataArrived; a null
                        // response or null data delivers an empty list instead, so the base
                        // fragment still receives a result.
                        if (response != null && response.getData() != null) {
                            List<ReportBean.DataBean> data = new ArrayList<>();
                            for (ReportBean.DataBean bean : response.getData()) {
                                data.add(bean);
                            }
                            dataArrived(data);
                        } else {
                            List<ReportBean.DataBean> data = new ArrayList<>();
                            dataArrived(data);
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        // Request failures go to loadDataFail rather than dataArrived.
                        loadDataFail();
                    }
                });
    }

    @Override
    public void loadData() {
        loadReportList();
    }


   /**
    * Single-page adapter: hasMore, hasHeader and hasFooter all return false and loadMore does
    * nothing. View type 2 builds a loading-more row; any other type builds a reason row.
    */
   public class Adapter extends BasePageRecyclerViewAdapter<ReportBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            BaseRecyclerViewHolder recyclerViewHolder = null;
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(
                            R.layout.report_item_layout, parent,
                            false);
                    recyclerViewHolder = new ItemViewHolder(view);
                    break;
                case 2:
                    View moreView = mInflater.inflate(
                            R.layout.bottom_loading_more_layout,
                            parent, false);
                    recyclerViewHolder = new LoadMoreViewHolder(
                            moreView);
                    break;
                default:
                    View testFragmentView = mInflater
                            .inflate(R.layout.report_item_layout,
                                    parent, false);
                    recyclerViewHolder = new ItemViewHolder(
                            testFragmentView);
                    break;
            }

            return recyclerViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     int position) {
            if (holder instanceof ItemViewHolder) {
                final ReportBean.DataBean bean = mAdapterData.get(position);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // A bound loading-more row calls loadMore, which is empty here.
                loadMore();
            }
        }

       @Override
       public boolean hasMore() {
           return false;
       }

       @Override
       public void loadMore() {

       }

       @Override
       public boolean hasHeader() {
           return false;
       }

       @Override
       public boolean hasFooter() {
           return false;
       }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mInfo;
        public RadioButton mRadioButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRadioButton = (RadioButton) itemView.findViewById(R.id.radio);
            mInfo = (TextView) itemView.findViewById(R.id.info);
        }

        /**
         * Rows keep no checked state of their own: each bind checks the radio only when the row's
         * id equals mReasonId, and selecting a row sets mReasonId then calls notifyDataSetChanged
         * so all rows rebind. Example: rows with ids 3 and 5, 3 checked; tapping 5 sets mReasonId
         * to 5 and row 3 unchecks on the rebind.
         */
        public void bindView(ReportBean.DataBean dataBean, int position) {
            if(dataBean != null) {
                // Ties the form's visibility to at least one non-null reason row being bound.
                mMainView.setVisibility(View.VISIBLE);
                mInfo.setText(dataBean.getDescription());
                if (dataBean.getId() == mReasonId) {
                    mRadioButton.setChecked(true);
                } else {
                    mRadioButton.setChecked(false);
                }
                mRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReasonId = dataBean.getId();
                        mAdapter.notifyDataSetChanged();
                        // VIP needs both a reason and text, so with empty text the button stays
                        // disabled even after a pick; in normal mode picking any reason enables
                        // it.
                        if(mIsVipReport) {
                            if (!TextUtils.isEmpty(mReportEdit.getText().toString())) {
                                mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                                mReport.setClickable(true);
                            } else {
                                mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_no_bg);
                                mReport.setClickable(false);
                            }
                        } else {
                            mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                            mReport.setClickable(true);
                        }
                    }
                });
                // The whole row gets the same handler as the radio button, so tapping the
                // description also selects the reason.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReasonId = dataBean.getId();
                        mAdapter.notifyDataSetChanged();
                        if(mIsVipReport) {
                            if (!TextUtils.isEmpty(mReportEdit.getText().toString())) {
                                mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                                mReport.setClickable(true);
                            } else {
                                mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_no_bg);
                                mReport.setClickable(false);
                            }
                        } else {
                            mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                            mReport.setClickable(true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * 设置页面统计数据基本信息
     */
    @Override
    public void setPageParamInfo() {
        // Fills the fixed page name, URL path, detail type and page type on mPageParamBean after
        // super.setPageParamInfo has run.
        super.setPageParamInfo();

        mPageParamBean.setPageName("举报");
        mPageParamBean.setPageUrl("/report");
        mPageParamBean.setPageDetailType("report");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * doReport reads mFromGameId at submit time, so this must be called before submitting to take
     * effect; values of 0 or below are left out of the request.
     */
    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }
}
