/*
 * Request body carrying a new password together with a recovery code, serialized with its field
 * names as JSON keys.
 */
package com.lanlenex.oscar.model.remote;

public class RecoverPasswordRequest {

    private String password;

    private String recoveryCode;

    /**
     * This is the only constructor, so code must supply both values at once. They are stored
     * unchecked.
     */
    public RecoverPasswordRequest(String password, String recoveryCode) {
        this.password = password;
        this.recoveryCode = recoveryCode;
    }

    public String getPassword() {
        return password;
    }

    public String getRecoveryCode() {
        return recoveryCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecoveryCode(String recoveryCode) {
        this.recoveryCode = recoveryCode;
    }

    @Override
    public String toString() {
        return "RecoverPasswordRequest{" +
                "password='" + password + '\'' +
                ", recoveryCode='" + recoveryCode + '\'' +
                '}';
    }
}
