/*
 * Stand-in for a Google service account's credentials: only the project id the Dialogflow session
 * path is made from.
 */
package com.google.auth.oauth2;

public class ServiceAccountCredentials extends GoogleCredentials {
    private final String projectId;

    ServiceAccountCredentials(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
