package com.lanralio;

import androidx.annotation.Keep;

@Keep
public final class BuildInfo {
    public static final String versionName = "DEV-1.0";
    public static final String buildTime = "2024-01-23 15:40";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String versionKey = "version";
    public static final String packageName = "com.lk.mkz.t.adgroups";
}
