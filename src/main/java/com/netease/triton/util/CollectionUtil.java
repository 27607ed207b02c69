/*
 * Null-tolerant helpers that walk an Iterable: indexed iteration with a callback, joining mapped
 * values into a string, mapping into a new list, and a null-or-empty check. The helpers taking a
 * callback do nothing, or return null, when that callback or the iterable is null instead of
 * throwing.
 */
package com.netease.triton.util;

import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc1R;
import com.netease.android.extension.func.NFunc2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtil {

    public static <T> void forEach(@Nullable Iterable<T> i, NFunc2<T, Integer> onFetchItemResult) {
        if (null == onFetchItemResult) {
            return;
        }

        if (null == i) {
            return;
        }

        Iterator<T> it = i.iterator();
        // The index counts from 0 in iteration order, so it matches the item's position.
        int index = 0;
        while (it.hasNext()) {
            T t = it.next();
            onFetchItemResult.call(t, index);
            index++;
        }
    }

    @Nullable
    public static <T> String join(@Nullable Iterable<T> i, String separator, @Nullable NFunc1R<T, String> mapper) {
        if (null == mapper) {
            return null;
        }

        if (null == i) {
            return null;
        }

        // An empty iterable yields an empty string while a null one yields null, so callers can
        // tell the two apart.
        Iterator<T> it = i.iterator();
        if (!it.hasNext()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // The separator goes only between items: [1, 2, 3] with "," and String.valueOf gives
        // "1,2,3". A null mapped value is appended as the text "null".
        String coveredFirst = mapper.call(it.next());
        builder.append(coveredFirst);
        while (it.hasNext()) {
            String covered = mapper.call(it.next());
            builder.append(separator).append(covered);
        }

        return builder.toString();
    }

    @Nullable
    public static <T> String joinIfNotEmpty(@Nullable Iterable<T> i, String separator, @Nullable NFunc1R<T, String> mapper) {
        if (null == mapper) {
            return null;
        }

        if (null == i) {
            return null;
        }

        Iterator<T> it = i.iterator();
        if (!it.hasNext()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Only values after the first are tested; null or blank ones are skipped with their
        // separator, so ["a", " ", "b"] with "," gives "a,b", while a blank first value is kept,
        // so ["", "a"] gives ",a".
        String coveredFirst = mapper.call(it.next());
        builder.append(coveredFirst);
        while (it.hasNext()) {
            String covered = mapper.call(it.next());
            if (null != covered && covered.trim().length() > 0) {
                builder.append(separator).append(covered);
            }
        }

        return builder.toString();
    }

    @Nullable
    public static <T, R> List<R> map(@Nullable Iterable<T> i, NFunc1R<T, R> mapper) {
        if (null == mapper) {
            return null;
        }

        if (null == i) {
            return null;
        }

        Iterator<T> it = i.iterator();

        // Always a new list, one entry per item in order, including any null the mapper returns.
        List<R> result = new ArrayList<>();
        while (it.hasNext()) {
            R r = mapper.call(it.next());
            result.add(r);
        }

        return result;
    }

    public static boolean isEmpty(@Nullable Collection c) {
        return null == c || c.isEmpty();
    }
}
