/*
 * Holds the shared state of one virtual call: the current token, the set of tokens handed out,
 * readiness, hold status, and holders for call activity, output mode and hold state. setToken and
 * removeToken keep token, activeTokens and callActive in step. callActive is updated on the work
 * executor rather than on the calling thread.
 */
package com.lanlenex.oscar.util.call;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.helper.executor.AppExecutors;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class VirtualCallState {

    public AppExecutors executor;

    public volatile String token;

    public volatile boolean ready;

    public boolean onHold;

    // Tokens passed to setToken that have not been removed yet
    public Set<String> activeTokens = new HashSet<>();

    public MutableLiveData<Boolean> callActive = new MutableLiveData<>();

    public MutableLiveData<AudioOutputMode> outputMode = new MutableLiveData<>();

    public MutableLiveData<Boolean> onHoldState= new MutableLiveData<>();

    public VirtualCallState(AppExecutors executor) {
        this.executor = executor;

        // Every instance starts with speakerphone as its output mode.
        outputMode.postValue(AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE);
    }

    public boolean hasToken() {
        return this.token != null;
    }

    // True only once callActive holds true; before the first post it is null, which counts as not active.
    public boolean isCallActive() {
        return Boolean.TRUE.equals(callActive.getValue());
    }

    public void removeToken(String token) {
        // Tokens that were never set are ignored, so a duplicate or stray removal changes nothing.
        if (this.activeTokens.contains(token)) {
            this.activeTokens.remove(token);
            if (Objects.equals(token, this.token)) {
                this.token = null;
                executor.diskIO.execute(() -> callActive.postValue(false));

                this.ready = false;
            }
        }
    }

    public void setToken(String token) {
        this.token = token;
        executor.diskIO.execute(() -> callActive.postValue(true));
        this.activeTokens.add(token);
    }

    public void setOnHold(boolean onHold) {
        this.onHold = onHold;
        onHoldState.postValue(onHold);
    }
}
