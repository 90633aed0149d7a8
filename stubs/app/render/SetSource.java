// Stand-in for the ad SDK's set source (see StandIn): a set of its elements' values and of all the
// values of its collections.
package app.render;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SetSource implements Dependency {

    private final List<Dependency> elements;
    private final List<Dependency> collections;

    SetSource(final List<Dependency> elements, final List<Dependency> collections) {
        this.elements = elements;
        this.collections = collections;
    }

    /** Sized for the counts of addElement and addCollection calls that follow. */
    public static SetSourceBuilder builder(final int elements, final int collections) {
        return new SetSourceBuilder(new ArrayList<>(elements), new ArrayList<>(collections));
    }

    @Override
    public Object get() {
        final Set<Object> set = new LinkedHashSet<>();
        for (final Dependency element : elements) {
            set.add(element.get());
        }
        for (final Dependency collection : collections) {
            set.addAll((Collection<?>) collection.get());
        }
        return Collections.unmodifiableSet(set);
    }
}
