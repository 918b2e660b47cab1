package com.landavia.zbq;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
