package com.daldato.swappi.utility;

import android.util.Log;

import com.daldato.swappi.Swappi;

/**
 * Logging helper that writes to the Android log when logging is enabled,
 * prefixing each message with the simple name of the calling class.
 */
public class Logger {

    /**
     * Index of the stack frame whose class name prefixes the logged message.
     */
    public static int stackDepth = 3;

    /**
     * Whether logging is enabled.
     */
    @SuppressWarnings("all")
    public static boolean enabled = Swappi.getInstance().isLoggingEnabled();

    /**
     * Values used to indicate the level of the message being logged.
     */
    public static int infoLevel = Log.INFO;

    /**
     * The levels are the android.util.Log priorities.
     */
    public static int debugLevel = Log.DEBUG;

    public static int warnLevel = Log.WARN;

    public static int verboseLevel = Log.VERBOSE;

    public static int assertLevel = Log.ASSERT;

    public static int errorLevel = Log.ERROR;

    /**
     * Logs the exception and its stack trace at error level.
     */
    public static void logException(Exception w) {
        // A null exception is reported as a message, even when logging is disabled.
        if (w == null) {
            log("Given exception is null, can't log!", errorLevel);
            return;
        }
        // only run the block if logging is enabled
        if (enabled) {
            // The enabled flag is read once, when the class loads, from the application instance.
            log(w.toString(), errorLevel);
            StackTraceElement[] ste = w.getStackTrace();
            if (ste != null) {
                for (int i = 0; i < ste.length; ++i) {
                    StackTraceElement s = ste[i];
                    if (s != null) {
                        // Set before every frame because log() resets it to 3.
                        Logger.stackDepth = 4;
                        log(s.toString(), errorLevel);
                    }
                }
            }
        }
    }

    public static void logInfo(String l) {
        // Four skips this wrapper's frame so the tag names logInfo's caller.
        Logger.stackDepth = 4;
        log(l, infoLevel);
    }

    public static void log(String msg, int level) {
        if (!enabled || msg == null) {
            return;
        }
        try {
            StackTraceElement[] stackTrace = Thread.currentThread()
                    .getStackTrace();
            // The index counts from the top of Thread.getStackTrace().
            // "com.daldato.swappi.MainActivity" becomes the tag "MainActivity".
            String frame = stackTrace[Logger.stackDepth].getClassName();
            String tag = frame;
            if (frame.lastIndexOf(".") > -1) {
                tag = frame.substring(frame.lastIndexOf(".") + 1);
            }
            msg = "[" + tag + "] " + msg;
        } catch (Exception w) {
            Logger.logException(w);
        }
        // Reset so a direct call tags its own caller. Wrappers raise it to 4 first.
        Logger.stackDepth = 3;
        // Levels outside VERBOSE to ASSERT log nothing.
        switch (level) {
            case Log.VERBOSE:
                Log.v("com.daldato.logger", msg);
                break;
            case Log.DEBUG:
                Log.d("com.daldato.logger", msg);
                break;
            case Log.INFO:
                Log.i("com.daldato.logger", msg);
                break;
            case Log.WARN:
                Log.w("com.daldato.logger", msg);
                break;
            case Log.ERROR:
                Log.e("com.daldato.logger", msg);
                break;
            case Log.ASSERT:
                Log.println(Log.ASSERT, "com.daldato.logger", msg);
        }
    }
}
