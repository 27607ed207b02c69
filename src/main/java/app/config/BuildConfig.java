package app.config;

/**
 * Constants fixed at build time; DEBUG is false for this release build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dev.fluttercommunity.plus.wakelock";
  public static final String BUILD_TYPE = "release";
}
