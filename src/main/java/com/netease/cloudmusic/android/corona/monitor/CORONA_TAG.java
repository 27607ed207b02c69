/*
 * An empty public class with no fields or methods, only the default constructor.
 */
package com.netease.cloudmusic.android.corona.monitor;

public class CORONA_TAG {
}
