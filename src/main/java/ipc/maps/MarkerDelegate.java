/*
 * Lists the marker operations that MarkerDelegateProxy sends over binder and MarkerDelegateStub
 * dispatches locally, with one transaction code per method.
 */
package ipc.maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

/**
 * A binder Marker delegate.
 */
public interface MarkerDelegate extends IInterface
{
    boolean equalsMarker(MarkerDelegate other);

    LatLng getPosition();

    /**
     * Travels as a float and is truncated to int by the proxy.
     */
    int getZIndex();

    String getSnippet();

    String getTitle();

    boolean isInfoWindowShown();

    void remove();

    void setAlpha(float alpha);

    void setIcon(com.google.android.gms.dynamic.IObjectWrapper objectWrapper);

    void setPosition(LatLng latLng);

    void setSnippet(String snippet);

    void setTitle(String title);

    void showInfoWindow();
}
