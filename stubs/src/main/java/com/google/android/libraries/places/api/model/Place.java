/*
 * Stand-in for a Google Places result: a named place with its coordinates and address components,
 * as the autocomplete stand-in finds it through Android's Geocoder.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The fields a caller may ask for; the stand-in always fills all of them. */
    public enum Field { ID, NAME, LAT_LNG, ADDRESS_COMPONENTS }

    private final String name;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String name, LatLng latLng, AddressComponents addressComponents) {
        this.name = name;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
