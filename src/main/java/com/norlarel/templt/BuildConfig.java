package com.norlarel.templt;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
