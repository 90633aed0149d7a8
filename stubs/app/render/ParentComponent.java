// Stand-in for the ad SDK's parent component (see StandIn): every source it gives is a leaf.
package app.render;

import java.util.HashMap;
import java.util.Map;

public final class ParentComponent {

    public final Dependency auctionSource = StandIn.leaf("auctionSource");
    public final Dependency bannerConfig = StandIn.leaf("bannerConfig");
    public final Dependency bannerSource = StandIn.leaf("bannerSource");
    public final Dependency clockFactory = StandIn.leaf("clockFactory");
    public final Dependency consentSource = StandIn.leaf("consentSource");
    public final Dependency contextFactory = StandIn.leaf("contextFactory");
    public final Dependency dispatchSource = StandIn.leaf("dispatchSource");
    public final Dependency eventSource = StandIn.leaf("eventSource");
    public final Dependency executorFactory = StandIn.leaf("executorFactory");
    public final Dependency flagSource = StandIn.leaf("flagSource");
    public final Dependency gateSource = StandIn.leaf("gateSource");
    public final Dependency handlerFactory = StandIn.leaf("handlerFactory");
    public final Dependency loaderSource = StandIn.leaf("loaderSource");
    public final Dependency looperFactory = StandIn.leaf("looperFactory");
    public final Dependency measurementSource = StandIn.leaf("measurementSource");
    public final Dependency networkSource = StandIn.leaf("networkSource");
    public final Dependency optionSource = StandIn.leaf("optionSource");
    public final Dependency privacySource = StandIn.leaf("privacySource");
    public final Dependency profileSource = StandIn.leaf("profileSource");
    public final Dependency sessionSource = StandIn.leaf("sessionSource");
    public final Dependency settingsSource = StandIn.leaf("settingsSource");
    public final Dependency storeSource = StandIn.leaf("storeSource");
    public final Dependency templateSource = StandIn.leaf("templateSource");
    public final Dependency timerSource = StandIn.leaf("timerSource");
    public final Dependency validatorSource = StandIn.leaf("validatorSource");

    private final Map<String, Dependency> sources = new HashMap<>();

    private synchronized Dependency source(final String name) {
        return sources.computeIfAbsent(name, StandIn::leaf);
    }

    public static Dependency getAdapterSource(final ParentComponent parent) { return parent.source("adapterSource"); }
    public static Dependency getAnalyticsSource(final ParentComponent parent) { return parent.source("analyticsSource"); }
    public static Dependency getAppContextFactory(final ParentComponent parent) { return parent.source("appContextFactory"); }
    public static Dependency getBackgroundExecutorFactory(final ParentComponent parent) { return parent.source("backgroundExecutorFactory"); }
    public static Dependency getBidSource(final ParentComponent parent) { return parent.source("bidSource"); }
    public static Dependency getBrowserSource(final ParentComponent parent) { return parent.source("browserSource"); }
    public static Dependency getConfigFactory(final ParentComponent parent) { return parent.source("configFactory"); }
    public static Dependency getCustomSource(final ParentComponent parent) { return parent.source("customSource"); }
    public static Dependency getDeviceFactory(final ParentComponent parent) { return parent.source("deviceFactory"); }
    public static Dependency getFormatFactory(final ParentComponent parent) { return parent.source("formatFactory"); }
    public static Dependency getIdentitySource(final ParentComponent parent) { return parent.source("identitySource"); }
    public static Dependency getInfoFactory(final ParentComponent parent) { return parent.source("infoFactory"); }
    public static Dependency getInspectorSource(final ParentComponent parent) { return parent.source("inspectorSource"); }
    public static Dependency getKeyConfig(final ParentComponent parent) { return parent.source("keyConfig"); }
    public static Dependency getLoadSource(final ParentComponent parent) { return parent.source("loadSource"); }
    public static Dependency getMainHandlerFactory(final ParentComponent parent) { return parent.source("mainHandlerFactory"); }
    public static Dependency getMeasurementFactory(final ParentComponent parent) { return parent.source("measurementFactory"); }
    public static Dependency getOverlaySource(final ParentComponent parent) { return parent.source("overlaySource"); }
    public static Dependency getPackageFactory(final ParentComponent parent) { return parent.source("packageFactory"); }
    public static Dependency getQuerySource(final ParentComponent parent) { return parent.source("querySource"); }
    public static Dependency getRegistrySource(final ParentComponent parent) { return parent.source("registrySource"); }
    public static Dependency getRequestConfigSource(final ParentComponent parent) { return parent.source("requestConfigSource"); }
    public static Dependency getRequestOptionSource(final ParentComponent parent) { return parent.source("requestOptionSource"); }
    public static Dependency getRequestSource(final ParentComponent parent) { return parent.source("requestSource"); }
    public static Dependency getResponseSource(final ParentComponent parent) { return parent.source("responseSource"); }
    public static Dependency getRtbSource(final ParentComponent parent) { return parent.source("rtbSource"); }
    public static Dependency getRuleSource(final ParentComponent parent) { return parent.source("ruleSource"); }
    public static Dependency getServerSource(final ParentComponent parent) { return parent.source("serverSource"); }
    public static Dependency getStateSource(final ParentComponent parent) { return parent.source("stateSource"); }
    public static Dependency getStorageSource(final ParentComponent parent) { return parent.source("storageSource"); }
    public static Dependency getTextFactory(final ParentComponent parent) { return parent.source("textFactory"); }
    public static Dependency getTopicsSource(final ParentComponent parent) { return parent.source("topicsSource"); }
    public static Dependency getVersionSource(final ParentComponent parent) { return parent.source("versionSource"); }
    public static Dependency getWalletSource(final ParentComponent parent) { return parent.source("walletSource"); }
    public static Dependency getWebSource(final ParentComponent parent) { return parent.source("webSource"); }
    public static Dependency getWorkerFactory(final ParentComponent parent) { return parent.source("workerFactory"); }
}
