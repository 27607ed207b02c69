package com.netease.avg.a13.fragment.avatarmall

import avg.event.EventDispatcher

import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

class AddToShopCartCallback: ResultCallback<BaseBean?>() {
    override fun onResponse(bean: BaseBean?) {
        // Only code 200000 counts as success; otherwise the server message, possibly null, is
        // shown and no cart event is posted.
        if (bean == null || bean.state == null || bean.state.code != 200000) {
            ToastUtil.getInstance().toast(bean?.state?.message)
            return
        }
        ToastUtil.getInstance().toast("已加入购物车")
        EventDispatcher.getDefault().post(CartModifySuccessEvent())
    }

    override fun onFailure(info: String) {
        ToastUtil.getInstance().toast(info)
    }
}
