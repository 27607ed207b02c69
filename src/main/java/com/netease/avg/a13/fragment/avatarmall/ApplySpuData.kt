/*
 * Fills the detail fragment with a loaded SPU. It picks the current SKU from the saved position or
 * from firstGoodsId and marks it selected. It then collects the cover image URLs with that SKU's
 * preview first, and lets updateSelectSku refresh the view.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarMallSpuBean
import org.json.JSONArray

//应用SPU数据
fun AvatarMallDetailFragment.applySpuData(response: AvatarMallSpuBean) {
    // Skips the update when the reply arrives after the fragment has left its activity.
    if (!isAdded || isDetached) return
    mFlDetailEmpty.visibility = View.GONE

    dismissLoadingView()
    mContentPanel.visibility = View.VISIBLE
    mImmateBuyPanel.visibility = View.VISIBLE

    mSpuBean = response
    // A nonzero saved position wins; otherwise firstGoodsId -1 means no SKU and 0 means the first
    // SKU.
    if (mSelectPos != 0) {
        mCurrentSkuBean = mSpuBean?.data?.skuList?.get(mSelectPos)
    } else {
        if (firstGoodsId == -1) {
            mCurrentSkuBean = null
        } else {
            if (firstGoodsId == 0) {
                mCurrentSkuBean = mSpuBean?.data?.skuList!![0]
            } else {
                // Matches either the SKU's own goods id or any goods node inside it; once a match
                // is found, return@out ends the scan, so the first matching SKU is kept.
                var hasGotoGoods = false
                mSpuBean?.data?.skuList!!.run out@{
                    this@out.forEach {
                        if (!hasGotoGoods) {
                            if (it.getGoodsId() == firstGoodsId) {
                                mCurrentSkuBean = it
                                hasGotoGoods = true
                            }

                            it?.goodsList?.run {
                                this.forEach { node ->
                                    if (node.id == firstGoodsId) {
                                        mCurrentSkuBean = it
                                        hasGotoGoods = true
                                    }
                                }
                            }
                        } else
                            return@out
                    }
                }
            }
            if (mCurrentSkuBean == null) {
                mCurrentSkuBean = mSpuBean?.data?.skuList?.get(0)
            }
            // Example: a match on the third SKU sets mSelectPos to 2.
            mSelectPos = mSpuBean?.data?.skuList!!.indexOf(mCurrentSkuBean!!)
        }
    }
    mCurrentSkuBean?.selected = true
    mCurrentSkuBean?.dialogSelected = true
    if (mSpuBean?.data?.picUrls != null) {
        // picUrls holds a JSON array string, and each of its entries is appended to
        // mCoverViewSrcList.
        val arr = JSONArray(mSpuBean?.data?.picUrls)
        for (mi in 0 until arr.length()) {
            mCoverViewSrcList.add(arr.getString(mi))
        }
    }
    if (firstGoodsId != -1) {
        mCoverViewSrcList.remove(mCurrentSkuBean?.previewUrl)
        mCoverViewSrcList.add(0, mCurrentSkuBean?.previewUrl!!)
    }
    updateSelectSku()
}
