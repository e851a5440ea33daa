/*
 * Test of one value, for filtering lists and finding items.
 */
package com.lanlenex.oscar.helper;

public interface Predicate<T> {
    boolean test(T value);
}
