/*
 * Central state holder for the main screen: it turns the auth, organization, classes and badge
 * repositories into LiveData and StateFlows that the activity observes, and passes the activity's
 * calls back to those repositories. At construction it may read the subscription to decide whether
 * media, rooms or both are available. That choice drives the switch, the section events and the
 * menus. roomsReady is the shared mode flag: media section events pass only while it is false, and
 * class section events only while it is true. Notification data from setNotificationData must be
 * in place before initMedia or handleRoute reads it. Push registration and organization loading
 * run in appScope, not viewModelScope.
 */
package app.main.listeners

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.branelor.sciotovalleyoh.R
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import auth.AuthRepository
import badge.BadgeType
import app.badges.BadgesNotifier
import app.tracking.BaseNavigationViewModel
import app.classes.ClassesRepository
import app.classmenu.PririLorFactory
import app.common.Event
import app.common.FeatureFlagClient
import app.common.SecurePreferences
import app.common.UiState as ResultState
import app.notifications2.NotificationsRepository2
import app.di.factories.OrganizationState
import resources.ResourceProvider
import app.account.WardRepository
import com.branelor.core_ui.BaseFragmentVM
import school.model.SchoolsModel
import school.model.SectionType
import school.repository.SchoolAppRepository
import util.isPositive
import util.isValid
import util.orFalse
import util.orTrue
import util.orZero

/**
 * previousLoginStatus and badgesNotifier are used only while the object is built and are not kept
 * as properties, while sku is exposed unchanged.
 */
class MainViewModel(
	val authRepository: AuthRepository,
	private val roomsInfoRepository: WardRepository,
	val classesRepository: ClassesRepository,
	val schoolAppRepository: SchoolAppRepository,
	private val organizationRepository: OrganizationState,
	private val sharedPreferencesManager: SecurePreferences,
	private val roomsSectionsMapper: PririLorFactory,
	private val notificationsRepository: NotificationsRepository2,
	previousLoginStatus: Int,
	val sku: String,
	private val mapper: RoomTypes,
	val resourceProvider: ResourceProvider,
	badgesNotifier: BadgesNotifier,
	private val flagManager: FeatureFlagClient,
	private val appScope: CoroutineScope
) : BaseNavigationViewModel() {

	/**
	 * Holds the school id to open. It is 0 until setNotificationData writes it through
	 * openSectionId, and initMedia acts on it only when isValid holds.
	 */
	var selectedOrgId: Long = 0
	private val schoolTokenState = organizationRepository.selectedOrganizationState
	private val schoolTokenViewState = organizationRepository.selectedViewState

	private val _menusVisible = MutableLiveData<Boolean>()
	val menusVisible = _menusVisible
	/** Set by MainActivity's observer (ObserverRouter case 3); nothing reads it yet. */
	val flaggedChatMessageId = MutableLiveData<Boolean>()
	private val _toast = MediatorLiveData<String>()
	val toast = _toast
	/**
	 * True unless both the organization state and the view state are true, so true and false gives
	 * true; isSwitchVisible inverts it.
	 */
	val isSingleFeature = combine(schoolTokenState, schoolTokenViewState) { single, view ->
		!single || !view
	}.asLiveData()
	val authState = authRepository.isLoggedIn.asLiveData().distinctUntilChanged()
	val authStateB = authRepository.isLoginInProgress.asLiveData().distinctUntilChanged()

	sealed class UiAction {
		object UiActionOpenMessages : UiAction()
		object UiActionOpenMedia : UiAction()
		object UiActionNone : UiAction()
	}

	sealed class NavigationEvent {
		object Home : NavigationEvent()
		object Media : NavigationEvent()
		object Messages : NavigationEvent()
		object Rooms : NavigationEvent()
	}

	/**
	 * Holds the route that handleRoute maps from the notification's content and content type; it
	 * stays unset when either of them is empty.
	 */
	val _uiAction = MutableLiveData<RoomIdentifier?>()
	val uiAction = _uiAction
	/**
	 * The rooms mode flag shared by isReady, roomsSwitchChecked and the section filters below. The
	 * filters read its value when a section arrives, so flipping it later does not replay a
	 * section already dropped.
	 */
	val roomsReady = MutableStateFlow(false)
	val roomsReadyLive = roomsReady.asLiveData()
	/**
	 * Skips null and invalid organizations. The SchoolsModel() seed stays as the value until the
	 * first valid one arrives, because Eagerly starts collecting at once in viewModelScope.
	 */
	val filteredOrg = organizationRepository.selectedOrganization
		.filterNotNull()
		.filter { it.id.isValid() }
		.stateIn(viewModelScope, SharingStarted.Eagerly, SchoolsModel())
	/**
	 * Passes a section only in media mode: its id must be positive, roomsReady must be false and
	 * the organization state must be true.
	 */
	val openSectionEvent = organizationRepository.selectedSection
		.filterNotNull()
		.filter { it.id > 0L && !roomsReady.value && schoolTokenState.value }
		.map { Event(it) }
		.asLiveData()
	/**
	 * The rooms-mode counterpart: class sections pass only while roomsReady and the view state are
	 * both true. distinctUntilChanged drops a repeat of the same section before it is mapped to a
	 * menu section with 0 as the second argument.
	 */
	val openClassSectionEvent = classesRepository.selectedRoomsSection
		.filter { roomsReady.value && schoolTokenViewState.value }
		.asLiveData()
		.distinctUntilChanged()
		.map { Event(roomsSectionsMapper.toMenuSection(it, 0)) }

	private val _sections = MutableLiveData<Int>()
	val sectionsLive = _sections
	private val _selectedSchool = MutableLiveData<Any>()
	val selectedSchool = _selectedSchool
	private val _selectedSection = MutableLiveData<Any>()
	val selectedSection = _selectedSection
	private val _roomsSection = MutableLiveData<Any>()
	val roomsSection = _roomsSection
	private val _roomsState = MutableStateFlow(true)
	val roomsState = _roomsState.asLiveData().distinctUntilChanged()
	private val _menu = MutableLiveData<Any>()
	val menu = _menu

	private val _sectionList = MutableLiveData<Array<SchoolsModel>>()
	val schoolsListEvent = _sectionList
	private val _isDebug = MutableLiveData(true)
	val isDebug = _isDebug
	var content = ""
	var contentType = ""

	private val _routeText = MutableLiveData("")
	val routeText = _routeText
	/**
	 * Uses the default capacity, so each send in openMedia and openMessages suspends in its
	 * coroutine until a collector of navigationEventFlow takes it; receiveAsFlow gives each event
	 * to one collector only.
	 */
	private val uiStateChannel = Channel<NavigationEvent>()
	val navigationEventFlow = uiStateChannel.receiveAsFlow()
	/**
	 * Picks the first MESSAGES badge of the class selected at the moment badges emit. When none
	 * matches, nothing is emitted, so showRoomsBadge and badgeText keep their last values.
	 * Changing the selected class alone does not recompute it.
	 */
	val messageBadges = badgesNotifier.badges
		.map { badges ->
			badges.firstOrNull { badge ->
				badge.classId == classesRepository.selectedClass.value.content.id &&
					badge.badgeType == BadgeType.MESSAGES
			}
		}
		.filterNotNull()
		.asLiveData()

	/** Loading, idle, ready and error states of the main screen's title and subtitle. */
	sealed class UiState {
		object UiStateIdle : UiState()
		object UiStateLoading : UiState()
		object UiStateReady : UiState()
		object UiStateError : UiState()
	}

	/**
	 * Replays the last state to each new collector, so a screen that subscribes late still sees
	 * Ready or Error.
	 */
	val uiStateFlow = MutableSharedFlow<UiState>(replay = 1)

	/** School id from a push notification's extras (0 when the app was not opened from one): initMedia opens that school's notifications. */
	var openSectionId: Long
		get() = selectedOrgId
		set(value) { selectedOrgId = value }
	val isReady: StateFlow<Boolean> = roomsReady
	val isSignedIn: StateFlow<Boolean> = authRepository.isLoggedIn.stateIn(viewModelScope, SharingStarted.Eagerly, false)
	val roomsLoginState: LiveData<ResultState<Boolean>> = authRepository.authState.asLiveData()
	/**
	 * The rooms login as the rooms graph follows it (MainActivity's ViewObserver 0): the auth state,
	 * held at Loading while the signed-in user still has the terms of use to accept (the login's
	 * redirect), so accepting them lets it through.
	 */
	val roomsEntryState: LiveData<ResultState<Boolean>> = combine(authRepository.authState, authRepository.redirectState) { auth, redirect ->
		if (auth is ResultState.Success && redirect.data == true) ResultState.Loading(true) else auth
	}.asLiveData()
	/** The terms step (MainActivity's ScreenObserver 0): Success opens the terms, their decline (Error -1) leaves them. */
	val termsState: LiveData<ResultState<Boolean>> = combine(authRepository.authState, authRepository.redirectState) { auth, redirect ->
		if (auth is ResultState.Error && auth.errorCode == -1) auth else redirect.takeIf { it.data == true }
	}.filterNotNull().asLiveData()
	val loginState get() = roomsLoginState
	val uiState get() = roomsLoginState
	val loginRepository get() = authRepository
	val preferences get() = sharedPreferencesManager
	val schoolsManager get() = organizationRepository
	val schoolsState get() = organizationRepository
	// The rooms session's credentials, as the observers of the login state read them.
	val roomsAccessToken: String get() = authRepository.getToken()
	val roomsRefreshToken: String get() = sharedPreferencesManager.getString("refresh_token", null)
	val roomsUserId: String get() = authRepository.userId.value
	// The classes loaded per key; cleared with the session.
	val cache get() = classesRepository.classMap
	val prefs get() = sharedPreferencesManager
	// The signed-in user's first name, as the welcome-back dialog greets them.
	val userName = roomsInfoRepository.info.map { it.firstName }.asLiveData()

	/**
	 * Media follows the single-organization state and rooms the filtered state set from the subscription.
	 * Read as values (back on the login, the rooms entry, the rooms badge), never observed: the states
	 * themselves, not live data that would keep their first value.
	 */
	val isMediaEnabled: StateFlow<Boolean> = schoolTokenState
	val roomsEnabled: StateFlow<Boolean> = schoolTokenViewState
	val isRoomsSwitchEnabled: StateFlow<Boolean> = schoolTokenViewState
	/** The Media/Rooms switch's checked state, as MainActivity writes it: the rooms mode that the section events follow. */
	val roomsSwitchChecked = roomsReady
	val isSwitchOn = roomsSwitchChecked.asLiveData()
	val isClassesMode = isSwitchOn
	val isLoading = roomsState
	/** The switch shows only when both media and rooms are enabled. */
	val isSwitchVisible = isSingleFeature.map { !it }
	/** Rooms without media puts the switch on rooms. */
	val isSwitchAvailable: Flow<Boolean> = combine(schoolTokenState, schoolTokenViewState) { media, rooms -> !media && rooms }
	/** Read by the main bar's clicks: in classes mode the title opens the classes menu and the subtitle the class's sections. */
	val isMultiSchool = isClassesMode
	val organizationName = filteredOrg.map { it.name }.asLiveData()
	val organizationChangedEvent = filteredOrg.filter { it.id.isValid() }.asLiveData()
	/**
	 * Both read the same matched badge: a count of 3 shows the badge with "3", while a count of 0
	 * hides it and gives null text rather than "0".
	 */
	val showRoomsBadge = messageBadges.map { it.count > 0 }
	val badgeText = messageBadges.map { if (it.count > 0) it.count.toString() else null }
	val title = MutableLiveData<String>()
	/** The main bar's subtitle: the school's name, which TitleObserver writes into title. */
	val subtitleText get() = title

	/** Tag of the overlay fragment MainActivity shows in its container; empty when none. */
	val currentFragmentTag = MutableLiveData("")
	val fragmentToShow = MutableLiveData<BaseFragmentVM<*>?>()
	val isButtonVisible = currentFragmentTag.map { it.isNotEmpty() }
	val closeFragmentEvent = MutableLiveData<Any>()
	val showTermsEvent = MutableLiveData<Any>()
	/** A runtime permission for MainActivity to request. */
	val launchIntentEvent = MutableLiveData<String>()
	val openSchoolSectionEvent = MutableLiveData<Any>()
	val openStaticSectionEvent = MutableLiveData<Any>()
	val openMenuSectionEvent = MutableLiveData<Any>()
	val documentsEvent = MutableLiveData<Any>()
	val notificationsPermissionRequest = MutableLiveData<Boolean>()
	val showSchoolsSelectionEvent = MutableLiveData<Any>()
	val navigateToSchoolsMenu = MutableLiveData<Any>()
	val navigateToSingleSchoolMenu = MutableLiveData<Any>()

	/**
	 * Each organization toast message is resolved through resourceProvider into the text of toast.
	 * The feature state is then set either from the subscription or from the media-only fallback.
	 */
	init {
		_toast.addSource(organizationRepository.toastMessage.asLiveData()) { message ->
			_toast.value = resourceProvider.getString(message)
		}
		// Without a positive previous login status, no subscription is requested and the pair
		// (true, false) is set directly; an Error result falls back to the same pair.
		if (previousLoginStatus.isPositive()) {
			authRepository.getSubscription()
				.onEach { result ->
					if (result is ResultState.Success) {
						val subscription = result.data
						// hasMedia needs only a subscription named "media". hasRooms needs a
						// "rooms" subscription whose mobileEnabled is true, so one with
						// mobileEnabled false or null still gives false.
						val hasMedia = subscription.subscriptions.any { it.name == "media" }.orFalse()
						val hasRooms = subscription.subscriptions.firstOrNull { it.name == "rooms" }?.mobileEnabled.orFalse()
						// Every setting key and value is passed to flagManager.setFlag; map is
						// used here only for that side effect.
						subscription.settings.map { (key, value) -> flagManager.setFlag(key, value) }
						updateOrganizationState(hasMedia, hasRooms)
						// Clears the loading flag once the subscription succeeds.
						setRoomsState(false)
					}
					if (result is ResultState.Error) {
						updateOrganizationState(true, false)
					}
				}
				.launchIn(viewModelScope)
		} else {
			updateOrganizationState(true, false)
		}
	}

	/**
	 * Handles each device emission in order. A device with no phone UUID posts to menu. A device
	 * with a UUID but no FCM token requests a token and, if that succeeds, marks the device as new
	 * for push. A device with both goes on to group subscriptions only while
	 * new_notification_device is true, which is its default. The work runs in appScope, so it is
	 * not cancelled with viewModelScope.
	 */
	fun checkDeviceUUID() {
		schoolAppRepository.device
			.onEach { device ->
				if ((device?.phoneUUID?.isEmpty()).orTrue()) {
					_menu.postValue(Any())
				} else if (device?.fcmToken.isNullOrEmpty()) {
					FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
						if (task.isSuccessful) {
							sharedPreferencesManager.putBoolean("new_notification_device", true)
						}
					}
				} else if (sharedPreferencesManager.getBoolean("new_notification_device", true)) {
					// Collects successful organization lists, and collectLatest cancels handling
					// of a list when a newer one arrives. The first time, while the flag is unset,
					// it subscribes to the first group of the first organization; later it
					// resubscribes every group already subscribed. Either way
					// new_notification_device is cleared afterwards.
					organizationRepository.getOrganizations(false)
						.filter { it is ResultState.Success }
						.mapNotNull { it.data }
						.collectLatest { schools ->
							if (!sharedPreferencesManager.preferences.getBoolean("subscribed_to_first_org_push_groups", false)) {
								// Subscribe only to the first group of the first organization
								val school = schools.firstOrNull() ?: return@collectLatest
								// first() suspends until getGroups gives a Success, and only that
								// organization's groups are kept. An empty list means no
								// subscription is made and subscribed_to_first_org_push_groups
								// stays unset.
								val groups = notificationsRepository.getGroups()
									.filter { it is ResultState.Success }
									.map { result -> result.data.orEmpty().filter { it.orgId == school.id } }
									.first()
								// A null group name becomes an empty string and a missing device
								// id becomes zero through orZero. The flag is written only after
								// the subscription reports Success.
								groups.firstOrNull()?.let { group ->
									notificationsRepository.subscribeToGroup(group.name ?: "", group.id, device?.deviceId.orZero(), true)
										.filter { it is ResultState.Success }
										.onEach {
											sharedPreferencesManager.preferences.edit {
												putBoolean("subscribed_to_first_org_push_groups", true)
											}
										}
										.launchIn(appScope)
								}
							} else {
								// map here only launches one subscription per group in appScope;
								// the returned list is not used.
								notificationsRepository.getSubscribedGroups().map { group ->
									notificationsRepository.subscribeToGroup(group.name ?: "", group.id, device?.deviceId.orZero(), true)
										.launchIn(appScope)
								}
							}
							// Cleared after either branch, even before the launched subscriptions
							// finish, so later device emissions skip this branch.
							sharedPreferencesManager.putBoolean("new_notification_device", false)
						}
				}
			}
			.launchIn(appScope)
	}

	/**
	 * UiActionNone is accepted and ignored.
	 */
	fun sendUiAction(action: UiAction) {
		when (action) {
			UiAction.UiActionOpenMedia -> openMedia()
			UiAction.UiActionOpenMessages -> openMessages()
			UiAction.UiActionNone -> {
			}
		}
	}

	private fun openMedia() {
		viewModelScope.launch {
			uiStateChannel.send(NavigationEvent.Media)
		}
	}

	private fun openMessages() {
		viewModelScope.launch {
			uiStateChannel.send(NavigationEvent.Messages)
		}
	}

	/**
	 * Loads organizations in appScope and reacts to each result. Success selects the organization
	 * and its section when selectedOrgId is valid, clears the loading flag and, with showAll,
	 * sends the Media navigation event. Error posts the error string id to sectionsLive.
	 */
	fun initMedia(showAll: Boolean) {
		organizationRepository.loadOrganizations()
			.onEach { result ->
				if (result is ResultState.Success) {
					val schools = result.data
					if (selectedOrgId.isValid()) {
						val school = schools.firstOrNull { it.id == selectedOrgId }
						// When the school is not in the list or has no NOTIFICATIONS section, the
						// section id falls back to 0 through orZero, while the organization is
						// still selected by selectedOrgId.
						val section = school?.sections?.firstOrNull { it.type == SectionType.NOTIFICATIONS }
						organizationRepository.selectOrganization(selectedOrgId)
						organizationRepository.selectSection(section?.id.orZero())
					}
					setRoomsState(false)
					if (showAll) {
						openMedia()
					}
				}
				if (result is ResultState.Error) {
					_sections.postValue(R.string.error_splashscreen)
				}
				// Any result that is neither Error nor Success, such as Loading, sets roomsState
				// to true.
				if (result !is ResultState.Error && result !is ResultState.Success) {
					setRoomsState(true)
				}
			}
			.launchIn(appScope)
	}

	/**
	 * Content and contentType must both be non-empty, so setNotificationData has to run first. The
	 * value is set directly, so this must be called on the main thread, as setValue requires.
	 */
	fun handleRoute() {
		if (content.isNotEmpty() && contentType.isNotEmpty()) {
			_uiAction.value = mapper.map(content, contentType)
		}
	}

	/**
	 * Reloads rooms only when some basic classes are already loaded; with an empty list it does
	 * nothing, unlike refreshRooms, which always loads.
	 */
	fun refreshClasses() {
		if (classesRepository.allBasicClasses.value.isNotEmpty()) {
			classesRepository.loadRooms()
		}
	}

	fun selectClass(classId: String) {
		classesRepository.selectClass(classId)
	}

	/**
	 * Writes both repository flags and always shows the menus, whatever the flags hold.
	 */
	fun updateOrganizationState(singleOrganization: Boolean, filterOrganization: Boolean) {
		organizationRepository.singleOrganization.value = singleOrganization
		organizationRepository.filterOrganization.value = filterOrganization
		_menusVisible.value = true
	}

	/**
	 * notificationId goes to selectedOrgId through openSectionId, so initMedia selects that
	 * school; content and contentType feed handleRoute.
	 */
	fun setNotificationData(notificationId: Long, contentText: String, contentType: String) {
		openSectionId = notificationId
		content = contentText
		this.contentType = contentType
	}

	fun updateFragmentTag(tag: String) {
		currentFragmentTag.value = tag
	}

	fun refreshRooms() {
		classesRepository.loadRooms()
	}

	fun clearSession() {
		authRepository.clearSession(viewModelScope)
	}

	/** Registers this phone's id and the app's SKU for push notifications. */
	fun acquirePhoneUuid(uuid: String) {
		viewModelScope.launch { PhoneUuidSuspendLambda(this@MainViewModel, uuid).invoke(this) }
	}

	/** Emits Idle, then Ready or Error from the login and rooms state. */
	fun refreshState() {
		viewModelScope.launch { MenusVisibilitySuspendLambda(this@MainViewModel).invoke(this) }
	}

	fun setSchoolsVisible(visible: Boolean) {
		_menusVisible.value = visible
	}

	fun loadSchools() {
		initMedia(true)
	}

	fun showNoSchools() {
		viewModelScope.launch { HideMenusSuspendLambda(this@MainViewModel).invoke(this) }
	}

	/**
	 * compareAndSet changes the value only when it differs from ready: if the current value is
	 * true and ready is false, it becomes false, and if it already equals ready nothing is
	 * written. roomsState is true while loading and false once loaded.
	 */
	fun setRoomsState(ready: Boolean) {
		_roomsState.compareAndSet(!ready, ready)
	}
}
