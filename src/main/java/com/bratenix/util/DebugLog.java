/*
 * Sends messages to logcat; log and debug both write at debug level, and print writes at info
 * level.
 */
package com.bratenix.util;

import android.util.Log;

/**
 * 调试日志，统一用一个 tag
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
