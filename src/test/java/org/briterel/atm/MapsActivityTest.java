/*
 * Runs MapsActivity through Robolectric's full setup and checks that its layout holds the ad,
 * navigation, search and more panels, the show button and the find field. It also checks that
 * navigation and the show button start hidden.
 */
package org.briterel.atm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Test
    public void createsWithItsLayout() {
        final MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        for (final int id : new int[] {R.id.adLayout, R.id.navLayout, R.id.searchLayout, R.id.moreLayout, R.id.buttonShow, R.id.editFind}) {
            assertNotNull(activity.findViewById(id));
        }
        // navLayout and butShow are read straight from the activity's fields, so those fields must
        // stay visible to this package.
        assertEquals(View.GONE, activity.navLayout.getVisibility());
        assertEquals(View.GONE, activity.butShow.getVisibility());
    }
}
