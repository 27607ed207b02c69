/*
 * Runs as a coroutine block once an ad is ready, recording its ecpm and redrawing the dialog's ad
 * view.
 */
package com.netease.avg.a13.fragment

import kotlinx.coroutines.CoroutineScope

class WelfareCenterDayActiveDialogNewRefreshAdViewOnAdReady(
    private val dialog: WelfareCenterDayActiveDialogNew,
    private val ecpm: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A dialog that has already closed is left untouched.
        if (!dialog.isShowing) return
        dialog.getMissionEcpmPoint(ecpm)
        dialog.renderAdView()
    }
}
