/*
 * Decides whether a cloud-saved value for the current user differs from the locally saved one. The
 * cloud map is keyed either by user id or by device id. The user id wins when the cloud map has
 * it, otherwise the device id is used. A result object carrying the key and both values is
 * returned only on a mismatch or a missing local entry, otherwise null.
 */
package com.netease.avg.a13.util;

import android.text.TextUtils;

import java.util.Map;

public class UserMapCompareUtil {

    /**
     * 云端记录与本地记录不一致（或本地没有）时返回对应信息，否则返回 null
     */
    public static UserProcessInfo compareUserMaps(String userId, Map<String, String> localMap, Map<String, String> cloudMap
    ) {
        if (cloudMap == null || cloudMap.isEmpty()) {
            return null;
        }

        if (userId == null) {
            return null;
        }

        if (localMap == null) {
            return null;
        }
        boolean hasDeId = cloudMap.containsKey(DeviceUtils.getRealDeId());
        boolean hasUserId = cloudMap.containsKey(userId);
        if (!hasUserId && !hasDeId) {
            return null;
        }
        String useIdOrDeId = userId;
        // Example: userId "42" is absent from the cloud map but the device id "d1" is present, so
        // "d1" becomes the lookup key for both maps.
        if (!hasUserId) {
            useIdOrDeId = DeviceUtils.getRealDeId();
        }
        // An empty or "0" chosen key gives null. A present but empty userId does not fall back to
        // the device id.
        if (useIdOrDeId == null || TextUtils.equals(useIdOrDeId, "0")
                || TextUtils.equals(useIdOrDeId, "")) {
            return null;
        }
        if (cloudMap.get(useIdOrDeId) == null) {
            return null;
        }
        String cloudValue = cloudMap.get(useIdOrDeId);
        // Example: the cloud map has "d1"→"v2" and the local map has "d1"→"v1", giving
        // ("d1","v1","v2"). If the local map has no "d1", the local value is null.
        if (localMap.containsKey(useIdOrDeId)) {
            String localValue = localMap.get(useIdOrDeId);
            if (!TextUtils.equals(localValue, cloudValue)) {
                return new UserProcessInfo(useIdOrDeId, localValue, cloudValue);
            }
        } else {
            return new UserProcessInfo(useIdOrDeId, null, cloudValue);
        }
        return null;
    }


    public static class UserProcessInfo {
        public final String userId;
        public final String localValue;
        public final String cloudValue;

        public UserProcessInfo(String userId, String localValue, String cloudValue) {
            this.userId = userId;
            this.localValue = localValue;
            this.cloudValue = cloudValue;
        }
    }
}
