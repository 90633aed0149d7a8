// Stand-in for the ad SDK's single-check source (see StandIn): computes once, like CachedSource.
package app.render;

public final class OnceSource {
    public static Dependency of(final Dependency source) {
        return CachedSource.of(source);
    }
}
