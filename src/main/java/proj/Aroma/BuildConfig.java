package proj.Aroma;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
