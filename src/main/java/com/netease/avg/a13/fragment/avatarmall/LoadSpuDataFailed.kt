/*
 * Hides the loading view before handing over to the fragment's loadDataFail.
 */
package com.netease.avg.a13.fragment.avatarmall

//加载SPU失败
fun AvatarMallDetailFragment.onLoadSpuDataFailed() {
    dismissLoadingView()
    loadDataFail()
}
