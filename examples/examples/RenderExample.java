// README example: builds app.render's RenderComponent from the stand-in modules and prints what
// its three calls return.
package examples;

import adapter.AdapterModule;
import app.render.ClientModule;
import app.render.ContextModule;
import app.render.GatewayModule;
import app.render.KeyStore;
import app.render.ParentComponent;
import app.render.RenderComponent;
import app.render.RenderRequest;
import app.render.RenderSubcomponent;
import app.render.RenderType;
import app.render.ResourceSet;
import app.render.SettingsModule;
import hub.HubModule;
import scheduling.SchedulerModule;

public final class RenderExample {
    public static void main(final String[] args) {
        // The constructor takes the parent component and ten modules in a fixed order, with
        // AdapterModule passed twice, as the third and fifth arguments.
        final RenderComponent component = new RenderComponent(new ParentComponent(), new SchedulerModule(),
                new AdapterModule(), new HubModule(), new AdapterModule(), new ContextModule(), new SettingsModule(),
                new ClientModule(), new GatewayModule(), new KeyStore(), new ResourceSet());
        System.out.println("getPresenter():      " + component.getPresenter() + ": " + component.getPresenter().inputs);
        // Reference equality prints true only when the component hands back the one presenter it
        // already built, which RenderComponentTest also asserts.
        System.out.println("  the same again:    " + (component.getPresenter() == component.getPresenter()));
        System.out.println("getSessionHandler(): " + component.getSessionHandler() + ": " + component.getSessionHandler().inputs);
        final RenderSubcomponent renderer = component.newRenderer(new RenderRequest(), new RenderType());
        // Comparing renderer.component with == shows that each new renderer points back at the
        // component that made it.
        System.out.println("newRenderer(...):    " + renderer + " of this component: " + (renderer.component == component));
    }
}
