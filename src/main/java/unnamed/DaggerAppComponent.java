/*
 * Builds the app-wide object graph and injects it into the application object, its web view, and
 * twenty activity, fragment and service types. DaggerAppComponentBuilder collects two modules and
 * the required DownloadApp, then hands itself to the constructor, whose initialize call assigns
 * every provider field before any injection can run. Each injectable Android type has a builder
 * provider, a builder that must be seeded with the instance, and an implementation whose inject
 * method copies values from the outer component's shared providers into that instance. Dispatching
 * injectors are built on request from a map keyed by class, so an activity or fragment reaches its
 * own subcomponent by runtime type. Subcomponents hold no providers of their own; in the shown
 * code they only read the outer fields that initialize assigned.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.SettingsActivity;
import com.video.downloader.allvideodownloader.VideoPlayerActivity;
import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.db.core.database.AppDatabase;
import com.video.downloader.allvideodownloader.download.DownloadsActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;
import com.video.downloader.allvideodownloader.fragments.SearchFragment;
import com.video.downloader.allvideodownloader.fragments.VideosFragment;
import com.video.downloader.allvideodownloader.vault.VaultIntentService;
import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;
import com.video.downloader.allvideodownloader.vault.activity.PinFragment;
import com.video.downloader.allvideodownloader.vault.activity.ResetPassActivity;
import com.video.downloader.allvideodownloader.vault.activity.ShareViaActivity;
import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;
import com.video.downloader.allvideodownloader.vault.fragment.ImagesFragment;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Application component: holds the shared providers and one subcomponent per injectable
 * activity, fragment and service.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * HTTP client provider built from HelperModule, the only binding here that comes from that
     * module; it is passed into the media link finder factory and also injected directly into both
     * browser activities.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Depends on the helper factory, the video detector provider and the HTTP client provider, so
     * initialize must assign those three first; injected into AppWebView and both browser
     * activities.
     */
    public Provider<MediaLinkFinder> mediaLinkFinderProvider;
    /**
     * Built from the application module and the application instance provider; both DAO providers
     * are derived from this one field, so the download and vault DAOs share one database source.
     */
    public Provider<AppDatabase> appDatabaseProvider;
    /**
     * Read by the downloads repository factory, the download status adapter factory and many
     * members injectors; fragments that go through BaseFragment_MembersInjector all receive a
     * value from this provider.
     */
    public Provider<DownloadDao> downloadDaoProvider;
    public Provider<DownloadsRepository> downloadsRepositoryProvider;
    /**
     * Typed BreakItemDao but named for the vault; built from the same database provider as the
     * download DAO and injected into the vault screens, the intent service and both browser
     * activities.
     */
    public Provider<BreakItemDao> vaultDaoProvider;
    public Provider<VaultRepository> vaultRepositoryProvider;
    /**
     * Not wrapped in CachingProvider, unlike the repositories it reads; its only use is as the
     * single value in the view model map.
     */
    public BookmarkViewModel_Factory bookmarkViewModelFactory;
    /**
     * Maps a ViewModel class to the provider that creates it; in the shown code it holds one
     * entry, for BookmarkViewModel, so any other class requested from the app factory has no entry
     * here.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    /**
     * The view model factory handed to most screens; it is built from the view model map provider,
     * so it can only produce the classes registered in that map.
     */
    public Provider<AppViewModelFactory> appViewModelFactoryProvider;
    /**
     * Assigned before the download status adapter provider because the adapter factory takes this
     * provider as an argument.
     */
    public Provider<Analytics> analyticsProvider;
    /**
     * Built last in initialize because its factory needs the helper factory, the download DAO, the
     * application instance and analytics providers.
     */
    public Provider<DownloadStatusAdapter> downloadStatusAdapterProvider;
    /**
     * Copied from the builder so that injection code can call the static provideAppHelper with it
     * each time a helper is needed, instead of going through provideAppHelperFactory.
     */
    public ApplicationModule applicationModule;
    /**
     * First of twenty builder-provider fields, one per injectable type; they are the values of
     * every class map this component builds, so a type missing here cannot be dispatched.
     */
    public Provider<ResetPassActivitySubcomponent.Builder> resetPassActivityBuilderProvider;
    public Provider<ShareViaActivitySubcomponent.Builder> shareViaActivityBuilderProvider;
    public Provider<VaultActivitySubcomponent.Builder> vaultActivityBuilderProvider;
    public Provider<ImagePagerActivitySubcomponent.Builder> imagePagerActivityBuilderProvider;
    public Provider<VideoPlayerActivitySubcomponent.Builder> videoPlayerActivityBuilderProvider;
    public Provider<AppStartBrowserActivitySubcomponent.Builder> appStartBrowserActivityBuilderProvider;
    public Provider<SettingsActivitySubcomponent.Builder> settingsActivityBuilderProvider;
    public Provider<WebBrowserActivitySubcomponent.Builder> webBrowserActivityBuilderProvider;
    public Provider<DownloadsActivitySubcomponent.Builder> downloadsActivityBuilderProvider;
    public Provider<ImagesFragmentSubcomponent.Builder> imagesFragmentBuilderProvider;
    public Provider<VaultFragmentSubcomponent.Builder> vaultFragmentBuilderProvider;
    public Provider<PinFragmentSubcomponent.Builder> pinFragmentBuilderProvider;
    public Provider<DownloadListFragmentSubcomponent.Builder> downloadListFragmentBuilderProvider;
    public Provider<BookmarkFragmentSubcomponent.Builder> bookmarkFragmentBuilderProvider;
    public Provider<AppStartFragmentSubcomponent.Builder> appStartFragmentBuilderProvider;
    public Provider<LegacyBaseFragmentSubcomponent.Builder> legacyBaseFragmentBuilderProvider;
    public Provider<BaseFragmentSubcomponent.Builder> baseFragmentBuilderProvider;
    public Provider<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
    public Provider<VideosFragmentSubcomponent.Builder> videosFragmentBuilderProvider;
    public Provider<VaultIntentServiceSubcomponent.Builder> vaultIntentServiceBuilderProvider;
    /**
     * Typed DownloadQueue though named as a URL filter; built from the application module,
     * captured by the download listener factory, and injected through injectUrlFilter into
     * AppWebView and both browser activities.
     */
    public Provider<DownloadQueue> urlFilterProvider;
    /**
     * Built from the module and the URL filter provider; the only shown consumer is AppWebView,
     * which receives it as its download listener.
     */
    public Provider<DownloadListener> downloadListenerProvider;
    /**
     * Plain factory, not wrapped; it is passed as a dependency to the video detector, media link
     * finder, repository and adapter factories, while direct injections call the static
     * provideAppHelper instead.
     */
    public ApplicationModule_ProvideAppHelperFactory provideAppHelperFactory;
    /**
     * Wraps the application instance supplied to the builder; the video detector, database and
     * download status adapter factories read the app through this provider.
     */
    public Provider<DownloadApp> downloadAppProvider;
    /**
     * Typed UrlFilter though named as a video detector; built from the module, the application
     * provider and the helper factory, and fed into the media link finder and both browser
     * activities.
     */
    public Provider<UrlFilter> videoDetectorProvider;

    /**
     * Performs no checks itself; it relies on DaggerAppComponentBuilder.build having defaulted
     * both modules and rejected a missing application before construction.
     */
    public DaggerAppComponent(DaggerAppComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Each call builds a fresh twenty-entry map and a fresh dispatcher; the three extra arguments
     * are empty maps, so the class map is the only lookup source passed in.
     */
    public final DispatchingAndroidInjector<Activity> getActivityInjector() {
        return DispatchingInjectorFactory.create(getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Uses the same map as the activity and service injectors, so all three dispatchers see
     * identical entries.
     */
    public final DispatchingAndroidInjector<BroadcastReceiver> getBroadcastReceiverInjector() {
        return DispatchingInjectorFactory.create(getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Same construction as the other two dispatchers; VaultIntentService is the one service class
     * among the map's twenty keys.
     */
    public final DispatchingAndroidInjector<Service> getServiceInjector() {
        return DispatchingInjectorFactory.create(getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Holds nine activities, ten fragments and one service, matching the capacity of 20; four
     * activity subcomponents build the same twenty entries in their own buildInjectorFactoryMap,
     * so adding an injectable type means updating all five lists and initialize.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectorMap() {
        ClassMapBuilder mapBuilder = ClassMapBuilder.withCapacity(20);
        mapBuilder.put(ResetPassActivity.class, resetPassActivityBuilderProvider);
        mapBuilder.put(ShareViaActivity.class, shareViaActivityBuilderProvider);
        mapBuilder.put(VaultActivity.class, vaultActivityBuilderProvider);
        mapBuilder.put(ImagePagerActivity.class, imagePagerActivityBuilderProvider);
        mapBuilder.put(VideoPlayerActivity.class, videoPlayerActivityBuilderProvider);
        mapBuilder.put(AppStartBrowserActivity.class, appStartBrowserActivityBuilderProvider);
        mapBuilder.put(SettingsActivity.class, settingsActivityBuilderProvider);
        mapBuilder.put(WebBrowserActivity.class, webBrowserActivityBuilderProvider);
        mapBuilder.put(DownloadsActivity.class, downloadsActivityBuilderProvider);
        mapBuilder.put(ImagesFragment.class, imagesFragmentBuilderProvider);
        mapBuilder.put(VaultFragment.class, vaultFragmentBuilderProvider);
        mapBuilder.put(PinFragment.class, pinFragmentBuilderProvider);
        mapBuilder.put(DownloadListFragment.class, downloadListFragmentBuilderProvider);
        mapBuilder.put(BookmarkFragment.class, bookmarkFragmentBuilderProvider);
        mapBuilder.put(AppStartFragment.class, appStartFragmentBuilderProvider);
        mapBuilder.put(LegacyBaseFragment.class, legacyBaseFragmentBuilderProvider);
        mapBuilder.put(BaseFragment.class, baseFragmentBuilderProvider);
        mapBuilder.put(SearchFragment.class, searchFragmentBuilderProvider);
        mapBuilder.put(VideosFragment.class, videosFragmentBuilderProvider);
        mapBuilder.put(VaultIntentService.class, vaultIntentServiceBuilderProvider);
        return mapBuilder.build();
    }

    /**
     * Returns an empty builder; downloadApp must be called before build, or build throws
     * IllegalStateException.
     */
    public static AppComponent.Builder builder() {
        return new DaggerAppComponentBuilder();
    }

    /**
     * Order matters throughout: each factory below captures the provider fields passed to it at
     * the moment it is created, so a field read before its assignment would be captured as null.
     */
    public final void initialize(DaggerAppComponentBuilder builder) {
        // The twenty builder providers come first; each receives only this component and no other
        // field, so they have no ordering constraint among themselves.
        resetPassActivityBuilderProvider = new ResetPassActivityBuilderProvider(this);
        shareViaActivityBuilderProvider = new ShareViaActivityBuilderProvider(this);
        vaultActivityBuilderProvider = new VaultActivityBuilderProvider(this);
        imagePagerActivityBuilderProvider = new ImagePagerActivityBuilderProvider(this);
        videoPlayerActivityBuilderProvider = new VideoPlayerActivityBuilderProvider(this);
        appStartBrowserActivityBuilderProvider = new AppStartBrowserActivityBuilderProvider(this);
        settingsActivityBuilderProvider = new SettingsActivityBuilderProvider(this);
        webBrowserActivityBuilderProvider = new WebBrowserActivityBuilderProvider(this);
        downloadsActivityBuilderProvider = new DownloadsActivityBuilderProvider(this);
        imagesFragmentBuilderProvider = new ImagesFragmentBuilderProvider(this);
        vaultFragmentBuilderProvider = new VaultFragmentBuilderProvider(this);
        pinFragmentBuilderProvider = new PinFragmentBuilderProvider(this);
        downloadListFragmentBuilderProvider = new DownloadListFragmentBuilderProvider(this);
        bookmarkFragmentBuilderProvider = new BookmarkFragmentBuilderProvider(this);
        appStartFragmentBuilderProvider = new AppStartFragmentBuilderProvider(this);
        legacyBaseFragmentBuilderProvider = new LegacyBaseFragmentBuilderProvider(this);
        baseFragmentBuilderProvider = new BaseFragmentBuilderProvider(this);
        searchFragmentBuilderProvider = new SearchFragmentBuilderProvider(this);
        videosFragmentBuilderProvider = new VideosFragmentBuilderProvider(this);
        vaultIntentServiceBuilderProvider = new VaultIntentServiceBuilderProvider(this);
        // Assigned before the download listener provider because the listener factory on the next
        // line takes this provider as an argument.
        urlFilterProvider = CachingProvider.wrap(ApplicationModule_ProvideUrlFilterFactory.create(builder.applicationModule));
        downloadListenerProvider = CachingProvider.wrap(ApplicationModule_ProvideDownloadListenerFactory.create(builder.applicationModule, urlFilterProvider));
        // Stored for later static provideAppHelper calls; the local factories in this method read
        // the module from the builder directly.
        applicationModule = builder.applicationModule;
        // Created before every factory that takes it: video detector, media link finder, downloads
        // repository, vault repository and download status adapter.
        provideAppHelperFactory = ApplicationModule_ProvideAppHelperFactory.create(builder.applicationModule);
        // The application instance is wrapped once here; the video detector, database and adapter
        // factories all read it through this provider.
        downloadAppProvider = ConstantProvider.create(builder.downloadApp);
        // Needs the application provider and helper factory assigned on the two previous lines.
        videoDetectorProvider = CachingProvider.wrap(ApplicationModule_ProvideVideoDetectorFactory.create(builder.applicationModule, downloadAppProvider, provideAppHelperFactory));
        // HelperModule is used only here; if the builder field was never set, build supplied a
        // default instance.
        okHttpClientProvider = CachingProvider.wrap(HelperModule_ProvideOkHttpClientFactory.create(builder.helperModule));
        // Takes four inputs, two of which, the video detector and HTTP client providers, are
        // assigned on the two lines above.
        mediaLinkFinderProvider = CachingProvider.wrap(ApplicationModule_ProvideMediaLinkFinderFactory.create(builder.applicationModule, provideAppHelperFactory, videoDetectorProvider, okHttpClientProvider));
        // Built with AppDatabaseFactory.newInstance from the application module and the
        // application provider; both DAO providers below read this field.
        appDatabaseProvider = CachingProvider.wrap(AppDatabaseFactory.newInstance(builder.applicationModule, downloadAppProvider));
        // Derives the download DAO from the database provider, so it must follow the database
        // line.
        downloadDaoProvider = CachingProvider.wrap(DaoProviderFactory.create(builder.applicationModule, appDatabaseProvider));
        // Needs the download DAO provider and helper factory; later read by the bookmark view
        // model factory.
        downloadsRepositoryProvider = CachingProvider.wrap(ApplicationModule_ProvideDownloadsRepositoryFactory.create(builder.applicationModule, downloadDaoProvider, provideAppHelperFactory));
        // The vault DAO comes from the same database provider as the download DAO.
        vaultDaoProvider = CachingProvider.wrap(ApplicationModule_ProvideVaultDaoFactory.create(builder.applicationModule, appDatabaseProvider));
        // VaultRepository_Factory takes no module, only the vault DAO provider and the helper
        // factory.
        vaultRepositoryProvider = CachingProvider.wrap(VaultRepository_Factory.create(vaultDaoProvider, provideAppHelperFactory));
        // Requires both repository providers, so it follows them; the factory itself is left
        // unwrapped.
        bookmarkViewModelFactory = BookmarkViewModel_Factory.create(downloadsRepositoryProvider, vaultRepositoryProvider);
        // The map builder is sized for one entry, matching the single put that follows;
        // registering another view model means adding a put and sizing the builder to match.
        ProviderMapFactory.Builder viewModelMapBuilder = ProviderMapFactory.builder(1);
        // BookmarkViewModel is the one class the app view model factory can resolve from this map.
        viewModelMapBuilder.put(BookmarkViewModel.class, bookmarkViewModelFactory);
        // The resulting provider yields the class-to-provider map that the app view model factory
        // consumes.
        viewModelMapProvider = viewModelMapBuilder.build();
        // Wraps the factory around the view model map provider assigned just above.
        appViewModelFactoryProvider = CachingProvider.wrap(AppViewModelFactory_Factory.create(viewModelMapProvider));
        // Must come before the download status adapter provider, which takes this provider as an
        // argument.
        analyticsProvider = CachingProvider.wrap(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule));
        // Last assignment because it depends on the helper factory, download DAO, application and
        // analytics providers; moving it earlier would capture unassigned fields.
        downloadStatusAdapterProvider = CachingProvider.wrap(ApplicationModule_ProvideDownloadStatusAdapterFactory.create(builder.applicationModule, provideAppHelperFactory, downloadDaoProvider, downloadAppProvider, analyticsProvider));
    }

    /**
     * Sets three dispatchers on the application object; each getter builds its own map and
     * dispatcher, so the app ends up holding three distinct instances built from identical
     * entries.
     */
    public final DownloadApp injectDownloadAppMembers(DownloadApp app) {
        DownloadApp_MembersInjector.injectActivityInjector(app, getActivityInjector());
        DownloadApp_MembersInjector.injectServiceInjector(app, getServiceInjector());
        DownloadApp_MembersInjector.injectBroadcastReceiverInjector(app, getBroadcastReceiverInjector());
        return app;
    }

    /**
     * Sets four members on the web view; the helper comes from a static provideAppHelper call on
     * the stored module, while the other three come from the shared provider fields.
     */
    public final AppWebView injectAppWebViewMembers(AppWebView view) {
        AppWebView_MembersInjector.injectDownloadListener(view, downloadListenerProvider.get());
        AppWebView_MembersInjector.injectUrlFilter(view, urlFilterProvider.get());
        AppWebView_MembersInjector.injectAppHelper(view, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
        AppWebView_MembersInjector.injectMediaLinkFinder(view, mediaLinkFinderProvider.get());
        return view;
    }

    /**
     * Entry point for the application object; delegates to the members method and discards its
     * return value.
     */
    @Override
    public void injectDownloadApp(DownloadApp app) {
        injectDownloadAppMembers(app);
    }

    /**
     * Entry point for the web view; delegates to the members method above.
     */
    @Override
    public void injectAppWebViewInstance(AppWebView view) {
        injectAppWebViewMembers(view);
    }

    // No members to inject.
    @Override
    public void injectTestDeviceIds(TestDeviceIds testDeviceIds) {}

    // No members to inject.
    @Override
    public void injectVideoDetector(UrlFilter videoDetector) {}

    /**
     * Gives the vault intent service two members: the vault DAO from the shared provider and a
     * helper from the stored module.
     */
    private final class VaultIntentServiceSubcomponentImpl implements VaultIntentServiceSubcomponent {
        public final VaultIntentService injectVaultIntentService(VaultIntentService service) {
            VaultIntentService_MembersInjector.injectVaultDao(service, vaultDaoProvider.get());
            VaultIntentService_MembersInjector.injectAppHelper(service, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            return service;
        }

        /**
         * The builder argument is not read, so the seeded service instance plays no part in
         * injection beyond passing build's check.
         */
        public VaultIntentServiceSubcomponentImpl(VaultIntentServiceSubcomponentBuilder builder) {}

        /**
         * The service passed here is the one that receives members, independent of any instance
         * stored in the builder.
         */
        @Override
        public void inject(VaultIntentService service) {
            injectVaultIntentService(service);
        }
    }

    /**
     * build() throws IllegalStateException naming VaultIntentService until seedInstance has stored
     * an instance. seedInstance passes its argument to Preconditions.checkNotNull first.
     */
    final class VaultIntentServiceSubcomponentBuilder extends VaultIntentServiceSubcomponent.Builder {
        /**
         * Set only through seedInstance in the shown code; build checks it for null but does not
         * pass it on.
         */
        public VaultIntentService instance;

        public VaultIntentServiceSubcomponentBuilder() {}

        @Override
        public VaultIntentServiceSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(VaultIntentService.class.getCanonicalName() + " must be set");
            }
            return new VaultIntentServiceSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VaultIntentService service) {
            Preconditions.checkNotNull(service);
            instance = service;
        }
    }

    /**
     * Videos fragments receive a single member, the app view model factory; unlike the
     * BaseFragment-style subcomponents there is no child fragment injector.
     */
    private final class VideosFragmentSubcomponentImpl implements VideosFragmentSubcomponent {
        public final VideosFragment injectVideosFragment(VideosFragment fragment) {
            VideosFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Ignores the builder, as every subcomponent implementation here does.
         */
        public VideosFragmentSubcomponentImpl(VideosFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(VideosFragment fragment) {
            injectVideosFragment(fragment);
        }
    }

    /**
     * Same builder shape as every other subcomponent: seedInstance stores a non-null fragment, and
     * build refuses to proceed while none is stored.
     */
    final class VideosFragmentSubcomponentBuilder extends VideosFragmentSubcomponent.Builder {
        public VideosFragment instance;

        public VideosFragmentSubcomponentBuilder() {}

        @Override
        public VideosFragmentSubcomponent build() {
            // An unseeded build throws IllegalStateException whose message is VideosFragment's
            // canonical name followed by " must be set".
            if (instance == null) {
                throw new IllegalStateException(VideosFragment.class.getCanonicalName() + " must be set");
            }
            return new VideosFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VideosFragment fragment) {
            // Preconditions.checkNotNull runs before the assignment, so a null argument leaves the
            // field unchanged.
            Preconditions.checkNotNull(fragment);
            instance = fragment;
        }
    }

    /**
     * Search fragments are filled through BaseFragment_MembersInjector with four members: child
     * fragment injector, view model factory, helper and download DAO.
     */
    private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        public final SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(fragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(fragment, downloadDaoProvider.get());
            return fragment;
        }

        public SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {}

        /**
         * Builds a fresh dispatcher from the outer component's twenty-entry map on each call, so
         * child fragments resolve through the same entries as activities.
         */
        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * Must be seeded with a non-null SearchFragment before build, which otherwise throws
     * IllegalStateException naming that class.
     */
    final class SearchFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.Builder {
        public SearchFragment instance;

        public SearchFragmentSubcomponentBuilder() {}

        @Override
        public SearchFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            instance = fragment;
        }
    }

    /**
     * Injects the same four members that the Search, Pin, Legacy, Bookmark, Vault and Images
     * subcomponents also set through BaseFragment_MembersInjector.
     */
    private final class BaseFragmentSubcomponentImpl implements BaseFragmentSubcomponent {
        public final BaseFragment injectBaseFragment(BaseFragment baseFragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(baseFragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(baseFragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(baseFragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(baseFragment, downloadDaoProvider.get());
            return baseFragment;
        }

        public BaseFragmentSubcomponentImpl(BaseFragmentSubcomponentBuilder builder) {}

        /**
         * Each call creates a new dispatcher and map from DaggerAppComponent.this, the enclosing
         * component instance.
         */
        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(BaseFragment baseFragment) {
            injectBaseFragment(baseFragment);
        }
    }

    /**
     * Seed-then-build builder; build fails with IllegalStateException until a BaseFragment is
     * stored.
     */
    final class BaseFragmentSubcomponentBuilder extends BaseFragmentSubcomponent.Builder {
        public BaseFragment instance;

        public BaseFragmentSubcomponentBuilder() {}

        @Override
        public BaseFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(BaseFragment.class.getCanonicalName() + " must be set");
            }
            return new BaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BaseFragment baseFragment) {
            Preconditions.checkNotNull(baseFragment);
            instance = baseFragment;
        }
    }

    /**
     * Runs the four BaseFragment members first and then LegacyBaseFragment's own view model
     * factory injection, so the view model factory is set twice, each time from a separate
     * provider get call.
     */
    private final class LegacyBaseFragmentSubcomponentImpl implements LegacyBaseFragmentSubcomponent {
        public final LegacyBaseFragment injectLegacyBaseFragment(LegacyBaseFragment legacyBaseFragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(legacyBaseFragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(legacyBaseFragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(legacyBaseFragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(legacyBaseFragment, downloadDaoProvider.get());
            // Runs after the BaseFragment injections, so if both write the same field this value
            // is the one left in place.
            LegacyBaseFragment_MembersInjector.injectViewModelFactory(legacyBaseFragment, appViewModelFactoryProvider.get());
            return legacyBaseFragment;
        }

        public LegacyBaseFragmentSubcomponentImpl(LegacyBaseFragmentSubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(LegacyBaseFragment legacyBaseFragment) {
            injectLegacyBaseFragment(legacyBaseFragment);
        }
    }

    /**
     * Seed-then-build builder for LegacyBaseFragment; a null seed is rejected by checkNotNull.
     */
    final class LegacyBaseFragmentSubcomponentBuilder extends LegacyBaseFragmentSubcomponent.Builder {
        public LegacyBaseFragment instance;

        public LegacyBaseFragmentSubcomponentBuilder() {}

        @Override
        public LegacyBaseFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(LegacyBaseFragment.class.getCanonicalName() + " must be set");
            }
            return new LegacyBaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LegacyBaseFragment legacyBaseFragment) {
            Preconditions.checkNotNull(legacyBaseFragment);
            instance = legacyBaseFragment;
        }
    }

    /**
     * App start fragments receive two members, the view model factory and helper, through their
     * own members injector and without a child fragment injector.
     */
    private final class AppStartFragmentSubcomponentImpl implements AppStartFragmentSubcomponent {
        public final AppStartFragment injectAppStartFragment(AppStartFragment fragment) {
            AppStartFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            AppStartFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            return fragment;
        }

        public AppStartFragmentSubcomponentImpl(AppStartFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(AppStartFragment fragment) {
            injectAppStartFragment(fragment);
        }
    }

    /**
     * Builder for AppStartFragment; build throws IllegalStateException naming that class until
     * seedInstance stores one.
     */
    final class AppStartFragmentSubcomponentBuilder extends AppStartFragmentSubcomponent.Builder {
        public AppStartFragment instance;

        public AppStartFragmentSubcomponentBuilder() {}

        @Override
        public AppStartFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(AppStartFragment.class.getCanonicalName() + " must be set");
            }
            return new AppStartFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AppStartFragment fragment) {
            Preconditions.checkNotNull(fragment);
            instance = fragment;
        }
    }

    /**
     * Same sequence as LegacyBaseFragment: four BaseFragment members, then BookmarkFragment's own
     * view model factory.
     */
    private final class BookmarkFragmentSubcomponentImpl implements BookmarkFragmentSubcomponent {
        public final BookmarkFragment injectBookmarkFragment(BookmarkFragment bookmarkFragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(bookmarkFragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(bookmarkFragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(bookmarkFragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(bookmarkFragment, downloadDaoProvider.get());
            // Second view model factory injection, applied after the BaseFragment one; both values
            // come from separate get calls on the same provider.
            BookmarkFragment_MembersInjector.injectViewModelFactory(bookmarkFragment, appViewModelFactoryProvider.get());
            return bookmarkFragment;
        }

        public BookmarkFragmentSubcomponentImpl(BookmarkFragmentSubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(BookmarkFragment bookmarkFragment) {
            injectBookmarkFragment(bookmarkFragment);
        }
    }

    /**
     * Builder for BookmarkFragment; build rejects an unseeded builder with IllegalStateException.
     */
    final class BookmarkFragmentSubcomponentBuilder extends BookmarkFragmentSubcomponent.Builder {
        public BookmarkFragment instance;

        public BookmarkFragmentSubcomponentBuilder() {}

        @Override
        public BookmarkFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(BookmarkFragment.class.getCanonicalName() + " must be set");
            }
            return new BookmarkFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BookmarkFragment bookmarkFragment) {
            Preconditions.checkNotNull(bookmarkFragment);
            instance = bookmarkFragment;
        }
    }

    /**
     * DownloadListFragment gets five members, including the download status adapter and analytics,
     * and no child fragment injector.
     */
    private final class DownloadListFragmentSubcomponentImpl implements DownloadListFragmentSubcomponent {
        /**
         * Order of calls: view model factory, download DAO, helper, then the adapter and
         * analytics; each value comes from a fresh get on the matching shared provider except the
         * helper, which uses the static module call.
         */
        public final DownloadListFragment injectDownloadListFragment(DownloadListFragment downloadListFragment) {
            DownloadListFragment_MembersInjector.injectViewModelFactory(downloadListFragment, appViewModelFactoryProvider.get());
            DownloadListFragment_MembersInjector.injectDownloadDao(downloadListFragment, downloadDaoProvider.get());
            DownloadListFragment_MembersInjector.injectAppHelper(downloadListFragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            DownloadListFragment_MembersInjector.injectDownloadStatusAdapter(downloadListFragment, downloadStatusAdapterProvider.get());
            DownloadListFragment_MembersInjector.injectAnalytics(downloadListFragment, analyticsProvider.get());
            return downloadListFragment;
        }

        /**
         * Builder argument unused, as in the other implementations.
         */
        public DownloadListFragmentSubcomponentImpl(DownloadListFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(DownloadListFragment downloadListFragment) {
            injectDownloadListFragment(downloadListFragment);
        }
    }

    /**
     * Builder for DownloadListFragment; seedInstance rejects null, build rejects an empty builder.
     */
    final class DownloadListFragmentSubcomponentBuilder extends DownloadListFragmentSubcomponent.Builder {
        public DownloadListFragment instance;

        public DownloadListFragmentSubcomponentBuilder() {}

        @Override
        public DownloadListFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(DownloadListFragment.class.getCanonicalName() + " must be set");
            }
            return new DownloadListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DownloadListFragment downloadListFragment) {
            Preconditions.checkNotNull(downloadListFragment);
            instance = downloadListFragment;
        }
    }

    /**
     * Pin fragments receive only the four BaseFragment members; no PinFragment-specific injector
     * is called.
     */
    private final class PinFragmentSubcomponentImpl implements PinFragmentSubcomponent {
        public final PinFragment injectPinFragment(PinFragment fragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(fragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(fragment, downloadDaoProvider.get());
            return fragment;
        }

        public PinFragmentSubcomponentImpl(PinFragmentSubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(PinFragment fragment) {
            injectPinFragment(fragment);
        }
    }

    /**
     * Builder for PinFragment following the same seed-then-build rule.
     */
    final class PinFragmentSubcomponentBuilder extends PinFragmentSubcomponent.Builder {
        public PinFragment instance;

        public PinFragmentSubcomponentBuilder() {}

        @Override
        public PinFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(PinFragment.class.getCanonicalName() + " must be set");
            }
            return new PinFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PinFragment fragment) {
            Preconditions.checkNotNull(fragment);
            instance = fragment;
        }
    }

    /**
     * Eight injections: four through BaseFragment_MembersInjector, then four through
     * VaultFragment_MembersInjector, the last of which adds the vault DAO.
     */
    private final class VaultFragmentSubcomponentImpl implements VaultFragmentSubcomponent {
        public final VaultFragment injectVaultFragment(VaultFragment fragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(fragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(fragment, downloadDaoProvider.get());
            // Calls getFragmentInjector again, producing a second dispatcher distinct from the one
            // passed on the line above; both are built from identical map entries.
            VaultFragment_MembersInjector.injectChildFragmentInjector(fragment, getFragmentInjector());
            VaultFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            VaultFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            VaultFragment_MembersInjector.injectVaultDao(fragment, vaultDaoProvider.get());
            return fragment;
        }

        public VaultFragmentSubcomponentImpl(VaultFragmentSubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(VaultFragment fragment) {
            injectVaultFragment(fragment);
        }
    }

    /**
     * Builder for VaultFragment; build throws IllegalStateException naming VaultFragment until
     * seeded.
     */
    final class VaultFragmentSubcomponentBuilder extends VaultFragmentSubcomponent.Builder {
        public VaultFragment instance;

        public VaultFragmentSubcomponentBuilder() {}

        @Override
        public VaultFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(VaultFragment.class.getCanonicalName() + " must be set");
            }
            return new VaultFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VaultFragment fragment) {
            Preconditions.checkNotNull(fragment);
            instance = fragment;
        }
    }

    /**
     * Seven injections: the four BaseFragment members, then the images fragment's own view model
     * factory, helper and vault DAO.
     */
    private final class ImagesFragmentSubcomponentImpl implements ImagesFragmentSubcomponent {
        public final ImagesFragment injectImagesFragment(ImagesFragment fragment) {
            BaseFragment_MembersInjector.injectChildFragmentInjector(fragment, getFragmentInjector());
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            BaseFragment_MembersInjector.injectDownloadDao(fragment, downloadDaoProvider.get());
            // The ImagesFragment injector runs after the BaseFragment one, so its view model
            // factory and helper are the values set last.
            ImagesFragment_MembersInjector.injectViewModelFactory(fragment, appViewModelFactoryProvider.get());
            ImagesFragment_MembersInjector.injectAppHelper(fragment, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            ImagesFragment_MembersInjector.injectVaultDao(fragment, vaultDaoProvider.get());
            return fragment;
        }

        public ImagesFragmentSubcomponentImpl(ImagesFragmentSubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(DaggerAppComponent.this.getActivityInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(ImagesFragment fragment) {
            injectImagesFragment(fragment);
        }
    }

    /**
     * Builder for ImagesFragment; null seeds are rejected before assignment.
     */
    final class ImagesFragmentSubcomponentBuilder extends ImagesFragmentSubcomponent.Builder {
        public ImagesFragment instance;

        public ImagesFragmentSubcomponentBuilder() {}

        @Override
        public ImagesFragmentSubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(ImagesFragment.class.getCanonicalName() + " must be set");
            }
            return new ImagesFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImagesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            instance = fragment;
        }
    }

    /**
     * This activity subcomponent builds its own copy of the twenty-entry class map; it must stay
     * in step with getActivityInjectorMap and the other three copies when types are added.
     */
    private final class DownloadsActivitySubcomponentImpl implements DownloadsActivitySubcomponent {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorFactoryMap() {
            ClassMapBuilder mapBuilder = ClassMapBuilder.withCapacity(20);
            mapBuilder.put(ResetPassActivity.class, resetPassActivityBuilderProvider);
            mapBuilder.put(ShareViaActivity.class, shareViaActivityBuilderProvider);
            mapBuilder.put(VaultActivity.class, vaultActivityBuilderProvider);
            mapBuilder.put(ImagePagerActivity.class, imagePagerActivityBuilderProvider);
            mapBuilder.put(VideoPlayerActivity.class, videoPlayerActivityBuilderProvider);
            mapBuilder.put(AppStartBrowserActivity.class, appStartBrowserActivityBuilderProvider);
            mapBuilder.put(SettingsActivity.class, settingsActivityBuilderProvider);
            mapBuilder.put(WebBrowserActivity.class, webBrowserActivityBuilderProvider);
            mapBuilder.put(DownloadsActivity.class, downloadsActivityBuilderProvider);
            mapBuilder.put(ImagesFragment.class, imagesFragmentBuilderProvider);
            mapBuilder.put(VaultFragment.class, vaultFragmentBuilderProvider);
            mapBuilder.put(PinFragment.class, pinFragmentBuilderProvider);
            mapBuilder.put(DownloadListFragment.class, downloadListFragmentBuilderProvider);
            mapBuilder.put(BookmarkFragment.class, bookmarkFragmentBuilderProvider);
            mapBuilder.put(AppStartFragment.class, appStartFragmentBuilderProvider);
            mapBuilder.put(LegacyBaseFragment.class, legacyBaseFragmentBuilderProvider);
            mapBuilder.put(BaseFragment.class, baseFragmentBuilderProvider);
            mapBuilder.put(SearchFragment.class, searchFragmentBuilderProvider);
            mapBuilder.put(VideosFragment.class, videosFragmentBuilderProvider);
            mapBuilder.put(VaultIntentService.class, vaultIntentServiceBuilderProvider);
            return mapBuilder.build();
        }

        public DownloadsActivitySubcomponentImpl(DownloadsActivitySubcomponentBuilder builder) {}

        /**
         * Dispatcher over the locally built map; one is created for each call, and
         * injectDownloadsActivity calls it once per injection.
         */
        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(buildInjectorFactoryMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(DownloadsActivity activity) {
            injectDownloadsActivity(activity);
        }

        /**
         * Six members, starting with the fragment dispatcher; the remaining five are the helper,
         * download DAO, analytics, download status adapter and view model factory.
         */
        public final DownloadsActivity injectDownloadsActivity(DownloadsActivity activity) {
            DownloadsActivity_MembersInjector.injectFragmentInjector(activity, getFragmentInjector());
            DownloadsActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            DownloadsActivity_MembersInjector.injectDownloadDao(activity, downloadDaoProvider.get());
            DownloadsActivity_MembersInjector.injectAnalytics(activity, analyticsProvider.get());
            DownloadsActivity_MembersInjector.injectDownloadStatusAdapter(activity, downloadStatusAdapterProvider.get());
            DownloadsActivity_MembersInjector.injectViewModelFactory(activity, appViewModelFactoryProvider.get());
            return activity;
        }
    }

    /**
     * Builder for DownloadsActivity; a null activity is rejected at seedInstance and an unseeded
     * build throws IllegalStateException.
     */
    final class DownloadsActivitySubcomponentBuilder extends DownloadsActivitySubcomponent.Builder {
        public DownloadsActivity instance;

        public DownloadsActivitySubcomponentBuilder() {}

        @Override
        public DownloadsActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(DownloadsActivity.class.getCanonicalName() + " must be set");
            }
            return new DownloadsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DownloadsActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Browser activity subcomponent with its own copy of the twenty-entry class map, used for the
     * fragment dispatcher it injects.
     */
    private final class WebBrowserActivitySubcomponentImpl implements WebBrowserActivitySubcomponent {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorFactoryMap() {
            ClassMapBuilder mapBuilder = ClassMapBuilder.withCapacity(20);
            mapBuilder.put(ResetPassActivity.class, resetPassActivityBuilderProvider);
            mapBuilder.put(ShareViaActivity.class, shareViaActivityBuilderProvider);
            mapBuilder.put(VaultActivity.class, vaultActivityBuilderProvider);
            mapBuilder.put(ImagePagerActivity.class, imagePagerActivityBuilderProvider);
            mapBuilder.put(VideoPlayerActivity.class, videoPlayerActivityBuilderProvider);
            mapBuilder.put(AppStartBrowserActivity.class, appStartBrowserActivityBuilderProvider);
            mapBuilder.put(SettingsActivity.class, settingsActivityBuilderProvider);
            mapBuilder.put(WebBrowserActivity.class, webBrowserActivityBuilderProvider);
            mapBuilder.put(DownloadsActivity.class, downloadsActivityBuilderProvider);
            mapBuilder.put(ImagesFragment.class, imagesFragmentBuilderProvider);
            mapBuilder.put(VaultFragment.class, vaultFragmentBuilderProvider);
            mapBuilder.put(PinFragment.class, pinFragmentBuilderProvider);
            mapBuilder.put(DownloadListFragment.class, downloadListFragmentBuilderProvider);
            mapBuilder.put(BookmarkFragment.class, bookmarkFragmentBuilderProvider);
            mapBuilder.put(AppStartFragment.class, appStartFragmentBuilderProvider);
            mapBuilder.put(LegacyBaseFragment.class, legacyBaseFragmentBuilderProvider);
            mapBuilder.put(BaseFragment.class, baseFragmentBuilderProvider);
            mapBuilder.put(SearchFragment.class, searchFragmentBuilderProvider);
            mapBuilder.put(VideosFragment.class, videosFragmentBuilderProvider);
            mapBuilder.put(VaultIntentService.class, vaultIntentServiceBuilderProvider);
            return mapBuilder.build();
        }

        public WebBrowserActivitySubcomponentImpl(WebBrowserActivitySubcomponentBuilder builder) {}

        /**
         * Builds a new dispatcher from a newly built map on each call.
         */
        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(buildInjectorFactoryMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(WebBrowserActivity activity) {
            injectWebBrowserActivity(activity);
        }

        /**
         * Twelve members in a fixed order: fragment dispatcher, HTTP client, helper, media link
         * finder, URL filter, analytics, download status adapter, video detector, vault DAO,
         * download DAO, view model factory and test device IDs.
         */
        public final WebBrowserActivity injectWebBrowserActivity(WebBrowserActivity activity) {
            WebBrowserActivity_MembersInjector.injectFragmentInjector(activity, getFragmentInjector());
            WebBrowserActivity_MembersInjector.injectOkHttpClient(activity, okHttpClientProvider.get());
            WebBrowserActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            WebBrowserActivity_MembersInjector.injectMediaLinkFinder(activity, mediaLinkFinderProvider.get());
            WebBrowserActivity_MembersInjector.injectUrlFilter(activity, urlFilterProvider.get());
            WebBrowserActivity_MembersInjector.injectAnalytics(activity, analyticsProvider.get());
            WebBrowserActivity_MembersInjector.injectDownloadStatusAdapter(activity, downloadStatusAdapterProvider.get());
            WebBrowserActivity_MembersInjector.injectVideoDetector(activity, videoDetectorProvider.get());
            WebBrowserActivity_MembersInjector.injectVaultDao(activity, vaultDaoProvider.get());
            WebBrowserActivity_MembersInjector.injectDownloadDao(activity, downloadDaoProvider.get());
            WebBrowserActivity_MembersInjector.injectViewModelFactory(activity, appViewModelFactoryProvider.get());
            // A new TestDeviceIds object is constructed for each injection rather than taken from
            // a provider field, so no two activity injections share one.
            WebBrowserActivity_MembersInjector.injectTestDeviceIds(activity, new TestDeviceIds());
            return activity;
        }
    }

    /**
     * Builder for WebBrowserActivity; build throws IllegalStateException naming that class until
     * seeded.
     */
    final class WebBrowserActivitySubcomponentBuilder extends WebBrowserActivitySubcomponent.Builder {
        public WebBrowserActivity instance;

        public WebBrowserActivitySubcomponentBuilder() {}

        @Override
        public WebBrowserActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(WebBrowserActivity.class.getCanonicalName() + " must be set");
            }
            return new WebBrowserActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WebBrowserActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Settings activities receive the download DAO and a helper from the stored module; there is
     * no fragment dispatcher.
     */
    private final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
        public final SettingsActivity injectSettingsActivity(SettingsActivity activity) {
            SettingsActivity_MembersInjector.injectDownloadDao(activity, downloadDaoProvider.get());
            SettingsActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            return activity;
        }

        public SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }
    }

    /**
     * Builder for SettingsActivity, enforcing a non-null seed before build.
     */
    final class SettingsActivitySubcomponentBuilder extends SettingsActivitySubcomponent.Builder {
        public SettingsActivity instance;

        public SettingsActivitySubcomponentBuilder() {}

        @Override
        public SettingsActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Start browser activity subcomponent with its own copy of the class map; its member list
     * mirrors WebBrowserActivity's.
     */
    private final class AppStartBrowserActivitySubcomponentImpl implements AppStartBrowserActivitySubcomponent {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorFactoryMap() {
            ClassMapBuilder mapBuilder = ClassMapBuilder.withCapacity(20);
            mapBuilder.put(ResetPassActivity.class, resetPassActivityBuilderProvider);
            mapBuilder.put(ShareViaActivity.class, shareViaActivityBuilderProvider);
            mapBuilder.put(VaultActivity.class, vaultActivityBuilderProvider);
            mapBuilder.put(ImagePagerActivity.class, imagePagerActivityBuilderProvider);
            mapBuilder.put(VideoPlayerActivity.class, videoPlayerActivityBuilderProvider);
            mapBuilder.put(AppStartBrowserActivity.class, appStartBrowserActivityBuilderProvider);
            mapBuilder.put(SettingsActivity.class, settingsActivityBuilderProvider);
            mapBuilder.put(WebBrowserActivity.class, webBrowserActivityBuilderProvider);
            mapBuilder.put(DownloadsActivity.class, downloadsActivityBuilderProvider);
            mapBuilder.put(ImagesFragment.class, imagesFragmentBuilderProvider);
            mapBuilder.put(VaultFragment.class, vaultFragmentBuilderProvider);
            mapBuilder.put(PinFragment.class, pinFragmentBuilderProvider);
            mapBuilder.put(DownloadListFragment.class, downloadListFragmentBuilderProvider);
            mapBuilder.put(BookmarkFragment.class, bookmarkFragmentBuilderProvider);
            mapBuilder.put(AppStartFragment.class, appStartFragmentBuilderProvider);
            mapBuilder.put(LegacyBaseFragment.class, legacyBaseFragmentBuilderProvider);
            mapBuilder.put(BaseFragment.class, baseFragmentBuilderProvider);
            mapBuilder.put(SearchFragment.class, searchFragmentBuilderProvider);
            mapBuilder.put(VideosFragment.class, videosFragmentBuilderProvider);
            mapBuilder.put(VaultIntentService.class, vaultIntentServiceBuilderProvider);
            return mapBuilder.build();
        }

        public AppStartBrowserActivitySubcomponentImpl(AppStartBrowserActivitySubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(buildInjectorFactoryMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(AppStartBrowserActivity activity) {
            injectAppStartBrowserActivity(activity);
        }

        /**
         * Uses WebBrowserActivity_MembersInjector for every call, so this activity receives the
         * same twelve members, in the same order, as WebBrowserActivity.
         */
        public final AppStartBrowserActivity injectAppStartBrowserActivity(AppStartBrowserActivity activity) {
            WebBrowserActivity_MembersInjector.injectFragmentInjector(activity, getFragmentInjector());
            WebBrowserActivity_MembersInjector.injectOkHttpClient(activity, okHttpClientProvider.get());
            WebBrowserActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            WebBrowserActivity_MembersInjector.injectMediaLinkFinder(activity, mediaLinkFinderProvider.get());
            WebBrowserActivity_MembersInjector.injectUrlFilter(activity, urlFilterProvider.get());
            WebBrowserActivity_MembersInjector.injectAnalytics(activity, analyticsProvider.get());
            WebBrowserActivity_MembersInjector.injectDownloadStatusAdapter(activity, downloadStatusAdapterProvider.get());
            WebBrowserActivity_MembersInjector.injectVideoDetector(activity, videoDetectorProvider.get());
            WebBrowserActivity_MembersInjector.injectVaultDao(activity, vaultDaoProvider.get());
            WebBrowserActivity_MembersInjector.injectDownloadDao(activity, downloadDaoProvider.get());
            WebBrowserActivity_MembersInjector.injectViewModelFactory(activity, appViewModelFactoryProvider.get());
            // Like the WebBrowserActivity path, a fresh TestDeviceIds is built for each injection.
            WebBrowserActivity_MembersInjector.injectTestDeviceIds(activity, new TestDeviceIds());
            return activity;
        }
    }

    /**
     * Builder for AppStartBrowserActivity; same seed-then-build rule as the other builders.
     */
    final class AppStartBrowserActivitySubcomponentBuilder extends AppStartBrowserActivitySubcomponent.Builder {
        public AppStartBrowserActivity instance;

        public AppStartBrowserActivitySubcomponentBuilder() {}

        @Override
        public AppStartBrowserActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(AppStartBrowserActivity.class.getCanonicalName() + " must be set");
            }
            return new AppStartBrowserActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AppStartBrowserActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Video player activities receive three members: helper, view model factory and vault DAO.
     */
    private final class VideoPlayerActivitySubcomponentImpl implements VideoPlayerActivitySubcomponent {
        public final VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity activity) {
            VideoPlayerActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            VideoPlayerActivity_MembersInjector.injectViewModelFactory(activity, appViewModelFactoryProvider.get());
            VideoPlayerActivity_MembersInjector.injectVaultDao(activity, vaultDaoProvider.get());
            return activity;
        }

        public VideoPlayerActivitySubcomponentImpl(VideoPlayerActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(VideoPlayerActivity activity) {
            injectVideoPlayerActivity(activity);
        }
    }

    /**
     * Builder for VideoPlayerActivity; build fails with IllegalStateException when nothing is
     * seeded.
     */
    final class VideoPlayerActivitySubcomponentBuilder extends VideoPlayerActivitySubcomponent.Builder {
        public VideoPlayerActivity instance;

        public VideoPlayerActivitySubcomponentBuilder() {}

        @Override
        public VideoPlayerActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(VideoPlayerActivity.class.getCanonicalName() + " must be set");
            }
            return new VideoPlayerActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VideoPlayerActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Image pager activities receive the view model factory, helper and vault DAO, in that order.
     */
    private final class ImagePagerActivitySubcomponentImpl implements ImagePagerActivitySubcomponent {
        public final ImagePagerActivity injectImagePagerActivity(ImagePagerActivity activity) {
            ImagePagerActivity_MembersInjector.injectViewModelFactory(activity, appViewModelFactoryProvider.get());
            ImagePagerActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            ImagePagerActivity_MembersInjector.injectVaultDao(activity, vaultDaoProvider.get());
            return activity;
        }

        public ImagePagerActivitySubcomponentImpl(ImagePagerActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ImagePagerActivity activity) {
            injectImagePagerActivity(activity);
        }
    }

    /**
     * Builder for ImagePagerActivity; checkNotNull runs before the instance is stored.
     */
    final class ImagePagerActivitySubcomponentBuilder extends ImagePagerActivitySubcomponent.Builder {
        public ImagePagerActivity instance;

        public ImagePagerActivitySubcomponentBuilder() {}

        @Override
        public ImagePagerActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(ImagePagerActivity.class.getCanonicalName() + " must be set");
            }
            return new ImagePagerActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImagePagerActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * VaultActivity is registered in every class map, but its subcomponent sets no members.
     */
    private final class VaultActivitySubcomponentImpl implements VaultActivitySubcomponent {
        public VaultActivitySubcomponentImpl(VaultActivitySubcomponentBuilder builder) {}

        // No members to inject.
        @Override
        public void inject(VaultActivity activity) {}
    }

    /**
     * Even though inject does nothing, build still throws IllegalStateException until a
     * VaultActivity has been seeded.
     */
    final class VaultActivitySubcomponentBuilder extends VaultActivitySubcomponent.Builder {
        public VaultActivity instance;

        public VaultActivitySubcomponentBuilder() {}

        @Override
        public VaultActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(VaultActivity.class.getCanonicalName() + " must be set");
            }
            return new VaultActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VaultActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Share activities receive two members: a helper from the stored module and the vault DAO.
     */
    private final class ShareViaActivitySubcomponentImpl implements ShareViaActivitySubcomponent {
        public final ShareViaActivity injectShareViaActivity(ShareViaActivity activity) {
            ShareViaActivity_MembersInjector.injectAppHelper(activity, ApplicationModule_ProvideAppHelperFactory.provideAppHelper(applicationModule));
            ShareViaActivity_MembersInjector.injectVaultDao(activity, vaultDaoProvider.get());
            return activity;
        }

        public ShareViaActivitySubcomponentImpl(ShareViaActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ShareViaActivity activity) {
            injectShareViaActivity(activity);
        }
    }

    /**
     * Builder for ShareViaActivity; an unseeded build throws IllegalStateException naming that
     * class.
     */
    final class ShareViaActivitySubcomponentBuilder extends ShareViaActivitySubcomponent.Builder {
        public ShareViaActivity instance;

        public ShareViaActivitySubcomponentBuilder() {}

        @Override
        public ShareViaActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(ShareViaActivity.class.getCanonicalName() + " must be set");
            }
            return new ShareViaActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ShareViaActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Builds a full twenty-entry class map even though the activity's only member is the fragment
     * dispatcher built from it.
     */
    private final class ResetPassActivitySubcomponentImpl implements ResetPassActivitySubcomponent {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorFactoryMap() {
            ClassMapBuilder mapBuilder = ClassMapBuilder.withCapacity(20);
            mapBuilder.put(ResetPassActivity.class, resetPassActivityBuilderProvider);
            mapBuilder.put(ShareViaActivity.class, shareViaActivityBuilderProvider);
            mapBuilder.put(VaultActivity.class, vaultActivityBuilderProvider);
            mapBuilder.put(ImagePagerActivity.class, imagePagerActivityBuilderProvider);
            mapBuilder.put(VideoPlayerActivity.class, videoPlayerActivityBuilderProvider);
            mapBuilder.put(AppStartBrowserActivity.class, appStartBrowserActivityBuilderProvider);
            mapBuilder.put(SettingsActivity.class, settingsActivityBuilderProvider);
            mapBuilder.put(WebBrowserActivity.class, webBrowserActivityBuilderProvider);
            mapBuilder.put(DownloadsActivity.class, downloadsActivityBuilderProvider);
            mapBuilder.put(ImagesFragment.class, imagesFragmentBuilderProvider);
            mapBuilder.put(VaultFragment.class, vaultFragmentBuilderProvider);
            mapBuilder.put(PinFragment.class, pinFragmentBuilderProvider);
            mapBuilder.put(DownloadListFragment.class, downloadListFragmentBuilderProvider);
            mapBuilder.put(BookmarkFragment.class, bookmarkFragmentBuilderProvider);
            mapBuilder.put(AppStartFragment.class, appStartFragmentBuilderProvider);
            mapBuilder.put(LegacyBaseFragment.class, legacyBaseFragmentBuilderProvider);
            mapBuilder.put(BaseFragment.class, baseFragmentBuilderProvider);
            mapBuilder.put(SearchFragment.class, searchFragmentBuilderProvider);
            mapBuilder.put(VideosFragment.class, videosFragmentBuilderProvider);
            mapBuilder.put(VaultIntentService.class, vaultIntentServiceBuilderProvider);
            return mapBuilder.build();
        }

        public ResetPassActivitySubcomponentImpl(ResetPassActivitySubcomponentBuilder builder) {}

        public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
            return DispatchingInjectorFactory.create(buildInjectorFactoryMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(ResetPassActivity activity) {
            injectResetPassActivity(activity);
        }

        /**
         * The fragment dispatcher is the sole member this activity receives.
         */
        public final ResetPassActivity injectResetPassActivity(ResetPassActivity activity) {
            ResetPassActivity_MembersInjector.injectFragmentInjector(activity, getFragmentInjector());
            return activity;
        }
    }

    /**
     * Builder for ResetPassActivity; seedInstance rejects null and build rejects a missing
     * instance.
     */
    final class ResetPassActivitySubcomponentBuilder extends ResetPassActivitySubcomponent.Builder {
        public ResetPassActivity instance;

        public ResetPassActivitySubcomponentBuilder() {}

        @Override
        public ResetPassActivitySubcomponent build() {
            if (instance == null) {
                throw new IllegalStateException(ResetPassActivity.class.getCanonicalName() + " must be set");
            }
            return new ResetPassActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ResetPassActivity activity) {
            Preconditions.checkNotNull(activity);
            instance = activity;
        }
    }

    /**
     * Static nested class, so it can exist before any component instance; all three fields are
     * public and read directly by the component's constructor.
     */
    static final class DaggerAppComponentBuilder implements AppComponent.Builder {
        public ApplicationModule applicationModule;
        public HelperModule helperModule;
        public DownloadApp downloadApp;

        public DaggerAppComponentBuilder() {}

        @Override
        public AppComponent build() {
            // Both modules fall back to default instances; the shown builder has no setter for
            // either, so unless the public fields are assigned directly, these defaults are used.
            if (applicationModule == null) {
                applicationModule = new ApplicationModule();
            }
            if (helperModule == null) {
                helperModule = new HelperModule();
            }
            // The application instance has no default, so calling build before downloadApp always
            // throws; the modules are already defaulted by then, because these checks run first.
            if (downloadApp == null) {
                throw new IllegalStateException(DownloadApp.class.getCanonicalName() + " must be set");
            }
            // Passes this builder to the constructor, which reads applicationModule, helperModule
            // and downloadApp during initialize.
            return new DaggerAppComponent(this);
        }

        @Override
        public DaggerAppComponentBuilder downloadApp(DownloadApp app) {
            // The argument is passed to Preconditions.checkNotNull before the field is assigned. The
            // method returns this so calls can be chained.
            Preconditions.checkNotNull(app);
            downloadApp = app;
            return this;
        }
    }
}
