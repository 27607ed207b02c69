/*
 * Logs and shows a short toast with the awarded points only when yqCoin is positive, then always
 * dismisses the dialog, so zero or negative amounts just close it.
 */
package com.netease.avg.a13.fragment

import android.widget.Toast
import com.netease.yq.common.adsdk.tools.log.AdLog

/**
 * 签到广告奖励Toast显示器
 */
class SignInRewardToast(
    private val yqCoin: Int,
    private val dialog: WelfareCenterDayActiveDialog
) {

    /**
     * 显示签到成功Toast
     */
    fun show() {
        if (yqCoin > 0) {
            AdLog.d("\u3010\u7b7e\u5230\u5e7f\u544a\u3011\u9886\u53d6\u7b7e\u5230\u5956\u52b1\u6210\u529fToast\u79ef\u5206\uff1a$yqCoin")

            Toast.makeText(
                dialog.context,
                "\u606d\u559c\u60a8\u9886\u53d6${yqCoin}\u79ef\u5206",
                Toast.LENGTH_SHORT
            ).show()
        }
        dialog.dismiss()
    }
}
