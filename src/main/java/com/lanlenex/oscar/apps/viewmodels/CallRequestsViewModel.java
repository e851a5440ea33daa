/*
 * Plain holder for a list of CallRequest objects and a separate list of call ids, with no logic of
 * its own.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.model.CallRequest;

import java.util.ArrayList;
import java.util.List;

public class CallRequestsViewModel extends androidx.lifecycle.ViewModel {

    public androidx.lifecycle.MutableLiveData<List<CallRequest>> callRequests = new androidx.lifecycle.MutableLiveData<>();

    public List<String> callIds = new ArrayList<>();

}
