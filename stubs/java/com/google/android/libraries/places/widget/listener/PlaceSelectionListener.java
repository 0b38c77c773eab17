// Stand-in for the Google Places SDK's PlaceSelectionListener (com.google.android.libraries.places:
// places; the served 6.x versions no longer have the members the code calls).
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
