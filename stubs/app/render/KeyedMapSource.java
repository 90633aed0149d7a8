// Stand-in for the ad SDK's unsized map source (see MapSource).
package app.render;

public final class KeyedMapSource {
    public static KeyedMapSourceBuilder builder() {
        return new KeyedMapSourceBuilder();
    }
}
