package com.lk.mkz.t.adgroups.helper.logger;

import android.util.Log;

import com.lanralio.StringDecoder;

public class Logger {

    public static final String TAG = StringDecoder.decode("", "");
    private static final String PREFIX = StringDecoder.decode("", "");

    static boolean isLoggable() {
        return true;

    }

    public static boolean isEnabled() {
        return true;
    }

    private Logger() {
    }

    public static void prefixedInfo(String tag, String msg, Object... args) {

        if (isLoggable()) {
            if (args != null && args.length > 0) {
                try {
                    msg = String.format(msg, args);
                } catch (Exception e) {

                }
            }
            Log.i(tag, PREFIX + msg);
        }

    }

    public static void log(String tag, String msg) {

        prefixedInfo(tag, PREFIX + msg);

    }

    public static void info(String tag, String msg, Object... args) {

        if (isLoggable()) {
            if (args != null && args.length > 0) {
                try {
                    msg = String.format(msg, args);
                } catch (Exception e) {
                }
            }
            Log.i(TAG, tag + " " + msg);
        }

    }

    public static void logThrowable(String s, Throwable e) {
        warn(s, "", e);

    }

    public static void logStackTrace(String s, Throwable e) {

        if (isLoggable()) {
            Logger.info(s, Log.getStackTraceString(e));
        }

    }

    public static void warn(String tag, String msg, Throwable e) {
        if (isLoggable()) {
            Log.w(tag, PREFIX + msg, e);
        }
    }

}
