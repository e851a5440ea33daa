/*
 * Stand-in for the Dialogflow sessions client's settings: holds the credentials provider it is
 * given (the stand-in client needs nothing else).
 */
package com.google.cloud.dialogflow.v2;

import com.google.api.gax.core.CredentialsProvider;

public class SessionsSettings {
    public final CredentialsProvider credentialsProvider;

    private SessionsSettings(CredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private CredentialsProvider credentialsProvider;

        public Builder setCredentialsProvider(CredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }

        public SessionsSettings build() {
            return new SessionsSettings(credentialsProvider);
        }
    }
}
