/*
 * Handles the server reply to a cart-item removal request. When the state code is 200000, it
 * removes the given items from the fragment's adapter and selection on the main thread and posts
 * CartModifySuccessEvent. Otherwise, or on failure, it shows the returned message as a toast.
 */
package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

internal class CartItemRemovalCallback(
    private val fragment: AvatarShopCartEmebFragment,
    private val list: List<AvatarShopCartListBean.DataBean.ListBean>,
) : ResultCallback<BaseBean>() {
    override fun onResponse(baseBean: BaseBean?) {
        if (baseBean != null &&
            baseBean.state != null &&
            baseBean.state.code == 200000
        ) {
            // Switches to the main thread because adapter changes must run on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (fragment.isAdded && !fragment.isDetached) {
                    fragment.mAdapter.data.removeAll(list)
                    fragment.mAdapter.notifyDataSetChanged()
                    fragment.mSelectList.clear()
                }
                // Posted even when the fragment is detached.
                EventBus.getDefault().post(CartModifySuccessEvent())
            }
        } else {
            ToastUtil.getInstance().toast(baseBean?.state?.message)
        }
    }

    override fun onFailure(info: String) {
        ToastUtil.getInstance().toast(info)
    }
}
