// Stand-in for the ad SDK's set source builder (see SetSource).
package app.render;

import java.util.List;

public final class SetSourceBuilder {

    private final List<Dependency> elements;
    private final List<Dependency> collections;

    SetSourceBuilder(final List<Dependency> elements, final List<Dependency> collections) {
        this.elements = elements;
        this.collections = collections;
    }

    public SetSourceBuilder addElement(final Dependency element) {
        elements.add(element);
        return this;
    }

    public SetSourceBuilder addCollection(final Dependency collection) {
        collections.add(collection);
        return this;
    }

    public Dependency build() {
        return new SetSource(List.copyOf(elements), List.copyOf(collections));
    }
}
