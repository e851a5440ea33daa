/*
 * Holds the shared state of one virtual call: the current token, the set of tokens handed out,
 * readiness, hold status, and holders for call activity, output mode and hold state. setToken and
 * removeToken keep token, activeTokens and callActive in step. callActive is updated on the work
 * executor rather than on the calling thread.
 */
package com.lanlenex.oscar.util.call;

import androidx.lifecycle.s;

import com.lanlenex.oscar.apps.calls.OutputMode;
import com.lanlenex.oscar.helper.executor.AppExecutors;

import java.util.HashSet;
import java.util.Set;

public class VirtualCallState {

    public AppExecutors executor;

    public volatile String token;

    public volatile boolean ready;

    public boolean onHold;

    // Tokens passed to setToken that have not been removed yet
    public Set<String> activeTokens = new HashSet<>();

    public s<Boolean> callActive = new s<>();

    public s<OutputMode> outputMode = new s<>();

    public s<Boolean> onHoldState= new s<>();

    public VirtualCallState(AppExecutors executor) {
        this.executor = executor;

        // Every instance starts with speakerphone as its output mode.
        outputMode.j(OutputMode.OUTPUT_MODE_SPEAKER_PHONE);
    }

    public boolean hasToken() {
        return this.token != null;
    }

    public void removeToken(String token) {
        // Tokens that were never set are ignored, so a duplicate or stray removal changes nothing.
        if (this.activeTokens.contains(token)) {
            this.token = null;
            executor.workExecutor.execute(() -> callActive.j(false));
            this.activeTokens.remove(token);

            this.ready = false;
        }
    }

    public void setToken(String token) {
        this.token = token;
        executor.workExecutor.execute(() -> callActive.j(true));
        this.activeTokens.add(token);
    }

    public void setOnHold(boolean onHold) {
        this.onHold = onHold;
        onHoldState.j(onHold);
    }
}
