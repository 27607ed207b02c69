package com.netease.avg.a13.fragment.redpackets;

/**
 * One falling packet of a red packet rain: its top-left position, the image it shows, its index
 * in the rain and its state. Types: 0 falling, 3 clicked, 5 burst after the click, 7 opened as a
 * gift; type 12 falls faster. typeIndex counts the visible frames spent in the current type.
 */
public class RedPacket {
    private volatile int mX;
    private volatile int mY;
    private volatile int mImageRes;
    private volatile int mIndex;
    private volatile int mType;
    private volatile int mTypeIndex;

    public RedPacket(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getType() {
        return mType;
    }

    /**
     * A new type starts its frame count again from 0.
     */
    public void setType(int type) {
        mType = type;
        mTypeIndex = 0;
    }

    /**
     * Adds to the frame count of the current type and returns the new count, so the first call
     * after setType returns 1.
     */
    public int addTypeIndex(int index) {
        mTypeIndex += index;
        return mTypeIndex;
    }

    /**
     * Only a packet still falling untouched can be clicked.
     */
    public boolean isClickable() {
        return mType == 0 || mType == 12;
    }

    /**
     * Whether the point lies on the packet, taken as width x height from its top-left corner.
     */
    public boolean isInArea(int x, int y, int width, int height) {
        return x >= mX && x <= mX + width && y >= mY && y <= mY + height;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public void setImageRes(int imageRes) {
        mImageRes = imageRes;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * Moves the packet right by dx and returns its new x; 0 just reads it.
     */
    public int nextX(int dx) {
        mX += dx;
        return mX;
    }

    /**
     * Moves the packet down by dy and returns its new y; 0 just reads it.
     */
    public int nextY(int dy) {
        mY += dy;
        return mY;
    }

    public void setXY(int x, int y) {
        mX = x;
        mY = y;
    }
}
