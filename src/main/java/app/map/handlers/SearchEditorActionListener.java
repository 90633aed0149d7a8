/*
 * Handles the search field's IME done action. It geocodes the typed text to at most one address
 * and animates the map camera there, or shows a No results toast. Other editor actions are
 * reported as unhandled.
 */
package app.map.handlers;

import android.location.Address;
import android.location.Geocoder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import org.briterel.atm.MapsActivity;

/**
 *  A search editor action listener.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    
    /** MapsActivity parent instance */
    public final MapsActivity activity;
    
    /** Search text field instance */
    public final EditText editText;
    
    /**
     *  Sole constructor.
     *
     *  @param searchText  {@link EditText} reference.
     */
    public SearchEditorActionListener(final EditText searchText, final MapsActivity activity) {
        editText = searchText;
        this.activity = activity;
    }
    
    // on the IME "done" action, move the map to the first address found for the typed text
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Done actions count as handled even when the query is empty or no geocoder is present, so
        // nothing else reacts to them.
        boolean handled = true;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final String query = editText.getText().toString();
            if (query.length() > 0 && Geocoder.isPresent()) {
                final Geocoder geocoder = new Geocoder(activity);
                List<Address> addresses;
                try {
                    // A synchronous lookup that asks for at most one match.
                    addresses = geocoder.getFromLocationName(query, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure is treated like an empty result and ends in the toast.
                    addresses = null;
                }
                if (addresses != null && !addresses.isEmpty()) {
                    final Address address = addresses.get(0);
                    final LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    // newLatLng changes only the camera target and keeps the current zoom.
                    activity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                } else {
                    Toast.makeText(activity, "No results", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Returning false leaves other actions to their default handling.
            handled = false;
        }
        return handled;
    }
}
