package com.netease.avg.a13.fragment

import kotlin.jvm.internal.Ref

// Runs once the ad is ready; skipped when the dialog has already been closed.
internal fun refreshAdViewOnAdReady(home: WelfareCenterDayActiveDialogNewHome, ecpm: Ref.ObjectRef<String>) {
        if (!home.isShowing) return
        // Reads the holder's element at call time, so any earlier write is used.
        home.getMissionEcpmPoint(ecpm.element)
        home.renderAdView()
    }
