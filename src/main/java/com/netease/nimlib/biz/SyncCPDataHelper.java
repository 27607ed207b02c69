/*
 * Reads one string setting for a key by querying a content provider scoped to the app's own
 * package under the PARAMS group. The first column of the first returned row becomes the value.
 * Otherwise the caller's default is kept.
 */
package com.netease.nimlib.biz;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.log.config.LogConfig;
import com.netease.nimlib.log.core.base.CPLogger;

/**
 * 通过ContentProvider查询字符串配置值,未初始化或查询失败时返回默认值
 */
public class SyncCPDataHelper {

    public static String queryStringValue(String key, String defaultValue) {
        // Before the SDK is initialized no query is attempted, so the default is returned at once.
        if (!SDKContext.isInitialized()) {
            try {
                CPLogger.d("SyncCPDataHelper", "not init,failed to queryStringValue");
            } catch (Throwable e) {
                // 日志组件不可用时退回到系统日志
                if (LogConfig.isDebug()) {
                    Log.e("SyncCPDataHelper", "not init,failed to queryStringValue");
                }
            }
            return defaultValue;
        }

        // This stays the result when the cursor is null or empty, or when the query throws.
        String result = defaultValue;

        try {
            Uri syncUri = Uri.parse(String.format("content://%s/string/%s/%s", SDKContext.getContext().getPackageName() + ".ipc.provider.preference", "PARAMS", key));

            Cursor cursor = SDKContext.getContext().getContentResolver().query(syncUri, null, null, null, null);
            if (null == cursor) {
                CPLogger.d("SyncCPDataHelper", "queryStringValue when cursor == null");
            }

            if (cursor != null && cursor.moveToFirst()) {
                // This may be null if the provider's column holds null.
                result = cursor.getString(0);

                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                CPLogger.d("SyncCPDataHelper", String.format("queryStringValue key:%s value:%s", key, "empty"));
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers never see an exception here.
            CPLogger.e("SyncCPDataHelper", String.format("queryStringValue key %s", key), e);
        }

        return result;
    }
}
