package app.map.handlers;

/**
 *  A callback that ignores its result.
 */
public final class AdLoadCallback implements n2.c_2 {
    
    @Override
    public void a(final n2.b_2 ad) {
        
    };
}
