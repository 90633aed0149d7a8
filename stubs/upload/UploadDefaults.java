// Stand-in for defaults of the ad SDK's render graph (see app.render.StandIn).
package upload;

import app.render.Dependency;
import app.render.StandIn;

public final class UploadDefaults {
    public static final Dependency uploadFactory = StandIn.leaf("upload");
}
