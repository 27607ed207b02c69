/*
 * Shows the report reasons fetched for one content type. The user picks one reason and can add up
 * to 300 characters of text, and the choice is posted as JSON. The constructor fixes the type,
 * target id, optional chat ids and page title, and loadData fetches the reasons. Tapping a row
 * writes its id into mReasonId and enables the submit button, and doReport reads mReasonId, the
 * chat ids, mFromGameId and the edit text to build the request. mMainView stays invisible until a
 * reason row is bound, and a success reply finishes the hosting activity.
 */
package com.netease.avg.a13.fragment.aichat;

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

public class AiChatReportFragment extends BasePageRecyclerViewFragment<ReportBean.DataBean> {

    /**
     * Content type codes. The chosen code is sent as the type query parameter when reasons are
     * fetched and as the type field of the report, and it also selects the title prefix.
     */
    public static final int GAME = 1;
    public static final int GAME_COMMENT = 2;
    public static final int GAME_COMMENT_RE = 3;
    public static final int TOPIC = 4;
    public static final int TOPIC_COMMENT = 5;
    public static final int TOPIC_COMMENT_RE = 6;
    public static final int TOPIC_THEME = 7;
    public static final int ROLE_CONFESSION = 8;
    public static final int COLLECTION = 9;
    public static final int PERSON = 10;
    public static final int AI_CHAT_REPORT = 11;
    public static final int AI_CHAT_FEEDBACK = 12;
    private int mType;
    private int mTargetId;
    /**
     * Id of the selected reason, 0 until a row is tapped. Each row compares its own id against it
     * to decide whether its radio button is checked.
     */
    private int mReasonId;
    /**
     * Chat ids copied from the constructor argument and later joined with commas into the report's
     * detail ids.
     */
    private List<String> mChatIds = new ArrayList();
    /**
     * Sent with the report only when positive, and set through setFromGameId.
     */
    private int mFromGameId;
    /**
     * Default title, kept when the no-argument constructor is used or when the type matches none
     * of the codes.
     */
    private String mTitle = "举报";

    @BindView(R.id.main_view)
    public View mMainView;

    @BindView(R.id.report_edit)
    public EditText mReportEdit;

    @BindView(R.id.report)
    public TextView mReport;

    @BindView(R.id.text_num)
    public TextView mTextNum;

    @SuppressLint("ValidFragment")
    public AiChatReportFragment() {
    }

    @SuppressLint("ValidFragment")
    public AiChatReportFragment(int type, int targetId, String title, List<String> chatIds) {
        mType = type;
        mTargetId = targetId;
        // The elements are copied into mChatIds, so later changes to the caller's list do not
        // change what is reported. A null or empty argument leaves the list empty.
        if (chatIds != null && chatIds.size() > 0) {
            mChatIds.addAll(chatIds);
        }

        // Each known type gets a fixed prefix. The AI_CHAT_REPORT and AI_CHAT_FEEDBACK prefixes
        // are the only ones without a trailing colon.
        switch (type) {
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
            case AI_CHAT_REPORT:
                mTitle = "举报聊天";
                break;
            case AI_CHAT_FEEDBACK:
                mTitle = "反馈建议";
                break;
        }
        // The title argument is converted from HTML and appended to the prefix. If the conversion
        // throws, the title is just the prefix.
        try {
            mTitle += CommonUtil.fromHtml(title);
        } catch (Exception e) {

        }
    }


    /**
     * The binding class wires both the back icon and the submit button to this method.
     */
    @OnClick({R.id.ic_back, R.id.report})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.report:
                doReport();
                break;
        }
    }

    private void doReport() {
        // Only text longer than 300 characters blocks submission. An empty box is allowed and is
        // sent as an empty content string.
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())) {
            if (mReportEdit.getText().toString().length() > 300) {
                ToastUtil.getInstance().toast("超出字数限制");
                return;
            }
        }
        Constant.ReportParamBean reportParamBean = new Constant.ReportParamBean();
        reportParamBean.setType(mType);
        reportParamBean.setTargetId(mTargetId);
        reportParamBean.setReason(mReasonId);
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and leaves no trailing separator. For ["a","b","c"], i=0 and
        // i=1 satisfy i <= 1 and get a comma, while i=2 takes the else branch, giving "a,b,c".
        for (int i = 0; i < mChatIds.size(); i++) {
            if (i <= mChatIds.size() - 2) {
                builder.append(mChatIds.get(i));
                builder.append(",");
            } else {
                builder.append(mChatIds.get(i));
            }
        }
        // With no chat ids the builder is empty, so the detail ids field is left unset.
        if (!TextUtils.isEmpty(builder.toString())) {
            reportParamBean.setTargetDetailIds(builder.toString());
        }
        if (mFromGameId > 0) {
            reportParamBean.setFromGameId(mFromGameId);
        }
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())) {
            reportParamBean.setContent(mReportEdit.getText().toString());
        } else {
            reportParamBean.setContent("");
        }
        String json = new Gson().toJson(reportParamBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/report",
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response == null || response.getState() == null) {
                            return;
                        }
                        // Only state code 200000 counts as success. The two AI chat types get
                        // different toasts, other types get none, and then the keyboard is hidden
                        // and the activity closes.
                        if (response.getState().getCode() == 200000) {
                            if (mType == AI_CHAT_REPORT) {
                                ToastUtil.getInstance().toast("已提交举报信息");
                            } else if (mType == AI_CHAT_FEEDBACK) {
                                ToastUtil.getInstance().toast("反馈成功");
                            }
                            CommonUtil.hideSoftInput(mReportEdit, getActivity());
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            // Any other code shows the message the server returned.
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }


    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Applies the title that the constructor assembled.
        setTitle(mTitle, true);
    }

    /**
     * Reason list adapter with no header, footer or paging, so the rows it holds are reason items.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<ReportBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            // View type 2 builds a loading-more row, and every other type builds a reason row.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.report_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.report_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final ReportBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore is empty here, so a loading-more row fetches nothing.
                loadMore();
            }
        }
    }

    /**
     * One reason row. Tapping its radio button or the whole row selects that reason.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RadioButton mRadioButton;

        public TextView mInfo;

        public ItemViewHolder(View view) {
            super(view);
            mRadioButton = view.findViewById(R.id.radio);
            mInfo = view.findViewById(R.id.info);
        }

        public void bindView(final ReportBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            // mMainView is set INVISIBLE in onViewCreated and becomes visible as soon as any
            // reason row is bound, so it appears only after reasons have arrived.
            mMainView.setVisibility(View.VISIBLE);
            mInfo.setText(dataBean.getDescription());
            // The checked state is recomputed from mReasonId on every bind, which keeps only the
            // selected row checked as views are recycled.
            if (dataBean.getId() == mReasonId) {
                mRadioButton.setChecked(true);
            } else {
                mRadioButton.setChecked(false);
            }

            mRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing the id and redrawing every row unchecks the previously chosen row.
                    // The submit button then gets its active background and becomes clickable.
                    mReasonId = dataBean.getId();
                    mAdapter.notifyDataSetChanged();
                    mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                    mReport.setClickable(true);
                }
            });
            // Tapping anywhere on the row does the same as tapping its radio button.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReasonId = dataBean.getId();
                    mAdapter.notifyDataSetChanged();
                    mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                    mReport.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏
        if (mStatusBar != null) {
            // Collapses the status bar placeholder to zero height, and creates layout params first
            // if it has none.
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Submit stays unclickable until a reason row is tapped.
        mReport.setClickable(false);
        mMainView.setVisibility(View.INVISIBLE);
        mReportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length out of 300 and turns red from 290 characters, so
                // 295 characters show "295/300" in red. The 300 limit itself is enforced only in
                // doReport.
                if (!TextUtils.isEmpty(s)) {
                    mTextNum.setText(s.length() + "/300");
                    if (s.length() >= 290) {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_red));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                } else {
                    mTextNum.setText("0/300");
                    mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("举报");
        mPageParamBean.setPageUrl("/report");
        mPageParamBean.setPageDetailType("report");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Refresh does nothing, and setSwipeRefreshLayout below is empty as well.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        loadReportList();
    }

    //显示举报列表
    private void loadReportList() {
        String url = "";
        // Reporting a user uses its own reason endpoint and every other type uses the general one.
        // Both send the type code as a query parameter.
        if (mType == PERSON) {
            url = "http://api.example/avg-portal-api/report/reason/user";
        } else {
            url = "http://api.example/avg-portal-api/report/reason";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", mType + "");
        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<ReportBean>() {
                    @Override
                    public void onResponse(ReportBean response) {
                        // A missing reply or missing data is passed on as an empty list, so
                        // dataArrived is still called. A network failure goes to loadDataFail
                        // instead.
                        if (response != null && response.getData() != null) {
                            List<ReportBean.DataBean> dataBeans = new ArrayList<>();
                            if (response.getData() != null) {
                                for (ReportBean.DataBean dataBean : response.getData()) {
                                    dataBeans.add(dataBean);
                                }
                            }
                            dataArrived(dataBeans);
                        } else {
                            List<ReportBean.DataBean> dataBeans = new ArrayList<>();
                            dataArrived(dataBeans);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the report layout whose views the binding class looks up by id.
        View view = inflater.inflate(R.layout.fragment_report_layout, container, false);
        return view;
    }

    /**
     * Takes effect only if it is called before the user submits, and only values above 0 are
     * included in the report.
     */
    public void setFromGameId(int fromGameId) {
        this.mFromGameId = fromGameId;
    }
}
