package com.lanlenex.oscar.apps.rides;

/**
 * A row in the rides list; getType decides which view holder RidesAdapter creates.
 */
public interface RideListItem {
    int getType();
}
