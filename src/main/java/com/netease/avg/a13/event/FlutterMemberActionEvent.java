/*
 * Carries one FlutterMemberActionBean by reference in a public field, stored without a null check.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.common.flutter.flutterbean.FlutterMemberActionBean;

public class FlutterMemberActionEvent {

    public FlutterMemberActionBean memberActionBean;

    public FlutterMemberActionEvent(FlutterMemberActionBean bean) {
        this.memberActionBean = bean;
    }
}
