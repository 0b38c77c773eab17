// Stand-in for the Google Places SDK's AutocompleteSupportFragment (com.google.android.libraries.
// places:places; the served 6.x versions no longer have the members the code calls, and the real
// one asks Google's servers): a search field whose text, on the keyboard's search/done key, is
// looked up with Android's Geocoder; the first match goes to onPlaceSelected, no match to onError.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private EditText input;
    private CharSequence hint;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        return input;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) input.setHint(hint);
    }

    /**
     * The Places SDK uses this list to choose which fields a selected Place carries; this stub
     * ignores it, and every Place it delivers holds only a position.
     */
    public void setPlaceFields(List<Place.Field> fields) {
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(String text) {
        Geocoder geocoder = new Geocoder(requireContext().getApplicationContext());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    deliver(found);
                }

                @Override
                public void onError(String message) {
                    deliver(null);
                }
            });
            return;
        }
        new Thread(() -> {
            List<Address> found = null;
            try {
                found = geocoder.getFromLocationName(text, 1);
            } catch (IOException ignored) {
            }
            deliver(found);
        }).start();
    }

    private void deliver(List<Address> found) {
        Place place = found == null || found.isEmpty() ? null
                : new Place(new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude()));
        input.post(() -> {
            if (listener == null) return;
            if (place != null) listener.onPlaceSelected(place);
            else listener.onError(new Status(CommonStatusCodes.ERROR));
        });
    }
}
