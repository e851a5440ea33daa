/*
 * Static string helper that the shrinker gathered from the directions classes' toString: a
 * builder holding the prefix, the action id and the text after it, for callers that go on
 * appending to it.
 */
package android.support.v4.media.session;

public final class b {

    private b() {
    }

    public static StringBuilder h(String prefix, int actionId, String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(actionId);
        builder.append(text);
        return builder;
    }
}
