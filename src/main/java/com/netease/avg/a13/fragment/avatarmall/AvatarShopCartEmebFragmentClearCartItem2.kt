package com.netease.avg.a13.fragment.avatarmall

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Deletes the invalid cart items and removes them from the list on success.
internal fun AvatarShopCartEmebFragment.clearCartItemRequest(
    json: String,
    list: List<AvatarShopCartListBean.DataBean.ListBean>
): suspend CoroutineScope.() -> Unit = {
    OkHttpManager.getInstance()
        .deleteAsyn("http://shop.example/avg-portal-api/mall/cart/invalid", json,
            object : ResultCallback<BaseBean>() {
                override fun onResponse(response: BaseBean?) {
                    // Only state code 200000 counts as success; a null response, a null state or
                    // another code shows the server message instead.
                    if (response != null && response.state != null && response.state.code == 200000) {
                        ToastUtil.getInstance().toast("\u6e05\u7406\u6210\u529f")
                        // Adapter updates run on Dispatchers.Main, and the fragment is checked
                        // again there because it may have been detached by then.
                        GlobalScope.launch(Dispatchers.Main) {
                            if (isAdded && !isDetached) {
                                mAdapter.data.removeAll(list)
                                mAdapter.notifyDataSetChanged()
                                mSelectList.clear()
                            }
                            // Sent even when the fragment is gone, since the server already
                            // deleted the items.
                            EventBus.getDefault().post(CartModifySuccessEvent())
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
