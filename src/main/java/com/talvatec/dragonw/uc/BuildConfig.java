package com.talvatec.dragonw.uc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
