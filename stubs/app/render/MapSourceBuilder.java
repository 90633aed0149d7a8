// Stand-in for the ad SDK's map source builder (see MapSource).
package app.render;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapSourceBuilder {

    private final Map<Object, Dependency> entries;

    MapSourceBuilder(final int size) {
        entries = new LinkedHashMap<>(size);
    }

    public MapSourceBuilder put(final ComponentKind key, final Dependency value) {
        entries.put(key, value);
        return this;
    }

    public MapSourceBuilder putNamed(final String key, final Dependency value) {
        entries.put(key, value);
        return this;
    }

    public Dependency build() {
        return new MapSource(new LinkedHashMap<>(entries));
    }
}
