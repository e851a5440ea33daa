/*
 * Holds the three header values that each request's send() reads. All fields start null and are
 * filled through the constructor or the setters.
 */
package com.obrenor.clientcore.network.http.http_request;

public class HeaderData {
  private String authToken = null;
  private String sessionId = null;
  private String userAgent = null;

  public HeaderData() {
  }

  public HeaderData(String authToken,
      String sessionId, String userAgent) {
    this.authToken = authToken;
    this.sessionId = sessionId;
    this.userAgent = userAgent;
  }

  public String getAuthToken() {
    // Adds the "bearer " prefix on every read, so the field keeps the bare token and a null token
    // yields null, not "bearer null".
    return authToken != null ? ("bearer " + authToken) : null;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public void setAuthToken(String authToken) {
    this.authToken = authToken;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }
}
