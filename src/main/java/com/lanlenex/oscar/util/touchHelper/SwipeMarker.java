/*
 * Empty marker type; SwipeCallback stores its adapter as one and casts it to AppListAdapter.
 */
package com.lanlenex.oscar.util.touchHelper;

public interface SwipeMarker {}
