/*
 * Declares a logger whose methods take a class name and a message, each also in a form with a
 * Throwable, plus setters for a level and a key. Because it extends okhttp's
 * HttpLoggingInterceptor.Logger, an implementation can also be handed to an HTTP logging
 * interceptor.
 */
package com.obrenor.utils.logger;

import okhttp3.logging.HttpLoggingInterceptor;

public interface ILogger extends HttpLoggingInterceptor.Logger {
    void i(String className, String msg);
    void i(String className, String msg, Throwable throwable);
    void d(String className, String msg);
    void d(String className, String msg, Throwable throwable);
    void w(String className, String msg);
    void w(String className, String msg, Throwable throwable);
    void c(String className, String msg);
    void c(String className, String msg, Throwable throwable);
    void s(String className, String msg);
    void s(String className, String msg, Throwable throwable);
    void v(String className, String msg);
    void v(String className, String msg, Throwable throwable);

    /**
     * The interceptor calls this with each line of HTTP log output it produces.
     */
    @Override
    void log(String message);

    /**
     * Sets the log level.
     */
    void setLogLevel(eLogLevel logLevel);

    void setLogKey(long logKey);

    public enum eLogLevel {
        /**
         * NONE has code 0 and every other level has a distinct power of two; each level also
         * carries a lowercase tag.
         */
        NONE(0, "none"), CRITICAL(1, "critical"), WARNING(2, "warning"), DEBUG(4, "debug"), INFO(8, "info"), VERBOSE(16, "verbose"), SENSITIVE(32, "sensitive");
        private int value;
        private String tag;

        eLogLevel(int logLevel, String tag) {
            this.value = logLevel;
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }

        public int getValue() {
            return this.value;
        }
    }
}
