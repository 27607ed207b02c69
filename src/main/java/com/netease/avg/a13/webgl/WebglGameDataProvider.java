package com.netease.avg.a13.webgl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.netease.avg.a13.webgl.sdk.WebglSdkHolder;

/**
 * Runs in the main process and answers the web game's process: call("fetch") performs a network
 * request and call("sdk") an sdk method, both through WebglSdkHolder (see WebglSdkRpc for the
 * caller side). It holds no table; the query methods answer nothing. Its authority is the
 * package name plus ".webgl.data", as the manifest declares it.
 */
public class WebglGameDataProvider extends ContentProvider {

    public static Uri uri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".webgl.data");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (extras == null) {
            extras = new Bundle();
        }
        if ("fetch".equals(method)) {
            return WebglSdkHolder.getInstance().callFetch(getContext(), extras);
        }
        if ("sdk".equals(method)) {
            return WebglSdkHolder.getInstance().callSdk(getContext(), extras);
        }
        return super.call(method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
