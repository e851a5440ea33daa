/*
 * Stand-in for Google Places' autocomplete fragment (Google's place search can't be reached here):
 * a search field (hinted "Search", as the library's is) whose typed text, on the keyboard's
 * done/search action, is looked up with Android's own Geocoder; the first address found goes to
 * the listener as a Place (locality or feature name, coordinates, locality and country
 * components), no address gives an error status.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setHint("Search");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
        return input;
    }

    /** Looks the text up and hands the first match, or an error, to the listener. */
    public void search(String text) {
        if (listener == null) return;
        List<Address> found;
        try {
            found = new Geocoder(requireContext()).getFromLocationName(text, 1);
        } catch (IOException e) {
            found = null;
        }
        if (found == null || found.isEmpty()) {
            listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for " + text));
            return;
        }
        Address address = found.get(0);
        List<AddressComponent> components = new ArrayList<>();
        if (address.getLocality() != null) {
            components.add(new AddressComponent(address.getLocality(), Collections.singletonList("locality")));
        }
        if (address.getCountryName() != null) {
            components.add(new AddressComponent(address.getCountryName(), Collections.singletonList("country")));
        }
        String name = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
        LatLng latLng = address.hasLatitude() && address.hasLongitude()
                ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
        listener.onPlaceSelected(new Place(name != null ? name : text, latLng, new AddressComponents(components)));
    }
}
