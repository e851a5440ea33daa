/*
 * Stand-in of the OpenTok SDK's error value (the real SDK has native code): a domain, a code, a
 * message and the exception that caused it, if any.
 */
package com.opentok.android;

public class OpentokError {
    public enum Domain { SessionErrorDomain, PublisherErrorDomain, SubscriberErrorDomain }

    public enum ErrorCode { ConnectionFailed, ConnectionDropped, SessionStateFailed, NotConnected, PublisherUnableToPublish, SubscriberServerCannotFindStream, UnknownError }

    private final Domain domain;
    private final ErrorCode errorCode;
    private final String message;
    private final Exception exception;

    public OpentokError(Domain domain, ErrorCode errorCode, String message, Exception exception) {
        this.domain = domain;
        this.errorCode = errorCode;
        this.message = message;
        this.exception = exception;
    }

    public Domain getErrorDomain() {
        return domain;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return exception;
    }
}
