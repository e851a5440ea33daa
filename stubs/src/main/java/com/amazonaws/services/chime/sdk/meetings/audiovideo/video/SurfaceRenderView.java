/*
 * Stand-in of the Amazon Chime SDK's SurfaceRenderView: the surface a tile's video is drawn on
 * (no frames arrive in the stand-in, so it stays a plain SurfaceView).
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceRenderView extends SurfaceView {
    public SurfaceRenderView(Context context) {
        super(context);
    }
}
