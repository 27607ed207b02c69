/*
 * Sends a DELETE request with the given JSON body to the cart endpoint, and on success removes the
 * given items from the cart fragment's list. A response counts as success only when the bean and
 * its state are non-null and the state code is 200000. The UI update runs on the main dispatcher.
 * Any other response, and any request failure, shows a toast.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

fun AvatarShopCartFragment.deleteCartItems(json: String, list: List<AvatarShopCartListBean.DataBean.ListBean>) {
    OkHttpManager.getInstance()
            .deleteAsyn("http://api.example/avg-portal-api/mall/cart", json,
                    object : ResultCallback<BaseBean>() {
                        override fun onResponse(bean: BaseBean?) {
                            if (bean != null && bean!!.state != null && bean!!.state.code == 200000) {
                                // Adapter and view changes must run on the Android main thread, so
                                // the success path switches there.
                                GlobalScope.launch(Dispatchers.Main) {
                                    // This guard skips the list update if the fragment has left
                                    // its screen before the response arrived.
                                    if (isAdded && !isDetached) {
                                        mAdapter.data.removeAll(list)
                                        mAdapter.notifyDataSetChanged()
                                        // This clears the whole selection, not only the entries
                                        // that were removed.
                                        mSelectList.clear()
                                    }
                                    // The event is posted even when the fragment is gone, so other
                                    // listeners still hear that the cart changed.
                                    EventBus.getDefault().post(CartModifySuccessEvent())
                                }
                            } else {
                                // When the bean or its state is null, the message passed to the
                                // toast is null.
                                ToastUtil.getInstance().toast(bean?.state?.message)
                            }
                        }

                        override fun onFailure(info: String) {
                            ToastUtil.getInstance().toast(info)
                        }
                    })
}
