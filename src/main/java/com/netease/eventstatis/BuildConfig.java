package com.netease.eventstatis;

/**
 * Build configuration constants.
 */
public final class BuildConfig {
  /**
   * These constants are inlined where used; changing them needs callers recompiled.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.netease.eventstatis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "3.5.15.1";
}
