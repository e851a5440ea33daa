/*
 * Static string helper that the shrinker gathered from the app: a builder that starts with the
 * given text, for callers that go on appending to it.
 */
package android.support.v4.media;

public final class b {

    private b() {
    }

    public static StringBuilder i(String start) {
        return new StringBuilder(start);
    }
}
