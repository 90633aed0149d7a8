/*
 * Clicks, in tests, the first view whose text contains the given text, searching from a view or
 * from an activity's whole window, then calls Launcher.settle.
 */
package org.briterel.atm;

import android.view.View;

import host.Launcher;

import java.util.ArrayList;

/** What a user does on the screen: presses the shown view with a text, then waits for the app. */
final class User {

    static void press(final View root, final String text) {
        final ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // With no match, get(0) throws IndexOutOfBoundsException. With several matches, only the
        // first found in the tree is clicked.
        found.get(0).performClick();
        Launcher.settle();
    }

    static void press(final MapsActivity activity, final String text) {
        press(activity.getWindow().getDecorView(), text);
    }
}
