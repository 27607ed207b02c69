/*
 * Handles permission-request events from the Qiyu customer-service SDK by showing an explanation
 * dialog before the SDK asks for permissions, or a settings hint toast when no dialog is due.
 * onEvent maps the event's scene type to a one-character tag and checks it against the permission
 * info string kept through PreferenceUtil. Confirming the dialog appends the tag, persists the
 * string and lets the SDK continue, while cancelling intercepts the event. mPermissionInfo is
 * reloaded from preferences on every event and rewritten by the dialog's confirm handler.
 */
package com.netease.avg.a13;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.RequestPermissionDialog;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QiyuRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Concatenation of accepted scene tags; substring checks in onEvent decide whether a scene was
     * already explained.
     */
    public String mPermissionInfo;
    private RequestPermissionDialog mRequestPermissionDialog;
    /**
     * Maps permission constants to user-facing labels; several permissions share a label, so they
     * collapse to one entry.
     */
    private Map<String, String> permissionNameMap = new HashMap<>();

    public QiyuRequestPermissionEvent() {
        this.permissionNameMap.put("android.permission.RECORD_AUDIO", "麦克风");
        this.permissionNameMap.put("android.permission.CAMERA", "相机");
        this.permissionNameMap.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        this.permissionNameMap.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        this.permissionNameMap.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        this.permissionNameMap.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        this.permissionNameMap.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
    }

    /**
     * Builds a joined label string from permission names. Unknown names are skipped, labels are
     * deduplicated through a HashSet, and each label is followed by 、, whose last copy is then
     * removed. For [RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] the set holds two
     * labels, giving two labels joined by one separator. HashSet order means the label order is
     * not fixed. Null, empty or all-unknown lists give an empty string.
     */
    private String transToPermissionStr(List<String> list) {
        if (list != null) {
            if (list.size() == 0) {
                return "";
            }
            HashSet hashSet = new HashSet();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(this.permissionNameMap.get(list.get(i)))) {
                    hashSet.add(this.permissionNameMap.get(list.get(i)));
                }
            }
            if (hashSet.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append("、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Reuses one RequestPermissionDialog, created on the first call against
     * Application.sResumeActivity, and shows it with i only when it is not already visible; any
     * exception is caught and dropped.
     */
    public void showRequestPermissionDialog(final int i) {
        try {
            if (this.mRequestPermissionDialog == null) {
                this.mRequestPermissionDialog = new RequestPermissionDialog(Application.sResumeActivity);
            }
            if (!this.mRequestPermissionDialog.isShowing()) {
                this.mRequestPermissionDialog.show(i);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
        String tag;
        final int scenesType = requestPermissionEventEntry.getScenesType();
        // tag stored in the permission info once the user accepted the explanation for this scene
        if (scenesType == 8) {
            tag = "2";
        } else if (scenesType == 7) {
            tag = "4";
        } else if (scenesType == 1) {
            tag = "5";
        } else {
            tag = "1";
        }
        // Reloaded on each event so that acceptances persisted by earlier events are seen.
        this.mPermissionInfo = PreferenceUtil.getPermissionInfo();
        final String finalTag = tag;
        final Context finalContext = context;
        final RequestPermissionEventEntry finalEntry = requestPermissionEventEntry;
        final EventCallback<RequestPermissionEventEntry> finalCallback = eventCallback;
        final int type = scenesType;
        // Deferred so the same dialog can be shown from the API 23+ check below or unconditionally
        // on older devices.
        Runnable showDialogTask = new Runnable() {
            @Override
            public void run() {
                String message;
                if (type == 8) {
                    message = "请求的麦克风访问权限将用于客服咨询过程中发送语音信息";
                } else if (type == 7 || type == 1) {
                    message = "请求拍摄、录制视频、访问设备上的照片、媒体内容和文件的权限，将用于客服咨询过程中发送相关图片/视频/文件等内容";
                } else {
                    message = "请求访问设备上的照片、媒体内容和文件的权限，将用于客服咨询过程中发送相关图片/视频/文件等内容";
                }
                new QiyuPermissionDialog(finalContext, new QiyuPermissionDialog.ClickListener() {
                    @Override
                    public void ok() {
                        // Scene type 1 records both "2" and "4", so a later microphone (8) or
                        // camera (7) request finds its tag and skips the explanation; for example,
                        // an empty info string becomes "24".
                        if ("5".equals(finalTag)) {
                            QiyuRequestPermissionEvent qiyuRequestPermissionEvent = QiyuRequestPermissionEvent.this;
                            qiyuRequestPermissionEvent.mPermissionInfo = qiyuRequestPermissionEvent.mPermissionInfo + "24";
                        } else {
                            QiyuRequestPermissionEvent qiyuRequestPermissionEvent2 = QiyuRequestPermissionEvent.this;
                            qiyuRequestPermissionEvent2.mPermissionInfo = qiyuRequestPermissionEvent2.mPermissionInfo + finalTag;
                        }
                        PreferenceUtil.setPermissionInfo(QiyuRequestPermissionEvent.this.mPermissionInfo);
                        // Only the confirm path lets the SDK go on to request the permissions;
                        // cancel asks the SDK to intercept the event instead.
                        finalCallback.onProcessEventSuccess(finalEntry);
                    }

                    @Override
                    public void cancel() {
                        finalCallback.onInterceptEvent();
                    }
                }, message).show();
            }
        };
        L.error("wwwwwww", new Gson().toJson(requestPermissionEventEntry.getPermissionList()));
        // An explanation is due if any requested permission should show a rationale, or if this
        // scene's tag is missing from the stored info; tag "5" needs both "2" and "4". Example:
        // with info "4" and scene 1, the tag is "5" and "2" is missing, so the dialog shows.
        if (Build.VERSION.SDK_INT >= 23) {
            Iterator<String> it = requestPermissionEventEntry.getPermissionList().iterator();
            boolean shouldShow = false;
            while (it.hasNext()) {
                if (Application.sResumeActivity.shouldShowRequestPermissionRationale(it.next())) {
                    shouldShow = true;
                }
            }
            if ("5".equals(tag) ? !this.mPermissionInfo.contains("2") || !this.mPermissionInfo.contains("4") : !this.mPermissionInfo.contains(tag)) {
                shouldShow = true;
            }
            if (shouldShow) {
                showDialogTask.run();
                return;
            }
            // Reached when no rationale is due and the scene was already accepted. The user gets a
            // settings hint matched to the scene, and neither callback method is called.
            String toastText = scenesType == 8 ? "没有麦克风权限，请到\"设置-应用管理-权限-麦克风\"选项中，允许访问你的麦克风" : scenesType == 7 ? "没有相机访问权限，请到\"设置-应用管理-权限-相机\"选项中，允许访问你的相机" : scenesType == 1 ? "没有相机访问权限，请到\"设置-应用管理-权限-相机/麦克风\"选项中，允许访问你的相机/麦克风" : "没有储存访问权限，请到\"设置-应用管理-权限-储存\"选项中，允许访问你的储存";
            ToastUtil.getInstance().toast(toastText);
            return;
        }
        // Below API 23 the explanation dialog is shown on every event.
        showDialogTask.run();
    }
}
