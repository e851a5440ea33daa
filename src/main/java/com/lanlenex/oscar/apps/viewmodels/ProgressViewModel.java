/*
 * View model whose isLoading is created in the constructor and given FALSE through j straight
 * away, plus a subscription field for callers to keep one handle.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class ProgressViewModel extends BaseViewModel {

    public androidx.lifecycle.MutableLiveData<Boolean> isLoading;

    public io.reactivex.rxjava3.disposables.Disposable subscription;

    public ProgressViewModel(@NonNull Application application) {
        super(application);
        androidx.lifecycle.MutableLiveData<Boolean> bool = new androidx.lifecycle.MutableLiveData<>();
        this.isLoading = bool;

        this.isLoading.postValue(Boolean.FALSE);
    }

}
