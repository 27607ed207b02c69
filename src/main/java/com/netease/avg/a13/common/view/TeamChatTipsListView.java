/*
 * Shows a fixed list of chat group entry conditions in a panel with close and confirm controls
 * that both report back to a host listener. The constructor inflates the layout, wires the list
 * with a non-scrolling layout manager, wraps each condition string from mConditionsList into a
 * list bean and binds them. The inner adapter and holder render each condition's text with a pass
 * or not-pass icon, reusing the row layout of the check list panel.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamChatTipsListView extends LinearLayout {
    private View.OnClickListener mBackOnClickListener;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private View mClose;
    private Adapter mAdapter;
    private NoVerticalScrollLinearLayoutManager mLinearLayoutManager;
    /**
     * The three condition texts shown as rows, in this order.
     */
    private final String[] mConditionsList = new String[]{
            "活跃等级lv10及以上",
            "总游玩作品5个及以上，总时长10h及以上",
            "作品里消费达1000次元币及以上"
    };

    /**
     * Hides the list when there are no entries; otherwise shows it and hands the entries to the
     * adapter.
     */
    private void bindData(List<TeamChatCheckBean.DataBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            mRecyclerView.setVisibility(GONE);
        } else if (mAdapter != null) {
            mRecyclerView.setVisibility(VISIBLE);
            mAdapter.updateData(list);
        }
    }


    public TeamChatTipsListView(Context context,
                                TeamChatCheckBean.DataBean teamChatCheckData) {
        this(context);
    }

    public TeamChatTipsListView(Context context) {
        super(context);
        // The context must be an Activity, otherwise this cast throws.
        mActivity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.team_chat_tips_list_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        mClose = findViewById(R.id.close);
        TextView confirmBtn = findViewById(R.id.btn_confirm);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Both close and confirm only report back with the close view, so a host listener is
        // needed for either to dismiss the panel.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mClose);
                }
            }
        });
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mClose);
                }
            }
        });
        // Each condition string is wrapped in a list bean so the shared row layout and bean type
        // can display it.
        List<TeamChatCheckBean.DataBean.ListBean> list = new ArrayList<>();
        for (String l : mConditionsList) {
            list.add(new TeamChatCheckBean.DataBean.ListBean(false, l, 0, false));
        }
        bindData(list);
    }

    /**
     * The only way this view asks its host to close it.
     */
    public void setBackClickListener(View.OnClickListener backOnClickListener) {
        mBackOnClickListener = backOnClickListener;
    }

    /**
     * Fixed, non-paging list with no header, footer or further pages.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TeamChatCheckBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Reads from the outer mAdapter field, which is this same adapter once the
                // constructor has run.
                TeamChatCheckBean.DataBean.ListBean itemBean = mAdapter.getData().get(position);
                ((ItemViewHolder) holder).bindView(itemBean);
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.team_chat_check_list_view_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
    }


    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView name;
        private ImageView status;
        private ImageView mIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            mIcon = itemView.findViewById(R.id.icon);
            CommonUtil.boldText(name);
        }

        public void bindView(TeamChatCheckBean.DataBean.ListBean bean) {
            // Skips binding when the row view, context, bean or adapter is missing.
            if (mView == null || getContext() == null || bean == null || mAdapter == null) {
                return;
            }
            name.setText(bean.getToastText());
            // Passed rows show the chosen icon and all others the not-pass icon.
            if (bean.isPass()) {
                mIcon.setImageResource(R.drawable.collection_cover_choosed_);
            } else {
                mIcon.setImageResource(R.drawable.team_chat_not_pass_icon);
            }
        }
    }
}
