/*
 * Shows a paged list of mall orders fetched from the portal order endpoint, fifteen per page,
 * where each order expands into nested lists of its skus and goods. Paging runs through loadData
 * for the first page and through Adapter.loadMore, which the outer adapter calls when it binds its
 * load-more row. Both go to loadOrderList, whose callback hands the items to dataArrived or
 * reports loadDataFail. Each order row owns a SkuAdapter, and each sku row owns a SkuGoodsAdapter
 * that lists the sku's goods one per row when the sku has more than one and is expanded. The bind
 * methods copy fields from a sku's first goods onto the sku model itself, so later binds and click
 * handlers read those copied values. A userPayOrderId of zero hides prices, order info and
 * download buttons, and stops taps from opening the detail page.
 */
package com.netease.avg.a13.fragment.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MallOrderListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallDetailFragment;
import com.netease.avg.a13.fragment.avatarmall.DownloadAvatarDialog;
import com.netease.avg.a13.fragment.avatarmall.ModifyWaterMaskInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallEmedOrderListFragment extends BasePageRecyclerViewFragment<MallOrderListBean.DataBean.ListBean> {

    /**
     * Holds the copy popup most recently shown by a long press on an order id. Its click listener
     * reads this field when clicked, so it dismisses whichever popup was stored last.
     */
    private PopupWindow mPopupWindow;
    /**
     * True while a load-more request is in flight. Binding the load-more row can call loadMore
     * many times, and this flag makes the extra calls return at once.
     */
    private boolean mLoadingMore;

    /**
     * Requests one page of orders, with offset and limit sent as string query parameters. The
     * response is always turned into a list, possibly empty, before it reaches dataArrived, so the
     * base class sees a result for every successful call.
     */
    private void loadOrderList(long offset, long limit) {
        HashMap<String, String > params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/order", params, new ResultCallback<MallOrderListBean>() {
            @Override
            public void onResponse(MallOrderListBean bean) {
                // The flag is cleared before the data is handed on, so a load-more row bound
                // during dataArrived can start the next page.
                mLoadingMore = false;
                // An empty list stands in for a null bean, null data or null list, so the base
                // class handles all three like an empty page.
                List<MallOrderListBean.DataBean.ListBean> list = new ArrayList<>();
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().getList() != null) {
                        list = bean.getData().getList();
                        dataArrived(list);
                    } else {
                        dataArrived(list);
                    }
                } else {
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Cleared on failure as well, or no later loadMore could ever start.
                mLoadingMore = false;
                // loadMore moved mOffset forward before sending, so a failed later page moves it
                // back. With mLimit 15, a failed request at offset 15 sets mOffset back to 0, and
                // the next loadMore asks for 15 again. A failed first page (offset 0) leaves
                // mOffset unchanged.
                if (offset > 0) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_order_emeb_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @SuppressLint("ValidFragment")
    public MallEmedOrderListFragment() {
    }

    @Override
    public void initRecyclerView() {
        // The page size is set before any request is made, because loadData and loadMore both send
        // mLimit as the limit.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The swipe listener lets rows built on SwipeItemLayout react to horizontal swipes.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until the first dataArrived or loadDataFail replaces it.
        showLoadingViewNow();
        setTitle("", true);
        // Text and image shown by the base class when the first page comes back empty.
        setEmptyText("您还没订单哦~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page name, URL and types go into mPageParamBean, which click handlers below pass on as
        // the source page of the fragments they open.
        mPageParamBean.setPageName("商城订单页");
        mPageParamBean.setPageUrl("/mall/order");
        mPageParamBean.setPageDetailType("mall_order");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void loadData() {
        // Always asks for the first page at offset 0 with the current page size; mOffset itself is
        // not touched here.
        loadOrderList(0, mLimit);
    }

    /**
     * Handles three views bound through ButterKnife: back pops the top fragment, and both edit ids
     * open the watermark info editor, with this page as its source.
     */
    @OnClick({R.id.ic_back, R.id.avatar_edit_info, R.id.edit_info})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());

        } else if (i == R.id.avatar_edit_info || i == R.id.edit_info) {
            BaseFragment fragment = new ModifyWaterMaskInfoFragment();
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);

        }
    }

    /**
     * Outer adapter of order rows. It shares mOffset, mLimit and mLoadingMore with the fragment
     * through the enclosing instance.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            //此处计算offset的偏移量
            if (mLoadingMore) {
                return;
            }
            // The flag is set and the offset advanced before the request goes out. With mLimit 15,
            // calls made after the first page send offsets 15, 30 and so on, one at a time.
            mLoadingMore = true;
            mOffset += mLimit;
            loadOrderList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            View view = null;
            // view type 2 is the load-more row, 3 the footer, anything else an order item
            switch (viewType) {
                case 2:
                    view = mInflater.inflate(R.layout
                            .bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(view);
                case 3:
                    view = mInflater.inflate(R.layout
                            .bottom_fooder_layout, parent, false);
                    return new BasePageRecyclerViewFragment.FooterViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout
                            .mall_order_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     final int position) {
            // Order rows are bound from mAdapterData by position. Binding the load-more row is
            // what starts the next page request.
            if (holder instanceof ItemViewHolder) {
                final MallOrderListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public boolean hasFooter() {
            // A footer shows only once the adapter holds at least one order, so an empty list
            // shows the empty view without it.
            return mAdapter != null && mAdapter.getDataSize() > 0;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    /**
     * One order row. Its nested sku list, with its own adapter and layout manager, is built once
     * here and reused each time the holder is bound again.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView orderInfo;
        public View content;
        public TextView totalPrice;
        public RecyclerView recyclerView;
        public SkuAdapter skuAdapter;
        public RelativeLayout mOrderInfoLayout;
        public LinearLayout mPriceInfoLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            orderInfo = itemView.findViewById(R.id.order_info);
            totalPrice = itemView.findViewById(R.id.all_price);
            recyclerView = itemView.findViewById(R.id.sub_item);
            content = itemView.findViewById(R.id.content);
            mOrderInfoLayout = itemView.findViewById(R.id.order_info_layout);
            mPriceInfoLayout = itemView.findViewById(R.id.price_layout);
            // Gives the card a white background with corner radius 10.
            CommonUtil.setGradientBackground(content, getActivity(), 10, "#FFFFFF");
            skuAdapter = new SkuAdapter(getActivity());
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
            recyclerView.setAdapter(skuAdapter);
        }

        public void bindView(MallOrderListBean.DataBean.ListBean bean, int position) {
            // Orders without skus return before any view is set. The row is hidden first, so a
            // recycled holder does not show what its previous bind left in it.
            itemView.setVisibility(View.GONE);
            if (bean == null || bean.getSkuList() == null || bean.getSkuList().size() <= 0 || mView == null) {
                return;
            }
            // Only the first sku gets the goods id and watermark list copied from its first goods.
            // Other skus get theirs when SkuViewHolder binds them.
            MallOrderListBean.DataBean.ListBean.SkuBean skuBean = bean.getSkuList().get(0);
            // setUserPayOrderId takes an int, so the boxed value is set only when present. When it
            // is null, the adapter keeps its previous value, which is 1 for a new holder.
            if (bean.getUserPayOrderId() != null) {
                skuAdapter.setUserPayOrderId(bean.getUserPayOrderId());
            }
            // A zero pay order id hides the order info and total price. Any other value, or null,
            // shows them.
            if (bean.getUserPayOrderId() != null && bean.getUserPayOrderId() == 0) {
                mOrderInfoLayout.setVisibility(View.GONE);
                mPriceInfoLayout.setVisibility(View.GONE);
            } else {
                mOrderInfoLayout.setVisibility(View.VISIBLE);
                mPriceInfoLayout.setVisibility(View.VISIBLE);
            }
            // The row is made visible only when the first sku has at least one goods item.
            // Otherwise it stays hidden even though the layouts above were already set.
            if (skuBean != null && skuBean.getGoodsList() != null && skuBean.getGoodsList().size() > 0) {
                MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean = skuBean.getGoodsList().get(0);
                if (goodsBean != null) {
                    skuBean.setGoodsId(goodsBean.getId());
                    skuBean.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
                }
                skuAdapter.updateData(bean.getSkuList());
                orderInfo.setText("订单信息：" + bean.getOrderId());
                totalPrice.setText(String.valueOf(bean.getPrice()));
                itemView.setVisibility(View.VISIBLE);
                // Long-pressing the order id opens a bottom popup: cancel dismisses it, and
                // save_pic copies the order id to the clipboard and then dismisses. The window
                // background is dimmed to 30 percent alpha while the popup shows.
                orderInfo.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        BottomPopView popView = new BottomPopView(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.cancel:
                                        mPopupWindow.dismiss();
                                        break;
                                    case R.id.save_pic:
                                        CommonUtil.copyString(getActivity(), bean.getOrderId());
                                        mPopupWindow.dismiss();
                                        break;
                                    default:
                                }
                            }
                        });
                        popView.setTitle("复制");
                        mPopupWindow = CommonUtil.getSharePopupView(getActivity(), popView);
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Adapter for the skus of one order. It has a single view type and no paging, header or
     * footer.
     */
    public class SkuAdapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean.SkuBean>{
        /**
         * Starts at 1, so rows count as paid until the order row sets a value. Each sku row passes
         * this value on to its own goods adapter.
         */
        private int userPayOrderId = 1;
        public SkuAdapter(Context context) {
            super(context);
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout
                    .mall_order_list_item_sku, parent, false);
            return new SkuViewHolder(view);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     final int position) {
            if (holder instanceof SkuViewHolder) {
                final MallOrderListBean.DataBean.ListBean.SkuBean skuBean = mAdapterData.get(position);
                ((SkuViewHolder) holder).bindView(skuBean, position, userPayOrderId);
            }
        }

        public void setUserPayOrderId(int userId){
            userPayOrderId = userId;
        }

    }

    /**
     * One sku row. Its nested goods list is built once per holder and is filled only when the sku
     * is expanded.
     */
    public class SkuViewHolder extends BaseRecyclerViewHolder {
        public ImageView image;
        public TextView spuName;
        public TextView skuName;
        public TextView price;
        public TextView download;
        public TextView swear;
        public ImageView allStatus;
        public View showAll;
        public RecyclerView recyclerView;
        public LinearLayout mPriceLayout;

        public SkuGoodsAdapter skuGoodsAdapter;

        public SkuViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            image = itemView.findViewById(R.id.image);
            spuName = itemView.findViewById(R.id.spu_name);
            skuName = itemView.findViewById(R.id.sku_name);
            price = itemView.findViewById(R.id.price);
            download = itemView.findViewById(R.id.download);
            swear = itemView.findViewById(R.id.swear);
            showAll = itemView.findViewById(R.id.show_all);
            allStatus = itemView.findViewById(R.id.all_status);
            recyclerView = itemView.findViewById(R.id.sub_item);
            mPriceLayout = itemView.findViewById(R.id.price_layout);
            // Gives the show-all button a grey stroke background with radius 30.
            CommonUtil.setStrokeBackground(showAll, getActivity(), 30, "#EEEEEE");
            CommonUtil.boldText(price);
            CommonUtil.boldText(spuName);
            skuGoodsAdapter = new SkuGoodsAdapter(getActivity());
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
            recyclerView.setAdapter(skuGoodsAdapter);
        }

        public void bindView(MallOrderListBean.DataBean.ListBean.SkuBean bean, int position, int userPayOrderId) {
            if (bean == null || mView == null) {
                return;
            }
            // goodsType is read here before it is overwritten from the first goods below. On a
            // first bind this uses the value from the server, and on later binds the copied one.
            if (bean.getGoodsType() == 1) {
                swear.setVisibility(View.VISIBLE);
            } else {
                swear.setVisibility(View.INVISIBLE);
            }
            skuGoodsAdapter.setUserPayOrderId(userPayOrderId);
            swear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadAvatarDialog downloadAvatarDialog = new DownloadAvatarDialog(getActivity(), bean, 0);
                    downloadAvatarDialog.show();
                }
            });


            // Copying the first goods' type, id and watermark list onto the sku lets the download,
            // wear and detail handlers work from the sku bean alone.
            if(bean.getGoodsList()!=null&&bean.getGoodsList().size()>0){
                MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean skuBean = bean.getGoodsList().get(0);
                if (skuBean != null) {
                    bean.setGoodsType(skuBean.getGoodsType());
                    bean.setGoodsId(skuBean.getId());
                    bean.setWatermarkRatioList(skuBean.getWatermarkRatioList());
                }
                // With more than one goods item, the row becomes a collapsible group: the show-all
                // button appears, and the single download and wear buttons are hidden.
                if (bean.getGoodsList().size() > 1) {
                    showAll.setVisibility(View.VISIBLE);
                    download.setVisibility(View.GONE);
                    swear.setVisibility(View.GONE);
                    // A status of zero or more means expanded, a negative one collapsed. The
                    // show-all click below switches between 0 and -1.
                    if (bean.getShowAllStatus() >= 0) {
                        List<MallOrderListBean.DataBean.ListBean.SkuBean> list = new ArrayList<>();
                        // Each goods item gets its own copy of the sku, made by a Gson round trip,
                        // with a one-item goods list. The copy is by serialization, so replacing
                        // its goods list leaves this bean's list untouched. A sku with 3 goods
                        // yields 3 sku copies, and each goods row then reads index 0 of its own
                        // copy.
                        for (MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean : bean.getGoodsList()) {
                            Gson gson = new Gson();
                            String skuString = gson.toJson(bean);
                            MallOrderListBean.DataBean.ListBean.SkuBean skuBean1 = CommonUtil.getJsonObject(MallOrderListBean.DataBean.ListBean.SkuBean.class, skuString);
                            List<MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean> goodsBeans = new ArrayList<>();
                            goodsBeans.add(goodsBean);
                            skuBean1.setGoodsList(goodsBeans);
                            list.add(skuBean1);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        skuGoodsAdapter.updateData(list);
                        // The arrow image shows the expanded state; order_all_down is used when
                        // collapsed.
                        allStatus.setImageResource(R.drawable.order_all_top);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        allStatus.setImageResource(R.drawable.order_all_down);
                    }
                } else {
                    showAll.setVisibility(View.GONE);
                    download.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadGameCover(2, MallEmedOrderListFragment.this, bean.getPreviewUrl(), image);
                spuName.setText(bean.getSpuName());
                skuName.setText(bean.getSkuName());
                price.setText(String.valueOf(bean.getPrice()));
                // goodsType now holds the first goods' value, copied above, and it picks the image
                // background and the kind of download handler.
                if (bean.getGoodsType() == 1) {
                    image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
                } else {
                    image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
                }

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail page is not opened for orders with a zero pay order id. The
                        // captured userPayOrderId is the value at bind time.
                        if (userPayOrderId == 0) {
                            return;
                        }
                        BaseFragment fragment = new AvatarMallDetailFragment(bean.getSpuId(), false, bean.getGoodsId());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                showAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdapter == null || mAdapter.getData() == null) {
                            return;
                        }
                        // Sets the status the other way and rebinds the whole outer list. The next
                        // bind of this sku then shows or hides the goods list.
                        if (bean.getShowAllStatus() == 0) {
                            bean.setShowAllStatus(-1);
                        } else {
                            bean.setShowAllStatus(0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // Type 1 items download through DownloadAvatarDialog in mode 1, while the wear
                // button uses mode 0. Other types download a watermark composite for the goods id
                // and its ratio list.
                if (bean.getGoodsType() == 1) {
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadAvatarDialog downloadAvatarDialog = new DownloadAvatarDialog(getActivity(), bean, 1);
                            downloadAvatarDialog.show();
                        }
                    });
                } else {
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a watermark ratio list there is nothing to compose, so the
                            // tap does nothing.
                            if (bean.getWatermarkRatioList() == null) {
                                return;
                            }
                            String downloadUrl = "http://portal.example/avg-portal-api/mall/watermark/composite";
                            ImageLoadManager.getInstance().wrapDownloadWatermarkList(getActivity(), downloadUrl, bean.getGoodsId(), bean.getWatermarkRatioList(), image, new ImageLoadManager.LoadMallComposePicListener() {
                                @Override
                                public void success() {
                                    ToastUtil.getInstance().toast("水印已下载至手机相册");
                                }

                                @Override
                                public void fail() {
                                    ToastUtil.getInstance().toast("下载失败");
                                }
                            });

                        }
                    });
                }
            }
            // Runs even when the sku has no goods, so a zero pay order id always hides the price
            // and download button. Otherwise only the price layout is shown again here; the
            // download button's visibility comes from the goods count above.
            if (userPayOrderId == 0) {
                download.setVisibility(View.GONE);
                mPriceLayout.setVisibility(View.GONE);
            } else {
                mPriceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adapter for the one-goods sku copies of an expanded sku. The list size is passed to each row
     * so it can pick its divider lines.
     */
    public class SkuGoodsAdapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean.SkuBean> {

        /**
         * Starts at 1 and is set by SkuViewHolder on every bind; zero hides each row's download
         * button.
         */
        private int userPayOrderId = 1;

        public SkuGoodsAdapter(Context context) {
            super(context);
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout
                    .mall_order_list_item_sku_goods, parent, false);
            return new SkuGoodsViewHolder(view);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     final int position) {
            if (holder instanceof SkuGoodsViewHolder) {
                final MallOrderListBean.DataBean.ListBean.SkuBean skuBean = mAdapterData.get(position);
                ((SkuGoodsViewHolder) holder).bindView(skuBean, position, mAdapterData.size(), userPayOrderId);
            }
        }

        public void setUserPayOrderId(int userPayOrderId) {
            this.userPayOrderId = userPayOrderId;
        }
    }

    /**
     * One goods row inside an expanded sku. Its divider views are chosen by the row's place in the
     * list.
     */
    public class SkuGoodsViewHolder extends BaseRecyclerViewHolder {

        public ImageView subImg;
        public TextView subName;
        public View subSwear;
        public View subDownload;
        public View subView;
        public View subLine1;
        public View subLine2;
        public View subLineAll;
        public View subLine;

        public SkuGoodsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            subView = itemView.findViewById(R.id.sub_item);
            subLine1 = itemView.findViewById(R.id.line_top);
            subLine2 = itemView.findViewById(R.id.line_bottom);
            subLineAll = itemView.findViewById(R.id.line_all);
            subImg = itemView.findViewById(R.id.sub_image);
            subName = itemView.findViewById(R.id.sub_name);
            subDownload = itemView.findViewById(R.id.sub_download);
            subSwear = itemView.findViewById(R.id.sub_swear);
            subLine = itemView.findViewById(R.id.sub_line);
        }

        public void bindView(MallOrderListBean.DataBean.ListBean.SkuBean bean, int position, int itemCount, int userPayOrderId) {
            // Rows whose sku copy carries no goods stay as they were last bound.
            if (bean == null || mView == null||bean.getGoodsList()==null || bean.getGoodsList().size()<=0) {
                return;
            }
            if (userPayOrderId == 0) {
                subDownload.setVisibility(View.GONE);
            } else {
                subDownload.setVisibility(View.VISIBLE);
            }
            // Wear visibility is read before this row's goods type is copied in. A copy made in
            // SkuViewHolder carries the type of the sku's first goods at this point.
            if (bean.getGoodsType() == 1) {
                subSwear.setVisibility(View.VISIBLE);
            } else {
                subSwear.setVisibility(View.INVISIBLE);
            }
            // Name and preview URL are copied as well as the type, id and ratio list, so the row
            // shows its own goods rather than the parent sku's.
            MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean skuBean = bean.getGoodsList().get(0);
            if(skuBean != null) {
                bean.setGoodsType(skuBean.getGoodsType());
                bean.setGoodsId(skuBean.getId());
                bean.setGoodsName(skuBean.getGoodsName());
                bean.setWatermarkRatioList(skuBean.getWatermarkRatioList());
                bean.setPreviewUrl(skuBean.getPreviewUrl());
            }
            ImageLoadManager.getInstance().loadGameCover(2, MallEmedOrderListFragment.this, bean.getPreviewUrl(), subImg);
            subName.setText(bean.getGoodsName());
            // All four dividers are cleared first, so a recycled row keeps none from its previous
            // position. With 3 rows, row 0 shows the bottom line, row 1 line_all, and row 2 the
            // top line plus sub_line.
            subLine1.setVisibility(View.GONE);
            subLine2.setVisibility(View.GONE);
            subLineAll.setVisibility(View.GONE);
            subLine.setVisibility(View.GONE);
            if (position == 0) {
                subLine2.setVisibility(View.VISIBLE);
            } else if (position == itemCount - 1) {
                subLine1.setVisibility(View.VISIBLE);
                subLine.setVisibility(View.VISIBLE);
            } else {
                subLineAll.setVisibility(View.VISIBLE);
            }

            if (bean.getGoodsType() == 1) {
                subImg.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
            } else {
                subImg.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
            }

            // The listener has no action, but it makes the goods row clickable, so a tap on it is
            // handled here and does not reach the enclosing sku row's detail listener.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            subSwear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.getInstance().toast("sub佩戴");
                    DownloadAvatarDialog downloadAvatarDialog = new DownloadAvatarDialog(getActivity(), bean, 0);
                    downloadAvatarDialog.show();
                }
            });

            // Same split as in the sku row: type 1 opens the avatar dialog in mode 1, and other
            // types download the watermark composite for this row's own goods id.
            if (bean.getGoodsType() == 1) {
                subDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadAvatarDialog downloadAvatarDialog = new DownloadAvatarDialog(getActivity(), bean, 1);
                        downloadAvatarDialog.show();
                    }
                });
            } else {
                subDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null ratio list makes the tap do nothing.
                        if (bean.getWatermarkRatioList() == null) {
                            return;
                        }
                        String downloadUrl = "http://portal.example/avg-portal-api/mall/watermark/composite";
                        ImageLoadManager.getInstance().wrapDownloadWatermarkList(getActivity(), downloadUrl, bean.getGoodsId(), bean.getWatermarkRatioList(), subImg, new ImageLoadManager.LoadMallComposePicListener() {
                            @Override
                            public void success() {
                                ToastUtil.getInstance().toast("水印已下载至手机相册");
                            }

                            @Override
                            public void fail() {
                                ToastUtil.getInstance().toast("下载失败");
                            }
                        });
                    }
                });
            }
        }
    }
}
