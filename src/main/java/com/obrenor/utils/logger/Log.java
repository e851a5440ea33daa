/*
 * The SDK's static logger: each call names the class and the message; a line is written to
 * Android's log only when its level is switched on in the level set by setLogLevel (NONE, the
 * start, writes nothing). The log key, set once per client, prefixes every line so the lines of
 * one client can be told apart. get() hands the same logger to okhttp's logging interceptor.
 */
package com.obrenor.utils.logger;

public class Log {
    private static ILogger.eLogLevel logLevel = ILogger.eLogLevel.NONE;
    private static long logKey;

    private static final ILogger logger = new ILogger() {
        @Override public void i(String className, String msg) { write(ILogger.eLogLevel.INFO, className, msg, null); }
        @Override public void i(String className, String msg, Throwable throwable) { write(ILogger.eLogLevel.INFO, className, msg, throwable); }
        @Override public void d(String className, String msg) { write(ILogger.eLogLevel.DEBUG, className, msg, null); }
        @Override public void d(String className, String msg, Throwable throwable) { write(ILogger.eLogLevel.DEBUG, className, msg, throwable); }
        @Override public void w(String className, String msg) { write(ILogger.eLogLevel.WARNING, className, msg, null); }
        @Override public void w(String className, String msg, Throwable throwable) { write(ILogger.eLogLevel.WARNING, className, msg, throwable); }
        @Override public void c(String className, String msg) { write(ILogger.eLogLevel.CRITICAL, className, msg, null); }
        @Override public void c(String className, String msg, Throwable throwable) { write(ILogger.eLogLevel.CRITICAL, className, msg, throwable); }
        @Override public void s(String className, String msg) { write(ILogger.eLogLevel.SENSITIVE, className, msg, null); }
        @Override public void s(String className, String msg, Throwable throwable) { write(ILogger.eLogLevel.SENSITIVE, className, msg, throwable); }
        @Override public void v(String className, String msg) { write(ILogger.eLogLevel.VERBOSE, className, msg, null); }
        @Override public void v(String className, String msg, Throwable throwable) { write(ILogger.eLogLevel.VERBOSE, className, msg, throwable); }
        @Override public void log(String message) { write(ILogger.eLogLevel.VERBOSE, "http", message, null); }
        @Override public void setLogLevel(ILogger.eLogLevel level) { logLevel = level; }
        @Override public void setLogKey(long key) { logKey = key; }
    };

    public static ILogger get() {
        return logger;
    }

    public static void setLogLevel(ILogger.eLogLevel level) {
        logger.setLogLevel(level);
    }

    public static void setLogKey(long key) {
        logger.setLogKey(key);
    }

    public static void d(String className, String msg) { logger.d(className, msg); }
    public static void w(String className, String msg) { logger.w(className, msg); }
    public static void c(String className, String msg) { logger.c(className, msg); }
    public static void c(String className, String msg, Throwable throwable) { logger.c(className, msg, throwable); }
    public static void s(String className, String msg) { logger.s(className, msg); }

    /** A level is on when the set level is at least as verbose; SENSITIVE also turns on all. */
    private static void write(ILogger.eLogLevel level, String className, String msg, Throwable throwable) {
        if (logLevel == null || logLevel == ILogger.eLogLevel.NONE || level.getValue() > logLevel.getValue()) {
            return;
        }
        String line = "[" + logKey + "] " + msg;
        if (level == ILogger.eLogLevel.CRITICAL || level == ILogger.eLogLevel.WARNING) {
            android.util.Log.w(className, line, throwable);
        } else {
            android.util.Log.d(className, line, throwable);
        }
    }
}
