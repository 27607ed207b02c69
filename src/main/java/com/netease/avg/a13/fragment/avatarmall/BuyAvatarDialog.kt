package com.netease.avg.a13.fragment.avatarmall

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.netease.avg.a13.bean.AvatarCreateSkuOrderBean
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.AvatarOrderResultBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BuyAvatarDialog {

    /**
     * Posts a create-order request for one SKU. The reply state code picks what happens next:
     * order polling, a user-info refresh with a button update, or a toast.
     */
    private fun createSkuOrder(skuId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val bean = AvatarCreateSkuOrderBean()
            bean.skuId = skuId
            val s: String = Gson().toJson(bean)
            OkHttpManager.getInstance()
                .postAsyn("http://portal.example/avg-portal-api/mall/order/create", s,
                    object : ResultCallback<AvatarOrderResultBean?>() {
                        override fun onResponse(response: AvatarOrderResultBean?) {
                            // Success needs a non-null response and state with code 200000. A null
                            // response falls through to the last branch.
                            if (response != null && response.state != null && response.state.code == 200000) {
                                GlobalScope.launch(Dispatchers.IO) {
                                    // Resets the poll counter before checkOrderStatus starts, so
                                    // each new order is counted from zero.
                                    checkNum = 0
                                    val payOrderId = response.data?.payOrderId
                                    checkOrderStatus(payOrderId.toString())
                                }
                            } else if (response != null && response.state != null && response.state.code == 523004) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // The reply may arrive after the dialog has closed. In that
                                    // case nothing else in this branch runs.
                                    if (!isShowing) {
                                        return@launch
                                    }
                                    buyLoadingDialog?.dismiss()
                                    CommonUtil.loadUserInfo()
                                    // updateBuyBtn runs 500 ms after loadUserInfo is started, not
                                    // right after it.
                                    delay(500)
                                    updateBuyBtn()
                                }
                            } else {
                                GlobalScope.launch(Dispatchers.Main) {
                                    buyLoadingDialog?.dismiss()
                                    // Any other code shows the server message. With a null
                                    // response or state, the toast gets null.
                                    ToastUtil.getInstance().toast(response?.state?.message)
                                }
                            }
                        }

                        override fun onFailure(info: String) {
                            // A network failure shows the pay-fail dialog instead of a toast. The
                            // loading dialog is dismissed on every path.
                            GlobalScope.launch(Dispatchers.Main) {
                                val avatarPayFailDialog = AvatarPayFailDialog(mContext)
                                avatarPayFailDialog.show()
                                buyLoadingDialog?.dismiss()
                            }
                        }
                    })
        }
    }


    inner class LoadUserWaterMaskCallback : ResultCallback<AvatarMallUserWaterMaskBean?>() {
        override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
            // Any non-success reply or failure keeps the previous userWaterInfo.
            if (bean != null && bean.state != null && bean.state.code == 200000) {
                userWaterInfo = bean.data
            }
        }

        override fun onFailure(info: String) {}
    }

    /**
     * Four columns, and vertical scrolling is turned off, so the grid never scrolls on its own.
     */
    class OnCreateLayoutManager(context: Context?) : GridLayoutManager(context, 4) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
