/*
 * Event holder whose events carry a Pair, matching EventObserver kinds other than 0.
 */
package com.lanlenex.oscar.util.events;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;


public class PairEventLiveData<T, U> extends MutableLiveData<Event<Pair<T, U>>> {
}
