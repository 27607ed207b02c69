/*
 * Makes the watermark at the selected page the only selected one, redraws the watermark list and
 * refreshes the dialog; scroll callbacks do nothing.
 */
package com.netease.avg.a13.fragment.avatarmall

import avg.listener.PageChangeListener

class WatermaskItemPageChangeListener(private val dialog: BuyAvatarDialog) : PageChangeListener {

    override fun onPageSelected(position: Int) {
        // Clear every watermark's selection before marking the new one
        dialog.mSpuBean?.data?.watermarkList?.map {
            it.selected = false
        }
        // get throws if the position is past the list's end; a missing list leaves mCurrentWater
        // null.
        dialog.mCurrentWater = dialog.mSpuBean?.data?.watermarkList?.get(position)
        dialog.mCurrentWater?.selected = true
        dialog.mWatermaskdapter?.notifyDataSetChanged()
        dialog.selectAvatar()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
