/*
 * Holds a list of ImagePayload values in an s container created in the constructor, for the
 * screens that share this view model.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.ArrayList;

public class ImagesViewModel extends BaseViewModel {
    public MutableLiveData<ArrayList<ImagePayload>> images;

    public ImagesViewModel(Application application) {
        super(application);
        this.images = new MutableLiveData<>();
    }
}
