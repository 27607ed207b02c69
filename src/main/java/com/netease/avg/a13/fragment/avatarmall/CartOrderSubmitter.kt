/*
 * Sends the cart's selected items to the order-create endpoint as a JSON list of sku ids, then
 * acts on the returned state code. Code 200000 starts checkOrderStatus on the IO dispatcher with
 * the returned pay order id. Code 523004 reloads user info, and any other code shows the server
 * message. Both of these, and a failed request, close buyLoadingDialog on the main thread.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.google.gson.Gson
import com.netease.avg.a13.bean.AvatarBuyShopCartBean
import com.netease.avg.a13.bean.AvatarOrderResultBean
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提交购物车订单 + 创建订单回调
 */
internal fun AvatarShopCartEmebFragment.submitCartOrder(selectList: List<AvatarShopCartListBean.DataBean.ListBean?>) {
    val form = AvatarBuyShopCartBean.DataBean().apply {
        // Null items and items without a skuId are dropped, so the list can be shorter than
        // selectList.
        skuIdList = selectList.mapNotNull { it?.skuId }
    }
    val jsonParams = Gson().toJson(form)
    OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/mall/order/create", jsonParams,
        object : ResultCallback<AvatarOrderResultBean>() {
            override fun onResponse(bean: AvatarOrderResultBean?) {
                if (bean?.state?.code == 200000) {
                    GlobalScope.launch(Dispatchers.IO) {
                        // checkNum is set back to 0 before each new status check for this order.
                        checkNum = 0
                        // A null payOrderId becomes the text "null" here.
                        val orderId = bean?.data?.payOrderId.toString()
                        checkOrderStatus(orderId)
                    }
                } else if (bean?.state?.code == 523004) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Skips the UI work once the fragment is no longer attached.
                        if (!isAdded || isDetached) return@launch
                        buyLoadingDialog?.dismiss()
                        CommonUtil.loadUserInfo()
                        delay(500)
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(bean?.state?.message)
                    }
                }
            }

            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    // The fail dialog needs an Activity; if it is null, nothing is shown or
                    // dismissed.
                    activity?.let {
                        AvatarPayFailDialog(it).show()
                        buyLoadingDialog?.dismiss()
                    }
                }
            }
        })
}
