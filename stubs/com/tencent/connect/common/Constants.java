// Stand-in for com.tencent.connect.common.Constants (QQ open SDK; not served): request codes and result keys of the
// QQ sign-in and share activities.
package com.tencent.connect.common;

public class Constants {
    public static final int ACTIVITY_OK = -1;
    public static final int ACTIVITY_CANCEL = 0;
    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_OLD_SHARE = 11103;
    public static final int REQUEST_OLD_QZSHARE = 11104;

    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
    public static final String KEY_ACTION = "key_action";

    public static final int ERROR_UNKNOWN = -6;
    public static final int ERROR_JSON = -4;
}
