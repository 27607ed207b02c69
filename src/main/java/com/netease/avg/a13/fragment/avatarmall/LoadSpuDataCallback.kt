/*
 * Handles the product detail response for AvatarMallDetailFragment, posting every UI change to the
 * main thread through the fragment's lifecycle scope.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.net.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadSpuDataCallback(private val fragment: AvatarMallDetailFragment): ResultCallback<AvatarMallSpuBean>(){
    override fun onResponse(bean: AvatarMallSpuBean?) {
        // Only code 200000 counts as success. A null bean or state, or any other code, shows the
        // empty view with the server message when there is one.
        if(bean == null || bean.state == null || bean.state.code != 200000) {
            fragment.lifecycleScope.launch (Dispatchers.Main){
                fragment.dismissLoadingView()
                // This is checked inside the coroutine because the fragment may be removed before
                // this main-thread block runs.
                if(fragment.isAdded && !fragment.isDetached) {
                    fragment.mFlDetailEmpty.visibility = View.VISIBLE
                    bean?.state?.let {
                        fragment.mFailContent.text = it.message
                    }
                }
            }
            return
        }
        fragment.lifecycleScope.launch (Dispatchers.Main){
            fragment.applySpuData(bean)
        }
    }

    override fun onFailure(info: String) {
        fragment.lifecycleScope.launch (Dispatchers.Main){
            fragment.onLoadSpuDataFailed()
        }
    }
}
