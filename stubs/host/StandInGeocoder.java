// Stand-in for the platform geocoder's backend, a server this machine can't reach: a Robolectric
// shadow that finds places by name in places.csv (name;latitude;longitude) beside it.
package host;

import android.location.Address;
import android.location.Geocoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class StandInGeocoder {

    @Implementation
    protected static boolean isPresent() {
        // Always true, where the platform's answer depends on whether a geocoding backend is
        // installed.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(final String name, final int maxResults) throws IOException {
        final List<Address> found = new ArrayList<>();
        try (BufferedReader places = new BufferedReader(new InputStreamReader(
                StandInGeocoder.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
            for (String line = places.readLine(); line != null && found.size() < maxResults; line = places.readLine()) {
                final String[] place = line.split(";");
                // Only an exact, case-insensitive name match counts, where the real backend
                // searches free text.
                if (place[0].equalsIgnoreCase(name.trim())) {
                    final Address address = new Address(Locale.getDefault());
                    address.setFeatureName(place[0]);
                    address.setLatitude(Double.parseDouble(place[1]));
                    address.setLongitude(Double.parseDouble(place[2]));
                    found.add(address);
                }
            }
        }
        return found;
    }
}
