/*
 * A plain ViewModel with no fields and no behaviour beyond its constructor.
 */
package com.lanlenex.oscar.apps.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class LiveDataViewModel extends ViewModel {

    public LiveDataViewModel() {
        new MutableLiveData();
    }
}
