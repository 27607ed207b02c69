/*
 * Process-wide set of long ids that reports whether each added id is new.
 */
package com.netease.nimlib.session;

import java.util.HashSet;
import java.util.Set;

public class UniqueLongSet {

    private final Set<Long> uniqueIds;

    public static class SingletonHolder {

        public final static UniqueLongSet instance = new UniqueLongSet();
    }
    public static UniqueLongSet getInstance() {
        return UniqueLongSet.SingletonHolder.instance;
    }

    private UniqueLongSet() {
        this.uniqueIds = new HashSet<Long>();
    }

    /**
     * Returns true only the first time a given id is added. Ids are never removed, so the set only
     * grows.
     */
    public boolean addUniqueId(Long id) {
        return this.uniqueIds.add(id);
    }
}
