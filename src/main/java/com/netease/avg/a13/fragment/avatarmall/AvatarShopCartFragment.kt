package com.netease.avg.a13.fragment.avatarmall

import com.google.gson.Gson
import com.netease.avg.a13.base.BaseRecyclerViewFragment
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
 * Cart screen for the avatar mall. Confirm dialogs drive deletion and clearing, and
 * createCartOrder turns cart entries into an order.
 */
class AvatarShopCartFragment : BaseRecyclerViewFragment() {

    inner class DeleteCartListener : ShopCartDeleteConfirmDialog.Listener {
        override fun ok() {
            // Confirming removes whatever mSelectList currently holds. Cancel leaves the selection
            // untouched.
            removeCartItem(mSelectList)
        }

        override fun cancel() {
        }


    }

    inner class ClearCartListener : ShopCartClearConfirmDialog.Listener {

        override fun ok() {
            val data = mAdapter.getData() as List<AvatarShopCartListBean.DataBean.ListBean?>
            // every entry whose status is not 1 (null entries included) is selected for clearing
            for (listBean in data) {
                if (listBean != null && listBean.status == 1) {
                    continue
                }
                mSelectList.add(listBean)
            }

            // With nothing to clear, success is reported without sending a request.
            if (mSelectList.isEmpty()) {
                ToastUtil.getInstance().toast("清理成功")
            } else {
                clearCartItem(mSelectList)
            }
        }

        override fun cancel() {

        }
    }


    /**
     * Runs on the IO dispatcher. Null entries are skipped, so a list of only nulls posts an empty
     * skuIdList.
     */
    private fun createCartOrder(list: MutableList<AvatarShopCartListBean.DataBean.ListBean?>) {
        GlobalScope.launch(Dispatchers.IO) {
            val bean = AvatarBuyShopCartBean.DataBean()

            val skuIdList : MutableList<Int> = ArrayList()
            for (listBean in list) {
                if (listBean == null){
                    continue
                }
                skuIdList.add(listBean.skuId)

            }
            bean.skuIdList = skuIdList

            val gson = Gson()
            val json: String = gson.toJson(bean)
            OkHttpManager.getInstance().postAsyn("https://shop.example/portal-api/mall/order/create",
                    json, object : ResultCallback<AvatarOrderResultBean>() {
                override fun onResponse(bean: AvatarOrderResultBean?) {
                    // 200000 means the order was created. The check counter is reset to 0 before
                    // status polling starts with payOrderId.
                    if (bean?.state?.code == 200000) {
                        GlobalScope.launch(Dispatchers.IO) {
                            setCheckNum(0)
                            val orderId: String = bean?.data?.payOrderId.toString()
                            checkOrderStatus(orderId)
                        }

                    } else if (bean?.state?.code == 523004){
                        // For 523004, the loading dialog is closed and user info is reloaded. This
                        // is skipped once the fragment is no longer added or is detached.
                        GlobalScope.launch(Dispatchers.Main) {
                            if(!isAdded || isDetached){
                                return@launch
                            }
                            buyLoadingDialog?.dismiss()
                            CommonUtil.loadUserInfo()
                            delay(500)

                        }
                    }else {
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(bean?.state?.getMessage())
                        }

                    }
                }

                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The fail dialog and the loading dismissal both happen only while an
                        // activity is attached.
                        activity?.let {
                            AvatarPayFailDialog(it).show()
                            buyLoadingDialog?.dismiss()
                        }

                    }
                }
            })
        }

    }


}
