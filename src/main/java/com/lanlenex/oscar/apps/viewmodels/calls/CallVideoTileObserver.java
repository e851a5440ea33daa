/*
 * Receives video tile events from the meeting session and keeps participant holders and the view
 * model's events in step with them. findCallForTile maps each tile to a participant holder. That
 * holder is either the current participant or the one whose display name matches the tile's
 * attendee id once the "#content" suffix is removed. e handles an added tile: it builds a render
 * view, attaches it to the holder and binds it to the tile id. b handles a removed tile: it drops
 * the view under the same key and unbinds it. Content tiles set activeParticipant directly, while
 * ordinary tiles post through onActiveChanged or leave activeParticipant null.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.CallParticipantHolder;

public class CallVideoTileObserver implements
        com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
{

    public CallVideoTileObserver(MeetingCallViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    /**
     * When the tile's f_3 flag is set, the result is always the current participant. Otherwise
     * both the tile's attendee id and each display name lose the "#content" suffix before they are
     * compared, so a tile for "abc#content" matches a holder named "abc" or "abc#content". The
     * first match in participantMap order wins, and a null attendee id or no match gives null.
     */
    public final CallParticipantHolder findCallForTile(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState tile)
    {
        if (tile.isLocalTile)
        {
            return viewModel.getCurrentParticipant();
        }

        String attendeeId = viewModel.stripContentSuffix(tile.attendeeId);
        if (attendeeId == null)
        {
            return null;
        }

        for (CallParticipantHolder call : viewModel.participantMap.values())
        {
            if (attendeeId.equals(viewModel.stripContentSuffix(call.displayName)))
            {
                return call;
            }
        }

        return null;
    }

    @Override
    public void onVideoTileRemoved(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState tile)
    {
        CallParticipantHolder call = findCallForTile(tile);
        // Tiles that map to no participant are ignored.
        if (call == null)
        {
            return;
        }

        // Only the current user or participants allowed to share video or audio are handled, the
        // same guard that e applies when a tile is added.
        if (call.isUserSelf() || viewModel.canShareVideo(call) || viewModel.canShareAudio(call))
        {
            // A content suffix left on the display name is removed here, which rewrites the shared
            // holder's name for every later lookup.
            if (MeetingCallViewModel.isContentAttendee(viewModel, call.displayName))
            {
                call.displayName = viewModel.stripContentSuffix(call.displayName);
            }

            // The view key depends on whether the tile's own attendee id is a content id, so it
            // matches the key used when e attached the view.
            boolean isContent = MeetingCallViewModel.isContentAttendee(viewModel, tile.attendeeId);
            call.removeVideoView(CallParticipantHolder.getViewKey(isContent));
            // Unbinds using the tile id, the same id that e passed to i when it bound the view.
            viewModel.meetingSession.getAudioVideo().unbindVideoView(tile.tileId);
            // Ending an ordinary tile posts the holder on onActiveChanged, while ending a content
            // tile hands null to activeParticipant.
            if (!isContent)
            {
                viewModel.onActiveChanged.postEvent(call);
            }
            else
            {
                viewModel.activeParticipant.postValue(null);
            }

            viewModel.statsTracker.addEventDescription("amazon_attendee_video_disabled", null);
        }
    }

    @Override
    public void onVideoTileResumed(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState tile)
    {
        // Changes no state; only the shared constant is read, as in d.
        int flag = MeetingCallViewModel.DEFAULT_FLAG;
    }

    @Override
    public void onVideoTileSizeChanged(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState tile)
    {
        int flag = MeetingCallViewModel.DEFAULT_FLAG;
    }

    @Override
    public void onVideoTilePaused(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState tile)
    {
    }

    @Override
    public void onVideoTileAdded(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState tile)
    {
        CallParticipantHolder call = findCallForTile(tile);
        if (call == null)
        {
            return;
        }

        if (call.isUserSelf() || viewModel.canShareVideo(call) || viewModel.canShareAudio(call))
        {
            // A new render view is built from the view model's context for each added tile, and it
            // is mirrored only for the current user.
            com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultVideoRenderView videoRenderView =
                    new com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultVideoRenderView(viewModel.context);

            if (call.isUserSelf())
            {
                videoRenderView.setMirror(true);
            }

            boolean isContent = MeetingCallViewModel.isContentAttendee(viewModel, tile.attendeeId);
            // Audio-only participants get no view attached to their holder and no video or mute
            // events, yet their tile is still bound below.
            if (call.isUserSelf() || viewModel.canShareVideo(call))
            {
                call.attachVideoView(videoRenderView, CallParticipantHolder.getViewKey(isContent),
                        false, true);
                viewModel.onVideoChanged.postEvent(call);
                viewModel.onMuteChanged.postEvent(call);
            }

            viewModel.meetingSession.getAudioVideo().bindVideoView(videoRenderView, tile.tileId);

            // Content tiles make their owner the activeParticipant, and any other added tile
            // resets it to null, even while a content tile is still shown.
            if (isContent)
            {
                viewModel.activeParticipant.postValue(call);
            }
            else
            {
                viewModel.activeParticipant.postValue(null);
            }

            viewModel.statsTracker.addEventDescription("amazon_attendee_video_enabled", null);
        }
    }

    public final MeetingCallViewModel viewModel;

}
