/*
 * Static string helper of the app: startWith gives a builder that starts with the given text, for
 * callers that go on appending to it.
 */
package com.lanlenex.oscar.util;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
