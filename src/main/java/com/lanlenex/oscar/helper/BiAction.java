/*
 * Callback that receives two results together through onResult.
 */
package com.lanlenex.oscar.helper;

public interface BiAction<T1, T2> {
    void onResult(T1 t1, T2 t2);
}
