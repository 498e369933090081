package app.di.factories

import app.common.SecurePreferences
import app.common.UiState
import app.database.dao.OrganizationDao
import app.feed.mapping.SectionMapper
import app.model2.LanguageModelPrefs
import app.network.interceptor.PathTemplateInterceptor
import app.network.interceptor.WardHeaderInterceptor
import app.organizations.api.OrganizationsApi
import app.util.AppUtils
import app.util.FlowFactory
import com.google.gson.GsonBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import school.model.LanguageModel
import school.model.SchoolsModel
import school.model.SectionModel
import school.model.SectionType

/**
 * The school app's organizations (schools), their sections and the chosen language, shared by the
 * media screens; the one instance lives in the application's component.
 */
class OrganizationState(
    val api: OrganizationsApi,
    val db: OrganizationDao,
    val mapper: SectionMapper,
    val interceptor: PathTemplateInterceptor,
    val preferences: SecurePreferences,
    val roomsRequestInterceptor: WardHeaderInterceptor,
    val organizationId: Long,
) {

    var isInitialLoad: Boolean = true

    private val _loaderState = FlowFactory.createState(true)
    val loaderView: StateFlow<Boolean> = _loaderState

    val isLoadingState = FlowFactory.createState(true)
    val isLoadingStateView: StateFlow<Boolean> = isLoadingState

    private val _selectedSchool = FlowFactory.createState(SchoolsModel())

    val selectedSchool: StateFlow<SchoolsModel> = _selectedSchool

    private val _activeOrganization = FlowFactory.createState(SchoolsModel())

    val activeOrganization: StateFlow<SchoolsModel> = _activeOrganization

    private val _selectedSection = FlowFactory.createState(SectionModel())

    val selectedSection: StateFlow<SectionModel?> = _selectedSection

    private val _organizations = FlowFactory.createState<List<SchoolsModel>>(listOf())

    val organizations: StateFlow<List<SchoolsModel>> = _organizations

    private val _schools = FlowFactory.createState(false)
    private val _schoolsView: StateFlow<Boolean> = _schools

    private val _secondaryOrganizations = FlowFactory.createState(listOf<LanguageModel>())
    val secondaryOrganizations: MutableStateFlow<List<LanguageModel>> = _secondaryOrganizations

    private val _language = FlowFactory.createState(LanguageModel(0))
    val language: StateFlow<LanguageModel> = _language

    private val _token = FlowFactory.createState("")
    val token: StateFlow<String> = _token

    /** The school whose sections the media screens show (the one selectOrganization made active). */
    val currentOrganizationView: MutableStateFlow<SchoolsModel> = _activeOrganization
    val activeSchool: StateFlow<SchoolsModel> = _activeOrganization
    val organizationFlow: Flow<SchoolsModel> = _activeOrganization

    /** The section (feature) of the current school that is open; an empty section when none is. */
    val selectedFeatureView: MutableStateFlow<SectionModel> = _selectedSection
    val currentSection: StateFlow<SectionModel> = _selectedSection

    /** The school picked last (selectOrganization), whose name the main bar shows. */
    val selectedOrganization: StateFlow<SchoolsModel?> = _activeOrganization
    /** The default school, kept in preferences (setDefaultOrganization). */
    val selectedOrganizationView: StateFlow<SchoolsModel> = _selectedSchool

    /** Every school of the parent organization, as stored, with its sections. */
    val organizationsFlow: MutableStateFlow<List<SchoolsModel>> = _organizations
    val organizationsView: StateFlow<List<SchoolsModel>> = _organizations
    val schools: MutableStateFlow<List<SchoolsModel>> = _organizations
    val database: OrganizationDao get() = db

    /** True when the parent organization has exactly one school. */
    val isFetchingState = FlowFactory.createState(false)
    val isFetchingStateView: StateFlow<Boolean> = isFetchingState
    val syncingStateView: StateFlow<Boolean> = loaderView

    val languageView: StateFlow<LanguageModel> = language
    val supportedLanguagesView: StateFlow<List<LanguageModel>> = _secondaryOrganizations
    val schoolTokenView: StateFlow<String> = token
    val initialLoad: Boolean get() = isInitialLoad

    /**
     * Whether the subscription has media (the school app) and rooms (the classroom app). Media is on
     * until the subscription says otherwise, as when signed out, so the first section opens however
     * the schools' and the subscription's answers come in.
     */
    val singleOrganization = FlowFactory.createState(true)
    val filterOrganization = FlowFactory.createState(false)
    val selectedOrganizationState: StateFlow<Boolean> = singleOrganization
    val selectedViewState: StateFlow<Boolean> = filterOrganization

    /** String resource ids of messages to show the user. */
    private val _toastMessage = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val toastMessage: SharedFlow<Int> = _toastMessage

    /** The stored schools with their sections, again on every change of the tables. */
    fun observeSchools(): Flow<List<SchoolsModel>> = SchoolsFlow(db.observeOrganization(), this)

    /**
     * The schools of the parent organization: the stored ones, fetched again from the server when
     * none are stored or when isFetching.
     */
    fun getOrganizations(isFetching: Boolean): Flow<UiState<List<SchoolsModel>>> =
        SecondaryOrganizationsResource(this, isFetching).resultFlow

    /**
     * Loads the languages, chooses the saved one (or the device's), then the schools, which
     * SchoolsCollector stores and selects (InitMediaFlatMap). The loading state of the languages is
     * passed over: it carries no languages yet.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadOrganizations(): Flow<UiState<List<SchoolsModel>>> =
        LanguagesSource(this).resultFlow
            .filter { it !is UiState.Loading }
            .transformLatest { InitMediaFlatMap(this@OrganizationState).invoke(this, it) }

    fun selectFeature(
        id: Long,
        scrollTo: Long? = null,
        type: SectionType? = null,
    ) = selectSection(id, scrollTo, type)

    fun selectSection(
        id: Long,
        scrollTo: Long? = null,
        type: SectionType? = null,
    ) {
        // The interceptor id is set before the lookup, so it changes even when no section matches
        // or the lookup throws.
        interceptor.sectionId = id.toString()
        // With a type the section must exist; without one a missing section clears the selection
        val currentSection =
            if (type == null) {
                activeOrganization.value.sections.find { section ->
                    section.id == id
                }
            } else {
                // first throws when no section matches both id and type, unlike find in the
                // untyped branch.
                activeOrganization.value.sections.first { section ->
                    section.id == id && section.type == type
                }
            }
        // Writes scrollToId onto the shared section instance held by the active organization; a
        // null scrollTo becomes zero.
        currentSection?.scrollToId = AppUtils.longValueOrZero(scrollTo)
        _selectedSection.value = currentSection ?: SectionModel()
    }

    fun selectOrganization(id: Long) {
        // Throws if the id is not among the loaded organizations.
        organizations.value.first { it.id == id }.let { school ->
            interceptor.schoolId = id.toString()
            interceptor.token = school.token
            _activeOrganization.value = school
            val selectedSectionType = _selectedSection.value?.type
            // Stay on the same kind of section when switching organizations
            val selectedSection =
                school.sections.firstOrNull { section -> section.type == selectedSectionType }
                    ?: school.sections.first()
            selectSection(selectedSection.id)
            // The token state receives the app button text, not the school token.
            _token.value = school.appButtonText
        }
    }

    fun setDefaultOrganization(id: Long) {
        organizations.value.first { it.id == id }.let {
            _selectedSchool.value = it
            // The default survives restarts through secure preferences; apply writes
            // asynchronously.
            val editor = preferences.getSecurePreferences().edit()
            editor.putLong("default_school_id", id)
            editor.apply()
        }
    }

    suspend fun setOrganizationFavorite(
        organizationId: Long,
        isHomeAvailable: Boolean,
    ) {
        // With home available the whole school is deleted; otherwise only sections keyed by this
        // id are removed.
        if (isHomeAvailable) {
            db.deleteSchool(organizationId)
        } else {
            db.deleteSection(organizationId)
        }
    }

    fun setLanguage(language: LanguageModel) {
        // An equal language is a no-op, so preferences and interceptors are not rewritten.
        if (this.language.value != language) {
            val languageModel =
                LanguageModelPrefs(
                    id = language.id,
                    name = language.name,
                    code = language.code,
                )
            val gson = GsonBuilder().create()
            val jsonString = gson.toJson(languageModel)
            val editor = preferences.getSecurePreferences().edit()
            editor.putString("app_language", jsonString)
            editor.apply()
            // Both interceptors get the new locale before the state is published, so requests made
            // after observers react already carry it.
            interceptor.locale = languageModel.code
            roomsRequestInterceptor.locale = languageModel.code
            _language.value = language
        }
    }
}
