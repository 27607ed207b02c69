package com.netease.android.extension.ext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc1R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 拓展{@linkplain Object}的任意方法
 *
 */
public final class ObjectExt {

    /**
     * @param objs 比较的对象数组
     * @return 是否所有 {@code objs} 中的对象都不为空
     */
    public static boolean allNonNull(Object... objs) {
        // A call with no arguments returns false rather than true.
        if (objs.length <= 0) {
            return false;
        } else if (objs.length == 1) {
            return objs[0] != null;
        } else {
            for (Object obj : objs) {
                if (obj == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取{@code list} 中满足 {@code predicate} 的第一个对象
     *
     * @param defaultValue 如果{@code list} 中的都不满足 {@code predicate}
     * @param predicate 筛选规则
     * @param list 对象列表
     * @return 满足 {@code predicate} 的第一个对象
     */
    public static <T> T takeFirst(T defaultValue, @NonNull NFunc1R<T, Boolean> predicate, List<T> list) {
        // Returns defaultValue without calling predicate when the list is empty.
        if (CollectionExt.isEmpty(list)) {
            return defaultValue;
        }
        for (T element : list) {
            final Boolean isValue = predicate.call(element);
            // A null Boolean from the predicate counts as no match.
            if (isValue != null && isValue) {
                return element;
            }
        }
        return defaultValue;
    }

    /**
     * 获取第一个不为空的对象
     *
     * @param defaultValue 如果都是null的默认对象
     * @param list 对象列表
     */
    public static <T> T takeFirstNotNull(T defaultValue, List<T> list) {
        // If defaultValue is null and every element is null, the result is null.
        return takeFirst(defaultValue, new NFunc1R<T, Boolean>() {
            @Override
            public Boolean call(T argument) {
                return argument != null;
            }
        }, list);
    }

    /**
     * @param a 第一个对象
     * @param b 第二个对象
     * @return 第一个对象和第二个对象是否相等
     */
    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        return isEquals(a, b);
    }

    /**
     * @param objects 需要hash的对象
     * @return 对象数组的hashCode
     */
    public static int hash(Object... objects) {
        // Order matters and null elements hash as 0: hash(a, b) is 31 * (31 + a.hashCode()) +
        // b.hashCode(), and hash() with no arguments gives 1.
        return Arrays.hashCode(objects);
    }

    /**
     * @param a 第一个对象
     * @param b 第二个对象
     * @return 第一个对象和第二个对象是否相等
     */
    public static boolean isEquals(@Nullable Object a, @Nullable Object b) {
        // a == b covers the case where both are null. Otherwise a's equals decides, so the result
        // may differ if a and b are swapped.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * 类似于{@code androidx.core.util.ObjectsCompat#requireNonNull(Object)}, 检测{@code obj}是否为空，
     * 如果为空则抛出异常
     */
    public static <T> T requireNonNull(T obj) {
        // Throws NullPointerException for null. Otherwise the same reference is returned.
        Objects.requireNonNull(obj);
        return obj;
    }

}
