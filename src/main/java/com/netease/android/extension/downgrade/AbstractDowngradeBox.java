/*
 * Runs a subclass's tryDowngrade step inside a fixed sequence. The sequence records current(),
 * makes the attempt, and then notifies one of two listeners. On success, the downgrade listener
 * gets the values from before and after. On failure, the fail listener gets the unchanged value.
 * Exceptions from the attempt or from either callback are logged through ELog and swallowed, and
 * an attempt that throws counts as a failure.
 */
package com.netease.android.extension.downgrade;

import androidx.annotation.Nullable;

import com.netease.android.extension.annotation.Experimental;
import com.netease.android.extension.util.ELog;

@Experimental
public abstract class AbstractDowngradeBox<T> implements DowngradeBox<T> {

    @Nullable
    public OnDowngradeListener<T> onDowngradeListener;

    @Nullable
    public OnDowngradeFailListener<T> onDowngradeFailListener;

    @Override
    public final boolean downgrade() {
        // Captured before the attempt, because a successful attempt changes what current()
        // returns.
        T beforeDowngrade = current();
        boolean result = false;
        try {
            result = tryDowngrade();
        } catch (Throwable e) {
            ELog.e("[AbstractDowngradeBox]downgrade, tryDowngrade error: ", e);
        }

        if (result) {
            try {
                onDowngrade(beforeDowngrade, current());
            } catch (Throwable e) {
                ELog.e("[AbstractDowngradeBox]downgrade, onDowngrade error: ", e);
            }
        } else {
            try {
                onDowngradeFail(beforeDowngrade);
            } catch (Throwable e) {
                ELog.e("[AbstractDowngradeBox]downgrade, onDowngradeFail error: ", e);
            }
        }
        return result;
    }

    @Nullable
    @Override
    public T downgradeAndGet() {
        // On failure this returns null, not the unchanged current value.
        if (downgrade()) {
            return current();
        } else {
            return null;
        }
    }

    /**
     * 子类实现降级的逻辑
     *
     * @return 是否降级成功
     */
    public abstract boolean tryDowngrade();

    public void onDowngrade(T beforeDowngrade, T afterDowngrade) {
        if (onDowngradeListener != null) {
            onDowngradeListener.onDowngrade(beforeDowngrade, afterDowngrade);
        }
    }

    public void onDowngradeFail(T currentDowngradable) {
        if (onDowngradeFailListener != null) {
            onDowngradeFailListener.onDowngradeFail(currentDowngradable);
        }
    }

}
