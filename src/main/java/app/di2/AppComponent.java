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
	public BlackHatFirebaseMessagingServiceInjectorProvider blackHatFirebaseMessagingServiceInjectorProvider = new BlackHatFirebaseMessagingServiceInjectorProvider(this);
	public MainActivityInjectorProvider mainActivityInjectorProvider = new MainActivityInjectorProvider(this);
	public ImageEditorActivityInjectorProvider imageEditorActivityInjectorProvider = new ImageEditorActivityInjectorProvider(this);
	public MessageThreadWorkerInjectorProvider messageThreadWorkerInjectorProvider = new MessageThreadWorkerInjectorProvider(this);
	public AssignmentMessageThreadWorkerInjectorProvider assignmentMessageThreadWorkerInjectorProvider = new AssignmentMessageThreadWorkerInjectorProvider(this);
	public Provider<config.AppConfig> appConfigProvider;
	public Provider<String> apiBaseUrlProvider;
	public Provider<auth.AuthSession> authSessionProvider;
	public Provider<logging.RequestLogger> requestLoggerProvider;
	public Provider<Integer> appIdProvider;
	public InstanceFactory<Application> applicationProvider;
	public Provider<app.common.SecurePreferences> securePreferencesProvider;
	public Provider<String> authBaseUrlProvider;
	public Provider<serialization.JsonConverterFactory> converterFactoryProvider;
	public Provider<rest.ApiClient> authApiClientProvider;
	public Provider<auth.AuthApi> authApiProvider;
	public Provider<authmapping.AuthMapper> authMapperProvider;
	public Provider<auth.AuthRepository> authRepositoryProvider;
	public Provider<authstate.AuthTokenSource> authTokenSourceProvider;
	public Provider<http.HttpClientConfig> httpClientConfigProvider;
	public Provider<http.HttpClient> baseHttpClientProvider;
	public Provider<headers.HeaderInterceptor> headerInterceptorProvider;
	public Provider<http.HttpClient> headerHttpClientProvider;
	public Provider<media.FileCache> fileCacheProvider;
	public Provider<json.JsonBuilder> jsonBuilderProvider;
	public Provider<json.JsonParser> jsonParserProvider;
	public Provider<tracking.AnalyticsTracker> analyticsTrackerProvider;
	public Provider<String> configNameProvider;
	public Provider<String> mainBaseUrlProvider;
	public Provider<headers.RequestHeaders> requestHeadersProvider;
	public Provider<http.HttpClient> mainHttpClientProvider;
	public Provider<rest.ApiClient> mainApiClientProvider;
	public Provider<remote.OrganizationApi> organizationApiProvider;
	public Provider<BlackHatDb> databaseProvider;
	public Provider<app.database.dao.OrganizationDao> organizationDaoProvider;
	public Provider<organizations.OrganizationRepository> organizationRepositoryProvider;
	public Provider<http.HttpClient> roomsHttpClientProvider;
	public Provider<rest.ApiClient> roomsApiClientProvider;
	public Provider<rooms.RoomsApi> roomsApiProvider;
	public Provider<roomsmapping.RoomsMapper> roomsMapperProvider;
	public Provider<rooms.RoomsRepository> roomsRepositoryProvider;
	public Provider<settings.SettingsRepository> settingsRepositoryProvider;
	public Provider<feedapi.FeedApi> feedApiProvider;
	public Provider<dao.FeedDao> feedDaoProvider;
	public Provider<Long> configLongProvider;
	public Provider<feeds.FeedRepository> feedRepositoryProvider;
	public Provider<pageapi.PageApi> pageApiProvider;
	public Provider<dao.PageDao> pageDaoProvider;
	public Provider<pages.PageRepository> pageRepositoryProvider;
	public Provider<String> accountUrlProvider;
	public Provider<http.HttpClient> accountHttpClientProvider;
	public Provider<accounts.AccountDataSource> accountDataSourceProvider;
	public Provider<accounts.AccountRepository> accountRepositoryProvider;
	public Provider<storage.UserPreferences> userPreferencesProvider;
	public Provider<appstate.AppStateViewModel> appStateViewModelProvider;
	public Provider<materialsapi.MaterialsApi> materialsApiProvider;
	public Provider<materials.MaterialsRepository> materialsRepositoryProvider;
	public Provider<String> configUrlProvider;
	public Provider<String> classesBaseUrlProvider;
	public Provider<rest.ApiClient> classesApiClientProvider;
	public Provider<assignments.ClassesApi> classesApiProvider;
	public Provider<assignments.AssignmentsApi> assignmentsApiProvider;
	public viewmodels.ListViewModelFactory classworkListFactory;
	public viewmodels.ScreenViewModelFactory classworkScreenFactory;
	public tasks.TaskViewModelFactory classworkTaskFactory;
	public usecases.UseCaseFactory settingsUseCaseFactory;
	public Provider<alertsapi.AlertsApi> alertsApiProvider;
	public Provider<alerts.AlertsRepository> alertsRepositoryProvider;
	public Provider<String> chatBaseUrlProvider;
	public Provider<rest.ApiClient> chatApiClientProvider;
	public Provider<chat.api.ChatApi> chatApiProvider;
	public Provider<MessagesListDB> messagesListDbProvider;
	public Provider<chatlocal.ChatLocalSource> chatLocalSourceProvider;
	public Provider<String> uploadUrlProvider;
	public uploads.UploadServiceFactory uploadServiceFactory;
	public Provider<messages.MessageThreadRepository> messageThreadRepositoryProvider;
	public ModuleValueFactory roomsServiceFactory;
	public providers.SingleDependencyFactory chatServiceFactory;
	public Provider<messagelist.MessageListRepository> messageListRepositoryProvider;
	public Provider<app.network5.NetworkMonitor> networkMonitorProvider;
	public Provider<app.fallback.UnavailableHandler> sessionProvider;
	public Provider<kotlinx.coroutines.CoroutineScope> applicationScopeProvider;

	/**
	 * Several module parameters share a type: three CoreModule, two NetworkModule, two
	 * ServiceModule, two ApiModule and two ConfigModule. Argument order alone decides which
	 * instance backs which binding, and swapping two same-typed arguments still compiles but wires
	 * the wrong module.
	 */
	public AppComponent(coremodule.CoreModule coreModule, networkmodule.NetworkModule networkModule, coremodule.CoreModule httpModule,
			databasemodule.DatabaseModule databaseModule, apimodule.ApiModule feedModule, androidx.lifecycle.q_2 pageModule,
			servicemodule.ServiceModule materialsModule, servicemodule.ServiceModule chatApiModule, featuremodules.ChatModule chatModule,
			coremodule.CoreModule roomsServiceModule, networkmodule.NetworkModule authNetworkModule,
			androidx.window.layout.e_2 accountModule, coremodule.CoreModule settingsModule, apimodule.ApiModule roomsModule,
			configmodule.ConfigModule configModule, alertsmodule.AlertsModule alertsModule, classesmodule.ClassesModule classesModule,
			configmodule.ConfigModule analyticsModule, Application application) {
		// The trailing number of a factory selects which of its bindings it provides.
		config.AppConfigFactory appConfigFactory = config.AppConfigFactory.InstanceHolder.INSTANCE;
		// Assignments run in dependency order. Each factory captures the Provider objects it is
		// given when it is constructed. A field used above its own assignment would hand that
		// factory null. appConfigProvider comes first because the URL, id, name and long bindings
		// below read it.
		appConfigProvider = DoubleCheck.provider(new providers.SingleDependencyFactory(configModule, appConfigFactory, 5));
		apiBaseUrlProvider = DoubleCheck.provider(new ModuleBindingFactory(networkModule, appConfigProvider, 1));
		authSessionProvider = DoubleCheck.provider(new auth.AuthBindingFactory(0, apiBaseUrlProvider));
		requestLoggerProvider = DoubleCheck.provider(new providers.ModuleOnlyFactory(0, networkModule));
		appIdProvider = DoubleCheck.provider(new ModuleSettingFactory(coreModule, appConfigProvider, 0));
		// This check runs before any factory captures applicationProvider. A missing Application
		// therefore fails while the component is being built, not on first use of preferences,
		// cache, database or tracking.
		if (application == null) {
			throw new NullPointerException("instance cannot be null");
		}
		// Every get() returns this same Application, so no DoubleCheck wrapper is needed.
		applicationProvider = (InstanceFactory<Application>) InstanceFactory.create(application);
		securePreferencesProvider = DoubleCheck.provider(new bindings.BindingFactory(2, applicationProvider));
		authBaseUrlProvider = DoubleCheck.provider(new ModulePairFactory(authNetworkModule, securePreferencesProvider, 1));
		converterFactoryProvider = DoubleCheck.provider(new auth.AuthBindingFactory(2, networkModule));
		// The auth client uses the auth network module and auth base URL. It shares the converter,
		// session and logger singletons with the other API clients.
		authApiClientProvider = DoubleCheck.provider(new clientfactory.AuthApiClientFactory(authNetworkModule, authBaseUrlProvider, converterFactoryProvider, authSessionProvider, requestLoggerProvider));
		authApiProvider = DoubleCheck.provider(new servicefactory.ServiceBindingFactory(authNetworkModule, authApiClientProvider, 2));
		authMapperProvider = DoubleCheck.provider(authmapping.AuthMapperFactory.InstanceHolder.INSTANCE);
		authRepositoryProvider = DoubleCheck.provider(new auth.AuthRepositoryFactory(appIdProvider, authApiProvider, authMapperProvider, authSessionProvider, securePreferencesProvider));
		// The base HTTP client below needs this token source, and the token source needs the auth
		// repository. The whole auth chain must therefore be assigned before any HttpClient
		// binding.
		authTokenSourceProvider = DoubleCheck.provider(new authsource.AuthTokenSourceFactory(authRepositoryProvider, 1));
		httpClientConfigProvider = DoubleCheck.provider(new httpconfig.HttpConfigFactory(2, httpModule));
		// This single base client is what the header, main and rooms clients take, and the classes
		// API client uses it directly.
		baseHttpClientProvider = DoubleCheck.provider(new providers.HttpClientFactory(networkModule, authSessionProvider, requestLoggerProvider, authTokenSourceProvider, httpClientConfigProvider));
		headerInterceptorProvider = DoubleCheck.provider(new interceptors.InterceptorFactory(2, networkModule));
		headerHttpClientProvider = DoubleCheck.provider(new providers.HeaderHttpClientFactory(networkModule, baseHttpClientProvider, headerInterceptorProvider, requestLoggerProvider));
		fileCacheProvider = DoubleCheck.provider(new providers.SingleDependencyFactory(networkModule, applicationProvider, 0));
		jsonBuilderProvider = DoubleCheck.provider(new JsonBuilderFactory(coreModule));
		jsonParserProvider = DoubleCheck.provider(new ModuleBindingFactory(coreModule, jsonBuilderProvider, 0));
		analyticsTrackerProvider = DoubleCheck.provider(new tracking.AnalyticsTrackerFactory(analyticsModule, applicationProvider, jsonParserProvider));
		configNameProvider = DoubleCheck.provider(new ModuleValueFactory(coreModule, appConfigProvider, 0));
		mainBaseUrlProvider = DoubleCheck.provider(new providers.UrlFactory(networkModule, appConfigProvider, 1));
		requestHeadersProvider = DoubleCheck.provider(new bindings.BindingFactory(3, networkModule));
		mainHttpClientProvider = DoubleCheck.provider(new providers.MainHttpClientFactory(networkModule, requestHeadersProvider, requestLoggerProvider, baseHttpClientProvider));
		mainApiClientProvider = DoubleCheck.provider(new providers.ApiClientFactory(networkModule, converterFactoryProvider, mainBaseUrlProvider, mainHttpClientProvider, 0));
		organizationApiProvider = DoubleCheck.provider(new ModuleServiceFactory(coreModule, mainApiClientProvider, 0));
		// All DAOs below (organization, feed, page) come from this one database instance.
		databaseProvider = DoubleCheck.provider(new dbfactories.DatabaseBindingFactory(databaseModule, applicationProvider, 2));
		organizationDaoProvider = DoubleCheck.provider(new ModulePairFactory(databaseModule, databaseProvider, 2));
		organizationRepositoryProvider = DoubleCheck.provider(new dbfactories.RepositoryBindingFactory(organizationApiProvider, organizationDaoProvider, securePreferencesProvider, jsonParserProvider));
		roomsHttpClientProvider = DoubleCheck.provider(new providers.RoomsHttpClientFactory(networkModule, headerInterceptorProvider, requestLoggerProvider, baseHttpClientProvider));
		roomsApiClientProvider = DoubleCheck.provider(new providers.RoomsApiClientFactory(networkModule, converterFactoryProvider, apiBaseUrlProvider, roomsHttpClientProvider, 0));
		roomsApiProvider = DoubleCheck.provider(new apifactories.ApiBindingFactory(roomsModule, roomsApiClientProvider, 3));
		roomsMapperProvider = DoubleCheck.provider(roomsmapping.RoomsMapperFactory.InstanceHolder.INSTANCE);
		roomsRepositoryProvider = DoubleCheck.provider(new rooms.RoomsRepositoryFactory(appIdProvider, roomsApiProvider, roomsMapperProvider, headerInterceptorProvider, securePreferencesProvider));
		// This factory is not memoized and builds a new value on every get(). Only the settings
		// repository, itself a singleton, holds it.
		ModuleSettingFactory settingsFactory = new ModuleSettingFactory(settingsModule, roomsApiClientProvider, 2);
		settingsRepositoryProvider = DoubleCheck.provider(new settings.SettingsRepositoryFactory(headerInterceptorProvider, settingsFactory, jsonParserProvider));
		feedApiProvider = DoubleCheck.provider(new apifactories.ApiBindingFactory(feedModule, mainApiClientProvider, 2));
		feedDaoProvider = DoubleCheck.provider(new apifactories.ApiBindingFactory(databaseModule, databaseProvider, 1));
		configLongProvider = DoubleCheck.provider(new ModuleInstanceFactory(coreModule, appConfigProvider, 0));
		feedRepositoryProvider = DoubleCheck.provider(new feeds.FeedRepositoryFactory(feedApiProvider, feedDaoProvider, requestHeadersProvider, securePreferencesProvider, headerInterceptorProvider, configLongProvider));
		pageApiProvider = DoubleCheck.provider(new ModulePairFactory(pageModule, mainApiClientProvider, 0));
		pageDaoProvider = DoubleCheck.provider(new servicefactory.ServiceBindingFactory(databaseModule, databaseProvider, 4));
		pageRepositoryProvider = DoubleCheck.provider(new pages.PageRepositoryFactory(pageApiProvider, pageDaoProvider, configLongProvider));
		accountUrlProvider = DoubleCheck.provider(new dbfactories.DatabaseBindingFactory(accountModule, securePreferencesProvider, 0));
		interceptors.InterceptorFactory accountInterceptorFactory = new interceptors.InterceptorFactory(1, authRepositoryProvider);
		// Kept as a raw local so that the account service and source factories get the same
		// memoized client that is stored in the field.
		Provider accountHttpClient = DoubleCheck.provider(new login.AccountHttpClientFactory(accountModule, accountInterceptorFactory, requestLoggerProvider));
		accountHttpClientProvider = accountHttpClient;
		// Neither factory here is memoized. Only accountDataSourceProvider caches the data source
		// built from them.
		accounts.AccountServiceFactory accountServiceFactory = new accounts.AccountServiceFactory(accountUrlProvider, accountHttpClient, authRepositoryProvider, 0);
		accountsource.AccountSourceFactory accountSourceFactory = new accountsource.AccountSourceFactory(accountUrlProvider, accountHttpClient, 1);
		accountDataSourceProvider = DoubleCheck.provider(new dbfactories.RepositoryBindingFactory(accountModule, accountServiceFactory, authRepositoryProvider, appIdProvider, accountSourceFactory));
		accountRepositoryProvider = DoubleCheck.provider(new IndexedFactory(1, accountDataSourceProvider));
		userPreferencesProvider = DoubleCheck.provider(new storage.UserPreferencesFactory(applicationProvider, 0));
		appStateViewModelProvider = DoubleCheck.provider(appstate.AppStateViewModelFactory.InstanceHolder.INSTANCE);
		materialsApiProvider = DoubleCheck.provider(new ModuleBindingFactory(materialsModule, mainApiClientProvider, 2));
		materialsRepositoryProvider = DoubleCheck.provider(new bindings.BindingFactory(1, materialsApiProvider));
		configUrlProvider = DoubleCheck.provider(new IndexedFactory(0, coreModule));
		classesBaseUrlProvider = DoubleCheck.provider(new providers.ModuleOnlyFactory(1, classesModule));
		classesApiClientProvider = DoubleCheck.provider(new providers.ApiClientFactory(classesModule, classesBaseUrlProvider, converterFactoryProvider, baseHttpClientProvider, 3));
		classesApiProvider = DoubleCheck.provider(new providers.ServiceProviderFactory(classesModule, classesApiClientProvider, 2));
		assignmentsApiProvider = DoubleCheck.provider(new providers.SingleDependencyFactory(classesModule, mainApiClientProvider, 2));
		assignmentsource.AssignmentsSourceFactory assignmentsSourceFactory = new assignmentsource.AssignmentsSourceFactory(classesApiProvider, assignmentsApiProvider, 0);
		assignmentmapping.AssignmentMapperFactory assignmentMapperFactory = assignmentmapping.AssignmentMapperFactory.InstanceHolder.INSTANCE;
		// These view model and use case factories are not memoized, so each get() returns a new
		// instance. assignmentsSourceFactory is unscoped too, so each one gets its own source but
		// shares the settings repository singleton.
		classworkListFactory = new viewmodels.ListViewModelFactory(settingsRepositoryProvider, assignmentsSourceFactory, assignmentMapperFactory, 0);
		classworkScreenFactory = new viewmodels.ScreenViewModelFactory(settingsRepositoryProvider, assignmentsSourceFactory, assignmentMapperFactory, 0);
		classworkTaskFactory = new tasks.TaskViewModelFactory(assignmentsSourceFactory, assignmentMapperFactory, 1);
		settingsUseCaseFactory = new usecases.UseCaseFactory(settingsRepositoryProvider, 3);
		alertsApiProvider = DoubleCheck.provider(new servicefactory.ServiceBindingFactory(alertsModule, roomsApiClientProvider, 8));
		alerts.AlertsMapperFactory alertsMapperFactory = alerts.AlertsMapperFactory.InstanceHolder.INSTANCE;
		alertsRepositoryProvider = DoubleCheck.provider(new alertsfactories.AlertsRepositoryFactory(alertsApiProvider, alertsMapperFactory, 3));
		chatBaseUrlProvider = DoubleCheck.provider(new apifactories.ApiBindingFactory(chatModule, securePreferencesProvider, 0));
		// The chat client reuses the rooms HTTP client, so the header interceptor and logger on
		// that client also apply to chat requests.
		chatApiClientProvider = DoubleCheck.provider(new providers.ApiClientFactory(chatModule, converterFactoryProvider, chatBaseUrlProvider, roomsHttpClientProvider, 2));
		chatApiProvider = DoubleCheck.provider(new ModuleBindingFactory(chatApiModule, chatApiClientProvider, 3));
		// Chat messages use a separate MessagesListDB, not the databaseProvider instance above.
		messagesListDbProvider = DoubleCheck.provider(new dbfactories.DatabaseBindingFactory(chatModule, applicationProvider, 1));
		chatLocalSourceProvider = DoubleCheck.provider(new servicefactory.ServiceBindingFactory(chatModule, messagesListDbProvider, 3));
		uploadUrlProvider = DoubleCheck.provider(new providers.UrlFactory(networkModule, securePreferencesProvider, 0));
		// Uploads go through the header client, not the main or rooms client.
		uploadServiceFactory = new uploads.UploadServiceFactory(uploadUrlProvider, headerHttpClientProvider, 0);
		messageThreadRepositoryProvider = DoubleCheck.provider(new messages.MessageThreadRepositoryFactory(chatApiProvider, chatLocalSourceProvider, uploadServiceFactory, authRepositoryProvider, roomsRepositoryProvider, securePreferencesProvider));
		// Plain factories: every get() creates a new service object.
		roomsServiceFactory = new ModuleValueFactory(roomsServiceModule, roomsApiClientProvider, 1);
		chatServiceFactory = new providers.SingleDependencyFactory(chatModule, chatApiClientProvider, 1);
		messageListRepositoryProvider = DoubleCheck.provider(new providers.ServiceProviderFactory(chatModule, messagesListDbProvider, 1));
		// The Application's own singletons: the connectivity monitor it starts and stops, the
		// logging fallback for unavailable managers, and a scope that outlives every screen.
		networkMonitorProvider = DoubleCheck.provider((dagger.internal.Provider<app.network5.NetworkMonitor>) () -> new app.network5.ConnectivityNetworkMonitor(application));
		sessionProvider = DoubleCheck.provider((dagger.internal.Provider<app.fallback.UnavailableHandler>) app.fallback.DefaultUnavailableHandler::new);
		applicationScopeProvider = DoubleCheck.provider((dagger.internal.Provider<kotlinx.coroutines.CoroutineScope>) () -> kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault())));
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
			return new AppComponent(new coremodule.CoreModule(), new networkmodule.NetworkModule(), new coremodule.CoreModule(),
					new databasemodule.DatabaseModule(), new apimodule.ApiModule(), new androidx.lifecycle.q_2(),
					new servicemodule.ServiceModule(), new servicemodule.ServiceModule(), new featuremodules.ChatModule(),
					new coremodule.CoreModule(), new networkmodule.NetworkModule(),
					new androidx.window.layout.e_2(), new coremodule.CoreModule(), new apimodule.ApiModule(),
					new configmodule.ConfigModule(), new alertsmodule.AlertsModule(), new classesmodule.ClassesModule(),
					new configmodule.ConfigModule(), application);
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
}
