/*
 * Serves a CallSessionViewModel in two roles. As a Predicate, it keeps only holders that do not
 * belong to the session user. As the camera publisher's audio stats listener, it wraps each stats
 * array in AudioStats and records it in statsTracker under the session user's id, since all
 * publisher stats describe the local user.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.opentok.android.PublisherKit;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.stats.AudioStats;
import com.lanlenex.oscar.helper.Predicate;

public final class ParticipantAudioStatsListener implements Predicate, PublisherKit.AudioStatsListener {
    public final CallSessionViewModel viewModel;

    public ParticipantAudioStatsListener(CallSessionViewModel viewModelIn) {
        super();
        viewModel = viewModelIn;
    }

    @Override
    public final boolean test(Object val) {
        CallSessionViewModel vm = viewModel;
        CallParticipantHolder holder = (CallParticipantHolder) val;
        return !vm.userSession.isCurrentUser(holder.getUserId());
    }

    @Override
    public final void onAudioStats(PublisherKit publisher, PublisherKit.PublisherAudioStats[] stats) {
        CallSessionViewModel vm = viewModel;
        AudioStats audioStats = new AudioStats(stats);

        vm.statsTracker.addAudioStats(audioStats, vm.userSession.getUserId());
    }
}
