/*
 * Asks the server to delete the invalid cart entries described by the JSON body, and on success
 * removes the given items from the fragment's adapter and announces a cart change. Every outcome
 * ends in a toast. The list update runs on the main thread and is skipped if the fragment is no
 * longer attached, while the cart-change event is posted either way.
 */
package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

internal fun AvatarShopCartFragment.clearCartItem(
    json: String,
    fragment: AvatarShopCartFragment,
    list: MutableList<AvatarShopCartListBean.DataBean.ListBean>
) {
    OkHttpManager.getInstance()
            .deleteAsyn("http://api.example/avg-portal-api/mall/cart/invalid", json, object : ResultCallback<BaseBean>() {
                override fun onResponse(response: BaseBean?) {
                    if (response != null && response.state != null) {
                        // Only code 200000 counts as success, and any other code toasts the
                        // server's message.
                        if (response.state.code == 200000) {
                            ToastUtil.getInstance().toast("清理成功")
                            GlobalScope.launch(Dispatchers.Main) {
                                // The fragment may have left its activity before the response
                                // arrived, so its list is changed only while it is added.
                                if (fragment.isAdded && !fragment.isDetached) {
                                    fragment.mAdapter.data.removeAll(list)
                                    fragment.mAdapter.notifyDataSetChanged()
                                    fragment.mSelectList.clear()
                                }
                                EventBus.getDefault().post(CartModifySuccessEvent())
                            }

                        } else {
                            ToastUtil.getInstance().toast(response?.state?.message)
                        }
                    } else {
                        ToastUtil.getInstance().toast(response?.state?.message)
                    }
                }

                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast(info)
                }
            })
}
