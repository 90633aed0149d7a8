// Stand-in for the ad SDK's unsized map source builder (see MapSource).
package app.render;

public final class KeyedMapSourceBuilder extends MapSourceBuilder {

    KeyedMapSourceBuilder() {
        super(4);
    }

    public KeyedMapSourceBuilder put(final String key, final Dependency value) {
        putNamed(key, value);
        return this;
    }
}
