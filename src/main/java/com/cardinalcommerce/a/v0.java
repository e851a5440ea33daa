/*
 * Holds the URL prefixes that the launcher keeps inside the app: a link whose lower-cased text
 * starts with one of them is handled in-app, any other link goes to an external app.
 */
package com.cardinalcommerce.a;

public final class v0 {

    public static final String[] p = {"oscar://"};

    private v0() {
    }
}
