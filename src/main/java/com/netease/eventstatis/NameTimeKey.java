/*
 * Immutable key made of a name and a time, with value equality and a matching hash, so it can
 * serve as a map or set key.
 */
package com.netease.eventstatis;

public class NameTimeKey {
    private final String name;
    private final long time;

    public NameTimeKey(String name, long time) {
        // Null becomes "" and a negative time becomes 0, so (null, -5) equals ("", 0).
        this.name = name == null ? "" : name;
        this.time = time < 0L ? 0L : time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NameTimeKey that = (NameTimeKey) o;

        if (time != that.time) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
