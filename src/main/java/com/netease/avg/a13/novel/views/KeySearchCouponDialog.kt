/*
 * Presents a centered dialog listing coupons side by side in a horizontal RecyclerView, with a
 * confirm button that notifies Callback and a close button that does not. onCreate builds Adapter,
 * passes it the constructor's coupons in one addData call, and the adapter binds each entry
 * through ItemViewHolder.bindView. A row's position picks one of three visual themes, and the
 * coupon's condition field picks the unit shown in the amount label. The list does not grow after
 * that: the adapter reports no further pages and has no header or footer rows.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.KeySearchCouponListBean

/**
 * coupons goes to the adapter when onCreate runs on first show; an empty list leaves the
 * RecyclerView with no items while both buttons still work.
 */
class KeySearchCouponDialog(private val mContext: Activity, private val mCallback: Callback, val  coupons:List<KeySearchCouponListBean.Coupon>) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null


    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.key_search_coupon_dialog_layout)

        val mRecyclerView = findViewById<RecyclerView>(R.id.coupon_list)


        val confirm = findViewById<ImageView>(R.id.confirm_btn)
        val close = findViewById<ImageView>(R.id.close)

        mContext.windowManager.defaultDisplay
        this@KeySearchCouponDialog.window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent);
        // Only the width is changed, to match the screen, and the attributes are assigned back so
        // the window applies the change.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.window?.attributes=lp

        val manager = LinearLayoutManager(
            mContext
        )
        // Horizontal orientation puts the coupons in one scrolling row rather than a column.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView.layoutManager = manager

        val adapter: BasePageRecyclerViewAdapter<KeySearchCouponListBean.Coupon> =
            Adapter(mContext)
        mRecyclerView.adapter = adapter
        // addData is inherited from BasePageRecyclerViewAdapter; the adapter reads its items back
        // from the inherited mAdapterData.
        adapter.addData(coupons)


        // The caller is notified first and the dialog dismissed after, so the callback runs while
        // the dialog is still showing.
        confirm.setOnClickListener {
            mCallback.confirm()
            dismiss()
        }

        // Closing calls neither Callback method.
        close.setOnClickListener {
            dismiss()
        }
    }
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }


    /**
     * Every row has the same type, 1, so onCreateViewHolder ignores viewType and always inflates
     * the coupon item layout.
     */
    class Adapter(context: Context?) :
        BasePageRecyclerViewAdapter<KeySearchCouponListBean.Coupon>(context) {

        override fun getItemViewType(position: Int): Int {
            return 1
        }




        @NonNull
        override fun onCreateViewHolder(
            @NonNull parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {

            val view: View = mInflater.inflate(
                R.layout.key_search_dialog_item,
                parent, false
            )
            val itemViewHolder =
                ItemViewHolder(view)
            return itemViewHolder
        }

        override fun onBindViewHolder(
            @NonNull holder: BaseRecyclerViewHolder,
            position: Int
        ) {
            // The try catches any exception, including the one !! throws for a null entry, so a
            // failing row keeps whatever its holder showed before: layout defaults or a recycled
            // coupon.
            try {
                if (holder is ItemViewHolder) {
                    val coupon = mAdapterData[position]!!
                    holder.bindView(coupon,position)
                }
            } catch (e: Exception) {
            }
        }

        /**
         * loadMore does nothing and hasMore is false; with hasHeader and hasFooter also false,
         * getItemCount is just mAdapterData.size, so a position indexes mAdapterData directly.
         */
        override fun loadMore() {
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun getItemCount(): Int {
            return mAdapterData.size
        }

        override fun onViewRecycled(holder: BaseRecyclerViewHolder) {
            super.onViewRecycled(holder)
        }
        override fun onViewAttachedToWindow(holder: BaseRecyclerViewHolder) {
            super.onViewAttachedToWindow(holder)
        }
    }



    /**
     * Views are looked up once in the constructor and restyled on every successful bind, so a
     * recycled holder does not keep the previous row's theme.
     */
    class ItemViewHolder : BaseRecyclerViewHolder {
        private val baseView: View
        private val coinTextExt: StrokeTextView
        private val needCoinText: TextView
        private val mainPanel: RelativeLayout
        private val topPanel: RelativeLayout
        private val topText: ImageView
        private val middlePanel: RelativeLayout
        private val coinNumIcon: ImageView
        constructor(itemView: View) : super(itemView) {
            // mView belongs to BaseRecyclerViewHolder and is set here to the row's root view.
            mView = itemView
            baseView = itemView.findViewById(R.id.base_view)
            coinTextExt = itemView.findViewById(R.id.coin_num_text_ext)
            needCoinText = itemView.findViewById(R.id.need_coin_text)
            mainPanel = itemView.findViewById(R.id.main_panel)
            topPanel = itemView.findViewById(R.id.top_layout)
            topText = itemView.findViewById(R.id.top_text)
            middlePanel = itemView.findViewById(R.id.middle_layout)
            coinNumIcon = itemView.findViewById(R.id.coin_num_icon)
        }

        fun bindView(coupon: KeySearchCouponListBean.Coupon?, position: Int) {
            // A null coupon returns without touching any view.
            coupon?.let {
                // The theme follows position, not coupon data: position 0 gets the first set of
                // backgrounds, icons and text colors, position 1 the second, every later position
                // the third, so with five coupons, positions 2, 3 and 4 look alike.
                when(position){
                    0 -> {
                        mainPanel.setBackgroundResource(R.drawable.key_search_bg1)
                        topPanel.setBackgroundResource(R.drawable.return_coin_bg_1)
                        topText.setImageResource(R.drawable.return_coin_text_1)
                        middlePanel.setBackgroundResource(R.drawable.coupon_return_coin_bg1)
                        coinNumIcon.setImageResource(R.drawable.coupon_return_coin_icon1)
                        coinTextExt.setOutLineColor("#E66F40")
                        coinTextExt.setTextColor(Color.parseColor("#FFF5EA"))
                    }
                    1 -> {
                        mainPanel.setBackgroundResource(R.drawable.key_search_bg2)
                        topPanel.setBackgroundResource(R.drawable.return_coin_bg_2)
                        topText.setImageResource(R.drawable.return_coin_text_2)
                        middlePanel.setBackgroundResource(R.drawable.coupon_return_coin_bg2)
                        coinNumIcon.setImageResource(R.drawable.coupon_return_coin_icon2)
                        coinTextExt.setOutLineColor("#E64540")
                        coinTextExt.setTextColor(Color.parseColor("#FFF0EA"))
                    }
                    else -> {
                        mainPanel.setBackgroundResource(R.drawable.key_search_bg3)
                        topPanel.setBackgroundResource(R.drawable.return_coin_bg_3)
                        topText.setImageResource(R.drawable.return_coin_text_3)
                        middlePanel.setBackgroundResource(R.drawable.coupon_return_coin_bg3)
                        coinNumIcon.setImageResource(R.drawable.coupon_return_coin_icon3)
                        coinTextExt.setOutLineColor("#E6406C")
                        coinTextExt.setTextColor(Color.parseColor("#FFEAEA"))
                    }
                }
                // condition 1 labels the gift amount in 次元币, any other value in 次元券; the threshold
                // line reads the same in both branches. For example, giftAmount 5, thresholdAmount
                // 50 and condition 1 give 5次元币 and 消费满50次元币.
                if(it.condition == 1){
                    coinTextExt.text = "${it.giftAmount}次元币"
                    needCoinText.text = "消费满${it.thresholdAmount}次元币"
                }else{
                    coinTextExt.text = "${it.giftAmount}次元券"
                    needCoinText.text = "消费满${it.thresholdAmount}次元币"
                }

            }
        }

    }

}
