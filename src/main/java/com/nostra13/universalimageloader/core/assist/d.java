package com.nostra13.universalimageloader.core.assist;

/**
 * Describes where an image was loaded from
 */
public enum d {

	/**
	 * Image is loaded from the network (image is downloading)
	 */
	NETWORK,
	/**
	 * Image is loaded from disc cache
	 */
	DISC_CACHE,
	/**
	 * Image is loaded from memory cache
	 */
	MEMORY_CACHE;
}
