/*
 * Holds any number of tags and renders each as a bracketed item: new Tags("a", 1) prints "[a][1]".
 */
package com.netease.avg.a13.avg_log.util;

public class Tags {
    public final Object[] mTags;

    public Tags(Object... tags) {
        mTags = tags;
    }

    @Override
    public String toString() {
        // A null or empty array prints "EmptyTags", while null elements print as "[null]".
        if (mTags == null || mTags.length == 0) {
            return "EmptyTags";
        }

        StringBuilder sb = new StringBuilder();
        for (Object tag : mTags) {
            sb.append('[').append(tag).append(']');
        }

        return sb.toString();
    }
}
