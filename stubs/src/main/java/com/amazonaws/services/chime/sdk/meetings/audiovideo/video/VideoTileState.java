/* Stand-in of the Amazon Chime SDK's VideoTileState: one video tile, its id, its attendee, whether it is the local camera. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public class VideoTileState {
    public final int tileId;
    public final String attendeeId;
    public final boolean isLocalTile;

    public VideoTileState(int tileId, String attendeeId, boolean isLocalTile) {
        this.tileId = tileId;
        this.attendeeId = attendeeId;
        this.isLocalTile = isLocalTile;
    }
}
