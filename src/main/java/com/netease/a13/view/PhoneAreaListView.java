/*
 * A full-screen picker that lists phone area codes under group headers, built from JSON saved in
 * preferences, with a vertical index strip for jumping between groups. buildData flattens each
 * group into one list: a header item that carries only a title, followed by the group's entries.
 * It records each header's index in mTitlePositionList, while mTitleList keeps the group names in
 * the same order. The Adapter and ItemViewHolder render that flat list and treat any item with a
 * non-empty title as a header. Touching the strip maps the touch height to a group and scrolls
 * there; tapping an entry reports it through ClickListener and then asks it to close.
 */
package com.netease.a13.view;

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
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.PreferenceUtil;
import com.netease.avg.sdk.NTAvg;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaListView extends LinearLayout{
    private TextView mTitle;
    private View mClose;
    private RecyclerView mRecyclerView;
    private List<PhoneAreaBean.DataBean.SubListBean> mListBean;
    private LinearLayoutManager mLinearLayoutManager;
    private Adapter mAdapter;
    private List<String> mTitleList;
    private List<Integer> mTitlePositionList;
    public LayoutInflater mInflater;
    private TextView mPosition;
    private ClickListener mClickListener;
    /**
     * List index last scrolled to in the current strip gesture; ACTION_DOWN resets it to -1 so the
     * first move always scrolls.
     */
    private int mLastPosition;
    /**
     * Height of the index strip, read on the first touch because it is zero until the view has
     * been laid out.
     */
    private int mPositionHeight;


    public PhoneAreaListView(Context context) {
        super(context);
        mListBean = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mTitlePositionList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "sdk_phone_area_list_view_layout"), this);
        try {
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics screenMetrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(screenMetrics);
            View view = findViewById(CommomUtil.getIdResourceId(getContext(), "con"));
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            // Sets the container to the screen height minus one dp, e.g. 1920 px at density 3
            // gives 1917; any failure leaves the layout's own height.
            layoutParams2.height = screenMetrics.heightPixels - (int)(1.0f * screenMetrics.density);
            view.setLayoutParams(layoutParams2);
        }catch (Exception e){

        }
        mRecyclerView = findViewById(CommomUtil.getIdResourceId(getContext(), "list_view"));
        mTitle = findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mClose = findViewById(CommomUtil.getIdResourceId(getContext(), "close"));
        mPosition = findViewById(CommomUtil.getIdResourceId(getContext(), "position"));
        mTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        if (NTAvg.sUseA13Bold){
            mTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }

        mTitle.getPaint().setStrokeWidth(1.2f);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null){
                    mClickListener.close();
                }
            }
        });
        // Must run after mPosition is found, because buildData writes the strip text into it.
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
                    if (event != null &&
                            mTitlePositionList != null && mTitleList != null &&
                            mTitleList.size() > 0 && mListBean != null) {
                        if (mPositionHeight == 0) {
                            mPositionHeight = mPosition.getHeight();
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mLastPosition = -1;
                        }
                        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                            // Divides the strip into equal slots, one per group: with a 500 px
                            // strip and 10 groups each slot is 50 px, so a touch at y=130 picks
                            // slot 2, which is then swapped for that header's list index.
                            int position = (int) (event.getY() / ((double) mPositionHeight / mTitleList.size()));
                            if (position >= 0 && mTitlePositionList.size() > position) {
                                position = mTitlePositionList.get(position);
                            } else if (position >= mTitlePositionList.size()) {
                                // Touches below the strip clamp to the last group.
                                position = mTitlePositionList.get(mTitlePositionList.size() - 1);
                            }
                            // The last header is swapped for the final list item, so the scroll
                            // targets the end of the list.
                            if (position == mTitlePositionList.get(mTitlePositionList.size() - 1)) {
                                position = mListBean.size() - 1;
                            }
                            // Scrolls only when the target changes, so a move that stays inside
                            // one slot does not scroll again.
                            if (mLastPosition != position && mLinearLayoutManager != null) {
                                mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                                mLastPosition = position;
                            }
                        }
                    }
                }catch (Exception e){}
                // Returning true consumes the gesture, so the strip keeps receiving MOVE and UP
                // events.
                return true;
            }
        });
    }

    /**
     * Fills the flat list only when the stored JSON parses and has at least one group; otherwise
     * every list stays empty, the adapter shows nothing and the strip's touch handler does
     * nothing.
     */
    private void buildData(){
        PhoneAreaBean bean = null;
        if(!TextUtils.isEmpty(PreferenceUtil.getPhoneArea())){
            try {
                bean = new Gson().fromJson(PreferenceUtil.getPhoneArea(), PhoneAreaBean.class);
            }catch (Exception e){

            }
        }
        if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0){
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < bean.getData().getList().size(); i++){
                PhoneAreaBean.DataBean dataBean = bean.getData().getList().get(i);
                if (dataBean != null) {
                    mTitleList.add(dataBean.getGroupName());
                    // Strip text: a group whose name contains this character is shown as that
                    // single character plus a newline, and every other group shows its full name,
                    // with a newline after each name except the last group's.
                    if (!TextUtils.isEmpty(dataBean.getGroupName()) && dataBean.getGroupName().contains("常")){
                        sb.append("常\n");
                    }else {
                        sb.append(dataBean.getGroupName());
                        if (i != bean.getData().getList().size() - 1){
                            sb.append("\n");
                        }
                    }
                    PhoneAreaBean.DataBean.SubListBean subListBean = new PhoneAreaBean.DataBean.SubListBean();
                    subListBean.setTitle(dataBean.getGroupName());
                    // The header's index is recorded before it is added, so it equals the header's
                    // position in the flat list; a first group of three entries puts its header at
                    // 0 and its entries at 1 to 3, and the next header at 4.
                    mTitlePositionList.add(mListBean.size());
                    mListBean.add(subListBean);
                    mListBean.addAll(dataBean.getSubList());
                }
                // Runs on each pass of the loop, so the strip text grows group by group and ends
                // with every name.
                mPosition.setText(sb);
            }

        }
    }

    public void setClickListener(ClickListener clickListener){
        mClickListener = clickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private View layout;
        private View line;
        private View bottom;
        private TextView title;
        private TextView name;
        private TextView area;

        /**
         * bottom is first set to the item view and then replaced by the view with id "bottom".
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.bottom = itemView;
            this.name = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "name"));
            this.title = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
            this.area = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "area"));
            this.layout = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "layout"));
            this.line = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "line"));
            this.bottom = itemView.findViewById(CommomUtil.getIdResourceId(getContext(), "bottom"));
        }

        /**
         * Shows one row: an item with no title is an entry with name, prefix and divider, and an
         * item with a title is a header that shows only the title text.
         */
        public void bindView(final PhoneAreaBean.DataBean.SubListBean listBean, int position){
            if (layout != null && listBean != null && mAdapter != null){
                bottom.setVisibility(GONE);
                if (TextUtils.isEmpty(listBean.getTitle())){
                    layout.setVisibility(VISIBLE);
                    title.setVisibility(GONE);
                    name.setText(listBean.getCnName());
                    area.setText(listBean.getPrefix());
                    line.setVisibility(VISIBLE);

                    // Hides the divider when the next item is a header, so the last entry of a
                    // group has no line.
                    if (mTitlePositionList != null && mTitlePositionList.contains(position + 1)){
                        line.setVisibility(GONE);
                    }

                    // The last item in the whole list shows the bottom view instead of a divider.
                    if (mListBean != null && mListBean.size() == position + 1){
                        line.setVisibility(GONE);
                        bottom.setVisibility(VISIBLE);
                    }
                }else {
                    title.setText(listBean.getTitle());
                    layout.setVisibility(GONE);
                    title.setVisibility(VISIBLE);
                    line.setVisibility(GONE);
                }

                // The listener sits on the entry layout, which is hidden for headers, so only
                // entries respond to taps; a tap first reports the entry and then requests close.
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null){
                            mClickListener.click(listBean);
                        }
                        if (mClickListener != null){
                            mClickListener.close();
                        }
                    }
                });
            }
        }
    }

    /**
     * Callback for the host: click gets the chosen entry, and close is called by the close button
     * and after each selection.
     */
    public interface ClickListener{
        void click(PhoneAreaBean.DataBean.SubListBean bean);

        void close();
    }

    public class Adapter extends RecyclerView.Adapter<ItemViewHolder>{

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "sdk_phone_area_list_item"),parent,false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Binds only in-range positions, so a stale position never reads past the end of
            // mListBean.
            if (holder != null && mListBean != null && mListBean.size() > position){
                holder.bindView(mListBean.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return mListBean != null ? mListBean.size() : 0;
        }
    }
}
