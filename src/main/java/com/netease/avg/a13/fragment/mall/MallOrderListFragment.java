/*
 * Shows the user's mall orders as a paged list with three nested levels: orders, the SKUs of each
 * order, and one row per goods item when a SKU has several goods. loadData requests the first
 * page, and binding the load-more row requests the later ones; both go through loadOrderList,
 * whose callback passes the list to dataArrived or calls loadDataFail. loadMore and the callback
 * share mLoadingMore and mOffset, so only one page request is pending at a time and a failed page
 * is asked for again at the same offset. Binding copies fields from a SKU's first goods item onto
 * the SKU bean. A SKU's expand or collapse state also lives on that bean, so toggling it redraws
 * the whole order list. Download taps branch on goods type: type 1 opens an avatar download
 * dialog, and any other type fetches a composited watermark image.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MallOrderListFragment extends BasePageRecyclerViewFragment<MallOrderListBean.DataBean.ListBean> {
    /**
     * Holds the popup from the latest long press on an order number. The popup's cancel and copy
     * buttons dismiss whatever this field holds when they are clicked, and each long press
     * replaces it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set when loadMore sends a page request and cleared in both the success and failure
     * callbacks. While it is set, further loadMore calls return without sending anything.
     */
    private boolean mLoadingMore;

    @SuppressLint("ValidFragment")
    public MallOrderListFragment() {
    }

    /**
     * Handles the two header buttons. Back pops this fragment off the fragment manager's stack.
     * The edit button opens ModifyWaterMaskInfoFragment in a new activity.
     */
    @OnClick({R.id.edit_info, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
            break;
            case R.id.edit_info: {
                BaseFragment fragment = new ModifyWaterMaskInfoFragment();
                // Records this page, through its tracking info, as the page the next screen was
                // opened from.
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
            break;
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        // Always starts at offset 0 with mLimit as the page size, so it depends on
        // initRecyclerView having already set mLimit to 15.
        loadOrderList(0, mLimit);
    }

    @Override
    public void initRecyclerView() {
        // Set before any request is made, because loadData and loadMore both read mLimit for the
        // limit parameter and the offset step.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets swipe-to-reveal item layouts inside this list receive touch events.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until the first response or failure reaches dataArrived or
        // loadDataFail.
        showLoadingViewNow();
        setTitle("", true);
        setEmptyText("您还没订单哦~");
        setEmptyImg(R.drawable.empty_3);
    }

    /**
     * Adapter for the top-level order list. Its paging hooks use the fragment's shared fields
     * mHasMore, mOffset, mLimit and mLoadingMore rather than state of its own.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * The footer row appears only once at least one order is loaded, so an empty first page
         * shows the empty text and image without a lone footer below them.
         */
        @Override
        public boolean hasFooter() {
            return mAdapter != null && mAdapter.getDataSize() > 0;
        }

        @Override
        public boolean hasMore() {
            // Reads the base fragment's mHasMore flag, so whether more pages exist is decided
            // outside this adapter.
            return mHasMore;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
            if (baseRecyclerViewHolder instanceof ItemViewHolder) {
                MallOrderListBean.DataBean.ListBean itemInfo = mAdapterData.get(i);
                ((ItemViewHolder) baseRecyclerViewHolder).bindView(itemInfo, i);
            } else if (baseRecyclerViewHolder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what requests the next page. Rebinding it while a
                // page is still pending requests nothing more.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // View type 2 builds the load-more row and view type 3 builds the footer row. Every
            // other view type builds an order card.
            switch (viewType) {
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                    return new LoadMoreViewHolder(view);
                }
                case 3: {
                    View view = mInflater.inflate(R.layout.bottom_fooder_layout, viewGroup, false);
                    return new FooterViewHolder(view);
                }
                default: {
                    View view = mInflater.inflate(R.layout.mall_order_list_item, viewGroup, false);
                    return new ItemViewHolder(view);
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the fragment's top-level list, not this holder's own view or an inner list.
            viewRecycled(mRecyclerView);
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public void loadMore() {
            // Without this guard, each rebind of the load-more row while a request is pending
            // would advance mOffset again and skip a page.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // The offset moves forward one page before the request. For example, with mLimit 15 an
            // offset of 15 becomes 30. The failure callback subtracts the step again.
            mOffset += mLimit;
            loadOrderList(mOffset, mLimit);
        }
    }

    /**
     * Sends a GET request with offset and limit as query parameters. The callbacks capture the
     * offset argument, not mOffset, to decide whether to roll back.
     */
    private void loadOrderList(long offset, long size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(size));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/mall/order",
                params, new ResultCallback<MallOrderListBean>() {
                    @Override
                    public void onResponse(MallOrderListBean response) {
                        // Cleared first in both callbacks, so the next binding of the load-more
                        // row can request again whatever the result was.
                        mLoadingMore = false;
                        // Starts as an empty list, so dataArrived gets a list rather than null
                        // when the response, its data or its list is missing.
                        List<MallOrderListBean.DataBean.ListBean> datas = new ArrayList<>();
                        if (response != null
                                && response.getData() != null
                                && response.getData().getList() != null) {
                            datas = response.getData().getList();
                            dataArrived(datas);
                        } else {
                            dataArrived(datas);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mLoadingMore = false;
                        // Only later pages roll back; a failed first page at offset 0 leaves
                        // mOffset unchanged. For example, loadMore moves mOffset from 15 to 30,
                        // the request fails, mOffset returns to 15, and the next loadMore asks for
                        // offset 30 again.
                        if (offset > 0) {
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }
                });
    }

    /**
     * One order card: order number, total price and a nested list of that order's SKUs. Each
     * holder builds its own SkuAdapter once and refills it on every bind.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView orderInfo;
        public TextView totalPrice;
        public RecyclerView recyclerView;
        public View content;
        public SkuAdapter skuAdapter;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            orderInfo = view.findViewById(R.id.order_info);
            totalPrice = view.findViewById(R.id.all_price);
            recyclerView = view.findViewById(R.id.sub_item);
            content = view.findViewById(R.id.content);
            // Applies the white card background once, when the holder is created, rather than on
            // every bind.
            CommonUtil.setGradientBackground(content, getActivity(), 10, "#FFFFFF");
            skuAdapter = new SkuAdapter(getActivity());
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
            recyclerView.setAdapter(skuAdapter);
        }

        public void bindView(MallOrderListBean.DataBean.ListBean dataBean, int position) {
            // The row is filled only when the order has at least one SKU and that SKU has at least
            // one goods item. Otherwise the row stays hidden.
            itemView.setVisibility(View.GONE);
            if (dataBean != null
                    && dataBean.getSkuList() != null
                    && dataBean.getSkuList().size() > 0
                    && mView != null) {
                // Only the first SKU's first goods item is read here, but the whole SKU list is
                // still handed to the nested adapter below.
                MallOrderListBean.DataBean.ListBean.SkuBean skuBean = dataBean.getSkuList().get(0);
                if (skuBean != null
                        && skuBean.getGoodsList() != null
                        && skuBean.getGoodsList().size() > 0) {
                    MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean =
                            skuBean.getGoodsList().get(0);
                    if (goodsBean != null) {
                        // Writes the first goods item's id and watermark ratios onto the SKU bean
                        // itself. The change stays in the order data and is seen by SkuViewHolder
                        // and by the download handlers.
                        skuBean.setGoodsId(goodsBean.getId());
                        skuBean.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
                    }
                    skuAdapter.updateData(dataBean.getSkuList());
                    // The order number is set on the same view that the long-press copy listener
                    // below is attached to.
                    orderInfo.setText("订单信息：" + dataBean.getOrderId());
                    totalPrice.setText(String.valueOf(dataBean.getPrice()));
                    itemView.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind and captures this bind's dataBean,
                    // so the id it copies matches the order the recycled row is showing now.
                    orderInfo.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.cancel: {
                                            mPopupWindow.dismiss();
                                        }
                                        break;
                                        // The button with id save_pic acts as the copy action
                                        // here: it puts the order id on the clipboard and then
                                        // closes the popup.
                                        case R.id.save_pic: {
                                            CommonUtil.copyString(getActivity(), dataBean.getOrderId());
                                            mPopupWindow.dismiss();
                                        }
                                        break;
                                    }
                                }
                            });
                            bottomPopView.setTitle("复制");
                            // The new popup is stored in mPopupWindow before it is shown, because
                            // the button handlers above dismiss it through that field.
                            mPopupWindow = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
                            // Dims the activity background to 0.3 alpha while the popup is
                            // showing.
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            // Anchors the popup to the fragment's root view, at the bottom and
                            // centred horizontally.
                            mPopupWindow.showAtLocation(MallOrderListFragment.this.getView(),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * Lists the SKUs of one order. It never pages: header, footer and hasMore are all off,
     * loadMore does nothing, and onCreateViewHolder ignores the view type.
     */
    public class SkuAdapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean.SkuBean> {
        public SkuAdapter(Context context) {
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
        public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
            if (baseRecyclerViewHolder instanceof SkuViewHolder) {
                MallOrderListBean.DataBean.ListBean.SkuBean itemInfo = mAdapterData.get(i);
                ((SkuViewHolder) baseRecyclerViewHolder).bindView(itemInfo, i);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = mInflater.inflate(R.layout.mall_order_list_item_sku, viewGroup, false);
            return new SkuViewHolder(view);

        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Like the other adapters, reports recycling against the fragment's top-level list.
            viewRecycled(mRecyclerView);
        }

        @Override
        public void loadMore() {

        }
    }

    /**
     * One SKU row with a cover, names and price. A SKU with one goods item shows a single download
     * button. A SKU with several shows a show-all toggle and a nested per-goods list instead.
     */
    public class SkuViewHolder extends BaseRecyclerViewHolder {
        public ImageView image;
        public TextView spuName;
        public TextView skuName;
        public TextView price;
        public TextView download;
        public View showAll;
        public ImageView allStatus;
        public RecyclerView recyclerView;
        public SkuGoodsAdapter skuGoodsAdapter;

        public SkuViewHolder(View view) {
            super(view);
            mView = view;
            image = view.findViewById(R.id.image);
            spuName = view.findViewById(R.id.spu_name);
            skuName = view.findViewById(R.id.sku_name);
            price = view.findViewById(R.id.price);
            download = view.findViewById(R.id.download);
            showAll = view.findViewById(R.id.show_all);
            allStatus = view.findViewById(R.id.all_status);
            recyclerView = view.findViewById(R.id.sub_item);
            CommonUtil.setStrokeBackground(showAll, getActivity(), 30, "#EEEEEE");
            CommonUtil.boldText(price);
            CommonUtil.boldText(spuName);
            skuGoodsAdapter = new SkuGoodsAdapter(getActivity());
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
            // Each SKU row owns its SkuGoodsAdapter, created once here and refilled only while the
            // row is expanded.
            recyclerView.setAdapter(skuGoodsAdapter);
        }

        /**
         * When the SKU is null, or has no goods, nothing in the row is changed.
         */
        public void bindView(MallOrderListBean.DataBean.ListBean.SkuBean skuBean, int position) {
            if (skuBean != null && mView != null
                    && skuBean.getGoodsList() != null
                    && skuBean.getGoodsList().size() > 0) {
                List<MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean> goodsList =
                        skuBean.getGoodsList();
                MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean = goodsList.get(0);
                if (goodsBean != null) {
                    // Copies the first goods item's type, id and watermark ratios onto the SKU
                    // bean. They decide the image background and the download branch below, and
                    // give the goods id that the detail page opens with.
                    skuBean.setGoodsType(goodsBean.getGoodsType());
                    skuBean.setGoodsId(goodsBean.getId());
                    skuBean.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
                }
                // With more than one goods item, the toggle replaces the download button, and each
                // goods item gets its own download button in the nested list.
                if (skuBean.getGoodsList().size() > 1) {
                    showAll.setVisibility(View.VISIBLE);
                    download.setVisibility(View.GONE);
                    // A status of 0 or more shows the nested list with the up arrow. A negative
                    // status hides the list and shows the down arrow.
                    if (skuBean.getShowAllStatus() >= 0) {
                        List<MallOrderListBean.DataBean.ListBean.SkuBean> skuList = new ArrayList<>();
                        for (MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBeanInfo : skuBean.getGoodsList()) {
                            // Each copy is a deep copy made by a Gson round trip, so replacing its
                            // goods list leaves the original SKU's list intact. For example, a SKU
                            // with goods A, B and C yields three copies holding [A], [B] and [C].
                            MallOrderListBean.DataBean.ListBean.SkuBean skuItem = CommonUtil.getJsonObject(MallOrderListBean.DataBean.ListBean.SkuBean.class,
                                    new Gson().toJson(skuBean));
                            List<MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean> subGoodsList = new ArrayList<>();
                            subGoodsList.add(goodsBeanInfo);
                            skuItem.setGoodsList(subGoodsList);
                            skuList.add(skuItem);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        // The copies are rebuilt on every expanded bind, so field changes the
                        // nested holders write onto them are not kept between binds.
                        skuGoodsAdapter.updateData(skuList);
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
                ImageLoadManager.getInstance().loadGameCover(2, MallOrderListFragment.this,
                        skuBean.getPreviewUrl(), image);

                spuName.setText(skuBean.getSpuName());
                skuName.setText(skuBean.getSkuName());
                price.setText(String.valueOf(skuBean.getPrice()));
                // Goods type 1 gets a transparent backdrop. Any other type gets the grey rounded
                // backdrop.
                if (skuBean.getGoodsType() == 1) {
                    image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
                } else {
                    image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
                }
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page with the SKU's spu id and the goods id copied
                        // above from its first goods item.
                        BaseFragment mallDetailFragment = new AvatarMallDetailFragment(skuBean.getSpuId(),
                                false, skuBean.getGoodsId());
                        mallDetailFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), mallDetailFragment);
                    }
                });
                showAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the order adapter or its data is missing, the tap does nothing.
                        if (mAdapter != null && mAdapter.getData() != null) {
                            // Toggles the status between 0 and -1. A status of 0 becomes -1
                            // (collapse), and any other value, -1 included, becomes 0 (expand).
                            if (skuBean.getShowAllStatus() == 0) {
                                skuBean.setShowAllStatus(-1);
                            } else {
                                skuBean.setShowAllStatus(0);
                            }
                            // Redraws the whole order list, so this order re-binds its SkuAdapter
                            // and this row re-binds with the new status.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Type 1 opens the avatar download dialog for this SKU. Any other type downloads a
                // watermark composite.
                if (skuBean.getGoodsType() == 1) {
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DownloadAvatarDialog(getActivity(), skuBean, 1).show();
                        }
                    });
                } else {
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without watermark ratios the tap does nothing.
                            if (skuBean.getWatermarkRatioList() == null) {
                                return;
                            }
                            // Requests a watermark composite for the SKU's goods id and ratios,
                            // passing the row's image view. A toast reports success or failure.
                            ImageLoadManager.getInstance().wrapDownloadWatermarkList(getActivity(),
                                    "http://api.example/avg-portal-api/mall/watermark/composite", skuBean.getGoodsId(), skuBean.getWatermarkRatioList(),
                                    image, new ImageLoadManager.LoadMallComposePicListener() {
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

    /**
     * Lists the single-goods SKU copies built by SkuViewHolder. It passes the list size to each
     * holder, which picks its divider lines by position.
     */
    public class SkuGoodsAdapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean.SkuBean> {
        public SkuGoodsAdapter(Context context) {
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
        public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
            if (baseRecyclerViewHolder instanceof SkuGoodsViewHolder) {
                MallOrderListBean.DataBean.ListBean.SkuBean itemInfo = mAdapterData.get(i);
                ((SkuGoodsViewHolder) baseRecyclerViewHolder).bindView(itemInfo, i, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.mall_order_list_item_sku_goods, viewGroup, false);
            return new SkuGoodsViewHolder(view);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void loadMore() {

        }
    }

    /**
     * One goods row inside an expanded SKU, with its own image, name, download button and divider
     * lines.
     */
    public class SkuGoodsViewHolder extends BaseRecyclerViewHolder {
        public ImageView subImg;
        public TextView subName;
        public View subDownload;
        public View subView;
        public View subLine, subLine1, subLine2, subLineAll;

        public SkuGoodsViewHolder(View view) {
            super(view);
            mView = view;
            subView = view.findViewById(R.id.sub_item);
            subLine1 = view.findViewById(R.id.line_top);
            subLine2 = view.findViewById(R.id.line_bottom);
            subLineAll = view.findViewById(R.id.line_all);
            subImg = view.findViewById(R.id.sub_image);
            subName = view.findViewById(R.id.sub_name);
            subDownload = view.findViewById(R.id.sub_download);
            subLine = view.findViewById(R.id.sub_line);
        }

        /**
         * Position 0 shows only line_bottom, the last position shows line_top and sub_line, and
         * every other position shows line_all. For example, with three rows, position 1 shows
         * line_all. With a single row, the position 0 check comes first, so only line_bottom
         * shows.
         */
        public void bindView(MallOrderListBean.DataBean.ListBean.SkuBean subItem, int position, int maxSize) {
            if (subItem != null && mView != null
                    && subItem.getGoodsList() != null
                    && subItem.getGoodsList().size() > 0) {
                List<MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean> goodsList =
                        subItem.getGoodsList();
                MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean = goodsList.get(0);
                // Each copy holds exactly one goods item. Its type, id, name, watermark ratios and
                // preview URL are copied onto the copy, which then supplies the image, the name
                // and the download data.
                if (goodsBean != null) {
                    subItem.setGoodsType(goodsBean.getGoodsType());
                    subItem.setGoodsId(goodsBean.getId());
                    subItem.setGoodsName(goodsBean.getGoodsName());
                    subItem.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
                    subItem.setPreviewUrl(goodsBean.getPreviewUrl());
                }
                ImageLoadManager.getInstance().loadGameCover(2, MallOrderListFragment.this,
                        subItem.getPreviewUrl(), subImg);
                subName.setText(subItem.getGoodsName());
                // All four lines are hidden first, so a recycled row does not keep lines from its
                // previous position.
                subLine1.setVisibility(View.GONE);
                subLine2.setVisibility(View.GONE);
                subLineAll.setVisibility(View.GONE);
                subLine.setVisibility(View.GONE);
                if (position == 0) {
                    subLine2.setVisibility(View.VISIBLE);
                } else if (position == maxSize - 1) {
                    subLine1.setVisibility(View.VISIBLE);
                    subLine.setVisibility(View.VISIBLE);
                } else {
                    subLineAll.setVisibility(View.VISIBLE);
                }
                if (subItem.getGoodsType() == 1) {
                    subImg.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
                } else {
                    subImg.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
                }
                // The row gets a click listener that does nothing, so tapping a goods row has no
                // effect.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The same type split as the SKU row. Type 1 opens the avatar dialog with this
                // copy. Any other type downloads the watermark composite for this copy's goods
                // item.
                if (subItem.getGoodsType() == 1) {
                    subDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DownloadAvatarDialog(getActivity(), subItem, 1).show();
                        }
                    });
                } else {
                    subDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without watermark ratios the tap does nothing.
                            if (subItem.getWatermarkRatioList() == null) {
                                return;
                            }
                            ImageLoadManager.getInstance().wrapDownloadWatermarkList(getActivity(),
                                    "http://api.example/avg-portal-api/mall/watermark/composite", subItem.getGoodsId(), subItem.getWatermarkRatioList(),
                                    subImg, new ImageLoadManager.LoadMallComposePicListener() {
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

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies the views the base list fragment and the edit_info and ic_back click
        // handlers use.
        return inflater.inflate(R.layout.fragment_mall_order_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills the page-tracking fields after the base method has run. These are the values that
     * setFromPageParamInfo hands to the pages opened from here.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城订单页");
        mPageParamBean.setPageUrl("/mall/order");
        mPageParamBean.setPageDetailType("mall_order");
        mPageParamBean.setPageType("WEBSITE");
    }
}
