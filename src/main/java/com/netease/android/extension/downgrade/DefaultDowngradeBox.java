/*
 * Walks an ordered list of candidates with a cursor. current() lazily resolves to the first
 * candidate added, and each successful downgrade moves the cursor one step forward and pushes that
 * entry into the lazy holder. addNext appends any non-null candidate. addDistinctNext skips a
 * candidate whose exact class is already in the list. Once the cursor sits on the last entry,
 * every further downgrade fails. next() holds the box's monitor while it moves the cursor.
 */
package com.netease.android.extension.downgrade;

import androidx.annotation.NonNull;

import com.netease.android.extension.annotation.Experimental;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.usage.NLazy;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用于进行链式可降级项的寻找，且保证线程安全
 *
 *
 * <pre><code>
 * DefaultDowngradeBox<ICacheProvider> downgradeCache = new DefaultDowngradeBox<ICacheProvider>()
 *                  .addDistinctNext(new DBCacheProvider())//配置本地数据库的缓存器
 *                  .addDistinctNext(new FileCacheProvider())//配置本地文件的缓存器
 *                  .setOnDowngradeListener(new OnDowngradeListener<ICacheProvider>() {
 *                                              public void onDowngrade(ICacheProvider oldChoice, ICacheProvider newChoice) {
 *
 *                                              }
 *                                          });
 * 		.downgradeAndGet()//向后降级，并获取当前可降级项
 *
 * </code></pre>
 *
 */
@Experimental
public class DefaultDowngradeBox<T> extends AbstractDowngradeBox<T> {

    /**
     * -1 means the cursor has not been placed on any entry yet.
     */
    private static final int INVALIDATE_INDEX = -1;

    private List<T> downgradableList = new ArrayList<T>(2);
    private int currentDowngradableIndex = INVALIDATE_INDEX;

    /**
     * When this function runs, it resets the cursor to 0 and returns the first entry. With an
     * empty list, get(0) throws IndexOutOfBoundsException.
     */
    private NLazy<T> current = new NLazy<T>(new NFunc0R<T>() {
        @Override
        public T call() {
            currentDowngradableIndex = 0;
            return downgradableList.get(currentDowngradableIndex);
        }
    });

    /**
     * 降级到下一个
     *
     * @return 是否成功
     */
    private boolean next() {
        synchronized (this) {
            // Example with three entries and the cursor at 0: calls move it to 1 and then 2, and
            // at 2 the check 3 < 3 fails, so the result is false. If downgrade runs before
            // current() was ever resolved, the cursor goes from -1 to 0, so that first downgrade
            // lands on the first entry, not the second.
            if (currentDowngradableIndex + 1 >= 0 && currentDowngradableIndex + 1 < downgradableList.size()) {
                currentDowngradableIndex++;
                final T nextDowngradable = downgradableList.get(currentDowngradableIndex);
                if (nextDowngradable != null) {
                    this.current.update(nextDowngradable);//更新当前值
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 过滤重复的，比如有2个 OkHttpNetEngine 不进行加入
     *
     * @param downgradable {@linkplain #addNext(Object)}的一样道理
     * @return this
     */
    @Override
    public DefaultDowngradeBox<T> addDistinctNext(@NonNull T downgradable) {
        if (downgradable == null) {
            throw new IllegalArgumentException("Downgradable can not be null!");
        }
        boolean isDistinct = true;
        for (T filterNetEngine : downgradableList) {
            // Duplicates are judged by exact runtime class, not equals(). Two differently
            // configured instances of one class count as duplicates, while a subclass instance
            // does not.
            if (filterNetEngine.getClass() == downgradable.getClass()) {
                isDistinct = false;
                break;
            }
        }
        if (isDistinct) {
            downgradableList.add(downgradable);
        }
        return this;
    }

    /**
     * 从{@linkplain #current()} 开始向后添加{@code downgradable}, {@code downgradable}将在下一次降级的时被当成可用项使用
     *
     * @param downgradable 添加的降级项
     * @return this
     * @see #addDistinctNext(Object)
     */
    @Override
    public DefaultDowngradeBox<T> addNext(@NonNull T downgradable) {
        if (downgradable == null) {
            throw new IllegalArgumentException("Downgradable can not be null!");
        }
        // Always appended at the tail, so the new entry is reached only after every entry before
        // it has been downgraded past.
        downgradableList.add(downgradable);
        return this;
    }

    @NonNull
    @Override
    public T current() {
        return current.get();
    }

    public DefaultDowngradeBox<T> setOnDowngradeFailListener(OnDowngradeFailListener<T> onDowngradeFailListener) {
        this.onDowngradeFailListener = onDowngradeFailListener;
        return this;
    }

    public DefaultDowngradeBox<T> setOnDowngradeListener(OnDowngradeListener<T> onDowngradeListener) {
        this.onDowngradeListener = onDowngradeListener;
        return this;
    }

    @Override
    public boolean tryDowngrade() {
        return next();
    }
}
