/*
 * Exposes the settings screen's state as LiveData built from repository flows: organizations, the
 * selected school and language, push notification groups and the list of setting options. Flows
 * are turned into LiveData with asLiveData, and derived values are chained through map, switchMap
 * and MediatorLiveData, so most of them update only while something observes them. The init block
 * starts collecting groups and schools into repository state within viewModelScope. Push-group
 * changes go through updatePushGroups, which sends toggles with the device id held in
 * selectedSchoolIdData and, after a 404, registers the device again and resends the groups.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.feature.EnableFeature
import app.feature.SettingOption
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.WardRepository
import auth.AuthRepository
import app.tracking.BaseNavigationViewModel
import app.classes.ClassesRepository
import app.common.SecurePreferences
import app.common.UiState
import app.di.factories.OrganizationState
import app.util.longValueOrZero
import app.feature.Language
import app.feature.NamedEntity
import app.feature.NamedEntityFactory
import app.feature.Notification
import app.mapping.ModelListMapper
import app.notifications2.NotificationsRepository2
import app.notifications2.ToggleNotificationGroupResource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import school.model.LanguageModel
import school.model.SchoolsModel
import school.repository.SchoolAppRepository
import school.repository.registerErasedDevice

class SettingsViewModel(
    val authAppRepository: AuthRepository,
    val notificationsRepository: NotificationsRepository2,
    val schoolAppRepository: SchoolAppRepository,
    val organizationRepository: OrganizationState,
    val roomsInfoRepository: WardRepository,
    val classesRepository: ClassesRepository,
    val mapper: ModelListMapper,
    val schoolMapper: NamedEntityFactory,
    val sharedPreferencesManager: SecurePreferences
) : BaseNavigationViewModel() {
    val schools = organizationRepository.organizationsView.asLiveData()

    val languages = organizationRepository.isLoadingStateView.asLiveData()

    /**
     * Keeps only the schools whose isChecked is true, so an empty list means none is checked.
     */
    val selectedSchool: LiveData<List<SchoolsModel>> =
        organizationRepository.organizationsView
            .map { schools -> schools.filter { school -> school.isChecked } }
            .asLiveData()
    val selectedSchoolInfo = organizationRepository.languageView
        .map { languageModel ->
            Language(
                languageModel.id,
                languageModel.name,
                languageModel.code
            )
        }.asLiveData()

    val languageUpdates = organizationRepository.schoolTokenView
    /**
     * Eagerly starts collecting when the ViewModel is built, so value is an empty list until the
     * repository first emits.
     */
    val supportedLanguages = organizationRepository.supportedLanguagesView
        .map { list ->
            list.map { Language(it.id, it.name, it.code) }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf()
        )
    /**
     * Each new selected organization id switches to a mapping over the current schools list; if no
     * school has that id, the entity gets an empty name and a null id passed through
     * longValueOrZero.
     */
    val selectedSchoolIdLive =
        organizationRepository.selectedOrganizationView
            .map { it.id }.asLiveData()
            .switchMap {
                schools.map { schools ->
                    val school = schools.find { school -> school.id == it }
    
                    schoolMapper.create(school?.name ?: "", school?.id.longValueOrZero())
                }
            }

    /**
     * Builds a flat list grouped by school: for each school that has groups with a matching orgId,
     * a header Notification (id 0, school name, unchecked, school id) followed by those groups.
     * Example: schools A(1) and B(2) with groups g1 and g2 both in org 1 give [A header, g1, g2],
     * and B is left out. Groups whose orgId matches no school are dropped. This reads
     * schools.value, which is null unless schools has an observer, and in that case the list is
     * empty.
     */
    val groupsLive =
        notificationsRepository.groupsFlow
            .map { groups -> mapper.mapModels(groups) }
            .asLiveData()
            .map { groups ->
                val schools = ArrayList<Notification>()
                this.schools.value?.forEach{ school ->
                    val notifications =
                        groups.filter { group -> group.orgId == school.id }
                    if(notifications.isNotEmpty()){
                        schools.add(
                            Notification(0, school.name, false, school.id)
                        )
                        schools.addAll(notifications)
                    }
                }
                schools
            }

    /**
     * Keeps only the checked groups before mapping them.
     */
    val notificationGroups =
        notificationsRepository.groupsFlow
            .map { groups -> mapper.mapModels(groups.filter { group -> group.isChecked }) }
            .asLiveData()
   /**
    * Holds the push device id. It is fed from the device flow while observed and overwritten by
    * updatePushGroups after a re-registration.
    */
   val selectedSchoolIdData = MediatorLiveData<Long>().apply {
        addSource(schoolAppRepository.schoolNotificationDevice.map { it.deviceId }.asLiveData(), ::updatePushToggle)
    }

    val selectedDeviceId: LiveData<Long> = selectedSchoolIdData

    // The names the settings screen's listeners read (my schools dialog, push groups label).
    val organizations get() = schools
    val selectedOrganizations get() = selectedSchool
    /**
     * Follows selectedSchoolIdLive, so it changes whenever the selected id or the schools list
     * changes.
     */
    val schoolName: LiveData<String> = selectedSchoolIdLive.map { it.entityName }
    val groups get() = groupsLive

    fun toSelectionItems(schools: LiveData<List<SchoolsModel>>): Array<NamedEntity> = toSchoolArray(schools)

    // The settings screen's names for the push groups and the default school.
    val pushGroups get() = groupsLive
    val currentSelectedPushGroups get() = notificationGroups
    val namedEntity get() = selectedSchoolIdLive
    // Observed by the screen so the device id source stays active for saveNewPushGroups.
    val pushGroupsSaved get() = selectedSchoolIdData

    /**
     * Delegates to updatePushGroups.
     */
    suspend fun saveNewPushGroups(old: List<Notification>, new: List<Notification>) = updatePushGroups(old, new)

    // The options the settings screen shows, from what the app knows: the default school choice when
    // there is more than one school, the language choice when the school offers languages, the legal
    // texts, logout while signed in, the user's school name and, last, the app version (the screen
    // takes the last option with a value as its version).
    val districtFeatureFlags: LiveData<List<SettingOption>> = MediatorLiveData<List<SettingOption>>().apply {
        val languagesLive = supportedLanguages.asLiveData()
        val authLive = authAppRepository.authState.asLiveData()
        fun update() {
            val options = ArrayList<SettingOption>()
            // The school choice needs at least two schools; a schools value that is not loaded yet
            // counts as zero.
            if ((schools.value?.size ?: 0) > 1) options.add(SettingOption(EnableFeature.Settings.UPDATE_SCHOOL_OPTION))
            if (!languagesLive.value.isNullOrEmpty()) options.add(SettingOption(EnableFeature.Settings.UPDATE_LANGUAGE_OPTION))
            options.add(SettingOption(EnableFeature.Settings.TERMS_AND_CONDITIONS_OPTION))
            options.add(SettingOption(EnableFeature.Settings.PRIVACY_POLICY_OPTION))
            val auth = authLive.value
            // Logout is offered only when the auth state is Success and its data is true.
            if (auth is UiState.Success && auth.data) options.add(SettingOption(EnableFeature.Settings.LOGOUT_OPTION))
            selectedSchoolIdLive.value?.entityName?.takeIf { it.isNotBlank() }?.let {
                options.add(SettingOption(EnableFeature.Settings.UPDATE_SCHOOL_NAME, it))
            }
            // The version the app records on start ("VERSION_NAME", FragmentObserver2).
            options.add(SettingOption(EnableFeature.Settings.APP_VERSION, sharedPreferencesManager.getString("VERSION_NAME", null)))
            // The whole list is rebuilt on every change, so the order of options stays fixed.
            value = options
        }
        // Any of the four sources triggers a rebuild that reads the latest values of the others,
        // which may still be null before they first emit.
        addSource(schools) { update() }
        addSource(languagesLive) { update() }
        addSource(authLive) { update() }
        addSource(selectedSchoolIdLive) { update() }
    }

    // No footer source exists in the tree yet (no endpoint gives the legal links): stays empty, and
    // the screen's legal cards keep their own navigation.
    val appFooterResponseLiveData: LiveData<AppFooter> = MutableLiveData()

    // An account removed on the server: nothing in the tree reports one yet (no endpoint), so it
    // stays empty.
    val isUserLogoutLiveData: LiveData<Boolean> = MutableLiveData()

    /** Ends the session: tokens and user, the ward and the loaded classes. */
    fun logout() {
        // Passing viewModelScope ties any work that clearSession launches to this ViewModel's
        // lifetime.
        authAppRepository.clearSession(viewModelScope)
        roomsInfoRepository.reset()
        // Resets the class list and the selection, so screens that read ClassesRepository see no
        // classes after logout.
        classesRepository.classList.value = emptyList()
        classesRepository.selectedClass.value = ClassesRepository.emptyState
    }

    fun toSchoolArray(schools: LiveData<List<SchoolsModel>>):Array<NamedEntity>{
        // Returns an empty array when the LiveData has no value yet.
        return schools.value?.map { schoolMapper.create(it.name, it.id) }
            ?.toTypedArray()
            ?: arrayOf()
    }
    val organizationName =
        organizationRepository.isFetchingStateView.asLiveData()

    fun updateLanguage(language: Language) {
        // Builds a LanguageModel from the entity id, name and code of the chosen language.
        organizationRepository.setLanguage(
            LanguageModel(
                language?.entityId ?: -1, language?.entityName ?: "",
                language?.languageCode ?: ""
            )
        )
    }

    val languageFlow = languageUpdates

    val languageLive = languageFlow.asLiveData()

    suspend fun updatePushGroups(
        old: List<Notification>,
        new: List<Notification>
    ) {
        var errorFound:Boolean =  false
        // The diff relies on Notification equality through contains. Example: old [a, b] and new
        // [b, c] give toBeRemoved [a], which is marked unchecked, and toBeAdded [c], which is
        // marked checked; b is not sent. This mutates the caller's objects.
        val toBeRemoved = old.filter { item -> !new.contains(item) }
        toBeRemoved.map { it.isChecked = false }
        val toBeAdded = new.filter { item -> !old.contains(item) }
        toBeAdded.map { it.isChecked = true }

        val list = ArrayList<Notification>().apply {
            addAll(toBeRemoved)
            addAll(toBeAdded)
        }
        // Toggles are sent one group at a time. takeWhile stops a group's flow at the first Error
        // with code 404. errorFound is reassigned on every emission, so after the loop it holds
        // the outcome of the last emission processed.
        for (notification in list) {
            notificationsRepository
                .toggleNotificationGroup(
                    notification.notificationName,
                    notification.notificationId.longValueOrZero(),
                    selectedSchoolIdData.value.longValueOrZero(),
                    notification.isChecked
                ).takeWhile {
                    errorFound = it is UiState.Error<*> && it.errorCode == 404
                    !errorFound
                }.collectLatest{}
        }
        // Without a 404, the toggles above are the whole update.
        if (!errorFound) return
        // A 404 means the device registration is gone: get a new one and send every group again
        schoolAppRepository.registerErasedDevice().collectLatest{result ->
            if(result is UiState.Success){
                // Stores the new device id so that later toggles and observers use it.
                selectedSchoolIdData.value = result.data.deviceId
                val updatedNotifications = ArrayList<Notification>()
                // Rebuilds the full set for the new device: old groups that were not changed in
                // this call are resent as checked, and changed ones keep their new state. Example:
                // old [a, b] and list [a unchecked, c checked] give [a unchecked, b checked], and
                // c is then appended.
                old.forEach { notification ->
                    val hasNotification = list.any { device -> device.notificationId == notification.notificationId }
                    if (!hasNotification) {
                        updatedNotifications.add(notification.apply { isChecked = true })
                    } else {
                        updatedNotifications.add(list.first { device -> device.notificationId == notification.notificationId })
                    }
                }
                // Groups newly checked in this call are not in old, so they are added as well.
                updatedNotifications.addAll(toBeAdded.filter { added -> updatedNotifications.none { it.notificationId == added.notificationId } })

                val changedGroups = ArrayList<Notification>().apply {
                    addAll(updatedNotifications)
                }
                // Each group is resent one after another with the new device id; collecting
                // resultFlow is what makes each request run.
                changedGroups.forEach {
                    ToggleNotificationGroupResource(
                        it.isChecked,
                        notificationsRepository,
                        it.notificationId.longValueOrZero(),
                        true,
                        result.data.deviceId,
                        it.notificationName
                    ).resultFlow.collectLatest{}
                }
            }

        }
    }
    /**
     * The MediatorLiveData source callback copies each emitted device id into
     * selectedSchoolIdData.
     */
    private fun updatePushToggle(deviceId: Long?){
        selectedSchoolIdData.value = deviceId
    }
    init {
        organizationRepository.syncingStateView.asLiveData()

        // Copies each groups emission into the repository's groupsState; launchIn stops collecting
        // when viewModelScope is cancelled.
        notificationsRepository.observeGroups().onEach { groups ->
            notificationsRepository.groupsState.value = groups
        }.launchIn(viewModelScope)
        // Runs concurrently with the observer above, which picks up the groups this load produces.
        notificationsRepository.getGroups().launchIn(viewModelScope)
        // Mirrors observed schools into the repository's schools state, which the organization
        // views read from.
        organizationRepository.observeSchools().onEach { schools ->
            organizationRepository.schools.value = schools
        }.launchIn(viewModelScope)
    }

}
