// Stand-in for the ad SDK's map source (see StandIn): a map of the entries put, each value resolved.
package app.render;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapSource implements Dependency {

    private final Map<Object, Dependency> entries;

    MapSource(final Map<Object, Dependency> entries) {
        this.entries = entries;
    }

    public static MapSourceBuilder builder(final int size) {
        return new MapSourceBuilder(size);
    }

    @Override
    public Object get() {
        final Map<Object, Object> map = new LinkedHashMap<>();
        entries.forEach((key, value) -> map.put(key, value.get()));
        return Collections.unmodifiableMap(map);
    }
}
