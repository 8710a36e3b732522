package com.meltero.whn365;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.meltero.whn365";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "1de38b88af09a9061b8c3ca7e956ac5f8";
  public static final String UTSVersion = "39383237393843";
  public static final int VERSION_CODE = 170;
  public static final String VERSION_NAME = "1.7.0";
}
