/*
 * Shows a full-height picker of phone area codes in sections, read from JSON cached in
 * preferences, with a side index strip for jumping between sections. The constructor inflates the
 * layout, runs buildData and then attaches the adapter. buildData turns each group into one header
 * row followed by its entries in mListBean, recording each header's flat index in
 * mTitlePositionList and each group name in mTitleList. Dragging on the index maps the finger's Y
 * to a group and scrolls the list there. Tapping an entry passes it to ClickListener and then asks
 * it to close, as the close button does.
 */
package com.netease.a14.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.a14.R;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaListView extends LinearLayout {
    private RecyclerView mRecyclerView;
    public LayoutInflater mInflater;
    /**
     * Flat row list: header rows are SubListBean objects with only the title set, and entry rows
     * are the group's own sub-list items with an empty title.
     */
    private List<PhoneAreaBean.DataBean.SubListBean> mListBean = new ArrayList<>();
    private Adapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ClickListener mClickListener;
    /**
     * Parallel to mTitlePositionList: both get exactly one element per non-null group, in group
     * order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Integer> mTitlePositionList = new ArrayList<>();

    private TextView mPosition, mTitle;
    /**
     * Index strip height, read on touch for as long as it is still zero.
     */
    private int mPositionHeight;
    private View mClose;
    /**
     * Last row scrolled to by the index strip; ACTION_DOWN resets it to -1 so the first move of a
     * new gesture always scrolls.
     */
    private int mLastPosition;

    public PhoneAreaListView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "sdk_phone_area_list_view_layout"), this);
        try {
            WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            View view = findViewById(CommomUtil.getIdResourceId(getContext(), "con"));
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Sets the content height to the screen height minus one density unit in pixels, e.g.
            // 1920 - 3 = 1917 at density 3.0; any exception here leaves the layout's own height.
            params.height = dm.heightPixels - (int) dm.density;
            view.setLayoutParams(params);
        } catch (Exception e) {
        }
        mRecyclerView = (RecyclerView) findViewById(CommomUtil.getIdResourceId(getContext(), "list_view"));
        mTitle = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mClose = findViewById(CommomUtil.getIdResourceId(getContext(), "close"));
        mPosition = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "position"));
        mTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mTitle.getPaint().setStrokeWidth(1.2f);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.close();
                }
            }
        });
        // Runs after mPosition is looked up, because buildData writes the index text into it.
        buildData();
        mAdapter = new Adapter();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPosition.setClickable(true);
        mPosition.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event != null && mTitlePositionList != null && mTitleList != null && mTitleList.size() > 0 && mListBean != null) {
                        if (mPositionHeight == 0) {
                            mPositionHeight = mPosition.getHeight();
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mLastPosition = -1;
                        }
                        if (event.getAction() == MotionEvent.ACTION_MOVE ||
                                event.getAction() == MotionEvent.ACTION_UP) {
                            // Divides the strip into equal slots, one per group: with a 600 px
                            // strip and 12 groups each slot is 50 px, so y = 130 gives slot 2.
                            int position = (int) (event.getY() / ((double) mPositionHeight / (double) mTitleList.size()));
                            int positionTmp = position;
                            // A slot index in range maps to that group's header row, and one past
                            // the end clamps to the last header.
                            if (position >= 0 && mTitlePositionList.size() > position) {
                                positionTmp = mTitlePositionList.get(position);
                            } else if (position >= mTitlePositionList.size()) {
                                positionTmp = mTitlePositionList.get(mTitlePositionList.size() - 1);
                            }
                            // Targeting the last header scrolls to the final row instead, e.g.
                            // headers at 0, 5, 9 with 12 rows scroll to 11.
                            if (positionTmp == mTitlePositionList.get(mTitlePositionList.size() - 1)) {
                                positionTmp = mListBean.size() - 1;
                            }
                            // Skips repeated scrolls while the finger stays inside the same slot.
                            if (mLastPosition != positionTmp && mLinearLayoutManager != null) {
                                mLinearLayoutManager.scrollToPositionWithOffset(positionTmp, 0);
                                mLastPosition = positionTmp;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Always consumes the event, so the strip receives the whole gesture.
                return true;
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    private void buildData() {
        PhoneAreaBean phoneAreaBean = null;
        // Missing or empty preferences, or JSON that fails to parse, leave the bean null, so no
        // rows or index text are built.
        if (!TextUtils.isEmpty(PreferenceUtil.getPhoneArea())) {
            try {
                phoneAreaBean = new Gson().fromJson(PreferenceUtil.getPhoneArea(),
                        PhoneAreaBean.class);
            } catch (Exception e) {
                phoneAreaBean = null;
            }
        }
        if (phoneAreaBean != null && phoneAreaBean.getData() != null
                && phoneAreaBean.getData().getList().size() > 0) {
            StringBuilder sortText = new StringBuilder();
            for (int i = 0; i < phoneAreaBean.getData().getList().size(); i++) {
                PhoneAreaBean.DataBean dataBean = phoneAreaBean.getData().getList().get(i);
                if (dataBean != null) {
                    mTitleList.add(dataBean.getGroupName());
                    // A group name containing 常 shows only 常 in the index and always ends with a
                    // newline; any other name ends with one except on the last group, e.g. groups
                    // 常用, A, B give "常\nA\nB".
                    if (!TextUtils.isEmpty(dataBean.getGroupName()) && dataBean.getGroupName().contains("常")) {
                        sortText.append("常").append("\n");
                    } else {
                        sortText.append(dataBean.getGroupName());
                        if (i != phoneAreaBean.getData().getList().size() - 1) {
                            sortText.append("\n");
                        }
                    }
                    PhoneAreaBean.DataBean.SubListBean subListBean = new PhoneAreaBean.DataBean.SubListBean();
                    subListBean.setTitle(dataBean.getGroupName());
                    // Recorded before the header is added, so it is the header's own flat index: a
                    // first group of 3 entries puts headers at 0 and 4.
                    mTitlePositionList.add(mListBean.size());
                    mListBean.add(subListBean);
                    mListBean.addAll(dataBean.getSubList());
                }
                // Set on every pass of the loop, so the index strip ends up showing the full text
                // once the loop ends.
                mPosition.setText(sortText);
            }
        }
    }

    /**
     * Reads the outer mListBean directly with a single view type; header versus entry rendering is
     * decided in bindView.
     */
    public class Adapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemCount() {
            if (mListBean != null) {
                return mListBean.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (holder != null && mListBean != null && mListBean.size() > position) {
                holder.bindView(mListBean.get(position), position);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.sdk_phone_area_list_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView title;
        private TextView area;
        private View layout;
        private View line;
        private View bottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "name"));
            title = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
            area = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "area"));
            layout = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "layout"));
            line = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "line"));
            bottom = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "bottom"));
        }

        /**
         * A non-empty title marks a header row; otherwise the row shows the entry's name and
         * prefix.
         */
        public void bindView(final PhoneAreaBean.DataBean.SubListBean subListBean, final int position) {
            if (layout == null || subListBean == null || mAdapter == null) {
                return;
            }
            // Reset first because holders are recycled between header rows, inner entries and the
            // final row.
            bottom.setVisibility(View.GONE);
            if (TextUtils.isEmpty(subListBean.getTitle())) {
                layout.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                name.setText(subListBean.getCnName());
                area.setText(subListBean.getPrefix());
                line.setVisibility(View.VISIBLE);
                // Hides the divider when the next row is a header, i.e. on the last entry of each
                // group.
                if (mTitlePositionList != null && mTitlePositionList.contains(position + 1)) {
                    line.setVisibility(View.GONE);
                }
                // The final row drops the divider and shows the bottom view instead.
                if (mListBean != null && mListBean.size() == position + 1) {
                    line.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                }
            } else {
                title.setText(subListBean.getTitle());
                layout.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
            }
            // Attached for both row kinds, but header rows hide layout, so only entries respond; a
            // tap reports the entry and then closes.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.click(subListBean);
                    }
                    if (mClickListener != null) {
                        mClickListener.close();
                    }
                }
            });
        }
    }

    /**
     * Callback for the host: click receives the chosen entry, and close is called by the close
     * button and after every selection.
     */
    public interface ClickListener {
        void click(PhoneAreaBean.DataBean.SubListBean bean);

        void close();
    }
}
