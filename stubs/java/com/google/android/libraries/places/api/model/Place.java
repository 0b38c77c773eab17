// Stand-in for the Google Places SDK's Place (com.google.android.libraries.places:places; the
// served 6.x versions no longer have the members the code calls): a found place's position.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    public enum Field { ID, NAME, LAT_LNG }

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
