/*
 * Holds a mutable int array reference passed in at construction.
 */
package com.lanlenex.oscar.apps.assistant;

public class IntArrayHolder {
    public int[] values;

    public IntArrayHolder(int[] array) {
        this.values = array;
    }
}
