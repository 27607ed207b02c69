/*
 * Moves the dialog's avatar selection to the SKU at the selected page, flags it for the adapter,
 * redraws the list and refreshes the dialog; scroll callbacks do nothing.
 */
package com.netease.avg.a13.fragment.avatarmall

import avg.listener.PageChangeListener

class AvatarItemPageChangeListener(private val dialog: BuyAvatarDialog) : PageChangeListener {

    override fun onPageSelected(position: Int) {
        dialog.mCurrentSkuBean?.dialogSelected = false
        // get throws if the position is past the list's end; a missing list sets the current SKU
        // to null.
        dialog.mCurrentSkuBean = dialog.mSpuBean?.data?.skuList?.get(position)
        dialog.mSelectPos = position
        dialog.mCurrentSkuBean?.dialogSelected = true
        dialog.mAvatardapter?.notifyDataSetChanged()
        dialog.selectAvatar()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
