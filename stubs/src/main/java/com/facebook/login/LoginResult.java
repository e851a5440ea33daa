/*
 * Stand-in of Facebook Login's result; the LoginManager stand-in never produces one.
 */
package com.facebook.login;

public class LoginResult {
}
