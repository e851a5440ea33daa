/*
 * Translates the code's own log levels into okhttp HttpLoggingInterceptor levels.
 */
package com.obrenor.utils;

import com.obrenor.utils.logger.ILogger.eLogLevel;

import okhttp3.logging.HttpLoggingInterceptor;

public class Log extends com.obrenor.utils.logger.Log {
    /**
     * WARNING maps to HEADERS and CRITICAL and SENSITIVE to BASIC, while DEBUG, INFO and VERBOSE
     * fall to the default and get full BODY logging. A null level throws NullPointerException at
     * the switch.
     */
    public static HttpLoggingInterceptor.Level getHttpInterceptorLogLevel(eLogLevel logLevel) {
        switch (logLevel) {
            case NONE:
                return HttpLoggingInterceptor.Level.NONE;
            case WARNING:
                return HttpLoggingInterceptor.Level.HEADERS;
            case CRITICAL:
            case SENSITIVE:
                return HttpLoggingInterceptor.Level.BASIC;
            default:
                return HttpLoggingInterceptor.Level.BODY;
        }
    }
}
