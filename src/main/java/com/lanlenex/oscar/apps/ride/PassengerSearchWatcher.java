/*
 * Runs a passenger search through the API each time the watched text changes. Only the text before
 * the first space is sent as the query, and the subscription is tracked by the fragment.
 */
package com.lanlenex.oscar.apps.ride;

import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.SimpleTextWatcher;

import io.reactivex.rxjava3.disposables.Disposable;

public class PassengerSearchWatcher extends SimpleTextWatcher {
    public final NewRideFragment fragment;

    public PassengerSearchWatcher(NewRideFragment newRideFragment) {
        this.fragment = newRideFragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Searches passengers by the first word of the typed text
        String[] split = text.toString().split(" ");
        // Text made only of spaces splits to an empty array and is skipped. Empty text still gives
        // one empty element, so an empty query is sent.
        if (split.length > 0) {
            ApiRepository apiRepository = this.fragment.apiService;
            String query = split[0];
            Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.searchPassenger(apiRepository.userSession.getCookie(), query))
                    .subscribe(new ContactCallbackDispatcher(this, 10), new ForwardingCallback(split, 9));
            // Adding the subscription to createDisposables ties it to the fragment's other tracked
            // work.
            this.fragment.createDisposables.add(disposable);
        }
    }
}
