// Stand-in for the ad SDK's caching source (see StandIn): computes once, then returns the same object.
package app.render;

public final class CachedSource implements Dependency {

    private final Dependency source;
    private boolean done;
    private Object value;

    private CachedSource(final Dependency source) {
        this.source = source;
    }

    public static Dependency of(final Dependency source) {
        return source instanceof CachedSource ? source : new CachedSource(source);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
