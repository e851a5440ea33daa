/*
 * The URL rewriter a meeting session's URLs pass through: leaves each URL as the server gave it.
 * One shared instance.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import java.util.function.UnaryOperator;

public final class MeetingUrlRewriter implements UnaryOperator<String> {
    public static final MeetingUrlRewriter INSTANCE = new MeetingUrlRewriter();

    @Override
    public String apply(String url) {
        return url;
    }
}
