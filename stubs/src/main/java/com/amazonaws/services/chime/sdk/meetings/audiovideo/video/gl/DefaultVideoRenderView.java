/*
 * Stand-in of the Amazon Chime SDK's DefaultVideoRenderView: a tile's render view. It keeps its
 * mirror flag, scaling and the tile bound to it (AudioVideoFacade.bindVideoView).
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.SurfaceRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType;

public class DefaultVideoRenderView extends SurfaceRenderView {
    public boolean mirror;
    public VideoScalingType scalingType = VideoScalingType.AspectFill;
    public int boundTileId = -1;

    public DefaultVideoRenderView(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(VideoScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
