// Stand-in base for the ad SDK's render graph (app.render, its modules, defaults and factories):
// the SDK's internals are not served. A factory holds its inputs; get() resolves each input that
// is a Dependency and builds a Product named after the factory that lists what it resolved.
package app.render;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class StandIn implements Dependency {

    public final String name;
    public final Object[] inputs;

    protected StandIn(final Object... inputs) {
        this.name = getClass().getSimpleName();
        this.inputs = inputs;
    }

    private StandIn(final String name) {
        this.name = name;
        this.inputs = new Object[0];
    }

    /** A factory with no inputs, for the defaults and the parent's sources. */
    public static Dependency leaf(final String name) {
        return new StandIn(name);
    }

    @Override
    public final Object get() {
        final List<Object> resolved = new ArrayList<>(inputs.length);
        for (final Object input : inputs) {
            resolved.add(input instanceof Dependency ? ((Dependency) input).get() : input);
        }
        return make(resolved);
    }

    protected Object make(final List<Object> resolved) {
        return new Product(name, resolved);
    }

    /** What a factory builds: its name and its resolved inputs, as a list. */
    public static final class Product extends AbstractList<Object> {
        public final String name;
        private final List<Object> items;

        Product(final String name, final List<Object> items) {
            this.name = name;
            this.items = items;
        }

        @Override
        public Object get(final int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        /** Each product is one object of the graph, whatever it lists. */
        @Override
        public boolean equals(final Object other) {
            return this == other;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }

        @Override
        public String toString() {
            return name + " of " + items.size();
        }
    }
}
