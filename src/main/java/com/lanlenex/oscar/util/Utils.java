/*
 * Type of CallRepository's utils field; no member of it is called.
 */
package com.lanlenex.oscar.util;

public class Utils {
}
