package com.zalvilio.smartvpn;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zalvilio.supervpn";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.0.3";
    public static final int VERSION_CODE = 103;
}
