package com.talvatec.dragonw.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
