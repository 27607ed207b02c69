/*
 * Applies the avatar mall configuration to the detail fragment. On state code 200000 it shows or
 * hides the purchase-notes block on the main thread and saves the notes and version in
 * preferences. Other replies toast the server message, and failures do nothing.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.netease.a13.util.PreferenceUtil
import com.netease.avg.a13.bean.AvatarMallConfigBean
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMallConfigCallback(fragment: AvatarMallDetailFragment) : ResultCallback<AvatarMallConfigBean>() {
    private val fragment = fragment
    override fun onResponse(bean: AvatarMallConfigBean?) {
        if (bean != null && bean.state != null && bean.state.code == 200000) {
            // UI work runs on the fragment's lifecycle scope, and the attached check drops replies
            // that land after the fragment is gone.
            fragment.lifecycleScope.launch(Dispatchers.Main){
                if(!fragment.isAdded || fragment.isDetached){
                    return@launch
                }
                var data = bean.data
                if(data != null){
                    // Empty paragraph tags are removed first, so notes made only of "<p></p>"
                    // count as blank and hide the block.
                    data.purchaseNotes = data.purchaseNotes?.replace("<p></p>".toRegex(),"")
                    if (data.purchaseNotes != null && !data.purchaseNotes!!.isBlank()) {
                        fragment.mBuyTipsLayout.visibility = View.VISIBLE
                        fragment.mAvatarBuyTips.setRichView(bean.data?.purchaseNotes, 77, fragment.mXParentPageParamBean)
                        fragment.mBuyTipsLine.visibility = View.VISIBLE
                        if (fragment.mSpecialDesLayout.visibility == View.VISIBLE) {
                            fragment.mBuyTipsLine.visibility = View.VISIBLE
                        }
                    } else {
                        fragment.mBuyTipsLayout.visibility = View.GONE
                        fragment.mBuyTipsLine.visibility = View.GONE

                    }
                    // Saved whether or not the notes were shown, using the cleaned notes.
                    PreferenceUtil.setAvatarMallNote(bean.data?.purchaseNotes)
                    PreferenceUtil.setAvatarMallConfig(bean.data?.ver)
                }
            }
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                // A null bean or state shows nothing.
                if (bean != null && bean.state != null) {
                    ToastUtil.getInstance().toast(bean.state.message);
                }
            }
        }
    }

    override fun onFailure(info: String) {
    }
}
