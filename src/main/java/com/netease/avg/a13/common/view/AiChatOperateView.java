/*
 * A panel of six chat actions laid out in a five-column vertical staggered grid. The constructor
 * inflates the layout, builds one Node per type constant from the name and icon maps, and hands
 * the list to the inner Adapter. Each ItemViewHolder shows one node and reports its type to the
 * registered listener on tap. The adapter declares no header, no footer and no further pages.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiChatOperateView extends LinearLayout {
    /**
     * Receives the TYPE_ constant of the tapped item.
     */
    public interface OnClickListener {
        void onClick(int type);
    }

    public RecyclerView mRecyclerView;
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Built once in the constructor, in type order 0 to 5.
     */
    private List<Node> dates = new ArrayList<>();
    private Adapter mAdapter;
    private OnClickListener mListener;
    private Map<Integer, String> nameMap = new HashMap<>();
    private Map<Integer, Integer> srcMap = new HashMap<>();

    /**
     * These values serve as keys into nameMap and srcMap and as list positions, since the loop
     * creates node i for type i.
     */
    public static final int TYPE_SEND_GIFT = 0;
    public static final int TYPE_RESET_CHAT = 1;
    public static final int TYPE_REPORT = 2;
    public static final int TYPE_FEEDBACK = 3;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_LEVEL = 5;

    public AiChatOperateView(Context context) {
        this(context, null);
    }

    public AiChatOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiChatOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ai_chat_operate_layout, this);
        mAdapter = new Adapter(getContext());
        // Five columns for six items, so the sixth wraps onto a second row.
        mLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) findViewById(R.id.ai_chat_operate_panel);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        nameMap.put(TYPE_SEND_GIFT, "赠礼");
        nameMap.put(TYPE_RESET_CHAT, "重置聊天");
        nameMap.put(TYPE_REPORT, "举报");
        nameMap.put(TYPE_FEEDBACK, "反馈");
        nameMap.put(TYPE_SHARE, "分享聊天");
        nameMap.put(TYPE_LEVEL, "亲密阶段");
        srcMap.put(TYPE_SEND_GIFT, R.drawable.ai_op_gift);
        srcMap.put(TYPE_RESET_CHAT, R.drawable.ai_op_reset);
        srcMap.put(TYPE_REPORT, R.drawable.ai_op_report);
        srcMap.put(TYPE_FEEDBACK, R.drawable.ai_op_feedback);
        srcMap.put(TYPE_SHARE, R.drawable.ai_op_share);
        srcMap.put(TYPE_LEVEL, R.drawable.ai_op_initma);
        // The bound 6 must match the type constants. A type without a map entry would get a null
        // name, and for srcMap a NullPointerException when the null is unboxed into src.
        for (int i = 0; i < 6; i++) {
            Node node = new Node();
            node.type = i;
            node.name = nameMap.get(i);
            node.src = srcMap.get(i);
            dates.add(node);
        }
        mAdapter.addData(dates);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * An inner, non-static class, so each instance belongs to an enclosing view; its fields are
     * public and set directly.
     */
    public class Node {
        public String name;
        public int src;
        public int type;
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mText;
        private ImageView mImg;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            mImg = (ImageView) mView.findViewById(R.id.img);
            mText = (TextView) mView.findViewById(R.id.title);
        }

        public void bindView(final Node dataBean, int position) {
            if (dataBean != null) {
                mText.setText(dataBean.name);
                // The listener is read at tap time, so setListener can be called after the items
                // are bound; with no listener set the tap is ignored.
                mView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(dataBean.type);
                        }
                    }
                });
                mImg.setImageResource(dataBean.src);
            }
        }
    }


    public class Adapter extends BasePageRecyclerViewAdapter<Node> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // Every view type uses the panel item layout and ItemViewHolder.
            if (viewType != 1) {
                itemView = mInflater.inflate(R.layout.ai_operate_panel_item_layout, parent, false);
                return new ItemViewHolder(itemView);
            }
            itemView = mInflater.inflate(R.layout.ai_operate_panel_item_layout, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The position is used directly as an index into the adapter data.
                Node chapterDetailBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(chapterDetailBean, position);
            }
        }

        /**
         * Header, footer and paging are all turned off, so the six nodes are the whole list.
         */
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
    }

    public void reLoadData() {

    }
}
