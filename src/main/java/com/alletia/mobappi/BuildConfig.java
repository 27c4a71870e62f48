/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.alletia.mobappi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.alletia.mobappi";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.0.11";
  // Field from default config.
  public static final String[] APP_TOKEN_MULTIPLE = System.getProperty("mobappi.appTokenMultiple", "").isEmpty() ? new String[0] : System.getProperty("mobappi.appTokenMultiple").split(",");
}
