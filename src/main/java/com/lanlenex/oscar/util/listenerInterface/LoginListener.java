/*
 * Outcome of a sign-in: success, or failure with the HTTP status (-1 when no answer came).
 */
package com.lanlenex.oscar.util.listenerInterface;

public interface LoginListener {
    void onLoginSuccess();

    void onLoginError(int status);
}
