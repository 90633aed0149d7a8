/*
 * Receives the ads SDK initialization-complete callback and ignores the status, so nothing happens
 * once initialization finishes.
 */
package app.map.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 *  A callback that ignores its result.
 */
public final class AdLoadCallback implements OnInitializationCompleteListener {
    
    @Override
    public void onInitializationComplete(final InitializationStatus status) {
        
    }
}
