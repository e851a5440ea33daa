/* Stand-in of the Amazon Chime SDK's VideoTileObserver: video tiles added and removed. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public interface VideoTileObserver {
    void onVideoTilePaused(VideoTileState tileState);
    void onVideoTileRemoved(VideoTileState tileState);
    void onVideoTileResumed(VideoTileState tileState);
    void onVideoTileSizeChanged(VideoTileState tileState);
    void onVideoTileAdded(VideoTileState tileState);
}
