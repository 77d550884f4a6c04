package com.talvatec.dragonw.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
