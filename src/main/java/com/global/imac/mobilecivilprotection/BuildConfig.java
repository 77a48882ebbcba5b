package com.global.imac.mobilecivilprotection;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.global.imac.mobilecivilprotection.sigma";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sigma";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "DM_V.1.0.2";
  public static final String URL_STATE_SERVICES = "https://control.platform.example/CONTROLADOR/API/JSON/RegistroPlataforma360";
  public static final String FACIAL_DETECTION_URL = "https://203.0.113.10/";
  public static final String APP_NAME_PROJECT = "SigmaMonitoreo";
  public static final String NAME_PROJECT = "sigma";
  public static final String contrycode = "+52";
  public static final boolean autoRegister = true;
  public static final boolean flujoSigma = true;
  public static final boolean homeModeClassic = true;
  public static final String flavorcustom = "sigma";
}
