package app.di2;

import android.app.Application;

import com.branelor.app.application.BlackHatApplication;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import com.branelor.db.BlackHatDb;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.network.interceptor.PathTemplateInterceptor;
import app.network.interceptor.WardHeaderInterceptor;
import okhttp3.OkHttpClient;
import profiler.ProfilerInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root object graph. Providers wrapped in DoubleCheck.provider return one instance per
 * AppComponent; bare factories build a new object on every get(). The fields are public because
 * subcomponents read them directly, so they must all be assigned before any subcomponent is built.
 */
public final class AppComponent {
	public final AppComponent self = this;
	/**
	 * Field initializers run before the constructor body, so these injector providers receive the
	 * component while every Provider field below is still null. They may read those fields only
	 * later, when an injector is requested.
	 */
	public javax.inject.Provider<Object> blackHatFirebaseMessagingServiceInjectorProvider = new ApplicationInfoProvider(this);
	public javax.inject.Provider<Object> mainActivityInjectorProvider = new NetworkConfigProvider(this);
	public javax.inject.Provider<Object> imageEditorActivityInjectorProvider = new ImageEditorFactoryProvider(this);
	public javax.inject.Provider<Object> messageThreadWorkerInjectorProvider = new AppMessagingDependencyFactory(this);
	public javax.inject.Provider<Object> assignmentMessageThreadWorkerInjectorProvider = new AppNotificationDependencyFactory(this);
	// The names MainActivity's component reads the same injector providers under.
	public javax.inject.Provider<Object> firebaseServiceInjectorFactory = blackHatFirebaseMessagingServiceInjectorProvider;
	public javax.inject.Provider<Object> mainActivityInjectorFactory = mainActivityInjectorProvider;
	public javax.inject.Provider<Object> imageEditorInjectorFactory = imageEditorActivityInjectorProvider;
	public javax.inject.Provider<Object> messageThreadWorkerInjectorFactory = messageThreadWorkerInjectorProvider;
	public javax.inject.Provider<Object> assignmentWorkerInjectorFactory = assignmentMessageThreadWorkerInjectorProvider;
	public Provider<String> apiBaseUrlProvider;
	public Provider<Integer> appIdProvider;
	public InstanceFactory<Application> applicationProvider;
	public Provider<app.common.SecurePreferences> securePreferencesProvider;
	public Provider<app.common.SecurePreferences> sessionStoreProvider;
	public Provider<String> authBaseUrlProvider;
	public Provider<GsonConverterFactory> converterFactoryProvider;
	public Provider<Retrofit> authApiClientProvider;
	public Provider<auth.AuthApi> authApiProvider;
	public Provider<auth.AuthRepository> authRepositoryProvider;
	public Provider<auth.AuthRepository> userDataProvider;
	public Provider<OkHttpClient> baseHttpClientProvider;
	public Provider<PathTemplateInterceptor> cacheFactoryProvider;
	public Provider<WardHeaderInterceptor> headerInterceptorProvider;
	public Provider<ProfilerInterceptor> profilerInterceptorProvider;
	public Provider<app.analytics.AnalyticsTracker> analyticsTrackerProvider;
	public Provider<String> configNameProvider;
	public Provider<String> mainBaseUrlProvider;
	public Provider<OkHttpClient> mainHttpClientProvider;
	// The school app's API (api_url, section/school path templates).
	public Provider<Retrofit> roomRepositoryProvider;
	public Provider<Retrofit> mainApiClientProvider;
	// The section calendars (events, athletics).
	public Provider<app.calendar.CalendarDependencies> mediaCacheProvider;
	public Provider<BlackHatDb> databaseProvider;
	public Provider<Long> configLongProvider;
	public Provider<app.di.factories.OrganizationState> uploadProvider;
	public Provider<app.di.factories.OrganizationState> organizationStateProvider;
	public Provider<OkHttpClient> roomsHttpClientProvider;
	// The platform's API (platform_url, ward header): accounts, classes, assignments, chat.
	public Provider<Retrofit> messageRepositoryProvider;
	// The attachments' service on the platform API (AttachmentsApiProvider index 1).
	public AttachmentsApiProvider fragmentFactory;
	public Provider<app.account.WardRepository> threadStoreProvider;
	public Provider<app.account.WardRepository> wardRepositoryProvider;
	public Provider<app.classes.ClassesRepository> roomsStoreProvider;
	public Provider<app.classes.ClassesRepository> classesRepositoryProvider;
	public Provider<school.repository.SchoolAppRepository> notificationProvider;
	public Provider<school.repository.SchoolAppRepository> schoolAppRepositoryProvider;
	public Provider<app.notifications2.NotificationsRepository2> fileSyncProvider;
	public Provider<app.badges.BadgeRepository> badgeRepositoryProvider;
	// The class stream's posts (ClassroomApi on the platform API).
	public Provider<app.mapper.PostsRepository> contactsProvider;
	public Provider<app.mapper.PostsRepository> postsRepositoryProvider;
	public Provider<app.badges.BadgesNotifier> assignmentDaoProvider;
	public Provider<app.tracking.Tracker> localeProvider;
	public Provider<Integer> versionCodeProvider;
	public Provider<String> appVersionProvider;
	// The app's version name (settings).
	public Provider<String> userAgentProvider;
	public Provider<app.common.FeatureFlagClient> userPrefsProvider;
	public Provider<app.common.FeatureFlagClient> localePrefsProvider;
	public Provider<kotlinx.coroutines.CoroutineScope> tenantProvider;
	public Provider<app.dispatch.DispatchersProvider> dispatchersProvider;
	// The forms API's converter and client, under the names the forms components read them.
	public Provider<GsonConverterFactory> dispatcherProvider;
	public Provider<OkHttpClient> chatApiProvider;
	public Provider<String> chatBaseUrlProvider;
	public Provider<Retrofit> chatApiClientProvider;
	public Provider<chat.api.ChatApi> chatServiceProvider;
	public Provider<MessagesListDB> messagesListDbProvider;
	public Provider<app.chat.db.ChatDao> blobStoreProvider;
	// The messages list's API (platform) and chat socket.
	public app.network.di.ApiServiceProvider contextHelper;
	public session.SessionFactory sessionHandler;
	public Provider<app.chat.thread.MessagesThreadRepository> messagesThreadRepositoryProvider;
	public Provider<app.chat.thread.MessagesThreadRepository> threadWorkerProvider;
	public Provider<app.chat.thread.MessagesThreadRepository> messageThreadRepositoryProvider;
	// The documents: class files (inodes, platform API) and the school's documents, behind one files
	// repository, and the use cases the documents screens build on it.
	public Provider<documents.api.InodeApi> syncServiceProvider;
	public Provider<documents.api.DocumentApi> syncStoreProvider;
	public app.data.ServiceFactory documentUploader;
	public app.data.RepositoryFactory documentDownloader;
	public attachments.AttachmentsFactory fileManager;
	public Provider<kotlinx.coroutines.CoroutineDispatcher> loggerProvider;
	public Provider<app.network5.NetworkMonitor> networkMonitorProvider;
	public Provider<app.network5.NetworkMonitor> okHttpProvider;
	public Provider<app.fallback.UnavailableHandler> sessionProvider;
	public Provider<kotlinx.coroutines.CoroutineScope> applicationScopeProvider;
	// The login screen's dependencies, under the names its component reads them.
	public Provider<kotlinx.coroutines.CoroutineScope> jsonParserProvider;
	public Provider<app.classes.ClassesRepository> settingsRepositoryProvider;
	public Provider<app.account.WardRepository> roomsRepositoryProvider;
	public Provider<app.common.FeatureFlagClient> userPreferencesProvider;

	/**
	 * The network bindings take the network module first, as Dagger's factories do; the other
	 * index-switch factories only store the module they are given. The factory's index selects
	 * which of its bindings it provides.
	 */
	public AppComponent(core.AppModule appModule, Application application) {
		// This check runs before any factory captures applicationProvider. A missing Application
		// therefore fails while the component is being built, not on first use of preferences,
		// cache, database or tracking.
		if (application == null) {
			throw new NullPointerException("instance cannot be null");
		}
		// Every get() returns this same Application, so no DoubleCheck wrapper is needed.
		applicationProvider = (InstanceFactory<Application>) InstanceFactory.create(application);
		// Assignments run in dependency order. Each factory captures the Provider objects it is
		// given when it is constructed. A field used above its own assignment would hand that
		// factory null.
		securePreferencesProvider = DoubleCheck.provider((dagger.internal.Provider<app.common.SecurePreferences>) () -> new app.common.SecurePreferences(application));
		sessionStoreProvider = securePreferencesProvider;
		// The Application's own singletons: the connectivity monitor it starts and stops, the
		// logging fallback for unavailable managers, and a scope that outlives every screen.
		networkMonitorProvider = DoubleCheck.provider((dagger.internal.Provider<app.network5.NetworkMonitor>) () -> new app.network5.ConnectivityNetworkMonitor(application));
		sessionProvider = DoubleCheck.provider((dagger.internal.Provider<app.fallback.UnavailableHandler>) app.fallback.DefaultUnavailableHandler::new);
		applicationScopeProvider = DoubleCheck.provider((dagger.internal.Provider<kotlinx.coroutines.CoroutineScope>) () -> kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault())));
		okHttpProvider = networkMonitorProvider;
		tenantProvider = applicationScopeProvider;
		appIdProvider = DoubleCheck.provider((dagger.internal.Provider<Integer>) () -> sessionProvider.get().getSchoolClientId());
		// The trailing number of a factory selects which of its bindings it provides.
		configNameProvider = single(new AttachmentsApiProvider(appModule, sessionProvider, 0));
		appVersionProvider = configNameProvider;
		userAgentProvider = single(new SwitchingProvider(0, new config.VersionModule()));
		// MainViewModel's Int: the district's (parent) organization id that the organizations load under;
		// for a positive one the app asks the district's subscription (media, rooms: the Media/Rooms switch).
		versionCodeProvider = () -> configLongProvider.get().intValue();
		configLongProvider = single(new DiningApiProvider(appModule, sessionProvider, 0));
		analyticsTrackerProvider = DoubleCheck.provider((dagger.internal.Provider<app.analytics.AnalyticsTracker>) () -> new app.analytics.AnalyticsTracker(application));
		userPrefsProvider = DoubleCheck.provider((dagger.internal.Provider<app.common.FeatureFlagClient>) () -> new app.common.FeatureFlagClient(application));
		dispatchersProvider = DoubleCheck.provider((dagger.internal.Provider<app.dispatch.DispatchersProvider>) app.dispatch.DispatchersProvider::new);
		localeProvider = app.tracking.Tracker::new;
		// All DAOs below come from this one database instance.
		databaseProvider = single(new providers.ProviderSwitch(appModule, applicationProvider, 2));
		// Chat messages use a separate MessagesListDB, not the databaseProvider instance above.
		messagesListDbProvider = single(new providers.ProviderSwitch(appModule, applicationProvider, 1));
		blobStoreProvider = DoubleCheck.provider((dagger.internal.Provider<app.chat.db.ChatDao>) () -> messagesListDbProvider.get().remoteKeysDao());
		converterFactoryProvider = DoubleCheck.provider((dagger.internal.Provider<GsonConverterFactory>) GsonConverterFactory::create);
		dispatcherProvider = converterFactoryProvider;
		// The auth API gets a client of its own: the shared client below authenticates through
		// the auth repository, which needs this API.
		authBaseUrlProvider = single(new MiscServiceProvider(appModule, securePreferencesProvider, 1));
		// Its calls for the signed-in user (v1/me, terms of use, devices) carry the access token: the
		// interceptor reaches the repository only when a request goes out.
		authApiClientProvider = single(new app.network.di.RetrofitProvider(appModule, converterFactoryProvider, authBaseUrlProvider, (Provider<OkHttpClient>) () -> new OkHttpClient.Builder()
				.addInterceptor(chain -> new auth.AuthTokenInterceptor(authRepositoryProvider.get()).intercept(chain)).build(), 0));
		authApiProvider = single(new api.provider.ApiServiceProvider(appModule, authApiClientProvider, 2));
		authRepositoryProvider = DoubleCheck.provider((dagger.internal.Provider<auth.AuthRepository>) () -> new auth.AuthRepository(appIdProvider.get(), authApiProvider.get(), auth.mapper.AuthTokenMapper.INSTANCE, securePreferencesProvider.get()));
		userDataProvider = authRepositoryProvider;
		// The base HTTP client below needs this token source, and the token source needs the auth
		// repository. The whole auth chain must therefore be assigned before any HttpClient
		// binding.
		// This single base client is what the sections and rooms clients derive from.
		profilerInterceptorProvider = DoubleCheck.provider((dagger.internal.Provider<ProfilerInterceptor>) ProfilerInterceptor::new);
		baseHttpClientProvider = DoubleCheck.provider(new app.network.di.AuthHttpClientProvider(appModule, () -> new auth.AuthTokenInterceptor(authRepositoryProvider.get()), profilerInterceptorProvider, () -> new auth.TokenAuthenticator(authRepositoryProvider.get()), () -> chain -> chain.proceed(chain.request())));
		cacheFactoryProvider = DoubleCheck.provider((dagger.internal.Provider<PathTemplateInterceptor>) PathTemplateInterceptor::new);
		headerInterceptorProvider = DoubleCheck.provider((dagger.internal.Provider<WardHeaderInterceptor>) WardHeaderInterceptor::new);
		apiBaseUrlProvider = single(new app.network.di.BaseUrlProvider(appModule, sessionProvider, 1, securePreferencesProvider));
		mainHttpClientProvider = DoubleCheck.provider(new app.network.di.SectionsHttpClientProvider(appModule, cacheFactoryProvider, profilerInterceptorProvider, baseHttpClientProvider));
		roomRepositoryProvider = single(new app.network.di.RetrofitProvider(appModule, converterFactoryProvider, apiBaseUrlProvider, mainHttpClientProvider, 0));
		mainApiClientProvider = roomRepositoryProvider;
		mediaCacheProvider = DoubleCheck.provider((dagger.internal.Provider<app.calendar.CalendarDependencies>) () -> new app.calendar.CalendarDependencies((app.calendar2.CalendarService) new ServiceApiProvider(appModule, roomRepositoryProvider, 2).get()));
		mainBaseUrlProvider = single(new ServiceApiProvider(appModule, sessionProvider, 1, securePreferencesProvider));
		// The forms service's client (FormsRetrofitProvider): the sections client, whose
		// PathTemplateInterceptor fills the forms list's [school_id] and adds the school's token.
		chatApiProvider = mainHttpClientProvider;
		roomsHttpClientProvider = DoubleCheck.provider(new app.network.di.InterceptorHttpClientProvider(appModule, headerInterceptorProvider, profilerInterceptorProvider, baseHttpClientProvider));
		messageRepositoryProvider = single(new app.network.di.RetrofitProvider(appModule, converterFactoryProvider, mainBaseUrlProvider, roomsHttpClientProvider, 2));
		fragmentFactory = new AttachmentsApiProvider(appModule, messageRepositoryProvider, 1);
		uploadProvider = DoubleCheck.provider((dagger.internal.Provider<app.di.factories.OrganizationState>) () -> new app.di.factories.OrganizationState(
				(app.organizations.api.OrganizationsApi) new app.di.providers.ServiceProvider(appModule, roomRepositoryProvider, 2).get(),
				(app.database.dao.OrganizationDao) new app.di.providers.ServiceProvider(appModule, databaseProvider, 1).get(),
				app.feed.mapping.SectionMapper.INSTANCE, cacheFactoryProvider.get(), securePreferencesProvider.get(), headerInterceptorProvider.get(), configLongProvider.get()));
		organizationStateProvider = uploadProvider;
		threadStoreProvider = DoubleCheck.provider((dagger.internal.Provider<app.account.WardRepository>) () -> new app.account.WardRepository(appIdProvider.get(),
				(app.account.AccountApi) new app.di.providers.ServiceProvider(appModule, messageRepositoryProvider, 3).get(),
				new mappers.WardMapper(), headerInterceptorProvider.get(), securePreferencesProvider.get()));
		wardRepositoryProvider = threadStoreProvider;
		roomsStoreProvider = DoubleCheck.provider((dagger.internal.Provider<app.classes.ClassesRepository>) () -> new app.classes.ClassesRepository(headerInterceptorProvider.get(),
				(app.classes.ClassesService) new ClassesApiProvider(appModule, messageRepositoryProvider, 2).get(), new app.providers.second.ClassMapper(), new app.dispatch.AppScope()));
		classesRepositoryProvider = roomsStoreProvider;
		Provider<app.devices.api.DeviceApi> deviceApiProvider = () -> roomRepositoryProvider.get().create(app.devices.api.DeviceApi.class);
		notificationProvider = single(new providers.ServiceProviderFactory(deviceApiProvider, new MiscServiceProvider(appModule, databaseProvider, 2), securePreferencesProvider, applicationScopeProvider));
		schoolAppRepositoryProvider = notificationProvider;
		fileSyncProvider = DoubleCheck.provider((dagger.internal.Provider<app.notifications2.NotificationsRepository2>) () -> new app.notifications2.NotificationsRepository2(
				(notifications.api.NotificationGroupApi) new DiningApiProvider(appModule, roomRepositoryProvider, 2).get(), databaseProvider.get().imageDao(), mapping.ItemMapper.INSTANCE, configLongProvider.get()));
		// Badges: a GraphQL connector on badges_url and a socket on the websocket URL, both over
		// the base client.
		Provider<String> badgesUrlProvider = single(new providers.ProviderSwitch(appModule, securePreferencesProvider, 0));
		Provider<String> socketUrlProvider = single(new app.network.di.BaseUrlProvider(appModule, securePreferencesProvider, 0));
		Provider<app.badges.BadgeConnector> badgeConnectorProvider = () -> new app.badges.BadgeConnector(badgesUrlProvider.get(), baseHttpClientProvider.get(), authRepositoryProvider.get());
		Provider<app.realtime.RealtimeSocketFactory> badgeSocketProvider = () -> new app.realtime.RealtimeSocketFactory(socketUrlProvider.get(), baseHttpClientProvider.get());
		badgeRepositoryProvider = single(new providers.ServiceProviderFactory(appModule, badgeConnectorProvider, authRepositoryProvider, appIdProvider, badgeSocketProvider));
		contactsProvider = DoubleCheck.provider((dagger.internal.Provider<app.mapper.PostsRepository>) () -> new app.mapper.PostsRepository((app.classroom.ClassroomApi) new api.provider.ApiServiceProvider<>(appModule, messageRepositoryProvider, 8).get(), new app.mapper.ResponseMapper()));
		postsRepositoryProvider = contactsProvider;
		assignmentDaoProvider = single(new SwitchingProvider(1, badgeRepositoryProvider));
		// Chat: the chat client reuses the rooms HTTP client, so the header interceptor on that
		// client also applies to chat requests.
		chatBaseUrlProvider = single(new app.di.providers.ServiceProvider(appModule, securePreferencesProvider, 0));
		chatApiClientProvider = single(new app.network.di.RetrofitProvider(appModule, converterFactoryProvider, chatBaseUrlProvider, roomsHttpClientProvider, 0));
		chatServiceProvider = single(new ServiceApiProvider(appModule, chatApiClientProvider, 3));
		messagesThreadRepositoryProvider = DoubleCheck.provider((dagger.internal.Provider<app.chat.thread.MessagesThreadRepository>) () -> new app.chat.thread.MessagesThreadRepository(chatServiceProvider.get(),
				app.chat.mapper2.MessageMapper.INSTANCE, messagesListDbProvider.get().messagesDao(), new app.socket.SocketFactory(socketUrlProvider.get(), baseHttpClientProvider.get()),
				authRepositoryProvider.get(), threadStoreProvider.get(), dispatchersProvider.get(), securePreferencesProvider.get()));
		threadWorkerProvider = messagesThreadRepositoryProvider;
		syncServiceProvider = DoubleCheck.provider((dagger.internal.Provider<documents.api.InodeApi>) () -> messageRepositoryProvider.get().create(documents.api.InodeApi.class));
		syncStoreProvider = single(new app.network.di.ApiServiceProvider(appModule, roomRepositoryProvider, 2));
		Provider filesRepositoryProvider = DoubleCheck.provider((Provider) new app.di.providers2.ServiceProvider(syncServiceProvider, syncStoreProvider, 0));
		documentUploader = new app.data.ServiceFactory(roomsStoreProvider, filesRepositoryProvider, app.factory.ProviderFactory.Holder.INSTANCE, 0);
		documentDownloader = new app.data.RepositoryFactory(roomsStoreProvider, filesRepositoryProvider, app.factory.ProviderFactory.Holder.INSTANCE, 0);
		fileManager = new attachments.AttachmentsFactory(filesRepositoryProvider, app.factory.ProviderFactory.Holder.INSTANCE, 1);
		loggerProvider = () -> dispatchersProvider.get().getIo();
		contextHelper = new app.network.di.ApiServiceProvider(appModule, messageRepositoryProvider, 1);
		sessionHandler = new session.SessionFactory(socketUrlProvider, baseHttpClientProvider, 0);
		jsonParserProvider = applicationScopeProvider;
		settingsRepositoryProvider = roomsStoreProvider;
		roomsRepositoryProvider = threadStoreProvider;
		userPreferencesProvider = userPrefsProvider;
		localePrefsProvider = userPrefsProvider;
		messageThreadRepositoryProvider = messagesThreadRepositoryProvider;
	}

	/** Memoizes an index-switch factory, whose product type its index decides. */
	@SuppressWarnings("unchecked")
	private static <T> Provider<T> single(Provider<?> factory) {
		return (Provider<T>) DoubleCheck.provider((Provider) factory);
	}

	/**
	 * Fills the Application's injected fields: the dispatching injector, the shared HTTP client,
	 * the network monitor, the unavailable-manager callbacks, the application scope, analytics and
	 * the app's SKU.
	 */
	public final void inject(BlackHatApplication application) {
		application.dispatchingAndroidInjector = dispatchingAndroidInjector();
		application.session = baseHttpClientProvider.get();
		application.networkMonitor = networkMonitorProvider.get();
		application.managerFunctions = sessionProvider.get();
		application.applicationScope = applicationScopeProvider.get();
		application.analytics = analyticsTrackerProvider.get();
		application.appSku = configNameProvider.get();
	}

	/**
	 * Called as AppComponent.Builder().application(app).build(). Every module is stateless, so
	 * build() makes a new instance of each in the constructor's argument order.
	 */
	public static final class Builder {
		private Application application;

		public Builder application(Application application) {
			this.application = Preconditions.checkNotNull(application);
			return this;
		}

		public AppComponent build() {
			Preconditions.checkBuilderRequirement(application, Application.class);
			return new AppComponent(new core.AppModule(), application);
		}
	}

	/**
	 * Builds a new dispatcher on each call. Only the five classes mapped here have an injector,
	 * and any other class has none.
	 */
	public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
		// Sized for the five entries below.
		Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(5);
		map.put(BlackHatFirebaseMessagingService.class, blackHatFirebaseMessagingServiceInjectorProvider);
		map.put(MainActivity.class, mainActivityInjectorProvider);
		map.put(ImageEditorActivity.class, imageEditorActivityInjectorProvider);
		map.put(MessageThreadWorker.class, messageThreadWorkerInjectorProvider);
		map.put(AssignmentMessageThreadWorker.class, assignmentMessageThreadWorkerInjectorProvider);
		// The map is never empty here. The result is read-only, so callers cannot register further
		// injectors through it.
		Map classKeyedInjectors = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		// No injectors are keyed by string.
		Map stringKeyedInjectors = Collections.emptyMap();
		return DispatchingAndroidInjector_Factory.newInstance(classKeyedInjectors, stringKeyedInjectors);
	}

	/** The dispatching injector, for the activities that read it from the component. */
	public final DispatchingAndroidInjector<Object> createAndroidInjector() {
		return dispatchingAndroidInjector();
	}
}
