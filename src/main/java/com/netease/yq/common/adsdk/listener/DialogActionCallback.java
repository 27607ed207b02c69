/*
 * Every method has an empty default, so an implementer overrides only the dialog events it needs.
 */
package com.netease.yq.common.adsdk.listener;

public interface DialogActionCallback {
    default void onConfirm() {}
    default void onCancel() {}
    default void onShow(android.content.DialogInterface p0) {}
}
