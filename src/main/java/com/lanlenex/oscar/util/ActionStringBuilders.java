/*
 * Static string helper of the directions classes' toString: startWith gives a builder holding the
 * prefix, the action id and the text after it, for callers that go on appending to it.
 */
package com.lanlenex.oscar.util;

public final class ActionStringBuilders {

    private ActionStringBuilders() {
    }

    public static StringBuilder startWith(String prefix, int actionId, String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(actionId);
        builder.append(text);
        return builder;
    }
}
