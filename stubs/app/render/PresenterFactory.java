// Stand-in for a factory of the ad SDK's render graph (see StandIn): builds the Presenter.
package app.render;

import java.util.List;

public final class PresenterFactory extends StandIn {
    public PresenterFactory(final Object... inputs) { super(inputs); }

    @Override
    protected Object make(final List<Object> resolved) {
        return new Presenter(resolved);
    }
}
