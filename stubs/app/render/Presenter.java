// Stand-in for the ad SDK's presenter (see StandIn): holds what PresenterFactory resolved.
package app.render;

import java.util.List;

public final class Presenter {
    public final List<Object> inputs;

    Presenter(final List<Object> inputs) {
        this.inputs = inputs;
    }

    @Override
    public String toString() {
        return "Presenter of " + inputs.size();
    }
}
