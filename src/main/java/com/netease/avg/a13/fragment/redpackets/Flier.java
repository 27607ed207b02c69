/*
 * Declares the methods an item type provides: type, clickability, hit test, image resource,
 * per-frame coordinates and type index.
 */
package com.netease.avg.a13.fragment.redpackets;

@Deprecated
public interface Flier {

    int getType();

    boolean isClickable();

    boolean isInArea(int x, int y);

    int getImageRes();

    int nextX(int frameTime);

    int nextY(int frameTime);

    int addTypeIndex(int index);
}
