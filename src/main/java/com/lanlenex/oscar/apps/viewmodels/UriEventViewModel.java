/*
 * Holds one Uri event stream shared by every component that obtains this view model.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.lanlenex.oscar.util.events.EventLiveData;

public class UriEventViewModel extends ViewModel {
    public EventLiveData<Uri> uriEvent = new EventLiveData<>();
}
