/*
 * Minimal view model holding a single Boolean loadingState for screens to share.
 */
package com.lanlenex.oscar.apps.viewmodels;

public class LoadingStateViewModel extends androidx.lifecycle.g0 {

    public androidx.lifecycle.s<Boolean> loadingState = new androidx.lifecycle.s<>();

}
