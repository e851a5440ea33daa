/*
 * Declares UserActionListener, a public interface with no members.
 */
package com.lanlenex.oscar.adapters;

public interface UserActionListener {
}
