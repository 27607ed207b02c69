/*
 * Lets a view show or clear a focused state when told to.
 */
package com.netease.avg.a13.fragment.lottery;

public interface ItemView {
    void setFocus(boolean focus);
}
