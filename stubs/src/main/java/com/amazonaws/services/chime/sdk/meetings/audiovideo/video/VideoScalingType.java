/* Stand-in of the Amazon Chime SDK's VideoScalingType: how a render view fits its video. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public enum VideoScalingType {
    AspectFill,
    AspectFit
}
