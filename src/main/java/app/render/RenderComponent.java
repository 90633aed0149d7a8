/*
 * Builds the whole render dependency graph once, in the constructor, from the parent component,
 * the modules and values passed in, and static defaults. It then exposes the graph through public
 * provider fields and three accessors. Construction runs strictly top-down. Most steps wrap a
 * factory in CachedSource.of, store it in a field, and hand that same object to later factories,
 * so one provider feeds many consumers. Groups of providers are gathered into set and map sources;
 * these flow into the presenter, the web view provider and the renderer map. getPresenter and
 * getSessionHandler read the two top providers, and newRenderer builds a child RenderSubcomponent
 * bound to this component and its parent.
 */
package app.render;

import adapter.AdapterModule;
import base.BaseDefaults;
import config.ConfigDefaults;
import forwarding.ForwardingFactory;
import hub.HubModule;
import scheduling.SchedulerModule;
import shared.SharedDefaults;
import support.BrowserSettingFactory;
import support.FontFactory;
import support.SettingsFactory;
import upload.UploadDefaults;

/**
 * Wires the render graph's factories and exposes the presenter, the session handler
 * and new render subcomponents.
 */
public final class RenderComponent extends BaseRenderComponent {

    /**
     * Holds the same object as this; newRenderer passes it to each RenderSubcomponent as the
     * child's link back to this component.
     */
    public final RenderComponent self = this;

    /**
     * Upstream source for most inputs, read both as fields such as contextFactory and through
     * static ParentComponent getters; it is also passed unchanged to every subcomponent.
     */
    public final ParentComponent parent;
    /**
     * Stored constructor argument; besides feeding adBinding, contextLink and webViewProvider, it
     * is the input for most of the small factories assigned at the end of the constructor.
     */
    public final ContextModule contextProvider;
    /**
     * Built from the parent's context and clock factories; only binding and auctionHandler read
     * it.
     */
    public final Dependency clockProvider;
    public final Dependency configProvider;
    public final Dependency requestFactory;
    public final Dependency requestBuilder;
    public final Dependency responseParser;
    /**
     * Kept as a bare DispatcherFactory over settings rather than wrapped in CachedSource, yet the
     * same instance is passed to dozens of factories below.
     */
    public final DispatcherFactory dispatcherHolder;
    public final Dependency executorProvider;
    public final Dependency loaderProvider;
    /**
     * Typed as CachedSource results; consumers receive this field object, so replacing it later
     * would not reach factories already built with the old reference.
     */
    public final Dependency cacheProvider;
    public final Dependency storeProvider;
    public final Dependency storeFactory;
    public final Dependency viewModelProvider;
    public final Dependency bannerProvider;
    public final Dependency templateProvider;
    public final Dependency signalsProvider;
    public final Dependency rendererProvider;
    public final Dependency bidProvider;
    public final Dependency auctionProvider;
    public final Dependency auctionStore;
    public final Dependency auctionRunner;
    public final Dependency timerProvider;
    public final Dependency impressionTracker;
    public final Dependency eventProvider;
    public final Dependency loggerProvider;
    public final Dependency uploaderProvider;
    public final Dependency reporterProvider;
    public final Dependency measurementProvider;
    public final Dependency measurementBridge;
    public final Dependency consentProvider;
    public final Dependency privacyProvider;
    public final Dependency topicsProvider;
    public final Dependency adPipeline;
    public final Dependency adPipelineRunner;
    public final Dependency webViewProvider;
    public final Dependency contentOptionProvider;
    public final Dependency consentSetting;
    public final Dependency signalsCollector;
    public final Dependency bidderProvider;
    public final Dependency fetchProvider;
    public final Dependency rendererRegistry;
    public final Dependency bidRuleProvider;
    public final Dependency rendererChain;
    public final Dependency rendererMap;
    public final Dependency networkProvider;
    public final Dependency networkMap;
    public final Dependency trackerProvider;
    public final Dependency webProvider;
    public final Dependency gateProvider;
    public final Dependency dispatchProvider;
    public final Dependency sessionProvider;
    /**
     * Top of the graph: its factory takes thirteen inputs assembled in the constructor, and
     * getPresenter reads it.
     */
    public final Dependency presenterProvider;
    /**
     * Fields from here down are assigned last, mostly as bare factory instances keyed on resolver
     * with bannerProvider, scheduler with measurementBridge, or contextProvider.
     */
    public final AuctionRunnerFactory clientProvider;
    public final TokenFactory tokenProvider;
    public final ResourceFactory resourceProvider;
    public final LinkFactory linkProvider;
    public final UrlFactory urlProvider;
    public final Dependency baseProvider;
    public final RendererMapFactory holderProvider;
    public final KeySettingFactory keyProvider;
    public final OptionsFactory optionsProvider;
    public final Dependency listProvider;
    public final CookieFactory cookieProvider;
    public final FlagFactory flagProvider;
    public final SettingsFactory settingsProvider;
    public final WebViewFactory mapProvider;
    public final Dependency queueProvider;
    public final StateFactory stateProvider;
    public final StringFactory stringProvider;
    public final DefaultValueFactory nullProvider;
    public final ValueFactory valueProvider;
    public final Dependency pairProvider;
    public final Dependency tagProvider;
    public final Dependency labelProvider;
    public final MeasurementFactory iconProvider;
    public final StoreFactory imageProvider;
    public final TextFactory textProvider;
    public final Dependency sizeProvider;
    public final Dependency layoutProvider;
    public final ValueFactory colorProvider;
    public final EmptyFactory emptyProvider;
    public final StyleFactory styleProvider;
    public final Dependency fontProvider;
    public final ShapeFactory shapeProvider;
    public final DefaultValueFactory defaultProvider;

    /**
     * Steps run in dependency order; Java rejects reading a final field through this before it is
     * assigned, so any factory must come after every field it takes. Locals that are not stored in
     * fields stay reachable only through the factories and sets they are passed into.
     */
    public RenderComponent(
            ParentComponent parent,
            SchedulerModule scheduler,
            AdapterModule binder,
            HubModule hub,
            AdapterModule resolver,
            ContextModule contextProvider,
            SettingsModule settings,
            ClientModule clientFactory,
            GatewayModule gateway,
            KeyStore keyStore,
            ResourceSet resources
    ) {
        this.parent = parent;
        this.contextProvider = contextProvider;
        // ClockFactory is built again for requestBuilder with other inputs and a different
        // trailing number; in this class a factory class name never identifies a single binding,
        // so track the variable, not the class.
        this.clockProvider =
                CachedSource.of(new ClockFactory(parent.contextFactory, parent.clockFactory, 4));
        // Not wrapped in CachedSource and added only to the builder6 set behind webViewProvider.
        Dependency binding = new BindingFactory(binder, this.clockProvider, 2);
        // The same callbacks object goes to requestFactory and later to orchestrator.
        Dependency callbacks = new CallbackFactory(parent.contextFactory);
        this.configProvider =
                CachedSource.of(ConfigDefaults.configFactory);
        InitializerFactory initializer = RendererDefaults.initializerFactory;
        // requestFactory combines parent context, callbacks, handler, the static initializer and
        // configProvider; it feeds requestBuilder and kindMap, and later rendererChain.
        this.requestFactory = CachedSource.of(
                new RequestFactory(parent.contextFactory, callbacks, parent.handlerFactory, initializer, this.configProvider));
        // Wraps the keyStore argument; ofNullable is used here and for resources, both arguments
        // from the caller, while this component itself is wrapped with of.
        Dependency keyHolder = InstanceSource.ofNullable(keyStore);
        // requestBuilder is reused by networkProvider, trackerProvider, listProvider,
        // queueProvider and tagProvider, each paired with commonFactory except networkProvider.
        this.requestBuilder =
                CachedSource.of(new ClockFactory(this.requestFactory, keyHolder, 3));
        this.responseParser = CachedSource.of(
                new ResponseParserFactory(this.requestBuilder, SharedDefaults.commonFactory, 1));
        // One dispatcher instance for the whole component; every factory that takes
        // dispatcherHolder receives this same object.
        this.dispatcherHolder = new DispatcherFactory(settings);
        this.executorProvider =
                CachedSource.of(ExecutorDefaults.executorFactory);
        // loaderProvider joins the parent's loader source and clock with dispatcher, executor and
        // the static action factory; cacheProvider, auctionProvider, auctionHandler and overlay
        // all read it.
        this.loaderProvider = CachedSource.of(
                new LoaderFactory(parent.loaderSource, parent.clockFactory, this.dispatcherHolder, this.executorProvider, ActionDefaults.actionFactory));
        // cacheProvider feeds viewModelProvider, dispatchProvider and labelProvider; all three
        // take the same three inputs (cacheProvider, commonFactory, storeFactory) in the same
        // order and differ only in factory class.
        this.cacheProvider = CachedSource.of(
                new CacheFactory(this.loaderProvider, parent.loaderSource, 1));
        // StoreFactory takes its number first; it is constructed seven times in this class with
        // different second inputs, so check which instance a field holds.
        this.storeProvider =
                CachedSource.of(new StoreFactory(4, this.configProvider));
        // Despite the field name, this wraps a TemplateFactory over storeProvider and the parent's
        // store source and clock.
        this.storeFactory = CachedSource.of(
                new TemplateFactory(this.storeProvider, parent.storeSource, parent.clockFactory, 3));
        this.viewModelProvider = CachedSource.of(
                new ViewModelFactory(this.cacheProvider, SharedDefaults.commonFactory, this.storeFactory, 1));
        // bannerProvider is paired with resolver in nine factories below, including adapterHolder,
        // lateBinding, resolverElement and several of the trailing fields.
        this.bannerProvider = CachedSource.of(
                new BannerFactory(parent.bannerSource, parent.bannerConfig, 3));
        // Added to builder6 through addCollection rather than addElement.
        Dependency adapterHolder = new AdapterFactory(resolver, this.bannerProvider, 1);
        Dependency adBinding = new AdBindingFactory(2, contextProvider);
        // templateProvider feeds the BridgeFactory added to builder6 and the handler `up` added to
        // builder8.
        this.templateProvider = CachedSource.of(
                new TemplateFactory(parent.templateSource, this.dispatcherHolder, this.executorProvider, 2));
        this.signalsProvider =
                CachedSource.of(AdapterModule.signalsFactory);
        this.rendererProvider =
                CachedSource.of(RendererDefaults.rendererFactory);
        // Keys here are ComponentKind constants via put, unlike the later maps, which use string
        // names via putNamed; MapSource.builder(2) matches the two puts.
        MapSourceBuilder mapBuilder = MapSource.builder(2);
        mapBuilder.put(ComponentKind.SIGNALS, this.signalsProvider);
        mapBuilder.put(ComponentKind.RENDERER, this.rendererProvider);
        Dependency rendererEntries = mapBuilder.build();
        // kindMap pairs requestFactory with the two-entry kind map, and bidProvider is its only
        // consumer.
        Dependency kindMap = new KindMapFactory(this.requestFactory, rendererEntries);
        this.bidProvider = CachedSource.of(
                new BidFactory(SharedDefaults.commonFactory, kindMap, 3));
        // In every SetSource builder in this class, the first argument equals the number of
        // addElement calls and the second equals the number of addCollection calls; here that is
        // two elements and no collections. Change both when adding contributions.
        SetSourceBuilder builder1 = SetSource.builder(2, 0);
        builder1.addElement(UploadDefaults.uploadFactory);
        builder1.addElement(ExecutorDefaults.uploadElementFactory);
        Dependency uploadSet = builder1.build();
        // auctionProvider combines loaderProvider, the two-element upload set and the parent's
        // measurement source.
        this.auctionProvider = CachedSource.of(
                new AuctionFactory(this.loaderProvider, uploadSet, parent.measurementSource, 3));
        // A single-element set, with no collections.
        SetSourceBuilder builder2 = SetSource.builder(1, 0);
        builder2.addElement(AdapterModule.auctionElementFactory);
        Dependency auctionSet = builder2.build();
        // ResponseParserFactory is built five times in this class; this instance parses over the
        // auction set and storeProvider.
        this.auctionStore = CachedSource.of(
                new ResponseParserFactory(auctionSet, this.storeProvider, 3));
        // auctionRunner joins auctionProvider with auctionStore, so both must exist first; it then
        // enters builder3 as an element.
        this.auctionRunner = CachedSource.of(
                new AuctionRunnerFactory(this.auctionProvider, SharedDefaults.commonFactory, this.auctionStore, 1));
        // The two-argument EventFactory over resolver and bannerProvider, distinct from the
        // four-argument EventFactory behind eventProvider.
        Dependency lateBinding = new EventFactory(resolver, this.bannerProvider);
        this.timerProvider =
                CachedSource.of(ActionDefaults.timerFactory);
        // timerLink is shared by impressionTracker's timer executor and by the ad pipeline input,
        // so both use the same clock source and parent timer source.
        Dependency timerLink = new TimerLinkFactory(new ClockSourceFactory(parent.contextFactory), parent.timerSource);
        // Nested build: TimerFactory wraps timerProvider and a TimerExecutorFactory of timerLink
        // with the parent executor, and the result is paired with commonFactory.
        this.impressionTracker = CachedSource.of(
                new ImpressionFactory(new TimerFactory(this.timerProvider, new TimerExecutorFactory(timerLink, parent.executorFactory)), SharedDefaults.commonFactory, 5));
        // builder(2, 2): bidProvider and lateBinding go in via addCollection, auctionRunner and
        // impressionTracker via addElement.
        SetSourceBuilder builder3 = SetSource.builder(2, 2);
        builder3.addCollection(this.bidProvider);
        builder3.addElement(this.auctionRunner);
        builder3.addCollection(lateBinding);
        builder3.addElement(this.impressionTracker);
        Dependency impressionSet = builder3.build();
        // eventProvider wraps the event set with the parent's event source; it is the most widely
        // shared provider, read by reporter, orchestrator, several renderers, renderRequest,
        // viewWrapper, window and the presenter.
        this.eventProvider = CachedSource.of(
                new EventFactory(SharedDefaults.commonFactory, parent.eventSource, new EventSetFactory(impressionSet), 4));
        this.loggerProvider = CachedSource.of(
                new LoggerFactory(settings, parent.contextFactory, 2));
        // logReader reads through loggerProvider and feeds uploaderProvider, parserElement and
        // orchestrator.
        Dependency logReader = new LogReaderFactory(this.loggerProvider);
        this.uploaderProvider = CachedSource.of(
                new UploaderFactory(this.loggerProvider, logReader, 3));
        this.reporterProvider = CachedSource.of(
                new ReporterFactory(this.eventProvider, this.loggerProvider, 4));
        // The only contribution that builder5 adds through addCollection.
        Dependency optionHandler = new ActionHandlerFactory(new SettingValueFactory(SharedDefaults.commonFactory, 6), parent.eventSource, 6);
        this.measurementProvider = CachedSource.of(
                new MeasurementFactory(parent.measurementSource, parent.clockFactory, this.dispatcherHolder, 0));
        // measurementBridge links the parent's measurement source to measurementProvider; the six
        // scheduler-paired factories below (schedulerLink, trackerSource, resourceProvider,
        // optionsProvider, mapProvider, pairProvider) and measurementReader all read it.
        this.measurementBridge = CachedSource.of(
                new BridgeFactory(parent.measurementSource, this.measurementProvider, 1));
        Dependency measurementReader = new MeasurementReaderFactory(this.measurementBridge);
        // Seven inputs that mix bridge, reader, clock, dispatcher and loader.
        Dependency auctionHandler = new AuctionHandlerFactory(measurementReader, parent.auctionSource, this.measurementBridge, this.clockProvider, this.dispatcherHolder, this.loaderProvider, 0);
        Dependency validatorProvider = new ValidatorFactory(parent.validatorSource, this.dispatcherHolder, parent.contextFactory, parent.settingsSource, 1);
        // This local shares a name with parent.auctionSource, used in auctionHandler above, but it
        // is a separate BridgeFactory over the measurement source and dispatcher.
        Dependency auctionSource = new BridgeFactory(parent.measurementSource, this.dispatcherHolder, 4);
        // actionSet is shared by stateElement and inspectorElement.
        SetSourceBuilder builder4 = SetSource.builder(1, 0);
        builder4.addElement(ActionDefaults.actionFactory);
        Dependency actionSet = builder4.build();
        // The locals from here to group are built only to be added to builder5, apart from topics,
        // which is also read by group and topicsSetting.
        Dependency stateElement = new StateFactory(SharedDefaults.commonFactory, parent.contextFactory, actionSet, 1);
        Dependency customElement = new CustomRendererFactory(SharedDefaults.commonFactory, parent.privacySource, parent.flagSource, parent.optionSource, 3);
        Dependency networkElement = new NetworkFactory(this.loggerProvider, 3);
        Dependency inspectorElement = new InspectorFactory(actionSet, 3);
        Dependency settingValue = new SettingValueFactory(new SettingsReaderFactory(settings), 7);
        Dependency queueElement = new QueueFactory(parent.contextFactory, SharedDefaults.commonFactory, 4);
        Dependency parserElement = new ResponseParserFactory(logReader, this.uploaderProvider, 5);
        Dependency keyElement = new KeyFactory(keyHolder, 1);
        Dependency dispatchElement = new DispatchFactory(this.dispatcherHolder, parent.handlerFactory, parent.clockFactory);
        Dependency actionElement = new ActionHandlerFactory(SharedDefaults.commonFactory, parent.contextFactory, 5);
        // consentProvider is a cached field placed among the set contributions because
        // bannerElement reads it next.
        this.consentProvider = CachedSource.of(
                new GateFactory(parent.consentSource, parent.contextFactory, SharedDefaults.commonFactory, 2));
        Dependency bannerElement = new BannerFactory(this.consentProvider, SharedDefaults.commonFactory, 5);
        Dependency ruleElement = new RuleFactory(SharedDefaults.commonFactory, parent.contextFactory, parent.handlerFactory, parent.looperFactory, 1);
        // Taken straight from the parent rather than built here; identityProvider below is
        // obtained the same way.
        Dependency walletProvider = ParentComponent.getWalletSource(parent);
        Dependency pipelineElement = new PipelineFactory(SharedDefaults.commonFactory, parent.contextFactory, 5);
        Dependency identityProvider = ParentComponent.getIdentitySource(parent);
        Dependency storeElement = new StoreFactory(7, SharedDefaults.commonFactory);
        Dependency gateElement = new GateFactory(parent.gateSource, SharedDefaults.commonFactory, parent.contextFactory, 3);
        Dependency commonForward = new ForwardingFactory(SharedDefaults.commonFactory, 6);
        Dependency profileForward = new ForwardingFactory(parent.profileSource, 7);
        Dependency settingsParser = new ResponseParserFactory(SharedDefaults.commonFactory, parent.settingsSource, 4);
        // privacyProvider has to exist before collector, which takes both it and the raw
        // parent.privacySource; rtbSetting reads it later.
        this.privacyProvider =
                CachedSource.of(new StoreFactory(5, parent.privacySource));
        // Eight inputs spanning event, session, logging, dispatch and privacy sources; the
        // argument order must match CollectorFactory's constructor.
        Dependency collector = new CollectorFactory(parent.eventSource, ActionDefaults.actionFactory, parent.sessionSource, this.loggerProvider, this.dispatcherHolder, this.privacyProvider, parent.privacySource, parent.dispatchSource);
        Dependency contextParser = new ResponseParserFactory(SharedDefaults.commonFactory, parent.contextFactory, 6);
        Dependency resourceStore = new StoreFactory(6, InstanceSource.ofNullable(resources));
        Dependency configReporter = new ReporterFactory(this.configProvider, this.executorProvider, 5);
        Dependency networkLink = new NetworkLinkFactory(SharedDefaults.commonFactory, parent.networkSource, this.dispatcherHolder, ActionDefaults.actionFactory, 0);
        Dependency templateUploader = new UploaderFactory(SharedDefaults.commonFactory, parent.templateSource, 5);
        Dependency stateHandler = new AuctionHandlerFactory(SharedDefaults.commonFactory, ParentComponent.getStateSource(parent), ActionDefaults.actionFactory, this.loggerProvider, this.dispatcherHolder, ParentComponent.getKeyConfig(parent), 1);
        Dependency dispatchBid = new BidFactory(SharedDefaults.commonFactory, this.dispatcherHolder, 5);
        Dependency environment = new EnvironmentFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getQuerySource(parent), ParentComponent.getStateSource(parent), SharedDefaults.commonFactory, 4);
        Dependency analyticsCookie = new CookieFactory(SharedDefaults.commonFactory, this.dispatcherHolder, ParentComponent.getAnalyticsSource(parent), 1);
        Dependency contextForward = new ForwardingFactory(ParentComponent.getAppContextFactory(parent), 5);
        Dependency handlerLink = new NetworkLinkFactory(ParentComponent.getAppContextFactory(parent), SharedDefaults.commonFactory, this.dispatcherHolder, ParentComponent.getMainHandlerFactory(parent), 1);
        Dependency elementFactory = new ElementFactory(SharedDefaults.commonFactory, 3);
        // topics feeds group and is later forwarded as the topicsSetting entry.
        Dependency topics = new TopicsFactory(ParentComponent.getAppContextFactory(parent));
        Dependency group = new GroupFactory(ParentComponent.getBackgroundExecutorFactory(parent), ParentComponent.getAppContextFactory(parent), SharedDefaults.commonFactory, ParentComponent.getStateSource(parent), topics, 1);
        // builder(37, 1) matches the 37 addElement calls and the single addCollection below; the
        // resulting set becomes actionSet5 for valueSet.
        SetSourceBuilder builder5 = SetSource.builder(37, 1);
        builder5.addCollection(optionHandler);
        builder5.addElement(auctionHandler);
        builder5.addElement(validatorProvider);
        builder5.addElement(auctionSource);
        builder5.addElement(stateElement);
        builder5.addElement(customElement);
        builder5.addElement(networkElement);
        builder5.addElement(inspectorElement);
        builder5.addElement(settingValue);
        builder5.addElement(queueElement);
        builder5.addElement(parserElement);
        builder5.addElement(keyElement);
        builder5.addElement(dispatchElement);
        builder5.addElement(actionElement);
        builder5.addElement(bannerElement);
        builder5.addElement(ruleElement);
        builder5.addElement(walletProvider);
        builder5.addElement(pipelineElement);
        builder5.addElement(identityProvider);
        builder5.addElement(storeElement);
        builder5.addElement(gateElement);
        builder5.addElement(commonForward);
        builder5.addElement(profileForward);
        builder5.addElement(settingsParser);
        builder5.addElement(collector);
        builder5.addElement(contextParser);
        builder5.addElement(resourceStore);
        builder5.addElement(configReporter);
        builder5.addElement(networkLink);
        builder5.addElement(templateUploader);
        builder5.addElement(stateHandler);
        builder5.addElement(dispatchBid);
        builder5.addElement(environment);
        builder5.addElement(analyticsCookie);
        builder5.addElement(contextForward);
        builder5.addElement(handlerLink);
        builder5.addElement(elementFactory);
        builder5.addElement(group);
        Dependency actionSet5 = builder5.build();
        // topicsProvider is created after builder5 because none of its contributions read it;
        // valueSet and many later factories do.
        this.topicsProvider = CachedSource.of(
                new RegistryLinkFactory(ParentComponent.getTopicsSource(parent), 4));
        Dependency valueSet = new ValueSetFactory(ParentComponent.getAppContextFactory(parent), actionSet5, this.topicsProvider, ParentComponent.getBidSource(parent));
        // orchestrator is a plain local shared by the ad pipeline input and the presenter; its ten
        // inputs include eventProvider, uploader, reporter, configProvider and valueSet.
        Dependency orchestrator = new OrchestratorFactory(this.eventProvider, ParentComponent.getMainHandlerFactory(parent), logReader, callbacks, this.uploaderProvider, this.reporterProvider, ParentComponent.getBackgroundExecutorFactory(parent), this.configProvider, valueSet, this.dispatcherHolder);
        // The background executor goes in twice, once to PipelineInputFactory and once to
        // PipelineFactory.
        this.adPipeline = CachedSource.of(
                new PipelineFactory(new PipelineInputFactory(ParentComponent.getAppContextFactory(parent), orchestrator, this.timerProvider, timerLink, ParentComponent.getBackgroundExecutorFactory(parent)), ParentComponent.getBackgroundExecutorFactory(parent), 4));
        // adPipelineRunner is a BannerFactory over adPipeline; sizeProvider near the end also
        // reads adPipeline.
        this.adPipelineRunner = CachedSource.of(
                new BannerFactory(this.adPipeline, SharedDefaults.commonFactory, 4));
        // builder(5, 2): five elements and two collections (adapterHolder and adBinding) make up
        // the set behind webViewProvider.
        SetSourceBuilder builder6 = SetSource.builder(5, 2);
        builder6.addElement(binding);
        builder6.addElement(this.responseParser);
        builder6.addElement(this.viewModelProvider);
        builder6.addCollection(adapterHolder);
        builder6.addCollection(adBinding);
        builder6.addElement(new BridgeFactory(this.templateProvider, SharedDefaults.commonFactory, 3));
        builder6.addElement(this.adPipelineRunner);
        Dependency actionSet6 = builder6.build();
        // The value returned by getSessionHandler comes from this provider, built from
        // contextProvider and actionSet6.
        this.webViewProvider = CachedSource.of(
                new WebViewFactory(contextProvider, actionSet6, 3));
        Dependency overlay = new OverlayFactory(ParentComponent.getKeyConfig(parent), ParentComponent.getAppContextFactory(parent), ParentComponent.getMainHandlerFactory(parent), this.dispatcherHolder, ActionDefaults.actionFactory, this.topicsProvider, this.loaderProvider);
        Dependency measurementSetting = new RendererMapFactory(ParentComponent.getMeasurementFactory(parent), 0);
        Dependency inspectorSetting = new InspectorFactory(ParentComponent.getInspectorSource(parent), 0);
        // Two named setting handlers; settingHandler takes this map first and map2 second.
        MapSourceBuilder mapBuilder1 = MapSource.builder(2);
        mapBuilder1.putNamed("setAppMeasurementNPA", measurementSetting);
        mapBuilder1.putNamed("setInspectorServerData", inspectorSetting);
        Dependency map1 = mapBuilder1.build();
        Dependency cookieSetting = new CookieSettingFactory(this.loggerProvider, 1);
        Dependency browserSetting = new BrowserSettingFactory(ParentComponent.getBrowserSource(parent), 1);
        // Stored as a field and also registered under a name in map2, so both routes share this
        // one provider.
        this.contentOptionProvider = CachedSource.of(
                new CookieSettingFactory(ParentComponent.getBackgroundExecutorFactory(parent), 0));
        Dependency verticalSetting = new FlagSettingFactory(1, ParentComponent.getBackgroundExecutorFactory(parent));
        Dependency consentConfig = new ConsentConfigFactory(ParentComponent.getAppContextFactory(parent), 0);
        Dependency gestureSetting = new SettingValueFactory(ParentComponent.getInspectorSource(parent), 1);
        Dependency testModeSetting = new FlagSettingFactory(2, ParentComponent.getInspectorSource(parent));
        // The only provider in the class wrapped with OnceSource instead of CachedSource; it too
        // is registered in map2.
        this.consentSetting = OnceSource.of(ConsentDefaults.privacyConsentFactory);
        Dependency topicsSetting = new ForwardingFactory(topics, 1);
        // MapSource.builder(9) matches the nine putNamed calls below.
        MapSourceBuilder mapBuilder2 = MapSource.builder(9);
        mapBuilder2.putNamed("setCookie", cookieSetting);
        mapBuilder2.putNamed("setRenderInBrowser", browserSetting);
        mapBuilder2.putNamed("contentUrlOptedOutSetting", this.contentOptionProvider);
        mapBuilder2.putNamed("contentVerticalOptedOutSetting", verticalSetting);
        mapBuilder2.putNamed("setAppMeasurementConsentConfig", consentConfig);
        mapBuilder2.putNamed("setInspectorGesture", gestureSetting);
        mapBuilder2.putNamed("setTestMode", testModeSetting);
        mapBuilder2.putNamed("setPrivacyPreservingApiConsent", this.consentSetting);
        mapBuilder2.putNamed("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        Dependency map2 = mapBuilder2.build();
        Dependency settingHandler = new SettingHandlerFactory(map1, map2);
        // signalsCollector feeds bidderProvider, recursiveProvider, renderRequest and the
        // presenter.
        this.signalsCollector = CachedSource.of(
                new SignalsCollectorFactory(settings, this.executorProvider, 2));
        // The nested RequestConfigFactory draws on four parent sources; bidderProvider then feeds
        // rendererRegistry, recursiveProvider and renderRequest.
        this.bidderProvider = CachedSource.of(
                new BidderFactory(clientFactory, ParentComponent.getServerSource(parent), new RequestConfigFactory(ParentComponent.getRequestSource(parent), ParentComponent.getRequestConfigSource(parent), ParentComponent.getBidSource(parent), ParentComponent.getRequestOptionSource(parent)), this.signalsCollector, ParentComponent.getLoadSource(parent)));
        this.fetchProvider =
                CachedSource.of(RendererDefaults.fetchFactory);
        // rendererRegistry combines bidder, main handler, measurementReader, logger, a settings
        // writer, fetchProvider and the parent's server and web sources.
        this.rendererRegistry = CachedSource.of(
                new RegistryFactory(this.bidderProvider, ParentComponent.getMainHandlerFactory(parent), measurementReader, ParentComponent.getRegistrySource(parent), this.loggerProvider, new SettingsWriterFactory(settings), this.fetchProvider, ParentComponent.getServerSource(parent), ParentComponent.getWebSource(parent)));
        // One instance source for this component, shared by the renderers below.
        Dependency componentInstance = InstanceSource.of(this);
        // rtbLink, thirdPartyLink, firstPartyRenderer, callbackLink and customTabsRenderer all
        // receive componentInstance.
        Dependency rtbLink = new RtbLinkFactory(this.loggerProvider, componentInstance);
        Dependency rtbSetting = new RtbSettingFactory(this.privacyProvider, ParentComponent.getRuleSource(parent));
        // rtbRenderer is stored under "RtbRendererInterstitial" in map3.
        Dependency rtbRenderer = new RtbRendererFactory(this.eventProvider, ParentComponent.getRtbSource(parent), rtbLink, rtbSetting, 0);
        Dependency thirdPartyLink = new ThirdPartyLinkFactory(this.loggerProvider, ParentComponent.getMainHandlerFactory(parent), componentInstance, SharedDefaults.commonFactory, 1);
        Dependency thirdPartyRenderer = new ThirdPartyRendererFactory(this.eventProvider, ParentComponent.getRtbSource(parent), ParentComponent.getAdapterSource(parent), thirdPartyLink);
        // bidRuleProvider must precede rendererChain, which takes it.
        this.bidRuleProvider = CachedSource.of(
                new RuleFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getStateSource(parent), ParentComponent.getTextFactory(parent), this.topicsProvider, 0));
        Dependency formatStore = new StoreFactory(0, ParentComponent.getFormatFactory(parent));
        // rendererChain is read only by firstPartyRenderer.
        this.rendererChain = CachedSource.of(
                new RendererChainFactory(this.loggerProvider, ParentComponent.getWebSource(parent), this.bidRuleProvider, ParentComponent.getMainHandlerFactory(parent), ParentComponent.getInfoFactory(parent), this.requestFactory, formatStore, ParentComponent.getOverlaySource(parent)));
        FirstPartyConfig firstPartyConfig = FirstPartyDefaults.firstPartyConfig;
        Dependency firstPartyRenderer = new FirstPartyRendererFactory(this.loggerProvider, ParentComponent.getMainHandlerFactory(parent), this.dispatcherHolder, ParentComponent.getCustomSource(parent), componentInstance, this.rendererChain, firstPartyConfig, ParentComponent.getOverlaySource(parent), 1);
        Dependency gatewayLink = new GatewayLinkFactory(gateway);
        Dependency callbackLink = new CallbackLinkFactory(componentInstance);
        // CustomRendererFactory is built three times in this class with different inputs; this
        // instance and customTabsRenderer go into map3 under separate names.
        Dependency customRenderer = new CustomRendererFactory(this.eventProvider, ParentComponent.getRtbSource(parent), gatewayLink, callbackLink, 2);
        Dependency customTabsRenderer = new CustomRendererFactory(this.loggerProvider, ParentComponent.getCustomSource(parent), componentInstance, ParentComponent.getBrowserSource(parent), 1);
        Dependency settingsOption = new SettingsOptionFactory(settings);
        Dependency gatewayReader = new GatewayReaderFactory(gateway);
        Dependency contextLink = new ContextLinkFactory(contextProvider);
        // Reuses the same bidderProvider and signalsCollector instances as renderRequest.
        Dependency recursiveProvider = new RecursiveRendererFactory(ParentComponent.getKeyConfig(parent), settingsOption, gatewayReader, contextLink, this.bidderProvider, this.signalsCollector);
        // MapSource.builder(6) matches the six named renderers; renderers are looked up by these
        // exact strings.
        MapSourceBuilder mapBuilder3 = MapSource.builder(6);
        mapBuilder3.putNamed("RtbRendererInterstitial", rtbRenderer);
        mapBuilder3.putNamed("ThirdPartyRenderer", thirdPartyRenderer);
        mapBuilder3.putNamed("FirstPartyRenderer", firstPartyRenderer);
        mapBuilder3.putNamed("CustomRenderer", customRenderer);
        mapBuilder3.putNamed("CustomTabsRenderer", customTabsRenderer);
        mapBuilder3.putNamed("RecursiveRenderer", recursiveProvider);
        Dependency map3 = mapBuilder3.build();
        // rendererMap wraps the named renderer map and is passed to renderRequest.
        this.rendererMap = CachedSource.of(new RendererMapFactory(map3, 1));
        // renderRequest joins bidder, webViewProvider, rendererRegistry and rendererMap, so all
        // four must be built first.
        Dependency renderRequest = new RenderRequestFactory(ParentComponent.getAppContextFactory(parent), this.eventProvider, this.bidderProvider, this.webViewProvider, this.rendererRegistry, ParentComponent.getLoadSource(parent), this.rendererMap, ParentComponent.getStateSource(parent), this.signalsCollector, this.topicsProvider);
        Dependency schedulerLink = new SchedulerLinkFactory(scheduler, this.measurementBridge, 1);
        this.networkProvider = CachedSource.of(
                new NetworkFactory(this.requestBuilder, 1));
        // Two elements and no collections; networkMap wraps the result.
        SetSourceBuilder builder7 = SetSource.builder(2, 0);
        builder7.addElement(schedulerLink);
        builder7.addElement(this.networkProvider);
        Dependency set7 = builder7.build();
        this.networkMap = CachedSource.of(new StoreFactory(1, set7));
        // Wraps a literal null, which the presenter receives as its seventh input.
        Dependency emptyInstance = InstanceSource.ofNullable(null);
        Dependency view = new ViewFactory(ParentComponent.getAppContextFactory(parent));
        // workerLink is shared by output and transform.
        Dependency workerLink = new WorkerLinkFactory(ParentComponent.getWorkerFactory(parent));
        // output is shared by input and webUtil.
        Dependency output = new OutputFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getPackageFactory(parent), workerLink, ParentComponent.getResponseSource(parent), ParentComponent.getTopicsSource(parent));
        Dependency input = new InputFactory(view, output, ParentComponent.getTopicsSource(parent), ParentComponent.getAppContextFactory(parent), ParentComponent.getMainHandlerFactory(parent));
        Dependency baseView = new BaseViewFactory(this.loggerProvider);
        Dependency webUtil = new WebUtilFactory(baseView, output);
        Dependency networkRenderer = new NetworkRendererFactory(ParentComponent.getAppContextFactory(parent), this.dispatcherHolder, webUtil, ParentComponent.getStateSource(parent), this.timerProvider, this.topicsProvider);
        // A keyed map with the single key "Network"; its builder takes no size argument.
        KeyedMapSourceBuilder keyedBuilder = KeyedMapSource.builder();
        keyedBuilder.put("Network", networkRenderer);
        Dependency networkRenderers = keyedBuilder.build();
        // This LoggerFactory over scheduler and measurementBridge is a separate instance from
        // loggerProvider.
        Dependency trackerSource = new LoggerFactory(scheduler, this.measurementBridge, 0);
        this.trackerProvider = CachedSource.of(
                new TrackerFactory(this.requestBuilder, SharedDefaults.commonFactory, 1));
        this.webProvider = CachedSource.of(
                new WebFactory(ParentComponent.getAppContextFactory(parent), this.dispatcherHolder, ParentComponent.getMainHandlerFactory(parent), ParentComponent.getBackgroundExecutorFactory(parent), ParentComponent.getStorageSource(parent), ParentComponent.getTopicsSource(parent)));
        // gateProvider combines the hub module with webProvider, so webProvider must be built
        // first.
        this.gateProvider = CachedSource.of(
                new LoggerFactory(hub, this.webProvider, 1));
        this.dispatchProvider = CachedSource.of(
                new DispatchLinkFactory(this.cacheProvider, SharedDefaults.commonFactory, this.storeFactory, 1));
        Dependency resolverElement = new ResolverFactory(resolver, this.bannerProvider);
        Dependency tokenElement = new TokenFactory(contextProvider, 1);
        Dependency up = new ActionHandlerFactory(this.templateProvider, SharedDefaults.commonFactory, 3);
        Dependency sessionInput = new SessionInputFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getVersionSource(parent));
        this.sessionProvider = CachedSource.of(
                new ActionHandlerFactory(sessionInput, SharedDefaults.commonFactory, 4));
        // builder(6, 2): six elements and two collections (resolverElement and tokenElement);
        // sessionSet is shared by adWeb and window.
        SetSourceBuilder builder8 = SetSource.builder(6, 2);
        builder8.addElement(trackerSource);
        builder8.addElement(this.trackerProvider);
        builder8.addElement(this.gateProvider);
        builder8.addElement(this.dispatchProvider);
        builder8.addCollection(resolverElement);
        builder8.addCollection(tokenElement);
        builder8.addElement(up);
        builder8.addElement(this.sessionProvider);
        Dependency set8 = builder8.build();
        Dependency sessionSet = new SessionSetFactory(set8);
        Dependency adWeb = new AdWebFactory(networkRenderers, sessionSet);
        Dependency cacheReader = new CacheReaderFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getStateSource(parent));
        // cacheReader is wrapped twice, then combined with eventProvider in viewWrapper.
        Dependency readerWrapper = new ReaderWrapperFactory(cacheReader);
        Dependency viewWrapper = new ViewWrapperFactory(readerWrapper, this.eventProvider);
        Dependency asset = new AssetFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getStateSource(parent));
        Dependency transform = new TransformFactory(ParentComponent.getAppContextFactory(parent), ParentComponent.getConfigFactory(parent), ParentComponent.getDeviceFactory(parent), workerLink);
        // merge combines asset and transform, and window takes it.
        Dependency merge = new MergeFactory(asset, transform);
        Dependency window = new WindowFactory(sessionSet, merge, this.eventProvider, this.dispatcherHolder, ParentComponent.getMainHandlerFactory(parent), ParentComponent.getTopicsSource(parent), this.topicsProvider, ParentComponent.getAppContextFactory(parent));
        // The thirteen arguments are positional; reordering them changes which input
        // PresenterFactory receives in each slot.
        this.presenterProvider = CachedSource.of(
                new PresenterFactory(overlay, this.dispatcherHolder, this.eventProvider, settingHandler, renderRequest, this.networkMap, emptyInstance, input, orchestrator, adWeb, this.signalsCollector, viewWrapper, window));
        this.clientProvider = new AuctionRunnerFactory(resolver, this.bannerProvider);
        this.tokenProvider = new TokenFactory(contextProvider, 0);
        this.resourceProvider = new ResourceFactory(scheduler, this.measurementBridge, 1);
        this.linkProvider = new LinkFactory(resolver, this.bannerProvider, 1);
        this.urlProvider = new UrlFactory(0, contextProvider);
        this.baseProvider = CachedSource.of(BaseDefaults.baseFactory);
        // holderProvider is built over baseProvider, so baseProvider must be assigned first.
        this.holderProvider = new RendererMapFactory(this.baseProvider, 3);
        this.keyProvider = new KeySettingFactory(settings);
        this.optionsProvider = new OptionsFactory(scheduler, this.measurementBridge, 1);
        this.listProvider = CachedSource.of(
                new BannerFactory(this.requestBuilder, SharedDefaults.commonFactory, 2));
        this.cookieProvider = new CookieFactory(resolver, this.bannerProvider);
        this.flagProvider = new FlagFactory(0, contextProvider);
        this.settingsProvider = new SettingsFactory(1, contextProvider);
        this.mapProvider = new WebViewFactory(scheduler, this.measurementBridge, 1);
        this.queueProvider = CachedSource.of(
                new QueueFactory(this.requestBuilder, SharedDefaults.commonFactory, 3));
        this.stateProvider = new StateFactory(resolver, this.bannerProvider);
        this.stringProvider = new StringFactory(0, contextProvider);
        this.nullProvider = new DefaultValueFactory(1);
        this.valueProvider = new ValueFactory(contextProvider, 1);
        this.pairProvider = CachedSource.of(
                new SignalsCollectorFactory(scheduler, this.measurementBridge, 1));
        this.tagProvider = CachedSource.of(
                new ImpressionFactory(this.requestBuilder, SharedDefaults.commonFactory, 2));
        this.labelProvider = CachedSource.of(
                new GateFactory(this.cacheProvider, SharedDefaults.commonFactory, this.storeFactory, 1));
        this.iconProvider = new MeasurementFactory(resolver, this.bannerProvider);
        this.imageProvider = new StoreFactory(8, contextProvider);
        this.textProvider = new TextFactory(0, contextProvider);
        this.sizeProvider = CachedSource.of(
                new NetworkFactory(this.adPipeline, 2));
        Dependency resolverTemplate = new TemplateFactory(resolver, this.bannerProvider);
        Dependency contextText = new TextFactory(1, contextProvider);
        // No elements and two collections: resolverTemplate and contextText.
        SetSourceBuilder builder9 = SetSource.builder(0, 2);
        builder9.addCollection(resolverTemplate);
        builder9.addCollection(contextText);
        Dependency set10 = builder9.build();
        this.layoutProvider = CachedSource.of(
                new RegistryLinkFactory(set10, 1));
        this.colorProvider = new ValueFactory(contextProvider, 0);
        this.emptyProvider = new EmptyFactory();
        this.styleProvider = new StyleFactory(1, contextProvider);
        Dependency fontElement = new FontFactory(2, contextProvider);
        // A single collection, which fontProvider wraps.
        SetSourceBuilder builder10 = SetSource.builder(0, 1);
        builder10.addCollection(fontElement);
        Dependency set11 = builder10.build();
        this.fontProvider = CachedSource.of(new RendererMapFactory(set11, 2));
        this.shapeProvider = new ShapeFactory(2, contextProvider);
        this.defaultProvider = new DefaultValueFactory(0);
    }

    /**
     * Each call reads presenterProvider; the cast throws ClassCastException if that provider
     * yields something other than a Presenter.
     */
    @Override
    public final Presenter getPresenter() {
        return (Presenter) this.presenterProvider.get();
    }

    /**
     * The session handler comes from webViewProvider, cast to SessionHandler, so that provider's
     * result must implement SessionHandler.
     */
    @Override
    public final SessionHandler getSessionHandler() {
        return (SessionHandler) this.webViewProvider.get();
    }

    /**
     * Builds a new subcomponent on every call, passing this component's parent, self, and the
     * request and type as given.
     */
    @Override
    public final RenderSubcomponent newRenderer(RenderRequest request, RenderType type) {
        return new RenderSubcomponent(this.parent, this.self, request, type);
    }
}
