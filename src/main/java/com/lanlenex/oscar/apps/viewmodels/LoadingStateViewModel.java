/*
 * Minimal view model holding a single Boolean loadingState for screens to share.
 */
package com.lanlenex.oscar.apps.viewmodels;

public class LoadingStateViewModel extends androidx.lifecycle.ViewModel {

    public androidx.lifecycle.MutableLiveData<Boolean> loadingState = new androidx.lifecycle.MutableLiveData<>();

}
