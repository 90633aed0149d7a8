// Stand-in for a factory of the ad SDK's render graph (see StandIn): builds a SessionHandler.
package app.render;

import java.util.List;

public final class WebViewFactory extends StandIn {
    public WebViewFactory(final Object... inputs) { super(inputs); }

    @Override
    protected Object make(final List<Object> resolved) {
        return new SessionHandler(resolved);
    }
}
