/*
 * Reports the result of an add-to-cart request: state code 200000 toasts a confirmation and posts
 * CartModifySuccessEvent on the default EventBus so listeners can react, while other replies or
 * failures toast the server's text.
 */
package com.netease.avg.a13.fragment.avatarmall

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

class AddToShopCartCallback : ResultCallback<BaseBean>() {
    override fun onResponse(bean: BaseBean?) {
        if (bean != null && bean.state != null && bean.state.code == 200000) {
            ToastUtil.getInstance().toast("已加入购物车")
            EventBus.getDefault().post(CartModifySuccessEvent())
        } else {
            val message = bean?.state?.message
            ToastUtil.getInstance().toast(message)
        }
    }

    override fun onFailure(info: String) {
        ToastUtil.getInstance().toast(info)
    }
}
