// Stand-in for the ad SDK's instance source (see StandIn): holds an instance and returns it.
package app.render;

import java.util.Objects;

public final class InstanceSource implements Dependency {

    private final Object instance;

    private InstanceSource(final Object instance) {
        this.instance = instance;
    }

    public static Dependency of(final Object instance) {
        return new InstanceSource(Objects.requireNonNull(instance, "instance"));
    }

    public static Dependency ofNullable(final Object instance) {
        return new InstanceSource(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
