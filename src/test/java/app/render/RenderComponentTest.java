/*
 * Tests RenderComponent and the dependency sources it is built from. The first case checks that
 * the presenter and session handler are created once and then reused, while each newRenderer call
 * makes a fresh subcomponent holding what it was given. The others check caching, null handling
 * and how set and map sources resolve their entries to values.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import adapter.AdapterModule;
import hub.HubModule;
import scheduling.SchedulerModule;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RenderComponentTest {

    static RenderComponent component(final ParentComponent parent) {
        return new RenderComponent(parent, new SchedulerModule(), new AdapterModule(), new HubModule(), new AdapterModule(),
                new ContextModule(), new SettingsModule(), new ClientModule(), new GatewayModule(), new KeyStore(), new ResourceSet());
    }

    @Test
    public void presenterAndSessionHandlerAreBuiltOnceAndRenderersHoldWhatTheyWereGiven() {
        final ParentComponent parent = new ParentComponent();
        final RenderComponent component = component(parent);
        final Presenter presenter = component.getPresenter();
        // The presenter was given 13 inputs, so a change in what it depends on changes this count.
        assertEquals(13, presenter.inputs.size());
        assertSame(presenter, component.getPresenter());
        assertSame(component.getSessionHandler(), component.getSessionHandler());
        final RenderRequest request = new RenderRequest();
        final RenderType type = new RenderType();
        final RenderSubcomponent renderer = component.newRenderer(request, type);
        assertSame(parent, renderer.parent);
        assertSame(component, renderer.component);
        assertSame(request, renderer.request);
        assertSame(type, renderer.type);
        assertNotSame(renderer, component.newRenderer(request, type));
    }

    @Test
    public void cachedSourcesComputeOnceAndInstancesHoldTheirObject() {
        final AtomicInteger calls = new AtomicInteger();
        final Dependency counted = () -> calls.incrementAndGet();
        // The counter goes from 0 to 1 on the first get; the second get still returns 1, so
        // CachedSource computed only once.
        final Dependency cached = CachedSource.of(counted);
        assertEquals(1, cached.get());
        assertEquals(1, cached.get());
        // Wrapping a source that is already cached returns that same source rather than adding a
        // second layer.
        assertSame(cached, CachedSource.of(cached));
        final Dependency once = OnceSource.of(counted);
        // The counter stood at 1, so OnceSource's first get yields 2 and then repeats it.
        assertEquals(2, once.get());
        assertEquals(2, once.get());
        // ofNullable accepts null and gives it back from get, while of rejects null with a
        // NullPointerException.
        assertNull(InstanceSource.ofNullable(null).get());
        try {
            InstanceSource.of(null);
            throw new AssertionError("a null instance was taken");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void setsTakeElementsAndTheContentsOfCollectionsAndMapsResolveTheirEntries() {
        final Dependency element = InstanceSource.of("element");
        final Dependency collection = InstanceSource.of(List.of("a", "b", "element"));
        final Dependency set = SetSource.builder(1, 1).addElement(element).addCollection(collection).build();
        // "element" arrives both alone and inside the collection, yet the set holds it once beside
        // "a" and "b".
        assertEquals(Set.of("element", "a", "b"), set.get());
        final Dependency factory = new StandIn(element, 3) { };
        // The set keeps insertion order: the factory's contents come out as "element" then 3, an
        // order List.copyOf preserves.
        assertEquals(List.of("element", 3), List.copyOf((Set<?>) SetSource.builder(0, 1).addCollection(factory).build().get()));
        final MapSourceBuilder builder = MapSource.builder(2);
        builder.put(ComponentKind.SIGNALS, element).putNamed("setTestMode", collection);
        final Map<?, ?> map = (Map<?, ?>) builder.build().get();
        // Keys keep insertion order, an enum key and a named string key side by side, and values
        // are resolved, so the SIGNALS key maps to the string rather than to its source.
        assertEquals(List.of(ComponentKind.SIGNALS, "setTestMode"), List.copyOf(map.keySet()));
        assertEquals("element", map.get(ComponentKind.SIGNALS));
        assertEquals(Map.of("Network", "element"), KeyedMapSource.builder().put("Network", element).build().get());
    }
}
