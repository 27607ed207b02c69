/*
 * A panel for picking one of the user's collections, or none. The constructor inflates the layout
 * and attaches an inner Adapter whose ItemViewHolder rows show each collection's name, cover and a
 * tick. Tapping a row stores it as the selection, reports it through SelectBeanListener and then
 * fires the back listener; the "none" row reports null the same way. The add text opens
 * CreateCollectionFragment with the page params given through setPageParamBean. bindData feeds
 * items to the adapter and shows the empty view when the adapter holds none.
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
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

public class CollectionListView extends LinearLayout {
    /**
     * The constructor casts the context to Activity, so it throws ClassCastException for any other
     * context; the image loader receives this activity.
     */
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private Adapter mAdapter;
    private View.OnClickListener mBackOnClickListener;
    /**
     * The current selection, shared by the outer view and every row holder; rows compare their id
     * with its id to decide whether to show the tick.
     */
    private MyCollectionListBean.DataBean.ListBean mSelectBean;
    private TextView mTitle;
    private TextView mDontAddText;
    private TextView mAddText;
    /**
     * The indicator on the "none" row, shown only while no collection is selected.
     */
    private View mNoStatus;
    private View mNoLayout;
    /**
     * Stays null until setPageParamBean is called, and is handed as is to the creation page.
     */
    private PageParamBean mPageParamBean;
    private View mEmptyView;
    private SelectBeanListener mSelectBeanListener;

    public CollectionListView(Context context) {
        super(context);
        mActivity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.collect_list_view_layout, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        mNoStatus = (View) findViewById(R.id.no_status);
        mNoLayout = (View) findViewById(R.id.no_status_layout);
        mAddText = (TextView) findViewById(R.id.add_text);
        mTitle = (TextView) findViewById(R.id.title);
        mEmptyView = (View) findViewById(R.id.empty_view);
        mDontAddText = (TextView) findViewById(R.id.no_collection);
        // The adapter's methods read this outer view's fields, so rows use the live selection and
        // listeners at bind time.
        mAdapter = new CollectionListView.Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mDontAddText);
        mAddText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the creation page as a new activity; this panel's list is not refreshed
                // here.
                BaseFragment fragment = new CreateCollectionFragment(false);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        mNoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null selection is reported before the back handler runs, so the listener
                // already has it when the panel is closed.
                if (mSelectBeanListener != null) {
                    mSelectBeanListener.setSelectBean(null);
                }
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mNoLayout);
                }
            }
        });
    }

    /**
     * A null list skips the adapter but still schedules the empty-view check below.
     */
    public void bindData(List<MyCollectionListBean.DataBean.ListBean> datas, boolean append) {
        if (datas != null && mAdapter != null) {
            // With more than 6 items the list height is fixed at 384 sp converted to pixels, so it
            // scrolls inside instead of growing; the cast assumes the RecyclerView's parent is a
            // LinearLayout.
            if (datas.size() > 6) {
                LayoutParams params = (LayoutParams) mRecyclerView.getLayoutParams();
                params.height = CommonUtil.sp2px(getContext(), 384);
                mRecyclerView.setLayoutParams(params);
            }
            mAdapter.addData(datas);
        }
        if (mRecyclerView != null) {
            // Posted so the check runs after the current message on the view's thread; any
            // exception, such as a null data list, is swallowed and leaves visibility unchanged.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mAdapter.getData().size() == 0) {
                            mEmptyView.setVisibility(VISIBLE);
                        } else {
                            mEmptyView.setVisibility(GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Only the "none" indicator is updated; row ticks follow the new value the next time rows are
     * bound. INVISIBLE keeps the indicator's space in the layout.
     */
    public void setSelectBean(MyCollectionListBean.DataBean.ListBean selectBeans) {
        mSelectBean = selectBeans;
        if (mSelectBean == null) {
            mNoStatus.setVisibility(VISIBLE);
        } else {
            mNoStatus.setVisibility(INVISIBLE);
        }
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        mBackOnClickListener = onClickListener;
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
    }

    /**
     * Receives the chosen collection, or null when the "none" row is tapped.
     */
    public interface SelectBeanListener {
        void setSelectBean(MyCollectionListBean.DataBean.ListBean selectBeans);
    }

    public void setSelectBeanListener(SelectBeanListener listener) {
        mSelectBeanListener = listener;
    }

    /**
     * A single-page adapter with one view type and no header, footer or paging, so loadMore does
     * nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof CollectionListView.ItemViewHolder) {
                // Reads through the outer mAdapter, which is the only Adapter instance this view
                // creates, so it is the same list as this adapter's.
                MyCollectionListBean.DataBean.ListBean collectBean = mAdapter.getData().get
                        (position);
                ((CollectionListView.ItemViewHolder) holder).bindView(collectBean);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_collection_item_list, parent, false);
            return new CollectionListView.ItemViewHolder(view);
        }
    }

    /**
     * One collection row; it binds against the outer view's selection and listeners.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private ImageView icon;
        private TextView name;
        private ImageView status;

        public ItemViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
            CommonUtil.boldText(name);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean collectBean) {
            // Skips binding when the row view, context, item or adapter is missing, leaving the
            // row's previous content in place.
            if (mView == null || getContext() == null || collectBean == null || mAdapter == null) {
                return;
            }
            name.setText(collectBean.getName());
            ImageLoadManager.getInstance().loadCardImage(mActivity, collectBean.getCover(), icon);

            // With no selection the id stays -1, so only a row whose id is -1 would show the tick.
            int selectId = -1;
            if (mSelectBean != null) {
                selectId = mSelectBean.getId();
            }
            if (selectId == collectBean.getId()) {
                status.setVisibility(VISIBLE);
            } else {
                status.setVisibility(INVISIBLE);
            }
            // The listener is replaced on every bind, so it always acts on the item currently
            // shown in this row.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A collection already holding 500 or more topics is refused.
                    if (collectBean.getTopicCount() >= 500) {
                        ToastUtil.getInstance().toast("合集内动态数量已达到上限500");
                        return;
                    }
                    // Selecting updates the shared field first so that the listener and the later
                    // setSelectBean call see the same item; the ticks are not redrawn here.
                    mSelectBean = collectBean;
                    if (mSelectBeanListener != null) {
                        mSelectBeanListener.setSelectBean(mSelectBean);
                    }
                    if (mBackOnClickListener != null) {
                        mBackOnClickListener.onClick(mView);
                    }
                }
            });
        }

    }

}
