// Stand-in for the ad SDK's session handler (see StandIn): holds what WebViewFactory resolved.
package app.render;

import java.util.List;

public final class SessionHandler {
    public final List<Object> inputs;

    SessionHandler(final List<Object> inputs) {
        this.inputs = inputs;
    }

    @Override
    public String toString() {
        return "SessionHandler of " + inputs.size();
    }
}
