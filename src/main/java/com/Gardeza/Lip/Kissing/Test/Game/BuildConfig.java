package com.Gardeza.Lip.Kissing.Test.Game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Sweet.Lips.Kissing.Game.Dr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comSweetLipsKissingGameDr";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
