/*
 * Carries one FlutterGameEditTagsBean by reference; the bean is neither copied nor checked for
 * null.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditTagsBean;

public class GameEditorTagsEvent {

    public FlutterGameEditTagsBean mTagsBean;

    public GameEditorTagsEvent(FlutterGameEditTagsBean tagsBean) {
        mTagsBean = tagsBean;
    }
}
