package app.player;

/**
 * Fixed build constants; none of these change at runtime.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fm.jiecao.jcvideoplayer_lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "5.5.3";
}
